/*
 * Backs a mission list in which each row shows a mission's icon, description and reward, plus a
 * progress count for progressive missions. Its action button either opens an info dialog or, when
 * status is 2, claims the mission. Claiming sets a shared-preferences flag and passes the mission
 * to MissionsManager. checkDoubleCoinsWithRV then uses remote config, the app entrance counter and
 * the ad state to decide whether to offer a rewarded video that pays the reward a second time.
 * Dialogs attach to MyApplication's current activity rather than to the adapter's context.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.Mission;
import com.michael.business_tycoon_money_rush.classes.MissionsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class MissionsAdapter  implements ListAdapter, View.OnClickListener {

    /**
     * The list can be null, and getCount then reports zero, but getItem and getView index it
     * without a null check.
     */
    ArrayList<Mission> missions;
    Context context;

    public MissionsAdapter(Context context, ArrayList<Mission> missions){
        this.context = context;
        this.missions = missions;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        if(missions != null)
            return missions.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return missions.get(position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = null;
        View vi = convertView;
        try {
            // A layout is inflated only when the list gives no recycled row. A recycled row still
            // carries the previous mission's text, visibility, background and click listener, so
            // every one of them is assigned again below.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.mission_row, parent, false);
            }

            final Mission mission = missions.get(position);
            if (vi != null) {
                ImageView ivIcon = (ImageView) vi.findViewById(R.id.image);
                TextView tvDesc = (TextView) vi.findViewById(R.id.title);
                TextView tvReward = (TextView) vi.findViewById(R.id.reward_tv);
                TextView tvProgress = (TextView) vi.findViewById(R.id.progressTV);
                FrameLayout flAction = (FrameLayout) vi.findViewById(R.id.flAction);
                TextView tvAction = (TextView) vi.findViewById(R.id.tvAction);
                ivIcon.setImageResource(mission.image_id);
                tvDesc.setText(mission.desc);
                // Concatenating with an empty string turns the int into text, because setText(int)
                // would treat the number as a string resource id.
                tvReward.setText("" + mission.reward);
                // Progressive missions show progress over required, so a progress of 3 and a
                // required amount of 10 read "3/10". Other missions clear the text and use GONE so
                // the view takes no space.
                if(mission.progressive){
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText(mission.progress + "/"+mission.required_amount);
                }
                else{
                    tvProgress.setText("");
                    tvProgress.setVisibility(View.GONE);
                }

                // status 2 means the mission is ready to be claimed
                if(mission.status != 2){
                    tvAction.setText("INFO");
                    flAction.setBackground(MyApplication.getAppContext().getResources().getDrawable(R.drawable.button_blue_pressed));
                    // The listener captures this call's final mission, so a recycled row is
                    // rebound to the mission now at this position.
                    flAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showInfoDialog(mission.desc, mission.how_to_desc);
                        }
                    });
                }
                else{
                    tvAction.setText("CLAIM");
                    flAction.setBackground(MyApplication.getAppContext().getResources().getDrawable(R.drawable.button_green_pressed));
                    flAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is written before the mission is completed and before any
                            // double-reward offer, so it is set even if the rewarded dialog never
                            // appears.
                            AppResources.getSharedPrefs().edit().putBoolean("any_mis_com",true).apply();
                            MissionsManager.getInstance().setMissionCompleted(mission);
                            // The offer comes after setMissionCompleted, so declining or skipping
                            // the video still leaves the mission claimed.
                            checkDoubleCoinsWithRV(mission.reward);
                        }
                    });
                }
            }
            rowView = vi;
        } catch (Exception e) {
            rowView = vi;
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * The offer appears only if all four conditions hold: the config flag equals 1, the entrance
     * counter is at least the threshold, ads are not cooling down, and a rewarded video is ready.
     * With a threshold of 3 and a counter of 2, nothing is shown. A non-numeric config value makes
     * parseInt throw NumberFormatException.
     */
    private void checkDoubleCoinsWithRV(final int reward){
        //check setup
        boolean rv_active = Integer.parseInt(RemoteConfigManager.getInstance().getString("enable_double_mission_rv_fx")) == 1;
        int rv_entrance_num = Integer.parseInt(RemoteConfigManager.getInstance().getString("double_mission_rv_entrance_num"));
        if(AppResources.app_entrance_counter >= rv_entrance_num && !AdsManager.getInstance().isRVCoolDown() && AdsManager.getInstance().isRewardedReady(false) && rv_active)
            showDoubleWithRVDialog(reward);
    }

    private void showDoubleWithRVDialog(final int reward) {
        // With no current activity, the method returns without showing anything and no reward is
        // offered.
        if (MyApplication.getCurrentActivity() == null)
            return;
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mission_rewarded);
        Button no = (Button) dialog.findViewById(R.id.no);
        Button yes = (Button) dialog.findViewById(R.id.yes);
        TextView title = (TextView) dialog.findViewById(R.id.text);
        title.setText("+" + reward + " gold coins?");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is registered before showRewardedVideo so it is already in place
                // when the ad reports back. Only onRewardedWatched pays out, by reading the
                // current gold and writing gold plus reward, so 500 gold and a reward of 200 give
                // 700. Closing the ad without watching it pays nothing.
                AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener() {
                    @Override
                    public void onRewardedVideoAdClosed() {

                    }

                    @Override
                    public void onRewardedWatched() {
                        AppResources.ShowToast(MyApplication.getCurrentActivity(),"rewarded additional " + reward + " gold coins!", Toast.LENGTH_LONG);
                        AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + reward);
                    }
                });
                FireBaseAnalyticsManager.getInstance().logEvent("rv_show_double_mission");
                AdsManager.getInstance().showRewardedVideo(false);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog cannot be dismissed by back or an outside tap, so the player must choose yes
        // or no.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The onboarding dialog layout is reused: the mission description goes into its address field,
     * the how-to text into its assistant text, and the button is relabelled CONFIRM.
     */
    private void showInfoDialog(String desc, String how_to_desc){
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(MyApplication.getCurrentActivity(), "social");
        TextView address = (TextView) dialog.findViewById(R.id.address);
        address.setText(desc);
        TextView assist_text = (TextView) dialog.findViewById(R.id.assistant_text);
        assist_text.setText(how_to_desc);
        Button confirm_BT = (Button) dialog.findViewById(R.id.build_BT);
        confirm_BT.setText("CONFIRM");
        confirm_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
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
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the list does not handle taps on rows as item
        // clicks. Interaction goes through the listener on each row's action frame.
        return false;
    }

    public void showToast(String text){
        Toast.makeText(this.context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * A saturation of 0 drops all colour to grey, and an alpha of 128 draws the image at about
     * half opacity. setUnlocked reverses this by clearing the filter and restoring alpha to 255.
     */
    private void setLocked(ImageView imageView){
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        imageView.setImageAlpha(128);
    }

    private void setUnlocked(ImageView imageView){
        imageView.setColorFilter(null);
        imageView.setImageAlpha(255);
    }

    private void deleteItem(int position){

    }

}
