/*
 * Gives the app one shared access point to Firebase Remote Config. The string constants are
 * parameter keys that callers pass to getString or getBoolean. The private constructor sets up the
 * static Remote Config handle with in-app defaults from an XML resource. startFetch asks the
 * server for newer values and activates them when the fetch succeeds. Until that happens, or if it
 * fails, reads return the defaults or whatever values were activated earlier. Callers get the
 * manager through getInstance, call startFetch once, and may read values at any time.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.michael.tycoons_world.R;

public class RemoteConfigManager {
    /**
     * Each constant is only a lookup key. The text must match the parameter name in the defaults
     * resource and on the server, or reads fall back to the library's static default for that
     * type.
     */
    public static final String UNIT_FOR_RV_RV_NUM = "unit_for_rv_rv_num";
    public static final String PATRIO_POINTS_REPLANISH_TIME = "patrio_points_replanish_time";
    public static final String COINS_SPECIAL_OFF_VIDEO_FOR_COIN = "coins_special_off_video_for_coin";
    public static final String COINS_SPECIAL_OFF_COINS_NUM = "coins_special_off_coins_num";
    public static final String COINS_SPECIAL_OFF_COOL = "coins_special_off_cool";
    public static final String ENABLE_COINS_SPECIAL_OFFER = "enable_coins_special_offer";
    public static final String MAX_REARDED_PER_DAY = "max_rewarded_per_day";
    public final static String ENABLE_DOUBLE_MISSION_RV="enable_double_mission_rv";
    public final static String DOUBLE_MISSION_RV_ENTRANCE_NUM="double_mission_rv_entrance_num";
    public static String ENABLE_CONGRESS="enable_congress";
    public static String POST_RESOLUTION_COST="post_resolution_cost";
    public static String WAR_WIN_MIN_PERCENT="war_win_min_percent";
    public static String WAR_WIN_MAX_PERCENT="war_win_max_percent";
    public static String WAR_LOSE_MIN_PERCENT="war_lose_min_percent";
    public static String WAR_LOSE_MAX_PERCENT="war_lose_max_percent";
    public final static String SAVE_PROGRESS_INTERVAL="save_progress_interval";
    public final static String EARNING_CYCLE_LENGTH="earning_cycle_length";
    public static final String APP_ENTRANCE_FOR_AD_DISPLAY="app_entrance_for_ad_display";
    public final static String AD_SHOW_INTERVAL="ad_show_interval";
    public final static String NATIVE_ADS_FREQUENCY="native_ad_freq";
    public final static String ENABLE_RATE_US="enable_rate_us";
    public final static String REWARD_FOR_RATE_US="reward_for_rate_us";
    public final static String SHOW_SURVEY="show_survey";
    public final static String SHOW_INTERSTITAL="show_interstital";
    public final static String ENABLE_DOUBLE_MISSION_RV_FX="enable_double_mission_rv_fx";
    public final static String ENABLE_OFFLINE_EARNINGS_VID="enable_offline_earnings_vid";
    public final static String OFFLINE_EARNINGS_VID_MUL="offline_earnings_vid_mul";
    public final static String COUNTRY_CHAT_INTERVAL="country_chat_interval";
    public final static String SHOW_ASSISTANT_BUBBLE="show_assistant_bubble";
    public final static String MIN_APP_ENTRANCE_FOR_RATE_US="min_app_entrance_for_rate_us";
    public final static String CHAT_FETCH_INTERVAL_SECONDS="chat_fetch_interval_seconds";
public final static String SHOW_PRIVACY_POLICY="show_privacy_policy";
public final static String ENABLE_STREET_VIEW="enable_street_view";
public final static String NUM_OF_STREET_VIEWS_PER_DAY="num_of_street_views_per_day";
public final static String OFFLINE_EARNINGS_CYCLE_MULT="offline_earnings_cycle_mult";
public final static String SHOW_NEW_FREE_OFFER_ON_SURVEY="show_new_offer_on_survey";
public final static String NUM_OF_ATTACKS_FOR_AD="num_of_attacks_for_ad";
public final static String ATTACKS_COOL_DOWN_HOURES="attacks_cool_down_houres";
    public final static String ENABLE_MORE_ATTACKS_RV="enable_more_attacks_rv";
    public final static String ATTACKS_PER_DAY="attacks_per_day";

    public final static String DOUBLE_ATTACK_POINTS_RWD="double_attack_points_rwd";
    public final static String DOUBLE_CHANCE_RWD="double_chance_rwd";
    public final static String OUT_OF_ACTIONS_RWD="out_of_actions_rwd";
    public final static String DOUBLE_ATTACK_POINTS_RWD_PER_DAY="double_attack_points_rwd_per_day";
    public final static String DOUBLE_CHANCE_RWD_PER_DAY="double_chance_rwd_per_day";


    public final static String DOUBLE_CHANCE_RWD_SESSION_MAX="double_chance_rwd_session_max";
    public final static String FINISH_NOW_FREE_TIMES="finish_now_free_times";
    public final static String FREE_FORWARD_EARNING="free_forward_earning";
    public final static String BASE_TIME_FOR_COIN_MILLIS="base_time_for_coin_millis";
    public final static String INVESTORS_REWARD="investors_reward";
public final static String MEGA_PROJ_DAILY_RV="mega_proj_daily_rv";
public final static String WAR_RESOLUTION_COINS_COST="war_resolution_coins_cost";

public final static String CASINO_SITE_MAX_COINS="casino_site_max_coins";
public final static String COINS_SPECIAL_START_LEVEL="coins_special_start_level";
/**
 * Lazily created single instance, returned by getInstance.
 */
private static RemoteConfigManager remoteConfigManager;
/**
 * Instance flag that limits startFetch to one fetch request per manager.
 */
private boolean init=false;
/**
 * Static Remote Config handle that the constructor configures and every read goes through.
 */
private static FirebaseRemoteConfig mFirebaseRemoteConfig;
/**
 * Context taken from the current activity when the fetch starts; the completion listener is bound
 * to it.
 */
private static Context mContext;

    private RemoteConfigManager ()
    {
        // The handle is static, so its settings and defaults are applied only while it is still
        // unset.
        if (mFirebaseRemoteConfig==null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // The builder sets no options here, so the library's default settings apply.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            // Loading defaults first means every key listed in the resource already has a value
            // before any fetch has been activated.
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        }
    }
    /**
     * The first call builds the manager, which also configures Remote Config. Later calls return
     * that same object.
     */
    public static RemoteConfigManager getInstance()
    {
        if (remoteConfigManager==null)
        {
            remoteConfigManager=new RemoteConfigManager();
        }
        return remoteConfigManager;
    }
    public void startFetch()
    {
        if (!init)
        {
            mContext=MyApplication.getCurrentActivity();
            // The instanceof test is also false for null. When no Activity is current, no fetch is
            // issued.
            if (mContext instanceof Activity) {
                // cacheExpiration is 3600; 1 hour in seconds.
                mFirebaseRemoteConfig.fetch(3600L)
                        .addOnCompleteListener((Activity) mContext, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // A failed fetch leaves the active values as they were.
                                if (task.isSuccessful()) {
                                    // After config data is successfully fetched, it must be activated before newly fetched
                                    // values are returned.
                                    mFirebaseRemoteConfig.activateFetched();
                                }

                            }

                        });
            }
            // The flag is set even when no fetch was issued because there was no Activity, so
            // later calls on this manager do not retry.
            init=true;
        }
    }


    /**
     * Returns the active value for the key: fetched and activated if available, otherwise the XML
     * default.
     */
    public String getString(String key)
    {
        return mFirebaseRemoteConfig.getString(key);
    }

    /**
     * Reads the same active value as getString, but converted to a boolean by the library.
     */
    public boolean getBoolean(String key)
    {
        return mFirebaseRemoteConfig.getBoolean(key);
    }


}
