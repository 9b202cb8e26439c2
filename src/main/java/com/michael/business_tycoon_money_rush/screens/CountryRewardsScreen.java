/*
 * Lists the country tech rewards together with the player's patriotism points and war wins.
 * onActivityCreated reads both totals once: points from WarsManager, and wins from shared
 * preferences under WARS_WINS_KEY. onResume rebuilds the adapter each time and scrolls to the
 * highest claimed item. When the tab becomes visible while CountryCongress.mode_tutorial is 3, the
 * last two tutorial pages (4/5 and 5/5) appear. Finishing them clears the tutorial mode, sets
 * follow-up flags and closes the host activity.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.CountryTechAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryRewardsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.tycoons_world.R;

public class CountryRewardsScreen extends Fragment {

    ListView tech_lv;
    CountryTechAdapter adapter;
    TextView patr_cal, war_cal;
    /**
     * Tutorial page: showTutorialDialog sets 1, and the first Next press moves it to 2.
     */
    int current_mode = 0;
    RelativeLayout patrio_panel, wars_panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.country_rewards, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        tech_lv = (ListView) getActivity().findViewById(R.id.tech_lv);
        patr_cal = (TextView) getActivity().findViewById(R.id.patr_cal);
        war_cal = (TextView) getActivity().findViewById(R.id.war_cal);
        // Both totals are read only here, so they are not refreshed when the fragment resumes.
        patr_cal.setText(AppResources.formatAsMoney(WarsManager.getInstance().patriotisam_points));
        // Falls back to 0 when no wins have been stored.
        war_cal.setText(AppResources.formatAsMoney(AppResources.getSharedPrefs().getInt(WarsManager.WARS_WINS_KEY, 0)));

        patrio_panel = (RelativeLayout) getActivity().findViewById(R.id.patrio_panel);
        wars_panel = (RelativeLayout) getActivity().findViewById(R.id.wars_panel);
    }

    /**
     * max_claimed goes to the adapter and is also the scroll target. The scroll is posted 100 ms
     * after the adapter is set rather than run at once.
     */
    public void setAdapter() {
        final int max_claimed = CountryRewardsManager.getInstance().getMaxClaimeditem();
        adapter = new CountryTechAdapter(MyApplication.getCurrentActivity(), CountryRewardsManager.getInstance().getRewards(), max_claimed, this);
        tech_lv.setAdapter(adapter);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tech_lv.smoothScrollToPosition(max_claimed);
            }
        }, 100); // delay time in milli second
    }

    @Override
    public void onResume() {
        super.onResume();
        setAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only visibility changes while mode_tutorial is 3 open the dialog, and it is posted 500 ms
     * later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            if (CountryCongress.mode_tutorial == 3) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTutorialDialog("COUNTRY TECH SCREEN", "As you will help your country win wars and become stronger you will earn patriotism points and war wins", 0);
                    }
                }, 500); // delay time in milli second

            }
        }
    }

    /**
     * Returns when there is no current activity. Otherwise it sets current_mode to 1, blinks both
     * totals panels and shows page 4/5 at the bottom. The first Next press stops the blinking,
     * moves the dialog to the top and shows 5/5; the second press ends the tutorial.
     */
    public void showTutorialDialog(final String title, final String message, final int toTextMode) {

        if (MyApplication.getCurrentActivity() == null) return;

        current_mode = 1;
        MyApplication.startBlinkAnimation(patrio_panel, 200);
        MyApplication.startBlinkAnimation(wars_panel, 200);
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.assistant_help);

        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        AppResources.playSound(MyApplication.getAppContext(), "social");
        TextView address = (TextView) dialog.findViewById(R.id.title);
        final TextView assistant_text = (TextView) dialog.findViewById(R.id.subtitle);
        final TextView tut_progress = (TextView) dialog.findViewById(R.id.tut_progress);
        final Button next_bt = (Button) dialog.findViewById(R.id.next_bt);

        final ImageView sec_image = (ImageView) dialog.findViewById(R.id.sec_image);
        sec_image.setVisibility(View.GONE);
        address.setText(title);
        assistant_text.setText(message);
        tut_progress.setText("4/5");

        next_bt.setText("Next");
        next_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
                if (current_mode == 1) {
                    patrio_panel.clearAnimation();
                    wars_panel.clearAnimation();
                    // The blinking stops here because the second page no longer points at the
                    // panels.
                    dialog.getWindow().setGravity(Gravity.TOP);

                    assistant_text.setText("As you will earn those points your country will grant you with unique technology that includes premium units economy benefits and much more");
                    tut_progress.setText("5/5");

                    current_mode = 2;
                } else {

                    // Resets the tutorial and sets showGoodLuck and after_congress_intro before
                    // finishing the host activity, then closes the dialog.
                    CountryCongress.mode_tutorial = 0;
                    MyApplication.showGoodLuck = true;
                    MyApplication.after_congress_intro = true;
                    CountryRewardsScreen.this.getActivity().finish();
                    dialog.dismiss();
                    return;
                }
            }
        });

        // Only the button can close the dialog, so the tutorial always reaches the branch that
        // clears mode_tutorial.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // After 4 seconds the Next button shakes; a repeat count of 3 plays the animation four
        // times.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                shake.setRepeatCount(3);
                next_bt.startAnimation(shake);
            }
        }, 4000); // delay time in milli second

    }


}
