/*
 * Holds the game's player state in static fields shared across the process, and maps site titles
 * to fixed descriptions, income-type codes and investment-type codes. The three
 * setValueToShredPrefrences overloads write a named value to one cached SharedPreferences handle.
 * When the name matches a known key, they also copy the value into the static field of the same
 * name, so later reads from the fields need no storage access. isHaveInvestmentByType reads the
 * investment flags that the boolean overload keeps in step. getOffnsiveRankImage turns
 * offensive_rank into a drawable id.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.SharedPreferences;
import com.michael.tycoons_world.R;

/**
 *
 * This class contains important values and parameters which need to be accessed from
 * different parts of the application. Values set through setValueToShredPrefrences are
 * saved to shared preferences and kept in runtime fields as well.
 *
 */
public class AppResources
{
	//DATE
	public static long APP_FIRST_ENTRENCE_TIME;
	/**
	 * Set by the long overload under the key "last_app_entrance_time". The setter stores the
	 * passed value unchanged, so its unit is whatever the caller uses.
	 */
	public static long last_app_entrance_time;
	/**
	 * Set the same way under "last_interstatial_display". Nothing in this class reads it.
	 */
	public static long last_interstatial_display;

	//PROMPT
	public static boolean is_alliance_dialog_prompted;
	/**
	 * Each prompt flag in this group has a matching key in the boolean overload, and that key is
	 * the field name written out exactly. A flag changes in memory only when it is saved through
	 * that setter with that exact, case-sensitive name.
	 */
	public static boolean is_world_map_clicked;
	public static boolean is_prestige_site_help_shown;
	public static boolean is_chat_tip_shown;
	public static boolean is_prestige_main_screen_help_shown;
	public static boolean is_refferal_help_shown;
	public static boolean is_investments_help_shown;
	public static boolean is_chat_help_shown;
	public static boolean is_army_help_shown;
	public static boolean is_concession_help_shown;
	public static boolean is_referral_prompted;
	public static boolean is_pass_time_dialog_shown;
	public static boolean is_out_of_actions_dialog_shown;
	public static boolean is_army_intro_show;
	public static boolean is_chat_prompted;
	public static boolean is_free_offers_prom;
	public static boolean is_rate_me_prompted;
	public static boolean is_play_sound;
	public static boolean is_one_signal_id_set;
	public static boolean is_registered;
	public static boolean is_daily_bounus_given_first_time;
	public static boolean is_video_tutorials_prompted;
	public static boolean is_company_name_chosen;
	public static boolean is_company_chosen;
	public static boolean is_first_time;
	/**
	 * The key is spelled "is_logeed_in" exactly. A caller who passes any other spelling stores a
	 * separate preference and leaves this field unchanged.
	 */
	public static boolean is_logeed_in;
	public static boolean show_adds;

	// COMPANY PARAMETER
	public static double company_longtitude;
	/**
	 * Written by both the double and long overloads under "company_latitude" and
	 * "company_longtitude". The double overload stores the raw bit pattern, while the long
	 * overload stores the plain number.
	 */
	public static double company_latitude;
	/**
	 * Read by getOffnsiveRankImage, which gives distinct images only for 1 to 17. No setter in
	 * this class writes it, so it keeps its default of 0 until other code assigns it.
	 */
	public static int offensive_rank;

	//APP VALUES
	static long LAST_RESOURCES_UPDATE;
	/**
	 * Package-private, unlike most fields here, so only classes in this package read it directly.
	 * The long overload sets it and LAST_RESOURCES_UPDATE under their own names.
	 */
	static long LAST_UPDATES_FROM_SERVER;

	//CONCESSIONS
	public static boolean is_have_ground_lines_concession;
	/**
	 * The concession flags, like this one, are set only through the boolean overload. Each uses a
	 * key equal to its field name, and nothing in this class reads them.
	 */
	public static boolean is_have_commerce_concession;
	public static boolean is_have_lesure_concession;
	public static boolean is_have_air_transportaion_concession;
	public static boolean is_have_sea_concession;
	public static boolean is_have_real_estate_concession;
	public static boolean is_have_war_concession;
	public static boolean is_have_space_concession;
	public static boolean is_have_robotics_concession;
	public static boolean is_have_nuclear_concession;
	public static boolean is_have_advances_war_concession;

	//RESOURCES
	public static boolean can_enter_stock_market;
	public static boolean is_eligible_to_stocks_market;
	public static boolean payer;
	/**
	 * Saved as a long in preferences but held here as an int. The long overload narrows it with a
	 * cast, so values beyond the int range do not survive in the field.
	 */
	public static int actions;
	public static long prestige_points;
	public static long stock_price;
	public static long shares_amount;
	public static long shares_amount_outstanding;
	/**
	 * Held as a long, so the daily change has no fractional part.
	 */
	public static long daily_change_in_percent;
	/**
	 * Each of the four price slots is written only under its own key. Nothing in this class moves
	 * today's price into the earlier slots, so callers must save each slot themselves.
	 */
	public static long one_days_before_share_price;
	public static long two_days_before_share_price;
	public static long three_days_before_share_price;
	public static long today_share_price;
	public static long sum_shares_buy;
	public static long sum_shares_sold;
	public static long LAST_TIME_STOCKS_UPDATED;

	//INVESTMENTS
	public static boolean investments_mining_company;
	/**
	 * Investment flags are read back by isHaveInvestmentByType through the numeric ids 0 to 5, 7
	 * and 8. That method holds the mapping from id to flag.
	 */
	public static boolean investments_travlling_company;
	public static boolean investments_soccer_team;
	public static boolean investments_experiments_company ;
	public static boolean investments_robots_center ;
	public static boolean investments_nuclear_facility;
	public static boolean investments_medical_center ;
	public static boolean investments_space_center;
	/**
	 * isHaveInvestmentByType never reads this flag, even though it sits with the investment group.
	 * It is only written through the boolean overload.
	 */
	public static boolean is_issue_stocks_explenation_shown;


	//ARMY
	public static boolean is_bought_attack_dogs;
	/**
	 * The army purchase flags are set only through the boolean overload, each under a key equal to
	 * its field name, and nothing in this class reads them.
	 */
	public static boolean is_bought_concept_hotel;
	public static boolean is_bought_directories_airplane;
	public static boolean is_bought_elite_soldiers;
	public static boolean is_bought_ferris_ship;
	public static boolean is_bought_melee_robot;
	public static boolean is_bought_nuclear_bomb;
	public static boolean is_bought_space_travelling_shuttle;
	public static boolean is_bought_special_thives;
	public static boolean is_bought_submarine;
	public static boolean is_bought_super_tank ;
	public static boolean is_bought_navy_seal;
	public static boolean is_bought_concept_tank ;
	public static boolean is_bought_mlrs ;
	public static boolean is_bought_avenger ;
	public static boolean is_bought_stealth_airplane;

	//PREFERENCES
	static SharedPreferences sharedPreferences;

	//Method that get site description by site title
	public static String getSiteDescription(String xsiteTitle)
	{
		// Starts empty, so an unknown title returns "" rather than null. Each test is a separate
		// if with no else, so every comparison runs and the last match wins. Matching is exact and
		// case-sensitive: "las vegas" returns "", while "Dead Sea" returns "Search for salt". A
		// null title throws NullPointerException at the first equals call, because equals is
		// called on the argument.
		String description = "";
		if(xsiteTitle.equals("Las Vegas"))
		{
			description = "Bet in Las Vegas";
		}
		if(xsiteTitle.equals("London Eye"))
		{
			description = "Arrange tourists rides";
		}
		if(xsiteTitle.equals("Area 51"))
		{
			description = "Perform top secret army experiments";
		}
		if(xsiteTitle.equals("Dead Sea"))
		{
			description = "Search for salt";
		}
		if(xsiteTitle.equals("Orinoco Belt"))
		{
			description = "Search for Oil";
		}
		if(xsiteTitle.equals("Taj Mahal"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Eden Gardens"))
		{
			description = "Bet on Cricket matches";
		}
		if(xsiteTitle.equals("NBA"))
		{
			description = "Bet on NBA matches";
		}
		if(xsiteTitle.equals("Escondida Mine"))
		{
			description = "Search for Iron, Aluminum and copper";
		}
		if(xsiteTitle.equals("Eiffel tower"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Pyramids"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Chinese great wall"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Machu picchu"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Burj al arab"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Grasberg mine"))
		{
			description = "Search for silver and gold";
		}
		if(xsiteTitle.equals("Eiffel tower"))
		{
			description = "Arrange tourists guides";
		}
		if(xsiteTitle.equals("Camp Nou"))
		{
			description = "Play soccer matches";
		}
		if(xsiteTitle.equals("Maracana"))
		{
			description = "Play soccer matches";
		}
		if(xsiteTitle.equals("Orapa"))
		{
			description = "Search for diamonds and gems";
		}
		if(xsiteTitle.equals("Kapustin yar"))
		{
			description = "Perform top secret army experiments";
		}
		if(xsiteTitle.equals("Robotics center"))
		{
			description = "Perform advance robotics experiments";
		}
		if(xsiteTitle.equals("Kennedy space center"))
		{
			description = "Space and new planets research";
		}
		if(xsiteTitle.equals("Shouldice hospital"))
		{
			description = "Research new cures and medicine";
		}
		if(xsiteTitle.equals("se macau casino"))
		{
			description = "Bet in one of the world most famous casinos";
		}
		if(xsiteTitle.equals("churchill downs horse racing"))
		{
			description = "Bet on horse racing";
		}
		if(xsiteTitle.equals("montreal grand prix"))
		{
			description = "Bet on formula one racing montreal";
		}
		return description;
		
	}

	//Method that get site income type by site title
	public static int getSiteIncomeType(String siteTitle)
	{
		// Returns at the first exact, case-sensitive match. Any title not listed, including "",
		// falls through to 1, the same code given to mining sites such as "Orinoco Belt". The
		// codes used here run from 0 to 6. A null title throws NullPointerException on the first
		// equals.
		if(siteTitle.equals("Las Vegas"))
		{
			return 0;
		}
		if (siteTitle.equals("London Eye"))
		{
			return 3;
		}
		else if (siteTitle.equals("Area 51"))
		{
			return 5;
		}
		else if (siteTitle.equals("Dead Sea"))
		{
			return 1;
		}
		else if(siteTitle.equals("Orinoco Belt"))
		{
			return 1;
		}
		else if(siteTitle.equals("Taj Mahal"))
		{
			return 3;
		}
		else if(siteTitle.equals("Eden Gardens"))
		{
			return 0;
		}
		else if(siteTitle.equals("NBA"))
		{
			return 0;
		}
		else if(siteTitle.equals("Escondida Mine"))
		{
			return 1;
		}
		else if(siteTitle.equals("Eiffel tower"))
		{
			return 3;
		}
		else if(siteTitle.equals("Pyramids"))
		{
			return 3;
		}
		else if(siteTitle.equals("Chinese great wall"))
		{
			return 3;
		}
		else if(siteTitle.equals("Machu picchu"))
		{
			return 3;
		}
		else if(siteTitle.equals("Burj al arab"))
		{
			return 3;
		}
		else if(siteTitle.equals("Grasberg mine"))
		{
			return 1;
		}
		else if(siteTitle.equals("Eiffel tower"))
		{
			return 3;
		}
		else if(siteTitle.equals("Camp Nou"))
		{
			return 4;
		}
		else if(siteTitle.equals("Maracana"))
		{
			return 4;
		}
		else if(siteTitle.equals("Orapa"))
		{
			return 1;
		}
		else if(siteTitle.equals("Kapustin yar"))
		{
			return 5;
		}
		else if(siteTitle.equals("Robotics center"))
		{
			return 2;
		}
		else if(siteTitle.equals("Kennedy space center"))
		{
			return 6;
		}
		else if(siteTitle.equals("Shouldice hospital"))
		{
			return 6;
		}
		else if(siteTitle.equals("se macau casino"))
		{
			return 0;
		}
		else if(siteTitle.equals("churchill downs horse racing"))
		{
			return 0;
		}
		else if(siteTitle.equals("montreal grand prix"))
		{
			return 0;
		}
		else return 1;
	}

	//Method that get Investment type by site title
	public static int getInvestmentNameBySiteName(String siteTitle)
	{
		// Uses the same lookup style as getSiteIncomeType but a separate code set, 0 to 10, and a
		// longer list that also covers bank and shop titles. Unknown titles again default to 1.
		// Only 0 to 5, 7 and 8 have a flag in isHaveInvestmentByType. "Kapustin yar" gives 3,
		// which reads investments_experiments_company. "Las Vegas" gives 6 and every bank title
		// gives 9, and both make isHaveInvestmentByType return false.
		if(siteTitle.equals("Las Vegas"))
		{
			return 6;
		}
		if (siteTitle.equals("London Eye"))
		{
			return 0;
		}
		else if (siteTitle.equals("Area 51"))
		{
			return 5;
		}
		else if (siteTitle.equals("Dead Sea"))
		{
			return 1;
		}
		else if(siteTitle.equals("Orinoco Belt"))
		{
			return 1;
		}
		else if(siteTitle.equals("Taj Mahal"))
		{
			return 0;
		}
		else if(siteTitle.equals("Eden Gardens"))
		{
			return 6;
		}
		else if(siteTitle.equals("NBA"))
		{
			return 6;
		}
		else if(siteTitle.equals("Escondida Mine"))
		{
			return 1;
		}
		else if(siteTitle.equals("Eiffel tower"))
		{
			return 0;
		}
		else if(siteTitle.equals("Pyramids"))
		{
			return 0;
		}
		else if(siteTitle.equals("Chinese great wall"))
		{
			return 0;
		}
		else if(siteTitle.equals("Machu picchu"))
		{
			return 0;
		}
		else if(siteTitle.equals("Burj al arab"))
		{
			return 0;
		}
		else if(siteTitle.equals("Grasberg mine"))
		{
			return 1;
		}
		else if(siteTitle.equals("Eiffel tower"))
		{
			return 0;
		}
		else if(siteTitle.equals("Camp Nou"))
		{
			return 2;
		}
		else if(siteTitle.equals("Maracana"))
		{
			return 2;
		}
		else if(siteTitle.equals("Orapa"))
		{
			return 1;
		}
		else if(siteTitle.equals("Kapustin yar"))
		{
			return 3;
		}
		else if(siteTitle.equals("Robotics center"))
		{
			return 4;
		}
		else if(siteTitle.equals("Kennedy space center"))
		{
			return 8;
		}
		else if(siteTitle.equals("Shouldice hospital"))
		{
			return 7;
		}
		else if(siteTitle.equals("Industrial and Commercial Bank of China"))
		{
			return 9;
		}
		else if(siteTitle.equals("JPMorgan Chase"))
		{
			return 9;
		}
		else if(siteTitle.equals("HSBC bank"))
		{
			return 9;
		}
		else if(siteTitle.equals("BNP Paribas bank"))
		{
			return 9;
		}
		else if(siteTitle.equals("Mitsubishi UFJ Financial Group"))
		{
			return 9;
		}
		else if(siteTitle.equals("se macau casino"))
		{
			return 6;
		}
		else if(siteTitle.equals("churchill downs horse racing"))
		{
			return 6;
		}
		else if(siteTitle.equals("montreal grand prix"))
		{
			return 6;
		}
		else if(siteTitle.equals("Shanghai dock")||siteTitle.equals("AutoNation Cars Dealership")||siteTitle.equals("Chadstone shopping mall")||siteTitle.equals("Jewelery boutique shop")||siteTitle.equals("Luitpoldblock mall")||siteTitle.equals("Mall Of America"))
		{
			// The six shop and mall titles share code 10 through one combined condition.
			// isHaveInvestmentByType has no flag for 10.
			return 10;
		}
		else return 1;
	}

	//Method that check if user have specific investment 
	public static boolean isHaveInvestmentByType(int ID_INVESTMENT_NAME)
	{

		// Returns the flag that matches the id. Ids 6, 9, 10 and any other value have no flag and
		// return false, so a site that getInvestmentNameBySiteName maps to 9 always counts as not
		// owned. For example, "Robotics center" gives 4, which returns investments_robots_center.
		// The flags are only as current as the last save through the boolean overload.
		if(ID_INVESTMENT_NAME == 3)
		{
			return investments_experiments_company;
		}
		else if(ID_INVESTMENT_NAME == 1)
		{
			return investments_mining_company;
		}
		else if(ID_INVESTMENT_NAME == 5)
		{
			return investments_nuclear_facility;
		}
		else if(ID_INVESTMENT_NAME == 4)
		{
			return investments_robots_center;
		}
		else if(ID_INVESTMENT_NAME == 2)
		{
			return investments_soccer_team;
		}
		else if(ID_INVESTMENT_NAME == 0)
		{
			return investments_travlling_company;
		}
		else if(ID_INVESTMENT_NAME == 7)
		{
			return investments_medical_center;
		}
		else if(ID_INVESTMENT_NAME == 8)
		{
			return investments_space_center;
		}
		else
		return false;
		
	}

	//get offnsive rank image by offensive rank in integer
	public static int getOffnsiveRankImage(boolean is_get_next_rank )
	{
		// Copies the static rank into a local with the same name. Incrementing it for the
		// next-rank preview therefore never changes AppResources.offensive_rank.
		int offensive_rank = AppResources.offensive_rank;
        if(is_get_next_rank){
            offensive_rank++;
        }

        // Ranks 1 to 17 each have their own drawable. Any other value, including 0, negatives and
        // 18, falls back to r1. At rank 5 with is_get_next_rank true, the local becomes 6 and r6
        // is returned. At rank 17 the same request gives 18, which hits default and returns r1,
        // the same image as rank 1.
        switch ( offensive_rank ) {
            case 1: return R.drawable.r1;
            case 2: return R.drawable.r2;
            case 3: return R.drawable.r3;
            case 4: return R.drawable.r4;
            case 5: return R.drawable.r5;
            case 6: return R.drawable.r6;
            case 7: return R.drawable.r7;
            case 8: return R.drawable.r8;
            case 9: return R.drawable.r9;
            case 10: return R.drawable.r10;
            case 11: return R.drawable.r11;
            case 12: return R.drawable.r12;
            case 13: return R.drawable.r13;
            case 14: return R.drawable.r14;
            case 15: return R.drawable.r15;
            case 16: return R.drawable.r16;
            case 17: return R.drawable.r17;
            default:return R.drawable.r1;

        }
	}

	//Method that save value and set it to runtime
	public static void setValueToShredPrefrences(String shared_prefrences_name , boolean value )
	{
		// The preferences handle is fetched from getSPFileType on the first save through any of
		// the three overloads, then reused by all of them.
		if(sharedPreferences == null)
			sharedPreferences = AppResources.getSPFileType();
		SharedPreferences.Editor editData;
		editData = sharedPreferences.edit();
		editData.putBoolean(shared_prefrences_name, value);
		// apply() updates the in-memory preferences at once but writes to disk in the background
		// and returns without waiting. The other two overloads call commit(), which blocks until
		// the write finishes.
		editData.apply();

		// The value is saved under any name, but only names in this chain update a field. An
		// unlisted name is stored and otherwise ignored. Because the comparisons form one else-if
		// chain, at most one field changes per call.
		if(shared_prefrences_name.equals("is_logeed_in"))
			is_logeed_in = value ;

		else if(shared_prefrences_name.equals("is_company_chosen"))
			AppResources.is_company_chosen = value;

		else if(shared_prefrences_name.equals("is_company_name_chosen"))
			AppResources.is_company_name_chosen = value;

		else if(shared_prefrences_name.equals("is_video_tutorials_prompted"))
			AppResources.is_video_tutorials_prompted = value;

		else if(shared_prefrences_name.equals("is_daily_bounus_given_first_time"))
			AppResources.is_daily_bounus_given_first_time = value;

		else if(shared_prefrences_name.equals("is_first_time"))
			AppResources.is_first_time = value;

		else if(shared_prefrences_name.equals("is_registered"))
			AppResources.is_registered = value;

		else if(shared_prefrences_name.equals("is_one_signal_id_set"))
			AppResources.is_one_signal_id_set = value;

		else if(shared_prefrences_name.equals("show_adds"))
			AppResources.show_adds = value;

		else if(shared_prefrences_name.equals("is_play_sound"))
			AppResources.is_play_sound = value;

		else if(shared_prefrences_name.equals("is_rate_me_prompted"))
			AppResources.is_rate_me_prompted = value;

		else if(shared_prefrences_name.equals("is_chat_prompted"))
			AppResources.is_chat_prompted = value;

		else if(shared_prefrences_name.equals("is_free_offers_prom"))
			AppResources.is_free_offers_prom = value;

		else if(shared_prefrences_name.equals("is_alliance_dialog_prompted"))
			AppResources.is_alliance_dialog_prompted = value;

		else if(shared_prefrences_name.equals("is_world_map_clicked"))
			AppResources.is_world_map_clicked = value;

		else if(shared_prefrences_name.equals("is_prestige_site_help_shown"))
			AppResources.is_prestige_site_help_shown = value;

		else if(shared_prefrences_name.equals("is_prestige_main_screen_help_shown"))
			AppResources.is_prestige_main_screen_help_shown = value;

		else if(shared_prefrences_name.equals("is_referral_prompted"))
			AppResources.is_referral_prompted = value;

		else if(shared_prefrences_name.equals("is_pass_time_dialog_shown"))
			AppResources.is_pass_time_dialog_shown = value;

		else if(shared_prefrences_name.equals("is_out_of_actions_dialog_shown"))
			AppResources.is_out_of_actions_dialog_shown = value;

		else if(shared_prefrences_name.equals("is_army_intro_show"))
			AppResources.is_army_intro_show = value;

		else if(shared_prefrences_name.equals("is_concession_help_shown"))
			AppResources.is_concession_help_shown = value;

		else if(shared_prefrences_name.equals("is_army_help_shown"))
			AppResources.is_army_help_shown = value;

		else if(shared_prefrences_name.equals("is_chat_help_shown"))
			AppResources.is_chat_help_shown = value;

		else if(shared_prefrences_name.equals("is_chat_tip_shown"))
			AppResources.is_chat_tip_shown = value;

		else if(shared_prefrences_name.equals("is_investments_help_shown"))
			AppResources.is_investments_help_shown = value;

		else if(shared_prefrences_name.equals("is_refferal_help_shown"))
			AppResources.is_refferal_help_shown = value;

		else if(shared_prefrences_name.equals("is_have_ground_lines_concession"))
			AppResources.is_have_ground_lines_concession = value;

		else if(shared_prefrences_name.equals("is_have_commerce_concession"))
			AppResources.is_have_commerce_concession = value;

		else if(shared_prefrences_name.equals("is_have_lesure_concession"))
			AppResources.is_have_lesure_concession = value;

		else if(shared_prefrences_name.equals("is_have_air_transportaion_concession"))
			AppResources.is_have_air_transportaion_concession = value;

		else if(shared_prefrences_name.equals("is_have_sea_concession"))
			AppResources.is_have_sea_concession = value;

		else if(shared_prefrences_name.equals("is_have_real_estate_concession"))
			AppResources.is_have_real_estate_concession = value;

		else if(shared_prefrences_name.equals("is_have_war_concession"))
			AppResources.is_have_war_concession = value;

		else if(shared_prefrences_name.equals("is_have_space_concession"))
			AppResources.is_have_space_concession = value;

		else if(shared_prefrences_name.equals("is_have_robotics_concession"))
			AppResources.is_have_robotics_concession = value;

		else if(shared_prefrences_name.equals("is_have_nuclear_concession"))
			AppResources.is_have_nuclear_concession = value;

		else if(shared_prefrences_name.equals("is_have_advances_war_concession"))
			AppResources.is_have_advances_war_concession = value;

		else if(shared_prefrences_name.equals("investments_mining_company"))
			AppResources.investments_mining_company = value;

		else if(shared_prefrences_name.equals("investments_travlling_company"))
			AppResources.investments_travlling_company = value;

		else if(shared_prefrences_name.equals("investments_soccer_team"))
			AppResources.investments_soccer_team = value;

		else if(shared_prefrences_name.equals("investments_experiments_company"))
			AppResources.investments_experiments_company = value;

		else if(shared_prefrences_name.equals("investments_robots_center"))
			AppResources.investments_robots_center = value;

		else if(shared_prefrences_name.equals("investments_nuclear_facility"))
			AppResources.investments_nuclear_facility = value;

		else if(shared_prefrences_name.equals("investments_medical_center"))
			AppResources.investments_medical_center = value;

		else if(shared_prefrences_name.equals("investments_space_center"))
			AppResources.investments_space_center = value;

		else if(shared_prefrences_name.equals("is_bought_attack_dogs"))
			AppResources.is_bought_attack_dogs = value;

		else if(shared_prefrences_name.equals("is_bought_concept_hotel"))
			AppResources.is_bought_concept_hotel = value;

		else if(shared_prefrences_name.equals("is_bought_directories_airplane"))
			AppResources.is_bought_directories_airplane = value;

		else if(shared_prefrences_name.equals("is_bought_elite_soldiers"))
			AppResources.is_bought_elite_soldiers = value;

		else if(shared_prefrences_name.equals("is_bought_ferris_ship"))
			AppResources.is_bought_ferris_ship = value;

		else if(shared_prefrences_name.equals("is_bought_melee_robot"))
			AppResources.is_bought_melee_robot = value;

		else if(shared_prefrences_name.equals("is_bought_nuclear_bomb"))
			AppResources.is_bought_nuclear_bomb = value;

		else if(shared_prefrences_name.equals("is_bought_space_travelling_shuttle"))
			AppResources.is_bought_space_travelling_shuttle = value;

		else if(shared_prefrences_name.equals("is_bought_special_thives"))
			AppResources.is_bought_special_thives = value;

		else if(shared_prefrences_name.equals("is_bought_submarine"))
			AppResources.is_bought_submarine = value;

		else if(shared_prefrences_name.equals("is_bought_super_tank"))
			AppResources.is_bought_super_tank = value;

		else if(shared_prefrences_name.equals("is_bought_navy_seal"))
			AppResources.is_bought_navy_seal = value;

		else if(shared_prefrences_name.equals("is_bought_concept_tank"))
			AppResources.is_bought_concept_tank = value;

		else if(shared_prefrences_name.equals("is_bought_mlrs"))
			AppResources.is_bought_mlrs = value;

		else if(shared_prefrences_name.equals("is_bought_avenger"))
			AppResources.is_bought_avenger = value;

		else if(shared_prefrences_name.equals("is_bought_stealth_airplane"))
			AppResources.is_bought_stealth_airplane = value;

		else if(shared_prefrences_name.equals("is_eligible_to_stocks_market"))
			AppResources.is_eligible_to_stocks_market = value;

		else if(shared_prefrences_name.equals("can_enter_stock_market"))
			AppResources.can_enter_stock_market = value;

		else if(shared_prefrences_name.equals("is_issue_stocks_explenation_shown"))
			AppResources.is_issue_stocks_explenation_shown = value;

		else if(shared_prefrences_name.equals("payer"))
			AppResources.payer = value;
	}

	//Method that save value and set it to runtime
	public static void setValueToShredPrefrences(String shared_prefrences_name , double value)
	{
		// Uses the same cached handle as the boolean overload, created here if no earlier save has
		// set it.
		if(sharedPreferences == null)
			sharedPreferences = AppResources.getSPFileType();

		SharedPreferences.Editor editData;
		editData = sharedPreferences.edit();
		// SharedPreferences has no double type, so the double's 64 bits are stored as a long. For
		// example, 1.0 is stored as 4607182418800017408. Any reader of this key must call getLong
		// and convert the result with Double.longBitsToDouble, or it gets the raw bit pattern
		// instead of the number.
		editData.putLong(shared_prefrences_name, Double.doubleToRawLongBits(value));

		// Only the two coordinate keys update a field here. Any other name is still stored as
		// bits, and no field changes.
		if(shared_prefrences_name.equals("company_latitude"))
			AppResources.company_latitude = value ;

		else if(shared_prefrences_name.equals("company_longtitude"))
			AppResources.company_longtitude = value;

		// commit() writes synchronously on the calling thread. The field has already been set
		// before this call, so it holds the new value whatever the outcome of the write.
		editData.commit();
	}
	
	//Method that save value and set it to runtime
	public static void setValueToShredPrefrences(String shared_prefrences_name , long value)
	{
		if(sharedPreferences == null)
			sharedPreferences = AppResources.getSPFileType();

		SharedPreferences.Editor editData;
		editData = sharedPreferences.edit();
		// The value is stored exactly as given, with no conversion.
		editData.putLong(shared_prefrences_name, value);

		// For the coordinate keys, the long is widened to double for the field while the stored
		// entry keeps the plain long. "money" is matched only so that it stops the chain. For
		// "actions", the cast to int keeps only the low 32 bits: 4294967301 (2^32 + 5) becomes 5.
		// Names not listed are saved without touching any field.
		if(shared_prefrences_name.equals("company_latitude"))
			AppResources.company_latitude = value ;

		else if(shared_prefrences_name.equals("company_longtitude"))
			AppResources.company_longtitude = value;

		else if(shared_prefrences_name.equals("money"))
		{
			// money is only saved to preferences here, no runtime field is set
		}

		else if(shared_prefrences_name.equals("last_app_entrance_time"))
			AppResources.last_app_entrance_time = value;

		else if(shared_prefrences_name.equals("actions"))
			AppResources.actions = (int) value;

		else if(shared_prefrences_name.equals("LAST_RESOURCES_UPDATE"))
			AppResources.LAST_RESOURCES_UPDATE = value;

		else if(shared_prefrences_name.equals("LAST_UPDATES_FROM_SERVER"))
			AppResources.LAST_UPDATES_FROM_SERVER = value;

		else if(shared_prefrences_name.equals("last_interstatial_display"))
			AppResources.last_interstatial_display = value;

		else if(shared_prefrences_name.equals("APP_FIRST_ENTRENCE_TIME"))
			AppResources.APP_FIRST_ENTRENCE_TIME = value;

		else if(shared_prefrences_name.equals("today_share_price"))
			AppResources.today_share_price = value;

		else if(shared_prefrences_name.equals("three_days_before_share_price"))
			AppResources.three_days_before_share_price = value;

		else if(shared_prefrences_name.equals("two_days_before_share_price"))
			AppResources.two_days_before_share_price = value;

		else if(shared_prefrences_name.equals("one_days_before_share_price"))
			AppResources.one_days_before_share_price = value;

		else if(shared_prefrences_name.equals("shares_amount"))
			AppResources.shares_amount = value;

		else if(shared_prefrences_name.equals("stock_price"))
			AppResources.stock_price = value;

		else if(shared_prefrences_name.equals("shares_amount_outstanding"))
			AppResources.shares_amount_outstanding = value;

		else if(shared_prefrences_name.equals("daily_change_in_percent"))
			AppResources.daily_change_in_percent = value;

		else if(shared_prefrences_name.equals("sum_shares_buy"))
			AppResources.sum_shares_buy = value;

		else if(shared_prefrences_name.equals("sum_shares_sold"))
			AppResources.sum_shares_sold = value;

		else if(shared_prefrences_name.equals("LAST_TIME_STOCKS_UPDATED"))
			AppResources.LAST_TIME_STOCKS_UPDATED = value;

		else if(shared_prefrences_name.equals("prestige_points"))
			AppResources.prestige_points = value;

		// As in the double overload, every field is set before this synchronous commit. A caller
		// on the main thread waits for the disk write to finish before the method returns.
		editData.commit();
	}

}
