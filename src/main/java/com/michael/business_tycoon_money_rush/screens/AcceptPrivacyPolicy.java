/*
 * Shows the privacy-policy consent screen. Tapping the accept frame opens the GoogleMaps activity,
 * closes this one and stores "onboard" as false in shared preferences. Tapping the underlined
 * terms text opens the policy page in a browser. Opening the screen logs a "privacy_policy"
 * analytics event, and each resume registers this activity with MyApplication.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class AcceptPrivacyPolicy extends Activity {
		
	FrameLayout flAccept;
	TextView tvTerms;
	Context m_context;
	
	String PRIVACY_POLICY_URL = "https://policy.example/privacy";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accept_privacy_policy);
		m_context = this;
		flAccept = (FrameLayout) findViewById(R.id.flAccept);
		tvTerms = (TextView) findViewById(R.id.tvTerms);
		// OR-ing the underline flag into the existing paint flags keeps any flags the layout
		// already set, and draws the terms text underlined like a link.
		tvTerms.setPaintFlags(tvTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);	
		flAccept.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent userRegIntent = new Intent(AcceptPrivacyPolicy.this, GoogleMaps.class);
				startActivity(userRegIntent);
				// finish() takes this screen off the back stack, so Back from the map does not
				// return here. The preference write after it still runs because finish only
				// schedules the close.
				finish();
				AppResources.getSharedPrefs().edit().putBoolean("onboard", false).apply();
			}
		});
	
		
		tvTerms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL));
				startActivity(browserIntent);	
			}
		});
		FireBaseAnalyticsManager.getInstance().logEvent("privacy_policy");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.setCurrentActivity(this);
	}

	
}
