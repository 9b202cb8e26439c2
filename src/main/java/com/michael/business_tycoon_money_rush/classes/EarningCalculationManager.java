/*
 * Runs the game's timed earning cycles and credits offline earnings through one shared instance.
 * calculatePassedUnitsAndStartTimer reads the last run time from shared preferences and counts the
 * whole cycles that have passed. It credits a capped offline amount, can show a dialog, and then
 * starts a CalculationTimer with the time left in the current cycle. onCalculationFinish credits
 * one cycle of revenue and forwards the event to a single listener. The offline dialog can arm a
 * rewarded video: the bonus is held in video_extra_rev until onRewardedWatched pays it out.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.interfaces.IEarningCalculationListener;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.screens.StartUpActivity;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.tycoons_world.R;

public class EarningCalculationManager implements IEarningCalculationListener, IRewardedListener {

    /**
     * The one running timer; every restart cancels it and replaces it with a new instance.
     */
    CalculationTimer timer;

    /**
     * A single listener slot: addListener overwrites it rather than adding a second listener.
     */
    IEarningCalculationListener listener;
    private static EarningCalculationManager instance;

    /**
     * Bonus set by the offline dialog before a rewarded video is shown; onRewardedWatched credits
     * it but does not reset it.
     */
    private long video_extra_rev = 0;

    /**
     * Preferences key holding the time completeCycle last finished a cycle; it is read when less
     * than one full cycle has passed.
     */
    final String LAST_EARN_TIME_KEY = "lst_ear_tm";

    public final static long TIME_FOR_CALC_BASE_MILLIS = 30 * 1000;
    public final static String LAST_RUN_TIME_KEY = "last_run_time";
    /**
     * Base cap on credited offline cycles; getMaxEarningCycles raises it with the co_ceo level.
     */
    public final static int BASE_MAX_EARNING_CYCLES_WHEN_OFFLINE = 10;

    public EarningCalculationManager() {
    }

    public static EarningCalculationManager getInstance() {
        if (instance == null) {
            instance = new EarningCalculationManager();
        }
        return instance;
    }

    private boolean isInit = false;

    /**
     * Only the first call clears the listener; later calls change nothing.
     */
    public void init(boolean isRestart) {
        if (!isInit) {
            this.listener = null;
            isInit = true;
        }
    }

    public void setExtraRevFromVid(long extraRev){
        video_extra_rev = extraRev;
    }

    public long getEarningCycleLength(){
        return getEarningCalculationLength();
    }


    /**
     * Example with a 60000 ms cycle and 150000 ms passed: cycles is 2 and timeTookForCycles is
     * last_run_time + 120000, so the timer restarts with 60000 - 30000 = 30000 ms left.
     */
    public void calculatePassedUnitsAndStartTimer(boolean showDialog) {
        // Defaulting to the current time makes a missing key count as zero elapsed time, so
        // nothing is credited.
        long last_run_time = AppResources.getSharedPrefs().getLong(LAST_RUN_TIME_KEY, System.currentTimeMillis());
        long passed_millis = System.currentTimeMillis() - last_run_time;
        long cycles = passed_millis / getEarningCalculationLength();

        long remainingMillisForNextCycle = 0;
        if (cycles > 0) {
            long timeTookForCycles = 0;
            if (cycles > getMaxEarningCycles()) {
                getMaxEarningCycles();
                remainingMillisForNextCycle = getEarningCalculationLength();
            } else {
                timeTookForCycles = (last_run_time + (getEarningCalculationLength() * cycles));
                // This is the time left in the next cycle, counted from the end of the last whole
                // cycle.
                remainingMillisForNextCycle = getEarningCalculationLength() - (System.currentTimeMillis() - timeTookForCycles);
            }
        } else {
            // With no full cycle passed, the remaining time is counted from the last completed
            // cycle; a missing key gives a full cycle.
            long lst_ear_time = AppResources.getSharedPrefs().getLong(LAST_EARN_TIME_KEY, System.currentTimeMillis());
            remainingMillisForNextCycle = (lst_ear_time + getEarningCalculationLength()) - System.currentTimeMillis();
        }

        // Offline credit uses a longer period, the cycle length times offline_earnings_cycle_mult.
        // With 60000 ms and a multiplier of 3 the period is 180000 ms, so 150000 ms passed credits
        // nothing.
        cycles = passed_millis / getEarningCalculationTimeForOfflineEarnings();

        if (cycles > 0) {
            long toEarn = 0;
            // The cap keeps the credited amount bounded, for example 16 cycles at co_ceo level 3.
            if (cycles > getMaxEarningCycles()) {
                cycles = getMaxEarningCycles();
            }
            toEarn = cycles * AppResources.calculateCycleRevenues();

            AppResources.addToUser(toEarn, true);

            if(showDialog) {
                showOfflineEarningsDialog(toEarn);
            }
            Log.d(AppResources.TAG, "offline earnings: " + toEarn);
        }

        // By this point cycles holds the capped offline count, not the timer count.
        if (cycles >= 1 && AppResources.shouldCheckStartUps((int) cycles)) {
            AppResources.checkStartUpsWins(1);
        }

        // Cancelling first keeps a second countdown from running alongside the new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CalculationTimer(this, this, remainingMillisForNextCycle, 1000);
        timer.start();
    }


    /**
     * Example: co_ceo level 3 gives 10 + 3 * 2 = 16 cycles; level 0 or a missing key gives 10.
     */
    public long getMaxEarningCycles() {
        int level = AppResources.getSharedPrefs().getInt("co_ceo", 0);
        if (level > 0) {
            return BASE_MAX_EARNING_CYCLES_WHEN_OFFLINE + (level * 2);
        } else {
            return BASE_MAX_EARNING_CYCLES_WHEN_OFFLINE;
        }
    }

    /**
     * Twice one cycle's revenue; a zero or negative revenue returns 0.
     */
    public long getNextCEOLevelExtraEarninigs() {
        long rev = AppResources.calculateCycleRevenues() * 2;
        if (rev > 0) return  rev;
        return 0;
    }

    /**
     * Starts a fresh full-length cycle, unlike calculatePassedUnitsAndStartTimer, which resumes
     * part of a cycle.
     */
    public void recreateTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CalculationTimer(this, this, getEarningCalculationLength(), 1000);
        timer.start();
    }

    /**
     * Cancels the timer but keeps the reference; the next restart cancels it again before
     * replacing it.
     */
    public void stopTimer(){
        if(timer != null){
            timer.cancel();
        }
    }

    /**
     * earning_cycle_length is a comma-separated list of milliseconds indexed by level - 1. With
     * "30000,60000", level 2 gives 60000. A level below 1 falls back to 600000.
     */
    public long getEarningCalculationLength(){
        String time_cycles = RemoteConfigManager.getInstance().getString("earning_cycle_length");
        String[] values = time_cycles.split(",");
        if((AppResources.level - 1) > -1 &&  values != null && values[(AppResources.level - 1)] != null) {
            return Long.valueOf(values[(AppResources.level - 1)]);
        }
        return 600 * 1000;//10 min defualt
    }

    /**
     * The multiplier is parsed as an int, so a non-numeric config value throws
     * NumberFormatException.
     */
    public long getEarningCalculationTimeForOfflineEarnings(){
        return getEarningCalculationLength() * (Integer.parseInt(RemoteConfigManager.getInstance().getString("offline_earnings_cycle_mult")));
    }

    @Override
    public long onCalculationTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onCalculationTick(millisUntilFinished);
        }
        return 0;
    }

    @Override
    public void onCalculatioStartinish() {

    }

    @Override
    public void onCalculationFinish() {
        // Credits one cycle's revenue; the snackbar is skipped while the tutorial is running.
        long income = AppResources.calculateCycleRevenues();
        String s = "";
        if (income > 0) {
            s = "Earning time: +$" + AppResources.formatAsMoney(income) + " EARNED";
        }else {
            s = "Earning time: -$" + AppResources.formatAsMoney(income) + " LOST!";
        }

        if(!MyApplication.is_in_tut){
            AppResources.ShowSnackbarMessage(s, 1000);
        }
        AppResources.addToUser(income, false);

        if (listener != null) {
            listener.onCalculationFinish();
        }
    }

    public void addListener(IEarningCalculationListener listener1) {
        this.listener = listener1;
    }

    public void removeListener() {
        this.listener = null;
    }


    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedWatched() {
        Log.d(AppResources.TAG, "onRewardedWatched video_extra_rev: " + video_extra_rev);
        if(video_extra_rev > 0){
            AppResources.addToUser(video_extra_rev, false);
            AppResources.ShowToast(MyApplication.getCurrentActivity(), "$" + AppResources.formatAsMoney(video_extra_rev) + " earned!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns without showing anything when no activity is current, so the credited amount gets no
     * dialog.
     */
    public void showOfflineEarningsDialog(final long earnings){
        Log.d(AppResources.TAG, "showOfflineEarningsDialog 1");

        if(MyApplication.getCurrentActivity() == null){
            return;
        }

        final Activity activity = MyApplication.getCurrentActivity();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.offline_earnings_dialog);
        DialogUtils.setTransperentDialog(dialog);

        FrameLayout btn_no = (FrameLayout) dialog.findViewById(R.id.flNo);
        TextView tvNo = (TextView) dialog.findViewById(R.id.tvNo);
        FrameLayout btn_yes = (FrameLayout) dialog.findViewById(R.id.flYes);
        TextView tvYes = (TextView) dialog.findViewById(R.id.tvYes);
        ImageView ivYesIcon = (ImageView) dialog.findViewById(R.id.ivYesIcon);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.text);

        tvMessage.setText("$" + AppResources.formatAsMoney(earnings));

        Log.d(AppResources.TAG, "showOfflineEarningsDialog 2");

        if(RemoteConfigManager.getInstance().getString("enable_offline_earnings_vid").equals("1")) {
            // The extra amount is earnings * multiplier - earnings. With a multiplier of 2.5 and
            // earnings of 1000, the video adds 1500.
            final long sum = new Double((Double.parseDouble(RemoteConfigManager.getInstance().getString("offline_earnings_vid_mul")) * earnings) - earnings).longValue();

            if(sum > 0) {
                tvYes.setText("+ $" +  AppResources.formatAsMoney(sum));
                ivYesIcon.setVisibility(View.VISIBLE);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bonus is stored on the singleton before the ad starts, because the
                        // singleton is also the ad's rewarded listener.
                        EarningCalculationManager.getInstance().setExtraRevFromVid(sum);

                        // If no video is ready, the dialog stays open so the player can try again.
                        if (AdsManager.getInstance().isRewardedReady(false)) {
                            AdsManager.getInstance().setRewardedVideoListener(EarningCalculationManager.getInstance());
                            AdsManager.getInstance().showRewardedVideo(false);
                            FireBaseAnalyticsManager.getInstance().logEvent("rv_show_offline_earnings_mul");
                            dialog.dismiss();
                        } else {
                            AppResources.ShowToast(MyApplication.getCurrentActivity(), "No video available please try later",
                                    Toast.LENGTH_SHORT);

                        }
                    }
                });
            }else {

                // When there is no positive bonus, the dialog reduces to a single Confirm button.
                btn_no.setVisibility(View.GONE);
                ivYesIcon.setVisibility(View.GONE);
                tvYes.setText("Confirm");
                tvYes.setCompoundDrawables(null,null,null,null);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }else {

            btn_no.setVisibility(View.GONE);
            ivYesIcon.setVisibility(View.GONE);
            tvYes.setText("Confirm");
            tvYes.setCompoundDrawables(null,null,null,null);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The dialog can only be closed with one of its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Log.d(AppResources.TAG, "showOfflineEarningsDialog 3");

        dialog.show();
    }

    /**
     * Records the cycle time first, then credits the cycle and starts a full-length timer. Startup
     * investment is added only at or above STARTUPS_ALLOWED_LEVEL.
     */
    public void completeCycle(){
        AppResources.getSharedPrefs().edit().putLong(LAST_EARN_TIME_KEY, System.currentTimeMillis()).apply();
        onCalculationFinish();
        recreateTimer();

        if(AppResources.level >= StartUpActivity.STARTUPS_ALLOWED_LEVEL) {
            AppResources.startups_invested += AppResources.calculateStartups();
            AppResources.getSharedPrefs().edit().putLong("startups_invested", AppResources.startups_invested).apply();
        }
    }
}
