/*
 * Holds the game's shared player state as static fields and runs the per-turn economy on it. The
 * state covers level, actions, the owned count and per-unit income of each transportation and
 * business unit, loans, coin packages, concession flags and the current concession trend. A turn
 * goes through passTurn or calculateCycleRevenues into calculateIncome, calculateOutcome,
 * calculateTrends and updateLoans, then advances a stored countdown that decides when startup wins
 * are checked. Money, actions and gold coins are persisted through setValueToShredPrefrences,
 * while loan progress and the startup countdown are written straight through the static
 * sharedPreferences, so that field must be set before any turn runs. The other methods validate
 * purchases against money, coins, per-item caps and deal size, and show the coin shop dialog,
 * toasts and snackbars on the current activity.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.michael.business_tycoon_money_rush.adapters.BuyPackegesItemAdapter;
import com.michael.business_tycoon_money_rush.screens.StartUpActivity;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.business_tycoon_money_rush.utils.GeneralUtils;
import com.michael.tycoons_world.R;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so every caller reads and changes one shared copy of this state.
 */
public class AppResources {

    /**
     * Player level; shouldCheckStartUps compares it with StartUpActivity.STARTUPS_ALLOWED_LEVEL
     * before it touches the startup countdown.
     */
    public static int level;
    /**
     * In-memory action count; substractUser persists this value minus the decrement, so it must be
     * current before actions are spent.
     */
    public static int actions;
    /**
     * Running total that calculatePassTurnMoney raises by calculateStartups on every call and
     * writes back under the "startups_invested" key straight after.
     */
    public static long startups_invested;

    /**
     * Each unit field holds how many units are owned, and the matching _income field holds the
     * income of one unit; the trend methods multiply the trend amount for that income by the
     * count.
     */
    public static int transportaion_passangers_ship;
    public static int transportaion_passangers_ship_income;
    public static int transportaion_cargo_ship;
    public static int transportaion_cargo_ship_income;
    public static int transportaion_passangers_airplane;
    public static int transportaion_passangers_airplane_income;
    public static int transportaion_cargo_airolane;
    public static int transportaion_cargo_airolane_income;

    /**
     * Business unit counts and per-unit incomes, paired the same way;
     * calculateBusinessTrendsbyType groups them into eight types, one per concession.
     */
    public static int business_wall;
    public static int business_wall_income;
    public static int business_clothes_shop;
    public static int business_clothes_shop_income;
    public static int business_supermarket;
    public static int business_supermarket_income;
    public static int business_fast_food;
    public static int business_fast_food_income;
    public static int business_pub;
    public static int business_pub_income;
    public static int business_coffehouse;
    public static int business_coffehouse_income;
    public static int business_bowling;
    public static int business_bowling_income;
    public static int business_movie_theatre;
    public static int business_movie_theatre_income;
    public static int business_danceclub;
    public static int business_danceclub_income;
    public static int business_restaurant;
    public static int business_restaurant_income;
    public static int business_living_building;
    public static int business_living_building_income;
    public static int business_office_building;
    public static int business_office_building_income;
    public static int business_tank;
    public static int business_tank_income;
    public static int business_fighter_jet;
    public static int business_fighter_jet_income;
    public static int business_espinoage_satellite;
    public static int business_espinoage_satellite_income;
    public static int business_communication_satellite;
    public static int business_communication_satellite_income;
    public static int business_robot_war;
    public static int business_robot_war_income;
    public static int business_industry_robots;
    public static int business_industry_robots_income;
    public static int business_balistic_missiles;
    public static int business_balistic_missiles_income;
    public static int business_smart_bombs;
    public static int business_smart_bombs_income;
    public static int business_KTZ9000;
    public static int business_KTZ9000_income;
    public static int business_ZTZ9600;
    public static int business_ZTZ9600_income;


    /**
     * Active loans that updateLoans walks on every revenue cycle; while this is null, no loan is
     * advanced.
     */
    private static List<Loan> loans;

    /**
     * Coin packages, refilled by fill_packges each time the coin shop opens and handed to the list
     * adapter.
     */
    public static ArrayList<Package> packeges;

    /**
     * Concession flags; a category's trend is added only when its flag is true and its trend value
     * is non-zero.
     */
    public static boolean is_have_air_transportaion_concession;
    public static boolean is_have_sea_concession;
    public static boolean is_have_commerce_concession;
    public static boolean is_have_lesure_concession;
    public static boolean is_have_real_estate_concession;
    public static boolean is_have_war_concession;
    public static boolean is_have_space_concession;
    public static boolean is_have_robotics_concession;
    public static boolean is_have_nuclear_concession;
    public static boolean is_have_advances_war_concession;

    /**
     * Current per-category trend values read by the trend methods; each flag is tested before this
     * is read, so it must be non-null whenever any concession flag is true.
     */
    public static ConcessionsTrend concessionsTrend;


    /**
     * Read and written directly by shouldCheckStartUps and updateLoans, so it must be initialised
     * before a turn runs.
     */
    static SharedPreferences sharedPreferences;


    public static void showCoinsShop() {
        // The dialog is built on the current activity rather than the application context, because
        // a Dialog needs an activity window to attach to.
        final Dialog buyCoinsDialog = new Dialog(MyApplication.getCurrentActivity());
        buyCoinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyCoinsDialog.setContentView(R.layout.buy_coins_dialog);

        DisplayMetrics  displayMetrics = GeneralUtils.getScreenSize(MyApplication.getCurrentActivity());

        // Uses the full screen width and the height divided by 1.2; a 1920-pixel-high screen gives
        // a 1600-pixel dialog, and the double result is truncated to int.
        DialogUtils.setDialogCommonBehaviour(buyCoinsDialog,displayMetrics.widthPixels,(int)((double)((double)displayMetrics.heightPixels/1.2)));

        ListView coins_lv = (ListView)buyCoinsDialog.findViewById(R.id.coins_lv);
        // Packages are rebuilt before the adapter is created, so the list shows the current set
        // each time the shop opens.
        AppResources.fill_packges();
        coins_lv.setAdapter(new BuyPackegesItemAdapter(MyApplication.getCurrentActivity(), AppResources.packeges, 1));
        // The cancel_bt button only dismisses the dialog and leaves all state unchanged.
        Button okButt=(Button)buyCoinsDialog.findViewById(R.id.cancel_bt);
        okButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCoinsDialog.dismiss();
            }
        });
        buyCoinsDialog.show();

    }

    /**
     * Returns a message for the first failing rule, or an empty string when the purchase may go
     * ahead. Checks run in the order money, gold coins, per-item cap, deal size, so only one
     * problem is reported at a time.
     */
    public static String validateTraBusBuy(long money,int actionsNeeded,int gold,boolean checkMaxDeal,int amount,String itemName,int curentAmount,int maxAmount){
        // Only positive costs are checked, so a zero or negative money value never fails here;
        // with 500 in hand and a cost of 800, 500-800 is negative and the money message is
        // returned.
        if(AppResources.getMoney()-money<0 && money>0) {
            return "Not enough money!";//not enought money
        }
        // The same rule applies to gold: a gold cost of 0 skips the check even when the player has
        // no coins.
        if(AppResources.getGoldCoinsAmount()-gold<0 && gold>0) {
            return "Not enough gold coins! currently have "+AppResources.getGoldCoinsAmount();// not enough gold coins
        }
        // The cap applies only when a positive maxAmount is passed in, and passing 0 or less skips
        // it. With maxAmount 100, curentAmount 90 and amount 15, 105 > 100, so the message says
        // only 10 more can be bought.
        if(maxAmount>0){
            if(maxAmount<=0)
                maxAmount=AppResources.getMaxBuyAmountByName(itemName);//max allowed amount of items. 0 means there is no limit
            int canBuyAmount=maxAmount-curentAmount;
            if(curentAmount+amount>maxAmount){
                return "Max amount allowed for "+itemName+" is: "+maxAmount+" You can only buy "+canBuyAmount+" more";
            }
        }
        // Runs only when checkMaxDeal is true and compares the full money cost with
        // getMaxDealSize; the message points the player to the accountants level.
        if(checkMaxDeal && money>AppResources.getMaxDealSize() ) {
            return "Max deal size exceeded! Current max deal is: "+AppResources.formatAsMoney(AppResources.getMaxDealSize())+"\nUpgrade your accountants level for bigger deals"; //max dealsize exceeded
        }
        // An empty string, never null, signals that every check passed.
        return "";   //no error
    }


    /**
     * Looks up the purchase cap for an item by its exact, case-sensitive display name. Each cap is
     * one of five base pools divided by a per-item divisor. Any unknown name returns 0, which
     * validateTraBusBuy skips as no cap when passed as maxAmount. itemName must not be null, since
     * equals is called on it.
     */
    public static int getMaxBuyAmountByName(String itemName){
        // The level is read from preferences with 0 as the default, so a player who never upgraded
        // gets the base pools.
        int busExe=AppResources.getSharedPrefs().getInt("bus_exe",0);
        int big=1000000000;
        int KTZ=750000000;
        int bibr=200000000;
        int biosr=20000000;
        int tra=2000000;
        // every "bus_exe" level raises the limits by 5 percent
        if(busExe>0){
            // With bus_exe 2, 10/100.0 gives 0.10, so tra becomes 2000000 + 200000 = 2200000 and
            // the Taxi cap rises from 400000 to 440000; each pool is recomputed from its base each
            // call, not compounded.
            double percentage=(double)(busExe*5)/100.0;
            tra=2000000+(int)(2000000*percentage);
            biosr=20000000+(int)(20000000*percentage);
            bibr=200000000+(int)(200000000*percentage);
            KTZ=750000000+(int)(750000000*percentage);
            big=1000000000+(int)(1000000000*percentage);
        }

        // Two items can share a cap: Bowling Alley and Movie theater both use tra/200, which is
        // 10000 at level 0.
        if(itemName.equals("Taxi")){
            return tra/5;
        }else
        if(itemName.equals("Bus")){
            return tra/10;
        }else
        if(itemName.equals("Train")){
            return biosr/20;
        }else
        if(itemName.equals("Passengers plane")){
            return biosr/50;
        }else
        if(itemName.equals("Cargo plane")){
            return biosr/70;
        }else
        if(itemName.equals("Passengers ship")){
            return biosr/80;
        }else
        if(itemName.equals("Cargo ship")){
            return biosr/100;
        }else
        if(itemName.equals("VIP Limousines")){
            return biosr/15;
        }else

        if(itemName.equals("Luxury airplane")){
            // At level 0, Luxury airplane gets 200000000/200 = 1000000.
            return bibr/200;
        }else
        if(itemName.equals("Ferries ship")){
            return bibr/250;
        }else
        if(itemName.equals("Melee robot")){
            return bibr/800;
        }else
        if(itemName.equals("Space travelling")){
            return bibr/600;
        }else
        if(itemName.equals("Submarine")){
            // At level 0, Submarine gets 750000000/400 = 1875000.
            return KTZ/400;
        }else
        if(itemName.equals("Super tank")){
            return KTZ/900;
        }else
        if(itemName.equals("Hi-Tech fast trains")){
            return KTZ/40;
        }else
        if(itemName.equals("Giant cargo airplanes")){
            return KTZ/140;
        }else
        if(itemName.equals("Passengers Hovercraft")){
            return KTZ/85;
        }else
        if(itemName.equals("Crude carriers")){
            return big/500;
        }else
        if(itemName.equals("Mall")){
            return biosr/500;
        }else

        if(itemName.equals("Clothes shop")){
            return tra/80;
        }else
        if(itemName.equals("Supermarket")){
            return biosr/130;
        }else
        if(itemName.equals("Coffee shop")){
            return tra/50;
        }else
        if(itemName.equals("Pub")){
            return tra/70;
        }else
        if(itemName.equals("Bowling Alley")){
            return tra/200;
        }else
        if(itemName.equals("Movie theater")){
            return tra/200;
        }else
        if(itemName.equals("Fast food")){
            return tra/70;
        }else
        if(itemName.equals("Dance club")){
            return tra/100;
        }else
        if(itemName.equals("Restaurant")){
            return biosr/120;
        }else
        if(itemName.equals("Living building")){
            return bibr/400;
        }else
        if(itemName.equals("Office building")){
            return bibr/420;
        }else
        if(itemName.equals("Tank")){
            return bibr/500;
        }else
        if(itemName.equals("Fighter plane")){
            return bibr/650;
        }else

        if(itemName.equals("Espionage Satellite")){
            return KTZ/750;
        }else
        if(itemName.equals("Communication Satellite")){
            return KTZ/800;
        }else
        if(itemName.equals("Defence Robot")){
            return KTZ/200;
        }else
        if(itemName.equals("Smart bombs")){
            return KTZ/600;
        }else
        if(itemName.equals("Ballistic missiles")){
            // At level 0, Ballistic missiles gets 1000000000/1000 = 1000000.
            return big/1000;
        }else
        if(itemName.equals("Industrial Bots")){
            return big/200;
        }else
        if(itemName.equals("KTZ9000")){
            return big/750;
        }else
        if(itemName.equals("ZTZ9600")){
            return big/900;
        }
        else return 0;
    }

    /**
     * Zero or negative amounts are ignored, so this never adds coins; the new balance is persisted
     * under "gold_coins".
     */
    public static void substractCoins(int amount){
        if(amount>0){
        AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() - amount);
        }
    }

    /**
     * Spends money, actions and coins in one call. Money and actions are written every time, so a
     * cost of 0 still rewrites the stored money. Coins change only for a positive count. Actions
     * are computed from the static actions field, not from preferences.
     */
    public static void substractUser(long cost,int actinsToDecrement,int coinsToDecrement){
        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() - cost);
        AppResources.setValueToShredPrefrences("actions", (int)AppResources.actions - actinsToDecrement);
        if(coinsToDecrement>0){
            AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() - coinsToDecrement);
        }
    }

    /**
     * With checkDb true, the session money from getMoney is first compared with the stored "money"
     * long. A mismatch logs ADD_TO_USER_MONEY_DIFF_EXCEPTION, finishes the current activity and
     * ends the process instead of adding the amount.
     */
    public static void addToUser(long amount,boolean checkDb){
        if(checkDb){
            long sessionSafeMoneyAmount = AppResources.getMoney();
            // Because the default is -1, a missing key also counts as a mismatch unless getMoney
            // returns -1 too.
            long dbSafeAmount = AppResources.getSharedPrefs().getLong("money", -1);
            if (sessionSafeMoneyAmount != dbSafeAmount) {
                FireBaseAnalyticsManager.getInstance().logEvent("ADD_TO_USER_MONEY_DIFF_EXCEPTION",new Bundle());

                // The exit is announced first, then the activity is finished, then the process
                // ends; a failure in finish is swallowed, so System.exit still runs.
                ExitNotifier.getInstance().doExit(true);
                try {
                    MyApplication.getCurrentActivity().finish();
                } catch (Exception e) {
                }
                System.exit(0);
            } else {

                // The amount is added to the value read again from preferences, not to the session
                // value, with 0 as the default here.
                AppResources.setValueToShredPrefrences("money", AppResources.getSharedPrefs().getLong("money", 0L) + amount);
            }
        }else{

            // Without checkDb the amount is added with no comparison, and a negative amount lowers
            // the balance.
            AppResources.setValueToShredPrefrences("money", AppResources.getSharedPrefs().getLong("money", 0L) + amount);
        }
    }

    /**
     * context must be an Activity, because it is cast directly and its inflater and views are
     * used; any other Context throws ClassCastException.
     */
    public static void ShowToast(Context context, String message, int duration) {
        Activity a=(Activity)context;
        LayoutInflater inflater = a.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) a.findViewById(R.id.custom_toast_layout));

        ImageView img=(ImageView)layout.findViewById(R.id.imageView1);

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.textToShow);
        text.setText(message);

         final Toast toast = new Toast(context);
        // Toast settings
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // duration is passed straight to Toast.setDuration.
        toast.setDuration(duration);
        toast.setView(layout);

        toast.show();
    }

    public static void ShowSnackbarMessage(String message,int duration){
        // Builds the snackbar with the application context and shows it on the current activity,
        // so a current activity must exist; the typeface is loaded from assets on every call.
        SnackbarManager.show(Snackbar.with(MyApplication.getAppContext())
                .text(message)
                .textColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green))
                .textTypeface(Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Montserrat-Bold.ttf"))
                .color(MyApplication.getAppContext().getResources().getColor(R.color.black)).actionColor(0xFFFF0000)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG), MyApplication.getCurrentActivity());

    }

    /**
     * Shows a centred custom toast with the assistant image and the signed money result, then
     * cancels it after duration milliseconds through a Handler.
     */
    public static void ShowPassTimeToast(Context context, long money,int duration) {
        LayoutInflater inflater = MyApplication.getCurrentActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.pass_time_toast_new,
                (ViewGroup) MyApplication.getCurrentActivity().findViewById(R.id.custom_toast_layout));

        ImageView img = (ImageView) layout.findViewById(R.id.assistant);
        img.setImageResource(R.drawable.assistant);
        // set a message
        TextView text = (TextView) layout.findViewById(R.id.money_TV);

        // Zero counts as a loss, so a turn that earns exactly 0 shows the LOST text.
        if(money>0) {
            text.setText("+$" + AppResources.formatAsMoney(money) + " EARNED");
        }else{
            text.setText("-$" + AppResources.formatAsMoney(money) + " LOST!");

        }

        final Toast toast = new Toast(MyApplication.getCurrentActivity());
        // Toast settings
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);

        toast.show();

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the delay is in milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }


    /**
     * One turn costs 5 actions and no money or coins. The result of calculatePassTurnMoney, which
     * may be negative, is then added to money and returned for display.
     */
    public static long passTurn(Context context){
        substractUser(0, 5, 0);

        long income = calculatePassTurnMoney();
        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + income);

        // calculatePassTurnMoney has already advanced the startup countdown once, so each passTurn
        // lowers st_wi_ch by 2. At most one of the two calls can return true, because a reset puts
        // the counter back at 22.
        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return income;
    }

    /**
     * The countdown is stored under "st_wi_ch" with a default of 22. Each call subtracts cycleTime
     * and returns true only when the result is 0 or less, resetting it to 22. A stored 1 with
     * cycleTime 1 gives 0, so it resets and returns true; a fresh install stores 21 on the first
     * call. Below the allowed level nothing is read or written.
     */
    public static boolean shouldCheckStartUps(int cycleTime){
        int lvl=AppResources.level;
        boolean retVal=false;
        if(lvl>=StartUpActivity.STARTUPS_ALLOWED_LEVEL){
            int prevCount=AppResources.sharedPreferences.getInt("st_wi_ch",22)-cycleTime;
            if(prevCount<=0){
                AppResources.sharedPreferences.edit().putInt("st_wi_ch",22).apply();
                retVal=true;
            }else{
                AppResources.sharedPreferences.edit().putInt("st_wi_ch",prevCount).apply();
            }
        }
        return retVal;
    }

    /**
     * Net result of one cycle, income minus outcome plus trends, without adding it to money or
     * investing in startups. It still advances loans and the startup countdown, so each call
     * counts as a cycle.
     */
    public static long calculateCycleRevenues(){
        long income=calculateIncome();
        long outcome=calculateOutcome();
        long trends=calculateTrends();
        updateLoans();
        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return income-outcome+trends;
    }

    /**
     * Counts negative turns in a row for the warning dialog; it is static and not persisted, so it
     * restarts at 0 with the process.
     */
    private static int negetive_iccome_counter;
    public static long calculatePassTurnMoney(){
        long income=calculateIncome();
        long outcome=calculateOutcome();
        long trends=calculateTrends();
        updateLoans();
        // calculateStartups is added to the running total and persisted at once, before the net
        // result is known.
        startups_invested+=AppResources.calculateStartups();
        AppResources.getSharedPrefs().edit().putLong("startups_invested",startups_invested).apply();

        // Income 1000, outcome 1500 and trends 200 give -300, a negative turn.
        long ret= income-outcome+trends;
        if(ret<0){
            negetive_iccome_counter+=1;
            // The warning appears on the 11th negative turn in a row. The reset to -15 then needs
            // 26 more negative turns before it shows again, and any non-negative turn sets the
            // counter back to 0.
            if(negetive_iccome_counter>10){
                showNewMessagesDialog(MyApplication.getCurrentActivity(),"NEGATIVE INCOME","you are losing money!","your company is losing money! sell army units or other assets which cost you money to maintain\nIf you cant overcome the loss consider starting over from options -> reset company");

                negetive_iccome_counter=-15;
            }
        }else{
            negetive_iccome_counter=0;
        }

        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return ret;
    }

    /**
     * Advances each loan that still has actions to return by one step: one action fewer, and
     * getReturnPerAction taken off the remaining sum. Loans with 0 actions left are skipped, so
     * paid-off loans stay unchanged.
     */
    private static void updateLoans(){
        if(loans!=null){
            for(Loan l : loans){
                if(l.getActionsToReturn()>0){
                    long actionsToReturn_n = l.getActionsToReturn()-1;
                    long remainingSumm_n = l.getRemainingSum()-l.getReturnPerAction();
                    l.setActionsToReturn(actionsToReturn_n);
                    l.setRemainingSum(remainingSumm_n);
                    if(l.getActionsToReturn()==0){
                        l.setRemainingSum(remainingSumm_n);
                    }

                    // Only bank numbers 24 to 28 are written back, each under its own
                    // "<n>rem_loan_key" and "<n>rem_actions_key" pair; a loan with any other bank
                    // number advances only in memory. Bank 25 with 4 actions, 1000 remaining and
                    // 250 per action stores 3 and 750.
                    SharedPreferences.Editor edit=AppResources.sharedPreferences.edit();
                    if(l.getBankNum()==24){
                        edit.putLong("24rem_loan_key",remainingSumm_n );
                        edit.putLong("24rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }else if(l.getBankNum()==25){
                        edit.putLong("25rem_loan_key",remainingSumm_n );
                        edit.putLong("25rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }

                    else if(l.getBankNum()==26){
                        edit.putLong("26rem_loan_key",remainingSumm_n );
                        edit.putLong("26rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }
                    else if(l.getBankNum()==27){
                        edit.putLong("27rem_loan_key",remainingSumm_n );
                        edit.putLong("27rem_actions_key",actionsToReturn_n );
                        edit.apply();

                    }
                    else if(l.getBankNum()==28){
                        edit.putLong("28rem_loan_key",remainingSumm_n );
                        edit.putLong("28rem_actions_key",actionsToReturn_n );
                        edit.apply();

                    }

                }
            }
        }
    }


    /**
     * Sum of the transportation and business trend amounts; a category adds 0 when it has no
     * concession or a zero trend.
     */
    public static long calculateTrends(){
        long ret=0;
        ret+=AppResources.calculateTransportationsTrends();
        ret+=AppResources.calculateBusinessTrends();
        return ret;

    }

    /**
     * tType 0 covers passenger and cargo planes, 1 covers passenger and cargo ships, and any other
     * value returns 0. Each unit type adds Utills.calculatePercentInUnits(trend, per-unit income)
     * times its owned count.
     */
    public static long calculateTransportationsTrendsbyType(int tType){
        long ret=0;
        if(tType==0){
            // The flag is tested first, so concessionsTrend is not read when the concession is
            // missing.
            if(AppResources.is_have_air_transportaion_concession && AppResources.concessionsTrend.getAir_transportation()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_passangers_airplane_income)*AppResources.transportaion_passangers_airplane;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_cargo_airolane_income)*AppResources.transportaion_cargo_airolane;
            }
        }else if(tType==1){
            if(AppResources.is_have_sea_concession && AppResources.concessionsTrend.getSea_transportation()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_passangers_ship_income)*AppResources.transportaion_passangers_ship;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_cargo_ship_income)*AppResources.transportaion_cargo_ship;
            }
        }
        return ret;
    }

    /**
     * Adds the same formulas as calculateTransportationsTrendsbyType for types 0 and 1, so a
     * change to one must be mirrored in the other to keep the totals and per-type figures in step.
     */
    public static long calculateTransportationsTrends(){
        long ret=0;
        if(AppResources.is_have_air_transportaion_concession && AppResources.concessionsTrend.getAir_transportation()!=0) {
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_passangers_airplane_income)*AppResources.transportaion_passangers_airplane;
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_cargo_airolane_income)*AppResources.transportaion_cargo_airolane;
        }
        if(AppResources.is_have_sea_concession && AppResources.concessionsTrend.getSea_transportation()!=0) {
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_passangers_ship_income)*AppResources.transportaion_passangers_ship;
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_cargo_ship_income)*AppResources.transportaion_cargo_ship;
        }
        return ret;
    }

    /**
     * Business trend for one concession type: 0 commerce, 1 leisure, 2 real estate, 3 war, 4
     * space, 5 robotics, 6 nuclear, 7 advanced war; any other value returns 0. Each included unit
     * adds Utills.calculatePercentInUnits(trend, per-unit income) times its owned count.
     */
    public static long calculateBusinessTrendsbyType(int businessType){
        long ret=0;

        if(businessType==0){
            if(AppResources.is_have_commerce_concession  && AppResources.concessionsTrend.getCommerce()!=0) {
                // Commerce groups business_wall, clothes shops, supermarkets and fast food, so
                // fast food is counted here and not under leisure.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_wall_income)*AppResources.business_wall;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_clothes_shop_income)*AppResources.business_clothes_shop;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_supermarket_income)*AppResources.business_supermarket;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_fast_food_income)*AppResources.business_fast_food;
            }
        }
        else if(businessType==1){
            if(AppResources.is_have_lesure_concession && AppResources.concessionsTrend.getLeisure()!=0) {
                // Leisure groups pubs, dance clubs, coffee houses, restaurants, movie theatres and
                // bowling.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_pub_income)*AppResources.business_pub;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_danceclub_income)*AppResources.business_danceclub;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_coffehouse_income)*AppResources.business_coffehouse;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_restaurant_income)*AppResources.business_restaurant;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_movie_theatre_income)*AppResources.business_movie_theatre;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_bowling_income)*AppResources.business_bowling;
            }
        }else if(businessType==2){
            if(AppResources.is_have_real_estate_concession && AppResources.concessionsTrend.getReal_estate()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getReal_estate(),AppResources.business_living_building_income)*AppResources.business_living_building;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getReal_estate(),AppResources.business_office_building_income)*AppResources.business_office_building;
            }
        }else if(businessType==3){
            if(AppResources.is_have_war_concession  && AppResources.concessionsTrend.getWar()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getWar(),AppResources.business_tank_income)*AppResources.business_tank;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getWar(),AppResources.business_fighter_jet_income)*AppResources.business_fighter_jet;
            }
        } else if(businessType==4){
            if(AppResources.is_have_space_concession && AppResources.concessionsTrend.getSpace_con()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSpace_con(),AppResources.business_espinoage_satellite_income)*AppResources.business_espinoage_satellite;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSpace_con(),AppResources.business_communication_satellite_income)*AppResources.business_communication_satellite;
            }
        }else if(businessType==5){
            if(AppResources.is_have_robotics_concession && AppResources.concessionsTrend.getRobotics()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getRobotics(),AppResources.business_robot_war_income)*AppResources.business_robot_war;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getRobotics(),AppResources.business_industry_robots_income)*AppResources.business_industry_robots;
            }
        }else if(businessType==6){
            if(AppResources.is_have_nuclear_concession && AppResources.concessionsTrend.getNuclear()!=0) {
                ret += Utills.calculatePercentInUnits(AppResources.concessionsTrend.getNuclear(), AppResources.business_balistic_missiles_income) * AppResources.business_balistic_missiles;
                ret += Utills.calculatePercentInUnits(AppResources.concessionsTrend.getNuclear(), AppResources.business_smart_bombs_income) * AppResources.business_smart_bombs;
            }
        }else if(businessType==7){
            if(AppResources.is_have_advances_war_concession && AppResources.concessionsTrend.getAdvanced_war()!=0) {
                // Advanced war uses the KTZ9000 and ZTZ9600 units, which also have their own caps
                // in getMaxBuyAmountByName.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAdvanced_war(),AppResources.business_KTZ9000_income)*AppResources.business_KTZ9000;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAdvanced_war(),AppResources.business_ZTZ9600_income)*AppResources.business_ZTZ9600;
            }
        }

        // A type with a missing concession or a zero trend adds nothing, so the result is 0 rather
        // than an error.
        return ret;
    }

}
