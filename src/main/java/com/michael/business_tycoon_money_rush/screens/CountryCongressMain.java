/*
 * Shows the player's country congress tab: the country's flag and name, its company count, the
 * player's global rank, the top three companies, and a list of wars with live countdowns.
 * onActivityCreated finds the views, shows two loading panels, binds whatever wars WarsManager
 * already holds and asks WarsManager for country data. onResume registers this fragment as the
 * wars and country-data listener, enables the adapter's counter and redraws everything from cached
 * state; onPause and onStop undo those steps. A two-page tutorial dialog opens when
 * CountryCongress.mode_tutorial is 1 and hands off to the resolutions tab.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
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

import com.michael.business_tycoon_money_rush.adapters.ForeighWarItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryData;
import com.michael.business_tycoon_money_rush.classes.CountryWar;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.interfaces.ICountryDataListener;
import com.michael.business_tycoon_money_rush.interfaces.IWarListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CountryCongressMain extends Fragment implements IWarListener, ICountryDataListener {


    /**
     * loadingLL covers the wars list until wars are known; loading_cou covers the country panel
     * countriesRL until country data arrives.
     */
    RelativeLayout loadingLL, loading_cou, countriesRL;
    TextView no_wars_label;
    ListView LV;
    ForeighWarItemAdapter adapter;
    Context m_context;
    TextView foreign_label, country, companies_num, company_rank;
    TextView co_1, co_2, co_3;
    TextView ra_1, ra_2, ra_3;
    ImageView flag;
    private boolean isFirstArrival = true;
    /**
     * Current tutorial page: 1 for the first page, 2 once Next has been pressed.
     */
    private int tut_mode = 0;
    private Dialog tutorialDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.national_congress, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept for the sound calls made later from the tutorial dialog.
        m_context = getActivity();

        // Views are looked up through the host activity rather than the inflated view, so these
        // ids must be present in the activity's hierarchy once this layout is attached.
        flag = (ImageView) getActivity().findViewById(R.id.flag);
        country = (TextView) getActivity().findViewById(R.id.country);
        companies_num = (TextView) getActivity().findViewById(R.id.companies_num);

        co_1 = (TextView) getActivity().findViewById(R.id.co_1);
        co_2 = (TextView) getActivity().findViewById(R.id.co_2);
        co_3 = (TextView) getActivity().findViewById(R.id.co_3);
        ra_1 = (TextView) getActivity().findViewById(R.id.ra_1);
        ra_2 = (TextView) getActivity().findViewById(R.id.ra_2);
        ra_3 = (TextView) getActivity().findViewById(R.id.ra_3);

        LV = (ListView) getActivity().findViewById(R.id.LV);
        company_rank = (TextView) getActivity().findViewById(R.id.company_rank);


        loadingLL = (RelativeLayout) getActivity().findViewById(R.id.loadingLL);
        // Both loading panels start visible; setAdapter hides loadingLL and populateCountryData
        // hides loading_cou once data exists.
        loadingLL.setVisibility(View.VISIBLE);

        loading_cou = (RelativeLayout) getActivity().findViewById(R.id.loading_cou);
        loading_cou.setVisibility(View.VISIBLE);
        countriesRL = (RelativeLayout) getActivity().findViewById(R.id.countriesRL);

        no_wars_label = (TextView) getActivity().findViewById(R.id.no_wars_label);
        foreign_label = (TextView) getActivity().findViewById(R.id.foreign_label);
        setAdapter();


        // Results come back through the ICountryDataListener set in onResume; populateData also
        // reads WarsManager.countryData in case it is already filled.
        WarsManager.getInstance().getcountryData();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Registration here is matched by the removal in onStop, so callbacks only reach this
        // fragment between those two points.
        WarsManager.getInstance().registerListenerEvents(this);
        WarsManager.getInstance().setCountryDataListener(this);

        // Resume the adapter's countdown
        if (adapter != null) adapter.setEnableCounter(true);

        // Redraws the flag, the name, the wars list and the country panel from cached state on
        // every resume.
        populateData();

        // Mode 1 starts the congress tutorial; the dialog is posted 500 ms later rather than shown
        // at once.
        if (CountryCongress.mode_tutorial == 1) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTutorialDialog("NATIONAL CONGRESS", "Top companies of each country gather at the national congress\n\nIn the congress strategic decisions are made for your country. Like deciding on initiating war against other countries as well as defending your own ", 1);
                }
            }, 500); // delay time in milli second
        }
    }

    /**
     * Returns without showing anything when there is no current activity. Called with tut_mode 1,
     * the first Next press blinks foreign_label, swaps the text, moves the dialog to the top and
     * shows 2/5; the second press stops the blink, sets mode_tutorial to 2, closes the dialog and
     * selects the resolutions tab.
     */
    public void showTutorialDialog(final String title, final String message, final int tut_mode) {

        if (MyApplication.getCurrentActivity() == null) return;
        if (tutorialDialog != null && tutorialDialog.isShowing()) return;
        // The parameter shadows the field, so the field is set here and read through
        // CountryCongressMain.this inside the click handler.
        this.tut_mode = tut_mode;
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        tutorialDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.assistant_help);
        // With dimming cleared, the screen the tutorial describes stays fully visible behind the
        // dialog.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        AppResources.playSound(m_context, "social");
        TextView address = (TextView) dialog.findViewById(R.id.title);
        final TextView assistant_text = (TextView) dialog.findViewById(R.id.subtitle);
        final Button build_BT = (Button) dialog.findViewById(R.id.next_bt);
        final TextView tut_progress = (TextView) dialog.findViewById(R.id.tut_progress);

        ImageView sec_image = (ImageView) dialog.findViewById(R.id.sec_image);
        sec_image.setVisibility(View.GONE);
        address.setText(title);
        assistant_text.setText(message);
        tut_progress.setText("1/5");

        build_BT.setText("Next");
        build_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppResources.playSound(m_context, "general_button_click");
                // Any tut_mode other than 1 makes this press the last one, so a dialog opened with
                // another value closes on the first click.
                if (CountryCongressMain.this.tut_mode == 1) {

                    MyApplication.startBlinkAnimation(foreign_label, 200);
                    CountryCongressMain.this.tut_mode = 2;
                    assistant_text.setText("On this screen you can see current top companies in your country as well as foreign relations and wars status with other countries\n\n" +
                            "To enter a war click on the war row. Notice that war win/lose can grant your company share of the win or the other way around");
                    dialog.getWindow().setGravity(Gravity.TOP);
                    tut_progress.setText("2/5");
                } else {
                    foreign_label.clearAnimation();
                    CountryCongress.mode_tutorial = 2;
                    dialog.dismiss();
                    getActivity().getActionBar().setSelectedNavigationItem(CountryCongress.TAB_RESOULUTIONS);
                }
            }
        });

        // With both flags off, only the button can close the dialog, so the tutorial state always
        // advances through the click handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // After 4 seconds the button shakes; a repeat count of 3 plays the animation four times.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
                shake.setRepeatCount(3);
                build_BT.startAnimation(shake);
            }
        }, 4000); // delay time in milli second


    }

    /**
     * getIdentifier returns 0 when no drawable matches the lower-cased country code, and the
     * generic flag is used instead; for example, code "XX" looks up the drawable "xx".
     */
    private void populateData() {

        CountryCodes cc = new CountryCodes();
        String countyCode = cc.getCode(AppResources.getCountry());

        int id = getActivity().getApplicationContext().getResources().getIdentifier(countyCode.toLowerCase(), "drawable", getActivity().getApplicationContext().getPackageName());


        if (id == 0)
            flag.setImageResource(R.drawable.general_flag);
        else
            flag.setImageResource(id);


        country.setText(AppResources.getCountry());
        setAdapter();

        // WarsManager.countryData can be null before the first fetch, in which case
        // populateCountryData leaves the loading panel up.
        populateCountryData(WarsManager.countryData);

    }

    /**
     * loadingLL is hidden once the list is non-empty or the fetch flag is set. The no-wars label
     * shows only for an empty list that has been fetched, and is left unchanged when the list is
     * null. A new adapter is built on every call.
     */
    private void setAdapter() {

        if ((WarsManager.getInstance().getWars() != null && WarsManager.getInstance().getWars().size() > 0) || WarsManager.getInstance().is_wars_fetched)
            loadingLL.setVisibility(View.GONE);

        if (WarsManager.getInstance().getWars() != null && WarsManager.getInstance().getWars().size() == 0 && WarsManager.getInstance().is_wars_fetched)
            no_wars_label.setVisibility(View.VISIBLE);
        else if (WarsManager.getInstance().getWars() != null && WarsManager.getInstance().getWars().size() > 0)
            no_wars_label.setVisibility(View.GONE);

        if (adapter != null) adapter.setEnableCounter(false); // stop the replaced adapter's countdown
        adapter = new ForeighWarItemAdapter(MyApplication.getCurrentActivity(), WarsManager.getInstance().getWars(), this);
        LV.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is created in onActivityCreated, before onPause can run; onResume turns the
        // counter back on.
        adapter.setEnableCounter(false); // stop the countdown

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops WarsManager callbacks once the fragment is no longer started.
        WarsManager.getInstance().unRegisterListenerEvents(this);
        WarsManager.getInstance().removeCountryDataListener();

    }

    /**
     * New-war and change notifications are ignored; only onWarsDataReceived rebuilds the list.
     */
    @Override
    public void NewWarsReceivedCompleted(ArrayList<CountryWar> wars) {

    }

    @Override
    public void onWarsDataReceived(ArrayList<CountryWar> wars) {

        // Rebuilds from WarsManager's own list rather than the wars argument.
        setAdapter();
    }


    @Override
    public void OnWarsChanged() {


    }

    @Override
    public void onCountryDataReceived(CountryData cd) {

        populateCountryData(cd);
    }

    /**
     * A null cd keeps the loading panel. Each top_companies entry is "name|||rank": for example,
     * "Acme|||12" puts "Acme" in co_n and "12" in ra_n, skipping the three separator characters.
     * Only the first three entries are used, and rows without an entry keep their old text.
     */
    private void populateCountryData(CountryData cd) {

        if (cd == null) return;

        countriesRL.setVisibility(View.VISIBLE);
        loading_cou.setVisibility(View.GONE);

        // The rank comes from AppResources.ranking, not from cd.
        company_rank.setText("Your global rank: " + AppResources.formatAsMoney(AppResources.ranking));
        // cd.countries_num is shown as the company count.
        companies_num.setText(AppResources.formatAsMoney(cd.countries_num) + " companies");

        if (cd.top_companies == null) return;

        if (cd.top_companies.size() >= 1) {
            co_1.setText(cd.top_companies.get(0).substring(0, cd.top_companies.get(0).indexOf("|||")));
            ra_1.setText(cd.top_companies.get(0).substring(cd.top_companies.get(0).indexOf("|||") + 3, cd.top_companies.get(0).length()));
        }
        if (cd.top_companies.size() >= 2) {
            co_2.setText(cd.top_companies.get(1).substring(0, cd.top_companies.get(1).indexOf("|||")));
            ra_2.setText(cd.top_companies.get(1).substring(cd.top_companies.get(1).indexOf("|||") + 3, cd.top_companies.get(1).length()));
        }
        if (cd.top_companies.size() >= 3) {
            co_3.setText(cd.top_companies.get(2).substring(0, cd.top_companies.get(2).indexOf("|||")));
            ra_3.setText(cd.top_companies.get(2).substring(cd.top_companies.get(2).indexOf("|||") + 3, cd.top_companies.get(2).length()));
        }
    }


    /**
     * index is an adapter position. It is turned into a child index by subtracting the first
     * visible position; for example, index 7 with the first visible row at 5 gives child 2. Rows
     * outside the visible children are skipped.
     */
    public void updateSingleRow(int index, long mills, CountryWar war) {


        // position of the row among the visible children
        int wantedPosition = index;
        int firstPosition = LV.getFirstVisiblePosition();
        int wantedChild = wantedPosition - firstPosition;

        // check and cut the method if the view is not visible
        if (wantedChild < 0 || wantedChild >= LV.getChildCount()) {
            return;
        }

        View view = LV.getChildAt(wantedChild);// get the view from id
        final TextView timerTV = (TextView) view.findViewById(R.id.time_left);// get text view

        int daysLeft = 0;
        // A value of zero or below shows "war ended". 90,061,000 ms gives "1 Day/s 1:1:1", and
        // 3,725,000 ms, being under a day, gives "1:2:5". The fields are not zero-padded.
        if (mills > 0) {
            try {
                daysLeft = (int) (mills / 86400000);
                if (daysLeft > 0) {
                    String text = TimeUnit.MILLISECONDS.toDays(mills) + " Day/s "
                            + (TimeUnit.MILLISECONDS.toHours(mills) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mills)))
                            + ":" + (TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mills)))
                            + ":" + (TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills)));
                    timerTV.setText(text);
                } else {
                    String text = (TimeUnit.MILLISECONDS.toHours(mills) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mills)))
                            + ":" + (TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mills)))
                            + ":" + (TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills)));
                    timerTV.setText(text);
                }
            } catch (NullPointerException e) {
            }
        } else {
            timerTV.setText("war ended");

        }
    }
}
