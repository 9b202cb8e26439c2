/*
 * Static lookup tables and shared progress state for a tycoon game: it turns a research type code
 * into a price, a preference key or a bought flag, turns resource, news and business names into
 * drawable ids or keys, and rebuilds the research list from the current progress. The int type
 * codes tie the methods together, since one code picks matching cases in getPriceByResearchType,
 * getKeyByResearchType, isReserchedByKey and getKeyByResearchTypeLevelType. Prices and deal limits
 * read the static level fields and values stored in getSharedPrefs(), so those must be loaded
 * before the lookups or fillR_D give current results. Everything is static, so all callers share
 * one copy of the state.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.tycoons_world.R;
import java.util.ArrayList;

// Lookups that map business, resource, news and research names to images, keys and prices,
// plus the research list helpers.
public class AppResources {
    /**
     * In-memory bought flags for unlockable items, all false until assigned. This class only reads
     * them, in isReserchedByKey and as the last-but-one argument of the transport entries built by
     * fillR_D.
     */
    public static boolean is_bought_avenger = false;
    public static boolean is_bought_stealth_airplane = false;
    public static boolean is_bought_navy_seal = false;
    public static boolean is_bought_concept_tank = false;
    public static boolean is_bought_mlrs = false;
    public static boolean is_bought_directories_airplane = false;
    public static boolean is_bought_ferris_ship = false;
    public static boolean is_bought_submarine = false;
    public static boolean is_bought_space_travelling_shuttle = false;
    public static boolean is_bought_melee_robot = false;
    public static boolean is_bought_attack_dogs = false;
    public static boolean is_bought_elite_soldiers = false;
    public static boolean is_bought_concept_hotel = false;
    /**
     * Shared lists that start null. The getters below hand out these same list objects, so a
     * caller that adds or removes items changes the shared state for every other caller.
     */
    static ArrayList<BusinessItem> businesse = null;
    /**
     * fillR_D only rebuilds this list when it is non-null, so it must hold a list before that call
     * has any effect.
     */
    static ArrayList<ResearchItem> research = null;
    static ArrayList<BusinessItem> transportaion = null;
    /**
     * Accountant research level, read by getMaxDealSize and getNextMaxDealSize (which know levels
     * 0 to 15) and passed to the first research entry.
     */
    public static int expet_accountents_level = 0;
    /**
     * Player level that decides which transport research entries fillR_D adds; below 2 only the
     * three Finance entries appear.
     */
    public static int level = 0;
    public static boolean is_bought_nuclear_bomb = false;
    public static boolean is_bought_super_tank = false;
    /**
     * Refills the shared research list from the current levels, bought flags and preference
     * values.
     */
    public static void fillR_D() {
        try {
            // With a null list nothing happens and no list is created, so the call is silently a
            // no-op.
            if (research != null) {
                // Clearing first keeps repeated calls from stacking duplicate entries; the list is
                // rebuilt from scratch every time.
                research.clear();
                // The second argument is the price from getPriceByResearchType for the same code
                // that appears later as the type (0, 50, 51). Code 0 always prices at 0 and code
                // 51 also returns 0, so only the Business Executives entry gets a real price,
                // taken from its stored "bus_exe" level.
                research.add(new ResearchItem("Expert Accountants", getPriceByResearchType(0), "Enables to perform larger deals", 15, expet_accountents_level, "Finance", 0, false, 1));
                // The level shown comes from the "bus_exe" preference with default 0, the same key
                // getKeyByResearchTypeLevelType gives for code 50 and the one
                // getPriceByResearchType reads.
                research.add(new ResearchItem("Business Executives", getPriceByResearchType(50), "increase max allowed businesses and transport", 0, getSharedPrefs().getInt("bus_exe", 0), "Finance", 50, false, 1));
                research.add(new ResearchItem("Co CEO", getPriceByResearchType(51), "Increase offline earnings", 8, getSharedPrefs().getInt("co_ceo", 0), "Finance", 51, false, 1));
                // Levels unlock cumulatively: at level 2 the list has 5 entries, at 3 it has 6,
                // and at 4 or above all 8 (three Finance plus five Transport).
                if (level >= 2) {
                    // Transport entries carry price 0 and their type codes 5, 6, 8, 9 and 10,
                    // which match the bought-flag cases in getKeyByResearchType and
                    // isReserchedByKey; the current flag value is copied in at build time.
                    research.add(new ResearchItem("Directories airplane", 0, "Enables the purchase of luxury airplanes", 10, 2, "Transport", 5, is_bought_directories_airplane,0));
                    research.add(new ResearchItem("Leisure ferries", 0, "Enables the purchase of leisure ferries", 10, 2, "Transport", 6, is_bought_ferris_ship,0));
                }
                if (level >= 3) {
                    research.add(new ResearchItem("Submarine", 0, "Enables the purchase of war submarines", 10, 3, "Transport", 8, is_bought_submarine,0));
                }
                if (level >= 4) {
                    research.add(new ResearchItem("Space traveling shuttle", 0, "Enables the purchase of space travelling shuttle", 10, 4, "Transport", 9, is_bought_space_travelling_shuttle,0));
                    research.add(new ResearchItem("Melee robot", 0, "Enables the purchase of Melee robot", 15, 4, "Transport", 10, is_bought_melee_robot,0));
                }
            }
        } catch (Exception e) {
            // Any exception while building is only printed, so the list can be left partly filled
            // with the entries added before the failure.
            e.printStackTrace();
        }

    }
    /**
     * Largest allowed deal for the current accountant level, from a fixed table: for example level
     * 2 gives 1,000,000 and level 15 gives 10,000,000,000. Levels outside 0 to 15 fall through to
     * 0.
     */
    public static long getMaxDealSize() {
        switch (expet_accountents_level) {
            case 0:
                return 25000;
            case 1:
                return 100000;
            case 2:
                return 1000000;
            case 3:
                return 5000000;
            case 4:
                return 10000000;
            case 5:
                return 25000000;
            case 6:
                return 50000000;
            case 7:
                return 100000000;
            case 8:
                return 250000000;
            case 9:
                return 500000000;
            case 10:
                return 1000000000;
            case 11:
                return 2000000000;
            case 12:
                // From here on the amounts exceed the int range, so they need the long suffix to
                // compile.
                return 4000000000L;
            case 13:
                return 6000000000L;
            case 14:
                return 8000000000L;
            case 15:
                return 10000000000L;
        }
        return 0;
    }
    /**
     * Limit the next accountant level would allow, which equals getMaxDealSize at level + 1: level
     * 0 gives 100,000, matching getMaxDealSize at level 1. At level 15 and above, or below 0, it
     * returns 0, which marks that no higher limit exists.
     */
    public static long getNextMaxDealSize() {
        switch (expet_accountents_level) {
            case 0:
                return 100000;
            case 1:
                return 1000000;
            case 2:
                return 5000000;
            case 3:
                return 10000000;
            case 4:
                return 25000000;
            case 5:
                return 50000000;
            case 6:
                return 100000000;
            case 7:
                return 250000000;
            case 8:
                return 500000000;
            case 9:
                return 1000000000;
            case 10:
                return 2000000000;
            case 11:
                return 4000000000L;
            case 12:
                return 6000000000L;
            case 13:
                return 8000000000L;
            case 14:
                return 10000000000L;
        }
        return 0;
    }
    /**
     * Returns the shared research list itself, null until it is assigned.
     */
    public static ArrayList<ResearchItem> getR_D() {
        return research;
    }
    public static ArrayList<BusinessItem> getBusiness() {
        return businesse;
    }
    public static ArrayList<BusinessItem> getTransportaion() {
        return transportaion;
    }

    /**
     * Command-center and satellite levels that feed the price formulas in getPriceByResearchType
     * (codes 41, 33, 34, 35 and 16).
     */
    public static int air_com_level = 0;
    public static int army_command_center_level = 0;
    public static int sea_com_level = 0;
    public static int ground_com_level = 0;
    public static int settelite_linkage_level = 0;

    /**
     * Preference key under which a research item's bought state is stored. Codes with no case give
     * an empty string, so a caller should not use the result as a key without checking it.
     */
    public static String getKeyByResearchType(int type) {
        switch (type) {
            case 3:
                return "is_bought_elite_soldiers";
            case 4:
                return "is_bought_special_thives";
            case 36:
                return "is_bought_navy_seal";
            case 37:
                return  "is_bought_concept_tank";
            case 38:
                return "is_bought_mlrs";
            case 39:
                return "is_bought_avenger";
            case 40:
                return "is_bought_stealth_airplane";
            case 2:
                return  "is_bought_attack_dogs";
            case 5:
                return "is_bought_directories_airplane";
            case 6:
                return "is_bought_ferris_ship";
            case 7:
                return "is_bought_concept_hotel";
            case 8:
                return "is_bought_submarine";
            case 11:
                return "is_bought_nuclear_bomb";
            case 12:
                return "is_bought_super_tank";
            case 9:
                return "is_bought_space_travelling_shuttle";
            case 10:
                return "is_bought_melee_robot";
            case 60:
                // Production keys are built by prefixing ProductionManager's g_p_ value, so the
                // same item gets a different key whenever that prefix differs.
                return ProductionManager.getInstance().g_p_ + "larger_factories";
            case 61:
                return ProductionManager.getInstance().g_p_ + "manufacturing_managers";
           case 62:  return ProductionManager.getInstance().g_p_ + "luxury_jewelry";
           case 63:  return ProductionManager.getInstance().g_p_ + "Smart-Phones";
           case 64:  return ProductionManager.getInstance().g_p_ + "Sports_Cars";
           case 65: return ProductionManager.getInstance().g_p_ + "armored_vehicles";
           case 66: return ProductionManager.getInstance().g_p_ + "planes";
        }

        return "";
    }
    /**
     * Reports whether a research item has been bought. Codes 2 to 40 read the static flags in
     * memory, while 62 to 66 read the stored boolean under the same prefixed key
     * getKeyByResearchType builds, defaulting to false. Codes with no case, including 4, 60 and
     * 61, report false.
     */
    public static boolean isReserchedByKey(int type) {
        switch (type) {
            case 2:
                return is_bought_attack_dogs;
            case 3:
                return is_bought_elite_soldiers;
            case 5:
                return is_bought_directories_airplane;
            case 6:
                return is_bought_ferris_ship;
            case 7:
                return is_bought_concept_hotel;
            case 8:
                return is_bought_submarine;
            case 11:
                return is_bought_nuclear_bomb;
            case 12:
                return is_bought_super_tank;
            case 9:
                return is_bought_space_travelling_shuttle;
            case 10:
                return is_bought_melee_robot;
            case 36:
                return is_bought_navy_seal;
            case 37:
                return is_bought_concept_tank;
            case 38:
                return is_bought_mlrs;
            case 39:
                return is_bought_avenger;
            case 40:
                return is_bought_stealth_airplane;
            case 62:
                return getSharedPrefs().getBoolean(ProductionManager.getInstance().g_p_  + "luxury_jewelry",false);
            case 63:
                return getSharedPrefs().getBoolean(ProductionManager.getInstance().g_p_  + "Smart-Phones",false);
            case 64:
                return getSharedPrefs().getBoolean(ProductionManager.getInstance().g_p_  + "Sports_Cars",false);
            case 65:
                return getSharedPrefs().getBoolean(ProductionManager.getInstance().g_p_  + "armored_vehicles",false);
            case 66:
                return getSharedPrefs().getBoolean(ProductionManager.getInstance().g_p_  + "planes",false);
        }

        return false;
    }
    /**
     * Preference key for an item's integer level rather than its bought flag. Codes 36 to 39
     * return an empty string explicitly, the same result as an unknown code. Codes 50, 51 and 52
     * give the same keys that fillR_D and getPriceByResearchType read.
     */
    public static String getKeyByResearchTypeLevelType(int type) {
        switch (type) {
            case 36:
                return "";
            case 37:
                return "";
            case 38:
                return "";
            case 39:
                return "";
            case 41:
                return "army_command_center_level";
            case 35:
                return "sea_com_level";
            case 34:
                return "air_com_level";
            case 33:
                return "ground_com_level";
            case 50:
                return "bus_exe";
            case 51:
                return "co_ceo";
            case 52:
                return "proj_man";
            case 0:
                return "expet_accountents_level";
            case 14:
                return "hackers_level";
            case 3:
                return "elith_soldiers_level";
            case 4:
                return "special_thives_level";
            case 15:
                return "spies_level";
            case 16:
                return "settelite_linkage_level";
            case 60:
                // Codes 60 and 61 give the same string as in getKeyByResearchType, so one stored
                // entry serves as both the bought key and the level key for these items.
                return ProductionManager.getInstance().g_p_ + "larger_factories";
            case 61:
                return ProductionManager.getInstance().g_p_ + "manufacturing_managers";
        }

        return "";
    }

    // Price of the next level of a research item; 0 when the item has no further level.
    public static int getPriceByResearchType(int type) {
        // Codes 0, 14, 15, 4, 3 and 51 are always free. The tiered codes look up their next level
        // (current + 1) in a table, and the command codes use a linear formula.
        switch (type) {
            case 0:
                return 0;
            case 14:
                return 0;
            case 41:
                // Linear price of level * 500,000 + 100,000: level 0 costs 100,000 and level 2
                // costs 1,100,000. Codes 33, 34 and 35 use the same formula with their own level
                // fields.
                return (army_command_center_level * 5) * 100000 + 100000;
            case 16:
                // Table keyed by the next satellite level: at level 0 the next level is 1 and
                // costs 25,000. Levels 5 and 6 both cost 10,000,000, and any other next level ends
                // at 0.
                switch (settelite_linkage_level + 1) {
                    case 1:
                        return 25000;
                    case 2:
                        return 100000;
                    case 3:
                        return 250000;
                    case 4:
                        return 5000000;
                    case 5:
                        return 10000000;
                    case 6:
                        return 10000000;
                }
            case 15:
                return 0;
            case 4:
                return 0;
            case 3:
                return 0;
            case 33:
                return (ground_com_level * 5) * 100000 + 100000;
            case 34:
                return (air_com_level * 5) * 100000 + 100000;
            case 35:
                return (sea_com_level * 5)*100000 + 100000;
            case 51:
                return 0;
            case 52:
                // Reads the stored project-manager level, default 0; a next level from 1 to 10
                // gets a price from the table, and anything above 10 leaves the switch and returns
                // 0.
                switch (getSharedPrefs().getInt("proj_man", 0) + 1) {
                    case 1:

                        return 10000;
                    case 2:

                        return 50000;
                    case 3:

                        return 100000;
                    case 4:

                        return 500000;
                    case 5:

                        return 1000000;
                    case 6:

                        return 5000000;
                    case 7:
                        return 10000000;
                    case 8:
                        return 50000000;
                    case 9:
                        return 100000000;
                    case 10:
                        return 500000000;

                }
                break;
            case 50:
                // Business Executives prices double or step up over 20 levels: stored level 0
                // gives 10,000 and stored level 19 gives 1,000,000,000. A stored level of 20 or
                // more finds no case and ends at 0, which fillR_D then shows as the price.
                switch (getSharedPrefs().getInt("bus_exe", 0) + 1) {
                    case 1:

                        return 10000;
                    case 2:

                        return 25000;
                    case 3:

                        return 50000;
                    case 4:

                        return 100000;
                    case 5:

                        return 250000;
                    case 6:

                        return 500000;
                    case 7:

                        return 1000000;
                    case 8:
                        return 2000000;
                    case 9:
                        return 4000000;
                    case 10:
                        return 8000000;
                    case 11:
                        return 10000000;
                    case 12:
                        return 25000000;
                    case 13:
                        return 50000000;
                    case 14:
                        return 75000000;
                    case 15:
                        return 100000000;
                    case 16:
                        return 200000000;
                    case 17:
                        return 400000000;
                    case 18:
                        return 500000000;
                    case 19:
                        return 700000000;
                    case 20:
                        return 1000000000;

                }
        }

        return 0;
    }

    /**
     * Drawable for a raw resource, matched by exact, case-sensitive name. "Gems" and any unknown
     * name both give the gems image, so a typo never fails but shows gems. A null name throws
     * NullPointerException because equals is called on it.
     */
    public static int getResourceImage(String resrc_name) {
        if (resrc_name.equals("Salt"))
            return R.drawable.salt_200_100;
        else if (resrc_name.equals("Iron"))
            return R.drawable.iron_200_100;
        else if (resrc_name.equals("Aluminum"))
            return R.drawable.aluminum_200_100;
        else if (resrc_name.equals("Copper"))
            return R.drawable.copper_200_100;
        else if (resrc_name.equals("Silver"))
            return R.drawable.silver_200_100;
        else if (resrc_name.equals("Oil"))
            return R.drawable.oil_200_100;
        else if (resrc_name.equals("Gold"))
            return R.drawable.gold_200_100;
        else if (resrc_name.equals("Diamonds"))
            return R.drawable.diamonds_200_100;
        else if (resrc_name.equals("Gems"))
            return R.drawable.gems_200_100;
        else
            return R.drawable.gems_200_100;
    }
    /**
     * Storage key for a resource amount, "resource_" plus the lowercase name, for example "Oil"
     * gives "resource_oil". Unknown names give an empty string.
     */
    public static String getKeyByResourceName(String resrc_name) {
        if (resrc_name.equals("Salt"))
            return "resource_salt";
        else if (resrc_name.equals("Iron"))
            return "resource_iron";
        else if (resrc_name.equals("Aluminum"))
            return "resource_aluminum";
        else if (resrc_name.equals("Copper"))
            return "resource_copper";
        else if (resrc_name.equals("Silver"))
            return "resource_silver";
        else if (resrc_name.equals("Oil"))
            return "resource_oil";
        else if (resrc_name.equals("Gold"))
            return "resource_gold";
        else if (resrc_name.equals("Diamonds"))
            return "resource_diamonds";
        else if (resrc_name.equals("Gems"))
            return "resource_gems";
        return "";
    }

    /**
     * Icon for a news entry, matched on the exact title strings as spelled here, so a caller must
     * pass them with the same spelling. "Secretery" and any unknown title share the assistant
     * image.
     */
    public static int getNewsIcon(String news_title) {
        if (news_title.equals("Economy news"))
            return R.drawable.economynews;
        else if (news_title.equals("Attack news"))
            return R.drawable.attacknews;
        else if (news_title.equals("Internal effeirs"))
            return R.drawable.internal_effairs;
        else if (news_title.equals("Secretery"))
            return R.drawable.assistant_top;
        else
            return R.drawable.assistant_top;
    }
    /**
     * Assistant picture for a news entry: all four known titles give the same image, and only a
     * title outside that set gets the economy image.
     */
    public static int getNewsAssistant(String news_title) {
        if (news_title.equals("Economy news"))
            return R.drawable.assistant_top;
        else if (news_title.equals("Attack news"))
            return R.drawable.assistant_top;
        else if (news_title.equals("Internal effeirs"))
            return R.drawable.assistant_top;
        else if (news_title.equals("Secretery"))
            return R.drawable.assistant_top;
        else
            return R.drawable.economy;
    }
    /**
     * Drawable for a business or transport item, matched by exact, case-sensitive display name.
     * Names such as "ZTZ9600" and "KTZ9000" are matched as plain strings. Any name not listed
     * falls back to the next_business_tycoon image rather than failing, and a null name throws
     * NullPointerException.
     */
    public static int getBusinessImage(String business_name) {
        if (business_name.equals("Taxi"))
            return R.drawable.taxi_140_70;
        else if (business_name.equals("Bus"))
            return R.drawable.bus_140_70;
        else if (business_name.equals("Train"))
            return R.drawable.train_140_70;
        else if (business_name.equals("Passengers plane"))
            return R.drawable.air_plane_140_70;
        else if (business_name.equals("Cargo plane"))
            return R.drawable.cargo_plane_140_70;
        else if (business_name.equals("Passengers ship"))
            return R.drawable.passanger_ship_140_70;
        else if (business_name.equals("Cargo ship"))
            return R.drawable.cargo_ship_140_70;
        else if (business_name.equals("VIP Limousines"))
            return R.drawable.limo_transport_140_70;
        else if (business_name.equals("Luxury airplane"))
            return R.drawable.directors_air_plane_200_100;
        else if (business_name.equals("Ferries ship"))
            return R.drawable.genesisship_140_70;
        else if (business_name.equals("Melee robot"))
            return R.drawable.melee_combat_robot_200_100;
        else if (business_name.equals("Space travelling"))
            return R.drawable.space_shuttle_200_100;
        else if (business_name.equals("Submarine"))
            return R.drawable.submarine_140_70;
        else if (business_name.equals("Super tank"))
            return R.drawable.super_tank_140_70;
        else if (business_name.equals("Hi-Tech fast trains"))
            return R.drawable.super_fast_trains;
        else if (business_name.equals("Giant cargo airplanes"))
            return R.drawable.baluga_cargo_plane;
        else if (business_name.equals("Passengers Hovercraft"))
            return R.drawable.passangers_hovercraft;
        else if (business_name.equals("Crude carriers"))
            return R.drawable.crude;
        else if (business_name.equals("Fast food"))
            return R.drawable.fast_food_restaurant_140_70;
        else if (business_name.equals("Shoes store"))
            return R.drawable.shoes_store_140_70;
        else if (business_name.equals("Supermarket"))
            return R.drawable.supermarket_140_70;
        else if (business_name.equals("Bowling Alley"))
            return R.drawable.bowling_alley_140_70;
        else if (business_name.equals("Pub"))
            return R.drawable.pub_140_70;
        else if (business_name.equals("Coffee shop"))
            return R.drawable.coffe_shop_140_70;
        else if (business_name.equals("Clothes shop"))
            return R.drawable.cloth_store_140_70;
        else if (business_name.equals("Movie theater"))
            return R.drawable.movie_theater_140_70;
        else if (business_name.equals("Mall"))
            return R.drawable.mall_140_70;
        else if (business_name.equals("Dance club"))
            return R.drawable.dance_club_140_70;
        else if (business_name.equals("Restaurant"))
            return R.drawable.restaurant_140_70;
        else if (business_name.equals("Living building"))
            return R.drawable.living_building_140_70;
        else if (business_name.equals("Office building"))
            return R.drawable.office_building_140_70;
        else if (business_name.equals("Tank"))
            return R.drawable.tank_140_70;
        else if (business_name.equals("Fighter plane"))
            return R.drawable.fighterplane_140_70;
        else if (business_name.equals("Espionage Satellite"))
            return R.drawable.espinoage_settalite_140_70;
        else if (business_name.equals("Communication Satellite"))
            return R.drawable.communication_settalite_140_70;
        else if (business_name.equals("Defence Robot"))
            return R.drawable.defensive_robot_140_70;
        else if (business_name.equals("Smart bombs"))
            return R.drawable.smart_bomb_140_70;
        else if (business_name.equals("Ballistic missiles"))
            return R.drawable.balistic_missle_140_70;
        else if (business_name.equals("Industrial Bots"))
            return R.drawable.industrial_robot_140_70;
        else if (business_name.equals("ZTZ9600"))
            return R.drawable.advanced_war_bot_140_70;
        else if (business_name.equals("KTZ9000"))
            return R.drawable.super_plane_140_70;
        else
            return R.drawable.next_business_tycoon;
    }
}
