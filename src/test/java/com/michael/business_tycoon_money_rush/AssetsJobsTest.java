package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.Security;
import com.michael.business_tycoon_money_rush.screens.TransportaionMain;
import com.michael.tycoons_world.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the Actions tab (JOBS.md §3 B to F): transportation, business, concessions, investments, research, the
 * Security screen, and timed completions that finish on their own, also across a restart of the app.
 */
@RunWith(AppRunner.Runner.class)
public class AssetsJobsTest {
    /** Each test is a new process: the app's singletons start empty. */
    @Before
    public void freshProcess() throws Exception {
        AppRunner.clearSingletons();
    }

    private static SharedPreferences prefs() {
        return AppRunner.prefs();
    }

    private static long money() {
        return prefs().getLong("money", -1);
    }

    /** The message of the app's last toast (its own toast view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow)).getText().toString();
    }

    private void assertShows(AppRunner app, String text) {
        assertTrue(app.screen(), app.screen().contains(text));
    }

    /** A saved game at level 2 whose first-run tutorials are done, started again (a later run). */
    private AppRunner laterRunAtLevel2() {
        return laterRun(2);
    }

    /** A saved game at this level whose first-run tutorials are done, started again (a later run). */
    private AppRunner laterRun(int level) {
        AppRunner app = new AppRunner().firstRun().step("wait=1").finishAll();
        prefs().edit().putInt("level", level).putLong("money", 150000).putInt("gold_coins", 20)
                .putBoolean("first_t_buy", false).putBoolean("first_time_transportation", false)
                .putBoolean("is_first_b", false).putBoolean("first_time_business", false)
                .putBoolean("is_investments_help_shown", true)
                .putBoolean("first_time_security", false).putBoolean("is_company_name_chosen", true).commit();
        return app.start().step("wait=6");
    }

    /** B6: the first run's tutorial leads from My Company to Transportation and gives 10 trains for free. */
    @Test
    public void firstRunTutorialGivesTenTrains() {
        AppRunner app = new AppRunner().firstRun();
        app.steps("wait=1", "Next", "Next", "Next", "Next", "Next", "wait=1", "Next");
        app.activity(TransportaionMain.class);
        app.steps("Next", "buy");
        assertEquals(10, prefs().getInt("transportaion_train", 0));
        assertEquals(10000, money());
        app.steps("wait=1", "Next").activity(HomeActivity.class);
        assertEquals(1, app.activity(HomeActivity.class).getActionBar().getSelectedNavigationIndex());
    }

    /** B1, B3, B2, B5 and builds that finish on their own, while the app runs and across a restart. */
    @Test
    public void transportationBuildsFinishOnTheirOwn() {
        AppRunner app = laterRunAtLevel2();
        app.steps("Actions", "wait=1", "Transportation");
        long money = money();

        // B1: 3 taxis at $5 cost $15 and 5 actions; they are built in 30 seconds, then counted
        int actions = prefs().getInt("actions", 0);
        app.tapInRow("Taxi", "flAction").steps("amount=3", "buy");
        assertEquals(money - 15, money());
        assertEquals(actions - 5, prefs().getInt("actions", 0));
        assertShows(app, "Building 3...");
        assertEquals(10, prefs().getInt("transportaion_taxi", 0));
        app.step("wait=31");
        assertEquals(13, prefs().getInt("transportaion_taxi", 0));
        assertShows(app, "Own: 13");

        // not enough money: nothing is bought
        money = money();
        app.tapInRow("Train", "flAction").steps("amount=100000", "buy");
        assertEquals("Not enough money!", toast());
        assertEquals(money, money());
        app.step("close");

        // B3: a bus build finished now, for free (the first free finishes)
        app.tapInRow("Bus", "flAction").steps("amount=2", "buy");
        app.tapInRow("Bus", "finish_now_bt");
        assertShows(app, "for free?");
        app.step("yes");
        assertEquals(2, prefs().getInt("transportaion_bus", 0));
        assertEquals(1, prefs().getInt("free_finish_now_used", 0));
        assertEquals(1, prefs().getInt("fin_now_num", 0));

        // B2: 5 taxis sold at $5
        money = money();
        app.tapInRow("Taxi", "flAction").steps("amount=5", "sell");
        assertEquals(8, prefs().getInt("transportaion_taxi", 0));
        assertEquals(money + 25, money());

        // B5: the trends of air and sea lines from the server's concession trends
        app.step("flTrend");
        assertShows(app, "Transportation trends");
        app.step("confirmBT");

        // a build running when the app is left is counted when the app is started again
        app.tapInRow("Bus", "flAction").steps("amount=1", "buy");
        app.finishAll().waitSeconds(40).start().step("wait=6");
        assertEquals(3, prefs().getInt("transportaion_bus", 0));
    }

    /** D1, D3, C1, E1 and E2 in a later run of a game at level 2. */
    @Test
    public void concessionsBusinessInvestmentsAtLevel2() {
        AppRunner app = laterRunAtLevel2();
        app.steps("Actions", "wait=1", "Concessions", "Proceed");
        // D1: the Commerce concession costs $50,000 and 10 actions and takes 20 minutes
        app.tapInRow("Commerce", "flAction").step("buy_BT");
        assertEquals(100000, money());
        assertShows(app, "Buying Commerce...");
        assertFalse(prefs().getBoolean("is_have_commerce_concession", false));
        // D3: finished now
        app.tapInRow("Commerce", "finish_now_bt").step("yes");
        assertTrue(prefs().getBoolean("is_have_commerce_concession", false));
        // C1: with the concession, malls can be bought and are built in 30 seconds
        app.steps("back", "Business", "wait=1");
        app.tapInRow("Mall", "flAction").steps("amount=2", "buy");
        assertEquals(99000, money());
        app.step("wait=31");
        assertEquals(2, prefs().getInt("business_wall", 0));

        // E1: the soccer team investment ($25,000) is owned at once, its build runs; E2: finished now
        app.steps("back", "Investments", "wait=1");
        app.tapInRow("Army experiments", "flAction");
        assertShows(app, "Dialog: Army experiments | 99,000 | Actions:");
        app.step("close").tapInRow("Soccer", "flAction");
        assertShows(app, "Dialog: Soccer team | 99,000 | Actions:");
        assertShows(app, "famous stadiums | $25,000 | Level 1");
        app.step("buy");
        assertEquals(74000, money());
        assertTrue(prefs().getBoolean("investments_soccer_team", false));
        app.tapInRow("Soccer", "finish_now_bt").step("yes");
        assertShows(app, "Finished buying Soccer team");
    }

    /** The Security screen, started by an intent: guards bought with money and actions. */
    @Test
    public void securityByIntent() {
        AppRunner app = laterRunAtLevel2();
        app.activity().startActivity(new Intent(app.activity(), Security.class));
        app.settle();
        app.activity(Security.class);
        long before = money();
        app.tapInRow("Transport Guard", "trade_btn").steps("amount=4", "buy");
        assertEquals(4, prefs().getInt("SECURITY_TRANSPORTAION_GUARD", 0));
        assertEquals(before - 12, money());
        assertShows(app, "Transport Guard | $3 | 4");
    }

    /** B4 and C4: VIP Limousines (level 3) and the Bowling Alley (level 4) unlocked by three rewarded videos each. */
    @Test
    public void rewardedVideosUnlockLimousinesAndBowlingAlley() {
        AppRunner app = laterRun(4);
        app.steps("Actions", "wait=1", "Transportation");
        assertShows(app, "VIP Limousines | UNLOCK FOR 3 VIDEO ADS");
        app.steps("rv_button", "wait=1");
        assertEquals(1, prefs().getInt("Limousines_rv_wa", 0));
        assertShows(app, "UNLOCK FOR 2 VIDEO ADS");
        assertFalse(prefs().getBoolean("is_bought_limousines", false));
        app.steps("rv_button", "wait=1", "rv_button", "wait=1");
        assertEquals(3, prefs().getInt("Limousines_rv_wa", 0));
        assertTrue(prefs().getBoolean("is_bought_limousines", false));
        assertEquals("Congratulations! VIP Limousines is unlocked!", toast());
        assertFalse(app.screen().contains("VIDEO ADS"));
        long money = money();
        app.tapInRow("VIP Limousines", "flAction").steps("amount=2", "buy");
        assertEquals(money - 30, money());

        app.steps("back", "Business", "wait=1");
        assertShows(app, "Bowling Alley | UNLOCK FOR 3 VIDEO ADS");
        app.steps("rv_button", "wait=1", "rv_button", "wait=1", "rv_button", "wait=1");
        assertEquals(3, prefs().getInt("Bowling_rv_wa", 0));
        assertTrue(prefs().getBoolean("is_bought_bowling_alley", false));
        long before = money();
        app.tapInRow("Bowling Alley", "flAction").steps("amount=1", "buy");
        assertEquals(before - 200, money());
    }

    /** C2, C3 and C5: pubs sold, a pub build finished now, and the business trends from the server. */
    @Test
    public void businessSellFinishNowAndTrends() {
        AppRunner app = laterRunAtLevel2();
        app.steps("Actions", "wait=1", "Business", "wait=1");
        // below level 4 no bowling alley is offered for videos
        assertFalse(app.screen(), app.screen().contains("VIDEO ADS"));
        // C2: 5 of the 15 pubs sold at $70
        long money = money();
        int actions = prefs().getInt("actions", 0);
        app.tapInRow("Pub", "flAction").steps("amount=5", "sell");
        assertEquals(10, prefs().getInt("business_pub", 0));
        assertEquals(money + 350, money());
        assertEquals(actions - 5, prefs().getInt("actions", 0));
        // C3: 2 pubs bought, their build finished now for free
        app.tapInRow("Pub", "flAction").steps("amount=2", "buy");
        assertEquals(money + 210, money());
        app.tapInRow("Pub", "finish_now_bt").step("yes");
        assertEquals(12, prefs().getInt("business_pub", 0));
        assertEquals(1, prefs().getInt("fin_now_num", 0));
        // C5: the trends of each business kind, from the server's concession trends
        app.step("flTrend");
        assertShows(app, "Business trends | Overall effect: | $0 | Commerce | 3% | $0 | Leisure | -2%");
        app.step("back");
        assertEquals(null, app.dialog());
    }

    /** D2: the Ground Transport concession sold for half its price and 10 actions, after the intro; the game starts again. */
    @Test
    public void concessionSold() {
        AppRunner app = laterRunAtLevel2();
        app.steps("Actions", "wait=1", "Concessions", "Proceed");
        long money = money();
        int actions = prefs().getInt("actions", 0);
        app.tapInRow("Ground Transport", "flAction").step("sell_BT");
        assertFalse(prefs().getBoolean("is_have_ground_lines_concession", true));
        assertEquals(actions - 10, prefs().getInt("actions", 0));
        assertEquals(money + 12500, money());
        assertEquals("sold successfully", toast());
        // the intro's Proceed stored its flag as a string: a later start still reads it and reaches HomeActivity
        app.finishAll().start().step("wait=6").activity(HomeActivity.class);
    }

    /** F1 and F2: research bought with coins and finished now, and bought with money and finished on its own. */
    @Test
    public void researchBoughtAndFinished() {
        AppRunner app = laterRunAtLevel2();
        app.steps("Actions", "wait=1", "Research", "wait=1");
        // F1: Expert Accountants level 1 for 15 coins; F2: finished now for free
        app.tapInRow("Expert", "flAction").step("buy");
        assertEquals(5, prefs().getInt("gold_coins", 0));
        assertShows(app, "Researching...");
        app.tapInRow("Expert", "finish_now_bt").step("yes");
        assertEquals(1, prefs().getInt("expet_accountents_level", 0));
        // not enough coins for level 2: nothing is bought, the coin shop opens
        app.tapInRow("Expert", "flAction").step("buy");
        assertEquals("Not enough gold coins! currently have 5", toast());
        assertEquals(5, prefs().getInt("gold_coins", 0));
        app.steps("cancel_bt", "close");
        // F1: Business Executives for money; the research ends on its own after 10 minutes
        long money = money();
        app.tapInRow("Business Executives", "flAction").step("buy");
        assertEquals(money - 10000, money());
        assertEquals(0, prefs().getInt("bus_exe", 0));
        app.step("wait=601");
        assertEquals(1, prefs().getInt("bus_exe", 0));
    }
}
