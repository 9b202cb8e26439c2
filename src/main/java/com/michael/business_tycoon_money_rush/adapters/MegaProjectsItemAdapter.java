/*
 * Fills each row of a mega-project list and drives the dialogs that start, speed up and finish a
 * project. getView picks one of three row states: a running project found through
 * TimedCompletionManager shows a countdown with rewarded-video and finish-now buttons; otherwise
 * level and production-tech gates lock the row, and an unlocked row either claims a finished
 * project or opens itemDialog. itemDialog checks and takes resources and money, then registers and
 * starts a TimedCompletion and asks the screen to rebuild the list. The countdown buttons change
 * the same TimedCompletion object in place, either moving its endTime earlier or finishing it, and
 * keep usage counters in the shared preferences.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MegaProject;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProductionReq;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.screens.MegaProjectsScreen;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ListAdapter directly rather than extending a base adapter, so every adapter method
 * below is written out by hand, and the observer registration methods do nothing.
 */
public class MegaProjectsItemAdapter implements ListAdapter, OnClickListener {

    Context context;
    /**
     * Backing list for the rows, in display order; a row's index here is the position passed to
     * itemDialog and stored as ui_index.
     */
    List<MegaProject> projetcs;
    /**
     * Screen that is refreshed after a project starts and passed to the claim dialog; it may be
     * null, which the start button checks for.
     */
    MegaProjectsScreen screen;

    public MegaProjectsItemAdapter(List<MegaProject> projetcs, MegaProjectsScreen screen){
        this.context=context;
        this.projetcs=projetcs;
        this.screen=screen;
    }

    /**
     * A null list is treated as empty, so the list shows no rows instead of failing.
     */
    public int getCount() {
        if(projetcs!=null)
            return projetcs.size();
        else
            return 0;
    }

    /**
     * No null or range check, unlike getCount.
     */
    public Object getItem(int position) {
        return projetcs.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Recycles convertView when given, so every branch below must set each view's visibility and
     * image filter again, or a reused row would keep the previous project's state.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        try {
            if (row == null) {
                // Inflates through the current activity rather than the parent's context.
                LayoutInflater inflater = (LayoutInflater) MyApplication.getCurrentActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.mega_proj_row_new, parent,
                        false);
            }

            final MegaProject item = projetcs.get(position);
            TextView name = (TextView) row.findViewById(R.id.name);
            TextView desc = (TextView) row.findViewById(R.id.desc);
            ImageView image = (ImageView) row.findViewById(R.id.image);
            Button enter = (Button) row.findViewById(R.id.enter);
            TextView require = (TextView) row.findViewById(R.id.require);
            RelativeLayout desc_rl = (RelativeLayout)row.findViewById(R.id.desc_rl);
            RelativeLayout building_rl = (RelativeLayout)row.findViewById(R.id.building_rl);
            Button watch_rv = (Button)row.findViewById(R.id.watch_rv);
            Button finish_proj_bt = (Button)row.findViewById(R.id.finish_proj_bt);
            LottieAnimationView building_anim = (LottieAnimationView)row.findViewById(R.id.building_anim);
            TextView days_tv = (TextView) row.findViewById(R.id.days_tv);
            TextView hours_tv = (TextView) row.findViewById(R.id.hours_tv);
            TextView minutes_tv = (TextView) row.findViewById(R.id.minutes_tv);
            TextView seconds_tv = (TextView) row.findViewById(R.id.seconds_tv);
            AppResources.getSharedPrefs().getInt(item.key, 0);
            name.setText(item.name);
            desc.setText(item.desc);
            image.setImageResource(item.image_id);
            // A running construction is looked up by the project's name, so the name acts as the
            // key that links this row to its timed task.
            TimedCompletion build_mega_proj = TimedCompletionManager.getInstance().getActiveConstruction(item.name);
            if(build_mega_proj!=null){ //already building
                building_rl.setVisibility(View.VISIBLE);
                desc_rl.setVisibility(View.GONE);
                // Remaining time is taken once per bind, so the countdown text is a snapshot;
                // within this class only the rewarded-video callback rewrites it.
                long remaining_time = build_mega_proj.endTime - System.currentTimeMillis();
                setTime(remaining_time, days_tv, hours_tv, minutes_tv, seconds_tv);
                setRvButton(remaining_time,watch_rv,build_mega_proj,days_tv,hours_tv,minutes_tv,seconds_tv,finish_proj_bt);
                setFinishNowButton(remaining_time,finish_proj_bt,build_mega_proj);
            }
            else{ //not building
                building_rl.setVisibility(View.GONE);
                desc_rl.setVisibility(View.VISIBLE);
                // Gates are checked in order: company level first, then production tech power, so
                // a row failing both shows only the level message.
                if(item.min_level>AppResources.level){
                    setLocked(image);
                    enter.setVisibility(View.INVISIBLE);
                    require.setVisibility(View.VISIBLE);
                    require.setText("require company level "+item.min_level);
                }
                else{
                    if(ProductionManager.getInstance().getTechPower()<item.prod_tech_req){
                        setLocked(image);
                        require.setVisibility(View.VISIBLE);
                        require.setText("Require production tech level "+item.prod_tech_req);
                        enter.setVisibility(View.INVISIBLE);
                    }
                    else {
                        // Clears any grey-out left on a recycled row that was locked before.
                        setUnlocked(image);
                        enter.setEnabled(true);
                        enter.setVisibility(View.VISIBLE);


                        require.setVisibility(View.GONE);
                        // A finished but unclaimed project turns the button into CLAIM and hands
                        // its proposals to ProductionManager's finish dialog; otherwise ENTER
                        // opens the build dialog.
                        if(ProductionManager.getInstance().checkIfMegaProjectFinished(item.name)){
                            enter.setText("CLAIM!");

                            enter.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ProductionManager.getInstance().showProjectFinishDialog(item.name, ProductionManager.getInstance().getProposalsByName(item.name),
                                            screen);
                                }
                            });
                        }
                        else{
                            enter.setText("ENTER");
                            enter.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemDialog(MyApplication.getCurrentActivity(),item,position);
                                }
                            });

                        }


                    }
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }


        return row;
    }

    /**
     * Shows the finish-now button only while the remaining time is below
     * MEGA_PROJECT_FINISH_NOW_MIN_TIME; the rewarded-video callback calls it again so the button
     * can appear as soon as a deduction crosses that limit.
     */
    private void setFinishNowButton(long remaining_time, Button finish_proj_bt, TimedCompletion build_mega_proj){
        if(remaining_time<ProductionManager.MEGA_PROJECT_FINISH_NOW_MIN_TIME) {
            finish_proj_bt.setVisibility(View.VISIBLE);
            finish_proj_bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end time is read from the task at the click, so the coin cost reflects
                    // the countdown at that moment.
                    long end_time = build_mega_proj.endTime;
                    // A cost of -1 is handled by finishNowdialog as a free finish.
                    int gold_coins_cost = TimedCompletionManager.getInstance().getFinishNowCoinsCost(end_time, true);
                    finishNowdialog(build_mega_proj,gold_coins_cost);
                }
            });
        }
        else{
            finish_proj_bt.setVisibility(View.GONE);
        }
    }

    private void setRvButton(long remaining_time, Button watch_rv, TimedCompletion timedCompletion, TextView days_tv, TextView hours_tv, TextView minutes_tv, TextView seconds_tv, Button finish_proj_bt){
        // All three limits must pass: more than the deduction plus five minutes (300,000 ms) must
        // remain, the daily count stored in prefs must be below the remote config value
        // mega_proj_daily_rv, and this session's count must be below MEGA_PROJ_RV_PER_SESSION.
        if(remaining_time>ProductionManager.MEGA_PROJECT_RV_TIME_DEDUCTION+1000*60*5
                && AppResources.getSharedPrefs().getInt(ProductionManager.MEGA_PROJ_TIME_REDUCE_RV_KEY,0)<Integer.parseInt(RemoteConfigManager.getInstance().getString("mega_proj_daily_rv"))
                && ProductionManager.getInstance().session_num_of_rv<ProductionManager.MEGA_PROJ_RV_PER_SESSION) {

            // If the ad is not loaded yet, the button is hidden.
            if(AdsManager.getInstance().isRewardedReady(false)){
                watch_rv.setVisibility(View.VISIBLE);
                watch_rv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set just before the ad is shown, so the reward callback
                        // closes over this row's TimedCompletion and its text views.
                        AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener() {
                            @Override
                            public void onRewardedWatched() {
                                // The daily counter in prefs and the session counter are both
                                // increased, and these are the two values the visibility check
                                // above reads.
                                int num_of_rv = AppResources.getSharedPrefs().getInt(ProductionManager.MEGA_PROJ_TIME_REDUCE_RV_KEY,0);
                                AppResources.getSharedPrefs().edit().putInt(ProductionManager.MEGA_PROJ_TIME_REDUCE_RV_KEY,num_of_rv+1).apply();
                                ProductionManager.getInstance().session_num_of_rv++;
                                // Integer division gives whole hours for the toast, so any part
                                // below one hour is dropped from the message, though the full
                                // deduction is still applied.
                                long hours = ProductionManager.MEGA_PROJECT_RV_TIME_DEDUCTION/3600000L;
                                AppResources.ShowToast(MyApplication.getCurrentActivity(),(hours)+" hours deducted from project",1);
                                // Moves the shared task's end time earlier in place, so
                                // TimedCompletionManager sees the shorter deadline through the
                                // same object.
                                timedCompletion.endTime-=  ProductionManager.MEGA_PROJECT_RV_TIME_DEDUCTION;
                                setTime(timedCompletion.endTime - System.currentTimeMillis(), days_tv, hours_tv, minutes_tv, seconds_tv);
                                setFinishNowButton(timedCompletion.endTime - System.currentTimeMillis(),finish_proj_bt,timedCompletion);
                            }

                            @Override
                            public void onRewardedVideoAdClosed() {

                            }
                        });
                        FireBaseAnalyticsManager.getInstance().logEvent("rv_show_mega_proj_time_reduce");
                        AdsManager.getInstance().showRewardedVideo(false);
                    }
                });
            }
            else{
                watch_rv.setVisibility(View.GONE);
            }
        }
        else{
            watch_rv.setVisibility(View.GONE);
        }
    }



    public void onClick(View view) {


    }
    /**
     * Splits milliseconds into days, hours, minutes and seconds, each time taking away the larger
     * unit first. For example, 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour with
     * 61,000 left, then 1 minute with 1,000 left, then 1 second, shown as 1D 1H 1M 1S. TimeUnit
     * truncates toward zero, so a negative remaining time gives zero or negative parts.
     */
    private void setTime(long remaining_time, TextView days_tv, TextView hours_tv, TextView minutes_tv, TextView seconds_tv){
        long days = TimeUnit.MILLISECONDS.toDays(remaining_time);
        remaining_time -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(remaining_time);
        remaining_time -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining_time);
        remaining_time -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining_time);

        days_tv.setText(days+"D");
        hours_tv.setText(hours+"H");
        minutes_tv.setText(minutes+"M");
        seconds_tv.setText(seconds+"S");
    }

    /**
     * Saturation 0 turns the image grey, and alpha 128 makes it about half transparent, marking a
     * gated project.
     */
    private void setLocked(ImageView image){
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);
        image.setImageAlpha(128);
    }
    /**
     * Brings back full colour and full opacity, the exact opposite of setLocked.
     */
    private void setUnlocked(ImageView image){
        image.setColorFilter(null);
        image.setImageAlpha(255);
    }


    /**
     * Builds and shows the start dialog for one project; position is stored on the new task as
     * ui_index when the project starts.
     */
    public void itemDialog(final Context con, final MegaProject item, final int position){
        android.app.Dialog dialog = new android.app.Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mega_project_build_dialog);

        TextView cost_money = (TextView)dialog.findViewById(R.id.money_cost);
        TextView tech_req = (TextView)dialog.findViewById(R.id.tech_req);
        TextView time_to_build = (TextView)dialog.findViewById(R.id.time_to_build);
        ImageView selected_image = (ImageView)dialog.findViewById(R.id.selected_image);
        LinearLayout res_ll_one = (LinearLayout)dialog.findViewById(R.id.res_ll_one);
        LinearLayout res_ll_two = (LinearLayout)dialog.findViewById(R.id.res_ll_two);
        ImageView res_i_one = (ImageView)dialog.findViewById(R.id.res_i_one);
        ImageView res_i_two = (ImageView)dialog.findViewById(R.id.res_i_two);
        ImageView res_i_three = (ImageView)dialog.findViewById(R.id.res_i_three);
        ImageView res_i_four = (ImageView)dialog.findViewById(R.id.res_i_four);
        TextView res_one_own = (TextView)dialog.findViewById(R.id.res_one_own);
        TextView res_two_own = (TextView)dialog.findViewById(R.id.res_two_own);
        TextView res_three_own = (TextView)dialog.findViewById(R.id.res_three_own);
        TextView res_four_own = (TextView)dialog.findViewById(R.id.res_four_own);
        TextView res_name_1 = (TextView)dialog.findViewById(R.id.res_name_1);
        TextView res_name_2 = (TextView)dialog.findViewById(R.id.res_name_2);
        TextView res_name_3 = (TextView)dialog.findViewById(R.id.res_name_3);
        TextView res_name_4 = (TextView)dialog.findViewById(R.id.res_name_4);
        LinearLayout res_4_ll = (LinearLayout)dialog.findViewById(R.id.res_4_ll);
        Button start_bt = (Button)dialog.findViewById(R.id.start_bt);
        TextView site_name = (TextView)dialog.findViewById(R.id.site_name);
        // Final copy so the start button's listener can dismiss this dialog.
        final android.app.Dialog dialog1 = dialog;

        cost_money.setText("$"+AppResources.formatAsMoney(item.money_cost));
        tech_req.setText("Level "+item.prod_tech_req);
        // Shows whole days, rounded down for positive lengths: a const_length of 36 hours
        // (129,600,000 ms) shows 1.
        time_to_build.setText(""+item.const_length/(1000*3600*24));
        site_name.setText(item.name);
        selected_image.setImageResource(item.image_id);
        int buy_max = -1;
        int res_counter = 1;
        // Two or fewer requirements hide the second resource row; with null requirements both rows
        // stay as the layout sets them.
        if(item.requiremenets!=null && item.requiremenets.size()<=2){
            res_ll_two.setVisibility(View.GONE);
        }

        if(item.requiremenets!=null) {
            for(ProductionReq req :item.requiremenets){
                // Counts how many full batches of this resource the player owns, and buy_max keeps
                // the smallest such count over all requirements. For example, owning 50 of one
                // resource that needs 20 gives 2, and owning 90 of another that needs 30 gives 3,
                // so buy_max is 2. A req.amount of zero would throw ArithmeticException here.
                int can_make = ResourcesManager.getInstance().getAmountByResourceName(req.name)/req.amount;
                if(buy_max==-1){
                    buy_max=can_make;
                }
                else{
                    if(can_make<buy_max)
                        buy_max =can_make;
                }
                // Requirements fill slots 1 to 4 in list order; any beyond the fourth are not
                // displayed but are still checked and deducted when the project starts.
                if(res_counter==1){
                    res_i_one.setImageResource(req.image);
                    res_one_own.setText("("+AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name))+")");
                    res_name_1.setText(""+req.amount+" "+req.name);
                }
                if(res_counter==2){
                    res_i_two.setImageResource(req.image);
                    res_two_own.setText("("+AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name))+")");
                    res_name_2.setText(""+req.amount+" "+req.name);
                }
                if(res_counter==3){
                    res_i_three.setImageResource(req.image);
                    res_three_own.setText("("+AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name))+")");
                    res_name_3.setText(""+req.amount+" "+req.name);
                }
                if(res_counter==4){
                    res_i_four.setImageResource(req.image);
                    res_four_own.setText("("+AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name))+")");
                    res_name_4.setText(""+req.amount+" "+req.name);
                }
                res_counter++;
            }
        }

        // With exactly three requirements, only the fourth slot of the second row is hidden.
        if(item.requiremenets!=null && item.requiremenets.size()==3){
            res_4_ll.setVisibility(View.GONE);
            res_four_own.setVisibility(View.GONE);

        }

        start_bt.setVisibility(View.VISIBLE);
        start_bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resources and money are checked and taken first, then the timed task is created
                // with end time now plus const_length. It is registered with the manager before
                // start() and carries this row's position as ui_index.
                if(!checkResources(item.requiremenets)){
                    AppResources.ShowToast(con,"Not enough resources",1);
                    return;
                }
                // validateBuy returns an empty string when the purchase is allowed and a message
                // otherwise; money is taken only after both the resource check and this check
                // pass.
                String error = AppResources.validateBuy(item.money_cost,0,0,false);
                if(!error.equals("")){
                    AppResources.ShowToast(con,error,1);
                    return;
                }
                ResourcesManager.getInstance().deductResources(item.requiremenets);
                AppResources.substractUser(item.money_cost,0,0);
                // The task runs from now until now plus const_length.
                TimedCompletion newCo = new TimedCompletion(item.name,0,System.currentTimeMillis(),System.currentTimeMillis()+item.const_length,8,"");
                newCo.ui_index = position;
                TimedCompletionManager.getInstance().addTimedTask(newCo);
                newCo.start();
                // Rebuilding the list makes the row rebind and find this new task through
                // getActiveConstruction, so it switches to the countdown state.
                if(screen!=null)
                    screen.setMegaProjects();
                AppResources.ShowToast(con,"Mega Project started successfully",1500);
                dialog1.dismiss();


            }
        });



        dialog.show();

    }
    /**
     * Returns true for null requirements, and when every required amount is at most what is owned;
     * owning exactly the required amount passes.
     */
    private boolean checkResources( ArrayList<ProductionReq> requirements){

        if(requirements!=null) {
            for(ProductionReq req :requirements){
                if(req.amount>ResourcesManager.getInstance().getAmountByResourceName(req.name))
                    return false;
            }
        }
        return true;
    }


    /**
     * Offers to finish the given running task at once, either for free when the cost is -1 or for
     * gold coins.
     */
    private void finishNowdialog(final TimedCompletion tc, final int gold_coins_cost){
        final android.app.Dialog dialog = new android.app.Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);
        ImageView closeBT = (ImageView)dialog.findViewById(R.id.closeBT);
        TextView text = (TextView)dialog.findViewById(R.id.text);
        Button yes = dialog.findViewById(R.id.yes);
        if(gold_coins_cost==-1){
            text.setText("finish researching "+tc.buildingType+" for free?");
            // Clears the button's compound drawables for the free option.
            yes.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            yes.setText("FINISH NOW FOR FREE");
        }
        else {
            text.setText("finish researching "+tc.buildingType+" for "+gold_coins_cost+" coins?");
            yes.setText("FINISH NOW "+gold_coins_cost);
        }
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the free case the coin cost passed here is -1.
                String error = AppResources.validateBuy(0,0,gold_coins_cost,false);
                    if(error.equals("")){
                    // The task is marked finished and its end time set to now before
                    // TimedCompletionManager is told, so the manager sees it as already done.
                    tc.endTime = System.currentTimeMillis();
                    tc.isFinished = true;
                    // Coins are taken from the gold_coins pref only for a positive cost, after
                    // validateBuy has approved it.
                    if(gold_coins_cost>0 && gold_coins_cost!=-1) {
                        int coins = AppResources.getSharedPrefs().getInt("gold_coins", 0);
                        AppResources.getSharedPrefs().edit().putInt("gold_coins", coins - gold_coins_cost).apply();
                    }
                    TimedCompletionManager.getInstance().onMegaProjectFinish(tc);
                    // Free finishes are counted in free_finish_now_used, and every finish, free or
                    // paid, is counted in fin_now_num.
                    if(gold_coins_cost==-1){
                        int use_free_fin_num = AppResources.getSharedPrefs().getInt("free_finish_now_used",0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used",use_free_fin_num+1).apply();
                    }
                        int fin_now_num = AppResources.getSharedPrefs().getInt("fin_now_num",0);
                        AppResources.getSharedPrefs().edit().putInt("fin_now_num",fin_now_num+1).apply();
                    dialog.dismiss();
                }
                else{
                    // On a failed validation the dialog stays open and only the error is shown.
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),error,1);
                }
            }
        });

        closeBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }


    /**
     * With hasStableIds false, the constant 0 from getItemId is not used as a row identity.
     */
    public boolean hasStableIds() {
        return false;
    }
    /**
     * A single row layout is used for every state, which is why getView switches visibility
     * instead of inflating different layouts.
     */
    public int getViewTypeCount() {
        return 1;
    }
    public int getItemViewType(int position) {
        return 0;
    }
    /**
     * Returns false even when getCount is 0.
     */
    public boolean isEmpty() {
        return false;
    }
    public boolean areAllItemsEnabled() {
        return false;
    }
    /**
     * Reports every row as disabled, so clicks reach only the buttons inside a row, through their
     * own listeners.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Observers are not stored, so the list learns of changes only when the screen rebuilds it, as
     * setMegaProjects is called to do after a start.
     */
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

}
