/*
 * Shows the second onboarding page on the same layout as the other pages, with its own image and
 * text. Tapping the next area opens OnBoard3 and finishes this page, so the pages form a
 * forward-only chain. An analytics event is logged when the page is created.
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

public class OnBoard2 extends Activity {

    Context m_context;
    TextView titleTV;
    TextView descTV;
    FrameLayout flNext;
    ImageView imageIV;
    Button nextBT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.onboard);

        m_context = this;

        flNext = findViewById(R.id.flNext);

        imageIV = findViewById(R.id.imageIV);
        imageIV.setImageResource(R.drawable.on_board_2);

        titleTV = findViewById(R.id.titleTV);
        descTV = findViewById(R.id.descTV);

        titleTV.setText("Compete against real players");
        descTV.setText("Compete against tycoons from around the world");

        // Sets the slide animation for this page while it is being created, so it slides in from
        // the side.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);

        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_context, OnBoard3.class);
                startActivity(intent);
                // Finishing here drops this page from the back stack, so Back from OnBoard3 does
                // not return to it.
                finish();
            }
        });

        FireBaseAnalyticsManager.getInstance().logEvent("on_board_2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps MyApplication's current-activity reference pointing at this page while it is in
        // front.
        MyApplication.setCurrentActivity(this);
    }
}
