/*
 * Shows the missions from MissionsManager in the shared list screen layout, hiding the trend
 * frame, video and income views that this screen does not use. On the first visit an intro dialog
 * is shown, and confirming it clears the shared preference flag so it does not appear again. From
 * onResume to onPause the activity is MissionsManager's listener. onResume refreshes mission
 * progress and rebuilds the adapter, and ListViewUpdated rebuilds it again on request.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.michael.business_tycoon_money_rush.adapters.MissionsAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MissionsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.tycoons_world.R;

public class MissionsActivity extends Activity implements IListViewUpdated {

	ListView missions_list;
	MissionsAdapter adapter;

	FrameLayout flTrend;
	VideoView video;
	TextView income;
	Context m_context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title must be requested before setContentView, and its layout set with
		// setFeatureInt after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lists_screens);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);
		m_context = this;

		((TextView)findViewById(R.id.field)).setText("MISSIONS");
		((ImageView)findViewById(R.id.icon)).setImageResource(R.drawable.missions_icon);

		flTrend = (FrameLayout) findViewById(R.id.flTrend);
		flTrend.setVisibility(View.GONE);
		video = (VideoView) findViewById(R.id.VideoView);
		video.setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.income)).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.income_label)).setVisibility(View.GONE);
		
		missions_list = (ListView) findViewById(R.id.LV);
		// The background is set inside a try block; on any exception the stack trace is printed
		// and the screen keeps its default background.
		try{

			((LinearLayout) findViewById(R.id.main_layout)).setBackgroundResource(R.drawable.business_bg);

		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The default of true treats a missing key as a first visit.
		if(AppResources.getSharedPrefs().getBoolean("miss_fir_tim_act", true))
			showBuyIntroDialog();
	}
	
	private void showBuyIntroDialog() {

		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);
		
		AppResources.playSound(m_context, "social");

		final TextView address_tv = (TextView) dialog.findViewById(R.id.address);
		
		address_tv.setText("MISSIONS");
		
		((TextView) dialog.findViewById(R.id.assistant_text)).setText("Missions are a great way to earn gold coins\n\n"
				+ "Every level you upgrade will reveal more missions");
		
		final Button build = (Button) dialog.findViewById(R.id.build_BT);

		build.setText("CONFIRM");
		
		build.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is cleared only on confirm, and the dialog cannot be cancelled, so
				// leaving the screen before confirming shows the intro again next time.
				AppResources.getSharedPrefs().edit().putBoolean("miss_fir_tim_act", false).apply();
				dialog.dismiss();			
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registering the listener and updating progress before setAdapter means the new adapter
		// reflects the refreshed progress.
		MissionsManager.getInstance().setListener(this);

		MyApplication.setCurrentActivity(this);

		MissionsManager.getInstance().updateMissionsProgress();

		setAdapter();

	}

	private void setAdapter(){

		// Each call builds a new adapter over the manager's current mission list instead of
		// notifying the old one.
		adapter = new MissionsAdapter(MissionsActivity.this, MissionsManager.getInstance().getMissions());

		missions_list.setAdapter(adapter);
	}

	@Override
	public void ListViewUpdated() {
		setAdapter();
	}

	@Override
	protected void onStart() {
		super.onStart();


	}

	@Override
	protected void onPause() {
		super.onPause();

		// Removing the listener on pause stops update callbacks from rebuilding the list while the
		// screen is not in front.
		MissionsManager.getInstance().removeListener();

	}

}
