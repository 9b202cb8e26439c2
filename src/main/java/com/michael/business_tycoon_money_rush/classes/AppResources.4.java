/*
 * Holds the game's economy state in static fields and builds part of it into the transportation
 * list. fillTransportaion rebuilds that list from the counters, prices, taxes and incomes. It
 * always adds ground, air and sea lines. It adds a limousine entry only when an unlocked, enabled
 * unit allows it, and each premium entry only when its purchase flag is set. On the first fill
 * only, a concession bonus is added to the air and sea income fields themselves. The name lookups
 * map the display names used in those entries back to amount fields and key strings, so every
 * display name must be spelled the same in all four methods.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

// Business and transportation counters, prices, incomes and taxes, the transportation list,
// and the mapping from business names to their amounts and preference keys.
public class AppResources {

    /**
     * Player level. fillTransportaion compares it with each unit's level_available, and a unit
     * counts only when level is at least that value.
     */
    public static int level;

    /**
     * Must be set before fillTransportaion runs. If it is null, the first getAir_transportation
     * call throws. The catch then ends the fill after the ground lines and any limousine entry
     * have been added.
     */
    public static ConcessionsTrend concessionsTrend;

    /**
     * Purchase flags for the first six premium vehicles. fillTransportaion adds a premium entry
     * only while its flag is true. The four later premium entries are gated by preference keys
     * instead of fields.
     */
    public static boolean is_bought_super_tank;
    public static boolean is_bought_space_travelling_shuttle;
    public static boolean is_bought_submarine;
    public static boolean is_bought_melee_robot;
    public static boolean is_bought_ferris_ship;
    public static boolean is_bought_directories_airplane;

    /**
     * Count, price, income and tax for limousines. These reach the list only through the
     * unlocked-unit check, not through a purchase flag.
     */
    public static int transportaion_limousines;
    public static int transportaion_limousines_price;
    public static int transportaion_limousines_income;
    public static int transportaion_limousines_tax;

    /**
     * Counters that only getAmountByBusinessName reads. They map from the display names "KTZ9000"
     * and "ZTZ9600", and no list in this class uses them.
     */
    public static int business_KTZ9000;
    public static int business_ZTZ9600;

    /**
     * Premium tax fields are named without the transportaion_ prefix. Each one is passed as the
     * tax argument of its matching premium entry.
     */
    public static int directories_airplane_tax;
    public static int transportaion_directories_airplane;
    public static int transportaion_directories_airplane_price;
    public static int transportaion_directories_airplane_income;

    public static int ferris_ship_tax;
    public static int transportaion_ferris_ship;
    public static int transportaion_ferris_ship_price;
    public static int transportaion_ferris_ship_income;

    public static int melee_robot_tax;
    public static int transportaion_melee_robot;
    public static int transportaion_melee_robot_price;
    public static int transportaion_melee_robot_income;

    public static int space_travelling_shuttle_tax;
    public static int transportaion_space_travelling_shuttle;
    public static int transportaion_space_travelling_shuttle_price;
    public static int transportaion_space_travelling_shuttle_income;

    public static int submarine_tax;
    public static int transportaion_submarine;
    /**
     * This price field is the one fillTransportaion passes for the "Submarine" entry, so renaming
     * it means changing that call too.
     */
    public static int transportaion_submarinep_price;
    public static int transportaion_submarine_income;

    public static int super_tank_tax;
    public static int transportaion_super_tank;
    public static int transportaion_super_tank_price;
    public static int transportaion_super_tank_income;

    public static int transportaion_taxi;
    public static int transportaion_taxi_price;
    public static int transportaion_taxi_income;
    public static int transportaion_taxi_tax;

    public static int transportaion_bus;
    public static int transportaion_bus_price;
    public static int transportaion_bus_income;
    public static int transportaion_bus_tax;

    public static int transportaion_train;
    public static int transportaion_train_price;
    public static int transportaion_train_income;
    public static int transportaion_train_tax;

    // Set after the first fill so concession bonuses are added to incomes only once
    private static boolean isTransportationIncomeSet;

    public static int transportaion_passangers_airplane;
    public static int transportaion_passangers_airplane_price;
    public static int transportaion_passangers_airplane_income;
    public static int transportaion_passangers_airplane_tax;

    public static int transportaion_cargo_airolane;
    public static int transportaion_cargo_airolane_price;
    public static int transportaion_cargo_airolane_income;
    public static int transportaion_cargo_airolane_tax;

    public static int transportaion_passangers_ship;
    public static int transportaion_passangers_ship_price;
    public static int transportaion_passangers_ship_income;
    public static int transportaion_passangers_ship_tax;

    public static int transportaion_cargo_ship;
    public static int transportaion_cargo_ship_price;
    public static int transportaion_cargo_ship_income;
    public static int transportaion_cargo_ship_tax;

    /**
     * Fields for the four later premium vehicles. Their entries are gated by preference booleans
     * read at fill time, not by static flags.
     */
    public static int transportaion_super_fast_trains_price;
    public static int transportaion_super_fast_trains;
    public static int transportaion_super_fast_trains_tax;
    public static int transportaion_super_fast_trains_income;

    public static int transportaion_large_cargo_airolane_price;
    public static int transportaion_large_cargo_airolane;
    public static int transportaion_large_cargo_airolane_tax;
    public static int transportaion_large_cargo_airolane_income;

    public static int transportaion_hovercraft_price;
    public static int transportaion_hovercraft;
    public static int transportaion_hovercraft_tax;
    public static int transportaion_hovercraft_income;

    public static int transportaion_crude_price;
    public static int transportaion_crude;
    public static int transportaion_crude_tax;
    public static int transportaion_crude_income;


    /**
     * Business counters read only by getAmountByBusinessName. Each is selected by the display name
     * matched there, for example "Mall" returns business_wall.
     */
    public static int business_restaurant;
    public static int business_danceclub;
    public static int business_fast_food;
    public static int business_movie_theatre;
    public static int business_bowling;
    public static int business_pub;
    public static int business_coffehouse;
    public static int business_supermarket;
    public static int business_clothes_shop;
    public static int business_wall;

    public static int business_office_building;
    public static int business_living_building;

    public static int business_tank;
    public static int business_espinoage_satellite;
    public static int business_communication_satellite;
    public static int business_fighter_jet;
    public static int business_robot_war;
    public static int business_smart_bombs;
    public static int business_industry_robots;
    public static int business_balistic_missiles;


    /**
     * Package-private and never created here. Until it is assigned, fillTransportaion skips
     * everything, including the one-time income bonus.
     */
    static ArrayList<BusinessItem> transportaion;


    /**
     * Clears the list and re-adds entries in a fixed order: ground lines, limousines, air lines,
     * sea lines, then premium. Each entry copies the current static values, so call it again after
     * a counter, price or income changes. Any exception ends the fill silently. The list then
     * keeps only the entries added before the failure, and the one-time flag stays false.
     */
    public static void fillTransportaion() {
        try {
            // A null list makes the whole call a no-op rather than an error. The caller must
            // assign the list first.
            if (transportaion != null) {
                // Clearing first keeps repeated calls from duplicating entries. Each call rebuilds
                // the list from scratch.
                transportaion.clear();
                // Ground lines are always listed and carry zero as their last argument. Air and
                // sea lines pass their concession value there instead.
                transportaion.add(new BusinessItem("Taxi", transportaion_taxi_price, 5, transportaion_taxi, transportaion_taxi_tax, transportaion_taxi_income, "Ground lines", 0));
                transportaion.add(new BusinessItem("Bus", transportaion_bus_price, 1, transportaion_bus, transportaion_bus_tax, transportaion_bus_income, "Ground lines", 0));
                transportaion.add(new BusinessItem("Train", transportaion_train_price, 5, transportaion_train, transportaion_train_tax, transportaion_train_income, "Ground lines", 0));


                // Only transport-channel units already unlocked by UnitForRVManager are
                // considered. A null result skips the limousine step without failing.
                ArrayList<UnitForRV> unlocked = UnitForRVManager.getInstance().getAllUnlockedUnits(UnitForRV.CHANNEL_TRANSPORT);
                if (unlocked != null) {
                    for (UnitForRV unit : unlocked) {
                        // A unit counts only when both checks pass: level is at least
                        // unit.level_available, and the preference at unit.unit_enabled_key is
                        // true. A missing key reads as false.
                        if (level >= unit.level_available && getSharedPrefs().getBoolean(unit.unit_enabled_key, false)) {
                            // The entry is matched by unit name. If two matching units are named
                            // "VIP Limousines", two identical limousine entries are added.
                            if (unit.name.equals("VIP Limousines")) {
                                transportaion.add(new BusinessItem("VIP Limousines", transportaion_limousines_price, 0, transportaion_limousines, transportaion_limousines_tax, transportaion_limousines_income, "Ground lines", 0));
                            }
                        }
                    }
                }

                // The bonus changes the static income fields themselves, so it must run at most
                // once. Otherwise every refill would raise income again. Example: if the helper
                // returns 20 for an income of 200, the field becomes 220, and later fills leave it
                // at 220. Because the flag is set even when the concession is zero, a concession
                // that becomes nonzero after the first fill never adds a bonus.
                if (concessionsTrend.getAir_transportation() != 0 && !isTransportationIncomeSet) {
                    // Each income is raised by the helper's result, computed from the concession
                    // value and that income's own current value.
                    transportaion_passangers_airplane_income += Utills.calculatePercentInUnits(concessionsTrend.getAir_transportation(), transportaion_passangers_airplane_income);
                    transportaion_cargo_airolane_income += Utills.calculatePercentInUnits(concessionsTrend.getAir_transportation(), transportaion_cargo_airolane_income);

                }

                // Air entries are added after any bonus, so they carry the raised income. They
                // also pass the concession value as their last argument.
                transportaion.add(new BusinessItem("Passengers plane", transportaion_passangers_airplane_price, 3, transportaion_passangers_airplane, transportaion_passangers_airplane_tax, transportaion_passangers_airplane_income, "Air lines", concessionsTrend.getAir_transportation()));
                transportaion.add(new BusinessItem("Cargo plane", transportaion_cargo_airolane_price, 3, transportaion_cargo_airolane, transportaion_cargo_airolane_tax, transportaion_cargo_airolane_income, "Air lines", concessionsTrend.getAir_transportation()));

                // Same once-only rule as the air bonus, driven by the sea concession value.
                if (concessionsTrend.getSea_transportation() != 0 && !isTransportationIncomeSet) {
                    // The passenger and cargo ship incomes are each raised by the helper's result
                    // for their own value.
                    transportaion_passangers_ship_income += Utills.calculatePercentInUnits(concessionsTrend.getSea_transportation(), transportaion_passangers_ship_income);
                    transportaion_cargo_ship_income += Utills.calculatePercentInUnits(concessionsTrend.getSea_transportation(), transportaion_cargo_ship_income);

                }

                // Sea entries carry the possibly raised incomes and the sea concession value.
                transportaion.add(new BusinessItem("Passengers ship", transportaion_passangers_ship_price, 4, transportaion_passangers_ship, transportaion_passangers_ship_tax, transportaion_passangers_ship_income, "Sea lines", concessionsTrend.getSea_transportation()));
                transportaion.add(new BusinessItem("Cargo ship", transportaion_cargo_ship_price, 1, transportaion_cargo_ship, transportaion_cargo_ship_tax, transportaion_cargo_ship_income, "Sea lines", concessionsTrend.getSea_transportation()));

                //transportaion premium

                if (is_bought_directories_airplane) {
                    // Premium entries use zero for both the third and the last argument. Only the
                    // tax field naming differs from the other lines.
                    transportaion.add(new BusinessItem("Luxury airplane", transportaion_directories_airplane_price, 0, transportaion_directories_airplane, directories_airplane_tax, transportaion_directories_airplane_income, "Premium", 0));
                }
                if (is_bought_ferris_ship) {
                    // Added only when is_bought_ferris_ship is true.
                    transportaion.add(new BusinessItem("Ferries ship", transportaion_ferris_ship_price, 0, transportaion_ferris_ship, ferris_ship_tax, transportaion_ferris_ship_income, "Premium", 0));
                }
                if (is_bought_melee_robot) {
                    // Added only when is_bought_melee_robot is true.
                    transportaion.add(new BusinessItem("Melee robot", transportaion_melee_robot_price, 0, transportaion_melee_robot, melee_robot_tax, transportaion_melee_robot_income, "Premium", 0));
                }
                if (is_bought_space_travelling_shuttle) {
                    // Added only when is_bought_space_travelling_shuttle is true.
                    transportaion.add(new BusinessItem("Space travelling", transportaion_space_travelling_shuttle_price, 0, transportaion_space_travelling_shuttle, space_travelling_shuttle_tax, transportaion_space_travelling_shuttle_income, "Premium", 0));
                }
                if (is_bought_submarine) {
                    // Uses transportaion_submarinep_price as its price.
                    transportaion.add(new BusinessItem("Submarine", transportaion_submarinep_price, 0, transportaion_submarine, submarine_tax, transportaion_submarine_income, "Premium", 0));
                }
                if (is_bought_super_tank) {
                    // Added only when is_bought_super_tank is true. It is the last entry gated by
                    // a static flag.
                    transportaion.add(new BusinessItem("Super tank", transportaion_super_tank_price, 0, transportaion_super_tank, super_tank_tax, transportaion_super_tank_income, "Premium", 0));
                }

                // The remaining premium entries read purchase state from preferences on every
                // fill. A key that was never written reads as false, so the entry is left out.
                if (getSharedPrefs().getBoolean("is_bought_super_fast_trains", false)) {
                    transportaion.add(new BusinessItem("Hi-Tech fast trains", transportaion_super_fast_trains_price, 0, transportaion_super_fast_trains, transportaion_super_fast_trains_tax, transportaion_super_fast_trains_income, "Premium", 0));
                }
                // The preference key here differs from the key that getKeyByBusinessName(name,
                // type) returns for this same display name.
                if (getSharedPrefs().getBoolean("is_bought_super_large_cargo_plane", false)) {
                    transportaion.add(new BusinessItem("Giant cargo airplanes", transportaion_large_cargo_airolane_price, 0, transportaion_large_cargo_airolane, transportaion_large_cargo_airolane_tax, transportaion_large_cargo_airolane_income, "Premium", 0));
                }
                // Added only when the "is_bought_passenger_hovercraft" preference is true.
                if (getSharedPrefs().getBoolean("is_bought_passenger_hovercraft", false)) {
                    transportaion.add(new BusinessItem("Passengers Hovercraft", transportaion_hovercraft_price, 0, transportaion_hovercraft, transportaion_hovercraft_tax, transportaion_hovercraft_income, "Premium", 0));
                }
                // Added only when the "is_bought_crude_carrier" preference is true.
                if (getSharedPrefs().getBoolean("is_bought_crude_carrier", false)) {
                    transportaion.add(new BusinessItem("Crude carriers", transportaion_crude_price, 0, transportaion_crude, transportaion_crude_tax, transportaion_crude_income, "Premium", 0));
                }

                // Set only after every entry was added without an exception. From then on, both
                // income bonuses are skipped for the life of the process.
                isTransportationIncomeSet = true;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps a display name to its current count by exact, case-sensitive string comparison in a
     * fixed chain. A null name throws on the first equals call. "Mall" maps to business_wall.
     */
    public static int getAmountByBusinessName(String name) {
        if (name.equals("Taxi")) return transportaion_taxi;
        else if (name.equals("Bus")) return transportaion_bus;
        else if (name.equals("Train")) return transportaion_train;
        else if (name.equals("Passengers plane")) return transportaion_passangers_airplane;
        else if (name.equals("Cargo plane")) return transportaion_cargo_airolane;
        else if (name.equals("Passengers ship")) return transportaion_passangers_ship;
        else if (name.equals("Cargo ship")) return transportaion_cargo_ship;

        else if (name.equals("VIP Limousines")) return transportaion_limousines;
        else if (name.equals("Luxury airplane")) return transportaion_directories_airplane;
        else if (name.equals("Ferries ship")) return transportaion_ferris_ship;
        else if (name.equals("Melee robot")) return transportaion_melee_robot;
        else if (name.equals("Space travelling")) return transportaion_space_travelling_shuttle;
        else if (name.equals("Submarine")) return transportaion_submarine;
        else if (name.equals("Super tank")) return transportaion_super_tank;

        else if (name.equals("Hi-Tech fast trains")) return transportaion_super_fast_trains;
        else if (name.equals("Giant cargo airplanes")) return transportaion_large_cargo_airolane;
        else if (name.equals("Passengers Hovercraft")) return transportaion_hovercraft;
        else if (name.equals("Crude carriers")) return transportaion_crude;


        else if (name.equals("Mall")) return business_wall;
        else if (name.equals("Clothes shop")) return business_clothes_shop;
        else if (name.equals("Supermarket")) return business_supermarket;
        else if (name.equals("Coffee shop")) return business_coffehouse;
        else if (name.equals("Pub")) return business_pub;
        else if (name.equals("Bowling Alley")) return business_bowling;
        else if (name.equals("Movie theater")) return business_movie_theatre;
        else if (name.equals("Fast food")) return business_fast_food;
        else if (name.equals("Dance club")) return business_danceclub;
        else if (name.equals("Restaurant")) return business_restaurant;
        else if (name.equals("Living building")) return business_living_building;
        else if (name.equals("Office building")) return business_office_building;
        else if (name.equals("Tank")) return business_tank;
        else if (name.equals("Fighter plane")) return business_fighter_jet;
        else if (name.equals("Espionage Satellite")) return business_espinoage_satellite;
        else if (name.equals("Communication Satellite")) return business_communication_satellite;
        else if (name.equals("Defence Robot")) return business_robot_war;
        else if (name.equals("Smart bombs")) return business_smart_bombs;
        else if (name.equals("Ballistic missiles")) return business_balistic_missiles;
        else if (name.equals("Industrial Bots")) return business_industry_robots;

        else if (name.equals("KTZ9000")) return business_KTZ9000;
        else if (name.equals("ZTZ9600")) return business_ZTZ9600;
        // An unknown name returns 0, which callers cannot tell apart from a known item with a zero
        // count.
        return 0;
    }

    /**
     * Picks the key table by type, which must be exactly "transportation" or "business". Any other
     * type returns an empty string. A null name or type throws on the first comparison that reads
     * it.
     */
    public static String getKeyByBusinessName(String name, String type) {
        if (type.equals("transportation")) {
            // Most transportation keys match the field names. The last three premium keys do not:
            // for example, "Giant cargo airplanes" returns "transportaion_super_large_cargo_plane"
            // while its count field is transportaion_large_cargo_airolane.
            if (name.equals("Taxi")) return "transportaion_taxi";
            else if (name.equals("Bus")) return "transportaion_bus";
            else if (name.equals("Train")) return "transportaion_train";
            else if (name.equals("Passengers plane")) return "transportaion_passangers_airplane";
            else if (name.equals("Cargo plane")) return "transportaion_cargo_airolane";
            else if (name.equals("Passengers ship")) return "transportaion_passangers_ship";
            else if (name.equals("Cargo ship")) return "transportaion_cargo_ship";

            else if (name.equals("VIP Limousines")) return "transportaion_limousines";
            else if (name.equals("Luxury airplane")) return "transportaion_directories_airplane";
            else if (name.equals("Ferries ship")) return "transportaion_ferris_ship";
            else if (name.equals("Melee robot")) return "transportaion_melee_robot";
            else if (name.equals("Space travelling")) return "transportaion_space_travelling_shuttle";
            else if (name.equals("Submarine")) return "transportaion_submarine";
            else if (name.equals("Super tank")) return "transportaion_super_tank";

            else if (name.equals("Hi-Tech fast trains")) return "transportaion_super_fast_trains";
            else if (name.equals("Giant cargo airplanes"))
                return "transportaion_super_large_cargo_plane";
            else if (name.equals("Passengers Hovercraft"))
                return "transportaion_passenger_hovercraft";
            else if (name.equals("Crude carriers")) return "transportaion_crude_carrier";

            // A name not listed for the given type returns an empty string. A business name passed
            // with type "transportation" also lands here.
            return "";
        } else if (type.equals("business")) {
            // Business keys match the business_ field names exactly, for example "Mall" returns
            // "business_wall".
            if (name.equals("Mall")) return "business_wall";
            else if (name.equals("Clothes shop")) return "business_clothes_shop";
            else if (name.equals("Supermarket")) return "business_supermarket";
            else if (name.equals("Coffee shop")) return "business_coffehouse";
            else if (name.equals("Pub")) return "business_pub";
            else if (name.equals("Bowling Alley")) return "business_bowling";
            else if (name.equals("Movie theater")) return "business_movie_theatre";
            else if (name.equals("Fast food")) return "business_fast_food";
            else if (name.equals("Dance club")) return "business_danceclub";
            else if (name.equals("Restaurant")) return "business_restaurant";
            else if (name.equals("Living building")) return "business_living_building";
            else if (name.equals("Office building")) return "business_office_building";

            else if (name.equals("Tank")) return "business_tank";
            else if (name.equals("Fighter plane")) return "business_fighter_jet";
            else if (name.equals("Espionage Satellite")) return "business_espinoage_satellite";
            else if (name.equals("Communication Satellite")) return "business_communication_satellite";
            else if (name.equals("Defence Robot")) return "business_robot_war";
            else if (name.equals("Smart bombs")) return "business_smart_bombs";
            else if (name.equals("Ballistic missiles")) return "business_balistic_missiles";
            else if (name.equals("Industrial Bots")) return "business_industry_robots";

            else if (name.equals("KTZ9000")) return "business_KTZ9000";
            else if (name.equals("ZTZ9600")) return "business_ZTZ9600";

            // A name not listed under the business type returns an empty string.
            return "";
        }
        // Reached only when type matches neither table.
        return "";
    }

    /**
     * Searches the transportation and business names in one chain, with no type argument. Unlike
     * the two-argument form, it has no entries for the four later premium vehicles.
     */
    public static String getKeyByBusinessName(String name) {
        // Display names must match the ones used in fillTransportaion exactly, or the lookup falls
        // through to the empty result.
        if (name.equals("Taxi")) return "transportaion_taxi";
        else if (name.equals("Bus")) return "transportaion_bus";
        else if (name.equals("Train")) return "transportaion_train";
        else if (name.equals("Passengers plane")) return "transportaion_passangers_airplane";
        else if (name.equals("Cargo plane")) return "transportaion_cargo_airolane";
        else if (name.equals("Passengers ship")) return "transportaion_passangers_ship";
        else if (name.equals("Cargo ship")) return "transportaion_cargo_ship";

        else if (name.equals("VIP Limousines")) return "transportaion_limousines";
        else if (name.equals("Luxury airplane")) return "transportaion_directories_airplane";
        else if (name.equals("Ferries ship")) return "transportaion_ferris_ship";
        else if (name.equals("Melee robot")) return "transportaion_melee_robot";
        else if (name.equals("Space travelling")) return "transportaion_space_travelling_shuttle";
        else if (name.equals("Submarine")) return "transportaion_submarine";
        else if (name.equals("Super tank")) return "transportaion_super_tank";


        else if (name.equals("Mall")) return "business_wall";
        else if (name.equals("Clothes shop")) return "business_clothes_shop";
        else if (name.equals("Supermarket")) return "business_supermarket";
        else if (name.equals("Coffee shop")) return "business_coffehouse";
        else if (name.equals("Pub")) return "business_pub";
        else if (name.equals("Bowling Alley")) return "business_bowling";
        else if (name.equals("Movie theater")) return "business_movie_theatre";
        else if (name.equals("Fast food")) return "business_fast_food";
        else if (name.equals("Dance club")) return "business_danceclub";
        else if (name.equals("Restaurant")) return "business_restaurant";
        else if (name.equals("Living building")) return "business_living_building";
        else if (name.equals("Office building")) return "business_office_building";

        else if (name.equals("Tank")) return "business_tank";
        else if (name.equals("Fighter plane")) return "business_fighter_jet";
        else if (name.equals("Espionage Satellite")) return "business_espinoage_satellite";
        else if (name.equals("Communication Satellite")) return "business_communication_satellite";
        else if (name.equals("Defence Robot")) return "business_robot_war";
        else if (name.equals("Smart bombs")) return "business_smart_bombs";
        else if (name.equals("Ballistic missiles")) return "business_balistic_missiles";
        else if (name.equals("Industrial Bots")) return "business_industry_robots";

        else if (name.equals("KTZ9000")) return "business_KTZ9000";
        else if (name.equals("ZTZ9600")) return "business_ZTZ9600";

        // Returned for an unlisted name, including "Hi-Tech fast trains", "Giant cargo airplanes",
        // "Passengers Hovercraft" and "Crude carriers", which the two-argument overload does
        // handle.
        return "";
    }
}
