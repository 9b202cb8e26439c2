/*
 * Builds the rows of a country-reward track, drawing each CountryReward as a node on a vertical
 * line. The line's segments are blue up to the highest reached reward id and dashed beyond it. A
 * reward can be claimed once two counts meet its requirements: the player's patriotism points,
 * read from the WarsManager singleton, and the war-win count stored in shared preferences.
 * Pressing CLAIM logs an analytics event, asks CountryRewardsScreen to reset its adapter, then
 * claims the reward through CountryRewardsManager and shows a dialog describing it. Locked rewards
 * are drawn grey and half transparent.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryReward;
import com.michael.business_tycoon_money_rush.classes.CountryRewardsManager;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.screens.CountryRewardsScreen;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

public class CountryTechAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<CountryReward> country_rewards;
    /**
     * Id of the highest reward already reached; each row compares its own reward id with it to
     * choose solid or dashed line segments.
     */
    int top_achived_reward = 0;
    CountryRewardsScreen screen;
    public CountryTechAdapter(Context context, ArrayList<CountryReward> country_rewards, int top_achived_reward, CountryRewardsScreen countryRewardsScreen) {
        this.country_rewards = country_rewards;
        this.context = context;
        this.top_achived_reward = top_achived_reward;
        this.screen = countryRewardsScreen;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        // Rows are disabled for list selection; the claim button carries its own click listener.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is bound.
        if(country_rewards!=null){
            return country_rewards.size();
        }else{
            return  0;
        }
    }

    @Override
    public Object getItem(int i) {
        return country_rewards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place; only a null convertView causes a new
        // country_tech_row layout to be inflated.
        View v = convertView;

        try {
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.country_tech_row, parent, false);
            }
            final CountryReward item = country_rewards.get(position);

            View top_line = v.findViewById(R.id.top_line);
            View bottom_line = v.findViewById(R.id.bottom_line);
            ImageView tech_image = v.findViewById(R.id.tech_image);
            TextView pat_val = v.findViewById(R.id.pat_val);
            TextView wars_win_val = v.findViewById(R.id.wars_win_val);
            Button claim_button = v.findViewById(R.id.tech_confirm_btn);

            // The first row always has a solid top segment. For later rows with top_achived_reward
            // 3, id 2 gets two solid segments, id 3 a solid top and a dashed bottom, and id 4 two
            // dashed ones, so the solid line ends at the reached reward.
            if(position==0){
                top_line.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                if(item.id>top_achived_reward){
                    bottom_line.setBackgroundResource(R.drawable.vertical_line);
                }else{
                    bottom_line.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                }
            }else if(item.id >top_achived_reward){
                top_line.setBackgroundResource(R.drawable.vertical_line);
                bottom_line.setBackgroundResource(R.drawable.vertical_line);
            }else{
                if(item.id<top_achived_reward){
                    top_line.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                    bottom_line.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                }else{
                    top_line.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                    bottom_line.setBackgroundResource(R.drawable.vertical_line);
                }
            }

            tech_image.setImageResource(item.image_id);

            // Both progress counts are read again on every bind, so a rebuilt adapter reflects the
            // current eligibility.
            int cur_pat = WarsManager.getInstance().patriotisam_points;

            int cur_wars_win = AppResources.getSharedPrefs().getInt(WarsManager.WARS_WINS_KEY,0);

            pat_val.setText(AppResources.formatAsMoney(item.pat_points_req));
            wars_win_val.setText(AppResources.formatAsMoney(item.war_wins_req));

            // Every branch sets the button's visibility and the image state explicitly, since a
            // recycled row may still show the previous reward's state.
            if(item.claimed){
                claim_button.setVisibility(View.VISIBLE);
                claim_button.setEnabled(false);
                // Background resource 0 removes the button background, so a claimed row shows
                // plain CLAIMED text.
                claim_button.setBackgroundResource(0);
                claim_button.setText("CLAIMED");
                setUnlocked(tech_image);
            }else {
                // Both requirements must be met. For example, 500 points against 400 required but
                // 2 wins against 3 required keeps the button hidden and the image locked.
                if(cur_pat>=item.pat_points_req && cur_wars_win>=item.war_wins_req) {
                    claim_button.setVisibility(View.VISIBLE);
                    claim_button.setEnabled(true);
                    claim_button.setBackgroundResource(R.drawable.green_button_new);
                    claim_button.setText("CLAIM");
                    setUnlocked(tech_image);
                }else{
                    claim_button.setVisibility(View.GONE);
                    setLocked(tech_image);
                }
            }

            claim_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event name is the reward name followed by a fixed suffix.
                    FireBaseAnalyticsManager.getInstance().logEvent(item.name+"_country_reward_claimed");
                    // The screen's adapter is reset before showTechWonDialog calls claimReward, so
                    // the claim itself takes place after that reset.
                    screen.setAdapter();
                    showTechWonDialog(item);
                }
            });




        } catch (Exception e) {

            // Any failure while binding is logged and the view is still returned, possibly only
            // partly filled.
            e.printStackTrace();
        }
        return v;

    }

    private void showTechWonDialog(CountryReward item) {
        // The reward is claimed by id first, before any part of the dialog is set up.
        CountryRewardsManager.getInstance().claimReward(item.id);
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        // The no-title feature is requested before setContentView, because Android rejects window
        // features requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.country_reward_granted);
        TextView titleTV = (TextView) dialog.findViewById(R.id.titleTV);
        ImageView imageView = dialog.findViewById(R.id.tech_image);
        TextView descTV = dialog.findViewById(R.id.desc);
        TextView useDescTV = dialog.findViewById(R.id.use_desc);
        Button b = (Button) dialog.findViewById(R.id.proceed);

        titleTV.setText(item.name);
        imageView.setImageResource(item.image_id);
        descTV.setText(item.desc);
        useDescTV.setText(item.how_to_use);
        // The proceed button only closes the dialog; the claim has already been made.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemViewType(int i) {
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
    public void onClick(View view) {

    }

    private void deleteItem(int position) {

    }

    private void setLocked(final ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the image greyscale, and alpha 128 out of 255 makes it about half
        // transparent.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
        view.setImageAlpha(128);
    }

    private void setUnlocked(final ImageView view) {
        // Clearing the filter and restoring full alpha undoes setLocked on a recycled image view.
        view.setColorFilter(null);
        view.setImageAlpha(255);
    }
}
