/*
 * Shows the concessions list in an activity with a custom title bar, a looping background video
 * and an optional native ad. On each resume it registers itself as the current activity and as the
 * timed-completion listener. It then refills the list, shows the one-time introduction and
 * restarts the video. Countdown ticks from TimedCompletionManager arrive through onTick and
 * onFinish, which update that concession's row in place. When the row is off screen, only the data
 * is reloaded at finish.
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
import com.michael.business_tycoon_money_rush.adapters.ConcessionItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class Consessions extends Activity implements ITimedCompletionTaskListener {
    ListView concessions_list_view;
    Context m_context;
    VideoView video;
    FrameLayout flTrend;
    UnifiedNativeAdView unifiedNativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the title layout is set after
        // it; requesting the feature after content is added throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lists_screens);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

        flTrend = (FrameLayout) findViewById(R.id.flTrend);
        // This layout is shared, so its trend area and income fields are hidden; only the heading
        // text and icon are used here.
        flTrend.setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.field);
        title.setText("CONCESSIONS");
        TextView title2 = (TextView) findViewById(R.id.income_label);
        title2.setVisibility(View.GONE);
        TextView title3 = (TextView) findViewById(R.id.income);
        title3.setVisibility(View.GONE);
        ImageView title_img = (ImageView) findViewById(R.id.icon);
        title_img.setImageResource(R.drawable.concesion_icon);

        try {
            // The lookup and cast are wrapped so that a layout without a LinearLayout under this
            // id keeps its default background instead of crashing.
            LinearLayout ll = (LinearLayout) findViewById(R.id.main_layout);
            ll.setBackgroundResource(R.drawable.concesion_bg);
        }catch (Exception e){
            e.printStackTrace();
        }
        concessions_list_view = (ListView) findViewById(R.id.LV);
        m_context=this;
        video = (VideoView) findViewById(R.id.VideoView);
        unifiedNativeAdView = (UnifiedNativeAdView) findViewById(R.id.native_ad);

        // With no loaded native ad the ad view is hidden; otherwise it is filled and shown.
        UnifiedNativeAd nativeAd = AdsManager.getInstance().getNativeAd();

        if (nativeAd == null)
        {
            unifiedNativeAdView.setVisibility(View.GONE);
        }else {
            populateNativeAd(unifiedNativeAdView,nativeAd);
        }
    }



    private void startVideo() {
        try {
            // Restarting on completion makes the video loop.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    video.start();
                }
            });
            // setAudioFocusRequest exists from API 26 onward; AUDIOFOCUS_NONE lets the video play
            // without taking audio focus.
            if (android.os.Build.VERSION.SDK_INT > 25)
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            
            // The video is a bundled resource addressed by its numeric id in an android.resource
            // URI; any failure here is only logged.
            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689479"));
            video.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sets the headline, body and media views before setNativeAd, so the ad view has its asset
     * views registered when the ad is attached.
     */
    private void populateNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd nativeAd) {

        MediaView mediaView = (MediaView) this.findViewById(R.id.native_media_view);

        TextView title = (TextView) this.findViewById(R.id.headline);
        TextView sub_text = (TextView) this.findViewById(R.id.subtext);

        title.setText(nativeAd.getHeadline());

        unifiedNativeAdView.setHeadlineView(title);

        String text = nativeAd.getBody();

        // A body over 35 characters is cut to its first 35 plus "...", so a 50-character body
        // shows 38 characters. A null or short body is set unchanged.
        if (text != null && text.length() > 35) {
            sub_text.setText(text.substring(0,35) + "...");
        }else
            sub_text.setText(nativeAd.getBody());

        unifiedNativeAdView.setBodyView(sub_text);

        unifiedNativeAdView.setMediaView(mediaView);

        unifiedNativeAdView.setVisibility(View.VISIBLE);

        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }



    private void fillConcessionsList()
    {
        // Reloads concession data and creates a new adapter on each call, so the rows show the
        // latest state.
        AppResources.fillConcessions();
        ConcessionItemAdapter adapter = new ConcessionItemAdapter(Consessions.this,
                AppResources.getConcessions());
        concessions_list_view.setAdapter(adapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers this activity, and this listener with the argument 3, every time the screen
        // comes to the front, so tick callbacks reach the visible screen.
        MyApplication.setCurrentActivity(this);
        TimedCompletionManager.getInstance().setListener(this , 3);
        setUI();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    public void setUI()
    {
        fillConcessionsList();
        // The introduction appears while the in-memory flag is false. The preference is set right
        // after the dialog opens, not when Proceed is pressed.
        if (!AppResources.is_concession_help_shown)
        {
            showConcessionsIntroduction();
            AppResources.setValueToShredPrefrences("is_concession_help_shown" , true);
        }
        // The video restarts on every resume because setUI runs from onResume.
        startVideo();
    }

    /**
     * Show dialog about this screen
     */
    public void showConcessionsIntroduction()
    {
        // custom dialog

        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(m_context, "social");
        TextView address = (TextView) dialog.findViewById(R.id.address);
        address.setText("Welcome to concessions screen!");
        TextView text = (TextView) dialog.findViewById(R.id.assistant_text);
        text.setText("Buying a concession opens your company to new markets. For example \"Air lines\" concession will allow you to operate Passangers plane and cargo planes.\n");
        Button dialogButton = (Button) dialog.findViewById(R.id.build_BT);
        dialogButton.setText("Proceed");
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                AppResources.getSharedPrefs().edit().putString("is_concession_help_shown" , "true").apply();
                dialog.dismiss();

            }
        });
        // The dialog closes only through Proceed; touches outside it and the back key are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void onTick(TimedCompletion col , long millisUntilFinished) {
        updateSingleRow(col.ui_index , millisUntilFinished , col);
    }

    @Override
    public void onFinish(TimedCompletion col) {
        // Passing 0 makes updateSingleRow take its finished branch.
        updateSingleRow(col.ui_index , 0 , col);
    }

    public void updateSingleRow(int index ,long millisUntilFinished  , TimedCompletion col ){

        // ListView children cover only the visible rows, so the adapter index is offset by the
        // first visible position; for example, ui_index 7 with first visible 5 reads child 2.
        int iFVP = concessions_list_view.getFirstVisiblePosition();
        View wantedView = concessions_list_view.getChildAt(index - iFVP);

        // An off-screen row gets no text update. On finish the data is still reloaded and the
        // views redrawn, so the row is current when it scrolls back into view.
        if(wantedView == null){  //if not visible, don't proceed...
            if (millisUntilFinished <= 0) {
                AppResources.fillConcessions();
                concessions_list_view.invalidateViews();
            }
            return;
        }



        TextView temp_val_as_title = (TextView) wantedView.findViewById(R.id.temp_val);

        if (millisUntilFinished > 0) {
            // If the temp_val view is missing, the resulting NullPointerException is caught and
            // that tick is ignored.
            try {
                // Shows whole minutes plus the leftover seconds; 125,000 ms gives "2 min, 5 sec".
                String hms = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                temp_val_as_title.setText("" + hms);

                concessions_list_view.invalidateViews();
            } catch (NullPointerException e) {

            }

        }else
        {
            // On finish the data is reloaded and getView rebinds the existing row view to it in
            // place.
            AppResources.fillConcessions();
            concessions_list_view.getAdapter().getView(index, wantedView, concessions_list_view);
        }
    }
}
