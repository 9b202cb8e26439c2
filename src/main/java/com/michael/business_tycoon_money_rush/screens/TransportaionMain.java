/*
 * Runs the transportation screen. It builds the list of transportation units from AppResources,
 * shows the net income per cycle, loops a background video, and offers a native ad plus a unit
 * that can be unlocked by watching rewarded videos. Each onResume registers the activity with
 * TimedCompletionManager and rebuilds everything through setUI, so that onTick and onFinish can
 * refresh single rows while timers run. The tutorial dialog uses the adapter that setUI creates,
 * so it is checked after setUI. The field temp holds the unit offered by checkSpecialRvUnit, and
 * onRewardedWatched reads it back when a video is watched.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.adapters.BusinessItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.classes.UnitForRV;
import com.michael.business_tycoon_money_rush.classes.UnitForRVManager;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class TransportaionMain extends Activity implements ITimedCompletionTaskListener, IRewardedListener {

	/**
	 * Type codes passed to AppResources.calculateTransportationsTrendsbyType, selecting the air or
	 * the sea row of the trends dialog.
	 */
	public static final int TRANSPORTATION_TYPE_AIR = 0, TRANSPORTATION_TYPE_SEA = 1;

	ListView transportaion_list;
	FrameLayout flTrend;
	BusinessItemAdapter adapter;
	VideoView video;
	TextView income;
	Context m_context;

	UnifiedNativeAdView unifiedNativeAdView;

	//special offer
	UnitForRV temp;
	/**
	 * Views of the special offer box, which checkSpecialRvUnit fills or hides.
	 */
	RelativeLayout special_offer_rl;
	ImageView s_o_im;
	TextView s_o_name, s_o_desc;
	Button rv_button;
	/**
	 * Modes for showNewTutorialDialog. MODE_TUT makes Next open the tutorial unit. MODE_FIRST_BUY
	 * makes Next clear "is_first_b" and finish the screen with RESULT_OK.
	 */
	private final int MODE_TUT = 0, MODE_FIRST_BUY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// custom title bar layout
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Android accepts the custom title feature, requested just above, only before
		// setContentView. setFeatureInt can then fill the title bar with its own layout.
		setContentView(R.layout.lists_screens);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

		m_context = this;
		
		((TextView) findViewById(R.id.field)).setText("TRANSPORTATION");
		video = (VideoView) findViewById(R.id.VideoView);
		((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.transportation_icon);
		
		flTrend = (FrameLayout)findViewById(R.id.flTrend);
		special_offer_rl = (RelativeLayout) findViewById(R.id.special_offer_rl);

		// Tapping the trend frame opens a dialog showing the air and sea trend percentages, their
		// money effect, and the overall effect on income.
		flTrend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTrendsDialog();
			}
			private void showTrendsDialog(){
				final Dialog dialog = new Dialog(m_context);
				
	    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		dialog.setContentView(R.layout.dialog_transportation_trends);
	    		
	    		TextView changeValueTV = (TextView) dialog.findViewById(R.id.changeValueTV);
	    		TextView effectValueTV = (TextView) dialog.findViewById(R.id.effectValueTV);
				TextView seaChangeValueTV = (TextView) dialog.findViewById(R.id.seachangeValueTV);
				TextView seaEffectValueTV = (TextView) dialog.findViewById(R.id.SeaeffectValueTV);
				TextView overallEffectIncome = (TextView) dialog.findViewById(R.id.overaaeffectIncome);

	    		Button confirmButton = (Button) dialog.findViewById(R.id.confirmBT);
	    		
				// A positive overall effect is shown in green with a "+$" prefix. Zero or a
				// negative value falls to the red branch with only "$" in front.
				if (AppResources.calculateTransportationsTrends()>0){
					overallEffectIncome.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					overallEffectIncome.setText("+$"+AppResources.formatAsMoney(AppResources.calculateTransportationsTrends()));
				}
				else{
					overallEffectIncome.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					overallEffectIncome.setText("$"+AppResources.formatAsMoney(AppResources.calculateTransportationsTrends()));
				}

				// The per-type rows are filled only when a concessionsTrend exists; otherwise they
				// keep the layout's defaults, while the overall total above is still set.
				if (AppResources.concessionsTrend!=null){
					changeValueTV.setText(AppResources.concessionsTrend.getAir_transportation()+"%");
					effectValueTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateTransportationsTrendsbyType(TRANSPORTATION_TYPE_AIR)));

					// A 0% change is not above zero, so it is coloured red like a drop.
					if (AppResources.concessionsTrend.getAir_transportation()>0){
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

					seaChangeValueTV.setText(AppResources.concessionsTrend.getSea_transportation()+"%");
					seaEffectValueTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateTransportationsTrendsbyType(TRANSPORTATION_TYPE_SEA)));

					if (AppResources.concessionsTrend.getSea_transportation()>0){
						seaChangeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						seaEffectValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else {
						seaChangeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						seaEffectValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}
				}


	    		
				// Confirm only closes the dialog; nothing is stored.
				confirmButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	
		transportaion_list = (ListView)findViewById(R.id.LV);
		// The background is set inside try/catch, so a failed lookup or cast of main_layout only
		// prints a stack trace instead of stopping onCreate.
		try{
			LinearLayout mainLayout = (LinearLayout)findViewById(R.id.main_layout);
			mainLayout.setBackgroundResource(R.drawable.tranportation_bg);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		income = (TextView)findViewById(R.id.income);

		ImageView animationView = (ImageView) findViewById(R.id.ivAnimation);
		// Glide loads an animated image from the network into ivAnimation, tied to the application
		// context rather than to this activity.
		Glide.with(MyApplication.getAppContext())
				.load("https://i.gifer.com/yT.gif")
				.into(animationView);

		unifiedNativeAdView = findViewById(R.id.native_ad);
		// The native ad is fetched from AdsManager once per onCreate. If none is loaded the ad
		// view is hidden; otherwise populateNativeAd binds it.
		UnifiedNativeAd unifiedNativeAd = AdsManager.getInstance().getNativeAd();
		if (unifiedNativeAd == null) unifiedNativeAdView.setVisibility(View.GONE);
		else populateNativeAd(unifiedNativeAdView, unifiedNativeAd);
	}

	private void init(){

	}

    /**
     * Shows the rewarded-video unlock offer for the transport channel, or hides the box when
     * UnitForRVManager has no unit available. The result is kept in temp for onRewardedWatched.
     */
    private void checkSpecialRvUnit(){
    	if ((temp = UnitForRVManager.getInstance().getAvailableUnit(UnitForRV.CHANNEL_TRANSPORT)) == null){
			special_offer_rl.setVisibility(View.GONE);
		}else{
			s_o_im = (ImageView) findViewById(R.id.s_o_im);
			s_o_name = (TextView) findViewById(R.id.s_o_name);
			s_o_desc = (TextView) findViewById(R.id.s_o_desc);
			rv_button = (Button) findViewById(R.id.rv_button);
			special_offer_rl.setVisibility(View.VISIBLE);

			s_o_im.setImageResource(temp.image_id);
			s_o_name.setText(temp.name);

			// Views still needed equal the requirement minus the count stored under the unit's
			// key. For example, req_rv 3 with 1 stored view gives "UNLOCK FOR 2 VIDEO ADS".
			int need_more_views = temp.req_rv - AppResources.getSharedPrefs().getInt(temp.rv_watched_key,0);
			s_o_desc.setText("UNLOCK FOR "+need_more_views+" VIDEO ADS");

			rv_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (AdsManager.getInstance().isRewardedReady(false)){
						// This activity is registered as the rewarded listener before the video is
						// shown, so that onRewardedWatched receives the result. m_context is this
						// activity, so the cast is this instance.
						AdsManager.getInstance().setRewardedVideoListener((TransportaionMain)m_context);
						AdsManager.getInstance().showRewardedVideo(false);
						FireBaseAnalyticsManager.getInstance().logEvent("rv_show_rv_unit_unlock");
					}else{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "No video available please try later", Toast.LENGTH_SHORT);
					}
				}
			});

		}
	}
    
	/**
	 * Restarts the video from its completion listener so it loops. Any exception is only printed,
	 * leaving the screen usable without the video.
	 */
	private void startVideo(){
		try{
			video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					video.start();				
				}
			});
			
			// setAudioFocusRequest exists only from API 26, hence the version check.
			// AUDIOFOCUS_NONE lets playback start without requesting audio focus.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			}
			// Plays a resource packaged in this app, addressed by an android.resource URI built
			// from the package name.
			video.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/2131689504"));
			video.start();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Binds the ad's headline and body to views looked up in the activity, then registers them on
	 * the ad view. A body longer than 35 characters is cut to its first 35 plus "...", so a
	 * 50-character body shows 35 characters and the ellipsis. A body of 35 characters or fewer, or
	 * a null body, is set as is.
	 */
	private void populateNativeAd(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
		Log.d("poop", "populateNativeAd called");
		MediaView mediaView = findViewById(R.id.native_media_view);
		TextView headlineView = findViewById(R.id.headline);
		TextView subtextView = findViewById(R.id.subtext);

		headlineView.setText(nativeAd.getHeadline());
		adView.setHeadlineView(headlineView);
		String subtextString = nativeAd.getBody();
		if (subtextString != null && subtextString.length() > 35) subtextView.setText(subtextString.substring(0, 35) + "...");
		else subtextView.setText(nativeAd.getBody());
		adView.setBodyView(subtextView);

		adView.setMediaView(mediaView);
		adView.setVisibility(View.VISIBLE);

		// The asset views are registered above before setNativeAd hands the ad to the view.
		adView.setNativeAd(nativeAd);
	}



	/**
	 * Shows the intro once. The flag reads true when it has never been stored, and is written
	 * false right after the non-blocking dialog is opened.
	 */
	private void checkFirstTimeIntroduction() {
		if (AppResources.getSharedPrefs().getBoolean("first_time_transportation", true)) {
			showFirstTimeIntro();
			AppResources.getSharedPrefs().edit().putBoolean("first_time_transportation", false).apply();
		}

	}

	private void showFirstTimeIntro() {
		// Needs the adapter created by setUI, which onResume runs before this check.
		adapter.empesizeTutorialUnit(transportaion_list);
		showNewTutorialDialog("TRANSPORTATION", "Lets buy some trains - they generate good income with low tax", MODE_TUT);

	}

	/**
	 * Builds a bottom-anchored tutorial dialog on the current activity and returns early if none
	 * is set. The dialog cannot be cancelled by back or by an outside touch, so Next is the way
	 * out for the two known modes.
	 */
	public void showNewTutorialDialog(String title, String subTitle, int id) {
		if(MyApplication.getCurrentActivity() == null) {
			return;
		}
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.assistant_help);
		
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AppResources.playSound(m_context, "social");
        
		//Set the title
		TextView title_tv = (TextView) dialog.findViewById(R.id.title);
		title_tv.setText(title);
		
		//Set the subtitle
		TextView subtitle_by = (TextView) dialog.findViewById(R.id.subtitle);
		subtitle_by.setText(subTitle);
		final Button next_bt = (Button)dialog.findViewById(R.id.next_bt);
		next_bt.setText("Next");
		final int mode = id;
		
		final TextView progress_tv = (TextView) dialog.findViewById(R.id.tut_progress);

		// set the next button click
		next_bt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppResources.playSound(m_context, "general_button_click");
					if (mode == MODE_TUT){
						adapter.openTutorialUnit();
						dialog.dismiss();
					}
					else if (mode == MODE_FIRST_BUY){
						// Clearing "is_first_b" stops chcekFirstBuyDialog from showing this again.
						// The activity then finishes with RESULT_OK and the data "suc" for its
						// caller.
						AppResources.getSharedPrefs().edit().putBoolean("is_first_b", false).apply();
						
						Intent resultIntent = new Intent();
						resultIntent.setData(Uri.parse("suc"));
						setResult(Activity.RESULT_OK, resultIntent);
						finish();				
				
						dialog.dismiss();
					}

				}
			});
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
			
			// After 4000 ms the Next button shakes, repeating 3 more times, to draw attention if
			// the user has not tapped it.
			new Handler().postDelayed(new Runnable() { 
			     public void run() { 
			    	Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
			    	shake.setRepeatCount(3);
			    	next_bt.startAnimation(shake);
			     } 
			}, 4000);
			
			
			// The mode picks the analytics event and the tutorial step shown: 7/10 for the
			// tutorial, 8/10 for the first buy.
			if (mode == MODE_TUT) {
				FireBaseAnalyticsManager.getInstance().logEvent("tutorial_transportation_main");
				progress_tv.setText("7/10");
			}
			else if (mode == MODE_FIRST_BUY) {
				FireBaseAnalyticsManager.getInstance().logEvent("transportation_made_first_buy");
				progress_tv.setText("8/10");
			}
	}

    
 // endless scale animation on the given view
  	private void  setScaleAnimation(View view) {
  		// A null view is ignored. Otherwise the view scales from 70% to 100% about a pivot at 70%
  		// of its width and height, over 2000 ms, repeating forever.
  		if (view != null) {
  			ScaleAnimation anim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
  		            Animation.RELATIVE_TO_SELF, .7f,
  		            Animation.RELATIVE_TO_SELF, .7f
  		    );
	  		anim.setDuration(2000);
	  		anim.setRepeatCount(Animation.INFINITE);
	  		Log.d(AppResources.TAG, "Transportation main - setScaleAnimation on view");
			view.setAnimation(anim);
  		}
	}
	/**
	 * Refills the transportation data in AppResources, then replaces the list's adapter with a new
	 * one built on that data. It runs on every setUI and after an unlock.
	 */
	private void setTransportaionList(){
		AppResources.fillTransportaion();
		adapter = new BusinessItemAdapter(TransportaionMain.this,AppResources.getTransportaion());
		transportaion_list.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(AppResources.TAG, "Transportation main onResume");
		// Registers this screen for timer ticks each time it comes to the front, and marks it as
		// the current activity used by the dialogs and toasts.
		TimedCompletionManager.getInstance().setListener(this, 1);
		MyApplication.setCurrentActivity(this);
		setUI();
		// Runs after setUI because the intro uses the adapter that setUI creates.
		checkFirstTimeIntroduction();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	public void setUI() {
		setTransportaionList();
		updateCycleIncome();
		startVideo();
		checkSpecialRvUnit();
	}
	/**
	 * The label shows income minus outcome for one cycle, which can be negative. For example, 500
	 * in and 200 out gives "$" followed by formatAsMoney(300).
	 */
	private void updateCycleIncome(){
		long cycle_income = AppResources.calculateTransportationIncome();
		long cycle_outcome = AppResources.calculateTransportationOutcome();
		
		long cycle_balance = cycle_income - cycle_outcome;
		
		income = (TextView)findViewById(R.id.income);
		income.setText("$" + AppResources.formatAsMoney(cycle_balance));
	}
	
	/**
	 * Rebuilds the whole screen when a dialog reports its dismissal.
	 */
	public void onDismiss(DialogInterface dialog) {
		setUI();		
	}

	/**
	 * Shown only while "is_first_b" is unset or true. The 500 ms delay lets the buy action finish
	 * before the dialog appears.
	 */
	public void chcekFirstBuyDialog() {
		if (AppResources.getSharedPrefs().getBoolean("is_first_b", true)) {
        	new Handler().postDelayed(new Runnable() { 
      		     public void run() { 
      		    	showNewTutorialDialog("You just made your first buy", "Your business assets will earn you money! \n Let's switch to the \"finance\" screen to see your company financial report", MODE_FIRST_BUY);
      		     } 
      		}, 500);
		}
	}
	
	@Override
	public void onTick(TimedCompletion completion, long millisUntilFinished) {
		// Each tick rewrites only the row of the running completion, with its remaining time.
		updateSingleRow(completion.ui_index, millisUntilFinished, completion);
	}

	@Override
	public void onFinish(TimedCompletion completion) {
		// Passing 0 sends the row down the finished path, which refreshes its data; the cycle
		// income is then recomputed, since a finished task may change it.
		updateSingleRow(completion.ui_index, 0, completion);
		updateCycleIncome();
	}

	/**
	 * ListView only holds child views for visible rows, so the child index is the list index minus
	 * the first visible position. For example, first visible 4 and index 6 give child 2. An
	 * off-screen row has no child: a finished timer then refills the data and invalidates the
	 * visible rows, while a tick is dropped. With time left the label shows minutes and remaining
	 * seconds; at zero the adapter re-binds the existing child in place with fresh data.
	 */
	public void updateSingleRow(int list_unit_idx, long timer_period, TimedCompletion completion) {
		final int wantedPosition = list_unit_idx;
		final int firstPosition = transportaion_list.getFirstVisiblePosition();
		final View childView = transportaion_list.getChildAt(wantedPosition - firstPosition);

		if (childView == null) {
			if (timer_period <= 0){
				AppResources.fillTransportaion();
				transportaion_list.invalidateViews();
			}
			return;
		}
		
		TextView lbl = (TextView) childView.findViewById(R.id.concession_type);

		if (timer_period>0){
			try{
				// Seconds are the total seconds minus whole minutes. For example, 125000 ms gives
				// 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
				String time_lbl = String.format("%d min, %d sec",TimeUnit.MILLISECONDS.toMinutes(timer_period),TimeUnit.MILLISECONDS.toSeconds(timer_period) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timer_period)));
				lbl.setText(""+time_lbl);
			}
			catch(NullPointerException npe){

			}
		}
		else {
			AppResources.fillTransportaion();
			transportaion_list.getAdapter().getView(list_unit_idx, childView, transportaion_list);
		}
    }

	@Override
	public void onRewardedWatched() {
		// temp is the unit the offer showed when the button was tapped. The stored watch count is
		// raised by one. Once it reaches req_rv, the unit's enabled flag is stored and the list is
		// rebuilt so the unit appears. checkSpecialRvUnit then queries the offer again to update
		// its count or visibility.
		int current_watches = AppResources.getSharedPrefs().getInt(temp.rv_watched_key,0);
		current_watches++;
		AppResources.getSharedPrefs().edit().putInt(temp.rv_watched_key,current_watches).apply();
		if (current_watches>=temp.req_rv){
			AppResources.getSharedPrefs().edit().putBoolean(temp.unit_enabled_key,true).apply();
			setTransportaionList();
			AppResources.ShowToast(MyApplication.getCurrentActivity(), "Congratulations! "+temp.name + " is unlocked!", Toast.LENGTH_LONG);
		}
		checkSpecialRvUnit();
	}

	@Override
	public void onRewardedVideoAdClosed() {
		
	}
}
