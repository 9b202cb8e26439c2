/*
 * Holds one bid contract: its terms, the player's bid and rank, and a countdown that tracks the
 * time left. The constructor starts a CountDownTimer when the contract is running with time left,
 * and each tick writes the remaining milliseconds back into timeToEnd. When the timer finishes it
 * marks the contract ended; if the player bid and hasn't claimed, it waits 30 seconds and then
 * asks the server through RestHttpClientUsage, passing this object as the listener.
 * onContractFinised records the outcome and shows a result dialog. Each dialog button sets
 * isClaimed and the ended status, then saves all contracts through ContractsManager; a won claim
 * also charges the bid and adds the reward.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.IContractListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.json.JSONException;

public class Contract implements IContractListener {
    /**
     * costType is meant to hold COST_TYPE_MONEY or COST_TYPE_COINS.
     */
    public int id, rewardAmount, costToEnter, costType, amountOfWinners;
    public static final int COST_TYPE_MONEY = 0, COST_TYPE_COINS = 1;
    public static final int STATUS_TYPE_RUNNING = 0, STATUS_TYPE_ENDED = 1;
    public String desc, issuer, rewardUnitName;
    /**
     * timeToEnd is in milliseconds, because it goes straight into CountDownTimer and is
     * overwritten by the millisecond value of each tick.
     */
    public long timeToEnd, minBid, market_value;
    public ArrayList<ContractBid> bids;
    /**
     * drawableId comes from getDrawableId and is 0 when the reward name matches no known unit. The
     * constructor sets rankCheckCounter to 2 and currentRank to 0.
     */
    public int drawableId, rankCheckCounter, currentRank;
    public long currentBid;
    public boolean participating, isClaimed = false;
    public int status;
    /**
     * Being transient, the timer is left out by serializers that honour the modifier. A restored
     * contract has no running countdown until startTimer is called.
     */
    public transient CountDownTimer countDownTimer;
    public int minLevel;
    public boolean isWin;
    /**
     * The full constructor points this at the contract itself; the no-arg constructor leaves it
     * null.
     */
    public transient IContractListener listener;


    /**
     * Leaves every field at its default, so bids and listener are null, status is 0 (running), and
     * no timer is started.
     */
    public Contract (){

    }

    public Contract(int id, String issuer, String desc, int rewardAmount, String rewardUnitName, int costToEnter, int costType, long timeToEnd, int amountOfWinners, boolean participating, int status, long minBid, int minLevel, long market_value){
        this.id = id;
        this.issuer = issuer;
        this.desc = desc;
        this.rewardAmount = rewardAmount;
        this.rewardUnitName = rewardUnitName;
        this.costToEnter = costToEnter;
        this.costType = costType;
        this.timeToEnd = timeToEnd;
        this.amountOfWinners = amountOfWinners;
        this.participating = participating;
        this.status = status;
        this.minBid = minBid;
        this.minLevel = minLevel;
        this.market_value = market_value;

        bids = new ArrayList<>();

        drawableId = getDrawableId(rewardUnitName);

        rankCheckCounter = 2;
        currentRank = 0;
        isClaimed = false;

        // Only a running contract with time left gets a countdown, so an ended contract, or one
        // with zero or negative time, never fires onFinish from here.
        if (status == Contract.STATUS_TYPE_RUNNING && timeToEnd > 0)
            startTimer();

        listener = this;
    }



    @Override
    public void onBidRankingReceived(int rank) {
        // we do not use this in this class
    }

    @Override
    public void onBidPosted(int companyId, long bid, int rank) {
        // we do not use this in this class
    }

    /**
     * isWin is stored before the dialog is built because showContractResultDialog reads it to
     * choose the win or loss layout. A win also sets the "contract_won" shared-preference flag.
     */
    @Override
    public void onContractFinised(boolean isWin) {
        this.isWin = isWin;
        if (isWin)
            AppResources.getSharedPrefs().edit().putBoolean("contract_won",true).apply();
        showContractResultDialog();
    }

    /**
     * Cancels any existing timer so that only one countdown ever writes timeToEnd. It then counts
     * down from the current timeToEnd, so calling it again resumes from the remaining time rather
     * than the full duration.
     */
    public void startTimer(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(timeToEnd, 1000){

            @Override
            public void onTick(long l) {
                // Keeps timeToEnd current so a saved or restarted contract resumes correctly. For
                // example, starting at 90000 ms, after ten one-second ticks it holds about 80000.
                timeToEnd = l;
            }

            @Override
            public void onFinish() {
                status = Contract.STATUS_TYPE_ENDED;
                timeToEnd = 0;
                // The win check runs only when the player joined, placed a positive bid and hasn't
                // claimed yet. A claimed contract is therefore never checked twice.
                if (participating && currentBid > 0 && !isClaimed)
                    checkIfContractWon();
            }
        }.start();
    }

    /**
     * Schedules the server check 30000 ms (30 seconds) later on a Handler tied to the calling
     * thread's Looper, instead of checking right when the timer ends.
     */
    public void checkIfContractWon(){
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfContractWonInner();
                }
            }, 30000);
        } catch (Exception e) {

        }
    }

    private void checkIfContractWonInner() {
        try {
            // The contract is passed twice: once as the data to check and once as the
            // IContractListener for the reply.
            RestHttpClientUsage.checkIfContractWon(this, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the result dialog on the current activity. It is neither cancellable nor dismissible
     * by touching outside, so it closes only through its buttons, and every button path marks the
     * contract claimed and ended.
     */
    private void showContractResultDialog() {
        AppResources.playSound(MyApplication.getAppContext(), "social");

        Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contract_result_dialog);

        ImageView selectedImageView = (ImageView) dialog.findViewById(R.id.selected_image);
        TextView nameTextView = (TextView) dialog.findViewById(R.id.name);
        TextView descTextView = (TextView) dialog.findViewById(R.id.descTV);
        TextView bidTextView = (TextView) dialog.findViewById(R.id.bidTV);
        TextView rewardTextView = (TextView) dialog.findViewById(R.id.rewardTV);
        Button proceedButton = (Button) dialog.findViewById(R.id.proceed);
        Button withdrawButton = (Button) dialog.findViewById(R.id.withdraw);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTV);
        TextView finalRankingTextView = (TextView) dialog.findViewById(R.id.finalRanking);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getCurrentActivity());

        //set all the texts and images and buttons
        selectedImageView.setImageResource(getDrawableId(this.rewardUnitName));
        nameTextView.setText(this.desc);
        bidTextView.setText("YOUR BID: $" + AppResources.formatAsMoney(currentBid));
        finalRankingTextView.setText("FINAL RANKING: " + currentRank);

        // Win branch: proceed pays for the bid and grants the reward, while withdraw closes the
        // dialog without charging or rewarding.
        if (isWin == true){
            titleTextView.setText("CONGRATULATIONS!");
            rewardTextView.setText("REWARD: " + AppResources.formatAsMoney(rewardAmount) + " " + this.rewardUnitName);
            descTextView.setText("YOU WON THE CONTRACT!");

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bid amount is taken from the player only at claim time, just before the
                    // reward is added.
                    AppResources.substractUser(currentBid, 0, 0);
                    addRewardToUser();
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"contract rewarded!",4000);
                    // Setting isClaimed and then saving keeps the finished timer from scheduling
                    // another win check for this contract.
                    isClaimed = true;
                    status = Contract.STATUS_TYPE_ENDED;
                    ContractsManager.getInstance().saveContractsToSp();
                    dialog.dismiss();
                }
            });

            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"contract withdrawn!",4000);
                    isClaimed = true;
                    status = Contract.STATUS_TYPE_ENDED;
                    ContractsManager.getInstance().saveContractsToSp();
                    dialog.dismiss();
                }
            });

            // The blinking text runs until the dialog is dismissed, because the animation repeats
            // forever.
            startWonAnimation(descTextView);

            Bundle firebaseParams = new Bundle();
            firebaseParams.putString("user_level", String.valueOf(AppResources.level));
            firebaseAnalytics.logEvent("contract_won", firebaseParams);
        }
        else
        {  // contract lost
            titleTextView.setText("CONTRACT ENDED!");
            rewardTextView.setVisibility(View.GONE);
            withdrawButton.setVisibility(View.GONE);
            descTextView.setText("YOU LOST THE CONTRACT!");
            // With withdraw hidden, proceed is given full width and weight 1 so it fills the
            // button row.
            proceedButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClaimed = true;
                    status = Contract.STATUS_TYPE_ENDED;
                    ContractsManager.getInstance().saveContractsToSp();
                    dialog.dismiss();
                }
            });

            Bundle firebaseParams = new Bundle();
            firebaseParams.putString("user_level", String.valueOf(AppResources.level));
            firebaseAnalytics.logEvent("contract_lost", firebaseParams);
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Routes the reward by exact, case-sensitive unit name. Army names are checked first; every
     * other name goes on to the resource check, and anything left over is treated as a business.
     */
    private void addRewardToUser() {
        String str = this.rewardUnitName;

        if (str.equals("SOLDIER") || str.equals("NAVY SEAL") || str.equals("SMALL TANK") || str.equals("MEDIUM TANK") || str.equals("HEAVY TANK") ||
                str.equals("CYBER SOLDIER") || str.equals("LIGHT ARTILLERY") || str.equals("HEAVY ARTILLERY") || str.equals("INTELLIGENCE AIRCRAFT") ||
                str.equals("ANTI AIRCRAFT") || str.equals("AIRCRAFT")|| str.equals("GUNSHIP") || str.equals("BATTLE CRUISER")
                || str.equals("ANTI SHIP TURRET") || str.equals("BALISTIC MISSILE")) {
            // Army rewards go through Army.write() alone; rewardAmount is not passed to it.
            addArmyUnit();
        } else {
            addBusinessOrResourcesUnits();
        }
    }

    private void addBusinessOrResourcesUnits() {
        String str = this.rewardUnitName;

        // These nine resource names match the resource entries in getDrawableId; any other
        // non-army name, including one that is unknown, falls through to the business update.
        if (str.equals("Salt") || str.equals("Iron") || str.equals("Aluminum") || str.equals("Copper") || str.equals("Silver") ||
                str.equals("Oil") || str.equals("Gold") || str.equals("Diamonds") || str.equals("Gems")) {
            updateResourceAmount();
        } else {
            updateBusinessAmount();
        }
    }

    private void updateBusinessAmount() {
        int newCount = 0;
        // The sum is taken as a long so that it can't wrap past the int range. For example,
        // 2,147,483,000 owned plus a reward of 1,000 gives 2,147,484,000, which is above
        // Integer.MAX_VALUE, so the count is clamped to 2,147,483,647.
        if ((long) AppResources.getAmountByBusinessName(this.rewardUnitName) + rewardAmount > Integer.MAX_VALUE)
            newCount = Integer.MAX_VALUE;
        else
            newCount = AppResources.getAmountByBusinessName(this.rewardUnitName)+rewardAmount;
        // The new count is written to shared preferences under the key that AppResources maps from
        // the business name.
        AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(this.rewardUnitName),newCount);
    }

    private void updateResourceAmount() {
        int newCount = 0;
        // Uses the same clamping as updateBusinessAmount, but reads the current count from
        // ResourcesManager and writes it under the resource key.
        if ((long) ResourcesManager.getInstance().getAmountByResourceName(this.rewardUnitName) + rewardAmount > Integer.MAX_VALUE)
            newCount = Integer.MAX_VALUE;
        else
            newCount = ResourcesManager.getInstance().getAmountByResourceName(this.rewardUnitName)+rewardAmount;
        AppResources.setValueToShredPrefrences(AppResources.getKeyByResourceName(this.rewardUnitName),newCount);
    }

    private void addArmyUnit() {
        Army.getInstance().write();
    }

    /**
     * Fades the text in from 0 to 1 alpha over 500 ms after a 20 ms offset, then reverses,
     * repeating forever, which makes it blink.
     */
    private void startWonAnimation(TextView textView){
        Animation mAnimation = new AlphaAnimation(0, 1);
        mAnimation.setDuration(500);
        mAnimation.setStartOffset(20);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(mAnimation);
    }

    /**
     * Cancels the countdown but keeps the reference, so onFinish won't fire and timeToEnd keeps
     * its last ticked value. A later startTimer cancels it again and replaces it.
     */
    public void stopTimer(){
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Maps a unit name to its drawable by exact, case-sensitive match and returns 0 when nothing
     * matches. Army names like "SOLDIER", "NAVY SEAL" and "CYBER SOLDIER" are absent here and so
     * also give 0, and a null name throws a NullPointerException.
     */
    public static int getDrawableId(String unitName) {
        if (unitName.equals("Taxi"))
            return R.drawable.taxi_140_70;
        else if (unitName.equals("Bus"))
            return R.drawable.bus_140_70;
        else if (unitName.equals("Train"))
            return R.drawable.train_140_70;
        else if (unitName.equals("Passengers plane"))
            return R.drawable.air_plane_140_70;
        else if (unitName.equals("Cargo plane"))
            return R.drawable.cargo_plane_140_70;
        else if (unitName.equals("Passengers ship"))
            return R.drawable.passanger_ship_140_70;
        else if (unitName.equals("Cargo ship"))
            return R.drawable.cargo_ship_140_70;
        else if (unitName.equals("Luxury airplane"))
            return R.drawable.directors_air_plane_200_100;
        else if (unitName.equals("Ferries ship"))
            return R.drawable.genesisship_140_70;
        else if (unitName.equals("Melee robot"))
            return R.drawable.melee_combat_robot_200_100;
        else if (unitName.equals("Space travelling"))
            return R.drawable.space_shuttle_200_100;
        else if (unitName.equals("Submarine"))
            return R.drawable.submarine_140_70;
        else if (unitName.equals("Super tank"))
            return R.drawable.super_tank_140_70;
        else if (unitName.equals("Fast food"))
            return R.drawable.fast_food_restaurant_140_70;
        else if (unitName.equals("Shoes store"))
            return R.drawable.shoes_store_140_70;
        else if (unitName.equals("Supermarket"))
            return R.drawable.supermarket_140_70;
        else if (unitName.equals("Pub"))
            return R.drawable.pub_140_70;
        else if (unitName.equals("Coffee shop"))
            return R.drawable.coffe_shop_140_70;
        else if (unitName.equals("Clothes shop"))
            return R.drawable.cloth_store_140_70;
        else if (unitName.equals("Movie theater"))
            return R.drawable.movie_theater_140_70;
        else if (unitName.equals("Mall"))
            return R.drawable.mall_140_70;
        else if (unitName.equals("Dance club"))
            return R.drawable.dance_club_140_70;
        else if (unitName.equals("Restaurant"))
            return R.drawable.restaurant_140_70;
        else if (unitName.equals("Living building"))
            return R.drawable.living_building_140_70;
        else if (unitName.equals("Office building"))
            return R.drawable.office_building_140_70;
        else if (unitName.equals("Tank"))
            return R.drawable.tank_140_70;
        else if (unitName.equals("Fighter plane"))
            return R.drawable.fighterplane_140_70;
        else if (unitName.equals("Espionage Satellite"))
            return R.drawable.espinoage_settalite_140_70;
        else if (unitName.equals("Communication Satellite"))
            return R.drawable.communication_settalite_140_70;
        else if (unitName.equals("Defence Robot"))
            return R.drawable.defensive_robot_140_70;
        else if (unitName.equals("Smart bombs"))
            return R.drawable.smart_bomb_140_70;
        else if (unitName.equals("Ballistic missiles"))
            return R.drawable.balistic_missle_140_70;
        else if (unitName.equals("Industrial Bots"))
            return R.drawable.industrial_robot_140_70;
        else if (unitName.equals("ZTZ9600"))
            return R.drawable.advanced_war_bot_140_70;
        else if (unitName.equals("KTZ9000"))
            return R.drawable.super_plane_140_70;

            // army units
        else if (unitName.equals("SMALL TANK"))
            return R.drawable.light_tank_140_70;
        else if (unitName.equals("MEDIUM TANK"))
            return R.drawable.mediom_tank_140_70;
        else if (unitName.equals("HEAVY TANK"))
            return R.drawable.heavy_tank_140_70;
        else if (unitName.equals("LIGHT ARTILLERY"))
            return R.drawable.light_artillery_140_70;
        else if (unitName.equals("HEAVY ARTILLERY"))
            return R.drawable.rsz_heavy_artllerry;
        else if (unitName.equals("INTELLIGENCE AIRCRAFT"))
            return R.drawable.inteligence_aircraft_140_70;
        else if (unitName.equals("ANTI AIRCRAFT"))
            return R.drawable.anti_air_gun_140_70;
        else if (unitName.equals("AIRCRAFT"))
            return R.drawable.aircraft_140_70;
        else if (unitName.equals("GUNSHIP"))
            return R.drawable.gunship_140_70;
        else if (unitName.equals("BATTLE CRUISER"))
            return R.drawable.battle_crusier_140_70;
        else if (unitName.equals("ANTI SHIP TURRET"))
            return R.drawable.anti_ship_turret_140_70;
        else if (unitName.equals("BALISTIC MISSILE"))
            return R.drawable.balistic_missle_140_70;

            // resources
        else if (unitName.equals("Salt"))
            return R.drawable.salt_200_100;
        else if (unitName.equals("Iron"))
            return R.drawable.iron_200_100;
        else if (unitName.equals("Aluminum"))
            return R.drawable.aluminum_200_100;
        else if (unitName.equals("Copper"))
            return R.drawable.copper_200_100;
        else if (unitName.equals("Silver"))
            return R.drawable.silver_200_100;
        else if (unitName.equals("Oil"))
            return R.drawable.oil_200_100;
        else if (unitName.equals("Gold"))
            return R.drawable.gold_200_100;
        else if (unitName.equals("Diamonds"))
            return R.drawable.diamonds_200_100;
        else if (unitName.equals("Gems"))
            return R.drawable.gems_200_100;

        else return 0;
    }

    /**
     * Clamps only the upper bound. For example, Integer.MAX_VALUE + 1 computed as a long exceeds
     * the limit and returns Integer.MAX_VALUE, while sums below Integer.MIN_VALUE still wrap.
     */
    private int getAdditionWithNoOverflow(int a, int b) {
        if((long) a + b > Integer.MAX_VALUE)
            return Integer.MAX_VALUE;
        return a + b;
    }

}
