/*
 * Builds the rows of a natural-resources market list and the dialogs opened from them. Each row
 * reads its data when it is bound, from the resource item, ResourcesManager and
 * TimedCompletionManager. If a timed purchase is still running for that resource, the row shows a
 * countdown and a finish-now button with its image greyed out. Otherwise it shows the amount held
 * and opens a buy/sell dialog. A buy takes money and actions at once but only registers and starts
 * a TimedCompletion, so the resources arrive later. A sell writes the reduced stock straight to
 * shared preferences and credits money. After a trade the dialog casts its context to
 * NaturalResourcesMarket and calls setUI, so that activity must be the context passed in.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ResourceItem;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.NaturalResourcesMarket;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ResourceItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    /**
     * The constructor keeps the caller's list reference without copying it, so later changes to
     * that list appear the next time rows are bound.
     */
    List<ResourceItem> resorch_items;


    public ResourceItemAdapter(Context context, ArrayList<ResourceItem> resorch_items) {
        this.context = context;
        this.resorch_items = resorch_items;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if (resorch_items != null) {
            return resorch_items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int pos) {
        return resorch_items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep whatever state their last binding left, so both branches below set
        // visibility, listeners and image filter explicitly.
        View view = convertView;
        // Any exception while binding is printed and the view is returned as it stands. If
        // inflation itself failed on a null convertView, that view is null.
        try {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.new_row_item, parent, false);
            }
            final ResourceItem temp_item = resorch_items.get(position);
            final ImageView iv = view.findViewById(R.id.resourceImage);
            iv.setImageResource(AppResources.getResourceImage(temp_item.Name));
            final TextView id = view.findViewById(R.id.resource_nameTV);
            final Button finish_bt = view.findViewById(R.id.finish_now_bt);
            final TextView price = view.findViewById(R.id.ResourcePrice_TV);
            final TextView change = view.findViewById(R.id.change);
            final ImageView trade_btn = view.findViewById(R.id.trade_btn);
            final TextView i_have = view.findViewById(R.id.i_have);
            final FrameLayout action = view.findViewById(R.id.flAction);
            price.getTextColors();

            id.setText(temp_item.Name);
            price.setText(String.valueOf("$" + AppResources.formatAsMoney(temp_item.price)));
            change.setText(temp_item.change + "%");


            View.OnClickListener onClickItem = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppResources.playSound(context, "buy_sell_panel");
                    itemDialog(context, temp_item, position);
                }
            };


            // The lookup is by resource name. A non-null result means a timed purchase of this
            // resource is still pending, and the row switches to its countdown form.
            final TimedCompletion timedCompletion = TimedCompletionManager.getInstance().getActiveConstruction(temp_item.Name);
            if (timedCompletion == null) {

                finish_bt.setVisibility(View.GONE);
                i_have.setVisibility(View.VISIBLE);
                trade_btn.setVisibility(View.GONE);
                // The value of the held amount is computed in long because price times amount can
                // pass the int range. For example, 1,500 × 2,000,000 gives 3,000,000,000.
                int given_amount = ResourcesManager.getInstance().getAmountByResourceName(temp_item.Name);
                if (given_amount > 0) {
                    i_have.setText(String.format("Own: %s", given_amount + " (" + String.valueOf("$" + AppResources.formatAsMoney((long) temp_item.price * given_amount)) + ")"));
                } else {
                    i_have.setText("");
                }
                // A change of exactly zero is shown in green, the same as a rise.
                if (temp_item.change >= 0) {

                    change.setTextColor(context.getResources().getColor(R.color.green_apple));
                } else
                    change.setTextColor(context.getResources().getColor(R.color.red));

                // This clears any greyscale and half transparency left over from a recycled row in
                // the locked state.
                setUnlocked(iv);

                // The trade button, the image and the action frame share one listener, so tapping
                // any of them opens the same buy/sell dialog.
                trade_btn.setOnClickListener(onClickItem);
                iv.setOnClickListener(onClickItem);
                action.setOnClickListener(onClickItem);
            } else {

                View.OnClickListener onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        // The coin cost is read only when the button is tapped, so it reflects the
                        // time left at that moment rather than when the row was bound.
                        int purchase_price = TimedCompletionManager.getInstance().getFinishNowCoinsCost(timedCompletion);
                        finishNowdialog(timedCompletion, purchase_price);
                    }
                };

                finish_bt.setVisibility(View.VISIBLE);
                finish_bt.setOnClickListener(onClickListener);
                // In this state the price field is reused to show the pending purchase quantity.
                price.setText("Buying " + timedCompletion.buildingAmount + "...");
                change.setTextColor(context.getResources().getColor(R.color.black));
                // The remaining time is split into whole minutes and the leftover seconds. For
                // example, 125,000 ms left gives 2 minutes and 125 − 120 = 5 seconds, shown as "2
                // min, 5 sec". The text is computed only at bind time, so it changes only when the
                // list redraws.
                change.setText("" + String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()), TimeUnit.MILLISECONDS.toSeconds(timedCompletion.endTime - System.currentTimeMillis()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()))));

                trade_btn.setVisibility(View.GONE);
                i_have.setVisibility(View.GONE);

                // Listeners are removed so a row with a pending purchase cannot open the trade
                // dialog, including when the view is later recycled.
                iv.setOnClickListener(null);
                trade_btn.setOnClickListener(null);
                action.setOnClickListener(null);
                setLocked(iv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Asks whether to finish a pending timed purchase at once, for free or for gold coins. On
     * confirmation the task is completed and handed back to TimedCompletionManager.
     */
    private void finishNowdialog(TimedCompletion timedCompletion, int gold_coins_cost) {
        // The dialog is attached to the application's current activity, not to the adapter's
        // context.
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);
        ImageView iv_close = dialog.findViewById(R.id.closeBT);
        TextView tv_text = dialog.findViewById(R.id.text);
        Button bt_yes = dialog.findViewById(R.id.yes);
        // a cost of -1 marks a free finish
        if (gold_coins_cost == -1) {
            tv_text.setText("finish building " + timedCompletion.buildingAmount + " " + timedCompletion.buildingType + " for free?");
            // The free variant removes the button's drawables, leaving text only.
            bt_yes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            bt_yes.setText("FINISH NOW FOR FREE");
        } else {
            tv_text.setText("finish building " + timedCompletion.buildingAmount + " " + timedCompletion.buildingType + " for " + gold_coins_cost + " coins?");
            bt_yes.setText("FINISH NOW " + gold_coins_cost);
        }

        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the coin cost is validated here; money and actions are passed as zero. An
                // empty string means the purchase is allowed.
                String can_buy = AppResources.validateBuy(0, 0, gold_coins_cost, false);
                if (can_buy.equals("")) {
                    // The task is marked finished with its end time set to now before
                    // onResourcesFinish receives it.
                    timedCompletion.endTime = System.currentTimeMillis();
                    timedCompletion.isFinished = true;
                    // A free finish subtracts nothing. Otherwise the cost comes off the stored
                    // coin balance: 50 coins and a cost of 12 store 38.
                    int total_coinsAmovunt = AppResources.getSharedPrefs().getInt("gold_coins", 0) - (gold_coins_cost == -1 ? 0 : gold_coins_cost);
                    AppResources.getSharedPrefs().edit().putInt("gold_coins", total_coinsAmovunt).apply();
                    TimedCompletionManager.getInstance().onResourcesFinish(timedCompletion);
                    if (gold_coins_cost == -1) {
                        int times_used = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", times_used + 1).apply();
                    }
                    // fin_now_num counts every finish-now, whether free or paid.
                    // free_finish_now_used counts only the free ones.
                    int times = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", times + 1).apply();
                    dialog.dismiss();
                } else {
                    // On failure the validation message is shown and the dialog stays open.
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), can_buy, Toast.LENGTH_LONG);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the buy/sell dialog for one resource. Buying uses the marked-up unit price and
     * produces a delayed TimedCompletion. Selling pays the plain unit price and takes effect at
     * once. position is stored on the created task as its ui_index.
     */
    public void itemDialog(final Context con, final ResourceItem m_item, final int position) {


        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_buy_sell_item);
        final LinearLayout tax_layout = dialog.findViewById(R.id.tax_layout);
        TextView tax_label = dialog.findViewById(R.id.tax_label);
        TextView tax_value = dialog.findViewById(R.id.tax_value);
        LinearLayout income_layout = dialog.findViewById(R.id.income_layout);
        income_layout.setVisibility(View.GONE);
        TextView curr_money_TV = dialog.findViewById(R.id.curr_money_TV);
        curr_money_TV.setText("CURRENT MONEY - $" + AppResources.formatAsMoney(AppResources.getMoney()));
        TextView curr_actions_TV = dialog.findViewById(R.id.curr_actions_TV);
        curr_actions_TV.setText(String.valueOf(AppResources.actions));
        final TextView max_buy = dialog.findViewById(R.id.max_buy);
        Button btnSetMax = dialog.findViewById(R.id.btnSetMax);
        tax_label.setText("UNIT BUY PRICE:");

        // buy price is the unit price plus 20%
        double tax_double = m_item.price;
        tax_double = tax_double / 100.0;
        // The markup is 20% truncated to int. A price of 250 gives 2.5 × 20 = 50, so the buy price
        // is 300. A price of 3 gives 0.6, which truncates to 0, so the buy price stays 3.
        int price_with_tax = m_item.price + (int) (tax_double * 20);
        // If the marked-up price is zero or negative, the plain unit price is used instead, so a
        // positive markup never replaces it with a non-positive divisor; a unit price of 0 still
        // leaves buy_unit_price at 0 and the division below throws.
        int buy_unit_price = price_with_tax <= 0 ? m_item.price : price_with_tax;
        tax_value.setText("$" + AppResources.formatAsMoney(buy_unit_price));
        // The largest buyable amount is the smallest of three limits: what the money covers, what
        // the maximum deal size covers, and the room left below Integer.MAX_VALUE for the amount
        // already held. All three use long floor division. For example, 10,000 money at a unit
        // price of 300 gives 33.
        long finalMax_buy_value = AppResources.getMinimum(AppResources.getMoney() / buy_unit_price, AppResources.getMaxDealSize() / buy_unit_price, (long) Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName(m_item.Name));
        max_buy.setText("" + AppResources.formatAsMoney(finalMax_buy_value));
        TextView title = dialog.findViewById(R.id.title);
        title.setText(m_item.Name);
        TextView name = dialog.findViewById(R.id.name);
        name.setText(m_item.Name);
        ImageButton close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView i_have = dialog.findViewById(R.id.i_have_value_TV);
        i_have.setText(String.valueOf(ResourcesManager.getInstance().getAmountByResourceName(m_item.Name)));
        ImageView iv = dialog.findViewById(R.id.selected_image);
        iv.setImageResource(AppResources.getResourceImage(m_item.Name));
        TextView price = dialog.findViewById(R.id.price);
        price.setText("UNIT SELL PRICE - $" + AppResources.formatAsMoney(m_item.price));
        TextView concession_type = dialog.findViewById(R.id.concession_type);
        concession_type.setText("Natural resource");
        // The later INVISIBLE setting is the one that holds, so the income row stays hidden but
        // keeps its space in the layout.
        income_layout.setVisibility(View.INVISIBLE);
        final EditText amount = dialog.findViewById(R.id.amount);
        final Button buy = dialog.findViewById(R.id.buy);
        final Button sell = dialog.findViewById(R.id.sell);


        // When nothing can be bought, the max button is dimmed and disabled. Its listener also
        // checks for a positive value before filling in the amount.
        if (finalMax_buy_value == 0) {
            btnSetMax.setEnabled(false);
            btnSetMax.setAlpha(0.5f);
        }
        btnSetMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalMax_buy_value > 0)
                    amount.setText(String.valueOf(finalMax_buy_value));
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input checks run in order: empty, more than 18 characters, then int
                // overflow. Only text that passes all three is parsed.
                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", Toast.LENGTH_SHORT);
                } else if (amount.getText().toString().length() > 18) {
                    AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                } else if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                    AppResources.ShowToast(con, "Max resource amount allowed is 2147483647", Toast.LENGTH_SHORT);
                } else {
                    int amount_temp = Integer.valueOf(amount.getText().toString());
                    // The cost is multiplied in long. A unit price of 300 for 10,000,000 units
                    // costs 3,000,000,000, which would overflow int.
                    long buy_cost = buy_unit_price * (long) amount_temp;
                    // This validates both the money cost and the trade-actions cost. An empty
                    // string means the buy may go ahead.
                    String can_buy = AppResources.validateBuy(buy_cost, AppResources.TRADE_RESOURCES_ACTIONS_COST, 0, true);
                    if (can_buy.equals("")) {

                        // This second check confirms that the held amount plus the bought amount
                        // still fits in int, with the sum computed in long.
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName(m_item.Name) + (long) amount_temp)) {
                            AppResources.ShowToast(con, "Max resource amount allowed is 2147483647", Toast.LENGTH_SHORT);
                        } else {
                            // Money and actions are deducted now. The resource amount is not
                            // changed here; it is left to the timed task, which is created with
                            // kind 2 and a duration that getTimeForFinish derives from the cost.
                            AppResources.substractUser(buy_cost, AppResources.TRADE_RESOURCES_ACTIONS_COST, 0);
                            String temp_name = AppResources.getKeyByResourceName(m_item.Name);
                            TimedCompletion temed_completion = new TimedCompletion(m_item.Name, amount_temp, System.currentTimeMillis(), System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(2, buy_cost), 2, temp_name);
                            temed_completion.ui_index = position;
                            TimedCompletionManager.getInstance().addTimedTask(temed_completion);
                            temed_completion.start();
                            AppResources.playSound(con, "buy");
                            AppResources.ShowToast(con, "Bought successfully", Toast.LENGTH_SHORT);
                            ((NaturalResourcesMarket) con).setUI();
                            dialog.dismiss();
                        }
                    } else {
                        AppResources.ShowToast(con, can_buy, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        // Selling is disabled when none of this resource is held.
        if (ResourcesManager.getInstance().getAmountByResourceName(m_item.Name) == 0) {
            sell.setEnabled(false);
        }
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sale costs 5 actions and no coins. validateSell runs before the input checks,
                // but its result is used only once the amount is valid and within the holding.
                int actions_cost = 5;
                int coins_cost = 0;
                String can_sell = AppResources.validateSell(actions_cost);
                int u_amount = 0;

                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", Toast.LENGTH_SHORT);
                } else if (amount.getText().toString().length() > 18) {
                    AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                } else if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                    AppResources.ShowToast(con, "Max sell amount allowed is 2,000,000,000", Toast.LENGTH_SHORT);
                } else {
                    int u_amount_temp = Integer.parseInt(amount.getText().toString());
                    // The sale is refused if the amount exceeds the stock held, and the toast
                    // names the maximum that can be sold.
                    if (u_amount_temp > ResourcesManager.getInstance().getAmountByResourceName(m_item.Name)) {
                        AppResources.ShowToast(con, "can sell up to " + ResourcesManager.getInstance().getAmountByResourceName(m_item.Name), Toast.LENGTH_SHORT);
                    } else {
                        if (can_sell.equals("")) {
                            u_amount = u_amount_temp;
                            String temp_name = AppResources.getKeyByResourceName(m_item.Name);
                            // The new stock is written directly to shared preferences under the
                            // key from getKeyByResourceName. resources_sold adds up all units
                            // sold.
                            int avaliable_res_amount = ResourcesManager.getInstance().getAmountByResourceName(m_item.Name) - u_amount;
                            int inc = AppResources.getSharedPrefs().getInt("resources_sold", 0);
                            AppResources.getSharedPrefs().edit().putInt("resources_sold", inc += u_amount).apply();
                            AppResources.setValueToShredPrefrences(temp_name, avaliable_res_amount);
                            // Proceeds use the plain unit price, computed in long. For example,
                            // 250 × 1,000 credits 250,000.
                            AppResources.addToUser((long) m_item.price * u_amount, false);
                            AppResources.substractUser(0, actions_cost, coins_cost);
                            AppResources.playSound(con, "sell");
                            AppResources.ShowToast(con, "sold successfully", Toast.LENGTH_SHORT);
                            ((NaturalResourcesMarket) con).setUI();
                            dialog.dismiss();
                        } else {
                            AppResources.ShowToast(con, can_sell, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * A saturation of 0 turns the image greyscale, and an alpha of 128 draws it at about half
     * opacity. setUnlocked undoes both.
     */
    private void setLocked(ImageView iv) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(filter);
        iv.setImageAlpha(128);
    }

    private void setUnlocked(ImageView iv) {
        iv.setColorFilter(null);
        iv.setImageAlpha(255);
    }


    private void deleteItem(int pos) {
    }


    @Override
    public int getItemViewType(int pos) {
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
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int pos) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }


}
