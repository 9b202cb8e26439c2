/*
 * Sends named analytics events, with or without a parameter Bundle, through one FirebaseAnalytics
 * instance. That instance is created lazily from the application context on the first getInstance
 * call.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalyticsManager {
    private static FireBaseAnalyticsManager instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Shared event-name prefixes and names, so that callers build consistent event names.
     */
    public final static String RV_SHOW_PREFIX = "rv_show";
    public final static String ALLIANCE_CREATOR = "alliance_creator";
    public final static String IN_ALLIANCE = "in_alliance";
    public final static String NOTIFICAITON_SEND_PREFIX = "not_sent";
    public final static String NOTIFICAITON_CLICK_PREFIX = "not_click";

    /**
     * MyApplication's app context must already be available when getInstance is first called.
     */
    private FireBaseAnalyticsManager() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());
    }

    public static FireBaseAnalyticsManager getInstance() {
        if (instance == null) {
            instance = new FireBaseAnalyticsManager();
        }
        return instance;
    }

    public void logEvent(final String name) {
        mFirebaseAnalytics.logEvent(name, null);
    }

    public void logEvent(final String name, final Bundle bundle) {
        mFirebaseAnalytics.logEvent(name, bundle);
    }

}
