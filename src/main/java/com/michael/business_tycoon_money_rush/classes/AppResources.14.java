/*
 * Holds the game's shared static state and helpers for player progress, sound playback, purchase
 * rewards, offensive rank and stock-market pricing. Most methods read static fields or stored
 * values, compute a result and pass it to setValueToShredPrefrences under a string key such as
 * "gold_coins", "money" or "stock_price", where other code reads the same key. Every MediaPlayer
 * that playSound starts goes into the shared sounds list, which stopallSounds later stops and
 * empties. The stock flow runs calculateSharePrice once inside performStockIsuue, then
 * setNewStockPriceSP on each later update to shift a four-day price history.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.michael.tycoons_world.R;
import java.util.ArrayList;

public class AppResources {

    /**
     * Static copies of the player's share count and current share price; calcualteSharesvalue
     * multiplies them, and calculateSharePrice measures its daily change against stock_price.
     */
    public static long shares_amount;
    public static long stock_price;
    public static String player_country;
    public static int stock_market_issue_level;
    public static int prestige_special_team_level;
    /**
     * Net worth in dollars that ChcekStockMarketElgible requires, together with level 5 or more,
     * before it sets the eligibility flag.
     */
    public static int stock_market_min_net_worth_requirement = 30000000;
    public static int attack_points;
    /**
     * Scales the gold-coin reward of every purchase in updateUserDataAfterPurchase; at its default
     * of 1 the package reward is added unchanged.
     */
    public static double inAppMultiplyer = 1;

    /**
     * Maps attack_points onto ranks 1 to 17 and stores the rank under "offensive_rank". The
     * branches test ascending upper bounds, so each one is reached only when the previous bound
     * failed. For example, 120 passes the 100 bound and stops at the 140 bound, giving rank 8.
     * Zero or negative points give rank 1, and anything above 1500 gives rank 17, so every int
     * value stores some rank.
     */
    public static void calculateOffensiveRank(){

        if(attack_points <= 0){
            setValueToShredPrefrences("offensive_rank",1); // lowest

        }else if(attack_points > 0 && attack_points <= 10){
            setValueToShredPrefrences("offensive_rank",2);

        }else if(attack_points > 10 && attack_points <= 20){
            setValueToShredPrefrences("offensive_rank",3);

        }else if(attack_points > 20 && attack_points <= 35){
            setValueToShredPrefrences("offensive_rank",4);

        }else if(attack_points > 35 && attack_points <= 50){
            setValueToShredPrefrences("offensive_rank",5);

        }else if(attack_points > 50 && attack_points <= 75){
            setValueToShredPrefrences("offensive_rank",6);

        }else if(attack_points > 75 && attack_points <= 100){
            setValueToShredPrefrences("offensive_rank",7);

        }else if(attack_points > 100 && attack_points <= 140){
            setValueToShredPrefrences("offensive_rank",8);

        }else if(attack_points > 140 && attack_points <= 200){
            setValueToShredPrefrences("offensive_rank",9);

        }else if(attack_points > 200 && attack_points <= 270){
            setValueToShredPrefrences("offensive_rank",10);

        }else if(attack_points > 270 && attack_points <= 325){
            setValueToShredPrefrences("offensive_rank",11);

        }else if(attack_points > 325 && attack_points <= 370){
            setValueToShredPrefrences("offensive_rank",12);

        }else if(attack_points > 370 && attack_points <= 450){
            setValueToShredPrefrences("offensive_rank",13);

        }else if(attack_points > 450 && attack_points <= 550){
            setValueToShredPrefrences("offensive_rank",14);
        }

        else if(attack_points > 550 && attack_points <= 800){
            setValueToShredPrefrences("offensive_rank",15);
        }

        else if(attack_points > 800 && attack_points <= 1500){
            setValueToShredPrefrences("offensive_rank",16);
        }

        else if(attack_points > 1500){
            setValueToShredPrefrences("offensive_rank",17);
        }

    }

    /**
     * Player switch for sound, checked in playSound together with the device ringer mode.
     */
    public static boolean is_play_sound;
    public static int level;
    /**
     * Key of the sound most recently started by playSound; stopallSounds reads it to leave splash
     * sounds running.
     */
    public static String current_played_sound = "";

    /**
     * Must be assigned before resetSharedPrefrences or setNewStockPriceSP runs, because both use
     * it directly rather than through getSharedPrefs.
     */
    static SharedPreferences sharedPreferences;
    public static String TAG = "NBT";

    public static void resetSharedPrefrences(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously and removes every stored key, so all progress kept in these
        // preferences is lost at once.
        editor.clear().commit();
    }


    /**
     * Credits gold coins for the bought package, plus money for the L_2 to L_10 sale packages,
     * then shows a thank-you toast. Each coin reward is truncated to int after scaling, so a
     * reward of 100 with inAppMultiplyer 1.5 adds 150 coins, and 1.25 on 10 adds 12. A
     * purchase_type that matches no package changes no balance, yet the toast is still shown.
     */
    public static void updateUserDataAfterPurchase(final Context m_context, int purchase_type){

        Log.d(TAG,"updateUserDataAfterPurchase purchase_type: "+purchase_type);

        if(purchase_type == Package.STARTUP_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.STARTUP_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.ENTREPRENEUR_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.ENTREPRENEUR_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.BUSINESS_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.SUPER_TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.SUPER_TYCOON_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.MEGA_TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.MEGA_TYCOON_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.L_2_SALE_PACKAGE){
            // Sale packages add a fixed money reward on top of the scaled coins; the money part is
            // not multiplied by inAppMultiplyer.
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_2_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_2_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_3_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_3_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_3_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_4_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_4_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_4_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_5_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_5_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_5_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_6_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_6_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_6_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_7_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_7_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_7_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_8_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_8_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_8_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_9_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_9_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_9_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_10_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_10_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_10_SALE_PACKAGE_MONEY_REWARD));

        }

        // Counts how many sale packages were bought at the current level under a key built from
        // the static level, so at level 3 the counter is "l3_sale" and goes from 0 to 1 on the
        // first sale purchase.
        if(purchase_type == Package.L_2_SALE_PACKAGE || purchase_type == Package.L_3_SALE_PACKAGE || purchase_type == Package.L_4_SALE_PACKAGE || purchase_type == Package.L_5_SALE_PACKAGE || purchase_type == Package.L_6_SALE_PACKAGE || purchase_type == Package.L_7_SALE_PACKAGE || purchase_type == Package.L_8_SALE_PACKAGE || purchase_type == Package.L_9_SALE_PACKAGE || purchase_type == Package.L_10_SALE_PACKAGE){
            int current_l_sale_stage = getSharedPrefs().getInt("l" + level + "_sale",0);
            getSharedPrefs().edit().putInt("l"+level+"_sale",current_l_sale_stage+1).apply();

        }

        // Toasts must be shown on a thread with a Looper, so the message is posted to the main
        // looper and this method can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShowToast(m_context,"Thanks for your buy! the gold coins have been added to your account",1);

            }
        });

    }

    /**
     * Every player started by playSound is added here; stopallSounds stops and releases the ones
     * still playing, then clears the list.
     */
    static ArrayList<MediaPlayer> sounds;
    /**
     * Starts a one-shot sound for a string key and records that key in current_played_sound.
     * Nothing plays when the device ringer is silent or is_play_sound is false. Any exception
     * during creation or start is caught and printed, so a failed sound never reaches the caller.
     */
    public static void playSound(Context context,String sound){

        AudioManager audio = (AudioManager) MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);

        MediaPlayer mp = null;

        try {

            // plays in normal and vibrate mode
            if(audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT && is_play_sound){

                if(sound.equals("buy")){
                    mp = MediaPlayer.create(context,R.raw.buy);
                    current_played_sound = "buy";
                }

                else if(sound.equals("sell")){
                    mp = MediaPlayer.create(context,R.raw.sell);
                    current_played_sound = "sell";
                }
                else if(sound.equals("screen_slide")){
                    mp = MediaPlayer.create(context,R.raw.tab_swipe);
                    current_played_sound = "screen_slide";
                }
                else if(sound.equals("attack_button")){
                    mp = MediaPlayer.create(context,R.raw.attack_button);
                    current_played_sound = "attack_button";
                }
                else if(sound.equals("pass_time")){
                    mp = MediaPlayer.create(context,R.raw.pass_time);
                    current_played_sound = "pass_time";
                }

                else if(sound.equals("update_panel")){
                    mp = MediaPlayer.create(context,R.raw.update);
                    current_played_sound = "update_panel";
                }

                else if(sound.equals("negetive")){
                    mp = MediaPlayer.create(context,R.raw.negetive_alert);
                    current_played_sound = "negetive";
                }

                else if(sound.equals("buy_sell_panel")){
                    mp = MediaPlayer.create(context,R.raw.buy_sell_panel);
                    current_played_sound = "buy_sell_panel";
                }

                else if(sound.equals("business")){
                    mp = MediaPlayer.create(context,R.raw.buisness_button);
                    current_played_sound = "business";
                }

                else if(sound.equals("transportation")){
                    mp = MediaPlayer.create(context,R.raw.transportation);
                    current_played_sound = "transportation";
                }

                else if(sound.equals("concessions")){
                    mp = MediaPlayer.create(context,R.raw.concessions_button);
                    current_played_sound = "concessions";
                }

                else if(sound.equals("resources")){
                    mp = MediaPlayer.create(context,R.raw.resources_button);
                    current_played_sound = "resources";
                }

                else if(sound.equals("communication")){
                    mp = MediaPlayer.create(context,R.raw.communication_button);
                    current_played_sound = "communication";
                }

                else if(sound.equals("investments")){
                    mp = MediaPlayer.create(context,R.raw.investments_sound);
                    current_played_sound = "investments";
                }

                else if(sound.equals("research")){
                    mp = MediaPlayer.create(context,R.raw.research_button);
                    current_played_sound = "research";
                }

                else if(sound.equals("general_button_click")){
                    mp = MediaPlayer.create(context,R.raw.general_button_click);
                    current_played_sound = "general_button_click";
                }

                else if(sound.equals("world_map_music")){
                    mp = MediaPlayer.create(context,R.raw.world_map_music);
                    current_played_sound = "world_map_music";
                }

                else if(sound.equals("security")){
                    mp = MediaPlayer.create(context,R.raw.security_sound);
                    current_played_sound = "security";
                }

                else if(sound.equals("social")){
                    mp = MediaPlayer.create(context,R.raw.social);
                    current_played_sound = "social";
                }

                else if(sound.equals("start_page")){
                    mp = MediaPlayer.create(context,R.raw.start_page);
                    current_played_sound = "start_page";
                }

                else if(sound.equals("level_up")){
                    mp = MediaPlayer.create(context,R.raw.level_up);
                    current_played_sound = "level_up";
                }

                else if(sound.equals("splash")){
                    mp = MediaPlayer.create(context,R.raw.splash_sound);
                    current_played_sound = "splash";
                }

                else if(sound.equals("splash_2")){
                    mp = MediaPlayer.create(context,R.raw.splash_2);
                    current_played_sound = "splash_2";
                }

                else if(sound.equals("stock_issue_first_time")){
                    mp = MediaPlayer.create(context,R.raw.wall_street_opening_adjusted);
                    current_played_sound = "stock_issue_first_time";
                }

                else if(sound.equals("roulette_wheel")){
                    mp = MediaPlayer.create(context,R.raw.roulette_wheel);
                    current_played_sound = "roulette_wheel";
                }

                // The player is added to the list before start, so stopallSounds can reach it
                // while it is still playing.
                sounds.add(mp);
                mp.start();

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }



    }

    /**
     * Stops and releases every player still playing, then empties the list. If the last sound
     * started was "splash" or "splash_2", the method returns at once and leaves every player
     * untouched, so a splash sound is never cut short.
     */
    public static void stopallSounds(Context context){

        if(current_played_sound.equals("splash") || current_played_sound.equals("splash_2")){
            return;
        }

        if(sounds != null){

            for (MediaPlayer mediaPlayer : sounds){

                // Only players that are still playing are stopped and released; clear below
                // empties the list either way.
                if(mediaPlayer != null && mediaPlayer.isPlaying()){

                    mediaPlayer.stop();;
                    mediaPlayer.release();

                }
            }

            sounds.clear();

        }
    }

    /**
     * Returns the stored country, or the marker "UNDEFINED" while player_country is null.
     */
    public static String getCountry() {

        if(player_country != null)
            return player_country;

        return "UNDEFINED";


    }

    // 	2147483647 int
    public static boolean IsIntegeOverflow(String i) {

        if(Long.valueOf(Long.parseLong(i)) > 2147483647)
            return true;

        return false;

    }

    /**
     * Derives a share price from net worth: one dollar per 10,000,000 of worth, moved up or down
     * at random by up to a third, then reduced by 40 percent. With a worth of 300,000,000 the base
     * is 30, the largest move is 10; a move of +6 gives 36, and 36 minus (long)14.4 gives 22. All
     * steps use integer division or truncation.
     */
    public static long calculateSharePrice(){

        long total_worth =  calculateNetWorth();

        try{
            long price_per_share = total_worth /10000000;
            long max_value_of_precentage_change = price_per_share / 3;
            int precentage_change = randInt(0,(int)max_value_of_precentage_change);
            long rand;

            if(randInt(0,1) == 0){
                // Add
                rand = price_per_share + precentage_change;
            }else{
                // Subtract
                rand = price_per_share - precentage_change;

            }

            rand = rand - (long)((double)rand*0.4);
            // Stores the percentage change from the current static stock_price to the new price
            // before it is returned, so it reflects the previous price rather than the stored one.
            setValueToShredPrefrences("daily_change_in_percent", (long) Utills.calculatePrecentage(rand,stock_price));

            return rand;

        }catch (Exception ex){
            // On any exception the unadjusted base of worth / 10,000,000 is returned, without the
            // random move or the 40 percent cut, and no daily change is stored.
            return total_worth /10000000;
        }
    }

    /**
     * Returns true when any resource mined at the named site has reached Integer.MAX_VALUE, so
     * searching there could add no more. Site names must match exactly, including case as in
     * "Grasberg mine"; an unknown site returns false.
     */
    public static boolean chcekIfReachedResourceLimit(String searchSite){

        if(searchSite.equals("Dead Sea")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Salt") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Orinoco Belt")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Oil") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Escondida Mine")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Aluminum") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Iron") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Copper") >= Integer.MAX_VALUE){
                return true;
            }

        }
        else if(searchSite.equals("Grasberg mine")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Gold") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Silver") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Orapa")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Diamonds") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Gems") >= Integer.MAX_VALUE){
                return true;
            }
        }

        return false;

    }

    /**
     * Gives the lower-case resource wording for a search site, for use in text shown to the
     * player; the site names match those in chcekIfReachedResourceLimit, and any other site falls
     * through to the final return.
     */
    public static String getResourceNameBySerachSite(String searchSite){

        if(searchSite.equals("Dead Sea"))
            return "salt";
        else if(searchSite.equals("Orinoco Belt"))
            return "oil";
        else if(searchSite.equals("Escondida Mine"))
            return "iron aluminum and copper";
        else if(searchSite.equals("Grasberg mine"))
            return "silver and gold";
        else if(searchSite.equals("Orapa"))
            return "diamonds and gems";

        return "";

    }

    /**
     * Only ever sets the eligibility flag to true; when the conditions are not met it writes
     * nothing, so a flag already set stays set. Net worth must be strictly greater than the
     * requirement.
     */
    public static void ChcekStockMarketElgible(){

        // min_net_worth = 30,000,000 dollars
        if(AppResources.calculateNetWorth() > stock_market_min_net_worth_requirement && AppResources.level >= 5){
            AppResources.setValueToShredPrefrences("is_eligible_to_stocks_market",true);

        }

    }

    /**
     * Opens the player's stock listing: stores the first computed price as both stock_price and
     * today_share_price, sets 200,000 shares held and 1,000,000 outstanding, zeroes the buy and
     * sell totals and the three earlier days of history, then allows entry to the market.
     */
    public static void performStockIsuue() {

        //calculate price
        long price = calculateSharePrice();

        setValueToShredPrefrences("stock_price",price);
        setValueToShredPrefrences("shares_amount",200000L);
        setValueToShredPrefrences("shares_amount_outstanding",1000000L);

        setValueToShredPrefrences("sum_shares_buy",0L);
        setValueToShredPrefrences("sum_shares_sold",0L);

        setValueToShredPrefrences("three_days_before_share_price", 0L);
        setValueToShredPrefrences("two_days_before_share_price", 0L);
        setValueToShredPrefrences("one_days_before_share_price", 0L);
        setValueToShredPrefrences("today_share_price", price);

        setValueToShredPrefrences("can_enter_stock_market",true);

    }


    /**
     * Shifts the stored price history by one day and records the new price and the update time.
     * The three old values are read before any write, so each can move one slot back without being
     * overwritten first. For example today 22, one day before 20, two days before 18 and a new
     * price of 25 give 25, 22, 20 and 18. Only stored values change; the static stock_price field
     * is not updated here.
     */
    public static void setNewStockPriceSP(long new_price){

        long today = sharedPreferences.getLong("today_share_price", 0);
        long one_days_before = sharedPreferences.getLong("one_days_before_share_price", 0);
        long two_days_before = sharedPreferences.getLong("two_days_before_share_price", 0);

        setValueToShredPrefrences("stock_price",new_price);
        setValueToShredPrefrences("today_share_price",new_price);
        setValueToShredPrefrences("one_days_before_share_price",today);
        setValueToShredPrefrences("two_days_before_share_price",one_days_before);
        setValueToShredPrefrences("three_days_before_share_price",two_days_before);

        //update time
        setValueToShredPrefrences("LAST_TIME_STOCKS_UPDATED",System.currentTimeMillis());

    }

    /**
     * Returns the static copy, which can differ from the stored "stock_price" until the caller
     * refreshes it.
     */
    public static long getSharePrice(){

        return stock_price;
    }

    /**
     * Value of the player's holding, for example 200,000 shares at 22 gives 4,400,000.
     */
    public static long calcualteSharesvalue(){

        return (long) (shares_amount*stock_price);
    }

    public static int getStockMarketIssueLevel() {
        return stock_market_issue_level;
    }


    /**
     * Gives one prestige point for each full 25,000,000 invested in either of the two named
     * buildings, so 60,000,000 gives 2. Any other building name gives 0.
     */
    public static long getPrestigePoints(long investment,String buildingName) {

        if (buildingName.equals("Kennedy space center")) {
            return (investment / 25000000);

        } else if (buildingName.equals("Shouldice hospital")) {
            return (investment / 25000000);

        }

        return 0;
    }

    /**
     * Minimum investment accepted for each named building; any other name returns 0.
     */
    public static long getMinInvestMoney(String buildingName) {

        if (buildingName.equals("Kennedy space center")) {
            return 100000000;

        } else if (buildingName.equals("Shouldice hospital")) {
            return 50000000;

        }

        return 0;

    }

    /**
     * Success chance in percent for team levels 1 to 5, rising from 15 to 40; any other level,
     * including 0, gives 0.
     */
    public static int getPrestigeSiteSuccessChance() {

        switch (prestige_special_team_level) {

            case 1:
                return 15;
            case 2:
                return 20;
            case 3:
                return 27;
            case 4:
                return 32;
            case 5:
                return 40;


        }

        return 0;

    }

}
