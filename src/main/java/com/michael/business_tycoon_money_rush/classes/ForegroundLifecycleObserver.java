/*
 * Reacts to app-wide lifecycle events. On each resume after the first, it checks the in-memory
 * level against the stored one and kills the process if they disagree. It then restarts the
 * timed-completion timers and fetches, and polls once a second until a non-splash activity is
 * current to credit offline earnings. On pause, timed-completion timers stop and notifications are
 * scheduled. On stop, the earning timer stops, timed completions are written and fetching stops.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.michael.business_tycoon_money_rush.screens.MyCompanyFragment;

public class ForegroundLifecycleObserver implements LifecycleObserver {

    /**
     * Static and true only until the first onAppResumed finishes, so the first resume skips the
     * data check.
     */
    public static boolean isFirstLaunch = true;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onAppCreated(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStarted(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResumed(){
        MyCompanyFragment.onResumeCount = 0;

        if(!isFirstLaunch){

            // If the data does not match, the exit flag is set, the current activity is finished
            // with errors ignored, and the process is ended.
            if(!checkIfDataInvalid()){
                ExitNotifier.getInstance().doExit(true);
                try {
                    MyApplication.getCurrentActivity().finish();
                }catch (Exception e){}
                System.exit(0);
            }

            LocalPushNotificationsManager.getInstance().cancalTimedCompletionsNot();
        }

        TimedCompletionManager.getInstance().init();
        TimedCompletionManager.getInstance().startTimers();
        WarsManager.getInstance().resumeFetch();
        ResolutionsManager.getInstance().resumeFetch();

        startOfflinceEarningsCheck();

        isFirstLaunch = false;
    }

    private boolean checkOfflineEarnings(){
        // Returning false tells the caller to retry later.
        if(MyApplication.getCurrentActivity() == null || MyApplication.getCurrentActivity().getClass().getSimpleName().equals("SplashScreen"))
            return false;

        // The offline-earnings dialog is shown only above level 1.
        if(AppResources.getSharedPrefs().getInt("level", 0) > 1){
            EarningCalculationManager.getInstance().calculatePassedUnitsAndStartTimer(true);
        }else {
            EarningCalculationManager.getInstance().calculatePassedUnitsAndStartTimer(false);
        }

        return true;
    }

    private void startOfflinceEarningsCheck(){
        final Handler handler = new Handler(Looper.getMainLooper());
        // The same Runnable reposts itself every 1000 ms on the main thread until
        // checkOfflineEarnings returns true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isChecked = checkOfflineEarnings();

                if(!isChecked){
                    handler.postDelayed(this, 1000);
                }
            }
        },  1000);
    }

    // Returns true when the in-memory level agrees with the stored one
    private boolean checkIfDataInvalid(){
        if(AppResources.level != 0 &&  AppResources.level >= AppResources.getSharedPrefs().getInt("level", 1))return true;
        else {
            // Example: an in-memory level of 5 against a stored 6, or an in-memory level of 0,
            // logs both levels and the money, then returns false.
            Bundle b = new Bundle();
            b.putInt("level", AppResources.level);
            b.putInt("sp_level", AppResources.getSharedPrefs().getInt("level", 1));
            b.putLong("money", AppResources.getMoney());
            FireBaseAnalyticsManager.getInstance().logEvent("ERROR_ON_RESUME_DATA_MAILFORMED", b);
            return  false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppPaused(){

        TimedCompletionManager.getInstance().setTimersRunningState(false);
        LocalPushNotificationsManager.getInstance().scedualeAllNotifications();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStopped(){
        EarningCalculationManager.getInstance().stopTimer();
        TimedCompletionManager.getInstance().write();
        WarsManager.getInstance().stopFetch();
        ResolutionsManager.getInstance().stopFetch();
    }

}
