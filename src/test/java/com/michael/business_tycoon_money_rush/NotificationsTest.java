package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ContractsManager;
import com.michael.business_tycoon_money_rush.classes.ForegroundLifecycleObserver;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.SendActionsFullNotification;
import com.michael.business_tycoon_money_rush.screens.SendLocalNotification;
import com.michael.business_tycoon_money_rush.screens.SendOnBoardMessage;
import com.michael.business_tycoon_money_rush.screens.SplashScreen;
import com.michael.business_tycoon_money_rush.screens.UpdatesActivity;
import com.michael.tycoons_world.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's local notifications (X1-X3, V9): scheduled with AlarmManager, posted by their receiver when the alarm
 * fires, and opening the splash with their extra, whose start gives the reward; the news (Y1, Y2) and the sync of
 * each launch with the server (Z).
 */
@RunWith(AppRunner.Runner.class)
public class NotificationsTest {
    static final long DAY = 86_400_000L;

    /** The app as the user runs it in this test. */
    AppRunner app;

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
        // X1: the first run sets the on-board alarm a day ahead; the app left with Home, a day passes (the alarm
        // fires and its notification is posted); the notification tapped opens the splash, and that start gives 5 coins
        app = new AppRunner().firstRun();
        alarm(SendOnBoardMessage.class, now() + DAY);
        int coins = AppResources.getGoldCoinsAmount();
        app.steps("home", "wait=90000");
        assertTrue(app.log().toString(), app.log().toString().contains("Notification: Get 5 gold coins for free!"));
        app.steps("notification", "wait=6").activity(HomeActivity.class);
        assertEquals(coins + 5, AppResources.getGoldCoinsAmount());
        assertEquals(coins + 5, AppRunner.prefs().getInt("gold_coins", 0));
        // V9: leaving sets the day-3 alarm; three days away, its notification (the newest) tapped gives 20 coins
        app.steps("home", "wait=300000");
        assertTrue(app.log().toString(), app.log().toString().contains("Notification: 20 GOLD COINS for free!"));
        app.steps("notification", "wait=6").activity(HomeActivity.class);
        assertTrue(app.log().toString(), app.log().toString().contains("Toast: Rewarded 20 gold coins!"));
        assertEquals(coins + 25, AppRunner.prefs().getInt("gold_coins", 0));
        int level = AppResources.level;
        app.activity().recreate();   // as a rotation does: the reward is not paid again (the level-up it finds due is)
        app.settle();
        assertEquals(coins + 25 + 3 * (AppResources.level - level), AppRunner.prefs().getInt("gold_coins", 0));

        // X3: leaving this later run, a day after the on-board alarm, sets the offline-earnings alarm with the
        // earnings of a day away (level 1: $200 a cycle, capped at 10 cycles); the start it opens credits them
        app.leave().waitSeconds(1);
        Intent alarm = alarm(SendActionsFullNotification.class, now() + DAY);
        assertEquals(2000L, alarm.getLongExtra("offline_earning", 0));
        long money = AppResources.getMoney();
        SystemClock.setCurrentTimeMillis(now() + DAY);
        Notification n = fire(app, alarm, 2);
        assertEquals("$2,000 Earned!", n.extras.getString(Notification.EXTRA_TITLE));
        tap(app, n, "actionsNot");
        assertEquals(money + 2000, AppResources.getMoney());
        // Home stops the app's process lifecycle, its icon resumes it
        app.steps("home", "wait=1");
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        app.step("launch").activity(HomeActivity.class);
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void concessionBoughtThenLeftNotifiesWhenFinished() throws Exception {
        // X2: a concession bought at level 2 takes 20 minutes; leaving the app sets an alarm a minute after its end
        app = laterRun(new AppRunner().firstRun(), 2, "money", 150_000L, "is_concession_help_shown", true,
                "first_time_transportation", false, "is_first_b", false);
        app.steps("Actions", "wait=1", "Concessions");
        app.tapInRow("Commerce", "flAction").step("buy_BT");
        TimedCompletion build = TimedCompletionManager.getInstance().getActiveConstruction("Commerce");
        assertEquals(20 * 60_000L, build.endTime - build.startTime);
        long end = build.endTime;
        // a transport build (30 seconds) gets no notification
        app.steps("back", "Transportation").tapInRow("Taxi", "flAction").steps("amount=1", "buy");
        app.leave().waitSeconds(1);
        Intent alarm = alarm(SendLocalNotification.class, end + 60_000L);
        assertEquals(1, shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(SendLocalNotification.class.getName())).count());
        SystemClock.setCurrentTimeMillis(end + 60_000L);
        Notification n = fire(app, alarm, 2);
        assertEquals("Commerce concession is yours!", n.extras.getString(Notification.EXTRA_TITLE));
        tap(app, n, "complete_not");
        assertTrue(AppRunner.prefs().getBoolean("is_have_commerce_concession", false));
    }

    /**
     * After a first run, a later run (a new process) of the saved game at this level, its tutorials done, with these
     * further preferences.
     */
    AppRunner laterRun(AppRunner app, int level, Object... more) throws Exception {
        this.app = app;
        app.waitSeconds(1).leave().waitSeconds(1);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        newProcess();
        SharedPreferences.Editor ed = AppRunner.prefs().edit().putInt("level", level).putLong("money", 200_000_000L)
                .putBoolean("first_t_buy", false).putBoolean("finished_on_board", true)
                .putBoolean("is_company_name_chosen", true).putBoolean("is_free_offers_prom", true)
                .putBoolean("coins_sp_off_d_s", true).putBoolean("nationa_congress_tutorial_shown", true)
                .putBoolean("is_prestige_main_screen_help_shown", true).putBoolean("production_tut_shown", true)
                .putString("player_country", "Germany").putString("player_country_code", "de");
        for (int i = 0; i < more.length; i += 2) {
            if (more[i + 1] instanceof Integer) ed.putInt((String) more[i], (Integer) more[i + 1]);
            else if (more[i + 1] instanceof Long) ed.putLong((String) more[i], (Long) more[i + 1]);
            else ed.putBoolean((String) more[i], (Boolean) more[i + 1]);
        }
        ed.commit();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        if (app.find("Not now") != null) app.step("Not now");
        return app;
    }

    /** A new process: the app's singletons and per-process flags start over (the statics outlive a Robolectric test). */
    @Before
    public void newProcess() throws Exception {
        AppRunner.clearSingletons();
        ReflectionHelpers.setStaticField(TimedCompletionManager.class, "init", false);
        ReflectionHelpers.setStaticField(TimedCompletionManager.class, "isRunning", false);
        ReflectionHelpers.setStaticField(ForegroundLifecycleObserver.class, "isFirstLaunch", true);
        ReflectionHelpers.setStaticField(HomeActivity.class, "first_init", false);
        WarsManager.is_init = false;
        ResolutionsManager.is_init = false;
        ContractsManager.is_init = false;
    }

    /** The user leaves the app; its process ends, and the lifecycle observers of the app's process with it. */
    @After
    public void endProcess() {
        if (app != null) app.leave().waitSeconds(1);
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> o : ReflectionHelpers.<Iterable<Map.Entry<LifecycleObserver, ?>>>getField(lifecycle, "mObserverMap")) {
            observers.add(o.getKey());
        }
        for (LifecycleObserver o : observers) lifecycle.removeObserver(o);
    }

    /** Asks the server stand-in directly, as another player's app would. */
    static JsonObject server(String query) throws Exception {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("game.server.port") + "/RestSimulator?Operation=" + query);
        try (InputStream in = url.openStream()) {
            return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).asObject();
        }
    }

    @Test
    public void updatesScreenShowsServerNewsAndMarksLocalNewsRead() throws Exception {
        // Y1: the resolution seeded in Germany (war on Japan) ends on the server within two hours and passes: a
        // news item of the player's country, which getUpdates hands over at the sixth entrance
        System.setProperty("gameserver.clock.skew", String.valueOf(2 * 3_600_000L));
        try {
            app = laterRun(new AppRunner().firstRun(), 2, "money", 150_000L, "app_entrance_counter", 5);
            for (int i = 0; i < 60 && AppResources.news_from_server.stream().noneMatch(n -> n.id == 105); i++) app.waitSeconds(1);
            app.step("news_ll").activity(UpdatesActivity.class);
            assertTrue(app.screen(), app.screen().contains("Resolution passed"));
            assertTrue(app.screen(), app.screen().contains("World sites"));
            // opening the screen marks the local news read (those of the sixth entrance: 2, 5 to 8), not the server's
            assertTrue(AppRunner.prefs().getBoolean("news_5", false));
            assertTrue(AppRunner.prefs().getBoolean("news_8", false));
            assertFalse(AppRunner.prefs().getBoolean("news_105", false));
            app.step("Resolution passed");
            assertEquals("The resolution for war on Japan by Rhein Industrie", app.text("assistant_text"));
            assertEquals("War declared", app.text("effect"));
        } finally {
            System.clearProperty("gameserver.clock.skew");
        }
    }

    @Test
    public void attackNewsListKeepsItsReadFlagAcrossRuns() throws Exception {
        // Y2: Blue Harbor Trading (level 3) steals money from this level-3 company; the next start lists it unread
        app = laterRun(new AppRunner().firstRun(), 3, "money", 2_000_000L);
        int me = AppRunner.prefs().getInt("company_id", 0);
        server("ArmyAttack&company_id=102&company_name=Blue+Harbor+Trading&attacked_company_id=" + me
                + "&attacked_company_name=Me&attack_type=7&attack_strength=1000&level=3");
        app.finishAll().start().waitSeconds(6).activity(HomeActivity.class);
        String row = "Company 102 (Blue Harbor Trading) have performed Steal money attack on us!";
        app.steps("OK", "Attacks").frames(1);
        assertEquals(color(R.color.variant_main_dark), ((TextView) app.find(row)).getCurrentTextColor());
        // read: its dialog, then the row turns grey; the flag is stored and holds in the next run
        app.step(row);
        assertTrue(app.screen(), app.screen().contains("Money stolen from our account"));
        app.step("back");
        assertEquals(color(R.color.grey), ((TextView) app.find(row)).getCurrentTextColor());
        assertTrue(AppRunner.prefs().getString("news", ""), AppRunner.prefs().getString("news", "").contains("\"isRead\":true"));
        app.finishAll().start().waitSeconds(6).activity(HomeActivity.class);
        app.step("Attacks").frames(1);
        assertEquals(color(R.color.grey), ((TextView) app.find(row)).getCurrentTextColor());
    }

    static int color(int id) {
        return ctx().getResources().getColor(id);
    }

    @Test
    public void launchSyncFetchesWhatTheServerHolds() throws Exception {
        // Z: Atlas Holdings has written to this company; a later run at level 6 (prices last fetched long ago, a sea
        // concession for the seeded contract's cargo ships) sends its data and takes the server's messages, trends,
        // prices, contracts and wars, and the map's news line the global chat
        app = new AppRunner().firstRun();
        int me = AppRunner.prefs().getInt("company_id", 0);
        server("InsertToMessagesTable&company_id=" + me + "&company_name=Me&sending_company_id=101"
                + "&sending_company_name=Atlas+Holdings&message_text=Hello+neighbour&date_time=2024/05/03,+10:00:00");
        laterRun(app, 6, "resource_salt_price", 1, "LAST_RESOURCES_UPDATE", 0L, "is_have_sea_concession", true);
        for (int i = 0; i < 30 && (WarsManager.getInstance().getOngoingWars().isEmpty()
                || ContractsManager.getInstance().getContracts().isEmpty()); i++) app.waitSeconds(1);
        JsonObject stored = server("getUserData&company_id=" + me);
        assertEquals(6, stored.getInt("level", 0));
        assertEquals("Germany", stored.getString("country", ""));
        assertEquals("Hello neighbour", AppResources.messages.get(0).message_text);
        assertEquals(stored.getInt("world_rank", 0), AppRunner.prefs().getInt("ranking", 0));
        assertTrue(AppResources.marqueeText, AppResources.marqueeText.contains("Concessions trends: commerce (3)"));
        assertEquals(27, AppRunner.prefs().getInt("resource_salt_price", 0));
        assertEquals("Port of Hamburg", ContractsManager.getInstance().getContracts().get(0).issuer);
        assertEquals(3025 * 108 / 100, ProductionManager.getInstance().getSitePrices(1).spa_products_price);
        assertEquals("France", WarsManager.getInstance().getOngoingWars().get(0).attacked_cou);
        app.steps("Actions", "worldMapContainer").activity(GoogleMaps.class);
        assertTrue(app.screen(), app.screen().contains("Atlas Holdings (101): Good luck to every new company!"));
    }
}
