/*
 * Shows one contract, picked by the "cont_ind" extra from ContractsManager's list, and lets the
 * player place a bid or check their rank on it. Bids and rank checks go to the server through
 * RestHttpClientUsage with this activity as the listener. The answers return through onBidPosted
 * and onBidRankingReceived, which update the views, the contract and the saved state. A Handler
 * redraws the remaining time every second from item.timeToEnd but never changes that value.
 * onPause stops that redraw and onResume starts it again.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.Contract;
import com.michael.business_tycoon_money_rush.classes.ContractsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.interfaces.IContractListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import static com.michael.business_tycoon_money_rush.classes.AppResources.ShowToast;
import static com.michael.business_tycoon_money_rush.classes.AppResources.formatAsMoney;
import static com.michael.business_tycoon_money_rush.classes.AppResources.getMoney;
import static com.michael.business_tycoon_money_rush.classes.AppResources.getSharedPrefs;
import static com.michael.business_tycoon_money_rush.classes.AppResources.level;
import static com.michael.business_tycoon_money_rush.classes.AppResources.substractUser;
import static com.michael.business_tycoon_money_rush.classes.AppResources.validateBuy;

public class ContractScreen extends Activity implements IContractListener {
    /**
     * This handler is shared by startTimeUpdate, onResume and onPause, so
     * removeCallbacksAndMessages(null) cancels every pending countdown step at once.
     */
    final Handler handler = new Handler();
    TextView last_checked_rank, curret_bid;
    Button check_now, send;
    Context m_context;
    Contract item = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contract_screen);
        m_context=this;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // When the extra is missing the index defaults to 0, so the first contract is shown.
        int cont_ind = getIntent().getIntExtra("cont_ind", 0);
        // With no list or a negative index the screen closes, and returning here keeps the code
        // below from running with a null item.
        if (ContractsManager.getInstance().getContracts() != null&&cont_ind>-1){
            item=ContractsManager.getInstance().getContracts().get(cont_ind);
        }else{
            finish();
            return;
        }


        final TextView nameTV = findViewById(R.id.name);
        TextView rewardTV = findViewById(R.id.reward);
        TextView num_of_winners = findViewById(R.id.num_of_winners);
        TextView min_bid = findViewById(R.id.min_bid);
        final TextView curr_money = findViewById(R.id.curr_money_TV);
        curret_bid = findViewById(R.id.curret_bid);
        last_checked_rank = findViewById(R.id.last_checked_rank);
        check_now = findViewById(R.id.check_now);
        final EditText bid_et = findViewById(R.id.bid_et);
        send = findViewById(R.id.send);
        final TextView time_to_end = findViewById(R.id.timeLeft);
        ImageView funds_iv = findViewById(R.id.selected_image);
        TextView value = findViewById(R.id.market_value);
        Button setMin=findViewById(R.id.btnSetMin);

        send.setText("PLACE BID (1 GOLD COIN)");
        // Both the icon and the reward line are chosen from rewardUnitName.
        funds_iv.setImageResource(Contract.getDrawableId(item.rewardUnitName));
        if (item.issuer != null)
            nameTV.setText(item.issuer);
        rewardTV.setText(formatAsMoney(item.rewardAmount) + " " + item.rewardUnitName);
        num_of_winners.setText(item.amountOfWinners + " winners");
        min_bid.setText("Min bid: $" + formatAsMoney(item.minBid));
        curr_money.setText("$" + formatAsMoney(getMoney()));
        curret_bid.setText("$" + formatAsMoney(item.currentBid));
        last_checked_rank.setText("" + item.currentRank);
        value.setText("MARKET VALUE: $" + formatAsMoney(item.market_value));

        setMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A minimum of 0 or less leaves the bid field as it is.
                if(item.minBid>0){
                    bid_et.setText(String.valueOf(item.minBid));
                }
            }
        });



        // temp refers to the same Contract as item, and both click listeners send it to the
        // server.
        final Contract temp = item;
        check_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // m_context is this activity, so the server's answer arrives in
                    // onBidRankingReceived below.
                    RestHttpClientUsage.getBidRanking((IContractListener) m_context, temp);
                    Bundle bundle = new Bundle();
                    bundle.putString("user_level", String.valueOf(level));
                    mFirebaseAnalytics.logEvent("get_bid_ranking", bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The rank button shows only while checks remain, and it also stays hidden until a bid
        // exists.
        if (item.rankCheckCounter <= 0) {
            check_now.setVisibility(View.GONE);

        } else {
            check_now.setVisibility(View.VISIBLE);
            check_now.setText("CHECK RANK - " + item.rankCheckCounter + " LEFT");
        }
        // This check runs after the counter check, so a currentBid of 0 hides the button even when
        // checks remain.
        if(item.currentBid==0){
            check_now.setVisibility(View.GONE);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and each one stops at its first failure: empty
                // text, text that does not parse, a bid below minBid, then a bid not below the
                // current money.
                if (bid_et.getText().toString().isEmpty()) {
                    ShowToast(MyApplication.getCurrentActivity(),"please enter bid",Toast.LENGTH_SHORT);
                    return;
                }
                // Text that is not a whole number or is too large for a long is rejected here.
                try {
                    Long.valueOf(bid_et.getText().toString());
                } catch (NumberFormatException e) {
                    ShowToast(MyApplication.getCurrentActivity(),"please enter a valid bid",Toast.LENGTH_SHORT);
                    return;
                }
                if (Long.valueOf(bid_et.getText().toString()) < temp.minBid) {
                    ShowToast(MyApplication.getCurrentActivity(),"Min bid is $" + formatAsMoney(temp.minBid),Toast.LENGTH_SHORT);
                    return;
                }
                // An equal amount is refused too; with $500 in hand, a bid of 500 fails and a bid
                // of 499 passes.
                if (Long.valueOf(bid_et.getText().toString()) >= getMoney()) {
                    ShowToast(MyApplication.getCurrentActivity(),"You dont have enough money for this bid",Toast.LENGTH_SHORT);
                    return;
                }
                // An empty string means the gold-coin cost may be paid; any other value is the
                // message to show. The same (0,0,1) amounts are only deducted in onBidPosted after
                // the server accepts the bid.
                String validation=validateBuy(0,0,1,false);
                if(!validation.isEmpty()){
                    ShowToast(MyApplication.getCurrentActivity(),validation,Toast.LENGTH_SHORT);
                }else{
                try {
                    RestHttpClientUsage.postBid((IContractListener) m_context, temp, Long.valueOf(bid_et.getText().toString()));
                    Bundle bundle = new Bundle();
                    bundle.putString("user_level", String.valueOf(level));
                    mFirebaseAnalytics.logEvent("post_bid", bundle);
                    // The field is cleared as soon as the request is sent, before the result comes
                    // back.
                    bid_et.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }}


            }
        });
        // The first timed step fires after one second, so the text is also set right away below.
        // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds.
        startTimeUpdate(item, time_to_end, send);
        time_to_end.setText("" + String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd),
                TimeUnit.MILLISECONDS.toSeconds(item.timeToEnd) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd))));

    }
    @Override
    public void onResume(){
        super.onResume();
        // ShowToast in the callbacks uses MyApplication.getCurrentActivity(), so this screen
        // registers itself as current on every resume.
        MyApplication.setCurrentActivity(this);
        if (item != null) {
            // onCreate has already posted one step. Clearing first stops a second self-reposting
            // chain from running next to it.
            handler.removeCallbacksAndMessages(null);
            startTimeUpdate(item, (TextView) findViewById(R.id.timeLeft), send);
        }

    }

    /**
     * The runnable reposts itself every 1000 ms while timeToEnd is positive. At zero or below it
     * shows "Ended", disables the bid button and stops reposting.
     */
    private void startTimeUpdate(final Contract item, final TextView time_to_end, final Button send) {
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                if(item.timeToEnd>0){

                    time_to_end.setText(""+String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd),
                            TimeUnit.MILLISECONDS.toSeconds(item.timeToEnd) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd))));
                    handler.postDelayed(this, 1000);
                }else{
                    time_to_end.setText("Ended");
                    send.setEnabled(false);
                    send.invalidate();
                }
                time_to_end.invalidate();

            }
        }, 1000);  //the time is in miliseconds
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This stops the countdown while the screen is hidden. onResume restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBidRankingReceived(int rank) {
        if (rank == -1) {
            ShowToast(MyApplication.getCurrentActivity(),"Sorry - contract dont exist",Toast.LENGTH_SHORT);

        } else if (rank == -2) {//contract finished
            ShowToast(MyApplication.getCurrentActivity(),"Sorry - contract is finished",Toast.LENGTH_SHORT);
        } else if (rank == -3) {//internal error
            ShowToast(MyApplication.getCurrentActivity(),"Sorry error occured try again later",Toast.LENGTH_SHORT);
        } else {
            ShowToast(MyApplication.getCurrentActivity(),"you are currently on " + rank + " place!",Toast.LENGTH_LONG);
            last_checked_rank.setText("" + rank);
            // The counter is changed on the shared Contract object, so saveContractsToSp stores
            // the new count.
            item.rankCheckCounter--;
            check_now.setText("CHECK RANK - " + item.rankCheckCounter + " LEFT");
            if (item.rankCheckCounter > 0) {
                check_now.setVisibility(View.VISIBLE);
            } else {
                check_now.setVisibility(View.GONE);
            }
           ContractsManager.getInstance().saveContractsToSp();

        }
    }

    @Override
    public void onBidPosted(int rank, long bidPrice, int index) {
        if (rank == -1) {//contract dont exist
            ShowToast(MyApplication.getCurrentActivity(),"Sorry - contract dont exist",Toast.LENGTH_SHORT);
        } else if (rank == -2) {//contract finished
            ShowToast(MyApplication.getCurrentActivity(),"Sorry - contract is finished",Toast.LENGTH_SHORT);
        } else if (rank == -3) {//internal error
            ShowToast(MyApplication.getCurrentActivity(),"Error posting - please check you internet connection",Toast.LENGTH_SHORT);
        } else {
            ShowToast(MyApplication.getCurrentActivity(),"you are currently on " + rank + " place!",Toast.LENGTH_LONG);
            last_checked_rank.setText("" + rank);
            curret_bid.setText("$" + formatAsMoney(bidPrice));
            // This may show the rank button even though onCreate hid it for a zero bid, because a
            // bid now exists.
            if (item.rankCheckCounter > 0) {
                check_now.setVisibility(View.VISIBLE);
            } else {
                check_now.setVisibility(View.GONE);
            }
            substractUser(0,0,1);
            ContractsManager.getInstance().updateContractAfterBidPosting(index, bidPrice, rank);
            SharedPreferences sp = getSharedPrefs();
            int bid = sp.getInt("contract_bid", 0);
           sp.edit().putInt("contract_bid", bid + 1).apply();


        }
    }

    @Override
    public void onContractFinised(boolean claimed) {

    }

}
