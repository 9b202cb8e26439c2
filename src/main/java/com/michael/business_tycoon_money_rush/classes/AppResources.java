/*
 * Holds the game's whole shared state in one place as static fields, with no instances and no
 * methods. It mixes fixed tuning constants (action costs, timers, level thresholds, share limits,
 * tab ids) with mutable fields for prices, counts, flags and lists that any other class can read
 * or write directly. Fields without an initializer start at Java defaults: 0, 0.0, false, or null
 * for strings and lists. Nothing in the class loads, saves, resets or coordinates these values, so
 * that is left entirely to the code that uses them.
 */
package com.michael.business_tycoon_money_rush.classes;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so all screens and helpers in the process share one copy of each value,
 * and an assignment anywhere is seen everywhere at once.
 */
public class AppResources {

	private static final int COUNTER_FOR_STARTUP_CHECK = 22;
    // Action costs
    public static final int BUT_INVESTMENTS_ACTIONS_COST = 5;
    /**
     * These action costs are static final ints set from literals, so they are compile-time
     * constants that javac copies into each class reading them; a changed value reaches other
     * classes only once they are recompiled as well.
     */
    public static final int BUT_SECURITY_ACTIONS_COST = 5;
    public static final int TRADE_RESOURCES_ACTIONS_COST = 5;
    public static final int TRADE_SHARES_ACTIONS_COST = 5;
    public static final int TRADE_ARMY_UNITS_ACTIONS_COST = 5;
    public static final int WORLD_SITE_ACTIONS_COST = 5;
    public static final int BUY_RESEARCH_ACTIONS_COST = 5;
    /**
     * Buying concessions costs 10 actions, twice the 5 charged by every other action in this
     * group.
     */
    public static final int BUY_CONCESSIONS_ACTIONS_COST = 10;
    public static final int UPGRADE_ATTACK_CAPABALITY_COST = 5;
    public static final int CREATE_ALLIANCE_ACTIONS_COST = 5;
    
    /**
     * CREATE_ALLIANCE_COST (10) is a separate constant from CREATE_ALLIANCE_ACTIONS_COST (5), and
     * its name does not say it is counted in actions, so check which one a caller reads before
     * changing either.
     */
    public static final int CREATE_ALLIANCE_COST = 10;
    public static final int PASS_TIME_ACTIONS_COST = 5;
    public static final int STARTUP_INVESTEMENT_ACTIONS_COST = 5;


    public static final int PRIZE_FOR_REFFERAL = 5;
    public static double inAppMultiplyer = 1.0;
    public static int number_of_ads_seen_daily = 0;

	public static String TAG = "NBT";

	/**
	 * The millisecond and minute forms must agree by hand: 30 minutes × 60 s × 1000 ms =
	 * 1,800,000, and nothing ties the two constants together.
	 */
	public static final long TIME_FOR_ACTION_REGENERATION = 1800000; // 30 minutes
	public static final long TIME_FOR_ACTION_REGENERATION_IN_MINUTES = 30;
    /**
     * These timestamps start at 0 and are package-private, so only classes in this package can
     * move them forward.
     */
    static long LAST_RESOURCES_UPDATE = 0;
    static long LAST_CONFIGURATION_CHANGE_CHECK = 0;
    static long LAST_UPDATES_FROM_SERVER = 0;
    // The game's resources
    public static long LAST_TIME_STOCKS_UPDATED =0;
    public static long daily_change_in_percent=0;
    /**
     * This interval and the two below are stored in hours. Comparing them with a millisecond time
     * needs conversion first, for example 2 hours × 3,600,000 = 7,200,000 ms.
     */
    public static final int HOURES_FOR_DAILY_SHARE_PRICE_UPDATE = 4;
    static final int TIME_FOR_RESOURCES_UPDATE = 2; // In hours -> 2 hours -> Each 2 hours user sync
    static final int TIME_FOR_SERVER_UPDATES = 2; // In hours -> 2 hours -> Each 2 hours user sync
    static final int TIME_FOR_CONFIGURATION_CHANGE_CHECK = 24; // In hours -> 24 hours -> Each 24 hours check configuration
	
    //Market Research Variables
    static ArrayList<ResearchItem> research;
    /**
     * Declared without an initializer, so this list and research above stay null until other code
     * assigns them, and reading them earlier throws NullPointerException.
     */
    static ArrayList<NewsItem> news;
    
    //Resources Variables
	public static int
	resource_oil_price_change = 0,
	resource_gold_price_change = 0,
	resource_iron_price_change = 0,
	resource_aluminum_price_change = 0,
	resource_diamonds_price_change = 0,
	resource_gems_price_change = 0,
	resource_copper_price_change = 0,
	resource_silver_price_change = 0,
	resource_salt_price_change = 0;

	
	/**
	 * All nine prices start at 0 and the change values above also start at 0;
	 * is_resources_prices_updated stays false until other code sets it.
	 */
	public static int
	resource_oil_price = 0,
	resource_gold_price = 0,
	resource_iron_price = 0,
	resource_aluminum_price = 0,
	resource_diamonds_price = 0,
	resource_gems_price = 0,
	resource_copper_price = 0,
	resource_silver_price = 0,
	resource_salt_price = 0;
	public static boolean is_resources_prices_updated = false;
	
	/**
	 * The first-entry cap of 400 is double the regular cap of 200, so the first-time value can be
	 * higher than the normal ceiling.
	 */
	public static final int MAX_ACTIONS = 200; // Max regenerated actions
	public static final int FIRST_TIME_MAX_ACTIONS = 400; // Max regenerated actions -> Actions on first time enterence!
	/**
	 * No initializer, so the action count starts at 0 and next_time_for_action_raise starts at 0
	 * as well.
	 */
	public static int actions;
	public static long next_time_for_action_raise = 0;

	/**
	 * None of these lists has an initializer, so each one is null until assigned elsewhere; a
	 * caller must not assume an empty list.
	 */
	static ArrayList<BusinessItem> businesse;
	static ArrayList<BusinessItem> transportaion;
	static ArrayList<MediaPlayer> sounds;
	static ArrayList<ResourceItem> resources;
	public static ArrayList<Package> packeges;
	public static ArrayList<Message> messages;
	public static ArrayList<Message> alliance_messages;
	static ArrayList<InvestmentItem> Investments;
	static ArrayList<ConcessionItem> Concessions;
	static ArrayList<AttackUnit> attack_list;
	public static ArrayList<Alliance> search_alliances;
	public static ArrayList<NewsItem> news_from_server;
	public static ArrayList<WorldCompany> same_level_companies;
	static ArrayList<SecurityUnit> security_list;
	private static List<Loan> loans;

	private static Context m_context;

	// The game's variables
	public static String company_name;
	public static String email;
	public static int level;
	/**
	 * company_id starts at 0, while company_name and email start as null because they have no
	 * initializer.
	 */
	public static int company_id=0;
	public static String marqueeText = "";
	public static long startups_earned=0;
	public static long startups_invested=0;
	public static long startups_pres_earned=0;
	public static String current_played_sound = "";
	public static final String app_url = "https://play.google.com/store/apps/details?id=com.michael.business_tycoon_money_rush";
	/**
	 * A fixed latitude and longitude pair in decimal degrees; the my-location and company
	 * coordinates below have no initializer and read 0.0 until set.
	 */
	public static double defaultLocationLatitude = 40.7141667;
	public static double defaultLocationLongitude = -74.0063889;
	public static double myLocationLatitude;
	public static double myLocationLongitude;
	public static double company_latitude;
	public static double company_longtitude;
	public static boolean is_first_time = false;
	static SharedPreferences sharedPreferences;
	private static HashMap<String, ArrayList<StartUp>> starUps;
	public static boolean is_bought_attack_dogs = false;
	public static boolean is_bought_elite_soldiers = false;
	public static boolean is_bought_stealth_airplane = false;
	public static boolean is_bought_navy_seal = false;
	public static boolean is_bought_mlrs = false;
	public static boolean is_bought_super_tank = false;
	public static boolean is_bought_melee_robot = false;
	public static boolean is_bought_special_thives = false;
	public static boolean is_bought_avenger = false;
	public static boolean is_bought_submarine = false;
	public static boolean is_bought_nuclear_bomb = false;
	public static boolean is_bought_ferris_ship = false;
	public static boolean is_bought_concept_tank = false;
	public static boolean is_bought_concept_hotel = false;
	public static boolean is_bought_directories_airplane = false;
	public static boolean is_bought_space_travelling_shuttle = false;
	public static boolean is_have_war_concession = false;
	public static boolean is_have_robotics_concession = false;
	public static boolean is_have_commerce_concession = false;
	public static boolean is_have_sea_concession = false;
	public static boolean is_have_air_transportaion_concession= false;
	public static boolean is_have_ground_lines_concession = false;
	public static boolean is_have_lesure_concession = false;
	public static boolean is_have_advances_war_concession = false;
	public static boolean is_have_space_concession = false;
	public static boolean is_have_nuclear_concession = false;
	public static boolean is_have_real_estate_concession = false;
	public static boolean is_attacked = false;
	public static boolean can_enter_stock_market = false;
	/**
	 * Share limits in whole shares: the initial own holding of 200,000 is 20% of the initial
	 * 1,000,000 outstanding, and the outstanding amount is one tenth of the 10,000,000 maximum.
	 * The matching mutable counters are long, so they can exceed these int constants.
	 */
	public static final int max_share_amount = 10000000;
	public static final int init_share_amount_outstanding = 1000000;
	public static final int init_share_amount_own = 200000;
	public static long shares_amount_outstanding;
	public static long shares_amount;
	public static long stock_price=0;
	public static int stock_market_issue_level=0;
	public static final int cost_for_entering_stock_market = 10;
	public static final int COST_FOR_STOCK_MARKET_ISSUE_IN_COINS = 10;
	public static final int STOCK_MARKET_MAX_ISSUE_LEVEL = 10;
	/**
	 * Not final, so this threshold can be changed at runtime. Its starting value of 30,000,000
	 * sits between the level 5 net worth target (20,000,000) and the level 6 target (100,000,000).
	 */
	public static int stock_market_min_net_worth_requirement = 30000000;
	public static boolean is_eligible_to_stocks_market =false;
	public static boolean payer =false;



    //Research And Development Items..
	public static boolean investments_soccer_team = false;
	public static boolean investments_travlling_company = false;
	public static boolean investments_mining_company = false;
	public static boolean investments_robots_center = false;
	public static boolean investments_medical_center = false;
	public static boolean investments_space_center = false;
	public static boolean investments_experiments_company = false;
	public static boolean investments_nuclear_facility = false;
	/**
	 * Each investment has an owned flag above and a separate level counter here, both starting at
	 * false and 0, and nothing in this class keeps them in step.
	 */
	public static int investments_soccer_team_leve = 0;
	public static int investments_travlling_company_leve = 0;
	public static int investments_mining_company_level = 0;
	public static int investments_robots_center_leve = 0;
	public static int investments_medical_center_leve = 0;
	public static int investments_space_center_leve = 0;
	public static int investments_experiments_company_leve = 0;
	public static int investments_nuclear_facility_leve = 0;
	public static  long prestige_points = 0;
	public static  int  ranking = 0;
	public static  int  ranking_change = 0;
	public static  int  economy_rank = 0;
	public static  int  offensive_rank = 0;
	public static  long  one_days_before_share_price = 0;
	public static  long  three_days_before_share_price = 0;
	public static  long  today_share_price = 0;

	// Business Items..
	public static int business_KTZ9000;
	/**
	 * Each business uses a block of four ints: a base field followed by its _income, _price and
	 * _tax fields. All are unset and read 0 until other code fills them.
	 */
	public static int business_KTZ9000_income;
	public static int business_KTZ9000_price;
	public static int business_KTZ9000_tax;
	public static int business_ZTZ9600;
	public static int business_ZTZ9600_income;
	public static int business_ZTZ9600_price;
	public static int business_ZTZ9600_tax;
	public static int business_balistic_missiles;
	public static int business_balistic_missiles_income;
	public static int business_balistic_missiles_price;
	public static int business_balistic_missiles_tax;
	public static int business_bowling;
	public static int business_bowling_income;
	public static int business_bowling_price;
	public static int business_bowling_tax;
	public static int business_clothes_shop;
	public static int business_clothes_shop_income;
	public static int business_clothes_shop_price;
	public static int business_clothes_shop_tax;
	public static int business_coffehouse;
	public static int business_coffehouse_income;
	public static int business_coffehouse_price;
	public static int business_coffehouse_tax;
	public static int business_communication_satellite;
	public static int business_communication_satellite_income;
	public static int business_communication_satellite_price;
	public static int business_communication_satellite_tax;
	public static int business_danceclub;
	public static int business_danceclub_income;
	public static int business_danceclub_price;
	public static int business_danceclub_tax;
	public static int business_espinoage_satellite;
	public static int business_espinoage_satellite_income;
	public static int business_espinoage_satellite_price;
	public static int business_espinoage_satellite_tax;
	public static int business_fast_food;
	public static int business_fast_food_income;
	public static int business_fast_food_price;
	public static int business_fast_food_tax;
	public static int business_fighter_jet;
	public static int business_fighter_jet_income;
	public static int business_fighter_jet_price;
	public static int business_fighter_jet_tax;
	public static int business_industry_robots;
	public static int business_industry_robots_income;
	public static int business_industry_robots_price;
	public static int business_industry_robots_tax;
	public static int business_living_building;
	public static int business_living_building_income;
	public static int business_living_building_price;
	public static int business_living_building_tax;
	public static int business_movie_theatre;
	public static int business_movie_theatre_income;
	public static int business_movie_theatre_price;
	public static int business_movie_theatre_tax;
	public static int business_office_building;
	public static int business_office_building_income;
	public static int business_office_building_price;
	public static int business_office_building_tax;
	public static int business_pub;
	public static int business_pub_income;
	public static int business_pub_price;
	public static int business_pub_tax;
	public static int business_restaurant;
	public static int business_restaurant_income;
	public static int business_restaurant_price;
	public static int business_restaurant_tax;
	public static int business_robot_war;
	public static int business_robot_war_income;
	public static int business_robot_war_price;
	public static int business_robot_war_tax;
	public static int business_smart_bombs;
	public static int business_smart_bombs_income;
	public static int business_smart_bombs_price;
	public static int business_smart_bombs_tax;
	public static int business_supermarket;
	public static int business_supermarket_income;
	public static int business_supermarket_price;
	public static int business_supermarket_tax;
	public static int business_tank;
	public static int business_tank_income;
	public static int business_tank_price;
	public static int business_tank_tax;
	public static int business_wall;
	public static int business_wall_income;
	public static int business_wall_price;
	public static int business_wall_tax;
	private static boolean isBusinessIncomeSet;
	private static int negetive_iccome_counter;

	// Transportation Items..
	public static int transportaion_bus;
	public static int transportaion_bus_income;
	public static int transportaion_bus_price;
	public static int transportaion_bus_tax;
	public static int transportaion_cargo_airolane;
	public static int transportaion_cargo_airolane_income;
	public static int transportaion_cargo_airolane_price;
	public static int transportaion_cargo_airolane_tax;
	public static int transportaion_cargo_ship;
	public static int transportaion_cargo_ship_income;
	public static int transportaion_cargo_ship_price;
	public static int transportaion_cargo_ship_tax;
	public static int transportaion_crude;
	public static int transportaion_crude_income;
	public static int transportaion_crude_price;
	public static int transportaion_crude_tax;
	public static int transportaion_directories_airplane;
	public static int transportaion_directories_airplane_income;
	public static int transportaion_directories_airplane_price;
	public static int transportaion_ferris_ship;
	public static int transportaion_ferris_ship_income;
	public static int transportaion_ferris_ship_price;
	public static int transportaion_hovercraft;
	public static int transportaion_hovercraft_income;
	public static int transportaion_hovercraft_price;
	public static int transportaion_hovercraft_tax;
	public static int transportaion_large_cargo_airolane;
	public static int transportaion_large_cargo_airolane_income;
	public static int transportaion_large_cargo_airolane_price;
	public static int transportaion_large_cargo_airolane_tax;
	public static int transportaion_limousines;
	public static int transportaion_limousines_income;
	public static int transportaion_limousines_price;
	public static int transportaion_limousines_tax;
	public static int transportaion_melee_robot;
	public static int transportaion_melee_robot_income;
	public static int transportaion_melee_robot_price;
	public static int transportaion_passangers_airplane;
	public static int transportaion_passangers_airplane_income;
	public static int transportaion_passangers_airplane_price;
	public static int transportaion_passangers_airplane_tax;
	public static int transportaion_passangers_ship;
	public static int transportaion_passangers_ship_income;
	public static int transportaion_passangers_ship_price;
	public static int transportaion_passangers_ship_tax;
	public static int transportaion_space_travelling_shuttle;
	public static int transportaion_space_travelling_shuttle_income;
	public static int transportaion_space_travelling_shuttle_price;
	public static int transportaion_submarine;
	public static int transportaion_submarine_income;
	private static boolean isTransportationIncomeSet;

	// Army Items..
	public static int 
	submarine_tax=0,
	super_tank_tax=0,
	ferris_ship_tax=0,
	space_travelling_shuttle_tax=0,
	directories_airplane_tax=0,
	melee_robot_tax=0;
	
	
	
	//Communication And Security
	public static int 
	settelite_linkage_level = 0,
	expet_accountents_level = 0,
	elith_soldiers_level = 0,
	special_thives_level = 0,
	hackers_level = 0,
	prestige_special_team_level = 0,
	spies_level = 0;


    /**
     * One declaration holds four levels, each with its own initializer of 0; adding a name to the
     * comma list without "= 0" still gives 0 through the default.
     */
    public static int army_command_center_level = 0,
    sea_com_level = 0,
    ground_com_level = 0,
    air_com_level = 0;

    	//Concessions trends -----------------------------------------------------------------------
	public static ConcessionsTrend concessionsTrend;
		
	// Security Stage
	public static int SECURITY_ATTACK_DOGS = 0;
	public static int SECURITY_BUSINESS_GUARD = 0;
	public static int SECURITY_BUSINESS_CAMERA= 0;
	public static int SECURITY_RESOURCES_GUARD = 0;
	public static int SECURITY_RESOURCES_CAMERA= 0;
	public static int SECURITY_TRANSPORTAION_GUARD= 0;
	public static int SECURITY_TRANSPORTAION_CAMERA= 0;
	
	/**
	 * attack_points starts at 0; ATTACK_POINTS_FOR_MAX_LEVEL further down is a fixed 99999 and is
	 * not an upper bound enforced on this field.
	 */
	public static int attack_points = 0;
	public static boolean is_rate_me_prompted = false;
	public static boolean is_video_tutorials_prompted = false;
	public static boolean is_chat_prompted = false;
	public static boolean is_chat_help_shown = false;
	public static boolean is_referral_prompted = false;
	public static boolean is_investments_help_shown = false;
	public static boolean is_concession_help_shown = false;
	public static boolean is_prestige_site_help_shown = false;
	public static boolean is_prestige_main_screen_help_shown = false;
	public static boolean is_army_help_shown = false;
	public static boolean is_chat_tip_shown = false;
	public static boolean is_refferal_help_shown = false;
	public static boolean is_out_of_actions_dialog_shown = false;
	public static boolean is_daily_bounus_given_first_time = false;
	public static boolean is_issue_stocks_explenation_shown = false;
	
	
	public static boolean is_in_choose_location_process = false;
	public static boolean is_in_registration_process = false;
	public static boolean is_registered = false;
	public static boolean is_logeed_in = false;
	public static boolean is_company_chosen = false;
	public static boolean is_company_name_chosen = false;
	public static boolean isLvl2 = false;
	public static String player_country;
	
	public static boolean is_free_offers_prom = false;
	public static boolean is_alliance_dialog_prompted = false;
	public static boolean is_army_intro_show = false;
	public static boolean is_in_rate_us = false;
	public static boolean is_pass_time_dialog_shown = false;
	public static boolean is_one_signal_id_set = false;

	public static boolean is_world_map_clicked = false;
	
	public static int total_companies = 0;
	public static Alliance my_alliance;

	/**
	 * The billing service and its connection start as null and stay null until other code sets
	 * them, so anything that calls the service has to handle the null case.
	 */
	public static IInAppBillingService mService;
	public static ServiceConnection mServiceConn;
	
	public static long time_since_alliance_messages_update = 0;
	public static long time_since_alliance_search_update = 0;
	public static boolean is_have_new_messages = false;
	public static boolean is_alliance_messages_fetched = false;

	/**
	 * These daily reward counters start at 0 like number_of_ads_seen_daily; nothing here resets
	 * them when a day passes.
	 */
	public static int double_chance_rwd_seen_daily = 0;
	public static int double_attack_points_rewarded = 0;
	private static boolean completed_rewarded;

	private static FirebaseAnalytics mFirebaseAnalytics;

	public static long sum_shares_sold = 0;
	public static long sum_shares_buy = 0;
	public static long last_app_entrance_time = 0;
	public static long last_interstatial_display;
	public static int app_entrance_counter = 0;
	public static final int APP_ENTRANCE_FOR_ADD_DISPLAY_VEEDI = 1000;
	/**
	 * The three ids are distinct values 1, 2 and 3.
	 */
	public static final int VEEDI_ID_GETTING_STARTED = 1;
	public static final int VEEDI_ID_ATTAKCS_SECURITY = 2;
	public static final int VEEDI_ID_WORLD_SITES = 3;
	public static boolean show_adds;
	public static long rate_us_started_time = 0;
	/**
	 * Together with the 30-minute regeneration time, this gives 10 actions per half hour, so
	 * refilling 200 actions from zero takes 20 periods, which is 10 hours.
	 */
	public static final long ACTION_REGENERATION_UNIT = 10;
	public static final String LEVEL_2_DESC_ONLY = "AMBITIOUS ENTREPRENEUR";
	/**
	 * The message hard-codes "half hour" and "10 more actions", so it has to be edited by hand
	 * whenever ACTION_REGENERATION_UNIT or the regeneration time changes.
	 */
	public static final String TEXT_FOR_NO_ACTIONS = "Every half hour you will gain 10 more actions, alternatively you can gain actions on the \"Extra\" tab (most right screen)";
	public static final int ATTACK_POINTS_FOR_MAX_LEVEL = 99999;
	public static final int MIN_LEVEL_FOR_ALLIANCE = 3;

	//Targets for levelup
    public static final long LEVEL_2_MONEY_REQUIREMENT =  1000;
    /**
     * Each net worth target is built as the money target plus an extra amount. For level 2 that
     * gives 1,000 + 16,000 = 17,000, which is 17 times the money target.
     */
    public static final long LEVEL_2_NET_WORTH_REQUIREMENT = LEVEL_2_MONEY_REQUIREMENT + 16000;
    public static final int LEVEL_2_INVESTMENTS_NUMBER_REQUIREMENT = 0;
    public static final int LEVEL_2_GOLD_COINS_REWARD = 3;
    public static final long LEVEL_3_MONEY_REQUIREMENT =25000;
    /**
     * From level 3 on, every net worth target is exactly ten times its money target, for example
     * 25,000 + 225,000 = 250,000 here and 2,000,000 + 18,000,000 = 20,000,000 at level 5.
     */
    public static final long LEVEL_3_NET_WORTH_REQUIREMENT = LEVEL_3_MONEY_REQUIREMENT + 225000;
    public static final int LEVEL_3_INVESTMENTS_NUMBER_REQUIREMENT = 0;
    public static final int LEVEL_3_GOLD_COINS_REWARD = 3;
    public static final long LEVEL_4_MONEY_REQUIREMENT =500000;
    public static final long LEVEL_4_NET_WORTH_REQUIREMENT = LEVEL_4_MONEY_REQUIREMENT + 4500000;
    public static final int LEVEL_4_INVESTMENTS_NUMBER_REQUIREMENT = 2;
    public static final int LEVEL_4_GOLD_COINS_REWARD = 3;
    public static final long LEVEL_5_MONEY_REQUIREMENT =2000000;
    public static final long LEVEL_5_NET_WORTH_REQUIREMENT = LEVEL_5_MONEY_REQUIREMENT + 18000000;
    public static final int LEVEL_5_INVESTMENTS_NUMBER_REQUIREMENT = 3;
    public static final int LEVEL_5_GOLD_COINS_REWARD = 5;
    public static final long LEVEL_6_MONEY_REQUIREMENT =10000000;
    public static final long LEVEL_6_NET_WORTH_REQUIREMENT = LEVEL_6_MONEY_REQUIREMENT + 90000000;
    public static final int LEVEL_6_INVESTMENTS_NUMBER_REQUIREMENT = 3;
    public static final int LEVEL_6_GOLD_COINS_REWARD = 5;
    /**
     * 500000000 still fits in an int, but the added 4500000000 is larger than Integer.MAX_VALUE
     * (2,147,483,647), so it needs the L suffix; without it the literal does not compile. From
     * level 8 on, the money targets themselves need L.
     */
    public static final long LEVEL_7_MONEY_REQUIREMENT =500000000;
    public static final long LEVEL_7_NET_WORTH_REQUIREMENT = LEVEL_7_MONEY_REQUIREMENT + 4500000000L;
    public static final int LEVEL_7_INVESTMENTS_NUMBER_REQUIREMENT = 4;
    public static final int LEVEL_7_GOLD_COINS_REWARD = 5;
    public static final long LEVEL_8_MONEY_REQUIREMENT =5000000000L;
    public static final long LEVEL_8_NET_WORTH_REQUIREMENT = LEVEL_8_MONEY_REQUIREMENT + 45000000000L;
    public static final int LEVEL_8_INVESTMENTS_NUMBER_REQUIREMENT = 4;
    public static final int LEVEL_8_GOLD_COINS_REWARD = 5;
    public static final long LEVEL_9_MONEY_REQUIREMENT =100000000000L;
    public static final long LEVEL_9_NET_WORTH_REQUIREMENT = LEVEL_9_MONEY_REQUIREMENT + 900000000000L;
    public static final int LEVEL_9_INVESTMENTS_NUMBER_REQUIREMENT = 5;
    public static final int LEVEL_9_GOLD_COINS_REWARD = 5;
    public static final long LEVEL_10_MONEY_REQUIREMENT =1000000000000L;
    public static final long LEVEL_10_NET_WORTH_REQUIREMENT = LEVEL_10_MONEY_REQUIREMENT + 9000000000000L;
    public static final int LEVEL_10_INVESTMENTS_NUMBER_REQUIREMENT = 5;
    public static final int LEVEL_10_GOLD_COINS_REWARD = 5;

    //Level Descriptions
    public static final String LEVEL_1_DESC_ONLY = "STARTING ENTREPRENEUR";
    /**
     * LEVEL_2_DESC_ONLY is declared higher up at the level 2 constant, and LEVEL_1_DESC_ONLY just
     * above; a static initializer cannot use a field declared below it by simple name, so each
     * _ONLY constant must stay above the _DESC that concatenates it.
     */
    public static final String LEVEL_2_DESC = "LEVEL 2 - " + LEVEL_2_DESC_ONLY;
    public static final String LEVEL_1_DESC = "LEVEL 1 - " + LEVEL_1_DESC_ONLY;
    public static final String LEVEL_3_DESC_ONLY = "CITY WIDE ENTREPRENEUR";
    public static final String LEVEL_4_DESC_ONLY = "NATIONAL ENTREPRENEUR";
    public static final String LEVEL_5_DESC_ONLY = "ESTABLISHED BUSINESSMAN";
    public static final String LEVEL_6_DESC_ONLY = "INTERNATIONAL BUSINESSMAN";
    public static final String LEVEL_7_DESC_ONLY = "BUSINESS EXPERT";
    public static final String LEVEL_8_DESC_ONLY = "TOP BUSINESSMAN";
    public static final String LEVEL_9_DESC_ONLY = "BUSINESS SHARK!";
    public static final String LEVEL_10_DESC_ONLY = "BUSINESS TYCOON!";
    /**
     * Each of these strings is a compile-time constant built from "LEVEL n - " and its _ONLY name,
     * such as "LEVEL 3 - CITY WIDE ENTREPRENEUR", so a renamed level shows up only in recompiled
     * callers.
     */
    public static final String LEVEL_3_DESC = "LEVEL 3 - " + LEVEL_3_DESC_ONLY;
    public static final String LEVEL_4_DESC = "LEVEL 4 - " + LEVEL_4_DESC_ONLY;
    public static final String LEVEL_5_DESC = "LEVEL 5 - " + LEVEL_5_DESC_ONLY;
    public static final String LEVEL_6_DESC = "LEVEL 6 - " + LEVEL_6_DESC_ONLY;
    public static final String LEVEL_7_DESC = "LEVEL 7 - " + LEVEL_7_DESC_ONLY;
    public static final String LEVEL_8_DESC = "LEVEL 8 - " + LEVEL_8_DESC_ONLY;
    public static final String LEVEL_9_DESC = "LEVEL 9 - " + LEVEL_9_DESC_ONLY;
    public static final String LEVEL_10_DESC = "LEVEL 10 - " + LEVEL_10_DESC_ONLY;
    /**
     * The tab ids run 0 to 8 with no gaps or repeats; a new tab needs a value not already taken.
     */
    public static final int TAB_MARKET_RESEARCH = 0;
    public static final int TAB_FINANCE_ID = 1;
    public static final int TAB_ALLIANCES = 2;
    public static final int TAB_CONTRACTS = 3;
    public static final int TAB_ACTIONS_ID = 4;
    public static final int TAB_MY_COMPANY_ID = 5;
    public static final int TAB_FOREIGN_ID = 6;
    public static final int TAB_STOCKS_ID = 7;
    public static final int TAB_EXTRA_ID = 8;
    public static String referral_code;
    public static long APP_FIRST_ENTRENCE_TIME = 0;
    public static boolean is_play_sound;

    //storage keys
    public static String TOKEN_KEY = "uni_tok";

    /**
     * These three strings start out empty rather than null, unlike company_name, player_country
     * and referral_code, which stay null until assigned.
     */
    public static String ONE_SIGNAL_USER_ID = "";
    public static String specailGoldCoinsSale = "";
    public static String specialAssetGranted="";

}
