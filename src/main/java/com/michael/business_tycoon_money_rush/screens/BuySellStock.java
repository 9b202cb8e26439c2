package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

import java.text.DecimalFormat;

/**
 * Screen for buying or selling company shares; the "type" extra picks the mode, 0 for buy and
 * anything else for sell.
 */
public class BuySellStock extends Activity {

    TextView cash_value;
    TextView cost_value;
    TextView tax_value;
    TextView available_value;
    TextView level_value;
    TextView available_LB;
    TextView cost_LB;
    Button buy_sell_btn;
    Button btnSetMax;
    Context m_context;
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.buy_sell_stock);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);
        m_context = this;
        cash_value = (TextView) findViewById(R.id.cash_value);
        cost_value = (TextView) findViewById(R.id.cost_value);
        tax_value = (TextView) findViewById(R.id.tax_value);
        available_value = (TextView) findViewById(R.id.available_value);
        buy_sell_btn = (Button) findViewById(R.id.buy_sell_btn);
        available_LB = (TextView) findViewById(R.id.available_LB);
        cost_LB = (TextView) findViewById(R.id.cost_LB);
        level_value = (TextView) findViewById(R.id.level_value);
        btnSetMax = (Button) findViewById(R.id.btnSetMax);
        final EditText amount_et = (EditText) findViewById(R.id.amount);


        type = 0;

        // type 0 is buy, any other value is sell
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
        }

        TextView titleView = (TextView) findViewById(R.id.title_TV);

        if (type == 0) {
            titleView.setText("Buy stocks");
            cost_value.setTextColor(Color.RED);
            tax_value.setTextColor(Color.RED);
        } else {
            titleView.setText("Sell stocks");
            buy_sell_btn.setText("Sell");
            cost_value.setTextColor(getResources().getColor(R.color.green_peas));
            tax_value.setTextColor(Color.RED);
            cost_LB.setText("Income");
        }

        //region Share price label
        final TextView ShareValue = (TextView) findViewById(R.id.ShareValue);
        final double share_price = AppResources.getSharePrice();
        if (share_price > 100) {
            //region Prices above 100 use the abbreviated money format
            ShareValue.setText(AppResources.formatAsMoney(share_price) + "$");
            //endregion
        } else {
            //region Lower prices are shown with up to two decimals
            DecimalFormat dfmt = new DecimalFormat("##.##");
            ShareValue.setText(dfmt.format(share_price) + "$");
            //endregion
        }
        //endregion

        TextView availableView = (TextView) findViewById(R.id.available_value);
        // Computed once from the price at creation; the Max button and the disable check below
        // keep using this value even after onResume recomputes the label.
        final long available_shares = calculateAvailabelStocks(share_price, type);
        if (available_shares > 0)
            availableView.setText(String.valueOf(available_shares));
        else
            availableView.setText("0");

        // Sell mode only disables Max when exactly type 1 and no shares are owned; other non-zero
        // types still get the sell title but keep Max enabled.
        if ((type == 0 && available_shares == 0) ||
                type == 1 && AppResources.shares_amount == 0) {
            btnSetMax.setEnabled(false);
            btnSetMax.setAlpha((float) 0.5);
        }
        //region Max button
        btnSetMax.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        //region Buy: fill in the most shares that can be bought
                        if (type == 0) {
                            if (available_shares > 0)
                                amount_et.setText(String.valueOf(available_shares));
                        } else {
                            //region Sell: fill in all owned shares
                            if (type == 1 && AppResources.shares_amount > 0) {
                                amount_et.setText(String.valueOf(AppResources.shares_amount));
                            }
                            //endregion
                        }
                    }
                });
        //endregion

        amount_et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                //region When the amount changes, calculate the cost of this amount of shares.
                if (!amount_et.getText().toString().isEmpty()) {
                    // Stays 0 when the amount fails to parse, so unparsable input shows a cost
                    // of 0 instead of throwing.
                    double cost = 0;
                    try {
                        //region Cost = amount * share price;
                        cost = Double.valueOf(amount_et.getText().toString())
                                * share_price;
                        //endregion
                    } catch (NumberFormatException e) {
                    }
                    //region Update Cost and tax label, tax = Cost * 0.1.
                    cost_value.setText(AppResources.formatAsMoney(cost) + "$");
                    // Tax shown is 10% of the cost, e.g. cost 1,000 shows tax 100, matching the
                    // 1.1 and 0.9 factors used when the deal is saved.
                    tax_value.setText(AppResources.formatAsMoney(cost * 0.1) + "$");
                    //endregion
                }
                //endregion

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
        //endregion

        //region Main button properties
        buy_sell_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //region Buy
                if (type == 0) {
                    //region Get the number of shares the user wants to buy into shares_amount.
                    if (amount_et.getText().toString().isEmpty()) {
                        AppResources.ShowToast(m_context, "Please enter amount to buy", Toast.LENGTH_SHORT);
                    } else {
                        // Long.valueOf throws NumberFormatException on text that does not fit a
                        // long; that case is reported with a toast.
                        long shares_amount;
                        try {
                            shares_amount = Long.valueOf(amount_et.getText().toString());
                        } catch (NumberFormatException e) {
                            AppResources.ShowToast(m_context, "Please enter amount to buy", Toast.LENGTH_SHORT);
                            return;
                        }
                        //endregion

                        //region Validate buy operation, before we know if to proceed.
                        String validate = AppResources.validateBuy((long) share_price * shares_amount, AppResources.TRADE_SHARES_ACTIONS_COST, 0, true);

                        if (validate.isEmpty()) {
                            // Buying cannot push owned shares past the outstanding total; the
                            // purchase is refused whole, not trimmed.
                            if (AppResources.shares_amount + shares_amount > AppResources.shares_amount_outstanding) {
                                AppResources.ShowToast(m_context, "Current max shares amount is " + AppResources.shares_amount_outstanding, Toast.LENGTH_SHORT);
                            } else {

                                //region Save buy data
                                AppResources.substractUser((long) (((long) share_price * shares_amount) * 1.1), AppResources.TRADE_SHARES_ACTIONS_COST, 0);
                                // The new total is written from the static count plus the
                                // purchase, so AppResources.shares_amount must still hold the
                                // pre-purchase value here.
                                AppResources.setValueToShredPrefrences("shares_amount", AppResources.shares_amount + shares_amount);
                                //endregion

                                AppResources.ShowToast(m_context, "Bought successfully", Toast.LENGTH_SHORT);
                            }
                        } else {
                            AppResources.ShowToast(m_context, validate, 2000);
                        }
                        // The screen closes after any validated or refused attempt; only an empty
                        // or unreadable amount keeps it open.
                        finish();
                        //endregion
                    }
                } else {
                    //region Sell
                    //region Get the number of shares the user wants to sell into shares_amount.
                    if (amount_et.getText().toString().isEmpty()) {
                        AppResources.ShowToast(m_context, "Please enter amount for sell", Toast.LENGTH_SHORT);
                    } else {
                        long shares_amount;
                        try {
                            shares_amount = Long.valueOf(amount_et.getText().toString());
                        } catch (NumberFormatException e) {
                            AppResources.ShowToast(m_context, "Please enter amount for sell", Toast.LENGTH_SHORT);
                            return;
                        }
                        //endregion

                        //region Validate sell operation, before we know if to proceed.
                        String validate = AppResources.validateSell(5);

                        if (validate.isEmpty()) {

                            //region user can not sell more shares than he owns
                            if (AppResources.shares_amount - shares_amount < 0) {
                                AppResources.ShowToast(m_context, "can sell up to " + String.valueOf(AppResources.shares_amount), Toast.LENGTH_SHORT);
                            } else {

                                //region Save sell data
                                AppResources.addToUser((long) (((long) share_price * shares_amount) * 0.9), false);
                                AppResources.setValueToShredPrefrences("shares_amount", AppResources.shares_amount - shares_amount);
                                //endregion

                                AppResources.ShowToast(m_context, "Sold successfully", Toast.LENGTH_SHORT);
                            }
                            //endregion

                        } else {
                            AppResources.ShowToast(m_context, validate, 2000);
                        }

                        finish();
                        //endregion
                    }
                    //endregion
                }
            }
        });
        //endregion


        Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // update current activity
        MyApplication.setCurrentActivity(this);
        setUI();
    }

    /**
     * Refreshes labels on every resume so cash and available counts reflect changes made
     * elsewhere; cost and tax are reset to 0 even if an amount is still typed.
     */
    public void setUI() {
        cash_value.setText(AppResources.formatAsMoney(AppResources.getMoney()));
        cost_value.setText("0");
        level_value.setText(AppResources.company_name);
        tax_value.setText("0");
        if (type == 0) {
            long available_shares = calculateAvailabelStocks(AppResources.getSharePrice(), type);
            if (available_shares > 0)
                available_value.setText(String.valueOf(available_shares));
            else
                available_value.setText("0");
            available_LB.setText("can buy");
        } else {
            available_LB.setText("stocks owned");
            available_value.setText(AppResources.formatAsMoney(AppResources.shares_amount));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //Type = 0 is buy, otherwise sell
    private long calculateAvailabelStocks(double share_price, int type) {
        long postive_total_shares;
        long result = 0;
        if (type == 0) {
            //Total shares allowed - shares already gathered
            postive_total_shares = AppResources.shares_amount_outstanding - AppResources.shares_amount;
            if (share_price > 0)
                //Current maximum allowed amount of money to invest divide by current shares prices = total how much we can buy
                result = (Math.round(AppResources.getMaxDealSize() / share_price) - 1);
            if (postive_total_shares <= result)
                result = postive_total_shares;
        } else {
            postive_total_shares = AppResources.shares_amount;
            if (share_price > 0)
                //Current maximum allowed amount of money to sell divide by current shares prices = total how much we can sell
                result = Math.round(AppResources.getMaxDealSize() / share_price);

            //Sell how much you have
            if (postive_total_shares <= result)
                result = postive_total_shares;
        }

        return result;
    }

}
