/*
 * Hosts a country screen with two tabs, StartUps and Contracts, each backed by its own activity
 * started from an intent. A custom title bar shows the country name from the "countryName" extra,
 * and its help icon opens the world map help. On resume, if MyApplication.showCountryTut is set, a
 * one-time tutorial dialog appears. Its Proceed button sets follow-up flags and closes this
 * activity.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class CountryMain extends TabActivity implements
        TabHost.OnTabChangeListener {
    TabHost tabHost;
    Context m_context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A custom title must be requested before the content is set, and setFeatureInt must come
        // after setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);
        m_context = this;


        String country = (String) getIntent().getExtras().get("countryName");
        TextView title_screen = ((TextView) findViewById(R.id.title_TV));
        title_screen.setText(country);

        ImageView help = ((ImageView) findViewById(R.id.title_bar_text));
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppResources.showHelpDailog(m_context, "World map", Help.world_map);
            }
        });


        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);


        // Only the StartUps intent carries the country name, under the key "country"; the
        // Contracts intent gets no extras.
        Intent intent = new Intent().setClass(this, StartUpActivity.class);
        intent.putExtra("country", country);
        TabHost.TabSpec tabSpec = tabHost
                .newTabSpec("First")
                .setIndicator("StartUps")
                .setContent(intent);

        tabHost.addTab(tabSpec);

        intent = new Intent().setClass(this,
                ContractsActivity.class);
        tabSpec = tabHost.newTabSpec("Second")
                .setIndicator("Contracts").setContent(intent);
        tabHost.addTab(tabSpec);

        // StartUps, the first tab added, is the one selected at start.
        tabHost.getTabWidget().setCurrentTab(0);


    }

    @Override
    protected void onResume() {
        super.onResume();


        if (MyApplication.showCountryTut) {
            showTutorialDialog("Start-Ups", "You can invest in startups from various disciplines starting from Hi-Tech to Cyber and health companies\n\n" +
                    "When investing, money is deducted from your account each action you perform\n\n" +
                    "You can win large amounts of money if your company reach significant milestones like signing a contract or making technology breakthrough");
            // Cleared right after showing, so later resumes do not show the dialog again.
            MyApplication.showCountryTut = false;
        }
    }


    @Override
    public void onTabChanged(String arg0) {
    }

    /**
     * Falls back to the current activity when m_context is null, although onCreate normally sets
     * it. The dialog cannot be cancelled, so the only way out is Proceed, which sets
     * afterCountryTutorial and showGoodLuckFromCountry and then finishes this activity.
     */
    public void showTutorialDialog(final String title, final String message) {
        Context current = m_context;

        if (current == null) {

            if (MyApplication.getCurrentActivity() != null)
                current = MyApplication.getCurrentActivity();
        }

        final Dialog dialog = new Dialog(current);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_on_board);

        AppResources.playSound(m_context, "social");
        TextView address = (TextView) dialog.findViewById(R.id.address);
        TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
        Button build_BT = (Button) dialog.findViewById(R.id.build_BT);

        address.setText(title);
        assistant_text.setText(message);

        build_BT.setText("Proceed");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MyApplication.afterCountryTutorial = true;
                MyApplication.showGoodLuckFromCountry = true;
                CountryMain.this.finish();


            }
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();


    }

}
