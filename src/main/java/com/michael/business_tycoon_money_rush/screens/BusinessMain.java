/*
 * Android screen that lists the player's businesses, shows net income per cycle, and adds a trends
 * dialog, a looping background video, a native ad and a rewarded-video unlock offer. onCreate
 * wires the views and the one-time pieces. Each onResume registers the activity for timer
 * callbacks and rebuilds the screen through setUI. Timer ticks and finishes redraw only the
 * affected visible row, falling back to a full list refresh when needed. Rewarded-video callbacks
 * count watched ads in shared preferences under the offered unit's keys and enable the unit once
 * enough have been watched, using the unit chosen by checkSpecialRvUnit.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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

/**
 * Besides being the business screen, the activity receives timed-completion ticks and rewarded-ad
 * results. It becomes the timer listener in onResume and the rewarded listener only when the offer
 * button is pressed.
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class BusinessMain extends Activity implements ITimedCompletionTaskListener,IRewardedListener {
    /**
     * Type codes passed to AppResources.calculateBusinessTrendsbyType; the trends dialog queries
     * all eight, from 0 through 7, one per row.
     */
    public static final int BUSINESS_TYPE_COMMERCE = 0;
    public static final int BUSINESS_TYPE_LEISURE = 1;
    public static final int BUSINESS_TYPE_REAL_ESTATE = 2;
    public static final int BUSINESS_TYPE_WAR = 3;
    public static final int BUSINESS_TYPE_SPACE = 4;
    public static final int BUSINESS_TYPE_ROBOTICS = 5;
    public static final int BUSINESS_TYPE_NUCLEAR = 6;
    public static final int BUSINESS_TYPE_ADVANCED_WAR = 7;

	ListView business_list;
	TextView income;
    /**
     * m_context and con both point at this activity; m_context is used to build dialogs and is
     * cast back to BusinessMain when registering for rewarded-ad results.
     */
    Context m_context;
	Context con;

	FrameLayout flTrend;
    ImageView s_o_im;
    TextView s_o_name;
    TextView s_o_desc;
    Button rv_button;
    RelativeLayout special_offer_rl;
	VideoView video;
	UnifiedNativeAdView unifiedNativeAdView;
    /**
     * Unit currently offered in the special-offer panel, set by checkSpecialRvUnit and read by
     * onRewardedWatched; the button that triggers a reward is only wired up while this is
     * non-null.
     */
    UnitForRV temp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_context = this;
		// Android requires window features to be requested before setContentView, and
		// setFeatureInt to come after it, to install the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lists_screens);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.lists_screens_titel);

		con = this;

		TextView field = (TextView)  findViewById(R.id.field);
		business_list = findViewById(R.id.LV);
		income =  findViewById(R.id.income);
		ImageView icon = findViewById(R.id.icon);
		icon.setImageResource(R.drawable.business_icon);
		field.setText("BUSINESS");

		flTrend =  findViewById(R.id.flTrend);
		special_offer_rl = findViewById(R.id.special_offer_rl);
		flTrend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTrendsDialog();
				}

			// Builds the trends dialog but only fills and shows it when
			// AppResources.concessionsTrend is non-null; otherwise a click does nothing visible.
			// For each business type it writes the percentage change and its money effect.
			private void showTrendsDialog() {
				final Dialog dialog = new Dialog(m_context);

				// hide title
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				// set the custom dialog layout
				dialog.setContentView(R.layout.dialog_business_trends);
				if (AppResources.concessionsTrend != null) {
					dialog.show();
					TextView changeValueTV;
					TextView effectTV = (TextView) dialog.findViewById(R.id.overaaeffectIncome);

/// Overall effect TV coloring
					if (AppResources.calculateBusinessTrends()>0) {
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setText("+$"+ AppResources.formatAsMoney(AppResources.calculateBusinessTrends()));
					}else{
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrends()));
					}

/// Commerce  TV coloring
					 changeValueTV = (TextView) dialog.findViewById(R.id.CommercechangeValueTV);
					 effectTV = (TextView) dialog.findViewById(R.id.CommerceeffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getCommerce() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_COMMERCE)));
					if(AppResources.concessionsTrend.getCommerce() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}
/// Leisure  TV coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.leisurechangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.leisureeffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getLeisure() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_LEISURE)));
					if(AppResources.concessionsTrend.getLeisure() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// Real Estate coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.realEstatechangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.realEstateeffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getReal_estate() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_REAL_ESTATE)));
					if(AppResources.concessionsTrend.getReal_estate() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// War coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.warchangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.wareffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getWar() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_WAR)));
					if(AppResources.concessionsTrend.getWar() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// Space coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.spacechangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.spaceeffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getSpace_con() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_SPACE)));
					if(AppResources.concessionsTrend.getSpace_con() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// Robotics coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.roboticschangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.roboticseffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getRobotics() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_ROBOTICS)));
					if(AppResources.concessionsTrend.getRobotics() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// Nuclear coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.nuclearchangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.nucleareffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getNuclear() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_NUCLEAR)));
					if(AppResources.concessionsTrend.getNuclear() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

/// Advanced War coloring
					changeValueTV = (TextView) dialog.findViewById(R.id.advancedWarchangeValueTV);
					effectTV = (TextView) dialog.findViewById(R.id.advancedWareffectValueTV);
					changeValueTV.setText(AppResources.concessionsTrend.getAdvanced_war() + "%");
					effectTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateBusinessTrendsbyType(BUSINESS_TYPE_ADVANCED_WAR)));
					if(AppResources.concessionsTrend.getAdvanced_war() > 0) {
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_text_light_green));
					}else{
						changeValueTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
						effectTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
					}

					dialog.show();
				}

			}
		});

		video = findViewById(R.id.VideoView);

		try
		{
			// Looping is set on the MediaPlayer once it is prepared; startVideo also restarts
			// playback on completion, so the background clip keeps running either way.
			video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
		        mp.setLooping(true);
		    }
			});
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
        // The first-visit introduction is checked before the native ad is looked up, so the dialog
        // can appear over a screen that is still loading its ad.
        checkFirstTimeIntroduction();
		unifiedNativeAdView = findViewById(R.id.native_ad);
		// The ad comes from AdsManager's shared instance; when none is available the ad view is
		// hidden rather than left empty.
		UnifiedNativeAd unifiedNativeAd = AdsManager.getInstance().getNativeAd();
		if (unifiedNativeAd == null){
			unifiedNativeAdView.setVisibility(View.GONE);
		}else {
			populateNativeAd(unifiedNativeAdView,unifiedNativeAd);
		}

    }

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void startVideo()
	{
	    try
	    {
	        // Restarts the clip whenever it ends, so playback continues even if looping was not
	        // applied.
	        video.setOnCompletionListener(new OnCompletionListener() {
	           @Override
	           public void onCompletion(MediaPlayer mp) {
	                    video.start();
	           }
	      });
	        // setAudioFocusRequest exists only from API 26 upward, hence the SDK_INT > 25 guard.
	        // AUDIOFOCUS_NONE lets the clip play without taking audio focus from other audio.
	        if (android.os.Build.VERSION.SDK_INT > 25) {
				video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			}
	        
	        // The video is loaded from an android.resource URI built from this package name and a
	        // fixed numeric resource id.
	        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() +  "/2131689475"));
	        video.start();
	    }
	    catch(Exception ex)
	    {
	        ex.printStackTrace();
	    
	    }
	}
	/**
	 * Fills the headline and body text, registers those views and the media view with the ad view,
	 * and attaches the ad last, after every asset view is registered. The ad view is made visible
	 * here because onCreate only hides it when no ad exists.
	 */
	private void populateNativeAd(UnifiedNativeAdView nativeAdView, UnifiedNativeAd nativeAd){
		Log.d("poop","populateNativeAd called");
		MediaView mediaView = findViewById(R.id.native_media_view);
		TextView headlineView = findViewById(R.id.headline);
		TextView smallTextView = findViewById(R.id.subtext);
		headlineView.setText(nativeAd.getHeadline());
		nativeAdView.setHeadlineView(headlineView);
		String testString = nativeAd.getBody();
		// Long bodies are cut to their first 35 characters plus "...", so a 50-character body
		// shows as 38 characters. A null body, or one of 35 characters or fewer, is passed through
		// as is.
		if (testString != null && testString.length()>35){
			testString = testString.substring(0,35) + "...";
			smallTextView.setText(testString);
		}else {
			smallTextView.setText(nativeAd.getBody());
		}

		nativeAdView.setBodyView(smallTextView);
		nativeAdView.setMediaView(mediaView);
		nativeAdView.setVisibility(View.VISIBLE);
		nativeAdView.setNativeAd(nativeAd);
	}

    private void checkFirstTimeIntroduction() {
	    // The flag defaults to true, so the introduction appears on the first visit only. The flag
	    // is cleared right after the dialog is shown, so later visits skip it even if the app
	    // closes before Proceed is pressed.
	    if (AppResources.getSharedPrefs().getBoolean("first_time_business",true)){
	        showBuyBusinessDialog();
	        AppResources.getSharedPrefs().edit().putBoolean("first_time_business",false).apply();
        }
    }

    /**
     * The onboarding dialog is anchored to the bottom of the screen and cannot be dismissed by
     * back or outside touches; only the Proceed button closes it.
     */
    private void showBuyBusinessDialog() {
        final Dialog dialog = new Dialog(m_context);
        // hide title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // setting assistant content
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(m_context, "social");
        TextView address = dialog.findViewById(R.id.address);
        address.setText("Business");
        TextView assistantText = dialog.findViewById(R.id.assistant_text);
        assistantText.setText("You can buy and sell business" +
                "\n\nBusiness generate revenues on each action you perform" +
                "\n\nClick on a business to check its income and tax cost");
        Button cancelButton = dialog.findViewById(R.id.build_BT);
        cancelButton.setText("Proceed");
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Refreshes the business data with fillBusiness, then attaches a new adapter over
     * AppResources.getBusiness(). It is run on every resume and again after a unit unlock, so the
     * list always reflects the latest stored state.
     */
    private void setBusinessList() {
	    /* setup up properties */
        AppResources.fillBusiness();
        /* Set adapter */
        BusinessItemAdapter adapter = new BusinessItemAdapter(this, AppResources.getBusiness());
        business_list.setAdapter(adapter);
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering on each resume routes timer ticks to this screen's rows. Setting the
        // current activity lets the toasts shown elsewhere in this class find a live activity.
        TimedCompletionManager.getInstance().setListener( this,0);
        MyApplication.setCurrentActivity(this);
        setUI();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the screen on each resume in this order: the list first, so rows exist for timer
     * updates, then the income line, the background video and the special offer.
     */
    public void setUI () {
		setBusinessList();
		updateCycleIncome();
		startVideo();
		checkSpecialRvUnit();
	}
	
	/**
	 * Net income is business income minus business outcome, so it can be negative. For example,
	 * 1200 income and 300 outcome display as "$" followed by the formatted 900.
	 */
	private void updateCycleIncome() {
		long total_income = AppResources.calculateBusinessIncome()
				- AppResources.calculateBusinessOutcome();
		income = (TextView) findViewById(R.id.income);
		income.setText("$" + AppResources.formatAsMoney(total_income));

	}
	
	@Override
	public void onPause() {
		super.onPause();

		System.out.println("Pasue");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onTick(TimedCompletion completion, long timeremain) {
		// updates the gui each cycle
		updateSingleRow(completion.ui_index, timeremain, completion);
	}

	/**
	 * A finished task is drawn with zero time left, which switches its row back to normal content;
	 * the net income line is then recomputed.
	 */
	@Override
	public void onFinish(TimedCompletion completion) {
		updateSingleRow(completion.ui_index, 0, completion);
		updateCycleIncome();
	}

	/**
	 * getChildAt takes a position among the visible rows, so the list index is offset by the first
	 * visible position. For example, item 7 with item 5 at the top maps to child 2. An off-screen
	 * row gives null: its ticks are ignored, and only a finish refreshes the whole list.
	 */
	public void updateSingleRow(int listViewIndex, long timeremain,
			TimedCompletion task) {
		View convertView = business_list.getChildAt(listViewIndex
				- business_list.getFirstVisiblePosition());
		if (convertView == null) {
			if (timeremain <= 0) {
				// refresh entire list which will update anything that needs to
				// be refreshed
				AppResources.fillBusiness();
				business_list.invalidateViews();
			}
		} else {
			TextView concessions_type_name;
			concessions_type_name = (TextView) convertView
					.findViewById(R.id.concession_type);
			// Shows the remaining time as whole minutes and leftover seconds. For example, 125000
			// ms gives toMinutes 2 and toSeconds 125, minus 120, which displays "2 min, 5 sec".
			if (timeremain > 0) {
				// calculates and sets remain time
				try {
					concessions_type_name
							.setText(""
									+ String.format(
											"%d min, %d sec",
											TimeUnit.MILLISECONDS
													.toMinutes(timeremain),
											TimeUnit.MILLISECONDS
													.toSeconds(timeremain)
													- TimeUnit.MINUTES
															.toSeconds(TimeUnit.MILLISECONDS
																	.toMinutes(timeremain))));
				} catch (NullPointerException npe) {
				}
			} else {
				// A visible row that has finished is rebound in place: the data is refreshed, then
				// the adapter's getView is handed the existing row view to redraw it.
				AppResources.fillBusiness();
				business_list.getAdapter().getView(listViewIndex, convertView,
						business_list);

			}
		}
	}

    /**
     * Asks UnitForRVManager for an unlockable unit on the business channel and hides the panel
     * when there is none. Otherwise the panel shows the unit's image and name and the number of
     * ads still needed, req_rv minus the watched count stored under rv_watched_key. For example, 3
     * required and 1 watched shows "UNLOCK FOR 2 VIDEO ADS".
     */
    private void checkSpecialRvUnit() {
        temp = UnitForRVManager.getInstance().getAvailableUnit(UnitForRV.CHANNEL_BUSINESS);
        if (temp == null){
            special_offer_rl.setVisibility(View.GONE);
        }else {
            s_o_im = findViewById(R.id.s_o_im);
            s_o_name = findViewById(R.id.s_o_name);
            s_o_desc = findViewById(R.id.s_o_desc);
            rv_button = findViewById(R.id.rv_button);
            special_offer_rl.setVisibility(View.VISIBLE);
            s_o_im.setImageResource(temp.image_id);
            s_o_name.setText(temp.name);
            int current = AppResources.getSharedPrefs().getInt(temp.rv_watched_key,0);
            int missing = temp.req_rv - current;
            String missingText = "UNLOCK FOR " + missing + " VIDEO ADS";
            s_o_desc.setText(missingText);
            rv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity registers as the rewarded listener just before the video is
                    // shown, so onRewardedWatched receives this reward. When no video is ready,
                    // the player only gets a toast.
                    if (AdsManager.getInstance().isRewardedReady(false)) {
                        AdsManager.getInstance().setRewardedVideoListener((BusinessMain) m_context);
                        AdsManager.getInstance().showRewardedVideo(false);
                        FireBaseAnalyticsManager.getInstance().logEvent("rv_show_rv_unit_unlock");

                    } else {
                        AppResources.ShowToast(MyApplication.getCurrentActivity(), "No video available please try later", Toast.LENGTH_SHORT);

                    }
                }
            });
        }
    }

    @Override
    public void onRewardedWatched() {
        // Adds one to the persisted watch count. Once the count reaches req_rv, the unit is
        // enabled and the list is rebuilt so the unit appears; for example, with 3 required, the
        // third watched ad unlocks it. The offer panel is then re-evaluated, which may hide it or
        // show another unit.
        int current = AppResources.getSharedPrefs().getInt(temp.rv_watched_key,0) +1;
        AppResources.getSharedPrefs().edit().putInt(temp.rv_watched_key,current).apply();
        if (current >= temp.req_rv){
            AppResources.getSharedPrefs().edit().putBoolean(temp.unit_enabled_key,true).apply();
            setBusinessList();
            AppResources.ShowToast(MyApplication.getCurrentActivity(), "Congratulations! " + temp.name + " is unlocked!", Toast.LENGTH_LONG);
        }
        checkSpecialRvUnit();
    }

    /**
     * Nothing happens on close; progress is recorded only in onRewardedWatched.
     */
    @Override
    public void onRewardedVideoAdClosed() {

    }
}
