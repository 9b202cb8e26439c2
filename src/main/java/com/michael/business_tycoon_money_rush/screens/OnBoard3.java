/*
 * Shows the third onboarding page with its own image and text on the shared onboard layout.
 * Tapping the next area moves to OnBoard4 and finishes this page, so only forward navigation is
 * possible through the sequence. Each creation of the page logs an analytics event.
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

import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class OnBoard3 extends Activity {

    Context m_context;
    TextView titleTV;
    TextView descTV;
    FrameLayout flNext;
    ImageView imageIV;
    Button nextBT;
    Button startBT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.onboard);

        m_context = this;

        flNext = findViewById(R.id.flNext);

        imageIV = findViewById(R.id.imageIV);
        imageIV.setImageResource(R.drawable.on_board_3);

        titleTV = findViewById(R.id.titleTV);
        descTV = findViewById(R.id.descTV);

        titleTV.setText("Explore the world of business");
        descTV.setText("Visit real world sites, invest in start-ups around the world and much more");

        // Sets the slide animation as this page is created, matching the transition used by the
        // other onboarding pages.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);

        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_context, OnBoard4.class);
                startActivity(intent);
                // The page finishes as soon as the next one starts, so it stays on the back stack
                // only while the switch is in progress.
                finish();
            }
        });

        FireBaseAnalyticsManager.getInstance().logEvent("on_board_3");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the app's current-activity reference, which other code reads to show dialogs and
        // load animations.
        MyApplication.setCurrentActivity(this);
    }
}
