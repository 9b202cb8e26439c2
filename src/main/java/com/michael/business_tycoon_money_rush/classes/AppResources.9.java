/*
 * Holds the player's game state as public static fields that mirror values in SharedPreferences,
 * plus the rules for investment upgrades, research levels and purchase checks. Writes go through
 * the two setValueToShredPrefrences overloads: each stores the key in preferences and then copies
 * the value into the field of the same or a mapped name, so other code can read the fields
 * directly. Gold coins and several research levels are not cached here and are read from
 * preferences on every call. fillInvestments builds the investment list from the current level
 * fields, using getUpgradeInvestmnetPrice for prices. validateBuyWithCoinsShop checks money, gold
 * coins and deal size in that order, and returns an empty string when a purchase may go ahead.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.SharedPreferences;
import java.util.ArrayList;

/**
 * Every member is static, so the class is used directly and never as an instance.
 */
public class AppResources {
    /**
     * Assigned from getSPFileType() by either setter the first time it is still null, so any write
     * path initialises it before use.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Shared list refilled in place by fillInvestments; getInvestments returns this same
     * reference, so callers see later refills without asking again.
     */
    static ArrayList<InvestmentItem> Investments;
    /**
     * Player level; isInvestmentBuyEnabled compares it against each investment's threshold.
     * Updated through the "level" key.
     */
    public static int level;
    public static int actions;
    public static int app_entrance_counter;
    public static int economy_rank;
    public static int double_chance_rwd_seen_daily;
    public static int total_companies;
    public static String player_country;
    public static int company_id;
    public static int attack_points;
    public static int offensive_rank;
    public static int ranking_change;
    public static int ranking;
    public static int transportaion_train;
    public static int transportaion_bus;
    public static int transportaion_taxi;
    public static int transportaion_passangers_airplane;
    public static int transportaion_passangers_ship;
    public static int transportaion_cargo_airolane;
    public static int transportaion_cargo_ship;
    public static int transportaion_directories_airplane;
    public static int transportaion_ferris_ship;
    public static int transportaion_limousines;
    public static int transportaion_submarine;
    public static int transportaion_super_fast_trains;
    public static int transportaion_super_tank;
    public static int transportaion_melee_robot;
    public static int transportaion_space_travelling_shuttle;
    public static int transportaion_hovercraft;
    public static int transportaion_large_cargo_airolane;
    public static int transportaion_crude;
    public static String company_name;
    public static int business_clothes_shop;
    public static int business_wall;
    public static int business_supermarket;
    public static int business_danceclub;
    public static int business_pub;
    public static int business_bowling;
    public static int business_coffehouse;
    public static int business_restaurant;
    public static int business_fast_food;
    public static int business_movie_theatre;
    public static int business_living_building;
    public static int business_office_building;
    public static int business_tank;
    public static int business_fighter_jet;
    public static int business_communication_satellite;
    public static int business_espinoage_satellite;
    public static int business_robot_war;
    public static int business_industry_robots;
    public static int business_smart_bombs;
    public static int business_balistic_missiles;
    public static int business_ZTZ9600;
    public static int business_KTZ9000;
    /**
     * Price-change values per resource, each updated through a key identical to the field name.
     */
    public static int resource_aluminum_price_change;
    public static int resource_silver_price_change;
    public static int resource_oil_price_change;
    public static int resource_gold_price_change;
    public static int resource_diamonds_price_change;
    public static int resource_gems_price_change;
    public static int resource_copper_price_change;
    public static int resource_iron_price_change;
    public static int resource_salt_price_change;
    /**
     * Current resource prices, each set through a key identical to the field name.
     */
    public static int resource_salt_price;
    public static int resource_iron_price;
    public static int resource_aluminum_price;
    public static int resource_copper_price;
    public static int resource_silver_price;
    public static int resource_oil_price;
    public static int resource_gold_price;
    public static int resource_diamonds_price;
    public static int resource_gems_price;
    static public String referral_code;
    /**
     * Security counts, each set through a key spelled exactly like the upper-case field name.
     */
    public static int SECURITY_BUSINESS_CAMERA;
    public static int SECURITY_BUSINESS_GUARD;
    public static int SECURITY_RESOURCES_CAMERA;
    public static int SECURITY_RESOURCES_GUARD;
    public static int SECURITY_TRANSPORTAION_CAMERA;
    public static int SECURITY_TRANSPORTAION_GUARD;
    public static int SECURITY_ATTACK_DOGS;
    public static int number_of_ads_seen_daily;
    public static int double_attack_points_rewarded;
    /**
     * Investment levels: getUpgradeInvestmnetPrice and getSuccessRateByInvestmentType read them by
     * type code (0 travel, 1 mining, 2 soccer, 3 experiments, 4 robots, 5 nuclear, 7 medical, 8
     * space), and each is set through a key identical to its field name, misspellings included.
     */
    public static int investments_mining_company_level;
    public static int investments_travlling_company_leve;
    public static int investments_soccer_team_leve;
    public static int investments_experiments_company_leve;
    public static int investments_robots_center_leve;
    public static int investments_nuclear_facility_leve;
    public static int investments_medical_center_leve;
    public static int investments_space_center_leve;
    /**
     * Research levels returned by getLevelByResearchType for its statically cached type codes;
     * other research types are read from preferences there instead.
     */
    public static int elith_soldiers_level;
    public static int expet_accountents_level;
    public static int hackers_level;
    public static int settelite_linkage_level;
    public static int special_thives_level;
    public static int spies_level;
    public static int ground_com_level;
    public static int air_com_level;
    public static int sea_com_level;
    public static int army_command_center_level;
    public static int stock_market_issue_level;


    /**
     * Rebuilds the investment list from the current level fields; each item gets the price and
     * level at the time of the call, so the list only reflects level changes after it is filled
     * again.
     */
    public static void fillInvestments(){
        try {
            // Does nothing when the list has not been created, because nothing here creates it.
            if (Investments!=null) {
                // Clearing first keeps repeated calls from adding duplicate entries. If a later
                // add throws, the catch below leaves the list partly filled.
                Investments.clear();
                // The fifth argument is the same type code passed to getUpgradeInvestmnetPrice, so
                // the item and its price refer to the same investment. Mining is added before
                // traveling even though its code is 1.
                Investments.add(new InvestmentItem("Mining company", "Search and mine natural resources", getUpgradeInvestmnetPrice(1), investments_mining_company_level, 1, 0));
                Investments.add(new InvestmentItem("Traveling company", "Arrange tourists attractions", getUpgradeInvestmnetPrice(0), investments_travlling_company_leve, 0, 0));
                // Codes 2 to 5 follow in order; no entry uses code 6, although
                // getSuccessRateByInvestmentType has a fixed answer for it.
                Investments.add(new InvestmentItem("Soccer team", "Buy a soccer team and play in the worlds most famous stadiums", getUpgradeInvestmnetPrice(2), investments_soccer_team_leve, 2, 2500));
                Investments.add(new InvestmentItem("Army experiments", "Perform top secret army experiments", getUpgradeInvestmnetPrice(3), investments_experiments_company_leve, 3, 7500));
                Investments.add(new InvestmentItem("Robotics program", "Develop and experiment innovative robotics technology", getUpgradeInvestmnetPrice(4), investments_robots_center_leve, 4, 30000));
                Investments.add(new InvestmentItem("Nuclear program", "Build and develop large scale bombs and missles", getUpgradeInvestmnetPrice(5), investments_nuclear_facility_leve, 5, 65000));
                // Medical and space use codes 7 and 8, which skip 6, so list position and type
                // code differ from here on.
                Investments.add(new InvestmentItem("Advanced medical center", "Research new cures and medicine", getUpgradeInvestmnetPrice(7), investments_medical_center_leve, 7, 5000000));
                Investments.add(new InvestmentItem("Space center", "Space and new planets research", getUpgradeInvestmnetPrice(8), investments_space_center_leve, 8, 20000000));
            }
        }catch (Exception e){ e.printStackTrace();}
}
    /**
     * Returns the price of the next upgrade for an investment type by switching on its current
     * level plus one. For example, nuclear (type 5) at level 2 switches on 3 and returns
     * 20,000,000.
     */
    public static int getUpgradeInvestmnetPrice(int type){
        if (type == 3){
            // Levels 4 and 5 both fall into the last case, so upgrades to level 5 or 6 share one
            // price. Any higher level matches no case and drops to the final return.
            switch (investments_experiments_company_leve+1){
                case 1: return 300000;
                case 2: return 1000000;
                case 3: return 5000000;
                case 4: return 2000000;
                case 5: case 6: return 10000000;
            }
        }else if (type==1){
            // Only next levels 2 to 6 are priced for mining, so any other current level, including
            // 0, yields the final 0. Traveling below follows the same pattern.
            switch (investments_mining_company_level+1){
                case 2: return 8000;
                case 3: return 80000;
                case 4: return 250000;
                case 5: case 6: return 5000000;
            }
        }else if (type==5){
            switch (investments_nuclear_facility_leve+1){
                case 1: return 500000;
                case 2: return 2000000;
                case 3: return 20000000;
                case 4: return 80000000;
                case 5: case 6: return 500000000;
            }
        }else if (type==4){
            switch (investments_robots_center_leve+1){
                case 1: return 50000;
                case 2: return 150000;
                case 3: return 1000000;
                case 4: return 5000000;
                case 5: case 6: return 25000000;
            }
        }else if (type==2){
            switch (investments_soccer_team_leve+1){
                case 1: return 25000;
                case 2: return 100000;
                case 3: return 500000;
                case 4: return 2000000;
                case 5: case 6: return 10000000;
            }
        }else if (type==0){
            switch (investments_travlling_company_leve+1){
                case 2: return 5000;
                case 3: return 50000;
                case 4: return 100000;
                case 5: case 6: return 2000000;
            }
        }else if (type==7){
            switch (investments_medical_center_leve+1){
                case 1: return 1000000;
                case 2: return 50000000;
                case 3: return 100000000;
                case 4: return 1000000000;
                // 2,100,000,000 is close to the int maximum of 2,147,483,647, so a larger price in
                // these tables would need a wider return type.
                case 5: case 6: return 2100000000;
            }
        }else if (type==8){
            switch (investments_space_center_leve+1){
                case 1: return 5000000;
                case 2: return 50000000;
                case 3: return 100000000;
                case 4: return 1000000000;
                case 5: case 6: return 2100000000;
            }
        }
        // Reached for unknown type codes, for type 6, and for levels the chosen switch does not
        // cover.
        return 0;
    }
    /**
     * Returns the reason an investment is locked, or an empty string when the player's level is
     * high enough. Each case returns at once, so there is no fall-through.
     */
    public static String isInvestmentBuyEnabled(int type){
        // Types 0 and 1 have no case and are never locked. Any unknown type is also treated as
        // unlocked.
        switch (type) {
            case 3:
                if (level<=2)return "Requires level 3"; else return "";
            case 4:
                if (level<=3) return "Requires level 4"; else return "";
            case 2:
                if (level<=1) return "Requires level 2"; else return "";
            case 5:
                if (level<=4)return "Requires level 5"; else return "";
            case 8:
                // Space (type 8) needs level 7, so a player at level 6 gets "Requires level 7" and
                // a player at level 7 gets an empty string.
                if (level<=6)return "Requires level 7"; else return "";
            case 7:
                if (level<=5)return "Requires level 6"; else return "";
        }
        // Empty string is the unlocked result for types without a level requirement.
        return "";
    }

    /**
     * Hands out the shared list itself, so changes made by the caller change the list seen
     * everywhere.
     */
    public static ArrayList<InvestmentItem> getInvestments() {
        return Investments;
    }
    /**
     * Maps an investment's level, optionally one step ahead, to a success percentage. For example,
     * soccer at level 2 with next_lvl true checks level 3 and returns 25.
     */
    public static int getSuccessRateByInvestmentType(int type, boolean next_lvl){
        // This local variable shadows the static player level field, so every "level" below in
        // this method means the investment level.
        int level = 0;
        if (type == 3) {
            level = AppResources.investments_experiments_company_leve;
        } else if (type == 1) {
            level = investments_mining_company_level;
        } else if (type == 5) {
            level = investments_nuclear_facility_leve;
        } else if (type == 4) {
            level = investments_robots_center_leve;
        } else if (type == 2) {
            level = investments_soccer_team_leve;
        } else if (type == 0) {
            level = investments_travlling_company_leve;
        }else if (type == 6) {
            // Type 6 returns a fixed 33 before any level lookup, so next_lvl has no effect on it.
            return 33;
        }else if (type == 7) {
            level = investments_medical_center_leve;
        }else if (type == 8) {
            level = investments_space_center_leve;
        }
        // Applied after the lookup, so an unknown type (left at 0) returns 20 instead of 15 when
        // next_lvl is true.
        if (next_lvl) level++;
        // Rates rise 15, 20, 23, 25, 27 for levels 0 to 4, and every level of 5 or more gets 30.
        // The final 35 is reached only when the level is negative.
        if (level == 0) {
            return 15;
        } else if (level == 1) {
            return 20;
        } else if (level == 2) {
            return 23;
        } else if (level == 3) {
            return 25;
        } else if (level == 4) {
            return 27;
        } else if (level >= 5) {
            return 30;
        }else
        return 35;
    }

    /**
     * Persists an int and mirrors it into the matching static field, so the field stays equal to
     * what was saved.
     */
    public static void setValueToShredPrefrences(String key,int value){
        // Lazy initialisation so the setter works even if nothing has set up the preferences yet.
        if (sharedPreferences ==null)
            sharedPreferences = getSPFileType();
        // A fresh editor per call. Every write goes through the editor even when the key has no
        // matching field.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call sees the new value.
        editor.apply();

        // Keys are matched exactly and are case-sensitive. Most keys equal their field names, but
        // "transportaion_super_large_cargo_plane", "transportaion_passenger_hovercraft" and
        // "transportaion_crude_carrier" set transportaion_large_cargo_airolane,
        // transportaion_hovercraft and transportaion_crude. "gold_coins" is stored only, which is
        // why getGoldCoinsAmount reads preferences. Unmatched keys are only persisted, so a new
        // cached field needs its own branch here.
        if (key.equals("level")) AppResources.level=value;
        else if (key.equals("actions")) AppResources.actions=value;
        else if (key.equals("app_entrance_counter")) AppResources.app_entrance_counter=value;
        else if (key.equals("money")) AppResources.actions=value;
        else if (key.equals("gold_coins")) return;
        else if (key.equals("economy_rank")) AppResources.economy_rank=value;
        else if (key.equals("ranking_change")) AppResources.ranking_change=value;
        else if (key.equals("ranking")) ranking=value;
        else if (key.equals("total_companies")) total_companies=value;
        else if (key.equals("company_id")) company_id=value;
        else if (key.equals("attack_points")) AppResources.attack_points=value;
        else if (key.equals("offensive_rank")) AppResources.offensive_rank=value;
        else if (key.equals("number_of_ads_seen_daily")) AppResources.number_of_ads_seen_daily=value;
        else if (key.equals("double_attack_points_rewarded")) AppResources.double_attack_points_rewarded=value;
        else if (key.equals("double_chance_rwd_seen_daily")) AppResources.double_chance_rwd_seen_daily=value;
        else if (key.equals("transportaion_taxi")) AppResources.transportaion_taxi=value;
        else if (key.equals("transportaion_bus")) AppResources.transportaion_bus=value;
        else if (key.equals("transportaion_train")) AppResources.transportaion_train=value;
        else if (key.equals("transportaion_passangers_airplane"))
            AppResources.transportaion_passangers_airplane = value;
        else if (key.equals("transportaion_cargo_airolane"))
            AppResources.transportaion_cargo_airolane = value;
        else if (key.equals("transportaion_passangers_ship"))
            AppResources.transportaion_passangers_ship = value;
        else if (key.equals("transportaion_cargo_ship")) AppResources.transportaion_cargo_ship=value;
        else if (key.equals("transportaion_limousines")) AppResources.transportaion_limousines=value;
        else if (key.equals("transportaion_directories_airplane"))
            AppResources.transportaion_directories_airplane = value;
        else if (key.equals("transportaion_ferris_ship")) AppResources.transportaion_ferris_ship=value;
        else if (key.equals("transportaion_submarine")) AppResources.transportaion_submarine=value;
        else if (key.equals("transportaion_space_travelling_shuttle"))
            AppResources.transportaion_space_travelling_shuttle = value;
        else if (key.equals("transportaion_melee_robot")) AppResources.transportaion_melee_robot=value;
        else if (key.equals("transportaion_super_tank")) AppResources.transportaion_super_tank=value;
        else if (key.equals("transportaion_super_fast_trains"))
            AppResources.transportaion_super_fast_trains = value;
        else if (key.equals("transportaion_super_large_cargo_plane"))
            AppResources.transportaion_large_cargo_airolane = value;
        else if (key.equals("transportaion_passenger_hovercraft"))
            AppResources.transportaion_hovercraft = value;
        else if (key.equals("transportaion_crude_carrier"))
            AppResources.transportaion_crude = value;
        else if (key.equals("business_clothes_shop"))
            AppResources.business_clothes_shop = value;
        else if (key.equals("business_wall"))
            AppResources.business_wall = value;
        else if (key.equals("business_supermarket"))
            AppResources.business_supermarket = value;
        else if (key.equals("business_danceclub"))
            AppResources.business_danceclub = value;
        else if (key.equals("business_pub"))
            AppResources.business_pub = value;
        else if (key.equals("business_bowling"))
            AppResources.business_bowling = value;
        else if (key.equals("business_coffehouse"))
            AppResources.business_coffehouse = value;
        else if (key.equals("business_restaurant"))
            AppResources.business_restaurant = value;
        else if (key.equals("business_fast_food"))
            AppResources.business_fast_food = value;
        else if (key.equals("business_movie_theatre"))
            AppResources.business_movie_theatre = value;
        else if (key.equals("business_living_building"))
            AppResources.business_living_building = value;
        else if (key.equals("business_office_building"))
            AppResources.business_office_building = value;
        else if (key.equals("business_tank"))
            AppResources.business_tank = value;
        else if (key.equals("business_fighter_jet"))
            AppResources.business_fighter_jet = value;
        else if (key.equals("business_espinoage_satellite"))
            AppResources.business_espinoage_satellite = value;
        else if (key.equals("business_communication_satellite"))
            AppResources.business_communication_satellite = value;
        else if (key.equals("business_robot_war"))
            AppResources.business_robot_war = value;
        else if (key.equals("business_industry_robots"))
            AppResources.business_industry_robots = value;
        else if (key.equals("business_smart_bombs"))
            AppResources.business_smart_bombs = value;
        else if (key.equals("business_balistic_missiles"))
            AppResources.business_balistic_missiles = value;
        else if (key.equals("business_KTZ9000"))
            AppResources.business_KTZ9000 = value;
        else if (key.equals("business_ZTZ9600"))
            AppResources.business_ZTZ9600 = value;
        else if (key.equals("resource_salt_price"))
            AppResources.resource_salt_price = value;
        else if (key.equals("resource_iron_price"))
            AppResources.resource_iron_price = value;
        else if (key.equals("resource_aluminum_price"))
            AppResources.resource_aluminum_price = value;
        else if (key.equals("resource_copper_price"))
            AppResources.resource_copper_price = value;
        else if (key.equals("resource_silver_price"))
            AppResources.resource_silver_price = value;
        else if (key.equals("resource_oil_price"))
            AppResources.resource_oil_price = value;
        else if (key.equals("resource_gold_price"))
            AppResources.resource_gold_price = value;
        else if (key.equals("resource_diamonds_price"))
            AppResources.resource_diamonds_price = value;
        else if (key.equals("resource_gems_price"))
            AppResources.resource_gems_price = value;
        else if (key.equals("resource_salt_price_change"))
            AppResources.resource_salt_price_change = value;
        else if (key.equals("resource_iron_price_change"))
            AppResources.resource_iron_price_change = value;
        else if (key.equals("resource_aluminum_price_change"))
            AppResources.resource_aluminum_price_change = value;
        else if (key.equals("resource_copper_price_change"))
            AppResources.resource_copper_price_change = value;
        else if (key.equals("resource_silver_price_change"))
            AppResources.resource_silver_price_change = value;
        else if (key.equals("resource_oil_price_change"))
            AppResources.resource_oil_price_change = value;
        else if (key.equals("resource_gold_price_change"))
            AppResources.resource_gold_price_change = value;
        else if (key.equals("resource_diamonds_price_change"))
            AppResources.resource_diamonds_price_change = value;
        else if (key.equals("resource_gems_price_change"))
            AppResources.resource_gems_price_change = value;
        else if (key.equals("SECURITY_BUSINESS_CAMERA"))
            AppResources.SECURITY_BUSINESS_CAMERA = value;
        else if (key.equals("SECURITY_BUSINESS_GUARD"))
            AppResources.SECURITY_BUSINESS_GUARD = value;
        else if (key.equals("SECURITY_RESOURCES_CAMERA"))
            AppResources.SECURITY_RESOURCES_CAMERA = value;
        else if (key.equals("SECURITY_RESOURCES_GUARD"))
            AppResources.SECURITY_RESOURCES_GUARD = value;
        else if (key.equals("SECURITY_TRANSPORTAION_CAMERA"))
            AppResources.SECURITY_TRANSPORTAION_CAMERA = value;
        else if (key.equals("SECURITY_TRANSPORTAION_GUARD"))
            AppResources.SECURITY_TRANSPORTAION_GUARD = value;
        else if (key.equals("SECURITY_ATTACK_DOGS"))
            AppResources.SECURITY_ATTACK_DOGS = value;
        else if (key.equals("investments_mining_company_level"))
            AppResources.investments_mining_company_level = value;
        else if (key.equals("investments_travlling_company_leve"))
            AppResources.investments_travlling_company_leve = value;
        else if (key.equals("investments_soccer_team_leve"))
            AppResources.investments_soccer_team_leve = value;
        else if (key.equals("investments_experiments_company_leve"))
            AppResources.investments_experiments_company_leve = value;
        else if (key.equals("investments_robots_center_leve"))
            AppResources.investments_robots_center_leve = value;
        else if (key.equals("investments_nuclear_facility_leve"))
            AppResources.investments_nuclear_facility_leve = value;
        else if (key.equals("investments_medical_center_leve"))
            AppResources.investments_medical_center_leve = value;
        else if (key.equals("investments_space_center_leve"))
            AppResources.investments_space_center_leve = value;
        else if (key.equals("elith_soldiers_level"))
            AppResources.elith_soldiers_level = value;
        else if (key.equals("expet_accountents_level"))
            AppResources.expet_accountents_level = value;
        else if (key.equals("hackers_level"))
            AppResources.hackers_level = value;
        else if (key.equals("settelite_linkage_level"))
            AppResources.settelite_linkage_level = value;
        else if (key.equals("special_thives_level"))
            AppResources.special_thives_level = value;
        else if (key.equals("spies_level"))
            AppResources.spies_level = value;
        else if (key.equals("ground_com_level"))
            AppResources.ground_com_level = value;
        else if (key.equals("air_com_level"))
            AppResources.air_com_level = value;
        else if (key.equals("sea_com_level"))
            AppResources.sea_com_level = value;
        else if (key.equals("army_command_center_level"))
            AppResources.army_command_center_level = value;
        else if (key.equals("stock_market_issue_level"))
            AppResources.stock_market_issue_level = value;
    }
    /**
     * Returns the level for a research type code: most codes return a cached field, while the 50s
     * and 60s are read from preferences on each call with a default of 0.
     */
    public static  int getLevelByResearchType(int type){
        switch (type) {
            case 0:
                return expet_accountents_level;
            case 41:
                return army_command_center_level;
            case 3:
                return elith_soldiers_level;
            case 4:
                return special_thives_level;
            case 60:
                // The key is built by concatenation, so the stored key is "g_p_larger_factories";
                // code 61 uses the same prefix.
                return getSharedPrefs().getInt("g_p_" + "larger_factories", 0);
            case 61:
                return getSharedPrefs().getInt("g_p_" + "manufacturing_managers", 0);
            case 14:
                return hackers_level;
            case 15:
                return spies_level;
            case 16:
                return settelite_linkage_level;
            case 33:
                return ground_com_level;
            case 34:
                return air_com_level;
            case 35:
                return sea_com_level;
            case 50:
                // Codes 50 to 52 use short keys that have no static field, so they are changed
                // only through the preferences themselves.
                return getSharedPrefs().getInt("bus_exe", 0);
            case 51:
                return getSharedPrefs().getInt("co_ceo", 0);
            case 52:
                return getSharedPrefs().getInt("proj_man", 0);
        }
        // Unknown codes report level 0, the same as research that has not been done.
        return 0;
    }

    /**
     * String counterpart of the int setter, with the same lazy preference setup; only three keys
     * have cached fields.
     */
    public static void setValueToShredPrefrences(String key,String value){
        if (sharedPreferences ==null)
            sharedPreferences = getSPFileType();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // The field is assigned before apply() runs below, so the cached value and the stored
        // value agree once the method returns.
        if (key.equals("company_name")) AppResources.company_name=value;
        else if (key.equals("player_country")) AppResources.player_country=value;
        else if (key.equals("referral_code")) AppResources.referral_code=value;
        // Applies the put made above; keys other than the three matched here are only persisted.
        editor.apply();
    }
    /**
     * Reads the preference each time with a default of 0, since the int setter stores "gold_coins"
     * without caching it.
     */
    public static int getGoldCoinsAmount(){
        return AppResources.getSharedPrefs().getInt("gold_coins",0);
    }
    /**
     * Same check as validateBuyWithCoinsShop, with the coins shop always opened on a gold-coin
     * shortfall.
     */
    public static String validateBuy(long buyValueMoney, int buyValueResouresAmount, int buyValueGoldCoins, boolean maxDeal){
        return validateBuyWithCoinsShop(buyValueMoney, buyValueResouresAmount,buyValueGoldCoins,maxDeal,true);
    }
    /**
     * Checks a purchase and returns the first failing reason, or an empty string when it may go
     * ahead. buyValueResouresAmount takes part in none of the checks below.
     */
    public static String validateBuyWithCoinsShop(long buyValueMoney, int buyValueResouresAmount, int buyValueGoldCoins, boolean maxDeal, boolean openCoinsShop){
        // The money check runs only for a positive cost, so a zero or negative cost always passes.
        // For example, holding 1,000 and paying 1,500 gives -500 and returns "Not enough money!".
        if ((AppResources.getMoney()-buyValueMoney)<0 && buyValueMoney>0)
            return "Not enough money!";
        else if ((AppResources.getGoldCoinsAmount()-buyValueGoldCoins)<0 && buyValueGoldCoins>0) {
            // Opening the shop happens before the message is returned, so callers receive both the
            // side effect and the message. Gold coins are read again for the message text.
            if (openCoinsShop) showCoinsShop();
            return "Not enough gold coins! currently have "+AppResources.getGoldCoinsAmount();
        }else if (maxDeal && buyValueMoney>AppResources.getMaxDealSize()) {
            return "Max deal size exceeded! Current max deal is: " + AppResources.formatAsMoney(AppResources.getMaxDealSize())+"" +
                    "\nUpgrade your accountants level for bigger deals";
        }else return "";
    }

}
