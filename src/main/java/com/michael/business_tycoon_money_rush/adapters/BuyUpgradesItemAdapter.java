/*
 * Shows the upgrades that can be bought with gold coins as rows in a list, and runs the purchase
 * when the player taps a row's buy control. getView fills a recycled or newly inflated row from
 * the Upgrade at that position and attaches one listener per row. That listener asks for
 * confirmation in a dialog. Only when AppResources.validateBuy returns an empty message does it
 * charge the cost and apply the effect that belongs to the upgrade's type. It then reports the
 * purchase to analytics. The upgrade type number selects the icon, the row background and the
 * effect.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.EarningCalculationManager;
import com.michael.business_tycoon_money_rush.classes.MissionsManager;
import com.michael.business_tycoon_money_rush.classes.Upgrade;
import com.michael.tycoons_world.R;

import java.util.List;

public class BuyUpgradesItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * Used to inflate rows, build the confirmation dialog, show toasts and play the purchase
     * sound.
     */
    Context context;
    List<Upgrade> upgrades;
    /**
     * Taken from the context once in the constructor; each successful purchase logs an event
     * through it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    public BuyUpgradesItemAdapter(Context context, List<Upgrade> upgrades){

        this.context = context;
        this.upgrades=upgrades;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Rows are not selectable as list items, so taps reach only the buy text and action frame,
     * which get their own listeners in getView.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * A null list gives an empty list instead of an exception.
     */
    @Override
    public int getCount() {
        if(upgrades !=null)
            return upgrades.size();
        else
            return 0;
    }



    @Override
    public Object getItem(int position) {
        return upgrades.get(position);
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
    /**
     * Maps upgrade types 0 to 5 to the six upgrade icons, not in numeric order: for example type 4
     * gets icon_upgrade_2 and type 1 gets icon_upgrade_3. Any other type returns resource id 0.
     */
    private int getImageByUpgradeType(int _type){
        if(_type==0)
            return R.drawable.icon_upgrade_1;
        else if(_type==4)
            return R.drawable.icon_upgrade_2;
        else if(_type==1)
            return R.drawable.icon_upgrade_3;
        else if(_type==2)
            return R.drawable.icon_upgrade_4;
        else if(_type==3)
            return R.drawable.icon_upgrade_5;
        else if(_type==5)
            return R.drawable.icon_upgrade_6;
        else
            return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // A convertView handed back by the list is reused as it is; only a null one leads to a new
        // inflation.
        View container = convertView;
        // Any exception while filling the row is printed and the view is still returned, so one
        // bad item does not stop the list from drawing.
        try {

            if (container == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with attachToRoot false so the list view can add the row itself while
                // the parent still supplies layout params.
                container = mInflater.inflate(R.layout.extra_get_upgrade_row, parent, false);
            }

            final Upgrade current_upgrade = upgrades.get(position);
            ImageView image_icon = container.findViewById(R.id.package_image);
            TextView tvName = container.findViewById(R.id.title);
            TextView tvDescription = container.findViewById(R.id.price);


            TextView tvAction = container.findViewById(R.id.tvAction);
            TextView buy = container.findViewById(R.id.buy);
            FrameLayout flAction = container.findViewById(R.id.flAction);


            // The action frame and the buy text show the same "<cost> Gold" label, formatted by
            // AppResources.formatAsMoney.
            tvAction.setText(AppResources.formatAsMoney(current_upgrade.gold_coins_cost) + " Gold");

            image_icon.setImageResource(getImageByUpgradeType(current_upgrade.type));


            tvName.setText(current_upgrade.name);
            tvDescription.setText(current_upgrade.effect);

            buy.setText(AppResources.formatAsMoney(current_upgrade.gold_coins_cost) + " Gold");

            FrameLayout item_reward_back = container.findViewById(R.id.item_reward_back);
            // Types 0 and 4 get the white reward background; every other type, including unknown
            // ones, gets the fire background.
            if(current_upgrade.type == 0 || current_upgrade.type == 4){

                item_reward_back.setBackgroundResource(R.drawable.item_reward_white);

            }else{

                item_reward_back.setBackgroundResource(R.drawable.item_reward_fire);
            }

            // A new listener is made on each bind, so a recycled row always buys the upgrade it
            // now shows and not the one it showed before.
            View.OnClickListener onClickListener = getOnClickListener(current_upgrade);
            buy.setOnClickListener(onClickListener);
            flAction.setOnClickListener(onClickListener);

            TextView i_have = container.findViewById(R.id.i_have);
            // The "i have" counter in the shared row layout is hidden for upgrades.
            i_have.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return container;
    }

    /**
     * Builds the listener for one upgrade; tapping shows a Yes/No dialog, and No only closes it.
     */
    private View.OnClickListener getOnClickListener(final Upgrade Upgrade_item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(context)
                        .setTitle("Buy " + Upgrade_item.name)
                        .setMessage("Buy " + Upgrade_item.name + " for " + String.valueOf(Upgrade_item.gold_coins_cost) + " gold coins?")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {


                                // Only the gold cost is checked here; the two zero arguments and
                                // false are passed unchanged. An empty result means the buy may go
                                // ahead, and otherwise it is the text of the toast.
                                String error_message = AppResources.validateBuy(0, 0, Upgrade_item.gold_coins_cost, false);
                                if (error_message.isEmpty()) {
                                    AppResources.playSound(context, "level_up");
                                    // These three steps come before the per-type branch, so they
                                    // happen for every purchase that passes validation: the
                                    // "upg_per" preference is set and mission 9 is checked.
                                    AppResources.getSharedPrefs().edit().putBoolean("upg_per", true).apply();
                                    MissionsManager.getInstance().checkMissions(9);


                                    // Each type branch first subtracts the gold cost, then applies
                                    // its own effect, then shows the message from
                                    // getPurchaseMessageByUpgradeType.
                                    if (Upgrade_item.type == 0) {

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);

                                        //Complete ALl Molls now
                                        EarningCalculationManager.getInstance().completeCycle();
                                        String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                        AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);

                                    }
                                    else if(Upgrade_item.type == 4){

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);

                                        // Type 4 stores false under "show_adds".
                                        AppResources.setValueToShredPrefrences("show_adds", false);


                                        String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                        AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);
                                    }else if(Upgrade_item.type == 1){

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);
                                        // Types 1, 2, 3 and 5 each add reward_amount to the stored
                                        // money, for example 1,000 current money with a reward of
                                        // 500 stores 1,500. The sum is read from getMoney just
                                        // before it is written.
                                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + Upgrade_item.reward_amount);
                                        String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                        AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);

                                    }else if(Upgrade_item.type == 2){

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);


                                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + Upgrade_item.reward_amount);
                                            String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                            AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);
                                    }else if(Upgrade_item.type == 3){

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);

                                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + Upgrade_item.reward_amount);
                                        String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                        AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);
                                    }else if(Upgrade_item.type == 5){

                                        AppResources.substractCoins(Upgrade_item.gold_coins_cost);

                                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + Upgrade_item.reward_amount);

                                        String successBuy = AppResources.getPurchaseMessageByUpgradeType(Upgrade_item.type, Upgrade_item.reward_amount);
                                        AppResources.ShowToast(context, successBuy, Toast.LENGTH_SHORT);
                                    }

                                    // The event "gold_coins" carries the action tag, the name for
                                    // the upgrade type and the cost as strings. It is sent only
                                    // for purchases that passed validation.
                                    if (mFirebaseAnalytics != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("action", "BUY_UPGRADE_FROM_EXTRA");
                                        bundle.putString("upgrade", String.valueOf(AppResources.getUpgradeNameByType(Upgrade_item.type)));
                                        bundle.putString("upgrade_cost", String.valueOf(Upgrade_item.gold_coins_cost));
                                        mFirebaseAnalytics.logEvent("gold_coins", bundle);
                                    }

                                } else {

                                    // A failed validation changes nothing; the player only sees
                                    // the returned message.
                                    AppResources.ShowToast(context, error_message, Toast.LENGTH_SHORT);
                                }


                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();

            }
        };
    }

    @Override
    public void onClick(View v) {



    }

    private void deleteItem(final int position) {

    }

}
