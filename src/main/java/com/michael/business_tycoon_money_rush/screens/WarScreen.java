/*
 * An Android activity that shows one war between two countries and lets the player take part in
 * it. It reads a war id from the launching intent, looks the war up through WarsManager, and fills
 * views with both countries' names, flags, scores, company counts and remaining time. Two
 * CountDownTimers run: one shows the time left in the war and, when it ends, hides the donation
 * and target controls; the other counts down the donation cooldown and shows the donate buttons
 * again when it ends. Donations are checked locally in a dialog, deducted from the player's
 * balance and posted through RestHttpClientUsage. The target button asks the server for a company
 * in the rival country and opens AttackActivity with it.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.ForeighWarItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryWar;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.WarDonation;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.interfaces.ICompanyToAttackListener;
import com.michael.business_tycoon_money_rush.interfaces.IDonationListener;
import com.michael.business_tycoon_money_rush.interfaces.IWarListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Implements three listener interfaces so that this one instance can be handed to WarsManager and
 * to RestHttpClientUsage and receive donation results, war updates and attack targets.
 */
public class WarScreen extends Activity implements IDonationListener, IWarListener, ICompanyToAttackListener{
    Context context;
    /**
     * The war on screen. Every view reads through this field, and onWarsDataReceived swaps in the
     * newer object with the same id.
     */
    CountryWar war;

    TextView attacking_country_name;
    TextView attacking_country_points;
    TextView att_country_name;
    TextView att_country_points;
    TextView time_left;
    TextView donation_cooldown;

    ImageView attacking_country_flag;
    ImageView att_country_flag;

    Button donate_money_bt;
    Button donate_gold_bt;
    Button target_bt;

    /**
     * Countdown to the end of the war. It is kept so that a restart can cancel it first and
     * onDestroy can stop it.
     */
    CountDownTimer timer;
    int war_id;

    TextView att_companies_num;
    TextView attacking_companies_num;

    /**
     * Countdown for the donation cooldown. It is kept so that a new cooldown, the end of the war
     * or onDestroy can cancel the running one.
     */
    CountDownTimer donation_timer;
    private final int DONATE_MONEY = 0;
    private final int DONATE_GOLD = 0;
    /**
     * SharedPreferences flag that is set once the intro help dialog has been shown, so the dialog
     * appears only on the first visit.
     */
    private final String WAR_SCREEN_INTRO_KEY = "war_screen_intro_key";
    ForeighWarItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView. The custom title
        // layout can only be installed after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.war_screen);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

        Bundle extras = getIntent().getExtras();
        // Callers must put the war's id under "war_id". If WarsManager does not know that id, the
        // result is null.
        this.war = WarsManager.getInstance().getWarById(extras.getInt("war_id"));
        context = this;
        // finish() only schedules the close, so the rest of onCreate still runs; that is why the
        // steps below test war for null again.
        if (war == null)
            finish();

        // adjust title image and hide irrelevent elements
        FrameLayout fl = (FrameLayout) findViewById(R.id.flTrend);
        // The shared title layout has trend and income elements that this screen does not use, so
        // they are hidden and the title text and icon are replaced.
        fl.setVisibility(View.GONE);
        TextView field = (TextView) findViewById(R.id.field);
        field.setText("WAR ROOM");
        ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setImageResource(R.drawable.war_room_icon);

        TextView income_label = (TextView) findViewById(R.id.income_label);
        income_label.setVisibility(View.GONE);
        TextView income = (TextView) findViewById(R.id.income);
        income.setVisibility(View.GONE);

        attacking_country_name = (TextView) findViewById(R.id.attacking_country_name);
        attacking_country_points = (TextView) findViewById(R.id.attacking_country_points);
        att_country_name = (TextView) findViewById(R.id.att_country_name);
        att_country_points = (TextView) findViewById(R.id.att_country_points);
        time_left = (TextView) findViewById(R.id.time_left);

        attacking_country_flag = (ImageView) findViewById(R.id.attacking_country_flag);
        att_country_flag = (ImageView) findViewById(R.id.att_country_flag);

        attacking_companies_num = (TextView) findViewById(R.id.attacking_companies_num);
        att_companies_num = (TextView) findViewById(R.id.att_companies_num);

        donate_money_bt = (Button) findViewById(R.id.donate_money_bt);
        donate_gold_bt = (Button) findViewById(R.id.donate_gold_bt);
        target_bt = (Button) findViewById(R.id.target_bt);
        donation_cooldown = (TextView) findViewById(R.id.donation_cooldown);

        // Both donate buttons open the same dialog and differ only in the donation type they pass.
        donate_money_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                showDonateDialog(war, WarDonation.TYPE_MONEY);
            }
        });

        donate_gold_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                showDonateDialog(war, WarDonation.TYPE_COINS);
            }
        });

        target_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                try{
                    String country;
                    String attacked_cou = war.attacked_cou;
                    // Targets come from the side the player is not on. If the war's attacked
                    // country equals the player's country, ignoring case, the attacker is chosen;
                    // otherwise the attacked country is. For example, attacked "Spain" with player
                    // "spain" gives attacking_cou. A player on neither side falls to attacked_cou.
                    if (war.attacked_cou.toLowerCase().equals(AppResources.player_country.toLowerCase()))
                        country = war.attacking_cou;
                    else
                        country = attacked_cou;

                    // The activity itself is passed as the receiver of the company that comes
                    // back. A JSONException from building the request is only printed.
                    RestHttpClientUsage.GetCompanyByCountryAndLevel(country, (WarScreen) context);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

        // WarsManager reports the cooldown still left in milliseconds. Above zero means the last
        // donation is still cooling down, so the buttons stay hidden and the countdown resumes
        // from that remainder.
        if (war != null && WarsManager.getInstance().getDonationCoolDown(war.id) > 0){
            long cool_down_remining = WarsManager.getInstance().getDonationCoolDown(war.id);
            donation_cooldown.setVisibility(View.VISIBLE);
            // Shows minutes and seconds within the hour; hours are dropped. For example, 125000 ms
            // gives toMinutes 2 minus 0, then 125 minus 120 seconds, which is "02:05".
            donation_cooldown.setText("donate enabled in " +
                    String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(cool_down_remining) - TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(cool_down_remining)),
                            TimeUnit.MILLISECONDS.toSeconds(cool_down_remining) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(cool_down_remining))));
            DisableDonations();
            startCoolDownTimerUpdate(donation_cooldown, cool_down_remining);
        }
        else{
            donation_cooldown.setVisibility(View.GONE);
        }

        // Starts the war countdown from the war's remaining milliseconds.
        if (war != null)
            startTimeUpdate(time_left, war.time_to_finish);
    }

    /**
     * Builds the dialog on MyApplication.getCurrentActivity(), which onResume sets to this screen.
     * The text and the minimum depend on the type. For any type other than money or coins, the
     * minimum stays 0 and the balance text is not set.
     */
    public void showDonateDialog(CountryWar war, int donation_type){
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.donate_dialog);
        TextView curr_money_TV = (TextView) dialog.findViewById(R.id.curr_money_TV);
        final EditText nameET = (EditText) dialog.findViewById(R.id.nameET);
        long min_donation = 0;

        TextView min_donation_TV = (TextView) dialog.findViewById(R.id.min_donation);

        if (donation_type == WarDonation.TYPE_MONEY)
        {
            curr_money_TV.setText("Current money: $" + AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("money", 0)));
            min_donation_TV.setText("Minimum donation is $" + AppResources.formatAsMoney(WarDonation.min_money_donation));
            min_donation = WarDonation.min_money_donation;
        }
        if (donation_type == WarDonation.TYPE_COINS)
        {
            curr_money_TV.setText("current coins: " + AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("gold_coins", 0)));
            min_donation_TV.setText("Minimum donation is " + WarDonation.min_coins_donation);
            min_donation = WarDonation.min_coins_donation;
        }

        // A copy is needed because the anonymous click listener can only capture an effectively
        // final local.
        final long min = min_donation;
        Button buybt = (Button) dialog.findViewById(R.id.confirm);
        buybt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The checks run in this order: empty input, affordability, minimum, then the
                // maximum for the donation type. Only when all of them pass is the balance reduced
                // and the donation posted. Long.parseLong throws on non-numeric input or on
                // numbers too long for a long; that is caught below and answered with a toast.
                try {
                if (nameET.getText() == null || nameET.getText().toString().isEmpty())
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please enter amount", Toast.LENGTH_SHORT);
                else if (!validateDonationSum(donation_type, Long.parseLong(nameET.getText().toString()), false).isEmpty())
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), validateDonationSum(donation_type, Long.parseLong(nameET.getText().toString()), true), Toast.LENGTH_SHORT);
                else if (Long.parseLong(nameET.getText().toString()) < min)
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Minimum amount for donation is " + min, Toast.LENGTH_SHORT);
                else if (donation_type == WarDonation.TYPE_COINS && Long.parseLong(nameET.getText().toString()) > WarDonation.MAX_COINS_DONATION)
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Max single coins donation is: " + AppResources.formatAsMoney(WarDonation.MAX_COINS_DONATION), Toast.LENGTH_SHORT);
                else if (donation_type == WarDonation.TYPE_MONEY && Long.parseLong(nameET.getText().toString()) > WarDonation.MAX_MONEY_DONATION)
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Max single money donation is: " + AppResources.formatAsMoney(WarDonation.MAX_MONEY_DONATION), Toast.LENGTH_SHORT);
                else{
                    // For coins, Integer.valueOf cannot overflow here, because validateDonationSum
                    // has already rejected any amount above Integer.MAX_VALUE. Money goes in the
                    // first argument of substractUser and coins in the third, the same slots
                    // validateBuyWithCoinsShop uses.
                    if (donation_type == WarDonation.TYPE_COINS)
                        AppResources.substractUser(0, 0, Integer.valueOf(nameET.getText().toString()));
                    else if (donation_type == WarDonation.TYPE_MONEY)
                        AppResources.substractUser(Long.parseLong(nameET.getText().toString()), 0, 0);
                    // The donation is credited to the player's own company and country, and tagged
                    // with the war the dialog was opened for.
                    WarDonation donation = new WarDonation();
                    donation.company_id = AppResources.company_id;
                    donation.company_name = AppResources.company_name;
                    donation.donated_country = AppResources.player_country;
                    donation.donation_sum = Long.valueOf(nameET.getText().toString());
                    donation.donation_type = donation_type;
                    donation.war_id = war.id;

                    // The remaining daily patriotism points are read before posting and sent along
                    // with the donation.
                    int available_points = WarsManager.getInstance().getAvailableDailyPatriotisamPoints();
                    postDonation(donation, available_points);
                    // Only the success path closes the dialog; every failed check leaves it open
                    // so the amount can be corrected.
                    dialog.dismiss();
                }
                } catch (NumberFormatException e) {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please enter a valid amount", Toast.LENGTH_SHORT);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns an empty string when the player can afford the amount, otherwise a message. Coin
     * amounts are cast to int for validateBuyWithCoinsShop, so values beyond Integer.MAX_VALUE are
     * rejected before the cast can wrap.
     */
    private String validateDonationSum(int donation_type, long currency_amount, boolean openCoinsShop)
    {
        if (donation_type == WarDonation.TYPE_COINS)
            return (currency_amount > Integer.MAX_VALUE) ? "Exceeded max coins donation" : AppResources.validateBuyWithCoinsShop(0, 0, (int) currency_amount, false, openCoinsShop);
        else
            return AppResources.validateBuyWithCoinsShop(currency_amount, 0, 0, false, openCoinsShop);
    }

    /**
     * Sends the donation with this activity as the listener for its completion. Any exception is
     * logged and printed, and nothing is shown to the user.
     */
    private void postDonation(WarDonation donation, int available_points)
    {
        try {
            RestHttpClientUsage.PostDonation(donation, this, available_points);
        }catch (Exception e)
        {
            Log.e(AppResources.TAG, "PostDonation failed: " + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // Toasts and dialogs in this class are built on the current activity, so it must point
        // here while the screen is in front.
        MyApplication.setCurrentActivity(this);
        // Registration is paired with unRegisterListenerEvents in onStop. War updates therefore
        // arrive only between onResume and onStop, and each resume does a full repopulate to catch
        // up.
        WarsManager.getInstance().registerListenerEvents(this);

        populateData(false);

        SharedPreferences prefs = AppResources.getSharedPrefs();
        // A missing key reads as false, so the intro is shown on the first visit and the flag is
        // then saved with apply().
        boolean shown_war_screen_intro = prefs.getBoolean(WAR_SCREEN_INTRO_KEY, false);
        if (!shown_war_screen_intro)
        {
            String title = "WAR ROOM!";
            String msg = "Welcome to War Room!\n\nWhen under war with another country, you can help your country efforts by donating money, coins, and attacking companies from the rival country\n\n" +
                    "War winners are decided by the relative efforts made by the country's companies.\n\nWhen winning a war you receive an immediate cash reward, if you lose money is deducted from your balance";

            AppResources.showHelpDailog(MyApplication.getCurrentActivity(), title, msg);
            prefs.edit().putBoolean(WAR_SCREEN_INTRO_KEY, true).apply();
        }
    }
    /**
     * Passing true skips names, flags, the time text and the contributor list, and refreshes only
     * the finished state, scores and company counts. Update callbacks use this so they do not
     * reload flag drawables.
     */
    private void populateData(boolean data_only) {
        if (!data_only){
            fillFlags();
            attacking_country_name.setText(war.attacking_cou);
            att_country_name.setText(war.attacked_cou);
            String timer;

            // one day in milliseconds
            if ((int) (war.time_to_finish / 86400000) > 0) {
                // Fields are not zero-padded. For example, 90061000 ms gives 1 day, 25 minus 24 =
                // 1 hour, 1501 minus 1500 = 1 minute and 90061 minus 90060 = 1 second, shown as "1
                // Day/s 1:1:1". Under a day, the else branch drops the day part.
                timer = TimeUnit.MILLISECONDS.toDays(war.time_to_finish) + " Day/s "
                        + (TimeUnit.MILLISECONDS.toHours(war.time_to_finish) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(war.time_to_finish))) + ":"
                        + (TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(war.time_to_finish))) + ":"
                        + (TimeUnit.MILLISECONDS.toSeconds(war.time_to_finish) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish)));
            } else {
                timer = (TimeUnit.MILLISECONDS.toHours(war.time_to_finish) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(war.time_to_finish))) + ":"
                        + (TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(war.time_to_finish))) + ":"
                        + (TimeUnit.MILLISECONDS.toSeconds(war.time_to_finish) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish)));
            }
            time_left.setText(timer);

            fillContributers();
        }

        // Any nonzero status is treated as finished: donations and targeting are hidden, the
        // cooldown countdown is stopped and the time text is replaced.
        if (war.status != 0){
            DisableDonations();
            if (donation_timer != null)
                donation_timer.cancel();
            target_bt.setVisibility(View.GONE);
            time_left.setText("war finished");
            donation_cooldown.setVisibility(View.GONE);
        }

        // Scores and company counts are refreshed on every call, so war updates show up without
        // rebuilding the rest of the screen.
        att_country_points.setText("" +  AppResources.formatAsMoney(war.attacked_cou_score));
        att_companies_num.setText(war.participating_companies_attacked + " companies");
        attacking_companies_num.setText(war.participating_companies_attacker + " companies");

        attacking_country_points.setText("" + AppResources.formatAsMoney(war.attacking_cou_score));

    }

    private void fillContributers() {

    }

    /**
     * Maps each country name to a code with CountryCodes, lowercases it and looks up a drawable of
     * that name, so code "FR" would look for "fr". getIdentifier returns 0 when there is no such
     * drawable, and general_flag is used instead.
     */
    private void fillFlags()
    {
        CountryCodes cc = new CountryCodes();
        String code = cc.getCode(war.attacking_cou);

        // just see if flag exists locally if not use default
        Resources res = getApplicationContext().getResources();
        int resId = res.getIdentifier(code.toLowerCase(), "drawable",   getApplicationContext().getPackageName());

        if(resId == 0)
            // error finding flag draw error
            attacking_country_flag.setImageResource(R.drawable.general_flag);
        else
            attacking_country_flag.setImageResource(resId);


        code = cc.getCode(war.attacked_cou);
        res = getApplicationContext().getResources();
        resId = res.getIdentifier(code.toLowerCase(), "drawable",   getApplicationContext().getPackageName());

        if(resId == 0)
            // error finding flag draw error
            att_country_flag.setImageResource(R.drawable.general_flag);
        else
            att_country_flag.setImageResource(resId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops war callbacks while the screen is hidden, for example under AttackActivity;
        // onResume registers again.
        WarsManager.getInstance().unRegisterListenerEvents(this);
    }

    @Override
    protected void onDestroy() {
        // Both countdowns are cancelled so that their ticks stop touching this activity's views
        // after it is destroyed.
        if (timer != null)
            timer.cancel();
        if (donation_timer != null)
            donation_timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDonationCompleted(int donation_type, long sum, int available_points) {
        Bundle params = new Bundle();
        params.putInt("type", donation_type);
        params.putLong("sum", sum);
        FireBaseAnalyticsManager.getInstance().logEvent("DonationMade", params);

        WarsManager.getInstance().incrementDailyPatriotisamPoints((int)sum);
        WarsManager.getInstance().patriotisam_points += sum;
        DisableDonations();
        // ten minutes cooldown
        startCoolDownTimerUpdate(donation_cooldown, 10 * 60 * 1000L);
        WarsManager.getInstance().addDonationCoolDown(war.id, System.currentTimeMillis());
        showPatriotisamPointsWon(sum, available_points);

        int donations = AppResources.getSharedPrefs().getInt("war_donation_made", 0);
        AppResources.getSharedPrefs().edit().putInt("war_donation_made", donations + 1).apply();
    }

    /**
     * Only hides the two donate buttons. The cooldown countdown's onFinish shows them again.
     */
    private void DisableDonations() {
        donate_money_bt.setVisibility(View.GONE);
        donate_gold_bt.setVisibility(View.GONE);
    }

    /**
     * Shows the points won when sum is positive and hides the line otherwise. When no daily points
     * remain and nothing was won, the line is shown again with the daily-limit message.
     */
    private void showPatriotisamPointsWon(long sum, int available_points) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.patrio_win);
        TextView amount = (TextView) dialog.findViewById(R.id.points_won);
        if (sum > 0)
           amount.setText(sum + " patriotism points won!");
        else
            amount.setVisibility(View.GONE);

        Button buybt = (Button) dialog.findViewById(R.id.confirm);
        buybt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dialog.dismiss();

            }
        });
        if (available_points <= 0 && sum <= 0){
            amount.setVisibility(View.VISIBLE);
            amount.setText("MAX DAILY PATRIOTISM REACHED");
        }
        dialog.show();
    }

    @Override
    public void onWarsDataReceived(ArrayList<CountryWar> wars) {
        for (CountryWar war : wars)
            if (this.war.id == war.id) {
                this.war = war;
                populateData(true);
            }
    }

    private void startTimeUpdate(TextView time_to_end, long left) {
        // The running countdown is cancelled first so that two timers never write to the same
        // view.
        if (timer != null){
            timer.cancel();
        }
        // onTick formats war.time_to_finish rather than millisUntilFinished. The war's own
        // CountDownTimer (CountryWar.startTimer) updates that value every second, so the shown time
        // still counts down; the end of this timer triggers onFinish.
        timer = new CountDownTimer(left, 1000) {

            public void onTick(long millisUntilFinished) {
                String timer;
                // one day in milliseconds
                if ((int) (war.time_to_finish / 86400000) > 0) {
                    timer = TimeUnit.MILLISECONDS.toDays(war.time_to_finish) + " Day/s "
                            + (TimeUnit.MILLISECONDS.toHours(war.time_to_finish) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(war.time_to_finish))) + ":"
                            + (TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(war.time_to_finish))) + ":"
                            + (TimeUnit.MILLISECONDS.toSeconds(war.time_to_finish) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish)));
                } else {
                    timer = (TimeUnit.MILLISECONDS.toHours(war.time_to_finish) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(war.time_to_finish))) + ":"
                            + (TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(war.time_to_finish))) + ":"
                            + (TimeUnit.MILLISECONDS.toSeconds(war.time_to_finish) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(war.time_to_finish)));
                }
                time_to_end.setText(timer);
            }

            // When the countdown runs out, the screen enters the same finished state that
            // populateData sets for a nonzero status.
            public void onFinish() {
                time_to_end.setText("war finished");
                DisableDonations();
                if (donation_timer != null)
                    donation_timer.cancel();
                donation_cooldown.setVisibility(View.GONE);
                target_bt.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Cancels any running cooldown, makes the text visible and counts down from left. Each tick
     * shows mm:ss of the time remaining, so 600000 ms starts at "10:00". On finish, the donate
     * buttons return and the text hides.
     */
    private void startCoolDownTimerUpdate(final TextView time_to_end, long left) {
        if (donation_timer != null){
            donation_timer.cancel();
        }
        time_to_end.setVisibility(View.VISIBLE);
        donation_timer = new CountDownTimer(left, 1000) {

            public void onTick(long millisUntilFinished) {
                time_to_end.setText("donations enabled in : " +
                        String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                donate_gold_bt.setVisibility(View.VISIBLE);
                donate_money_bt.setVisibility(View.VISIBLE);
                donation_cooldown.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void NewWarsReceivedCompleted(ArrayList<CountryWar> tmp_wars) {

    }

    @Override
    public void OnWarsChanged() {

    }

    @Override
    public void onCompanyToAttackReceived(String company_name, int company_id) {
        AppResources.ShowToast(MyApplication.getCurrentActivity(), "Initiating attack against "+ company_name + " #"
                + company_id, Toast.LENGTH_SHORT);
        Intent attack_activity = new Intent(context, AttackActivity.class);
        attack_activity.putExtra("company_id_str", String.valueOf(company_id));
        attack_activity.putExtra("name", company_name);
        attack_activity.putExtra("is_from_war", true);
        attack_activity.putExtra("war_id", war.id);
        startActivity(attack_activity);
    }
}
