/*
 * Lists the player's production units with their market price at one site and lets the player sell
 * them through a dialog. getView fills each row from products_list and ProductionManager prices,
 * and every clickable part of a row opens itemDialog for that unit. The dialog caps the slider by
 * the units held and by AppResources.getMaxDealSize() divided by the unit price. A confirmed sale
 * credits money, lowers stock through ProductionManager, adds to sale counters in shared
 * preferences, then calls setUI on the host. The passed Context must be a ProductsMarket because
 * the sell handler casts it to one.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProductionUnit;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.business_tycoon_money_rush.screens.ProductsMarket;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ListAdapter directly rather than extending a base adapter, so list notifications and
 * item state come only from the methods below.
 */
public class ProductsMarketItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * Held by reference; each row and dialog reads the unit's current amount when it is built.
     */
    List<ProductionUnit> products_list;
    Context context;
    /**
     * Site whose prices are used by every price lookup in this adapter; the value 99 also hides
     * the percentage change on each row.
     */
    int site_id_for_prices;


    public ProductsMarketItemAdapter(Context context, ArrayList<ProductionUnit> products_list, int site_id_for_prices) {
        this.context = context;
        this.products_list = products_list;
        this.site_id_for_prices = site_id_for_prices;
    }

    public int getCount() {
        // A null list yields zero rows instead of failing.
        if (products_list != null)
            return products_list.size();

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return products_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        // A recycled row is reused as is, so every view state set below must be set on each bind,
        // not only on inflation.
        View row_view = view;
        try {
            if (row_view == null) {
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row_view = vi.inflate(
                        R.layout.new_row_item, viewgroup, false);
            }
            final ProductionUnit temp_item = products_list.get(position);
            ImageView image_view = row_view
                    .findViewById(R.id.resourceImage);
            image_view.setImageResource(temp_item.image_resource_id);

            TextView name_TV = row_view
                    .findViewById(R.id.resource_nameTV);

            final Button finish_now_btn = row_view
                    .findViewById(R.id.finish_now_bt);

            final TextView price_TV = row_view
                    .findViewById(R.id.ResourcePrice_TV);
            final TextView perc_text = row_view
                    .findViewById(R.id.change);
            final ImageView trade_btn = row_view
                    .findViewById(R.id.trade_btn);
            final TextView i_have = row_view
                    .findViewById(R.id.i_have);
            FrameLayout flAction = row_view.findViewById(R.id.flAction);
            TextView tvAction = row_view.findViewById(R.id.tvAction);
            tvAction.setText("Sell");

            name_TV.setText(temp_item.name);
            // Market price at this adapter's site, not the base price.
            int price_needed = ProductionManager.getInstance().getMarketPriceById(temp_item.id, site_id_for_prices);
            price_TV.setText("$" + AppResources.formatAsMoney(price_needed));

            // For site 99 no comparison with the base price is made and the change text is hidden.
            if (site_id_for_prices != 99) {
                // Difference from the base price: a market price of 120 against a base of 100
                // gives 20, which getPercentage turns into the percentage shown.
                int change = price_needed
                        - ProductionManager.getInstance().getBasePriceById(temp_item.id);
                int pertenage = Utills.getPercentage(change,
                        ProductionManager.getInstance().getBasePriceById(temp_item.id));


                // Zero change counts as a gain and is drawn green.
                if (pertenage >= 0) {
                    perc_text.setTextColor(context.getResources().getColor(R.color.green_apple));
                } else {
                    perc_text.setTextColor(context.getResources().getColor(R.color.red));
                }
                perc_text.setText(pertenage + "%");
            } else {
                perc_text.setVisibility(View.GONE);
            }
            // One listener serves the image, trade button and action frame, so all three play the
            // same sound and open the same dialog for this row's unit.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context,"buy_sell_panel");
                    itemDialog(context, temp_item, position);
                }
            };

            // These visibilities are set on every bind because a recycled row may carry another
            // row's state.
            finish_now_btn.setVisibility(View.GONE);
            i_have.setVisibility(View.VISIBLE);
            trade_btn.setVisibility(View.GONE);
            i_have.setTextSize(10);
            i_have.setText("" + temp_item.amount);
            // Clears any greyed look a recycled image view may still hold.
            setUnlocked(image_view);


            trade_btn.setOnClickListener(listener);
            image_view.setOnClickListener(listener);
            flAction.setOnClickListener(listener);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row_view;
    }

    /**
     * Builds and shows a fresh sell dialog on each call; nothing from it is kept in the adapter
     * after dismissal.
     */
    public void itemDialog(final Context con, final ProductionUnit item, final int position) {
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sell_product_dialog);
        LinearLayout main_ll = dialog.findViewById(R.id.main_ll);
        final SeekBar amount_pb = dialog
                .findViewById(R.id.amount_pb);
        final TextView amount_text = dialog
                .findViewById(R.id.amount_text);
        final TextView value_tv = dialog
                .findViewById(R.id.value_tv);

        RelativeLayout sale_amount_panel = dialog
                .findViewById(R.id.sale_amount_panel);
        final Button sell = dialog
                .findViewById(R.id.sell);
        TextView no_units_tv = dialog
                .findViewById(R.id.no_units_tv);

        main_ll.setBackgroundResource(0);
        TextView cur_money = dialog.findViewById(R.id.curr_money_TV);
        cur_money.setText("CURRENT MONEY - $"
                + AppResources.formatAsMoney(AppResources.getMoney()));

        // Integer division: a max deal size of 1,000,000 at a unit price of 300 allows 3,333
        // units.
        long maximum_units_allowed = AppResources.getMaxDealSize()
                / ProductionManager.getInstance().getMarketPriceById(item.id, site_id_for_prices);
        // The slider max is the smaller of units held and units allowed, so holding 500 of that
        // unit caps the slider at 500.
        if (item.amount < maximum_units_allowed) {
            amount_pb.setMax((int) item.amount);
        } else {

            amount_pb
                    .setMax((int) maximum_units_allowed);
        }

        // Starts at zero, so the player must move the slider before a sale is accepted.
        amount_pb.setProgress(0);

        amount_pb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }


            // Recomputes the total from the current market price on every move, in long
            // arithmetic: 3 units at 250 show $750.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                amount_text.setText("" + progress + " units");
                value_tv.setText("$"
                        + AppResources.formatAsMoney((long) progress
                        * ProductionManager.getInstance().getMarketPriceById(item.id, site_id_for_prices)));

            }
        });

        TextView title = dialog

                .findViewById(R.id.title);
        title.setText(item.name);

        TextView name = dialog
                .findViewById(R.id.name);
        name.setText(item.name);
        final ImageButton close = dialog

                .findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        TextView x_i_have = dialog
                .findViewById(R.id.i_have_value_TV);

        x_i_have.setTextSize(12);
        x_i_have.setText("" + item.amount);

        // With no units held the slider and sell button are hidden and the no-units message is
        // shown.
        if (item.amount <= 0) {
            sale_amount_panel.setVisibility(View.GONE);
            sell.setVisibility(View.GONE);
            no_units_tv.setVisibility(View.VISIBLE);
        }

        ImageView selected_image = dialog
                .findViewById(R.id.selected_image);
        selected_image.setImageResource(item.image_resource_id);
        TextView unit_prices_title_box = dialog
                .findViewById(R.id.price);
        unit_prices_title_box.setText("UNIT PRICE - $"
                + AppResources.formatAsMoney(ProductionManager.getInstance().getMarketPriceById(item.id, site_id_for_prices)));
        // Checks run in order: nothing chosen, integer overflow, more than held, then
        // validateSell; only when all pass is the sale applied.
        sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Called on every tap before any other check; an empty result means the sale may
                // go ahead, and any other text is shown as the toast message.
                String amount_validation = AppResources.validateSell(5);
                final long sale_amount_long = (long) amount_pb.getProgress();

                if (amount_pb.getProgress() == 0) {
                    AppResources.ShowToast(con,
                            "Please enter amount", Toast.LENGTH_SHORT);
                } else if (AppResources
                        .IsIntegeOverflow(sale_amount_long)) {
                    AppResources.ShowToast(con,
                            "Max sell amount allowed is 2,000,000,000",
                            Toast.LENGTH_SHORT);
                } else if (sale_amount_long > item.amount) {
                    // The limit shown is looked up by name in ResourcesManager rather than taken
                    // from item.amount.
                    AppResources.ShowToast(
                            con,
                            "can sell up to "
                                    + ResourcesManager.getInstance().getAmountByResourceName(item.name),
                            Toast.LENGTH_SHORT);
                } else if (amount_validation.equals("")) {
                    AppResources.playSound(con, "sell");

                    // Fits in an int because the value came from the int progress of the slider.
                    int sale_amount_int = (int) sale_amount_long;

                    // Price is read again at the moment of sale, so the money matches the current
                    // market: 4 units at 1,500 give 6,000.
                    int amount_needed_per_unit = ProductionManager.getInstance().getMarketPriceById(item.id, site_id_for_prices);
                    long recived_money = sale_amount_long
                            * (long) amount_needed_per_unit;
                    AppResources.addToUser(recived_money, false);

                    // A negative amount lowers the stored stock of this unit by the number sold.
                    ProductionManager.getInstance().updateResourceAmountByID(item.id, -sale_amount_int);

                    AppResources.ShowToast(con,
                            "sold successfully +$" + AppResources.formatAsMoney(recived_money),
                            Toast.LENGTH_SHORT);

                    // Running total of all products sold, read, increased and written back on each
                    // sale; apply() saves it asynchronously.
                    int number_of_sold = AppResources.getSharedPrefs().getInt("products_sold", 0);
                    number_of_sold = number_of_sold + sale_amount_int;
                    AppResources.getSharedPrefs().edit().putInt("products_sold", number_of_sold).apply();
                    // watches
                    if (item.id == 3) {
                        int products_sold = AppResources.getSharedPrefs().getInt("watches_sold", 0);
                        products_sold = products_sold + sale_amount_int;
                        AppResources.getSharedPrefs().edit().putInt("watches_sold", products_sold).apply();
                        Log.d(AppResources.TAG, "watches_sold: " + products_sold);
                    }
                    // diamond jewelry
                    if (item.id == 6) {
                        int diamonds_jewelery_sold = AppResources.getSharedPrefs().getInt("diamonds_jewelery_sold_sold", 0);
                        diamonds_jewelery_sold = diamonds_jewelery_sold + sale_amount_int;
                        AppResources.getSharedPrefs().edit().putInt("diamonds_jewelery_sold_sold", diamonds_jewelery_sold).apply();
                        Log.d(AppResources.TAG, "watches_sold: " + diamonds_jewelery_sold);
                    }
                    // cars
                    if (item.id == 11
                            || item.id == 12) {
                        int cars_sold = AppResources.getSharedPrefs().getInt("cars_sold", 0);
                        cars_sold = cars_sold + sale_amount_int;
                        AppResources.getSharedPrefs().edit().putInt("cars_sold", cars_sold).apply();
                        Log.d(AppResources.TAG, "watches_sold: " + cars_sold);
                    }
                    ((ProductsMarket) con).setUI();
                    dialog.dismiss();

                } else {
                    AppResources.ShowToast(con, amount_validation,
                            Toast.LENGTH_SHORT);
                }
            }

        });
        dialog.show();

    }


    private void deleteItem(int position) {

    }

    /**
     * No observer is kept, so this adapter never tells the list that its data changed.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Rows are disabled as list items; taps reach the child views through the listeners set in
     * getView.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * A single view type means any recycled view handed to getView is a new_row_item row.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Greys an image by removing all colour saturation and drawing it at half opacity.
     */
    private void setLocked(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(cf);
        imageView.setImageAlpha(128);
    }

    /**
     * Reverses both effects of setLocked: no colour filter and full opacity.
     */
    private void setUnlocked(ImageView imageView) {
        imageView.setColorFilter(null);
        imageView.setImageAlpha(255);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

}
