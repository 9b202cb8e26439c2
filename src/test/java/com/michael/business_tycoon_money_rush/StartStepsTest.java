package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The start command's kinds of step (README), run as StartApp runs them: native graphics, the display's frames paused. */
@RunWith(AppRunner.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartStepsTest {
    private AppRunner app;

    @Before
    public void freshProcess() throws Exception {
        AppRunner.clearSingletons();
        ShadowChoreographer.setPaused(true);
    }

    private void savedGameAtLevel4() {
        app = MarketsJobsTest.savedGame(new AppRunner().firstRun(), 4, 1_000_000L, "first_time_transportation", false, "is_first_b", false);
    }

    private String log() {
        return String.join("\n", app.log());
    }

    /** An options-menu item by its title, a control in a chosen list row with its toast printed, a list row below the screen. */
    @Test
    public void menuItemRowControlToastAndScrolledRow() {
        savedGameAtLevel4();
        app.step("Settings").activity(Settings.class);
        app.steps("back", "Actions", "Transportation", "Taxi>flAction", "amount=3", "buy", "Taxi>Finish now", "yes");
        assertTrue(log(), log().contains("== buy ==") && log().contains("Toast: Bought successfully"));
        assertEquals(13, AppRunner.prefs().getInt("transportaion_taxi", 0));
        // a row below the screen, scrolled into view: the attack center's last attacks
        app.steps("back", "Attacks", "llAttackCenter", "Choose by company id", "Proceed").activity(AttackActivity.class);
        assertFalse(app.screen(), app.screen().contains("Cyber episonage"));
        app.step("Cyber episonage");
        assertTrue(app.screen(), app.screen().contains("Dialog: Cyber episonage | Reveal player attack and defense cyber"));
    }

    /** A spinner's entry, and the roulette's spin, whose result comes when its animation ends as the wait is drawn. */
    @Test
    public void spinnerEntryAndAnimationRunToItsEnd() {
        savedGameAtLevel4();
        app.steps("Actions", "worldMapContainer", "Las Vegas (Site)", "enter_BT", "Proceed", "spinner_colors=RED", "btn_spin");
        long money = AppResources.getMoney();
        app.step("wait=7");
        String result = app.text("result_str");
        assertTrue(result, result.endsWith("RED WIN $5,500!") || result.endsWith(" NO WIN"));
        assertNotEquals(money, AppResources.getMoney());
    }
}
