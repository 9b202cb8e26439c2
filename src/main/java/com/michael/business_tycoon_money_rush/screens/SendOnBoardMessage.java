/*
 * Posts a fixed promotional notification offering 5 free gold coins whenever its broadcast
 * arrives, and reads no extras. On Android O and later it registers channel-01 first. A tap opens
 * SplashScreen with the onboard flag under a package-scoped action. The send is logged as
 * notification_sent with not_type "on_board", directly through FirebaseAnalytics.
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

public class SendOnBoardMessage extends BroadcastReceiver {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be assigned before the logEvent call at the end of this method, which reads this
        // field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Log.d(AppResources.TAG, "onReceive SendOnBoardMessage");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel creation needs API 26. Repeating it with the same id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "NBT - Economic boom";
            CharSequence CHANNEL_NAME = name;
            int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            // Must match the "channel-01" given to the builder below, or on API 26 and later the
            // notification goes to an unregistered channel.
            String NOT_CHANNEL_ID = "channel-01";
            NotificationChannel notificationChannel = new NotificationChannel(NOT_CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        Bitmap bigPicture = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.variant_icon);


        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "channel-01")
                        .setSmallIcon(getIcon())
                        .setContentTitle("Get 5 gold coins for free!")
                        .setContentText("Days of economic boom! log in and get 5 coins for free!")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .bigLargeIcon(null));

        // Tapping removes the notification.
        notificationBuilder.setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        Intent resultIntent = new Intent(context, SplashScreen.class);
        resultIntent.setAction(context.getPackageName() + ".ONBOARD_NOTIFICATION");
        resultIntent.putExtra("onboard", true);
        // The dedicated action keeps this pending intent apart from other SplashScreen pending
        // intents with request code 0, so FLAG_UPDATE_CURRENT only refreshes its own extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Id 1 is not used by the other receivers here, so only a later onboard notification
        // replaces this one.
        int NOTIFICATION_ID = 1;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // SendAttackNotification logs the same event name, so not_type is what separates the two
        // sends in analytics.
        Bundle params = new Bundle();
        params.putString("not_type", "on_board");
        mFirebaseAnalytics.logEvent("notification_sent", params);

    }

    /**
     * White silhouette icon from Lollipop (API 21) on, colour icon before it.
     */
    private int getIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon_white : R.drawable.variant_icon;
    }
}
