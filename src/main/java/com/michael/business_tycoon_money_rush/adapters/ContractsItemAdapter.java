/*
 * Binds a list of Contract objects into contract_item rows. Each row shows the issuer, the reward,
 * the market value, the winner count and the player's bid, plus either a ticking time-left label
 * or an end state. Rows for open contracts start a Runnable per position on a shared Handler. Each
 * tick reports the current timeToEnd to ContractsFragment.updateSingleRow and reposts itself one
 * second later while the counter is enabled. Tapping a row opens ContractScreen with the row's
 * position as the contract index, except for contracts whose status is 1, which only show a toast.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Contract;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.business_tycoon_money_rush.screens.ContractScreen;
import com.michael.business_tycoon_money_rush.screens.ContractsFragment;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContractsItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<Contract> contracts_list;
    IListViewUpdated listViewUpdated;
    /**
     * When false, a running countdown still does its current update but does not post the next
     * tick, so every loop stops within about one second.
     */
    private boolean enableCounter;
    private final Handler handler = new Handler();
    /**
     * Maps a list position to the countdown Runnable last started for it, so a rebind can cancel
     * the earlier one before starting a new one.
     */
    private final SparseArray<Runnable> timeUpdaters = new SparseArray<>();
    ContractsFragment contractsFragment;

    public ContractsItemAdapter(Context context, ArrayList<Contract> contracts_list, IListViewUpdated listViewUpdated, ContractsFragment contractsFragment) {
        this.context = context;
        this.contractsFragment = contractsFragment;
        this.contracts_list = contracts_list;
        this.listViewUpdated = listViewUpdated;
        // A null list is replaced by an empty one, so getCount, getItem and getView never
        // dereference null.
        if(contracts_list == null){
            this.contracts_list = new ArrayList<>();
        }
        enableCounter = true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows report themselves disabled, so the ListView does not handle row taps. Clicks come
        // from the listeners that getView puts on the row's child views.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        if(contracts_list != null){
            return contracts_list.size();
        }else{
            return 0;
        }
    }

    public void setEnableCounter(boolean enableCounter) {
        this.enableCounter = enableCounter;
    }

    @Override
    public Object getItem(int position) {
        return contracts_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and ids are declared unstable, so the list cannot follow a
        // contract by id when the data changes.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place; only a null convertView causes a new contract_item
        // layout to be inflated.
        View v = convertView;

        try {
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.contract_item, parent, false);
            }
            final Contract item = contracts_list.get(position);
            final ImageView iconIV = v.findViewById(R.id.co_image);
            TextView issuerTV = v.findViewById(R.id.issuerName);
            TextView rewardTV = v.findViewById(R.id.reward);
            final TextView timeToEndTV = v.findViewById(R.id.time_to_end);
            TextView costTV = v.findViewById(R.id.cost);
            TextView marketValue = v.findViewById(R.id.market_value_val);
            FrameLayout mainLayoutRL = v.findViewById(R.id.mainLayoutRL);
            FrameLayout rlBack = v.findViewById(R.id.flBack);
            TextView amountOfWinnersTV = v.findViewById(R.id.num_of_winners);
            LinearLayout mainLL = v.findViewById(R.id.mainLL);
            FrameLayout flAction = v.findViewById(R.id.flAction);
            TextView your_bid_val = v.findViewById(R.id.your_bid_val);

            // A bid of zero or less is shown as a bare "0" without the dollar sign.
            if(item.currentBid>0) {
                your_bid_val.setText("$" + AppResources.formatAsMoney(item.currentBid));
            }else{
                your_bid_val.setText("0");
            }

            if(item.participating) {
                rlBack.setBackgroundResource(R.drawable.contract_item_active_back);
            }else{
                rlBack.setBackgroundResource(R.drawable.contract_item_back);
            }

            issuerTV.setText(item.issuer);
            rewardTV.setText(AppResources.formatAsMoney(item.rewardAmount)+"\n"+item.rewardUnitName);
            marketValue.setText("$"+AppResources.formatAsMoney(item.market_value));

            amountOfWinnersTV.setText(""+item.amountOfWinners);


            // Only contracts with time left and status 0 get a countdown. For example, timeToEnd
            // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
            if(item.timeToEnd>0 && item.status==0) {
                timeToEndTV.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd),
                        TimeUnit.MILLISECONDS.toSeconds(item.timeToEnd) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.timeToEnd))
                ));
                // Each bind of a live row replaces the countdown running for that position.
                startTimeUpdate(item,timeToEndTV,position);
            }else if(item.isClaimed){
                // The end states are checked in order, so a claimed contract shows Claimed even
                // when the player also took part.
                timeToEndTV.setText("Claimed");
            }else if(item.participating){
                timeToEndTV.setText("Ended - waiting results");
            }else{
                timeToEndTV.setText("ENDED");
            }

            int iconId = Contract.getDrawableId(item.rewardUnitName);

            iconIV.setImageResource(iconId);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    // Status 1 blocks opening the contract screen; any other status opens it, even
                    // after the countdown has run out.
                    if(item.status==1){
                        AppResources.ShowToast(context,"Contract bidding has ended!",2000);
                    }else {
                        openContractScreen(position);
                    }
                }
            };

            // The same listener goes on four child views because the row itself is disabled.
            mainLayoutRL.setOnClickListener(onClickListener);
            iconIV.setOnClickListener(onClickListener);
            flAction.setOnClickListener(onClickListener);
            rewardTV.setOnClickListener(onClickListener);



        } catch (Exception e) {

            // Any failure while binding is logged and the view is still returned, possibly only
            // partly filled.
            e.printStackTrace();
        }
        return v;

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private void openContractScreen(int position) {
        Intent intent = new Intent(MyApplication.getAppContext(), ContractScreen.class);
        Bundle b = new Bundle();
        // The contract is passed only as its list position, under the key cont_ind, not as an
        // object or an id.
        b.putInt("cont_ind", position);
        intent.putExtras(b);
        // The screen is started from MyApplication's current activity rather than from the
        // adapter's context.
        MyApplication.getCurrentActivity().startActivity(intent);
    }

    private void startTimeUpdate(final Contract item, final TextView textView, final int position) {



        Runnable previous = timeUpdaters.get(position);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        Runnable runnable =new Runnable()
        {
            @Override
            public void run() {

                // The runnable only reads timeToEnd from the shared Contract. The loop continues
                // while that value is positive; once it reaches zero or below, it sends one last
                // update with 0 and stops rescheduling.
                if(item.timeToEnd>0){
                    updateSingleRow(position,item.timeToEnd,item);
                    if(enableCounter)
                        handler.postDelayed(this, 1000);
                }else{
                    updateSingleRow(position,0,item);

                }


            }
        };
        timeUpdaters.put(position, runnable);
        // The first update runs synchronously inside getView, so the fragment gets the row's time
        // before the first one-second delay.
        runnable.run();



    }

    private void updateSingleRow(int position, long time,Contract contract) {
        // Every countdown refresh goes through the fragment, which gets the position, the
        // remaining time and the contract itself.
        contractsFragment.updateSingleRow(position,time,contract);
    }



    private String getCostStr(Contract item) {
        if(item.costType ==0){
            return "$"+AppResources.formatAsMoney(item.costToEnter);
        }else{
            return item.costToEnter+" coins";
        }
    }


}
