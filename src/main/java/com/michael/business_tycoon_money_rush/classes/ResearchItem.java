/*
 * Holds the numeric tables for the research system and a plain record for one research option. The
 * constants cover deal-size thresholds per level, integer type ids, per-level prices for some
 * types, string keys for three types, and two purchase modes. A ResearchItem just stores the
 * values given to its constructor in public fields, where other code reads and changes them
 * directly.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ResearchItem {


    /**
     * These are long because the later entries exceed int range: 4,000,000,000 at level 12 is
     * larger than 2,147,483,647.
     */
    public final static long level_0_deal_size = 25000L;
    public final static long level_1_deal_size = 100000L;
    public final static long level_2_deal_size = 1000000L;
    public final static long level_3_deal_size = 5000000L;
    public final static long level_4_deal_size = 10000000L;
    public final static long level_5_deal_size = 25000000L;
    public final static long level_6_deal_size = 50000000L;
    public final static long level_7_deal_size = 100000000L;
    public final static long level_8_deal_size = 250000000L;
    public final static long level_9_deal_size = 500000000L;
    public final static long level_10_deal_size = 1000000000L;
    public final static long level_11_deal_size = 2000000000L;
    public final static long level_12_deal_size = 4000000000L;
    public final static long level_13_deal_size = 6000000000L;
    public final static long level_14_deal_size = 8000000000L;
    public final static long level_15_deal_size = 10000000000L;

    /**
     * Type ids are the values stored in the type field. They fall into separate ranges (0–16,
     * 33–41, 50–52, 60–66) and must stay distinct. GROUND_COM is 33 even though it is declared
     * after 34 and 35.
     */
    public final static int EXPERT_ACCOUNTANTS = 0;

    /**
     * Prices are ints. Level 6, at 2,000,000,000, is close to the int maximum of 2,147,483,647, so
     * raising it by about 7.5% or more would overflow.
     */
    public final static int EXPERT_ACCOUNTANTS_Level_1_price =
            20000;
    public final static int EXPERT_ACCOUNTANTS_Level_2_price =
            100000;
    public final static int EXPERT_ACCOUNTANTS_Level_3_price =
            1000000;
    public final static int EXPERT_ACCOUNTANTS_Level_4_price =
            20000000;
    public final static int EXPERT_ACCOUNTANTS_Level_5_price =
            100000000;
    public final static int EXPERT_ACCOUNTANTS_Level_6_price =
            2000000000;


    public final static int UPGRADE_TRANSPORTAION = 1;

    public final static int ATTACK_DOGS = 2;


    public final static int ELITE_SOLDIRES = 3;
    /**
     * ELITE_SOLDIRES, SPECIAL_THIVES, HACKERS, SPIES and SETTELITE_LINKAGE use identical separate
     * ladders (25,000, 100,000, 250,000, 5,000,000 and 10,000,000). Changing one type's prices
     * leaves the others unchanged.
     */
    public final static int ELITE_SOLDIRES_Level_1_price =
            25000;
    public final static int ELITE_SOLDIRES_Level_2_price =
            100000;
    public final static int ELITE_SOLDIRES_Level_3_price =
            250000;
    public final static int ELITE_SOLDIRES_Level_4_price =
            5000000;
    public final static int ELITE_SOLDIRES_Level_5_price =
            10000000;


    public final static int SPECIAL_THIVES = 4;
    public final static int SPECIAL_THIVES_Level_1_price =
            25000;
    public final static int SPECIAL_THIVES_Level_2_price =
            100000;
    public final static int SPECIAL_THIVES_Level_3_price =
            250000;
    public final static int SPECIAL_THIVES_Level_4_price =
            5000000;
    public final static int SPECIAL_THIVES_Level_5_price =
            10000000;

    public final static int DIRECTORIES_AIRPLANE = 5;

    public final static int LEISURE_SHIP = 6;

    public final static int CONCEPT_HOTEl = 7;


    public final static int SUBMARINE = 8;

    public final static int SPACE_TRAVELLING_SHUTTLE = 9;

    public final static int MELEE_ROBOT = 10;

    public final static int NUCLEAR_BOMB = 11;

    public final static int SUPER_TANK = 12;

    public final static int UPGRADE_BUSINESS = 13;

    public final static int HACKERS = 14;
    public final static int HACKERS_Level_1_price =
            25000;
    public final static int HACKERS_Level_2_price =
            100000;
    public final static int HACKERS_Level_3_price =
            250000;
    public final static int HACKERS_Level_4_price =
            5000000;
    public final static int HACKERS_Level_5_price =
            10000000;


    public final static int SPIES = 15;
    public final static int SPIES_Level_1_price =
            25000;
    public final static int SPIES_Level_2_price =
            100000;
    public final static int SPIES_Level_3_price =
            250000;
    public final static int SPIES_Level_4_price =
            5000000;
    public final static int SPIES_Level_5_price =
            10000000;


    public final static int SETTELITE_LINKAGE = 16;
    public final static int SETTELITE_LINKAGE_Level_1_price =
            25000;
    public final static int SETTELITE_LINKAGE_Level_2_price =
            100000;
    public final static int SETTELITE_LINKAGE_Level_3_price =
            250000;
    public final static int SETTELITE_LINKAGE_Level_4_price =
            5000000;
    public final static int SETTELITE_LINKAGE_Level_5_price =
            10000000;




    public final static int AIR_COM=34;
    public final static int SEA_COM=35;
    public final static int GROUND_COM=33;
    public final static int NAVT_SEAL=36;
    public final static int CONCEPT_TANK=37;
    public final static int MLRS_ARTI=38;
    public final static int AVENGER_ANTI_AIR=39;

    public final static int F_117_NIGHT_HAWK=40;
    public final static int ARMY_COMMAND_CENTER=41;


    public final static int ARMY_UPGRADE_BASE_COST=100000;

    /**
     * String keys paired with the integer ids 50, 51 and 52. These are the only types here that
     * have a text key.
     */
    public static final String BUSINESS_EXECUTIVES_KEY="bus_exe";

    public final static int BUSINESS_EXECUTIVES=50;
    public final static int BUSINESS_EXECUTIVES_PERCENT_INCREASE=5;

    public final static int CO_CEO =51;
    public final static String CO_CEO_KEY="co_ceo";
    public final static int CO_CEO_OFFLINE_CYCLES_INCREASE =2;

    public final static int PROJECT_MANAGERS=52;
    public final static String PROJECT_MANAGERS_KEY="proj_man";

    /**
     * The two allowed values for the mode field.
     */
    public final static int MODE_ONE_TIME_PURCHASE=0;
    public final static int MODE_LEVEL_PURCHASE=1;

    public final static int LARGER_FACTORIES=60;
    public final static int MANUFACUTRING_MANAGERS=61;
    public final static int LUXURY_JEWELERY=62;
    public final static int SMART_PHONES=63;
    public final static int SPORTS_CARS=64;

    public final static int ARMORED_VEICLES=65;
    public final static int PLANES=66;

    /**
     * cost and gold_coins_price are separate int prices, and is_own records whether the item is
     * owned.
     */
    public int cost;
    public int gold_coins_price;
    public String description;
    public int level;
    public String name;
    public String improvement_field;
    public int type;
    public boolean is_own;
    public int mode;


    /**
     * The parameter order differs from the field order. cost and gold_coins_price are both ints,
     * and description and improvement_field are both Strings, so swapping either pair still
     * compiles and silently mixes up the values.
     */
    public ResearchItem(String name,int cost,String description,int gold_coins_price,int level,String improvement_field,int type,boolean is_own,int mode)
    {
        this.name=name;
        this.cost=cost;
        this.gold_coins_price=gold_coins_price;
        this.description=description;
        this.level=level;
        this.improvement_field=improvement_field;
        this.type=type;
        this.is_own=is_own;
        this.mode=mode;
    }
}
