/*
 * Activity that lists the purchasable investments over a looping background video. onCreate sets
 * up the shared lists_screens layout with a custom title, hides the trend and income views, and
 * shows AdsManager's cached native ad, or hides the ad view when none is cached. Each onResume
 * registers the activity as TimedCompletionManager's listener with index 4, marks it as the
 * current activity, rebuilds the list, shows the help dialog once and restarts the video. The
 * timer callbacks onTick and onFinish go to updateSingleRow, which writes the remaining time into
 * the matching visible row or refreshes the investment data when a countdown ends.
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
import android.util.Log;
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

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.adapters.InvestmentsItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class Investments extends Activity implements ITimedCompletionTaskListener{
	
	ListView investments_list;
	Context m_context;
	VideoView video;
	FrameLayout flTrend;
    UnifiedNativeAdView unifiedNativeAdView;
    Context con;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lists_screens);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);
		
		flTrend = (FrameLayout)findViewById(R.id.flTrend);
		flTrend.setVisibility(View.GONE);
		
		m_context = this;
		
		((TextView)findViewById(R.id.field)).setText("INVESTMENTS");
        ((TextView)findViewById(R.id.income_label)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.income)).setVisibility(View.GONE);
		
		((ImageView)findViewById(R.id.icon)).setImageResource(R.drawable.investments_icon);

        // A failure to set the background is only printed, and the screen goes on loading.
        try {
            LinearLayout ll = (LinearLayout)findViewById(R.id.main_layout);
            ll.setBackgroundResource(R.drawable.investments_bg);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        con = this;
		
		investments_list = (ListView)findViewById(R.id.LV);
		video = (VideoView) findViewById(R.id.VideoView);

        unifiedNativeAdView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) findViewById(R.id.native_ad);
        UnifiedNativeAd unifiedNativeAd = AdsManager.getInstance().getNativeAd();

        // With no cached ad the whole ad view is hidden, so populateNativeAd is never given a null
        // ad.
        if (unifiedNativeAd == null) {
            unifiedNativeAdView.setVisibility(View.GONE);
        } else {
            populateNativeAd(unifiedNativeAdView, unifiedNativeAd);
        }
	}

    private void startVideo() {
        try {
            // Loop the background video
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    video.start();
                }
            });

            // setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE keeps the silent
            // background video from taking audio focus from other playback.
            if (Build.VERSION.SDK_INT > 25) {
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }

            // The URI points at the raw resource inside this app's own package.
            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.investments_bg_anim));
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each asset view is registered with the ad view before setNativeAd, which the ads SDK needs
     * in order to bind and track the views. The views are looked up in the activity layout.
     */
    private void populateNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAdView nativeAdView, UnifiedNativeAd nativeAd) {
        Log.d("poop", "populateNativeAd called");
        MediaView mediaView = (MediaView) findViewById(R.id.native_media_view);

        // Set other ad assets.
        TextView headline = (TextView)findViewById(R.id.headline);
        TextView sub_text = (TextView)findViewById(R.id.subtext);
        String text = "";
        headline.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(headline);

        text = nativeAd.getBody();
        // The ad body is cut to 35 characters plus "..." to fit. getBody may be null.
        if(text != null && text.length() > 35)
        {
            String shortText = text.substring(0,35);
            sub_text.setText(shortText+"...");
        }
        else
        {
            // A null or short body (35 characters or fewer) is shown unchanged.
            sub_text.setText(nativeAd.getBody());
        }
        nativeAdView.setBodyView(sub_text);

        nativeAdView.setMediaView(mediaView);

        nativeAdView.setVisibility(View.VISIBLE);

        nativeAdView.setNativeAd(nativeAd);
    }

	private void fillInvesmtnets()
	{
		// The investment data is refilled first so the new adapter shows its current state.
		AppResources.fillInvestments();
		InvestmentsItemAdapter adapter = new InvestmentsItemAdapter(Investments.this,AppResources.getInvestments());
		investments_list.setAdapter(adapter);
	}
	
	@Override
	public void onResume()
	{	
		super.onResume();
		
		// Done on every resume so that countdown callbacks reach this screen again after it comes
		// back to the front.
		TimedCompletionManager.getInstance().setListener(this, 4);
		
		MyApplication.setCurrentActivity(this);

		setUI();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	public void setUI() {
		fillInvesmtnets();

		// The dialog is shown only while the flag is false, and the flag is then saved to shared
		// preferences under the same name.
		if(!AppResources.is_investments_help_shown) {
			showInvestmenetsHelpDialog();
			AppResources.setValueToShredPrefrences("is_investments_help_shown", true);
		}

        // Called on each resume, so the video URI is set again and playback restarts whenever the
        // screen returns.
        startVideo();

	}

	private void showInvestmenetsHelpDialog() {

		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);
		AppResources.playSound(m_context, "social");
		
		TextView address = (TextView)dialog.findViewById(R.id.address);
		address.setText("Investments");
		
		TextView assistant_text = (TextView)dialog.findViewById(R.id.assistant_text);
		assistant_text.setText("Buying investments allows you to enter world sites.\n" +
				"For example after buying a mining company you can search for oil in the \"Orinocco belt\" site.\n\n" +
				"Las vegas and the NBA sites dont require an investment and you can bet your money on these sites.");
		
		Button proceed = (Button)dialog.findViewById(R.id.build_BT);
		proceed.setText("Proceed");
		proceed.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// The dialog cannot be cancelled by touching outside it or pressing back, so only Proceed
		// closes it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	@Override
	public void onTick(TimedCompletion task, long millisUntilFinished) {
		updateSingleRow(task.ui_index, millisUntilFinished, task);
	}

	@Override
	public void onFinish(TimedCompletion task) {
		// Passing 0 sends updateSingleRow down its finished branch.
		updateSingleRow(task.ui_index, 0, task);
	}

	public void updateSingleRow(int ui_row_index, long millisUntilFinished, TimedCompletion task)
	{
		    final int wantedPosition = ui_row_index;
		    // The list index is converted to a child index. For example, with row 5 wanted and row
		    // 3 first visible, the child is at 2. With row 1 wanted, the index is -2, getChildAt
		    // returns null and the row is treated as off-screen.
		    int firstPosition = investments_list.getFirstVisiblePosition();
		    // The row's view is a child only while it is visible
		    View view = investments_list.getChildAt(wantedPosition - firstPosition);
		    if (view == null) {
		    	// A tick for an off-screen row is dropped. A finished one still refills the data
		    	// and invalidates the list, so the row shows its new state when scrolled back into
		    	// view.
		    	if(millisUntilFinished <= 0) {
		    		AppResources.fillInvestments();
		    		investments_list.invalidateViews();
		    	}
			    return;
			 }

		    TextView Investments_Time_Left;
		    Investments_Time_Left = (TextView)view.findViewById(R.id.temp_val);
		    	if(millisUntilFinished > 0){
			    	try {
				    	// For example, 125000 ms gives 2 minutes, and 125 - 120 = 5 seconds, shown
				    	// as "2 min, 5 sec".
				    	Investments_Time_Left.setText(""+String.format("%d min, %d sec", 
				    			TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
								TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished)))
				    			);
				    	// invalidateViews redraws every visible row after each tick.
				    	investments_list.invalidateViews();
			    	}catch (NullPointerException e) {
					}
		    	} else {
		    		AppResources.fillInvestments();
		    		// After the refill, the adapter rebinds the existing row view in place by
		    		// passing it as convertView.
		    		investments_list.getAdapter().getView(wantedPosition, view, investments_list);
		    	}
	}
}
