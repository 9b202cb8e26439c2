/*
 * Shows the army's attack capabilities as a list, with the current maintenance cost and cycle
 * cost, a looping background video and an optional native ad. onCreate builds the fixed parts of
 * the screen and shows a help dialog on the first visit. onResume registers the activity with
 * TimedCompletionManager and rebuilds the list from Army.getInstance().attackCapabilities. While
 * the activity is the listener, onTick and onFinish push countdowns into the matching visible row
 * through updateSingleRow, and onFinish also refreshes the cycle cost line.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.adapters.AttackCapabilitiesItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class MyArmyMain extends Activity implements ITimedCompletionTaskListener {

	ListView lvAttackCapabilities;
	Context con;
	Context m_context;
	TextView maintananceCost;
	LinearLayout maintainanceLL;
	VideoView video;
	UnifiedNativeAdView unifiedNativeAdView;
	TextView income_label;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.m_context = this;
		// Window features must be requested before setContentView, and the custom title layout can
		// only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lists_screens);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);
		con = this;

		TextView tvTitelMid = (TextView) findViewById(R.id.field);
		lvAttackCapabilities = (ListView) findViewById(R.id.LV);
		maintananceCost = (TextView) findViewById(R.id.maintananceCost);
		maintainanceLL = (LinearLayout) findViewById(R.id.maintainanceLL);
		video = (VideoView) findViewById(R.id.VideoView);
		maintainanceLL.setVisibility(View.VISIBLE);

		income_label = (TextView) findViewById(R.id.income_label);
		// Hidden here, but updateCycleCost a few lines below makes this same label visible again
		// with the cycle cost caption.
		income_label.setVisibility(View.GONE);
		ImageView iv = (ImageView) findViewById(R.id.icon);
		iv.setImageResource(R.drawable.business_icon);

		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFirstTimeIntro();
			}
		};

		tvTitelMid.setText("ATTACK CAPABILITIES");
		tvTitelMid.setOnClickListener(onClick);
		iv.setOnClickListener(onClick);
		updateCycleCost();
		FrameLayout fl = (FrameLayout) findViewById(R.id.flTrend);
		fl.setVisibility(View.GONE);

		// Any failure while setting up the video is only printed, so the screen still opens
		// without it.
		try {
			// setAudioFocusRequest exists only from API 26, so older devices skip it;
			// AUDIOFOCUS_NONE keeps the video from taking audio focus away from other playback.
			if (Build.VERSION.SDK_INT > 25) {
				video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			}
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689472"));
			video.setMediaController(null);
			video.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Looping is turned on once the player is prepared, so the clip restarts by itself.
			video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		checkFirstTimeIntroduction();

		unifiedNativeAdView = findViewById(R.id.native_ad);
		// When AdsManager has no native ad, the ad area is hidden rather than left empty.
		UnifiedNativeAd nativeAd = AdsManager.getInstance().getNativeAd();
		if (nativeAd == null) {
			unifiedNativeAdView.setVisibility(View.GONE);
		} else {
			populateNativeAd(unifiedNativeAdView, nativeAd);
		}
	}

	/**
	 * Fills the income row with army expenses; e.g. if formatAsMoney gives 1,200 and the expense
	 * percentage is 15, the text reads "$1,200 (15% of total income)", where %% prints a literal
	 * percent sign.
	 */
	private void updateCycleCost() {

		TextView tvIncomeTitle = (TextView)findViewById(R.id.income_label);
		tvIncomeTitle.setVisibility(View.VISIBLE);
		tvIncomeTitle.setText ("Cycle Cost:");

		TextView tvIncome = (TextView)findViewById(R.id.income);
		tvIncome.setVisibility(View.VISIBLE);

        tvIncome.setText(String.format("$%s (%s%% of total income)", AppResources.formatAsMoney(AppResources.calculateArmyExpanses())
                , Army.getInstance().getExpenseCostPrecentage()));

	}

	private void populateNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd nativeAd) {

		// Locate the views in the layout.
		MediaView mediaView = (MediaView) findViewById(R.id.native_media_view);
		TextView tv_headline = (TextView) findViewById(R.id.headline);
		TextView tv_subtext = (TextView) findViewById(R.id.subtext);

		// Associate the Native Ad View with AdMob SDK, give it a header, body, and the custom media view.
		tv_headline.setText(nativeAd.getHeadline());
		unifiedNativeAdView.setHeadlineView(tv_headline);

		// Limit text size of ad description.
		String adDescription = nativeAd.getBody();
		// A 40-character body becomes its first 35 characters plus "...", while a body of 35 or
		// fewer characters, or null, is passed through unchanged.
		if (adDescription != null && adDescription.length() > 35)
			tv_subtext.setText(adDescription.substring(0, 35) + "...");
		else
			tv_subtext.setText(nativeAd.getBody());
		unifiedNativeAdView.setBodyView(tv_subtext);

		unifiedNativeAdView.setMediaView(mediaView);

		unifiedNativeAdView.setVisibility(View.VISIBLE);

		// Call the UnifiedNativeAdView's setNativeAd() method to register assets with the Google Mobile Ads SDK.
		unifiedNativeAdView.setNativeAd(nativeAd);
	}

	// Help screen for this tab, shown on the first visit
	private void checkFirstTimeIntroduction() {
		// The flag defaults to true, so the intro shows when the key was never stored; it is then
		// written as false with apply, which saves in the background.
		if(AppResources.getSharedPrefs().getBoolean("first_time_my_army", true)) {
			showFirstTimeIntro();
			AppResources.getSharedPrefs().edit().putBoolean("first_time_my_army", false).apply();
		}
	}

	private void showFirstTimeIntro() {
		showArmyHelpDialog();
	}


	private void showArmyHelpDialog() {
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);

		AppResources.playSound(m_context, "social");

		// set the title
		TextView txt_title = (TextView) dialog.findViewById(R.id.address);
		txt_title.setText("Attack Capabilities");

		// set the help text
		TextView txt_account = (TextView) dialog.findViewById(R.id.assistant_text);
		txt_account.setText("You can upgrade different attack capabilities and acquire people and technologies that will defend your assets" +
				"\n\n" +
				"Each capability has its attack and defence power. Notice that some units are more defensive and some more offensive " +
				"\n\n" +
				"Each capability in addition to purchase cost, drag maintenance cost");

		Button proceed = (Button) dialog.findViewById(R.id.build_BT);
		proceed.setText("Proceed");
		proceed.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Back and outside taps can't close the dialog, so the Proceed button is the only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.show();
	}

	/**
	 * A new adapter is built on every call, so rows are bound again from the current army data.
	 */
	private void setArmyList() {
		AttackCapabilitiesItemAdapter ciadpt = new AttackCapabilitiesItemAdapter(this, Army.getInstance().attackCapabilities);
		lvAttackCapabilities.setAdapter(ciadpt);
	}

	public void onResume() {
		super.onResume();
		MyApplication.setCurrentActivity(this);
		// Registers this activity as the timer listener, with the value 6, each time it returns to
		// the front, so ticks reach this screen while it is showing.
		TimedCompletionManager.getInstance().setListener(this, 6);
		setUI();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Called on each resume; rebuilds the list and refreshes the maintenance cost field from
	 * calculateArmyExpanses.
	 */
	public void setUI() {

		setArmyList();

		maintananceCost.setText("$" + AppResources.formatAsMoney(AppResources.calculateArmyExpanses()));

	}

	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


	@Override
	public void onTick(TimedCompletion timed_object, long remaining_millis) {
		updateSingleRow(timed_object.ui_index, remaining_millis, timed_object);
	}

	@Override
	public void onFinish(TimedCompletion timed_object) {
		// Zero remaining time makes updateSingleRow rebind the row, and the cycle cost header is
		// recalculated once the item completes.
		updateSingleRow(timed_object.ui_index, 0, timed_object);
		updateCycleCost();
	}

	public void updateSingleRow(int index, long remaining_millis, TimedCompletion timed_object) {
		// getChildAt counts only on-screen rows, so the adapter index is shifted by the first
		// visible position; e.g. index 7 with position 5 first on screen is child 2.
		View v = lvAttackCapabilities.getChildAt(index - lvAttackCapabilities.getFirstVisiblePosition());
		// A null view means the row is off screen: ticks for it are dropped, while a finish
		// invalidates the whole list so the row shows its final state when scrolled back.
		if (v == null) {
			if (remaining_millis <= 0) {
				lvAttackCapabilities.invalidateViews();
			}

			return;
		}

		TextView mtvRequirements = (TextView)v.findViewById(R.id.tvBuildTime);
		if (remaining_millis > 0) {

			// A row without a build time text view throws here and is left as it is.
			try {
				// Minutes are whole minutes and seconds are the remainder; e.g. 125000 ms gives 2
				// min and 125 - 120 = 5 sec.
				String timenotice = "" + String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(remaining_millis), TimeUnit.MILLISECONDS.toSeconds(remaining_millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining_millis)));
				mtvRequirements.setText(timenotice);


			} catch (NullPointerException e) {
			}

		} else {
			// Passes the existing row as the convert view so the adapter can bind it with the
			// finished state; the returned view is not used.
			lvAttackCapabilities.getAdapter().getView(index, v, lvAttackCapabilities);

		}
	}

}
