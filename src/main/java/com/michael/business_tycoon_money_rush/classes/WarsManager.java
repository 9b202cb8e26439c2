/*
 * Polls the game server for country wars on a repeating Handler timer, keeps the latest list in a
 * singleton, and settles finished wars the player has not yet acknowledged. init, which needs
 * level 6, loads the win and lose percentage ranges from remote config and starts the timer. Each
 * tick requests wars, and onWarsDataReceived reorders them, compares finished ones with the
 * acknowledged id kept in shared preferences, and calls onWarFinished, which rolls a percentage
 * and shows a blocking result dialog that adds or removes that share of the player's money. It
 * also tracks daily patriotism points, per-company donation cool-downs stored in one preference
 * string, and throttled country data requests.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.ICountryDataListener;
import com.michael.business_tycoon_money_rush.interfaces.IWarListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;

public class WarsManager implements IWarListener, ICountryDataListener
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static WarsManager warsManager;
    public static final String MAX_ACK_WAR_KEY = "max_ack_war_key";
    public static final String WARS_DONATIONS_COOL_DOWN_KEY = "wars_donations_cool_down_key";
    public static final String FIRST_WARS_FETCH_KEY = "first_wars_fetch_key";
    private static final String DAILY_PATRIOTISAM_KEY = "daily_patriotisam";
    public static final long INTERVAL_FOR_DONATION_COOL_DOWN = 10 * 60 * 1000;//10 minutes
    /**
     * Highest war id already settled or acknowledged, mirrored in preferences under
     * MAX_ACK_WAR_KEY so a finished war is not settled twice across restarts.
     */
    public static int max_ack_war;
    public static long last_fetched_time;

    public static final long FETCH_INTEVAL = 90 * 1000;//1.5 minutes
    public static final long DELAY_FOR_WAR_CHECK = 10 * 1000;//10 seconds
    public static final int LEVEL_FOR_WARS = 6;
    private final String WAR_KEY = "wars";

    private ArrayList<CountryWar> wars;
    Handler fetchWarsHandler;
    private ArrayList<IWarListener> listeners;
    /**
     * shouldFetch only gates the network request inside timerRunnable; the timer keeps
     * rescheduling itself while it is false.
     */
    private static boolean fetchStarted,shouldFetch;
    public static boolean is_init;
    private ICountryDataListener countryDataListener;
    public static CountryData countryData;
    /**
     * Time of the last non-null country data reply; getcountryData compares it with
     * COUNTRY_DATA_FETCH_TIME to throttle requests.
     */
    private static long last_country_data_fetch_time;
    private final long COUNTRY_DATA_FETCH_TIME = 1*60*1000;//1 minute
    /**
     * Defaults used until init replaces them with remote config values; onWarFinished draws a
     * percentage from min inclusive up to max exclusive.
     */
    private int WAR_LOSE_MIN_PERCENT = 2,WAR_LOSE_MAX_PERCENT = 4;
    private int WAR_WIN_MIN_PERCENT = 1,WAR_WIN_MAX_PERCENT = 4;
    public static String WARS_WINS_KEY = "wars_win_val";
    private static final int MAX_DAILY_PATRIOTISAM = 1000;
    public static final String DAILY_PATRIOTISAM_POINTS = "DAILY_PATRIOTISAM_POINTS";
    private final String LAST_PATRIOTISAM_REPLENISH_TIME_KEY = "last_patriotisam_replenish_time_key";
    public int patriotisam_points = 0;
    public boolean is_wars_fetched = false;

    public void setCountryDataListener(ICountryDataListener countryDataListener) {
        this.countryDataListener = countryDataListener;
    }

    public void removeCountryDataListener()
    {
        countryDataListener = null;
    }

    public static WarsManager getInstance()
    {
        if(warsManager == null)
            warsManager = new WarsManager();

        return warsManager;
    }

    private WarsManager()
    {
        wars = new ArrayList<>();
        countryData = new CountryData();

        long time_dif = AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.getSharedPrefs().getLong(LAST_PATRIOTISAM_REPLENISH_TIME_KEY,0),2);

        // reset the daily patriotism points once the replenish time from remote config has passed
        if(time_dif >= Integer.parseInt(RemoteConfigManager.getInstance().getString("patrio_points_replanish_time")))
        {
            AppResources.getSharedPrefs().edit().putInt(DAILY_PATRIOTISAM_KEY,0).apply();
            // Storing the reset time starts a new period, so the next reset waits for another full
            // replenish interval.
            AppResources.getSharedPrefs().edit().putLong(LAST_PATRIOTISAM_REPLENISH_TIME_KEY,System.currentTimeMillis()).apply();
        }
    }

    /**
     * Removing the pending callback ends the self-rescheduling timer, and clearing shouldFetch
     * keeps any tick that still runs from sending a request.
     */
    public void stopFetch()
    {
        shouldFetch = false;

        if(fetchWarsHandler != null)
            fetchWarsHandler.removeCallbacks(timerRunnable);
    }

    /**
     * The first tick comes after 10 seconds; later ticks are rescheduled by the runnable itself
     * every 90 seconds. Setting is_init here is what keeps init from running again.
     */
    public void startFetch()
    {
        is_init = true;

        if(fetchWarsHandler == null)
            fetchWarsHandler = new Handler();

        fetchWarsHandler.postDelayed(timerRunnable,DELAY_FOR_WAR_CHECK);
        fetchStarted = true;

        shouldFetch = true;
    }

    /**
     * Does nothing until init or startFetch has created the handler, and the restart waits a full
     * 90-second interval rather than the 10-second first delay.
     */
    public void resumeFetch()
    {
        if(AppResources.level < LEVEL_FOR_WARS)
            return;

        if(fetchWarsHandler != null) {
            fetchWarsHandler.postDelayed(timerRunnable, FETCH_INTEVAL);
            fetchStarted = true;

            shouldFetch = true;
        }
    }

    /**
     * Below level 6 nothing is loaded and polling does not start, so a later call is needed after
     * levelling up; once startFetch sets is_init, further calls do nothing.
     */
    public void init()
    {
        if(AppResources.level < LEVEL_FOR_WARS)
            return;

        if(!is_init)
        {
            WAR_LOSE_MIN_PERCENT = Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.WAR_LOSE_MIN_PERCENT));
            WAR_LOSE_MAX_PERCENT = Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.WAR_LOSE_MAX_PERCENT));

            WAR_WIN_MIN_PERCENT = Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.WAR_WIN_MIN_PERCENT));
            WAR_WIN_MAX_PERCENT = Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.WAR_WIN_MAX_PERCENT));

            fetchWarsHandler = new Handler();
            this.startFetch();
        }

    }

    /**
     * Reloads max_ack_war from preferences before the request, so the reply handler
     * onWarsDataReceived compares against the stored value.
     */
    private void getWarsByCountry()
    {
        try {
            max_ack_war = AppResources.getSharedPrefs().getInt(MAX_ACK_WAR_KEY,0);
            RestHttpClientUsage.GetWarsByCountry(this);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reposts itself on every run, even when shouldFetch is false, so only stopFetch ends the
     * loop.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run()
        {
            if(shouldFetch)
                getWarsByCountry();

            fetchWarsHandler.postDelayed(this, FETCH_INTEVAL);
        }
    };

    private void setNoWars()
    {
    }

    /**
     * Adds with no cap; getPatriotisamPointsWithMaxRestriction is what computes an amount that
     * stays within the daily maximum.
     */
    public void incrementDailyPatriotisamPoints(int points)
    {
        int current_points = AppResources.getSharedPrefs().getInt(DAILY_PATRIOTISAM_KEY,0);

        AppResources.getSharedPrefs().edit().putInt(DAILY_PATRIOTISAM_KEY,current_points+points).apply();
    }

    /**
     * Trims a request to what fits under 1000 for the period: with 950 already earned a request
     * for 100 returns 50, while a request for 30 returns 30 unchanged.
     */
    public int getPatriotisamPointsWithMaxRestriction(int points)
    {
        int current_points = AppResources.getSharedPrefs().getInt(DAILY_PATRIOTISAM_KEY,0);

        if((current_points + points) > MAX_DAILY_PATRIOTISAM)
            return MAX_DAILY_PATRIOTISAM - current_points;

        return points;
    }

    /**
     * Remaining allowance for the period, for example 1000 minus 400 earned gives 600.
     */
    public int getAvailableDailyPatriotisamPoints()
    {
        int current_points = AppResources.getSharedPrefs().getInt(DAILY_PATRIOTISAM_KEY,0);

        return MAX_DAILY_PATRIOTISAM - current_points;
    }

    @Override
    public void NewWarsReceivedCompleted(ArrayList<CountryWar> wars) {

    }

    @Override
    public void OnWarsChanged() {

    }

    /**
     * Returns the live list, which onWarsDataReceived clears and refills on each reply.
     */
    public ArrayList<CountryWar> getWars() {
        return wars;
    }

    /**
     * Builds a new list holding only wars with status 0, the value this class treats as ongoing.
     */
    public ArrayList<CountryWar> getOngoingWars()
    {
        ArrayList<CountryWar> o_wars = new ArrayList<>();

        if(wars != null) {
            for (CountryWar warE : wars) {
                if (warE.status == 0)
                    o_wars.add(warE);
            }
        }
        return o_wars;
    }

    /**
     * Only raises the stored id, so acknowledging the same or an older war again changes nothing.
     */
    public void AckWar(int war_id)
    {
        if(war_id > max_ack_war) {
            max_ack_war = war_id;
            AppResources.getSharedPrefs().edit().putInt(MAX_ACK_WAR_KEY,max_ack_war).apply();
        }
    }


    /**
     * Ongoing wars (status 0) are inserted at the front and get their timers started, while
     * finished ones are appended, so a reply of A ongoing, B finished, C ongoing becomes C, A, B.
     */
    @Override
    public void onWarsDataReceived(ArrayList<CountryWar> w)
    {
        if(wars == null)
            wars = new ArrayList<>();

        wars.clear();

        for(CountryWar warE : w)
        {
            if(warE.status == 0)
            {
                wars.add(0,warE);
                warE.startTimer();
            }
            else wars.add(warE);
        }

        // On the very first fetch, finished wars are only acknowledged up to the highest finished
        // id, so no result dialogs appear for wars already over at that point.
        if(AppResources.getSharedPrefs().getBoolean(FIRST_WARS_FETCH_KEY,true)) {

            int max_id = 0;

            for(CountryWar warE : wars)
            {
                if(warE.id > max_id && warE.status != 0)
                    max_id = warE.id;
            }

            AckWar(max_id);

            AppResources.getSharedPrefs().edit().putBoolean(FIRST_WARS_FETCH_KEY, false).apply();
        }
        else
        {
            // On later fetches each finished war newer than the acknowledged id is settled;
            // onWarFinished acknowledges it, so the next reply does not settle it again.
            for(CountryWar warE : wars)
            {
                if(warE.id > max_ack_war && warE.status != 0)
                {
                    onWarFinished(warE);
                }
            }
        }

        // Listeners receive the same list object held in wars, not a copy.
        if(listeners != null) {
            for (IWarListener listener : listeners) {
                if (listener != null) {
                    listener.onWarsDataReceived(wars);
                }
            }
        }
    }

    /**
     * Duplicates are not checked, so a listener registered twice is notified twice.
     */
    public void registerListenerEvents(IWarListener listener) {
        if (listeners == null)
            listeners = new ArrayList<>();

        listeners.add(listener);
    }

    /**
     * Removes one registration of the listener; a null listener is ignored.
     */
    public void unRegisterListenerEvents(IWarListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Country names are compared ignoring case. player_won is true only when the player's country
     * is on the higher-scoring side, so draws, defeats and wars the player's country was not in
     * all count as not won.
     */
    public void onWarFinished(CountryWar war)
    {
        boolean is_draw = false;
        boolean attack_won = false;
        boolean player_won = false;
        Random rand = new Random();
        int percent_change = 0;

        if (war.attacking_cou_score == war.attacked_cou_score) {
            //no one won, draw
            is_draw = true;
        } else if (war.attacking_cou_score > war.attacked_cou_score) {
            //attacker won
            if (AppResources.player_country.toLowerCase().equals(war.attacking_cou.toLowerCase())) {
                //player won
                player_won = true;
            }

            attack_won = true;

        } else {
            //defender won

            if (AppResources.player_country.toLowerCase().equals(war.attacked_cou.toLowerCase())) {
                //player won
                player_won = true;
            }

        }

        // With win min 1 and max 4, nextInt(3) gives 0 to 2, so the change is 1 to 3 percent. A
        // draw also rolls from the lose range, but the dialog then moves no money.
        if (player_won) {
            percent_change = (rand.nextInt(WAR_WIN_MAX_PERCENT - WAR_WIN_MIN_PERCENT)) + WAR_WIN_MIN_PERCENT;
        } else
        {
            percent_change = (rand.nextInt(WAR_LOSE_MAX_PERCENT-WAR_LOSE_MIN_PERCENT)) + WAR_LOSE_MIN_PERCENT;
        }
        AckWar(war.id);

        // The running win count is kept in preferences under WARS_WINS_KEY.
        if (player_won) {
            int wins = AppResources.getSharedPrefs().getInt(WARS_WINS_KEY, 0);
            AppResources.getSharedPrefs().edit().putInt(WARS_WINS_KEY, wins + 1).apply();
        }

        showWarOverDialog(war,percent_change,player_won,attack_won,is_draw);
    }

    /**
     * Shown over the current activity; back presses and outside touches cannot cancel it, so only
     * the confirm button closes it.
     */
    public void showWarOverDialog(CountryWar war,int percent,boolean player_won,boolean attack_won,boolean is_draw)
    {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.war_result_dialog);

        TextView company_name = dialog.findViewById(R.id.company_name);

        TextView attacker_name = dialog.findViewById(R.id.attacking_country_name);
        TextView attacker_points = dialog.findViewById(R.id.attacking_country_points);
        ImageView attacker_flag = dialog.findViewById(R.id.attacking_country_flag);
        TextView attacker_companies_num = dialog.findViewById(R.id.attacking_companies_num);

        TextView defender_name = dialog.findViewById(R.id.att_country_name);
        TextView defender_points = dialog.findViewById(R.id.att_country_points);
        ImageView defender_flag = dialog.findViewById(R.id.att_country_flag);
        TextView defender_companies_num = dialog.findViewById(R.id.att_companies_num);

        TextView result_header = dialog.findViewById(R.id.result_str);

        TextView money_change = dialog.findViewById(R.id.text);

        Button confirm_btn = dialog.findViewById(R.id.confirm);

        attacker_name.setText(war.attacking_cou);
        attacker_points.setText(war.attacking_cou_score + " points");
        attacker_companies_num.setText(war.participating_companies_attacker + " companies");

        defender_name.setText(war.attacked_cou);
        defender_points.setText(war.attacked_cou_score + " points");
        defender_companies_num.setText(war.participating_companies_attacked + " companies");

        setCountriesFlags(war, attacker_flag, defender_flag);

        if (is_draw) {
            result_header.setText("WAR ENDS WITH A DRAW!");
        } else if (attack_won) {
            result_header.setText(war.attacking_cou + " won the war!");
        } else {
            result_header.setText(war.attacked_cou + " won the war!");
        }
        // Blinks the result header until the dialog closes.
        flashAnimation(result_header);

        if(!is_draw) {
            // The share comes from the stored money balance through long integer division, so 3
            // percent of 1,234 is 3702 / 100 = 37. A win adds it and any other non-draw result
            // subtracts it.
            long a = Utills.calculatePercentInUnits(percent,AppResources.getSharedPrefs().getLong("money",0));

            if (player_won)
                AppResources.addToUser(a,false);
            else AppResources.substractUser(a,0,0);

            if (player_won) {
                money_change.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.green_apple));
                money_change.setText("$" + AppResources.formatAsMoney(a) + " WON!");
            } else {
                money_change.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                money_change.setText("$" + AppResources.formatAsMoney(a) + " LOST!");
            }
        }else
        {
            money_change.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
            money_change.setText("NO CASH CHANGE");
        }


        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // AckWar ignores ids not above max_ack_war, so this repeat after onWarFinished has no
        // effect.
        AckWar(war.id);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Fades alpha from 0 to 1 over 500 ms and back again, repeating with no end.
     */
    private void flashAnimation(TextView s){
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        s.startAnimation(anim);
    }

    /**
     * Looks up a drawable named after the lower-case country code; getIdentifier returns 0 when
     * none exists, which selects the generic flag.
     */
    private void setCountriesFlags(CountryWar war, ImageView att_flag, ImageView def_flag)
    {
        String code = new CountryCodes().getCode(war.attacking_cou);
        int flag_id = MyApplication.getAppContext().getResources().getIdentifier(code.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());

        if(flag_id == 0)
            att_flag.setImageResource(R.drawable.general_flag);
        else
            att_flag.setImageResource(flag_id);

        code = new CountryCodes().getCode(war.attacked_cou);
        flag_id = MyApplication.getAppContext().getResources().getIdentifier(code.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());

        if(flag_id == 0)
            def_flag.setImageResource(R.drawable.general_flag);
        else
            def_flag.setImageResource(flag_id);
    }

    /**
     * Linear search that returns the first war with the id, or null when the list is missing or
     * has no match.
     */
    public CountryWar getWarById(int id)
    {
        if(wars == null)
            return null;

        for (CountryWar warE : wars)
        {
            if(warE.id == id)
                return warE;
        }
        return null;
    }

    /**
     * Appends an entry of the form id||time followed by a comma; older entries for the same
     * company stay in the string.
     */
    public void addDonationCoolDown(int company_id,long time)
    {
        String companies_donations_cd = AppResources.getSharedPrefs().getString(WARS_DONATIONS_COOL_DOWN_KEY,"");

        companies_donations_cd += company_id + "||" + time + ",";

        AppResources.getSharedPrefs().edit().putString(WARS_DONATIONS_COOL_DOWN_KEY,companies_donations_cd).apply();
    }

    /**
     * Returns milliseconds left: stored time plus 10 minutes minus now, so a donation at t checked
     * at t plus 4 minutes gives 360000; after expiry the value goes negative. The earliest entry
     * for the company decides the result, and a company with no entry gets 0.
     */
    public long getDonationCoolDown(int company_id)
    {
        String companies_donations_cd = AppResources.getSharedPrefs().getString(WARS_DONATIONS_COOL_DOWN_KEY,"");

        if(companies_donations_cd.endsWith(","))
            companies_donations_cd = companies_donations_cd.substring(0,companies_donations_cd.length() -1);

        String[] entries = companies_donations_cd.split(",");

        if(entries.length > 0)
        {
            for(String entry : entries)
            {
                // An empty preference splits into one empty entry, which ends the search with 0.
                if(entry.isEmpty())
                    return 0;

                int inner_company_id = Integer.parseInt(entry.substring(0,entry.indexOf("||")));

                if(inner_company_id == company_id)
                {
                    long remain_cd = Long.parseLong(entry.substring(entry.indexOf("||")+2,entry.length())) + INTERVAL_FOR_DONATION_COOL_DOWN - System.currentTimeMillis();

                    return remain_cd;
                }
            }
        }

        return 0;
    }

    /**
     * Requests at most once a minute after the last successful reply; since the timestamp is set
     * only when data arrives, a failed request does not delay the next one.
     */
    public void getcountryData()
    {
        if(System.currentTimeMillis() > last_country_data_fetch_time + COUNTRY_DATA_FETCH_TIME)
        {
            try
            {
                RestHttpClientUsage.getCountryData(MyApplication.getCurrentActivity(),AppResources.getCountry(),this);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null reply keeps the previous countryData and leaves the throttle time unchanged.
     */
    @Override
    public void onCountryDataReceived(CountryData c)
    {
        if(c != null) {
            countryData = c;
            last_country_data_fetch_time = System.currentTimeMillis();

            if(countryDataListener != null)
                countryDataListener.onCountryDataReceived(c);
        }
    }
}
