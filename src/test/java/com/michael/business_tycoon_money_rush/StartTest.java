/*
 * Drives the launcher start twice. A fresh install walks the four onboarding screens, the privacy
 * screen and the map's headquarters placement to home. Then, after all activities finish, a second
 * start passes through the splash to home.
 */
package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.AcceptPrivacyPolicy;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.OnBoard1;
import com.michael.business_tycoon_money_rush.screens.OnBoard2;
import com.michael.business_tycoon_money_rush.screens.OnBoard3;
import com.michael.business_tycoon_money_rush.screens.OnBoard4;
import com.michael.business_tycoon_money_rush.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start from the launcher: a first run through onboarding to the map and home, then a later run. */
@RunWith(AppRunner.Runner.class)
public class StartTest {
    @Test
    public void firstRunPlacesHeadquartersThenLaterRunOpensHome() {
        // The first screen asserted is the first onboarding one; each step then taps a control by
        // id and checks the next activity.
        AppRunner app = new AppRunner().start();
        app.activity(OnBoard1.class);
        app.step("flNext").activity(OnBoard2.class);
        app.step("flNext").activity(OnBoard3.class);
        app.step("flNext").activity(OnBoard4.class);
        app.step("flStart").activity(AcceptPrivacyPolicy.class);
        app.step("flAccept").activity(GoogleMaps.class);
        app.steps("Continue", "map@0.53,0.2");
        assertTrue(app.screen(), app.screen().contains("BUILD HEADQUARTERS"));
        app.step("Build").activity(HomeActivity.class);
        // Home opens on the tab at index 5 once the headquarters is built.
        assertEquals(5, app.activity(HomeActivity.class).getActionBar().getSelectedNavigationIndex());
        assertTrue(AppResources.getSharedPrefs().getBoolean("is_company_chosen", false));

        // Finishing every activity and starting again is a later run: the stored company choice
        // sends it through the splash, and six seconds later to home.
        app.finishAll().start();
        app.activity(SplashScreen.class);
        app.waitSeconds(6).activity(HomeActivity.class);
        // registered with the game server on the first run: eight seeded companies and this one
        assertEquals("9/9", app.text("world_ranking_TV"));
    }
}
