/*
 * Hosts the production screens as four ViewPager pages paired with action-bar tabs, whose labels
 * come from the tabs array in the same order as the TAB_ constants. Selecting a tab moves the
 * pager in onTabSelected, and swiping the pager selects the matching tab in onPageSelected, so
 * each control keeps the other in step. Intent extras set the static mode_tutorial flag, which
 * fragments such as ProductionScreen read to start their tutorial. onResume registers the activity
 * with MyApplication so dialogs opened from the fragments can use it as their window.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.michael.business_tycoon_money_rush.adapters.ProductionAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ZoomOutPageTransformer;
import com.michael.tycoons_world.R;

public class ProductionMain extends FragmentActivity  implements
        ActionBar.TabListener {

	/**
	 * Static so fragments can read and change it without a reference to this activity; 1 starts
	 * the manufacturing tutorial and 99 is set when opening on the Mega Projects tab. Being
	 * static, it keeps its earlier value when the intent carries neither extra.
	 */
	public static int mode_tutorial;
	/**
	 * Reset to -1 on every resume.
	 */
	public static int tabToShow = -1;
	Context m_context;

	/**
	 * These indices match positions in the tabs array and the pager pages: Manufacturing 0,
	 * Production Tech 1, Research 2, Mega Projects 3.
	 */
	public static int TAB_PRODUCTION_RESEARCH = 1;
	public static int TAB_MANUFACTURING = 0;
	public static int TAB_RESEARCH = 2;
	public static int TAB_MEGA_PROJECTS = 3;

	private ViewPager viewPager;
	private ProductionAdapter mAdapter;
	private ActionBar actionBar;

	private View mCustomView;
	private LayoutInflater mInflater;

	private String[] tabs = { "Manufacturing", "Production Tech","Research", "Mega Projects" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since window features cannot be requested once content
		// is added; it gives initActionBar a bar from getActionBar.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		this.setContentView(R.layout.chat_room);
		m_context = this;

		//set up view pager
		viewPager = (ViewPager) findViewById(R.id.chat_room_pager);

		// Initializing Adapter
		mAdapter = new ProductionAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

		//SET UP ACTION BAR
		initActionBar();

		// The listener uses actionBar, which initActionBar has just assigned. setCurrentItem from
		// a tab tap also reports the new page here, so the slide sound plays for taps as well as
		// swipes.
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						AppResources.playSound(m_context, "screen_slide");
						// Selecting the tab that is already current goes to onTabReselected, which
						// does nothing, so tab and pager callbacks do not call each other in a
						// loop.
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

		//check for tutorial flag
		if(getIntent().getStringExtra("show_tutorial") != null && getIntent().getStringExtra("show_tutorial").equals("yes"))
		{
			mode_tutorial = 1;
		}
		else if(getIntent().getStringExtra("show_mega_projects") != null && getIntent().getStringExtra("show_mega_projects").equals("yes"))
		{
			mode_tutorial = 99;
			// Selecting tab 3 calls onTabSelected, which moves the pager to the Mega Projects
			// page.
			actionBar.setSelectedNavigationItem(3);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions equal page indices, so the position is used directly as the pager item.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@SuppressLint("NewApi")
	private void setHomeEnab(boolean b) {
		if (android.os.Build.VERSION.SDK_INT >= 14)
			actionBar.setHomeButtonEnabled(b);
	}

	private void initActionBar() {
		// initialization
		actionBar = getActionBar();

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mInflater = LayoutInflater.from(this);

		// A failure in these calls is printed and setup carries on with the custom view and the
		// tabs.
		try {
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();	
			}

		mCustomView = mInflater.inflate(R.layout.lists_screens_titel, null);

		// Set layout params
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);

		actionBar.setCustomView(mCustomView, params);
		View v = getActionBar().getCustomView();

		TextView tv = (TextView) v.findViewById(R.id.field);
		tv.setText("Production");

		ImageView im = (ImageView) v.findViewById(R.id.icon);
		// Converts 40 dp to pixels, e.g. 40 * 2.0 = 80 px on a screen of density 2.
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		im.getLayoutParams().height = (int) (40 * scale);
		im.getLayoutParams().width = (int) (40 * scale);


		im.setImageResource(R.drawable.marketplace_icon);
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.main_layout);
		ll.setBackgroundResource(R.drawable.tranportation_bg);
		
		// The title layout also holds income and trend views; this screen hides them.
		TextView income_label = (TextView) v.findViewById(R.id.income_label);
		income_label.setVisibility(View.GONE);
		TextView income = (TextView) v.findViewById(R.id.income);
		income.setVisibility(View.GONE);
		FrameLayout flTrend = (FrameLayout) v.findViewById(R.id.flTrend);
		flTrend.setVisibility(View.GONE);



		//Adding Tabs
		for (String tab_name : tabs) {
			// The first added tab becomes selected and calls onTabSelected, which is why viewPager
			// is assigned before initActionBar runs.
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}

	}

	@Override
	public void onBackPressed() {
		// Back closes only this activity.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// ProductionScreen opens its dialogs on the activity from
		// MyApplication.getCurrentActivity(), so this registration has to be repeated on each
		// resume.
		MyApplication.setCurrentActivity(this);
		tabToShow = -1;
		
	
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);


	}

	@Override
	protected void onPause() {
		super.onPause();

	}
	
	private void showTutorialDialog()
	{
		final Dialog dialog = new Dialog(m_context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);

		AppResources.playSound(m_context, "social");
		
		TextView address = (TextView) dialog.findViewById(R.id.address);
		address.setText("Welcome to the production screen!");
		
		TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
		
		Button build_BT = (Button) dialog.findViewById(R.id.build_BT);
		build_BT.setText("Proceed");
		build_BT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppResources.setValueToShredPrefrences("is_chat_help_shown", true);
				dialog.dismiss();
				AppResources.getSharedPrefs().edit().putBoolean("nat_cong_tutor_show", true).apply();
			}
		});
		

		dialog.setCanceledOnTouchOutside(false);

		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		
	
		
	}

	
	

}
