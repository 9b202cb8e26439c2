/*
 * Runs the game's manufacturing: product units with their material recipes and stored amounts,
 * selling prices per world site, production research, and long-running mega projects that end in a
 * sale to one of three generated proposals. Nearly all lasting state lives in the shared
 * preferences reached through AppResources, under string keys built from the prefixes declared
 * below. The in-memory lists are rebuilt from those preferences and from fixed tables. The
 * constructor loads resources, builds the unit list and requests site prices; setSitesPrices later
 * swaps the default price table for fetched data. A finished mega project passes from
 * onMegaProjectFinish through the finish dialog and the proposal dialog to takeMegaProject, which
 * pays out the chosen proposal.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.screens.MegaProjectsScreen;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProductionManager {

	/**
	 * One hour in milliseconds: 1 * 1000 * 60 * 60 = 3,600,000. The mega project durations in
	 * getMegaProjects are multiples of it.
	 */
	public static long																	ONE_HOUR_MILLIS			= (1 * 1000 * 60 * 60);
	/**
	 * Two hours, 7,200,000 ms.
	 */
	public static long																	MEGA_PROJECT_RV_TIME_DEDUCTION	= (ONE_HOUR_MILLIS * 2);	//2
																																			// hours
	public static int																	MEGA_PROJ_RV_PER_SESSION			= 3;
	/**
	 * Twelve hours: 1000 * 60 * 60 * 12 = 43,200,000 ms. The product is computed in int arithmetic
	 * and fits below Integer.MAX_VALUE before it is widened to long.
	 */
	public static long																	MEGA_PROJECT_FINISH_NOW_MIN_TIME	= (1 * 1000 * 60 * 60 * 12);								// 12
																																																			// hours

	public static int																	max_production_units				= 5000;
	public static String																MEGA_PROJ_TIME_REDUCE_RV_KEY		= "mega_proj_time_reduce_rv";
	/**
	 * Joined with a MegaProject key to form the preference holding the wall-clock finish time.
	 * startMegaProject writes it and getTimeRemainingForMegaProject reads it.
	 */
	private static String																MEGA_PROJECT_FINISh_TIME_PREFIX		= "m_p_f_t";
	/**
	 * Joined with a MegaProject key to form the boolean under construction flag. startMegaProject
	 * sets it to true and onMegaProjectFinish sets it to false.
	 */
	private static String																MEGA_PROJECT_IS_UNDER_CONST_PREFIX	= "m_p_u_c";
	/**
	 * Joined with the project's display name, not its key. checkIfMegaProjectFinished reads this
	 * flag and takeMegaProject resets it to false after a proposal is taken.
	 */
	public static String																MEGA_PROJ_FINISHED_PREFIX_KEY		= "m_p_fin_";
	public final static int																LEVEL_FOR_PRODUCTION				= 4;	// level
																																																			// to
																																																			// be
																																																			// able
																																																			// to
																																																			// produce
																																																			// products
	public static int																	LEVEL_FOR_MEGA_PROJECTS				= 7;	// level
																																																			// to
																																																			// be
																																																			// able
																																																			// to
																																																			// produce
																																																			// mega
																																																			// projects
	public final int																	SPA_PRODUCTS_TYPE			= 0;
	/**
	 * These type ids run from SPA_PRODUCTS_TYPE = 0 above to LUXURY_JEWELEY = 16. They are the
	 * case labels of getProductionReqs, getAmountById, getPriceById and getBasePriceById, and
	 * ProductionUnit.id is compared against them. Because each is final and set from a constant,
	 * it counts as a constant expression and can serve as a switch label even though it is an
	 * instance field.
	 */
	public final int																	SILVERWARE_TYPE				= 1;
	public final int																	REMOTE_CONTROL_CARS_TYPE	= 2;
	public final int																	GOLD_PLATTED_WATCH_TYPE		= 3;
	public final int																	FURNITURE_TYPE				= 4;
	public final int																	CAMERA_TYPE					= 5;
	public final int																	DIAMONDS_JEWLERY_TYPE		= 6;
	public final int																	GEMSTONES_TYPE				= 7;
	public final int																	COMPUTERS_TYPE				= 8;
	public final int																	SMARTHPHONE_TYPE			= 9;
	public final int																	GAMING_CONSOLS_TYPE			= 10;
	public final int																	FAMILY_CARS_TYPE			= 11;
	public final int																	SPORT_CARS_TYPE				= 12;
	public final int																	ARMORED_CARS_TYPE			= 13;
	public final int																	ADVANCED_WEAPONS_TYPE		= 14;
	public final int																	PLANES_TYPE					= 15;
	public final int																	LUXURY_JEWELEY				= 16;

	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static ProductionManager													productionMan;
	/**
	 * Filled once by fillUnits during construction. Each unit's amount starts from its "p_"
	 * preference, and updateResourceAmountByID keeps the unit and the preference in step.
	 */
	public ArrayList<ProductionUnit>													production_units;
	/**
	 * Cleared and refilled with new site objects on every getWorldProductsItems call.
	 */
	public ArrayList<WorldSiteItem>														world_products;
	private boolean																		is_init								= false;

	/**
	 * Fallback prices per product type. getBasePriceById returns them directly, and
	 * getDefualtSitesPrices copies them into the default site table with id 99.
	 */
	public int																			spa_products_base_price		= 3025;
	public int																			silverware_base_price		= 6490;
	public int																			remote_control_cars_price	= 7150;
	public int																			gold_platted_watch_price	= 9185;
	public int																			furniture_base_price		= 8992;
	public int																			camera_price				= 10835;
	public int																			diamonds_jewlery_base_price	= 20240;
	public int																			gemstones_base_price		= 29150;
	public int																			lxury_jewlery_base_price	= 44000;
	public int																			computers_base_price		= 28875;
	public int																			smarthphone_base_price		= 24420;
	public int																			gaming_consols_base_price	= 25575;
	public int																			family_cars_base_price		= 40425;
	public int																			sport_cars_base_price		= 49280;
	public int																			armored_cars_base_price		= 66550;
	public int																			advanced_weapons_base_price	= 67100;
	public int																			planes_base_price			= 94600;

	/**
	 * Per-site price tables supplied by setSitesPrices. While this is null, every price lookup
	 * uses the default table built from the base prices.
	 */
	ArrayList<SiteProductsPrices>														prices;

	/**
	 * A single list object that fillGeneralResearchUnits clears and refills, so references handed
	 * out earlier see the new contents.
	 */
	public ArrayList<ResearchItem>														research;

	/**
	 * Prefix of the stored product amounts, e.g. "p_Cameras". updateResourceAmountByID writes the
	 * same "p_" literally instead of using this field.
	 */
	private final String																KEY_PREFIX					= "p_";

	public ArrayList<MegaProject>														megaProjects;

	/**
	 * Set by setSitesPrices. Once it is true, fetchSitesProductsPrices returns without sending
	 * another request.
	 */
	private boolean																		isSitesPricesFetched		= false;

	private final String																PREMIUM_ID_RES_KEY			= "prem_";

	/**
	 * Prefix of the general research preferences. These hold int levels such as
	 * g_p_larger_factories and g_p_manufacturing_managers, and boolean unlocks such as
	 * g_p_Smart-Phones.
	 */
	public final String																	G_R_PREFIX					= "g_p_";

	public final String																	g_p_						= G_R_PREFIX;

	/**
	 * Stored production tech level. Every read here defaults to 1 when nothing has been saved yet.
	 */
	private final String																PROD_TECH_LEVEL_KEY			= "prod_tech_level_key";

	/**
	 * Wall-clock time in milliseconds at which the running tech research ends. startResearch
	 * writes it.
	 */
	private final String																PROD_TECH_END_TIME_KEY		= "prod_tech_end_time_key";

	/**
	 * Research duration of 3,600,000 ms, one hour. Both startResearch and getResearchTime use it.
	 */
	public final int																	TECH_UPGRADE_TIME			= 3600000;

	/**
	 * Base and minimum production time, 30,000 ms. getProdcutionTime adds to it and clamps its
	 * result so it never goes below it.
	 */
	public final int																	PRODUCTION_BASE_TIME		= 30000;								// regular
																																																			// time

	public final String																IS_IN_UPGRADE_KEY			= "is_in_upgrade_key";

	public final int																	MAX_RESEARCH_LEVEL			= 38;

	/**
	 * Price of one tech level. getResearchPriceByLevel multiplies it by the current level.
	 */
	private final int																	BASE_TECH_RESEARCH_PRICE	= 250000;

	public int																			session_num_of_rv			= 0;

	/**
	 * The order of steps matters. Resources are filled first; fillUnits then reads each unit's
	 * stored amount through AppResources.getSharedPrefs; the site price request is sent last. If
	 * that request fails, the default prices stay in use.
	 */
	public ProductionManager() {
		if (production_units == null) {
			production_units = new ArrayList<ProductionUnit>();
		}
		AppResources.fillResources();
		fillUnits();
		fetchSitesProductsPrices();
	}

	/**
	 * Lazily builds the single instance on the first call and returns the same object from then
	 * on.
	 */
	public static ProductionManager getInstance() {
		if (productionMan == null)
			productionMan = new ProductionManager();
		return productionMan;
	}

	public int getTechPower() {
		return AppResources.getSharedPrefs().getInt(PROD_TECH_LEVEL_KEY, 1);
	}

	/**
	 * Each research level adds 5000 / 20 = 250 units, and that integer division is exact. With two
	 * levels: 5000 + 250 * 2 = 5500; with no stored level the result is 5000.
	 */
	public int getMaxProductionUnits() {
		int large_factories_added = AppResources.getSharedPrefs().getInt(G_R_PREFIX + "larger_factories", 0);
		// adding 5% per level
		int return_units = max_production_units + ((max_production_units / 20) * large_factories_added);
		return return_units;
	}

	/**
	 * Pre-increments before saving. With nothing stored, the default 1 becomes 2, and 2 is both
	 * written and returned. apply updates the in-memory preferences at once and writes to disk in
	 * the background.
	 */
	public int incrementTechPower() {
		int current_level = AppResources.getSharedPrefs().getInt(PROD_TECH_LEVEL_KEY, 1);
		AppResources.getSharedPrefs().edit().putInt(PROD_TECH_LEVEL_KEY, ++current_level).apply();
		return current_level;
	}

	/**
	 * Returns the raw material bill for one mega project, matched by exact, case-sensitive display
	 * name; "Nuclear power plant" uses lowercase words. An unknown name gives an empty list.
	 * getProposalsByName prices each entry through ResourcesManager by its resource name, so these
	 * names must match the resource names used there.
	 */
	private ArrayList<ProductionReq> getMegaProjectsProductionReqs(String mega_project_name) {

		ArrayList<ProductionReq> req_list = new ArrayList<ProductionReq>();

		if (mega_project_name.equals("Geothermal Power Plant")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 500000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 1000000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Copper";
			mr3.amount = 500000;
			mr3.image = R.drawable.copper_200_100;

			mr4.name = "Oil";
			mr4.amount = 500000;
			mr4.image = R.drawable.oil_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		} else if (mega_project_name.equals("Satellite Spaceship")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 650000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 250000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Silver";
			mr3.amount = 650000;
			mr3.image = R.drawable.silver_200_100;

			mr4.name = "Oil";
			mr4.amount = 600000;
			mr4.image = R.drawable.oil_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		}

		else if (mega_project_name.equals("Nuclear Submarine")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 250000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 250000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Silver";
			mr3.amount = 500000;
			mr3.image = R.drawable.silver_200_100;

			mr4.name = "Oil";
			mr4.amount = 750000;
			mr4.image = R.drawable.oil_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);

		}

		else if (mega_project_name.equals("Underwater Hotel")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 100000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 400000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Gold";
			mr3.amount = 150000;
			mr3.image = R.drawable.gold_200_100;

			mr4.name = "Oil";
			mr4.amount = 250000;
			mr4.image = R.drawable.oil_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		}

		else if (mega_project_name.equals("Nuclear power plant")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 350000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 350000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Silver";
			mr3.amount = 500000;
			mr3.image = R.drawable.silver_200_100;

			mr4.name = "Oil";
			mr4.amount = 500000;
			mr4.image = R.drawable.oil_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		}

		else if (mega_project_name.equals("Space Travelling Shuttle")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 250000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Aluminum";
			mr2.amount = 250000;
			mr2.image = R.drawable.aluminum_200_100;

			mr3.name = "Silver";
			mr3.amount = 500000;
			mr3.image = R.drawable.silver_200_100;

			mr4.name = "Diamonds";
			mr4.amount = 25000;
			mr4.image = R.drawable.diamonds_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		}

		else if (mega_project_name.equals("Space Elevator")) {
			ProductionReq mr1 = new ProductionReq();
			ProductionReq mr2 = new ProductionReq();
			ProductionReq mr3 = new ProductionReq();
			ProductionReq mr4 = new ProductionReq();

			mr1.name = "Iron";
			mr1.amount = 250000;
			mr1.image = R.drawable.iron_200_100;

			mr2.name = "Oil";
			mr2.amount = 1500000;
			mr2.image = R.drawable.oil_200_100;

			mr3.name = "Copper";
			mr3.amount = 250000;
			mr3.image = R.drawable.copper_200_100;

			mr4.name = "Diamonds";
			mr4.amount = 50000;
			mr4.image = R.drawable.diamonds_200_100;

			req_list.add(mr1);
			req_list.add(mr2);
			req_list.add(mr3);
			req_list.add(mr4);
		}

		return req_list;

	}

	/**
	 * Returns the material recipe for one product type, as fresh ProductionReq objects on each
	 * call. A type with no case gives an empty list. The resource names are the same strings that
	 * getRelevantResourceNames lists.
	 */
	private ArrayList<ProductionReq> getProductionReqs(int item_type) {

		ArrayList<ProductionReq> req_list = new ArrayList<ProductionReq>();

		switch (item_type) {
		case SPA_PRODUCTS_TYPE:
			ProductionReq r1 = new ProductionReq();
			ProductionReq r2 = new ProductionReq();

			r1.name = "Salt";
			r1.amount = 50;
			r1.image = R.drawable.salt_200_100;

			r2.name = "Oil";
			r2.amount = 10;
			r2.image = R.drawable.oil_200_100;

			req_list.add(r1);
			req_list.add(r2);
			break;
		case SILVERWARE_TYPE:
			ProductionReq r1k = new ProductionReq();
			ProductionReq r2k = new ProductionReq();
			ProductionReq r3k = new ProductionReq();

			r1k.name = "Iron";
			r1k.amount = 20;
			r1k.image = R.drawable.iron_200_100;

			r2k.name = "Aluminum";
			r2k.amount = 20;
			r2k.image = R.drawable.aluminum_200_100;

			r3k.name = "Silver";
			r3k.amount = 40;
			r3k.image = R.drawable.silver_200_100;

			req_list.add(r1k);
			req_list.add(r2k);
			req_list.add(r3k);
			break;
		case REMOTE_CONTROL_CARS_TYPE:

			ProductionReq r1a = new ProductionReq();
			ProductionReq r2a = new ProductionReq();
			ProductionReq r3a = new ProductionReq();
			ProductionReq r4a = new ProductionReq();

			r1a.name = "Iron";
			r1a.amount = 20;
			r1a.image = R.drawable.iron_200_100;

			r2a.name = "Aluminum";
			r2a.amount = 10;
			r2a.image = R.drawable.aluminum_200_100;

			r3a.name = "Copper";
			r3a.amount = 20;
			r3a.image = R.drawable.copper_200_100;

			r4a.name = "Oil";
			r4a.amount = 25;
			r4a.image = R.drawable.oil_200_100;

			req_list.add(r1a);
			req_list.add(r2a);
			req_list.add(r3a);
			req_list.add(r4a);
			break;

		case GOLD_PLATTED_WATCH_TYPE:

			ProductionReq f2 = new ProductionReq();
			ProductionReq f3 = new ProductionReq();
			ProductionReq f4 = new ProductionReq();
			ProductionReq f5 = new ProductionReq();

			f2.name = "Copper";
			f2.amount = 5;
			f2.image = R.drawable.copper_200_100;

			f3.name = "Silver";
			f3.amount = 5;
			f3.image = R.drawable.silver_200_100;

			f4.name = "Gold";
			f4.amount = 25;
			f4.image = R.drawable.gold_200_100;

			f5.name = "Gems";
			f5.amount = 5;
			f5.image = R.drawable.gems_200_100;

			req_list.add(f2);
			req_list.add(f3);
			req_list.add(f4);
			req_list.add(f5);
			break;
		case FURNITURE_TYPE:

			ProductionReq i1 = new ProductionReq();
			ProductionReq i2 = new ProductionReq();
			ProductionReq i3 = new ProductionReq();

			i1.name = "Iron";
			i1.amount = 20;
			i1.image = R.drawable.iron_200_100;

			i2.name = "Aluminum";
			i2.amount = 25;
			i2.image = R.drawable.aluminum_200_100;

			i3.name = "Oil";
			i3.amount = 40;
			i3.image = R.drawable.oil_200_100;

			req_list.add(i1);
			req_list.add(i2);
			req_list.add(i3);
			break;
		case CAMERA_TYPE:

			ProductionReq g1 = new ProductionReq();
			ProductionReq g2 = new ProductionReq();
			ProductionReq g3 = new ProductionReq();
			ProductionReq g4 = new ProductionReq();

			g1.name = "Iron";
			g1.amount = 30;
			g1.image = R.drawable.iron_200_100;

			g2.name = "Aluminum";
			g2.amount = 35;
			g2.image = R.drawable.aluminum_200_100;

			g3.name = "Silver";
			g3.amount = 10;
			g3.image = R.drawable.silver_200_100;

			g4.name = "Oil";
			g4.amount = 40;
			g4.image = R.drawable.oil_200_100;

			req_list.add(g1);
			req_list.add(g2);
			req_list.add(g3);
			req_list.add(g4);
			break;
		case DIAMONDS_JEWLERY_TYPE:

			ProductionReq d1 = new ProductionReq();
			ProductionReq d2 = new ProductionReq();
			ProductionReq d3 = new ProductionReq();
			ProductionReq d4 = new ProductionReq();

			d1.name = "Iron";
			d1.amount = 10;
			d1.image = R.drawable.iron_200_100;

			d2.name = "Silver";
			d2.amount = 20;
			d2.image = R.drawable.silver_200_100;

			d3.name = "Gold";
			d3.amount = 20;
			d3.image = R.drawable.gold_200_100;

			d4.name = "Diamonds";
			d4.amount = 40;
			d4.image = R.drawable.diamonds_200_100;

			req_list.add(d1);
			req_list.add(d2);
			req_list.add(d3);
			req_list.add(d4);
			break;
		case GEMSTONES_TYPE:

			ProductionReq r1s = new ProductionReq();
			ProductionReq r2s = new ProductionReq();
			ProductionReq r3s = new ProductionReq();

			r1s.name = "Gold";
			r1s.amount = 10;
			r1s.image = R.drawable.gold_200_100;

			r2s.name = "Gems";
			r2s.amount = 40;
			r2s.image = R.drawable.gems_200_100;

			r3s.name = "Diamonds";
			r3s.amount = 15;
			r3s.image = R.drawable.diamonds_200_100;

			req_list.add(r1s);
			req_list.add(r2s);
			req_list.add(r3s);
			break;

		case COMPUTERS_TYPE:

			ProductionReq m1 = new ProductionReq();
			ProductionReq m2 = new ProductionReq();
			ProductionReq m3 = new ProductionReq();
			ProductionReq m4 = new ProductionReq();

			m1.name = "Aluminum";
			m1.amount = 50;
			m1.image = R.drawable.aluminum_200_100;

			m2.name = "Copper";
			m2.amount = 50;
			m2.image = R.drawable.copper_200_100;

			m3.name = "Silver";
			m3.amount = 50;
			m3.image = R.drawable.silver_200_100;

			m4.name = "Oil";
			m4.amount = 100;
			m4.image = R.drawable.oil_200_100;

			req_list.add(m1);
			req_list.add(m2);
			req_list.add(m3);
			req_list.add(m4);
			break;
		case SMARTHPHONE_TYPE:

			ProductionReq x1 = new ProductionReq();
			ProductionReq x2 = new ProductionReq();
			ProductionReq x3 = new ProductionReq();

			x1.name = "Aluminum";
			x1.amount = 40;
			x1.image = R.drawable.aluminum_200_100;

			x2.name = "Silver";
			x2.amount = 50;
			x2.image = R.drawable.silver_200_100;

			x3.name = "Oil";
			x3.amount = 100;
			x3.image = R.drawable.oil_200_100;

			req_list.add(x1);
			req_list.add(x2);
			req_list.add(x3);
			break;
		case GAMING_CONSOLS_TYPE:
			ProductionReq t1 = new ProductionReq();
			ProductionReq t2 = new ProductionReq();
			ProductionReq t3 = new ProductionReq();
			ProductionReq t4 = new ProductionReq();

			t1.name = "Iron";
			t1.amount = 100;
			t1.image = R.drawable.iron_200_100;

			t2.name = "Aluminum";
			t2.amount = 50;
			t2.image = R.drawable.aluminum_200_100;

			t3.name = "Copper";
			t3.amount = 100;
			t3.image = R.drawable.copper_200_100;

			t4.name = "Oil";
			t4.amount = 75;
			t4.image = R.drawable.oil_200_100;

			req_list.add(t1);
			req_list.add(t2);
			req_list.add(t3);
			req_list.add(t4);
			break;
		case FAMILY_CARS_TYPE:

			ProductionReq k1 = new ProductionReq();
			ProductionReq k2 = new ProductionReq();
			ProductionReq k3 = new ProductionReq();

			k1.name = "Iron";
			k1.amount = 100;
			k1.image = R.drawable.iron_200_100;

			k2.name = "Aluminum";
			k2.amount = 50;
			k2.image = R.drawable.aluminum_200_100;

			k3.name = "Oil";
			k3.amount = 200;
			k3.image = R.drawable.oil_200_100;

			req_list.add(k1);
			req_list.add(k2);
			req_list.add(k3);
			break;
		case SPORT_CARS_TYPE:

			ProductionReq o1 = new ProductionReq();
			ProductionReq o2 = new ProductionReq();
			ProductionReq o3 = new ProductionReq();

			o1.name = "Iron";
			o1.amount = 100;
			o1.image = R.drawable.iron_200_100;

			o2.name = "Aluminum";
			o2.amount = 100;
			o2.image = R.drawable.aluminum_200_100;

			o3.name = "Oil";
			o3.amount = 230;
			o3.image = R.drawable.oil_200_100;

			req_list.add(o1);
			req_list.add(o2);
			req_list.add(o3);
			break;
		case ADVANCED_WEAPONS_TYPE:
			ProductionReq a1 = new ProductionReq();
			ProductionReq a2 = new ProductionReq();
			ProductionReq a3 = new ProductionReq();
			ProductionReq a4 = new ProductionReq();

			a1.name = "Iron";
			a1.amount = 200;
			a1.image = R.drawable.iron_200_100;

			a2.name = "Aluminum";
			a2.amount = 100;
			a2.image = R.drawable.aluminum_200_100;

			a3.name = "Silver";
			a3.amount = 100;
			a3.image = R.drawable.silver_200_100;

			a4.name = "Oil";
			a4.amount = 250;
			a4.image = R.drawable.oil_200_100;

			req_list.add(a1);
			req_list.add(a2);
			req_list.add(a3);
			req_list.add(a4);
			break;
		case PLANES_TYPE:
			ProductionReq n1 = new ProductionReq();
			ProductionReq n2 = new ProductionReq();
			ProductionReq n3 = new ProductionReq();
			ProductionReq n4 = new ProductionReq();

			n1.name = "Iron";
			n1.amount = 150;
			n1.image = R.drawable.iron_200_100;

			n2.name = "Aluminum";
			n2.amount = 100;
			n2.image = R.drawable.aluminum_200_100;

			n3.name = "Copper";
			n3.amount = 100;
			n3.image = R.drawable.copper_200_100;

			n4.name = "Oil";
			n4.amount = 250;
			n4.image = R.drawable.oil_200_100;

			req_list.add(n1);
			req_list.add(n2);
			req_list.add(n3);
			req_list.add(n4);
			break;
		case ARMORED_CARS_TYPE:

			ProductionReq d11 = new ProductionReq();
			ProductionReq d12 = new ProductionReq();
			ProductionReq d13 = new ProductionReq();

			d11.name = "Iron";
			d11.amount = 250;
			d11.image = R.drawable.iron_200_100;

			d12.name = "Aluminum";
			d12.amount = 100;
			d12.image = R.drawable.aluminum_200_100;

			d13.name = "Oil";
			d13.amount = 300;
			d13.image = R.drawable.oil_200_100;

			req_list.add(d11);
			req_list.add(d12);
			req_list.add(d13);
			break;

		case LUXURY_JEWELEY:

			ProductionReq v1 = new ProductionReq();
			ProductionReq v2 = new ProductionReq();
			ProductionReq v3 = new ProductionReq();

			v1.name = "Gold";
			v1.amount = 40;
			v1.image = R.drawable.gold_200_100;

			v2.name = "Gems";
			v2.amount = 40;
			v2.image = R.drawable.gems_200_100;

			v3.name = "Diamonds";
			v3.amount = 40;
			v3.image = R.drawable.diamonds_200_100;

			req_list.add(v1);
			req_list.add(v2);
			req_list.add(v3);
			break;

		default:
			break;
		}

		return req_list;
	}

	/**
	 * Appends the units in a fixed order that is not type-id order; for example, luxury jewelry
	 * (id 16) comes right after gemstones (id 7). Callers therefore find units with
	 * getProductionUnitByID, not by index. Each unit starts with the amount stored under
	 * KEY_PREFIX plus a per-unit suffix. That suffix must match the one used in getAmountById and
	 * the one derived in updateResourceAmountByID. The last argument is the research unlock key,
	 * left empty for units that need no unlock.
	 */
	private void fillUnits() {
		production_units.add(new ProductionUnit("Spa Products", SPA_PRODUCTS_TYPE, 1, getProductionReqs(SPA_PRODUCTS_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Spa_Products", 0), R.drawable.spa_products, 4, ""));
		production_units.add(new ProductionUnit("Silverware", SILVERWARE_TYPE, 3, getProductionReqs(SILVERWARE_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Silverware", 0), R.drawable.silverware, 4, ""));
		production_units.add(new ProductionUnit("Remote Control Cars", REMOTE_CONTROL_CARS_TYPE, 5, getProductionReqs(REMOTE_CONTROL_CARS_TYPE),
				AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Remote_Control_Cars", 0), R.drawable.car_toys, 4, ""));
		production_units.add(new ProductionUnit("Gold Platted Watch", GOLD_PLATTED_WATCH_TYPE, 7, getProductionReqs(GOLD_PLATTED_WATCH_TYPE),
				AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Gold_Platted_Watch", 0), R.drawable.gold_platted_watch, 4, ""));
		// Furniture is stored under "p_furn" rather than a key derived from its display name.
		// updateResourceAmountByID maps id 4 to that key by hand for this reason.
		production_units.add(new ProductionUnit("Iron Furniture's", FURNITURE_TYPE, 9, getProductionReqs(FURNITURE_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "furn", 0), R.drawable.iron_furniture, 4, ""));
		production_units.add(new ProductionUnit("Cameras", CAMERA_TYPE, 11, getProductionReqs(CAMERA_TYPE), AppResources.getSharedPrefs().getLong(
				KEY_PREFIX + "Cameras", 0), R.drawable.cameras, 4, ""));

		production_units.add(new ProductionUnit("Diamonds Jewelery", DIAMONDS_JEWLERY_TYPE, 13, getProductionReqs(DIAMONDS_JEWLERY_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Diamonds_Jewelery", 0), R.drawable.diamonds_jew, 5, ""));
		production_units.add(new ProductionUnit("Gemstones", GEMSTONES_TYPE, 15, getProductionReqs(GEMSTONES_TYPE), AppResources.getSharedPrefs()
				.getLong(KEY_PREFIX + "Gemstones", 0), R.drawable.gamestones, 5, ""));
		// Stored under "p_lux_jew". Its unlock key g_p_luxury_jewelry is the boolean that
		// fillGeneralResearchUnits reads for the Luxury Jewelry Production item.
		production_units.add(new ProductionUnit("luxury-jewelry", LUXURY_JEWELEY, 16, getProductionReqs(LUXURY_JEWELEY), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "lux_jew", 0), R.drawable.luxury_jewelery, 5, G_R_PREFIX + "luxury_jewelry"));
		production_units.add(new ProductionUnit("Computers", COMPUTERS_TYPE, 17, getProductionReqs(COMPUTERS_TYPE), AppResources.getSharedPrefs()
				.getLong(KEY_PREFIX + "Computers", 0), R.drawable.computers, 5, ""));
		// The three remaining non-empty unlock keys here and below, g_p_Smart-Phones,
		// g_p_Sports_Cars and g_p_armored_vehicles, match the premium research booleans read in
		// fillGeneralResearchUnits.
		production_units.add(new ProductionUnit("Smart-phones", SMARTHPHONE_TYPE, 19, getProductionReqs(SMARTHPHONE_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Smart-phones", 0), R.drawable.smarthphones, 5, G_R_PREFIX + "Smart-Phones"));
		production_units.add(new ProductionUnit("Gaming Consoles", GAMING_CONSOLS_TYPE, 21, getProductionReqs(GAMING_CONSOLS_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Gaming_Consoles", 0), R.drawable.gaming_consoles, 5, ""));

		production_units.add(new ProductionUnit("Family Cars", FAMILY_CARS_TYPE, 23, getProductionReqs(FAMILY_CARS_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Family_Cars", 0), R.drawable.family_cars, 6, ""));
		production_units.add(new ProductionUnit("Sports Cars", SPORT_CARS_TYPE, 25, getProductionReqs(SPORT_CARS_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Sports_Cars", 0), R.drawable.sports_cars, 6, G_R_PREFIX + "Sports_Cars"));
		production_units.add(new ProductionUnit("Advanced Tactical Weapons", ADVANCED_WEAPONS_TYPE, 27, getProductionReqs(ADVANCED_WEAPONS_TYPE),
				AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Advanced_Tactical_Weapons", 0), R.drawable.tactical_weapons, 6, ""));
		production_units.add(new ProductionUnit("Armored Vehicles", ARMORED_CARS_TYPE, 29, getProductionReqs(ARMORED_CARS_TYPE), AppResources
				.getSharedPrefs().getLong(KEY_PREFIX + "Armored_Vehicles", 0), R.drawable.armored_car, 6, G_R_PREFIX + "armored_vehicles"));

	}

	public void init() {
		if (!is_init) {
			is_init = true;

		}

	}

	/**
	 * Reads the amount straight from preferences rather than from production_units, so it reflects
	 * the last saved value. Any id without a case returns 0. The key strings here must stay
	 * identical to those in fillUnits.
	 */
	public long getAmountById(int id) {

		switch (id) {
		case SPA_PRODUCTS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Spa_Products", 0);
		case SILVERWARE_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Silverware", 0);
		case REMOTE_CONTROL_CARS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Remote_Control_Cars", 0);
		case GOLD_PLATTED_WATCH_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Gold_Platted_Watch", 0);
		case FURNITURE_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "furn", 0);
		case CAMERA_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Cameras", 0);
		case DIAMONDS_JEWLERY_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Diamonds_Jewelery", 0);
		case GEMSTONES_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Gemstones", 0);
		case COMPUTERS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Computers", 0);
		case SMARTHPHONE_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Smart-phones", 0);
		case GAMING_CONSOLS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Gaming_Consoles", 0);
		case FAMILY_CARS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Family_Cars", 0);
		case SPORT_CARS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Sports_Cars", 0);
		case ARMORED_CARS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Armored_Vehicles", 0);
		case ADVANCED_WEAPONS_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Advanced_Tactical_Weapons", 0);
		case PLANES_TYPE:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "Planes", 0);
		case LUXURY_JEWELEY:
			return AppResources.getSharedPrefs().getLong(KEY_PREFIX + "lux_jew", 0);
		}
		return 0;
	}

	/**
	 * With no fetched table, the default site 99 built from base prices is used, whatever site_id
	 * was asked for. With a fetched table, a site_id missing from it gives 0, not a base price.
	 */
	public int getMarketPriceById(int unit_id, int site_id) {
		if (prices == null) {
			return getPriceById(unit_id, getSitePrices(99));
		}
		for (SiteProductsPrices sitePricesItem : prices) {
			if (sitePricesItem.site_id == site_id) {
				// getSitePrices searches the same list again by the same id. It returns the first
				// entry with that id, which is the entry this loop has just found.
				return getPriceById(unit_id, getSitePrices(sitePricesItem.site_id));
			}
		}
		return 0;
	}

	/**
	 * Maps a product type to its field in the given site table. Any id without a case gives 0.
	 */
	private int getPriceById(int id, SiteProductsPrices priceSite) {
		switch (id) {
		case SPA_PRODUCTS_TYPE:
			return priceSite.spa_products_price;
		case SILVERWARE_TYPE:
			return priceSite.silverware_price;
		case REMOTE_CONTROL_CARS_TYPE:
			return priceSite.remote_control_price;
		case GOLD_PLATTED_WATCH_TYPE:
			return priceSite.gold_platted_watch_price;
		case FURNITURE_TYPE:
			return priceSite.furniture_price;
		case CAMERA_TYPE:
			return priceSite.camera_price;
		case DIAMONDS_JEWLERY_TYPE:
			return priceSite.diamonds_jewlery_price;
		case GEMSTONES_TYPE:
			return priceSite.gemstones_price;
		case COMPUTERS_TYPE:
			return priceSite.computers_price;
		case SMARTHPHONE_TYPE:
			return priceSite.smarthphone_price;
		case GAMING_CONSOLS_TYPE:
			return priceSite.gaming_consols_price;
		case FAMILY_CARS_TYPE:
			return priceSite.family_cars_price;
		case SPORT_CARS_TYPE:
			return priceSite.sport_cars_price;
		case ARMORED_CARS_TYPE:
			return priceSite.armored_cars_price;
		case ADVANCED_WEAPONS_TYPE:
			return priceSite.advanced_weapons_price;
		case PLANES_TYPE:
			return priceSite.planes_price;
		case LUXURY_JEWELEY:
			return priceSite.lxury_jewlery_price;
		}
		return 0;
	}

	public int getBasePriceById(int id) {
		switch (id) {
		case SPA_PRODUCTS_TYPE:
			return spa_products_base_price;
		case SILVERWARE_TYPE:
			return silverware_base_price;
		case REMOTE_CONTROL_CARS_TYPE:
			return remote_control_cars_price;
		case GOLD_PLATTED_WATCH_TYPE:
			return gold_platted_watch_price;
		case FURNITURE_TYPE:
			return furniture_base_price;
		case CAMERA_TYPE:
			return camera_price;
		case DIAMONDS_JEWLERY_TYPE:
			return diamonds_jewlery_base_price;
		case GEMSTONES_TYPE:
			return gemstones_base_price;
		case COMPUTERS_TYPE:
			return computers_base_price;
		case SMARTHPHONE_TYPE:
			return smarthphone_base_price;
		case GAMING_CONSOLS_TYPE:
			return gaming_consols_base_price;
		case FAMILY_CARS_TYPE:
			return family_cars_base_price;
		case SPORT_CARS_TYPE:
			return sport_cars_base_price;
		case ARMORED_CARS_TYPE:
			return armored_cars_base_price;
		case ADVANCED_WEAPONS_TYPE:
			return advanced_weapons_base_price;
		case PLANES_TYPE:
			return planes_base_price;
		case LUXURY_JEWELEY:
			return lxury_jewlery_base_price;
		}
		return 0;
	}

	/**
	 * Adds amount to a unit's stored count and to its in-memory amount, keeping the two the same.
	 * An id with no matching unit changes nothing.
	 */
	public void updateResourceAmountByID(int id, int amount) {
		ProductionUnit item = getProductionUnitByID(id);
		if (item != null) {
			String update_key;

			// Furniture (id 4) and luxury jewelry (id 16) are stored under keys that differ from
			// their display names, so they are mapped by hand. Otherwise "Iron Furniture's" would
			// give "p_Iron_Furniture's" and miss the stored value.
			if (item.id == 4)

				update_key = "p_furn";

			else if (item.id == 16)
				update_key = "p_lux_jew";

			else {
				// Spaces become underscores, so "Remote Control Cars" gives
				// "p_Remote_Control_Cars", the key that fillUnits read. Hyphens stay, so
				// "Smart-phones" gives "p_Smart-phones".
				update_key = "p_" + item.name.replace(" ", "_");
			}

			// Reading the stored value first, rather than item.amount, adds the change to whatever
			// was last saved under the key.
			long prev_amount = AppResources.getSharedPrefs().getLong(update_key, 0);
			prev_amount += amount;
			AppResources.getSharedPrefs().edit().putLong(update_key, prev_amount).apply();

			item.amount = prev_amount;

		}
	}

	public ProductionUnit getProductionUnitByID(int id) {
		if (production_units != null) {
			for (ProductionUnit pItem : production_units) {
				if (pItem.id == id) {
					return pItem;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the time addition from TimedCompletionManager to the 30,000 ms base, removes 5% per
	 * manufacturing managers level, then clamps to the base. Example: an addition of 10,000 and
	 * level 2 give 40,000 - 2,000 * 2 = 36,000 ms. At level 10 the result would be 40,000 - 20,000
	 * = 20,000, which is raised to 30,000.
	 */
	public long getProdcutionTime(long base_time) {

		int value = (int) TimedCompletionManager.getInstance().getTimeAddition(base_time);

		int base_reduction = AppResources.getSharedPrefs().getInt(G_R_PREFIX + "manufacturing_managers", 0);

		value = value + PRODUCTION_BASE_TIME;

		// value / 20.0 is 5% of the total including the base, multiplied by the level and
		// truncated to int.
		value = value - (int) ((value / 20.0) * base_reduction);

		// Enough levels (20 or more) would drive the value to zero or below; this clamp keeps the
		// 30,000 ms minimum.
		if (value < PRODUCTION_BASE_TIME) {
			value = PRODUCTION_BASE_TIME;
		}
		return value;
	}

	/**
	 * Returns 0 if research was never started.
	 */
	public long getResrachEndTime() {
		return AppResources.getSharedPrefs().getLong(getInstance().PROD_TECH_END_TIME_KEY, 0);
	}

	/**
	 * Makes two separate edits: it raises the upgrade flag, then stores an end time one hour
	 * (TECH_UPGRADE_TIME) from now. Calling it again while research runs pushes the end time
	 * forward.
	 */
	public void startResearch() {
		AppResources.getSharedPrefs().edit().putBoolean(getInstance().IS_IN_UPGRADE_KEY, true).apply();
		AppResources
				.getSharedPrefs()
				.edit()
				.putLong(getInstance().PROD_TECH_END_TIME_KEY,
						System.currentTimeMillis() + getInstance().TECH_UPGRADE_TIME).apply();
	}

	/**
	 * Rebuilds the list first, so the stored levels, unlocks and the player's level are current in
	 * the result.
	 */
	public List<ResearchItem> getGeneralResearch() {
		fillGeneralResearchUnits();
		return research;
	}

	public List<ResearchItem> fillGeneralResearchUnits() {

		// different properties of production: larger production capacity,
		// faster production and 4 more types of production units.

		// Description for production_manager

		// 0. Larger facatories
		// 1. Manufactoring managers
		// 2. Luxury Jewelry production
		// 3. Smart-Phones production
		// 4. Sports cars production
		// 5. Armored vehicles

		try {
			// Keeps one list object and clears it on each call, so the items are not duplicated
			// across calls.
			if (research == null) {
				research = new ArrayList<ResearchItem>();
			}
			if (research != null) {
				research.clear();

				// Public (General) Research

				research.add(new ResearchItem("Larger Factories", 0 /* type */, "Enable larger production capacity", 10,
						AppResources.getSharedPrefs().getInt(G_R_PREFIX + "larger_factories", 0) /* level */, "Production lines",
						60 /* id */, false, 1 /* general res */));

				/***********************************************/

				research.add(new ResearchItem("Manufacturing Managers", 0 /* type */, "Faster Production", 10,
						AppResources.getSharedPrefs().getInt(G_R_PREFIX + "manufacturing_managers", 0) /* level */, "Production lines",
						61 /* id */, false, 1 /* general res */));

				/*****************************************************************/

				//Premium Research

				if(AppResources.level >= 5){
					// Premium items appear only from player level 5, or 6 for the next pair. They
					// pass level 0 and carry the stored unlock boolean. The two general items
					// instead pass their stored level with false, and have 1 rather than 0 as the
					// last argument.
					research.add(new ResearchItem("Luxury Jewelry Production", 0 /* type */, "Enable production of luxury jewelry",15, 0 /* level */,
							"Premium Tech", 62 /* id */,
							AppResources.getSharedPrefs().getBoolean(G_R_PREFIX + "luxury_jewelry", false) , 0));

					/*****************************************************************/

					research.add(new ResearchItem("Smart-Phones Production",/* type */ 0, "Enable production of smart-phones",15,
							 0 /* level */, "Premium Tech", 63 /* id */,
							AppResources.getSharedPrefs().getBoolean(G_R_PREFIX + "Smart-Phones", false) , 0));

				}

				// Sports cars and armored vehicles need player level 6. A level-5 player sees only
				// the first two premium items.
				if(AppResources.level >= 6){

					/*****************************************************************/

					research.add(new ResearchItem("Sports Cars Production", /*type*/ 0, "Enable production of sports cars",15,
							 0 /* level */, "Premium Tech", 64 /* id */,
							AppResources.getSharedPrefs().getBoolean(G_R_PREFIX + "Sports_Cars", false) , 0));

					research.add(new ResearchItem("Armored Vehicles Production", /*type*/ 0, "Enable production of armored vehicles",15,
							 0 /* level */, "Premium Tech", 65 /* id */,
							AppResources.getSharedPrefs().getBoolean(G_R_PREFIX + "armored_vehicles", false) , 0));
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return research;

	}

	public ArrayList<ProductionUnit> getProductionUnits() {
		return production_units;
	}

	/**
	 * Six fixed selling sites with ids 32 to 37. Each call drops the old items and adds new
	 * objects, so items from earlier calls are no longer in the list.
	 */
	public ArrayList<WorldSiteItem> getWorldProductsItems() {
		if (world_products == null) {
			world_products = new ArrayList<WorldSiteItem>();
		}
		world_products.clear();

		world_products.add(new WorldSiteItem(30.626539, 122.064958, "Shanghai dock (products)", 32, 1, 50000, 0, true,
				"sell products at Shanghai dock", 9));
		world_products.add(new WorldSiteItem(26.124300, -80.128900, "AutoNation Cars Dealership (products)", 33, 1, 50000, 0, true,
				"sell cars at AutoNation dealership", 9));
		world_products.add(new WorldSiteItem(-37.885834, 145.082504, "Chadstone shopping mall (products)", 34, 1, 50000, 0, true,
				"sell products at Chadstone mall", 9));
		world_products.add(new WorldSiteItem(45.7595556, 4.8338192, "Jewelery boutique shop (products)", 35, 1, 50000, 0, true,
				"sell jewellery at boutique jewelery shop", 9));
		world_products.add(new WorldSiteItem(48.147778, 11.560556, "Luitpoldblock mall (products)", 37, 1, 50000, 0, true,
				"sell products at Luitpoldblock mall", 9));
		world_products.add(new WorldSiteItem(44.854900, -93.242200, "Mall Of America (products)", 36, 1, 50000, 0, true,
				"sell products at Mall Of America", 9));
		return world_products;
	}

	/**
	 * Matches site names without the " (products)" suffix that getWorldProductsItems gives its
	 * sites. An unrecognised name returns an empty list. The returned units are the same objects
	 * held in production_units, so changes to them show up in the manager's list.
	 */
	public ArrayList<ProductionUnit> getSelledItemsByName(String name) {
		ArrayList<ProductionUnit> items = new ArrayList<ProductionUnit>();
		if (name.equals("Shanghai dock")) {
			for(ProductionUnit puItem : production_units) {
				if(puItem.id == FURNITURE_TYPE ||
						puItem.id == ADVANCED_WEAPONS_TYPE ||
						puItem.id == SPA_PRODUCTS_TYPE ||
						puItem.id == ARMORED_CARS_TYPE)
					items.add(puItem);
			}
		}
		else if (name.equals("AutoNation Cars Dealership")){
			for(ProductionUnit puItem : production_units) {
				if(puItem.id == FAMILY_CARS_TYPE ||
						puItem.id == SPORT_CARS_TYPE)
					items.add(puItem);
			}
		}
		else if (name.equals("Chadstone shopping mall") ||
				name.equals("Luitpoldblock mall") || name.equals("Mall Of America")) {
			for(ProductionUnit puItem : production_units) {
				if(puItem.id == SPA_PRODUCTS_TYPE ||
						puItem.id == SILVERWARE_TYPE ||
						puItem.id == REMOTE_CONTROL_CARS_TYPE ||
						puItem.id == CAMERA_TYPE ||
						puItem.id == GAMING_CONSOLS_TYPE ||
						puItem.id == COMPUTERS_TYPE ||
						puItem.id == SMARTHPHONE_TYPE)
					items.add(puItem);
			}
		}else if (name.equals("Jewelery boutique shop")){
			for(ProductionUnit puItem : production_units) {
				if(puItem.id == GOLD_PLATTED_WATCH_TYPE ||
						puItem.id ==DIAMONDS_JEWLERY_TYPE||
						puItem.id == LUXURY_JEWELEY||
						puItem.id == GEMSTONES_TYPE)
					items.add(puItem);
			}
		}
		return items;
	}

	/**
	 * Replaces the table that getSitePrices and getMarketPriceById use, and marks prices as
	 * fetched so fetchSitesProductsPrices sends no more requests. The log line reads the entry at
	 * index 1.
	 */
	public void setSitesPrices(ArrayList<SiteProductsPrices> prices) {
		Log.d(AppResources.TAG, "setSitesPrices peices: " + prices.size() + " example: " + prices.get(1).spa_products_price);
		isSitesPricesFetched = true;

		this.prices = prices;
	}

	/**
	 * With no fetched table it returns the default table (id 99) for any site_id. With a fetched
	 * table and no entry for site_id it returns null.
	 */
	public SiteProductsPrices getSitePrices(int site_id) {
		if (prices == null) {
			return getDefualtSitesPrices();
		}
		for (SiteProductsPrices sitePricesItem : prices) {
			if (site_id == sitePricesItem.site_id) {
				return sitePricesItem;
			}
		}
		return null;
	}

	/**
	 * Does nothing once prices have arrived. An exception from the request is logged, and the flag
	 * stays false, so a later call tries again.
	 */
	public void fetchSitesProductsPrices() {
		if (isSitesPricesFetched)
			return;
		try {
			RestHttpClientUsage.fetcProductsSitesPrices(null);
		} catch (Exception ex) {
			Log.e(AppResources.TAG, "fetchSitesProductsPrices exception: " + ex.getMessage());
		}

	}

	/**
	 * Scales linearly with tech level; at level 3 the price is 3 * 250,000 = 750,000.
	 */
	public int getResearchPriceByLevel() {
		return (getTechPower() * BASE_TECH_RESEARCH_PRICE);

	}

	/**
	 * Id 99 is the site id that getMarketPriceById asks for when no table has been fetched.
	 */
	private SiteProductsPrices getDefualtSitesPrices() {
		return new SiteProductsPrices(99, spa_products_base_price, silverware_base_price, remote_control_cars_price, gold_platted_watch_price,
				furniture_base_price, camera_price, diamonds_jewlery_base_price, gemstones_base_price, lxury_jewlery_base_price,
				computers_base_price, smarthphone_base_price, gaming_consols_base_price, family_cars_base_price, sport_cars_base_price,
				armored_cars_base_price, advanced_weapons_base_price, planes_base_price);

	}

	/**
	 * Clears and refills one list with seven projects. The fourth argument is the duration in
	 * milliseconds, from 48 to 144 hours, followed by the material list. The short string near the
	 * end is the key joined with the construction prefixes, and the large number is the money cost
	 * summed in getProposalsByName. Costs above Integer.MAX_VALUE need the L suffix; 2,000,000,000
	 * fits in an int.
	 */
	public ArrayList<MegaProject> getMegaProjects() {

		if (megaProjects == null) {
			megaProjects = new ArrayList<MegaProject>();
		}
		try {
			if (megaProjects != null) {
				megaProjects.clear();

				megaProjects.add(new MegaProject("Geothermal Power Plant", "Build a Geothermal Power Plant", R.drawable.geotharmal_plant,
						(ONE_HOUR_MILLIS * 48), getMegaProjectsProductionReqs("Geothermal Power Plant"), 7, 5, 30, "geothermal_power_plant",
						500000000, 0));
				megaProjects.add(new MegaProject("Satellite Spaceship", "Build a Satellite Spaceship", R.drawable.spaceship_sattellite,
						(ONE_HOUR_MILLIS * 72), getMegaProjectsProductionReqs("Satellite Spaceship"), 7, 2, 32, "sattellits", 5000000000L, 0));
				megaProjects.add(new MegaProject("Nuclear Submarine", "Build a Nuclear Submarine", R.drawable.nuclear_submarine,
						(ONE_HOUR_MILLIS * 72), getMegaProjectsProductionReqs("Nuclear Submarine"), 8, 5, 32, "nuclear_submarine",
						2500000000L, 0));
				megaProjects.add(new MegaProject("Underwater Hotel", "Build a Underwater Hotel", R.drawable.hotel_proj,
						(ONE_HOUR_MILLIS * 96), getMegaProjectsProductionReqs("Underwater Hotel"), 8, 5, 34, "underwater_hotel",
						2000000000, 0));
				megaProjects.add(new MegaProject("Nuclear power plant", "Build a nuclear power plant", R.drawable.nuclearplant,
						(ONE_HOUR_MILLIS * 72), getMegaProjectsProductionReqs("Nuclear power plant"), 7, 5, 32, "nuclear_plant",
						2500000000L, 0));

				megaProjects.add(new MegaProject("Space Travelling Shuttle", "Build a Space Travelling Shuttle", R.drawable.space_travelling,
						(ONE_HOUR_MILLIS * 120), getMegaProjectsProductionReqs("Space Travelling Shuttle"), 9, 36, 7, "travelling_shuttle",
						5000000000L, 0));
				megaProjects.add(new MegaProject("Space Elevator", "Build a Space Elevator", R.drawable.space_elevator,
						(ONE_HOUR_MILLIS * 144), getMegaProjectsProductionReqs("Space Elevator"), 10, 1, 38, "space_elevator", 100000000000L,
						0));

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return megaProjects;

	}

	/**
	 * Saves the under construction flag and a finish time of now plus project.const_length in two
	 * separate edits. For a 72-hour project started at time t, the stored finish is t +
	 * 259,200,000.
	 */
	public void startMegaProject(MegaProject project) {
		AppResources.getSharedPrefs().edit().putBoolean(MEGA_PROJECT_IS_UNDER_CONST_PREFIX + project.key, true).apply();
		AppResources
				.getSharedPrefs()
				.edit()
				.putLong(MEGA_PROJECT_FINISh_TIME_PREFIX + project.key,
						System.currentTimeMillis() + project.const_length).apply();

	}

	/**
	 * Returns -1 when the project is not under construction. Otherwise it returns the milliseconds
	 * left, which go negative once the finish time has passed. A missing finish time defaults to
	 * now, which gives about 0.
	 */
	public long getTimeRemainingForMegaProject(MegaProject project) {
		if (AppResources.getSharedPrefs().getBoolean(MEGA_PROJECT_IS_UNDER_CONST_PREFIX + project.key, false)) {
			return AppResources.getSharedPrefs().getLong(MEGA_PROJECT_FINISh_TIME_PREFIX + project.key, System.currentTimeMillis())
					- System.currentTimeMillis();
		}
		return -1;
	}

	/**
	 * The proposals are built first. getProposalsByName calls getMegaProjects, which leaves
	 * megaProjects filled before the loop below clears the under construction flag of the project
	 * whose name matches. Passing a null screen means takeMegaProject will not refresh a screen
	 * afterwards.
	 */
	public void onMegaProjectFinish(String proj_name) {
		ArrayList<MegaProjectProposal> proposals = getProposalsByName(proj_name);
		if (megaProjects != null) {
			for (MegaProject project : megaProjects)
				if (project.name.equals(proj_name)) {
					AppResources.getSharedPrefs().edit()
							.putBoolean(MEGA_PROJECT_IS_UNDER_CONST_PREFIX + project.key, false).apply();
					break;
				}
		}
		// This global flag is set whichever project finished.
		AppResources.getSharedPrefs().edit().putBoolean("mega_proj_completed", true).apply();
		showProjectFinishDialog(proj_name, proposals, null);
	}

	/**
	 * The dialog cannot be cancelled by the back key or an outside touch. Its buttons stay hidden
	 * until the image animation ends, so the player leaves it through proceed, which opens the
	 * proposal dialog with the same proposals and screen.
	 */
	public void showProjectFinishDialog(final String project_name, final ArrayList<MegaProjectProposal> proposals, final MegaProjectsScreen this_screen) {

		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mega_project_finish_dialog);

		final LinearLayout buttonsLL = (LinearLayout) dialog.findViewById(R.id.buttonsLL);
		final ImageView img = (ImageView) dialog.findViewById(R.id.img);
		TextView label = (TextView) dialog.findViewById(R.id.label);
		TextView name = (TextView) dialog.findViewById(R.id.name);
		Button share_bt = (Button) dialog.findViewById(R.id.share_bt);
		Button proceed = (Button) dialog.findViewById(R.id.proceed);

		img.setImageResource(getMegaProjectImageByName(project_name));
		name.setText(project_name);
		// Loaded once for the image. Its end listener loads a second fade for the button row, so
		// the buttons appear only after the image has faded in.
		final Animation animFadeIn = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.anim_fade_in);

		animFadeIn.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {


			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				final Animation slideIn = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.anim_fade_in);
				buttonsLL.setVisibility(View.VISIBLE);
				buttonsLL.startAnimation(slideIn);
			}
		});

		// Waits one second, then plays the slide sound and starts the image fade that leads to the
		// buttons being revealed.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				AppResources.playSound(MyApplication.getAppContext(), "screen_slide");
				img.setVisibility(View.VISIBLE);
				img.startAnimation(animFadeIn);
			}
		}, 1000);

		share_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Opens the system share chooser with a text message. Any exception is ignored,
				// and the dialog stays open either way.
				try {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					String shareBody = "I just finished " + project_name + " MEGA project on Tycoon Business Game! "
							+ "https://play.google.com/store/apps/details?id=com.example.tycoon";
					i.putExtra(Intent.EXTRA_SUBJECT, "MEGA project finished!");
					i.putExtra(Intent.EXTRA_TEXT, shareBody);
					MyApplication.getCurrentActivity().startActivity(Intent.createChooser(i, "Share via"));

				}

				catch (Exception e) {

				}
			}
		});

		proceed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Dismisses this dialog before the proposal dialog opens, so only one of them is
				// on screen.
				dialog.dismiss();
				showMegaProjectProposalDialog(proposals, project_name, this_screen);

			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * Rebuilds the project list, then returns the image of the project whose name matches. An
	 * unknown name falls back to the nuclear plant image.
	 */
	private int getMegaProjectImageByName(String name) {
		if (getMegaProjects() != null) {
			for (MegaProject project : megaProjects) {
				if (project.name.equals(name)) {
					return project.image_id;
				}
			}
		}
		return R.drawable.nuclearplant;
	}

	/**
	 * Prices the named project, then builds three offers in a fixed order. Option 1 is the
	 * player's country, or a random one, paying money, brand points and patriotism points. Option
	 * 2 is another country paying money only. Option 3 is a third country paying money plus either
	 * two random resources or extra money. The countries are removed from the list as they are
	 * used, so the three are distinct. Random draws make each call's numbers differ.
	 */
	public ArrayList<MegaProjectProposal> getProposalsByName(String name) {
		ArrayList<MegaProjectProposal> proposals = new ArrayList<MegaProjectProposal>();

		long money_fee = 0;
		if (getMegaProjects() != null) {
			for (MegaProject project : megaProjects) {
				if (project.name.equals(name)) {
					money_fee += project.money_cost;
					if (project.requiremenets != null) {
						for (ProductionReq req : project.requiremenets) {
							// Material cost is the resource unit price times the required amount,
							// computed in long. For example, 500,000 units at a price of 10 add
							// 5,000,000.
							long resource_cost = ((long) (ResourcesManager.getInstance().getPriceByResourceName(req.name)) * req.amount);
							money_fee += resource_cost;
						}
					}
				}
			}
		}

		// base price (with materials) plus 120% margin
		long final_proj_price = (long) (((double) money_fee) + (((double) money_fee) * 1.2));

		// Mega Project Random Proposals. country, brand, patriotisam, money

		ArrayList<String> countries = getCountriesForMegaProjectProposals(AppResources.getCountry());
		// With a known country, option 1 goes to the player's own country.
		// getCountriesForMegaProjectProposals already removed that country, so the remove below
		// then changes nothing. With "UNDEFINED", a random country is drawn and removed.
		String project_country;

		if (!AppResources.getCountry().equals("UNDEFINED")) {
			project_country = AppResources.getCountry();
		} else {
			project_country = countries.get(new Random().nextInt(countries.size()));
		}

		countries.remove(project_country);

		// option 1.

		long brand = 50 + ((long) (((double) final_proj_price) * 0.60) / 25000000L) + (new Random().nextInt(50));
		// Example with final_proj_price = 1,100,000,000: brand is 50 + 660,000,000 / 25,000,000 =
		// 26 plus a random 0 to 49, giving 76 to 125. Patriotism is 20% of the price, 220,000,000.
		long patriotisam = (long) (((double) final_proj_price) * 0.20);
		int op1_random_jitter = new Random().nextInt(101);

		// money_fee is reused here for option 1's patriotism points: the 20% share divided by the
		// minimum war donation, plus 400, minus a random 0 to 100.
		money_fee = (patriotisam / WarDonation.min_money_donation) + 400 - op1_random_jitter;

		MegaProjectProposal o1 = new MegaProjectProposal();
		o1.brand = brand;
		o1.patriotisam = money_fee;
		o1.money = (long) (((double) final_proj_price) * 0.20);
		o1.country = project_country;

		// no additional patriotisam for projet in other country.

		MegaProjectProposal o2 = new MegaProjectProposal();
		// Option 2 pays the full price plus 2,000,000,000, less a random amount under 250,000,000.
		// Its brand and patriotism stay at their default values.
		o2.country = countries.get(new Random().nextInt(countries.size()));
		o2.money = final_proj_price + 2000000000L - new Random().nextInt(250000000);
		countries.remove(o2.country);

		// option 3.

		MegaProjectProposal o3 = new MegaProjectProposal();
		// The country list starts with 19 names and loses at most three here, so each random draw
		// has a non-empty list to choose from.
		o3.country = countries.get(new Random().nextInt(countries.size()));
		long o3_total_price = 0;
		getRelevantResourceNames();
		// With resources loaded, option 3 pays 80% in money plus two different random resources,
		// each worth 10% of the price. Without resources it pays 110% plus the 20% patriotism
		// share in money. Example at 1,100,000,000: 880,000,000 plus two resource bundles, or
		// 1,210,000,000 + 220,000,000 = 1,430,000,000.
		if (AppResources.resources != null && AppResources.resources.size() > 0)
		// two different random resources
		{
			o3_total_price = (long) ((double) (final_proj_price) * 0.8);
			int rand_res_index = new Random().nextInt(AppResources.resources.size());
			ResourceItem rand_res = AppResources.resources.get(rand_res_index);
			// The count is 10% of the price divided by the unit price, using 1000 when the price
			// is 0. Example: 110,000,000 / 50 = 2,200,000 units. The count is later cast to int.
			long prom_option_res = (long) ((double) final_proj_price * 0.1);	// 10% of the
																				// price for
																				// each resource

			long rand_res_count = prom_option_res / (rand_res.price == 0 ? 1000 : rand_res.price);

			o3.resource_unit_name_one = rand_res.Name;
			o3.resource_unit_amount_one = (int) rand_res_count;

			// Draws again until the second index differs from the first. This loop ends only if
			// AppResources.resources has at least two entries.
			int res_2_index = rand_res_index;
			while (res_2_index == rand_res_index) {
				res_2_index = new Random().nextInt(AppResources.resources.size());
			}
			rand_res = AppResources.resources.get(res_2_index);

			long rand_res_count_2 = prom_option_res / (rand_res.price == 0 ? 1000 : rand_res.price);
			o3.resource_unit_name_two = rand_res.Name;
			o3.resource_unit_amount_two = (int) rand_res_count_2;
		} else {
			o3_total_price = (long) ((double) final_proj_price * 1.1);
			o3_total_price += patriotisam;
		}
		o3.money = o3_total_price;


		proposals.add(o1);
		proposals.add(o2);
		proposals.add(o3);

		return proposals;

	}

	private ArrayList<Integer> getRelevantArmyUnitId() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		return list;
	}

	private ArrayList<String> getRelevantResourceNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("Salt");
		list.add("Iron");
		list.add("Aluminum");
		list.add("Copper");
		list.add("Silver");
		list.add("Oil");
		list.add("Gold");
		list.add("Diamonds");
		list.add("Gems");
		return list;

	}

	/**
	 * Returns the 19 candidate countries minus the given one. A name not in the list, such as
	 * "UNDEFINED", removes nothing and leaves all 19.
	 */
	private ArrayList<String> getCountriesForMegaProjectProposals(String curr_country) {
		ArrayList<String> list = new ArrayList<String>();

		list.add("United States");
		list.add("United Kingdom");
		list.add("Australia");
		list.add("Argentina");
		list.add("Brazil");
		list.add("China");
		list.add("Canada");
		list.add("Germany");
		list.add("India");
		list.add("Indonesia");
		list.add("Italy");
		list.add("Japan");
		list.add("Korea");
		list.add("Mexico");
		list.add("Russia");
		list.add("Saudi Arabia");
		list.add("South Africa");
		list.add("Turkey");
		list.add("France");

		list.remove(curr_country);

		return list;
	}

	/**
	 * Shows the three proposals as columns. Option 1 shows money, brand and patriotism; option 2
	 * shows money; option 3 shows money and its resource bundles. Each take button applies its
	 * offer through takeMegaProject and then dismisses the dialog. The dialog cannot be cancelled,
	 * so taking an offer is the way out.
	 */
	public void showMegaProjectProposalDialog(final ArrayList<MegaProjectProposal> proposals, final String proj_name,
			final MegaProjectsScreen this_screen) {
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mega_project_proposal_dialog);

		TextView name = (TextView) dialog.findViewById(R.id.name);
		ImageView image = (ImageView) dialog.findViewById(R.id.image);

		TextView country_1_name = (TextView) dialog.findViewById(R.id.country_1_name);
		TextView country_2_name = (TextView) dialog.findViewById(R.id.country_2_name);
		TextView country_3_name = (TextView) dialog.findViewById(R.id.country_3_name);

		ImageView country_1_iv = (ImageView) dialog.findViewById(R.id.country_1_iv);
		ImageView country_2_iv = (ImageView) dialog.findViewById(R.id.country_2_iv);
		ImageView country_3_iv = (ImageView) dialog.findViewById(R.id.country_3_iv);

		TextView rv_1_1 = (TextView) dialog.findViewById(R.id.rv_1_1);
		TextView rv_1_2 = (TextView) dialog.findViewById(R.id.rv_1_2);
		TextView rv_1_3 = (TextView) dialog.findViewById(R.id.rv_1_3);

		TextView rv_2_1 = (TextView) dialog.findViewById(R.id.rv_2_1);
		TextView rv_3_1 = (TextView) dialog.findViewById(R.id.rv_3_1);
		TextView rv_3_2 = (TextView) dialog.findViewById(R.id.rv_3_2);
		TextView rv_3_3 = (TextView) dialog.findViewById(R.id.rv_3_3);

		Button take_1 = (Button) dialog.findViewById(R.id.take_1);
		Button take_2 = (Button) dialog.findViewById(R.id.take_2);
		Button take_3 = (Button) dialog.findViewById(R.id.take_3);

		name.setText(proj_name);
		image.setImageResource(getInstance().getMegaProjectImageByName(proj_name));

		// The list is read at indexes 0, 1 and 2, so a non-empty list must hold three proposals,
		// as getProposalsByName builds.
		if (proposals != null && proposals.size() > 0) {
			final MegaProjectProposal p_1 = proposals.get(0);

			country_1_name.setText(p_1.country);
			setFlag(country_1_iv, p_1.country);

			rv_1_1.setText("$" + AppResources.formatAsMoney(p_1.money) + " Dollars");
			rv_1_2.setText(p_1.brand + "");
			rv_1_3.setText(p_1.patriotisam + "");

			take_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					takeMegaProject(p_1, proj_name, this_screen);
					dialog.dismiss();
				}
			});

			// 2
			final MegaProjectProposal p_2 = proposals.get(1);

			country_2_name.setText(p_2.country);
			setFlag(country_2_iv, p_2.country);

			rv_2_1.setText("$" + AppResources.formatAsMoney(p_2.money) + " Dollars");

			take_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					takeMegaProject(p_2, proj_name, this_screen);
					dialog.dismiss();
				}
			});

			final MegaProjectProposal p_3 = proposals.get(2);

			country_3_name.setText(p_3.country);
			setFlag(country_3_iv, p_3.country);

			rv_3_1.setText("$" + AppResources.formatAsMoney(p_3.money) + " Dollars");

			// Shows the bundle as its amount, the resource name and its value at the current
			// resource price. For example, 2,200,000 units at 50 each show a value of 110,000,000.
			if (p_3.resource_unit_name_one != null && p_3.resource_unit_amount_one > 0) {
				ResourceItem item = AppResources.getResourceItemByName(p_3.resource_unit_name_one);
				long res_price = p_3.resource_unit_amount_one * item.price;
				rv_3_2.setText(String.format("%s %s (%s$)", AppResources.formatAsMoney(p_3.resource_unit_amount_one), p_3.resource_unit_name_one,
						AppResources.formatAsMoney(res_price)));
			}

			if (p_3.resource_unit_name_two != null && p_3.resource_unit_amount_two > 0) {
				ResourceItem item = AppResources.getResourceItemByName(p_3.resource_unit_name_two);
				long res_price = p_3.resource_unit_amount_two * item.price;
				rv_3_3.setText(String.format("%s %s (%s$)", AppResources.formatAsMoney(p_3.resource_unit_amount_two), p_3.resource_unit_name_two,
						AppResources.formatAsMoney(res_price)));

			}

			take_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					takeMegaProject(p_3, proj_name, this_screen);
					dialog.dismiss();
				}
			});

		}

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Applies every non-zero part of the chosen offer. Money goes to the player. Brand is added to
	 * the stored prestige points. Patriotism is added to both the stored mega project total and
	 * the in-memory WarsManager counter. Each resource amount is added to the stored amount. It
	 * then clears the finished flag for proj_name and refreshes the screen when one was given.
	 */
	private void takeMegaProject(MegaProjectProposal p_1, String proj_name, MegaProjectsScreen this_screen) {
		if (p_1.money > 0) {
			AppResources.addToUser(p_1.money, false);
		}

		if (p_1.brand > 0) {
			// Prestige is read from preferences and the sum is written back, so earlier points are
			// kept.
			AppResources.setValueToShredPrefrences("prestige_points", AppResources.getSharedPrefs().getLong(
					"prestige_points", 0)
					+ p_1.brand);
		}
		if (p_1.patriotisam > 0) {
			long current = AppResources.getSharedPrefs().getLong("patriotisam_points_mega_proj", 0);
			AppResources.getSharedPrefs().edit().putLong("patriotisam_points_mega_proj", current + p_1.patriotisam).apply();

			// Updates the live counter too, because the stored value above does not change the
			// WarsManager object already in memory.
			WarsManager.getInstance().patriotisam_points += p_1.patriotisam;
		}

		if (p_1.resource_unit_name_one != null && p_1.resource_unit_amount_one > 0) {

			long amount = ResourcesManager.getInstance().getAmountByResourceName(p_1.resource_unit_name_one) + p_1.resource_unit_amount_one;

			// Stored resource amounts are capped at Integer.MAX_VALUE, so adding a bundle to a
			// near-full stock stops at 2,147,483,647.
			if (amount >= Integer.MAX_VALUE) {
				amount = Integer.MAX_VALUE;
			}
			AppResources
					.setValueToShredPrefrences(AppResources.getKeyByResourceName(p_1.resource_unit_name_one), amount);
			Army.getInstance().write();

		}

		if (p_1.resource_unit_name_two != null && p_1.resource_unit_amount_two > 0) {
			long amount = ResourcesManager.getInstance().getAmountByResourceName(p_1.resource_unit_name_two) + p_1.resource_unit_amount_two;

			if (amount >= Integer.MAX_VALUE) {
				amount = Integer.MAX_VALUE;
			}
			AppResources
					.setValueToShredPrefrences(AppResources.getKeyByResourceName(p_1.resource_unit_name_two), amount);
			Army.getInstance().write();
		}

		AppResources.ShowToast(MyApplication.getCurrentActivity(), "Mega project sold successfully!", Toast.LENGTH_LONG);

		// Resetting this flag makes checkIfMegaProjectFinished return false for the project name
		// from now on.
		AppResources.getSharedPrefs().edit().putBoolean(MEGA_PROJ_FINISHED_PREFIX_KEY + proj_name, false).apply();

		if (this_screen != null) {
			this_screen.setMegaProjects();
		}

	}

	/**
	 * Turns the country name into a lowercase code and looks for a drawable with that name.
	 * getIdentifier returns 0 when none exists, and then the general flag is shown.
	 */
	private void setFlag(ImageView iv, String name) {
		CountryCodes cc = new CountryCodes();
		String code = cc.getCode(name).toLowerCase();

		int imageResource = MyApplication.getAppContext().getResources()
				.getIdentifier(code, "drawable", MyApplication.getAppContext().getPackageName());

		if (imageResource == 0)
			iv.setImageResource(R.drawable.general_flag);
		else {
			iv.setImageResource(imageResource);
		}
	}

	/**
	 * The key uses the display name, so a caller must pass the exact name, such as "Space
	 * Elevator".
	 */
	public boolean checkIfMegaProjectFinished(String project_name) {
		return AppResources.getSharedPrefs().getBoolean(MEGA_PROJ_FINISHED_PREFIX_KEY + project_name, false);
	}

	/**
	 * Always one hour, 3,600,000 ms; the result does not depend on the tech level.
	 */
	public int getResearchTime() {
		return TECH_UPGRADE_TIME;

	}
}
