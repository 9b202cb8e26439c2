/*
 * Wraps the Google Mobile Ads SDK in a lazily created singleton that loads and shows one
 * interstitial and up to two rewarded video ads, logging impressions and completed rewards to
 * Firebase Analytics. getInstance builds everything on its first call. After that, callers ask for
 * an interstitial with an ad type, check isRewardedReady or isRVCoolDown, then call
 * showRewardedVideo. Interstitial display depends on remote config values, app entrance counts and
 * time since the last interstitial. Rewarded ads store their close time in shared preferences to
 * drive a cool-down. Each ad is reloaded from its close callback, and one registered listener
 * hears rewards and closes from both rewarded ads.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;

public class AdsManager {
    private static AdsManager instance = null;

    private InterstitialAd interstitial;

    private FirebaseAnalytics mFirebaseAnalytics;

    private RewardedAd mRewardedVideoAd;

    /**
     * Only one listener is held; setRewardedVideoListener replaces the previous one, and both the
     * primary and the second rewarded ad report to it.
     */
    private IRewardedListener rewardedListener;

    private static long last_interstatial_display = 0;

    AdLoader adLoader;

    public static int TYPE_ATTACKS = 1, TYPE_MY_COMPANY = 0;

    /**
     * Counts attack-type interstitial requests that ended without reaching the show step; it is
     * reset to 0 only after an attack interstitial is shown, and it lives only in memory.
     */
    private static int attack_with_no_ads = 0;

    /**
     * Both values are in seconds; the constructor uses their difference to backdate the stored
     * last display time so the first ad can come sooner.
     */
    private long TIME_FOR_AD_SHOW_IN_SECONDS = 90, TIME_FOR_FIRST_AD_SHOW_IN_SECONDS = 40;
    private String LAST_RV_SHOW_TIME_KEY = "last_rv_time";
    /**
     * Rewarded video cool-down in milliseconds, 90000 ms being 90 seconds, measured from the time
     * stored under LAST_RV_SHOW_TIME_KEY.
     */
    private final long RV_COOL_DOWN = 90000;


    // IDs
    private static String APP_ID = "YOUR_ADMOB_APP_ID";

    private static String INTERSTATIAL_AD_ID =
            "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private static String REWARDED_ID = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * These callbacks are static and so belong to the class rather than the instance; the primary
     * pair is built in initAds and the second pair in loadSecondRV.
     */
    private static RewardedAdCallback rewardedAdCallback;

    private static RewardedAdLoadCallback rewardedAdLoadCallback;

    private static RewardedAdCallback secondRewardedAdCallback;

    private static RewardedAdLoadCallback secondRewardedAdLoadCallback;

    private RewardedAd secondRV;

    /**
     * Analytics is set up before initAds because the impression and reward callbacks log through
     * mFirebaseAnalytics.
     */
    private AdsManager() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());

        MobileAds.initialize(MyApplication.getAppContext(),
                APP_ID);
        // After initAds, the value under last_interstatial_display is backdated by (90 - 40) *
        // 1000 = 50000 ms, so a 90-second interval measured from it runs out 40 seconds after
        // startup.
        initAds();
        //subtract 50 seconds, so the first ad can be presented earlier than the regular interval.
        AppResources.setValueToShredPrefrences("last_interstatial_display",
                System.currentTimeMillis() - ((int) TIME_FOR_AD_SHOW_IN_SECONDS -
                        (int) TIME_FOR_FIRST_AD_SHOW_IN_SECONDS) * 1000);
    }

    /**
     * Builds the manager only on the first call, which also runs SDK initialisation and the first
     * ad loads; later calls return the same object.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }

    /**
     * The interstitial is created only when ads are enabled and an app context exists, but the
     * rewarded ad and its callbacks are set up in every case.
     */
    private void initAds() {
        if (AppResources.show_adds) {
            if (MyApplication.getAppContext() != null) {
                interstitial = new InterstitialAd(MyApplication.getAppContext());
                interstitial.setAdUnitId(INTERSTATIAL_AD_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);

                // The same AdRequest built above is reused for every reload from onAdClosed.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // When ad is closed, we are reloading other ad to be ready for next time.
                        interstitial.loadAd(adRequest);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // log that we have displayed the interstial ad.
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("int_imp", bundle);
                    }
                });
            }
        }
        // Assigned here so that showRewardedVideo has a callback to pass when it shows the primary
        // ad.
        rewardedAdCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
            }

            @Override
            public void onRewardedAdClosed() {
                // renew last show of RV
                AppResources.getSharedPrefs().edit().putLong(LAST_RV_SHOW_TIME_KEY, System.currentTimeMillis()).apply();

                //reload
                mRewardedVideoAd = new RewardedAd(MyApplication.getCurrentActivity(),
                        REWARDED_ID);
                // A new RewardedAd object is built for each load; this reload uses the current
                // activity, while the first load in initAds falls back to the app context.
                mRewardedVideoAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);

                if (rewardedListener != null)
                    rewardedListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                if (rewardedListener != null) {
                    rewardedListener.onRewardedWatched();
                }
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("rwd_completed", bundle);
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
            }
        };

        // Loading only logs its outcome; readiness is read later through isLoaded in
        // isRewardedReady and showRewardedVideo.
        rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.d(AppResources.TAG, "mRewardedVideoAd onRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.d(AppResources.TAG, "onRewardedAdFailedToLoad onRewardedAdLoaded code: " + errorCode);
            }
        };

        // The load comes last, after both callbacks exist, because loadAd is handed
        // rewardedAdLoadCallback.
        if (MyApplication.getCurrentActivity() != null)
            mRewardedVideoAd = new RewardedAd(MyApplication.getCurrentActivity(),
                    REWARDED_ID);
        else
            mRewardedVideoAd = new RewardedAd(MyApplication.getAppContext(),
                    REWARDED_ID);
        mRewardedVideoAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
    }

    // Try to show intersitial ad, if enabled by the remote config.
    // My Company ad: needs enough app entrances and enough time since the last intersatial ad.
    // Attack ad: needs enough attacks without an ad and enough app entrances,
    //  otherwise the attack is counted.
    public void showInterstitial(int ad_type) {
        // The remote switch gates both ad types; when it is off nothing happens, so attack
        // requests are not counted either.
        if (showInterstitial()) {
            if (ad_type == TYPE_MY_COMPANY) {
                if (AppResources.show_adds) {
                    // Integer.parseInt throws NumberFormatException if a remote config value is
                    // not a whole number, so these keys must hold numeric strings.
                    if (AppResources.app_entrance_counter >= Integer.parseInt(
                            RemoteConfigManager.getInstance().getString("app_entrance_for_ad_display"))) {
                        // The check is strictly greater, so a difference equal to ad_show_interval
                        // does not yet allow an ad.
                        if (AppResources.getTimesDiffrence(System.currentTimeMillis(),
                                AppResources.last_interstatial_display, 0) >
                                Integer.parseInt(RemoteConfigManager.getInstance().getString("ad_show_interval"))) {
                            // If the interstitial is not loaded, the request is dropped and the
                            // stored display time stays unchanged.
                            if (interstitial != null && interstitial.isLoaded()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "int_my_company");
                                mFirebaseAnalytics.logEvent("int_called", bundle);
                                interstitial.show();
                                AppResources.setValueToShredPrefrences("last_interstatial_display",
                                        System.currentTimeMillis());
                            }
                        }

                    }
                }
            }

            if (ad_type == TYPE_ATTACKS) {
                // Example: with num_of_attacks_for_ad at 3, the first three calls fail the counter
                // check and raise it to 3, and the fourth passes and shows an ad if one is loaded.
                // A failed entrance check or disabled ads also raise the counter.
                if (AppResources.show_adds && (attack_with_no_ads >= Integer.parseInt(
                        RemoteConfigManager.getInstance().getString("num_of_attacks_for_ad"))) &&
                        (AppResources.app_entrance_counter >= Integer.parseInt(
                                RemoteConfigManager.getInstance().getString("app_entrance_for_ad_display")))) {

                    // When the ad is not loaded, the counter is neither reset nor raised, so the
                    // next attack tries again.
                    if (interstitial != null && interstitial.isLoaded()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "int_attack");
                        mFirebaseAnalytics.logEvent("int_called", bundle);
                        interstitial.show();
                        AppResources.setValueToShredPrefrences("last_interstatial_display",
                                System.currentTimeMillis());
                        attack_with_no_ads = 0;
                    }
                } else {
                    attack_with_no_ads++; // increase attack_with_no_ads counter
                }
            }


        }
    }

    public void setRewardedVideoListener(IRewardedListener listener) {
        this.rewardedListener = listener;
    }

    /**
     * With debug true, either the primary or the second rewarded ad being loaded counts as ready;
     * with debug false only the primary ad is checked.
     */
    public boolean isRewardedReady(boolean debug) {
        if (debug) {
            Log.d(AppResources.TAG, "mRewardedVideoAd!= null && mRewardedVideoAd.isLoaded(): " + (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()));
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded())
                return true;
            else if (secondRV != null && secondRV.isLoaded())
                return true;
            else
                return false;
        } else if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            Log.d(AppResources.TAG, "mRewardedVideoAd ready");
            return true;
        } else
            return false;
    }

    public void showRewardedVideo(boolean isSecondRV) {
        // The second ad is used only when requested and loaded; otherwise the primary ad is tried,
        // and if neither is loaded the call does nothing.
        if (isSecondRV && secondRV != null && secondRV.isLoaded()) {
            Log.d(AppResources.TAG, "showRewardedVideo secondRV");
            secondRV.show(MyApplication.getCurrentActivity(), secondRewardedAdCallback);
        } else if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            Log.d(AppResources.TAG, "showRewardedVideo mRewardedVideoAd");
            mRewardedVideoAd.show(MyApplication.getCurrentActivity(), rewardedAdCallback);
        }
    }


    public UnifiedNativeAd getNativeAd() {
        return null;
    }

    /**
     * True only when the remote value for show_interstital is exactly the string 1.
     */
    private boolean showInterstitial() {
        if (RemoteConfigManager.getInstance().getString("show_interstital").equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds and loads the second rewarded ad only while secondRV is null; later calls just log,
     * since its close callback replaces secondRV itself.
     */
    public void loadSecondRV(Activity activity) {
        if (secondRV == null) {
            if (activity != null)
                secondRV = new RewardedAd(activity,
                        REWARDED_ID);
            else
                secondRV = new RewardedAd(MyApplication.getAppContext(),
                        REWARDED_ID);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {

                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {

                }
            };
            secondRV.loadAd(new AdRequest.Builder().build(), adLoadCallback);

            // Created in the same branch as secondRV, so it exists whenever secondRV is non-null
            // and showRewardedVideo can pass it.
            secondRewardedAdCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                }

                @Override
                public void onRewardedAdClosed() {
                    // renew last show of RV
                    AppResources.getSharedPrefs().edit().putLong(LAST_RV_SHOW_TIME_KEY, System.currentTimeMillis()).apply();

                    //reload
                    secondRV = new RewardedAd(MyApplication.getCurrentActivity(),
                            REWARDED_ID);
                    // The local adLoadCallback captured by this callback is reused for each reload
                    // of the second ad.
                    secondRV.loadAd(new AdRequest.Builder().build(), adLoadCallback);


                    if (rewardedListener != null)
                        rewardedListener.onRewardedVideoAdClosed();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (rewardedListener != null) {
                        rewardedListener.onRewardedWatched();
                    }
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("rwd_completed", bundle);
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                }
            };
        } else {
            Log.d(AppResources.TAG, "secondRV already init");
        }
    }

    // return true while the cool down is still running
    public boolean isRVCoolDown() {

        // With no stored time the default 0 makes the difference the whole current epoch time, so
        // the cool-down reads as over. Example: a show 60000 ms ago gives 60000 <= 90000, still
        // cooling down, and one 90001 ms ago means it is over.
        long timeFromLstShow = System.currentTimeMillis() - AppResources.getSharedPrefs().getLong(LAST_RV_SHOW_TIME_KEY, 0);
        if (timeFromLstShow <= RV_COOL_DOWN) {
            return true;
        } else
            return false;
    }
}
