/*
 * Shows the news and updates list, reusing the shared list layout but hiding the trend frame,
 * video and income views that other screens use. onCreate sets the session flag and marks items
 * with an id below 100 as read; each onResume then sets a new adapter and shows "NO UPDATES" when
 * there is nothing to list.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.michael.business_tycoon_money_rush.adapters.NewsItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsItem;
import com.michael.tycoons_world.R;

public class UpdatesActivity extends Activity {
	ListView news_list;
	FrameLayout flTrend;
	VideoView video;
	TextView income;
	TextView no_lines;
	Context m_context;

	/**
	 * The adapter is created from whatever getNews returns. The empty label appears when that is
	 * null or empty and is hidden otherwise.
	 */
	private void setNewsList(){
		NewsItemAdapter adapter = new NewsItemAdapter(m_context,AppResources.getNews());
		news_list.setAdapter(adapter);

		if (AppResources.getNews() == null || AppResources.getNews().size() == 0) {
			no_lines.setText("NO UPDATES");
			no_lines.setVisibility(View.VISIBLE);
		}
		else{
			no_lines.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// custom title bar layout
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lists_screens);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

		m_context = this;
		
		((TextView) findViewById(R.id.field)).setText("UPDATES");
		
		no_lines = (TextView) findViewById(R.id.no_lines);

		((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.concesion_icon);
		
		flTrend = (FrameLayout)findViewById(R.id.flTrend);
		flTrend.setVisibility(View.GONE);
		
		video = (VideoView)findViewById(R.id.VideoView);
		video.setVisibility(View.GONE);
		
		income = (TextView)findViewById(R.id.income);
		income.setVisibility(View.GONE);

		TextView transportationTitle = (TextView)findViewById(R.id.income_label);
		transportationTitle.setVisibility(View.GONE);

		news_list = (ListView)findViewById(R.id.LV);
		try{
			LinearLayout mainLayout = (LinearLayout)findViewById(R.id.main_layout);
			mainLayout.setBackgroundResource(R.drawable.business_bg);
		}
		catch(Exception e){
			e.printStackTrace();
		}

		// Records on MyApplication that the updates screen was opened in this session.
		MyApplication.is_updates_opened_in_sess = true;

		updateUpdatesAsRead();
	}

	/**
	 * Marks read only items whose id is under 100; others keep their state, and a null list is
	 * skipped. This runs once per onCreate, before onResume first builds the list.
	 */
	private void updateUpdatesAsRead(){
		if (AppResources.getNews() != null){
			for (NewsItem temp: AppResources.getNews()){
				if (temp.id<100){
					temp.setAsRead();
				}
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.setCurrentActivity(this);
		setNewsList();
	}


	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
