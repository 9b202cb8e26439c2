/*
 * Loads the player's saved game state from shared preferences into static fields when an
 * AppResources object is built, so other code reads the values straight off the class. The
 * constructor first replaces the shared lists, then reads flags, counters, timestamps, asset
 * counts, prices, incomes and taxes, each with a default used when nothing is stored. Along the
 * way it asks the server for refreshes when stored timestamps are old enough, recomputes the share
 * price when the stock market is open, and builds the marquee text from the entrance count. Last,
 * it starts the army, attack, news, contract and production singletons, the last two only at
 * higher levels, after every field is loaded.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import java.util.ArrayList;

/**
 * Holds mostly static state, so every instance shares the same values. Building a second instance
 * reloads all of it from preferences and replaces the static lists, dropping whatever was added to
 * the earlier ones.
 */
public class AppResources
{
	/**
	 * Read from the "level" key with a default of 1. It decides at the end of the constructor
	 * whether contracts (level 3 and up) and production (level 4 and up) start.
	 */
	public static int level;
	public static int attack_points;
	/**
	 * Defaults to -99 when no id is stored, the same marker used for ranking and total_companies.
	 */
	public static int company_id;
	/**
	 * The comma list declares five static ints. The inline comment sits between the first and the
	 * second name, so it labels only the four fields after it.
	 */
	public static int hackers_level,
	//weapons
	elith_soldiers_level,
			ground_com_level,
			army_command_center_level,
			air_com_level;
	/**
	 * Stored in preferences as the raw long bits of the double, not as a float. Any code that
	 * saves these must write Double.doubleToRawLongBits or doubleToLongBits under the same keys,
	 * or the values read back are meaningless.
	 */
	public static double company_latitude,company_longtitude;
	/**
	 * Every entry is 1.
	 */
	private static int[] levels_taxes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	/**
	 * The constructor only reads this. When the key is absent, the current launch time is used, so
	 * the value stays stable only if some other code writes it.
	 */
	public static long APP_FIRST_ENTRENCE_TIME;
	public static String company_name;
	/**
	 * Recreated as an empty list each time the constructor runs. The same holds for the other
	 * static lists below.
	 */
	static ArrayList<BusinessItem> businesse;
	static ArrayList<WorldSiteItem> world_sites;
	static ArrayList<InvestmentItem> Investments;
	public static ArrayList<WorldCompany> world_companies;
	public static ArrayList<Upgrade> upgrades;
	/**
	 * Loaded only inside the stock market block of the constructor, so it keeps its earlier value
	 * or 0 when that block is skipped.
	 */
	public static long LAST_TIME_STOCKS_UPDATED;
	//transportaions
	public static int transportaion_taxi, transportaion_taxi_price, transportaion_taxi_income, transportaion_taxi_tax;
	public static int transportaion_train, transportaion_train_price, transportaion_train_income, transportaion_train_tax ;
	public static int transportaion_submarinep_price ;
	public static int transportaion_super_tank, transportaion_super_tank_price, transportaion_super_tank_income ;
	public static int transportaion_super_fast_trains, transportaion_super_fast_trains_price, transportaion_super_fast_trains_income, transportaion_super_fast_trains_tax ;
	public static int directories_airplane_tax, ferris_ship_tax;

	//business
	public static int business_clothes_shop, business_clothes_shop_price, business_clothes_shop_income, business_clothes_shop_tax ;
	public static int business_wall, business_wall_price,business_wall_income, business_wall_tax ;
	public static int business_supermarket, business_supermarket_price, business_supermarket_income, business_supermarket_tax ;
	public static int business_danceclub, business_danceclub_price, business_danceclub_income, business_danceclub_tax ;
	public static int business_pub, business_pub_price, business_pub_income, business_pub_tax ;
	public static int business_bowling, business_bowling_price, business_bowling_income, business_bowling_tax ;
	public static int business_coffehouse, business_coffehouse_price, business_coffehouse_income, business_coffehouse_tax ;
	public static int business_restaurant, business_restaurant_price, business_restaurant_income, business_restaurant_tax ;
	public static int business_fast_food, business_fast_food_price, business_fast_food_income, business_fast_food_tax ;
	public static int business_movie_theatre, business_movie_theatre_price, business_movie_theatre_income, business_movie_theatre_tax ;
	public static int business_living_building, business_living_building_price, business_living_building_income, business_living_building_tax ;
	public static int business_office_building, business_office_building_price, business_office_building_income, business_office_building_tax ;
	public static int business_tank, business_tank_price, business_tank_income, business_tank_tax ;
	public static int business_fighter_jet, business_fighter_jet_price, business_fighter_jet_income, business_fighter_jet_tax ;
	public static int business_espinoage_satellite, business_espinoage_satellite_price, business_espinoage_satellite_income, business_espinoage_satellite_tax ;
	public static int business_communication_satellite, business_communication_satellite_price, business_communication_satellite_income, business_communication_satellite_tax ;
	public static int business_robot_war, business_robot_war_price, business_robot_war_income, business_robot_war_tax ;
	public static int business_industry_robots, business_industry_robots_price, business_industry_robots_income, business_industry_robots_tax ;
	public static int business_smart_bombs, business_smart_bombs_price, business_smart_bombs_income, business_smart_bombs_tax ;
	public static int business_balistic_missiles, business_balistic_missiles_price, business_balistic_missiles_income, business_balistic_missiles_tax ;
	public static int business_KTZ9000,business_KTZ9000_price, business_KTZ9000_income, business_KTZ9000_tax ;
	public static int business_ZTZ9600, business_ZTZ9600_price, business_ZTZ9600_income,business_ZTZ9600_tax ;

	//attacks and security points
	public static int SECURITY_TRANSPORTAION_GUARD, SECURITY_TRANSPORTAION_CAMERA,SECURITY_BUSINESS_GUARD,SECURITY_BUSINESS_CAMERA,SECURITY_RESOURCES_CAMERA,
			SECURITY_RESOURCES_GUARD ,SECURITY_ATTACK_DOGS;
	/**
	 * Of the names in this declaration, only notificationsScedualed has an initializer (false).
	 * The others start false and are then assigned from preferences by the constructor.
	 */
	public static boolean notificationsScedualed = false,
			can_enter_stock_market,
			//investments
			investments_mining_company, investments_experiments_company, investments_medical_center;
	public static int investments_experiments_company_leve, investments_medical_center_leve;
	/**
	 * Private and initialised to 0.
	 */
	private static int SP_TYPE = 0;
	public static int actions;
	public static int economy_rank ;
	public static long daily_change_in_percent;
	public static long two_days_before_share_price;
	/**
	 * Last refresh times read from preferences. A default of 0 means that no refresh has been
	 * recorded yet.
	 */
	static long LAST_RESOURCES_UPDATE,LAST_UPDATES_FROM_SERVER,LAST_CONFIGURATION_CHANGE_CHECK;
	public static int double_attack_points_rewarded;
	public static int double_chance_rwd_seen_daily;
	public static int expet_accountents_level;
	/**
	 * Holds the count of earlier launches as loaded from preferences. The constructor stores count
	 * + 1 but never updates this field, so the marquee checks work on the pre-increment value.
	 */
	public static int app_entrance_counter = 0;
	static ArrayList<ConcessionItem>Concessions;
	static ArrayList<AttackUnit> attack_list;
	String last_update_date;


	/**
	 * Every read below falls back to its default when the key is missing, so a fresh install gets
	 * a full starting state without any writes. Several steps depend on fields loaded earlier in
	 * the constructor: level, is_first_time, the stock market flags and the entrance counter all
	 * gate later branches.
	 */
	public AppResources(Context context)
	{
            // Kept so that the later server calls, which take a context, can use it.
            m_context = context;

			// All later reads go through this preferences object. It must be assigned before any
			// getX call below.
			sharedPreferences = getSPFileType();
			// Ads default to shown when the flag has never been stored.
			show_adds = sharedPreferences.getBoolean("show_adds",true);
			sounds = new ArrayList<>();
			resources = new ArrayList<>();
			businesse = new ArrayList<BusinessItem>();
			research = new ArrayList<>();
			transportaion = new ArrayList<>();
			news=new ArrayList<>();
			news_from_server=new ArrayList<>();
			Concessions =new ArrayList<ConcessionItem>();
			security_list=new ArrayList<>();
			attack_list=new ArrayList<AttackUnit>();
			world_sites = new ArrayList<WorldSiteItem>();
			Investments = new ArrayList<InvestmentItem>();
			world_companies = new ArrayList<WorldCompany>();
			same_level_companies = new ArrayList<>();
			messages = new ArrayList<>();
			packeges = new ArrayList<>();
			upgrades = new ArrayList<Upgrade>();
			// Daily counters default to 0 when not yet stored.
			number_of_ads_seen_daily = sharedPreferences.getInt("number_of_ads_seen_daily", 0);
			double_attack_points_rewarded = sharedPreferences.getInt("double_attack_points_rewarded", 0);
			double_chance_rwd_seen_daily = sharedPreferences.getInt("double_chance_rwd_seen_daily",0);
			// The actions field is assigned again from the "actions" key a few steps later. That
			// stored value is what actions holds when the constructor ends, whatever this call did
			// to it.
			UpdateActions(0);
			app_entrance_counter = sharedPreferences.getInt("app_entrance_counter", 0);
			is_play_sound = sharedPreferences.getBoolean("is_play_sound", true);
			// The default name applies until a name is saved under "company_name".
			company_name = sharedPreferences.getString("company_name", "My Company");
			player_country = sharedPreferences.getString("player_country", "UNDEFINED");
			is_logeed_in = sharedPreferences.getBoolean("is_logeed_in", false);
			is_company_chosen = sharedPreferences.getBoolean("is_company_chosen", false);
			is_company_name_chosen = sharedPreferences.getBoolean("is_company_name_chosen", false);
			is_video_tutorials_prompted = sharedPreferences.getBoolean("is_video_tutorials_prompted", false);
			// Defaults to true on a fresh install. It decides below whether the user data and
			// updates are synced with the server.
			is_first_time = sharedPreferences.getBoolean("is_first_time", true);
			is_daily_bounus_given_first_time = sharedPreferences.getBoolean("is_daily_bounus_given_first_time", false);
			prestige_points = sharedPreferences.getLong("prestige_points", 0);
			// Falls back to the current time, so a player with no stored time is treated as having
			// just entered.
			last_app_entrance_time = sharedPreferences.getLong("last_app_entrance_time", System.currentTimeMillis());
			actions = sharedPreferences.getInt("actions", 0);
			offensive_rank = sharedPreferences.getInt("offensive_rank", 1);
			economy_rank = sharedPreferences.getInt("economy_rank", 1);
			level = sharedPreferences.getInt("level", 1);
			// -99 is the default for ranking and for total_companies when nothing has been stored.
			ranking = sharedPreferences.getInt("ranking", -99);
			ranking_change = sharedPreferences.getInt("ranking_change",0);
			total_companies = sharedPreferences.getInt("total_companies", -99);
			company_id = sharedPreferences.getInt("company_id", -99);
			is_registered = sharedPreferences.getBoolean("is_registered", false);
			is_one_signal_id_set = sharedPreferences.getBoolean("is_one_signal_id_set", false);
			// "not_set" is the value read when no referral code has been stored.
			referral_code = sharedPreferences.getString("referral_code", "not_set");
			attack_points = sharedPreferences.getInt("attack_points", 0);
			// A missing key yields 0L, which longBitsToDouble turns into 0.0.
			company_latitude =  Double.longBitsToDouble(sharedPreferences.getLong("company_latitude", 0));
			company_longtitude = Double.longBitsToDouble(sharedPreferences.getLong("company_longtitude", 0));
			is_rate_me_prompted = sharedPreferences.getBoolean("is_rate_me_prompted",false);
			is_chat_prompted = sharedPreferences.getBoolean("is_chat_prompted",false);
			is_free_offers_prom = sharedPreferences.getBoolean("is_free_offers_prom", false);
			is_alliance_dialog_prompted = sharedPreferences.getBoolean("is_alliance_dialog_prompted",false);
			is_world_map_clicked = sharedPreferences.getBoolean("is_world_map_clicked",false);
			is_prestige_site_help_shown = sharedPreferences.getBoolean("is_prestige_site_help_shown", false);
			is_prestige_main_screen_help_shown = sharedPreferences.getBoolean("is_prestige_main_screen_help_shown", false);
			is_referral_prompted = sharedPreferences.getBoolean("is_referral_prompted", false);
			is_pass_time_dialog_shown = sharedPreferences.getBoolean("is_pass_time_dialog_shown", false);
			is_out_of_actions_dialog_shown = sharedPreferences.getBoolean("is_out_of_actions_dialog_shown", false);
			is_army_intro_show= sharedPreferences.getBoolean("is_army_intro_show",false);
			is_concession_help_shown= sharedPreferences.getBoolean("is_concession_help_shown", false);
			is_army_help_shown = sharedPreferences.getBoolean("is_army_help_shown",false);
			is_chat_help_shown = sharedPreferences.getBoolean("is_chat_help_shown", false);
			is_chat_tip_shown = sharedPreferences.getBoolean("is_chat_tip_shown",false);
			is_investments_help_shown= sharedPreferences.getBoolean("is_investments_help_shown",false);
			is_refferal_help_shown = sharedPreferences.getBoolean("is_refferal_help_shown", false);
			// Loaded before the refresh check that follows, which compares the resources timestamp
			// with the current time.
			LAST_RESOURCES_UPDATE = sharedPreferences.getLong("LAST_RESOURCES_UPDATE",0);
			LAST_UPDATES_FROM_SERVER = sharedPreferences.getLong("LAST_UPDATES_FROM_SERVER",0);
			APP_FIRST_ENTRENCE_TIME = sharedPreferences.getLong("APP_FIRST_ENTRENCE_TIME",System.currentTimeMillis());
			LAST_CONFIGURATION_CHANGE_CHECK = sharedPreferences.getLong("LAST_CONFIGURATION_CHANGE_CHECK",0);
			// Defaults to 0 when no interstitial display time has been stored.
			last_interstatial_display = sharedPreferences.getLong("last_interstatial_display",0);


		// Resources are fetched again only when getTimesDiffrence, called with mode 2, reports a
		// gap of at least 2 since the last recorded fetch.
		if(getTimesDiffrence(System.currentTimeMillis(),LAST_RESOURCES_UPDATE,2) >= 2)
		{
			try
			{
				// If this call throws, the timestamp write after it is skipped, so the next
				// construction tries again. The exception is only printed, and loading goes on.
				RestHttpClientUsage.getResources();
				setValueToShredPrefrences("LAST_RESOURCES_UPDATE",System.currentTimeMillis());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			// Concession ownership flags all default to false.
			is_have_ground_lines_concession = sharedPreferences.getBoolean("is_have_ground_lines_concession",false);
			is_have_commerce_concession = sharedPreferences.getBoolean("is_have_commerce_concession",false);
			is_have_lesure_concession = sharedPreferences.getBoolean("is_have_lesure_concession",false);
			is_have_air_transportaion_concession = sharedPreferences.getBoolean("is_have_air_transportaion_concession",false);
			is_have_sea_concession = sharedPreferences.getBoolean("is_have_sea_concession",false);
			is_have_real_estate_concession = sharedPreferences.getBoolean("is_have_real_estate_concession",false);
			is_have_war_concession = sharedPreferences.getBoolean("is_have_war_concession",false);
			is_have_space_concession = sharedPreferences.getBoolean("is_have_space_concession",false);
			is_have_robotics_concession = sharedPreferences.getBoolean("is_have_robotics_concession",false);
			is_have_nuclear_concession = sharedPreferences.getBoolean("is_have_nuclear_concession",false);
			is_have_advances_war_concession = sharedPreferences.getBoolean("is_have_advances_war_concession",false);
			// Default resource prices rise with the value of the resource, from 25 for salt to 500
			// for gems. A stored price always takes precedence.
			resource_salt_price = sharedPreferences.getInt("resource_salt_price",25);
			resource_iron_price = sharedPreferences.getInt("resource_iron_price",40);
			resource_aluminum_price = sharedPreferences.getInt("resource_aluminum_price",55);
			resource_copper_price = sharedPreferences.getInt("resource_copper_price",70);
			resource_silver_price = sharedPreferences.getInt("resource_silver_price",100);
			resource_oil_price = sharedPreferences.getInt("resource_oil_price",150);
			resource_gold_price = sharedPreferences.getInt("resource_gold_price",200);
			resource_diamonds_price = sharedPreferences.getInt("resource_diamonds_price",300);
			resource_gems_price = sharedPreferences.getInt("resource_gems_price",500);
			// Price change values default to 0, which means no change is shown until one is
			// stored.
			resource_salt_price_change = sharedPreferences.getInt("resource_salt_price_change", 0);
			resource_iron_price_change = sharedPreferences.getInt("resource_iron_price_change", 0);
			resource_aluminum_price_change = sharedPreferences.getInt("resource_aluminum_price_change", 0);
			resource_copper_price_change = sharedPreferences.getInt("resource_copper_price_change", 0);
			resource_silver_price_change = sharedPreferences.getInt("resource_silver_price_change",0);
			resource_oil_price_change = sharedPreferences.getInt("resource_oil_price_change", 0);
			resource_gold_price_change = sharedPreferences.getInt("resource_gold_price_change", 0);
			resource_diamonds_price_change = sharedPreferences.getInt("resource_diamonds_price_change", 0);
			resource_gems_price_change = sharedPreferences.getInt("resource_gems_price_change",0);
			// Asset counts default to 0, so a fresh install owns no transportation.
			transportaion_taxi = sharedPreferences.getInt("transportaion_taxi", 0);
			transportaion_bus = sharedPreferences.getInt("transportaion_bus", 0);
			transportaion_train = sharedPreferences.getInt("transportaion_train", 0);
			transportaion_passangers_airplane = sharedPreferences.getInt("transportaion_passangers_airplane", 0);
			transportaion_cargo_airolane = sharedPreferences.getInt("transportaion_cargo_airolane", 0);
			transportaion_passangers_ship = sharedPreferences.getInt("transportaion_passangers_ship", 0);
			transportaion_cargo_ship = sharedPreferences.getInt("transportaion_cargo_ship", 0);
			transportaion_limousines = sharedPreferences.getInt("transportaion_limousines",0);
			transportaion_directories_airplane = sharedPreferences.getInt("transportaion_directories_airplane", 0);
			transportaion_ferris_ship = sharedPreferences.getInt("transportaion_ferris_ship", 0);
			transportaion_submarine = sharedPreferences.getInt("transportaion_submarine", 0);
			transportaion_space_travelling_shuttle = sharedPreferences.getInt("transportaion_space_travelling_shuttle",0);
			transportaion_melee_robot = sharedPreferences.getInt("transportaion_melee_robot",0);
			transportaion_super_tank = sharedPreferences.getInt("transportaion_super_tank",0);
			transportaion_super_fast_trains = sharedPreferences.getInt("transportaion_super_fast_trains",0);
			// The keys for these three fields differ from the field names
			// ("super_large_cargo_plane", "passenger_hovercraft", "crude_carrier"), and they also
			// differ from the keys used for their prices and incomes. Code that saves these counts
			// must use exactly these strings, or the values will not load back.
			transportaion_large_cargo_airolane = sharedPreferences.getInt("transportaion_super_large_cargo_plane",0);
			transportaion_hovercraft = sharedPreferences.getInt("transportaion_passenger_hovercraft",0);
			transportaion_crude = sharedPreferences.getInt("transportaion_crude_carrier",0);
			// Default purchase prices. Each reaches the field only when nothing has been stored
			// under its key.
			transportaion_taxi_price = sharedPreferences.getInt("transportaion_taxi_price",5);
			transportaion_bus_price = sharedPreferences.getInt("transportaion_bus_price",10);
			transportaion_train_price = sharedPreferences.getInt("transportaion_train_price",20);
			transportaion_limousines_price = sharedPreferences.getInt("transportaion_limousines_price",15);
			transportaion_passangers_airplane_price = sharedPreferences.getInt("transportaion_passangers_airplane_price",50);
			transportaion_cargo_airolane_price = sharedPreferences.getInt("transportaion_cargo_airolane_price",70);
			transportaion_passangers_ship_price = sharedPreferences.getInt("transportaion_passangers_ship_price",80 );
			transportaion_cargo_ship_price = sharedPreferences.getInt("transportaion_cargo_ship_price", 100);
			transportaion_directories_airplane_price = sharedPreferences.getInt("transportaion_directories_airplane_price",200);
			transportaion_ferris_ship_price = sharedPreferences.getInt("transportaion_ferris_ship_price",250);
			transportaion_submarinep_price = sharedPreferences.getInt("transportaion_submarinep_price", 400);
			transportaion_space_travelling_shuttle_price = sharedPreferences.getInt("transportaion_space_travelling_shuttle_price",600);
			transportaion_melee_robot_price = sharedPreferences.getInt("transportaion_melee_robot_price", 800);
			transportaion_super_tank_price = sharedPreferences.getInt("transportaion_super_tank_price", 900);
			transportaion_super_fast_trains_price = sharedPreferences.getInt("transportaion_super_fast_trains_price",40);
			transportaion_large_cargo_airolane_price = sharedPreferences.getInt("transportaion_large_cargo_airolane_price",140);
			transportaion_hovercraft_price = sharedPreferences.getInt("transportaion_hovercraft_price",85);
			transportaion_crude_price = sharedPreferences.getInt("transportaion_crude_price",500);

			// Runs after every transportation price has been loaded but before any income or tax
			// field is assigned in this constructor.
			fillConcessionsTrends();
			transportaion_taxi_income = sharedPreferences.getInt("transportaion_taxi_income", 1);
			transportaion_bus_income = sharedPreferences.getInt("transportaion_bus_income",2);
			transportaion_train_income = sharedPreferences.getInt("transportaion_train_income",3);
			transportaion_passangers_airplane_income = sharedPreferences.getInt("transportaion_passangers_airplane_income",5);
			transportaion_cargo_airolane_income = sharedPreferences.getInt("transportaion_cargo_airolane_income",6);
			transportaion_passangers_ship_income = sharedPreferences.getInt("transportaion_passangers_ship_income",8);
			transportaion_cargo_ship_income = sharedPreferences.getInt("transportaion_cargo_ship_income",10);
			transportaion_directories_airplane_income = sharedPreferences.getInt("transportaion_directories_airplane_income",22);
			transportaion_ferris_ship_income = sharedPreferences.getInt("transportaion_ferris_ship_income", 25);
			// the stored submarine income is always reset to its default
			setValueToShredPrefrences("transportaion_submarine_income", 30);
			// The write above and this fallback both use 30.
			transportaion_submarine_income = sharedPreferences.getInt("transportaion_submarine_income", 30);
			transportaion_space_travelling_shuttle_income = sharedPreferences.getInt("transportaion_space_travelling_shuttle_income",46);
			transportaion_melee_robot_income = sharedPreferences.getInt("transportaion_melee_robot_income", 49);
			transportaion_super_tank_income = sharedPreferences.getInt("transportaion_super_tank_income", 51);
			transportaion_super_fast_trains_income = sharedPreferences.getInt("transportaion_super_fast_trains_income",8);
			transportaion_large_cargo_airolane_income = sharedPreferences.getInt("transportaion_large_cargo_airolane_income",15);
			transportaion_hovercraft_income = sharedPreferences.getInt("transportaion_hovercraft_income",13);
			transportaion_crude_income = sharedPreferences.getInt("transportaion_crude_income",55);
			transportaion_limousines_income =  sharedPreferences.getInt("transportaion_crude_income",3);
			// Each default tax is a base amount times getLevelTaxMult(). For example, if the
			// multiplier were 3, the default bus tax would be 3 and the passenger airplane tax 6.
			// A base of 0, as for taxis, always gives 0. Stored taxes are used as they are, so a
			// later change in the multiplier does not alter taxes that are already saved.
			transportaion_taxi_tax = sharedPreferences.getInt("transportaion_taxi_tax", 0*getLevelTaxMult());
			transportaion_bus_tax = sharedPreferences.getInt("transportaion_bus_tax", 1*getLevelTaxMult());
			transportaion_train_tax = sharedPreferences.getInt("transportaion_train_tax", 1*getLevelTaxMult());
			transportaion_passangers_airplane_tax = sharedPreferences.getInt("transportaion_passangers_airplane_tax", 2 * getLevelTaxMult());
			transportaion_cargo_airolane_tax = sharedPreferences.getInt("transportaion_cargo_airolane_tax", 3*getLevelTaxMult());
			transportaion_passangers_ship_tax = sharedPreferences.getInt("transportaion_passangers_ship_tax", 4*getLevelTaxMult());
			transportaion_cargo_ship_tax = sharedPreferences.getInt("transportaion_cargo_ship_tax", 5*getLevelTaxMult());
			// These six tax keys drop the "transportaion_" prefix, unlike the other tax keys in
			// this group. Any save code must match the exact strings.
			directories_airplane_tax = sharedPreferences.getInt("directories_airplane_tax", 11*getLevelTaxMult());
			ferris_ship_tax = sharedPreferences.getInt("ferris_ship_tax", 12 * getLevelTaxMult());
			submarine_tax = sharedPreferences.getInt("submarine_tax", 10 * getLevelTaxMult());
			space_travelling_shuttle_tax = sharedPreferences.getInt("space_travelling_shuttle_tax", 20 * getLevelTaxMult());
			melee_robot_tax = sharedPreferences.getInt("melee_robot_tax", 12 * getLevelTaxMult());
			super_tank_tax = sharedPreferences.getInt("super_tank_tax", 12 * getLevelTaxMult());
			transportaion_super_fast_trains_tax = sharedPreferences.getInt("transportaion_super_fast_trains_tax",2*getLevelTaxMult());
			transportaion_large_cargo_airolane_tax = sharedPreferences.getInt("transportaion_large_cargo_airolane_tax", 2 * getLevelTaxMult());
			transportaion_hovercraft_tax = sharedPreferences.getInt("transportaion_hovercraft_tax", 5 * getLevelTaxMult());
			transportaion_crude_tax = sharedPreferences.getInt("transportaion_crude_tax", 14 * getLevelTaxMult());
			transportaion_limousines_tax = sharedPreferences.getInt("transportaion_limousines_tax", 1 * getLevelTaxMult());
			// Business counts start at 0 on a fresh install.
			business_clothes_shop = sharedPreferences.getInt("business_clothes_shop", 0);
			business_wall = sharedPreferences.getInt("business_wall", 0);
			business_supermarket = sharedPreferences.getInt("business_supermarket", 0);
			business_danceclub = sharedPreferences.getInt("business_danceclub", 0);
			business_pub = sharedPreferences.getInt("business_pub", 0);
			business_bowling = sharedPreferences.getInt("business_bowling", 0);
			business_coffehouse = sharedPreferences.getInt("business_coffehouse", 0);
			business_restaurant = sharedPreferences.getInt("business_restaurant", 0);
			business_fast_food = sharedPreferences.getInt("business_fast_food", 0);
			business_movie_theatre = sharedPreferences.getInt("business_movie_theatre", 0);
			business_living_building = sharedPreferences.getInt("business_living_building", 0);
			business_office_building = sharedPreferences.getInt("business_office_building", 0);
			business_tank = sharedPreferences.getInt("business_tank", 0);
			business_fighter_jet = sharedPreferences.getInt("business_fighter_jet", 0);
			business_espinoage_satellite = sharedPreferences.getInt("business_espinoage_satellite",0);
			business_communication_satellite =sharedPreferences.getInt("business_communication_satellite",0);
			business_robot_war = sharedPreferences.getInt("business_robot_war", 0);
			business_industry_robots = sharedPreferences.getInt("business_industry_robots", 0);
			business_smart_bombs = sharedPreferences.getInt("business_smart_bombs",0);
			business_balistic_missiles = sharedPreferences.getInt("business_balistic_missiles", 0);
			business_KTZ9000 = sharedPreferences.getInt("business_KTZ9000", 0);
			business_ZTZ9600 = sharedPreferences.getInt("business_ZTZ9600",0);
			// Default business prices, used until a price is stored under each key.
			business_clothes_shop_price = sharedPreferences.getInt("business_clothes_shop_price",	80);
			business_wall_price =sharedPreferences.getInt("business_wall_price", 	500);
			business_supermarket_price = sharedPreferences.getInt("business_supermarket_price", 130);
			business_danceclub_price = sharedPreferences.getInt("business_danceclub_price", 	100);
			business_pub_price = sharedPreferences.getInt("business_pub_price", 70);
			business_bowling_price = sharedPreferences.getInt("business_bowling_price", 	200);
			business_coffehouse_price = sharedPreferences.getInt("business_coffehouse_price", 	50);
			business_restaurant_price = sharedPreferences.getInt("business_restaurant_price", 	120);
			business_fast_food_price = sharedPreferences.getInt("business_fast_food_price", 	70);
			business_movie_theatre_price = sharedPreferences.getInt("business_movie_theatre_price", 	200);
			business_living_building_price = sharedPreferences.getInt("business_living_building_price",	400);
			business_office_building_price = sharedPreferences.getInt("business_office_building_price", 	420);
			business_tank_price = sharedPreferences.getInt("business_tank_price", 	500);
			business_fighter_jet_price = sharedPreferences.getInt("business_fighter_jet_price", 	650);
			business_espinoage_satellite_price = sharedPreferences.getInt("business_espinoage_satellite_price", 	750);
			business_communication_satellite_price = sharedPreferences.getInt("business_communication_satellite_price", 800);
			business_robot_war_price = sharedPreferences.getInt("business_robot_war_price",		250);
			business_industry_robots_price = sharedPreferences.getInt("business_industry_robots_price", 	200);
			business_smart_bombs_price = sharedPreferences.getInt("business_smart_bombs_price", 600);
			business_balistic_missiles_price = sharedPreferences.getInt("business_balistic_missiles_price", 1000);
			business_KTZ9000_price = sharedPreferences.getInt("business_KTZ9000_price", 	750);
			business_ZTZ9600_price = sharedPreferences.getInt("business_ZTZ9600_price",	900);
			// Default per-unit incomes for businesses, paired by name with the counts and prices
			// above.
			business_clothes_shop_income = sharedPreferences.getInt("business_clothes_shop_income",	6);
			business_wall_income =sharedPreferences.getInt("business_wall_income", 	30);
			business_supermarket_income = sharedPreferences.getInt("business_supermarket_income", 11);
			business_danceclub_income = sharedPreferences.getInt("business_danceclub_income", 	8);
			business_pub_income =	sharedPreferences.getInt("business_pub_income", 5);
			business_bowling_income = sharedPreferences.getInt("business_bowling_income", 	13);
			business_coffehouse_income = sharedPreferences.getInt("business_coffehouse_income", 	4);
			business_restaurant_income = sharedPreferences.getInt("business_restaurant_income", 	10);
			business_fast_food_income = sharedPreferences.getInt("business_fast_food_income", 	5);
			business_movie_theatre_income = sharedPreferences.getInt("business_movie_theatre_income", 	15);
			business_living_building_income = sharedPreferences.getInt("business_living_building_income",	30);
			business_office_building_income = sharedPreferences.getInt("business_office_building_income", 	33);
			business_tank_income = sharedPreferences.getInt("business_tank_income", 	37);
			business_fighter_jet_income = sharedPreferences.getInt("business_fighter_jet_income", 	38);
			business_espinoage_satellite_income = sharedPreferences.getInt("business_espinoage_satellite_income", 	40);
			business_communication_satellite_income = sharedPreferences.getInt("business_communication_satellite_income", 	42);
			business_robot_war_income = sharedPreferences.getInt("business_robot_war_income",		10);
			business_industry_robots_income = sharedPreferences.getInt("business_industry_robots_income", 	12);
			business_smart_bombs_income =	sharedPreferences.getInt("business_smart_bombs_income", 25);
			business_balistic_missiles_income = sharedPreferences.getInt("business_balistic_missiles_income", 30);
			business_KTZ9000_income = sharedPreferences.getInt("business_KTZ9000_income", 	30);
			business_ZTZ9600_income = sharedPreferences.getInt("business_ZTZ9600_income",	35);
			// Same rule as for transportation taxes: the default is a base times
			// getLevelTaxMult(), and it only matters when no value is stored.
			business_clothes_shop_tax = sharedPreferences.getInt("business_clothes_shop_tax",	1*getLevelTaxMult());
			business_wall_tax =sharedPreferences.getInt("business_wall_tax", 10*getLevelTaxMult());
			business_supermarket_tax = sharedPreferences.getInt("business_supermarket_tax", 2 * getLevelTaxMult());
			business_danceclub_tax = sharedPreferences.getInt("business_danceclub_tax", 	2 * getLevelTaxMult());
			business_pub_tax =	sharedPreferences.getInt("business_pub_tax", 1 * getLevelTaxMult());
			business_bowling_tax = sharedPreferences.getInt("business_bowling_tax", 2 * getLevelTaxMult());
			business_coffehouse_tax = sharedPreferences.getInt("business_coffehouse_tax", 1 * getLevelTaxMult());
			business_restaurant_tax = sharedPreferences.getInt("business_restaurant_tax", 	3 * getLevelTaxMult());
			business_fast_food_tax = sharedPreferences.getInt("business_fast_food_tax",1*getLevelTaxMult());
			business_movie_theatre_tax = sharedPreferences.getInt("business_movie_theatre_tax", 3 * getLevelTaxMult());
			business_living_building_tax = sharedPreferences.getInt("business_living_building_tax", 10 * getLevelTaxMult());
			business_office_building_tax = sharedPreferences.getInt("business_office_building_tax", 11 * getLevelTaxMult());
			business_tank_tax = sharedPreferences.getInt("business_tank_tax", 	13 * getLevelTaxMult());
			business_fighter_jet_tax = sharedPreferences.getInt("business_fighter_jet_tax", 15 * getLevelTaxMult());
			business_espinoage_satellite_tax = sharedPreferences.getInt("business_espinoage_satellite_tax", 14 * getLevelTaxMult());
			business_communication_satellite_tax = sharedPreferences.getInt("business_communication_satellite_tax", 15 * getLevelTaxMult());
			// The last six businesses have a base tax of 0, so their default tax is 0 whatever the
			// multiplier returns.
			business_robot_war_tax = sharedPreferences.getInt("business_robot_war_tax",		0*getLevelTaxMult());
			business_industry_robots_tax = sharedPreferences.getInt("business_industry_robots_tax", 0 * getLevelTaxMult());
			business_smart_bombs_tax =	sharedPreferences.getInt("business_smart_bombs_tax", 0 * getLevelTaxMult());
			business_balistic_missiles_tax = sharedPreferences.getInt("business_balistic_missiles_tax",0 * getLevelTaxMult());
			business_KTZ9000_tax = sharedPreferences.getInt("business_KTZ9000_tax", 0*getLevelTaxMult());
			business_ZTZ9600_tax = sharedPreferences.getInt("business_ZTZ9600_tax",0*getLevelTaxMult());
			// Both flags must be true for the stock market fields below to load.
			is_eligible_to_stocks_market = sharedPreferences.getBoolean("is_eligible_to_stocks_market",false);
			can_enter_stock_market = sharedPreferences.getBoolean("can_enter_stock_market",false);
			investments_mining_company = sharedPreferences.getBoolean("investments_mining_company",false);
			investments_travlling_company = sharedPreferences.getBoolean("investments_travlling_company",false);
			investments_soccer_team = sharedPreferences.getBoolean("investments_soccer_team",false);
			investments_experiments_company = sharedPreferences.getBoolean("investments_experiments_company",false);
			investments_robots_center = sharedPreferences.getBoolean("investments_robots_center",false);
			investments_nuclear_facility = sharedPreferences.getBoolean("investments_nuclear_facility", false);
			investments_medical_center = sharedPreferences.getBoolean("investments_medical_center",false);
			investments_space_center = sharedPreferences.getBoolean("investments_space_center",false);
			// Mining and travelling levels default to 1. The other investment levels default to 0.
			investments_mining_company_level = sharedPreferences.getInt("investments_mining_company_level",1);
			investments_travlling_company_leve = sharedPreferences.getInt("investments_travlling_company_leve",1);
			investments_soccer_team_leve = sharedPreferences.getInt("investments_soccer_team_leve",0);
			investments_experiments_company_leve = sharedPreferences.getInt("investments_experiments_company_leve",0);
			investments_robots_center_leve = sharedPreferences.getInt("investments_robots_center_leve",0);
			investments_nuclear_facility_leve = sharedPreferences.getInt("investments_nuclear_facility_leve",0);
			investments_medical_center_leve = sharedPreferences.getInt("investments_medical_center_leve",0);
			investments_space_center_leve = sharedPreferences.getInt("investments_space_center_leve",0);
			// Defaults to 1 when no level has been stored.
			prestige_special_team_level = sharedPreferences.getInt("prestige_special_team_level", 1);
			// Security counts for guards, cameras and attack dogs, all defaulting to 0.
			SECURITY_TRANSPORTAION_GUARD=sharedPreferences.getInt("SECURITY_TRANSPORTAION_GUARD",0);
			SECURITY_BUSINESS_GUARD=sharedPreferences.getInt("SECURITY_BUSINESS_GUARD",0);
			SECURITY_RESOURCES_GUARD=sharedPreferences.getInt("SECURITY_RESOURCES_GUARD", 0);
			SECURITY_TRANSPORTAION_CAMERA = sharedPreferences.getInt("SECURITY_TRANSPORTAION_CAMERA",0);
			SECURITY_BUSINESS_CAMERA=sharedPreferences.getInt("SECURITY_BUSINESS_CAMERA",0);
			SECURITY_RESOURCES_CAMERA=sharedPreferences.getInt("SECURITY_RESOURCES_CAMERA",0);
			SECURITY_ATTACK_DOGS=sharedPreferences.getInt("SECURITY_ATTACK_DOGS",0);
			// Purchase flags for special items, all false until stored as true.
			is_bought_attack_dogs = sharedPreferences.getBoolean("is_bought_attack_dogs",false);
			is_bought_concept_hotel = sharedPreferences.getBoolean("is_bought_concept_hotel",false);
			is_bought_special_thives = sharedPreferences.getBoolean("is_bought_special_thives",false);
			is_bought_directories_airplane =  sharedPreferences.getBoolean("is_bought_directories_airplane",false);
			is_bought_ferris_ship =  sharedPreferences.getBoolean("is_bought_ferris_ship",false);
			is_bought_concept_hotel = sharedPreferences.getBoolean("is_bought_concept_hotel",false);
			is_bought_submarine = sharedPreferences.getBoolean("is_bought_submarine",false);
			is_bought_directories_airplane = sharedPreferences.getBoolean("is_bought_directories_airplane",false);
			is_bought_space_travelling_shuttle = sharedPreferences.getBoolean("is_bought_space_travelling_shuttle",false);
			is_bought_melee_robot = sharedPreferences.getBoolean("is_bought_melee_robot", false);
			is_bought_nuclear_bomb = sharedPreferences.getBoolean("is_bought_nuclear_bomb",false);
			is_bought_super_tank = sharedPreferences.getBoolean("is_bought_super_tank",false);
			is_bought_navy_seal = sharedPreferences.getBoolean("is_bought_navy_seal",false );
			is_bought_concept_tank = sharedPreferences.getBoolean("is_bought_concept_tank",false);
			is_bought_mlrs = sharedPreferences.getBoolean("is_bought_mlrs",false);
			is_bought_avenger = sharedPreferences.getBoolean("is_bought_avenger",false);
			is_bought_stealth_airplane = sharedPreferences.getBoolean("is_bought_stealth_airplane",false);
			// Team and command levels default to 0, meaning none have been bought.
			expet_accountents_level = sharedPreferences.getInt("expet_accountents_level", 0);
			hackers_level = sharedPreferences.getInt("hackers_level",0);
			spies_level = sharedPreferences.getInt("spies_level",0);
			settelite_linkage_level = sharedPreferences.getInt("settelite_linkage_level", 0);
			special_thives_level = sharedPreferences.getInt("special_thives_level", 0);
			elith_soldiers_level=sharedPreferences.getInt("elith_soldiers_level",0);
			ground_com_level = sharedPreferences.getInt("ground_com_level",0);
			army_command_center_level = sharedPreferences.getInt("army_command_center_level",0);
			air_com_level = sharedPreferences.getInt("air_com_level",0);
			sea_com_level = sharedPreferences.getInt("sea_com_level", 0);
			// Both run after every count, price, income and tax field above has been loaded in
			// this constructor.
			fillLoans();
			fillStartUps();
			// When either flag is false, none of the stock fields are read. They keep whatever
			// values they already held, or Java's defaults of 0 on the first load.
			if(is_eligible_to_stocks_market && can_enter_stock_market)
			{
				is_issue_stocks_explenation_shown = sharedPreferences.getBoolean("is_issue_stocks_explenation_shown",false);
				stock_market_issue_level = sharedPreferences.getInt("stock_market_issue_level",1);
				stock_price = sharedPreferences.getLong("stock_price",0);
				shares_amount = sharedPreferences.getLong("shares_amount",0);
				shares_amount_outstanding = sharedPreferences.getLong("shares_amount_outstanding",0);
				daily_change_in_percent = sharedPreferences.getLong("daily_change_in_percent", 0);
				three_days_before_share_price = sharedPreferences.getLong("three_days_before_share_price", 0);
				two_days_before_share_price = sharedPreferences.getLong("two_days_before_share_price", 0);
				one_days_before_share_price = sharedPreferences.getLong("one_days_before_share_price", 0);
				today_share_price = sharedPreferences.getLong("today_share_price", 0);
				LAST_TIME_STOCKS_UPDATED = sharedPreferences.getLong("LAST_TIME_STOCKS_UPDATED",0);

				// Uses the same mode-2 difference as the resources check, but with a threshold of
				// 4 rather than 2.
				if(getTimesDiffrence(System.currentTimeMillis(),LAST_TIME_STOCKS_UPDATED,2) >= 4)
				{
					// The newly computed price is stored through setNewStockPriceSP.
					setNewStockPriceSP(calculateSharePrice());
					// announce the finished daily stocks trade
					news_from_server.add(new NewsItem(103,"Economy news","Daily stocks trade","Stock Market","","Daily stocks trade is finished check out" +
							" our share price at the stocks tab!", Utills.getTimeDate(System.currentTimeMillis(),"date time")));

					// This adds to marqueeText. If the entrance count is 3 or less, the welcome
					// text below replaces the whole string with =, so this announcement is lost on
					// those launches.
					AppResources.marqueeText+="\tDaily stocks trade finished check out how your stock performed at the \"Stocks\" tab";
				}
			}
			// Startup investment totals and the payer flag default to 0 and false.
			startups_invested = sharedPreferences.getLong("startups_invested",0);
			startups_earned = sharedPreferences.getLong("startups_earned",0);
			startups_pres_earned = sharedPreferences.getLong("startups_pres_earned", 0);
			payer = sharedPreferences.getBoolean("payer",false);
			// Stores the incremented count, while the static field keeps the loaded value. On a
			// first install, for example, 0 is loaded, 1 is stored, and the checks below still see
			// 0.
			setValueToShredPrefrences("app_entrance_counter",AppResources.app_entrance_counter+1);


			// Counts of 0 to 3 get the full welcome text, assigned rather than appended. So this
			// branch must stay after every earlier addition it is meant to replace.
			if(AppResources.app_entrance_counter <= 3)
			{
				AppResources.marqueeText="\tWelcome to World Of Tycoons - money rush! Start making money by buying some Transportation or business " +
						"(swipe left to \"Actions\" tab and click \"Business\" or \"Transportation\" and buy some assets like taxis or buses";

				AppResources.marqueeText+="\t";
				AppResources.marqueeText+="If you cant efford buying more assets click on the pass time button on \"My Company\" screen. "+
						"that will cause business cycle to pass and generate you daily profits";
				AppResources.marqueeText+="\t";
				AppResources.marqueeText+="You can check your financial report at the \"Finance\" tab and see how much money you " +
						"will generate each action you make";
			}
			// Each range appends one tip. A count of 4 or 5 adds the world map tip. A count of 8
			// meets both of the later conditions, so both tips are appended.
			if(AppResources.app_entrance_counter > 3 && AppResources.app_entrance_counter <= 5 )
				AppResources.marqueeText+="\tClick on your company icon to switch to the world map";
			if(AppResources.app_entrance_counter > 5 && AppResources.app_entrance_counter <= 8 )
				AppResources.marqueeText+="\tYou can buy upgrades and research for new technologies at the Research screen, for example upgrade your accountants level to perform larger deals";
			if(AppResources.app_entrance_counter > 7 && AppResources.app_entrance_counter <= 10)
				AppResources.marqueeText+="\tYou can use your gold coins to buy diffrent kinds of upgrades at the Extra tab like actions regeneration money boost and more";

			// These singletons are started only after all fields above are loaded, so they run
			// against the state restored from preferences.
			Army.getInstance().init();
			AttackCapabilitiesManager.getInstance().init();
			NewsManager.getInstance().init();
			// Skipped on a first run (the flag defaults to true), so server sync happens only
			// after is_first_time has been stored as false.
			if(!AppResources.is_first_time)
			{
				try
				{

					// These calls run in order inside one try block. If one throws, the rest are
					// skipped. The LAST_UPDATES_FROM_SERVER write happens only after
					// UpdateUserData and getUpdates both return without throwing, and it is not
					// undone if getConcessionsTrends fails afterwards.
					RestHttpClientUsage.UpdateUserData(m_context);
					RestHttpClientUsage.getUpdates();
					setValueToShredPrefrences("LAST_UPDATES_FROM_SERVER",System.currentTimeMillis());
					RestHttpClientUsage.getConcessionsTrends(m_context);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// Uses the application context from MyApplication rather than the context passed to
			// the constructor.
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());
			// level was read from preferences with a default of 1, so a new player starts neither
			// manager.
			if(level >= 3)
				ContractsManager.getInstance().init();
			if(level >= 4)
			{
				// Unlike the other managers here, this one is only fetched with getInstance. No
				// init call is made on it.
				ProductionManager.getInstance();
			}
	}

}
