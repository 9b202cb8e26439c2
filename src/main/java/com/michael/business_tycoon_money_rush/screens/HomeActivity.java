/*
 * Runs the game's main screen: a swipeable pager of nine tab pages kept in step with action bar
 * tabs, a custom action bar header with a scrolling marquee, a country flag and a help icon, and
 * an options menu of dialogs and screen launches. onCreate builds the pager and tabs, then grants
 * one-off rewards and logs analytics when launched from a notification. onResume registers the
 * activity as current, refreshes the header, selects the tab requested through the static
 * tabToShow (or My Company at index 5), settles a pending rate-us reward, and on the first resume
 * in the process starts the singleton managers. Most game state is read from and written to
 * AppResources and its shared preferences.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.TabsPagerAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryRewardsManager;
import com.michael.business_tycoon_money_rush.classes.ExitNotifier;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.classes.ZoomOutPageTransformer;
import com.michael.business_tycoon_money_rush.interfaces.IMissionIncementer;
import com.michael.tycoons_world.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action bar tab clicks move the pager here, and the pager listener in onCreate moves the tabs
 * back, so tab positions and page indexes must follow the same order as the tabs array.
 */
public class HomeActivity extends FragmentActivity implements
		ActionBar.TabListener  {

	private ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	private ActionBar actionBar;
	private LayoutInflater mInflater;
	private View mCustomView;
	Context m_context;
	TextView marqueeTV;
	SlidingDrawer sliding_news;
	private FirebaseAnalytics mFirebaseAnalytics;
	int selectedTab = -1;

	// Tab titles
	private String[] tabs = { "Rankings", "Finance",
			"Alliances", "Contracts", "Actions", "My Company", "Attacks", "Stocks", "Extra" };

	/**
	 * Static, so it outlives any single activity instance; onResume uses it to run manager
	 * initialisation once per process rather than on every recreation.
	 */
	private static boolean first_init;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, otherwise Android throws;
		// it also makes getActionBar return a bar for initActionBar below.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.home_activity);
		m_context = HomeActivity.this;
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Adding the first tab to the action bar selects it and calls onTabSelected, which moves
		// viewPager, so this must run after the pager and its adapter are set up.
		initActionBar();

		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// on changing the page
				// make respected tab selected

				AppResources.playSound(HomeActivity.this.m_context,"screen_slide");

				// Selecting the tab fires onTabSelected, which sets the pager to this same page
				// and records current_tab, so swiping and tapping both update it.
				actionBar.setSelectedNavigationItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The savedInstanceState check means the reward is granted only on a fresh launch, not
		// again when the activity is recreated from the same intent; for example 10 gold coins
		// become 15.
		if (getIntent() != null && getIntent().getExtras() != null &&
				getIntent().getExtras().getBoolean("onboard") && savedInstanceState == null) {

			AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() + 5);
			AppResources.ShowToast(this, "Rewarded 5 gold coins!", 1);

			Bundle bundle = new Bundle();
			bundle.putString("not_type", "on_board");
			mFirebaseAnalytics.logEvent("notification_click", bundle);

		}

		// Same pattern as the onboarding reward but worth 20 coins, so a player with 10 coins ends
		// with 30.
		if (getIntent() != null && getIntent().getExtras() != null &&
				getIntent().getExtras().getBoolean("re_engagement_day_3") && savedInstanceState == null) {

			AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() + 20);
			AppResources.ShowToast(this, "Rewarded 20 gold coins!", 1);

			Bundle bundle = new Bundle();
			bundle.putString("not_type", "re_engagement_day_3");
			mFirebaseAnalytics.logEvent("notification_click", bundle);
		}


		// Unlike the two reward branches, this branch and the next do not check
		// savedInstanceState, so they run again whenever the activity is recreated from the same
		// intent; this one stores the current time in milliseconds under the lsnt key.
		if (getIntent() != null && getIntent().getExtras() != null &&
				getIntent().getExtras().getBoolean("attackNot")) {

			AppResources.setValueToShredPrefrences("lsnt" , System.currentTimeMillis());

			Bundle bundle = new Bundle();
			bundle.putString("not_type", "attack");
			mFirebaseAnalytics.logEvent("notification_click", bundle);
		}


		if (getIntent() != null && getIntent().getExtras() != null &&
				getIntent().getExtras().getBoolean("actionsNot")) {

			Bundle bundle = new Bundle();
			bundle.putString("not_type", "actions");
			mFirebaseAnalytics.logEvent("notification_click", bundle);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();


	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Written only by onTabSelected; it is 0 until a tab has been selected.
	 */
	private int current_tab;
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		// on tab selected
		// show respected fragment view
		// also change the tab selection

		current_tab = tab.getPosition();
		// Any exception from moving the pager is swallowed, so the tab and current_tab can then
		// point to a page the pager did not move to.
		try {
			viewPager.setCurrentItem(tab.getPosition());
		} catch (Exception e) {
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Logs and returns the last position recorded by onTabSelected, which can differ from
	 * viewPager.getCurrentItem if a page change failed.
	 */
	public int getCurrentTab() {
		Log.d(AppResources.TAG, "getCurrentTab : " + current_tab);
		
		return  current_tab ;
	}

	@TargetApi(14)
	private void setHomeEnab(boolean b) {
		// setHomeButtonEnabled exists only from API 14, so on older systems the call is skipped.
		if (Build.VERSION.SDK_INT >= 14) {
			actionBar.setHomeButtonEnabled(b);
		}
	}
	
	/**
	 * Init the action bar
	 */
	@SuppressWarnings("deprecation")
	private void initActionBar() {
		actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mInflater = LayoutInflater.from(this);
		// Inflated without a parent, so the layout size comes from the fill-parent params passed
		// to setCustomView below.
		mCustomView = mInflater.inflate(R.layout.custom_action_layout, null);
		// A failure in these display flags is printed and setup continues, so the custom view is
		// still attached.
		try {
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		@SuppressWarnings("deprecation")
		android.app.ActionBar.LayoutParams params = new android.app.ActionBar.LayoutParams(
				android.app.ActionBar.LayoutParams.FILL_PARENT,
				android.app.ActionBar.LayoutParams.FILL_PARENT);
		actionBar.setCustomView(mCustomView, params);
		
		// header show help
		try {
			// If any header view is missing, the exception is printed and marqueeTV may stay null;
			// onResume wraps its marquee use in a try for that case.
			View actionview = getActionBar().getCustomView();
			marqueeTV = (TextView) actionview.findViewById(R.id.marqueeTV);
			// A TextView marquee scrolls only while the view is selected, so this starts the
			// scrolling.
			marqueeTV.setSelected(true);

			ImageView title_bar_text;
			title_bar_text = (ImageView) actionview
					.findViewById(R.id.title_bar_text);
			// sets question mark
			title_bar_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					int nSelectedItem = viewPager.getCurrentItem();

					// My research
					if (nSelectedItem == 0) {
						AppResources.showHelpDailog(m_context, "Research",
								Help.research);
					}

					// My company
					if (nSelectedItem == 5) {
						AppResources.showHelpDailog(m_context, "My company",
								Help.my_company);
					}

					// Foreign
					if (nSelectedItem == 6) {
						AppResources.showHelpDailog(m_context, "Foreign",
								Help.foreign);
					}

					// Actions
					if (nSelectedItem == 4) {
						AppResources.showHelpDailog(m_context, "Actions",
								Help.actions);
					}

					// Alliances
					if (nSelectedItem == 2) {
						AppResources.showHelpDailog(m_context, "Alliances",
								Help.alliances);
					}

					// Finance
					if (nSelectedItem == 1) {
						AppResources.showHelpDailog(m_context, "Finance",
								Help.finance);
					}

					// Extra
					if (nSelectedItem == 8) {
						AppResources.showHelpDailog(m_context, "Extra",Help.extra);
					}

					// Stock Market
					if (nSelectedItem == 7) {
						AppResources.showHelpDailog(m_context,
								"Stock Market", Help.stock_market);
					}

					// Contracts
					if (nSelectedItem == 3) {
						AppResources.showHelpDailog(m_context, "Contracts", Help.contracts);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Adding Tabs
		for (String tab_name : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}
	}

	// sets question mark
	public void setDefualtHelp() {
		ImageView title_bar_text;
		title_bar_text = (ImageView) getActionBar().getCustomView().findViewById(R.id.title_bar_text);
		title_bar_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int nSelectedItem = viewPager.getCurrentItem();

				// My research
				if (nSelectedItem == 0) {
					AppResources.showHelpDailog(m_context, "Research",
							Help.research);
				}

				// My company
				if (nSelectedItem == 5) {
					AppResources.showHelpDailog(m_context, "My company",
							Help.my_company);
				}

				// Foreign
				if (nSelectedItem == 6) {
					AppResources.showHelpDailog(m_context, "Foreign",
							Help.foreign);
				}

				// Actions
				if (nSelectedItem == 4) {
					AppResources.showHelpDailog(m_context, "Actions",
							Help.actions);
				}

				// Alliances
				if (nSelectedItem == 2) {
					AppResources.showHelpDailog(m_context, "Alliances",
							Help.alliances);
				}

				// Finance
				if (nSelectedItem == 1) {
					AppResources.showHelpDailog(m_context, "Finance",
							Help.finance);
				}

				// Extra
				if (nSelectedItem == 8) {
					AppResources.showHelpDailog(m_context, "Extra",
							Help.extra);
				}

				// Stock Market
				if (nSelectedItem == 7) {
					AppResources.showHelpDailog(m_context, "Stock Market",Help.stock_market);
				}

				// Contracts
				if (nSelectedItem == 3) {
					AppResources.showHelpDailog(m_context, "Contracts",
							Help.contracts);
				}
			}

		});
	}

	/**
	 * Back never closes the activity directly: from any tab other than My Company it
	 * smooth-scrolls to index 5, and only from index 5 does it ask whether to quit.
	 */
	public void onBackPressed() {
		if (viewPager.getCurrentItem() == 5) {
			// show alert if already present
			// or show only when not hiding
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Yes button clicked

						TimedCompletionManager.getInstance().write();
						ExitNotifier.getInstance().doExit(true);
						finish();

						break;

					case DialogInterface.BUTTON_NEGATIVE:
						// No button clicked
						break;
					}
				}
			};

			// Both buttons share one listener that switches on which; choosing No just closes the
			// dialog and leaves the activity open.
			AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
			builder.setMessage("Quit? are you sure?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();

		} else {
			viewPager.setCurrentItem(5, true);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings: {
			Intent intent = new Intent(m_context, Settings.class);
			startActivity(intent);
			return true;
		}
		case R.id.world_map: {
			// opens the map in world view mode

			Bundle passed_args = new Bundle();
			// The map screen receives mode 1 as an extra here, while the company-location item
			// further down opens it with no extras.
			passed_args.putInt("mode", 1);
			Intent intent = new Intent(m_context, GoogleMaps.class);
			intent.putExtras(passed_args);
			startActivity(intent);
			return true;
		}
		case R.id.next_level_requirements: {
			showNextLevelDialog();
			return true;
		}
		case R.id.check_gold_reward: {

			try {
				// A JSON error while building the reward request is only printed; the menu item is
				// still reported as handled.
				RestHttpClientUsage.ChcekGoldCoinsReward(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return true;
		}
		case R.id.coupon:

			// The dialog stays open until a non-empty code is processed or an exception occurs.
			final Dialog dialog = new Dialog(HomeActivity.this);
			dialog.setContentView(R.layout.dialog_coupon);
			dialog.setTitle("Coupon");

			final EditText code = (EditText) dialog.findViewById(R.id.code);

			final HomeActivity con = this;
			// The button found by the btnLogin id, held in cancel, acts as submit: its click
			// validates and processes the entered code.
			Button cancel = (Button) dialog.findViewById(R.id.btnLogin);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						// Empty input only shows a toast and keeps the dialog open; any non-empty
						// code is handled and the dialog is dismissed.
						if (!code.getText().toString().equals("")) {

							// The special code needs three things: a matching install referral
							// source, a level above 1 and no earlier use. Checks run in this
							// order, so with a matching source, level 3 and an earlier use the
							// player sees the already-used message, and with a matching source,
							// level 1 and no use they see the level message.
							if (code.getText().toString().equals("LootBoy")) {

								// Checks the install referral source
								if (AppResources.getSharedPrefs().getString("ref_install_utm_source", "").equals("LootBoy") &&
										AppResources.level > 1 &&
										!AppResources.getSharedPrefs().getBoolean("loot_cou_received",false)) {

									GrantLootBoyGift();

								} else if (!AppResources.getSharedPrefs().getString("ref_install_utm_source", "").equals("LootBoy")) {
									AppResources.ShowToast(MyApplication.getCurrentActivity(), "Not eligible for coupon", 0);
								}
								else
									if (AppResources.getSharedPrefs().getBoolean("loot_cou_received", false)){
									AppResources.ShowToast(MyApplication.getCurrentActivity(), "coupon already used", 0);
								} else {
									AppResources.ShowToast(MyApplication.getCurrentActivity(), "You need to reach level 2 before using", 0);
								}
							} else {
								// Every other code is sent to the server, which does the checking.
								RestHttpClientUsage.checkCoupn(con, code.getText().toString());
							}

							dialog.dismiss();
							return;

						} else {

							AppResources.ShowToast(con,
									"Please fill all fields", 1);
						}

					} catch (Exception e) {
						// Any exception while handling the code closes the dialog and shows a
						// generic error instead of crashing.
						dialog.dismiss();
						e.printStackTrace();
						AppResources.ShowToast(con,
								"Sorry, There was a problem submiting... please try again later",
								1);
					}
				}
			});

			dialog.show();

			return true;

		case R.id.set_company_name: {
			showChooseCompanyDialog();
			return true;
		}
		case R.id.company_detailes: {
			showMyCompanyDialog();
			return true;
		}

		case  R.id.contact_me:
			Intent email = new Intent (Intent.ACTION_SEND);
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@game-studio.example"});

			// Stays 0 if the package lookup fails, so the subject then reports version 0.
			int versionCode = 0;
			Context context = getApplicationContext();
			PackageManager manager = context.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
				versionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The subject carries the app name, the company id and the version code, so a support
			// mail identifies the player's account and build.
			email.putExtra(Intent.EXTRA_SUBJECT, MyApplication.getAppContext().getResources().getString(R.string.app_name) + " ID: " + AppResources.company_id + " VERSION: " + versionCode);
			email.putExtra(Intent.EXTRA_TEXT, "");

			try {
				startActivity(Intent.createChooser(email, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				// The chooser throws ActivityNotFoundException when no app can send mail; the
				// toast replaces a crash.
				Toast.makeText(HomeActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			return true;

		case  R.id.privacy:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
			startActivity(browserIntent);
			return true;

		case R.id.chat:
			startActivity(new Intent(this, ChatRoom.class));
			return true;

		case R.id.Choose_company_location: {
			AppResources.ShowToast(MyApplication.getCurrentActivity(),
					"Tap on the location you would like to place your company",
					1);
			// The global flag is set before the map screen opens, and the toast tells the player
			// what to do there.
			AppResources.is_in_choose_location_process = true;
			startActivity(new Intent(this, GoogleMaps.class));
			return true;
		}

				case R.id.start_over: {
				new AlertDialog.Builder(this)
						.setTitle("Start over")
						.setMessage("Are you sure you want to start over (all progress will be lost!) ?")
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// Company id and referral code are read before the reset wipes
								// preferences, then written back so the account keeps its server
								// identity while game progress starts from scratch.
								int curr_company_id = AppResources.company_id;
								String curr_ref_code = AppResources.referral_code;
								AppResources.resetSharedPrefrences();
								// Start over
								AppResources.setValueToShredPrefrences("is_registered", true);
								AppResources.setValueToShredPrefrences("company_id", curr_company_id);
								AppResources.setValueToShredPrefrences("referral_code", curr_ref_code);
								AppResources.setValueToShredPrefrences("app_entrance_counter", 0);
								// commit writes synchronously, so the onboard flag is stored
								// before the map screen starts and this activity finishes.
								AppResources.getSharedPrefs().edit().putBoolean("onboard", false).commit();
								new AppResources(m_context);
								Intent intent = new Intent(m_context, GoogleMaps.class);
								startActivity(intent);
								finish();
							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
			return true;
		}

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Adds 100 gold coins and 50,000 money to the stored values, so 20 coins and 1,000 money
	 * become 120 and 51,000; setting loot_cou_received then makes any later use of the same code
	 * show the already-used message.
	 */
	private void GrantLootBoyGift() {
		AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + 100);
		AppResources.setValueToShredPrefrences("money",AppResources.getMoney() + 50000L);
		AppResources.ShowToast(MyApplication.getCurrentActivity(), "Congratulations! $50,000 + 100 gold coins added to your account! Notice -  It might take few moments to update", 1);
		AppResources.getSharedPrefs().edit().putBoolean("loot_cou_received",true).apply();

		FireBaseAnalyticsManager.getInstance().logEvent("loot_boy_coupon");
	}

	/**
	 * choose company username dialog
	 * 
	 */
	public void showChooseCompanyDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.choose_company);
		dialog.setTitle("Choose company name");

		final TextView company_name = (TextView) dialog.findViewById(R.id.company_name);
		company_name.setText("Please choose a name for your company");

		final EditText choose_company = (EditText) dialog.findViewById(R.id.choose_company_name);

		// This local hides the m_context field inside the listener and has type HomeActivity, as
		// UpdateUserName is given it.
		final HomeActivity m_context = this;
		Button b1 = (Button) dialog.findViewById(R.id.proceed);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty name only shows a toast and keeps the dialog open for another try.
				if (choose_company.getText().toString().isEmpty()) {
					AppResources.ShowToast(m_context,
							"Please enter company name",
							3000);

				} else {

					try {
						// A failed server update is only printed; the name is still saved locally
						// and the dialog still closes.
						RestHttpClientUsage.UpdateUserName(
								m_context, choose_company
										.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

					AppResources.setValueToShredPrefrences("is_company_chosen", true);

					System.out.println(choose_company.getText().toString());

					AppResources.setValueToShredPrefrences("company_name", choose_company.getText().toString());
					AppResources.setValueToShredPrefrences("is_company_name_chosen",true);
					((TextView) getActionBar().getCustomView().findViewById(R.id.action_title_TV)).setText(AppResources.company_name);

					// Notifies a mission listener only if one was registered through
					// setincementerLisener and not yet removed.
					if (incementer != null) {
						incementer.incrementMissionCountr();
					}

					dialog.dismiss();
				}
			}
		});

		dialog.show();
	}

	/**
	 * Read-only dialog showing company id, referral code and the player's country from
	 * AppResources; Back just closes it.
	 */
	public void showMyCompanyDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_my_company_detailes);
		dialog.setTitle("Company details");

		TextView company_id_value = (TextView) dialog.findViewById(R.id.company_id_value);
		company_id_value.setText(String.valueOf(AppResources.company_id));

		TextView referral_code_value = (TextView) dialog.findViewById(R.id.referral_code_value);
		referral_code_value.setText(AppResources.referral_code);

		TextView address_value = (TextView) dialog.findViewById(R.id.Address_value);
		address_value.setText(AppResources.player_country);

		Button b1 = (Button) dialog.findViewById(R.id.back);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				dialog.dismiss();
				return;
			}
		});

		dialog.show();
	}

	/**
	 * Reuses the news dialog layout with its title hidden, filling the effect text with the next
	 * level requirements.
	 */
	public void showNextLevelDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_news);
		dialog.setTitle("Next level requirements");

		TextView title_tv = (TextView) dialog.findViewById(R.id.title);
		title_tv.setVisibility(View.GONE);

		TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
		assistant_text.setText("Here are the next level requirements:");

		TextView effect = (TextView) dialog.findViewById(R.id.effect);
		effect.setText(AppResources.getNextLevelRequirementsString());

		Button b1 = (Button) dialog.findViewById(R.id.confirm_BT);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				return;
			}
		});

		dialog.show();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered first, so toasts sent through MyApplication.getCurrentActivity during this
		// resume and later target this screen.
		MyApplication.setCurrentActivity(this);
		setUI();

		//sets marquee text
		try {
			// When no marquee text has been set, the header scrolls the current level and next
			// level requirements instead.
			if (AppResources.marqueeText.isEmpty()) {
				marqueeTV.setText("\tCurrent level is " + AppResources.getLevelDesc() + " Next level requirements are: " + AppResources.getNextLevelRequirementsString());
			} else {
				marqueeTV.setText(AppResources.marqueeText);
			}
			marqueeTV.setSelected(true);
			marqueeTV.requestFocus();
		} catch (Exception e) {
			Log.e("NBT", e.getMessage());
		}

		// selects the requested tab, or My Company by default
		if (HomeActivity.tabToShow != -1) {
			actionBar.setSelectedNavigationItem(HomeActivity.tabToShow);
		} else {
			actionBar.setSelectedNavigationItem(5);

		}
		HomeActivity.tabToShow = -1;

		// The flag is cleared first so the reward is settled only once; a return more than 3500 ms
		// after the rate flow started counts as a rating, and a remote value of 10 then adds 10
		// coins.
		if (AppResources.is_in_rate_us) {
			AppResources.is_in_rate_us = false;

			if (System.currentTimeMillis() - AppResources.rate_us_started_time > 3500) {
				AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() +
								Integer.valueOf(RemoteConfigManager.getInstance().getString("reward_for_rate_us")));
				AppResources.ShowToast(this ,"Rewarded " + RemoteConfigManager.getInstance().getString("reward_for_rate_us") + " gold coins!",1);

				Bundle bundle = new Bundle();
				bundle.putString("action", "received_gift");
				mFirebaseAnalytics.logEvent("rate_us", bundle);
			} else {
				AppResources.ShowToast(this ,"Rate not committed",1);

				Bundle bundle = new Bundle();
				bundle.putString("action", "rate_not_commited");
				mFirebaseAnalytics.logEvent("rate_not_commited", bundle);
			}
		}

		// The level is checked only at this first resume, so the war, resolution and country
		// reward managers start only when the player is at level 6 or above then.
		if (!first_init) {
			RemoteConfigManager.getInstance();
			AdsManager.getInstance();

			if (AppResources.level >= 6) {
				WarsManager.getInstance().init();
				ResolutionsManager.getInstance().init();
				CountryRewardsManager.getInstance().init();
			}
			first_init = true;
		}

		// Remote config fetching restarts on every resume, unlike the one-time setup above.
		RemoteConfigManager.getInstance().startFetch();
	}

	/**
	 * Looks up a drawable named by the lowercased country code, so US would need a resource named
	 * us; getIdentifier returns 0 when none exists, which shows the general flag.
	 */
	private void setUI() {
		//sets companies country flag
		CountryCodes CountryCodes = new CountryCodes();
		ImageView imgv = (ImageView) getActionBar().getCustomView().findViewById(R.id.flag);

		String countryCode = CountryCodes.getCode(AppResources.getCountry());
		int id = MyApplication.getAppContext().getResources().getIdentifier(countryCode.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());

		if (id == 0) {
			imgv.setImageResource(R.drawable.general_flag);
		} else {
			imgv.setImageResource(id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results for request 123 are ignored entirely.
		if (requestCode == 123 ) {
			return;
		}
		
		// get result data 
		if (data == null)
			return;

		data.getIntExtra("RESPONSE_CODE", 0);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		data.getStringExtra("INAPP_DATA_SIGNATURE");


		// Only a successful result for request 1001 is handled; tabToShow is set before parsing,
		// so the Extra tab opens on the next resume even when the purchase JSON lacks productId or
		// purchaseToken and the failure toast shows.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				try {
					tabToShow = 8;
					JSONObject jo = new JSONObject(purchaseData);
					jo.getString("productId");
					jo.getString("purchaseToken");
				} catch (JSONException e) {
					AppResources.ShowToast(m_context, "Buying failed!!!", 0);
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Holds at most one mission listener; showChooseCompanyDialog calls it after a company name is
	 * saved.
	 */
	public IMissionIncementer incementer;

	public void setincementerLisener(IMissionIncementer _incementer) {
		incementer = _incementer;
	}

	public void removeIncrementListener() {
		incementer = null;
	}

	public static boolean choCom;
	/**
	 * -1 means no request; any code can set a tab index here for onResume to select.
	 */
	public static int tabToShow = -1;
}
