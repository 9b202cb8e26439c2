package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.ContractScreen;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.MyArmyMain;
import com.michael.tycoons_world.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Contracts (P1-P4) and army and attacks (Q1-Q9), from the launcher, in one later run of a level-3 game: the app
 * keeps its managers in statics for the whole process, so the jobs run as one user's session.
 */
@RunWith(AppRunner.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractsArmyJobsTest {
    @Test
    public void contractsArmyAndAttacksFromTheStart() throws Exception {
        AppRunner app = new AppRunner().firstRun();
        app.finishAll();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();   // the phone closes the first run's windows
        // a saved level-3 game: money, coins, actions, a sea concession (the seeded contract rewards cargo ships),
        // six of the day's ten attacks used, and cyber experts at level 5 (cyber attack power 50)
        SharedPreferences sp = AppRunner.prefs();
        sp.edit().putInt("level", 3).putLong("money", 2_000_000L).putInt("gold_coins", 20).putInt("actions", 100)
                .putBoolean("is_have_sea_concession", true).putInt("NUM_OF_DAILY_ATTACKS", 6).commit();
        Army.getInstance().getAttackCapabilityById(1).level = 5;
        Army.getInstance().write();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        if (app.find("Not now") != null) app.step("Not now");
        int me = sp.getInt("company_id", 0);

        // P1 browse: the running contract from getRunningContracts
        app.pngs(new File("target/screens/jobs"));   // a drawn frame moves the pager to its tab, as on a phone
        // the Actions grid: each cell's name (and Business's and Transportation's cycle income)
        app.steps("Actions", "wait=1");
        assertTrue(app.screen(), app.screen().contains("Business | Cycle income: $190 | Transportation | Cycle income: $10 | "
                + "Concessions | Natural Resources | Investments | Research | Production | LEVEL 4 | Products Market"));
        app.steps("Contracts", "wait=1");   // the pager slides to the tab
        assertTrue(app.screen(), app.screen().contains("Port of Hamburg"));
        // P2 bid: below the minimum is refused; a valid bid costs a coin and is ranked by the server
        app.step("Bid").activity(ContractScreen.class);
        app.steps("bid_et=500", "send");
        assertEquals("Min bid is $1,000,000", toast());
        app.steps("bid_et=1600000", "send");
        assertEquals("$1,600,000", app.text("curret_bid"));
        assertEquals("2", app.text("last_checked_rank"));   // 2.2 M above, 1.5 M below
        assertEquals(19, sp.getInt("gold_coins", 0));
        assertEquals(1, sp.getInt("contract_bid", 0));
        // P3 check rank: uses one of two checks
        app.step("check_now");
        assertEquals("you are currently on 2 place!", toast());
        assertEquals("CHECK RANK - 1 LEFT", app.text("check_now"));
        // P4 result: the app left for a day, for the server and the app alike, the contract has ended; the win is claimed
        // back in the app, its contract check asks the server for the result half a minute after it sees the end
        app.steps("back", "home", "wait=86400", "launch", "Collect", "wait=45");
        assertEquals("CONGRATULATIONS!", app.text("titleTV"));
        long money = AppResources.getMoney();
        int ships = sp.getInt("transportaion_cargo_ship", 0);
        app.step("Claim");
        assertEquals(money - 1_600_000, AppResources.getMoney());
        assertEquals(ships + 2, sp.getInt("transportaion_cargo_ship", 0));
        assertTrue(sp.getBoolean("contract_won", false));

        // Q1 upgrade, Q2 downgrade, Q3 finish now: Attacks tab > capabilities
        app.steps("Attacks", "wait=1", "llCapabilities", "Proceed").activity(MyArmyMain.class);
        money = AppResources.getMoney();
        int actions = sp.getInt("actions", 0);
        assertTrue(String.valueOf(money), money < 450_000);   // cyber experts' next level costs $450,000: refused
        app.steps("Cyber experts", "btnUpgrade");
        assertEquals("Not enough money!", toast());
        assertEquals(money, AppResources.getMoney());
        assertEquals(actions, sp.getInt("actions", 0));
        assertTrue(app.screen(), !app.screen().contains("Upgrading..."));
        app.steps("back", "Corporate lawyers", "btnDowngrade");
        assertEquals("You are at the minimum level", toast());
        app.step("btnUpgrade");
        assertEquals(money - 50_000, AppResources.getMoney());
        assertEquals(actions - 5, sp.getInt("actions", 0));
        assertTrue(app.screen(), app.screen().contains("Corporate lawyers | Upgrading..."));
        app.steps("btnFinishNow", "yes");   // the first finish-now is free
        assertTrue(app.screen(), app.screen().contains("Corporate lawyers | Level 1"));
        assertEquals(1, sp.getInt("free_finish_now_used", 0));
        assertEquals(1, serverArmy(me).getInt("corporate_lawyers", 0));   // sent with updateArmy
        app.steps("Corporate lawyers", "btnDowngrade");
        assertEquals(0, Army.getInstance().getAttackCapabilityById(0).level);
        assertEquals(0, serverArmy(me).getInt("corporate_lawyers", -1));   // the downgrade is sent too
        assertEquals(actions - 10, sp.getInt("actions", 0));
        // a capability at the max level (20) is not upgraded further
        Army.getInstance().getAttackCapabilityById(8).level = 20;
        money = AppResources.getMoney();
        app.steps("Corporate disciplines", "btnUpgrade");
        assertEquals("Max level is 20", toast());
        assertEquals(money, AppResources.getMoney());
        Army.getInstance().getAttackCapabilityById(8).level = 0;
        app.step("back");

        // Q5 choose the target on the map; Q4 attack it by id (type 2 reveals cash and net worth)
        app.steps("back", "wait=1", "llAttackCenter").activity(GoogleMaps.class);
        app.steps("Blue Harbor Trading#102", "Attack").activity(AttackActivity.class);
        app.steps("Proceed", "Corporate spying");
        assertTrue(app.screen(), app.screen().contains("102 (Blue Harbor Trading)"));
        app.steps("btnAttack", "wait=3");
        assertEquals("Major success", app.text("title"));
        assertEquals("Money: 2400000\nNet-worth: 9800000", app.text("subtitle").trim());
        assertEquals(3, sp.getInt("attack_points", 0));
        // Q7 double the attack points by a video
        app.step("confirm_video_BT");
        assertEquals(6, sp.getInt("attack_points", 0));
        assertEquals(1, sp.getInt("double_attack_points_rewarded", 0));

        // Q4 by id typed in, with its failures; then a random same-level target (type 4 reveals businesses)
        app.steps("back", "Choose by company id").activity(AttackActivity.class);
        app.steps("Business espionage", "etCompanyId=" + me, "btnAttack");
        assertEquals("I wont allow attack on our company!", toast());
        app.steps("etCompanyId=999", "btnAttack", "wait=3");
        assertEquals("No such company", app.text("title"));
        app.steps("confirm_BT", "Business espionage", "etCompanyId=101", "btnAttack", "wait=3");
        assertEquals("Different level company", app.text("title"));   // Atlas Holdings is level 7
        app.steps("confirm_BT", "Business espionage", "btnRandom");
        String target = ((TextView) app.find("etCompanyId")).getText().toString();
        assertTrue(target, target.matches("10[24] \\(.*\\)"));   // Blue Harbor Trading or Elbe Logistik
        app.steps("btnAttack", "wait=3");
        assertEquals("ATTACK RESULT:", app.text("effect"));
        // the daily cap: ten attacks used; Q6 four more by a video
        app.step("confirm_no_video_BT");
        assertEquals("max daily attacks reached!", app.text("income_label"));
        assertTrue(app.screen(), app.screen().contains("Attack disabled"));
        assertEquals("+4 Extra attacks", app.text("text"));
        app.step("yes");
        assertEquals(6, sp.getInt("NUM_OF_DAILY_ATTACKS", 0));
        assertEquals(1, sp.getInt("rv_attacks_daily", 0));
        assertTrue(app.screen(), !app.screen().contains("Attack disabled"));

        // Q9 being attacked: Blue Harbor Trading steals money; the next run's getUpdates takes it and warns
        JsonObject stolen = server("ArmyAttack&company_id=102&company_name=Blue+Harbor+Trading&attacked_company_id=" + me
                + "&attacked_company_name=Me&attack_type=7&attack_strength=1000&level=3");
        app.finishAll();
        sp.edit().putInt("business_tank", 7).commit();   // the start's updateUserData reports the 7 tanks
        money = AppResources.getMoney();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        assertTrue(app.screen(), app.screen().contains("We have been attacked!"));
        long lost = money - AppResources.getMoney(), taken = stolen.getLong("money_stolen", -1);
        assertTrue(lost + " lost, " + taken + " stolen", taken > 0 && lost > taken - 1000 && lost <= taken);   // less the cycle's earnings
        // Q8 the attack news, and the counter-attack on the attacker
        app.steps("OK", "Attacks", "wait=1", "Company 102 (Blue Harbor Trading) have performed Steal money attack on us!");
        assertEquals("Money stolen from our account: $" + AppResources.formatAsMoney(taken), app.text("effect"));
        app.step("attacks_BT").activity(AttackActivity.class);
        app.step("Corporate spying");
        assertEquals("102", ((TextView) app.find("etCompanyId")).getText().toString());
        assertEquals(7, server("ArmyAttack&company_id=102&company_name=Blue+Harbor+Trading&attacked_company_id=" + me
                + "&attacked_company_name=Me&attack_type=4&attack_strength=1000&level=3").getInt("tank", -1));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow)).getText().toString();
    }

    /** The army the server stand-in holds for a company. */
    private static JsonObject serverArmy(int companyId) throws Exception {
        return server("getUserArmy&company_id=" + companyId).get("army").asObject();
    }

    /** Asks the server stand-in directly, as another player's app would. */
    private static JsonObject server(String query) throws Exception {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("game.server.port") + "/RestSimulator?Operation=" + query);
        try (InputStream in = url.openStream()) {
            return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).asObject();
        }
    }
}
