/*
 * Keeps the game's shared business and resource figures in static fields, and turns them into the
 * lists that other code reads. The two loaders read saved values from `sharedPreferences`.
 * `fillLoans` builds five bank loans, and `fillConcessionsTrends` builds the per-category trend
 * percentages. `fillBusiness` then uses those trends to raise each category's income fields once,
 * and rebuilds `businesse` in a fixed order. `fillResources` rebuilds `resources` from the current
 * resource price fields. Because everything is static, these lists and fields are shared by every
 * caller. `concessionsTrend` must be loaded before `fillBusiness` runs.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the static business and resource price, income and tax fields, the loan
 * and concession-trend loaders, and the routines that build the resource and
 * business lists.
 */
public class AppResources {

    /**
     * Current player level. It is the index into `levels_taxes`, and it is compared with each
     * unit's `level_available` when deciding whether the bowling alley is listed.
     */
    public static int level;
    /**
     * Per-category trend values, one int per business category, each defaulting to 0 when nothing
     * is saved. A value of 0 means `fillBusiness` leaves that category's incomes unchanged.
     */
    public static ConcessionsTrend concessionsTrend;
    /**
     * Becomes true at the end of the first `fillBusiness` run that completes. After that, later
     * calls rebuild the list from the already raised income fields instead of raising them again.
     * It is static, so the increase happens at most once while the class stays loaded.
     */
    private static boolean isBusinessIncomeSet = false;
    /**
     * Source of the saved loan and trend values read by `fillLoans` and `fillConcessionsTrends`.
     * Both methods read it directly, so it must be set before either runs.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Tax multiplier for each level, indexed by `level`. Levels 0 to 9 all map to 1.
     */
    private static int[] levels_taxes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};

    /**
     * Loans for banks 24 to 28, in that order. The list stays null until `fillLoans` runs. Until
     * then, `getLoanBySiteNum` finds no match and returns a fresh `Loan`.
     */
    private static List<Loan> loans;
    //################################################################################################# Real Estate
    public static int business_office_building;
    /**
     * Every business has the same group of fields: one plain int, passed as the fourth
     * `BusinessItem` argument, plus a price, an income and a tax. `fillBusiness` may raise the
     * income in place once, by that category's trend.
     */
    public static int business_office_building_price, business_office_building_income, business_office_building_tax;
    public static int business_living_building;
    public static int business_living_building_price, business_living_building_income, business_living_building_tax;
    //################################################################################################# Advanced War Industry
    public static int business_KTZ9000;
    public static int business_KTZ9000_price, business_KTZ9000_income, business_KTZ9000_tax;
    public static int business_ZTZ9600;
    public static int business_ZTZ9600_price, business_ZTZ9600_income, business_ZTZ9600_tax;
    //################################################################################################# Leisure
    public static int business_pub;
    public static int business_pub_price, business_pub_tax, business_pub_income;
    public static int business_danceclub;
    public static int business_danceclub_price, business_danceclub_tax, business_danceclub_income;
    public static int business_coffehouse;
    public static int business_coffehouse_price, business_coffehouse_tax, business_coffehouse_income;
    public static int business_restaurant;
    public static int business_restaurant_price, business_restaurant_tax, business_restaurant_income;
    public static int business_movie_theatre;
    public static int business_movie_theatre_price, business_movie_theatre_tax, business_movie_theatre_income;
    public static int business_bowling;
    public static int business_bowling_price, business_bowling_tax, business_bowling_income;
    //################################################################################################# Space Contracts
    public static int business_espinoage_satellite;
    public static int business_espinoage_satellite_price, business_espinoage_satellite_income, business_espinoage_satellite_tax;
    public static int business_communication_satellite;
    public static int business_communication_satellite_price, business_communication_satellite_income, business_communication_satellite_tax;
    //################################################################################################# Commerce
    public static int business_wall;
    public static int business_wall_price, business_wall_tax, business_wall_income;
    public static int business_clothes_shop;
    public static int business_clothes_shop_price, business_clothes_shop_tax, business_clothes_shop_income;
    public static int business_supermarket;
    public static int business_supermarket_price, business_supermarket_tax, business_supermarket_income;
    public static int business_fast_food;
    public static int business_fast_food_price, business_fast_food_tax, business_fast_food_income;
    //################################################################################################# War Industry
    public static int business_tank;
    public static int business_tank_price, business_tank_income, business_tank_tax;
    public static int business_fighter_jet;
    public static int business_fighter_jet_price, business_fighter_jet_income, business_fighter_jet_tax;
    //################################################################################################# Robotics Industry
    public static int business_robot_war;
    public static int business_robot_war_price, business_robot_war_income, business_robot_war_tax;
    public static int business_industry_robots;
    public static int business_industry_robots_price, business_industry_robots_income, business_industry_robots_tax;
    //################################################################################################# Nuclear tech
    public static int business_balistic_missiles;
    public static int business_balistic_missiles_price, business_balistic_missiles_income, business_balistic_missiles_tax;
    public static int business_smart_bombs;
    public static int business_smart_bombs_price, business_smart_bombs_income, business_smart_bombs_tax;

    /**
     * Shared resource list. `fillResources` refills it in place and `getResources` hands it out.
     * When it is null, `fillResources` does nothing.
     */
    static ArrayList<ResourceItem> resources;
    /**
     * Shared business list. `fillBusiness` clears and refills it in place, and does nothing while
     * it is null.
     */
    static ArrayList<BusinessItem> businesse;
    public static String TAG = "NBT"; //  add to all loggings
    //################################################################################################# RESOURCES ####
    //Natural resources
    public static int resource_salt_price, resource_salt_price_change;
    /**
     * Each resource has a price and a price change. `fillResources` copies these pairs into the
     * matching `ResourceItem` entries, so they should be set before it runs.
     */
    public static int resource_iron_price, resource_iron_price_change;
    public static int resource_aluminum_price, resource_aluminum_price_change;
    public static int resource_copper_price, resource_copper_price_change;
    public static int resource_silver_price, resource_silver_price_change;
    public static int resource_oil_price, resource_oil_price_change;
    public static int resource_gold_price, resource_gold_price_change;
    public static int resource_diamonds_price, resource_diamonds_price_change;
    public static int resource_gems_price, resource_gems_price_change;

    /**
     * Saves the alliance flag under the key "in_alliance". Because `apply` is used, the in-memory
     * preferences change at once and the write to disk happens in the background.
     */
    public static void setInAlliance(boolean in_alliance) {
        // Both branches write the same key. The stored value is simply the argument.
        if (!in_alliance) {
            getSharedPrefs().edit().putBoolean("in_alliance", false).apply();
        } else getSharedPrefs().edit().putBoolean("in_alliance", true).apply();
    }

    /**
     * Gives the tax multiplier for the current level, falling back to 1. For example, level 3
     * reads `levels_taxes[3]` and gets 1. Level 10 or a negative level would go past the ten-entry
     * array, and the caught exception leaves the default of 1 in place.
     */
    private int getLevelTaxMult() {
        int level_taxes = 1;
        try {
            level_taxes = levels_taxes[level];
        } catch (Exception e) {
        }
        return level_taxes;
    }

    /**
     * Opens the app's private preference file through `ObscuredSharedPreferences`, using the
     * application context so no `Activity` has to be passed in.
     */
    private static SharedPreferences getSPFileType() {
        return ObscuredSharedPreferences.getPrefs(MyApplication.getAppContext(), "com.michael.next_business_tycoon_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Rebuilds `loans` from scratch for banks 24 to 28, always in that order. If a read throws,
     * the error is logged and the list keeps only the loans added before the failure.
     */
    private void fillLoans() {
        // Replacing the list, rather than clearing it, means any list a caller fetched earlier is
        // no longer the one being filled.
        loans = new ArrayList<>();
        try {
            Loan loan = new Loan();
            loan.setBankNum(24);
            // Each bank's keys start with its number: "NNloan_sum_key" for the total,
            // "NNrem_loan_key" for the remaining amount, and "NNrem_actions_key" for the actions
            // left. All default to 0 when absent.
            loan.setTotalSum(sharedPreferences.getLong("24loan_sum_key", 0));
            loan.setRemainingSum(sharedPreferences.getLong("24rem_loan_key", 0));
            loan.setActionsToReturn(sharedPreferences.getLong("24rem_actions_key", 0));
            // The payment per action is the remaining sum divided by the actions left, using long
            // division and then a cast to int. For example, 1000 remaining over 3 actions gives
            // 333, and the leftover 1 is dropped. When no actions are left the payment is 0, which
            // also avoids dividing by zero.
            if (loan.getActionsToReturn() > 0)
                loan.setReturnPerAction((int) (loan.getRemainingSum() / loan.getActionsToReturn()));
            else loan.setReturnPerAction(0);
            // The same `Loan` variable is reused for the next bank, but each block starts by
            // creating a new object, so entries already added are not changed.
            loans.add(loan);

            loan = new Loan();
            loan.setBankNum(25);
            loan.setTotalSum(sharedPreferences.getLong("25loan_sum_key", 0));
            loan.setRemainingSum(sharedPreferences.getLong("25rem_loan_key", 0));
            loan.setActionsToReturn(sharedPreferences.getLong("25rem_actions_key", 0));
            if (loan.getActionsToReturn() > 0)
                loan.setReturnPerAction((int) (loan.getRemainingSum() / loan.getActionsToReturn()));
            else loan.setReturnPerAction(0);
            loans.add(loan);

            loan = new Loan();
            loan.setBankNum(26);
            loan.setTotalSum(sharedPreferences.getLong("26loan_sum_key", 0));
            loan.setRemainingSum(sharedPreferences.getLong("26rem_loan_key", 0));
            loan.setActionsToReturn(sharedPreferences.getLong("26rem_actions_key", 0));
            if (loan.getActionsToReturn() > 0)
                loan.setReturnPerAction((int) (loan.getRemainingSum() / loan.getActionsToReturn()));
            else loan.setReturnPerAction(0);
            loans.add(loan);

            loan = new Loan();
            loan.setBankNum(27);
            loan.setTotalSum(sharedPreferences.getLong("27loan_sum_key", 0));
            loan.setRemainingSum(sharedPreferences.getLong("27rem_loan_key", 0));
            loan.setActionsToReturn(sharedPreferences.getLong("27rem_actions_key", 0));
            if (loan.getActionsToReturn() > 0)
                loan.setReturnPerAction((int) (loan.getRemainingSum() / loan.getActionsToReturn()));
            else loan.setReturnPerAction(0);
            loans.add(loan);

            loan = new Loan();
            loan.setBankNum(28);
            loan.setTotalSum(sharedPreferences.getLong("28loan_sum_key", 0));
            loan.setRemainingSum(sharedPreferences.getLong("28rem_loan_key", 0));
            loan.setActionsToReturn(sharedPreferences.getLong("28rem_actions_key", 0));
            if (loan.getActionsToReturn() > 0)
                loan.setReturnPerAction((int) (loan.getRemainingSum() / loan.getActionsToReturn()));
            else loan.setReturnPerAction(0);
            loans.add(loan);

        } catch (Exception e) {
            // Any failure while reading preferences ends the whole method, so the later banks are
            // skipped.
            Log.e(TAG, "fillLoans exception: " + e.getMessage());
        }
    }

    /**
     * Looks up a loan by bank number with a linear scan and returns the first match. When the list
     * is null or has no such bank, it returns a new default `Loan`, which is not added to the
     * list, so changes made to it are not kept.
     */
    public static Loan getLoanBySiteNum(int siteNum) {
        if (loans != null) {
            for (Loan loan : loans) {
                if (loan.getBankNum() == siteNum) return loan;
            }
        }
        return new Loan();
    }

    private void fillConcessionsTrends() {
        // Builds the trend object from ten saved ints, passed to the constructor in this order:
        // commerce, leisure, air transport, sea transport, real estate, war, space, robotics,
        // nuclear, advanced war. A missing key gives 0. In `fillBusiness` only the air and sea
        // values are never read.
        concessionsTrend = new ConcessionsTrend(
                sharedPreferences.getInt("commerce_t", 0),
                sharedPreferences.getInt("leisure_t", 0),
                sharedPreferences.getInt("air_transportation_t", 0),
                sharedPreferences.getInt("sea_transportation_t", 0),
                sharedPreferences.getInt("real_estate_t", 0),
                sharedPreferences.getInt("war_t", 0),
                sharedPreferences.getInt("space_con_t", 0),
                sharedPreferences.getInt("robotics_t", 0),
                sharedPreferences.getInt("nuclear_t", 0),
                sharedPreferences.getInt("advanced_war_t", 0)
        );
    }

    /**
     * Refills the shared resource list with the nine natural resources, always in the same order,
     * using the current price and price-change fields. The fourth constructor argument is 50 for
     * Iron, Copper, Gold and Diamonds, and 0 for the rest.
     */
    public static void fillResources() {
        try {
            // The list is only refilled, never created, here. While it is null the method returns
            // without doing anything.
            if (resources != null) {
                // Clearing first stops repeated calls from adding duplicates. Callers holding this
                // list see the new entries, because it is the same object.
                resources.clear();
                resources.add(new ResourceItem("Salt", resource_salt_price, resource_salt_price_change, 0, "natural_resources"));
                resources.add(new ResourceItem("Iron", resource_iron_price, resource_iron_price_change, 50, "natural_resources"));
                resources.add(new ResourceItem("Aluminum", resource_aluminum_price, resource_aluminum_price_change, 0, "natural_resources"));
                resources.add(new ResourceItem("Copper", resource_copper_price, resource_copper_price_change, 50, "natural_resources"));
                resources.add(new ResourceItem("Silver", resource_silver_price, resource_silver_price_change, 0, "natural_resources"));
                resources.add(new ResourceItem("Oil", resource_oil_price, resource_oil_price_change, 0, "natural_resources"));
                resources.add(new ResourceItem("Gold", resource_gold_price, resource_gold_price_change, 50, "natural_resources"));
                resources.add(new ResourceItem("Diamonds", resource_diamonds_price, resource_diamonds_price_change, 50, "natural_resources"));
                resources.add(new ResourceItem("Gems", resource_gems_price, resource_gems_price_change, 0, "natural_resources"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself rather than a copy. It is null until it has been created, and
     * any change a caller makes to it affects every other reader.
     */
    public static ArrayList<ResourceItem> getResources() {
        return resources;
    }

    /**
     * Returns the first resource whose `Name` exactly matches the argument (case-sensitive), or
     * null if none matches. A null argument also gives null, because `equals` is called on the
     * item's name. If `resources` is null, `fillResources` is called first, but it only refills a
     * list that already exists.
     */
    public static ResourceItem getResourceItemByName(String name) {
        if (resources == null) {
            fillResources();
        }
        for (ResourceItem item : resources) {
            if (item.Name.equals(name)) return item;
        }
        return null;
    }

    /**
     * Rebuilds the business list category by category. On the first complete run, each category
     * with a non-zero trend also has its income fields raised by the amount
     * `Utills.calculatePercentInUnits` works out from that trend and the current income. Each
     * `BusinessItem` is given the possibly raised income and its category's trend value.
     */
    public static void fillBusiness() {
        try {
            if (businesse != null) {
                // The list is cleared before anything else touches `concessionsTrend`. So if
                // `concessionsTrend` has not been loaded, the exception thrown at the first trend
                // read is caught below and the list is left empty.
                businesse.clear();

                //==================Leisure=================
                if (concessionsTrend.getLeisure() != 0 && !isBusinessIncomeSet) {
                    // Each raised income is the old income plus `calculatePercentInUnits(trend,
                    // oldIncome)`, written back into the static field. Only the
                    // `isBusinessIncomeSet` check stops a later call from compounding the
                    // increase.
                    business_pub_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_pub_income);
                    business_danceclub_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_danceclub_income);
                    business_coffehouse_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_coffehouse_income);
                    business_restaurant_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_restaurant_income);
                    business_movie_theatre_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_movie_theatre_income);
                    business_bowling_income += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_bowling_income);
                }

                // Entries are added in a fixed category order: Leisure, Commerce, Real Estate, War
                // Industry, Space, Robotics, Nuclear, Advanced war. Each entry gets the same trend
                // value as the rest of its category.
                businesse.add(new BusinessItem("Pub", business_pub_price, 1, business_pub, business_pub_tax, business_pub_income, "Leisure", concessionsTrend.getLeisure()));
                businesse.add(new BusinessItem("Dance club", business_danceclub_price, 3, business_danceclub, business_danceclub_tax, business_danceclub_income, "Leisure", concessionsTrend.getLeisure()));
                businesse.add(new BusinessItem("Coffee shop", business_coffehouse_price, 1, business_coffehouse, business_coffehouse_tax, business_coffehouse_income, "Leisure", concessionsTrend.getLeisure()));
                businesse.add(new BusinessItem("Restaurant", business_restaurant_price, 6, business_restaurant, business_restaurant_tax, business_restaurant_income, "Leisure", concessionsTrend.getLeisure()));
                businesse.add(new BusinessItem("Movie theater", business_movie_theatre_price, 6, business_movie_theatre, business_movie_theatre_tax, business_movie_theatre_income, "Leisure", concessionsTrend.getLeisure()));

                // the bowling alley is listed only once it is unlocked and enabled
                ArrayList<UnitForRV> list = UnitForRVManager.getInstance().getAllUnlockedUnits(UnitForRV.CHANNEL_BUSINESS);
                // Bowling income is raised along with the other Leisure incomes, but the item is
                // listed only if it appears among the unlocked business units that pass both
                // checks.
                if (list != null) {
                    for (UnitForRV item : list) {
                        // A unit passes if the player's level is at or above its required level
                        // and its enable flag, read under the unit's own key, is true. A missing
                        // flag counts as false.
                        if (level >= item.level_available
                                && getSharedPrefs().getBoolean(item.unit_enabled_key, false)) {
                            // The match is on the exact unit name. If the unlocked list held the
                            // bowling unit twice and both copies passed, it would be added twice.
                            if (item.name.equals("Bowling Alley")) {
                                businesse.add(new BusinessItem("Bowling Alley", business_bowling_price, 6, business_bowling, business_bowling_tax, business_bowling_income, "Leisure", concessionsTrend.getLeisure()));
                            }
                        }
                    }
                }
                //==================Commerce==============
                if (concessionsTrend.getCommerce() != 0 && !isBusinessIncomeSet) {
                    // The Commerce increase covers the mall, clothes shop, supermarket and fast
                    // food incomes. It is guarded the same way as Leisure: a non-zero trend and no
                    // earlier completed run.
                    business_wall_income += Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_wall_income);
                    business_clothes_shop_income += Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_clothes_shop_income);
                    business_supermarket_income += Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_supermarket_income);
                    business_fast_food_income += Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_fast_food_income);
                }

                businesse.add(new BusinessItem("Mall", business_wall_price, 3, business_wall, business_wall_tax, business_wall_income, "Commerce", concessionsTrend.getCommerce()));
                businesse.add(new BusinessItem("Clothes shop", business_clothes_shop_price, 0, business_clothes_shop, business_clothes_shop_tax, business_clothes_shop_income, "Commerce", concessionsTrend.getCommerce()));
                businesse.add(new BusinessItem("Supermarket", business_supermarket_price, 5, business_supermarket, business_supermarket_tax, business_supermarket_income, "Commerce", concessionsTrend.getCommerce()));
                businesse.add(new BusinessItem("Fast food", business_fast_food_price, 10, business_fast_food, business_fast_food_tax, business_fast_food_income, "Commerce", concessionsTrend.getCommerce()));

                //==================Real Estate==============
                if (concessionsTrend.getReal_estate() != 0 && !isBusinessIncomeSet) {
                    // A trend of 0 skips the increase entirely, so `calculatePercentInUnits` is
                    // not called for that category.
                    business_living_building_income += Utills.calculatePercentInUnits(concessionsTrend.getReal_estate(), business_living_building_income);
                    business_office_building_income += Utills.calculatePercentInUnits(concessionsTrend.getReal_estate(), business_office_building_income);
                }

                businesse.add(new BusinessItem("Living building", business_living_building_price, 1, business_living_building, business_living_building_tax, business_living_building_income, "Real Estate", concessionsTrend.getReal_estate()));
                businesse.add(new BusinessItem("Office building", business_office_building_price, 1, business_office_building, business_office_building_tax, business_office_building_income, "Real Estate", concessionsTrend.getReal_estate()));

                //==================War Industry=================
                if (concessionsTrend.getWar() != 0 && !isBusinessIncomeSet) {
                    business_tank_income += Utills.calculatePercentInUnits(concessionsTrend.getWar(), business_tank_income);
                    business_fighter_jet_income += Utills.calculatePercentInUnits(concessionsTrend.getWar(), business_fighter_jet_income);
                }

                businesse.add(new BusinessItem("Tank", business_tank_price, 1, business_tank, business_tank_tax, business_tank_income, "War Industry", concessionsTrend.getWar()));
                businesse.add(new BusinessItem("Fighter plane", business_fighter_jet_price, 1, business_fighter_jet, business_fighter_jet_tax, business_fighter_jet_income, "War Industry", concessionsTrend.getWar()));

                //=================Space Contracts===============
                if (concessionsTrend.getSpace_con() != 0 && !isBusinessIncomeSet) {
                    business_espinoage_satellite_income += Utills.calculatePercentInUnits(concessionsTrend.getSpace_con(), business_espinoage_satellite_income);
                    business_communication_satellite_income += Utills.calculatePercentInUnits(concessionsTrend.getSpace_con(), business_communication_satellite_income);
                }

                businesse.add(new BusinessItem("Espionage Satellite", business_espinoage_satellite_price, 1, business_espinoage_satellite, business_espinoage_satellite_tax, business_espinoage_satellite_income, "Space", concessionsTrend.getSpace_con()));
                businesse.add(new BusinessItem("Communication Satellite", business_communication_satellite_price, 1, business_communication_satellite, business_communication_satellite_tax, business_communication_satellite_income, "Space", concessionsTrend.getSpace_con()));

                //===================Robotics Industry===========
                if (concessionsTrend.getRobotics() != 0 && !isBusinessIncomeSet) {
                    business_robot_war_income += Utills.calculatePercentInUnits(concessionsTrend.getRobotics(), business_robot_war_income);
                    business_industry_robots_income += Utills.calculatePercentInUnits(concessionsTrend.getRobotics(), business_industry_robots_income);
                }

                businesse.add(new BusinessItem("Defence Robot", business_robot_war_price, 1, business_robot_war, business_robot_war_tax, business_robot_war_income, "Robotics", concessionsTrend.getRobotics()));
                businesse.add(new BusinessItem("Industrial Bots", business_industry_robots_price, 1, business_industry_robots, business_industry_robots_tax, business_industry_robots_income, "Robotics", concessionsTrend.getRobotics()));

                //===================Nuclear Industry============
                if (concessionsTrend.getNuclear() != 0 && !isBusinessIncomeSet) {
                    business_balistic_missiles_income += Utills.calculatePercentInUnits(concessionsTrend.getNuclear(), business_balistic_missiles_income);
                    business_smart_bombs_income += Utills.calculatePercentInUnits(concessionsTrend.getNuclear(), business_smart_bombs_income);
                }

                businesse.add(new BusinessItem("Ballistic missiles", business_balistic_missiles_price, 1, business_balistic_missiles, business_balistic_missiles_tax, business_balistic_missiles_income, "Nuclear", concessionsTrend.getNuclear()));
                businesse.add(new BusinessItem("Smart bombs", business_smart_bombs_price, 1, business_smart_bombs, business_smart_bombs_tax, business_smart_bombs_income, "Nuclear", concessionsTrend.getNuclear()));

                //==================Advanced War==============
                if (concessionsTrend.getAdvanced_war() != 0 && !isBusinessIncomeSet) {
                    business_KTZ9000_income += Utills.calculatePercentInUnits(concessionsTrend.getAdvanced_war(), business_KTZ9000_income);
                    business_ZTZ9600_income += Utills.calculatePercentInUnits(concessionsTrend.getAdvanced_war(), business_ZTZ9600_income);
                }

                businesse.add(new BusinessItem("KTZ9000", business_KTZ9000_price, 1, business_KTZ9000, business_KTZ9000_tax, business_KTZ9000_income, "Advanced war", concessionsTrend.getAdvanced_war()));
                businesse.add(new BusinessItem("ZTZ9600", business_ZTZ9600_price, 1, business_ZTZ9600, business_ZTZ9600_tax, business_ZTZ9600_income, "Advanced war", concessionsTrend.getAdvanced_war()));
                // Set only after every category has been added. A run that throws partway through
                // leaves this false, so the increase will be attempted again on the next call.
                isBusinessIncomeSet = true;
            }
        } catch (Exception e) {
            // Errors are printed and not rethrown, so callers get no signal. The list may be left
            // holding only the categories added before the failure.
            e.printStackTrace();
        }

    }

}
