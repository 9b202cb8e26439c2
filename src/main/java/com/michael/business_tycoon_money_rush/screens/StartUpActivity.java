/*
 * Lists startup investments for the country passed in the "country" intent extra, along with total
 * invested, total earned and prestige, all read from shared preferences. onCreate shows a one-time
 * introduction dialog, works out the net income per action and hands the country and that income
 * to a new StartUpItemAdapter. onResume refreshes the three totals. The public updateUI refreshes
 * the invested total, recomputes the income and rebuilds the adapter.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.adapters.StartUpItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class StartUpActivity extends Activity {

    Context m_context;

    TextView totalInvestedTV;
    TextView prestigeTV;
    TextView totalEarnedTV;

    public static int STARTUPS_ALLOWED_LEVEL = 4;

    /**
     * Numeric codes for the seven startup categories, each paired by name with an image resource
     * ID below.
     */
    public static int CYBER_TYPE = 2;
    public static int RETAIL_TYPE = 1;
    public static int TECH_TYPE = 0;
    public static int ROBOTIC_TYPE = 3;
    public static int SPACE_TYPE = 4;
    public static int ENVIRONMENT_TYPE = 5;
    public static int HEALTH_TYPE = 6;


    public static int CYBER_TYPE_IMAGE_ID = R.drawable.cyber_warfare_startup_280_140;
    public static int RETAIL_TYPE_IMAGE_ID = R.drawable.retail_startup_280_140;
    public static int TECH_TYPE_IMAGE_ID = R.drawable.hige_tech_startup_280_140;
    public static int ROBOTIC_TYPE_IMAGE_ID = R.drawable.robotics_startup_280_140;
    public static int SPACE_TYPE_IMAGE_ID = R.drawable.space_startup_280_140;
    public static int ENVIRONMENT_TYPE_IMAGE_ID = R.drawable.environment_startup_280_140;
    public static int HEALTH_TYPE_IMAGE_ID = R.drawable.health_startup_280_140;

    ListView startUpsList;
    /**
     * Net income per action, computed from AppResources and passed to the adapter; it is only
     * recomputed in onCreate and updateUI.
     */
    long action_income;
    /**
     * Stays null when the intent has no extras, and is then passed to getStartups and the adapter
     * as null.
     */
    String country;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        //set our custom title bar
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.screen_header);
        setContentView(R.layout.start_up_layout_new);
        m_context = this;

        totalInvestedTV = (TextView)findViewById(R.id.totalInvestedTV);
        totalEarnedTV = (TextView)findViewById(R.id.totalEarnedTV);
        prestigeTV = (TextView)findViewById(R.id.prestigeTV);

        // Each total defaults to 0 when its key has never been stored.
        totalInvestedTV.setText("$"+AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_invested",0)));
        totalEarnedTV.setText("$"+AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_earned",0)));;
        prestigeTV.setText(AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_pres_earned",0)));

        if(getIntent()!=null && getIntent().getExtras()!=null){
            country = getIntent().getExtras().getString("country");
        }

        checkFirstTimeIntroduction();

        // Income minus outcome plus trends: for example 1000 - 300 + 50 gives 750.
        action_income = (AppResources.calculateIncome() - AppResources.calculateOutcome()) + AppResources.calculateTrends();

        startUpsList = (ListView)findViewById(R.id.LV);


        setUpAdapter();



    }

    private void checkFirstTimeIntroduction() {
        // The flag defaults to true and is cleared right after the dialog is shown, so the
        // introduction appears only once, even if the screen is left without pressing Proceed.
        if(AppResources.getSharedPrefs().getBoolean("first_time_start_up",true)){
            showStartUpsIntroduction();
            AppResources.getSharedPrefs().edit().putBoolean("first_time_start_up",false).apply();
        }
    }

    public void showStartUpsIntroduction(){
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);

        AppResources.playSound(m_context,"social");

        TextView location_name = (TextView)dialog.findViewById(R.id.address);
        location_name.setText("Welcome to countries Start-ups!");

        TextView assistant_text = (TextView)dialog.findViewById(R.id.assistant_text);
        assistant_text.setText("On each country you can invest in innovative start up companies\n"
                +"Like any other investment you can lose your investment or make an exit winning large amounts of money!\n"
                +"Notice that when you are invested in a company the investment amount will be deducted from your account each action you perform");

        Button build_BT = (Button)dialog.findViewById(R.id.build_BT);
        build_BT.setText("Proceed");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context,"general_button_click");
                // The flag is already false at this point; the click plays a sound and dismisses
                // the dialog.
                AppResources.getSharedPrefs().edit().putBoolean("first_time_start_up",false).apply();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Places the dialog at the bottom of the screen instead of centred.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void setUpAdapter(){
        StartUpItemAdapter StartUpItemAdapter;
        // A new adapter is built on every call and replaces the old one, so the list reflects what
        // getStartups returns at that moment.
        StartUpItemAdapter = new StartUpItemAdapter(this, AppResources.getStartups(country),action_income,country);
        startUpsList.setAdapter(StartUpItemAdapter);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MyApplication.setCurrentActivity(this);

        // Refreshes the totals after returning from another screen; action_income and the list are
        // not recomputed here.
        totalInvestedTV.setText("$"+AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_invested",0)));
        totalEarnedTV.setText("$"+AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_earned",0)));;
        prestigeTV.setText(AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_pres_earned",0)));
    }


    /**
     * Refreshes only the invested total, not earned or prestige, then recomputes action_income
     * before rebuilding the list so rows get the new income.
     */
    public void updateUI(){
        totalInvestedTV.setText("$"+AppResources.formatAsMoney(AppResources.getSharedPrefs().getLong("startups_invested",0)));
        action_income = (AppResources.calculateIncome() - AppResources.calculateOutcome()) + AppResources.calculateTrends();
        setUpAdapter();
    }

}
