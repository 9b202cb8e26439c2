package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;


import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.NaturalResourcesMarket;
import com.michael.business_tycoon_money_rush.screens.ProductionMain;
import com.michael.business_tycoon_money_rush.screens.ProductsMarket;
import com.michael.business_tycoon_money_rush.screens.SerachResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs G, M, N, O (resources market, production, products market, mega projects) and SerachResources. */
@RunWith(AppRunner.Runner.class)
public class MarketsJobsTest {
    /**
     * Each test is a fresh install in a fresh process: the app's singletons of an earlier test in this JVM go, as the
     * process that held them would.
     */
    @Before
    public void freshProcess() throws Exception {
        AppRunner.clearSingletons();
        // a new process has fetched no prices yet
        ReflectionHelpers.setStaticField(AppResources.class, "LAST_RESOURCES_UPDATE", 0L);
    }

    private static SharedPreferences sp() {
        return AppRunner.prefs();
    }

    /** A first run, then a later run of the saved game at this level with these extra preferences. */
    static AppRunner savedGame(AppRunner app, int level, long money, Object... kv) {
        app.waitSeconds(1).finishAll();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss(); // windows of closed screens
        SharedPreferences.Editor e = sp().edit().putInt("level", level).putLong("money", money)
                .putBoolean("first_t_buy", false).putBoolean("finished_on_board", true)
                .putBoolean("is_company_name_chosen", true).putBoolean("is_free_offers_prom", true)
                .putBoolean("coins_sp_off_d_s", true).putBoolean("production_tut_shown", true)
                .putBoolean("nationa_congress_tutorial_shown", true).putBoolean("is_prestige_main_screen_help_shown", true);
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

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(com.michael.tycoons_world.R.id.textToShow)).getText().toString();
    }

    /** Each view's text, where one is set, whole on the screen: inside the window, no word broken across lines. */
    private static void assertDrawn(AppRunner app, String... ids) {
        for (String id : ids) {
            TextView v = (TextView) app.find(id);
            Rect seen = new Rect();
            String t = v.getText().toString();
            if (t.isEmpty()) continue;
            assertTrue(id + " not whole on the screen\n" + app.screen(), v.isShown() && v.getGlobalVisibleRect(seen)
                    && seen.width() == v.getWidth() && seen.height() == v.getHeight());
            Layout lines = v.getLayout();
            for (int i = 1; i < lines.getLineCount(); i++) {
                int at = lines.getLineStart(i);
                assertFalse(id + " broken inside a word: " + t, Character.isLetterOrDigit(t.charAt(at - 1)) && Character.isLetterOrDigit(t.charAt(at)));
            }
        }
    }

    /** Drags the seek bar of the front dialog to n. */
    private static void seek(AppRunner app, String id, int n) {
        ((SeekBar) app.find(id)).setProgress(n);
        app.settle();
    }

    /** Chooses a tab and lets its page scroll in. */
    private static AppRunner tab(AppRunner app, String name) {
        return app.step(name).frames(1);
    }

    private static boolean shows(AppRunner app, String text) {
        return app.screen().contains(text);
    }

    @Test
    public void resourcesMarketBuysFinishesAndSellsAtServerPrices() {
        // a later run whose prices are more than two hours old asks GetResourcesPrices again
        AppRunner app = savedGame(new AppRunner().firstRun(), 2, 100_000L, "LAST_RESOURCES_UPDATE", 0L);
        for (int i = 0; i < 100 && sp().getInt("resource_salt_price", 0) != 27; i++) app.settle();
        // level 2: production and the products market wait for level 4
        tab(app, "Actions");
        assertTrue(app.screen(), shows(app, "Production | LEVEL 4"));
        app.step("Production").activity(HomeActivity.class);
        app.step("Natural Resources").activity(NaturalResourcesMarket.class);
        app.steps("Proceed", "Got it");
        assertEquals("true", sp().getString("res_dem_sho", ""));
        // G: the server's GetResourcesPrices (salt 27 against a base of 25)
        assertTrue(app.screen(), shows(app, "Salt | $27 | 8%"));
        app.step("Trade");
        assertTrue(app.screen(), shows(app, "UNIT BUY PRICE: | $32"));
        app.step("buy");
        assertEquals("Please enter amount", toast());
        app.steps("amount=1000", "buy"); // $32,000 is over the $25,000 deal size of a new accountant
        assertTrue(toast(), toast().startsWith("Max deal size exceeded!"));
        long money = AppResources.getMoney();
        int actions = AppResources.actions;
        // G1: buy 100 salt at $32
        app.steps("amount=100", "buy");
        assertEquals(money - 3200, AppResources.getMoney());
        assertEquals(actions - 5, AppResources.actions);
        assertTrue(app.screen(), shows(app, "Buying 100..."));
        assertEquals(0, sp().getInt("resource_salt", 0));
        // G3: finish now, free the first times
        app.steps("Finish now", "FINISH NOW FOR FREE");
        assertEquals(100, sp().getInt("resource_salt", 0));
        assertEquals(1, sp().getInt("free_finish_now_used", 0));
        assertTrue(app.screen(), shows(app, "Own: 100 ($2,700)"));
        // G2: sell 40 at $27, not more than owned
        app.steps("Trade", "amount=150", "sell");
        assertEquals("can sell up to 100", toast());
        money = AppResources.getMoney();
        app.steps("amount=40", "sell");
        assertEquals(money + 1080, AppResources.getMoney());
        assertEquals(60, sp().getInt("resource_salt", 0));
        assertEquals(40, sp().getInt("resources_sold", 0));
        assertTrue(app.screen(), shows(app, "Own: 60 ($1,620)"));
    }

    @Test
    public void productionManufacturesResearchesAndFinishesNow() {
        AppRunner app = savedGame(new AppRunner().firstRun(), 4, 2_000_000L, "expet_accountents_level", 3,
                "resource_salt", 500, "resource_oil", 100, "gold_coins", 34);
        tab(app, "Actions").step("Production").activity(ProductionMain.class);
        // M1: 4 spa products from 50 salt and 10 oil each
        app.step("Produce");
        assertTrue(app.screen(), shows(app, "50 Salt | (500) | 10 Oil | (100)"));
        seek(app, "amountSK", 4);
        app.step("start_bt");
        assertEquals(300, sp().getInt("resource_salt", 0));
        assertEquals(60, sp().getInt("resource_oil", 0));
        assertTrue(app.screen(), shows(app, "Producing 4 units..."));
        // M2
        app.steps("Finish now", "FINISH NOW FOR FREE");
        assertEquals(4, sp().getLong("p_Spa_Products", 0));
        // M3: tech level 2 for $250,000, an hour of research
        tab(app, "Production Tech").step("Upgrade");
        assertTrue(app.screen(), shows(app, "COST $250,000"));
        long money = AppResources.getMoney();
        app.step("buy");
        assertEquals(money - 250_000, AppResources.getMoney());
        assertEquals("Researching level 2", app.text("research_label"));
        // M4
        app.steps("finish_resea_now_bt", "FINISH NOW FOR FREE");
        assertEquals(2, sp().getInt("prod_tech_level_key", 0));
        assertTrue(app.screen(), shows(app, "TECH LEVEL 2"));
        SystemClock.sleep(3601_000); // the hour of the finished research passes: no second level
        app.settle();
        assertEquals(2, sp().getInt("prod_tech_level_key", 0));
        assertTrue(app.screen(), shows(app, "TECH LEVEL 2"));
        // M5: general research for 10 coins; M6: the two free finishes are used, so this one costs coins
        tab(app, "Research").steps("Buy", "buy");
        assertEquals(24, sp().getInt("gold_coins", 0));
        assertTrue(app.screen(), shows(app, "Larger Factories | Researching..."));
        app.step("Finish now");
        assertTrue(app.screen(), shows(app, "FINISH NOW 9"));
        app.step("FINISH NOW 9");
        assertEquals(1, sp().getInt("g_p_larger_factories", 0));
        assertEquals(15, sp().getInt("gold_coins", 0));
        // the free finishes are used up: the next costs coins, and 5 are not enough
        app.step("Buy");
        assertDrawn(app, "name", "price", "level", "buy", "sell_BT");
        app.step("buy");
        assertEquals(5, sp().getInt("gold_coins", 0));
        app.step("Finish now");
        assertTrue(app.screen(), shows(app, "FINISH NOW 9"));
        app.step("FINISH NOW 9");
        assertEquals("Not enough gold coins! currently have 5", toast());
        assertEquals(0, sp().getInt("g_p_manufacturing_managers", 0));
        // mega projects wait for level 7
        tab(app.steps("back", "back"), "Mega Projects");
        assertTrue(app.screen(), shows(app, "require company level 7"));
    }

    @Test
    public void productsSellOnTheMarketAndAtAMapSiteAtItsPrices() {
        AppRunner app = savedGame(new AppRunner().firstRun(), 4, 2_000_000L, "p_Spa_Products", 30L);
        // N1: the general market, at the server's base price
        tab(app, "Actions").step("Products Market").activity(ProductsMarket.class);
        assertTrue(app.screen(), shows(app, "Spa Products | $3,025 | 30"));
        app.steps("Sell", "sell");
        assertEquals("Please enter amount", toast());
        long money = AppResources.getMoney();
        seek(app, "amount_pb", 10); // held to the $25,000 deal size: 8 units
        assertEquals("8 units", app.text("amount_text"));
        app.step("sell");
        assertEquals(money + 8 * 3025, AppResources.getMoney());
        assertEquals(22, sp().getLong("p_Spa_Products", 0));
        assertEquals(8, sp().getInt("products_sold", 0));
        // N2: Shanghai dock on the map sells at its own price from fetchProductsPrices (92 %)
        app.steps("back", "World map").activity(GoogleMaps.class);
        app.steps("Shanghai dock (products)", "Enter").activity(ProductsMarket.class);
        assertTrue(app.screen(), shows(app, "Shanghai dock | Spa Products | $2,783 | -8% | 22"));
        money = AppResources.getMoney();
        app.step("Sell");
        seek(app, "amount_pb", 5);
        app.step("sell");
        assertEquals(money + 13_915, AppResources.getMoney());
        assertEquals(17, sp().getLong("p_Spa_Products", 0));
    }

    @Test
    public void megaProjectBuildsCutsByVideoFinishesAndIsClaimed() {
        AppRunner app = savedGame(new AppRunner().firstRun(), 7, 2_000_000_000L, "prod_tech_level_key", 30,
                "resource_iron", 600_000, "resource_aluminum", 900_000, "resource_copper", 600_000, "resource_oil", 600_000);
        tab(tab(app, "Actions").step("Production"), "Mega Projects").activity(ProductionMain.class);
        // O1: Geothermal Power Plant, $500M and resources, 48 hours
        app.step("Enter");
        assertTrue(app.screen(), shows(app, "$500,000,000"));
        long money = AppResources.getMoney();
        app.step("start_bt"); // 900,000 aluminum of the 1,000,000 needed: nothing starts
        assertEquals("Not enough resources", toast());
        assertEquals(money, AppResources.getMoney());
        assertEquals(600_000, sp().getInt("resource_iron", 0));
        assertFalse(app.screen(), shows(app, "1D | 23H"));
        sp().edit().putInt("resource_aluminum", 1_100_000).commit();
        app.step("start_bt");
        assertEquals(money - 500_000_000L, AppResources.getMoney());
        assertEquals(100_000, sp().getInt("resource_iron", 0));
        assertEquals(100_000, sp().getInt("resource_aluminum", 0));
        assertTrue(app.screen(), shows(app, "1D | 23H"));
        assertFalse(app.screen(), shows(app, "Finish now")); // offered only under 12 hours
        // O2: a rewarded video takes two hours off
        app.step("Watch video");
        assertTrue(app.screen(), shows(app, "1D | 21H"));
        assertEquals(1, sp().getInt("mega_proj_time_reduce_rv", 0));

        // back 37 hours later: under 12 hours left
        app.finishAll();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 37 * 3600_000L);
        app.start().waitSeconds(6).activity(HomeActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss(); // offline earnings and the like
        tab(tab(app, "Actions").step("Production"), "Mega Projects");
        assertTrue(app.screen(), shows(app, "0D | 8H") || shows(app, "0D | 9H"));
        // O3: done, and the finished project is offered for sale
        app.steps("Finish now", "FINISH NOW FOR FREE", "wait=2");
        assertTrue(sp().getBoolean("m_p_fin_Geothermal Power Plant", false));
        assertTrue(sp().getBoolean("mega_proj_completed", false));
        assertTrue(app.screen(), shows(app, "Mega project completed! | Geothermal Power Plant"));
        // O4: left unanswered, it waits to be claimed on the next run
        app.finishAll();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        tab(tab(app, "Actions").step("Production"), "Mega Projects");
        app.steps("CLAIM!", "wait=2");
        assertTrue(app.screen(), shows(app, "Mega project completed!"));
        // O5
        app.step("Share");
        assertTrue(app.log().toString(), app.log().toString().contains("outside intent: Intent { act=android.intent.action.CHOOSER"));
        app.step("back");
        money = AppResources.getMoney();
        long brand = sp().getLong("prestige_points", 0);
        app.step("Proceed");
        assertDrawn(app, "rv_1_1", "rv_1_2", "rv_1_3", "rv_2_1", "rv_3_1", "rv_3_2", "rv_3_3");
        String offer = app.text("rv_1_1");
        app.step("take_1");
        assertEquals(money + Long.parseLong(offer.replaceAll("[^0-9]", "")), AppResources.getMoney());
        assertTrue(sp().getLong("prestige_points", 0) > brand);
        assertFalse(sp().getBoolean("m_p_fin_Geothermal Power Plant", true));
        assertEquals("Mega project sold successfully!", toast());
    }

    @Test
    public void searchResourcesStartedByIntentPlaysItsVideoAndFillsItsSpinner() {
        AppRunner app = new AppRunner().start();
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SerachResources.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle();
        SerachResources screen = app.activity(SerachResources.class);
        Spinner spinner = (Spinner) app.find("spinner_resource_tv");
        assertEquals(9, spinner.getCount());
        assertEquals("Oil", spinner.getSelectedItem().toString());
        app.step("search_btn");
        VideoView video = (VideoView) app.find("VideoView");
        String uri = shadowOf(video).getVideoURIString();
        assertEquals("search_resources_anim",
                screen.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(uri).getLastPathSegment())));
        assertTrue(video.isPlaying());
    }
}
