/*
 * Shows the player's country wars as rows, each with a status dot, a winning, losing or
 * final-result label, the time left and the opposing country's flag. Scores decide the label: the
 * attacker needs a strictly higher score, the defender wins ties, and equal scores show as a draw
 * either way. Every bound row starts a Runnable per position on a shared Handler. The Runnable
 * reports the war's time_to_finish to CountryCongressMain.updateSingleRow and repeats each second
 * while that value is positive and the counter is enabled. Tapping a row opens WarScreen for that
 * war's id.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryWar;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.screens.CountryCongressMain;
import com.michael.business_tycoon_money_rush.screens.WarScreen;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForeighWarItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<CountryWar> countryWars;
    CountryCongressMain countryCongressMain;
    /**
     * When false, a running countdown does its current update but posts no next tick, so every
     * loop stops within about one second.
     */
    private boolean enableCounter;
    private final Handler handler = new Handler();
    /**
     * Maps a list position to the countdown Runnable last started for it, so a rebind can cancel
     * the earlier one.
     */
    private final SparseArray<Runnable> timeUpdaters = new SparseArray<>();

    public ForeighWarItemAdapter(Context context, List<CountryWar> countryWars, CountryCongressMain countryCongressMain) {
        this.context = context;
        // The list is stored as given; getCount treats null as empty.
        this.countryWars = countryWars;
        this.countryCongressMain = countryCongressMain;
        enableCounter = true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled for list selection; taps come from the listener on the row's main
        // layout.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        if (countryWars != null) {
            return countryWars.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
            return countryWars.get(position);
    }

    public void setEnableCounter(boolean enableCounter) {
        this.enableCounter = enableCounter;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place; only a null convertView causes a new foreign_war_row
        // layout to be inflated.
        View v = convertView;
        try {

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.foreign_war_row, parent, false);
            }

            final CountryWar item = countryWars.get(position);
            RelativeLayout mainLayoutRL = v.findViewById(R.id.mainLayoutRL);
            ImageView status = v.findViewById(R.id.status);
            TextView title = (TextView) v.findViewById(R.id.text);
            TextView text_status = (TextView) v.findViewById(R.id.text_status);
            ImageView flag = (ImageView) v.findViewById(R.id.flag);
            TextView timeLeftTV = (TextView) v.findViewById(R.id.time_left);
            // A player who is on neither side of the war counts as losing
            boolean amWinning = false;
            boolean draw = false;
            // Country names are compared with the player's country case-insensitively. With an
            // attacker score of 12 and a defender score of 8, an attacking player is winning,
            // while a defending player is not, since 12 <= 8 is false.
            if(item.attacking_cou.toLowerCase().equals(AppResources.player_country.toLowerCase())){
                if(item.attacking_cou_score>item.attacked_cou_score){
                    amWinning = true;
                }
            }else if(item.attacked_cou.toLowerCase().equals(AppResources.player_country.toLowerCase())){
                // A tie counts as winning for the defender, but a tie also sets draw, which the
                // label checks first.
                if(item.attacking_cou_score<=item.attacked_cou_score){
                    amWinning = true;
                }
            }
            // draw depends on the scores alone, whichever side the player is on.
            if(item.attacking_cou_score == item.attacked_cou_score){
                draw = true;
            }


            // Status 0 means the war is still running: green dot, Winning, Losing or DRAW, and a
            // countdown. Any other status gets a grey dot, WON, LOST or DRAW, and "war ended".
            if(item.status == 0) {
                status.setImageResource(R.drawable.green_circle);
                if(draw){
                    text_status.setText("DRAW");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                }else if(!amWinning){
                    text_status.setText("Losing");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                }else{
                    text_status.setText("Winning");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.green));
                }
                // Milliseconds divided by one day, e.g. 90000000 ms gives 1, so the day part is
                // shown; the cast is applied after the division.
                int days = (int) (item.time_to_finish/(1000 * 60 * 60 * 24));
                if(days > 0) {
                    // With a day or more left, the text shows days, then hours:minutes:seconds
                    // without zero padding. For example, 90061000 ms gives 1 day, 25 - 24 = 1
                    // hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second, shown as "1 Day/s
                    // 1:1:1".
                    timeLeftTV.setText(TimeUnit.MILLISECONDS.toDays(item.time_to_finish) + " Day/s "+
                            (TimeUnit.MILLISECONDS.toHours(item.time_to_finish) -
                                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(item.time_to_finish)))+":"
                            +(TimeUnit.MILLISECONDS.toMinutes(item.time_to_finish) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(item.time_to_finish)))+":"+
                           ( TimeUnit.MILLISECONDS.toSeconds(item.time_to_finish) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.time_to_finish))));
                }else{
                    // With under one day left, only hours:minutes:seconds are shown; for example,
                    // 3725000 ms becomes "1:2:5".
                    timeLeftTV.setText( (TimeUnit.MILLISECONDS.toHours(item.time_to_finish) -
                            TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(item.time_to_finish)))+":"
                            +(TimeUnit.MILLISECONDS.toMinutes(item.time_to_finish) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(item.time_to_finish)))+":"+
                            ( TimeUnit.MILLISECONDS.toSeconds(item.time_to_finish) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.time_to_finish))));
                }
            }else{
                status.setImageResource(R.drawable.grey_circle);
                if(draw){
                    text_status.setText("DRAW");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                }else if(!amWinning){
                    text_status.setText("LOST");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                }else{
                    text_status.setText("WON");
                    text_status.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.green));
                }
                timeLeftTV.setText("war ended");
            }

            mainLayoutRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MyApplication.getCurrentActivity(), WarScreen.class);
                    // The war is passed to WarScreen by its id under the key war_id.
                    intent.putExtra("war_id",item.id);
                    MyApplication.getCurrentActivity().startActivity(intent);
                }
            });

            // The title and flag name the other side of the war; if the player's country is on
            // neither side, neither is set in this bind.
            if(AppResources.player_country.toLowerCase().equals(item.attacked_cou.toLowerCase())) {
                title.setText("War with " + item.attacking_cou);
                setAttackedFlag(item, flag, (new CountryCodes().getCode(item.attacking_cou)));
            }else if(AppResources.player_country.toLowerCase().equals(item.attacking_cou.toLowerCase())) {
                title.setText("War with " + item.attacked_cou);
                setAttackedFlag(item, flag, (new CountryCodes().getCode(item.attacked_cou)));
            }





            // Every row gets a countdown, ended wars included; when time_to_finish is not
            // positive, that row sends a single update with 0.
            startTimeUpdate(item,timeLeftTV,position);
            return v;
        } catch (Exception e) {

            // Any failure while binding is logged and the view is still returned, possibly only
            // partly filled.
            e.printStackTrace();
            return v;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private void deleteItem(int position) {

    }


    private void startTimeUpdate(final CountryWar item, final TextView timeLeftTV, final int position) {


        // Cancelling the earlier Runnable for this position keeps one tick loop per position when
        // a row is rebound.
        Runnable previous = timeUpdaters.get(position);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The runnable only reads time_to_finish from the shared CountryWar. The loop
                // stops once that value is zero or below, after one last update with 0.
                if (item.time_to_finish > 0) {
                    updateSingleRow(position, item.time_to_finish, item);
                    if (enableCounter)
                        handler.postDelayed(this, 1000);
                } else {
                    updateSingleRow(position, 0, item);

                }


            }
        };
        timeUpdaters.put(position, runnable);
        // The first update runs synchronously inside getView, before the first one-second delay.
        runnable.run();


    }

    private void updateSingleRow(int position, long time, CountryWar war) {
        // Every countdown refresh goes through CountryCongressMain, which gets the position, the
        // remaining time and the war.
        countryCongressMain.updateSingleRow(position, time, war);
    }


    private void setAttackedFlag(CountryWar item, ImageView imageView, String code) {
        // The flag drawable is looked up by name from the lowercased country code. getIdentifier
        // returns 0 when no drawable has that name, which selects the general flag.
        int drawable = MyApplication.getAppContext().getResources().getIdentifier(code.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());
        if(drawable==0){
            imageView.setImageResource(R.drawable.general_flag);
        }else{
            imageView.setImageResource(drawable);
        }
    }
}
