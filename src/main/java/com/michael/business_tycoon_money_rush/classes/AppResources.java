package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.BuyPackegesItemAdapter;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.screens.StartUpActivity;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.business_tycoon_money_rush.utils.GeneralUtils;
import com.michael.business_tycoon_money_rush.utils.MathUtils;
import com.michael.tycoons_world.R;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Holds the game's shared state and the rules that work on it. Almost every member is static, so
 * all screens and helpers in the process share one copy of each value, and an assignment anywhere
 * is seen everywhere at once. The fields mix fixed tuning constants (action costs, timers, level
 * thresholds, share limits, tab ids) with mutable prices, counts, flags and lists that any other
 * class can read or write directly. Fields without an initializer start at Java defaults: 0, 0.0,
 * false, or null for strings and lists.
 *
 * Building an AppResources object loads the player's saved game state from shared preferences into
 * the static fields. The constructor first replaces the shared lists, then reads flags, counters,
 * timestamps, asset counts, prices, incomes and taxes, each with a default used when nothing is
 * stored. Along the way it asks the server for refreshes when stored timestamps are old enough,
 * recomputes the share price when the stock market is open, and builds the marquee text from the
 * entrance count. Last, it starts the army, attack, news, contract and production singletons, the
 * last two only at higher levels, after every field is loaded. Building a second instance reloads
 * all of it from preferences and replaces the static lists, dropping whatever was added to the
 * earlier ones.
 *
 * Writes go through the setValueToShredPrefrences overloads, which store the key in one cached
 * SharedPreferences handle and, when the name matches a known key, copy the value into the static
 * field of the same or a mapped name, so later reads from the fields need no storage access. Many
 * methods compute a result and store it this way under a key such as "gold_coins", "money" or
 * "stock_price", where other code reads the same key. Gold coins and several research levels are
 * not cached in fields and are read from preferences on every call. Loan progress and the startup
 * countdown are written straight through sharedPreferences, and the trend and loan setters write
 * preference keys and then the in-memory objects. Most methods read the package-private
 * sharedPreferences field directly, so it must be set, for example through getSharedPrefs, before
 * they run.
 *
 * The fill methods turn this state into the lists that the screens show, and the getters hand out
 * those same list objects. fillLoans builds five bank loans and fillConcessionsTrends builds the
 * per-category trend percentages; fillBusiness then uses those trends to raise each category's
 * income fields once and rebuilds `businesse` in a fixed order, so `concessionsTrend` must be
 * loaded before it runs. fillResources rebuilds `resources` from the current resource price fields.
 * fillTransportaion always adds ground, air and sea lines, adds a limousine entry only when an
 * unlocked, enabled unit allows it and each premium entry only when its purchase flag is set, and
 * on the first fill only adds a concession bonus to the air and sea income fields themselves. The
 * name lookups map the display names used in those entries back to amount fields and key strings,
 * so every display name must be spelled the same in all four methods. fillR_D rebuilds the research
 * list, and one int research type code picks matching cases in getPriceByResearchType,
 * getKeyByResearchType, isReserchedByKey and getKeyByResearchTypeLevelType; prices and deal limits
 * read the static level fields and values stored in getSharedPrefs(), so those must be loaded
 * first. fill_news, fillConcessions, fillSecurity, fillAttack, fillInvestments (priced by
 * getUpgradeInvestmnetPrice) and FillWorldSites each refill a static list that is assigned
 * elsewhere and do nothing while it is null, so the list must exist, and the flags, counts and
 * levels it reflects must be set, before the fill call. FillWorldSites fills landmark sites,
 * countries and banks, which two lookup methods scan by name; the other site methods never touch
 * that list and map a plain name such as "Las Vegas" to button text, a drawable id, a level, a
 * description, an income type or an investment type through fixed string comparisons.
 *
 * A turn goes through passTurn or calculateCycleRevenues into calculateIncome, calculateOutcome,
 * calculateTrends and updateLoans, then advances a stored countdown that decides when startup wins
 * are checked. Income is transport income plus business income plus a prestige bonus. Outcome adds
 * up transport and business upkeep, investments, loans, startups and an army expense; because the
 * army expense is derived from calculateIncome, any change to income also moves outcome. The
 * calculators read the fields at call time and change none of them, so a result only reflects
 * values assigned earlier. Net worth is built from cash, resource stock valued at the resource
 * prices, other holdings and loans, and drives both the economic rank and the level check. Resource
 * searches turn spent money into randomly split amounts of stock, written back through
 * setValueToShredPrefrences. validateBuyWithCoinsShop checks money, gold coins and deal size in
 * that order, validateTraBusBuy adds a per-item cap, and both return an empty string when a
 * purchase may go ahead. fillStartUps rebuilds the per-country startup table from the stored
 * invested and earned amounts, and checkStartUpsWins draws random winners from it, saves their
 * earnings, shows a dialog on the current activity and passes the total to addToUser. The stock
 * flow runs calculateSharePrice once inside performStockIsuue, then setNewStockPriceSP on each
 * later update to shift a four-day price history.
 *
 * Every MediaPlayer that playSound starts goes into the shared sounds list, which stopallSounds
 * later stops and empties. Other helpers format numbers, draw random numbers, time the action
 * refill, build level and package text and upgrade messages, and show the coin shop, dialogs,
 * toasts and snackbars on the current activity. The lookups map resource, news and business names
 * to drawable ids or keys, and small integer codes (attack, capability, investment, security,
 * research, site and upgrade codes) to text, key strings, point and gold-coin amounts, and drawable
 * ids. Several groups of these methods share one code space, so a code such as an investment type
 * must mean the same thing to the image, name and key methods. Unknown codes never throw: depending
 * on the method they yield an empty string, 0, -99 or a fallback drawable, and callers must tell
 * these apart. Because each branch returns at once, the order of the tests inside such a method
 * never changes its result. getOffnsiveRankImage turns offensive_rank into a drawable id, and
 * isHaveInvestmentByType reads the investment flags that the boolean overload keeps in step.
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
    /**
     * Multiplier for in-app gold coin rewards. Exactly 1 selects the fixed five-package list in
     * fill_packges, and any other value selects three packages with scaled coin counts.
     * updateUserDataAfterPurchase scales the gold-coin reward of every purchase by it, so at its
     * default of 1 the package reward is added unchanged.
     */
    public static double inAppMultiplyer = 1.0;
    public static int number_of_ads_seen_daily = 0;

    /**
     * Log tag used by getSiteImageByType, checkStartUpsWins and the rest of the app's logging; it
     * is public and not final, so any code can reassign it.
     */
    public static String TAG = "NBT"; //  add to all loggings

	/**
	 * The millisecond and minute forms must agree by hand: 30 minutes × 60 s × 1000 ms =
	 * 1,800,000, and nothing ties the two constants together.
	 */
	public static final long TIME_FOR_ACTION_REGENERATION = 1800000; // 30 minutes
	public static final long TIME_FOR_ACTION_REGENERATION_IN_MINUTES = 30;
	/**
	 * Last refresh times read from preferences. They start at 0, which means that no refresh has
	 * been recorded yet, and they are package-private, so only classes in this package can move
	 * them forward.
	 */
	//APP VALUES
    static long LAST_RESOURCES_UPDATE = 0;
    static long LAST_CONFIGURATION_CHANGE_CHECK = 0;
	/**
	 * Package-private, unlike most fields here, so only classes in this package read it directly.
	 * The long overload sets it and LAST_RESOURCES_UPDATE under their own names.
	 */
    static long LAST_UPDATES_FROM_SERVER = 0;
    // The game's resources
	/**
	 * Loaded only inside the stock market block of the constructor, so it keeps its earlier value
	 * or 0 when that block is skipped.
	 */
    public static long LAST_TIME_STOCKS_UPDATED =0;
	/**
	 * Held as a long, so the daily change has no fractional part.
	 */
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
    /**
     * fillR_D only rebuilds this list when it is non-null, so it must hold a list before that call
     * has any effect.
     */
    static ArrayList<ResearchItem> research = null;
    /**
     * Shared list of news items. It is declared without an initializer, so it and research above
     * stay null until other code assigns them, and reading them earlier throws
     * NullPointerException. fill_news clears and refills it in place, so any screen holding the
     * reference returned by getNews sees the new contents without fetching it again.
     */
    static ArrayList<NewsItem> news;

    //Resources Variables
    /**
     * Price-change values per resource, each updated through a key identical to the field name.
     */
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

    //################################################################################################# RESOURCES ####
    //Natural resources
    /**
     * Current unit price of each resource, each set through a key identical to the field name. Each
     * resource has a price and a price change, and `fillResources` copies these pairs into the
     * matching `ResourceItem` entries, so they should be set before it runs.
     * calculateResourcesValue and performResourcesSearch read the prices. All nine prices start at
     * 0, as do the change values above, which makes an unassigned resource worth nothing and makes
     * the search divide by zero; is_resources_prices_updated stays false until other code sets it.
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
    /**
     * When true, fill_news adds the resources-price news item (id 101).
     */
	public static boolean is_resources_prices_updated = false;

	/**
	 * The first-entry cap of 400 is double the regular cap of 200, so the first-time value can be
	 * higher than the normal ceiling.
	 */
	public static final int MAX_ACTIONS = 200; // Max regenerated actions
	public static final int FIRST_TIME_MAX_ACTIONS = 400; // Max regenerated actions -> Actions on first time enterence!
    /**
     * In-memory action count. It has no initializer, so it starts at 0, and
     * next_time_for_action_raise starts at 0 as well. It is held as an int, and the long overload
     * of setValueToShredPrefrences narrows the value with a cast, so values beyond the int range do
     * not survive in the field. substractUser persists this value minus the decrement, so it must
     * be current before actions are spent.
     */
	public static int actions;
	public static long next_time_for_action_raise = 0;

    /**
     * Shared business list. Like the other shared lists here it starts null until assigned, so a
     * caller must not assume an empty list; the constructor recreates it as an empty list each time
     * it runs. `fillBusiness` clears and refills it in place, and does nothing while it is null.
     * The getters hand out these same list objects, so a caller that adds or removes items changes
     * the shared state for every other caller.
     */
    static ArrayList<BusinessItem> businesse = null;
    /**
     * Package-private and never created here. Until it is assigned, fillTransportaion skips
     * everything, including the one-time income bonus.
     */
    static ArrayList<BusinessItem> transportaion = null;
    /**
     * Every player started by playSound is added here; stopallSounds stops and releases the ones
     * still playing, then clears the list.
     */
	static ArrayList<MediaPlayer> sounds;
    /**
     * Shared resource list. `fillResources` refills it in place and `getResources` hands it out.
     * When it is null, `fillResources` does nothing.
     */
	static ArrayList<ResourceItem> resources;
	/**
	 * Shared coin package list, refilled by fill_packges each time the coin shop opens and handed
	 * to the list adapter. fill_packges refills it only when it is already non-null, so it must be
	 * created elsewhere before the shop reads it.
	 */
	public static ArrayList<Package> packeges;
	public static ArrayList<Message> messages;
	public static ArrayList<Message> alliance_messages;
    /**
     * Shared list refilled in place by fillInvestments; getInvestments returns this same
     * reference, so callers see later refills without asking again.
     */
	static ArrayList<InvestmentItem> Investments;
	static ArrayList<ConcessionItem> Concessions;
    /**
     * Attack options built by fillAttack. Their type ids follow the attack-types table above.
     */
	static ArrayList<AttackUnit> attack_list;
	public static ArrayList<Alliance> search_alliances;
    /**
     * Extra news items that fill_news places first in the feed, but only once app_entrance_counter
     * is above 5.
     */
	public static ArrayList<NewsItem> news_from_server;
	/**
	 * Pool read by getRandomFromSameLevelCompanies, under the same non-null rule.
	 */
	public static ArrayList<WorldCompany> same_level_companies;
	static ArrayList<SecurityUnit> security_list;
    /**
     * Loans for banks 24 to 28, in that order. The list stays null until `fillLoans` runs. Until
     * then, `getLoanBySiteNum` finds no match and returns a fresh `Loan`, updateLoans advances no
     * loan on a revenue cycle, and calculateLoans, getTotalLoans and getLoansCostPerAction treat it
     * as having no loans and return 0.
     */
	private static List<Loan> loans;

	private static Context m_context;

	// The game's variables
	public static String company_name;
	public static String email;
    /* Attacks types:
        0 = transportaion attack
        1 = business and commerce attack
        2 = resources attack

        3 = company hack
        4 = spy the enemy company
        6 = steal money
        7 = steal resources
        8 = steal transport
        10 = combined security attack
        */
    //levels
	/**
	 * Current player level, read from the "level" key with a default of 1 and updated through that
	 * key. At the end of the constructor it decides whether contracts (level 3 and up) and
	 * production (level 4 and up) start. It is the index into `levels_taxes`. fillBusiness compares
	 * it with each unit's `level_available` when deciding whether the bowling alley is listed, and
	 * fillTransportaion counts a unit only when level is at least its level_available. It decides
	 * which transport research entries fillR_D adds (below 2 only the three Finance entries
	 * appear), isInvestmentBuyEnabled compares it against each investment's threshold, and
	 * shouldCheckStartUps compares it with StartUpActivity.STARTUPS_ALLOWED_LEVEL before it touches
	 * the startup countdown. The requirement texts switch on values 1 to 10 and the feature text on
	 * values 2 to 7.
	 */
    public static int level = 0;
	/**
	 * Starts at 0 and defaults to -99 when no id is stored, the same marker used for ranking and
	 * total_companies. company_name and email start as null because they have no initializer.
	 */
	public static int company_id=0;
	public static String marqueeText = "";
    /**
     * Running total of all startup winnings, written to the "startups_earned" preference each time
     * checkStartUpsWins adds to it.
     */
	public static long startups_earned=0;
    /**
     * Running total that calculatePassTurnMoney raises by calculateStartups on every call and
     * writes back under the "startups_invested" key straight after.
     */
	public static long startups_invested=0;
	public static long startups_pres_earned=0;
    /**
     * Key of the sound most recently started by playSound; stopallSounds reads it to leave splash
     * sounds running.
     */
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
	/**
	 * Stored in preferences as the raw long bits of the double, not as a float, under
	 * "company_latitude" and "company_longtitude". Both the double and long overloads write these
	 * keys: the double overload stores the raw bit pattern, while the long overload stores the
	 * plain number. Any code that saves these must write Double.doubleToRawLongBits or
	 * doubleToLongBits under the same keys, or the values read back are meaningless.
	 */
	public static double company_latitude;
	// COMPANY PARAMETER
	public static double company_longtitude;
	public static boolean is_first_time = false;
	//PREFERENCES
    /**
     * Package-private preferences handle, set on demand by getSharedPrefs and assigned from
     * getSPFileType() by every setValueToShredPrefrences overload the first time it is still null,
     * so any write path initialises it before use. Most methods here read it directly rather than
     * through getSharedPrefs and throw NullPointerException if it is still null: `fillLoans` and
     * `fillConcessionsTrends` read the saved loan and trend values from it, shouldCheckStartUps and
     * updateLoans read and write it, so it must be initialised before a turn runs, and
     * UpdateActions, resetSharedPrefrences and setNewStockPriceSP also need it assigned before they
     * run.
     */
	static SharedPreferences sharedPreferences;
    /**
     * Startup table keyed by two-letter country code, each value holding that country's seven
     * startups. It is null until fillStartUps runs, and getStartups and checkStartUpsWins both
     * treat null as having no startups. calculateStartups sums the invested amount across every
     * list; a null map yields 0, but a null list inside a non-null map would throw when iterated.
     */
	private static HashMap<String, ArrayList<StartUp>> starUps;
    /**
     * When true, fillSecurity appends the attack-dogs unit. It is read only at fill time, so the
     * list must be refilled after the flag changes.
     */
	//ARMY
	public static boolean is_bought_attack_dogs = false;
	public static boolean is_bought_elite_soldiers = false;
	public static boolean is_bought_stealth_airplane = false;
	public static boolean is_bought_navy_seal = false;
	public static boolean is_bought_mlrs = false;
    /**
     * Purchase flags for the first six premium vehicles. fillTransportaion adds a premium entry
     * only while its flag is true. The four later premium entries are gated by preference keys
     * instead of fields.
     */
	public static boolean is_bought_super_tank = false;
	public static boolean is_bought_melee_robot = false;
	public static boolean is_bought_special_thives = false;
    /**
     * In-memory bought flags for unlockable items, all false until assigned. This class only reads
     * them, in isReserchedByKey and as the last-but-one argument of the transport entries built by
     * fillR_D.
     */
	public static boolean is_bought_avenger = false;
	public static boolean is_bought_submarine = false;
	public static boolean is_bought_nuclear_bomb = false;
	public static boolean is_bought_ferris_ship = false;
	public static boolean is_bought_concept_tank = false;
	/**
	 * The army purchase flags are set only through the boolean overload, each under a key equal to
	 * its field name, and nothing in this class reads them.
	 */
	public static boolean is_bought_concept_hotel = false;
    //transportation unique
	public static boolean is_bought_directories_airplane = false;
	public static boolean is_bought_space_travelling_shuttle = false;
	public static boolean is_have_war_concession = false;
	public static boolean is_have_robotics_concession = false;
    /**
     * Ownership flags, one per concession, each written through the boolean overload under a key
     * equal to its field name; isHaveConcessionByName maps display names onto them. Concession
     * flags gate whole categories: while a flag is false, that category's counts are skipped in the
     * income, outcome, value and trend totals, even if the counts are nonzero.
     */
	public static boolean is_have_commerce_concession = false;
	public static boolean is_have_sea_concession = false;
    /**
     * Concession flags; a category's trend is added only when its flag is true and its trend value
     * is non-zero.
     */
	public static boolean is_have_air_transportaion_concession= false;
	//CONCESSIONS
	public static boolean is_have_ground_lines_concession = false;
	public static boolean is_have_lesure_concession = false;
	public static boolean is_have_advances_war_concession = false;
	public static boolean is_have_space_concession = false;
	public static boolean is_have_nuclear_concession = false;
	public static boolean is_have_real_estate_concession = false;
    /**
     * When true, fill_news adds the attack news item (id 100).
     */
	public static boolean is_attacked = false;
	//RESOURCES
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
    /**
     * Static copies of the player's share count and current share price; calcualteSharesvalue
     * multiplies them, and calculateSharePrice measures its daily change against stock_price.
     */
	public static long shares_amount;
	public static long stock_price=0;
	public static int stock_market_issue_level=0;
	public static final int cost_for_entering_stock_market = 10;
	public static final int COST_FOR_STOCK_MARKET_ISSUE_IN_COINS = 10;
	public static final int STOCK_MARKET_MAX_ISSUE_LEVEL = 10;
    /**
     * Net worth in dollars that ChcekStockMarketElgible requires, together with level 5 or more,
     * before it sets the eligibility flag. Not final, so this threshold can be changed at runtime.
     * Its starting value of 30,000,000 sits between the level 5 net worth target (20,000,000) and
     * the level 6 target (100,000,000).
     */
	public static int stock_market_min_net_worth_requirement = 30000000;
	public static boolean is_eligible_to_stocks_market =false;
	/**
	 * While this is true, the double-points video offer is never shown.
	 */
	public static boolean payer =false;

    //Research And Development Items..
	public static boolean investments_soccer_team = false;
    /**
     * Ownership flags, false until assigned; each true flag adds one to getNumberOfInvestments.
     * isHaveInvestmentByType reads them back through the numeric ids 0 to 5, 7 and 8, and holds the
     * mapping from id to flag.
     */
	public static boolean investments_travlling_company = false;
	//INVESTMENTS
	public static boolean investments_mining_company = false;
	public static boolean investments_robots_center = false;
	public static boolean investments_medical_center = false;
	public static boolean investments_space_center = false;
    //investments
	public static boolean investments_experiments_company = false;
	public static boolean investments_nuclear_facility = false;
	/**
	 * Each investment has an owned flag above and a separate level counter here, both starting at
	 * false and 0, and nothing in this class keeps them in step.
	 */
	public static int investments_soccer_team_leve = 0;
    /**
     * Investment levels per business, read through getInvestmentLevelByType with type codes 0 to
     * 8; type 6 has no field here.
     */
	public static int investments_travlling_company_leve = 0;
    /**
     * Investment levels: getUpgradeInvestmnetPrice and getSuccessRateByInvestmentType read them by
     * type code (0 travel, 1 mining, 2 soccer, 3 experiments, 4 robots, 5 nuclear, 7 medical, 8
     * space), and each is set through a key identical to its field name, misspellings included.
     */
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
	/**
	 * Read by getOffnsiveRankImage, which gives distinct images only for 1 to 17. No setter in
	 * this class writes it, so it keeps its default of 0 until other code assigns it.
	 */
	public static  int  offensive_rank = 0;
	/**
	 * Each of the four price slots is written only under its own key. Nothing in this class moves
	 * today's price into the earlier slots, so callers must save each slot themselves.
	 */
	public static  long  one_days_before_share_price = 0;
	public static  long  three_days_before_share_price = 0;
	public static  long  today_share_price = 0;

	// Business Items..
    //################################################################################################# Advanced War Industry
    /**
     * Counters that only getAmountByBusinessName reads. They map from the display names "KTZ9000"
     * and "ZTZ9600", and no list in this class uses them.
     */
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
    //################################################################################################# Nuclear tech
	public static int business_balistic_missiles;
	public static int business_balistic_missiles_income;
	public static int business_balistic_missiles_price;
	public static int business_balistic_missiles_tax;
	public static int business_bowling;
	public static int business_bowling_income;
	public static int business_bowling_price;
	public static int business_bowling_tax;
	//business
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
    //################################################################################################# Space Contracts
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
    //################################################################################################# Real Estate
	public static int business_office_building;
	public static int business_office_building_income;
    /**
     * Every business has the same group of fields: one plain int, passed as the fourth
     * `BusinessItem` argument, plus a price, an income and a tax. `fillBusiness` may raise the
     * income in place once, by that category's trend.
     */
	public static int business_office_building_price;
	public static int business_office_building_tax;
    //################################################################################################# Leisure
	public static int business_pub;
	public static int business_pub_income;
	public static int business_pub_price;
	public static int business_pub_tax;
    /**
     * Business counters read only by getAmountByBusinessName. Each is selected by the display name
     * matched there, for example "Mall" returns business_wall.
     */
	public static int business_restaurant;
	public static int business_restaurant_income;
	public static int business_restaurant_price;
	public static int business_restaurant_tax;
    //################################################################################################# Robotics Industry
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
    //################################################################################################# War Industry
	public static int business_tank;
	public static int business_tank_income;
	public static int business_tank_price;
	public static int business_tank_tax;
    //################################################################################################# Commerce
    /**
     * Business unit counts and per-unit incomes, paired the same way;
     * calculateBusinessTrendsbyType groups them into eight types, one per concession.
     */
    //Business
	public static int business_wall;
    //Business income when have companies
	public static int business_wall_income;
	public static int business_wall_price;
    //Business tax \maintance value
	public static int business_wall_tax;
    /**
     * Becomes true at the end of the first `fillBusiness` run that completes. After that, later
     * calls rebuild the list from the already raised income fields instead of raising them again.
     * It is static, so the increase happens at most once while the class stays loaded.
     */
    private static boolean isBusinessIncomeSet = false;
    /**
     * Counts negative turns in a row for the warning dialog; it is static and not persisted, so it
     * restarts at 0 with the process.
     */
	private static int negetive_iccome_counter;

	// Transportation Items..
    //transportation
	public static int transportaion_bus;
	public static int transportaion_bus_income;
	public static int transportaion_bus_price;
    //transportation maintenance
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
    /**
     * Count, price, income and tax for limousines. These reach the list only through the
     * unlocked-unit check, not through a purchase flag.
     */
	public static int transportaion_limousines;
	public static int transportaion_limousines_income;
	public static int transportaion_limousines_price;
	public static int transportaion_limousines_tax;
	public static int transportaion_melee_robot;
	public static int transportaion_melee_robot_income;
	public static int transportaion_melee_robot_price;
    /**
     * Unit counts. The calculators multiply each count by the matching per-unit income, tax or
     * price, so a zero count contributes nothing whatever its per-unit value is.
     */
	public static int transportaion_passangers_airplane;
	public static int transportaion_passangers_airplane_income;
	public static int transportaion_passangers_airplane_price;
	public static int transportaion_passangers_airplane_tax;
    /**
     * Each unit field holds how many units are owned, and the matching _income field holds the
     * income of one unit; the trend methods multiply the trend amount for that income by the
     * count.
     */
	public static int transportaion_passangers_ship;
	public static int transportaion_passangers_ship_income;
	public static int transportaion_passangers_ship_price;
	public static int transportaion_passangers_ship_tax;
	public static int transportaion_space_travelling_shuttle;
	public static int transportaion_space_travelling_shuttle_income;
	public static int transportaion_space_travelling_shuttle_price;
	public static int transportaion_submarine;
	public static int transportaion_submarine_income;
    // Set after the first fill so concession bonuses are added to incomes only once
	private static boolean isTransportationIncomeSet;

	// Army Items..
    /**
     * Upkeep per unit for the one-off vehicles. Each is applied in calculateTransportationOutcome
     * only while the matching is_bought flag is true. These premium tax fields are named without
     * the transportaion_ prefix, and each one is passed as the tax argument of its matching premium
     * entry.
     */
	public static int 
	submarine_tax=0,
	super_tank_tax=0,
	ferris_ship_tax=0,
	space_travelling_shuttle_tax=0,
	directories_airplane_tax=0,
	melee_robot_tax=0;

	//Communication And Security
	//weapons
	/**
	 * Research and unit levels. getLevelByResearchType returns them for its statically cached type
	 * codes; other research types are read from preferences there instead. expet_accountents_level
	 * is the accountant research level, read by getMaxDealSize and getNextMaxDealSize (which know
	 * levels 0 to 15) and passed to the first research entry. getAttackStrengthByAttackType returns
	 * elith_soldiers_level, hackers_level or special_thives_level, depending on the attack type.
	 */
	public static int 
	settelite_linkage_level = 0,
	expet_accountents_level = 0,
	elith_soldiers_level = 0,
	special_thives_level = 0,
	hackers_level = 0,
	prestige_special_team_level = 0,
	spies_level = 0;

    /**
     * Command-center levels that feed the price formulas in getPriceByResearchType (codes 41, 33,
     * 34 and 35; code 16 uses settelite_linkage_level above). One declaration holds four levels,
     * each with its own initializer of 0; adding a name to the comma list without "= 0" still gives
     * 0 through the default.
     */
    public static int army_command_center_level = 0,
    sea_com_level = 0,
    ground_com_level = 0,
    air_com_level = 0;

    	//Concessions trends -----------------------------------------------------------------------
    /**
     * Per-category trend values, one int per business category, each defaulting to 0 when nothing
     * is saved. A value of 0 means `fillBusiness` leaves that category's incomes unchanged.
     * setConcessionsTrends updates this object without creating it, so it must be assigned before
     * that call. It must also be set before fillTransportaion runs: if it is null, the first
     * getAir_transportation call throws, and the catch then ends the fill after the ground lines
     * and any limousine entry have been added. The trend methods, such as calculateBusinessTrends,
     * read it through its getters only after testing the concession flag, so there it must be
     * non-null whenever any concession flag is true and may stay null while every flag is false.
     */
	public static ConcessionsTrend concessionsTrend;

	// Security Stage
    /**
     * Owned counts of each security unit. fillSecurity copies them into the SecurityUnit entries,
     * and getAmountBySecurityType reads them by type id.
     */
	public static int SECURITY_ATTACK_DOGS = 0;
	public static int SECURITY_BUSINESS_GUARD = 0;
    /**
     * Security counts, each set through a key spelled exactly like the upper-case field name.
     */
    //Security companies
	public static int SECURITY_BUSINESS_CAMERA= 0;
	public static int SECURITY_RESOURCES_GUARD = 0;
	public static int SECURITY_RESOURCES_CAMERA= 0;
	//attacks and security points
	public static int SECURITY_TRANSPORTAION_GUARD= 0;
	public static int SECURITY_TRANSPORTAION_CAMERA= 0;

	/**
	 * Base for the attack points saved after a rewarded video; the reward saves this value plus the
	 * points won in the attack. attack_points starts at 0; ATTACK_POINTS_FOR_MAX_LEVEL further down
	 * is a fixed 99999 and is not an upper bound enforced on this field.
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
	/**
	 * isHaveInvestmentByType never reads this flag, even though it sits with the investment group.
	 * It is only written through the boolean overload.
	 */
	public static boolean is_issue_stocks_explenation_shown = false;

	public static boolean is_in_choose_location_process = false;
	public static boolean is_in_registration_process = false;
	public static boolean is_registered = false;
	/**
	 * The key is spelled "is_logeed_in" exactly. A caller who passes any other spelling stores a
	 * separate preference and leaves this field unchanged.
	 */
	public static boolean is_logeed_in = false;
	public static boolean is_company_chosen = false;
	public static boolean is_company_name_chosen = false;
	public static boolean isLvl2 = false;
	public static String player_country;

	public static boolean is_free_offers_prom = false;
	//PROMPT
	public static boolean is_alliance_dialog_prompted = false;
	public static boolean is_army_intro_show = false;
	public static boolean is_in_rate_us = false;
	public static boolean is_pass_time_dialog_shown = false;
	public static boolean is_one_signal_id_set = false;

	/**
	 * Each prompt flag in this group has a matching key in the boolean overload, and that key is
	 * the field name written out exactly. A flag changes in memory only when it is saved through
	 * that setter with that exact, case-sensitive name.
	 */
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
    /**
     * When true, fill_news adds the new-message news item (id 102).
     */
	public static boolean is_have_new_messages = false;
	public static boolean is_alliance_messages_fetched = false;

	/**
	 * These daily reward counters start at 0 like number_of_ads_seen_daily; nothing here resets
	 * them when a day passes.
	 */
	public static int double_chance_rwd_seen_daily = 0;
	/**
	 * Counts the double-point rewards already granted. The video is offered only while this count
	 * is below the daily limit from remote config, and a reward saves the incremented value to
	 * shared preferences.
	 */
	public static int double_attack_points_rewarded = 0;
	/**
	 * Set when a video is fully watched and reset after the closing toast, so the result carries
	 * from one listener callback to the next.
	 */
	private static boolean completed_rewarded=false;

	/**
	 * Analytics instance used by the double-points video click handler, which calls it directly,
	 * so it has to be initialized before that button can be pressed.
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;

	public static long sum_shares_sold = 0;
	public static long sum_shares_buy = 0;
	/**
	 * Set by the long overload under the key "last_app_entrance_time". The setter stores the
	 * passed value unchanged, so its unit is whatever the caller uses.
	 */
	public static long last_app_entrance_time = 0;
	/**
	 * Set the same way under "last_interstatial_display". Nothing in this class reads it.
	 */
	public static long last_interstatial_display;
    /**
     * Count of app launches, loaded from preferences; the constructor then stores it plus one. It
     * selects which tutorial messages fill_news adds. Each message has a window of counter values,
     * so a zero or negative counter adds none of them.
     */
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
	/**
	 * The constructor only reads this. When the key is absent, the current launch time is used, so
	 * the value stays stable only if some other code writes it.
	 */
	//DATE
    public static long APP_FIRST_ENTRENCE_TIME = 0;
    /**
     * Player switch for sound, checked in playSound together with the device ringer mode.
     */
    public static boolean is_play_sound;

    //storage keys
    /**
     * Preference key for the id written by generateUniqueId.
     */
    public static String TOKEN_KEY = "uni_tok";

    /**
     * These three strings start out empty rather than null, unlike company_name, player_country
     * and referral_code, which stay null until assigned.
     */
    public static String ONE_SIGNAL_USER_ID = "";
    public static String specailGoldCoinsSale = "";
    public static String specialAssetGranted="";

    /**
     * Tax multiplier for each level, indexed by `level`. Every entry is 1, so levels 0 to 9 all map
     * to 1.
     */
	private static int[] levels_taxes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Shared catalogue of map entries. Nothing in this class creates it, so it stays null until it
     * is assigned from elsewhere in the package. While it is null, FillWorldSites does nothing,
     * getStreetViewWorldSiteByName returns null, getWorldSites returns null and getCountryByNume
     * throws NullPointerException.
     */
	static ArrayList<WorldSiteItem> world_sites;
	/**
	 * Pool read by getRandomFromWorldCompanies. It must be non-null, because the size check
	 * dereferences it.
	 */
	public static ArrayList<WorldCompany> world_companies;
	/**
	 * Upgrade list, refilled in place by fill_upgrades under the same non-null precondition as
	 * packeges.
	 */
	public static ArrayList<Upgrade> upgrades;
	//transportaions
	public static int transportaion_taxi, transportaion_taxi_price, transportaion_taxi_income, transportaion_taxi_tax;
	public static int transportaion_train, transportaion_train_price, transportaion_train_income, transportaion_train_tax ;
    /**
     * This price field is the one fillTransportaion passes for the "Submarine" entry, so renaming
     * it means changing that call too.
     */
	public static int transportaion_submarinep_price ;
	public static int transportaion_super_tank, transportaion_super_tank_price, transportaion_super_tank_income ;
    /**
     * Fields for the four later premium vehicles. Their entries are gated by preference booleans
     * read at fill time, not by static flags.
     */
	public static int transportaion_super_fast_trains, transportaion_super_fast_trains_price, transportaion_super_fast_trains_income, transportaion_super_fast_trains_tax ;
	public static boolean notificationsScedualed = false;
	/**
	 * Private and initialised to 0.
	 */
	private static int SP_TYPE = 0;
	public static long two_days_before_share_price;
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

    /**
     * Rebuilds the news list. Server news comes first, then tutorial messages picked by
     * overlapping counter windows, then items driven by the flags. For example, counter 5 adds
     * levelling up (3..5), security (4..7) and world sites with offline earnings (5..8), but no
     * server news, because that needs a counter above 5. From counter 10 on, only server news and
     * flag items remain.
     */
    public static void fill_news()
    {
        try
        {
            if(news != null)
            {
                // Clearing first makes each call replace the feed instead of appending to the
                // previous one.
                news.clear();

                // Server news is copied item by item into the shared list, so the news_from_server
                // list itself stays unchanged.
                if(app_entrance_counter > 5 && news_from_server!=null && news_from_server.size()>0)
                {
                    for (int i = 0; i < news_from_server.size();i++)
                        news.add(news_from_server.get(i));
                }

                // Counter 1 to 3 gives the three welcome and getting-started messages.
                if(app_entrance_counter > 0 && app_entrance_counter<4)
                {
                    news.add(new NewsItem(0 ,"Secretery","Welcome boss!","Welcome boss!","",
                            "As a young entrepreneur your overall assets includes 10 taxis + trains, travelling company + mining company and one brilliant secretary :)"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));


                news.add(new NewsItem(1 ,"Secretery","Start making money!","Start making money!","",
                        "Start making money by buying some transportation or business: go to \"Actions\" tab -> \"transportaion\" or \"Business\".\n " +
                                "Pass time when your liquid cash turns low to generate revenues"
                        , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(2 ,"Secretery","World Of Tycoons world map!","World Of Tycoons world map!","",
                            "Click on your company building to switch to Business Tycoon world map!"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 2 to 4 gives the company-details and offline-earnings messages.
                if(app_entrance_counter > 1 && app_entrance_counter<5)
                {
                    news.add(new NewsItem(3 ,"Secretery","Company details","Company details","",
                            "You can watch your company details using the device options button -> \"My company details\". " +
                                    "Notice that \"company id\" is your unique company identifier and \"referral code\" is used in case someone " +
                                    "referred you to the game"

                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(3 ,"Secretery","Offline earnings","Offline earnings","",
                            "When offline your company continue generating income but on slower pace"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 3 to 5.
                if(app_entrance_counter > 2 && app_entrance_counter<6)
                {
                    news.add(new NewsItem(4 ,"Secretery","Levelling up!","Levelling up!","",
                            "You should always inspire to level up, as new concessions, investments" +
                                    " world sites and more will be revealed to you. You can check next level " +
                                    "requirements by pressing the device options button -> \"Next level requirements\"."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));


                }

                // Counter 4 to 7.
                if(app_entrance_counter > 3 && app_entrance_counter<8)
                {
                    news.add(new NewsItem(5 ,"Secretery","Security and attacks!","Security and attacks!","",
                            "You can try to initiate attacks on other companies (Foreign tab) for example try to " +
                                    "steal money or destroy assets. Successful Attacks can be extremely rewarding, but make sure your assets " +
                                    "are secured by buying security or you risk of severe damages!"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 5 to 8. The offline-earnings text here differs from the one shown in the
                // 2 to 4 window, so counter values 2 to 4 and 5 to 8 show different wording.
                if(app_entrance_counter > 4 && app_entrance_counter<9)
                {
                    news.add(new NewsItem(6 ,"Secretery","World sites","World sites","",
                            "After making an investment you can perform diffrent operations on the world sites like " +
                                    "mining for resources, making army experiments playing soccer matches and more. " +
                                    "world sites are a very good way to make big money fast."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(2 ,"Secretery","Offline earnings","Earnings while offline","",
                            "While offline your company will earn money but at slower pace than while online." +
                                    " Notice you can upgrade your earnings by researching Co CEO"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 6 to 9. In this window the server news has already been added ahead of
                // these messages.
                if(app_entrance_counter > 5 && app_entrance_counter<10)
                {
                    news.add(new NewsItem(7 ,"Secretery","Communication","Communication","",
                            "Using the \"Communication\" screen you can communicate with other companies." +
                                    " send messages to  other companies by specifying their company id. this is the place" +
                                    " to make connections."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(8 ,"Secretery","Save game progress","Save game progress","",
                            "Save your game progress using Google sign in. Sign in via the options -> settings screen"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // getNews returns the same list as news, so these flag items land after every
                // tutorial item. The flags are not reset here, so the item reappears on each
                // refill while a flag stays true.
                if(is_attacked)
                    AppResources.getNews().add(new NewsItem(100,"Attack news","We have been attacked!","We have been attacked!"
                            ,"","Check the foreign attack for details!"
                        , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                if(is_resources_prices_updated)
                    AppResources.getNews().add(new NewsItem(101,"Economy news","Resources prices updated","Resources prices updated"
                            ,"","Natural resources prices have changed, check the resources market for more details"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                if(is_have_new_messages)
                    AppResources.getNews().add(new NewsItem(102,"Secretery","New message!","New message!"
                            ,"","You have received new message! check the \"Communication\" for details"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Returns the shared list object itself, not a copy. Changes a caller makes to it change what
     * fill_news rebuilt. It is null until the list is assigned.
     */
    public static ArrayList<NewsItem> getNews()
    {
        return news;
    }

    /**
     * Rebuilds the concession list, adding tiers cumulatively by level. Level 1 or below gives the
     * three base entries, level 3 gives seven, and level 5 or higher gives all eleven. Exceptions
     * are swallowed silently, which can leave the list partly filled.
     */
    public static void fillConcessions()
    {
        try
        {
            if(Concessions != null)
            {
                Concessions.clear();

                Concessions.add(new ConcessionItem("Ground Transport",25000,"",1,1));
                Concessions.add(new ConcessionItem("Commerce",50000,"",1,1));
                Concessions.add(new ConcessionItem("Leisure",75000,"",1,1));

                // The last constructor argument matches the level threshold of the block that adds
                // the entry.
                if(level>=2)
                {
                    Concessions.add(new ConcessionItem("Air Lines",150000,"",1,2));
                    Concessions.add(new ConcessionItem("Sea Lines",400000,"",3,2));

                }

                if(level>=3)
                {
                    Concessions.add(new ConcessionItem("Real Estate",800000,"",1,3));
                    Concessions.add(new ConcessionItem("War Industry",1000000,"",1,3));
                }

                if(level>=4)
                {
                    Concessions.add(new ConcessionItem("Space",2000000,"",1,4));
                    Concessions.add(new ConcessionItem("Robotics",5000000,"",1,4));
                }

                if(level>=5)
                {
                    Concessions.add(new ConcessionItem("Nuclear",10000000,"",1,5));
                    Concessions.add(new ConcessionItem("Advanced war",50000000,"",1,5));
                }
            }
        }catch(Exception e)
        {

        }
    }

    /**
     * Maps a concession name to its drawable by exact, case-sensitive match against the names used
     * in fillConcessions. Any other name gets the fallback image, and a null name throws.
     */
    public static int getConcessionImage(String conc_name)
    {
        if(conc_name.equals("Ground Transport"))
            return R.drawable.transportation_200_100;
        else if(conc_name.equals("Commerce"))
            return R.drawable.commerce_200_100;
        else if(conc_name.equals("Leisure"))
            return R.drawable.leisure_200_100;
        else if(conc_name.equals("Air Lines"))
            return R.drawable.air_lines_concession_200_100;
        else if(conc_name.equals("Sea Lines"))
            return R.drawable.sea_lines_200_100;
        else if(conc_name.equals("Real Estate"))
            return R.drawable.real_estate_200_100;
        else if(conc_name.equals("War Industry"))
            return R.drawable.war_industry_200_100;
        else if(conc_name.equals("Space"))
            return R.drawable.space_200_100;
        else if(conc_name.equals("Robotics"))
            return R.drawable.robotics_200_100;
        else if(conc_name.equals("Nuclear"))
            return R.drawable.nuclear_200_100;
        else if(conc_name.equals("Advanced war"))
            return R.drawable.advanced_war_200_100;
        else
            return R.drawable.next_business_tycoon;
    }

    /**
     * Returns the shared concession list itself, null until it is assigned.
     */
    public static ArrayList<ConcessionItem> getConcessions()
    {
        return Concessions;
    }

    /**
     * Maps a concession name to a key string using the same exact names as fillConcessions. An
     * unknown name returns an empty string rather than null, and a null name throws.
     */
    public static String getKeyByConcessionName(String concesseionNmae)
    {
        if(concesseionNmae.equals("Ground Transport"))
            return "is_have_ground_lines_concession";
        if(concesseionNmae.equals("Commerce"))
            return "is_have_commerce_concession";
        if(concesseionNmae.equals("Leisure"))
            return "is_have_lesure_concession";
        if(concesseionNmae.equals("Air Lines"))
            return "is_have_air_transportaion_concession";
        if(concesseionNmae.equals("Sea Lines"))
            return "is_have_sea_concession";
        if(concesseionNmae.equals("Real Estate"))
            return "is_have_real_estate_concession";
        if(concesseionNmae.equals("War Industry"))
            return "is_have_war_concession";
        if(concesseionNmae.equals("Space"))
            return "is_have_space_concession";
        if(concesseionNmae.equals("Robotics"))
            return "is_have_robotics_concession";
        if(concesseionNmae.equals("Nuclear"))
            return "is_have_nuclear_concession";
        if(concesseionNmae.equals("Advanced war"))
            return "is_have_advances_war_concession";
        return "";

    }

    /**
     * Rebuilds the security list with six fixed units, plus attack dogs when they are bought. Each
     * unit's seventh argument is the current int count, copied by value, so later changes to the
     * SECURITY_* fields show up only after another call.
     */
    public static void fillSecurity()
    {
        try
        {
            if(security_list != null)
            {
                security_list.clear();
                // The second argument is the type id that getAmountBySecurityType maps back to the
                // same count field. Here 0 maps to SECURITY_TRANSPORTAION_GUARD.
                security_list.add(new SecurityUnit("Transport Guard",0,2,3,0,1,SECURITY_TRANSPORTAION_GUARD,"Transportation"));
                security_list.add(new SecurityUnit("Transport Camera",3,1,4,1,1,SECURITY_TRANSPORTAION_CAMERA,"Transportation"));
                security_list.add(new SecurityUnit("Business Guard",1,2,4,1,1,SECURITY_BUSINESS_GUARD,"Business"));
                security_list.add(new SecurityUnit("Business Camera",4,1,4,1,1,SECURITY_BUSINESS_CAMERA,"Business"));
                security_list.add(new SecurityUnit("Resources Guard",2,2,5,0,1,SECURITY_RESOURCES_GUARD,"Resources"));
                security_list.add(new SecurityUnit("Resources Cameras",5,1,4,0,1,SECURITY_RESOURCES_CAMERA,"Resources"));
                if(is_bought_attack_dogs)
                {
                    // Type 6 is the only unit whose category is "All" instead of a single asset
                    // group.
                    security_list.add(new SecurityUnit("Attack dogs", 6, 2, 8, 0, 2, AppResources.SECURITY_ATTACK_DOGS,"All"));
                }
            }
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * Returns the shared security list itself, null until it is assigned.
     */
    public static ArrayList<SecurityUnit> GetSecurity()
    {
        return security_list;
    }

    // type ids are the ones given to the security units in fillSecurity()
    public static int getAmountBySecurityType(int type)
    {
        // For example, type 4 returns the business camera count, matching the "Business Camera"
        // unit built with id 4 in fillSecurity.
        if(type == 4)
            return AppResources.SECURITY_BUSINESS_CAMERA;
        else if(type == 1)
            return AppResources.SECURITY_BUSINESS_GUARD;

        else if(type == 5)
            return AppResources.SECURITY_RESOURCES_CAMERA;
        else if(type == 2)
            return AppResources.SECURITY_RESOURCES_GUARD;

        else if(type == 3)
            return AppResources.SECURITY_TRANSPORTAION_CAMERA;
        else if(type == 0)
            return AppResources.SECURITY_TRANSPORTAION_GUARD;
        else if(type == 6)
            return AppResources.SECURITY_ATTACK_DOGS;

        // Ids outside 0 to 6 count as zero units owned.
        return 0;
    }

    /**
     * Appends the nine attack options without clearing the list first, so each call adds another
     * nine entries and it should run once per list. Exceptions are swallowed silently.
     */
    public static void fillAttack()
    {
        try
        {
            if (attack_list != null)
            {
                // The second argument is the attack type id from the table above. Ids 5 and 9 are
                // never created.
                attack_list.add(new AttackUnit("Destroy Transport",0,2, 150,0,0));
                attack_list.add(new AttackUnit("Destroy Business", 1,1, 100,0,0));
                attack_list.add(new AttackUnit("Destroy Resources",2,2, 200,0,0));
                attack_list.add(new AttackUnit("Hacking",3,1, 100,0,0));
                attack_list.add(new AttackUnit("Spying",4,1, 100,0,0));
                attack_list.add(new AttackUnit("Steal Money",6,1, 0,1,2));
                attack_list.add(new AttackUnit("Steal Resources",7,0, 100,1,2));
                attack_list.add(new AttackUnit("Steal Transport",8,0, 100,1,2));
                attack_list.add(new AttackUnit("Combined security attack",10,1, 0,1,2));
            }
        }
        catch (Exception e){}
    }

    /**
     * Returns the shared attack list itself, null until it is assigned.
     */
    public static ArrayList<AttackUnit> GetAttack()
    {
        return attack_list;
    }

    /**
     * Rebuilds the catalogue in a fixed order: 22 landmark sites, 19 countries, 5 banks, then 3
     * betting sites, for 49 entries in total. Both list lookups return the first match in this
     * order, so reordering entries matters whenever two names could match the same query.
     */
    public static void FillWorldSites()
    {
        try
        {
            // Without an existing list the whole rebuild is skipped silently; no list is created
            // here.
            if(world_sites!=null)
            {

                // Clearing first keeps repeated calls from piling up entries: two calls still
                // leave 49 entries, not 98.
                world_sites.clear();

                // Landmark names end in " (Site)", which is why getStreetViewWorldSiteByName
                // matches by prefix. All landmark entries pass true for the boolean and 50000 or
                // 100000 as the amount. The fourth argument differs on every entry in the list,
                // across the landmark, country and bank blocks.
                world_sites.add(new WorldSiteItem(36.114647, -115.172813, "Las Vegas (Site)", 5, 1, 50000, 0, true, "Bet in Las Vegas", 3));
                world_sites.add(new WorldSiteItem(51.503186, -0.119519, "London Eye (Site)", 7, 1, 100000, 0, true, "Provide London Eye ride services", 3));
                world_sites.add(new WorldSiteItem(31.494456, 35.395733, "Dead Sea (Site)", 2, 1, 100000, 0, true, "Search resources in the dead sea", 1));
                world_sites.add(new WorldSiteItem(27.175015, 78.042155, "Taj Mahal (Site)", 12, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(22.5658, 88.339382, "Eden Gardens (Site)", 15, 1, 100000, 0, true, "Bet on Cricket games", 0));
                world_sites.add(new WorldSiteItem(42.759167, -71.976103, "NBA (Site)", 16, 1, 100000, 0, true, "Bet on NBA games", 0));
                world_sites.add(new WorldSiteItem(-23.7054236, -70.41778959, "Escondida Mine (Site)", 1, 1, 100000, 0, true, "Search for mattles resources", 1));
                world_sites.add(new WorldSiteItem(48.85837, 2.294481, "Eiffel tower (Site)", 8, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(30.063994, 31.338295, "Pyramids (Site)", 9, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(37.608277, 107.59407, "Chinese great wall (Site)", 11, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(-13.163587,-72.545861, "Machu picchu (Site)", 13, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(25.180223, 55.223159, "Burj al arab (Site)", 14, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(-4.052778,137.115833, "Grasberg mine (Site)", 18, 2, 100000, 0, true, "Search for silver and gold",1));
                world_sites.add(new WorldSiteItem(5.101485,-67.631770, "Orinoco Belt (Site)", 4, 2, 100000, 0, true,"Mine for resources in the Orinoco Belt", 1));
                world_sites.add(new WorldSiteItem(41.3804851, 2.1215902, "Camp Nou (Site)", 3, 2, 100000, 0, true, "Play soccer matches", 4));
                world_sites.add(new WorldSiteItem(-22.912109, -43.230156, "Maracana (Site)", 20, 2, 100000, 0, true, "Play soccer matches", 4));
                world_sites.add(new WorldSiteItem(-21.308333, 25.369444, "Orapa (Site)", 19, 3, 100000, 0, true, "Diamonds and gems search", 1));
                world_sites.add(new WorldSiteItem(48.567222, 45.777778, "Kapustin yar (Site)", 10, 3, 100000, 0, true, "Perform top secred military experiments", 5));
                world_sites.add(new WorldSiteItem(36.2048, 137.2529, "Robotics center (Site)", 21, 4, 100000, 0, true, "Perform advanced robotics experiments", 2));
                world_sites.add(new WorldSiteItem(37.245265, -115.803418, "Area 51 (Site)", 0, 5, 100000, 0, true, "Perform top secred military experiments", 5));
                world_sites.add(new WorldSiteItem(43.820920, -79.404623, "Shouldice hospital (Site)", 22, 6, 100000, 0, true, "Research of new cures", 6));
                world_sites.add(new WorldSiteItem(28.590303, -80.659333, "Kennedy space center (Site)", 23, 7, 100000, 0, true, "space and new planets research", 6));

                // Adding countries to the site map
                world_sites.add(new WorldSiteItem(WorldSiteItem.USA_CORD.latitude, WorldSiteItem.USA_CORD.longitude, "USAcou", 100, 0, 0, 0, false, "USA",7));
                // Country entries, beginning with USA on the line above, take their coordinates
                // from WorldSiteItem constants. Each name is the country name plus the suffix
                // "cou", e.g. "USAcou", so getCountryByNume must be given that suffixed form. The
                // bare name comes after the false flag, and the fourth argument runs from 100 to
                // 118 in order.
                world_sites.add(new WorldSiteItem(WorldSiteItem.ARGENTINA_CORD.latitude, WorldSiteItem.ARGENTINA_CORD.longitude, "ARGENTINAcou", 101, 0, 0, 0, false, "ARGENTINA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.AUSTRALIA_CORD.latitude, WorldSiteItem.AUSTRALIA_CORD.longitude, "AUSTRALIAcou", 102, 0, 0, 0, false, "AUSTRALIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.BRAZIL_CORD.latitude, WorldSiteItem.BRAZIL_CORD.longitude, "BRAZILcou", 103, 0, 0, 0, false, "BRAZIL",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.CHINA_CORD.latitude, WorldSiteItem.CHINA_CORD.longitude, "CHINAcou", 104, 0, 0, 0, false,  "CHINA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.CANADA_CORD.latitude, WorldSiteItem.CANADA_CORD.longitude, "CANADAcou", 105, 0, 0, 0, false, "CANADA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.FRANCE_CORD.latitude, WorldSiteItem.FRANCE_CORD.longitude, "FRANCEcou", 106, 0, 0, 0, false, "FRANCE",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.GERMANY_CORD.latitude, WorldSiteItem.GERMANY_CORD.longitude, "GERMANYcou", 107, 0, 0, 0, false, "GERMANY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.INDIA_CORD.latitude, WorldSiteItem.INDIA_CORD.longitude, "INDIAcou", 108, 0, 0, 0, false, "INDIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.INDONESIA_CORD.latitude, WorldSiteItem.INDONESIA_CORD.longitude, "INDONESIAcou", 109, 0, 0, 0, false, "INDONESIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.ITALY_CORD.latitude, WorldSiteItem.ITALY_CORD.longitude, "ITALYcou", 110, 0, 0, 0, false, "ITALY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.JAPAN_CORD.latitude, WorldSiteItem.JAPAN_CORD.longitude, "JAPANcou", 111, 0, 0, 0, false, "JAPAN",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.KOREA_CORD.latitude, WorldSiteItem.KOREA_CORD.longitude, "KOREAcou", 112, 0, 0, 0, false, "KOREA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.MEXICO_CORD.latitude, WorldSiteItem.MEXICO_CORD.longitude, "MEXICOcou", 113, 0, 0, 0, false, "MEXICO",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.RUSSIA_CORD.latitude, WorldSiteItem.RUSSIA_CORD.longitude, "RUSSIAcou", 114, 0, 0, 0, false, "RUSSIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.SAUDI_ARABIA_CORD.latitude, WorldSiteItem.SAUDI_ARABIA_CORD.longitude, "SAUDI ARABIAcou", 115, 0, 0, 0, false, "SAUDI ARABIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.SOUTH_AFRICA_CORD.latitude, WorldSiteItem.SOUTH_AFRICA_CORD.longitude, "SOUTH AFRICAcou", 116, 0, 0, 0, false, "SOUTH AFRICA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.TURKEY_CORD.latitude, WorldSiteItem.TURKEY_CORD.longitude, "TURKEYcou", 117, 0, 0, 0, false, "TURKEY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.UNITED_KINGDOM_CORD.latitude, WorldSiteItem.UNITED_KINGDOM_CORD.longitude, "UNITED KINGDOMcou", 118, 0, 0, 0, false, "UNITED KINGDOM",7));

                // Bank entries share the countries' zeros and false flag but carry fourth
                // arguments 24 to 28 and a final argument of 8. Their names still end in "
                // (Site)".
                world_sites.add(new WorldSiteItem(37.904200, 115.407396,"Industrial and Commercial Bank of China (Site)", 24, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(40.755800, -73.975400, "JPMorgan Chase (Site)", 25, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(50.905446, -0.017381, "HSBC bank (Site)", 26, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(45.871486, 1.337131, "BNP Paribas bank (Site)", 27, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(36.694003, 139.753595, "Mitsubishi UFJ Financial Group (Site)", 28, 0, 0, 0, false, "Take loadns and make investments",8));

                // Betting sites are appended last, with fourth arguments 29 to 31. All three are
                // among getStreetViewWorldSiteByName's allowed names, so that lookup can return
                // them.
                world_sites.add(new WorldSiteItem(22.190400, 113.546100, "se macau casino (Site)", 29, 1, 50000, 0, true, "Bet in Macau casino", 0));
                world_sites.add(new WorldSiteItem(38.2527, -85.764771, "churchill downs horse racing (Site)", 30, 1, 50000, 0, true, "Bet on horse racing", 0));
                world_sites.add(new WorldSiteItem(45.50400, -73.527000, "montreal grand prix (Site)", 31, 1, 50000, 0, true, "Bet on formula 1 races", 0));



            }
        }
        catch (Exception e)
        {
            // Any exception during the rebuild is only printed. The list then keeps only the
            // entries added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns the catalogue entry for a short site name, but only for the twelve names in the
     * condition. Any other name gets null, even one whose entry is in the catalogue, such as
     * "Pyramids". A null site_name throws NullPointerException at the first equals.
     */
    public static WorldSiteItem getStreetViewWorldSiteByName(String site_name)
    {
        // Exact, case-sensitive match against the plain name without the " (Site)" suffix, so "las
        // vegas" fails here and the method returns null.
        if(
                site_name.equals("se macau casino")||
                site_name.equals("churchill downs horse racing")||
                site_name.equals("montreal grand prix")||

                site_name.equals("Las Vegas")||
                site_name.equals("London Eye")||
                site_name.equals("Dead Sea")||
                site_name.equals("Taj Mahal")||
                site_name.equals("Escondida Mine")||
                site_name.equals("Eiffel tower")||
                site_name.equals("Machu picchu")||
                site_name.equals("Camp Nou")||
               site_name.equals("Shouldice hospital"))

        {
            // This check runs only after the name test, so with a null list an allowed name
            // returns null instead of throwing.
            if(world_sites!=null)
            {
                for (int i=0;i<world_sites.size();i++)
                {
                    // The prefix test bridges the suffix: "Eiffel tower" matches "Eiffel tower
                    // (Site)". The first entry in list order that starts with the name wins.
                    if(world_sites.get(i).name.startsWith(site_name))
                    {
                        return world_sites.get(i);
                    }
                }
            }
        }

        // Reached for a name outside the allowed set, for a null list, or for an allowed name with
        // no entry, as before FillWorldSites has filled the list.
        return null;
    }

    /**
     * Finds an entry by its full stored name using exact equality, so a country must be asked for
     * as "FRANCEcou", not "FRANCE". Any catalogue entry matches when given its full name,
     * including sites such as "Area 51 (Site)". Unlike getStreetViewWorldSiteByName, this method
     * has no null guard, so world_sites must already be set.
     */
    public static WorldSiteItem getCountryByNume(String country_name)
    {
        for (int i=0;i<world_sites.size();i++)
        {
            // With a null country_name every String equals call returns false, so the loop
            // finishes and the method returns null.
            if(world_sites.get(i).name.equals(country_name))
            {
                return world_sites.get(i);
            }
        }
        return null;
    }

    /**
     * Maps a bare country name to a drawable id by case-sensitive equality; this is the same bare
     * form FillWorldSites passes after the false flag. For example, "JAPAN" gives
     * tokyo_japan_250_100, while "JAPANcou" matches no branch. A null name throws
     * NullPointerException.
     */
    public static int getCountryIconByName(String country_name)
    {
        if(country_name.equals("USA"))
        {
            return R.drawable.us_washington;
        }
        else if(country_name.equals("ARGENTINA"))
        {
            return R.drawable.argentina_bu;
        }
        else if(country_name.equals("AUSTRALIA"))
        {
            return R.drawable.aus_can;
        }
        else if(country_name.equals("BRAZIL"))
        {
            return R.drawable.brazil_brazilia;
        }
        else if(country_name.equals("CHINA"))
        {
            return R.drawable.china_bei;
        }
        else if(country_name.equals("CANADA"))
        {
            return R.drawable.canada_ottow;
        }
        else if(country_name.equals("FRANCE"))
        {
            return R.drawable.france_paris;
        }
        else if(country_name.equals("GERMANY"))
        {
            return R.drawable.germany_berlin;
        }
        else if(country_name.equals("INDIA"))
        {
            return R.drawable.india_new_delhi;
        }
        else if(country_name.equals("INDONESIA"))
        {
            return R.drawable.indonesia_jakarat;
        }
        else if(country_name.equals("ITALY"))
        {
            return R.drawable.rome_italy_250_100;
        }
        else if(country_name.equals("JAPAN"))
        {
            return R.drawable.tokyo_japan_250_100;
        }
        else if(country_name.equals("KOREA"))
        {
            return R.drawable.seoul_korea_250_100;
        }
        else if(country_name.equals("MEXICO"))
        {
            return R.drawable.mexico_city_250_100;
        }
        else if(country_name.equals("RUSSIA"))
        {
            return R.drawable.moscow_russia_250_100;
        }
        else if(country_name.equals("SAUDI ARABIA"))
        {
            return R.drawable.rihad_saudi_arabia_250_100;
        }
        else if(country_name.equals("SOUTH AFRICA"))
        {
            return R.drawable.cape_town_south_africa_250_100;
        }
        else if(country_name.equals("TURKEY"))
        {
            return R.drawable.ankara_turkey_250_100;
        }
        else if(country_name.equals("UNITED KINGDOM"))
        {
            return R.drawable.london_uk_250_100;
        }
        else
        {
            // Any unknown name falls back to the USA image, including the suffixed form, a
            // misspelt name or a lowercase one. Such a name shows the same icon as "USA" instead
            // of failing.
            return R.drawable.us_washington;
        }

    }

    /**
     * Returns the shared list itself, so any change a caller makes to it is seen by both list
     * lookups. It is null whenever world_sites has not been set.
     */
    public static ArrayList<WorldSiteItem> getWorldSites() {
        return world_sites;
    }

    /**
     * Chooses an action label by exact, case-sensitive comparison with the plain site name,
     * without the " (Site)" suffix. The groups are tested top to bottom and the first match wins,
     * so a name added to two groups only ever gets the earlier label.
     */
    public static String getButtonTextBySite(String site_name)
    {

        // Example: "Pyramids" fails every betting name, matches the tourist group and returns
        // "Arrange!". "NBA" stops here with "Bet!".
        if(
                        site_name.equals("Las Vegas") ||
                        site_name.equals("NBA") ||
                        site_name.equals("Eden Gardens")||
                        site_name.equals("se macau casino")||
                        site_name.equals("churchill downs horse racing")||
                        site_name.equals("montreal grand prix"))
        {
            return "Bet!";
        }
        else if (
                    site_name.equals("London Eye")||
                    site_name.equals("Taj Mahal") ||
                    site_name.equals("Eiffel tower") ||
                    site_name.equals("Pyramids") ||
                    site_name.equals("Chinese great wall") ||
                    site_name.equals("Machu picchu") ||
                    site_name.equals("Burj al arab") ||
                    site_name.equals("Chinese great wall") ||
                    site_name.equals("Machu picchu") )
        {
            return "Arrange!";
        }
        else if(
                site_name.equals("Escondida Mine")||
                        site_name.equals("Dead Sea")||
                        site_name.equals("Grasberg mine")||
                        site_name.equals("Orinoco Belt")||
                        site_name.equals("Orapa") )
        {
            return "Search!";
        }
        else if(
                site_name.equals("Camp Nou")||
                        site_name.equals("Maracana"))
        {
            return "Play!";
        }
        else if(
                site_name.equals("Kapustin yar")||
                        site_name.equals("Robotics center")||
                        site_name.equals("Area 51"))
        {
            return "Experiment!";
        }
        else if(
                site_name.equals("Kennedy space center"))
        {
            return "Launch!";
        }
        else if(
                site_name.equals("Shouldice hospital"))
        {
            return "Research!";
        }
        else
        {
            // Fallback for every other name, including the banks and the countries: "HSBC bank"
            // gives "Go!", as does a stored name such as "Orapa (Site)".
            return "Go!";
        }
    }
    /**
     * Maps a plain site name to a drawable id through one long equality chain. The first matching
     * branch returns, so only the earliest branch for a given name is ever used. The chain also
     * covers names FillWorldSites never adds, such as "Mall Of America" and "Shanghai dock".
     */
    public static int getSiteImageByType(String site_name)
    {

        // Every lookup is logged at debug level under TAG before any comparison. A null name is
        // therefore logged as "null" and then throws NullPointerException at the first equals.
        Log.d(TAG,"getSiteImageByType name: "+site_name);

        // Names are compared without the " (Site)" suffix, so passing an entry's full stored name
        // falls through to the default image.
        if(site_name.equals("Las Vegas"))
        {

            return R.drawable.las_vegas;
        }
        else if(site_name.equals("London Eye"))
        {

            return R.drawable.london_eye;
        }
        else if (site_name.equals("Area 51"))
        {

            return R.drawable.area_51_600_250;
        }
        else if (site_name.equals("Dead Sea"))
        {

            return R.drawable.dead_sea_600_250;
        }

        else if (site_name.equals("Orinoco Belt"))
        {

            return R.drawable.oricnoco_belt_600_250;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return R.drawable.camp_nou_600_250;
        }
        else if (site_name.equals("Taj Mahal"))
        {

            return R.drawable.taj_mahal_600_250;
        }
        else if (site_name.equals("Eden Gardens"))
        {

            return R.drawable.eden_garden_cricket_600_250;
        }
        else if (site_name.equals("NBA"))
        {

            return R.drawable.nba_600_250;
        }
        else if (site_name.equals("Escondida Mine"))
        {

            return R.drawable.escondida_mettles_600_250;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return R.drawable.eiffel_tower_600_250;
        }
        else if (site_name.equals("Pyramids"))
        {

            return R.drawable.pyramids_600_250;
        }
        else if (site_name.equals("Chinese great wall"))
        {

            return R.drawable.chinese_great_wall_600_250;
        }
        else if (site_name.equals("Machu picchu"))
        {

            return R.drawable.macchu_pichu_600_250;
        }
        else if (site_name.equals("Burj al arab"))
        {

            return R.drawable.burj_al_arab_600_250;
        }
        else if (site_name.equals("Grasberg mine"))
        {

            return R.drawable.grasberg_silver_gold_600_250;
        }
        else if (site_name.equals("Orinoco Belt"))
        {

            return R.drawable.oricnoco_belt_600_250;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return R.drawable.camp_nou_600_250;
        }
        else if (site_name.equals("Maracana"))
        {

            return R.drawable.maracana_600_250;
        }
        else if (site_name.equals("Orapa"))
        {

            return R.drawable.orapa_gems_diamonds_600_250;
        }
        else if (site_name.equals("Kapustin yar"))
        {

            return R.drawable.kapustinyar_600_250;
        }
        else if (site_name.equals("Robotics center"))
        {

            return R.drawable.japan_robots_600_250;
        }
        else if (site_name.equals("Robotics center"))
        {

            return R.drawable.japan_robots_600_250;
        }
        else if (site_name.equals("Kennedy space center"))
        {

            return R.drawable.kennedy_space_center_600_250;
        }
        else if (site_name.equals("Shouldice hospital"))
        {

            return R.drawable.shouldice_hospital_600_250;
        }
        else if (site_name.equals("Industrial and Commercial Bank of China"))
        {

            return R.drawable.icbc_bank_600_250;
        }
        else if (site_name.equals("JPMorgan Chase"))
        {

            return R.drawable.jp_morgan_600_250;
        }
        else if (site_name.equals("HSBC bank"))
        {

            return R.drawable.hsbc_600_250;
        }
        else if (site_name.equals("BNP Paribas bank"))
        {

            return R.drawable.bnp_paribas_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("se macau casino"))
        {

            return R.drawable.macau_casino_600_250;
        }
        else if (site_name.equals("churchill downs horse racing"))
        {

            return R.drawable.churchill_downs_horse_racing_600_250;
        }
        else if (site_name.equals("montreal grand prix"))
        {

            return R.drawable.montreal_formula_1_600_250;
        }
        else if (site_name.equals("Shanghai dock"))
        {

            return R.drawable.port_of_shanghai;
        }
        else if (site_name.equals("AutoNation Cars Dealership"))
        {

            return R.drawable.car_sale;
        }
        else if (site_name.equals("Chadstone shopping mall"))
        {

            return R.drawable.electronics_shop;
        }
        else if (site_name.equals("Jewelery boutique shop"))
        {

            return R.drawable.jewelery_shop;
        }
        else if (site_name.equals("Luitpoldblock mall"))
        {

            return R.drawable.berlin_mall;
        }
        else if (site_name.equals("Mall Of America"))
        {

            return R.drawable.mall_of_america;
        }
        else
        {
            // Default image for any name not listed above, e.g. a country name such as "FRANCE" or
            // a name with different letter case.
            return R.drawable.next_business_tycoon;
        }

    }

    /**
     * Returns a level from 1 to 7 for a plain site name by exact comparison. The values are fixed
     * here and are not read from the catalogue entries. Banks, countries and unknown names all get
     * 1 through the final return.
     */
    public static int getSiteLevel(String site_name)
    {
        // Example: "Orapa" fails every earlier test, reaches its own branch and returns 3. "Area
        // 51" and "Kennedy space center" both return the top value, 7.
        if(site_name.equals("Las Vegas"))
        {

            return 1;
        }
        else if(site_name.equals("London Eye"))
        {

            return 2;
        }
        else if (site_name.equals("Area 51"))
        {

            return 7;
        }
        else if (site_name.equals("Dead Sea"))
        {

            return 2;
        }

        else if (site_name.equals("Orinoco Belt"))
        {

            return 2;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return 2;
        }
        else if (site_name.equals("Taj Mahal"))
        {

            return 2;
        }
        else if (site_name.equals("Eden Gardens"))
        {

            return 1;
        }
        else if (site_name.equals("NBA"))
        {

            return 1;
        }
        else if (site_name.equals("Escondida Mine"))
        {

            return 2;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return 2;
        }
        else if (site_name.equals("Pyramids"))
        {

            return 2;
        }
        else if (site_name.equals("Chinese great wall"))
        {

            return 2;
        }
        else if (site_name.equals("Machu picchu"))
        {

            return 2;
        }
        else if (site_name.equals("Burj al arab"))
        {

            return 2;
        }
        else if (site_name.equals("Grasberg mine"))
        {

            return 2;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return 2;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return 2;
        }
        else if (site_name.equals("Maracana"))
        {

            return 2;
        }
        else if (site_name.equals("Orapa"))
        {

            return 3;
        }
        else if (site_name.equals("Kapustin yar"))
        {

            return 3;
        }
        else if (site_name.equals("Robotics center"))
        {

            return 4;
        }
        else if (site_name.equals("Kennedy space center"))
        {

            return 7;
        }
        else if (site_name.equals("Shouldice hospital"))
        {

            return 6;
        }
        else if (site_name.equals("se macau casino"))
        {

            return 1;
        }
        else if (site_name.equals("churchill downs horse racing"))
        {

            return 1;
        }
        else if (site_name.equals("montreal grand prix"))
        {

        }
    // Shared exit for "montreal grand prix", whose branch has an empty body, and for every name
    // not matched above, so all of them get level 1.
    return 1;
    }

	//Method that get site description by site title
	public static String getSiteDescription(String siteTitle)
	{
		// Starts empty, so an unknown title returns "" rather than null. Each test is a separate
		// if with no else, so every comparison runs and the last match wins. Matching is exact and
		// case-sensitive: "las vegas" returns "", while "Dead Sea" returns "Search for salt". A
		// null title throws NullPointerException at the first equals call, because equals is
		// called on the argument.
		String description = "";
		if(siteTitle.equals("Las Vegas"))
		{
			description = "Bet in Las Vegas";
		}
		if(siteTitle.equals("London Eye"))
		{
			description = "Arrange tourists rides";
		}
		if(siteTitle.equals("Area 51"))
		{
			description = "Perform top secret army experiments";
		}
		if(siteTitle.equals("Dead Sea"))
		{
			description = "Search for salt";
		}
		if(siteTitle.equals("Orinoco Belt"))
		{
			description = "Search for Oil";
		}
		if(siteTitle.equals("Taj Mahal"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Eden Gardens"))
		{
			description = "Bet on Cricket matches";
		}
		if(siteTitle.equals("NBA"))
		{
			description = "Bet on NBA matches";
		}
		if(siteTitle.equals("Escondida Mine"))
		{
			description = "Search for Iron, Aluminum and copper";
		}
		if(siteTitle.equals("Eiffel tower"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Pyramids"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Chinese great wall"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Machu picchu"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Burj al arab"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Grasberg mine"))
		{
			description = "Search for silver and gold";
		}
		if(siteTitle.equals("Eiffel tower"))
		{
			description = "Arrange tourists guides";
		}
		if(siteTitle.equals("Camp Nou"))
		{
			description = "Play soccer matches";
		}
		if(siteTitle.equals("Maracana"))
		{
			description = "Play soccer matches";
		}
		if(siteTitle.equals("Orapa"))
		{
			description = "Search for diamonds and gems";
		}
		if(siteTitle.equals("Kapustin yar"))
		{
			description = "Perform top secret army experiments";
		}
		if(siteTitle.equals("Robotics center"))
		{
			description = "Perform advance robotics experiments";
		}
		if(siteTitle.equals("Kennedy space center"))
		{
			description = "Space and new planets research";
		}
		if(siteTitle.equals("Shouldice hospital"))
		{
			description = "Research new cures and medicine";
		}
		if(siteTitle.equals("se macau casino"))
		{
			description = "Bet in one of the world most famous casinos";
		}
		if(siteTitle.equals("churchill downs horse racing"))
		{
			description = "Bet on horse racing";
		}
		if(siteTitle.equals("montreal grand prix"))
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

    public static void showCoinsShop() {
        // The dialog is built on the current activity rather than the application context, because
        // a Dialog needs an activity window to attach to.
        final Dialog buyCoinsDialog = new Dialog(MyApplication.getCurrentActivity());
        buyCoinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyCoinsDialog.setContentView(R.layout.buy_coins_dialog);

        DisplayMetrics  displayMetrics = GeneralUtils.getScreenSize(MyApplication.getCurrentActivity());

        // Uses the full screen width and the height divided by 1.2; a 1920-pixel-high screen gives
        // a 1600-pixel dialog, and the double result is truncated to int.
        DialogUtils.setDialogCommonBehaviour(buyCoinsDialog,displayMetrics.widthPixels,(int)(displayMetrics.heightPixels/1.2));

        ListView coins_lv = (ListView)buyCoinsDialog.findViewById(R.id.coins_lv);
        // Packages are rebuilt before the adapter is created, so the list shows the current set
        // each time the shop opens.
        AppResources.fill_packges();
        coins_lv.setAdapter(new BuyPackegesItemAdapter(MyApplication.getCurrentActivity(), AppResources.packeges, 1));
        // The cancel_bt button only dismisses the dialog and leaves all state unchanged.
        Button closeButton=(Button)buyCoinsDialog.findViewById(R.id.cancel_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCoinsDialog.dismiss();
            }
        });
        buyCoinsDialog.show();

    }

    /**
     * Returns a message for the first failing rule, or an empty string when the purchase may go
     * ahead. Checks run in the order money, gold coins, per-item cap, deal size, so only one
     * problem is reported at a time.
     */
    public static String validateTraBusBuy(long money,int actionsNeeded,int gold,boolean checkMaxDeal,int amount,String itemName,int curentAmount,int maxAmount){
        // Only positive costs are checked, so a zero or negative money value never fails here;
        // with 500 in hand and a cost of 800, 500-800 is negative and the money message is
        // returned.
        if(AppResources.getMoney()-money<0 && money>0) {
            return "Not enough money!";//not enought money
        }
        // The same rule applies to gold: a gold cost of 0 skips the check even when the player has
        // no coins.
        if(AppResources.getGoldCoinsAmount()-gold<0 && gold>0) {
            return "Not enough gold coins! currently have "+AppResources.getGoldCoinsAmount();// not enough gold coins
        }
        // The cap applies only when a positive maxAmount is passed in, and passing 0 or less skips
        // it. With maxAmount 100, curentAmount 90 and amount 15, 105 > 100, so the message says
        // only 10 more can be bought.
        if(maxAmount>0){
            if(maxAmount<=0)
                maxAmount=AppResources.getMaxBuyAmountByName(itemName);//max allowed amount of items. 0 means there is no limit
            int canBuyAmount=maxAmount-curentAmount;
            if(curentAmount+amount>maxAmount){
                return "Max amount allowed for "+itemName+" is: "+maxAmount+" You can only buy "+canBuyAmount+" more";
            }
        }
        // Runs only when checkMaxDeal is true and compares the full money cost with
        // getMaxDealSize; the message points the player to the accountants level.
        if(checkMaxDeal && money>AppResources.getMaxDealSize() ) {
            return "Max deal size exceeded! Current max deal is: "+AppResources.formatAsMoney(AppResources.getMaxDealSize())+"\nUpgrade your accountants level for bigger deals"; //max dealsize exceeded
        }
        // An empty string, never null, signals that every check passed.
        return "";   //no error
    }

    /**
     * Looks up the purchase cap for an item by its exact, case-sensitive display name. Each cap is
     * one of five base pools divided by a per-item divisor. Any unknown name returns 0, which
     * validateTraBusBuy skips as no cap when passed as maxAmount. itemName must not be null, since
     * equals is called on it.
     */
    public static int getMaxBuyAmountByName(String itemName){
        // The level is read from preferences with 0 as the default, so a player who never upgraded
        // gets the base pools.
        int busExe=AppResources.getSharedPrefs().getInt("bus_exe",0);
        int big=1000000000;
        int KTZ=750000000;
        int bibr=200000000;
        int biosr=20000000;
        int tra=2000000;
        // every "bus_exe" level raises the limits by 5 percent
        if(busExe>0){
            // With bus_exe 2, 10/100.0 gives 0.10, so tra becomes 2000000 + 200000 = 2200000 and
            // the Taxi cap rises from 400000 to 440000; each pool is recomputed from its base each
            // call, not compounded.
            double percentage=(double)(busExe*5)/100.0;
            tra=2000000+(int)(2000000*percentage);
            biosr=20000000+(int)(20000000*percentage);
            bibr=200000000+(int)(200000000*percentage);
            KTZ=750000000+(int)(750000000*percentage);
            big=1000000000+(int)(1000000000*percentage);
        }

        // Two items can share a cap: Bowling Alley and Movie theater both use tra/200, which is
        // 10000 at level 0.
        if(itemName.equals("Taxi")){
            return tra/5;
        }else
        if(itemName.equals("Bus")){
            return tra/10;
        }else
        if(itemName.equals("Train")){
            return biosr/20;
        }else
        if(itemName.equals("Passengers plane")){
            return biosr/50;
        }else
        if(itemName.equals("Cargo plane")){
            return biosr/70;
        }else
        if(itemName.equals("Passengers ship")){
            return biosr/80;
        }else
        if(itemName.equals("Cargo ship")){
            return biosr/100;
        }else
        if(itemName.equals("VIP Limousines")){
            return biosr/15;
        }else

        if(itemName.equals("Luxury airplane")){
            // At level 0, Luxury airplane gets 200000000/200 = 1000000.
            return bibr/200;
        }else
        if(itemName.equals("Ferries ship")){
            return bibr/250;
        }else
        if(itemName.equals("Melee robot")){
            return bibr/800;
        }else
        if(itemName.equals("Space travelling")){
            return bibr/600;
        }else
        if(itemName.equals("Submarine")){
            // At level 0, Submarine gets 750000000/400 = 1875000.
            return KTZ/400;
        }else
        if(itemName.equals("Super tank")){
            return KTZ/900;
        }else
        if(itemName.equals("Hi-Tech fast trains")){
            return KTZ/40;
        }else
        if(itemName.equals("Giant cargo airplanes")){
            return KTZ/140;
        }else
        if(itemName.equals("Passengers Hovercraft")){
            return KTZ/85;
        }else
        if(itemName.equals("Crude carriers")){
            return big/500;
        }else
        if(itemName.equals("Mall")){
            return biosr/500;
        }else

        if(itemName.equals("Clothes shop")){
            return tra/80;
        }else
        if(itemName.equals("Supermarket")){
            return biosr/130;
        }else
        if(itemName.equals("Coffee shop")){
            return tra/50;
        }else
        if(itemName.equals("Pub")){
            return tra/70;
        }else
        if(itemName.equals("Bowling Alley")){
            return tra/200;
        }else
        if(itemName.equals("Movie theater")){
            return tra/200;
        }else
        if(itemName.equals("Fast food")){
            return tra/70;
        }else
        if(itemName.equals("Dance club")){
            return tra/100;
        }else
        if(itemName.equals("Restaurant")){
            return biosr/120;
        }else
        if(itemName.equals("Living building")){
            return bibr/400;
        }else
        if(itemName.equals("Office building")){
            return bibr/420;
        }else
        if(itemName.equals("Tank")){
            return bibr/500;
        }else
        if(itemName.equals("Fighter plane")){
            return bibr/650;
        }else

        if(itemName.equals("Espionage Satellite")){
            return KTZ/750;
        }else
        if(itemName.equals("Communication Satellite")){
            return KTZ/800;
        }else
        if(itemName.equals("Defence Robot")){
            return KTZ/200;
        }else
        if(itemName.equals("Smart bombs")){
            return KTZ/600;
        }else
        if(itemName.equals("Ballistic missiles")){
            // At level 0, Ballistic missiles gets 1000000000/1000 = 1000000.
            return big/1000;
        }else
        if(itemName.equals("Industrial Bots")){
            return big/200;
        }else
        if(itemName.equals("KTZ9000")){
            return big/750;
        }else
        if(itemName.equals("ZTZ9600")){
            return big/900;
        }
        else return 0;
    }

    /**
     * Zero or negative amounts are ignored, so this never adds coins; the new balance is persisted
     * under "gold_coins".
     */
    public static void substractCoins(int amount){
        if(amount>0){
        AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() - amount);
        }
    }

    /**
     * Spends money, actions and coins in one call. Money and actions are written every time, so a
     * cost of 0 still rewrites the stored money. Coins change only for a positive count. Actions
     * are computed from the static actions field, not from preferences.
     */
    public static void substractUser(long cost,int actinsToDecrement,int coinsToDecrement){
        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() - cost);
        AppResources.setValueToShredPrefrences("actions", (int)AppResources.actions - actinsToDecrement);
        if(coinsToDecrement>0){
            AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() - coinsToDecrement);
        }
    }

    /**
     * With checkDb true, the session money from getMoney is first compared with the stored "money"
     * long. A mismatch logs ADD_TO_USER_MONEY_DIFF_EXCEPTION, finishes the current activity and
     * ends the process instead of adding the amount.
     */
    public static void addToUser(long amount,boolean checkDb){
        if(checkDb){
            long sessionSafeMoneyAmount = AppResources.getMoney();
            // Because the default is -1, a missing key also counts as a mismatch unless getMoney
            // returns -1 too.
            long dbSafeAmount = AppResources.getSharedPrefs().getLong("money", -1);
            if (sessionSafeMoneyAmount != dbSafeAmount) {
                FireBaseAnalyticsManager.getInstance().logEvent("ADD_TO_USER_MONEY_DIFF_EXCEPTION",new Bundle());

                // The exit is announced first, then the activity is finished, then the process
                // ends; a failure in finish is swallowed, so System.exit still runs.
                ExitNotifier.getInstance().doExit(true);
                try {
                    MyApplication.getCurrentActivity().finish();
                } catch (Exception e) {
                }
                System.exit(0);
            } else {

                // The amount is added to the value read again from preferences, not to the session
                // value, with 0 as the default here.
                AppResources.setValueToShredPrefrences("money", AppResources.getSharedPrefs().getLong("money", 0L) + amount);
            }
        }else{

            // Without checkDb the amount is added with no comparison, and a negative amount lowers
            // the balance.
            AppResources.setValueToShredPrefrences("money", AppResources.getSharedPrefs().getLong("money", 0L) + amount);
        }
    }

    /**
     * context must be an Activity, because it is cast directly and its inflater and views are
     * used; any other Context throws ClassCastException.
     */
    public static void ShowToast(Context context, String message, int duration) {
        Activity a=(Activity)context;
        LayoutInflater inflater = a.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) a.findViewById(R.id.custom_toast_layout));

        ImageView img=(ImageView)layout.findViewById(R.id.imageView1);

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.textToShow);
        text.setText(message);

         final Toast toast = new Toast(context);
        // Toast settings
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // duration is passed straight to Toast.setDuration.
        toast.setDuration(duration);
        toast.setView(layout);

        toast.show();
    }

    public static void ShowSnackbarMessage(String message,int duration){
        // Builds the snackbar with the application context and shows it on the current activity,
        // so a current activity must exist; the typeface is loaded from assets on every call.
        SnackbarManager.show(Snackbar.with(MyApplication.getAppContext())
                .text(message)
                .textColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green))
                .textTypeface(Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Montserrat-Bold.ttf"))
                .color(MyApplication.getAppContext().getResources().getColor(R.color.black)).actionColor(0xFFFF0000)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG), MyApplication.getCurrentActivity());

    }

    /**
     * Shows a centred custom toast with the assistant image and the signed money result, then
     * cancels it after duration milliseconds through a Handler.
     */
    public static void ShowPassTimeToast(Context context, long money,int duration) {
        LayoutInflater inflater = MyApplication.getCurrentActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.pass_time_toast_new,
                (ViewGroup) MyApplication.getCurrentActivity().findViewById(R.id.custom_toast_layout));

        ImageView img = (ImageView) layout.findViewById(R.id.assistant);
        img.setImageResource(R.drawable.assistant);
        // set a message
        TextView text = (TextView) layout.findViewById(R.id.money_TV);

        // Zero counts as a loss, so a turn that earns exactly 0 shows the LOST text.
        if(money>0) {
            text.setText("+$" + AppResources.formatAsMoney(money) + " EARNED");
        }else{
            text.setText("-$" + AppResources.formatAsMoney(money) + " LOST!");

        }

        final Toast toast = new Toast(MyApplication.getCurrentActivity());
        // Toast settings
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);

        toast.show();

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the delay is in milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }

    /**
     * One turn costs 5 actions and no money or coins. The result of calculatePassTurnMoney, which
     * may be negative, is then added to money and returned for display.
     */
    public static long passTurn(Context context){
        substractUser(0, PASS_TIME_ACTIONS_COST, 0);

        long income = calculatePassTurnMoney();
        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + income);

        // calculatePassTurnMoney has already advanced the startup countdown once, so each passTurn
        // lowers st_wi_ch by 2. At most one of the two calls can return true, because a reset puts
        // the counter back at 22.
        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return income;
    }

    /**
     * The countdown is stored under "st_wi_ch" with a default of 22. Each call subtracts cycleTime
     * and returns true only when the result is 0 or less, resetting it to 22. A stored 1 with
     * cycleTime 1 gives 0, so it resets and returns true; a fresh install stores 21 on the first
     * call. Below the allowed level nothing is read or written.
     */
    public static boolean shouldCheckStartUps(int cycleTime){
        int lvl=AppResources.level;
        boolean retVal=false;
        if(lvl>=StartUpActivity.STARTUPS_ALLOWED_LEVEL){
            int prevCount=AppResources.sharedPreferences.getInt("st_wi_ch",22)-cycleTime;
            if(prevCount<=0){
                AppResources.sharedPreferences.edit().putInt("st_wi_ch",22).apply();
                retVal=true;
            }else{
                AppResources.sharedPreferences.edit().putInt("st_wi_ch",prevCount).apply();
            }
        }
        return retVal;
    }

    /**
     * Net result of one cycle, income minus outcome plus trends, without adding it to money or
     * investing in startups. It still advances loans and the startup countdown, so each call
     * counts as a cycle.
     */
    public static long calculateCycleRevenues(){
        long income=calculateIncome();
        long outcome=calculateOutcome();
        long trends=calculateTrends();
        updateLoans();
        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return income-outcome+trends;
    }
    public static long calculatePassTurnMoney(){
        long income=calculateIncome();
        long outcome=calculateOutcome();
        long trends=calculateTrends();
        updateLoans();
        // calculateStartups is added to the running total and persisted at once, before the net
        // result is known.
        startups_invested+=AppResources.calculateStartups();
        AppResources.getSharedPrefs().edit().putLong("startups_invested",startups_invested).apply();

        // Income 1000, outcome 1500 and trends 200 give -300, a negative turn.
        long ret= income-outcome+trends;
        if(ret<0){
            negetive_iccome_counter+=1;
            // The warning appears on the 11th negative turn in a row. The reset to -15 then needs
            // 26 more negative turns before it shows again, and any non-negative turn sets the
            // counter back to 0.
            if(negetive_iccome_counter>10){
                showNewMessagesDialog(MyApplication.getCurrentActivity(),"NEGATIVE INCOME","you are losing money!","your company is losing money! sell army units or other assets which cost you money to maintain\nIf you cant overcome the loss consider starting over from options -> reset company");

                negetive_iccome_counter=-15;
            }
        }else{
            negetive_iccome_counter=0;
        }

        if(shouldCheckStartUps(1)){
            AppResources.checkStartUpsWins(1);
        }
        return ret;
    }

    /**
     * Advances each loan that still has actions to return by one step: one action fewer, and
     * getReturnPerAction taken off the remaining sum. Loans with 0 actions left are skipped, so
     * paid-off loans stay unchanged.
     */
    private static void updateLoans(){
        if(loans!=null){
            for(Loan l : loans){
                if(l.getActionsToReturn()>0){
                    long actionsToReturn_n = l.getActionsToReturn()-1;
                    long remainingSumm_n = l.getRemainingSum()-l.getReturnPerAction();
                    l.setActionsToReturn(actionsToReturn_n);
                    l.setRemainingSum(remainingSumm_n);
                    if(l.getActionsToReturn()==0){
                        l.setRemainingSum(remainingSumm_n);
                    }

                    // Only bank numbers 24 to 28 are written back, each under its own
                    // "<n>rem_loan_key" and "<n>rem_actions_key" pair; a loan with any other bank
                    // number advances only in memory. Bank 25 with 4 actions, 1000 remaining and
                    // 250 per action stores 3 and 750.
                    SharedPreferences.Editor edit=AppResources.sharedPreferences.edit();
                    if(l.getBankNum()==24){
                        edit.putLong("24rem_loan_key",remainingSumm_n );
                        edit.putLong("24rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }else if(l.getBankNum()==25){
                        edit.putLong("25rem_loan_key",remainingSumm_n );
                        edit.putLong("25rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }

                    else if(l.getBankNum()==26){
                        edit.putLong("26rem_loan_key",remainingSumm_n );
                        edit.putLong("26rem_actions_key",actionsToReturn_n );
                        edit.apply();
                    }
                    else if(l.getBankNum()==27){
                        edit.putLong("27rem_loan_key",remainingSumm_n );
                        edit.putLong("27rem_actions_key",actionsToReturn_n );
                        edit.apply();

                    }
                    else if(l.getBankNum()==28){
                        edit.putLong("28rem_loan_key",remainingSumm_n );
                        edit.putLong("28rem_actions_key",actionsToReturn_n );
                        edit.apply();

                    }

                }
            }
        }
    }

    /**
     * Sum of the transportation and business trend amounts; a category adds 0 when it has no
     * concession or a zero trend.
     */
    public static long calculateTrends(){
        long ret=0;
        ret+=AppResources.calculateTransportationsTrends();
        ret+=AppResources.calculateBusinessTrends();
        return ret;

    }

    /**
     * tType 0 covers passenger and cargo planes, 1 covers passenger and cargo ships, and any other
     * value returns 0. Each unit type adds Utills.calculatePercentInUnits(trend, per-unit income)
     * times its owned count.
     */
    public static long calculateTransportationsTrendsbyType(int tType){
        long ret=0;
        if(tType==0){
            // The flag is tested first, so concessionsTrend is not read when the concession is
            // missing.
            if(AppResources.is_have_air_transportaion_concession && AppResources.concessionsTrend.getAir_transportation()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_passangers_airplane_income)*AppResources.transportaion_passangers_airplane;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_cargo_airolane_income)*AppResources.transportaion_cargo_airolane;
            }
        }else if(tType==1){
            if(AppResources.is_have_sea_concession && AppResources.concessionsTrend.getSea_transportation()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_passangers_ship_income)*AppResources.transportaion_passangers_ship;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_cargo_ship_income)*AppResources.transportaion_cargo_ship;
            }
        }
        return ret;
    }

    /**
     * Adds the same formulas as calculateTransportationsTrendsbyType for types 0 and 1, so a
     * change to one must be mirrored in the other to keep the totals and per-type figures in step.
     */
    public static long calculateTransportationsTrends(){
        long ret=0;
        if(AppResources.is_have_air_transportaion_concession && AppResources.concessionsTrend.getAir_transportation()!=0) {
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_passangers_airplane_income)*AppResources.transportaion_passangers_airplane;
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAir_transportation(),AppResources.transportaion_cargo_airolane_income)*AppResources.transportaion_cargo_airolane;
        }
        if(AppResources.is_have_sea_concession && AppResources.concessionsTrend.getSea_transportation()!=0) {
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_passangers_ship_income)*AppResources.transportaion_passangers_ship;
            ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSea_transportation(),AppResources.transportaion_cargo_ship_income)*AppResources.transportaion_cargo_ship;
        }
        return ret;
    }

    /**
     * Business trend for one concession type: 0 commerce, 1 leisure, 2 real estate, 3 war, 4
     * space, 5 robotics, 6 nuclear, 7 advanced war; any other value returns 0. Each included unit
     * adds Utills.calculatePercentInUnits(trend, per-unit income) times its owned count.
     */
    public static long calculateBusinessTrendsbyType(int businessType){
        long ret=0;

        if(businessType==0){
            if(AppResources.is_have_commerce_concession  && AppResources.concessionsTrend.getCommerce()!=0) {
                // Commerce groups business_wall, clothes shops, supermarkets and fast food, so
                // fast food is counted here and not under leisure.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_wall_income)*AppResources.business_wall;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_clothes_shop_income)*AppResources.business_clothes_shop;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_supermarket_income)*AppResources.business_supermarket;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getCommerce(),AppResources.business_fast_food_income)*AppResources.business_fast_food;
            }
        }
        else if(businessType==1){
            if(AppResources.is_have_lesure_concession && AppResources.concessionsTrend.getLeisure()!=0) {
                // Leisure groups pubs, dance clubs, coffee houses, restaurants, movie theatres and
                // bowling.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_pub_income)*AppResources.business_pub;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_danceclub_income)*AppResources.business_danceclub;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_coffehouse_income)*AppResources.business_coffehouse;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_restaurant_income)*AppResources.business_restaurant;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_movie_theatre_income)*AppResources.business_movie_theatre;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getLeisure(),AppResources.business_bowling_income)*AppResources.business_bowling;
            }
        }else if(businessType==2){
            if(AppResources.is_have_real_estate_concession && AppResources.concessionsTrend.getReal_estate()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getReal_estate(),AppResources.business_living_building_income)*AppResources.business_living_building;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getReal_estate(),AppResources.business_office_building_income)*AppResources.business_office_building;
            }
        }else if(businessType==3){
            if(AppResources.is_have_war_concession  && AppResources.concessionsTrend.getWar()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getWar(),AppResources.business_tank_income)*AppResources.business_tank;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getWar(),AppResources.business_fighter_jet_income)*AppResources.business_fighter_jet;
            }
        } else if(businessType==4){
            if(AppResources.is_have_space_concession && AppResources.concessionsTrend.getSpace_con()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSpace_con(),AppResources.business_espinoage_satellite_income)*AppResources.business_espinoage_satellite;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getSpace_con(),AppResources.business_communication_satellite_income)*AppResources.business_communication_satellite;
            }
        }else if(businessType==5){
            if(AppResources.is_have_robotics_concession && AppResources.concessionsTrend.getRobotics()!=0) {
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getRobotics(),AppResources.business_robot_war_income)*AppResources.business_robot_war;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getRobotics(),AppResources.business_industry_robots_income)*AppResources.business_industry_robots;
            }
        }else if(businessType==6){
            if(AppResources.is_have_nuclear_concession && AppResources.concessionsTrend.getNuclear()!=0) {
                ret += Utills.calculatePercentInUnits(AppResources.concessionsTrend.getNuclear(), AppResources.business_balistic_missiles_income) * AppResources.business_balistic_missiles;
                ret += Utills.calculatePercentInUnits(AppResources.concessionsTrend.getNuclear(), AppResources.business_smart_bombs_income) * AppResources.business_smart_bombs;
            }
        }else if(businessType==7){
            if(AppResources.is_have_advances_war_concession && AppResources.concessionsTrend.getAdvanced_war()!=0) {
                // Advanced war uses the KTZ9000 and ZTZ9600 units, which also have their own caps
                // in getMaxBuyAmountByName.
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAdvanced_war(),AppResources.business_KTZ9000_income)*AppResources.business_KTZ9000;
                ret+=Utills.calculatePercentInUnits(AppResources.concessionsTrend.getAdvanced_war(),AppResources.business_ZTZ9600_income)*AppResources.business_ZTZ9600;
            }
        }

        // A type with a missing concession or a zero trend adds nothing, so the result is 0 rather
        // than an error.
        return ret;
    }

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

    /**
     * Stores a rank from 1 to 10 under "economy_rank" by bracketing net worth; each bracket
     * includes its lower bound, e.g. 750,000 gives rank 3 and 500,000 also gives rank 3. A
     * negative net worth falls in the first branch and gets rank 1.
     */
    public static void calculateEconomicRank() {
        long netWorth = AppResources.calculateNetWorth();
        if (netWorth < 200000) {
            setValueToShredPrefrences("economy_rank", 1);
        } else if (netWorth >= 200000 && netWorth < 500000) {
            setValueToShredPrefrences("economy_rank", 2);
        } else if (netWorth >= 500000 && netWorth < 5000000) {
            setValueToShredPrefrences("economy_rank", 3);
        } else if (netWorth >= 5000000 && netWorth < 20000000) {
            setValueToShredPrefrences("economy_rank", 4);
        } else if (netWorth >= 20000000 && netWorth < 100000000) {
            setValueToShredPrefrences("economy_rank", 5);
        } else if (netWorth >= 100000000 && netWorth < 500000000) {
            setValueToShredPrefrences("economy_rank", 6);
        } else if (netWorth >= 500000000 && netWorth < 5000000000l) {
            setValueToShredPrefrences("economy_rank", 7);
        } else if (netWorth >= 5000000000l && netWorth < 10000000000l) {
            setValueToShredPrefrences("economy_rank", 8);
        } else if (netWorth >= 10000000000l && netWorth < 1000000000000l) {
            setValueToShredPrefrences("economy_rank", 9);
        } else if (netWorth >= 1000000000000l) {
            setValueToShredPrefrences("economy_rank", 10);
        }
    }

    public static long calculateNetWorth() {
        // Sums cash and the value of resources, businesses, transportation and shares, then
        // subtracts total loans, so the result can be negative when loans outweigh assets.
        long network =
                AppResources.getMoney() +
                        AppResources.calculateResourcesValue()
                        + AppResources.calculateBusinessnValue()
                        + AppResources.calculateTransportationValue()
                        + AppResources.calcualteSharesvalue()
                        - (long) AppResources.getTotalLoans();
        return network;

    }

    public static long calculateResourcesValue() {


        // Each amount is widened to long before the multiply so the int product cannot wrap, e.g.
        // 2,000,000,000 salt at price 10 gives 20,000,000,000.
        long G = (long) ResourcesManager.getInstance().getAmountByResourceName("Salt") * resource_salt_price;
        long H = (long) ResourcesManager.getInstance().getAmountByResourceName("Iron") * resource_iron_price;
        long GH = G + H;
        long I = (long) ResourcesManager.getInstance().getAmountByResourceName("Aluminum") * resource_aluminum_price;
        long GHI = GH + I;
        long J = (long) ResourcesManager.getInstance().getAmountByResourceName("Copper") * resource_copper_price;
        long GHIJ = GHI + J;
        long K = (long) ResourcesManager.getInstance().getAmountByResourceName("Silver") * resource_silver_price;
        long GHIJK = GHIJ + K;
        long L = (long) ResourcesManager.getInstance().getAmountByResourceName("Oil") * resource_oil_price;
        long GHIJKL = GHIJK + L;
        long M = (long) ResourcesManager.getInstance().getAmountByResourceName("Gold") * resource_gold_price;
        long GHIJKLM = GHIJKL + M;
        long N = (long) ResourcesManager.getInstance().getAmountByResourceName("Diamonds") * resource_diamonds_price;
        long GHIJKLMN = GHIJKLM + N;
        long O = (long) ResourcesManager.getInstance().getAmountByResourceName("Gems") * resource_gems_price;
        long GHIJKLMNO = GHIJKLMN + O;

        return GHIJKLMNO;

    }

    /**
     * Below one billion the full number is written with thousands grouping using the default
     * locale's separator, e.g. 1234567 becomes "1,234,567" in a comma locale; larger values go to
     * Utills.coolFormat for a shortened form.
     */
    public static String formatAsMoney(long moneytext) {
        String endString = "";
        if (moneytext < 1000000000) {
            DecimalFormat df = new DecimalFormat("#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            endString = df.format(moneytext);
        } else
            endString = Utills.coolFormat(moneytext, 0);
        return endString;
    }

    /**
     * The "#" pattern has no fraction digits, so the double is rounded to a whole number with
     * DecimalFormat's default half-even rounding, e.g. 1234.5 shows as "1,234".
     */
    public static String formatAsMoney(double d) {
        String endString = "";
        if (d < 1000000000) {
            DecimalFormat df = new DecimalFormat("#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            endString = df.format(d);
        } else
            endString = Utills.coolFormat(d, 0);
        return endString;
    }

    /**
     * An int never reaches the billion cut-off used by the long overload by much, so it is always
     * written in full with grouping.
     */
    public static String formatAsMoney(int moneytext) {
        DecimalFormat df = new DecimalFormat("#");
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        String endString = df.format(moneytext);
        return endString;
    }

    /**
     * Picks a random level from 1 to 10 and returns the matching level drawable; the local
     * variable shadows the static level field, so the player's real level plays no part.
     */
    public static int TESTLevelImage() {
        int imageSource = R.drawable.level_1;
        Random rand = new Random();
        int level = rand.nextInt(10) + 1;
        Log.d("poop", "level " + level);
        if (level == 1) {
            imageSource = R.drawable.level_1;
        } else if (level == 2) {
            imageSource = R.drawable.level_2;
        } else if (level == 3) {
            imageSource = R.drawable.level_3;
        } else if (level == 4) {
            imageSource = R.drawable.level_4;
        } else if (level == 5) {
            imageSource = R.drawable.level_5;
        } else if (level == 6) {
            imageSource = R.drawable.level_6;
        } else if (level == 7) {
            imageSource = R.drawable.level_7;
        } else if (level == 8) {
            imageSource = R.drawable.level_8;
        } else if (level == 9) {
            imageSource = R.drawable.level_9;
        } else if (level == 10) {
            imageSource = R.drawable.level_10;
        }
        return imageSource;
    }

    /**
     * Converts money spent at a named place into resource units, stores the new totals and returns
     * a message for the player; an unknown place changes nothing and returns an empty string.
     */
    public static String performResourcesSearch(String place, long money) {
        if (place.equals("Dead Sea")) {
            int luck = AppResources.randInt(1, 5);
            // Units affordable at the salt price; a zero price throws ArithmeticException from the
            // long division.
            long resources_price = money / (long) resource_salt_price;
            // With more than one unit the count is scaled by luck 1 to 5, e.g. 1,000 money at
            // price 10 gives 100 units and luck 3 gives 300; otherwise exactly one salt is added.
            if (resources_price > 1) {
                resources_price = resources_price * (long) luck;
                long value_to_add = (long) ResourcesManager.getInstance().getAmountByResourceName("Salt") + resources_price;
                // Totals are stored as int, so a sum past Integer.MAX_VALUE is clamped to that
                // value instead of being added.
                if (value_to_add > Integer.MAX_VALUE) {
                    setValueToShredPrefrences("resource_salt", Integer.MAX_VALUE);
                    return "Found " + AppResources.formatAsMoney(Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Salt")) + " salt! our warehouses are full please sell some if you wish to perform more searches!";
                } else {
                    //extra data come here
                    int salt_mined=getSharedPrefs().getInt("salt_mined", 0);
                    getSharedPrefs().edit().putInt("salt_mined", salt_mined+(int)resources_price).apply();

                    setValueToShredPrefrences("resource_salt", (int) resources_price + (int) ResourcesManager.getInstance().getAmountByResourceName("Salt"));
                    return "Found " + AppResources.formatAsMoney(resources_price) + " Salt!!!";
                }
            } else {
                setValueToShredPrefrences("resource_salt", ((int) ResourcesManager.getInstance().getAmountByResourceName("Salt")) + 1);
                return "Found 1 Salt!!!";
            }

        } else if (place.equals("Grasberg mine")) {

            int luck = AppResources.randInt(1, 5);
            // Base units are money over the average silver and gold price, divided by 10 and
            // scaled by luck, so each base unit stands for one tenth of the haul.
            long resources_avg = (long) (resource_silver_price + resource_gold_price) / 2;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            // partA from 0 to 10 splits the ten tenths: silver gets partA of them and gold the
            // rest, e.g. money 100,000, average 500 and luck 2 give a base of 40, and partA 3
            // gives 120 silver and 280 gold.
            long partA = AppResources.randInt(0, 10);
            long Galad = (resources_price * ((long) 10 - partA));
            long Silver = ((resources_price * partA));
            long value_to_add_gold = (long) ResourcesManager.getInstance().getAmountByResourceName("Gold") + Galad;
            long value_to_add_silver = (long) ResourcesManager.getInstance().getAmountByResourceName("Silver") + Silver;
            // Silver is clamped or added first; the gold check that follows also takes the
            // full-warehouse path when silver alone went past the int range.
            if (value_to_add_silver > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_silver", Integer.MAX_VALUE);
            } else {

                //extra data come here
                int silver_mined=getSharedPrefs().getInt("silver_mined", 0);
                getSharedPrefs().edit().putInt("silver_mined", silver_mined+(int)Silver).apply();


                setValueToShredPrefrences("resource_silver", (int) Silver + (int) ResourcesManager.getInstance().getAmountByResourceName("Silver"));

            }
            if (value_to_add_gold > Integer.MAX_VALUE || value_to_add_silver > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_gold", Integer.MAX_VALUE);
                return "Found " + AppResources.formatAsMoney(Silver) + " Silver and " + AppResources.formatAsMoney(Galad) + " Gold! our warehouses are full please sell some if you wish to perform more searches!";

            } else {
                //extra data come here
                int gold_mined=getSharedPrefs().getInt("gold_mined", 0);
                getSharedPrefs().edit().putInt("gold_mined", gold_mined+(int)Galad).apply();


                setValueToShredPrefrences("resource_gold", (int) Galad + (int) ResourcesManager.getInstance().getAmountByResourceName("Gold"));
                return "Found " + AppResources.formatAsMoney(Silver) + " Silver and " + AppResources.formatAsMoney(Galad) + " Gold!!!";
            }

        } else if (place.equals("Orinoco Belt")) {
            // Follows the salt pattern with the oil price: luck scaling above one unit, int
            // clamping, a lifetime oil counter, and a single barrel when the money buys one or
            // fewer.
            int luck = AppResources.randInt(1, 5);
            long resources_price = money / (long) resource_oil_price;
            if (resources_price > 1) {
                resources_price = ((resources_price * luck));
                long value_to_add = (long) ResourcesManager.getInstance().getAmountByResourceName("Oil") + resources_price;
                if (value_to_add > Integer.MAX_VALUE) {
                    setValueToShredPrefrences("resource_oil", Integer.MAX_VALUE);
                    ResourcesManager.getInstance().getAmountByResourceName("Oil");
                    return "Found 1 Oil Barrel! our warehouses are full please sell some if you wish to perform more searches!";
                } else {
                    //extra data come here
                    int oil_mined=getSharedPrefs().getInt("oil_mined", 0);
                    getSharedPrefs().edit().putInt("oil_mined", oil_mined+(int)resources_price).apply();


                    setValueToShredPrefrences("resource_oil", (int) resources_price + (int) ResourcesManager.getInstance().getAmountByResourceName("Oil"));
                    return "Found " + AppResources.formatAsMoney(resources_price) + " Oil Barrels!!!";
                }
            } else {
                setValueToShredPrefrences("resource_oil", ((int) ResourcesManager.getInstance().getAmountByResourceName("Oil") + 1));
                return "Found 1 Oil Barrel!!!";
            }

        } else if (place.equals("Orapa")) {
            int luck = AppResources.randInt(1, 5);
            // Same tenth-based split as the silver and gold branch, but diamonds receive partA
            // tenths and gems the remaining 10 - partA.
            long resources_avg = (long) (resource_diamonds_price + resource_gems_price) / 2;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            long partA = AppResources.randInt(0, 10);
            long diamonds = resources_price * partA;
            long Gems = ((resources_price * ((long) 10 - partA)));
            long value_to_add_diamonds = (long) ResourcesManager.getInstance().getAmountByResourceName("Diamonds") + diamonds;
            long value_to_add_Gems = (long) ResourcesManager.getInstance().getAmountByResourceName("Gems") + Gems;
            // Gems are clamped or added first, and the diamonds check then treats an overflow of
            // either total as a full warehouse.
            if (value_to_add_Gems > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_gems", Integer.MAX_VALUE);
            } else {
                //extra data come here
                int gems_mined=getSharedPrefs().getInt("gems_mined", 0);
                getSharedPrefs().edit().putInt("gems_mined", gems_mined+(int)Gems).apply();


                setValueToShredPrefrences("resource_gems", (int) Gems + (int) ResourcesManager.getInstance().getAmountByResourceName("Gems"));
            }
            if (value_to_add_diamonds > Integer.MAX_VALUE || value_to_add_Gems > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_diamonds", Integer.MAX_VALUE);
                return "Found " + AppResources.formatAsMoney(diamonds) + " Diamonds and " + AppResources.formatAsMoney(Gems) + " Gems! our warehouses are full please sell some if you wish to perform more searches!";

            } else {
                //extra data come here

                int diamonds_mined=getSharedPrefs().getInt("diamonds_mined", 0);
                getSharedPrefs().edit().putInt("diamonds_mined", diamonds_mined+(int)diamonds).apply();


                setValueToShredPrefrences("resource_diamonds", (int) diamonds + (int) ResourcesManager.getInstance().getAmountByResourceName("Diamonds"));
                return "Found " + AppResources.formatAsMoney(diamonds) + " Diamonds and " + AppResources.formatAsMoney(Gems) + " Gems!!!";
            }

        } else if (place.equals("Escondida Mine")) {
            int luck = AppResources.randInt(1, 5);
            // The base unit uses the average of the aluminum, iron and copper prices and the same
            // money / average / 10 * luck formula.
            long resources_avg = (long) (resource_aluminum_price + resource_iron_price + resource_copper_price) / 3;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            // Aluminum draws 0 to 10 tenths, iron draws from what is left, and copper takes the
            // rest, so the three parts always add to ten, e.g. 4 and 5 leave copper 1.
            long aluminum_part = AppResources.randInt(0, 10);
            long iron_part = AppResources.randInt(0, 10 - (int) aluminum_part);
            long aluminum = (resources_price * aluminum_part);
            long iron = (resources_price * iron_part);
            long copper = (resources_price * ((long) 10 - aluminum_part - iron_part));
            long value_to_add_aluminum = (long) ResourcesManager.getInstance().getAmountByResourceName("Aluminum") + aluminum;
            long value_to_add_iron = (long) ResourcesManager.getInstance().getAmountByResourceName("Iron") + iron;
            long value_to_add_copper = (long) ResourcesManager.getInstance().getAmountByResourceName("Copper") + copper;
            // Aluminum and iron are each clamped or added on their own; copper's check then
            // reports a full warehouse if any of the three totals passed the int range.
            if (value_to_add_aluminum > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_aluminum", Integer.MAX_VALUE);
            } else {
                //extra data come here

                int aluminum_mined=getSharedPrefs().getInt("aluminum_mined", 0);
                getSharedPrefs().edit().putInt("aluminum_mined", aluminum_mined+(int)aluminum).apply();


                setValueToShredPrefrences("resource_aluminum", (int) aluminum + (int) ResourcesManager.getInstance().getAmountByResourceName("Aluminum"));

            }
            if (value_to_add_iron > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_iron", Integer.MAX_VALUE);
            } else {
                //extra data come here
                int iron_mined=getSharedPrefs().getInt("iron_mined", 0);
                getSharedPrefs().edit().putInt("iron_mined", iron_mined+(int)iron).apply();

                setValueToShredPrefrences("resource_iron", (int) iron + (int) ResourcesManager.getInstance().getAmountByResourceName("Iron"));
            }
            if (value_to_add_copper > Integer.MAX_VALUE || value_to_add_iron > Integer.MAX_VALUE || value_to_add_aluminum > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_copper", Integer.MAX_VALUE);
                return "Found " + aluminum + " Aluminum, " + iron + " Iron and " + copper + " Copper! our warehouses are full please sell some if you wish to perform more searches!";
            } else {

                int copper_mined=getSharedPrefs().getInt("copper_mined", 0);
                getSharedPrefs().edit().putInt("copper_mined", copper_mined+(int)copper).apply();


                setValueToShredPrefrences("resource_copper", (int) copper + (int) ResourcesManager.getInstance().getAmountByResourceName("Copper"));
                return "Found " + AppResources.formatAsMoney(aluminum) + " Aluminum, " + AppResources.formatAsMoney(iron) + " Iron and " + AppResources.formatAsMoney(copper) + " Copper!";
            }

        }

        return "";
    }

    /**
     * Multiplies the staked value by a random whole multiplier whose upper bound depends on the
     * task type, e.g. value 500 with type 3 gives 1,000 to 2,000; any other type, including 1,
     * returns 0.
     */
    public static long calculateWinnings(long value, int taskType, String minimum) {
        int Multiple = 0;

        if (taskType == 0) {
            Multiple = AppResources.randInt(2, 6);
        }
        else if (taskType == 3) {
            Multiple = AppResources.randInt(2, 4);
        }
        else if (taskType == 4) {
            Multiple = AppResources.randInt(2, 5);
        }
        else if (taskType == 2) {
            Multiple = AppResources.randInt(2, 6);
        }
        else if (taskType == 5) {
            Multiple = AppResources.randInt(2, 7);
        } else
            return 0;

        return value * Multiple;
    }

    /**
     * Rolls 0 to 100 inclusive, 101 outcomes, and succeeds when the roll is at most randomness, so
     * 30 gives 31 chances in 101; 100 or more always succeeds and a negative value never does.
     */
    public static boolean IsSuccess(int randomness) {
        int dice = AppResources.randInt(0, 100);
        boolean success = false;
        if (dice <= randomness)
            success = true;
        return success;
    }

    /**
     * Returns a value in [min, max] with both ends included; max below min makes the bound zero or
     * negative, and nextInt then throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Schedules an empty Runnable on a new Handler after the given milliseconds; the caller's
     * thread continues at once and is not paused.
     */
    public static void delay(int milisec) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, milisec);
    }

    /**
     * Works out the level from net worth, cash and investment count, then reconciles it with the
     * in-memory level and the stored "level" preference. It returns the level but does not assign
     * the static level field.
     */
    public static int calculateCurrentLevel() {
        int new_level = 1;

        long networth = calculateNetWorth();


        // Each threshold is tested on its own in rising order and a later match overwrites
        // new_level, so the highest satisfied tier wins. Tests are strict greater-than, so meeting
        // a figure from getNextLevelRequierment exactly is not enough.
        if (networth > 17000 && getMoney() > 1000) {
            new_level = 2;
        }
        if (networth > 250000 && getMoney() > 25000) {
            // The level-3 tier asks for zero or more investments, so net worth and cash alone
            // decide it.
            if (getNumberOfInvestments() >= 0)
                new_level = 3;

        }
        if (networth > 5000000 && getMoney() > 500000) {
            if (getNumberOfInvestments() >= 2)
                new_level = 4;

        }
        if (networth > 20000000 && getMoney() > 2000000) {
            if (getNumberOfInvestments() >= 3)
                new_level = 5;


        }
        if (networth > 100000000 && getMoney() > 10000000) {
            if (getNumberOfInvestments() >= 3)
                new_level = 6;

        }
        if (networth > 5000000000l && getMoney() > 500000000) {
            if (getNumberOfInvestments() >= 4)
                new_level = 7;


        }
        if (networth > 50000000000l && getMoney() > 5000000000l) {
            if (getNumberOfInvestments() >= 4)
                new_level = 8;

        }

        if (networth > 1000000000000l && getMoney() > 100000000000l) {
            if (getNumberOfInvestments() >= 5)
                new_level = 9;

        }
        if (networth > 10000000000000l && getMoney() > 1000000000000l) {
            if (getNumberOfInvestments() >= 5)
                new_level = 10;

        }



        // Only a rise above the in-memory level gets this far; otherwise the current level is
        // returned, so this method never lowers it.
        if (new_level > level) {
            int sp_level = getSharedPrefs().getInt("level", 1);
            if (new_level > sp_level) {
                // If storing the new level throws, the current level is returned when it is
                // positive; otherwise execution falls through and returns new_level without it
                // being stored.
                try {
                    setValueToShredPrefrences("level", new_level);
                } catch (Exception e) {
                    if (level > 0) {
                        return level;
                    }

                }
            } else if (new_level <= sp_level) {
                // stored level is ahead of the computed one: report it and close the app
                Bundle params = new Bundle();
                params.putInt("level", level);
                params.putInt("sp_level", sp_level);
                params.putLong("money", getMoney());
                FireBaseAnalyticsManager.getInstance().logEvent("ERROR_HIGER_SP_LEVEL", params);

                // The stored level is written back unchanged, then the exit notifier is told, the
                // current activity is finished and the process is terminated, so the following
                // return is not reached while System.exit succeeds.
                setValueToShredPrefrences("level", sp_level);

                ExitNotifier.getInstance().doExit(true);
                MyApplication.getCurrentActivity().finish();
                System.exit(0);
                return sp_level;

            }

            return new_level;
        } else {

            return level;
        }

    }

    /**
     * Counts the investment flags that are set, giving 0 to 8; calculateCurrentLevel uses it as
     * the investment requirement for levels 4 to 10.
     */
    public static int getNumberOfInvestments() {
        int investments = 0;
        if (AppResources.investments_mining_company)
            investments++;
        if (AppResources.investments_travlling_company)
            investments++;
        if (AppResources.investments_soccer_team)
            investments++;
        if (AppResources.investments_experiments_company)
            investments++;
        if (AppResources.investments_robots_center)
            investments++;
        if (AppResources.investments_nuclear_facility)
            investments++;
        if (AppResources.investments_medical_center)
            investments++;
        if (AppResources.investments_space_center)
            investments++;
        return investments;
    }

    /**
     * Maps the static level to its title with a "LEVEL n - " prefix; a level outside 1 to 10
     * yields an empty string.
     */
    public static String getLevelDesc() {
        String levelDesc = "";

        if (level == 1)
            levelDesc = "LEVEL 1 - STARTING ENTREPRENEUR";
        else if (level == 2)
            levelDesc = "LEVEL 2 - AMBITIOUS ENTREPRENEUR";
        else if (level == 3)
            levelDesc = "LEVEL 3 - CITY WIDE ENTREPRENEUR";
        else if (level == 4)
            levelDesc = "LEVEL 4 - NATIONAL ENTREPRENEUR";
        else if (level == 5)
            levelDesc = "LEVEL 5 - ESTABLISHED BUSINESSMAN";
        else if (level == 6)
            levelDesc = "LEVEL 6 - INTERNATIONAL BUSINESSMAN";
        else if (level == 7)
            levelDesc = "LEVEL 7 - BUSINESS EXPERT";
        else if (level == 8)
            levelDesc = "LEVEL 8 - TOP BUSINESSMAN";
        else if (level == 9)
            levelDesc = "LEVEL 9 - BUSINESS SHARK!";
        else if (level == 10)
            levelDesc = "LEVEL 10 - BUSINESS TYCOON!";


        return levelDesc;
    }

    /**
     * Same titles as getLevelDesc without the prefix; the two lists must be kept in step.
     */
    public static String getLevelDescOnly() {
        String levelDesc = "";

        if (level == 1)
            levelDesc = "STARTING ENTREPRENEUR";
        else if (level == 2)
            levelDesc = "AMBITIOUS ENTREPRENEUR";
        else if (level == 3)
            levelDesc = "CITY WIDE ENTREPRENEUR";
        else if (level == 4)
            levelDesc = "NATIONAL ENTREPRENEUR";
        else if (level == 5)
            levelDesc = "ESTABLISHED BUSINESSMAN";
        else if (level == 6)
            levelDesc = "INTERNATIONAL BUSINESSMAN";
        else if (level == 7)
            levelDesc = "BUSINESS EXPERT";
        else if (level == 8)
            levelDesc = "TOP BUSINESSMAN";
        else if (level == 9)
            levelDesc = "BUSINESS SHARK!";
        else if (level == 10)
            levelDesc = "BUSINESS TYCOON!";


        return levelDesc;
    }

    /**
     * Despite the variable's name, totalSecs holds a difference in milliseconds, which is divided
     * down to whole seconds, minutes or hours. Type 0 picks seconds, 1 picks minutes and any other
     * value picks hours. When time is before lastTime the result is 0, and the long-to-int cast
     * wraps for very long spans.
     */
    public static int getTimesDiffrence(long time, long lastTime, int type) {
        int sumTimes = 0;
        if(time>=lastTime)
        {
            long totalSecs = time - lastTime;
            long hours = totalSecs / (60 * 60 * 1000);
            long minutes = totalSecs / (60 * 1000);
            long seconds = totalSecs / 1000;
            long days = totalSecs / (24 * 60 * 60 * 1000);
            long minsleft = minutes / 60;
            System.out.println("seconds:" + minsleft);
            System.out.println("Minutes:" + minutes);
            if(type==0)
                sumTimes=(int)seconds;
            else if(type==1)
                sumTimes=(int)minutes;
            else if(type==2)
                sumTimes=(int)hours;
            else sumTimes=(int)hours;
        }

       return sumTimes;
    }

    /**
     * Refills the action points by 10 for each full 30 minutes since the stored mark, with a
     * ceiling of 200. The date argument is added to the current time as an offset.
     */
    public static void UpdateActions(long date)
    {
        long datea=new Date(System.currentTimeMillis()).getTime()+date;
        long lastTime = sharedPreferences.getLong("next_time_for_action_raise", -99);
        // -99 is the default for a missing key, so the first call stores the current time as the
        // mark and fills actions to 200.
        if(lastTime!=-99) {
            long minutes = getTimesDiffrence(datea, lastTime,1);
            if(minutes>=30)
            {
                // The mark moves forward by whole 30-minute steps only, so leftover time carries
                // over, e.g. 75 minutes gives raise 2, adds 20 actions and moves the mark 60
                // minutes, leaving 15 minutes toward the next step.
                long raise = minutes / 30;
                long value = sharedPreferences.getInt("actions", -99)+raise*10;
                if(value>200)
                    setValueToShredPrefrences("actions",  200);
                else
                    setValueToShredPrefrences("actions",  (int)value);
                setValueToShredPrefrences("next_time_for_action_raise",  lastTime + raise * 60 * 30 * 1000);
                Log.i("NBT","Setting value to next_time_for_action_raise: "+((lastTime + raise * 60 * 30 * 1000)));
            }
            else
            {
                //just wait that time to pass
            }

        }
        else
        {
            setValueToShredPrefrences("next_time_for_action_raise",  datea);
            setValueToShredPrefrences("actions",  200);
        }
    }

    /**
     * Returns the net worth, cash and investment targets for the level after the static level; the
     * figures mirror the thresholds in calculateCurrentLevel, which must beat them strictly. Level
     * 10 repeats the level-9 targets because there is no higher level, and any other level leaves
     * the LevelRequirement fields as constructed.
     */
    public static LevelRequirement getNextLevelRequierment() {
        LevelRequirement requierment = new LevelRequirement();

        switch (level) {
            case 1:
                // should get to 2
                requierment.netWorth = 17000;
                requierment.money = 1000;
                requierment.investmentsNum = 0;
                break;
            case 2:
                // should get to 3
                requierment.netWorth = 250000;
                requierment.money = 25000;
                requierment.investmentsNum = 0;
                break;
            case 3:
                // should get to 4
                requierment.netWorth = 5000000;
                requierment.money = 500000;
                requierment.investmentsNum = 2;
                break;
            case 4:
                // should get to 5
                requierment.netWorth = 20000000;
                requierment.money = 2000000;
                requierment.investmentsNum = 3;
                break;
            case 5:
                // should get to 6
                requierment.netWorth = 100000000;
                requierment.money = 10000000;
                requierment.investmentsNum = 3;
                break;
            case 6:
                // should get to 7
                requierment.netWorth = 5000000000l;
                requierment.money = 500000000;
                requierment.investmentsNum = 4;
                break;
            case 7:
                // should get to 8
                requierment.netWorth = 50000000000l;
                requierment.money = 5000000000l;
                requierment.investmentsNum = 4;
                break;
            case 8:
                // should get to 9
                requierment.netWorth = 1000000000000l;
                requierment.money = 100000000000l;
                requierment.investmentsNum = 5;
                break;

            case 9:
                // should get to 10
                requierment.netWorth = 10000000000000l;
                requierment.money = 1000000000000l;
                requierment.investmentsNum = 5;
                break;
            case 10:
                // should get to 10
                requierment.netWorth = 10000000000000l;
                requierment.money = 1000000000000l;
                requierment.investmentsNum = 5;
                break;
        }
        return requierment;

    }

 	/**
 	 * Builds the next-level description from the static level using fixed thresholds per case;
 	 * e.g. level 3 yields "LEVEL 4 - NATIONAL ENTREPRENEUR" with net worth 5000000, money 500000
 	 * and 2 investments, each amount passed through formatAsMoney. Level 10 gives "MAX LEVEL!",
 	 * and any level outside 1 to 10 matches no case and returns the empty string.
 	 */
 	public static String getNextLevelRequirementsString() {
		String str = "";
		switch (level) {
		case 1:
			// The level 1 text lists only net worth and money; an investments line first appears
			// in the level 2 text.
			str = "LEVEL " + (level + 1)+ " - AMBITIOUS ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"NetWorth: $"+ formatAsMoney(17000L)+"\nMoney: $" + formatAsMoney(1000L);
			break;
		case 2:
			str = "LEVEL " + (level + 1)+ " - CITY WIDE ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(250000L)+"\nMoney: $" + formatAsMoney(25000L)+"\nInvestments: "+0;
			break;

		case 3:
			str = "LEVEL " + (level + 1)+ " - NATIONAL ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000L)+"\nMoney: $" + formatAsMoney(500000L)+"\nInvestments: "+2;
			break;
		case 4:
			str = "LEVEL " + (level + 1)+ " - ESTABLISHED BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(20000000L)+"\nMoney: $" + formatAsMoney(2000000L)+"\nInvestments: "+3;
			break;
		case 5:
			str = "LEVEL " + (level + 1)+ " - INTERNATIONAL BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(100000000L)+"\nMoney: $" + formatAsMoney(10000000L)+"\nInvestments: "+3;
			break;
		case 6:
			str = "LEVEL " + (level + 1)+ " - BUSINESS EXPERT"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000000L)+"\nMoney: $" + formatAsMoney(500000000L)+"\nInvestments: "+4;
			break;
		case 7:
			str = "LEVEL " + (level + 1)+ " - TOP BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(50000000000L)+"\nMoney: $" + formatAsMoney(5000000000L)+"\nInvestments: "+4;
			break;
		case 8:
			str = "LEVEL " + (level + 1)+ " - BUSINESS SHARK!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(1000000000000L)+"\nMoney: $" + formatAsMoney(100000000000L)+"\nInvestments: "+5;
			break;
		case 9:
			str = "LEVEL " + (level + 1)+ " - BUSINESS TYCOON!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(10000000000000L)+"\nMoney: $" + formatAsMoney(1000000000000L)+"\nInvestments: "+5;
			break;
		case 10:
			str = "MAX LEVEL!";
			break;
		}
		return str;
	}

/**
 * Produces the same text as getNextLevelRequirementsString, with " DONE" appended after each
 * requirement the player already meets. The thresholds being compared come from
 * getNextLevelRequierment(), while the amounts printed are the literals in each case.
 */
public static String getNextLevelRequirementsStringWithStatus() {
	LevelRequirement next_level_req=getNextLevelRequierment();
	
	String stat_net_worth="";
	String stat_money="";
	String stat_investments="";
		// Each status starts empty and becomes " DONE" once the current value reaches its
		// threshold. Equality counts as met, e.g. a net worth of 17000 against a threshold of
		// 17000.
		if (calculateNetWorth()>=next_level_req.netWorth){
			stat_net_worth=" DONE";
		}
		if (getMoney()>=next_level_req.money){
			stat_money=" DONE";
		}
		if (getNumberOfInvestments()>=next_level_req.investmentsNum){
			stat_investments=" DONE";
		}
		int offensive_rank=AppResources.offensive_rank;
		int temp_offensive_rank_req=next_level_req.offensiveLevel;
		
		String str = "";
		switch (level) {
		case 1:
			str = "LEVEL " + (level + 1)+ " - AMBITIOUS ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(17000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(1000L)+stat_money;
			break;
		case 2:
			str = "LEVEL " + (level + 1)+ " - CITY WIDE ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(250000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(25000L)+
										
										stat_money+"\nInvestments: "+0+
										stat_investments;
			
			break;

		case 3:
			str = "LEVEL " + (level + 1)+ " - NATIONAL ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(500000L)
										+stat_money+"\nInvestments: "+2
										+stat_investments;
			break;
		case 4:
			str = "LEVEL " + (level + 1)+ " - ESTABLISHED BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(20000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(2000000L)
										+stat_money+"\nInvestments: "+3
										+stat_investments;
			break;
		case 5:
			str = "LEVEL " + (level + 1)+ " - INTERNATIONAL BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(100000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(10000000L)
										+stat_money+"\nInvestments: "+3
										+stat_investments;
			break;
		case 6:
			str = "LEVEL " + (level + 1)+ " - BUSINESS EXPERT"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(500000000L)
										+stat_money+"\nInvestments: "+4
										+stat_investments;
			break;
		case 7:
			str = "LEVEL " + (level + 1)+ " - TOP BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(50000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(5000000000L)
										+stat_money+"\nInvestments: "+4
										+stat_investments;
			break;
		case 8:
			str = "LEVEL " + (level + 1)+ " - BUSINESS SHARK!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(1000000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(100000000000L)
										+stat_money+"\nInvestments: "+5
										+stat_investments;
			break;
		case 9:
			str = "LEVEL " + (level + 1)+ " - BUSINESS TYCOON!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(10000000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(1000000000000L)
										+stat_money+"\nInvestments: "+5
										+stat_investments;
			break;
		case 10:
			str = "MAX LEVEL!";
			break;
		}
		return str;
	}

	/**
	 * Describes what the current level unlocks. Only levels 2 to 7 have text; every other level
	 * returns the empty string.
	 */
	public static String getLevelFeatures() {
		String str = "";
		switch (level) {
		case 2:
			str = "Concessions Investments Resources and R&D are now open!\nnew concessions: Air and sea lines\nnew investments: Soccer team\nWorld sites: Maracana And Camp Nou";
			break;
		case 3:
			str = "Concessions: Real estate and war industry"+"\nInvestments: War experiments company"+"\nWorld sites: Kapustin yar"+"\nnew army units ";
			break;
 
		case 4:
			str = "Concessions: Robotics and space"+"\nInvestments: Robotics program"
					+"\nWorld sites: Japan robotics center"+"\nCountries startUps investments\nnew army units ";
			break;
		case 5:
			str = "Concessions: Advanced war"+"\nInvestments: Nuclear program"+"\nWorld sites: Area 51\nnew army units ";
			break;
		case 6:
			str = "World sites: Advanced cure center\nnew army units ";
			break;
		case 7:
			str = "World sites: Kennedy space center and advanced war experiments\nnew army units ";
			break;
 
		}
		return str;
	}

	/**
	 * Draws an index with randInt between 0 and size-1 and formats that entry as "id (name)". An
	 * empty list yields "no company found" instead.
	 */
	public static String getRandomFromWorldCompanies(){
		if (world_companies.size()>0){
			int r = randInt(0, world_companies.size()-1);
			// Both fields are read through the same index r, so the id and the name always belong
			// to one company.
			return world_companies.get(r).id+" ("+world_companies.get(r).name+")";
			}
			else {
			return "no company found";
		}
	}

	/**
	 * Same selection and formatting as getRandomFromWorldCompanies, applied to
	 * same_level_companies.
	 */
	public static String getRandomFromSameLevelCompanies(){
		if (same_level_companies.size()>0){
			int r = randInt(0, same_level_companies.size()-1);
			return same_level_companies.get(r).id+" ("+same_level_companies.get(r).name+")";
			}
			else {
			return "no company found";
		}
	}

	/**
	 * Rebuilds the package list in place: it clears the list, then adds either the default five
	 * packages or three scaled ones depending on inAppMultiplyer. Any exception is caught and
	 * dropped, which leaves the list as far as it had been filled.
	 */
	public static void fill_packges(){
		try {
			// Returns without creating a list, so a null list stays null.
			if (packeges==null){
				return ;
			}
			packeges.clear();
			
		// This is an exact comparison with 1, and since the field starts at 1 this branch is the
		// normal case.
		if (AppResources.inAppMultiplyer==1){
			packeges.add(new Package("StartUp package", 1, "5 GOLD COINS",Package.STARTUP_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Entrepreneur package ", 5, "30 GOLD COINS", Package.ENTREPRENEUR_PACKAGE,Package.RibbonType.NONE));
			// The ribbon types set here are turned into drawables by getImageByRibbonType.
			packeges.add(new Package("Business package ", 10, "70 GOLD COINS!", Package.BUSINESS_PACKAGE,Package.RibbonType.BEST_SELLER));
			packeges.add(new Package("SUPER TYCOON package", 50, "420 GOLD COINS!!", Package.SUPER_TYCOON_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("MEGA TYCOON package", 100, "1000 GOLD COINS!!!", Package.MEGA_TYCOON_PACKAGE,Package.RibbonType.BEST_VALUE));
		}
		else{
			// Each reward is scaled by the multiplier and then truncated by the int cast; e.g. a
			// reward of 5 with multiplier 1.5 gives 7.5, which shows as 7.
			int startUpGoldCoins=(int)(Package.STARTUP_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);			
			int entrepreneurGoldCoins=(int)(Package.ENTREPRENEUR_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);
			int businessGoldCoins=(int)(Package.BUSINESS_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);
			
			// The prices 1, 5 and 10 match the default branch. Only the coin text differs, and
			// none of these packages shows a ribbon.
			packeges.add(new Package("StartUp package", 1, startUpGoldCoins+" GOLD COINS",Package.STARTUP_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Entrepreneur package ", 5, entrepreneurGoldCoins+" GOLD COINS", Package.ENTREPRENEUR_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Business package ", 10, businessGoldCoins+" GOLD COINS", Package.BUSINESS_PACKAGE,Package.RibbonType.NONE));
		}
			
			
		} catch (Exception e) {
		}
		
	}

	/**
	 * Maps a package constant to its icon. TYCOON and SUPER_TYCOON share icon 4, and an unknown
	 * value falls back to icon 1 instead of failing.
	 */
	public static int getImageByPackageType(int package_num){
		if (package_num==Package.STARTUP_PACKAGE){
			return R.drawable.icon_reward_1;
		}
		else if (package_num==Package.ENTREPRENEUR_PACKAGE){
			return R.drawable.icon_reward_2;
		}
		else if (package_num==Package.BUSINESS_PACKAGE){
			return R.drawable.icon_reward_3;
		}
		else if (package_num==Package.TYCOON_PACKAGE){
			return R.drawable.icon_reward_4;
		}
		else if (package_num==Package.SUPER_TYCOON_PACKAGE){
			return R.drawable.icon_reward_4;
		}
		else if (package_num==Package.MEGA_TYCOON_PACKAGE){
			return R.drawable.icon_reward_5;
		}
		return R.drawable.icon_reward_1;
		
	}

	/**
	 * Returns -1 for NONE, a drawable id for FREE, BEST_SELLER and BEST_VALUE, and 0 for anything
	 * else, including null. So -1 marks "no ribbon" and is not a usable resource id.
	 */
	public static int getImageByRibbonType(Package.RibbonType ribbon_type){
		if (ribbon_type==Package.RibbonType.NONE){
			return -1;
		}
		else if (ribbon_type==Package.RibbonType.FREE){
			return R.drawable.ribbon_free;
		}
		else if (ribbon_type==Package.RibbonType.BEST_SELLER){
			return R.drawable.ribbon_best_seller;
		}
		else if (ribbon_type==Package.RibbonType.BEST_VALUE){
			return R.drawable.ribbon_best_value;
		}
		return 0;		
	}

	/**
	 * Replaces the upgrade list with a fixed set. The fourth argument matches the type codes
	 * handled by getPurchaseMessageByUpgradeType, and the fifth is the amount paid out by the
	 * money boosts. An exception is swallowed, as in fill_packges.
	 */
	public static void fill_upgrades(){
		try {
			if (upgrades==null){
				return ;
			}
			upgrades.clear();
			upgrades.add(new Upgrade("Instant pay", 5, "Complete earning Cycle", 0,0));
			upgrades.add(new Upgrade("Adds removal", 15, "Remove all ads!", 4,0));
			upgrades.add(new Upgrade("Starter money boost", 7, "Receive $100,000", 1,100000));
			upgrades.add(new Upgrade("entrepreneur money boost", 15, "Receive $500,000", 2,500000));
			upgrades.add(new Upgrade("Business money boost", 25, "Receive $1,000,000", 3,1000000));
			upgrades.add(new Upgrade("Tycoon money boost", 50, "Receive $3,000,000", 5,3000000));
		} catch (Exception e) {
		}
		
	}

	/**
	 * Types 0 and 4 give fixed messages and types 1, 2, 3 and 5 give the amount message; e.g. type
	 * 2 with 500000 gives "$" + formatAsMoney(500000) + " have been added to your account". Any
	 * other type returns the empty string.
	 */
	public static String getPurchaseMessageByUpgradeType(int upgrade_type,int amount){
		String output="";
		if (upgrade_type==0)
			output="Eearning cycle completed!";
		
		else if (upgrade_type==4)
			output="Adds will no longer show in app!";
		
		else if (upgrade_type==1|| upgrade_type==2|| upgrade_type==3
				|| upgrade_type==5)
			output="$" + formatAsMoney(amount)+" have been added to your account";
		
		return output;
	}
	/**
	 * Shows the attack outcome on the current activity. The two-button video offer appears only if
	 * the attack succeeded, a rewarded video is ready, the remote flag is "1", the daily count is
	 * under its limit and the player is not a payer. Otherwise a single confirm button closes the
	 * dialog.
	 */
	public static void showAttackResultDialog(String title,String subtitle,String effect,boolean succeeded,int attack_points_win,boolean win) {

		
		// Builds on the current activity, because a dialog needs an activity window to show.
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.army_attack_result_dialog);
		TextView ttl_tv = (TextView) dialog.findViewById(R.id.title);
		TextView subtext_tv = (TextView) dialog.findViewById(R.id.subtext);
		TextView subtitle_tv = (TextView) dialog.findViewById(R.id.subtitle);
		TextView effect_tv = (TextView) dialog.findViewById(R.id.effect);
		Button confirm_dialog_BT = (Button) dialog.findViewById(R.id.confirm_BT);
		LinearLayout confirm_with_video=(LinearLayout) dialog.findViewById(R.id.confirm_with_video);
		Button confirm_no_video_BT=(Button) dialog.findViewById(R.id.confirm_no_video_BT);
		Button confirm_video_BT=(Button) dialog.findViewById(R.id.confirm_video_BT);
		TextView attack_points_tv=(TextView) dialog.findViewById(R.id.attack_points);
		TextView patr_tv=(TextView) dialog.findViewById(R.id.patr_points);
		// A failed attack hides the points line instead of showing zero.
		if (succeeded==true){
			attack_points_tv.setText(attack_points_win+" ATTACK POINTS WON");
		}
		else {
			attack_points_tv.setVisibility(View.GONE);
		}		
		
		// Shared close action: it shows an attacks interstitial and then dismisses. Both the plain
		// confirm button and the decline-video button use it.
		final View.OnClickListener close=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdsManager.getInstance().showInterstitial(AdsManager.TYPE_ATTACKS);
				dialog.dismiss();
			}
		};
		
		// Defaults to 0, so a missing or non-numeric remote value turns the offer off: a counter
		// starting at 0 is never below 0.
		int max_double_points_rewarded_on_day=0;
		try {
			max_double_points_rewarded_on_day=Integer.valueOf(RemoteConfigManager.getInstance().getString("double_attack_points_rwd_per_day"));
		} catch (Exception e) {
		}
		if (succeeded==true && AdsManager.getInstance().isRewardedReady(false) && 
				RemoteConfigManager.getInstance().getString("double_attack_points_rwd").equals("1") &&
				double_attack_points_rewarded<max_double_points_rewarded_on_day && payer==false){
			confirm_with_video.setVisibility(View.VISIBLE);
			confirm_dialog_BT.setVisibility(View.GONE);
			confirm_no_video_BT.setOnClickListener(close);
			confirm_video_BT.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					Bundle bundle = new Bundle();
		            bundle.putString("type", "double_attack_points");
		            mFirebaseAnalytics.logEvent("rwd_clicked", bundle);
					// The listener is registered before the video is shown so that both callbacks
					// act on this attack; attack_points_win is captured from the method parameter.
					AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener() {
						
						@Override
						public void onRewardedWatched() {
							completed_rewarded=true;
							// The saved values are computed from the static fields at the moment
							// of the reward; e.g. attack_points 40 with 10 won saves 50.
							setValueToShredPrefrences("double_attack_points_rewarded",double_attack_points_rewarded+1);
							setValueToShredPrefrences("attack_points",attack_points+attack_points_win);
						}
						@Override
						public void onRewardedVideoAdClosed() {
							// Only a fully watched video sets completed_rewarded, so closing the
							// video early shows "video not completed" instead.
							if (completed_rewarded==true){
								ShowToast(MyApplication.getCurrentActivity(),"additional "+attack_points_win+" attack points won!", 3000);
								completed_rewarded=false;
							}
							else{
								ShowToast(MyApplication.getCurrentActivity(),"video not completed", 3000);
							}
						}
					});
					FireBaseAnalyticsManager.getInstance().logEvent("rv_show_double_attack_points");
					AdsManager.getInstance().showRewardedVideo(false);
					
					// The dialog closes right after the video is requested, without waiting for
					// the callbacks.
					dialog.dismiss();
				}
			});
		}
		else{
			confirm_with_video.setVisibility(View.GONE);
			confirm_dialog_BT.setVisibility(View.VISIBLE);
			confirm_dialog_BT.setOnClickListener(close);
		}
		
		// win controls the patriotism line independently of succeeded, and the line shows
		// WarDonation.points_per_attack.
		if (win==true){
			patr_tv.setVisibility(View.VISIBLE);
			patr_tv.setText(WarDonation.points_per_attack+" patriotism points earned");
		}
		ttl_tv.setText(title);
		if (succeeded==true){
			subtext_tv.setText("Our attack have succeeded!");
		}
		else{
			subtext_tv.setText("Our attack failed!");
		}
		subtitle_tv.setText(subtitle);
		effect_tv.setText(effect);
		
		dialog.show();
	}
	/**
	 * Returns the unit level behind an attack type: types 0, 1, 2, 7, 8, 9 and 10 use
	 * elith_soldiers_level, type 3 uses hackers_level and type 6 uses special_thives_level. Types
	 * 4, 5 and any other value return 0.
	 */
	public static int getAttackStrengthByAttackType(int attack_type){
		if (attack_type==0||
				attack_type==1||
				attack_type==2||
				attack_type==7||
				attack_type==8||
				attack_type==9||
				attack_type==10){
			return elith_soldiers_level;
		}
		if (attack_type==3){
			return hackers_level;
		}
		else if (attack_type==6){
			return special_thives_level;
		}
		return 0;		
	}
	/**
	 * Plays the social sound, then shows message1 as the title and message2 as the body. The back
	 * button plays a click sound and dismisses.
	 */
	public static void showHelpDailog(final Context context,String message1,String message2) {
		playSound(context,"social");
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_help_dialog);
		dialog.setTitle("Help");	
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		title.setText(message1);
		text.setText(message2);
		
		// The icon row is kept only when the title is exactly "My company"; the comparison is
		// case-sensitive.
		if (!message1.equals("My company")){
			RelativeLayout icons_layout = (RelativeLayout) dialog.findViewById(R.id.icons_layout);
			icons_layout.setVisibility(View.GONE);
		}
		if (message1.equals("My company")||message1.equals("Foreign")){
			
		}
		if (message1.equals("Actions")){
			
		}
		
		ImageView back_BT= (ImageView) dialog.findViewById(R.id.back_BT);
		back_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(context,"general_button_click");
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	/**
	 * Shows a non-cancelable dialog: back presses and outside touches are ignored, so tapping the
	 * action frame is the only way to close it. The pictureResourcesString parameter is shown as
	 * plain text in the first text field.
	 */
	public static void showNewMessagesDialog(Context con,String pictureResourcesString, String title, String text) {
		playSound(con,"social");
		final Context context=con;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.dialog_image_title_and_text);
		
		DialogUtils.setTransperentDialog(dialog);
		
		TextView title_tv=(TextView)dialog.findViewById(R.id.tvTitle);
		TextView text1_tv=(TextView)dialog.findViewById(R.id.tvText1);
		TextView text2_tv=(TextView)dialog.findViewById(R.id.tvText2);
		
		title_tv.setText(title);
		text1_tv.setText(pictureResourcesString);
		text2_tv.setVisibility(View.VISIBLE);
		text2_tv.setText(text);
		
		FrameLayout flAction = (FrameLayout) dialog.findViewById(R.id.flAction);
		 
		
		flAction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Tells the player about an attack in a non-cancelable dialog with two ways out. Proceed just
	 * dismisses; the attacks button opens the home screen's attacks tab when the dialog sits over
	 * the map screen.
	 */
	public static void showAttackedDialog(Context con,String pictureResourcesString, String title, String text) {
		
		playSound(con,"social");
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Context context=con;	
		dialog.setContentView(R.layout.dialog_image_title_and_text_two_buttons);
			
		
		TextView greeting_tv = (TextView) dialog.findViewById(R.id.greetingTextView);
		TextView title_tv = (TextView) dialog.findViewById(R.id.top_titleTV);
		TextView status_tv = (TextView) dialog.findViewById(R.id.dailyStatusTextView);
		
		greeting_tv.setText(title);
		title_tv.setText(pictureResourcesString);
		status_tv.setText(text);
		
		Button proceed_BT = (Button) dialog.findViewById(R.id.proceed_BT);
		Button visit_attacks_BT= (Button) dialog.findViewById(R.id.attacks_BT);
															
		
		proceed_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		visit_attacks_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// From the map screen, open the home screen on the attacks tab
				if (context instanceof GoogleMaps) {						
					GoogleMaps activity=(GoogleMaps) context;
					Intent homeIntent = new Intent(activity,HomeActivity.class);
					homeIntent.putExtra("tab_to_show", 6);
					context.startActivity(homeIntent);
				}
				else {
					dialog.dismiss();
				}
				// This runs on both paths, so the dialog closes whether or not the home screen was
				// opened.
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Builds the dialog on the current activity and plays the sound with the application context.
	 * Any exception, such as a missing view, is swallowed, and then nothing is shown.
	 */
	public static void showStartUpWinDialog(Context con,String greeting, String title, String text,int resourse) {
		try {
			playSound(MyApplication.getAppContext(),"social");
			final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
			dialog.setContentView(R.layout.startup_win);						
			
			TextView greeting_tv=(TextView)dialog.findViewById(R.id.descTV);
			TextView title_tv=(TextView)dialog.findViewById(R.id.totalEaTV);
			TextView text1_tv=(TextView)dialog.findViewById(R.id.moneyEarnedTV);							
			Button back_BT= (Button) dialog.findViewById(R.id.proceed);
			Button share= (Button) dialog.findViewById(R.id.Share);
			greeting_tv.setText(greeting);
			title_tv.setText(title);
			text1_tv.setText(text);
			
			back_BT.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
							
							
			ImageView fl_pic = (ImageView) dialog.findViewById(R.id.imageIV);							
			fl_pic.setImageResource(resourse);
		
			
			dialog.show();
					
					
		} 
		catch (Exception e) {
		}
	}

	// Builds the tagged string of a company's country, level, rank and net worth
	public static String getCompanyLevelAndRankWtr(int company_level,int company_rank,String country_id,long net_worth) {
		// Each field is a label, a two-character tag and the value, separated by spaces; e.g.
		// country "US", level 3, rank 12 and worth 5000 give "Country!!US level@@3 Rank##12
		// net_worth$$5000".
		String level_wtr = "";
		level_wtr+="Country"+"!!"+country_id+" ";
		level_wtr+="level"+"@@"+String.valueOf(company_level)+" ";
		level_wtr+="Rank"+"##"+String.valueOf(company_rank)+" ";
		level_wtr+="net_worth"+"$$"+String.valueOf(net_worth);
		return level_wtr;
	}

    /**
     * Maps attack_points onto ranks 1 to 17 and stores the rank under "offensive_rank". The
     * branches test ascending upper bounds, so each one is reached only when the previous bound
     * failed. For example, 120 passes the 100 bound and stops at the 140 bound, giving rank 8.
     * Zero or negative points give rank 1, and anything above 1500 gives rank 17, so every int
     * value stores some rank.
     */
    public static void calculateOffensiveRank(){

        if(attack_points <= 0){
            setValueToShredPrefrences("offensive_rank",1); // lowest

        }else if(attack_points > 0 && attack_points <= 10){
            setValueToShredPrefrences("offensive_rank",2);

        }else if(attack_points > 10 && attack_points <= 20){
            setValueToShredPrefrences("offensive_rank",3);

        }else if(attack_points > 20 && attack_points <= 35){
            setValueToShredPrefrences("offensive_rank",4);

        }else if(attack_points > 35 && attack_points <= 50){
            setValueToShredPrefrences("offensive_rank",5);

        }else if(attack_points > 50 && attack_points <= 75){
            setValueToShredPrefrences("offensive_rank",6);

        }else if(attack_points > 75 && attack_points <= 100){
            setValueToShredPrefrences("offensive_rank",7);

        }else if(attack_points > 100 && attack_points <= 140){
            setValueToShredPrefrences("offensive_rank",8);

        }else if(attack_points > 140 && attack_points <= 200){
            setValueToShredPrefrences("offensive_rank",9);

        }else if(attack_points > 200 && attack_points <= 270){
            setValueToShredPrefrences("offensive_rank",10);

        }else if(attack_points > 270 && attack_points <= 325){
            setValueToShredPrefrences("offensive_rank",11);

        }else if(attack_points > 325 && attack_points <= 370){
            setValueToShredPrefrences("offensive_rank",12);

        }else if(attack_points > 370 && attack_points <= 450){
            setValueToShredPrefrences("offensive_rank",13);

        }else if(attack_points > 450 && attack_points <= 550){
            setValueToShredPrefrences("offensive_rank",14);
        }

        else if(attack_points > 550 && attack_points <= 800){
            setValueToShredPrefrences("offensive_rank",15);
        }

        else if(attack_points > 800 && attack_points <= 1500){
            setValueToShredPrefrences("offensive_rank",16);
        }

        else if(attack_points > 1500){
            setValueToShredPrefrences("offensive_rank",17);
        }

    }

    public static void resetSharedPrefrences(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously and removes every stored key, so all progress kept in these
        // preferences is lost at once.
        editor.clear().commit();
    }

    /**
     * Credits gold coins for the bought package, plus money for the L_2 to L_10 sale packages,
     * then shows a thank-you toast. Each coin reward is truncated to int after scaling, so a
     * reward of 100 with inAppMultiplyer 1.5 adds 150 coins, and 1.25 on 10 adds 12. A
     * purchase_type that matches no package changes no balance, yet the toast is still shown.
     */
    public static void updateUserDataAfterPurchase(final Context m_context, int purchase_type){

        Log.d(TAG,"updateUserDataAfterPurchase purchase_type: "+purchase_type);

        if(purchase_type == Package.STARTUP_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.STARTUP_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.ENTREPRENEUR_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.ENTREPRENEUR_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.BUSINESS_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.SUPER_TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.SUPER_TYCOON_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.MEGA_TYCOON_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.MEGA_TYCOON_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));

        }else if(purchase_type == Package.L_2_SALE_PACKAGE){
            // Sale packages add a fixed money reward on top of the scaled coins; the money part is
            // not multiplied by inAppMultiplyer.
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_2_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_2_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_3_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_3_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_3_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_4_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_4_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_4_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_5_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_5_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_5_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_6_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_6_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_6_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_7_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_7_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_7_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_8_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_8_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_8_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_9_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_9_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_9_SALE_PACKAGE_MONEY_REWARD));

        }else if(purchase_type == Package.L_10_SALE_PACKAGE){
            setValueToShredPrefrences("gold_coins",getGoldCoinsAmount() + (int)(Package.L_10_SALE_PACKAGE_GOLD_COINS_REWARD*inAppMultiplyer));
            long m = getSharedPrefs().getLong("money",0);
            setValueToShredPrefrences("money",getMoney() + (Package.L_10_SALE_PACKAGE_MONEY_REWARD));

        }

        // Counts how many sale packages were bought at the current level under a key built from
        // the static level, so at level 3 the counter is "l3_sale" and goes from 0 to 1 on the
        // first sale purchase.
        if(purchase_type == Package.L_2_SALE_PACKAGE || purchase_type == Package.L_3_SALE_PACKAGE || purchase_type == Package.L_4_SALE_PACKAGE || purchase_type == Package.L_5_SALE_PACKAGE || purchase_type == Package.L_6_SALE_PACKAGE || purchase_type == Package.L_7_SALE_PACKAGE || purchase_type == Package.L_8_SALE_PACKAGE || purchase_type == Package.L_9_SALE_PACKAGE || purchase_type == Package.L_10_SALE_PACKAGE){
            int current_l_sale_stage = getSharedPrefs().getInt("l" + level + "_sale",0);
            getSharedPrefs().edit().putInt("l"+level+"_sale",current_l_sale_stage+1).apply();

        }

        // Toasts must be shown on a thread with a Looper, so the message is posted to the main
        // looper and this method can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShowToast(m_context,"Thanks for your buy! the gold coins have been added to your account",1);

            }
        });

    }
    /**
     * Starts a one-shot sound for a string key and records that key in current_played_sound.
     * Nothing plays when the device ringer is silent or is_play_sound is false. Any exception
     * during creation or start is caught and printed, so a failed sound never reaches the caller.
     */
    public static void playSound(Context context,String sound){

        AudioManager audio = (AudioManager) MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);

        MediaPlayer mp = null;

        try {

            // plays in normal and vibrate mode
            if(audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT && is_play_sound){

                if(sound.equals("buy")){
                    mp = MediaPlayer.create(context,R.raw.buy);
                    current_played_sound = "buy";
                }

                else if(sound.equals("sell")){
                    mp = MediaPlayer.create(context,R.raw.sell);
                    current_played_sound = "sell";
                }
                else if(sound.equals("screen_slide")){
                    mp = MediaPlayer.create(context,R.raw.tab_swipe);
                    current_played_sound = "screen_slide";
                }
                else if(sound.equals("attack_button")){
                    mp = MediaPlayer.create(context,R.raw.attack_button);
                    current_played_sound = "attack_button";
                }
                else if(sound.equals("pass_time")){
                    mp = MediaPlayer.create(context,R.raw.pass_time);
                    current_played_sound = "pass_time";
                }

                else if(sound.equals("update_panel")){
                    mp = MediaPlayer.create(context,R.raw.update);
                    current_played_sound = "update_panel";
                }

                else if(sound.equals("negetive")){
                    mp = MediaPlayer.create(context,R.raw.negetive_alert);
                    current_played_sound = "negetive";
                }

                else if(sound.equals("buy_sell_panel")){
                    mp = MediaPlayer.create(context,R.raw.buy_sell_panel);
                    current_played_sound = "buy_sell_panel";
                }

                else if(sound.equals("business")){
                    mp = MediaPlayer.create(context,R.raw.buisness_button);
                    current_played_sound = "business";
                }

                else if(sound.equals("transportation")){
                    mp = MediaPlayer.create(context,R.raw.transportation);
                    current_played_sound = "transportation";
                }

                else if(sound.equals("concessions")){
                    mp = MediaPlayer.create(context,R.raw.concessions_button);
                    current_played_sound = "concessions";
                }

                else if(sound.equals("resources")){
                    mp = MediaPlayer.create(context,R.raw.resources_button);
                    current_played_sound = "resources";
                }

                else if(sound.equals("communication")){
                    mp = MediaPlayer.create(context,R.raw.communication_button);
                    current_played_sound = "communication";
                }

                else if(sound.equals("investments")){
                    mp = MediaPlayer.create(context,R.raw.investments_sound);
                    current_played_sound = "investments";
                }

                else if(sound.equals("research")){
                    mp = MediaPlayer.create(context,R.raw.research_button);
                    current_played_sound = "research";
                }

                else if(sound.equals("general_button_click")){
                    mp = MediaPlayer.create(context,R.raw.general_button_click);
                    current_played_sound = "general_button_click";
                }

                else if(sound.equals("world_map_music")){
                    mp = MediaPlayer.create(context,R.raw.world_map_music);
                    current_played_sound = "world_map_music";
                }

                else if(sound.equals("security")){
                    mp = MediaPlayer.create(context,R.raw.security_sound);
                    current_played_sound = "security";
                }

                else if(sound.equals("social")){
                    mp = MediaPlayer.create(context,R.raw.social);
                    current_played_sound = "social";
                }

                else if(sound.equals("start_page")){
                    mp = MediaPlayer.create(context,R.raw.start_page);
                    current_played_sound = "start_page";
                }

                else if(sound.equals("level_up")){
                    mp = MediaPlayer.create(context,R.raw.level_up);
                    current_played_sound = "level_up";
                }

                else if(sound.equals("splash")){
                    mp = MediaPlayer.create(context,R.raw.splash_sound);
                    current_played_sound = "splash";
                }

                else if(sound.equals("splash_2")){
                    mp = MediaPlayer.create(context,R.raw.splash_2);
                    current_played_sound = "splash_2";
                }

                else if(sound.equals("stock_issue_first_time")){
                    mp = MediaPlayer.create(context,R.raw.wall_street_opening_adjusted);
                    current_played_sound = "stock_issue_first_time";
                }

                else if(sound.equals("roulette_wheel")){
                    mp = MediaPlayer.create(context,R.raw.roulette_wheel);
                    current_played_sound = "roulette_wheel";
                }

                // The player is added to the list before start, so stopallSounds can reach it
                // while it is still playing.
                sounds.add(mp);
                mp.start();

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }



    }

    /**
     * Stops and releases every player still playing, then empties the list. If the last sound
     * started was "splash" or "splash_2", the method returns at once and leaves every player
     * untouched, so a splash sound is never cut short.
     */
    public static void stopallSounds(Context context){

        if(current_played_sound.equals("splash") || current_played_sound.equals("splash_2")){
            return;
        }

        if(sounds != null){

            for (MediaPlayer mediaPlayer : sounds){

                // Only players that are still playing are stopped and released; clear below
                // empties the list either way.
                if(mediaPlayer != null && mediaPlayer.isPlaying()){

                    mediaPlayer.stop();;
                    mediaPlayer.release();

                }
            }

            sounds.clear();

        }
    }

    /**
     * Returns the stored country, or the marker "UNDEFINED" while player_country is null.
     */
    public static String getCountry() {

        if(player_country != null)
            return player_country;

        return "UNDEFINED";


    }

    // 	2147483647 int
    public static boolean IsIntegeOverflow(String i) {

        if(Long.valueOf(Long.parseLong(i)) > 2147483647)
            return true;

        return false;

    }

    /**
     * Derives a share price from net worth: one dollar per 10,000,000 of worth, moved up or down
     * at random by up to a third, then reduced by 40 percent. With a worth of 300,000,000 the base
     * is 30, the largest move is 10; a move of +6 gives 36, and 36 minus (long)14.4 gives 22. All
     * steps use integer division or truncation.
     */
    public static long calculateSharePrice(){

        long total_worth =  calculateNetWorth();

        try{
            long price_per_share = total_worth /10000000;
            long max_value_of_precentage_change = price_per_share / 3;
            int precentage_change = randInt(0,(int)max_value_of_precentage_change);
            long rand;

            if(randInt(0,1) == 0){
                // Add
                rand = price_per_share + precentage_change;
            }else{
                // Subtract
                rand = price_per_share - precentage_change;

            }

            rand = rand - (long)((double)rand*0.4);
            // Stores the percentage change from the current static stock_price to the new price
            // before it is returned, so it reflects the previous price rather than the stored one.
            setValueToShredPrefrences("daily_change_in_percent", Long.parseLong(Utills.calculatePrecentage(rand,stock_price)));

            return rand;

        }catch (Exception ex){
            // On any exception the unadjusted base of worth / 10,000,000 is returned, without the
            // random move or the 40 percent cut, and no daily change is stored.
            return total_worth /10000000;
        }
    }

    /**
     * Returns true when any resource mined at the named site has reached Integer.MAX_VALUE, so
     * searching there could add no more. Site names must match exactly, including case as in
     * "Grasberg mine"; an unknown site returns false.
     */
    public static boolean chcekIfReachedResourceLimit(String searchSite){

        if(searchSite.equals("Dead Sea")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Salt") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Orinoco Belt")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Oil") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Escondida Mine")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Aluminum") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Iron") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Copper") >= Integer.MAX_VALUE){
                return true;
            }

        }
        else if(searchSite.equals("Grasberg mine")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Gold") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Silver") >= Integer.MAX_VALUE){
                return true;
            }
        }
        else if(searchSite.equals("Orapa")){
            if(ResourcesManager.getInstance().getAmountByResourceName("Diamonds") >= Integer.MAX_VALUE ||
                    ResourcesManager.getInstance().getAmountByResourceName("Gems") >= Integer.MAX_VALUE){
                return true;
            }
        }

        return false;

    }

    /**
     * Gives the lower-case resource wording for a search site, for use in text shown to the
     * player; the site names match those in chcekIfReachedResourceLimit, and any other site falls
     * through to the final return.
     */
    public static String getResourceNameBySerachSite(String searchSite){

        if(searchSite.equals("Dead Sea"))
            return "salt";
        else if(searchSite.equals("Orinoco Belt"))
            return "oil";
        else if(searchSite.equals("Escondida Mine"))
            return "iron aluminum and copper";
        else if(searchSite.equals("Grasberg mine"))
            return "silver and gold";
        else if(searchSite.equals("Orapa"))
            return "diamonds and gems";

        return "";

    }

    /**
     * Only ever sets the eligibility flag to true; when the conditions are not met it writes
     * nothing, so a flag already set stays set. Net worth must be strictly greater than the
     * requirement.
     */
    public static void ChcekStockMarketElgible(){

        // min_net_worth = 30,000,000 dollars
        if(AppResources.calculateNetWorth() > stock_market_min_net_worth_requirement && AppResources.level >= 5){
            AppResources.setValueToShredPrefrences("is_eligible_to_stocks_market",true);

        }

    }

    /**
     * Opens the player's stock listing: stores the first computed price as both stock_price and
     * today_share_price, sets 200,000 shares held and 1,000,000 outstanding, zeroes the buy and
     * sell totals and the three earlier days of history, then allows entry to the market.
     */
    public static void performStockIsuue() {

        //calculate price
        long price = calculateSharePrice();

        setValueToShredPrefrences("stock_price",price);
        setValueToShredPrefrences("shares_amount",200000L);
        setValueToShredPrefrences("shares_amount_outstanding",1000000L);

        setValueToShredPrefrences("sum_shares_buy",0L);
        setValueToShredPrefrences("sum_shares_sold",0L);

        setValueToShredPrefrences("three_days_before_share_price", 0L);
        setValueToShredPrefrences("two_days_before_share_price", 0L);
        setValueToShredPrefrences("one_days_before_share_price", 0L);
        setValueToShredPrefrences("today_share_price", price);

        setValueToShredPrefrences("can_enter_stock_market",true);

    }

    /**
     * Shifts the stored price history by one day and records the new price and the update time.
     * The three old values are read before any write, so each can move one slot back without being
     * overwritten first. For example today 22, one day before 20, two days before 18 and a new
     * price of 25 give 25, 22, 20 and 18. Only stored values change; the static stock_price field
     * is not updated here.
     */
    public static void setNewStockPriceSP(long new_price){

        long today = sharedPreferences.getLong("today_share_price", 0);
        long one_days_before = sharedPreferences.getLong("one_days_before_share_price", 0);
        long two_days_before = sharedPreferences.getLong("two_days_before_share_price", 0);

        setValueToShredPrefrences("stock_price",new_price);
        setValueToShredPrefrences("today_share_price",new_price);
        setValueToShredPrefrences("one_days_before_share_price",today);
        setValueToShredPrefrences("two_days_before_share_price",one_days_before);
        setValueToShredPrefrences("three_days_before_share_price",two_days_before);

        //update time
        setValueToShredPrefrences("LAST_TIME_STOCKS_UPDATED",System.currentTimeMillis());

    }

    /**
     * Returns the static copy, which can differ from the stored "stock_price" until the caller
     * refreshes it.
     */
    public static long getSharePrice(){

        return stock_price;
    }

    /**
     * Value of the player's holding, for example 200,000 shares at 22 gives 4,400,000.
     */
    public static long calcualteSharesvalue(){

        return (long) (shares_amount*stock_price);
    }

    public static int getStockMarketIssueLevel() {
        return stock_market_issue_level;
    }

    /**
     * Gives one prestige point for each full 25,000,000 invested in either of the two named
     * buildings, so 60,000,000 gives 2. Any other building name gives 0.
     */
    public static long getPrestigePoints(long investment,String buildingName) {

        if (buildingName.equals("Kennedy space center")) {
            return (investment / 25000000);

        } else if (buildingName.equals("Shouldice hospital")) {
            return (investment / 25000000);

        }

        return 0;
    }

    /**
     * Minimum investment accepted for each named building; any other name returns 0.
     */
    public static long getMinInvestMoney(String buildingName) {

        if (buildingName.equals("Kennedy space center")) {
            return 100000000;

        } else if (buildingName.equals("Shouldice hospital")) {
            return 50000000;

        }

        return 0;

    }

    /**
     * Success chance in percent for team levels 1 to 5, rising from 15 to 40; any other level,
     * including 0, gives 0.
     */
    public static int getPrestigeSiteSuccessChance() {

        switch (prestige_special_team_level) {

            case 1:
                return 15;
            case 2:
                return 20;
            case 3:
                return 27;
            case 4:
                return 32;
            case 5:
                return 40;


        }

        return 0;

    }

    /**
     * Writes all ten trend values to preferences under their "_t" keys and applies them
     * asynchronously, then copies the same values into concessionsTrend, which must already be
     * non-null. fillBusiness and fillTransportaion are called last so they see the new trend
     * values rather than the old ones.
     */
    public static void setConcessionsTrends(int commerce, int leisure, int air_transportation, int sea_transportation, int real_estate, int war_t, int space_con_t, int robotics_t, int nuclear_t, int advanced_war_t) {


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("commerce_t", commerce);
        editor.putInt("leisure_t", leisure);
        editor.putInt("air_transportation_t", air_transportation);
        editor.putInt("sea_transportation_t", sea_transportation);
        editor.putInt("real_estate_t", real_estate);
        editor.putInt("war_t", war_t);
        editor.putInt("space_con_t", space_con_t);
        editor.putInt("robotics_t", robotics_t);
        editor.putInt("nuclear_t", nuclear_t);
        editor.putInt("advanced_war_t", advanced_war_t);
        editor.apply();

        concessionsTrend.setCommerce(commerce);
        concessionsTrend.setLeisure(leisure);
        concessionsTrend.setAir_transportation(air_transportation);
        concessionsTrend.setSea_transportation(sea_transportation);
        concessionsTrend.setReal_estate(real_estate);
        concessionsTrend.setWar(war_t);
        concessionsTrend.setSpace_con(space_con_t);
        concessionsTrend.setRobotics(robotics_t);
        concessionsTrend.setNuclear(nuclear_t);
        concessionsTrend.setAdvanced_war(advanced_war_t);

        fillBusiness();
        fillTransportaion();
    }

    /**
     * Returns the milliseconds left until the next refill: the stored time plus 1,800,000 minus
     * now. If the stored time is ten minutes in the past, the result is 1,800,000 - 600,000 =
     * 1,200,000 ms. Once more than thirty minutes have passed the result is negative, and if the
     * key was never written the -99 default makes it negative by about the current time.
     */
    public static long getNextActionsRefillTime() {
        Date currentDate = new Date(System.currentTimeMillis());
        // actions are refilled half an hour after the stored time
        return 1800000L + (sharedPreferences.getLong("next_time_for_action_raise", -99) - currentDate.getTime());

    }

    /**
     * Maps an asset display name to its drawable id by exact, case-sensitive match; any unknown
     * name falls back to the luxury airplane image, the same one the first branch returns.
     */
    public static int getAssetDrawableByName(String name) {

        if (name.equals("Luxury Airplane")) {
            return R.drawable.directors_air_plane_200_100;

        } else if (name.equals("Ferris Ship")) {
            return R.drawable.genesisship_140_70;

        } else if (name.equals("Melee Robot")) {
            return R.drawable.melee_combat_robot_200_100;

        } else if (name.equals("Nuclear Bomb")) {
            return R.drawable.nuclear_bomb_140_70;

        } else if (name.equals("Travelling Shuttle")) {
            return R.drawable.space_shuttle_200_100;

        } else if (name.equals("Submarine")) {
            return R.drawable.submarine_140_70;

        } else if (name.equals("Super Tank")) {
            return R.drawable.super_tank_140_70;

        } else {
            return R.drawable.directors_air_plane_200_100;
        }


    }
    /**
     * Fills the shared field on the first call and returns it afterwards. getMoney,
     * generateUniqueId and the win flag writes go through here, while most other methods use the
     * field directly and depend on this or another initialiser having run.
     */
    public static SharedPreferences getSharedPrefs() {
        if (sharedPreferences == null) {
            sharedPreferences = getSPFileType();
        }
        return sharedPreferences;
    }

    public static void fillAttackNews() {

    }

    //Business Related
    public static int getInvestmentLevelByType(int type) {

        // Each type code returns its own level field, checked in no particular order. Type 6 and
        // any code outside 0 to 8 fall through to a default level of 1, not 0.
        if (type == 3) {
            return investments_experiments_company_leve;
        } else if (type == 1) {
            return investments_mining_company_level;
        } else if (type == 5) {
            return investments_nuclear_facility_leve;
        } else if (type == 4) {
            return investments_robots_center_leve;
        } else if (type == 2) {
            return investments_soccer_team_leve;
        } else if (type == 0) {
            return investments_travlling_company_leve;
        } else if (type == 7) {
            return investments_medical_center_leve;
        } else if (type == 8) {
            return investments_space_center_leve;
        }

        return 1;
    }

    /**
     * Updates the loan found for this site number in memory, then saves it only for site numbers
     * 24 to 28; any other number changes the in-memory loan but writes nothing. Both the loan sum
     * key and the remaining sum key receive remSum, so the stored loan amount is reset to the new
     * remainder.
     */
    public static void updateLoanData(int type, long remSum, int dayertreNum) {

        Loan curloan = getLoanBySiteNum(type);
        curloan.setRemainingSum(remSum);
        curloan.setActionsToReturn(dayertreNum);
        // The cast binds to remSum before the division, so remSum is truncated to int first and
        // then divided. For remSum 10,000 over 4 actions, each action returns 2,500. A remainder
        // is dropped, so 10,001 over 4 also gives 2,500. A dayertreNum of 0 throws
        // ArithmeticException after the two setters above have already run.
        curloan.setReturnPerAction((int) remSum / dayertreNum);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (type == 24) {
            editor.putLong("24loan_sum_key", remSum);
            editor.putLong("24rem_loan_key", remSum);
            // The action count is stored as a long, so readers of this key must use getLong.
            editor.putLong("24rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 25) {
            editor.putLong("25loan_sum_key", remSum);
            editor.putLong("25rem_loan_key", remSum);
            editor.putLong("25rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 26) {
            editor.putLong("26loan_sum_key", remSum);
            editor.putLong("26rem_loan_key", remSum);
            editor.putLong("26rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 27) {
            editor.putLong("27loan_sum_key", remSum);
            editor.putLong("27rem_loan_key", remSum);
            editor.putLong("27rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 28) {
            editor.putLong("28loan_sum_key", remSum);
            editor.putLong("28rem_loan_key", remSum);
            editor.putLong("28rem_actions_key", dayertreNum);
            editor.apply();
        }


    }

    /**
     * Sums the remaining amount of every loan, giving 0 when the list is null or empty.
     */
    public static long getTotalLoans() {

        long sum = 0;

        if (loans != null) {
            for (Loan loan : loans) {
                sum += loan.getRemainingSum();
            }
        }


        return sum;
    }

    /**
     * Adds up the per-action return of every loan; 0 when the list is null or empty.
     */
    public static long getLoansCostPerAction() {

        long cost = 0;

        if (loans != null) {
            for (Loan loan : loans) {
                cost += loan.getReturnPerAction();
            }
        }

        return cost;
    }

    /**
     * Rebuilds the startup table. For each country code, in list order, it creates seven startups
     * whose invested and earned amounts come from keys of the form code_field_st_in and
     * code_field_st_ea, defaulting to 0. It is an instance method, yet it replaces the static map.
     */
    private void fillStartUps() {

        starUps = new HashMap<>();

        List<String> startUpsCountriesCodes = getCountriesCodes();
        // The id counter is not reset per country, so ids are global: 19 countries times 7 give
        // ids 0 to 132. France, at index 6 in the code list, gets ids 42 to 48. Reordering the
        // code list or the seven entries changes which startup holds which id.
        int counter = 0;

        for (int i=0 ; i < startUpsCountriesCodes.size() ; i++) {

            ArrayList<StartUp> startUps = new ArrayList<>();

            // For the first country the keys are "us_ht_st_in" for the invested amount and
            // "us_ht_st_ea" for the earned amount; checkStartUpsWins writes the earned key with
            // the same pattern.
            startUps.add(new StartUp("High Tech startup", StartUpActivity.TECH_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("High Tech startup") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("High Tech startup") + "_st_ea", 0), StartUpActivity.TECH_TYPE_IMAGE_ID, "invest in high tech firm", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Retail startup", StartUpActivity.RETAIL_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Retail startup") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Retail startup") + "_st_ea", 0), StartUpActivity.RETAIL_TYPE_IMAGE_ID, "invest in retail startUp", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Cyber technology", StartUpActivity.CYBER_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Cyber technology") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Cyber technology") + "_st_ea", 0), StartUpActivity.CYBER_TYPE_IMAGE_ID, "invest in Cyber warfare company", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Robotic", StartUpActivity.ROBOTIC_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Robotic") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Robotic") + "_st_ea", 0), StartUpActivity.ROBOTIC_TYPE_IMAGE_ID, "invest in robots research", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Space", StartUpActivity.SPACE_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Space") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Space") + "_st_ea", 0), StartUpActivity.SPACE_TYPE_IMAGE_ID, "invest in Space venture", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Environment", StartUpActivity.ENVIRONMENT_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Environment") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Environment") + "_st_ea", 0), StartUpActivity.ENVIRONMENT_TYPE_IMAGE_ID, "invest in environment study", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Health", StartUpActivity.HEALTH_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Health") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Health") + "_st_ea", 0), StartUpActivity.HEALTH_TYPE_IMAGE_ID, "invest in new cures startup", startUpsCountriesCodes.get(i), counter));
            counter++;

            // put replaces any earlier list for the same code, so a duplicate code would keep only
            // its last seven startups while still using up ids.
            starUps.put(startUpsCountriesCodes.get(i), startUps);
        }


    }

    /**
     * Returns the short field code used inside startup preference keys. Names must match exactly,
     * and any other name gives an empty string. Changing a code orphans the amounts already saved
     * under the old key.
     */
    public static String getStartUpFieldKey(String name) {

        if (name.equals("High Tech startup")) {
            return "ht";

        } else if (name.equals("Retail startup")) {
            return "re";

        } else if (name.equals("Cyber technology")) {
            return "ct";

        } else if (name.equals("Robotic")) {
            return "ro";

        } else if (name.equals("Space")) {
            return "dp";

        } else if (name.equals("Environment")) {
            return "en";

        } else if (name.equals("Health")) {
            return "he";

        }

        return "";
    }

    /**
     * The order here fixes the startup ids built in fillStartUps. Every entry must also be a code
     * that getCountryCode can return, or getStartups cannot reach it.
     */
    private List<String> getCountriesCodes() {

        List<String> codes = new ArrayList<>();

        codes.add("us");
        codes.add("ar");
        codes.add("au");
        codes.add("br");
        codes.add("ch");
        codes.add("ca");
        codes.add("fr");
        codes.add("ge");
        codes.add("in");
        codes.add("id");
        codes.add("it");
        codes.add("jp");
        codes.add("ko");
        codes.add("me");
        codes.add("ru");
        codes.add("za");
        codes.add("sa");
        codes.add("tu");
        codes.add("uk");

        return codes;

    }

    /**
     * Turns a stored code back into a display name for win messages; an unknown code gives an
     * empty string. The pairs "za" for Saudi Arabia and "sa" for South Africa match
     * getCountryCode, so the two maps must be changed together.
     */
    private static String getCountryByCode(String code) {

        String country = "";

        if (code.equals("us")) {
            country = "United States";
        } else if (code.equals("ar")) {
            country = "Argentina";
        } else if (code.equals("au")) {
            country = "AUSTRALIA";
        } else if (code.equals("br")) {
            country = "Brazil";
        } else if (code.equals("ch")) {
            country = "China";
        } else if (code.equals("ca")) {
            country = "Canada";
        } else if (code.equals("fr")) {
            country = "France";
        } else if (code.equals("ge")) {
            country = "Germany";
        } else if (code.equals("in")) {
            country = "India";
        } else if (code.equals("id")) {
            country = "Indonesia";
        } else if (code.equals("it")) {
            country = "Italy";
        } else if (code.equals("jp")) {
            country = "Japan";
        } else if (code.equals("ko")) {
            country = "Korea";
        } else if (code.equals("me")) {
            country = "Mexico";
        } else if (code.equals("ru")) {
            country = "Russia";
        } else if (code.equals("za")) {
            country = "Saudi Arabia";
        } else if (code.equals("sa")) {
            country = "South Africa";
        } else if (code.equals("tu")) {
            country = "Turkey";
        } else if (code.equals("uk")) {
            country = "United Kingdom";
        }

        return country;
    }

    /**
     * Takes a country name, not a code, and converts it with getCountryCode before the lookup.
     * Before the table is built it returns an empty list. After that the lookup always finds an
     * entry, since every code getCountryCode returns is in the table.
     */
    public static ArrayList<StartUp> getStartups(String code){

        if(starUps != null){
            return starUps.get(getCountryCode(code));
        }else{
            return new ArrayList<>();
        }

    }

    /**
     * Expects upper-case names such as "USA" or "UNITED KINGDOM", matched exactly. Any other
     * spelling, including the mixed-case names getCountryByCode returns, falls back to "us".
     */
    public static String getCountryCode(String country){

        String code = "us";

        if(country.equals("USA")){
            code = "us";
        }else if(country.equals("ARGENTINA")){
            code ="ar";
        }else if(country.equals("AUSTRALIA")){
            code = "au";
        }else if(country.equals("BRAZIL")){
            code = "br";
        }else if(country.equals("CHINA")){
            code = "ch";
        }else if(country.equals("CANADA")){
            code = "ca";
        }else if(country.equals("FRANCE")){
            code = "fr";
        }else if(country.equals("GERMANY")){
            code = "ge";
        }else if(country.equals("INDIA")){
            code = "in";
        }else if(country.equals("INDONESIA")){
            code = "id";
        }else if(country.equals("ITALY")){
            code = "it";
        }else if(country.equals("JAPAN")){
            code = "jp";
        }else if(country.equals("KOREA")){
            code = "ko";
        }else if(country.equals("MEXICO")){
            code = "me";
        }else if(country.equals("RUSSIA")){
            code = "ru";
        }else if(country.equals("SAUDI ARABIA")){
            code = "za";
        }else if(country.equals("SOUTH AFRICA")){
            code = "sa";
        }else if(country.equals("TURKEY")){
            code = "tu";
        }else if(country.equals("UNITED KINGDOM")){
            code = "uk";
        }

        return code;
    }

    /**
     * Runs numberOfRounds independent draws. Each round shuffles ids 0 to 139 and splits off four
     * disjoint tiers. Every startup with a positive investment whose id falls in a tier earns its
     * investment times a random multiplier, and the earned amount, the global total and a win flag
     * are saved at once. The sum of all rounds goes to addToUser in one call at the end, so a
     * startup can win more than once per call. With numberOfRounds of 0 nothing is drawn and
     * addToUser receives 0.
     */
    public static void checkStartUpsWins(int numberOfRounds) {

        List<Integer> numbers = new ArrayList<>();

        // Ids 133 to 139 belong to no startup, so a tier slot holding one of them produces no win.
        for (int i = 0; i < 140; i++) {
            numbers.add(new Integer(i));
        }

        long sum = 0;
        for (int i = 0; i < numberOfRounds; i++) {

            Log.d(TAG,"checking startups win counter: " + i);

            //Winning tiers: 27, 21, 10 and 3 start up ids out of 140

            Collections.shuffle(numbers);
            // subList returns views over the shuffled list, taken again every round after the
            // shuffle. The ranges cover positions 0-26, 28-48, 50-59 and 61-63; positions 27, 49,
            // 60 and 64 onward belong to no tier.
            List<Integer> r1 = numbers.subList(0, 27);
            List<Integer> r2 = numbers.subList(28, 49);
            List<Integer> r3 = numbers.subList(50, 60);
            List<Integer> r4 = numbers.subList(61, 64);

            if (starUps != null) {

                for (Map.Entry<String, ArrayList<StartUp>> entry : starUps.entrySet()) {

                    ArrayList<StartUp> startUps = entry.getValue();
                    // A new Random is made for each country entry. It only supplies multipliers,
                    // while tier membership comes from the shuffle.
                    Random rand = new Random();


                    for (StartUp startUp : startUps) {

                        // The tiers are disjoint, so at most one branch fires per startup per
                        // round. The investment check keeps startups with nothing invested from
                        // winning.
                        if (r1.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 5;
                            // The tier 1 multiplier is 5 plus 0 to 40, so 5 to 45. An investment
                            // of 1,000 with a draw of 12 gives multiplier 17 and revenue 17,000.
                            multiplier += rand.nextInt(41);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups


                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();

                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just signed a deal with tier - 1 client!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            // The flag is set on every win, whether or not a dialog can be shown.
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            // With no current activity the dialog is skipped, but the winnings are
                            // still added and saved.
                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }
                        } else if (r2.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 5;
                            // The tier 2 multiplier ranges from 5 to 85.
                            multiplier += rand.nextInt(81);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just completed a significant milestone!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        } else if (r3.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 20;
                            // The tier 3 multiplier ranges from 20 to 250; 1,000 invested with a
                            // draw of 230 pays 250,000.
                            multiplier += rand.nextInt(231);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just announced outstanding results for last quarter!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        } else if (r4.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 30;
                            // Tier 4 holds only three ids per round, with multipliers from 30 to
                            // 1,000.
                            multiplier += rand.nextInt(971);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            //Sum to overall gotten from startups
                            startUp.setEarned(startUp.getEarned() + revenue);

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just announced a huge exit!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        }
                    }


                }
            }
        }

        // Credits the combined winnings of all rounds once; the per-startup earned amounts were
        // already saved inside the loop.
        addToUser(sum, false);
    }

    /**
     * Matches exact display names to the ownership flags; any other name, including a different
     * capitalisation, reports no concession.
     */
    public static boolean isHaveConcessionByName(String name) {

        if (name.equals("Ground Transport")) {
            return is_have_ground_lines_concession;
        } else if (name.equals("Commerce")) {
            return is_have_commerce_concession;
        } else if (name.equals("Leisure")) {
            return is_have_lesure_concession;
        } else if (name.equals("Air Lines")) {
            return is_have_air_transportaion_concession;
        } else if (name.equals("Sea Lines")) {
            return is_have_sea_concession;
        } else if (name.equals("Real Estate")) {
            return is_have_real_estate_concession;
        } else if (name.equals("War Industry")) {
            return is_have_war_concession;
        } else if (name.equals("Space")) {
            return is_have_space_concession;
        } else if (name.equals("Robotics")) {
            return is_have_robotics_concession;
        } else if (name.equals("Nuclear")) {
            return is_have_nuclear_concession;
        } else if (name.equals("Advanced war")) {
            return is_have_advances_war_concession;
        } else {
            return false;
        }

    }

    public static int getAppIcon(){
        return R.drawable.nbt_3_144_144;
    }

    /**
     * Attack types 1 to 10 and 12 cost 5 actions; type 11 and every other value cost 0.
     */
    public static int getActionsCostByAttackType(int type){

        switch (type){
            case 1:
                return 5;
            case 2:
                return 5;
            case 3:
                return 5;
            case 4:
                return 5;
            case 5:
                return 5;
            case 6:
                return 5;
            case 7:
                return 5;
            case 8:
                return 5;
            case 9:
                return 5;
            case 10:
                return 5;
            case 12:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Returns the soldiers image for every army type; the argument is not read.
     */
    public static int getArmyItemImageByType(int armyType){

        return R.drawable.soldiers_140_70;
    }

    /**
     * Checks only the upper bound: 2,147,483,648 returns true, while values below
     * Integer.MIN_VALUE return false.
     */
    public static boolean IsIntegeOverflow(long sum) {

        if (sum > Integer.MAX_VALUE) {

            return true;

        } else {
            return false;
        }

    }

    /**
     * Every call makes a new random UUID and overwrites the token saved under TOKEN_KEY, so a
     * second call replaces the earlier id.
     */
    public static String generateUniqueId() {
        String guid = UUID.randomUUID().toString();
        getSharedPrefs().edit().putString(TOKEN_KEY, guid).apply();
        return guid;
    }

    /**
     * Reads the balance through getSharedPrefs, so it works even before the field is set; it
     * returns 0 when no balance is saved.
     */
    public static long getMoney() {
        return getSharedPrefs().getLong("money", 0L);
    }

    /**
     * Any non-zero value, negative ones included, maps to true.
     */
    public static boolean convertIntToB(int i) {
        return i != 0;
    }

    /**
     * Attack types 0 to 12 each map to one sentence, and types 4 and 5 share the same text. Any
     * other value, including negatives, returns an empty string, so a caller showing the result
     * should expect blank text rather than an exception.
     */
    public static String getAttackDescription(int attackType) {
        switch (attackType) {
            case 0:
                return "Destroy transport units";
            case 1:
                return "Destroy business units";
            case 2:
                return "Destroy resources";
            case 3:
                return "Reveal enemy liquid cash";
            case 4:
            case 5:
                return "Reveal enemy security level";
            case 6:
                return "Steal money from enemy";
            case 7:
                return "Steal resources from enemy";
            case 8:
                return "Steal transport units from enemy";
            case 9:
                return "Large scale attack: Destroy enemy assets and enemy resources and money";
            case 10:
                return "Massive Attack on enemy security defences";
            case 11:
                return "Total Immunity to enemy attacks for one day";
            case 12:
                return "Advanced electronic attack which will take out enemy security fo 5 minutes!";
            default:
                return "";
        }
    }

    /**
     * Returns a drawable for attack ids 2, 4, 5, 7 to 11 and 13 to 15. Ids 0, 1, 3, 6 and 12, and
     * anything else, fall through every test to the alert image, which is also the fallback in
     * getCapabilityImage.
     */
    public static int getAttackImage(int id) {
        if (id == 4)
            return R.drawable.business_espionage;
        if (id == 5)
            return R.drawable.industrial_espionage;
        if (id == 15)
            return R.drawable.cyber_espionage;
        if (id == 10)
            return R.drawable.vandalism_attack;
        if (id == 11)
            return R.drawable.warehouse_burglary;
        if (id == 9)
            return R.drawable.incrimniate_executives;
        if (id == 13)
            return R.drawable.legal_espionage;
        if (id == 2)
            return R.drawable.corporate_spying;
        if (id == 14)
            return R.drawable.physical_espionage;
        if (id == 7)
            return R.drawable.steal_money;
        if (id == 8)
            return R.drawable.steal_resources;
        return R.drawable.alert_system_140_x;
    }

    /**
     * Point values per attack type: 0 to 2 give 3, 3 and 4 give 2, 5 gives 5, 10 gives 10, 7 and 8
     * give 15, and 6, 9, 11 and 12 give 20. Types outside 0 to 12 leave the switch without a match
     * and return 0.
     */
    public static int getAttackPointsByType(int type){
        switch (type) {
            case 0:
            case 1:
            case 2:
                return 3;
            case 3:
            case 4:
                return 2;
            case 5:
                return 5;
            case 6:
                return 20;
            case 7:
            case 8:
                return 15;
            case 9:
                return 20;
            case 10:
                return 10;
            case 11:
            case 12:
                return 20;
        }
        // Reached only when no case matched, because every case returns directly.
        return 0;
    }

    /**
     * Threshold table indexed by attack level: level 2 needs 1, level 10 needs 201 and level 17
     * needs 1501. The gap between levels grows from 10 to 700. Level 1, lower levels and levels
     * above 18 all return 0, so a check of points against the result passes for any non-negative
     * total at those levels.
     */
    public static int getAttackPointsRequirement(int attackLevel){
        switch (attackLevel) {
            case 2:
                return 1;
            case 3:
                return 11;
            case 4:
                return 21;
            case 5:
                return 36;
            case 6:
                return 51;
            case 7:
                return 76;
            case 8:
                return 101;
            case 9:
                return 141;
            case 10:
                return 201;
            case 11:
                return 271;
            case 12:
                return 326;
            case 13:
                return 371;
            case 14:
                return 451;
            case 15:
                return 551;
            case 16:
                return 801;
            case 17:
                return 1501;
            // Level 18 returns 99999, far above the 1501 of level 17.
            case 18:
                return 99999;
        }
        return 0;
    }

    /**
     * Levels 2 to 10 each pick one drawable, and the drawable numbers are not consecutive: level 3
     * uses e4 and level 10 uses e14. Level 1, and every level without a case, falls back to e1
     * after the switch.
     */
    public static int getEconomyRankImage(int level){
        switch (level) {
            case 2:
                return R.drawable.e2;
            case 3:
                return R.drawable.e4;
            case 4:
                return R.drawable.e5;
            case 5:
                return R.drawable.e7;
            case 6:
                return R.drawable.e8;
            case 7:
                return R.drawable.e10;
            case 8:
                return R.drawable.e11;
            case 9:
                return R.drawable.e13;
            case 10:
                return R.drawable.e14;
        }
        return R.drawable.e1;
    }

    /**
     * Only attack types 6, 7, 8 and 10 cost 2 gold coins. Every other type, valid or not, costs 0,
     * so a zero result does not show whether the type exists.
     */
    public static int getGoldCoinsCostByAttackType(int type){
        switch (type) {
            case 6:
            case 7:
            case 8:
            case 10:
                return 2;
        }
        return 0;
    }

    /**
     * Gold coins granted per level: levels 2 to 4 give 3 and levels 5 to 10 give 5. Level 1, and
     * anything outside 2 to 10, gives 0.
     */
    public static int getGoldCoinsReward(int level){
        switch (level) {
            case 2:
            case 3:
            case 4:
                return 3;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return 5;
        }
        return 0;
    }

    /**
     * Uses the same upgrade codes 0 to 5 as getUpgradeNameByType, so code 3 pairs the business
     * money bag drawable with BIG_MONEY_BAG. Unknown codes return 0 rather than a fallback
     * drawable, unlike most image lookups here. Android treats 0 as no resource
     * (Resources.ID_NULL), so callers need to test for it before displaying anything.
     */
    public static int getImageByUpgradeType(int type) {
        if (type == 0)
            return R.drawable.fill_actions;
        if (type == 4)
            return R.drawable.no_ads_new;
        if (type == 1)
            return R.drawable.starter_money_bag;
        if (type == 2)
            return R.drawable.entre_money_bag;
        if (type == 3)
            return R.drawable.business_money_bag;
        if (type == 5)
            return R.drawable.tycoon_monay_bag;
        return 0;
    }

    /**
     * Returns an upper-case identifier for each upgrade code 0 to 5 and an empty string for
     * anything else. The identifiers are returned exactly as written, so anything comparing
     * against them depends on their exact spelling.
     */
    public static String getUpgradeNameByType(int type) {
        if (type == 0)
            return "ACTIONS_REGENERATION";
        if (type == 4)
            return "REMOVE_ADS";
        if (type == 1)
            return "SMALL_MONEY_BAG";
        if (type == 2)
            return "MEDIUM_MONEY_BAG";
        if (type == 3)
            return "BIG_MONEY_BAG";
        if (type == 5)
            return "HUGH_MONEY_BAG";
        return "";
    }

    /**
     * Investment codes 0 to 5, 7 and 8 each have their own drawable. Code 6, negatives and larger
     * values fall through to the generic drawable at the end, which getSiteImageByType also uses
     * as its fallback.
     */
    public static int getInvestmentImage(int type) {

        if (type == 3) {
            return R.drawable.experimentcompany_200_100;
        }

        if (type == 1) {
            return R.drawable.mining_company_200_100;
        }

        if (type == 5) {
            return R.drawable.nuclerar_investment_200_100;
        }

        if (type == 4) {
            return R.drawable.robot_center_200_100;
        }

        if (type == 2) {
            return R.drawable.soccer_team_200_100;
        }

        if (type == 0) {
            return R.drawable.travelling_company_200_100;
        }

        if (type == 7) {
            return R.drawable.medical_center_200_100;
        }

        if (type == 8) {
            return R.drawable.space_center_200_100;
        }


        return R.drawable.next_business_tycoon;

    }

    /**
     * Returns the smallest of three values with at most two comparisons: a is compared with b
     * first, and the smaller of the two is then compared with c. For a=5, b=3, c=4 the else branch
     * sets min to 3 and keeps it, since 4 is not below 3. For a=2, b=7, c=1 the first branch
     * replaces 2 with 1. When a equals b the else branch picks b, which has the same value.
     */
    public static long getMinimum(long a, long b, long c) {
        // min starts at a, so the branch where a is smaller only has to test c.
        long min = a;
        if (a < b) {
            if (c < a)
                min = c;
        } else {
            min = b;
            if (c < b)
                min = c;
        }
        return min;
    }

    /**
     * Research codes fall into four groups: 0 to 16, 33 to 41, 50 to 52 and 60 to 66. Code 11, and
     * every code between the groups, has no case. Codes 50 and 52 share one drawable. Codes
     * without a case return -99, a negative value no generated resource ID takes, so callers must
     * check for it. Code 11, which getResearchNameByType does name, is one of those codes.
     */
    public static int getResearchImage(int type) {
        switch (type) {
            case 0:
                return R.drawable.expert_accountents_140_70;
            case 1:
                return R.drawable.upgradetransportation_140_70;
            case 2:
                return R.drawable.attack_dogs_140_70;
            case 3:
                return R.drawable.elite_soldiers_140_70;
            case 4:
                return R.drawable.proffesionatlhieves_140_70;
            case 5:
                return R.drawable.directors_air_plane_140_70;
            case 6:
                return R.drawable.genesisship_140_70;
            case 7:
                return R.drawable.concept_hotel_140_70;
            case 8:
                return R.drawable.submarine_140_70;
            case 9:
                return R.drawable.space_shuttle_140_70;
            case 10:
                return R.drawable.melee_combat_robot_140_70;
            case 12:
                return R.drawable.super_tank_140_70;
            case 13:
                return R.drawable.upgrade_business_140_70;
            case 14:
                return R.drawable.hacking_140_70;
            case 15:
                return R.drawable.spying_140_70;
            case 16:
                return R.drawable.setelite_inteligence_280_140;

            case 33:
                return R.drawable.rsz_ground_commander;
            case 34:
                return R.drawable.rsz_air_commander;
            case 35:
                return R.drawable.rsz_naval_commander;
            case 36:
                return R.drawable.rsz_navy_seal_premium;
            case 37:
                return R.drawable.rsz_concept_tank;
            case 38:
                return R.drawable.rsz_mlrs;
            case 39:
                return R.drawable.rsz_avenger_anti_aircraft;
            case 40:
                return R.drawable.rsz_stealth_aircraft;
            case 41:
                return R.drawable.rsz_army_command_center;

            case 50:
                return R.drawable.business_excutives_140_70;
            case 51:
                return R.drawable.co_ceo_140_70;
            case 52:
                return R.drawable.business_excutives_140_70;

            case 60:
                return R.drawable.larger_factories;
            case 61:
                return R.drawable.manufacturing_managers;
            case 62:
                return R.drawable.luxury_jewelery;
            case 63:
                return R.drawable.smarthphones;
            case 64:
                return R.drawable.sports_cars;
            case 65:
                return R.drawable.armored_car;
            case 66:
                return R.drawable.plane;

        }

        // No image for this research type
        return -99;
    }

    /**
     * Names exist for research codes 2 to 12 only. Codes 0, 1 and 13 upward return an empty string
     * even though getResearchImage maps several of them, so name and image lookups do not cover
     * the same codes.
     */
    public static String getResearchNameByType(int type) {
        switch (type) {
            case 4:
                return "SPECIAL_THIVES";
            case 3:
                return "ELITE_SOLDIRES";
            case 2:
                return "ATTACK_DOGS";
            case 5:
                return "DIRECTORIES_AIRPLANE";
            case 10:
                return "MELEE_ROBOT";
            case 8:
                return "SUBMARINE";
            case 11:
                return "NUCLEAR_BOMB";
            case 9:
                return "SPACE_TRAVELLING_SHUTTLE";
            case 12:
                return "SUPER_TANK";
            case 7:
                return "CONCEPT_HOTEl";
            case 6:
                return "LEISURE_SHIP";
        }
        return "";
    }

    /**
     * Levels 1 to 4 rise from Low to Excellent. Zero, negatives and anything above 4 all read "No
     * security!", so the text cannot tell a missing level from an out-of-range one.
     */
    public static String getSecurityLevelDesc(int level) {
        switch (level) {
            case 1:
                return "Low";
            case 2:
                return "Medium";
            case 3:
                return "Good";
            case 4:
                return "Excellent";
        }
        return "No security!";
    }

    /**
     * Capability ids 0 to 8 each have a drawable. Any other id gets the alert image that is also
     * the fallback in getAttackImage.
     */
    public static int getCapabilityImage(int id) {
        if (id == 8)
            return R.drawable.corporate_discplines_140_x;
        if (id == 5)
            return R.drawable.business_inteligence_140_x;
        if (id == 0)
            return R.drawable.coroporate_lawyers_140_x;
        if (id == 1)
            return R.drawable.cyber_warfare_140_x;
        if (id == 6)
            return R.drawable.international_negotiators_140_x;
        if (id == 2)
            return R.drawable.espionage_agents_140_x;
        if (id == 3)
            return R.drawable.persuading_detectives_140_x;
        if (id == 4)
            return R.drawable.satelite_control_140_x;
        if (id == 7)
            return R.drawable.data_security_140_x;
        return R.drawable.alert_system_140_x;
    }

    /**
     * Security codes follow the same layout as in getKeyBySecurityType: 0 to 2 are guards for
     * transport, business and resources, 3 to 5 are cameras in the same order, and 6 is attack
     * dogs. Unknown codes return the resources guard drawable, the same one code 2 gets, so an
     * invalid code is displayed like a valid one.
     */
    public static int getSecurityImage(int type) {
        if (type == 6)
            return R.drawable.attack_dogs_200_100;
        if (type == 4)
            return R.drawable.camerasbusiness_140_70;
        if (type == 1)
            return R.drawable.guardsbusiness_140_70;
        if (type == 5)
            return R.drawable.camerasresources_140_70;
        if (type == 2)
            return R.drawable.guardsresources_140_70;
        if (type == 3)
            return R.drawable.camerastransport_140_70;
        if (type == 0)
            return R.drawable.guardstransport_140_70;
        return R.drawable.guardsresources_140_70;

    }

    public static String validateSell(int unit) {
        String err = "";

        return err;
    }

    /**
     * Levels 2 to 10 each get their own world map icon. Level 1, zero, negatives and levels above
     * 10 all return the level 1 icon after the switch.
     */
    public static int getCompanyMapIconByLevel(int level) {

        switch (level) {
            case 2:
                return R.drawable.level_2_world_icon;
            case 3:
                return R.drawable.level_3_world_icon;
            case 4:
                return R.drawable.level_4_world_icon;
            case 5:
                return R.drawable.level_5_world_icon;
            case 6:
                return R.drawable.level_6_world_icon;
            case 7:
                return R.drawable.level_7_world_icon;
            case 8:
                return R.drawable.level_8_world_icon;
            case 9:
                return R.drawable.level_9_world_icon;
            case 10:
                return R.drawable.level_10_world_icon;

        }

        return R.drawable.level_1_world_icon;
    }

    /**
     * Works like getCompanyMapIconByLevel but with a separate set of drawables. Level 1 has its
     * own case and is also the fallback, so out-of-range levels look the same as level 1.
     */
    public static int getLevelImage(int level) {

        switch (level) {
            case 1:
                return R.drawable.level_1;
            case 2:
                return R.drawable.level_2;
            case 3:
                return R.drawable.level_3;
            case 4:
                return R.drawable.level_4;
            case 5:
                return R.drawable.level_5;
            case 6:
                return R.drawable.level_6;
            case 7:
                return R.drawable.level_7;
            case 8:
                return R.drawable.level_8;
            case 9:
                return R.drawable.level_9;
            case 10:
                return R.drawable.level_10;

        }

        return R.drawable.level_1;
    }

    /**
     * Level keys for investment codes 0 to 5, 7 and 8. Each one is the key from
     * getKeyByInvestmentType for the same code plus a suffix: "_level" for code 1 and "_leve" for
     * the others. For example, code 0 yields "investments_travlling_company_leve". Unknown codes
     * give an empty string.
     */
    public static String getInvestmentLevelKeyByInvestmentType(int type) {
        if (type == 3)
            return "investments_experiments_company_leve";
        if (type == 1)
            return "investments_mining_company_level";
        if (type == 5)
            return "investments_nuclear_facility_leve";
        if (type == 4)
            return "investments_robots_center_leve";
        if (type == 2)
            return "investments_soccer_team_leve";
        if (type == 0)
            return "investments_travlling_company_leve";
        if (type == 7)
            return "investments_medical_center_leve";
        if (type == 8)
            return "investments_space_center_leve";
        return "";
    }

    /**
     * Takes an investment code, not a name, and maps the same codes as getInvestmentImage to
     * display names. Code 3, for example, reads "Army experiments company". Unknown codes,
     * including 6, return an empty string.
     */
    public static String getInvestmentNameByName(int number) {
        if (number == 3)
            return "Army experiments company";
        if (number == 1)
            return "Mining company";
        if (number == 5)
            return "Nuclear facility";
        if (number == 4)
            return "Robotics center";
        if (number == 2)
            return "Soccer team";
        if (number == 0)
            return "Travelling company";
        if (number == 7)
            return "Advanced medical center";
        if (number == 8)
            return "Space center";
        return "";
    }

    /**
     * Base keys for the investment codes. Each string here is the prefix of the matching key in
     * getInvestmentLevelKeyByInvestmentType, so a change to one should be mirrored in the other to
     * keep the shared prefix.
     */
    public static String getKeyByInvestmentType(int type) {
        if (type == 3)
            return "investments_experiments_company";
        if (type == 1)
            return "investments_mining_company";
        if (type == 5)
            return "investments_nuclear_facility";
        if (type == 4)
            return "investments_robots_center";
        if (type == 2)
            return "investments_soccer_team";
        if (type == 0)
            return "investments_travlling_company";
        if (type == 7)
            return "investments_medical_center";
        if (type == 8)
            return "investments_space_center";
        return "";
    }

    /**
     * Key strings for security codes 0 to 6, in the layout described at getSecurityImage. Unknown
     * codes return an empty string, whereas getSecurityImage returns a fallback drawable for them.
     */
    public static String getKeyBySecurityType(int type) {
        if (type == 4)
            return "SECURITY_BUSINESS_CAMERA";
        if (type == 1)
            return "SECURITY_BUSINESS_GUARD";
        if (type == 5)
            return "SECURITY_RESOURCES_CAMERA";
        if (type == 2)
            return "SECURITY_RESOURCES_GUARD";
        if (type == 3)
            return "SECURITY_TRANSPORTAION_CAMERA";
        if (type == 0)
            return "SECURITY_TRANSPORTAION_GUARD";
        if (type == 6)
            return "SECURITY_ATTACK_DOGS";
        return "";
    }

    /**
     * Codes 24 to 28 each map to a bank name. This is the same range for which
     * getSiteIconImageByType returns one shared bank icon. Any other code returns the string for
     * 25, so an unknown code cannot be told apart from 25.
     */
    private static String getBankNameByNum(int num) {
        switch (num) {
            case 27:
                return "BNP Paribas bank";
            case 28:
                return "Mitsubishi UFJ Financial Group";
            case 26:
                return "HSBC bank";
            case 24:
                return "Industrial and Commercial Bank of China";
            case 25:
                return "JPMorgan Chase";
        }
        return "JPMorgan Chase";
    }

    /**
     * Result codes 1 to 3 describe minor, medium and major success, while 0 and 7 are minor and
     * major failure. Code 4 reports a gold armour defence. Codes 5 and 6, and any other value,
     * return an empty string.
     */
    public static String getDescByAttackResult(int result) {
        switch (result) {
            case 0:
                return "Minor faliure";
            case 4:
                return "Enemy have gold armour defence";
            case 3:
                return "Major success";
            case 1:
                return "Minor success";
            case 7:
                return "Major faliure";
            case 2:
                return "Medium success";
        }
        return "";
    }

    /**
     * Site codes 0 to 37 and country flag codes 100 to 118 map to small icons. Codes 5, 6, 17, 38
     * to 99 and above 118 fall back to the final icon. Codes 24 to 28 share one icon, as do 34, 36
     * and 37, and also 3 and 20.
     */
    public static int getSiteIconImageByType(int type) {
        switch (type) {
            case 0:
                return R.drawable.area_51_icon_44_44;
            case 1:
                return R.drawable.escondidat_mone_icon_44_44;
            case 2:
                return R.drawable.dead_sea_icon_44_44;
            case 3:
                return R.drawable.soccer_stadium_png_44_44;
            case 4:
                return R.drawable.orinoco_belt_icon_png_44_44;
            case 7:
                return R.drawable.london_eye_png_44_44;
            case 8:
                return R.drawable.eiffel_tower_png_44_44;
            case 9:
                return R.drawable.pyramids_icon_png_44_44;
            case 10:
                return R.drawable.kapustin_icon_png_44_44;
            case 11:
                return R.drawable.chinese_grea_wall_icon_44_44;
            case 12:
                return R.drawable.taj_mahal_icon_png_44_44;
            case 13:
                return R.drawable.machu_picchu_icon_png_44_44;
            case 14:
                return R.drawable.burj_al_arab_png_44_44;
            case 15:
                return R.drawable.cricket_44_44;
            case 16:
                return R.drawable.nba_icon_44_44;
            case 18:
                return R.drawable.grasberg_mine_icon_png_44_44;
            case 19:
                return R.drawable.orapa_mine_icon_png_44_44;
            case 20:
                return R.drawable.soccer_stadium_png_44_44;
            case 21:
                return R.drawable.robots_44_44;
            case 22:
                return R.drawable.shouldice_hospital_icon_44_44;
            case 23:
                return R.drawable.space_program_44_44;
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                return R.drawable.bank_icon_22_22;
            case 29:
                return R.drawable.casino_icon_22_22;
            case 30:
                return R.drawable.horse_racing_22_22;
            case 31:
                return R.drawable.formula_1_22_22;
            case 32:
                return R.drawable.dock_icon;
            case 33:
                return R.drawable.car_icon;
            case 34:
                return R.drawable.mall;
            case 35:
                return R.drawable.jewelery_shop_icon;
            case 36:
            case 37:
                return R.drawable.mall;

            // Country flags
            case 100:
                return R.drawable.us_24;
            case 101:
                return R.drawable.argentina_24;
            case 102:
                return R.drawable.australia_24;
            case 103:
                return R.drawable.brazil_24;
            case 104:
                return R.drawable.china_24;
            case 105:
                return R.drawable.canada_24;
            case 106:
                return R.drawable.france_24;
            case 107:
                return R.drawable.germany_24;
            case 108:
                return R.drawable.india_24;
            case 109:
                return R.drawable.indonesia_24;
            case 110:
                return R.drawable.italy_24;
            case 111:
                return R.drawable.japan_24;
            case 112:
                return R.drawable.southkorea_24;
            case 113:
                return R.drawable.mexico_24;
            case 114:
                return R.drawable.russia_24;
            case 115:
                return R.drawable.saudi_arabia_24;
            case 116:
                return R.drawable.south_africa_24;
            case 117:
                return R.drawable.turkey_24;
            case 118:
                return R.drawable.uk_24;
        }

        // Fallback icon for every code without a case, including code 5, which getSiteImageByType
        // does map to its own image.
        return R.drawable.las_vegas_icon_48_48;
    }

    /**
     * Full-size images for site codes 0 to 31, except 6 and 17, and codes 22 and 23 share one
     * image. Flag codes 100 to 118 and codes 32 to 37 have icons in getSiteIconImageByType but no
     * case here, so they get the fallback drawable also used by getInvestmentImage.
     */
    public static int getSiteImageByType(int type) {
        switch (type) {
            case 0:
                return R.drawable.area_51_600_250;
            case 1:
                return R.drawable.escondida_mettles_600_250;
            case 2:
                return R.drawable.dead_sea_600_250;
            case 3:
                return R.drawable.camp_nou_600_250;
            case 4:
                return R.drawable.oricnoco_belt_600_250;
            case 5:
                return R.drawable.las_vegas_500_250;
            case 7:
                return R.drawable.london_eye;
            case 8:
                return R.drawable.eiffel_tower_600_250;
            case 9:
                return R.drawable.pyramids_600_250;
            case 10:
                return R.drawable.kapustinyar_600_250;
            case 11:
                return R.drawable.chinese_great_wall_600_250;
            case 12:
                return R.drawable.taj_mahal_600_250;
            case 13:
                return R.drawable.macchu_pichu_600_250;
            case 14:
                return R.drawable.burj_al_arab_600_250;
            case 15:
                return R.drawable.eden_garden_cricket_600_250;
            case 16:
                return R.drawable.nba_600_250;
            case 18:
                return R.drawable.grasberg_silver_gold_600_250;
            case 19:
                return R.drawable.orapa_gems_diamonds_600_250;
            case 20:
                return R.drawable.maracana_600_250;
            case 21:
                return R.drawable.japan_robots_600_250;
            case 22:
            case 23:
                return R.drawable.kennedy_space_center_600_250;
            // Codes 24 to 28 get separate images here, although getSiteIconImageByType gives them
            // one shared icon.
            case 24:
                return R.drawable.icbc_bank_600_250;
            case 25:
                return R.drawable.jp_morgan_600_250;
            case 26:
                return R.drawable.hsbc_600_250;
            case 27:
                return R.drawable.bnp_paribas_600_250;
            case 28:
                return R.drawable.misubitshi_600_250;
            case 29:
                return R.drawable.macau_casino_600_250;
            case 30:
                return R.drawable.churchill_downs_horse_racing_600_250;
            case 31:
                return R.drawable.montreal_formula_1_600_250;
        }

        return R.drawable.next_business_tycoon;
    }

}
