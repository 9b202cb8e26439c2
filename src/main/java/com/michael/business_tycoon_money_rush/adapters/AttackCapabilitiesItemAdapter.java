/*
 * Lists the player's attack capabilities and drives upgrading, downgrading and instant completion
 * of upgrades. getView shows a row in one of two states. When TimedCompletionManager has an active
 * construction under the capability's name, the row is in progress, with a countdown, a Finish Now
 * button, a greyed image and no row clicks. Otherwise it is idle, showing the cost, and a click
 * opens the detail dialog. Below player level 3 the row is locked in either state. From the
 * dialog, applyUpgrade charges money and schedules a TimedCompletion keyed by the same name.
 * applyDowngrade lowers the level at once, writes the Army and syncs it to the server.
 * finishNowdialog spends gold coins, or a free use when the cost is -1, to end a timer and passes
 * it to onArmyFinish.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.AttackCapability;
import com.michael.business_tycoon_money_rush.classes.CapabilityCategory;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.MyArmyMain;
import com.michael.business_tycoon_money_rush.utils.GeneralUtils;
import com.michael.tycoons_world.R;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttackCapabilitiesItemAdapter implements ListAdapter , View.OnClickListener {

    /**
     * Upper bound checked in applyUpgrade against the player's level plus one: level 19 may
     * upgrade, level 20 is refused.
     */
    public static final int MAX_LEVEL = 20;
    Context context;
    List<AttackCapability> attackCapabilities;

    public AttackCapabilitiesItemAdapter(Context context, ArrayList<AttackCapability> attackCapabilities) {
        this.context = context;
        this.attackCapabilities = attackCapabilities;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        if(attackCapabilities != null) {
            return attackCapabilities.size();
        }else{return 0;}
    }

    @Override
    public Object getItem(int position) {return attackCapabilities.get(position);}

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        View rowView = view;
        try {

            // Recycled rows keep old listeners, colours and visibility, so both state branches
            // below reset them explicitly.
            if (view == null) {
                // Here we inflate the xml layout for the items of our list
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.attack_capability_item, viewGroup, false);

            }
            // Here we find and set the title and image for our list item
            final AttackCapability item = attackCapabilities.get(pos);
            FrameLayout itemLayout = (FrameLayout)rowView.findViewById(R.id.flContainer);
            ImageView ivImage = (ImageView)rowView.findViewById(R.id.ivImage);
            TextView tvName = (TextView)rowView.findViewById(R.id.tvName);
            TextView tvCost = (TextView)rowView.findViewById(R.id.tvCost);
            TextView tvBuildTime = (TextView)rowView.findViewById(R.id.tvBuildTime);
            TextView tvLevel = (TextView)rowView.findViewById(R.id.tvLevel);
            Button btnFinish = (Button)rowView.findViewById(R.id.btnFinishNow);
            FrameLayout flAction = (FrameLayout)rowView.findViewById(R.id.flAction);
            FrameLayout flCapabilityContainer = (FrameLayout)rowView.findViewById(R.id.flCapabilityContainer);

            ivImage.setImageResource(AppResources.getCapabilityImage(item.id));
            tvName.setText(item.name);
            // Level 0 hides the label but keeps its space (INVISIBLE, not GONE).
            setLevelText(item.level,tvLevel);

            // Looks up a running upgrade by capability name, the same key applyUpgrade uses when
            // it creates the TimedCompletion.
            final TimedCompletion timedCompletion = TimedCompletionManager.getInstance().getActiveConstruction(item.name);

            if(timedCompletion != null){

                tvCost.setText("Upgrading...");
                tvCost.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));

                // Remaining time is split into minutes and leftover seconds, e.g. 125000 ms gives
                // 2 min and 125 - 120 = 5 sec. It is computed once per bind, so the text only
                // changes when the row is rebound.
                tvBuildTime.setText(""+ String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()),
                        TimeUnit.MILLISECONDS.toSeconds(timedCompletion.endTime - System.currentTimeMillis()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()))));

                tvBuildTime.setVisibility(View.VISIBLE);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppResources.playSound(context,"buy_sell_panel");
                        // The coin cost comes from the manager at click time; finishNowdialog
                        // treats -1 as a free finish.
                        finishNowdialog(timedCompletion, TimedCompletionManager.getInstance().getFinishNowCoinsCost(timedCompletion));
                    }
                };

                btnFinish.setVisibility(View.VISIBLE);
                tvLevel.setVisibility(View.GONE);
                btnFinish.setOnClickListener(onClickListener);
                // Greys the image and clears all three row listeners, so a recycled row cannot
                // open the upgrade dialog while a timer runs.
                setLocked(ivImage);

                ivImage.setOnClickListener(null);
                itemLayout.setOnClickListener(null);
                flAction.setOnClickListener(null);
            }else{

                btnFinish.setVisibility(View.GONE);
                tvBuildTime.setVisibility(View.GONE);
                // Restores the normal cost colour, since a recycled row may still be red from the
                // in-progress state.
                tvCost.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppResources.playSound(context,"buy_sell_panel");
                        showDialog(context,item,pos );
                    }
                };

                setUnlocked(ivImage);
                ivImage.setOnClickListener(onClickListener);
                itemLayout.setOnClickListener(onClickListener);
                flAction.setOnClickListener(onClickListener);

                // Shows the price of the next upgrade, e.g. cost 1000 at level 3 gives
                // formatAsMoney(3000) after "$".
                tvCost.setText("$"+ AppResources.formatAsMoney(
                        getItemCost(item)));
            }


            // The level gate runs after both state branches and overrides them: the action frame
            // is hidden and the build-time slot shows the requirement instead.
            if (AppResources.level < 3) {
                setLocked(ivImage);
                ivImage.setOnClickListener(null);
                flAction.setOnClickListener(null);
                flAction.setVisibility(View.GONE);
                itemLayout.setOnClickListener(null);
                tvBuildTime.setText("Require level 3");
                tvBuildTime.setVisibility(View.VISIBLE);
            }else{
                // Ungreys only when no timer is running, so the in-progress greying set above is
                // kept.
                if (timedCompletion == null) setUnlocked(ivImage);
                flAction.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowView;
    }

    /**
     * Price grows linearly with level, and level 0 is priced as level 1: cost 500 gives 500 at
     * level 0 or 1 and 2000 at level 4.
     */
    private int getItemCost(AttackCapability item) {
        int current_level= item.level > 0?item.level:1;
        return item.cost * current_level;
    }

    /**
     * %s formats the int directly; only positive levels are shown.
     */
    private void setLevelText(int level,TextView tvLevel){

        tvLevel.setText(String.format("Level %s", level));
        tvLevel.setVisibility(level > 0 ? View.VISIBLE : View.INVISIBLE);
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
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {return false;}

    @Override
    public boolean isEnabled(int i) {return false;}

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public void onClick(View view) {  }

    /**
     * Opens the detail dialog for one capability: current totals and this item's gains per
     * category, the next-level expense, and upgrade and downgrade buttons. position is kept as the
     * row index for the upgrade timer.
     */
    public void showDialog(Context con,AttackCapability item,int position ){


        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.attack_capability_dialog);
        TextView tvDialogTitle = (TextView)dialog.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(item.name);
        ImageButton ibClose = (ImageButton)dialog.findViewById(R.id.ibDialogClose);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView ivImage = (ImageView)dialog.findViewById(R.id.ivImage);
        TextView tvName = (TextView)dialog.findViewById(R.id.tvName);
        TextView tvCost = (TextView)dialog.findViewById(R.id.tvCost);
        TextView tvDescription = (TextView)dialog.findViewById(R.id.tvDescription);
        TextView tvCurrentMoney = (TextView)dialog.findViewById(R.id.tvCurrentMoney);

        ivImage.setImageResource(AppResources.getCapabilityImage(item.id));
        tvName.setText(item.name);
        // Same price formula as getItemCost, written with a trailing "$" instead of a leading one.
        tvCost.setText(AppResources.formatAsMoney(
                item.cost * (item.level > 0?item.level:1)) +"$");

        tvDescription.setText("");
        tvCurrentMoney.setText("$"+AppResources.formatAsMoney (AppResources.getMoney() ) );

        TextView tvLevel = (TextView)dialog.findViewById(R.id.tvLevel);
        // Shows the level the upgrade would reach, e.g. level 2 shows "Level 3", and level 0 shows
        // a visible "Level 1".
        setLevelText(item.level +1,tvLevel );
//physical
        TextView tvPhysicalOperationAttack = (TextView)dialog.findViewById(R.id.tvPhysicalOperationAttack);
        TextView tvPhysicalOperationAttackChange = (TextView)dialog.findViewById(R.id.tvPhysicalOperationAttackChange);

        // Categories missing from the item's attack map default to 0 and render as "(+0)", which
        // setChangeVisibility hides later.
        tvPhysicalOperationAttackChange.setText(String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getAttackPower(),
                        CapabilityCategory.PHYSICAL_OPERATIONS, 0)));

        // The plain value is the player's current total for this category, separate from this
        // item's increment.
        tvPhysicalOperationAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.PHYSICAL_OPERATIONS)));

        //physical defence
        TextView tvPhysicalOperationDefence = (TextView)dialog.findViewById(R.id.tvPhysicalOperationDefence);
        TextView tvPhysicalOperationDefenceChange = (TextView)dialog.findViewById(R.id.tvPhysicalOperationDefenceChange);
        tvPhysicalOperationDefenceChange.setText(String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getDefencePower(),
                        CapabilityCategory.PHYSICAL_OPERATIONS, 0)));
        tvPhysicalOperationDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.PHYSICAL_OPERATIONS)));
        //cyber attack

        TextView tvCyberWarfareAttack = (TextView)dialog.findViewById(R.id.tvCyberWarfareAttack);
        TextView tvCyberWarfareAttackChange = (TextView)dialog.findViewById(R.id.tvCyberWarfareAttackChange);

        tvCyberWarfareAttackChange.setText( String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getAttackPower(),
                        CapabilityCategory.CYBER_WARFARE, 0)));

        tvCyberWarfareAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.CYBER_WARFARE)));

        //cyber defence
        TextView tvCyberWarfareDefence = (TextView)dialog.findViewById(R.id.tvCyberWarfareDefence);
        TextView tvCyberWarfareDefenceChange = (TextView)dialog.findViewById(R.id.tvCyberWarfareDefenceChange);

        tvCyberWarfareDefenceChange.setText(String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getDefencePower(),
                        CapabilityCategory.CYBER_WARFARE, 0)));
        tvCyberWarfareDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.CYBER_WARFARE)));

        //legal attack
        TextView tvLegalPowerAttack = (TextView)dialog.findViewById(R.id.tvLegalPowerAttack);
        TextView tvLegalPowerAttackChange = (TextView)dialog.findViewById(R.id.tvLegalPowerAttackChange);

        tvLegalPowerAttackChange.setText( String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getAttackPower(),
                        CapabilityCategory.LEGAL_POWER, 0)));

        tvLegalPowerAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.LEGAL_POWER)));

        //legal defence
        TextView tvLegalPowerDefence = (TextView)dialog.findViewById(R.id.tvLegalPowerDefence);
        TextView tvLegalPowerDefenceChange = (TextView)dialog.findViewById(R.id.tvLegalPowerDefenceChange);

        tvLegalPowerDefenceChange.setText(String.format("(+%s)",
                GeneralUtils.getOrDefault(item.capabilityPower.getDefencePower(),
                        CapabilityCategory.LEGAL_POWER, 0)));
        tvLegalPowerDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.LEGAL_POWER)));




        // Must run after all change texts are set, because it decides visibility from the text.
        setChangeVisibility(tvPhysicalOperationAttackChange);
        setChangeVisibility(tvPhysicalOperationDefenceChange);
        setChangeVisibility(tvCyberWarfareAttackChange);
        setChangeVisibility(tvCyberWarfareDefenceChange);
        setChangeVisibility(tvLegalPowerAttackChange);
        setChangeVisibility(tvLegalPowerDefenceChange);


        TextView tvNextLevelExpenses = (TextView)dialog.findViewById(R.id.tvNextLevelMaintenance);
        // "%%" prints a literal percent sign after the expense value.
        tvNextLevelExpenses.setText(String.format("%s%%", Army.getInstance().getExpenseCostPrecentage()));

        Button btnUpgrade = (Button)dialog.findViewById(R.id.btnUpgrade);
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                applyUpgrade(item,con,position,dialog);
            }
        });

        Button btnDowngrade = (Button)dialog.findViewById(R.id.btnDowngrade);
        btnDowngrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyDowngrade(item,con,position,dialog);
            }
        });


        dialog.show();
    }

    /**
     * Hides a change label only when its text is exactly "(+0)"; any other text stays visible.
     */
    private void setChangeVisibility(TextView tvName) {

        tvName.setVisibility(tvName.getText().equals("(+0)") ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks the level cap on the player's capability held in Army, not on the row item. It then
     * validates the purchase, charges the price and schedules a timed upgrade; the level itself is
     * not changed here.
     */
    private void applyUpgrade(AttackCapability item,Context con,int ui_index,Dialog dialog){
        int price = getItemCost(item) ;

        AttackCapability playerAttackCapability= Army.getInstance().getAttackCapabilityById(item.id);
        if(playerAttackCapability.level+1 > MAX_LEVEL) {

            AppResources.ShowToast(con,"Max level is "+ MAX_LEVEL,Toast.LENGTH_SHORT);
            return;
        }

        // An empty string means the purchase is allowed; any other string is the reason shown, and
        // nothing is charged.
        String reason = AppResources.validateBuy(price,5,0,false);
        if(!reason.equals("")) {
            AppResources.ShowToast(con,reason,Toast.LENGTH_SHORT);
            return;
        }

        // The money is taken before the timer exists, so an exception after this point leaves the
        // player charged with no upgrade scheduled.
        AppResources.substractUser(price, 5,0);
        AppResources.playSound(con, "buy");

        AppResources.ShowToast(con,"Bought successfully",1500);

        String businessType = item.name ;
        long startTime = System.currentTimeMillis();
        // The duration is derived from the same price shown in the row, so pricier levels can take
        // a different time.
        long endTime = System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish( 6,getItemCost(item) );

        // Uses the capability name as the building type, so getView finds this timer and shows the
        // row as upgrading.
        final TimedCompletion timedCompletion = new TimedCompletion(businessType,1,
                startTime,endTime,6, "" );

        TimedCompletionManager.getInstance ().addTimedTask(  timedCompletion);
        // The row index, army id and amount are set before start(), so they are in place before
        // the timer runs.
        timedCompletion.ui_index = ui_index;
        timedCompletion.army_id = item.id;
        timedCompletion.buildingAmount = 1;
        timedCompletion.start();
        // Refreshes the army screen only when the dialog was opened from MyArmyMain.
        if((Activity)con instanceof MyArmyMain) ((MyArmyMain)con).setUI();
        dialog.dismiss();
    }

    /**
     * Refuses at level 0. Otherwise it lowers the row item's level at once, with no timer and no
     * refund, then persists the Army and pushes it to the server.
     */
    private void applyDowngrade(AttackCapability item,Context con,int ui_index,Dialog dialog){
        int price = getItemCost(item) ;

        AttackCapability playerAttackCapability= Army.getInstance().getAttackCapabilityById(item.id);
        if(playerAttackCapability.level == 0) {

            AppResources.ShowToast(con,"You are at the minimum level",Toast.LENGTH_SHORT);
            return;
        }

        AppResources.substractUser(0, 5,0);
        AppResources.playSound(con, "buy");

        AppResources.ShowToast(con,"Downgraded successfully",1500);
        item.level--;
        // Writes locally before the server update, so a failed sync, which is only printed, still
        // keeps the lower level on the device.
        Army.getInstance().write();
        try {
            RestHttpClientUsage.updateUserArmy(con);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if((Activity)con instanceof MyArmyMain) ((MyArmyMain)con).setUI();
        dialog.dismiss();
    }

    /**
     * Asks the player to end a running upgrade now. A cost of -1 offers it for free and strips the
     * coin icon from the button; any other value names the coin price.
     */
    private void finishNowdialog(TimedCompletion timedCompletion,int gold_coins_cost){

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);

        ImageView closeBT = (ImageView)dialog.findViewById(R.id.closeBT);
        TextView text = (TextView)dialog.findViewById(R.id.text);
        Button yesBT = (Button) dialog.findViewById(R.id.yes);

        if(gold_coins_cost == -1) {
            text.setText(String.format("Finish upgrading %s for free?",timedCompletion.buildingType));
            yesBT.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0,0); //remove icon
            yesBT.setText("FINISH NOW FOR FREE");
        }else {
            text.setText(String.format("Finish upgrading %s for %s coins?",timedCompletion.buildingType,gold_coins_cost));
            yesBT.setText("FINISH NOW " + gold_coins_cost);
        }

        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validates only the gold-coin part of the purchase; a non-empty reason is shown
                // and the timer keeps running.
                String reason = AppResources.validateBuy(0,0,gold_coins_cost,false );

                if (reason.equals("")) {
                    // Marks the timer finished at the current time before onArmyFinish handles it.
                    timedCompletion.endTime = System.currentTimeMillis();
                    timedCompletion.isFinished = true;

                    // Coins are taken straight from the "gold_coins" preference, e.g. 100 minus 30
                    // stores 70; zero and free finishes deduct nothing.
                    if (gold_coins_cost > 0 && gold_coins_cost != -1) {
                        AppResources.getSharedPrefs().edit().putInt("gold_coins", AppResources.getSharedPrefs().getInt("gold_coins", 0) - gold_coins_cost).apply();
                    }

                    TimedCompletionManager.getInstance().onArmyFinish(timedCompletion);

                    // Free finishes are counted separately in "free_finish_now_used".
                    if (gold_coins_cost == -1) {
                        int free_usages = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", free_usages + 1).apply();
                    }

                    // Every successful finish, paid or free, increments "fin_now_num".
                    int fin_now_num = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", fin_now_num + 1).apply();
                    dialog.dismiss();
                }else{
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),reason,Toast.LENGTH_LONG);
                }
            }
        });

        closeBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A saturation of 0 turns the image greyscale, and alpha 128 of 255 draws it at about half
     * opacity.
     */
    private void setLocked(ImageView imageView){

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);

        imageView.setImageAlpha(128); // 128 = 0.5
    }

    /**
     * Undoes setLocked by removing the filter and restoring full opacity.
     */
    private void setUnlocked(ImageView imageView){

        imageView.setColorFilter(null);
        imageView.setImageAlpha(255);
    }
}
