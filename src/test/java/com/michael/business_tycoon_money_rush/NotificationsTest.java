package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.SendActionsFullNotification;
import com.michael.business_tycoon_money_rush.screens.SendOnBoardMessage;
import com.michael.business_tycoon_money_rush.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The app's local notifications (X1, X3): scheduled with AlarmManager, posted by their receiver when the alarm
 * fires, and opening the splash with their extra, whose start gives the reward.
 */
@RunWith(AppRunner.Runner.class)
public class NotificationsTest {
    static final long DAY = 86_400_000L;

    /** The app's clock (System.currentTimeMillis in app code). */
    static long now() {
        return SystemClock.uptimeMillis();
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alarm set for this receiver; it must be due at the given time. */
    static Intent alarm(Class<?> receiver, long at) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent().getClassName().equals(receiver.getName())) {
                assertEquals(AlarmManager.RTC, a.type);
                assertEquals(at, a.triggerAtTime, 2000);
                return i;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName() + " in "
                + shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size() + " alarms");
    }

    /** The alarm fires: its intent goes to the receiver; returns the notification it posts. */
    static Notification fire(AppRunner app, Intent alarmIntent, int id) {
        ctx().sendBroadcast(alarmIntent);
        app.settle();
        Notification n = shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertNotNull("no notification " + id, n);
        return n;
    }

    /** The user taps the notification: the splash opens with the extra, then home. */
    static void tap(AppRunner app, Notification n, String extra) throws Exception {
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(extra, false));
        n.contentIntent.send();
        app.settle();
        app.activity(SplashScreen.class);
        app.waitSeconds(6).activity(HomeActivity.class);
    }

    @Test
    public void onBoardThenOfflineEarningsNotificationsOpenTheSplashWithTheirReward() throws Exception {
        // X1: the first run sets the on-board alarm a day ahead; when it fires its notification opens the
        // splash, and that start gives 5 coins
        AppRunner app = new AppRunner().firstRun();
        Intent alarm = alarm(SendOnBoardMessage.class, now() + DAY);
        app.finishAll().waitSeconds(1);
        int coins = AppResources.getGoldCoinsAmount();
        SystemClock.setCurrentTimeMillis(now() + DAY);
        Notification n = fire(app, alarm, 1);
        assertEquals("Get 5 gold coins for free!", n.extras.getString(Notification.EXTRA_TITLE));
        tap(app, n, "onboard");
        assertEquals(coins + 5, AppResources.getGoldCoinsAmount());
        assertEquals(coins + 5, AppRunner.prefs().getInt("gold_coins", 0));

        // X3: leaving this later run, a day after the on-board alarm, sets the offline-earnings alarm with the
        // earnings of a day away (level 1: $200 a cycle, capped at 10 cycles); the start it opens credits them
        app.finishAll().waitSeconds(1);
        alarm = alarm(SendActionsFullNotification.class, now() + DAY);
        assertEquals(2000L, alarm.getLongExtra("offline_earning", 0));
        long money = AppResources.getMoney();
        SystemClock.setCurrentTimeMillis(now() + DAY);
        n = fire(app, alarm, 2);
        assertEquals("$2,000 Earned!", n.extras.getString(Notification.EXTRA_TITLE));
        tap(app, n, "actionsNot");
        assertEquals(money + 2000, AppResources.getMoney());
    }
}
