/*
 * Shows the first of four onboarding pages on the shared onboard layout, with its own image, title
 * and description. Tapping the next area opens OnBoard2 and finishes this page, so Back does not
 * return to it. Opening the page logs an analytics event.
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

public class OnBoard1 extends Activity {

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
        imageIV.setImageResource(R.drawable.on_board_1);

        titleTV = findViewById(R.id.titleTV);
        descTV = findViewById(R.id.descTV);

        titleTV.setText("Manage your own company!");
        descTV.setText("Manage business, transportation, production lines investments and many more");

        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This slide transition is set before the next activity is started from the same
                // click.
                overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_left);
                Intent intent = new Intent(m_context, OnBoard2.class);
                startActivity(intent);
                finish();
            }
        });

        // Logs once per creation of the page, so recreating it, for example on rotation, logs
        // again.
        FireBaseAnalyticsManager.getInstance().logEvent("on_board_1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this page as the app's current activity each time it comes to the front.
        MyApplication.setCurrentActivity(this);
    }
}
