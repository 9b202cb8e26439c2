package com.michael.business_tycoon_money_rush;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder, where Robolectric's answers nothing by itself, and its pending intents, whose update Robolectric
 * merges (registered in robolectric.properties).
 */
public class PhoneShadows {
    /** The phone's geocoder: a point lies in the country whose capital is nearest, among a few countries. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        private static final Object[][] CAPITALS = {
                {"United States", "US", 38.9, -77.0}, {"Germany", "DE", 52.5, 13.4}, {"France", "FR", 48.9, 2.35},
                {"Japan", "JP", 35.7, 139.7}, {"United Kingdom", "GB", 51.5, -0.13}, {"Brazil", "BR", -15.8, -47.9},
                {"India", "IN", 28.6, 77.2}, {"China", "CN", 39.9, 116.4}, {"Australia", "AU", -35.3, 149.1},
                {"Russia", "RU", 55.8, 37.6}};

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
            Object[] best = CAPITALS[0];
            for (Object[] c : CAPITALS) {
                if (Math.hypot(lat - (double) c[2], lng - (double) c[3])
                        < Math.hypot(lat - (double) best[2], lng - (double) best[3])) best = c;
            }
            Address a = new Address(Locale.ENGLISH);
            a.setCountryName((String) best[0]);
            a.setCountryCode((String) best[1]);
            return Collections.singletonList(a);
        }
    }

    /** A pending intent asked again with FLAG_UPDATE_CURRENT takes the new intent's extras in place of the old, as on a phone. */
    @Implements(PendingIntent.class)
    public static class PhonePendingIntent extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
            PendingIntent p = ShadowPendingIntent.getActivity(context, requestCode, intent, flags);
            if ((flags & PendingIntent.FLAG_UPDATE_CURRENT) != 0) {
                ((ShadowPendingIntent) Shadow.extract(p)).getSavedIntent().replaceExtras(intent.getExtras());
            }
            return p;
        }
    }
}
