package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.MyCompanyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Jobs A15 to A19: start over, rate us, contact and privacy, quit, the daily reset. */
@RunWith(AppRunner.Runner.class)
public class CompanyMenuJobsTest {
    /** Each test is a fresh install in a fresh process: singletons and session flags of an earlier test go. */
    @Before
    public void freshProcess() throws Exception {
        AppRunner.clearSingletons();
        ReflectionHelpers.setStaticField(MyCompanyFragment.class, "is_rate_me_showed_in_session", false);
    }

    private static SharedPreferences sp() {
        return AppRunner.prefs();
    }

    /** A later run of a saved game whose name is chosen, with these extra preferences. */
    private static AppRunner saved(Object... kv) {
        AppRunner app = new AppRunner().firstRun().waitSeconds(1).finishAll();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss(); // windows of closed screens
        SharedPreferences.Editor e = sp().edit().putBoolean("finished_on_board", true)
                .putBoolean("is_company_name_chosen", true).putBoolean("is_referral_prompted", true)
                .putBoolean("is_free_offers_prom", true).putBoolean("coins_sp_off_d_s", true);
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Integer) e.putInt(k, (Integer) v);
            else if (v instanceof Long) e.putLong(k, (Long) v);
            else e.putBoolean(k, (Boolean) v);
        }
        e.commit();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        return app;
    }

    /** Taps an options-menu item of the front activity; returns the outside intent it started, if any. */
    private static Intent menuIntent(AppRunner app, String idName) {
        Activity a = app.activity();
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        MenuItem item = m.findItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        app.settle();
        app.step("back");   // from the other app's screen
        return started;
    }

    private static void assertShows(AppRunner app, String text) {
        assertTrue(app.screen(), app.screen().contains(text));
    }

    /** A15: start over keeps the company's identity and begins a new game on the map. */
    @Test
    public void startOverBeginsNewGameKeepingCompanyId() {
        AppRunner app = saved("level", 3, "money", 900000L, "gold_coins", 40);
        int companyId = sp().getInt("company_id", -99);
        String referral = sp().getString("referral_code", null);
        assertTrue(companyId > 0);
        app.menu("start_over");
        assertShows(app, "Are you sure you want to start over");
        app.step("OK");
        app.activity(GoogleMaps.class);
        assertFalse(sp().contains("level"));
        assertFalse(sp().contains("money"));
        assertFalse(sp().contains("is_company_chosen"));
        assertTrue(sp().getBoolean("is_registered", false));
        assertEquals(companyId, sp().getInt("company_id", -99));
        assertEquals(referral, sp().getString("referral_code", null));
        assertFalse(sp().getBoolean("onboard", true));
        // the new start is counted as the new game's first entrance
        assertEquals(1, sp().getInt("app_entrance_counter", -1));

        // the headquarters is placed again and the new game starts with the first-run money
        app.steps("Continue", "map@0.53,0.2", "Build").activity(HomeActivity.class);
        assertEquals(10000, sp().getLong("money", -1));
        assertEquals(0, sp().getInt("gold_coins", -1));
        assertEquals(companyId, sp().getInt("company_id", -99));
    }

    /**
     * A16: the rate dialog of the ninth entrance opens the store; coming back after the rating gives coins. A17: the
     * menu opens mail to support and the privacy policy.
     */
    @Test
    public void rateUsGivesCoinsAfterStoreVisitThenContactAndPrivacy() {
        AppRunner app = saved("app_entrance_counter", 8, "gold_coins", 5, "is_chat_prompted", true);
        assertEquals(9, sp().getInt("app_entrance_counter", 0));
        assertShows(app, "rate us 5 stars and receive 10 gold coins for free!");
        app.step("yes");   // the store's page in front of the app, then back to the app
        assertTrue(app.screen(), app.screen().startsWith("Outside screen: Intent { act=android.intent.action.VIEW dat=market:"));
        assertTrue(sp().getBoolean("is_rate_me_prompted", false));
        app.steps("wait=5", "back").activity(HomeActivity.class);
        assertEquals(15, sp().getInt("gold_coins", 0));

        // A17: contact support opens a mail chooser to the support address with the company's id
        Intent chooser = menuIntent(app, "contact_me");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@game-studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("ID: " + sp().getInt("company_id", -99)));
        // the privacy policy opens in the browser
        Intent privacy = menuIntent(app, "privacy");
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/home", privacy.getDataString());
        app.activity(HomeActivity.class);
    }

    /** A16: coming back from the store sooner than 3.5 seconds gives nothing, and the dialog is not asked again. */
    @Test
    public void rateUsBackTooSoonGivesNoCoins() {
        AppRunner app = saved("app_entrance_counter", 17, "gold_coins", 5, "is_chat_prompted", true);
        app.steps("yes", "wait=2", "back");
        assertEquals("Rate not committed", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.michael.tycoons_world.R.id.textToShow)).getText().toString());
        assertEquals(5, sp().getInt("gold_coins", 0));
        assertTrue(sp().getBoolean("is_rate_me_prompted", false));
    }

    /** A18: Back on My Company asks to quit; the build running then is kept and counted in the next run. */
    @Test
    public void quitFromMyCompanyKeepsRunningBuild() throws Exception {
        AppRunner app = saved("level", 2, "money", 150000L, "first_t_buy", false, "first_time_transportation", false,
                "is_first_b", false);
        app.steps("Actions", "wait=1", "Transportation");
        app.tapInRow("Bus", "flAction").steps("amount=1", "buy", "back");
        HomeActivity home = app.activity(HomeActivity.class);
        // Back on another tab goes to My Company
        app.steps("Actions").frames(1);
        app.step("back").frames(1);
        assertEquals(5, home.getActionBar().getSelectedNavigationIndex());
        // No keeps the app open, Yes closes it
        app.step("back");
        assertShows(app, "Quit? are you sure?");
        app.step("No");
        app.activity(HomeActivity.class);
        app.steps("back", "Yes");
        assertTrue(home.isFinishing() || home.isDestroyed());
        assertTrue(sp().getString("time_com_man", "").contains("Bus"));
        assertEquals(0, sp().getInt("transportaion_bus", 0));
        // a new process 40 seconds later counts the bus built meanwhile
        app.finishAll().waitSeconds(40);
        freshProcess();
        app.start().waitSeconds(6);
        assertEquals(1, sp().getInt("transportaion_bus", 0));
    }

    /** A19: the daily counters are kept within 20 hours of the last entrance and reset after that. */
    @Test
    public void dailyCountersResetAfterTwentyHours() throws Exception {
        long hour = 3600_000L;
        AppRunner app = saved("app_entrance_counter", 3, "last_app_entrance_time", System.currentTimeMillis() - 19 * hour,
                "number_of_ads_seen_daily", 4, "double_attack_points_rewarded", 2, "double_chance_rwd_seen_daily", 3,
                "daily_street_views", 3, "mega_proj_time_reduce_rv", 1);
        assertEquals(4, sp().getInt("number_of_ads_seen_daily", -1));
        assertEquals(3, sp().getInt("daily_street_views", -1));

        app.finishAll();
        sp().edit().putLong("last_app_entrance_time", System.currentTimeMillis() - 21 * hour).commit();
        freshProcess();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        for (String k : new String[] {"number_of_ads_seen_daily", "double_attack_points_rewarded",
                "double_chance_rwd_seen_daily", "daily_street_views", "mega_proj_time_reduce_rv"}) {
            assertEquals(k, 0, sp().getInt(k, -1));
        }
        assertTrue(System.currentTimeMillis() - sp().getLong("last_app_entrance_time", 0) < hour);
    }
}
