/*
 * Builds one saved game, then opens each activity the manifest declares in turn, and in tabbed
 * screens selects every tab. Each activity gets one shared set of extras and is torn down before
 * the next one opens. Any throwable is recorded instead of ending the loop, so a single assertion
 * at the end reports every screen that failed.
 */
package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity of the manifest opens, with the extras its starters give, and every tab of the tabbed screens
 * shows its fragment, for a saved game at level 7 (all areas open), with no missing resource or view.
 */
@RunWith(AppRunner.Runner.class)
public class ScreensTest {
    @Test
    public void everyActivityAndTabOpens() throws Exception {
        AppRunner app = new AppRunner().firstRun();
        // All activities finish before the preferences are edited, so the start that follows reads
        // level 7, the money and the coins from storage.
        app.finishAll();
        AppRunner.prefs().edit().putInt("level", 7).putLong("money", 500_000_000L).putInt("gold_coins", 500).commit();
        app.start().waitSeconds(6);

        List<String> failures = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // a contract's and a war's screens open from their own lists (ContractsArmyJobsTest, CongressJobsTest)
            if (info.name.endsWith(".ContractScreen") || info.name.endsWith(".WarScreen")) continue;
            Intent intent = new Intent().setClassName(info.packageName, info.name);
            // One set of extras serves every screen: each reads the keys it needs, with site_name
            // defaulting to a bank.
            intent.putExtra("countryName", "Germany").putExtra("country", "Germany").putExtra("war_id", 1)
                    .putExtra("site_name", "HSBC bank").putExtra("type", 0).putExtra("name", "Oil")
                    .putExtra("cont_ind", 0).putExtra("company_id_str", "101");
            // putExtra replaces the bank's site_name for this screen only.
            if (info.name.endsWith(".WorldSite")) intent.putExtra("site_name", "London Eye (Site)");
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Running the posted main-thread work here makes its exceptions land in this
                // activity's catch.
                shadowOf(Looper.getMainLooper()).idle();
                ActionBar bar = c.get().getActionBar();
                if (bar != null && bar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
                    for (int i = 0; i < bar.getTabCount(); i++) {
                        // Selecting each tab and idling creates its fragment, so a missing view in
                        // any tab is caught.
                        bar.setSelectedNavigationItem(i);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                c.pause().stop().destroy();
            } catch (Throwable t) {
                // Errors as well as exceptions are listed, and the loop moves on to the next
                // activity.
                failures.add(info.name + ": " + t);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
