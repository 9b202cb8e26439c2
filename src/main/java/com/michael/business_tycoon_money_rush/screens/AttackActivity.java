/*
 * Runs the attack center screen. It lists the attacks available against the company named in the
 * launching intent's extras, plays a looping background video, shows a native ad when one is
 * loaded, and reports how many daily attacks remain. onCreate wires the views and builds the
 * AttackItemAdapter. Each onResume registers the activity as current and calls UpdateAttackNum,
 * which compares the remote-config daily limit with the used count from AttackCapabilitiesManager.
 * Once the limit is hit, it rebuilds the list, shows a refill estimate and may offer a rewarded
 * video whose reward lowers the stored attack count in shared preferences.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.AttackItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class AttackActivity extends Activity
{
    /**
     * Target of the attacks, taken from the extras. name falls back to an empty string when
     * missing; id keeps whatever getString returns. Both are passed to every AttackItemAdapter
     * built here.
     */
    String id = "";
    String name = "";
    /**
     * Set only when both "is_from_war" and "war_id" extras are present; otherwise the adapters get
     * false and -1.
     */
    boolean is_from_war = false;
    int war_id = -1;
    TextView income_label;
    TextView income;
    Button trendBT ;
    Context m_context;
    AttackItemAdapter adapter;
    UnifiedNativeAdView unifiedNativeAdView;
    ListView lvAttacks; VideoView video;
    /**
     * Attacks granted per watched rewarded video, and the value rv_attacks_daily must stay below
     * for the offer to appear.
     */
    private final int EXTRA_RV_REWARDED_AMOUNT = 4;
    private final int MAX_EXTRA_ATTACK_PER_CYCLE = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The custom title feature must be requested before setContentView; its title layout is
        // applied right after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lists_screens);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);
        m_context = this;

        //////////////in case same_level companies and world company are not yet filled//////////////////
        if ((AppResources.same_level_companies == null || AppResources.same_level_companies.isEmpty())
                ||
                    (AppResources.world_companies == null || AppResources.world_companies.isEmpty())
            )
        {

            try
            {
                RestHttpClientUsage.fillSameLevelCompanies(m_context);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        ///////////////////////////////////////////////////////////
        TextView title_TV = (TextView) findViewById(R.id.field);
        title_TV.setText("ATTACK CENTER");
        income_label = (TextView) findViewById(R.id.income_label); income = (TextView) findViewById(R.id.income);
        income.setTextSize(12);
        ImageView icon = (ImageView) findViewById(R.id.icon); LinearLayout main_layout = (LinearLayout) findViewById(R.id.main_layout);

        lvAttacks = (ListView) findViewById(R.id.LV); video = (VideoView) findViewById(R.id.VideoView);

        FrameLayout flTrend = findViewById(R.id.flTrend);
        flTrend.setVisibility(View.GONE);
        // One listener on both the title and the icon, so tapping either reopens the help dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstTimeIntro();
            }
        };
        title_TV.setOnClickListener(onClickListener);
        icon.setOnClickListener(onClickListener);
        // Stays hidden until UpdateAttackNum, run from onResume, decides what it shows.
        income.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.attack_icon);

        try{main_layout.setBackgroundResource(R.drawable.attack_bg);}catch (Exception e){e.printStackTrace();}

        if (this.getIntent().getExtras() != null)
        {
            id = this.getIntent().getExtras().getString("company_id_str");

            name = this.getIntent().getExtras().getString("name");
            if (name == null)
            {
                name = "";
            }
            Log.d("poop", "attack id: "+id+" name: "+name);
            if (this.getIntent().getExtras().containsKey("is_from_war") && this.getIntent().getExtras().containsKey("war_id"))
            {
                is_from_war = this.getIntent().getExtras().getBoolean("is_from_war");
                war_id = this.getIntent().getExtras().getInt("war_id");
            }
        }

        // The adapter receives this activity twice: once as a context and once as the
        // AttackActivity it works with.
        adapter = new AttackItemAdapter(this, AttackCapabilitiesManager.getInstance().attacks, id, name, this, is_from_war, war_id);
        lvAttacks.setAdapter(adapter);

        //////////////////////////////////////////////////////////video background/////////////////////////////////////
        try
        {
            // Above API 25 the video is told to request no audio focus, so starting it doesn't
            // take focus from other playback.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            {
                video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131689472");
            video.setVideoURI(uri);
            video.setMediaController(null);
            video.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Looping can only be set on the MediaPlayer handed over once the video is prepared.
            // This makes the background restart instead of stopping after one pass.
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                @Override
                public void onPrepared(MediaPlayer mp)
                {
                    mp.setLooping(true);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Runs after the list is set up, so the first-visit help dialog opens over a filled
        // screen.
        checkFirstTimeIntroduction();

        unifiedNativeAdView = findViewById(R.id.native_ad);

        // Without a loaded native ad the ad container is hidden entirely.
        UnifiedNativeAd unifiedNativeAd = AdsManager.getInstance().getNativeAd();
        if (unifiedNativeAd == null)
        {
            unifiedNativeAdView.setVisibility(View.GONE);
        }
        else
        {
            populateNativeAd(unifiedNativeAdView, unifiedNativeAd);
        }
    }

    /**
     * Fills the ad's headline, body and media views, registers each with the ad view, and only
     * then binds the ad with setNativeAd. A body over 35 characters is cut to its first 35 plus
     * "...", so a 50-character body shows 38 characters. A null or short body is set unchanged.
     */
    private void populateNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd ad)
    {
        Log.d("poop", "populateNativeAd called");
        MediaView mediaView = findViewById(R.id.native_media_view);
        TextView mTxtTitle = findViewById(R.id.headline);
        TextView mTxtMessage = findViewById(R.id.subtext);
        mTxtTitle.setText(ad.getHeadline());
        unifiedNativeAdView.setHeadlineView(mTxtTitle);
        if (ad.getBody() != null && ad.getBody().length() > 35)
        {
            mTxtMessage.setText(ad.getBody().substring(0, 35)+"...");
        }
        else
        {
            mTxtMessage.setText(ad.getBody());
        }
        unifiedNativeAdView.setBodyView(mTxtMessage);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setVisibility(View.VISIBLE);
        unifiedNativeAdView.setNativeAd(ad);
    }


    /**
     * The flag defaults to true, so the help opens on the very first visit. It is then stored as
     * false with an asynchronous apply.
     */
    private void checkFirstTimeIntroduction()
    {
        if (AppResources.getSharedPrefs().getBoolean("first_time_attack", true))
        {
            showFirstTimeIntro();
            AppResources.getSharedPrefs().edit().putBoolean("first_time_attack",false).apply();
        }
    }

    private void showFirstTimeIntro()
    {
            showAttacksHelpDialog();
    }

    /**
     * Bottom-anchored onboarding dialog about attacks; it plays the "social" sound as it is built.
     */
    private void showAttacksHelpDialog()
    {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(m_context, "social");

        TextView Address_TV = (TextView) dialog.findViewById(R.id.address);
        Address_TV.setText("Attacks");

        TextView Text_TV_mayor = (TextView) dialog.findViewById(R.id.assistant_text);
        String mayor_String = "You can attack other companies trying to hack their systems steal or destroy their assets\n\nUsing attack you can grow very fast while taking the risk that the other side will fight back " +
                "\n\nYou can improve your success rate for different attacks in the R&D screen";
        Text_TV_mayor.setText(mayor_String);

        Button buildBT = (Button) dialog.findViewById(R.id.build_BT); buildBT.setText("Proceed");
        buildBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Back presses and outside taps are ignored, so only Proceed closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(AppResources.TAG, "attack onResume called");
        // Registers this screen as current before UpdateAttackNum, because the rewarded-video
        // dialog and its toast are built on MyApplication.getCurrentActivity().
        MyApplication.setCurrentActivity(this);
        AppResources.stopallSounds(m_context);
        UpdateAttackNum();
    }

    /**
     * Remaining attacks are the remote-config "attacks_per_day" value minus the used count, e.g.
     * 10 - 7 shows 3. The config string must parse as an integer, or Integer.valueOf throws.
     */
    public void UpdateAttackNum()
    {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        int daily_attacks_from_config = Integer.valueOf(RemoteConfigManager.getInstance().getString("attacks_per_day"));

        int daily_attacks_num = AttackCapabilitiesManager.getInstance().getDailyAttacksNum();
        if
        (daily_attacks_from_config-daily_attacks_num > 0)
        {
            income_label.setText("Daily attacks remaining:");
            income.setText(String.valueOf(daily_attacks_from_config-daily_attacks_num));
            income.setVisibility(View.VISIBLE);
        }
        else
        {
            // At or past the limit (a difference of 0 or below), the list is rebuilt and a refill
            // estimate replaces the count.
            income_label.setText("max daily attacks reached!");
            // Returns early if the list view has not been looked up yet.
            if (lvAttacks == null)
            {
                return;
            }

            adapter = new AttackItemAdapter(this, AttackCapabilitiesManager.getInstance().attacks, id, name, this, is_from_war, war_id); lvAttacks.setAdapter(adapter);

            // Despite its name, the value is whole hours. toHours truncates, so 5,400,000 ms (1.5
            // h) gives 1 and shows "About 1 hours", while 3,000,000 ms gives 0 and picks the "Less
            // then an hour" text. A negative time matches neither branch and leaves the earlier
            // text.
            long minites_til_next_draw = TimeUnit.MILLISECONDS.toHours(AttackCapabilitiesManager.getInstance().getNextReplanishTime());

            if (minites_til_next_draw == 0)
            {
                income.setText("Less then an hour to refill");
                income.setVisibility(View.VISIBLE);
            }
            else
            if (minites_til_next_draw > 0)
            {
                income.setText("About "+ TimeUnit.MILLISECONDS.toHours(AttackCapabilitiesManager.getInstance().getNextReplanishTime())+" hours for refill");
                income.setVisibility(View.VISIBLE);
            }

            // The extra-attacks offer needs all three conditions: fewer than
            // MAX_EXTRA_ATTACK_PER_CYCLE rewards claimed, a rewarded video ready, and the
            // "enable_more_attacks_rv" config equal to 1.
            boolean enableMoreAttackRV = Integer.parseInt(remoteConfigManager.getString("enable_more_attacks_rv")) == 1;
            if ((AppResources.getSharedPrefs().getInt("rv_attacks_daily",0) < MAX_EXTRA_ATTACK_PER_CYCLE) && AdsManager.getInstance().isRewardedReady(false) && enableMoreAttackRV)
            {
                checkAndShowMoreAttackRV();
            }

        }
    }



    /**
     * Offers EXTRA_RV_REWARDED_AMOUNT more attacks in exchange for a rewarded video. The dialog is
     * built on the current activity, so nothing is shown if none is registered.
     */
    private void checkAndShowMoreAttackRV()
    {
        if (MyApplication.getCurrentActivity() == null)
        {

            return;
          
            }

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mission_rewarded);

        TextView top_TV = (TextView) dialog.findViewById(R.id.top_titleTV);
        Button no = (Button) dialog.findViewById(R.id.no); Button yes = (Button) dialog.findViewById(R.id.yes);
        TextView text = (TextView) dialog.findViewById(R.id.text);

        top_TV.setText(EXTRA_RV_REWARDED_AMOUNT + " more attacks");
        text.setText("+" + EXTRA_RV_REWARDED_AMOUNT + " Extra attacks");

        yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is installed before showRewardedVideo so the reward callback is in
                // place when the video finishes.
                AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener()
                {
                    @Override
                    public void onRewardedWatched()
                    {
                        AppResources.ShowToast(MyApplication.getCurrentActivity(), "additional " + EXTRA_RV_REWARDED_AMOUNT + " attacks available", Toast.LENGTH_LONG);
                        // Grants the reward by lowering the stored attack count by four, e.g. 10
                        // becomes 6. commit writes it synchronously before the list is rebuilt.
                        // rv_attacks_daily then grows by one, so after two rewards UpdateAttackNum
                        // stops offering the video.
                        int daily_attacks_daily = AppResources.getSharedPrefs().getInt("NUM_OF_DAILY_ATTACKS",0);
                        daily_attacks_daily -= EXTRA_RV_REWARDED_AMOUNT;
                        AppResources.getSharedPrefs().edit().putInt("NUM_OF_DAILY_ATTACKS",daily_attacks_daily).commit();
                        int rv_attacks_daily = AppResources.getSharedPrefs().getInt("rv_attacks_daily",0);
                        AppResources.getSharedPrefs().edit().putInt("rv_attacks_daily", rv_attacks_daily + 1).apply();

                        // A new adapter is built so the list reflects the restored attacks;
                        // m_context is cast back to AttackActivity for the adapter.
                        adapter = new AttackItemAdapter(MyApplication.getCurrentActivity(), AttackCapabilitiesManager.getInstance().attacks, id, name, (AttackActivity) m_context, is_from_war, war_id); lvAttacks.setAdapter(adapter);

                    }

                    // Nothing happens on close; the grant happens only in onRewardedWatched.
                    @Override
                    public void onRewardedVideoAdClosed()
                    {

                    }
                });


                AdsManager.getInstance().showRewardedVideo(false);

                FireBaseAnalyticsManager.getInstance().logEvent("rv_show_more_attacks_rv");
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
