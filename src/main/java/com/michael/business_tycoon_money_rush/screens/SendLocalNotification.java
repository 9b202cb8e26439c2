/*
 * Shows a notification whose title and text come entirely from the broadcast's "title" and "text"
 * string extras, and does nothing if either one is missing or empty. Only after that check does it
 * register the construction channel on Android O and later and post the notification with id 2. A
 * tap opens SplashScreen with the complete_not flag. The send is logged as not_sent_timed_compl
 * through FireBaseAnalyticsManager.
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

public class SendLocalNotification extends BroadcastReceiver {


    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(AppResources.TAG, "SendLocalNotification 1");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Log.d(AppResources.TAG, "onReceive SendActionsFullNotification");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // These empty defaults survive only when the intent carries no extras at all, and the
        // check below then returns early.
        String title = "";
        String text = "";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getString returns null for an absent key, so a Bundle that lacks either key also
            // ends in the early return.
            title = extras.getString("title");
            text = extras.getString("text");
        }

        Log.d(AppResources.TAG, "SendLocalNotification 2 title: "+title+" text:"+text);
        // The null tests come first so that isEmpty is never called on null. Returning here also
        // skips channel creation, posting and the analytics event.
        if(title == null || text == null || title.isEmpty() || text.isEmpty())
            return;

        // Channels exist from API 26. Re-registering the same id on each broadcast does not
        // duplicate the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Company Manager - construction finished";
            CharSequence CHANNEL_NAME = name;
            int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            // Must equal the string passed to NotificationCompat.Builder below, or on API 26 and
            // later the notification targets a channel that does not exist.
            String NOT_CHANNEL_ID = "Company Manager - constructions";
            NotificationChannel notificationChannel = new NotificationChannel(NOT_CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Bitmap bigPicture = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.variant_icon);


        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "Company Manager - constructions")
                        .setSmallIcon(getIcon())
                        .setContentTitle(title)
                        .setContentText(text)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .bigLargeIcon(null));

        // The tap dismisses the notification.
        notificationBuilder.setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // Only the complete_not flag reaches SplashScreen. The incoming title and text are not
        // forwarded.
        Intent resultIntent = new Intent(context, SplashScreen.class);
        resultIntent.putExtra("complete_not", true);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Shares id 2 with SendActionsFullNotification and SendAttackNotification, so a newer post
        // from any of them replaces the one showing.
        int NOTIFICATION_ID = 2;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        FireBaseAnalyticsManager.getInstance().logEvent("not_sent_timed_compl");

        Log.d(AppResources.TAG, "SendLocalNotification 3");
    }


    /**
     * White silhouette icon from Lollipop (API 21) on, colour icon on older versions.
     */
    private int getIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon_white : R.drawable.variant_icon;
    }


}
