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

/** Jobs W (settings and backup) from the app's start. */
@RunWith(AppRunner.Runner.class)
public class MissionsCoinsSettingsBackupTest {
    private static AppRunner saved(AppRunner app, Object... keyValues) { return MissionsCoinsSettingsTest.saved(app, keyValues); }
    private static AppRunner laterRun(AppRunner app, Object... keyValues) { return MissionsCoinsSettingsTest.laterRun(app, keyValues); }
    private static int coins() { return MissionsCoinsSettingsTest.coins(); }
    private static String toast() { return MissionsCoinsSettingsTest.toast(); }
    private static String dialogText(AppRunner app) { return MissionsCoinsSettingsTest.dialogText(app); }

    /** W1 sound, W2 sign in and first backup, W5 automatic backup on a later run, W4 sign out, W3 restore. */
    @Test
    public void settingsAndBackup() {
        AppRunner app = laterRun(new AppRunner().firstRun(), "company_name", "Fish && Chips || Co!!");   // the backup keeps the markers in a name
        app.menu("settings").activity(Settings.class);
        app.step("togglebutton");   // W1: sound off
        assertFalse(AppRunner.prefs().getBoolean("is_play_sound", true));
        assertFalse(AppResources.is_play_sound);

        app.step("google_sign_in").steps("email=player@example.com", "sign_in").activity(Settings.class);
        assertTrue(dialogText(app), dialogText(app).startsWith("Successfully connected!"));   // W2: no backup yet, so one is made
        assertEquals("player@example.com", AppRunner.prefs().getString("signed_email", ""));
        long first = AppRunner.prefs().getLong("last_backup_time", 0);
        assertTrue(first > 0);
        app.step("yesBT");
        assertTrue(app.find("restore_prog_bt") != null && app.find("google_sign_in") == null);

        // W5: a later run (a new process) a day after the last backup backs up again
        saved(app, "last_backup_time", first - 25 * 3600_000L);
        ReflectionHelpers.setStaticField(ProgressSaveManager.class, "instance", null);
        app.start().waitSeconds(6).activity(HomeActivity.class);
        assertTrue(AppRunner.prefs().getLong("last_backup_time", 0) >= first);

        app.menu("settings").activity(Settings.class);   // still signed in: the restore panel shows at once
        app.steps("google_sign_out", "yesBT");   // W4
        assertEquals("", AppRunner.prefs().getString("signed_email", "x"));
        assertTrue(app.find("google_sign_in") != null && app.find("restore_prog_bt") == null);

        app.step("google_sign_in").steps("email=player@example.com", "sign_in");   // W3: the backup is found
        assertTrue(dialogText(app), dialogText(app).startsWith("Game backup is found"));
        AppRunner.prefs().edit().putInt("gold_coins", 77).commit();   // progress made since the backup
        app.step("yesBT");
        assertTrue(dialogText(app), dialogText(app).startsWith("Game progress is restored!"));
        assertEquals(0, AppRunner.prefs().getInt("gold_coins", -1));
        assertFalse(AppRunner.prefs().getBoolean("is_play_sound", true));
        assertEquals("player@example.com", AppRunner.prefs().getString("signed_email", ""));
        assertEquals("Fish && Chips || Co!!", AppRunner.prefs().getString("company_name", ""));
        // Close ends the app's own process
        assertTrue(app.stepsUntilExit("Close"));
    }
}
