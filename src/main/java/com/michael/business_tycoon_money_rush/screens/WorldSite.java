/*
 * Runs one world-site bet screen: the player enters an amount, the screen checks it, takes the
 * money, decides the outcome at random, plays a video and then pays out. The Go button and the
 * rewarded-ad button both lead to proceedToSiteAction. That method records the outcome in
 * is_success, and the video's completion listener then calls showResult, which reads is_success
 * and last_invested_amount. After each result a timestamp is saved to shared preferences, and
 * checkActionCoolDown locks the inputs behind a countdown whose onTick and onFinish callbacks
 * update the hint and unlock them again.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.WorldSiteItem;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

/**
 * Implements ITimedCompletionTaskListener so it can be handed to CountDownTimerClass as the
 * receiver of the cool-down ticks and finish.
 */
public class WorldSite extends Activity implements ITimedCompletionTaskListener{

	EditText editText;
	TextView result,curr_money_TV,desciption,win_chance;
	ImageView image;
	VideoView video;
	String site_name;
	Context m_context;
	Button go, back_btn,bet_rewarded;
	int winnin_chance;
	Button visit_site;
	/**
	 * Set by proceedToSiteAction before the video starts and read later by showResult, so it must
	 * not change while a video is playing.
	 */
	boolean is_success = false;
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Static, so the count outlives this screen and keeps adding up across every WorldSite opened
	 * in the same process; checkVideobutton compares it with the per-session limit.
	 */
	private static int num_of_videos_watched_in_session = 0;
	/**
	 * Set by the ad's watched callback and read when the ad closes; it is reset after a doubled
	 * bet so a later ad has to be watched in full again.
	 */
	private boolean watchedRewarded = false;
	WorldSiteItem item = null;
	/**
	 * 10 * 1000 = 10,000 ms, so the player waits ten seconds between actions.
	 */
	static  final long ACTION_COOL_DOWN = 10 * 1000;
	/**
	 * Shared-preferences key for the time of the last finished action, so the cool-down still
	 * holds if the screen is reopened.
	 */
	final String ACTION_COOL_DOWN_KEY = "act_co_k";
	static long last_world_site_action_time = 0L;
	/**
	 * Kept so showResult knows the stake once the video ends, and so onFinish can put the same
	 * amount back into the input.
	 */
	private long last_invested_amount = 0L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.world_site);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);
		m_context = this;
		AppResources.stopallSounds(m_context);
		


		Intent intent = getIntent();
	      Bundle extras = intent.getExtras();
	      // The site name chooses every site-specific value below: image, text, odds, button label
	      // and street-view item.
	      site_name = extras.getString("site_name");
	      item = AppResources.getStreetViewWorldSiteByName(site_name);
	      
	      visit_site = (Button) findViewById(R.id.visit_site);	    
	      visit_site.setVisibility(View.GONE);
	      
	      ImageView title_bar_text = (ImageView) findViewById(R.id.title_bar_text);
			title_bar_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppResources.showHelpDailog(m_context, "World site", Help.world_site);
				}
			});
		
			curr_money_TV = (TextView) findViewById(R.id.curr_money_TV);
			curr_money_TV.setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
			
			
	      TextView title_TV = (TextView) findViewById( R.id.title_TV );	  
		title_TV.setText(site_name);
		
		image = (ImageView) findViewById(R.id.imageView1);
		image.setImageResource(AppResources.getSiteImageByType(site_name));
		
		desciption = (TextView) findViewById(R.id.desc_text);
		desciption.setText(AppResources.getSiteDescription(site_name));
		
		editText = (EditText) findViewById(R.id.editText);
		result   = (TextView) findViewById( R.id.result );
		video =    (VideoView) findViewById(R.id.video);	



		// On API levels above 25 the video is told not to request audio focus, so playing it does
		// not claim focus from other audio.
		if (Build.VERSION.SDK_INT > 25)
		{
			video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
		}
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689502"));

		// Computed once here and used by proceedToSiteAction; the label shows the base chance, not
		// a doubled one.
		winnin_chance = getWinningChance();
		win_chance =    (TextView) findViewById(R.id.win_chance);
		win_chance.setText(winnin_chance + "% chance");
		bet_rewarded = (Button) findViewById(R.id.bet_rewarded);


		mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());
		video.setMediaController(null);
		video.requestFocus();
		// This listener is the only path to showResult, so payout and the cool-down start only
		// after the outcome video has played to the end.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				video.setVisibility(View.GONE);
				showResult();
			}
		});


		// Investment types 7 and 8 get the prestige-site help once; the shared-preferences flag is
		// set straight away so the dialog is not shown again.
		if((AppResources.getInvestmentNameBySiteName(site_name) == 7 || AppResources.getInvestmentNameBySiteName(site_name) == 8) && !AppResources.is_prestige_site_help_shown)
		{
			AppResources.showHelpDailog(WorldSite.this, "Brand site!", Help.prestige_site);
			AppResources.setValueToShredPrefrences("is_prestige_site_help_shown",true);
		}

		go = (Button) findViewById(R.id.go);
		go.setText(AppResources.getButtonTextBySite(site_name));
		go.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AppResources.playSound(m_context,"general_button_click");
				if (validateBet())
				{
					// Starts at 0, so if parsing fails the action still goes ahead with a zero
					// stake after the toast.
					long investedAmount = 0L;
					try
					{
						investedAmount = Long.parseLong(editText.getText().toString());
					}
					catch (NumberFormatException e)
					{
						AppResources.ShowToast(MyApplication.getAppContext(), "Please enter a valid number", 1);
					}
					last_invested_amount = investedAmount;
					// Locks the input while the video plays; checkActionCoolDown and onFinish
					// enable it again later.
					editText.setEnabled(false);
					proceedToSiteAction(investedAmount, false);
				}
			}
		});


		bet_rewarded.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The bet is validated before the ad is shown, so an invalid amount never uses up
				// an ad view.
				if (validateBet())
				{
					// Captured as final so the ad-close callback, which runs later, uses the
					// amount that was validated even if the text changes.
					final long money_invested = Long.valueOf(editText.getText().toString());
					if (AdsManager.getInstance().isRewardedReady(false))
					{
                        AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener() {
							@Override
							public void onRewardedWatched() {
								watchedRewarded = true;
							}

							@Override
							public void onRewardedVideoAdClosed() {
								Log.d(AppResources.TAG,"WorldSite onRewardedVideoAdClosed watchedRewarded "+watchedRewarded);
								// Only a completed ad counts: it raises the daily and session
								// counters, re-checks whether the button should stay visible, then
								// runs the bet with doubled odds.
								if(watchedRewarded)
								{
									AppResources.setValueToShredPrefrences("double_chance_rwd_seen_daily", AppResources.double_chance_rwd_seen_daily+1);
									num_of_videos_watched_in_session++;
									checkVideobutton();

									proceedToSiteAction(money_invested, true);
									watchedRewarded = false;
								}
								else {
									AppResources.ShowToast(m_context, "video not completed", 0);
								}
							}
						});
						// Saved before the ad starts because showResult reads this field once the
						// outcome video ends.
						last_invested_amount = money_invested;
                        AdsManager.getInstance().showRewardedVideo(false);
						FireBaseAnalyticsManager.getInstance().logEvent("rv_show_double_bet_chance");
					}
				}
			}
		});

		// Hides the rewarded button from the start if a limit is already reached.
		checkVideobutton();

		back_btn = (Button) findViewById(R.id.back);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				AppResources.playSound(m_context,"general_button_click");
				finish();
			}
		});

		// Shows the visit button with a shake when shouldEnableStreetView allows it.
		if (shouldEnableStreetView())
		{
			Log.d("poop","allowing world site visit");
			visit_site.setVisibility(View.VISIBLE);
			showShakeAnimation(visit_site);
		}
		// Run last, after go and bet_rewarded exist, because the cool-down branch disables both
		// buttons.
		checkActionCoolDown();
	}

	/**
	 * Checks if the action cool down has passed and otherwise starts a countdown
	 *
	 */
	private void checkActionCoolDown() {
		// A missing key gives 0, so the difference is large and the first visit is never blocked.
		long last_action_time = AppResources.getSharedPrefs().getLong(ACTION_COOL_DOWN_KEY, 0L);
		long dif = System.currentTimeMillis() - last_action_time;
		if (dif > ACTION_COOL_DOWN)
		{
			editText.setEnabled(true);
			editText.setHint("Enter invest amount");
			editText.setHintTextColor(getResources().getColor(R.color.black));
		}
		else
		{
			editText.setEnabled(false);
			editText.setText("");
			// Example: 3,400 ms after an action the difference is 3,400 and time_to_go is 6,600
			// ms. toSeconds gives 6 and toMinutes gives 0, so the hint reads "available in: 6
			// sec".
			long time_to_go = (ACTION_COOL_DOWN - dif);
			editText.setHint("available in: " + String.format("%d sec",
					TimeUnit.MILLISECONDS.toSeconds(time_to_go) -
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time_to_go))));
			editText.setHintTextColor(getResources().getColor(R.color.red));
			go.setEnabled(false);
			bet_rewarded.setEnabled(false);
			// Ticks every 1,000 ms for the time left; this activity receives onTick and onFinish.
			CountDownTimerClass cd = new CountDownTimerClass(time_to_go, 1000, this);
			cd.start();
		}
	}

	/** A simple method to shake a view after a second for user interaction purposes */
	private void showShakeAnimation(final View view)
	{
		// After a 1,000 ms delay it plays the shake animation with setRepeatCount(3), which loads
		// through whatever activity onResume last registered in MyApplication.
		final Handler handler = new Handler();
		
		handler.postDelayed(new Runnable() {
			public void run() {
				Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
				shake.setRepeatCount(3);
				view.startAnimation(shake);
			}
		}, 1000);
		
		
	}
	
	/**
	 * Hides the rewarded-bet button if any of four checks fails: the remote switch is not "1", the
	 * daily limit is reached, the session limit is reached, or the player is a payer.
	 */
	private void checkVideobutton() 
	{
		int double_chance_rwd_per_day = 0;
		int double_chance_rwd_session_max = 0;
		// If either remote value fails to parse, both limits may stay 0. Then a count of 0 >= 0 is
		// true and the button is hidden.
		try {
			double_chance_rwd_per_day = Integer.valueOf(RemoteConfigManager.getInstance().getString("double_chance_rwd_per_day"));
			double_chance_rwd_session_max = Integer.valueOf(RemoteConfigManager.getInstance().getString("double_chance_rwd_session_max"));
		}
		catch (Exception e)
		{
			Log.e(AppResources.TAG,"Exception getting double chance rewarded per day");
		}


		if (!RemoteConfigManager.getInstance().getString("double_chance_rwd").equals("1") ||
				AppResources.double_chance_rwd_seen_daily >= double_chance_rwd_per_day ||
				num_of_videos_watched_in_session >= double_chance_rwd_session_max
				|| AppResources.payer)
		{
			bet_rewarded.setVisibility(View.GONE);
		}
	}
	
	

	/**
	 * Validates the invest amount entered by the user
	 * 
	 */
	private boolean validateBet()
	{
		// The checks run in a fixed order and the first failure shows its own toast: empty, not a
		// number, more than the player's money, above the max deal size, type 1 with full
		// warehouses, then types 7 or 8 below their minimum.
		if (editText.getText().toString().isEmpty())
		{
			AppResources.ShowToast(m_context, "Please enter invest amount!", 0);				
			return false;
		}
		else
		{
			long amount = 0L;
			try
			{
				amount = Long.valueOf(editText.getText().toString());
			} 
			catch (Exception e) 
			{
				AppResources.ShowToast(m_context, "invalid number", 0);
				return false;
			} 

			// Example: with 500 in money, typing 600 fails here before the max-deal check is
			// reached.
			if (amount > AppResources.getMoney())
			{
				AppResources.ShowToast(m_context,"Not enough money!", 0);
				return false;
			}


			else if (amount > AppResources.getMaxDealSize()) {

				AppResources.ShowToast(m_context,
						"Max deal size exceeded! Current max deal is: "+
						AppResources.getMaxDealSize() + "\nUpgrade your accountants level for bigger deals" , 0);
				return false;
			}

			else if (AppResources.getInvestmentNameBySiteName(site_name) == 1 && AppResources.chcekIfReachedResourceLimit(site_name))
			{
				AppResources.ShowToast(m_context,"Sorry our "+AppResources.getResourceNameBySerachSite(site_name)+" warehouses are full!" , 0);
				return false;
			}

			else if( (AppResources.getInvestmentNameBySiteName(site_name) == 7 && amount < AppResources.getMinInvestMoney(site_name)) ||
					(AppResources.getInvestmentNameBySiteName(site_name) == 8 && amount < AppResources.getMinInvestMoney(site_name)) )
			{
				AppResources.ShowToast(m_context,"Minimum invest money for this site is "+ AppResources.formatAsMoney(AppResources.getMinInvestMoney(site_name))+"$!" , 1);
				return false;
			}

		}
		
		return true;
	}
	
	/**
	 * Returns the winning chance (in percent) of the site the player is entering
	 * 
	 * @return - The chance of winning
	 */
	private int getWinningChance() 
	{		
		// Type 99 takes the prestige-site chance; every other type takes the success rate for its
		// investment type.
		int invest_type = AppResources.getInvestmentNameBySiteName(site_name);
		if (invest_type != 99)
			winnin_chance  = AppResources.getSuccessRateByInvestmentType(invest_type, false);
		else
			winnin_chance = AppResources.getPrestigeSiteSuccessChance();
		
		return winnin_chance ;
	}
	
	/**
	 * Shows the outcome of the site action, pays out the winnings and updates the success counters
	 */
	private void showResult()
	{
		// Uses the stored stake, because this runs from the video callback long after the click.
		long investMoney = last_invested_amount;
		int site_type = AppResources.getSiteIncomeType(site_name);

		result.setVisibility(View.VISIBLE);
		// Types 7 and 8 pay prestige points instead of money when they succeed. A failure on them
		// falls to the else branch and shows the loss message.
		if ((AppResources.getInvestmentNameBySiteName(site_name) == 7 ||
				AppResources.getInvestmentNameBySiteName(site_name) == 8) && is_success)
		{
			long prest_points_amount = AppResources.getPrestigePoints(investMoney,site_name);
			AppResources.setValueToShredPrefrences("prestige_points", AppResources.prestige_points + prest_points_amount);

			if (site_name.equals("Kennedy space center"))
			{
				result.setText("Launch successful!!! "+prest_points_amount + " " + "Brand points won!");
					
				int ken_space_suc = AppResources.getSharedPrefs().getInt("ken_space_suc", 0);
				AppResources.getSharedPrefs().edit().putInt("ken_space_suc", ken_space_suc+1).apply();
			}
			else if (site_name.equals("Shouldice hospital"))
				result.setText("Research successful!!! "+prest_points_amount + " " + "Brand points won!");
		}
		else
		{
			if(is_success)
			{
				// Income type 1 runs a resource search that returns its own message; any other
				// type pays calculateWinnings in money through addToUser.
				if (site_type == 1 )
				{
					String msg = AppResources.performResourcesSearch(site_name, investMoney);
					result.setText(msg);
				}
				else
				{
					long total_winnings = AppResources.calculateWinnings(investMoney, site_type,site_name);
					AppResources.addToUser(total_winnings, false);
					result.setText("Winnings: " + AppResources.formatAsMoney(total_winnings) + "$");
				}
				
				
				// Named sites raise their own success counters in shared preferences, read back as
				// the current value plus one.
				if (site_name.equals("Maracana") || site_name.equals("Camp Nou"))
				{
					int soccer_matches_won = AppResources.getSharedPrefs().getInt("soccer_matches_won", 0);
					AppResources.getSharedPrefs().edit().putInt("soccer_matches_won", soccer_matches_won+1).apply();
				}
				else if (site_name.equals("London Eye") || site_name.equals("Taj Mahal")  || site_name.equals("Eiffel tower") ||
						 site_name.equals("Pyramids") || site_name.equals("Chinese great wall") || site_name.equals("Machu picchu")  ||
						 site_name.equals("Burj al arab"))
				{
					int trips_suc_arr = AppResources.getSharedPrefs().getInt("trips_suc_arr", 0);
					AppResources.getSharedPrefs().edit().putInt("trips_suc_arr", trips_suc_arr+1).apply();
				}
				else if (site_name.equals("Kapustin yar"))
				{
					int kap_yar_suc = AppResources.getSharedPrefs().getInt("kap_yar_suc", 0);
					AppResources.getSharedPrefs().edit().putInt("kap_yar_suc", kap_yar_suc+1).apply();
				}
			}
			else
			{
				// No refund here: the stake was already subtracted in proceedToSiteAction.
				result.setText("Failure! You lost the money");

			}
		}
		updateMoneyAndTurns();

		//update the last action time so the player won't do an action again for time defined in ACTION_COOL_DOWN
		AppResources.getSharedPrefs().edit().putLong(ACTION_COOL_DOWN_KEY, System.currentTimeMillis()).apply();
		// The timestamp was just saved, so the difference is close to zero and this always takes
		// the countdown branch, disabling input until onFinish.
		checkActionCoolDown();
		if (this.shouldEnableStreetView())
			visit_site.setVisibility(View.VISIBLE);
	}

	/**
	 * All four must hold: the remote switch is "1", today's street views are below the remote
	 * daily limit, a street-view item exists for this site, and the player is a payer.
	 */
	private boolean shouldEnableStreetView() {
		return RemoteConfigManager.getInstance().getString("enable_street_view").equals("1") &&
				AppResources.getSharedPrefs().getInt("daily_street_views", 0) <
						Integer.valueOf
								(RemoteConfigManager.getInstance().getString("num_of_street_views_per_day")) &&
				item != null && AppResources.payer;
	}

	/** A simple helper to update the money text */
	private void updateMoneyAndTurns()
	{
		curr_money_TV.setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
	}

	@Override
	public void onResume() {		
		super.onResume();
		// Registers this screen as the current activity, which showShakeAnimation uses to load its
		// animation.
		MyApplication.setCurrentActivity(this);
	}
	
	/**
	 * Hides the keyboard and blocks repeat clicks, takes the stake, decides the outcome and starts
	 * the matching video; showResult then runs from the completion listener.
	 */
	private void proceedToSiteAction(long investedAmount, boolean doubled) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
		catch (Exception e)
		{
			Log.e(AppResources.TAG,"Error in keyboard hide " + e.getMessage());
		}
		visit_site.setVisibility(View.GONE);
		go.setEnabled(false);
		bet_rewarded.setEnabled(false);
		result.setVisibility(View.GONE);
		video.setVisibility(View.VISIBLE);

		// Money leaves before the outcome is known, so a win adds the full winnings back rather
		// than just a profit.
		AppResources.substractUser(investedAmount, AppResources.WORLD_SITE_ACTIONS_COST, 0);

		// Example: a 30% chance doubled by the ad becomes 60.
		int doubled_winning = winnin_chance;
		if (doubled)
			doubled_winning *= 2;

		// The first world-site action on the device forces the chance to 100, so it always wins;
		// the flag is cleared before the draw.
		if (AppResources.getSharedPrefs().getBoolean("world_site_first_time", true))
		{
			AppResources.getSharedPrefs().edit().putBoolean("world_site_first_time", false).apply();
			doubled_winning = 100;
		}

		// The draw wins when randInt(0, 100) returns a value at or below the chance. Each outcome
		// loads its own video resource.
		if (AppResources.randInt(0, 100) <= doubled_winning)
		{
			is_success = true;
			if (Build.VERSION.SDK_INT > 25)
			{
				video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			}
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689502"));
			video.setVisibility(View.VISIBLE);
			video.start();
		}
		else
		{
			is_success = false;
			if (Build.VERSION.SDK_INT > 25)
			{
				video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			}
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689481"));
			video.setVisibility(View.VISIBLE);
			video.start();
		}
	}

	@Override
	public void onTick(TimedCompletion timedCompletion, long millisUntillFinished) {
		// Shows only the seconds part of the remaining time, computed the same way as in
		// checkActionCoolDown.
		editText.setHint("available in: " + String.format("%d sec",
				TimeUnit.MILLISECONDS.toSeconds(millisUntillFinished) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntillFinished))));
	}

	/**
	 * Enables the input and both buttons again once the cool-down ends.
	 */
	@Override
	public void onFinish(TimedCompletion timedCompletion) {
		editText.setEnabled(true);
		editText.setHintTextColor(getResources().getColor(R.color.black));
		editText.setHint("Enter invest amount");
		go.setEnabled(true);
		bet_rewarded.setEnabled(true);
		// Refills the last stake so the same bet can be placed again without retyping it.
		if (last_invested_amount > 0)
			editText.setText(""+ last_invested_amount);
	}
}
