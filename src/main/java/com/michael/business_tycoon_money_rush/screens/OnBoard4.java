/*
 * Shows the last onboarding page, which swaps the next area for a start area and ends the
 * sequence. The start tap reads a remote config value to choose between the privacy-policy screen
 * and the map screen, and finishes this page either way. An analytics event is logged when the
 * page is created.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.tycoons_world.R;

public class OnBoard4 extends Activity {

    Context m_context;
    TextView titleTV;
    TextView descTV;
    FrameLayout flNext;
    FrameLayout flStart;
    ImageView imageIV;
    Button nextBT;
    Button startBT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.onboard);

        m_context = this;

        flStart = findViewById(R.id.flStart);
        flNext = findViewById(R.id.flNext);

        imageIV = findViewById(R.id.imageIV);
        imageIV.setImageResource(R.drawable.on_board_4);

        titleTV = findViewById(R.id.titleTV);
        descTV = findViewById(R.id.descTV);

        titleTV.setText("Secure your company");
        descTV.setText("Defend and attack your business rivals and maintain a technological edge");

        // The start area replaces the next area on this page, so there is no further onboarding
        // page to reach.
        flNext.setVisibility(View.GONE);
        flStart.setVisibility(View.VISIBLE);

        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);

        flStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" routes to the privacy screen; any other value goes
                // straight to the map.
                if (RemoteConfigManager.getInstance().getString("show_privacy_policy").equals("1")) {
                    Intent intent = new Intent(OnBoard4.this, AcceptPrivacyPolicy.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(OnBoard4.this, GoogleMaps.class);
                    startActivity(intent);
                    finish();

                    // The "onboard" preference is set to false only on the map branch; the privacy
                    // branch leaves it unchanged here.
                    AppResources.getSharedPrefs().edit().putBoolean("onboard", false).apply();
                }
            }
        });

        FireBaseAnalyticsManager.getInstance().logEvent("on_board_4");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }
}
