package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.CountryCongress;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.WarScreen;
import com.michael.tycoons_world.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The national congress (level 6): a saved game at level 6 in Germany, whose first entrance runs the congress
 * tutorial; the seeded server holds a war Germany vs France and a resolution in Germany for war on Japan.
 * Methods run in name order, as the last lets the war end on the server.
 */
@RunWith(AppRunner.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CongressJobsTest {

    /** A later run of a game saved at level 6, through the congress tutorial (its first entrance), into the congress. */
    private static AppRunner congress() {
        AppRunner app = new AppRunner();
        app.firstRun().waitSeconds(1).finishAll();
        ShadowDialog.reset();   // the closed screens' windows are gone, their dialogs with them
        AppRunner.prefs().edit().putInt("level", 6).putLong("money", 200_000_000L).putInt("gold_coins", 150)
                // the country the geocoder gives the headquarters
                .putString("player_country", "Germany").putString("player_country_code", "de")
                .putBoolean("is_prestige_main_screen_help_shown", true).putBoolean("coins_sp_off_d_s", true).commit();
        Army.getInstance().getAttackCapabilityById(Army.CYBER_EXPERTS).level = 10;   // cyber attack power 100
        Army.getInstance().write();
        app.start().waitSeconds(6).activity(HomeActivity.class);
        app.steps("Proceed", "wait=1").activity(CountryCongress.class);
        assertTrue(app.screen(), app.screen().contains("NATIONAL CONGRESS | Top companies"));
        // the tutorial's pages: Congress, Resolutions, Technology; its end closes the congress
        app.steps("Next", "Next", "wait=1", "Next", "wait=1", "Next", "wait=1", "Next", "wait=1").activity(HomeActivity.class);
        app.step("congressContainer").activity(CountryCongress.class);
        for (int i = 0; i < 100 && app.find("War with France") == null; i++) app.waitSeconds(1);
        return app;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow)).getText().toString();
    }

    private static SharedPreferences sp() {
        return AppRunner.prefs();
    }

    @Test
    public void s1s4s5s6_viewCongressDonateToWarAttackRivalAndClaimTech() {
        AppRunner app = congress();
        // S1: the country, its companies and wars, from the server
        assertEquals("Germany", app.text("country"));
        // two seeded and this one (registered with the server on the first run)
        assertTrue(app.text("companies_num"), Integer.parseInt(app.text("companies_num").replace(" companies", "")) >= 3);
        assertEquals("Rhein Industrie (#103)", app.text("co_1").trim());
        assertTrue(app.screen(), app.screen().contains("Elbe Logistik (#104)"));

        // S4: the war room; a donation below the minimum and one beyond the coins held are refused
        app.steps("War with France", "back_BT").activity(WarScreen.class);
        assertEquals("France", app.text("att_country_name"));
        int germany = Integer.parseInt(app.text("attacking_country_points"));
        app.steps("donate_money_bt", "nameET=1000000", "confirm");
        assertEquals("Minimum amount for donation is 50000000", toast());
        app.steps("back", "donate_gold_bt", "nameET=151", "confirm");
        assertEquals("Not enough gold coins! currently have 150", toast());
        app.steps("cancel_bt", "back");
        assertEquals(150, sp().getInt("gold_coins", 0));
        app.steps("donate_gold_bt", "nameET=100", "confirm");
        assertTrue(app.screen(), app.screen().contains("Dialog: Patriotism | 100 patriotism points won! | OK"));
        app.step("confirm");
        assertEquals(50, sp().getInt("gold_coins", 0));
        assertEquals(1, sp().getInt("war_donation_made", 0));
        assertNull(app.find("donate_gold_bt"));
        assertTrue(app.text("donation_cooldown").startsWith("donations enabled in : 09:"));
        app.waitSeconds(91);   // the wars are fetched again
        assertEquals(germany + 100, Integer.parseInt(app.text("attacking_country_points")));

        // S5: a target in the rival country, at the player's level, for the attack centre in war mode
        app.step("target_bt").activity(AttackActivity.class);
        assertEquals("Initiating attack against Seine Capital #105", toast());
        Bundle target = app.activity().getIntent().getExtras();
        assertEquals("105", target.getString("company_id_str"));
        assertTrue(target.getBoolean("is_from_war"));
        assertEquals(1, target.getInt("war_id"));
        // spied, its money and net worth as the server holds them ($2.7B, more than an int holds)
        app.steps("Proceed", "Corporate spying", "btnAttack", "wait=3");
        assertEquals("Money: 510000000\nNet-worth: 2700000000", app.text("subtitle").trim());
        app.steps("No thanks", "back", "back").activity(CountryCongress.class);

        // S6: 100 patriotism points claim the first country technology
        app.step("Technology").frames(1).step("CLAIM");
        assertEquals("Transport & Business increase", app.text("titleTV"));
        app.step("proceed");
        assertEquals(1, sp().getInt("bus_exe", 0));
        assertEquals(1, sp().getInt("coun_tech_cla", 0));
        assertEquals("CLAIMED", app.text("tech_confirm_btn"));
    }

    @Test
    public void s2s3s7_proposeVoteAndChat() {
        AppRunner app = congress();
        app.step("Resolutions").frames(1).waitSeconds(6);
        assertTrue(app.screen(), app.screen().contains("War against Japan | Rhein Industrie #103"));

        // S2: refused for one's own country, when the same resolution is under vote, or when already at war
        app.steps("flAction", "country_name=Germany", "submit");
        assertEquals("You cant attack your own country!", toast());
        app.steps("country_name=Japan", "submit");
        assertEquals("There is identical resolution already under vote", toast());
        app.steps("flAction", "country_name=France", "submit");
        assertEquals("Your countries are already at war!", toast());
        assertEquals(150, sp().getInt("gold_coins", 0));
        app.steps("flAction", "country_name=United States", "submit");
        assertEquals(140, sp().getInt("gold_coins", 0));
        assertTrue(sp().getBoolean("res_posted", false));
        assertTrue(app.screen(), app.screen().contains("War against United States | My Company #"));

        // S3: a vote for the resolution on Japan, counted by the server
        app.steps("Vote for", "confirm");
        assertTrue(app.screen(), app.screen().contains("VOTED | 5 | 1"));
        assertEquals(1, sp().getInt("res_voted", 0));

        // S7: the country chat shows the seeded message; an empty post is refused, a post is shown and stored
        app.step("Chat").frames(1).steps("wait=2", "back_BT");
        // the chat is fetched on its own timer
        for (int i = 0; i < 60 && !app.screen().contains("Donate to the war effort against France"); i++) app.waitSeconds(1);
        assertTrue(app.screen(), app.screen().contains("Donate to the war effort against France"));
        app.steps("new_message_bt", "submit");
        assertEquals("please enter message", toast());
        app.steps("editText=Hello from Germany", "submit");
        assertTrue(app.screen(), app.screen().contains("Hello from Germany"));
        assertTrue(sp().getBoolean("count_chat_mes_sent", false));
    }

    @Test
    public void s8_warEndsAndIsSettled() {
        AppRunner app = congress();
        // S4 with money: $100M give 2 points
        app.steps("War with France", "back_BT", "donate_money_bt", "nameET=100000000");
        long before = sp().getLong("money", 0);
        app.step("confirm");
        assertEquals("2 patriotism points won!", app.text("points_won"));
        long paid = before - sp().getLong("money", 0);
        assertTrue("paid " + paid, paid > 99_000_000L && paid <= 100_000_000L);
        app.step("confirm");
        app.step("back").activity(CountryCongress.class);
        app.waitSeconds(91);   // a first fetch of the wars after this start
        long money = sp().getLong("money", 0);
        // two days pass for the server and the app
        long days = 2 * 86_400_000L;
        System.setProperty("gameserver.clock.skew", String.valueOf(days));
        try {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + days);
            app.waitSeconds(91);
            Dialog settled = ShadowDialog.getLatestDialog();
            // the settlement dialog, on the congress
            assertEquals("Germany won the war!", ((TextView) settled.findViewById(R.id.result_str)).getText().toString());
            String won = ((TextView) settled.findViewById(R.id.text)).getText().toString();
            long prize = Long.parseLong(won.replaceAll("[^0-9]", ""));
            assertTrue(won, won.endsWith(" WON!") && prize >= money / 100 && prize <= money / 100 * 3 + money / 1000);
            settled.findViewById(R.id.confirm).performClick();
            assertFalse(settled.isShowing());
            assertEquals(1, sp().getInt("wars_win_val", 0));
            assertEquals(1, sp().getInt("max_ack_war_key", 0));
            assertTrue(sp().getLong("money", 0) >= money + prize);
        } finally {
            System.clearProperty("gameserver.clock.skew");
        }
    }
}
