package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ForegroundLifecycleObserver;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.screens.CountryCongress;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.tycoons_world.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Jobs of the company and home area: My Company, its menu, levels and earnings. */
@RunWith(AppRunner.Runner.class)
public class CompanyJobsTest {
    /**
     * Each test is a fresh process: no app singletons of an earlier test in this JVM, and the process lifecycle
     * with this app's observer only, nothing started yet.
     */
    @Before
    public void freshProcess() throws Exception {
        new MarketsJobsTest().freshProcess();
        Object owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Object e : (Iterable<?>) ReflectionHelpers.getField(registry, "mObserverMap")) observers.add((LifecycleObserver) ((Map.Entry<?, ?>) e).getKey());
        for (LifecycleObserver o : observers) registry.removeObserver(o);
        registry.setCurrentState(Lifecycle.State.CREATED);
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ForegroundLifecycleObserver.isFirstLaunch = true;
        registry.addObserver(new ForegroundLifecycleObserver());
        MyApplication.setCurrentActivity(null);
        AppResources.is_in_choose_location_process = false;
    }

    /** A later run of a saved game past the first-run tutorial, with what else the saved game holds. */
    static AppRunner laterRun(Consumer<SharedPreferences.Editor> saved) {
        AppRunner app = new AppRunner().firstRun().finishAll();
        SharedPreferences.Editor ed = AppRunner.prefs().edit().putBoolean("finished_on_board", true);
        saved.accept(ed);
        ed.commit();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        return app;
    }

    static long money(AppRunner app) {
        return Long.parseLong(app.text("current_money_TV").replaceAll("[$,]", ""));
    }

    @Test
    public void namesCompanyThenCompletesCyclesByTapAndByTimer() {
        // the third entrance asks for the company's name (A5)
        AppRunner app = laterRun(ed -> ed.putInt("app_entrance_counter", 2));
        assertTrue(app.screen(), app.screen().contains("Please choose a name for your company"));
        app.steps("choose_company_name=Acme Freight", "proceed");
        assertEquals("Acme Freight", app.text("action_title_TV"));
        assertTrue(AppRunner.prefs().getBoolean("is_company_name_chosen", false));

        // complete an earning cycle now, free the first three times (A9): income $200 a cycle at level 1 (A10)
        long before = money(app);
        app.steps("forward_time_BT");
        assertTrue(app.screen(), app.screen().contains("Complete now for free? (3 free left)"));
        app.step("Yes");
        assertEquals(before + 200, money(app));
        assertEquals(1, AppRunner.prefs().getInt("frw_ear_key", 0));
        // the next cycle ends by itself a minute later (level 1 cycle length)
        app.waitSeconds(61);
        assertEquals(before + 400, money(app));
        assertEquals(before + 400, AppResources.getMoney());
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.textToShow)).getText().toString();
    }

    /** Asks the server stand-in directly, as another player's app would. */
    static JsonObject server(String query) throws Exception {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("game.server.port") + "/RestSimulator?Operation=" + query);
        try (InputStream in = url.openStream()) {
            return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).asObject();
        }
    }

    @Test
    public void menuRelocatesHqRenamesShowsDetailsAndNextLevel() throws Exception {
        AppRunner app = laterRun(ed -> ed.putBoolean("is_company_name_chosen", true));
        int id = AppRunner.prefs().getInt("company_id", 0);
        // A3: the map picks a new place (near Tokyo); no server call until the next start's updateUserData
        app.menu("Choose_company_location").activity(GoogleMaps.class);
        app.steps("map@0.89,0.29", "Build").activity(HomeActivity.class);
        assertEquals(35.7, Double.longBitsToDouble(AppRunner.prefs().getLong("company_latitude", 0)), 0.5);
        assertEquals(140.4, Double.longBitsToDouble(AppRunner.prefs().getLong("company_longtitude", 0)), 0.5);
        assertEquals("Japan", AppRunner.prefs().getString("player_country", ""));

        // A6: an empty name is refused; a new name goes to the server, which stores it
        app.menu("set_company_name").step("proceed");
        assertEquals("Please enter company name", toast());
        app.steps("choose_company_name=Kyoto Trading", "proceed");
        assertEquals("Company name updated successfully", toast());
        assertEquals("Kyoto Trading", app.text("action_title_TV"));
        assertEquals("Kyoto Trading", AppRunner.prefs().getString("company_name", ""));
        assertEquals("Kyoto Trading", server("getUserData&company_id=" + id).getString("company_name", ""));

        // A7: id, referral code (from the server's registration) and country
        app.menu("company_detailes");
        assertEquals(String.valueOf(id), app.text("company_id_value"));
        assertEquals(AppRunner.prefs().getString("referral_code", "?"), app.text("referral_code_value"));
        assertEquals("REF" + id, app.text("referral_code_value"));
        assertEquals("Japan", app.text("Address_value"));
        app.step("back");

        // A8: the requirements by menu, and with progress by tapping the header (the level bar shows 86%)
        app.menu("next_level_requirements");
        assertTrue(app.screen(), app.text("effect").startsWith("LEVEL 2 - AMBITIOUS ENTREPRENEUR"));
        assertTrue(app.text("effect"), app.text("effect").contains("NetWorth: $17,000\nMoney: $1,000"));
        app.steps("confirm_BT", "header");
        // the money held ($10,000) meets the $1,000 asked; the net worth ($13,300) is short of $17,000
        assertTrue(app.text("effect"), app.text("effect").contains("Net Worth: $17,000\nMoney: $1,000 DONE"));
        app.step("confirm_BT");
        assertTrue(app.screen(), app.screen().contains("LEVEL 1 | STARTING ENTREPRENEUR | 86%"));

        // the next start reports the new place to the server
        app.finishAll().start().waitSeconds(6).activity(HomeActivity.class);
        for (int i = 0; i < 30 && !server("getUserData&company_id=" + id).getString("country", "").equals("Japan"); i++) app.waitSeconds(1);
        assertEquals("Japan", server("getUserData&company_id=" + id).getString("country", ""));
    }

    /** The user leaves the app, the phone's clock moves on this long, and the user opens the app again. */
    static void away(AppRunner app, Duration time) {
        app.finishAll().waitSeconds(1);
        shadowOf(Looper.getMainLooper()).idleFor(time);
        app.start().waitSeconds(6).activity(HomeActivity.class);
    }

    @Test
    public void collectsOfflineEarningsOnReturnUpToTheCap() {
        AppRunner app = laterRun(ed -> ed.putBoolean("is_company_name_chosen", true).putInt("level", 2).putLong("money", 20_000L)
                .putBoolean("first_t_buy", false));
        // A11: half an hour away at level 2 is 7 offline cycles of 4 minutes (2 earning cycles), $200 each
        away(app, Duration.ofMinutes(30));
        assertTrue(app.screen(), app.screen().contains("Welcome back! | While you were away you earned | $1,400"));
        assertEquals(21_400, AppRunner.prefs().getLong("money", 0));
        // a video doubles it (remote offline_earnings_vid_mul 2)
        app.steps("+ $1,400", "wait=1");
        assertEquals(null, app.dialog());
        assertEquals(22_800, AppResources.getMoney());
        // three hours away earn no more than 10 offline cycles; the screen shows the money collected before
        away(app, Duration.ofHours(3));
        assertEquals(22_800, money(app));
        assertTrue(app.screen(), app.screen().contains("While you were away you earned | $2,000"));
        assertEquals(24_800, AppRunner.prefs().getLong("money", 0));
    }

    @Test
    public void levelsUpThroughTheTutorialToTheInvestorsGift() {
        // a level-1 game $100 of net worth short of level 2 ($3,300 of it in businesses), with few actions left
        AppRunner app = laterRun(ed -> ed.putBoolean("is_company_name_chosen", true).putBoolean("first_t_buy", false)
                .putLong("money", 13_600L).putInt("actions", 50));
        assertTrue(app.screen(), app.screen().contains("LEVEL 1 | STARTING ENTREPRENEUR | 99%"));
        // A12: the next cycle's $200 passes $17,000: level 2, 3 gold coins, actions topped up to 200
        app.steps("forward_time_BT", "Yes", "wait=5");
        assertTrue(app.screen(), app.screen().contains("Level up! | LEVEL 2 | AMBITIOUS ENTREPRENEUR"));
        assertEquals(2, AppRunner.prefs().getInt("level", 0));
        assertEquals(3, AppRunner.prefs().getInt("gold_coins", 0));
        assertEquals(200, AppRunner.prefs().getInt("actions", 0));
        app.step("proceed");
        assertTrue(app.screen(), app.screen().contains("LEVEL 2 - AMBITIOUS ENTREPRENEUR | Earning cycle length change to 120 seconds"));
        assertTrue(app.screen(), app.screen().contains("3 gold coins rewarded!"));
        // the level's tutorial: the resources market, then the world map
        app.steps("proceed", "wait=1");
        assertTrue(app.screen(), app.screen().contains("new feature - RESOURCES"));
        app.steps("Next", "wait=1", "Proceed", "wait=1", "Got it", "wait=1");
        assertTrue(app.screen(), app.screen().contains("new feature - WORLD SITES"));
        app.steps("Next", "wait=1").activity(GoogleMaps.class);
        app.steps("Proceed", "wait=1", "confirmBTN", "wait=1").activity(HomeActivity.class);
        // A13: the investors' gift ($50,000 by remote config) on My Company
        assertTrue(app.screen(), app.screen().contains("INVESTMENT RECEIVED! | Investors just invested $50,000 in your company!"));
        app.step("Confirm");
        assertTrue(AppRunner.prefs().getBoolean("investement_received", false));
        assertEquals(63_800, AppRunner.prefs().getLong("money", 0));
        assertEquals(63_800, money(app));
        assertTrue(app.screen(), app.screen().contains("LEVEL 2 | AMBITIOUS ENTREPRENEUR"));
    }

    @Test
    public void choosesCountryAfterTheCongressIntroThenMovesHqForCoins() throws Exception {
        // a level-6 game whose country is unknown, entering the congress for the first time
        AppRunner app = laterRun(ed -> ed.putBoolean("is_company_name_chosen", true).putBoolean("first_t_buy", false)
                .putInt("level", 6).putLong("money", 200_000_000L).putInt("gold_coins", 12).remove("player_country").remove("player_country_code")
                .putBoolean("is_prestige_main_screen_help_shown", true).putBoolean("coins_sp_off_d_s", true)
                .putBoolean("production_tut_shown", true));
        String company = "getUserData&company_id=" + AppRunner.prefs().getInt("company_id", 0);
        assertEquals("UNDEFINED", server(company).getString("country", ""));
        app.steps("Proceed", "wait=1").activity(CountryCongress.class);
        app.steps("Next", "Next", "wait=1", "Next", "wait=1", "Next", "wait=1", "Next", "wait=1").activity(HomeActivity.class);
        // A14: the country is asked for; empty and unknown names are refused
        assertTrue(app.screen(), app.screen().contains("Dialog: Choose your country | Confirm"));
        app.step("country_confirm");
        assertEquals("Please choose country", toast());
        app.steps("country_name=Atlantis", "country_confirm");
        assertEquals("Country is not valid", toast());
        assertEquals("UNDEFINED", AppResources.getCountry());
        app.steps("country_name=Japan", "country_confirm");
        assertEquals("Country updated successfully", toast());
        assertEquals(null, app.dialog());
        assertEquals("Japan", AppRunner.prefs().getString("player_country", ""));
        assertEquals("Japan", server(company).getString("country", ""));

        // A3 at level 6: a new place costs 10 gold coins (12 held); with 2 left the next move is refused for the coin shop
        app.menu("Choose_company_location").step("map@0.51,0.21");
        assertTrue(app.screen(), app.screen().contains("BUILD HEADQUARTERS | Build here? | Cost 10 coins"));
        app.step("Build").activity(HomeActivity.class);
        assertEquals(2, AppRunner.prefs().getInt("gold_coins", 0));
        assertEquals(49.3, Double.longBitsToDouble(AppRunner.prefs().getLong("company_latitude", 0)), 0.5);
        assertEquals("France", AppRunner.prefs().getString("player_country", ""));
        app.menu("Choose_company_location").steps("map@0.88,0.29", "Build").activity(GoogleMaps.class);
        assertTrue(app.screen(), app.screen().contains("StartUp package | 5 GOLD COINS"));
        assertEquals(2, AppRunner.prefs().getInt("gold_coins", 0));
        assertEquals(49.3, Double.longBitsToDouble(AppRunner.prefs().getLong("company_latitude", 0)), 0.5);
        // the user gives up: closes the shop and the build dialog, and back leaves the map and the move with it
        app.steps("Close");
        assertTrue(app.screen(), app.screen().contains("Dialog: BUILD HEADQUARTERS"));
        app.steps("back", "back").activity(HomeActivity.class);
        assertEquals(false, AppResources.is_in_choose_location_process);
    }
}
