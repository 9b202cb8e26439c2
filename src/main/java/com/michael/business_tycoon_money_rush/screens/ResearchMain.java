/*
 * Shows the research screen inside the shared list screen layout, with its income fields and trend
 * frame hidden. The screen holds a list of research items from AppResources, a looping background
 * video and an optional native ad. Each resume registers the activity as the current one and as
 * the TimedCompletionManager listener, rebuilds the list and restarts the video. Timer ticks and
 * finishes come in through onTick and onFinish, which redraw only the row at the timed item's
 * ui_index and refresh the research data when a timer ends.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.michael.business_tycoon_money_rush.adapters.ResearchItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class ResearchMain extends Activity implements ITimedCompletionTaskListener {

    ListView research_list;
    VideoView video;
    Button explore , marketplace;
    FrameLayout flTrend;
    UnifiedNativeAdView unifiedNativeAdView;

    @SuppressWarnings("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window features requested after content is set, so the custom title is
        // requested before setContentView and its layout is applied right after.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lists_screens);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);

        flTrend = findViewById(R.id.flTrend);
        flTrend.setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.field);
        title.setText("RESEARCH");

        TextView income = (TextView) findViewById(R.id.income_label);
        income.setVisibility(View.GONE);
        income = (TextView) findViewById(R.id.income);
        income.setVisibility(View.GONE);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setImageResource(R.drawable.research_icon);


        // The background is set inside a try so a failure here does not stop the rest of the
        // screen from being built.
        try
        {
            LinearLayout main_layout = (LinearLayout)findViewById(R.id.main_layout);
            main_layout.setBackgroundResource(R.drawable.research_bg);

        }catch (Exception e) {e.printStackTrace();}

        research_list = (ListView) findViewById(R.id.LV);

        // Filling the list here gives it an adapter before the first resume; onResume fills it
        // again through setUI.
        setResearchList();

        video = (VideoView)findViewById(R.id.VideoView);
        // Looping is turned on once the player is prepared, and startVideo also restarts playback
        // on completion.
        video.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    mp.setLooping(true);
                } catch (Exception e) {e.printStackTrace();
                }
            }
        });

        unifiedNativeAdView = findViewById(R.id.native_ad);

        UnifiedNativeAd ad = AdsManager.getInstance().getNativeAd();
        // With no native ad available from AdsManager, the ad view is hidden rather than left
        // empty.
        if (ad == null) {
            unifiedNativeAdView.setVisibility(View.GONE);
        }
        else {
            populateNativeAd(unifiedNativeAdView , ad);
        }
    }

    private void populateNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd ad) {
        Log.d("poop" , "populateNativeAd called");
        MediaView mediaView = findViewById(R.id.native_media_view);
        TextView headline = (TextView) findViewById(R.id.headline);
        TextView mBody = (TextView) findViewById(R.id.subtext);
        headline.setText(ad.getHeadline());
        unifiedNativeAdView.setHeadlineView(headline);

        String bodyText = ad.getBody();
        // Bodies longer than 35 characters are cut to 35 and end with an ellipsis, so a
        // 50-character body shows its first 35 characters plus "...". Null or shorter bodies are
        // set as they are.
        if (bodyText != null && bodyText.length() > 35) {
            mBody.setText(bodyText.substring(0, 35) + "...");
        } else {
            mBody.setText(ad.getBody());
        }
        unifiedNativeAdView.setBodyView(mBody);

        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setVisibility(View.VISIBLE);
        // The headline, body and media views are registered with the ad view before setNativeAd
        // binds the ad to them.
        unifiedNativeAdView.setNativeAd(ad);
    }

    public void onResume() {

        super.onResume();
        MyApplication.setCurrentActivity(this);
        TimedCompletionManager.getInstance().setListener(this,5);
        setUI();

    }

    protected void onStop() {
        super.onStop();

    }

    private void startVideo() {

        try
        {
            video.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    video.start();
                }
            });

            // setAudioFocusRequest exists only from API 26, so it is called only above N_MR1.
            // AUDIOFOCUS_NONE keeps the video from requesting audio focus.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }


            // The video is loaded from the app's raw resources through an android.resource URI
            // built from the package name and the resource id.
            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.research));
            video.start();

        }catch (Exception e) {e.printStackTrace();}

    }

    public void setUI() {

        setResearchList();
        startVideo();

    }

    private void setResearchList() {

        AppResources.fillR_D();
        ResearchItemAdapter adapter = new ResearchItemAdapter(this, AppResources.getR_D());
        // Binds the Adapter to the ListView
        research_list.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public void onTick(TimedCompletion item, long millisUntilFinished) {

        updateSingleRow(item.ui_index, millisUntilFinished , item);
    }

    @Override
    public void onFinish(TimedCompletion item) {

        // A finish is passed on as zero remaining time, which sends updateSingleRow down its
        // refresh path.
        updateSingleRow(item.ui_index, 0 , item);
    }


    public void updateSingleRow(int index , long millisUntilFinished , TimedCompletion item) {

        // ListView keeps child views only for visible rows, so the item's absolute index becomes a
        // child position by subtracting the first visible position. Index 7 with first visible 5
        // gives child 2, and a row that is off screen gives null.
        View view = research_list.getChildAt(index
                - research_list.getFirstVisiblePosition());

        if (view == null)
        {
            // For an off-screen row only a finished timer matters: the data is refilled and the
            // visible rows are redrawn, while ticks are ignored.
            if (millisUntilFinished <= 0)
            {
                AppResources.fillR_D();
                research_list.invalidateViews();
            }
            return;
        }

        TextView concession_type = (TextView) view.findViewById(R.id.concession_type);
        if (millisUntilFinished > 0) {
            try {

                // Shows whole minutes and the leftover seconds: 125000 ms gives 2 minutes and 125
                // - 120 = 5 seconds, so the text reads "2 min, 5 sec".
                concession_type.setText(""
                                + String.format("%d min, %d sec",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        - TimeUnit.MINUTES
                                        .toSeconds(TimeUnit.MILLISECONDS
                                                .toMinutes(millisUntilFinished))));

            }catch (NullPointerException e) {}
        }
        else
        {
            AppResources.fillR_D();
            // The existing row view goes to getView as its convertView, so the adapter can redraw
            // just this row from the refilled data.
            research_list.getAdapter().getView(index, view, research_list);
        }


    }
}
