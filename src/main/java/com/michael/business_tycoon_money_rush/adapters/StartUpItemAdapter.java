/*
 * Shows one row per startup with invest and sell buttons, and runs the buy and sell dialogs that
 * change a startup's invested amount. Each row binds its buttons to itemDialog for that row's
 * StartUp. In the dialog, a seek bar writes the chosen amount into the shared field currentTrade,
 * which the trade button then reads. A successful trade changes the StartUp object, saves its
 * invested total in shared preferences, adjusts the player's money through AppResources, and asks
 * the hosting StartUpActivity to refresh. Data set observers are ignored, so the screen only
 * redraws when the activity rebuilds it.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.StartUp;
import com.michael.business_tycoon_money_rush.screens.StartUpActivity;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

public class StartUpItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<StartUp> startUpsList;
    /**
     * Upper bound of the buy seek bar. It is computed once in the constructor from the
     * actionIncome passed in.
     */
    int maxAllowedInveststment;
    long actionIncome;
    String country;
    /**
     * Amount picked on the open dialog's seek bar. It is shared by every dialog this adapter
     * opens, and the trade button listeners read it.
     */
    int currentTrade;

    public StartUpItemAdapter(Context context, ArrayList<StartUp> stock, long actionIncome, String country) {
        this.context = context;
        this.startUpsList = stock;
        this.actionIncome = actionIncome;
        this.country = country;
        maxAllowedInveststment = getMaxInvestementAllowed();
    }

    /**
     * Returns the smaller of half the action income and the maximum deal size, capped at
     * Integer.MAX_VALUE because SeekBar.setMax takes an int. For example, with an income of
     * 1,000,000 and a max deal of 300,000, half the income is 500,000, which is not below 300,000,
     * so 300,000 is used. With an income of 100,001, integer division gives 50,000, which wins.
     */
    private int getMaxInvestementAllowed(){
        long max_allowed;
        long max_deal = AppResources.getMaxDealSize();
        max_allowed = max_deal;
        if ((actionIncome / 2L) < max_deal)
            max_allowed = (actionIncome / 2L);

        if (max_allowed > Integer.MAX_VALUE)
            return Integer.MAX_VALUE;
        else
            return (int) max_allowed;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Rows are not selectable as a whole; all interaction goes through the buttons inside each
     * row.
     */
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

    @Override
    public int getCount() {
        if (startUpsList != null)
            return startUpsList.size();
        else return 0;

    }

    @Override
    public Object getItem(int position) {
        return startUpsList.get(position);
    }

    /**
     * Every row reports id 0. This matches hasStableIds returning false.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when the list provides one, so every listener, visibility and alpha value
     * is set again on each bind. If anything throws, the stack trace is printed and the partly
     * bound view is still returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.startup_row_item, parent, false);
            }


            // The final local lets the click listeners below capture the StartUp for this
            // position.
            final StartUp temp_item = startUpsList.get(position);

            RelativeLayout mainLayoutRL = (RelativeLayout) convertView.findViewById(R.id.mainLayoutRL);
            TextView investBT = (TextView) convertView.findViewById(R.id.investBT);
            TextView sellBT = (TextView) convertView.findViewById(R.id.sellBT);
            ImageView businessImage = (ImageView) convertView.findViewById(R.id.businessImage);

            businessImage.setImageResource(temp_item.getImageId());

            investBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");
                    itemDialog(context, temp_item, v, true);


                }
            });

            // A sell button is only offered once something is invested; otherwise it is removed
            // from the layout with GONE.
            if (temp_item.getInvested() > 0) {
                sellBT.setVisibility(View.VISIBLE);
                sellBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        itemDialog(context, temp_item, v, false);


                    }
                });


            } else {
                sellBT.setVisibility(View.GONE);

            }


            //logic for level used to prevent lower level user to buy higher level

            if (AppResources.level < StartUpActivity.STARTUPS_ALLOWED_LEVEL) {
                investBT.setText("Require level " + StartUpActivity.STARTUPS_ALLOWED_LEVEL);
                investBT.setEnabled(false);
                investBT.setAlpha(.5f);
                sellBT.setVisibility(View.GONE);

            } else {
                investBT.setEnabled(true);
                investBT.setAlpha(1f);
            }


            TextView business_nameTV = (TextView) convertView.findViewById(R.id.business_nameTV);
            business_nameTV.setText(temp_item.getName());


            final TextView investingVal = (TextView) convertView.findViewById(R.id.investingVal);
            investingVal.setText(AppResources.formatAsMoney(temp_item.getInvested()));


            final TextView earnedTV = (TextView) convertView.findViewById(R.id.earnedVal);
            earnedTV.setText(AppResources.formatAsMoney(temp_item.getEarned()));

            final TextView concession_type = (TextView) convertView.findViewById(R.id.concession_type);
            concession_type.setText(temp_item.getDesc());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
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
        return getCount() == 0;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a fresh Dialog on each call. show_buy chooses between the buy setup, where the seek
     * bar is bounded by maxAllowedInveststment, and the sell setup, where it is bounded by the
     * current investment.
     */
    public void itemDialog(Context context, StartUp testTrade, View v, boolean show_buy) {
        // the amount of a previous dialog must not carry over into this one
        currentTrade = 0;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.trade_layout);

        SeekBar amountSK = dialog.findViewById(R.id.amountSK);
        TextView descTV = (TextView) dialog.findViewById(R.id.descTV);
        TextView propertyNameTV = (TextView) dialog.findViewById(R.id.propertyNameTV);
        descTV.setText(testTrade.getDesc());
        propertyNameTV.setText(country);

        final TextView returnTV = (TextView) dialog.findViewById(R.id.returnTV);
        returnTV.setText("0");
        Button tradeBT = (Button) dialog.findViewById(R.id.tradeBT);
        ImageView ImageIV = (ImageView) dialog.findViewById(R.id.ImageIV);
        ImageIV.setImageResource(testTrade.getImageId());
        if (show_buy) {
            // Resets the bar to 0 so its position starts in step with currentTrade, which was just
            // cleared.
            amountSK.setMax(maxAllowedInveststment);
            amountSK.setProgress(0);

            amountSK.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progressChanged = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChanged = progress;
                    currentTrade = progress;
                    returnTV.setText("" + progressChanged);
                    tradeBT.setText("BUY");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            tradeBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTrade != 0) {
                        // An empty string from validateBuy means the purchase is allowed; any
                        // other text is shown as the error.
                        String error = AppResources.validateBuy(currentTrade, AppResources.STARTUP_INVESTEMENT_ACTIONS_COST, 0, true);
                        if (!error.isEmpty()) {
                            AppResources.ShowToast(context, error, 1);

                        } else {
                            // Records that the player has invested in a startup at least once.
                            AppResources.getSharedPrefs().edit().putBoolean("start_up_invested", true).apply();
                            testTrade.setInvested((testTrade.getInvested()) + currentTrade);
                            // Persists the new total under the key "<countryCode>_<field
                            // key>_st_in". The sell branch writes to the same key, so both keep
                            // one saved total per startup.
                            AppResources.getSharedPrefs().edit().putLong(testTrade.getCountryCode() + "_" + AppResources.getStartUpFieldKey(testTrade.getName()) + "_st_in", testTrade.getInvested()).apply();

                            AppResources.substractUser(currentTrade, AppResources.STARTUP_INVESTEMENT_ACTIONS_COST, 0);
                            AppResources.playSound(context, "buy");
                            AppResources.ShowToast(context, "Invested successfully", 1500);
                            ((StartUpActivity) context).updateUI();

                        }
                        // The dialog closes after both a successful trade and a validation error;
                        // only a zero amount keeps it open.
                        dialog.dismiss();
                    } else {
                        AppResources.ShowToast(context, "Please select amount to invest", 0);

                    }

                }
            });
        } else {
            tradeBT.setText("SELL");
            // Clamps to Integer.MAX_VALUE because the investment is a long but SeekBar's max is an
            // int, so a larger investment can only be sold in steps.
            if (testTrade.getInvested() >= Integer.MAX_VALUE)
                amountSK.setMax(Integer.MAX_VALUE);
            else
                amountSK.setMax((int) testTrade.getInvested());
            amountSK.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progressChanged = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChanged = progress;
                    currentTrade = progress;
                    returnTV.setText("" + progressChanged);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            tradeBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTrade != 0) {
                        String error = AppResources.validateBuy(0, 5, 0, true);
                        if (!error.isEmpty()) {
                            AppResources.ShowToast(context, error, 1);

                        } else {
                            Log.i(AppResources.TAG, "amount: + " + currentTrade + " key: " + testTrade.getCountryCode() + "_" + AppResources.getStartUpFieldKey(testTrade.getName()) + "_st_in");
                            // Progress can never exceed the seek bar max, so an investment below
                            // Integer.MAX_VALUE cannot drop under zero here.
                            testTrade.setInvested((testTrade.getInvested()) - currentTrade);
                            AppResources.getSharedPrefs().edit().putLong(testTrade.getCountryCode() + "_" + AppResources.getStartUpFieldKey(testTrade.getName()) + "_st_in", testTrade.getInvested()).apply();

                            // The sold amount goes back to the player one to one.
                            AppResources.addToUser(currentTrade, false);
                            AppResources.substractUser(0, 5, 0);
                            AppResources.playSound(context, "buy");
                            AppResources.ShowToast(context, "performed successfully", 1500);
                            ((StartUpActivity) context).updateUI();

                        }
                        dialog.dismiss();
                    } else {
                        AppResources.ShowToast(context, "Please select amount to invest", 0);

                    }

                }
            });


        }
        // A transparent window background leaves only what the trade layout draws itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    private void deleteItem(int position) {

    }
}
