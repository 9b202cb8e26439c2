/*
 * Runs the game's main company screen: once its activity exists, the fragment binds the header
 * widgets, seeds first-run values, consumes one-shot purchase grants, and chooses which one-time
 * prompts to open from the entrance counter, the level, SharedPreferences flags and remote config
 * values. onResume registers the gold-coin broadcast receiver, redraws everything through setUI
 * and subscribes to EarningCalculationManager; onPause unregisters the receiver and removes both
 * listeners. Each earning tick moves the countdown and cycle bar, and each finished cycle
 * refreshes money and net worth, checks for a level-up and picks a new assistant tip. Static
 * fields hold some flags for as long as the class stays loaded, while flags written through
 * AppResources hold others across launches. The tutorial dialogs hand off to each other through
 * current_tutorial_mode, HomeActivity.choCom and MyApplication flags.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.AssistantTip;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.ContractsManager;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryRewardsManager;
import com.michael.business_tycoon_money_rush.classes.EarningCalculationManager;
import com.michael.business_tycoon_money_rush.classes.ExitNotifier;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.LevelRequirement;
import com.michael.business_tycoon_money_rush.classes.LocalPushNotificationsManager;
import com.michael.business_tycoon_money_rush.classes.MissionsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsItem;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProgressSaveManager;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.classes.Sale;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.interfaces.IEarningCalculationListener;
import com.michael.business_tycoon_money_rush.interfaces.IMissionIncementer;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Implements two callbacks: EarningCalculationManager calls onCalculationTick and
 * onCalculationFinish only while this fragment is added as its listener (onResume to onPause), and
 * HomeActivity calls incrementMissionCountr after setincementerLisener in onResume.
 */
public class MyCompanyFragment extends Fragment implements IEarningCalculationListener, IMissionIncementer {
    /**
     * Static, so setUI runs the data validation on its first call for the whole class lifetime;
     * every later call, including from a recreated fragment, runs the level-up check instead.
     */
    private static boolean isFirstLaunch = true;
    /**
     * Being static, a fragment recreated in the same process does not repeat the production
     * tutorial check that onResume gates with this flag.
     */
    private static boolean app_launch_check = true; // True until the first onResume after app launch
    /**
     * The welcome tutorial walks MODE_BEFORE_INTRO (-1), MODE_INTRO (0), WORLD_RANk (1),
     * MODE_MONEY (2) and then -99; any value not matched by its branches closes that dialog.
     * ERANING_CYCLE and AFTER_ERANING_CYCLE drive the two taps of the earning cycle dialog.
     */
    private static final int MODE_BEFORE_INTRO = -1; // Tutorial step
    private static final int MODE_INTRO = 0; // Tutorial step
    private static final int MODE_MONEY = 2; // Tutorial step
    private static final int NETWORTH = 3; // Tutorial step
    private static final int WORLD_RANk = 1; // Tutorial step
    private static final int ERANING_CYCLE = 4; // Tutorial step
    private static final int AFTER_ERANING_CYCLE = 5; // Tutorial step
    /**
     * Static and shared by showAssistantTestDialog and showNewEarningCycleDialog; opening either
     * one resets the step, so the two dialogs must not be open at the same time.
     */
    private static int current_tutorial_mode; // Current step of the tutorial dialogs
    /**
     * Read in onResume to skip the interstitial on the first resume, then incremented at the end
     * of that method.
     */
    public static int onResumeCount = 0; // Counts how many times onResume was called
    int test_level = 0;
    private boolean test = true;
    private boolean shouldShowFiTiDi = true;
    /**
     * Instance field, so the watch scale pulse on the third entrance runs once per fragment
     * instance.
     */
    private boolean shouldShowCoIcoScale = true;
    /**
     * Milliseconds left in the current earning cycle as last reported by onCalculationTick; it
     * stays 0 until the first tick, which makes getCoinsCostForCycleFinish return 1.
     */
    private long timeLeftForCycle = 0;
    /**
     * An instance field, unlike the static session flags below, so a recreated fragment may offer
     * the loan again while the stored loan_prompet flag is still false.
     */
    private boolean loan_prompet_in_session = false; // A flag to check if loan prompet was shown in current user session
    private static boolean is_rate_me_showed_in_session = false; // A flag to check if rate me was shown in current user session
    private static boolean is_chat_room_showed_in_session = false; // A flag to check if chat room prompet was shown in current user session
    private static boolean is_join_alliance_showed_in_session = false; // A flag to check if join alliance prompet was shown in current user session
    private static boolean is_free_offers_showed_in_session = false; // A flag to check if free offers prompet was shown in current user session
    /**
     * Flipped on every run of the blink runnable, so the bubble alternates between blinking and
     * still every 5 seconds.
     */
    boolean assistant_bubble_blinking = false; // A flag to check if assistant bubble is blinking
    private boolean closed_assistant_bubble = false; // A flag to check if user closed assistant bubble
    /**
     * Created lazily by startIntervaledBlinkAnimation; its pending callbacks are cleared in
     * onStop, when the bubble is closed and when the bubble is hidden from level 3 on.
     */
    Handler assistant_anim_handler; // A handler for the assistant bubble blink animation
    /**
     * onResume checks whether this dialog is showing so the congress tutorial is not opened a
     * second time on top of itself.
     */
    private Dialog tutorialDialog; // The last dialog opened by showtutorialDialog
    /**
     * Assigned to the hosting activity in onActivityCreated; most dialogs here are built on it, so
     * they must not be opened before that call.
     */
    Context m_context;
    // <editor-fold defaultstate="collapsed" desc="Objects">
    RelativeLayout money_rl, ranking_rl, networth_rl;
    private FirebaseAnalytics mFirebaseAnalytics;
    RelativeLayout progress,buy_business_rl,nextLevelProgress;
    ImageView forward_time_BT, pass_time, offensive_IV, economy_IV, additional_icon, assistant_close_bt, touch_iv;
    TextView gold_coins_TV, levelProgressTV, current_money_TV, prestige_TV, level_desc, economy_desc, offensive_desc, net_Worth_TV, world_ranking_TV, level_value, world_ranking_change_TV,
            actionsCountDown, action_title_TV, actions_bar_label, actions_bar_text, actions_bar_income, assistant_bubble_text, congress_indi;
    LinearLayout header,levelsContainer;
    ScrollView scrollView;
    ProgressBar pb;
    ProgressBar action_precent_bar;
    LinearLayout missions_ll, news_ll;
    TextView missions_noti, news_noti;
    RelativeLayout assistant_bubble_rl, assistant_text_rl;
    FrameLayout congressContainer;
    ImageView congress;
    ListView news_list;
    LottieAnimationView watch_animation;
// </editor-fold>

    long current_cycle_income = 0; // Object to have the value of current cycle profit/loss

    /**
     * Only written into the "money" preference on the first run.
     */
    private static final long start_money_amount = 10000;
    /**
     * Registered for the local "UpdateGoldCoins" broadcast in onResume and unregistered in
     * onPause, so it updates the header only while the screen is resumed.
     */
    private BroadcastReceiver updateGoldCoins = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            int gold_coins = AppResources.getGoldCoinsAmount();
            gold_coins_TV.setText("" + gold_coins);
            // Money is written here as the raw number, unlike setUI which prefixes "$" and formats
            // it; the next setUI call replaces this text.
            current_money_TV.setText("" + AppResources.getMoney());
        }
    };

    /**
     * Only inflates the layout; widget lookups wait for onActivityCreated because getView()
     * returns this view only after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_company_rush, container, false);
    }

    //<editor-fold defaultstate="collapsed" desc="onActivityCreated">
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // m_context is assigned inside this call, before any dialog below is built on it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(m_context = getActivity());
        //<editor-fold defaultstate="collapsed" desc="Initialize Objects">
        world_ranking_change_TV = getView().findViewById(R.id.world_ranking_change_TV);
        // Every later method uses these fields without null checks, so they must all be bound here
        // before onResume runs setUI.
        level_desc = getView().findViewById(R.id.level_desc);
        economy_desc = getView().findViewById(R.id.economy_desc);
        offensive_desc = getView().findViewById(R.id.offensive_desc);
        current_money_TV = getView().findViewById(R.id.current_money_TV);
        gold_coins_TV = getView().findViewById(R.id.gold_coins_TV);
        world_ranking_TV = getView().findViewById(R.id.world_ranking_TV);
        offensive_IV = getView().findViewById(R.id.offensive_IV);
        economy_IV = getView().findViewById(R.id.economy_IV);
        net_Worth_TV = getView().findViewById(R.id.net_Worth_TV);
        level_value = getView().findViewById(R.id.level_value);
        actions_bar_label = getView().findViewById(R.id.actions_bar_label);
        // This title view belongs to the activity's action bar custom view, not to this fragment's
        // layout, so the activity must have set a custom view before this point.
        action_title_TV = (TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.action_title_TV);
        progress = getView().findViewById(R.id.progress);
        money_rl = getView().findViewById(R.id.money_rl);
        ranking_rl = getView().findViewById(R.id.ranking_rl);
        networth_rl = getView().findViewById(R.id.networth_rl);
        forward_time_BT = getView().findViewById(R.id.forward_time_BT);
        prestige_TV = getView().findViewById(R.id.prestige_TV);
        actions_bar_text = getView().findViewById(R.id.actions_bar_text);
        actions_bar_income = getView().findViewById(R.id.actions_bar_income);
        actionsCountDown = getView().findViewById(R.id.actionsCountDown);
        nextLevelProgress = getView().findViewById(R.id.nextLevelProgress);
        pb = getView().findViewById(R.id.pb);
        action_precent_bar = getView().findViewById(R.id.action_precent_bar);
        levelProgressTV = getView().findViewById(R.id.levelProgressTV);
        header = getView().findViewById(R.id.header);
        scrollView = getView().findViewById(R.id.scrollView);
        buy_business_rl = getView().findViewById(R.id.buy_business_rl);
        missions_ll = getView().findViewById(R.id.missions_ll);
        news_ll = getView().findViewById(R.id.news_ll);
        missions_noti = getView().findViewById(R.id.missions_noti);
        news_noti = getView().findViewById(R.id.news_noti);
        congressContainer = getView().findViewById(R.id.congressContainer);
        congress_indi = getView().findViewById(R.id.congress_indi);
        congress = getView().findViewById(R.id.congress);
        watch_animation = getView().findViewById(R.id.watch_animation);
        assistant_bubble_rl = getView().findViewById(R.id.assistant_bubble_rl);
        assistant_bubble_text = getView().findViewById(R.id.assistant_bubble_text);
        additional_icon = getView().findViewById(R.id.additional_icon);
        assistant_text_rl = getView().findViewById(R.id.assistant_text_rl);
        assistant_close_bt = getView().findViewById(R.id.assistant_close_bt);
        touch_iv = getView().findViewById(R.id.touch_iv);
        levelsContainer = getView().findViewById(R.id.levelsContainer);

        // Opens the requirements with their current status; isTutorial is false, so closing it
        // does not chain into the company name dialog.
        header.setOnClickListener(new View.OnClickListener()
          {
              @Override
              public void onClick(View view) {
                  showNextLevelDialog(true,false);
              }
          }
        );
        // </editor-fold>
        AppResources.fill_news(); // Generate list of news for current session
        // specialAssetGranted is consumed here: a matching name sets its owned flag, the grant
        // dialog is shown, then the field is emptied so the same grant is not handled twice.
        if (!AppResources.specialAssetGranted.isEmpty()) {
            if (AppResources.specialAssetGranted.equals("Luxury Airplane"))
                AppResources.setValueToShredPrefrences("is_bought_directories_airplane", true);
            if (AppResources.specialAssetGranted.equals("Ferris Ship"))
                AppResources.setValueToShredPrefrences("is_bought_ferris_ship", true);
            if (AppResources.specialAssetGranted.equals("Melee Robot"))
                AppResources.setValueToShredPrefrences("is_bought_melee_robot", true);
            if (AppResources.specialAssetGranted.equals("Nuclear Bomb"))
                AppResources.setValueToShredPrefrences("is_bought_nuclear_bomb", true);
            if (AppResources.specialAssetGranted.equals("Travelling Shuttle"))
                AppResources.setValueToShredPrefrences("is_bought_space_travelling_shuttle", true);
            if (AppResources.specialAssetGranted.equals("Submarine"))
                AppResources.setValueToShredPrefrences("is_bought_submarine", true);
            if (AppResources.specialAssetGranted.equals("Super Tank"))
                AppResources.setValueToShredPrefrences("is_bought_super_tank", true);
            // Must run before the field is emptied, because showAssetGrantedDialog reads the name
            // for both its label and its image while building the dialog.
            showAssetGrantedDialog(); // Show a special offer dialog if it was acquired
            AppResources.specialAssetGranted = "";
        }
        // Like the asset grant, the sale string is shown once and then emptied.
        if (!AppResources.specailGoldCoinsSale.isEmpty()) {
            showCoinsSellDialog(); // Show a special offer dialog if it was acquired
            AppResources.specailGoldCoinsSale = "";
        }
        // Scale the watch animation on the third app entrance
        if (AppResources.app_entrance_counter == 3 && shouldShowCoIcoScale) {
            // Uses setAnimation with an endless repeat, so the watch keeps pulsing until its
            // animation is cleared by a tap.
            startScaleAnimation(watch_animation);
            shouldShowCoIcoScale = false;
        }
        //<editor-fold defaultstate="collapsed" desc="At start of game controllers mode check ">
        // <editor-fold defaultstate="collapsed" desc="First time manipulation/initialization">
        boolean is_company_name_chosen = AppResources.is_company_name_chosen;
        // First run: seeds 10,000 money, 400 actions, 0 coins, both entrance timestamps, starter
        // counts for three businesses and taxis, fills the header directly, clears is_first_time
        // and queues the welcome tutorial.
        if (AppResources.is_first_time) {
            AppResources.setValueToShredPrefrences("money", start_money_amount);
            AppResources.setValueToShredPrefrences("actions", 400);
            AppResources.setValueToShredPrefrences("gold_coins", 0);
            AppResources.setValueToShredPrefrences("last_app_entrance_time", System.currentTimeMillis());
            AppResources.setValueToShredPrefrences("APP_FIRST_ENTRENCE_TIME", System.currentTimeMillis());
            AppResources.setValueToShredPrefrences("business_pub", 15);
            AppResources.setValueToShredPrefrences("business_movie_theatre", 5);
            AppResources.setValueToShredPrefrences("business_restaurant", 10);
            current_money_TV.setText(String.format(Locale.US, "$%s", String.valueOf(AppResources.formatAsMoney(AppResources.getMoney()))));
            gold_coins_TV.setText(String.format(Locale.US, "%s", String.valueOf(AppResources.getGoldCoinsAmount())));
            // -99 marks a ranking not yet received; with ranking 120, total 5000 and change 3 the
            // text reads "120/5000 (3)".
            if (AppResources.ranking != -99 && AppResources.total_companies != -99) {
                world_ranking_TV.setText(String.format(Locale.US, "%d/%d (%d)", AppResources.ranking, AppResources.total_companies, AppResources.ranking_change));
                world_ranking_change_TV.setText("" + AppResources.ranking_change);

            } else {
                world_ranking_TV.setText("UPDATING...");
                world_ranking_change_TV.setText("");
            }
            offensive_IV.setImageResource(AppResources.getOffnsiveRankImage(false));
            offensive_desc.setText("" + AppResources.offensive_rank);
            economy_IV.setImageResource(AppResources.getEconomyRankImage(AppResources.economy_rank));
            economy_desc.setText("" + AppResources.economy_rank);
            level_value.setText("LEVEL " + AppResources.level);
            level_desc.setText("STARTING ENTREPRENEUR");
            watch_animation.setAnimation(getAnimFileName(false, false));
            Army army = Army.getInstance();
            AppResources.setValueToShredPrefrences("is_first_time", false);
            AppResources.setValueToShredPrefrences("is_have_ground_lines_concession", true);
            AppResources.setValueToShredPrefrences("is_have_lesure_concession", true);
            AppResources.setValueToShredPrefrences("transportaion_taxi", 10);
            AppResources.setValueToShredPrefrences("investments_mining_company", true);
            AppResources.setValueToShredPrefrences("investments_travlling_company", true);
            long millisecondsTime = System.currentTimeMillis();
            Date date = new Date(millisecondsTime);
            long time = date.getTime();
            // The welcome tutorial opens 500 ms after this method returns; is_in_tut stays true
            // until the final tap of showNewEarningCycleDialog clears it.
            new Handler().postDelayed(new Runnable() {
                                          public void run() {
                                              MyApplication.is_in_tut = true;
                                              showAssistantTestDialog("WELCOME!", "Let me help you get started with your company");
                                          }
                                      }
                    , 500);
            LocalPushNotificationsManager.getInstance().setOnBoardNotification(m_context);
        }
        // </editor-fold>
        pass_time = getView().findViewById(R.id.pass_time_BT);
        // From the third entrance on, the company name dialog reappears on each creation until the
        // stored is_company_name_chosen flag turns true.
        if (AppResources.app_entrance_counter > 2 && !AppResources.getSharedPrefs().getBoolean("is_company_name_chosen", false)) {
            showChooseCompanyDialog();
        }
        // <editor-fold defaultstate="collapsed" desc="New message/attack alert">
        CheckForNewMessages(); // After each log in screen will show a dialog of new massage(s)
        // Each alert clears its AppResources flag right after showing, so one alert is shown per
        // flag set.
        CheckForAttacks();
        // </editor-fold>
        if (AppResources.app_entrance_counter >= Integer.parseInt(RemoteConfigManager.getInstance().getString("min_app_entrance_for_rate_us")) &&
                AppResources.app_entrance_counter % 9 == 0 &&
                !AppResources.is_rate_me_prompted && !is_rate_me_showed_in_session &&
                Integer.parseInt(RemoteConfigManager.getInstance().getString("enable_rate_us")) == 1) {
            // The rate dialog needs at least the remote minimum entrances, a multiple of 9, no
            // earlier prompt ever or this session, and the remote enable value 1; with a minimum
            // of 9 it can appear on entrances 9, 18, 27. Both remote values go through
            // Integer.parseInt, which throws NumberFormatException on non-numeric text.
            showRateDialog(m_context);
            is_rate_me_showed_in_session = true;
        } else if (AppResources.app_entrance_counter > 7 && !AppResources.is_referral_prompted) {
            // From entrance 8 on, when the rate dialog is not chosen; showReferralDialog stores
            // is_referral_prompted as soon as it opens, so it is shown once.
            showReferralDialog(m_context);
        }
        // <editor-fold defaultstate="collapsed" desc="New day reset stuff">
        if (AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.last_app_entrance_time, 2) >= 20 || (AppResources.app_entrance_counter == 2 && !AppResources.is_daily_bounus_given_first_time))
        {
            // Daily reset, taken when getTimesDiffrence with mode 2 reaches 20 or on the second
            // entrance before the first bonus; restamping last_app_entrance_time makes the next
            // check measure from now.
            AppResources.setValueToShredPrefrences("last_app_entrance_time", System.currentTimeMillis());
            AppResources.setValueToShredPrefrences("is_daily_bounus_given_first_time", true);
            AppResources.setValueToShredPrefrences("number_of_ads_seen_daily", 0);
            AppResources.setValueToShredPrefrences("double_attack_points_rewarded", 0);
            AppResources.setValueToShredPrefrences("double_chance_rwd_seen_daily", 0);
            AppResources.getSharedPrefs().edit().putInt("daily_street_views", 0).apply();
            AppResources.getSharedPrefs().edit().putInt(ProductionManager.MEGA_PROJ_TIME_REDUCE_RV_KEY, 0).apply();
        }
        // </editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Check launch of tools and features">
        // Chat room dialog
        if ((AppResources.app_entrance_counter == 10 || AppResources.app_entrance_counter % 8 == 0) &&
                !AppResources.is_chat_prompted && !is_chat_room_showed_in_session) {
            // Chat prompt on entrance 10 or any multiple of 8, such as 8, 16, 24, until the player
            // accepts; the session flag is set before the dialog opens.
            is_chat_room_showed_in_session = true;
            showChatDialog(m_context);
        }
        // Alliance prompt for players without an alliance at level 3 or higher, on entrances 6,
        // 12, 18 and so on, until accepted once.
        if (AppResources.my_alliance == null && AppResources.level >= 3 && AppResources.app_entrance_counter % 6 == 0 &&
                !AppResources.is_alliance_dialog_prompted && !is_join_alliance_showed_in_session) {
            is_join_alliance_showed_in_session = true;
            showJoinAllianceDialog(m_context);
        }
        //</editor-fold>
        // Free offers dialog
        if ((AppResources.app_entrance_counter >= 5 || AppResources.app_entrance_counter % 5 == 0) &&
                !AppResources.is_free_offers_prom && !is_free_offers_showed_in_session) {
            // The counter test passes at 0 and from 5 upward, so from the fifth entrance the offer
            // opens each session until the player taps yes.
            is_free_offers_showed_in_session = true;
            showFreeOffersDialog(m_context);
        }
        //</editor-fold>
        if (!AppResources.getSharedPrefs().getBoolean("coins_sp_off_d_s", false) && elagibleForAggregatedCoinsOffer()) {
            showCoinsSpecialOffer(MyApplication.getCurrentActivity());
        }
        // Loan proposal
        if (AppResources.level >= 2 && AppResources.getMoney() < 3000 && !AppResources.getSharedPrefs().getBoolean("loan_prompet", false) &&
                !loan_prompet_in_session) {
            loan_prompet_in_session = true;
            showWorldBanksDialog();
        }
//</editor-fold>
        TimedCompletionManager.getInstance().init();
        EarningCalculationManager.getInstance().init(true);

        FrameLayout casinoContainer = (FrameLayout) getView().findViewById(R.id.casinoContainer);
        ImageView ivCasino = (ImageView) getView().findViewById(R.id.ivCasino);
        // The casino badge is shown from level 2 until visited_casino is true; the click below
        // does not write that flag, so the badge can return on the next creation.
        if (AppResources.level > 1 && !AppResources.getSharedPrefs().getBoolean("visited_casino", false)) {
            casinoContainer.setVisibility(View.VISIBLE);
            casinoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivCasino.clearAnimation();
                    casinoContainer.setVisibility(View.GONE);
                    Intent intent = new Intent(getActivity(), GoogleMaps.class);
                    intent.putExtra("show_casino", "yes");
                    // The "show_casino" extra is how GoogleMaps is told to open the casino.
                    startActivity(intent);
                }
            });
            setRotateAnimation(ivCasino);
        } else
            casinoContainer.setVisibility(View.GONE);
        MissionsManager.getInstance(); // Will init missions manager
        // Asks the platform BackupManager to back up at most once per twelve hours; the timestamp
        // is written only when an application context exists, so a missed attempt is retried on
        // the next creation.
        if ((System.currentTimeMillis() - AppResources.getSharedPrefs().getLong("last_back_time", 0)) >= AlarmManager.INTERVAL_HALF_DAY) {
            if (MyApplication.getAppContext() != null) {
                BackupManager backupManager = new BackupManager(MyApplication.getAppContext());
                backupManager.dataChanged();
                AppResources.getSharedPrefs().edit().putLong("last_back_time", System.currentTimeMillis()).apply();
            }
        }
        // The congress badge counts up to two items, one for any ongoing war and one for any
        // resolution; at zero the counter is emptied and hidden.
        if (AppResources.level >= 6 && RemoteConfigManager.getInstance().getString(RemoteConfigManager.ENABLE_CONGRESS).equals("1")) {
            congressContainer.setVisibility(View.VISIBLE);
            int num_msg = 0;
            if (WarsManager.getInstance().getOngoingWars() != null && WarsManager.getInstance().getOngoingWars().size() > 0)
                num_msg++;
            if (ResolutionsManager.getInstance().getResolutions() != null && ResolutionsManager.getInstance().getResolutions().size() > 0)
                num_msg++;
            if (num_msg == 0) {
                congress_indi.setText("");
                congress_indi.setVisibility(View.GONE);
            } else
                congress_indi.setText(num_msg + "");
        } else
            congressContainer.setVisibility(View.GONE);

        // Brand points are shown from level 6; below that the field shows 0, and the help about
        // them is shown once.
        if (AppResources.level > 5) {
            prestige_TV.setText(AppResources.prestige_points + "");
            if (!AppResources.is_prestige_main_screen_help_shown) {
                AppResources.showHelpDailog(m_context, "Brand points!", Help.prestige);
                AppResources.setValueToShredPrefrences("is_prestige_main_screen_help_shown", true);
            }
        } else
            prestige_TV.setText("0");

        // Site product prices are fetched from level 4, the level where startNewLevelTutorial also
        // fetches them.
        if (AppResources.level >= 4)
            ProductionManager.getInstance().fetchSitesProductsPrices();
        ProgressSaveManager.getInstance(); // Init manager
    }

    //</editor-fold>
    private void showSaleDialog(){
        // Shows the current level's sale; usage is stored per level, so at level 3 the count lives
        // under "l3_sale" and the purchase id is "l_3_sale". With a maximum of 3 and one use the
        // text reads "Available 2 more times".
        Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.summer_sale_dialog);
        ImageView closeIV = dialog.findViewById(R.id.close);
        TextView coinsTV = dialog.findViewById(R.id.coinsVal);
        TextView moneyTV = dialog.findViewById(R.id.moneyVal);
        TextView priceTV = dialog.findViewById(R.id.priceTV);
        TextView leftTV = dialog.findViewById(R.id.leftTV);
        FrameLayout flAction = dialog.findViewById(R.id.flAction);
        // getCurrentSale must return a sale here, since its coins, label and price are read
        // without a null check.
        Sale currentSale = MyApplication.getCurrentSale();
        int timesUsed = AppResources.getSharedPrefs().getInt("l" + AppResources.level + "_sale", 0);
        int timesLeft = MyApplication.MAX_SALES_PER_LEVEL - timesUsed;
        coinsTV.setText("+" + currentSale.coins);
        moneyTV.setText("+$" + currentSale.money_label);
        priceTV.setText("Only $" + currentSale.price);
        leftTV.setText("* Available " + timesLeft + " more times");
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The buy button shakes once after 1 second, with 3 repeats.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                shake.setRepeatCount(3);
                flAction.startAnimation(shake);
            }
        }, 1000);
        flAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the purchase flow is started here; the per-level use count is not changed
                // by this click.
                MyApplication.startInAppPurchaseFlow("l_" + AppResources.level + "_sale");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sales are offered from the fifth entrance and level 2 while the per-level use count stays
     * under MAX_SALES_PER_LEVEL; for example at level 2 with one of three uses the result is true.
     */
    private boolean shouldShowSale() {
        int timesUsed = AppResources.getSharedPrefs().getInt("l" + AppResources.level + "_sale", 0);
        if (AppResources.app_entrance_counter >= 5 && AppResources.level >= 2 && (timesUsed < MyApplication.MAX_SALES_PER_LEVEL)) {
            return true;
        }
        return false;
    }

    private void setRotateAnimation(View view){
        // One full linear turn every 2 seconds around the view's centre, repeated until
        // clearAnimation is called.
        RotateAnimation r = new RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
        r.setInterpolator(new LinearInterpolator());
        r.setRepeatCount(Animation.INFINITE);
        r.setDuration(2000);
        view.startAnimation(r);
    }

    /**
     * Show coins special offer
     */
    private void showCoinsSpecialOffer(Context context) {
        // Reuses the free offers layout with coins text; yes sets show_free_offers and switches to
        // navigation item 8, no only logs the choice.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.free_offers_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        top_titleTV.setText("FREE COINS!");
        greetingTextView.setText("COINS FOR VIDEOS");
        descTV.setText("NEW FREE OFFER - watch videos and win gold coins check out now!");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_yes");
                mFirebaseAnalytics.logEvent("coins_offer", bundle);
                dialog.dismiss();
                MyApplication.show_free_offers = true;
                getActivity().getActionBar().setSelectedNavigationItem(8);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_no");
                mFirebaseAnalytics.logEvent("coins_offer", bundle);
                dialog.dismiss();
            }
        });
        // Written when the dialog opens, not when the player answers, so this offer appears once.
        AppResources.getSharedPrefs().edit().putBoolean("coins_sp_off_d_s", true).apply();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns if player is eligable for free coins offer
     */
    private boolean elagibleForAggregatedCoinsOffer() {
        // True for non-paying players when the remote switch is "1" and either the level reaches
        // the remote start level or seven days passed since the first entrance. With no stored
        // first entrance time the default 0 passes the time test. Integer.valueOf throws on
        // non-numeric config.
        return !AppResources.payer &&
                RemoteConfigManager.getInstance().getString("enable_coins_special_offer").equals("1") &&
                ((AppResources.level >= Integer.valueOf(RemoteConfigManager.getInstance().getString("coins_special_start_level"))) ||
                        (System.currentTimeMillis() > (AppResources.getSharedPrefs().getLong("APP_FIRST_ENTRENCE_TIME", 0) + AlarmManager.INTERVAL_DAY * 7)));

    }

    /**
     * The stored "first_refill" defaults to "yes", so the first call takes the free branch and
     * stores "no"; every later call asks for 25 coins. Both branches set actions to 200 and redraw
     * through setUI.
     */
    private void showRefillDialog() {
        if (AppResources.getSharedPrefs() != null && !AppResources
                .getSharedPrefs().getString("first_refill", "yes").equals("yes")) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Fill actions")
                    .setMessage("Fill actions bar for 25 gold coins?")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // An empty validation string counts as success; any other text is
                            // shown as the toast and nothing is charged.
                            String validation = AppResources.validateBuy(0, 0, 25, false);
                            if (validation.isEmpty()) {
                                AppResources.substractCoins(25);
                                AppResources.setValueToShredPrefrences("actions",200);
                                AppResources.ShowToast(getActivity(),
                                        AppResources.getPurchaseMessageByUpgradeType(0, 0), Toast.LENGTH_SHORT);
                                setUI();
                            } else
                                AppResources.ShowToast(getActivity(), validation, Toast.LENGTH_SHORT);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }

                    })
                    .show();
        } else {
            AppResources.getSharedPrefs().edit().putString("first_refill", "no").apply();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Fill actions")
                    .setMessage("Fill actions bar for FREE!")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            AppResources.setValueToShredPrefrences("actions", 200);
                            AppResources.ShowToast(getActivity(),
                                    AppResources.getPurchaseMessageByUpgradeType(0, 0), Toast.LENGTH_SHORT);
                            setUI();
                        }
                    })
                    .show();
        }
    }

    /**
     * Only yes stores is_free_offers_prom; no just logs, so onActivityCreated can offer again in a
     * later session.
     */
    private void showFreeOffersDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.free_offers_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_yes");
                mFirebaseAnalytics.logEvent("free_offers", bundle);
                AppResources.setValueToShredPrefrences("is_free_offers_prom", true);
                dialog.dismiss();
                MyApplication.show_free_offers = true;
                // show_free_offers is set before switching to navigation item 8 so the tab can
                // read it.
                getActivity().getActionBar().setSelectedNavigationItem(8);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_no");
                mFirebaseAnalytics.logEvent("free_offers", bundle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * show a chat room dialog
     */
    private void showChatDialog(Context context) {
        // Reuses the rate dialog layout with chat texts; yes opens ChatRoom and stores
        // is_chat_prompted, no only logs, so the prompt can return.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        top_titleTV.setText("Chat Room");
        descTV.setText("Need help getting started or want to hear tips?\nEnter now to NBT-3 chat room");
        greetingTextView.setText("CHAT ROOM");
        no.setText("CLOSE");
        yes.setText("VISIT!");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatRoom.class);
                startActivity(intent);
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_yes");
                mFirebaseAnalytics.logEvent("chat_room_dialog", bundle);
                AppResources.setValueToShredPrefrences("is_chat_prompted", true);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_no");
                mFirebaseAnalytics.logEvent("chat_room_dialog", bundle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * show a Join Alliance dialog
     */
    private void showJoinAllianceDialog(Context context) {
        // Reuses the rate dialog layout; yes switches to navigation item 2 and stores the prompted
        // flag, no only logs.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        top_titleTV.setText("Alliances");
        descTV.setText("Join an alliance now and share your goals and strategy with the group!!");
        greetingTextView.setText("Join an alliance!");
        no.setText("Not now");
        yes.setText("Yes");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getActionBar().setSelectedNavigationItem(2);
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_yes");
                mFirebaseAnalytics.logEvent("alliance_dialog", bundle);
                AppResources.setValueToShredPrefrences("is_alliance_dialog_prompted", true);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_no");
                mFirebaseAnalytics.logEvent("alliance_dialog", bundle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a dialog with the challenge of reaching the next level
     */
    private void showNextLevelTutorialChallenge() {
        // Last onboarding step: Proceed starts three hints, a pass-time pulse after 1.5 s, the
        // level pulse at once and the buy-business hint after 2 s. finished_on_board is written
        // before the bubble is filled, because setUI shows the bubble only when that flag is true.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AppResources.playSound(m_context, "social");
        TextView address_TV = dialog.findViewById(R.id.address);
        TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
        address_TV.setText("TRY TO REACH THE NEXT LEVEL!");
        String requierment_string = AppResources.getNextLevelRequirementsString();
        Assistant_text_TV.setText(requierment_string);
        final Button build_BT = dialog.findViewById(R.id.build_BT);
        build_BT.setText("Proceed");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForwardTimeScale();
                startLevelRequirementsScaleAnimation();
                startBuyAssetsMessage();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        FireBaseAnalyticsManager.getInstance().logEvent("reach_next_level");
        AppResources.getSharedPrefs().edit().putBoolean("finished_on_board", true).apply();
        checkAndFillAssistantBubble();
    }

    // Starts the buy business hint animation after a delay
    private void startBuyAssetsMessage() {
        // The hint runs after 2 seconds and does nothing unless tab 5 is current at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runMovingAnimation();
            }
        }, 2000);
    }

    // Animates the pass time button to encourage it
    private void startForwardTimeScale() {
        // startScaleAnimation repeats endlessly; the pass-time click set in setUI clears it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startScaleAnimation(forward_time_BT);
            }
        }, 1500);
    }

    /**
     * withStatus selects the requirements text with status; with isTutorial true, confirming opens
     * the company name dialog. The level pulse from startLevelRequirementsScaleAnimation is
     * cleared on opening.
     */
    private void showNextLevelDialog(boolean withStatus,boolean isTutorial){
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_news);
        dialog.setTitle("Next level requirements");
        if(level_value!=null)
            level_value.clearAnimation();
        TextView title = dialog.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        TextView subtitle = dialog.findViewById(R.id.assistant_text);
        subtitle.setText("Here are the next level requirements:");
        TextView effect = dialog.findViewById(R.id.effect);
        if(withStatus)
            effect.setText(AppResources.getNextLevelRequirementsStringWithStatus());
        else
            effect.setText(AppResources.getNextLevelRequirementsString());
        Button confirm = dialog.findViewById(R.id.confirm_BT);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(isTutorial)
                    showChooseCompanyDialog();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Dialog for the gold coins sale
    private void showCoinsSellDialog() {
        // Reuses the asset-granted layout with fixed sale text; its only button dismisses.
        final Dialog dialog = new Dialog(m_context);
        dialog.setContentView(R.layout.dialog_asset_granted);
        dialog.setTitle("Gold Coins SALE!");
        TextView asset_name_TV = dialog.findViewById(R.id.name_TV);
        ImageView asset_IV = dialog.findViewById(R.id.imageView1);
        final Button enter_BT = dialog.findViewById(R.id.enter_BT);
        asset_name_TV.setText("Get double coins for same price! one time only chance! (check the extra tab)");
        asset_IV.setImageResource(R.drawable.variant_icon);
        enter_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Dialog for assets granted by purchases
    private void showAssetGrantedDialog() {
        // Reads AppResources.specialAssetGranted for the name and image, so it must run before
        // that field is emptied.
        final Dialog dialog = new Dialog(m_context);
        dialog.setContentView(R.layout.dialog_asset_granted);
        dialog.setTitle("Premium asset opened!");
        TextView asset_name_TV = dialog.findViewById(R.id.name_TV);
        ImageView asset_IV = dialog.findViewById(R.id.imageView1);
        final Button enter_BT = dialog.findViewById(R.id.enter_BT);
        asset_name_TV.setText(AppResources.specialAssetGranted + " Premium asset opened!");
        asset_IV.setImageResource(AppResources.getAssetDrawableByName(AppResources.specialAssetGranted));
        enter_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Show getting started tutorial dialog
     */
    private void showVeediTutorialDialog() {
        // Confirm only closes; Not now also stores is_video_tutorials_prompted.
        final Dialog dialog = new Dialog(m_context);
        dialog.setContentView(R.layout.getting_started);
        dialog.setTitle("Getting started tutorial");
        ImageView assistant_IV = dialog.findViewById(R.id.imageView1);
        assistant_IV.setImageResource(R.drawable.assistant);
        Button confirm = dialog.findViewById(R.id.confirm_BT);
        Button not_now = dialog.findViewById(R.id.not_now_BT);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.setValueToShredPrefrences("is_video_tutorials_prompted", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled, so a valid country is needed to leave it. A name is valid
     * when CountryCodes.getCode does not return "Not found". An exception from updateUserLocation
     * leaves the dialog open with no message.
     */
    private void showChooseCountryDialog() {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.country_select_dialog);
        final AutoCompleteTextView country_name = dialog.findViewById(R.id.country_name);
        Button country_confirm = dialog.findViewById(R.id.country_confirm);
        setOptionsForAutoComplete(country_name, CountryCodes.countriesStr);
        country_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (country_name.getText() == null || country_name.getText().toString().isEmpty())
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please choose country", Toast.LENGTH_SHORT);
                else {
                    CountryCodes codes = new CountryCodes();
                    if (codes.getCode(country_name.getText().toString()).equals("Not found"))
                        AppResources.ShowToast(MyApplication.getCurrentActivity(), "Country is not valid", Toast.LENGTH_SHORT);
                    else {
                        AppResources.setValueToShredPrefrences("player_country", country_name.getText().toString());
                        try {
                            RestHttpClientUsage.updateUserLocation(MyApplication.getCurrentActivity());
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Splits on commas without trimming, so "A, B" yields "A" and " B" with the leading space
     * kept.
     */
    private void setOptionsForAutoComplete(AutoCompleteTextView auto, String options) {
        ArrayAdapter<String> adapter;
        String array[] = options.split(",");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, array);
        auto.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering again without that pairing would
        // deliver each broadcast twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateGoldCoins, new IntentFilter("UpdateGoldCoins"));
        // The watch animation is picked by level on each resume, and a tap opens the world map.
        watch_animation.setAnimation(getAnimFileName(false, false));
        watch_animation.playAnimation();
        watch_animation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                watch_animation.clearAnimation();
                Intent intent = new Intent(getActivity(), GoogleMaps.class);
                startActivity(intent);
            }
        });
        // Ads are shown on every resume except the first one and right after a purchase
        if (!MyApplication.isAfterIAP && onResumeCount > 0)  // Wont show interstitial after pruchase
            AdsManager.getInstance().showInterstitial(AdsManager.TYPE_MY_COMPANY);
        else
            MyApplication.isAfterIAP = false;
        // Sounds are stopped before setUI redraws and may start new dialogs.
        AppResources.stopallSounds(m_context);
        setUI();
        // We set earning cycle dialog only case we have tutorial enabled and user is still in the "before intro" tutorial
        if (HomeActivity.choCom && !AppResources.is_company_name_chosen)
            showNewEarningCycleDialog("Earning cycle", "Each " + EarningCalculationManager.getInstance().getEarningCalculationLength() / 1000L + " seconds a earning cycle will complete and you will earn money according to your business finance");

        // Both good-luck flags are cleared, so setUserVisibleHint does not show the same toast
        // again.
        if (MyApplication.showGoodLuckFromCountry) {
            AppResources.ShowToast(MyApplication.getCurrentActivity(), "Good Luck!", Toast.LENGTH_SHORT);
            MyApplication.showGoodLuckFromCountry = false;
            MyApplication.showGoodLuck = false;
        }
        // Added here and removed in onPause, so ticks touch these views only while the fragment is
        // resumed.
        EarningCalculationManager.getInstance().addListener(this);
        setMissionsCompletedText();
        setNewNewsText();
        ((HomeActivity) getActivity()).setincementerLisener(this);
        // After the congress intro, the country dialog opens when the country is "UNDEFINED" or
        // not known to CountryCodes.
        if (MyApplication.after_congress_intro) {
            MyApplication.after_congress_intro = false;
            if (AppResources.getCountry().equals("UNDEFINED") || (new CountryCodes().getCode(AppResources.getCountry())).equals("Not found")) {
                showChooseCountryDialog();
            }
        }
        // showtutorialDialog's Proceed stores nationa_congress_tutorial_shown, so this check
        // repeats on each resume until the player presses it.
        if (AppResources.level >= 6 && RemoteConfigManager.getInstance().getString(RemoteConfigManager.ENABLE_CONGRESS).equals("1")) {
            if (!AppResources.getSharedPrefs().getBoolean("nationa_congress_tutorial_shown", false)) {
                WarsManager.getInstance().init();
                ResolutionsManager.getInstance().init();
                CountryRewardsManager.getInstance().init();
                if (tutorialDialog == null || !tutorialDialog.isShowing())
                    showtutorialDialog("new feature - NATIONAL CONGRESS!", "You can now enter your country national congress!", 2);
            }
        }
        // Checked only on the first resume after launch; startProductionOnBoards stores
        // production_tut_shown so later launches skip it.
        if (app_launch_check) {
            if (AppResources.level >= 4 && !AppResources.getSharedPrefs().getBoolean("production_tut_shown", false))
                startProductionOnBoards();
            app_launch_check = false;
        }
        // Incremented last, so the interstitial check above sees 0 on the first resume.
        onResumeCount++;
    }

    // Checks if to show assistant bubble and fills it with data
    private void checkAndFillAssistantBubble() {
        // The remote value must parse as an integer; at 1 the bubble is hidden from level 3 on or
        // after the player closes it, and otherwise gets a tip that blinks when not clickable and
        // stays still when clickable.
        if (Integer.parseInt(RemoteConfigManager.getInstance().getString("show_assistant_bubble")) == 1) {
            if (AppResources.level >= 3 || closed_assistant_bubble) {
                assistant_bubble_rl.setVisibility(View.GONE);
                if (assistant_anim_handler != null)
                    assistant_anim_handler.removeCallbacksAndMessages(null);
                assistant_text_rl.clearAnimation();
            } else {
                assistant_close_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        assistant_bubble_rl.setVisibility(View.GONE);
                        if (assistant_anim_handler != null)
                            assistant_anim_handler.removeCallbacksAndMessages(null);
                        assistant_text_rl.clearAnimation();
                        closed_assistant_bubble = true;
                    }
                });
                assistant_bubble_rl.setVisibility(View.VISIBLE);
                // getAssistantTip also sets the bubble's background, icons and click action and
                // stores the chosen mode, so it must run after the bubble is made visible.
                AssistantTip tip = getAssistantTip();
                if (tip != null && !tip.tip.isEmpty()) {
                    assistant_bubble_text.setText(tip.tip);
                    if (!tip.clickable)
                        startIntervaledBlinkAnimation();
                    else {
                        if (assistant_anim_handler != null)
                            assistant_anim_handler.removeCallbacksAndMessages(null);
                        assistant_text_rl.clearAnimation();
                    }
                }
            }
        }
    }

    // Set the blinking animation for every 5 seconds on bubble assistant
    private void startIntervaledBlinkAnimation() {
        // The runnable posts itself again every 5 seconds; the first run at 5 s starts the blink
        // and the next at 10 s stops it. Clearing the handler first keeps a single chain, and only
        // removeCallbacksAndMessages stops it.
        assistant_text_rl.clearAnimation();
        if (assistant_anim_handler == null)
            assistant_anim_handler = new Handler();
        assistant_anim_handler.removeCallbacksAndMessages(null);
        assistant_anim_handler.postDelayed(new Runnable() {
            public void run() {
                if (assistant_bubble_blinking)
                    assistant_text_rl.clearAnimation();
                else
                    MyApplication.startBlinkAnimation(assistant_text_rl, 1000);
                assistant_bubble_blinking = !assistant_bubble_blinking;
                assistant_anim_handler.postDelayed(this, 5000);
            }
        }, 5000);
    }

    // Generates different tips for assistant in the game
    private AssistantTip getAssistantTip() {
        // business_amount sums eight business and transport counts. Low cash at level 2 wins first
        // (mode 100 without a loan, else 101). Modes 0 and 1 also need the last stored mode to be
        // 0 or below 2: with stored 0, 90 businesses and income 500, mode 1 is chosen and stored.
        int business_amount = AppResources.getAmountByBusinessName("Pub") +
                AppResources.getAmountByBusinessName("Dance club") +
                AppResources.getAmountByBusinessName("Coffee shop") +
                AppResources.getAmountByBusinessName("Restaurant") +
                AppResources.getAmountByBusinessName("Movie theater") +
                AppResources.getAmountByBusinessName("Taxi") +
                AppResources.getAmountByBusinessName("Bus") +
                AppResources.getAmountByBusinessName("Train");
        int assistant_tip_mode = AppResources.getSharedPrefs().getInt("bubble_tip", 0);
        int mode = 0;
        if (AppResources.getMoney() < 200 && AppResources.level == 2 && !AppResources.getSharedPrefs().getBoolean("loan_taken", false))
            mode = 100;
        else if (AppResources.getMoney() < 200 && AppResources.level == 2)
            mode = 101;
            // Diffrent conditions for showing each tip by importance
        else if (business_amount < 80 && assistant_tip_mode == 0)
            mode = 0;
        else if (current_cycle_income < 800 && assistant_tip_mode < 2)
            mode = 1;
        else if (AppResources.level < 2)
            mode = 2;
        else if (AppResources.level < 3 && MissionsManager.getInstance().getCompletedUnclaimedMissionNum() > 0 && !AppResources.getSharedPrefs().getBoolean("any_mis_com", false))
            mode = 3;
        else if (AppResources.level < 3 && business_amount < 350)
            mode = 4;
        else if (AppResources.level < 3 && AppResources.transportaion_train < 500)
            mode = 5;
        else if (AppResources.level < 3 && current_cycle_income < 7500)
            mode = 6;
        else if (AppResources.getSharedPrefs().getBoolean("world_site_first_time", true))
            mode = 7;
        else
            mode = 8;
        // The stored mode gates modes 0 and 1 on later calls, so once any mode of 2 or higher is
        // stored, neither of them is chosen again.
        AppResources.getSharedPrefs().edit().putInt("bubble_tip", mode).apply();
        // An empty click action replaces the one an earlier mode may have set; modes 2, 7 and 100
        // then set their own.
        assistant_text_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Change icons of images according to mode (hand close button etc)
        if (mode == 0) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            touch_iv.setVisibility(View.GONE);
            additional_icon.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            // For example 60 businesses shows "(60/80)".
            return new AssistantTip("TIP! Swipe to \"ACTIONS\" screen and buy more business/transport (" + business_amount + "/80)", 0, false);
        } else if (mode == 1) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            touch_iv.setVisibility(View.GONE);
            additional_icon.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("Your cycle earnings are at $" + AppResources.formatAsMoney(current_cycle_income) + " try to reach $800", 1, false);
        } else if (mode == 2) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble_green, null));
            touch_iv.setVisibility(View.VISIBLE);
            MyApplication.startBlinkAnimationWithCount(touch_iv, 500, 2, 7, true);
            additional_icon.setVisibility(View.VISIBLE);
            assistant_close_bt.setVisibility(View.GONE);
            assistant_text_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCompleteCycleDialog();
                }
            });
            return new AssistantTip("Use the pass time until you reach next level!", 2, true);
        } else if (mode == 3) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("Claim completed missions: Click on \"MISSIONS\" button and claim your rewards!", 3, false);
        } else if (mode == 4) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("Swipe to \"ACTIONS\" screen and buy more business/transport (" + business_amount + "/350)", 3, false);
        } else if (mode == 5) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.GONE);
            return new AssistantTip("Own at least 500 trains to complete a mission", 4, false);
        } else if (mode == 6) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("Your cycle earnings are at $" + AppResources.formatAsMoney(current_cycle_income) + " try to reach $7,500", 5, false);
        } else if (mode == 7) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble_green, null));
            assistant_close_bt.setVisibility(View.VISIBLE);
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.VISIBLE);
            MyApplication.startBlinkAnimationWithCount(touch_iv, 500, 2, -1, true);
            assistant_text_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.showEiffelTower = true;
                    Intent intent = new Intent(getActivity(), GoogleMaps.class);
                    startActivity(intent);
                    touch_iv.clearAnimation();
                }
            });
            return new AssistantTip("Arrange a tourist guide at the Eiffel tower - stop after succeeding", 6, false);
        } else if (mode == 8) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("Buy more assets until you reach next level! Click your company level to see the final requirements", 6, false);
        } else if (mode == 100) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble_green, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.VISIBLE);
            MyApplication.startBlinkAnimationWithCount(touch_iv, 500, 2, -1, true);
            assistant_close_bt.setVisibility(View.VISIBLE);
            assistant_text_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.show_world_banks = true;
                    Intent intent = new Intent(getActivity(), GoogleMaps.class);
                    startActivity(intent);
                    touch_iv.clearAnimation();
                }
            });
            return new AssistantTip("You are low on Liquid cash, you can take a loan from one of the world banks", 6, false);
        } else if (mode == 101) {
            assistant_text_rl.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.assistant_help_bubble, null));
            additional_icon.setVisibility(View.GONE);
            touch_iv.setVisibility(View.GONE);
            assistant_close_bt.setVisibility(View.VISIBLE);
            return new AssistantTip("You are low on Liquid cash pass time or wait for next earning cycle", 6, false);
        }
        // checkAndFillAssistantBubble skips a tip with empty text, so this result leaves the
        // bubble text unchanged.
        return new AssistantTip("", -99, false);
    }

    //<editor-fold defaultstate="collapsed" desc="Updates/Missions stuff">
    //Check for new news in current user session
    private void setNewNewsText() {
        // Counts unread news, but once updates were opened this session the badge stays hidden
        // whatever the count.
        ArrayList<NewsItem> news = AppResources.getNews();
        int unred = 0;
        if (news != null)
            for (NewsItem item : AppResources.getNews())
                if (!item.isRead)
                    unred++;
        if (MyApplication.is_updates_opened_in_sess) {
            news_noti.setVisibility(View.GONE);
            return;
        }
        // The badge shows the count when there are unread items and is hidden otherwise.
        if (news_noti != null)
            if (unred > 0) {
                news_noti.setText("" + unred);
                news_noti.setVisibility(View.VISIBLE);
            } else
                news_noti.setVisibility(View.GONE);
    }

    private void setMissionsCompletedText() {
        // Progress is updated before counting so newly finished missions show in the badge; the
        // badge blinks until the missions button is first tapped, which clears
        // miss_blin_first_time.
        MissionsManager.getInstance().updateMissionsProgress();
        int current_complete = MissionsManager.getInstance().getCompletedUnclaimedMissionNum();
        if (missions_noti != null)
            if (current_complete > 0) {
                missions_noti.setText("" + current_complete);
                missions_noti.setVisibility(View.VISIBLE);
                if (AppResources.getSharedPrefs().getBoolean("miss_blin_first_time", true))
                    MyApplication.startBlinkAnimation(missions_noti, 250);
            } else
                missions_noti.setVisibility(View.GONE);
    }

    //</editor-fold>
    // Get number of coins needed to complete current earning cycle
    public int getCoinsCostForCycleFinish() {
        // The cast applies before the division, giving units of 30 seconds: 95,000 ms gives 3 and
        // costs 6 coins, and anything under 30,000 ms costs 1.
        int minutes_left = (int) timeLeftForCycle / 30000;
        if (minutes_left <= 0)
            return 1;
        else
            return minutes_left * 2;
    }

    // Offers to complete the current earning cycle for free or for gold coins
    private void showCompleteCycleDialog() {
        // Free uses left are remote "free_forward_earning" minus stored "frw_ear_key", captured
        // when the dialog is built: with 3 and 1 used it shows "2 free left", and yes stores 2.
        // The paid price is computed again at click time from the latest tick.
        if (MyApplication.getCurrentActivity() != null) {
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            DialogUtils.setTransperentDialog(dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.offline_earnings_dialog);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            AppResources.playSound(m_context, "social");
            FrameLayout noFL = dialog.findViewById(R.id.flNo);
            TextView noTV = dialog.findViewById(R.id.tvNo);
            FrameLayout yesFL = dialog.findViewById(R.id.flYes);
            TextView yesTV = dialog.findViewById(R.id.tvYes);
            TextView text = dialog.findViewById(R.id.text);
            TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
            text.setVisibility(View.GONE);
            TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
            greetingTextView.setText("Complete earning cycle?");
            noTV.setText("No");
            yesTV.setText("Yes");
            yesTV.setCompoundDrawables(null, null, null, null);
            int free_completions_left = Integer.valueOf(RemoteConfigManager.getInstance().getString("free_forward_earning")) -
                    AppResources.getSharedPrefs().getInt("frw_ear_key", 0);
            if (free_completions_left > 0) {
                top_titleTV.setText("Complete now for free? (" + free_completions_left + " free left)");
            } else
                top_titleTV.setText("Complete now for " + getCoinsCostForCycleFinish() + " gold coins?");
            yesFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches count the completion in for_tim_num; only the free branch adds
                    // to frw_ear_key.
                    if (free_completions_left > 0) {
                        EarningCalculationManager.getInstance().completeCycle();
                        AppResources.playSound(MyApplication.getCurrentActivity(), "level_up");
                        int used_amount = AppResources.getSharedPrefs().getInt("frw_ear_key", 0);
                        AppResources.getSharedPrefs().edit().putInt("frw_ear_key", used_amount + 1).apply();
                        int timed_tut_num = AppResources.getSharedPrefs().getInt("for_tim_num", 0);
                        AppResources.getSharedPrefs().edit().putInt("for_tim_num", timed_tut_num + 1).apply();
                        dialog.dismiss();
                    } else {
                        if (AppResources.validateBuy(0, 0, getCoinsCostForCycleFinish(), false).isEmpty()) {
                            AppResources.substractCoins(getCoinsCostForCycleFinish());
                            gold_coins_TV.setText(String.valueOf(AppResources.getGoldCoinsAmount()));
                            EarningCalculationManager.getInstance().completeCycle();
                            int timed_tut_num = AppResources.getSharedPrefs().getInt("for_tim_num", 0);
                            AppResources.getSharedPrefs().edit().putInt("for_tim_num", timed_tut_num + 1).apply();
                            AppResources.playSound(MyApplication.getCurrentActivity(), "level_up");

                        } else
                            AppResources.ShowToast(MyApplication.getCurrentActivity(), "Not enough gold coins", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                    }
                }
            });
            noFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Confirm is the only way out, since No is hidden and the dialog cannot be cancelled; it
     * stores investement_received, adds the remote "investors_reward" as money and refreshes money
     * and net worth.
     */
    private void showInvestorsDialog() {
        if (MyApplication.getCurrentActivity() != null) {
            AppResources.playSound(MyApplication.getCurrentActivity(), "level_up");
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            DialogUtils.setTransperentDialog(dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.offline_earnings_dialog);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            AppResources.playSound(m_context, "social");
            FrameLayout noFL = dialog.findViewById(R.id.flNo);
            FrameLayout yesFL = dialog.findViewById(R.id.flYes);
            TextView yesTV = dialog.findViewById(R.id.tvYes);
            TextView text = dialog.findViewById(R.id.text);
            TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
            TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
            greetingTextView.setTextSize(14);
            greetingTextView.setText("INVESTMENT RECEIVED!");
            noFL.setVisibility(View.GONE);
            yesTV.setText("Confirm");
            yesTV.setCompoundDrawables(null, null, null, null);
            top_titleTV.setText("Investors just invested $" + AppResources.formatAsMoney(Integer.parseInt(RemoteConfigManager.getInstance().getString("investors_reward")))
                    + " in your company!");
            text.setText("+ $" + AppResources.formatAsMoney(Integer.parseInt(RemoteConfigManager.getInstance().getString("investors_reward"))));
            yesFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.getSharedPrefs().edit().putBoolean("investement_received", true).apply();
                    AppResources.addToUser(Integer.parseInt(RemoteConfigManager.getInstance().getString("investors_reward")), false);
                    current_money_TV.setText("$" + AppResources.formatAsMoney(AppResources.getMoney()));
                    net_Worth_TV.setText("$" + AppResources.formatAsMoney(AppResources.calculateNetWorth()));
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    // Explains the earning cycle
    private void showEarningCycleExplenation() {
        // progress pulses while the dialog is open; Proceed clears it, resets HomeActivity.choCom
        // and opens the next-level challenge. Proceed shakes once after 6 seconds.
        if (MyApplication.getCurrentActivity() != null) {
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_on_board);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            AppResources.playSound(m_context, "social");
            TextView address_TV = dialog.findViewById(R.id.address);
            TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
            address_TV.setText("Earning cycle");
            Assistant_text_TV.setText("On each cycle finish you will earn money according to your business finance");
            ScaleAnimation scale = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
            scale.setDuration(2000);
            scale.setRepeatCount(-1);
            if (progress != null)
                progress.setAnimation(scale);
            final Button build_BT = dialog.findViewById(R.id.build_BT);
            build_BT.setText("Proceed");
            build_BT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(m_context, "general_button_click");
                    build_BT.clearAnimation();
                    progress.clearAnimation();
                    HomeActivity.choCom = false;
                    showNextLevelTutorialChallenge();
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            FireBaseAnalyticsManager.getInstance().logEvent("earning_cycle_ex");
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                    shake.setRepeatCount(3);
                    build_BT.startAnimation(shake);
                }
            }, 6000);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="onPause">
    @Override
    public void onPause() {
        super.onPause();
        // The sale animation is found by id "saleContainer" on the activity, the view setUI
        // animates.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateGoldCoins);
        // Paired with addListener in onResume, so no ticks reach this fragment while it is paused.
        EarningCalculationManager.getInstance().removeListener();
        ((HomeActivity) getActivity()).removeIncrementListener();
        FrameLayout sale_button = getActivity().findViewById(R.id.saleContainer);
        sale_button.clearAnimation();
    }

    //</editor-fold>
    // Should call whenever the current level resources updated to check if level up and how to reflect it
    // Returns true if a level up happened
    private boolean checkIfLevelUp() {
        // A higher calculated level triggers the rewards; reaching level 1 from a lower value ends
        // the process. From 2 to 3 the reward for level 3 is added to coins, and contracts are
        // initialised. The later dialogs and the analytics event read AppResources.level, not
        // current_level.
        int previous_level = AppResources.level;
        int current_level = AppResources.calculateCurrentLevel();
        if (current_level > previous_level) {
            if (current_level == 1) {
                ExitNotifier.getInstance().doExit(true);
                getActivity().finish();
                System.exit(0);
            }
            AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() + AppResources.getGoldCoinsReward(current_level));
            // The level-up animation is shown after this dialog, so it sits above it and the
            // description appears once it is dismissed.
            showUpLevelDesc();
            assistant_bubble_rl.setVisibility(View.GONE);
            showTestLevelUpAnimation();
            try {
                RestHttpClientUsage.getSameLevelCompanies(m_context);
            } catch (JSONException e) {
                Log.e(AppResources.TAG, "Error on getting new level countries");
                e.printStackTrace();
            }
            AppResources.playSound(m_context, "level_up");
            // Features of the new level are appended to the marquee text, so it grows with each
            // level-up.
            AppResources.marqueeText = AppResources.marqueeText + "\tNew level features: " + AppResources.getLevelFeatures();
            if (current_level == 2)
                AppResources.isLvl2 = true;

            if (current_level == 3) {
                ContractsManager.getInstance();
                ContractsManager.getInstance().init(); // Will init contracts to give investments
            }
            FireBaseAnalyticsManager.getInstance().logEvent("reached_level_" + AppResources.level);
            return true;
        }
        return false;
    }

    //<editor-fold defaultstate="collapsed" desc="setUI">
    public void setUI() {
        // Called from onResume and after refills; the first call per class lifetime validates
        // stored data instead of checking for a level-up.
        if (isFirstLaunch) {
            isFirstLaunch = false;
            checkIfDataInvalid();
        } else
            checkIfLevelUp();

        current_money_TV.setText("$" + AppResources.formatAsMoney(AppResources.getMoney()));
        gold_coins_TV.setText(String.valueOf(AppResources.getGoldCoinsAmount()));
        net_Worth_TV.setText("$" + AppResources.formatAsMoney(AppResources.calculateNetWorth()));
        action_title_TV.setText(AppResources.company_name);
        // Tapping pass time stops the pulse started by startForwardTimeScale and offers to
        // complete the cycle.
        forward_time_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward_time_BT.clearAnimation();
                showCompleteCycleDialog();
            }
        });
        // Missions are hidden at level 1 and the levels area shows from level 3.
        if (AppResources.level == 1)
            missions_ll.setVisibility(View.GONE);
        else
            missions_ll.setVisibility(View.VISIBLE);
        if (AppResources.level>=3)
            levelsContainer.setVisibility(View.VISIBLE);
        else
            levelsContainer.setVisibility(View.GONE);
        missions_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missions_noti.clearAnimation();
                AppResources.getSharedPrefs().edit().putBoolean("miss_blin_first_time", false).apply();
                Intent intent = new Intent(getActivity(), MissionsActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
        news_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UpdatesActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
        // The change shows only when known and after the first entrance: 5 becomes "+5", -3
        // becomes "-3" in red, and 0 leaves the earlier text.
        if (AppResources.ranking != -99 && AppResources.total_companies != -99) {
            String world_rank = AppResources.ranking + "/" + AppResources.total_companies;
            world_ranking_TV.setText(world_rank);
            if (AppResources.ranking_change != -99 && AppResources.app_entrance_counter > 1)
                if (AppResources.ranking_change > 0) {
                    world_rank = "+" + AppResources.ranking_change;
                    world_ranking_change_TV.setText(world_rank);
                } else if (AppResources.ranking_change < 0) {
                    world_rank = "" + AppResources.ranking_change;
                    world_ranking_change_TV.setTextColor(Color.RED);
                    world_ranking_change_TV.setText(world_rank);
                }
        } else {
            world_ranking_TV.setText("Updating...");
            world_ranking_change_TV.setText("");
        }

        offensive_IV.setImageResource(AppResources.getOffnsiveRankImage(false));
        offensive_desc.setText("" + AppResources.offensive_rank);
        level_value.setText("LEVEL " + AppResources.level);
        level_desc.setText(AppResources.getLevelDescOnly());
        watch_animation.setAnimation(getAnimFileName(false, false));
        // The economic rank is recalculated before it is read, so the icon and text match the
        // current state.
        AppResources.calculateEconomicRank();
        economy_IV.setImageResource(AppResources.getEconomyRankImage(AppResources.economy_rank));
        economy_desc.setText("" + AppResources.economy_rank);
        int action_available = AppResources.actions;

        AppResources.calculateOffensiveRank();
        // Each redraw retries registration while the player is unregistered, marking the process
        // as started first.
        if (!AppResources.is_registered) {
            try {
                AppResources.is_in_registration_process = true;
                RestHttpClientUsage.registerUser(m_context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // <editor-fold defaultstate="collapsed" desc="Set next level progress bar">
        int current_level_progress = calculateProgressToNextLevel();
        if (pb != null)
            pb.setProgress(current_level_progress);
        if (levelProgressTV != null)
            levelProgressTV.setText(current_level_progress + "%");
        // </editor-fold>
        // Earning cycle income text
        actions_bar_text.setText("EARNING TIME");
        // Income 1,000, outcome 300 and trends -50 give 650, shown as "+ $650"; negative results
        // get no plus sign.
        long current_bar_income = AppResources.calculateIncome() - AppResources.calculateOutcome() + AppResources.calculateTrends();
        current_cycle_income = current_bar_income;
        if (current_bar_income >= 0)
            actions_bar_income.setText("+ $" + AppResources.formatAsMoney(AppResources.calculateIncome() - AppResources.calculateOutcome() + AppResources.calculateTrends()));
        else
            actions_bar_income.setText("$" + AppResources.formatAsMoney(AppResources.calculateIncome() - AppResources.calculateOutcome() + AppResources.calculateTrends()));
        // The sale button lives in the activity layout, so it is found through getActivity; when
        // shown it shakes after 4 seconds with 8 repeats.
        FrameLayout sale_button = (FrameLayout) getActivity().findViewById(R.id.saleContainer);
        if (shouldShowSale()) {
            sale_button.setVisibility(View.VISIBLE);
            sale_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSaleDialog();
                }
            });

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                    shake.setRepeatCount(8);
                    sale_button.startAnimation(shake);
                }
            }, 4000);
        } else {
            sale_button.clearAnimation();
            sale_button.setVisibility(View.GONE);
        }
        // Each redraw sets the click and schedules one more congress shake after 6 seconds.
        if (AppResources.level >= 6 && RemoteConfigManager.getInstance().getString(RemoteConfigManager.ENABLE_CONGRESS).equals("1")) {
            congressContainer.setVisibility(View.VISIBLE);
            congressContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(m_context, CountryCongress.class);
                    startActivity(intent);
                }
            });
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                    shake.setRepeatCount(12);
                    congress.startAnimation(shake);
                }
            }, 6000);
        } else
            congressContainer.setVisibility(View.GONE);
        // The bubble appears only after onboarding writes finished_on_board.
        if (AppResources.getSharedPrefs().getBoolean("finished_on_board", false))
            checkAndFillAssistantBubble();
        else
            assistant_bubble_rl.setVisibility(View.GONE);
        watch_animation.setAnimation(getAnimFileName(false, false));
        watch_animation.playAnimation();
    }
    //</editor-fold>

    private String getAnimFileName(boolean is_prev, boolean is_next) {
        // Level 12 gives level_10_anim.json, and values outside 1 to 13, such as 0 or 14, fall to
        // the default level 1 file. is_prev and is_next together cancel out.
        int current_level = AppResources.level;
        if (is_prev)
            current_level--;
        if (is_next)
            current_level++;
        switch (current_level) {
            case 1:
            default:
                return "level_1_anim.json";
            case 2:
                return "level_2_anim.json";
            case 3:
                return "level_3_anim.json";
            case 4:
                return "level_4_anim.json";
            case 5:
                return "level_5_anim.json";
            case 6:
                return "level_6_anim.json";
            case 7:
                return "level_7_anim.json";
            case 8:
                return "level_8_anim.json";
            case 9:
                return "level_9_anim.json";
            case 10:
                return "level_10_anim.json";
            case 11:
                return "level_10_anim.json";
            case 12:
                return "level_10_anim.json";
            case 13:
                return "level_10_anim.json";
        }
    }

    // Shows the buy business hint with a moving finger animation
    private void runMovingAnimation() {
        // Acts only when tab 5 is current; each finished slide starts a new one with the same
        // listener, so the finger loops until its animation is cleared.
        if (((HomeActivity) getActivity()).getCurrentTab() == 5) {
            MyApplication.business_blink = true;
            buy_business_rl.setVisibility(View.VISIBLE);
            final ImageView finger_IV = (ImageView) getView().findViewById(R.id.fingerIV);
            final Animation sliding = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.move_left_to_right);
            sliding.setDuration(1000);
            sliding.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    final Animation sliding2 = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.move_left_to_right);
                    sliding2.setDuration(1000);
                    sliding2.setAnimationListener(this);
                    finger_IV.startAnimation(sliding2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            finger_IV.startAnimation(sliding);
        }
    }

    /**
     * Yes opens the world map with show_world_banks and stores loan_prompet, close only dismisses;
     * showing it also stores coins_sp_off_d_s, which stops the coins special offer.
     */
    private void showWorldBanksDialog() {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.world_bank_dialog);
        ImageView closeIV = dialog.findViewById(R.id.close);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.show_world_banks = true;
                Intent intent = new Intent(getActivity(), GoogleMaps.class);
                startActivity(intent);
                AppResources.getSharedPrefs().edit().putBoolean("loan_prompet", true).apply();
                dialog.dismiss();
            }
        });
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppResources.getSharedPrefs().edit().putBoolean("coins_sp_off_d_s", true).apply();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Check if the loaded level data is corrupted
    private void checkIfDataInvalid() {
        // Data counts as corrupt when the level is 0 or below the stored "level" (default 1):
        // level 3 against a stored 4 logs the values, marks after_mailformed_exit and ends the
        // process. A repeat while marked also logs a reoccurrence, and the next valid start logs
        // recovery and clears the mark.
        if (AppResources.level == 0 || AppResources.level < AppResources.getSharedPrefs().getInt("level", 1)) { // Corrupet data
            Bundle bundle = new Bundle();
            bundle.putInt("level", AppResources.level);
            bundle.putInt("sp_level", AppResources.getSharedPrefs().getInt("level", 1));
            bundle.putLong("money", AppResources.getMoney());
            FireBaseAnalyticsManager.getInstance().logEvent("ERROR_DATA_MAILFORMED", bundle);
            if (AppResources.getSharedPrefs().getBoolean("after_mailformed_exit", false))
                FireBaseAnalyticsManager.getInstance().logEvent("MAILFORMED_EXIT_REOCCURANCE");
            AppResources.getSharedPrefs().edit().putBoolean("after_mailformed_exit", true).apply();
            exitGame();
        } else if (AppResources.getSharedPrefs().getBoolean("after_mailformed_exit", false)) {
            FireBaseAnalyticsManager.getInstance().logEvent("MAILFORMED_EXIT_RECOVERED");
            AppResources.getSharedPrefs().edit().putBoolean("after_mailformed_exit", false).apply();
        }
    }

    // Exit the game
    private void exitGame() {
        // System.exit ends the process right after finish, so static state such as the session
        // flags starts fresh on the next launch.
        ExitNotifier.getInstance().doExit(true);
        getActivity().finish();
        System.exit(0);
    }


    /**
     * Weights are 60 net worth, 20 money, 10 investments and 10 offensive rank, each capped at its
     * share; a zero requirement gives the full share. At 50% of net worth, all the money, 1 of 2
     * investments and no offensive requirement: 30 + 20 + 5 + 10 = 65.
     */
    private int calculateProgressToNextLevel() {

        int return_percent = 0;
        int max_networth_percent = 60;
        int max_money_percent = 20;
        int max_investements_percent = 10;
        int max_attack_percent = 10;

        LevelRequirement requirement = AppResources.getNextLevelRequierment();
        double net_worth_percent = max_networth_percent * (AppResources.calculateNetWorth() / (double) requirement.netWorth);
        if (net_worth_percent > max_networth_percent)
            net_worth_percent = max_networth_percent;
        double money_percent = max_money_percent * (AppResources.getMoney() / (double) requirement.money);
        if (money_percent > max_money_percent)
            money_percent = max_money_percent;
        double investements_percent = max_investements_percent;
        if (requirement.investmentsNum > 0) {
            investements_percent = max_investements_percent * (AppResources.getNumberOfInvestments() / (double) requirement.investmentsNum);
            if (investements_percent > max_investements_percent)
                investements_percent = max_investements_percent;
        }
        double attack_percent = max_attack_percent;
        if (requirement.offensiveLevel > 0) {
            attack_percent = max_attack_percent * (AppResources.offensive_rank / (double) requirement.offensiveLevel);
            if (attack_percent > max_attack_percent)
                attack_percent = max_attack_percent;
        }
        // The cast truncates, and the total is clamped to 0..100, which covers negative money.
        return_percent = (int) (net_worth_percent + money_percent + investements_percent + attack_percent);
        if (return_percent > 100)
            return 100;
        if (return_percent < 0)
            return 0;
        return return_percent;
    }

    /**
     * Shows the close management bonus dialog
     */
    private void showCloseManagementBonus() {
        // Shows the reward layout only; its continue button just dismisses.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.coin_reward);
        Button continue_BT = dialog.findViewById(R.id.continue_BT);
        continue_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // <editor-fold defaultstate="collapsed" desc="New level dialogs and handleing tutorial flows">
    private void showUpLevelDesc() {
        // Level 2 reports the cycle length in seconds (90,000 ms reads 90) and level 3 in minutes
        // (300,000 ms reads 5). Proceed starts the level tutorial, and actions below 200 are
        // raised to 200 when the dialog is built.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppResources.playSound(m_context, "social");
        dialog.setContentView(R.layout.level_up_desc);
        dialog.setTitle("Next level features");
        TextView level_reached_TV = dialog.findViewById(R.id.level_reached);
        level_reached_TV.setText(AppResources.getLevelDesc());
        TextView earning_already_changed = dialog.findViewById(R.id.earning_cycle_change);
        if (AppResources.level == 2) {
            earning_already_changed.setVisibility(View.VISIBLE);
            earning_already_changed.setText("Earning cycle length change to " + (EarningCalculationManager.getInstance().getEarningCalculationLength() / 1000L) + " seconds");
        } else if (AppResources.level == 3) {
            earning_already_changed.setVisibility(View.VISIBLE);
            earning_already_changed.setText("Earning cycle length change to " + (EarningCalculationManager.getInstance().getEarningCalculationLength() / 60000L) + " minutes");
        } else
            earning_already_changed.setVisibility(View.GONE);
        TextView feature_desc_TV = dialog.findViewById(R.id.level_desc);
        if (AppResources.level < 6)
            feature_desc_TV.setText("Next level features:\n\n" + AppResources.getLevelFeatures());
        else
            feature_desc_TV.setText(AppResources.getLevelFeatures());

        TextView gold_coins_reward_desc = dialog.findViewById(R.id.gold_coins_reward); // gold coin reward

        gold_coins_reward_desc.setText(AppResources.getGoldCoinsReward(AppResources.level) + " gold coins rewarded!");
        Button proceed_BT = dialog.findViewById(R.id.proceed);

        proceed_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                startNewLevelTutorial(AppResources.level);
                dialog.dismiss();
            }
        });
        if (AppResources.actions < 200)
            AppResources.setValueToShredPrefrences("actions", 200);
        dialog.show();
    }

    /**
     * Each level 2 to 6 starts its own tutorial, mostly by setting a MyApplication flag and
     * switching tabs; the mega projects check is separate, so it can run in addition to one of
     * them.
     */
    private void startNewLevelTutorial(int level) {
        if (level == 2) {
            MyApplication.showReourcesTut = true;
            getActivity().getActionBar().setSelectedNavigationItem(4);

        } else if (level == 3) {
            MyApplication.showContractsTut = true;
            getActivity().getActionBar().setSelectedNavigationItem(3);
        } else if (level == 4) {
            ProductionManager.getInstance().fetchSitesProductsPrices();
            startProductionOnBoards();
        } else if (level == 5) {
            MyApplication.showStockMarket = true;
            showtutorialDialog("new feature - STOCK MARKET", "Let's checkout the Stock Market screen", 1);
        }
        if (level == 6) {
            WarsManager.getInstance().init();
            ResolutionsManager.getInstance().init();
            CountryRewardsManager.getInstance().init();
            showtutorialDialog("new feature - NATIONAL CONGRESS!", "You can now enter your country national congress!", 2);
        }
        if(level == ProductionManager.LEVEL_FOR_MEGA_PROJECTS) {
            startMegaProjectsTutorial();
        }
    }

    private void startMegaProjectsTutorial() {
        MyApplication.showMegaProjectsTut = true;
        getActivity().getActionBar().setSelectedNavigationItem(4);
    }

    /**
     * Storing production_tut_shown stops onResume from starting this again on a later launch.
     */
    public void startProductionOnBoards() {
        MyApplication.showProductionTut = true;
        AppResources.getSharedPrefs().edit().putBoolean("production_tut_shown", true).apply();
        getActivity().getActionBar().setSelectedNavigationItem(4);
    }

    /**
     * Falls back to the current activity when m_context is not set yet. Proceed stores the
     * congress tutorial flag for every mode, then mode 0 opens the map, 1 switches to tab 7 and 2
     * opens the congress with the "tutorial" extra.
     */
    public void showtutorialDialog(String title, String desc, int mode) {
        Context m_context = this.m_context;
        if (m_context == null) {
            if (MyApplication.getCurrentActivity() != null)
                m_context = MyApplication.getCurrentActivity();
            else
                m_context = null;
        }
        final Dialog dialog = new Dialog(m_context);
        tutorialDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(this.m_context, "social");
        TextView address_TV = dialog.findViewById(R.id.address);
        TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
        address_TV.setText(title);
        Assistant_text_TV.setText(desc);
        final Button build_BT = dialog.findViewById(R.id.build_BT);
        build_BT.setText("Proceed");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.getSharedPrefs().edit().putBoolean("nationa_congress_tutorial_shown", true).apply();
                if (mode == 0) {
                    Intent intent = new Intent(MyCompanyFragment.this.m_context, GoogleMaps.class);
                    startActivity(intent);
                } else if (mode == 1)
                    getActivity().getActionBar().setSelectedNavigationItem(7);
                else if (mode == 2) {
                    Intent intent = new Intent(MyCompanyFragment.this.m_context, CountryCongress.class);
                    intent.putExtra("tutorial", "1");
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Shows the army intro layout; its button plays a click and dismisses.
     */
    private void showArmyIntroDialog() {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppResources.playSound(m_context, "social");
        dialog.setContentView(R.layout.dialog_army_intro);
        Button enter_BT = dialog.findViewById(R.id.enter_BT);
        enter_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // END OF REGION <editor-fold defaultstate="collapsed" desc="New level dialogs and handleing tutorial flows">

    /**
     * Shows level up animation
     */
    private void showTestLevelUpAnimation() {
        // The Lottie view stops at the level factor times 23: level 4 gives 207 and levels beyond
        // 6 give 345, under the 350 cap. Labels appear at 1, 2 and 3 seconds, the bottom panel at
        // 4, and the share button shakes when the panel's fade ends.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.test_level_up);
        dialog.setTitle("Level Up!");
        final Button share = dialog.findViewById(R.id.Share);
        final TextView level_number = dialog.findViewById(R.id.level_number);
        final TextView level_desc = dialog.findViewById(R.id.level_desc);
        final TextView level_up_label = dialog.findViewById(R.id.level_up_label);
        final LinearLayout bottom_panel = dialog.findViewById(R.id.bottom_panel);
        final LottieAnimationView view = dialog.findViewById(R.id.watch_animation);
        level_number.setText("LEVEL " + AppResources.level);
        level_desc.setText(AppResources.getLevelDescOnly());

        int end_frame = getLevelUpAnimationByLevel(AppResources.level) * 23;
        if (end_frame > 350)
            end_frame = 350;
        view.setMaxFrame(end_frame);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets the Facebook app when a resolver's package starts with its id; otherwise
                // opens the web sharer with the store link in the browser.
                final String appPackageName = MyApplication.getAppContext().getPackageName();
                String bodyText = "https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                boolean found = false;
                PackageManager packageManager = m_context.getPackageManager();

                List<ResolveInfo> list = packageManager.queryIntentActivities(shareIntent, 0);
                for (ResolveInfo info : list) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        shareIntent.setPackage(info.activityInfo.packageName);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    bodyText = "https://www.facebook.com/sharer/sharer.php?u=" + bodyText;
                    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bodyText));
                }
                startActivity(shareIntent);
                dialog.dismiss();
            }
        });
        Button proceed = dialog.findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Animation aniFade = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.anim_fade_in);
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                AppResources.playSound(m_context, "screen_slide");
                level_up_label.setVisibility(View.VISIBLE);
                level_up_label.startAnimation(aniFade);
            }
        }, 1000);
        Animation aniSlide = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_down);
        Handler handle1 = new Handler();
        handle1.postDelayed(new Runnable() {
            public void run() {
                AppResources.playSound(m_context, "screen_slide");
                level_number.setVisibility(View.VISIBLE);
                level_number.startAnimation(aniSlide);
            }
        }, 2000);
        Animation aniSlide2 = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_down);
        Handler handle2 = new Handler();
        handle2.postDelayed(new Runnable() {
            public void run() {
                AppResources.playSound(m_context, "screen_slide");
                level_desc.setVisibility(View.VISIBLE);
                level_desc.startAnimation(aniSlide2);
            }
        }, 3000);
        Handler handle4 = new Handler();
        Animation aniFade2 = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.anim_fade_in);
        aniFade2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyApplication.startShakeAnimation(share, 500, 5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        handle4.postDelayed(new Runnable() {
            public void run() {
                AppResources.playSound(m_context, "screen_slide");
                bottom_panel.startAnimation(aniFade2);
                bottom_panel.setVisibility(View.VISIBLE);
            }
        }, 4000);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // <editor-fold defaultstate="collapsed" desc="Assistant help dialogs">
    /**
     * Shows choose company name dialog
     */
    public void showChooseCompanyDialog() {

        // An empty name shows a toast and keeps the dialog open; a name stores both flags, updates
        // the action bar title from AppResources.company_name and registers if needed. Back
        // registers and dismisses without a name, so the dialog returns on a later entrance.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_choose_company);
        final TextView company_name = dialog.findViewById(R.id.company_name);
        company_name.setText("I wish you good luck!\n\nPlease choose a name for your company");
        final EditText choose_company = dialog.findViewById(R.id.choose_company_name);
        Button proceed = dialog.findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose_company.getText().toString().isEmpty())
                    AppResources.ShowToast(m_context, "Please enter company name", 3000);
                else {
                    AppResources.playSound(m_context, "general_button_click");
                    AppResources.setValueToShredPrefrences("is_company_name_chosen", true);
                    AppResources.setValueToShredPrefrences("company_name", choose_company.getText().toString());
                    TextView company_TV = (TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.action_title_TV);
                    company_TV.setText(AppResources.company_name);
                    if (!AppResources.is_registered) {
                        try {
                            AppResources.is_in_registration_process = true;
                            RestHttpClientUsage.registerUser(m_context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (!AppResources.is_registered) {
                        try {
                            RestHttpClientUsage.registerUser(m_context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                }
                // Returning false lets the dialog also run its default back handling after this
                // listener.
                return false;
            }
        });
        dialog.show();
        FireBaseAnalyticsManager.getInstance().logEvent("choose_company_name");
    }

    /**
     * Shows the main screen tutorial dialog
     */
    public void showAssistantTestDialog(final String title, final String body) {
        // Dims the scroll view to half opacity and walks five steps labelled 1/10 to 5/10,
        // blinking the ranking, money and net worth sections in turn. The last tap restores full
        // opacity, clears the blink and switches to tab 4.
        if (MyApplication.getCurrentActivity() != null) {
            if (scrollView != null)
                scrollView.setAlpha((float) 0.5);
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.assistant_help);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //Controlling width and height.
            AppResources.playSound(m_context, "social");
            final TextView title_TV = dialog.findViewById(R.id.title);
            final TextView subtitle_TV = dialog.findViewById(R.id.subtitle);
            final Button next_bt = dialog.findViewById(R.id.next_bt);
            final TextView tut_progress = dialog.findViewById(R.id.tut_progress);
            title_TV.setText(title);
            subtitle_TV.setText(body);
            tut_progress.setText("1/10");
            next_bt.setText("Next");
            current_tutorial_mode = MODE_BEFORE_INTRO;
            next_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(m_context, "general_button_click");
                    if (current_tutorial_mode == MODE_BEFORE_INTRO) {
                        next_bt.clearAnimation();
                        title_TV.setText("THIS IS THE COMPANY MAIN SCREEN");
                        subtitle_TV.setText("Here you can see general details about your company");
                        tut_progress.setText("2/10");
                        current_tutorial_mode = MODE_INTRO;
                        FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company"); // On board start first ever
                        // Each step schedules another shake after 4 seconds with 5 repeats, even
                        // if the player taps sooner.
                        startShakeAnimation(next_bt, 4000, 5);
                    } else if (current_tutorial_mode == MODE_INTRO) {
                        next_bt.clearAnimation();
                        title_TV.setText("WORLD RANK");
                        subtitle_TV.setText("This is your current world rank");
                        tut_progress.setText("3/10");
                        current_tutorial_mode = WORLD_RANk;
                        // Posting lets the scroll run after the view's next layout pass.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                        FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company_money");
                        MyApplication.startBlinkAnimation(ranking_rl, 200);
                        startShakeAnimation(next_bt, 4000, 5);
                    } else if (current_tutorial_mode == WORLD_RANk) {
                        next_bt.clearAnimation();
                        ranking_rl.clearAnimation();
                        title_TV.setText("MONEY");
                        subtitle_TV.setText("Here you can see your current money balance");
                        tut_progress.setText("4/10");
                        current_tutorial_mode = MODE_MONEY;
                        MyApplication.startBlinkAnimation(money_rl, 200);
                        startShakeAnimation(next_bt, 4000, 5);
                        FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company_net_worth");
                    } else if (current_tutorial_mode == MODE_MONEY) {
                        next_bt.clearAnimation();
                        money_rl.clearAnimation();
                        title_TV.setText("NET-WORTH");
                        subtitle_TV.setText("Here you can see your company current worth");
                        tut_progress.setText("5/10");
                        // -99 matches no branch, so the next tap reaches the closing else.
                        current_tutorial_mode = -99;
                        FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company_ranking");
                        MyApplication.startBlinkAnimation(networth_rl, 200);
                        startShakeAnimation(next_bt, 4000, 5);
                    } else {
                        networth_rl.clearAnimation();
                        getActivity().getActionBar().setSelectedNavigationItem(4);
                        scrollView.setAlpha((float) 1.0);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // With bottom gravity the y offset lifts the dialog 50 pixels above the bottom edge.
            params.y = 50;
            dialog.getWindow().setAttributes(params);
            dialog.show();
            FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company_before_intro");
            startShakeAnimation(next_bt, 4000, 5);
        }
    }

    /**
     * Takes two taps: the first hides the title, stops the progress blink and shows START; the
     * second clears choCom and is_in_tut and opens the next-level challenge.
     */
    public void showNewEarningCycleDialog(final String title, final String body) {
        if (MyApplication.getCurrentActivity() != null) {
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.assistant_help);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //Controlling width and height.
            AppResources.playSound(m_context, "social");
            final TextView title_TV = dialog.findViewById(R.id.title);
            final TextView subtitle_TV = dialog.findViewById(R.id.subtitle);
            final Button next_bt = dialog.findViewById(R.id.next_bt);
            final TextView tut_progress = dialog.findViewById(R.id.tut_progress);
            title_TV.setText(title);
            subtitle_TV.setText(body);
            next_bt.setText("CONFIRM");
            tut_progress.setText("10/10");
            current_tutorial_mode = ERANING_CYCLE;
            next_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(m_context, "general_button_click");
                    if (current_tutorial_mode == ERANING_CYCLE) {
                        next_bt.clearAnimation();
                        progress.clearAnimation();
                        tut_progress.setText("");
                        title_TV.setVisibility(View.GONE);
                        subtitle_TV.setText("we are all counting on you GOOD LUCK!");
                        next_bt.setText("START");
                        current_tutorial_mode = AFTER_ERANING_CYCLE;
                    } else {
                        HomeActivity.choCom = false;
                        MyApplication.is_in_tut = false;
                        showNextLevelTutorialChallenge();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.y = 50;
            dialog.getWindow().setAttributes(params);
            dialog.show();
            FireBaseAnalyticsManager.getInstance().logEvent("earning_cycle_ex");
            MyApplication.startBlinkAnimation(progress, 200);
        }
    }

    /**
     * Start shake in UI item after a delay
     */
    private void startShakeAnimation(final View object, long delay, final int repeatTime) {
        // Runs on the thread that made the Handler and loads the shake from the current activity,
        // so it needs a live activity when the delay ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                shake.setRepeatCount(repeatTime);
                object.startAnimation(shake);
            }
        }, delay);
    }

    // </editor-fold>

    public void showStartMakeMoneyDialog() {
        // Proceed switches to tab 4; the button shakes once after 4 seconds.
        if (MyApplication.getCurrentActivity() != null) {
            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_on_board);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            AppResources.playSound(m_context, "social");
            TextView address_TV = dialog.findViewById(R.id.address);
            TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
            address_TV.setText("Welcome to your company main screen");
            Assistant_text_TV.setText("Here you can see general details about your company");
            final Button build_BT = dialog.findViewById(R.id.build_BT);
            build_BT.setText("Proceed");
            build_BT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(m_context, "general_button_click");
                    getActivity().getActionBar().setSelectedNavigationItem(4);
                    build_BT.clearAnimation();
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            FireBaseAnalyticsManager.getInstance().logEvent("tutorial_my_company");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                    shake.setRepeatCount(3);
                    build_BT.startAnimation(shake);
                }
            }, 4000);
        }
    }

    public void showFirstPassTimeDialog() {
        // Proceed clears the stored first_pass_time flag; the dialog cannot be cancelled.
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_build_company);
        AppResources.playSound(m_context, "social");
        TextView address_TV = dialog.findViewById(R.id.address);
        TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
        address_TV.setText("pass time");
        String assistant_text = "NBT-3 is actions based game\n\nEach time you perform an action or pass time, your actions number is decreased\n\nYour actions are re-filled and you get 10 actions each half an hour that passes";
        Assistant_text_TV.setText(assistant_text);
        final Button build_BT = dialog.findViewById(R.id.build_BT);
        build_BT.setText("Proceed");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.getSharedPrefs().edit().putBoolean("first_pass_time", false).apply();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Pulses the level text until showNextLevelDialog clears it.
     */
    private void startLevelRequirementsScaleAnimation() {
        ScaleAnimation scale = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        scale.setDuration(2000);
        scale.setRepeatCount(-1);
        if (level_value != null)
            level_value.setAnimation(scale);
    }

    /**
     * The shown flag is stored before the dialog opens, not on Proceed.
     */
    public void showPassTimeDialog() {
        AppResources.setValueToShredPrefrences("is_pass_time_dialog_shown", true);
        final Dialog dialog = new Dialog(m_context);
        dialog.setContentView(R.layout.dialog_pass_time);
        dialog.setTitle("Pass time button");
        Button proceed_BT = dialog.findViewById(R.id.proceed);
        proceed_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the flag after showing, so each new-message signal opens one dialog.
     */
    public void CheckForNewMessages() {
        if (AppResources.is_have_new_messages) {
            AppResources.showNewMessagesDialog(m_context, "New messages!", "You have new messages!", "Check the communication tab for more details");
            AppResources.is_have_new_messages = false;
        }
    }

    private void CheckForAttacks() {
        if (AppResources.is_attacked) {
            AppResources.showNewMessagesDialog(m_context, "We are under attack", "We have been attacked!", "Check the foreign tab for more details!");
            AppResources.is_attacked = false;
        }
    }

    /**
     * Yes records the rate start time and is_in_rate_us, stores is_rate_me_prompted and opens the
     * store page for this package; the reward amount is shown as the remote text.
     */
    private void showRateDialog(final Context mContext) {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        String reward_val = RemoteConfigManager.getInstance().getString("reward_for_rate_us");
        top_titleTV.setText(reward_val + " gold coins for free!");
        descTV.setText("rate us 5 stars and receive " + reward_val + " gold coins for free!");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.is_in_rate_us = true;
                AppResources.rate_us_started_time = System.currentTimeMillis();
                AppResources.setValueToShredPrefrences("is_rate_me_prompted", true);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_yes");
                mFirebaseAnalytics.logEvent("rate_us", bundle);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "clicked_no");
                mFirebaseAnalytics.logEvent("rate_us", bundle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * is_referral_prompted is stored when the dialog opens, so it is shown once whatever the
     * player does.
     */
    private void showReferralDialog(final Context mContext) {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.general_assistant_dialog);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView top_titleTV = dialog.findViewById(R.id.top_titleTV);
        TextView descTV = dialog.findViewById(R.id.text);
        TextView greetingTextView = dialog.findViewById(R.id.greetingTextView);
        descTV.setText("refer players to the game enter their referral key, and earn 5 gold coins for each referral!\nTo enter referral:switch to your company screen -> Extra tab -> \"enter a referral\" button\nTo show your referral code click on device options button -> \"My company details\"");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppResources.setValueToShredPrefrences("is_referral_prompted", true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Starts an endless scale animation on the view
     */
    private void startScaleAnimation(final View object) {
        // Grows from 70% to full size around a point at 70% of width and height, every 2 seconds,
        // repeating until cleared.
        ScaleAnimation scale = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        scale.setDuration(2000);
        scale.setRepeatCount(-1);
        object.setAnimation(scale);
    }

    /**
     * With a 60,000 ms cycle and 15,000 left the bar reads 75. Above one minute the text is
     * minutes and seconds (95,000 ms reads "1 min, 35 sec"); at 60,000 or less only the seconds
     * part shows, so exactly 60,000 reads "60 sec".
     */
    @Override
    public long onCalculationTick(long time_left) {
        timeLeftForCycle = time_left;
        int precent = (int) ((double) ((EarningCalculationManager.getInstance().getEarningCycleLength() - time_left) * 100) / EarningCalculationManager.getInstance().getEarningCycleLength());
        if (time_left > 1000 * 60)
            actionsCountDown.setText("" + String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(time_left),
                    TimeUnit.MILLISECONDS.toSeconds(time_left) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time_left))
            ));
        else
            actionsCountDown.setText("" + String.format("%d sec",
                    TimeUnit.MILLISECONDS.toSeconds(time_left) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time_left))
            ));
        action_precent_bar.setProgress(precent);
        return 0;
    }

    /**
     * Money and net worth are refreshed before the level-up check, and the progress bar after it,
     * so progress measures against the new level's requirements.
     */
    @Override
    public void onCalculationFinish() {
        action_precent_bar.setProgress(100);
        current_money_TV.setText("$" + AppResources.formatAsMoney(AppResources.getMoney()));
        net_Worth_TV.setText("$" + AppResources.formatAsMoney(AppResources.calculateNetWorth()));
        checkIfLevelUp();
        int current_level_progress = calculateProgressToNextLevel();
        if (pb != null)
            pb.setProgress(current_level_progress);
        if (levelProgressTV != null)
            levelProgressTV.setText(current_level_progress + "%");
        checkAndFillAssistantBubble(); // Will show assistant new tip when cycle is finish
    }

    /**
     * Stops the bubble blink chain; a later setUI call can restart it through
     * checkAndFillAssistantBubble.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (assistant_anim_handler != null)
            assistant_anim_handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCalculatioStartinish() {

    }

    /**
     * Shows a help dialog with a link to the Facebook community
     */
    public void showFirstTimeExp() {
        // The close button dismisses; the other opens the community page through
        // newFacebookIntent.
        final Dialog dialog = new Dialog(m_context);
        dialog.setContentView(R.layout.dialog_facebook_group);
        dialog.setTitle("MORE HELP");
        AppResources.playSound(m_context, "social");
        TextView address_TV = dialog.findViewById(R.id.address);
        TextView Assistant_text_TV = dialog.findViewById(R.id.assistant_text);
        address_TV.setText("more help");
        String text = "Wish you luck in becoming the Next Business Tycoon!\n\n" +
                "For help, tips and special offers visit our Facebook community";
        Assistant_text_TV.setText(text);
        Button build_BT = dialog.findViewById(R.id.build_BT);
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button facebook_BT = dialog.findViewById(R.id.facebookBT);
        facebook_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(newFacebookIntent(m_context.getPackageManager()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns a view intent for a fixed group page; the PackageManager argument is not read.
     */
    public static Intent newFacebookIntent(PackageManager pm) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-community/"));
    }

    /**
     * Records tab 5 as last shown. After the level 2 tutorial the investors dialog wins over the
     * good-luck toast, clearing both flags. The army intro opens once attacks unlock at the
     * player's level, and after the stocks tutorial the start-ups tutorial follows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HomeActivity.tabToShow = 5; // This is the last tab that was shown
            if (MyApplication.isAfterLevel2Tutorial) { // After the level 2 tutorial show the investors alert
                showInvestorsDialog();
                MyApplication.isAfterLevel2Tutorial = false;
                MyApplication.showGoodLuck = false;
            } else if (MyApplication.showGoodLuck) {
                AppResources.ShowToast(MyApplication.getCurrentActivity(), "Good Luck!", Toast.LENGTH_SHORT);
                MyApplication.showGoodLuck = false;
            }
            if (MyApplication.afterArmyIntro) {
                if (AttackCapabilitiesManager.getInstance().getAttacksOpenLevel() <= AppResources.level && !AppResources.is_army_intro_show) {
                    showArmyIntroDialog();
                    AppResources.setValueToShredPrefrences("is_army_intro_show", true);
                }
                MyApplication.afterArmyIntro = false;
            }
            if (MyApplication.afterStocksTut) {
                MyApplication.afterStocksTut = false;
                MyApplication.showStartUpsTut = true;
                showtutorialDialog("new feature - START-UPS", "Let's checkout the start-ups screen on the world map", 0);
            }

            // Null checks are needed because the pager can call this before onActivityCreated
            // binds the views.
            if (buy_business_rl != null && scrollView != null) {
                buy_business_rl.setVisibility(View.GONE);
                scrollView.setAlpha((float) 1.0);
            }
            setMissionsCompletedText();
        }
    }

    /**
     * HomeActivity calls this once it is set as the incrementer in onResume, so the missions badge
     * follows completed missions.
     */
    @Override
    public void incrementMissionCountr() {
        setMissionsCompletedText();
    }

    /**
     * Factors rise with level, 5 at level 2 to 13 at level 6, and every other level uses 15.
     */
    private int getLevelUpAnimationByLevel(int level) {
        switch (level) {
            case 2:
                return 5;
            case 3:
                return 8;
            case 4:
                return 9;
            case 5:
                return 11;
            case 6:
                return 13;
            default:
                return 15;
        }
    }
}
