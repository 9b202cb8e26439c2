package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjoe64.graphview.LineGraphView;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.BuySellStock;
import com.michael.business_tycoon_money_rush.screens.Communication;
import com.michael.business_tycoon_money_rush.screens.CountryCongress;
import com.michael.business_tycoon_money_rush.screens.CountryMain;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.MissionsActivity;
import com.michael.business_tycoon_money_rush.screens.RouletteActivity;
import com.michael.business_tycoon_money_rush.screens.WorldSite;
import com.michael.business_tycoon_money_rush.screens.WorldSiteBank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Areas H-K: the world map and its sites, banks and casino, start-ups, stocks and loans, from a saved game. */
@RunWith(AppRunner.Runner.class)
public class WorldJobsTest {

    private AppRunner app;

    /**
     * A later run of the saved game, past the first tutorial, at this level and money (plus further prefs). The
     * app keeps its state in statics, so the jobs share one test (a fresh JVM) and one first run.
     */
    private AppRunner later(int level, long money, Object... more) {
        if (app == null) {
            app = new AppRunner();
            app.echo = Boolean.getBoolean("echo");
            app.firstRun();
        }
        app.finishAll();
        SharedPreferences.Editor ed = AppRunner.prefs().edit().putInt("level", level).putLong("money", money)
                .putBoolean("first_t_buy", false).putBoolean("finished_on_board", true);
        for (int i = 0; i < more.length; i += 2) {
            if (more[i + 1] instanceof Integer) ed.putInt((String) more[i], (Integer) more[i + 1]);
            else if (more[i + 1] instanceof Boolean) ed.putBoolean((String) more[i], (Boolean) more[i + 1]);
            else if (more[i + 1] instanceof String) ed.putString((String) more[i], (String) more[i + 1]);
            else ed.putLong((String) more[i], (Long) more[i + 1]);
        }
        ed.commit();
        HomeActivity.tabToShow = -1; // as a new process: home opens on My Company
        app.start().waitSeconds(6).activity(HomeActivity.class);
        if (app.find("Not now") != null) app.step("Not now");
        return app;
    }

    /** Loans at level 2, the map, its sites, casino and companies and the start-ups at level 4, stocks at 5, wars at 6. */
    @Test
    public void worldJobsFromSavedGames() {
        loanOfferTakeBankLoanRepaidPerCycleAtLevel2();
        mapSitesCasinoAndCompaniesAtLevel4();
        countryStartUpsInvestWithdrawAndWinCheckAtLevel4();
        stockMarketEnterIssueBuySellAndGraphAtLevel5();
        countryWarFromTheMapAtLevel6();
    }

    /** H7: at level 6 the map draws the player's country's wars, loaded from the server; a war opens the congress. */
    private void countryWarFromTheMapAtLevel6() {
        // a new process at level 6 starts polling the wars (the seeded server has Germany at war with France)
        ReflectionHelpers.setStaticField(HomeActivity.class, "first_init", false);
        later(6, 200_000_000L, "player_country", "Germany", "player_country_code", "de",
                "nationa_congress_tutorial_shown", true, "is_prestige_main_screen_help_shown", true);
        for (int i = 0; i < 30 && WarsManager.getInstance().getOngoingWars().isEmpty(); i++) app.waitSeconds(1);
        app.steps("Actions", "worldMapContainer").activity(GoogleMaps.class);
        // the war's red line, tapped: its dialog names both countries and leads to the congress
        app.step("DE&&FR||Germany&&France");
        assertTrue(app.screen(), app.screen().contains("Dialog: War! | Germany | VS | France | Go to congress"));
        app.step("confirm_button").activity(CountryCongress.class);
    }

    /** The money after a job: what it added, unless an earning cycle ended meanwhile (it adds its own). */
    private static void assertMoney(long expected, long cycleMark) {
        if (AppRunner.prefs().getLong("lst_ear_tm", 0) == cycleMark) assertEquals(expected, AppResources.getMoney());
    }

    private static long cycleMark() {
        return AppRunner.prefs().getLong("lst_ear_tm", 0);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.michael.tycoons_world.R.id.textToShow)).getText().toString();
    }

    private static long digits(String s) {
        return Long.parseLong(s.replaceAll("[^0-9]", ""));
    }

    private void mapSitesCasinoAndCompaniesAtLevel4() {
        later(4, 1_000_000L);
        app.steps("Actions", "worldMapContainer").activity(GoogleMaps.class);
        // H1: sites, companies (level >= 2) and product sites (level >= 4) are on the map
        String own = AppResources.company_name + "# " + AppResources.company_id;
        for (String marker : new String[]{"London Eye (Site)", "JPMorgan Chase (Site)", "USAcou", "Atlas Holdings#101", own,
                "Shanghai dock (products)"}) {
            assertNotNull(marker, app.find(marker));
        }
        // a site above the player's level stays closed
        app.step("Kennedy space center (Site)");
        assertEquals("Requires level 7", app.text("enter_BT"));
        assertFalse(app.find("enter_BT").isEnabled());
        app.step("back");

        // H2: act at a world site; the first action always succeeds
        app.steps("London Eye (Site)", "enter_BT").activity(WorldSite.class);
        app.step("go");
        assertEquals("Please enter invest amount!", toast());
        app.steps("editText=999999999", "go");
        assertEquals("Not enough money!", toast());
        long money = AppResources.getMoney(), mark = cycleMark();
        int actions = AppResources.actions;
        app.steps("editText=1000", "go", "wait=1");
        long won = digits(app.text("result"));
        assertTrue(app.text("result"), app.text("result").startsWith("Winnings:") && won >= 2000 && won <= 4000);
        assertMoney(money - 1000 + won, mark);
        assertEquals(actions - 5, AppResources.actions);
        assertEquals(1, AppRunner.prefs().getInt("trips_suc_arr", 0));
        assertFalse(app.find("go").isEnabled());

        // H3: after the cool-down, the double-chance bet runs through a rewarded video
        app.steps("wait=11", "bet_rewarded", "wait=1");
        assertEquals(1, AppRunner.prefs().getInt("double_chance_rwd_seen_daily", 0));
        assertEquals(actions - 10, AppResources.actions);
        assertNull(app.find("bet_rewarded"));
        app.step("back").activity(GoogleMaps.class);

        // H5: the roulette at Las Vegas
        app.step("Las Vegas (Site)");
        assertEquals("max bettings: $50,000", app.text("name_TV"));
        app.steps("enter_BT", "Proceed").activity(RouletteActivity.class);
        app.step("btn_spin");
        assertEquals("Please bet on color or number", toast());
        app.choose("spinner_colors", "RED");
        assertEquals("BET on  RED for $2,500", app.text("bet_text"));
        money = AppResources.getMoney();
        mark = cycleMark();
        app.steps("btn_spin", "wait=7");
        String result = app.text("result_str");
        boolean red = result.matches("\\d+ RED WIN \\$5,500!");
        assertTrue(result, red || result.endsWith(" NO WIN"));
        assertMoney(money + (red ? 3000 : -2500), mark);
        assertEquals(red ? 1 : 0, AppRunner.prefs().getInt("casino_bet_win", 0));
        app.steps("back", "yes").activity(GoogleMaps.class);

        // H8, H9: message and attack another company from its marker
        app.step("Atlas Holdings#101");
        assertEquals("Rank: 1", app.text("ranking_TV"));
        app.step("message_BT").activity(Communication.class);
        assertEquals("101", app.text("company_name_ET"));
        app.steps("message_text=Shall we trade?", "send");
        assertEquals("Message sent successfully", toast());
        app.steps("back_BT", "Atlas Holdings#101", "attack_BT").activity(AttackActivity.class);
        app.steps("Proceed", "back").activity(GoogleMaps.class);

        // H1: the own company's marker enters the company
        app.step(own);
        assertNull(app.find("message_BT"));
        app.step("Enter").activity(HomeActivity.class);
    }

    private void loanOfferTakeBankLoanRepaidPerCycleAtLevel2() {
        later(2, 2_000L);
        // K2: the loan offer shows with little money and opens the map at the banks
        app.step("yes").activity(GoogleMaps.class);
        assertTrue(AppRunner.prefs().getBoolean("loan_prompet", false));
        assertNull("no product sites below level 4", app.find("Shanghai dock (products)"));
        assertNotNull(app.find("Atlas Holdings#101"));

        // H4 / K1: take a loan at JPMorgan Chase (4% interest, 60 actions)
        app.steps("JPMorgan Chase (Site)", "enter_BT").activity(WorldSiteBank.class);
        assertEquals("8,500", app.text("maxLoanVal"));
        app.steps("takeLoan", "tradeBT");
        assertEquals("Please choose loan amount", toast());
        long money = AppResources.getMoney();
        int actions = AppResources.actions;
        // an amount chosen in a dialog closed untaken does not count in the next one
        app.steps("amountSK@0.5,0.4", "back", "takeLoan", "tradeBT");
        assertEquals("Please choose loan amount", toast());
        assertEquals(money, AppResources.getMoney());
        assertEquals(actions, AppResources.actions);
        app.step("amountSK@0.5,0.4");
        long loan = digits(app.text("totalMoneyReturnTV"));
        long borrowed = digits(app.text("descTV"));   // the amount paid out; loan adds the interest
        assertTrue(String.valueOf(loan), loan > 0 && loan <= 8840);
        app.step("tradeBT");
        assertEquals("Loan taken successfully", toast());
        assertEquals(money + borrowed, AppResources.getMoney());
        assertEquals(actions - 10, AppResources.actions);
        assertEquals(loan, AppRunner.prefs().getLong("25rem_loan_key", 0));
        assertEquals("loan taken", app.text("takeLoan"));
        assertFalse(app.find("takeLoan").isEnabled());

        // repaid per earning cycle (2 minutes at level 2)
        for (int i = 0; i < 25 && AppRunner.prefs().getLong("25rem_actions_key", 0) == 60; i++) app.waitSeconds(10);
        assertEquals(59, AppRunner.prefs().getLong("25rem_actions_key", 0));
        assertEquals(loan - loan / 60, AppRunner.prefs().getLong("25rem_loan_key", 0));

        // start-ups need level 4
        app.steps("back", "USAcou", "enterBT").activity(CountryMain.class);
        app.step("Proceed");
        assertEquals("Require level 4", app.text("investBT"));
        assertFalse(app.find("investBT").isEnabled());
    }

    private void countryStartUpsInvestWithdrawAndWinCheckAtLevel4() {
        later(4, 1_000_000L, "st_wi_ch", 1);
        // H6: enter a country from its marker
        app.steps("Actions", "worldMapContainer", "USAcou");
        assertEquals("USA", app.text("stateNameTV"));
        app.step("enterBT").activity(CountryMain.class);
        assertEquals("USA", app.text("title_TV"));
        // the StartUps tab's rows show their names and controls
        assertTrue(app.screen(), app.screen().contains("High Tech startup | invest in high tech firm | Invested: | 0 | Earned: | 0 | Invest"));

        // I1: invest in the first start-up
        long money = AppResources.getMoney();
        int actions = AppResources.actions;
        app.steps("investBT", "amountSK@0.5,0.4");
        long amount = Long.parseLong(app.text("returnTV"));
        assertTrue(amount > 0);
        app.step("tradeBT");
        assertEquals("Invested successfully", toast());
        assertEquals(money - amount, AppResources.getMoney());
        assertEquals(actions - 5, AppResources.actions);
        assertTrue(AppRunner.prefs().getBoolean("start_up_invested", false));
        assertEquals(AppResources.formatAsMoney(amount), app.text("investingVal"));

        // I2: withdraw part of it
        app.steps("sellBT", "amountSK@0.5,0.4");
        long back = Long.parseLong(app.text("returnTV"));
        app.step("tradeBT");
        assertEquals("performed successfully", toast());
        assertEquals(money - amount + back, AppResources.getMoney());
        assertEquals(AppResources.formatAsMoney(amount - back), app.text("investingVal"));

        // I3: the next earning cycle (4 minutes at level 4) runs the 22-cycle start-up check
        long earned = AppRunner.prefs().getLong("startups_earned", 0);
        for (int i = 0; i < 25 && AppRunner.prefs().getInt("st_wi_ch", 0) == 1; i++) app.waitSeconds(10);
        assertEquals(22, AppRunner.prefs().getInt("st_wi_ch", 0));
        assertEquals(amount - back, AppRunner.prefs().getLong("startups_invested", 0));
        boolean won = AppRunner.prefs().getBoolean("start_up_win", false);
        assertEquals(won, AppRunner.prefs().getLong("startups_earned", 0) > earned);
        if (won) assertTrue(app.screen(), app.screen().contains("YOUR INVESTMENT IS MULTIPLIED BY"));
    }

    private void stockMarketEnterIssueBuySellAndGraphAtLevel5() {
        later(5, 40_000_000L, "gold_coins", 30, "is_company_name_chosen", true);
        app.steps("Stocks", "wait=1");
        assertEquals("ELIGIBLE FOR STOCK MARKET!!", app.text("text"));
        // J1: enter the market for 10 coins
        app.step("proceed_BT");
        assertTrue(AppRunner.prefs().getBoolean("sto_iss", false));
        assertEquals(20, AppResources.getGoldCoinsAmount());
        long outstanding = AppResources.shares_amount_outstanding;
        long shares = AppResources.shares_amount;
        assertTrue(outstanding >= 500_000 && shares > 0 && shares < outstanding);
        app.step("proceed_BT");
        while (app.dialog() != null) app.step("back");
        // J5: the price graph of the last four days
        ViewGroup graph = (ViewGroup) app.find("graph1");
        assertTrue(graph.getChildAt(graph.getChildCount() - 1) instanceof LineGraphView);
        assertEquals(AppResources.formatAsMoney(shares), app.text("Stock_amount"));

        // J2: issue more stocks for 10 coins and 5 actions
        int actions = AppResources.actions;
        app.steps("issue_btn", "back", "issue");
        assertEquals(10, AppResources.getGoldCoinsAmount());
        assertEquals(actions - 5, AppResources.actions);
        assertEquals(1, AppResources.getStockMarketIssueLevel());
        assertTrue(AppResources.shares_amount_outstanding > outstanding && AppResources.shares_amount > shares);
        app.step("ok");
        while (app.dialog() != null) app.step("back");

        // J3: buy own shares at price x 1.1
        shares = AppResources.shares_amount;
        long price = (long) AppResources.getSharePrice();
        long money = AppResources.getMoney();
        app.step("buy_btn").activity(BuySellStock.class);
        app.steps("amount=100", "buy_sell_btn").activity(HomeActivity.class);
        assertEquals("Bought successfully", toast());
        assertEquals(shares + 100, AppResources.shares_amount);
        assertEquals(money - (long) (price * 100 * 1.1), AppResources.getMoney());
        // more than the outstanding shares is refused
        app.step("buy_btn").steps("amount=" + AppResources.shares_amount_outstanding, "buy_sell_btn");
        assertFalse(toast().equals("Bought successfully"));
        assertEquals(shares + 100, AppResources.shares_amount);

        // J4: sell shares at price x 0.9
        money = AppResources.getMoney();
        app.steps("Stocks", "wait=1", "sell_btn").activity(BuySellStock.class);
        app.steps("amount=50", "buy_sell_btn").activity(HomeActivity.class);
        assertEquals("Sold successfully", toast());
        assertEquals(shares + 50, AppResources.shares_amount);
        assertEquals(money + (long) (price * 50 * 0.9), AppResources.getMoney());

        // entering the market completed the "Issue stocks" mission: on the next start its 2 coins are claimed
        later(5, AppResources.getMoney());
        int coins = AppResources.getGoldCoinsAmount();
        app.step("missions_ll").activity(MissionsActivity.class);
        if (app.find("CONFIRM") != null) app.step("CONFIRM");
        app.step("Issue stocks>CLAIM");
        assertEquals(coins + 2, AppResources.getGoldCoinsAmount());
    }
}
