/*
 * Posts a free-gold-coins notification whose reward, tap-through flag and analytics event all
 * follow the int extra "type". The type is read once and then used in three matching if-chains:
 * one picks the title (20, 30 or 40 coins), one puts a single re_engagement_day_N flag on the
 * SplashScreen intent, and one chooses which not_sent_re_engage_N event to log. On Android O and
 * later the channel is registered first, and the notification always uses id 21.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

public class SendCoinsBoostNotification extends BroadcastReceiver {

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Values expected in the "type" extra. Each maps to the reward constant below that has the
     * same day in its name.
     */
    public static final int TYPE_RE_ENGAGE_3 = 0;
    public static final int TYPE_RE_ENGAGE_7 = 1;
    public static final int TYPE_RE_ENGAGE_14 = 2;

    /**
     * Coin counts that appear in the titles only. Nothing in this method grants the coins.
     */
    public static final int DAY_THREE_RE_ENGAGEMENT_REWARD = 20;
    public static final int DAY_SEVEN_RE_ENGAGEMENT_REWARD = 30;
    public static final int DAY_FOURTHEEN_RE_ENGAGEMENT_REWARD = 40;

    @Override
    public void onReceive(Context context, Intent intent) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Log.d(AppResources.TAG, "onReceive SendCoinsBoostNotification");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "NBT - COINS BOOST";
            CharSequence CHANNEL_NAME = name;
            int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            String NOT_CHANNEL_ID = "channel-21";
            NotificationChannel notificationChannel = new NotificationChannel(NOT_CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        Bitmap bigPicture = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.variant_icon);

        // -99 means no type was read. It equals none of the TYPE_ constants, so the later chains
        // add no flag and log no event for it.
        int type = -99;
        // Default title, kept when the extra is missing or holds an unknown value. It differs from
        // the typed titles by the leading "Get ". For example, type 1 gives "30 GOLD COINS for
        // free!", while type 5 keeps "Get 20 GOLD COINS for free!".
        String notTitle = "Get "+DAY_THREE_RE_ENGAGEMENT_REWARD+" GOLD COINS for free!";
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("type")) {
            // If the value under "type" is not an int, getInt returns its default of 0, which
            // equals TYPE_RE_ENGAGE_3.
            type = extras.getInt("type");
            if(type == TYPE_RE_ENGAGE_3)
                notTitle = DAY_THREE_RE_ENGAGEMENT_REWARD+" GOLD COINS for free!";
            else if(type == TYPE_RE_ENGAGE_7)
                notTitle = DAY_SEVEN_RE_ENGAGEMENT_REWARD+" GOLD COINS for free!";
            else if(type == TYPE_RE_ENGAGE_14)
                notTitle = DAY_FOURTHEEN_RE_ENGAGEMENT_REWARD+" GOLD COINS for free!";
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "channel-21")
                        .setSmallIcon(getIcon())
                        .setContentTitle(notTitle)
                        .setContentText("Boost your company with this free gold coins!")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .bigLargeIcon(null));

        notificationBuilder.setAutoCancel(true);

        // The SplashScreen intent below, not this stack, is what the notification opens.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        Intent resultIntent = new Intent(context, SplashScreen.class);
        resultIntent.setAction(context.getPackageName() + ".COINS_BOOST_NOTIFICATION");
        // At most one day flag is put, matching the type. An unknown type leaves the intent with
        // only its action.
        if(type != -99) {
            if (type == TYPE_RE_ENGAGE_3)
                resultIntent.putExtra("re_engagement_day_3", true);
            else if (type == TYPE_RE_ENGAGE_7)
                resultIntent.putExtra("re_engagement_day_7", true);
            else if (type == TYPE_RE_ENGAGE_14)
                resultIntent.putExtra("re_engagement_day_14", true);
        }
        // The dedicated action keeps this pending intent apart from other SplashScreen pending
        // intents with request code 0, so FLAG_UPDATE_CURRENT only refreshes its own extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Id 21 differs from the ids 1 and 2 that the other receivers here post with. This
        // notification only replaces an earlier coins-boost one.
        int NOTIFICATION_ID = 21;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        // Mirrors the title choice: one event per recognised type, and none for -99 or any other
        // value.
        if(type != -99) {
            if (type == TYPE_RE_ENGAGE_3)
                mFirebaseAnalytics.logEvent("not_sent_re_engage_3", new Bundle());
            else if (type == TYPE_RE_ENGAGE_7)
                mFirebaseAnalytics.logEvent("not_sent_re_engage_7", new Bundle());
            else if (type == TYPE_RE_ENGAGE_14)
                mFirebaseAnalytics.logEvent("not_sent_re_engage_14", new Bundle());
        }
    }

    /**
     * White silhouette icon from Lollipop (API 21) on, colour icon before it.
     */
    private int getIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon_white : R.drawable.variant_icon;
    }


}
