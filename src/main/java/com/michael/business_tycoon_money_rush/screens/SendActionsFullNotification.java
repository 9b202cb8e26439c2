/*
 * Receives a broadcast and posts a high-importance notification showing how much offline cash the
 * player has, taken from the long extra "offline_earning". On Android O and later it first
 * registers the channel that the builder names. A tap opens SplashScreen with the "actionsNot"
 * flag set. The send is logged as not_sent_off_earn through FireBaseAnalyticsManager.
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
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.tycoons_world.R;

public class SendActionsFullNotification extends BroadcastReceiver {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);


        Log.d(AppResources.TAG, "onReceive SendActionsFullNotification");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel again with the same id does not add
        // a second one, so registering it on every broadcast is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "NBT3 - actions full";
            CharSequence CHANNEL_NAME = name;
            int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            // Must equal the channel id passed to NotificationCompat.Builder below, or on API 26
            // and later the notification targets a channel that was never created.
            String NOT_CHANNEL_ID = "NBT3_3";
            NotificationChannel notificationChannel = new NotificationChannel(NOT_CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        Log.d(AppResources.TAG, "onReceive SendActionsFullNotification 2");

        Bitmap bigPicture = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.variant_icon);
        // Stays 0 when there are no extras or the key is absent. The title then reads "$" +
        // formatAsMoney(0) + " Earned!" and nothing fails.
        long collected_cash = 0;
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("offline_earning")) {
            collected_cash = extras.getLong("offline_earning");
        }
        Log.d(AppResources.TAG, "onReceive SendActionsFullNotification 3");

        // The title and the text both show the same formatted amount. bigLargeIcon(null) hides the
        // large icon while the expanded view shows bigPicture.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "NBT3_3")
                        .setSmallIcon(getIcon())
                        .setContentTitle("$" + AppResources.formatAsMoney(collected_cash) + " Earned!")
                        .setContentText("Claim $" + AppResources.formatAsMoney(collected_cash) + " offline earnings now!")
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .bigLargeIcon(null));

        // The notification is removed from the shade once the player taps it.
        notificationBuilder.setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // Only the "actionsNot" extra reaches SplashScreen from this tap. The amount is shown in
        // the notification text but is not passed on.
        Intent resultIntent = new Intent(context, SplashScreen.class);
        resultIntent.putExtra("actionsNot", true);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Posting with id 2 replaces any notification this app is showing with id 2.
        // SendAttackNotification and SendLocalNotification post with the same id.
        int NOTIFICATION_ID = 2;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        FireBaseAnalyticsManager.getInstance().logEvent("not_sent_off_earn");

        Log.d(AppResources.TAG, "onReceive SendActionsFullNotification 4");
    }


    /**
     * Returns the white small icon on Lollipop (API 21) and later, where the status bar draws
     * small icons as one-colour silhouettes, and the full-colour icon on older versions.
     */
    private int getIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon_white : R.drawable.variant_icon;
    }

}
