/*
 * Sets up process-wide services when the application starts: Firebase, a one-time deletion of a
 * stored data file, the Play Billing connection, a process lifecycle observer and the tablet flag.
 * Purchases run through it: the startup query caches product details, startInAppPurchaseFlow
 * launches a cached product over the current activity, and completed results reach
 * onPurchasesUpdated, which grants the package, logs analytics, reports the payment to the server
 * and consumes the purchase. Shared static state includes the application context, the activity
 * set through setCurrentActivity, and many tutorial and UI flags. Static helpers post delayed view
 * animations and build the level-based sale offer.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.FirebaseApp;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClient;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.tycoons_world.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * This instance is handed to the billing builder as its listener in startInAppConnection, so
 * results of every purchase flow launched through the static billingClient arrive at
 * onPurchasesUpdated here.
 */
public class MyApplication extends MultiDexApplication implements PurchasesUpdatedListener {
    private static final String TAG = "NBT";
    /**
     * Assigned in onCreate and null before it runs, so getAppContext returns null to anything that
     * calls it earlier in process startup.
     */
    private static Context appContext;
    /**
     * Private and never reassigned in this class, so log() writes every message it is given.
     */
    private static boolean debug = true;
    /**
     * Built once per process by startInAppConnection; the static purchase methods and
     * consumePurchase use it directly, so they rely on onCreate having run first.
     */
    private static BillingClient billingClient;
    /**
     * Host activity for billing screens and the activity passed to AppResources when rewards are
     * applied; holds whatever was last passed to setCurrentActivity and is null until then.
     */
    private static Activity runningActivity;
    /**
     * Filled only by a successful product details query after billing setup; while it is null,
     * startInAppPurchaseFlow and testInApp do nothing.
     */
    private static List<SkuDetails> skuDetailsList;
    /**
     * These and the flags below are plain public statics shared across screens; they live only in
     * memory, so every process restart puts them back to these defaults.
     */
    public static boolean show_world_banks = false;
    public static boolean show_free_offers = false;
    public static boolean is_in_tut = false;
    public static boolean showEiffelTower = false;
    public static boolean showStockMarket = false;
    public static boolean showCountryTut = false;
    public static int MAX_SALES_PER_LEVEL = 2;
    /**
     * Set to true by handlePurchase for each granted purchase; nothing in this class sets it back
     * to false.
     */
    public static boolean isAfterIAP = false;
    /**
     * Read from the R.bool.isTablet resource in onCreate; false until then.
     */
    public static boolean isTablet = false;
    public static boolean showContractsTut = false;
    public static boolean showReourcesTut = false;
    public static boolean showMegaProjectsTut = false;
    public static boolean showStartUpsTut = false;
    public static boolean afterCountryTutorial = false;
    public static boolean after_congress_intro = false;
    public static boolean isAfterMarketPlaceTut = false;
    public static boolean isAfterProductionTutorial  = false;
    public static boolean isAfterLevel2Tutorial  = false;
    public static boolean showProductionTut  = false;
    public static boolean isAfterMegaProject  = false;
    public static boolean afterArmyIntro = false;
    public static boolean showArmyTutorial = false;
    public static boolean business_blink = false;
    public static boolean showGoodLuck = false;
    public static boolean showGoodLuckFromCountry = false;

    public static boolean afterStocksTut = false;
    public static boolean is_updates_opened_in_sess = false;


    @Override
    public void onCreate() {
        super.onCreate();
        // Published before anything else because the Firebase call just below obtains the context
        // through getAppContext.
        appContext = this;
        //fixes google bug
        FirebaseApp.initializeApp(MyApplication.getAppContext());
        // The "fixed" key in a private preferences file records that the cleanup ran, so the file
        // deletion below happens only on the first launch that reaches this code.
        SharedPreferences prefs = getSharedPreferences("google_bug", Context.MODE_PRIVATE);
        if (prefs != null && !prefs.contains("fixed")) {
            // File.delete just returns false when the file is absent, so the flag is still written
            // and the step never repeats.
            File file = new File(getFilesDir(), "ZoomTables.data");
            file.delete();
            // apply() writes asynchronously; if the process ends before the write lands, the key
            // is missing next launch and the deletion simply runs again.
            prefs.edit().putBoolean("fixed", true).apply();
        }

        //end fix google bug

        RestHttpClient rhc = new RestHttpClient();
        // Connection and product details are asynchronous, so right after onCreate returns the
        // cached product list may still be null.
        startInAppConnection();
        // ProcessLifecycleOwner reports the app as a whole moving between foreground and
        // background, not individual activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundLifecycleObserver());
        isTablet = getResources().getBoolean(R.bool.isTablet);
    }

    //*****In App****************

    private void startInAppConnection() {
        // enablePendingPurchases lets the library report purchases that are not yet paid; they
        // arrive with a PENDING state and onPurchasesUpdated grants only PURCHASED ones.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup leads to the details query; on any other result skuDetailsList
                // stays as it was, null on a first start.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; query the details of all known products.
                    List<String> skuList = new ArrayList<>();
                    // These ids must match the store's product ids and the strings compared in
                    // updateUserCoins; an id left out here never gets details, so
                    // startInAppPurchaseFlow cannot launch it.
                    skuList.add("one_dollar_package");
                    skuList.add("five_dollar_package");
                    skuList.add("ten_dollar_package");
                    skuList.add("fifty_dollar_package");
                    skuList.add("hundred_dollar_package");
                    // One sale product per level 2 to 10; getCurrentSale maps level 11 onto the
                    // level 10 rewards as well.
                    skuList.add("l_2_sale");
                    skuList.add("l_3_sale");
                    skuList.add("l_4_sale");
                    skuList.add("l_5_sale");
                    skuList.add("l_6_sale");
                    skuList.add("l_7_sale");
                    skuList.add("l_8_sale");
                    skuList.add("l_9_sale");
                    skuList.add("l_10_sale");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // All ids are queried as one-time in-app products, which is why purchases are
                    // consumed after being granted so the same product can be bought again.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> list) {
                                    // The returned list replaces the cache as a whole, so ids the
                                    // store did not return cannot be launched; on a non-OK result
                                    // the previous cache is kept.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && MyApplication.this != null) {
                                        skuDetailsList = list;
                                    }
                                }
                            });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs; any skuDetailsList cached by an earlier query stays in place.
                Log.d("poop", "onSkuDetailsResponse onBillingServiceDisconnected");
            }
        });
    }
    //*************End In App******


    public synchronized static Context getAppContext() {
        return appContext;
    }

    /**
     * Both current-activity accessors lock the class object, so an activity set on one thread is
     * visible to a reader on another.
     */
    public synchronized static void setCurrentActivity(Activity currentActivity) {
        runningActivity = currentActivity;
    }

    public synchronized static Activity getCurrentActivity() {
        return runningActivity;
    }

    /**
     * Debug-only logging under the NBT tag, gated by the debug field.
     */
    public static void log(String text) {
        if (debug) {
            Log.d("NBT", text);
        }
    }

    /**
     * Scans the cached details for the given id and opens the store purchase screen over
     * runningActivity; for example "l_3_sale" launches only if the setup query returned details
     * for it, and with no cache or no match the method returns with no feedback.
     */
    public static void startInAppPurchaseFlow(String purchase) {
        Log.d(AppResources.TAG, "startInAppPurchaseFlow sku" + purchase);
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (purchase.equals(skuDetails.getSku())) {

                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The launch result is discarded; the outcome of the flow, including user
                    // cancellation, comes back later through onPurchasesUpdated, and return stops
                    // the scan at the first match.
                    billingClient.launchBillingFlow(runningActivity, flowParams);
                    return;
                }
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread; repeat counts extra plays, so repeat 2 shakes the view
     * three times.
     */
    public static void startShakeAnimation(final View view, long interval, final int repeat) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //animation of shake
                Activity activity = MyApplication.getCurrentActivity();
                // The animation is loaded through the activity that is current when the delay
                // expires, which may differ from the one current at call time.
                Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                shakeAnimation.setRepeatCount(repeat);
                view.startAnimation(shakeAnimation);

            }
        }, interval);
    }




    /**
     * After interval milliseconds, fades the view in over 400 ms and, through REVERSE with
     * INFINITE, back out and in again without end, until the view's animation is cleared or
     * replaced.
     */
    public static void startBlinkAnimation(final View view, long interval) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Alpha starts at 0, so the view is fully transparent at the start of each
                // fade-in.
                Animation myFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                myFadeInAnimation.setDuration(400); // animation duration
                myFadeInAnimation.setStartOffset(20);
                myFadeInAnimation.setRepeatMode(Animation.REVERSE); // animation repeat type
                myFadeInAnimation.setRepeatCount(Animation.INFINITE); // animation repeat count
                view.startAnimation(myFadeInAnimation);

            }
        }, interval);

    }


    /**
     * After delay milliseconds, attaches a 2-second grow from 70% to full size, pivoted at 70% of
     * the view's own width and height; with the default RESTART mode it snaps back to 70% at each
     * repeat.
     */
    public static void startScaleAnimation(final View view, long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScaleAnimation anim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.7f,
                        Animation.RELATIVE_TO_SELF, 0.7f);
                anim.setDuration(2000);
                anim.setRepeatCount(Animation.INFINITE);
                // A null view makes the posted task a no-op; setAnimation only attaches the
                // animation, which then plays from the view's next redraw.
                if (view != null) {
                    view.setAnimation(anim);
                }
            }
        }, delay);
    }

    /**
     * Receives the result of every launched flow; a non-OK code such as a cancellation, or a null
     * list, does nothing, and within the list only PURCHASED entries are granted while PENDING
     * ones are skipped.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Rewards are granted and the payment reported before consumption is requested, and consuming
     * is what lets the same one-time product be bought again.
     */
    private void handlePurchase(Purchase purchase) {
        isAfterIAP = true;
        updateUserCoins(purchase);
        consumePurchase(purchase);

    }

    private void consumePurchase(Purchase purchase) {
        // The token identifies this particular purchase to the store; the purchase's developer
        // payload is passed along unchanged.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .setDeveloperPayload(purchase.getDeveloperPayload())
                        .build();

        // Empty callback: nothing here depends on the consume outcome, since the reward was
        // already applied in updateUserCoins.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Maps the product id to a Package constant and applies that package to the user data through
     * runningActivity, then turns ads off, logs an analytics event, marks the user as a payer and
     * reports the payment; an id outside the fourteen listed grants nothing yet still runs those
     * later steps with packageId 0.
     */
    private void updateUserCoins(Purchase purchase) {
        Log.d(AppResources.TAG, "updateUserCoins purchase.getSku(): " + purchase.getSku());
        int packageId = 0;
        // For example "five_dollar_package" sets packageId to ENTREPRENEUR_PACKAGE, and that same
        // value is later sent to the server.
        if (purchase.getSku().equals("one_dollar_package")) {
            packageId = Package.STARTUP_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.STARTUP_PACKAGE);

        } else if (purchase.getSku().equals("five_dollar_package")) {
            packageId = Package.ENTREPRENEUR_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity,
                    Package.ENTREPRENEUR_PACKAGE);
        } else if (purchase.getSku().equals("ten_dollar_package")) {
            packageId = Package.TYCOON_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.TYCOON_PACKAGE);
        } else if (purchase.getSku().equals("fifty_dollar_package")) {
            packageId = Package.SUPER_TYCOON_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity,
                    Package.SUPER_TYCOON_PACKAGE);

        } else if (purchase.getSku().equals("hundred_dollar_package")) {
            packageId = Package.MEGA_TYCOON_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.MEGA_TYCOON_PACKAGE);
        } else if (purchase.getSku().equals("l_2_sale")) {
            packageId = Package.L_2_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_2_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_3_sale")) {
            packageId = Package.L_3_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_3_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_4_sale")) {
            packageId = Package.L_4_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_4_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_5_sale")) {
            packageId = Package.L_5_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_5_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_6_sale")) {
            packageId = Package.L_6_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_6_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_7_sale")) {
            packageId = Package.L_7_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_7_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_8_sale")) {
            packageId = Package.L_8_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_8_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_9_sale")) {
            packageId = Package.L_9_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_9_SALE_PACKAGE);
        } else if (purchase.getSku().equals("l_10_sale")) {
            packageId = Package.L_10_SALE_PACKAGE;
            AppResources.updateUserDataAfterPurchase(runningActivity, Package.L_10_SALE_PACKAGE);
        }
        AppResources.setValueToShredPrefrences("show_adds", false);
        Bundle bundle = new Bundle();
        bundle.putString("type", purchase.getSku());
        // The analytics event records the product id with the player's level and launch count at
        // the moment of purchase.
        bundle.putInt("user_level", AppResources.level);
        bundle.putInt("app_entrance_counter",AppResources.app_entrance_counter);
        FireBaseAnalyticsManager.getInstance().logEvent("iap_completed", bundle);
        // Unlike isAfterIAP, the "payer" preference is persisted, so it survives process restarts.
        AppResources.setValueToShredPrefrences("payer", true);
        //update payments table
        sendPayementDetails( packageId);
    }

    /**
     * Sends one payment record built from the company id, package id, level and launch count, with
     * the two string fields left empty; a JSONException is only printed, and handlePurchase still
     * goes on to consume the purchase.
     */
    private void sendPayementDetails( int packageId) {
        Payment payment = new Payment(AppResources.company_id, "", packageId, AppResources.level,
                AppResources.app_entrance_counter, "");
        try {
            RestHttpClientUsage.UpdatePaymentsTable(payment);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }




    /**
     * Unlike startInAppPurchaseFlow, it keeps scanning after a match and logs the BillingResult of
     * each launch under its own tag.
     */
    public static void testInApp(String purchase) {
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (purchase.equals(skuDetails.getSku())) {
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();
                    BillingResult responseCode = billingClient.launchBillingFlow(runningActivity,
                            params);
                    Log.d("poop", "responseCode : " + responseCode.toString());
                }

            }

        }

    }

    /**
     * Same 400 ms fade as startBlinkAnimation but with caller-chosen repeat mode and count, e.g.
     * REVERSE with count 3 plays in, out, in, out; the class lock covers only posting the task,
     * since the animation runs later on the handler's thread.
     */
    public synchronized static void startBlinkAnimationWithCount(final View view,
                                                                 long interval,final int repeatMode,
                                                                 final int repeat_count,
                                                                 final boolean hide_onfinish) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation myFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                myFadeInAnimation.setDuration(400); // animation duration
                myFadeInAnimation.setStartOffset(20);
                myFadeInAnimation.setRepeatMode(repeatMode);
                myFadeInAnimation.setRepeatCount(repeat_count); // animation repeat count
                view.startAnimation(myFadeInAnimation);
                myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // With hide_onfinish the view turns INVISIBLE at the first repeat callback
                        // while the animation keeps running on it, so a repeat count of 0 never
                        // hides it.
                        if(hide_onfinish && view!=null){
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }, interval);

    }

    /**
     * Builds the offer for AppResources.level from the matching Package reward constants plus a
     * display label and a price; levels 10 and 11 share one case, and any other level falls
     * through the switch and returns a new Sale with none of these fields assigned.
     */
    public static Sale getCurrentSale() {
        Sale sale = new Sale();
        // Prices rise with level: 3 at level 2, 10 at level 3 and 15 from level 4 up; e.g. level 4
        // gives the "1M" label at price 15.
        switch (AppResources.level) {
            case 2:
                sale.coins = Package.L_2_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_2_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "10K";
                sale.price = 3;
                break;

            case 3:
                sale.coins = Package.L_3_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_3_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "100K";
                sale.price = 10;

                break;

            case 4:
                sale.coins = Package.L_4_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_4_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "1M";
                sale.price = 15;
                break;

            case 5:
                sale.coins = Package.L_5_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_5_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "2.5M";
                sale.price = 15;
                break;

            case 6:
                sale.coins = Package.L_6_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_6_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "25M";
                sale.price = 15;
                break;

            case 7:
                sale.coins = Package.L_7_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_7_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "250M";
                sale.price = 15;
                break;

            case 8:
                sale.coins = Package.L_8_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_8_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "2.5B";
                sale.price = 15;
                break;

            case 9:
                sale.coins = Package.L_9_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_9_SALE_PACKAGE_MONEY_REWARD;
                sale.money_label = "25B";
                sale.price = 15;
                break;
            case 11:
            case 10:
                sale.coins = Package.L_10_SALE_PACKAGE_GOLD_COINS_REWARD;
                sale.money = Package.L_10_SALE_PACKAGE_MONEY_REWARD;
                sale.price = 15;
                // Levels 10 and 11 show the same "25B" label as level 9 while using the level 10
                // reward constants.
                sale.money_label = "25B";
                break;
        }
        return sale;

    }
    /**
     * Region codes paired with names in one brace-wrapped, comma-separated string; some names
     * contain commas themselves, such as "Korea, Republic of", so entries cannot be split on
     * commas alone.
     */
    String countries_codes = "{AD: Andorra,AE: United Arab Emirates,AF: Afghanistan,AG: Antigua and Barbuda,"+
            "AI: Anguilla,AL: Albania,AM: Armenia,AN: Netherlands Antilles,AO: Angola,AQ: Antarctica,AR:"+
            " Argentina,AS: American Samoa,AT: Austria,AU: Australia,AW: Aruba,AZ: Azerbaijan,BA: Bosnia and Herzegovina"+
            ",BB: Barbados,BD: Bangladesh,BE: Belgium,BF: Burkina Faso,BG: Bulgaria,BH: Bahrain,BI: Burundi,BJ: Benin,"+
            "BL: Saint Barthélemy,BM: Bermuda,BN: Brunei Darussalam,BO: Bolivia, Plurinational State of,BQ: Caribbean Netherlands,"+
            "BR: Brazil,BS: Bahamas,BT: Bhutan,BV: Bouvet Island,BW: Botswana,BY: Belarus,BZ: Belize,CA: "+
            "Canada,CC: Cocos (Keeling) Islands,CD: Congo, the Democratic Republic of the,CF: Central African Republic,"+
            "CG: Congo,CH: Switzerland,CK: Cook Islands,CL: Chile,CM: Cameroon,CN: China,CO: Colombia,CR: "+
            "Costa Rica,CU: Cuba,CV: Cape Verde,CX: Christmas Island,CY: Cyprus,CZ: Czech Republic,DE: "+
            "Germany,DJ: Djibouti,DK: Denmark,DM: Dominica,DO: Dominican Republic,DZ: Algeria,EC: Ecuador,EE:"+
            " Estonia,EG: Egypt,EH: Western Sahara,ER: Eritrea,ES: Spain,ET: Ethiopia,EU: "+
            "Europe,FI: Finland,FJ: Fiji,FK: Falkland Islands (Malvinas),FM: Micronesia, Federated States of,FO: "+
            "Faroe Islands,FR: France,GA: Gabon,GB-ENG: England,GB-NIR: Northern Ireland,GB-SCT: "+
            "Scotland,GB-WLS: Wales,GB: United Kingdom,GD: Grenada,GE: Georgia,GF: French Guiana,GG: Guernsey,GH: Ghana,GI: Gibraltar,GL: "+
            "Greenland,GM: Gambia,GN: Guinea,GP: Guadeloupe,GQ: Equatorial Guinea,GR: Greece,GS: South Georgia and the South Sandwich Islands,GT: Guatemala,GU"+
            ": Guam,GW: Guinea-Bissau,GY: Guyana,HK: Hong Kong,HM: Heard Island and McDonald Islands,HN: Honduras,HR:"+
            " Croatia,HT: Haiti"+
            ",HU: Hungary,ID: Indonesia,IE: Ireland,IL: Israel,IM: Isle of Man,IN: India,IO: British Indian Ocean Territory,IQ: Iraq,IR: Iran, Islamic Republic of,IS: Iceland,IT: Italy,"+
            "JE: Jersey,JM: Jamaica,JO: Jordan,JP: Japan,KE: Kenya,KG: Kyrgyzstan,KH: Cambodia,KI: Kiribati,KM: Comoros,KN: Saint Kitts and Nevis,KP: Korea, Democratic People's Republic of,KR: Korea, "+
            "Republic of,KW: Kuwait,KY: Cayman Islands,KZ: Kazakhstan,LA: Lao People's Democratic Republic,LB: "+
            "Lebanon,LC: Saint Lucia,LI: Liechtenstein,LK: Sri Lanka,LR: Liberia,LS: Lesotho,LT: Lithuania,LU: Luxembourg,LV: "+
            "Latvia,LY: Libya,MA: Morocco,MC: Monaco,MD: Moldova, Republic of,ME: Montenegro,MF: Saint Martin,MG: Madagascar,MH: "+
            "Marshall Islands,MK: Macedonia, the former Yugoslav Republic of,ML: Mali,MM: Myanmar,MN: Mongolia,MO: Macao,MP: Northern Mariana Islands,MQ: Martinique,MR: Mauritania,MS:"+
            " Montserrat,MT: Malta,MU: Mauritius,MV: Maldives,MW: Malawi,MX: Mexico,MY: Malaysia,MZ: Mozambique,NA: "+
            "Namibia,NC: New Caledonia,NE: Niger,NF: Norfolk Island,NG: Nigeria,NI: Nicaragua,NL: "+
            "Netherlands,NO: Norway,NP: Nepal,NR: Nauru,NU: Niue,NZ: New Zealand,OM: Oman,PA: "+
            "Panama,PE: Peru,PF: French Polynesia,PG: Papua New Guinea,PH: Philippines,PK: "+
            "Pakistan,PL: Poland,PM: Saint Pierre and Miquelon,PN: Pitcairn,PR: Puerto Rico,PS: Palestine,PT: Portugal,PW: Palau,PY: Paraguay,QA: "+
            "Qatar,RE: Réunion,RO: Romania,RS: Serbia,RU: Russian Federation,RW: Rwanda,SA: Saudi Arabia,SB: "+
            "Solomon Islands,SC: Seychelles,SD: Sudan,SE: Sweden,SG: Singapore,SH: Saint Helena, Ascension and Tristan da Cunha,SI: Slovenia,"+
            "SJ: Svalbard and Jan Mayen Islands,SK: Slovakia,SL: Sierra Leone,SM: San Marino,SN: Senegal,SO: Somalia,SR: Suriname,SS: South Sudan,ST: Sao Tome and Principe,SV: "+
            "El Salvador,SX: Sint Maarten (Dutch part),SY: Syrian Arab Republic,SZ: Swaziland,TC: Turks and "+
            "Caicos Islands,TD: Chad,TF: French Southern Territories,TG: Togo,TH: Thailand,TJ: Tajikistan,TK: Tokelau,TL: Timor-Leste,TM: Turkmenistan,TN: Tunisia,TO: "+
            "Tonga,TR: Turkey,TT: Trinidad and Tobago,TV: Tuvalu,TW: Taiwan,TZ: Tanzania, United Republic of,"+
            "UA: Ukraine,UG: Uganda,UM: US Minor Outlying Islands,US: United States,UY: Uruguay,UZ: "+
            "Uzbekistan,VA: Holy See (Vatican City State),VC: Saint Vincent and the Grenadines,VE: Venezuela, Bolivarian Republic of,VG: "+
            "Virgin Islands, British,VI: Virgin Islands, U.S.,VN: Viet Nam,VU: Vanuatu,WF: Wallis and Futuna Islands,XK: Kosovo,WS: Samoa,YE: "+
            "Yemen,YT: Mayotte,ZA: South Africa,ZM: Zambia,ZW: Zimbabwe}";
}
