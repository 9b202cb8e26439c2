/*
 * Keeps the player's holdings as shared static state: how many of each vehicle, business and
 * security unit they own, the per-unit income, tax and price values, and the flags for
 * concessions, one-off purchases and investments. It then derives money totals from that state.
 * Each calculator reads the fields at call time and changes none of them, so a result only
 * reflects values assigned earlier. Income is transport income plus business income plus a
 * prestige bonus. Outcome adds up transport and business upkeep, investments, loans, startups and
 * an army expense. Because the army expense is derived from calculateIncome, any change to income
 * also moves outcome.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.business_tycoon_money_rush.utils.MathUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used without instances and all callers share one set of
 * counts and flags.
 */
public class AppResources {

    //transportation
    public static int transportaion_bus;
    /**
     * Unit counts. The calculators multiply each count by the matching per-unit income, tax or
     * price, so a zero count contributes nothing whatever its per-unit value is.
     */
    public static int transportaion_passangers_airplane, transportaion_cargo_airolane;
    public static int transportaion_cargo_ship, transportaion_directories_airplane;

    public static int transportaion_ferris_ship, transportaion_melee_robot,
            transportaion_large_cargo_airolane, transportaion_hovercraft, transportaion_crude, transportaion_limousines;

    //transportation maintenance
    public static int transportaion_bus_tax,
            transportaion_passangers_airplane_tax, transportaion_cargo_airolane_tax,
            transportaion_cargo_ship_tax,
            transportaion_large_cargo_airolane_tax, transportaion_hovercraft_tax,
            transportaion_crude_tax, transportaion_limousines_tax;

    //transportation unique
    public static boolean is_bought_directories_airplane = false, is_bought_ferris_ship = false, is_bought_melee_robot = false,
            is_bought_space_travelling_shuttle = false, is_bought_submarine = false, is_bought_super_tank = false;

    /**
     * Upkeep per unit for the one-off vehicles. Each is applied in calculateTransportationOutcome
     * only while the matching is_bought flag is true.
     */
    public static int directories_airplane_tax, ferris_ship_tax, melee_robot_tax,
            submarine_tax, super_tank_tax, space_travelling_shuttle_tax;


    //Business
    public static int business_wall, business_clothes_shop, business_supermarket, business_fast_food, business_coffehouse, business_danceclub,
            business_movie_theatre, business_bowling, business_restaurant, business_pub,
            business_living_building, business_office_building, business_tank, business_fighter_jet, business_espinoage_satellite,
            business_communication_satellite, business_robot_war, business_industry_robots, business_KTZ9000, business_ZTZ9600,
            business_smart_bombs, business_balistic_missiles;

    //Business income when have companies
    public static int business_wall_income, business_clothes_shop_income, business_supermarket_income, business_fast_food_income, business_coffehouse_income, business_danceclub_income,
            business_movie_theatre_income, business_bowling_income, business_restaurant_income, business_pub_income,
            business_living_building_income, business_office_building_income, business_tank_income, business_fighter_jet_income, business_espinoage_satellite_income,
            business_communication_satellite_income, business_robot_war_income, business_industry_robots_income, business_KTZ9000_income, business_ZTZ9600_income,
            business_smart_bombs_income, business_balistic_missiles_income;

    //Business tax \maintance value
    public static int business_wall_tax, business_clothes_shop_tax, business_supermarket_tax, business_fast_food_tax, business_coffehouse_tax, business_danceclub_tax,
            business_movie_theatre_tax, business_bowling_tax, business_restaurant_tax, business_pub_tax,
            business_living_building_tax, business_office_building_tax, business_tank_tax, business_fighter_jet_tax, business_espinoage_satellite_tax,
            business_communication_satellite_tax, business_robot_war_tax, business_industry_robots_tax, business_KTZ9000_tax, business_ZTZ9600_tax,
            business_smart_bombs_tax, business_balistic_missiles_tax;

    /**
     * Concession flags gate whole categories. While a flag is false, that category's counts are
     * skipped in the income, outcome, value and trend totals, even if the counts are nonzero.
     */
    public static boolean is_have_commerce_concession = false, is_have_lesure_concession = false, is_have_real_estate_concession = false,
            is_have_war_concession = false, is_have_space_concession = false, is_have_robotics_concession = false,
            is_have_nuclear_concession = false, is_have_advances_war_concession = false, is_have_air_transportaion_concession = false,
            is_have_sea_concession = false;

    //Security companies
    public static int SECURITY_BUSINESS_CAMERA, SECURITY_BUSINESS_GUARD, SECURITY_TRANSPORTAION_CAMERA, SECURITY_TRANSPORTAION_GUARD,
            SECURITY_RESOURCES_GUARD, SECURITY_RESOURCES_CAMERA, SECURITY_ATTACK_DOGS;

    //investments
    public static boolean investments_experiments_company, investments_mining_company,
            investments_robots_center, investments_travlling_company, investments_nuclear_facility,
            investments_soccer_team;

    /**
     * Stays null until assigned; calculateLoans treats null as having no loans and returns 0.
     */
    private static List<Loan> loans;

    /**
     * Read only through its getters in calculateBusinessTrends. Because each check tests the
     * concession flag before calling a getter, this may stay null as long as every concession flag
     * is false.
     */
    public static ConcessionsTrend concessionsTrend;
    /**
     * Maps a String key to a list of startups, and calculateStartups sums the invested amount
     * across every list. A null map yields 0, but a null list inside a non-null map would throw
     * when iterated.
     */
    private static HashMap<String, ArrayList<StartUp>> starUps;

    /**
     * Totals the trend-based change for every category whose concession is owned and whose trend
     * value is nonzero. For each business type it calls Utills.calculatePercentInUnits with the
     * category's trend and that type's per-unit income, then multiplies by the owned count. A zero
     * trend skips the category entirely, so no call to the helper is made for it.
     */
    public static long calculateBusinessTrends() {
        long value = 0;
        // The && short-circuits, so getCommerce is not called when the concession flag is false.
        if (is_have_commerce_concession && concessionsTrend.getCommerce() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_wall_income) * business_wall +
                    Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_clothes_shop_income) * business_clothes_shop +
                    Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_supermarket_income) * business_supermarket +
                    Utills.calculatePercentInUnits(concessionsTrend.getCommerce(), business_fast_food_income) * business_fast_food;
        }

        // The leisure trend is applied to six business types, unlike most other categories, which
        // cover two.
        if (is_have_lesure_concession && concessionsTrend.getLeisure() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_pub_income) * business_pub +
                    Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_danceclub_income) * business_danceclub +
                    Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_coffehouse_income) * business_coffehouse +
                    Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_restaurant_income) *  business_restaurant +
                    Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_movie_theatre_income) * business_movie_theatre +
                    Utills.calculatePercentInUnits(concessionsTrend.getLeisure(), business_bowling_income) * business_bowling;
        }

        // The real-estate trend covers only living and office buildings.
        if (is_have_real_estate_concession && concessionsTrend.getReal_estate() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getReal_estate(), business_living_building_income) * business_living_building +
                    Utills.calculatePercentInUnits(concessionsTrend.getReal_estate(), business_office_building_income) * business_office_building;
        }

        // Each remaining block follows the same pattern: one trend getter shared by two business
        // types.
        if (is_have_war_concession && concessionsTrend.getWar() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getWar(), business_tank_income) * business_tank +
                    Utills.calculatePercentInUnits(concessionsTrend.getWar(), business_fighter_jet_income) * business_fighter_jet;
        }

        if (is_have_space_concession && concessionsTrend.getSpace_con() != 0) {
            value +=    Utills.calculatePercentInUnits(concessionsTrend.getSpace_con(), business_espinoage_satellite_income) * business_espinoage_satellite +
                    Utills.calculatePercentInUnits(concessionsTrend.getSpace_con(), business_communication_satellite_income) * business_communication_satellite;
        }

        if (is_have_robotics_concession && concessionsTrend.getRobotics() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getRobotics(), business_robot_war_income) * business_robot_war +
                    Utills.calculatePercentInUnits(concessionsTrend.getRobotics(), business_industry_robots_income) * business_industry_robots;
        }

        // Nuclear pairs ballistic missiles with smart bombs under the nuclear trend value.
        if (is_have_nuclear_concession && concessionsTrend.getNuclear() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getNuclear(), business_balistic_missiles_income) * business_balistic_missiles +
                    Utills.calculatePercentInUnits(concessionsTrend.getNuclear(), business_smart_bombs_income) * business_smart_bombs;
        }

        // Advanced war pairs KTZ9000 and ZTZ9600 under its own flag and trend.
        if (is_have_advances_war_concession && concessionsTrend.getAdvanced_war() != 0) {
            value += Utills.calculatePercentInUnits(concessionsTrend.getAdvanced_war(), business_KTZ9000_income) * business_KTZ9000 +
                    Utills.calculatePercentInUnits(concessionsTrend.getAdvanced_war(), business_ZTZ9600_income) * business_ZTZ9600;

        }
        // Sums from separate categories add together; the result can be negative if the helper
        // returns negative amounts for falling trends.
        return value;
    }

    //action payments
    public static long calculateSecurityExpenses() {
        // Only the first three counts carry a weight of one; the last four are multiplied by zero
        // and add nothing. For example, 2 business cameras, 1 business guard and 3 transport
        // cameras give 6.
        return  (long) (SECURITY_BUSINESS_CAMERA * 1) +
                (SECURITY_BUSINESS_GUARD * 1) +
                (SECURITY_TRANSPORTAION_CAMERA * 1) +
                (SECURITY_TRANSPORTAION_GUARD * 0) +
                (SECURITY_RESOURCES_GUARD * 0) +
                (SECURITY_RESOURCES_CAMERA * 0) +
                (SECURITY_ATTACK_DOGS * 0);
    }
    /**
     * Sums six expense parts. calculateArmyExpanses calls calculateIncome, so the total depends on
     * current income and on the prestige bonus.
     */
    public static long calculateOutcome() {
        return (calculateTransportationOutcome() +  calculateBusinessOutcome() +
                calcuateInvestmentsMaintaince() + calculateLoans() + calculateStartups() + calculateArmyExpanses());

    }

    /**
     * The army singleton's expense value and the full income, prestige included, are passed to
     * MathUtils.getValue, so this cost grows with income.
     */
    public static long calculateArmyExpanses() {
       // Calls Army.getInstance on every evaluation, so the army's current expense setting is used
       // each time.
       return MathUtils.getValue(Army.getInstance().getExpenseCostPrecentage(), calculateIncome());
    }

    /**
     * Returns the total amount invested across all startup lists, not any return from them.
     */
    public static long calculateStartups() {
        long value = 0;
        // The map null check is what guards against an unset map; the entry set and its iterator
        // are obtained from a non-null map.
        if(starUps != null && starUps.entrySet() != null && starUps.entrySet().iterator() != null) {
            for (Map.Entry<String, ArrayList<StartUp>> entry : starUps.entrySet()) {
                ArrayList<StartUp> list = entry.getValue();
                for (StartUp startUp : list) {
                    // Each StartUp's invested amount is added as it stands, so an empty list adds
                    // 0.
                    value += startUp.getInvested();
                }
            }
        }
        return value;
    }

    /**
     * Adds each loan's per-action repayment into the outcome total.
     */
    private static long calculateLoans() {
        long value = 0;
        if(loans != null) {
            for (Loan iterator : loans) {
                // The cast to long drops any fractional part when the getter returns a
                // floating-point value.
                value += (long) iterator.getReturnPerAction();
            }
        }
        return value;
    }

    /**
     * Adds a fixed amount for each investment flag that is set. For example, the experiments
     * company plus the soccer team gives 7500 + 2500 = 10000.
     */
    public static long calcuateInvestmentsMaintaince() {
        long investments =  0;
        if(investments_experiments_company)
            investments+=7500;
        // The mining company adds zero, so owning it leaves the total unchanged.
        if(investments_mining_company)
            investments+=0;
        if(investments_nuclear_facility)
            investments+=65000;

        if(investments_robots_center)
            investments+=30000;

        if(investments_soccer_team)
            investments+=2500;
        return investments;
    }

    /**
     * Upkeep for owned businesses: count × tax, summed over each category whose concession flag is
     * true.
     */
    public static long calculateBusinessOutcome() {
        long value = 0;
        if(is_have_commerce_concession) {//commerce
            // Casting the count to long before multiplying keeps the product in long arithmetic,
            // so large counts times taxes do not wrap around within int.
            value += (long) business_clothes_shop * business_clothes_shop_tax + (long) business_wall * business_wall_tax +
                    (long) business_supermarket * business_supermarket_tax + (long) business_fast_food * business_fast_food_tax;
        }
        if(is_have_lesure_concession) {//lesure
            value += (long) business_danceclub * business_danceclub_tax + (long) business_coffehouse * business_coffehouse_tax +
                    (long) business_pub * business_pub_tax + (long) business_restaurant * business_restaurant_tax + (long) business_movie_theatre * business_movie_theatre_tax +
                    (long) business_bowling * business_bowling_tax;
        }
        if(is_have_real_estate_concession) {//real estate
            value += (long) business_living_building * business_living_building_tax + (long) business_office_building * business_office_building_tax;
        }
        if(is_have_war_concession) {//war
            value += (long) business_tank * business_tank_tax + (long) business_fighter_jet * business_fighter_jet_tax;
        }
        if(is_have_space_concession) {//space
            value += (long) business_espinoage_satellite * business_espinoage_satellite_tax + (long) business_communication_satellite * business_communication_satellite_tax;
        }
        if(is_have_robotics_concession) {//robotics
            value += (long) business_robot_war * business_robot_war_tax + (long) business_industry_robots * business_industry_robots_tax;
        }
        if(is_have_nuclear_concession ) {//nuclear
            value += (long) business_smart_bombs * business_smart_bombs_tax + (long) business_balistic_missiles * business_balistic_missiles_tax;
        }
        if(is_have_nuclear_concession) {//advanced_war
            value += (long) business_KTZ9000 * business_KTZ9000_tax + (long) business_ZTZ9600 * business_ZTZ9600_tax;
        }
        return value;
    }

    /**
     * Upkeep for the fleet. Taxi, bus and train are always charged with no flag check. Airplanes
     * and ships are charged only with the air or sea concession. Unique vehicles are charged only
     * when their is_bought flag is set, and five more are charged only when a shared-preferences
     * flag is set.
     */
    public static long calculateTransportationOutcome() {
        long value = 0;
        // The standard ground fleet is counted unconditionally, so these counts cost upkeep from
        // the start.
        value +=  ((long) transportaion_taxi * transportaion_taxi_tax + (long) transportaion_bus * transportaion_bus_tax + (long) transportaion_train * transportaion_train_tax );

        // Passenger and cargo airplanes are charged only while the air concession is held.
        if(is_have_air_transportaion_concession) {
            value += ((long) transportaion_passangers_airplane * transportaion_passangers_airplane_tax + (long) transportaion_cargo_airolane * transportaion_cargo_airolane_tax);
        }

        // Passenger and cargo ships are charged only while the sea concession is held.
        if(is_have_sea_concession) {
            value += ((long) transportaion_passangers_ship * transportaion_passangers_ship_tax + (long) transportaion_cargo_ship * transportaion_cargo_ship_tax);
        }


        //unique
        if(is_bought_directories_airplane)
            value += transportaion_directories_airplane * directories_airplane_tax;

        if(is_bought_ferris_ship)
            value += transportaion_ferris_ship * ferris_ship_tax;

        if(is_bought_melee_robot)
            value +=  transportaion_melee_robot * melee_robot_tax;

        if(is_bought_space_travelling_shuttle)
            value +=  transportaion_space_travelling_shuttle * space_travelling_shuttle_tax;

        if(is_bought_submarine)
            value +=  transportaion_submarine * submarine_tax;

        if(is_bought_super_tank)
            value +=  transportaion_super_tank * super_tank_tax;

        // These five flags are read from shared preferences on each call rather than from static
        // fields. A missing key counts as not bought because the default passed is false.
        if(getSharedPrefs().getBoolean("is_bought_super_fast_trains", false))
            value += (transportaion_super_fast_trains * transportaion_super_fast_trains_tax);

        // The large cargo airplane's upkeep depends on this preference flag, not on the air
        // concession.
        if(getSharedPrefs().getBoolean("is_bought_super_large_cargo_plane", false))
            value += (transportaion_large_cargo_airolane * transportaion_large_cargo_airolane_tax);

        if(getSharedPrefs().getBoolean("is_bought_passenger_hovercraft", false))
            value += (transportaion_hovercraft * transportaion_hovercraft_tax);

        if(getSharedPrefs().getBoolean("is_bought_crude_carrier", false))
            value += (transportaion_crude * transportaion_crude_tax);

        if(getSharedPrefs().getBoolean("is_bought_limousines", false))
            value += (transportaion_limousines * transportaion_limousines_tax);

        return value;

    }

    /**
     * Total income: transport income plus business income, with a prestige bonus added only when
     * prestige_points is above 0 and level is above 5. A player at exactly level 5 gets no bonus.
     */
    public static long calculateIncome() {
        // Both parts are computed first so the bonus applies to their sum.
        long transportationIncome = calculateTransportationIncome();
        long bizIncome =  calculateBusinessIncome();

        if(prestige_points > 0 && level > 5) {
            // The bonus rate is prestige_points divided by 10000. For example, 250 points give
            // 0.025, and an income of 40,000 earns a bonus of 1,000, for a total of 41,000.
            double prestige_precentage = (double) prestige_points / 10000.0;
            long income = transportationIncome + bizIncome;
            // The cast to long truncates toward zero, so any fraction of a unit of bonus is lost.
            long prestige_bouns = (long) (prestige_precentage * (double) income);

            income += prestige_bouns;
            return income;
        }
       else return transportationIncome + bizIncome;
    }

    /**
     * Income from owned businesses, count × per-unit income, summed over each category whose
     * concession flag is set. Each category is tested separately, so holding one concession does
     * not count another's businesses.
     */
    public static long calculateBusinessIncome() {
        long value = 0;
        // Casting each count to long before multiplying keeps the products in long arithmetic.
        if(is_have_commerce_concession) {//commerce
            value += ((long) business_clothes_shop * business_clothes_shop_income + (long) business_wall * business_wall_income +
                    (long) business_supermarket * business_supermarket_income + (long) business_fast_food * business_fast_food_income);
        }
        if(is_have_lesure_concession) {//lesure
            value += ((long) business_danceclub * business_danceclub_income + (long) business_coffehouse * business_coffehouse_income +
                    (long) business_pub * business_pub_income + (long) business_restaurant * business_restaurant_income + (long) business_movie_theatre * business_movie_theatre_income +
                    (long) business_bowling * business_bowling_income);
        }
        if(is_have_real_estate_concession) {//real estate
            value += ((long) business_living_building * business_living_building_income + (long) business_office_building * business_office_building_income);
        }
        if(is_have_war_concession) {
            value += ((long) business_tank * business_tank_income + (long) business_fighter_jet * business_fighter_jet_income);
        }
        if(is_have_space_concession) {//space
            value += ((long) business_espinoage_satellite * business_espinoage_satellite_income + (long) business_communication_satellite * business_communication_satellite_income);
        }
        if(is_have_robotics_concession) {//robotics
            value += ((long) business_robot_war * business_robot_war_income + (long) business_industry_robots * business_industry_robots_income);
        }
        if(is_have_nuclear_concession ) {//nuclear
            value += ((long) business_smart_bombs * business_smart_bombs_income + (long) business_balistic_missiles * business_balistic_missiles_income);
        }
        // The KTZ9000 and ZTZ9600 income here is gated by is_have_advances_war_concession.
        if(is_have_advances_war_concession) {//advanced_war
            value += ((long) business_KTZ9000 * business_KTZ9000_income + (long) business_ZTZ9600 * business_ZTZ9600_income);
        }
        return value;
    }

    /**
     * Transport income uses the same gating as calculateTransportationOutcome, with the income
     * fields in place of the taxes. The ground fleet always counts, air and sea need their
     * concessions, and unique and preference-flagged vehicles need their purchase flags.
     */
    public static long calculateTransportationIncome() {
        long value = 0;
        // Taxi, bus and train earn with no flag check, matching their unconditional upkeep.
        value +=  ((long) transportaion_taxi * transportaion_taxi_income + (long) transportaion_bus * transportaion_bus_income + (long) transportaion_train * transportaion_train_income) ;

        if(is_have_air_transportaion_concession) {
            value += ((long) transportaion_passangers_airplane * transportaion_passangers_airplane_income + (long) transportaion_cargo_airolane * transportaion_cargo_airolane_income);
        }

        if(is_have_sea_concession) {
            value += ((long) transportaion_passangers_ship * transportaion_passangers_ship_income + (long) transportaion_cargo_ship * transportaion_cargo_ship_income);
        }


        //unique
            if(is_bought_directories_airplane)
                value += (long) transportaion_directories_airplane * transportaion_directories_airplane_income;

        // Each unique vehicle earns its count times its income only while its is_bought flag is
        // true.
        if(is_bought_ferris_ship)
                value += (long) transportaion_ferris_ship * transportaion_ferris_ship_income;

        if(is_bought_melee_robot)
                value +=  (long) transportaion_melee_robot * transportaion_melee_robot_income;

        if(is_bought_space_travelling_shuttle)
                value +=  (long) transportaion_space_travelling_shuttle * transportaion_space_travelling_shuttle_income;

        if(is_bought_submarine)
                value +=  (long) transportaion_submarine * transportaion_submarine_income;

        if(is_bought_super_tank)
                value +=  (long) transportaion_super_tank * transportaion_super_tank_income;

        // Preference flags are read through getSharedPrefs on each call with a default of false,
        // so an unset key earns nothing.
        if(getSharedPrefs().getBoolean("is_bought_super_fast_trains", false))
            value += ((long) transportaion_super_fast_trains * transportaion_super_fast_trains_income);

        if(getSharedPrefs().getBoolean("is_bought_super_large_cargo_plane", false))
            value += ((long) transportaion_large_cargo_airolane * transportaion_large_cargo_airolane_income);

        if(getSharedPrefs().getBoolean("is_bought_passenger_hovercraft", false))
            value += ((long) transportaion_hovercraft * transportaion_hovercraft_income );

        if(getSharedPrefs().getBoolean("is_bought_crude_carrier", false))
            value += ((long) transportaion_crude * transportaion_crude_income);

        if(getSharedPrefs().getBoolean("is_bought_limousines", false))
            value += (transportaion_limousines * transportaion_limousines_income);

       return value;

    }

    /**
     * The worth of the standard fleet as count × price. Only taxi, bus and train, plus airplanes
     * and ships under their concessions, are counted; unique and preference-flagged vehicles add
     * nothing to this value.
     */
    public static long calculateTransportationValue() {
        long value = 0;
        // The ground fleet is valued with no flag check, like its income and upkeep.
        value +=  ((long) transportaion_taxi * transportaion_taxi_price + (long) transportaion_bus * transportaion_bus_price + (long) transportaion_train * transportaion_train_price ) ;

        if(is_have_air_transportaion_concession) {
            value += ((long) transportaion_passangers_airplane * transportaion_passangers_airplane_price + (long) transportaion_cargo_airolane * transportaion_cargo_airolane_price);
        }

        if(is_have_sea_concession) {
            value += ((long) transportaion_passangers_ship * transportaion_passangers_ship_price + (long) transportaion_cargo_ship * transportaion_cargo_ship_price);
        }
        return value;
    }


    /**
     * The worth of owned businesses as count × price, category by category, each gated by its
     * concession flag.
     */
    public static long calculateBusinessnValue() {
        long value = 0;
        // A false concession flag leaves that category's businesses out of the value even if their
        // counts are nonzero.
        if(is_have_commerce_concession) {//commerce
            value += ((long) business_clothes_shop * business_clothes_shop_price + (long) business_wall * business_wall_price +
                    (long) business_supermarket * business_supermarket_price + (long) business_fast_food * business_fast_food_price);
        }
        if(is_have_lesure_concession) {//lesure
            value += ((long) business_danceclub * business_danceclub_price + (long) business_coffehouse * business_coffehouse_price +
                    (long) business_pub * business_pub_price + (long) business_restaurant * business_restaurant_price + (long) business_movie_theatre * business_movie_theatre_price +
                    (long) business_bowling * business_bowling_price);
        }
        if(is_have_real_estate_concession) {//real estate
            value += ((long) business_living_building * business_living_building_price + (long) business_office_building * business_office_building_price);
        }
        if(is_have_war_concession) {
            value += ((long) business_tank * business_tank_price + (long) business_fighter_jet * business_fighter_jet_price);
        }
        if(is_have_space_concession) {//space
            value += ((long) business_espinoage_satellite * business_espinoage_satellite_price + (long) business_communication_satellite * business_communication_satellite_price);
        }
        if(is_have_robotics_concession) {//robotics
            value += ((long) business_robot_war * business_robot_war_price + (long) business_industry_robots * business_industry_robots_price);
        }
        if(is_have_nuclear_concession ) {//nuclear
            value += ((long) business_smart_bombs * business_smart_bombs_price + (long) business_balistic_missiles * business_balistic_missiles_price);
        }
        if(is_have_nuclear_concession) {//advanced_war
            value += ((long) business_KTZ9000 * business_KTZ9000_price + (long) business_ZTZ9600 * business_ZTZ9600_price);
        }
        // Returns the summed price of the gated categories; with no concessions held, the result
        // is 0.
        return value;
    }
}
