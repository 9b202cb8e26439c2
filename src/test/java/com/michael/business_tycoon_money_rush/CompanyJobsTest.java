package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.function.Consumer;

/** Jobs of the company and home area (issue 9): My Company, its menu, levels and earnings. */
@RunWith(AppRunner.Runner.class)
public class CompanyJobsTest {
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
}
