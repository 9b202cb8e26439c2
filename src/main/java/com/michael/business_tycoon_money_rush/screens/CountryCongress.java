/*
 * An activity that hosts the National Congress pages in a ViewPager, with four action-bar tabs
 * kept in step both ways. Selecting a tab sets the pager page; swiping plays a sound and selects
 * the tab at the same index. onStart starts fetching in the resolutions, wars and country chat
 * singleton managers, and onStop stops the resolutions and chat fetches. A "tutorial" extra equal
 * to "1" sets the static mode_tutorial, which stops onResume from showing an interstitial ad. The
 * chat listener methods it implements are empty.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.michael.business_tycoon_money_rush.adapters.NationalCongressAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.classes.ZoomOutPageTransformer;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.tycoons_world.R;

public class CountryCongress extends FragmentActivity implements
		ActionBar.TabListener,IChatMessageListener {

	Context m_context;
	
	private ViewPager viewPager;
	private NationalCongressAdapter mAdapter;
	private ActionBar actionBar;
	
	/**
	 * Set to 1 in onCreate from the tutorial extra and read in onResume; because it is static, the
	 * value is shared by every instance of this class.
	 */
	public static int mode_tutorial = 0;
	
	// Tab titles
	private String[] tabs = { "Congress", "Resolutions", "Technology", "Chat" };

	/**
	 * Indices match the order of the tabs array, which is also the order in which tabs are added
	 * and the pager position each one selects.
	 */
	public static int TAB_CONGRESS = 0;
	public static int TAB_RESOULUTIONS = 1;
	public static int TAB_TECH = 2;
	public static int TAB_COUNTRY_CHAT = 3;
	/**
	 * Static request for a tab to open, where -1 means none; onResume resets it to -1.
	 */
	public static int tabToShow = -1;
	int selectedTab= -1;
	
	TextView marqueeTV;
	SlidingDrawer sliding_news;
	
	
	private LayoutInflater mInflater;
	private View mCustomView;
	
	 
	
	
	private static boolean messagesArrived;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, since Android rejects window-feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.chat_room);
		m_context = this;
		viewPager = (ViewPager) findViewById(R.id.chat_room_pager);

		// Pages are fragments managed by the support fragment manager; the pager index equals the
		// tab position.
		mAdapter = new NationalCongressAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		initActionBar();
		
		// Comparing with "1".equals avoids a null dereference when the extra is absent.
		if (getIntent() != null && getIntent().getExtras() != null
				&& "1".equals(getIntent().getExtras().getString("tutorial"))) {
			mode_tutorial = 1;
		}
		
		
		// on swiping the viewpager make respective tab selected
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
	
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				AppResources.playSound(m_context, "screen_slide");
				// on changing the page
				// make respected tab selected
				
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(AppResources.TAG, "CountryCongress onStop");
		// Fetching is stopped whenever the activity leaves the screen and restarted in onStart, so
		// polling runs only while the screen is visible.
		ResolutionsManager.getInstance().stopFetch();
		CountryChatManager.getInstance().stopFetch();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		ResolutionsManager.getInstance().startFetch();
		WarsManager.getInstance().resumeFetch();
		CountryChatManager.getInstance().startMessagesFetch();
		Log.d(AppResources.TAG, "CountryCongress onStart");
	}
	
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// The tab position is used directly as the page index, so the tab order must match the
		// adapter's page order.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

	private void setHomeEnab(boolean enabled) {
		// The home button call is made only on API level 14 and above.
		if (Build.VERSION.SDK_INT >= 14)
			actionBar.setHomeButtonEnabled(enabled);
	}

	private void initActionBar() {
		// Initilization
		actionBar = getActionBar();
		// Tab navigation mode must be set before the tabs added at the end of this method will
		// show.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mInflater = LayoutInflater.from(this);
		// Any exception from these display options is printed, and setup continues with the custom
		// view.
		try {
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mCustomView = mInflater.inflate(R.layout.lists_screens_titel, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(mCustomView, params);

		View v = getActionBar().getCustomView();
		((TextView) v.findViewById(R.id.field)).setText("National Congress");
		ImageView icon = ((ImageView) v.findViewById(R.id.icon));
		// Converts 40 dp to pixels using the system density; at density 1.5 the icon is 60 px
		// square, and any fraction is truncated by the int cast.
		icon.getLayoutParams().height = (int) (40 * Resources.getSystem()
				.getDisplayMetrics().density);
		icon.getLayoutParams().width = (int) (40 * Resources.getSystem()
				.getDisplayMetrics().density);
		icon.setImageResource(R.drawable.congress_icon);
		((LinearLayout) v.findViewById(R.id.main_layout))
				.setBackgroundResource(R.drawable.tranportation_bg);

		((TextView) v.findViewById(R.id.income_label)).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.income)).setVisibility(View.GONE);
		((FrameLayout) v.findViewById(R.id.flTrend)).setVisibility(View.GONE);
		
		
		// Adding Tabs
		for (String tab_name : tabs) {
			// Adds one tab per title in array order, with this activity as the listener, so tab
			// index 3 is "Chat".
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the activity directly instead of using the default back handling.
		finish(); // If Back Button is pressed then it will directly
					// finishes
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.setCurrentActivity(this);
		tabToShow = -1;//init to default state (-1 state means no tab to show )
		if (mode_tutorial == 0){//if this screen is acting as a tutorial display no ads
			// On each resume outside tutorial mode, an interstitial of type TYPE_MY_COMPANY is
			// requested.
			AdsManager.getInstance().showInterstitial(AdsManager.TYPE_MY_COMPANY);
	}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items inflated shows an empty options menu.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	
	}
	
	/**
	 * Builds a welcome dialog that plays the "social" sound; Proceed stores both
	 * "is_chat_help_shown" and "nat_cong_tutor_show" as true before closing.
	 */
	private void showTutorialDialog(){
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);
		AppResources.playSound(m_context, "social");
		TextView prop_explain = (TextView) dialog.findViewById(R.id.address);
		prop_explain.setText("Welcome to the National Congress!");
		
		TextView descriptionTV = (TextView) dialog
				.findViewById(R.id.assistant_text);
		descriptionTV
				.setText("National Congress is a place for all the strongest companies in the country to gather and make strategic decisions regarding their country"+
				"\n\nNotice that all resolutions and actions decided in the congress effect all companies in the country");

		Button proceedBT = (Button) dialog.findViewById(R.id.build_BT);
		proceedBT.setText("Proceed");
		proceedBT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppResources.setValueToShredPrefrences("is_chat_help_shown",
						true);
				dialog.dismiss();
				AppResources.getSharedPrefs().edit().putBoolean("nat_cong_tutor_show", true).apply();
			}
		});
		// Neither an outside touch nor the back key dismisses the dialog, so Proceed is the only
		// way to close it and set the flags.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		
	}

	@Override
	public void onMessagesPosted(int status, ChatMessage chatMessage) {
	
		
	}

	@Override
	public void onNewMessagesArrive(boolean isNewArrived) {
		
		
	}
	
	@Override
	public void onNewMessagesArrive() {
		
	}


}
