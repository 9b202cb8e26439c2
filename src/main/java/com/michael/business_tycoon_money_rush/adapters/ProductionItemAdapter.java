/*
 * Builds the rows of a production list and the dialogs opened from them. getView shows each
 * ProductionUnit in one of three states: locked (tech level too low or premium key not set), idle
 * (tapping opens itemDialog), or producing (an active TimedCompletion exists, so a countdown and a
 * finish-now button appear). itemDialog works out how many units the owned resources allow and
 * lets the user pick an amount on a SeekBar, which writes into the shared amount_selected field.
 * Starting production deducts resources, registers a timed task and asks the screen to refresh.
 * finishNowdialog ends a running task at once and charges coins.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProductionReq;
import com.michael.business_tycoon_money_rush.classes.ProductionUnit;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.ProductionScreen;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductionItemAdapter implements ListAdapter, View.OnClickListener {
    /**
     * Unit count chosen in the open production dialog; the SeekBar listener writes it and the
     * start button reads it, and itemDialog resets it to 0 each time it opens.
     */
    int amount_selected = 0;
    /**
     * May be null, in which case nothing is refreshed after production starts.
     */
    ProductionScreen screen = null;
    Context context;
    List<ProductionUnit> products;

    public ProductionItemAdapter(Context context, ArrayList<ProductionUnit> products, ProductionScreen screen) {
        this.context = context;
        this.products = products;
        this.screen = screen;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Rows are not selectable by the list itself; taps reach the code only through listeners
        // set on the image and action frame in getView.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Observers are not stored, so this adapter never notifies the list of data changes itself.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        // A null product list yields zero rows instead of failing.
        return products != null ? products.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, in line with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is logged, and the view is returned as far as it was filled.
        try {
            // Reuses a recycled row view when the list supplies one, and inflates a new one
            // otherwise.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.production_row, parent, false);
            }

            final ProductionUnit temp_item = products.get(position);
            ImageView img = (ImageView) convertView.findViewById(R.id.resourceImage);
            img.setImageResource(temp_item.image_resource_id);

            TextView resource_name_TV = (TextView) convertView.findViewById(R.id.resource_nameTV);
            TextView resource_price_TV = (TextView) convertView.findViewById(R.id.ResourcePrice_TV);
            TextView change = (TextView) convertView.findViewById(R.id.change);
            TextView i_have_TV = (TextView) convertView.findViewById(R.id.i_have);
            FrameLayout fl = (FrameLayout) convertView.findViewById(R.id.flAction);
            RelativeLayout prod_or_time = (RelativeLayout) convertView.findViewById(R.id.producing_rl);
            TextView prod_time_left = (TextView) convertView.findViewById(R.id.prod_time_left);
            Button finish_now_bt = (Button) convertView.findViewById(R.id.finish_now_bt);
            LottieAnimationView prod_anim = (LottieAnimationView) convertView.findViewById(R.id.prod_anim);

            resource_name_TV.setText(temp_item.name);
            resource_price_TV.setText("$" + AppResources.formatAsMoney(ProductionManager.getInstance().getMarketPriceById(temp_item.id, 99)));
            // The first bind stores the view's original text colors in its tag, and the next line
            // restores them on every bind. A recycled row that was turned red for "Producing"
            // would otherwise keep the red price.
            if (resource_price_TV.getTag() == null) resource_price_TV.setTag(resource_price_TV.getTextColors());
            resource_price_TV.setTextColor((ColorStateList) resource_price_TV.getTag());
            change.setText("Require tech level " + temp_item.tech_req);

            // Captures this row's item and position, so the dialog opens for the row that was
            // tapped.
            View.OnClickListener onclick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");
                    itemDialog(context, temp_item, position);
                }
            };
            i_have_TV.setText("" + temp_item.amount);


            // The active task is looked up by the item's name, so units sharing a name would share
            // one task.
            TimedCompletion task = TimedCompletionManager.getInstance().getActiveConstruction(temp_item.name);
            // Locked when tech_req exceeds the current tech power (for example, 3 against a power
            // of 2), or when prem_key is non-empty and its shared-preference flag is not true.
            // This check comes first, so a locked item shows no timer even if a task is running.
            if (temp_item.tech_req > ProductionManager.getInstance().getTechPower() || (!temp_item.prem_key.isEmpty() && !AppResources.getSharedPrefs().getBoolean(temp_item.prem_key, false))) {
                prod_or_time.setVisibility(View.GONE);
                setLocked(img);
                fl.setVisibility(View.INVISIBLE);
                finish_now_bt.setVisibility(View.GONE);
                fl.setOnClickListener(null);
                img.setOnClickListener(null);
                // For a premium-locked item, the premium message replaces the tech-level text set
                // above.
                if (!temp_item.prem_key.isEmpty() && !AppResources.getSharedPrefs().getBoolean(temp_item.prem_key, false)) {
                    change.setText("Require Premium technology");
                }
            } else {
                // No running task, so the row is active: the grayscale filter is cleared and both
                // the image and the frame open the production dialog.
                if (task == null) {
                    prod_or_time.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);
                    finish_now_bt.setVisibility(View.GONE);
                    setUnlocked(img);
                    fl.setOnClickListener(onclick);
                    img.setOnClickListener(onclick);
                } else {
                    // Producing: clicks on the row are removed and the finish-now button is shown
                    // in their place.
                    prod_or_time.setVisibility(View.GONE);
                    img.setOnClickListener(null);
                    fl.setVisibility(View.INVISIBLE);
                    finish_now_bt.setVisibility(View.VISIBLE);
                    fl.setOnClickListener(null);
                    setLocked(img);
                    View.OnClickListener onFinishNowClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppResources.playSound(context, "buy_sell_panel");
                            // The coin cost is asked for at tap time, so it reflects the time left
                            // when the user taps.
                            finishNowdialog(task, TimedCompletionManager.getInstance().getFinishNowCoinsCost(task));
                        }
                    };

                    resource_price_TV.setText("Producing " + task.buildingAmount + " units...");
                    resource_price_TV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));

                    finish_now_bt.setOnClickListener(onFinishNowClick);
                    // Remaining time is split into minutes plus leftover seconds. For 125000 ms
                    // left, toMinutes gives 2 and toSeconds gives 125 minus 120, so the text is "2
                    // min, 5 sec". It is computed only when the row is bound.
                    change.setText(String.format("" + "%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(task.endTime - System.currentTimeMillis()),
                            TimeUnit.MILLISECONDS.toSeconds(task.endTime - System.currentTimeMillis()) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(task.endTime - System.currentTimeMillis()))));
                }

            }
        } catch (Exception e) {
            Log.e(AppResources.TAG, "Error ProductionItem adapter error : " + e.getMessage());
            e.printStackTrace();
        }
        return convertView;
    }

    private void finishNowdialog(TimedCompletion task, int price) {
        // The dialog is attached to the current activity instead of the adapter's context.
        Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);

        ImageView headClose = (ImageView) dialog.findViewById(R.id.closeBT);
        TextView message = (TextView) dialog.findViewById(R.id.text);
        Button yes = (Button) dialog.findViewById(R.id.yes);
        // a price of -1 means the finish is free
        if (price == -1) {
            message.setText("finish producing " + task.buildingAmount + " " + task.buildingType + " for free?");
            // Clears any compound drawables from the button for the free case.
            yes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            yes.setText("FINISH NOW FOR FREE");
        } else {
            message.setText("finish producing " + task.buildingAmount + " " + task.buildingType + " for " + price + " coins?");
            yes.setText("FINISH NOW " + price);
        }

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string from validateBuy means the purchase is allowed; any other string
                // is the message shown in the toast at the else branch.
                String validateBuy = AppResources.validateBuy(0, 0, price, false);
                if (validateBuy.equals("")) {
                    // Finishing is recorded by moving endTime to now and marking the task finished
                    // before the manager's completion handler runs.
                    task.endTime = System.currentTimeMillis();
                    task.isFinished = true;

                    // Math.max keeps the free price of -1 from adding a coin. With 40 coins and a
                    // price of 15 the balance becomes 25; with -1 it stays 40.
                    AppResources.getSharedPrefs().edit().putInt("gold_coins",
                            AppResources.getSharedPrefs().getInt("gold_coins", 0) - Math.max(price, 0)).apply();
                    TimedCompletionManager.getInstance().onProductionFinish(task);
                    if (price == -1) {
                        // Counts how many free finishes have been used.
                        int freefin = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0) + 1;
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", freefin).apply();
                    }
                    // Total finish-now uses, counted for both free and paid finishes.
                    int fi_no = AppResources.getSharedPrefs().getInt("fin_now_num", 0) + 1;
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", fi_no).apply();

                    // The dialog closes only on success; after a failed validation it stays open.
                    dialog.dismiss();
                } else {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), validateBuy, 1);
                }
            }
        });

        headClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemViewType(int position) {

        // All rows use the single production_row layout.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when getCount returns 0.
        return false;
    }

    /**
     * Fills up to four requirement slots and limits the SeekBar to the number of units the owned
     * resources and the production cap allow. The start button turns the chosen amount into a
     * timed production task.
     */
    public void itemDialog(Context con, ProductionUnit item, int position) {
        Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.production_dialog);

        ImageView header_img = (ImageView) dialog.findViewById(R.id.selected_image);
        LinearLayout res_ll_one = (LinearLayout) dialog.findViewById(R.id.res_ll_one);
        LinearLayout res_ll_two = (LinearLayout) dialog.findViewById(R.id.res_ll_two);

        ImageView res_i_one = (ImageView) dialog.findViewById(R.id.res_i_one);
        ImageView res_i_two = (ImageView) dialog.findViewById(R.id.res_i_two);
        ImageView res_i_three = (ImageView) dialog.findViewById(R.id.res_i_three);
        ImageView res_i_four = (ImageView) dialog.findViewById(R.id.res_i_four);

        TextView res_one_own = (TextView) dialog.findViewById(R.id.res_one_own);
        TextView res_two_own = (TextView) dialog.findViewById(R.id.res_two_own);
        TextView res_three_own = (TextView) dialog.findViewById(R.id.res_three_own);
        TextView res_four_own = (TextView) dialog.findViewById(R.id.res_four_own);

        TextView res_name_1 = (TextView) dialog.findViewById(R.id.res_name_1);
        TextView res_name_2 = (TextView) dialog.findViewById(R.id.res_name_2);
        TextView res_name_3 = (TextView) dialog.findViewById(R.id.res_name_3);
        TextView res_name_4 = (TextView) dialog.findViewById(R.id.res_name_4);

        LinearLayout res_4_ll = (LinearLayout) dialog.findViewById(R.id.res_4_ll);

        final TextView prod_units = (TextView) dialog.findViewById(R.id.prod_units);
        // -1 means no requirement has been examined yet; the loop below replaces it with the
        // smallest per-requirement limit.
        int max_allowed = -1;
        SeekBar progressBar = (SeekBar) dialog.findViewById(R.id.amountSK);
        TextView prod_time = (TextView) dialog.findViewById(R.id.prod_time);

        Button button = (Button) dialog.findViewById(R.id.start_bt);
        ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.close);
        TextView prod_name = (TextView) dialog.findViewById(R.id.title);
        TextView market_price_TV = (TextView) dialog.findViewById(R.id.price);
        prod_name.setText("PRODUCE " + item.name);

        header_img.setImageResource(item.image_resource_id);
        // With two or fewer requirements, the second row of slots is hidden.
        if (item.requirements != null && item.requirements.size() <= 2) {
            res_ll_two.setVisibility(View.GONE);
        }

        market_price_TV.setText("MARKET PRICE: $" + AppResources.formatAsMoney(ProductionManager.getInstance().getMarketPriceById(item.id, 99)));

        int index = 1;
        for (ProductionReq req : item.requirements) {
            // Integer division gives the whole units this resource can supply. For example, 250
            // owned at 100 per unit gives 2.
            int have = ResourcesManager.getInstance().getAmountByResourceName(req.name) / req.amount;
            // Keeps the minimum over all requirements. Limits of 2 and 5 give 2, because the
            // scarcest resource bounds production.
            if (max_allowed == -1 || have < max_allowed) max_allowed = have;
            // Requirements fill slots 1 to 4 in list order; a fifth or later requirement matches
            // no slot and is not shown.
            if (index == 1) {
                res_i_one.setImageResource(req.image);
                res_one_own.setText("(" + AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name)) + ")");
                res_name_1.setText(req.amount + " " + req.name);
            }

            if (index == 2) {
                res_i_two.setImageResource(req.image);
                res_two_own.setText("(" + AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name)) + ")");
                res_name_2.setText(req.amount + " " + req.name);
            }
            if (index == 3) {
                res_i_three.setImageResource(req.image);
                res_three_own.setText("(" + AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name)) + ")");
                res_name_3.setText(req.amount + " " + req.name);
            }

            if (index == 4) {
                res_i_four.setImageResource(req.image);
                res_four_own.setText("(" + AppResources.formatAsMoney(ResourcesManager.getInstance().getAmountByResourceName(req.name)) + ")");
                res_name_4.setText(req.amount + " " + req.name);
            }
            index++;
        }

        // Exactly three requirements hide the unused fourth slot.
        if (item.requirements != null && item.requirements.size() == 3) {
            res_4_ll.setVisibility(View.GONE);
            res_four_own.setVisibility(View.GONE);
        }

        // The resource-based limit is capped at the manager's maximum production units.
        if (max_allowed > ProductionManager.getInstance().getMaxProductionUnits())
            max_allowed = ProductionManager.getInstance().getMaxProductionUnits();

        // At zero, or at -1 when there are no requirements, nothing can be produced, so the
        // SeekBar and start button are hidden.
        if (max_allowed <= 0) {
            progressBar.setVisibility(View.GONE);
            prod_units.setText("Insufficient resources amount");
            button.setVisibility(View.GONE);
        }
        // Resets the shared selection so an amount picked in an earlier dialog does not carry
        // over.
        amount_selected = 0;
        progressBar.setProgress(0);
        progressBar.setMax(max_allowed);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress;
                // Mirrors the slider into the adapter field that the start button reads.
                amount_selected = progress;
                prod_units.setText(progress + " units");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount of zero is rejected with a toast, and the dialog stays open.
                if (amount_selected == 0) {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please select amount", 0);
                } else {
                    // Deducts the requirement list multiplied by the chosen unit count before the
                    // task is created.
                    ResourcesManager.getInstance().deductResources(item.requirements, amount_selected);
                    // End time is now plus a production time derived from the market price times
                    // the amount. The key strips spaces from the name, so "Steel Beam" gives
                    // "p_SteelBeam".
                    TimedCompletion comp = new TimedCompletion(item.name, amount_selected, System.currentTimeMillis(),
                            System.currentTimeMillis() + ProductionManager.getInstance().getProdcutionTime(ProductionManager.getInstance().getMarketPriceById(item.id, 99) * amount_selected), 7, "p_" + item.name.replace(" ", ""));
                    // Stores the row position and item id on the task for use by other code.
                    comp.ui_index = position;
                    comp.production_id = item.id;
                    // The task is registered with the manager before it is started.
                    TimedCompletionManager.getInstance().addTimedTask(comp);
                    comp.start();
                    // Refreshes the screen so this row is rebound in its producing state.
                    if (screen != null) screen.setProducts();
                    AppResources.ShowToast(con, "Production started successfully", 1500);
                    dialog.dismiss();

                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Saturation 0 turns the image grayscale, and alpha 128 of 255 makes it about half
     * transparent.
     */
    private void setLocked(ImageView img) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        img.setColorFilter(filter);
        img.setImageAlpha(128);  // 128 = 0.5
    }

    /**
     * Undoes setLocked. This is needed because a recycled row may still carry the gray filter and
     * reduced alpha.
     */
    private void setUnlocked(ImageView img) {

        img.setColorFilter(null);
        img.setImageAlpha(255);

    }

    private void deleteItem(int position) {

    }

}
