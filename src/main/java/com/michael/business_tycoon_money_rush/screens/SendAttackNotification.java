/*
 * Posts a fixed "you have been attacked" notification whenever its broadcast arrives, without
 * reading any extras from the incoming intent. On Android O and later it first registers the
 * NBT3_2 channel that the builder names. A tap opens SplashScreen with the attackNot flag under a
 * package-scoped action. The send is logged as notification_sent with not_type "attacked",
 * directly through FirebaseAnalytics.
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

public class SendAttackNotification extends BroadcastReceiver {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be set before the logEvent call at the end of this method, which uses this field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Log.d(AppResources.TAG, "onReceive SendOnBoardMessage");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels need API 26. Registering the same id again does not create a duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "NBT3 - attacks";
            CharSequence CHANNEL_NAME = name;
            int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            // Must match the "NBT3_2" passed to the builder below, or on API 26 and later the
            // notification goes to an unregistered channel.
            String NOT_CHANNEL_ID = "NBT3_2";
            NotificationChannel notificationChannel = new NotificationChannel(NOT_CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        Bitmap bigPicture = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.variant_icon);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "NBT3_2")
                        .setSmallIcon(getIcon())
                        .setContentTitle("You have been attacked!")
                        .setContentText("You are under attack check the foreign screen for more details")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .bigLargeIcon(null));

        // Tapping the notification dismisses it.
        notificationBuilder.setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        Intent resultIntent = new Intent(context, SplashScreen.class);
        resultIntent.setAction(context.getPackageName() + ".ATTACK_NOTIFICATION");
        resultIntent.putExtra("attackNot", true);
        // The dedicated action keeps this pending intent apart from other SplashScreen pending
        // intents with request code 0, so FLAG_UPDATE_CURRENT only refreshes its own extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Id 2 is also posted by SendActionsFullNotification and SendLocalNotification, so
        // whichever of them posts last replaces the one shown.
        int NOTIFICATION_ID = 2;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // SendOnBoardMessage logs the same event name, and the not_type parameter is what tells
        // the two sends apart in analytics.
        Bundle params = new Bundle();
        params.putString("not_type", "attacked");
        mFirebaseAnalytics.logEvent("notification_sent", params);
    }

    /**
     * Returns the white silhouette icon from Lollipop (API 21) on, and the colour icon on older
     * versions.
     */
    private int getIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon_white : R.drawable.variant_icon;
    }
}
