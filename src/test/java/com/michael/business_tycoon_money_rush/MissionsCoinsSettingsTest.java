package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ProgressSaveManager;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.MissionsActivity;
import com.michael.business_tycoon_money_rush.screens.Settings;
import com.michael.tycoons_world.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs L (missions) and R (rankings) from the app's start; V and W are in MissionsCoinsSettingsCoinsTest and
 * MissionsCoinsSettingsBackupTest (each class runs in a fresh JVM, as a new process would: the app keeps its state in statics).
 */
@RunWith(AppRunner.Runner.class)
public class MissionsCoinsSettingsTest {

    /** After the first run, the saved game holds these preferences (key, value pairs); the app is closed. */
    static AppRunner saved(AppRunner app, Object... keyValues) {
        app.waitSeconds(1).finishAll();
        ShadowDialog.reset();   // the first run's windows went with its activities
        SharedPreferences.Editor e = AppRunner.prefs().edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof Integer) e.putInt(k, (Integer) v);
            else if (v instanceof Long) e.putLong(k, (Long) v);
            else if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
            else e.putString(k, (String) v);
        }
        e.commit();
        return app;
    }

    /** A later run of the saved game: Splash, then home. */
    static AppRunner laterRun(AppRunner app, Object... keyValues) {
        saved(app, keyValues).start().waitSeconds(6).activity(HomeActivity.class);
        return app;
    }

    static int coins() {
        return AppRunner.prefs().getInt("gold_coins", 0);
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((android.widget.TextView) t.getView().findViewById(R.id.textToShow)).getText().toString();
    }

    static String dialogText(AppRunner app) {
        return app.dialog() == null ? "" : AppRunner.texts(app.dialog().getWindow().getDecorView());
    }

    /** L1 view missions, L2 claim, L3 double by video (and not again while the video cools down); R1-R3. */
    @Test
    public void missionsAndRankings() {
        AppRunner app = new AppRunner().firstRun();
        assertNull("missions open at level 2", app.find("missions_ll"));
        // a saved game at level 2 that named its company and took a loan
        laterRun(app, "level", 2, "app_entrance_counter", 3, "is_company_name_chosen", true, "loan_taken", true);
        int coins = coins();

        app.step("missions_ll").activity(MissionsActivity.class);
        app.step("CONFIRM");
        assertFalse(AppRunner.prefs().getBoolean("miss_fir_tim_act", true));
        String list = app.screen();
        assertTrue(list, list.contains("Name your company") && list.contains("Take a loan") && list.contains("INFO"));
        app.step("INFO");
        assertTrue(dialogText(app), dialogText(app).contains("Open the game 1 day in a row"));
        app.step("CONFIRM");

        app.step("CLAIM");   // the first completed mission: 1 coin, then the video offer doubles it
        assertEquals(coins + 1, coins());
        assertEquals(3, AppRunner.prefs().getInt("mis_25", 0));   // claimed: never listed again
        assertTrue(dialogText(app), dialogText(app).contains("+1 gold coins?"));
        app.step("yes");
        assertEquals(coins + 2, coins());
        assertTrue(AppRunner.prefs().getBoolean("any_mis_com", false));

        app.step("CLAIM");   // the second one within 90 s of the video: no second video offer
        assertEquals(coins + 3, coins());
        assertNull(dialogText(app), app.dialog());
        assertEquals(3, AppRunner.prefs().getInt("mis_50", 0));
        assertFalse(app.screen(), app.screen().contains("CLAIM"));

        app.step("back").activity(HomeActivity.class);
        app.steps("Rankings", "wait=1");
        assertTrue(app.screen(), app.screen().contains("Atlas Holdings | United States | #101 | $31B | Lvl 7"));

        app.steps("RESEARCH", "wait=1", "search");
        assertEquals("Please enter search details", toast());
        app.steps("id=103", "search");
        assertEquals("Rhein Industrie", app.text("Name_val"));
        assertEquals("Germany", app.text("country_val"));
        assertEquals("6", app.text("level_val"));
        assertEquals("1", app.text("alliance_idVal"));
        app.steps("id=999", "search");   // the server knows no such company: the screen keeps what it showed
        assertEquals("Rhein Industrie", app.text("Name_val"));
        assertNull(app.dialog());

        app.steps("Countries", "id=Germany", "search");
        // two seeded and this one (placed in Germany on the first run)
        assertTrue(app.text("companies_num_val"), Integer.parseInt(app.text("companies_num_val")) >= 3);
        assertTrue(app.text("top_companies_val"), app.text("top_companies_val").contains("1. Rhein Industrie (#103)"));
        assertTrue(app.text("top_companies_val"), app.text("top_companies_val").contains("2. Elbe Logistik (#104)"));
    }
}
