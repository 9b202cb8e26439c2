/*
 * Shows a splash screen, runs a one-time Play install-referrer lookup on a background thread, then
 * routes to the next screen. onCreate starts the referrer check, sets up AppResources and records
 * three boolean flags from the launching intent. When the "onboard" preference is true or missing,
 * it opens OnBoard1 at once. Otherwise it spins an image and, after SPLASH_DISPLAY_TIME, opens
 * GoogleMaps or HomeActivity with the flags forwarded. The referrer lookup saves the utm_source
 * value to shared preferences and sets a private flag after a successful read so later launches
 * skip it. onDestroy cancels the pending delayed launch and shuts down the executor.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashScreen extends Activity {

    /**
     * Copied from the launching intent's extras in onCreate and forwarded as extras to the screen
     * opened after the delay.
     */
    boolean onBoardReward = false;
    boolean attackNot = false;
    boolean re_engagement_day_3 = false;


    /**
     * Milliseconds before the delayed Runnable leaves the splash screen.
     */
    private static final int SPLASH_DISPLAY_TIME = 5000;


    /*
     * Clients should wait until !prefs.getBoolean(prefKey, false). Then, call
     * InstallReferrerClient.newBuilder(context).build() and start the connection.
     *
     */

    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Created with the constructing thread's looper, the main thread for an activity, so the
     * delayed Runnable runs on the UI thread.
     */
    private final Handler splashHandler = new Handler();

    /**
     * Same key that is written out literally in checkInstallReferrer and in the success path
     * below.
     */
    private final String prefKey = "checkedInstallReferrer";



    /**
     * Returns at once once the flag is set. getPreferences is private to this activity and
     * separate from AppResources.getSharedPrefs(). The client is built here, and the connection is
     * started on the single background thread.
     */
    void checkInstallReferrer() {
        if (getPreferences(MODE_PRIVATE).getBoolean("checkedInstallReferrer", false)) {
            return;
        }

        // Should be deferred until you've determined that the app is not about to finish.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getInstallReferrerFromClient(referrerClient);
            }
        });
    }

    /**
     * The listener receives one response code; only OK reads the referrer, and only a successful
     * read sets the done flag.
     */
    void getInstallReferrerFromClient(final InstallReferrerClient referrerClient) {
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.d(AppResources.TAG,"onInstallReferrerSetupFinished responseCode: "+responseCode);
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        ReferrerDetails response =null;
                        try {
                            response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();

                            Log.d(AppResources.TAG,"referrerUrl: " + referrerUrl);

                            if(referrerUrl != null && referrerUrl.contains("utm_source=")){
                                // 11 is the length of "utm_source=", so utms starts right after
                                // the equals sign. For example, "utm_source=abc&utm_medium=x"
                                // gives utms "abc&utm_medium=x", utm_end 3 and source "abc".
                                int utm_indx = referrerUrl.indexOf("utm_source=");
                                String utms = referrerUrl.substring(utm_indx + 11);
                                // utm_source may be the last parameter
                                int utm_end = utms.indexOf("&");
                                if(utm_end < 0){
                                    utm_end = utms.length();
                                }
                                // An empty value, as in "utm_source=&x=1", gives utm_end 0 and
                                // nothing is stored.
                                if(utm_end > 0){
                                    String utm_sourece = utms.substring(0,utm_end);
                                    // The raw text is stored as it appears, without URL decoding.
                                    AppResources.getSharedPrefs().edit().putString("ref_install_utm_source",utm_sourece).apply();
                                    // One specific source value also logs a dedicated analytics
                                    // event; any exception from logging is swallowed so the
                                    // referrer handling goes on.
                                    if(utm_sourece.equals("LootBoy")){
                                        Log.d(AppResources.TAG,"UTM is LootBoy");
                                        try {
                                            FireBaseAnalyticsManager.getInstance().logEvent("LootBoyInstall");
                                        }
                                        catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // On RemoteException the flag is not set, so the check runs again
                            // on the next launch.
                            referrerClient.endConnection();
                            return;
                        }




                        // Reached only after a successful read, whether or not a utm_source was
                        // present, so later launches skip the lookup.
                        getPreferences(MODE_PRIVATE).edit().putBoolean("checkedInstallReferrer", true).apply();

                        // IMPORTANT: Don't forget to end the connection! Otherwise you may leak it.
                        referrerClient.endConnection();
                        break;
                    // For this code and SERVICE_UNAVAILABLE the flag stays unset, so the lookup is
                    // tried again on the next launch.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
            }
            @Override
            public void onInstallReferrerServiceDisconnected() {}
        });
    }


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The no-title feature must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash);

        checkInstallReferrer();

        // Constructed before the AppResources static calls that follow; the instance itself is not
        // kept.
        new AppResources(this);

        RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        final ImageView circle = (ImageView) findViewById(R.id.circle);
        TextView sk = (TextView) findViewById(R.id.loading);

        // Each flag is true only when the extras bundle exists and holds that key as true; a
        // missing bundle or key leaves it false.
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("onboard")){
            onBoardReward = true;
            Log.d(AppResources.TAG,"POOP onBoardReward!");
        }

        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("attackNot")){
            attackNot = true;
        }

        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("re_engagement_day_3")){
            re_engagement_day_3 = true;
        }


        // The "onboard" preference defaults to true, so a first launch with nothing stored goes
        // straight to OnBoard1 with no animation, sound or delay.
        if(!AppResources.getSharedPrefs().getBoolean("onboard",true)){
            // -3600 degrees is ten counter-clockwise turns per 1500 ms run. A repeat count of 8
            // gives 9 runs, or 13.5 s, so the image is still spinning when the 5 s launch clears
            // it.
            RotateAnimation anim = new RotateAnimation(0f, -3600f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1500);
            anim.setRepeatCount(8);
            circle.startAnimation(anim);

            AppResources.playSound(this,"splash_2");
            // Posted through splashHandler so onDestroy can cancel it; leaving the screen before
            // the delay ends means nothing is launched.
            splashHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    //stop current background loading
                    circle.clearAnimation();

                    Intent mainIntent = null;
                    // Go to company selection if no company was chosen yet, otherwise to the home screen
                    if(!AppResources.is_company_chosen){
                        mainIntent = new Intent(SplashScreen.this, GoogleMaps.class);
                    }else{
                        mainIntent = new Intent(SplashScreen.this, HomeActivity.class);
                    }

                    if(onBoardReward){
                        Log.d(AppResources.TAG,"SplashScreen onBoardReward");
                        mainIntent.putExtra("onboard",true);
                    }

                    if(attackNot){
                        Log.d(AppResources.TAG,"SplashScreen attackNot");
                        mainIntent.putExtra("attackNot",true);
                    }

                    if(re_engagement_day_3){
                        Log.d(AppResources.TAG,"SplashScreen re_engagement_day_3");
                        mainIntent.putExtra("re_engagement_day_3",true);
                    }


                    SplashScreen.this.startActivity(mainIntent);
                    SplashScreen.this.finish();
                    // Called right after startActivity and finish so the fade animations replace
                    // the default transition.
                    overridePendingTransition(R.animator.activityfadein, R.animator.splashfadeout);
                }
            }, SPLASH_DISPLAY_TIME);
        }else{
            // The application context only names the target class; startActivity runs on this
            // activity, which is then finished.
            Intent mainIntent = new Intent(MyApplication.getAppContext(), OnBoard1.class);
            startActivity(mainIntent);
            finish();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy()
    {
        // A null token removes every pending Runnable, including the delayed launch. shutdown lets
        // an already queued referrer task finish but accepts no new ones.
        splashHandler.removeCallbacksAndMessages(null);
        ((ExecutorService) backgroundExecutor).shutdown();
        super.onDestroy();
    }

}
