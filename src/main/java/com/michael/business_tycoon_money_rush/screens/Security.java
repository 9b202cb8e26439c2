/*
 * Shows the security screen: a looping background video, a list of security units built from
 * AppResources, a one-time introduction and, when AdsManager has one ready, a native ad. onCreate
 * sets up the fixed views, the video, the intro and the ad once. onResume registers the activity
 * as current and rebuilds the list each time the screen comes back to the front, so the list picks
 * up changes made elsewhere.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.adapters.SecurityItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class Security extends Activity {
    VideoView video;
    ListView guards;
    Context m_context;
    FrameLayout flTrend;
    UnifiedNativeAdView unifiedNativeAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title must be requested before setContentView, and its layout is set with
        // setFeatureInt after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.lists_screens);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

        m_context = this;

        flTrend = findViewById(R.id.flTrend);

        // The shared list layout has trend and income widgets that this screen hides.
        flTrend.setVisibility(View.GONE);


        TextView field = findViewById(R.id.field);
        field.setText("SECURITY");
        TextView text_income_label = findViewById(R.id.income_label);
        text_income_label.setVisibility(View.GONE);
        TextView text_income = findViewById(R.id.income);
        text_income.setVisibility(View.GONE);


        ImageView atn_icon = findViewById(R.id.icon);
       atn_icon.setImageResource(R.drawable.attack_icon);
        guards = findViewById(R.id.LV);

        try {
            video = findViewById(R.id.VideoView);
            // setAudioFocusRequest exists from API 26, so only there does the video skip taking
            // audio focus.
            if (Build.VERSION.SDK_INT > 25) {
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.security_screen2));
            video.setMediaController(null);
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Looping is set once the player is prepared, because the MediaPlayer is handed over
            // only in this callback. Failures in either block are printed, and the screen goes on
            // without the video.
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkFirstTimeIntroduction();
        unifiedNativeAdView = findViewById(R.id.native_ad);
        UnifiedNativeAd nativeAd = AdsManager.getInstance().getNativeAd();
        // The ad view is hidden when no preloaded native ad is available.
        if (nativeAd == null)
            unifiedNativeAdView.setVisibility(View.GONE);
        else
        {
            populateNativeAd(unifiedNativeAdView,nativeAd);
        }

    }


    /**
     * Fills the headline and a body cut to 35 characters plus "..." (a 50-character body shows its
     * first 35). It registers each asset view with the ad view and calls setNativeAd last, so the
     * SDK sees the registered views.
     */
    private void populateNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd nativeAd) {
        Log.d("poop","populateNativeAd called");
        MediaView mediaView = findViewById(R.id.native_media_view);
        TextView headlineView = findViewById(R.id.headline);
        TextView subtext = findViewById(R.id.subtext);
        headlineView.setText(nativeAd.getHeadline());
        unifiedNativeAdView.setHeadlineView(headlineView);
        String short_body = nativeAd.getBody();
        if (short_body != null && short_body.length() > 35)
        {
            subtext.setText(short_body.substring(0,35) + "...");
        }
        else
            subtext.setText(nativeAd.getBody());
        unifiedNativeAdView.setBodyView(subtext);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setVisibility(View.VISIBLE);
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    private void checkFirstTimeIntroduction() {
        // Defaults to true, so the intro appears on the first visit, and the flag is cleared right
        // after.
        boolean first_visit = AppResources.getSharedPrefs().getBoolean("first_time_security", true);

        if (first_visit) {
            showFirstTimeIntro();
            AppResources.getSharedPrefs().edit().putBoolean("first_time_security",false).apply();
        }
    }
    private void showFirstTimeIntro() {
        AppResources.showHelpDailog(m_context, "Security", "Buy security in order to defend your assets money and resources " +
                "\n\n" +
                "Security units divide to three sectors: transportation, business and resources");



    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);

        setUI();

    }

    public void setUI() {
        fillSecurityList();
    }

    private void fillSecurityList() {
        // Refreshes the security data before a new adapter is built over it, on every resume.
        AppResources.fillSecurity();

        SecurityItemAdapter securityItemAdapter = new SecurityItemAdapter(this, AppResources.GetSecurity());
        guards.setAdapter(securityItemAdapter);

    }


}
