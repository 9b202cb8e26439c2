/*
 * Shows the natural-resources market: a list of resource items, a looping background video, an
 * optional native ad and a one-time introduction dialog. onCreate builds the screen and decides
 * whether to show the introduction; onResume registers this activity as the TimedCompletionManager
 * listener and rebuilds the list through setUI. Timer callbacks arrive through onTick and
 * onFinish, and both go to updateSingleRow, which either rewrites a countdown text in place or
 * reloads resource data and redraws rows. The list data lives in AppResources and is refilled
 * before every rebuild, so each adapter is made from a fresh fill.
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
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.adapters.ResourceItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ResourceItem;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NaturalResourcesMarket extends Activity implements ITimedCompletionTaskListener {

    Context m_context;
    ListView resources_list;
    ArrayList<ResourceItem> resources;
    VideoView video;

    UnifiedNativeAdView unifiedNativeAdView;
    Button explore;
    Button marketplace;

    FrameLayout flTrend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the custom title layout can
        // only be attached after the content is set, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lists_screens);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

        TextView field_tv_txt = findViewById(R.id.field);
        field_tv_txt.setText("RESOURCES");

        TextView income_label = findViewById(R.id.income_label);
        income_label.setVisibility(View.GONE);

        TextView income_txt = findViewById(R.id.income);
        income_txt.setVisibility(View.GONE);

        ImageView type_iv = findViewById(R.id.icon);
        type_iv.setImageResource(R.drawable.marketplace_icon);

        flTrend = findViewById(R.id.flTrend);
        flTrend.setVisibility(View.GONE);

        // A failure to set the background is printed and ignored, so the rest of the screen still
        // loads.
        try {
            LinearLayout main_layout = findViewById(R.id.main_layout);
            main_layout.setBackgroundResource(R.drawable.marketplace_bg);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        m_context = this;

        resources_list = findViewById(R.id.LV);

        // The list is built here and again in onResume through setUI, so it is filled twice when
        // the screen first opens.
        setResourcesList();
        video = findViewById(R.id.VideoView);

        unifiedNativeAdView = findViewById(R.id.native_ad);
        UnifiedNativeAd nativead = AdsManager.getInstance().getNativeAd();

        // With no native ad ready, the ad view is hidden rather than left empty.
        if (nativead == null) {
            unifiedNativeAdView.setVisibility(View.GONE);
        }
        else {
            populateNativeAd(unifiedNativeAdView, nativead);
        }

        // An intent extra of "yes" shows the introduction in tutorial mode, where confirming also
        // closes this screen. Otherwise it is shown only while the "res_dem_sho" preference reads
        // "false", which is also the default when the key is missing. Confirming writes "true", so
        // it appears once.
        if (getIntent().getStringExtra("show_tutorial") != null && getIntent().getStringExtra("show_tutorial").equals("yes")) {
            showResourcesIntroduction(true);
        }
        else if (AppResources.getSharedPrefs().getString("res_dem_sho", "false").equals("false"))
            showResourcesIntroduction(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers this activity with the timer manager under the value 2 each time it comes to
        // the front, so countdown ticks reach this screen's rows.
        TimedCompletionManager.getInstance().setListener(this, 2);

        MyApplication.setCurrentActivity(this);
        setUI();
    }

    /**
     * Plays the bundled video and restarts it from the completion listener, so it loops for as
     * long as the screen is shown; any error is printed and the screen carries on without video.
     */
    private void startVideo() {
        try {
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    video.start();
                }
            });

            // setAudioFocusRequest exists only from API 26, so the check guards older devices;
            // AUDIOFOCUS_NONE lets the video play without taking audio focus.
            if (Build.VERSION.SDK_INT > 25)
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);

            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689483"));
            video.start();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the ad's headline and body from the activity's views and registers them with the ad
     * view before setNativeAd, as the ads library needs the asset views in place when the ad is
     * bound.
     */
    private void populateNativeAd(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        MediaView mediaView = findViewById(R.id.native_media_view);
        TextView headline = findViewById(R.id.headline);
        TextView body = findViewById(R.id.subtext);

        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        // Long ad texts are cut to 35 characters
        String text = nativeAd.getBody();
        // For example, a 50-character body is shown as its first 35 characters followed by "...",
        // while a null or short body is set as is.
        if (text != null && text.length()>35) {
            body.setText(text.substring(0, 35) + "...");
        }
        else
            body.setText(nativeAd.getBody());

        adView.setBodyView(body);
        adView.setMediaView(mediaView);

        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }

    public void setUI(){
        setResourcesList();
        startVideo();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    /**
     * Each call refills AppResources and sets a new adapter on the current list, so the rows
     * always reflect the latest fill.
     */
    private void setResourcesList(){

        AppResources.fillResources();
        ResourceItemAdapter adapter = new ResourceItemAdapter(NaturalResourcesMarket.this, AppResources.getResources());
        resources_list.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Builds a two-panel dialog that cannot be dismissed by Back or an outside tap: the general
     * panel shows first, "Proceed" swaps to the resources panel, and the confirm button records
     * that the introduction was seen and closes the dialog.
     */
    public void showResourcesIntroduction(boolean onGoingTut) {

        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.resources_tutorial);

        // Clearing the dim flag keeps the market visible behind the dialog, which sits at the
        // bottom of the screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        AppResources.playSound(m_context, "social");

        TextView adress_tv =  dialog.findViewById(R.id.address);
        adress_tv.setText("Natural Resources market!");

        TextView assistant_text_tv =  dialog.findViewById(R.id.assistant_text);
        assistant_text_tv.setText("You can buy and sell natural resources.\n\n" +
                "resources prices update frequently, buying low and selling high can generate lots of revenues");

        RelativeLayout general_tutorialRL = dialog.findViewById(R.id.general_tutorialRL);
        final RelativeLayout reources_tutorial = dialog.findViewById(R.id.reources_tutorial);

        reources_tutorial.setVisibility(View.GONE);
        general_tutorialRL.setVisibility(View.VISIBLE);

        Button confirmBT = dialog.findViewById(R.id.confirmBTN);

        final Button build_BT = dialog.findViewById(R.id.build_BT);

        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reources_tutorial.setVisibility(View.VISIBLE);
                general_tutorialRL.setVisibility(View.GONE);
            }
        });

        build_BT.setText("Proceed");

        confirmBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                AppResources.getSharedPrefs().edit().putString("res_dem_sho", "true").apply();
                // In tutorial mode the activity is finished as well, which returns to the screen
                // that started it.
                if (onGoingTut)
                    finish();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // After four seconds the Proceed button shakes, with the animation repeated three times
        // after its first run, to draw the player's attention.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation pulsing = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);

                pulsing.setRepeatCount(3);
                build_BT.startAnimation(pulsing);
            }
        }, 4000);
    }

    @Override
    public void onTick(TimedCompletion timedCompletion, long time) {
        updateSingleRow(timedCompletion.ui_index, time, timedCompletion);
    }

    @Override
    public void onFinish(TimedCompletion completion) {
        updateSingleRow(completion.ui_index, 0, completion);
    }

    /**
     * Maps the item index to a visible row by subtracting the first visible position; for index 7
     * with row 5 at the top it takes child 2, and a row that is scrolled off gives null.
     */
    public void updateSingleRow(int index, long millis, TimedCompletion completion) {

        View v = resources_list.getChildAt(index - resources_list.getFirstVisiblePosition());

        if (v != null) {

            // While time remains, only the row's change text is rewritten; 125000 ms gives 2
            // minutes and 125 − 120 = 5 seconds, shown as "2 min, 5 sec". A row without that text
            // view throws NullPointerException, which is caught so the tick is skipped.
            if (millis > 0) {
                TextView change_tv = v.findViewById(R.id.change);
                String hms = "";
                try {
                    hms = String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(millis),
                            TimeUnit.MILLISECONDS.toSeconds(millis) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                    change_tv.setText(hms);
                } catch (NullPointerException e) {
                    //Do Nothing By the Way ;)
                }
            }
            else {
                // At zero the data is refilled and the adapter rebinds the existing row view in
                // place.
                AppResources.fillResources();
                resources_list.getAdapter().getView(index, v, resources_list);
            }
        }
        else if (millis <= 0) {
            AppResources.fillResources();
            resources_list.invalidateViews();
        }
    }

}
