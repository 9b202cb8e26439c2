package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ProgressSaveManager;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.MissionsActivity;
import com.michael.business_tycoon_money_rush.screens.Settings;
import com.michael.tycoons_world.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs V (coins and offers) from the app's start. */
@RunWith(AppRunner.Runner.class)
public class MissionsCoinsSettingsCoinsTest {
    private static AppRunner saved(AppRunner app, Object... keyValues) { return MissionsCoinsSettingsTest.saved(app, keyValues); }
    private static AppRunner laterRun(AppRunner app, Object... keyValues) { return MissionsCoinsSettingsTest.laterRun(app, keyValues); }
    private static int coins() { return MissionsCoinsSettingsTest.coins(); }
    private static String toast() { return MissionsCoinsSettingsTest.toast(); }
    private static String dialogText(AppRunner app) { return MissionsCoinsSettingsTest.dialogText(app); }

    /**
     * V9 notification reward, V5 videos for coins, V6 share, V4 referral, V3 upgrades, V1 coin packages (unpaid, then
     * delivered), V2 level sale, V7 coupons (server and LootBoy), V8 gold-coins gift: one player's later run.
     */
    @Test
    public void coinsAndOffers() throws Exception {
        System.setProperty("install.referrer", "utm_source=LootBoy&utm_medium=video");
        AppRunner app = new AppRunner().firstRun();
        saved(app, "level", 3, "app_entrance_counter", 4, "is_company_name_chosen", true);
        // V9: a day later the on-board notification comes, and its tap starts the app: +5 coins
        Application ctx = RuntimeEnvironment.getApplication();
        shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        app.waitSeconds(1);
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Get 5 gold coins for free!", n.extras.getString(Notification.EXTRA_TITLE));
        n.contentIntent.send();
        app.waitSeconds(7).activity(HomeActivity.class);
        assertEquals(5, coins());

        // V5: the coins-for-videos offer, then the free-offers prompt, lead to Extra > Free Offers
        assertTrue(dialogText(app), dialogText(app).contains("COINS FOR VIDEOS"));
        app.step("yes");
        assertTrue(dialogText(app), dialogText(app).contains("FREE OFFERS | Get free gold coins! | Watch videos on the Free Offers tab"));
        app.steps("yes", "wait=1");
        assertTrue(app.screen(), app.screen().contains("Watch 10 get 5 coins! | WATCH VIDEO ADS | 10 videos left"));
        for (int i = 0; i < 9; i++) app.step("WATCH VIDEO");
        assertEquals(9, AppRunner.prefs().getInt("sp_off_vid_wat", 0));
        assertEquals(5, coins());
        app.step("WATCH VIDEO");
        assertEquals(10, coins());
        assertTrue(app.screen(), app.screen().contains("1439 minutes left"));   // next one in 24 hours
        // V6
        app.step("SHARE ON FB");
        assertTrue(String.join("\n", app.log()).contains("outside intent: Intent { act=android.intent.action.VIEW dat=https://www.facebook.com/"));
        app.step("back");

        // V4: a friend's id and referral code; not one's own, not a wrong code, only once
        app.steps("Get Coins", "button_referral", "back");   // the referral help, then the form
        app.steps("id=" + AppRunner.prefs().getInt("company_id", 0), "refferal=REF101", "btnLogin");
        assertEquals("You cant refer yourself!", toast());
        app.steps("id=101", "refferal=REF999", "btnLogin");
        assertEquals("Sorry, the details you entered are incorrect", toast());
        app.steps("refferal=REF101", "btnLogin");
        assertEquals(15, coins());
        app.step("btnLogin");
        assertEquals("Sorry, this company was already referred", toast());
        assertEquals(15, coins());

        // V3: an upgrade for coins; one dearer than the coins held opens the coin shop instead
        long money = AppRunner.prefs().getLong("money", 0);
        app.steps("back", "Upgrades", "wait=1", "7 Gold", "Yes");
        assertEquals(8, coins());
        assertEquals(money + 100_000, AppRunner.prefs().getLong("money", 0));
        assertEquals(1, AppRunner.prefs().getInt("mis_45", 0));   // the 1-day login mission still waits its day
        app.steps("15 Gold", "Yes");
        assertEquals("Not enough gold coins! currently have 8", toast());
        assertTrue(AppRunner.prefs().getBoolean("show_adds", true));
        // V1 in the coin shop: the store answers unpaid; a delivered purchase adds the package's coins
        assertTrue(dialogText(app), dialogText(app).contains("Entrepreneur package | 30 GOLD COINS | $5"));
        app.step("$1");
        assertEquals(8, coins());
        assertFalse(AppRunner.prefs().getBoolean("payer", false));
        BillingClient.testOnlyDeliverNextPurchase = true;
        app.step("$5");
        assertEquals(38, coins());
        assertTrue(AppRunner.prefs().getBoolean("payer", false));
        assertFalse(AppRunner.prefs().getBoolean("show_adds", true));

        // V2: the level sale on My Company (entrance 5, level 3): 100 coins and $100,000
        app.steps("cancel_bt", "back", "wait=1", "saleContainer");
        assertTrue(dialogText(app), dialogText(app).contains("+100 | Money: | +$100K | Only $10 | * Available 2 more times"));
        money = AppRunner.prefs().getLong("money", 0);
        BillingClient.testOnlyDeliverNextPurchase = true;
        app.step("flAction");
        assertEquals(138, coins());
        assertEquals(money + 100_000, AppRunner.prefs().getLong("money", 0));
        assertEquals(1, AppRunner.prefs().getInt("l3_sale", 0));

        // V7: the server's coupon once; LootBoy for an install from LootBoy, once
        app.menu("coupon").steps("code=WELCOME10", "btnLogin");
        assertEquals(148, coins());
        app.menu("coupon").steps("code=WELCOME10", "btnLogin");
        assertEquals("Coupon already used", toast());
        app.menu("coupon").steps("code=NOSUCH", "btnLogin");
        assertEquals("Invalid coupon code", toast());
        money = AppRunner.prefs().getLong("money", 0);
        app.menu("coupon").steps("code=LootBoy", "btnLogin");
        assertEquals(248, coins());
        assertEquals(money + 50_000, AppRunner.prefs().getLong("money", 0));
        app.menu("coupon").steps("code=LootBoy", "btnLogin");
        assertEquals("coupon already used", toast());
        assertEquals(148 + 100, coins());

        // V8: another player enters this company's referral; its gift waits on the server until checked
        app.menu("check_gold_reward");
        assertEquals("No gold coins reward found", toast());
        String url = "http://127.0.0.1:" + System.getProperty("game.server.port") + "/RestSimulator?Operation=InsertRefferal"
                + "&company_id=102&refferingCompanyID=" + AppRunner.prefs().getInt("company_id", 0)
                + "&referral_code=" + AppRunner.prefs().getString("referral_code", "");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("success"));
        }
        app.menu("check_gold_reward");
        assertEquals("You have received 5 Gold coins!", toast());
        assertEquals(253, coins());
    }
}
