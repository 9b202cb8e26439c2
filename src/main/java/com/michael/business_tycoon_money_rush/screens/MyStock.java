/*
 * Shows the player's company stock screen in one of three states picked in onResume: the entry
 * requirements, an offer to enter the market for a cost, or the live view of share price,
 * holdings, ownership, daily change and a four-day price graph. Almost every value is read from or
 * written to static fields and shared preferences of AppResources, so the screen is rebuilt from
 * that shared state each time it resumes. Entering the market, issuing more stock and buying
 * shares each check the cost with validateBuy before charging with substractUser, and then refresh
 * the view through SetUI. The buy and sell buttons hand off to the BuySellStock activity, and a
 * public static buy dialog can be opened from any context.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.tycoons_world.R;

import java.text.DecimalFormat;
import java.util.List;

public class MyStock extends Fragment {
    TextView Stock_shares_outstanding_val, Stock_shares_ownership_val;
    TextView Shares_outstanding;
    LinearLayout data, graph1;
    // REQUIRED FOR STOCK MARKET
    Button proceed_BT;
    RelativeLayout main_relative_layout;

    Button buy_btn;
    Button sell_btn;
    Button issue_btn;

    /**
     * Used here only in the requirements text shown to players who are not yet eligible.
     */
    private static final int LEVEL_FOR_STOCK_MARKET = 5;
    // Premission for stock market
    RelativeLayout market_requirements;
    LinearLayout graph_layout;
    TextView text, Stock_amount, Stock_Price, Stock_change, Stock_value;
    Context context;
    ImageView flag_iconIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStage) {
        View rootView = inflater.inflate(R.layout.my_stock, container, false);
        // Kept for the dialogs, toasts and intents built later in listeners, which run after the
        // view exists.
        context = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceStage) {
        super.onActivityCreated(savedInstanceStage);
        // Views are looked up through the activity rather than rootView, so they must already be
        // attached to the activity's hierarchy when this runs.
        market_requirements = (RelativeLayout) getActivity().findViewById(R.id.market_requirements);
        data = (LinearLayout) getActivity().findViewById(R.id.data);
        graph1 = (LinearLayout) getActivity().findViewById(R.id.graph1);
        Stock_amount = (TextView) getActivity().findViewById(R.id.Stock_amount);
        Stock_Price = (TextView) getActivity().findViewById(R.id.Stock_Price);
        Stock_change = (TextView) getActivity().findViewById(R.id.Stock_change);
        // graph_layout and graph1 refer to the same container, so addGraph draws into the view
        // whose visibility onResume and SetUI toggle.
        graph_layout = (LinearLayout) getActivity().findViewById(R.id.graph1);
        Stock_value = (TextView) getActivity().findViewById(R.id.Stock_value);
        text = (TextView) getActivity().findViewById(R.id.text);
        proceed_BT = (Button) getActivity().findViewById(R.id.proceed_BT);
        main_relative_layout = (RelativeLayout) getActivity().findViewById(R.id.main_relative_layout);
        Stock_shares_outstanding_val = (TextView) getActivity().findViewById(R.id.Stock_shares_outstanding_val);
        Stock_shares_ownership_val = (TextView) getActivity().findViewById(R.id.Stock_shares_ownership_val);

        buy_btn = (Button) getActivity().findViewById(R.id.buy_btn);
        buy_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The "type" extra tells BuySellStock which button opened it: the buy button sends
                // 0.
                bundle.putInt("type", 0);
                Intent intent = new Intent(context, BuySellStock.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        sell_btn = (Button) getActivity().findViewById(R.id.sell_btn);
        sell_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The sell button sends 1 in the same extra.
                bundle.putInt("type", 1);
                Intent intent = new Intent(context, BuySellStock.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        issue_btn = (Button) getActivity().findViewById(R.id.issue_btn);
    }

    /**
     * Shown once, right after the player pays to enter the market, with the new share price,
     * shares issued, shares held and their value at stock_price.
     */
    private void showStockMarketSharePriceFirstTime() {

        final Dialog dialog = new Dialog(context);

        AppResources.playSound(context, "stock_issue_first_time");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stock_market_first_time);

        dialog.setTitle("Stock Market");
        TextView Stock_Price2 = (TextView) dialog.findViewById(R.id.Stock_Price);
        Stock_Price2.setText(AppResources.formatAsMoney(AppResources.getSharePrice()) + "$");


        ((TextView) dialog.findViewById(R.id.comapny_name)).setText(AppResources.company_name);
        ((TextView) dialog.findViewById(R.id.stocks_issued_val)).setText(String.valueOf(AppResources.formatAsMoney(AppResources.shares_amount_outstanding)));
        ((TextView) dialog.findViewById(R.id.stocks_added_val)).setText(String.valueOf(AppResources.formatAsMoney(AppResources.shares_amount)));
        ((TextView) dialog.findViewById(R.id.value_val)).setText(AppResources.formatAsMoney(AppResources.shares_amount * AppResources.stock_price) + "$");

        Button share_btn = (Button) dialog.findViewById(R.id.share_btn);
        share_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Facebook share
                boolean facebookAppFound = false;
                // The shared text is a fixed store link, not anything about the player's company.
                String urlToShare = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);

                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
                // Targets the first installed app whose package name starts with the checked
                // prefix; if there is none, it falls back to opening the web share page in a
                // browser.
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                        shareIntent.setPackage(app.activityInfo.packageName);
                        facebookAppFound = true;
                        break;
                    }
                }
                if (!facebookAppFound) {
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
                    shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));


                }
                startActivity(shareIntent);

                // The dialog closes after sharing, so the help dialog from the proceed button is
                // not shown on this path.
                dialog.dismiss();
            }
        });

        Button proceed_BT = (Button) dialog.findViewById(R.id.proceed_BT);
        proceed_BT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                AppResources.showHelpDailog(context, "STOCK MARKET", Help.stock_market);

            }
        });
        // Back is handled like proceed but also refreshes the screen first; returning false leaves
        // the key event unconsumed, so the dialog's own back handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    SetUI();
                    dialog.dismiss();
                    AppResources.showHelpDailog(context, "STOCK MARKET", Help.stock_market);
                }
                return false;
            }
        });

        dialog.show();

    }

    /**
     * Lets the player raise the issue level by one; the range shown matches the bounds
     * performStockIssue draws the new outstanding amount from.
     */
    private void showIssueStocks() {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.issue_stocks);

        dialog.setTitle("ISSUE STOCKS");


        TextView current_level_val = (TextView) dialog.findViewById(R.id.current_level_val);
        // The next level is always shown as the current level plus one, matching the increment in
        // performStockIssue.
        current_level_val.setText("Level: " + AppResources.getStockMarketIssueLevel());
        TextView next_level_val = (TextView) dialog.findViewById(R.id.next_level_val);
        next_level_val.setText("Level: " + (AppResources.getStockMarketIssueLevel() + 1));
        TextView stocks_outstanding_val = (TextView) dialog.findViewById(R.id.stocks_outstanding_val);
        stocks_outstanding_val.setText(AppResources.formatAsMoney(500000) + "-" + AppResources.formatAsMoney(1500000));

        // iSSUE STOCKS
        Button issue = (Button) dialog.findViewById(R.id.issue);
        issue.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passes the same 5 actions and 10 coins that performStockIssue charges.
                String error = AppResources.validateBuy(0, 5, AppResources.COST_FOR_STOCK_MARKET_ISSUE_IN_COINS, false);
                // An empty error string from validateBuy means the player can pay; any other text
                // is the reason shown in the toast.
                if (error.isEmpty()) {
                    performStockIssue();
                    dialog.dismiss();
                } else
                    AppResources.ShowToast(context, error, 0);
            }
        });

        dialog.show();

        // in case explenation not shown before
        if (!AppResources.is_issue_stocks_explenation_shown) {
            AppResources.showHelpDailog(context, "ISSUE STOCKS", Help.issue_stocks);
            AppResources.setValueToShredPrefrences("is_issue_stocks_explenation_shown", true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Eligibility is recomputed on every resume, so a player who reaches the requirements
        // elsewhere sees the offer on returning to this tab.
        AppResources.ChcekStockMarketElgible();
        if (!AppResources.is_eligible_to_stocks_market) {
            try {
                text.setText("STOCK MARKET REQUIREMENTS:\n\n" + "- Company level " + LEVEL_FOR_STOCK_MARKET
                        + " and higher\n- Net worth of at least "
                        + "30,000,000" + "$");
            } catch (Exception e) {
            }
            data.setVisibility(View.GONE);
            graph1.setVisibility(View.GONE);
            market_requirements.setVisibility(View.VISIBLE);
            proceed_BT.setVisibility(View.GONE);

        } else {
            // Eligible but not yet entered: the data and graph stay hidden and the proceed button
            // takes the entry fee.
            if (!AppResources.can_enter_stock_market) {
                data.setVisibility(View.GONE);
                graph1.setVisibility(View.GONE);

                proceed_BT.setVisibility(View.VISIBLE);
                text.setText("ELIGIBLE FOR STOCK MARKET!!");
                proceed_BT.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // First check for the price
                        String error = AppResources.validateBuy(0, 0, AppResources.cost_for_entering_stock_market, false);

                        if (error.isEmpty()) {
                            // The local name shadows the data field here; it only refers to the
                            // preferences used to record that the market was entered.
                            SharedPreferences data = AppResources.getSharedPrefs();
                            data.edit().putBoolean("sto_iss", true).apply();

                            // Charging, issuing and then building the dialog in this order means
                            // the dialog reads the share fields after performStockIsuue has run.
                            AppResources.substractUser(0, 0, AppResources.cost_for_entering_stock_market);
                            AppResources.performStockIsuue();
                            showStockMarketSharePriceFirstTime();
                            SetUI();
                        } else
                            AppResources.ShowToast(context, error, 0);
                    }
                });
            } else {
                // Already in the market: show the live data and refresh it from the current
                // AppResources values.
                data.setVisibility(View.VISIBLE);
                graph1.setVisibility(View.VISIBLE);
                market_requirements.setVisibility(View.GONE);
                SetUI();
            }

        }

    }

    /**
     * Fills the live view from AppResources; onResume, the first-time dialog's back key, the
     * proceed path and the issue result all call it after changing state.
     */
    private void SetUI() {
        // addGraph replaces the graph view in graph_layout on every call.
        addGraph();
        data.setVisibility(View.VISIBLE);
        graph1.setVisibility(View.VISIBLE);
        market_requirements.setVisibility(View.GONE);
        // set the issue button

        if (AppResources.STOCK_MARKET_MAX_ISSUE_LEVEL <= AppResources.getStockMarketIssueLevel()) {
            issue_btn.setEnabled(false);
            issue_btn.setText("Max!");
        } else
            issue_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    showIssueStocks();

                }
            });


        double share_price = AppResources.getSharePrice();
        // Prices above 100 use the money format; lower prices keep up to two decimals without
        // trailing zeros, so 12.5 shows as "12.5" and 7.456 as "7.46".
        if (share_price > 100)
            Stock_Price.setText(AppResources.formatAsMoney(share_price) + "$");
        else {
            DecimalFormat df = new DecimalFormat("##.##");

            Stock_Price.setText(df.format(share_price) + "$");
        }
        Stock_shares_ownership_val.setText(String.valueOf(AppResources.shares_amount_outstanding));

        Stock_amount.setText(String.valueOf(AppResources.formatAsMoney(AppResources.shares_amount)));
        Stock_value.setText(AppResources.formatAsMoney(AppResources.calcualteSharesvalue()));
        Stock_shares_outstanding_val.setText(AppResources.formatAsMoney(AppResources.shares_amount_outstanding));

        // Holding every outstanding share shows "100%" directly; the positive check sends the case
        // of zero outstanding and zero held to calculatePrecentage instead.
        if (AppResources.shares_amount_outstanding == AppResources.shares_amount
                && AppResources.shares_amount_outstanding > 0)
            Stock_shares_ownership_val.setText("100%");
        else
            Stock_shares_ownership_val.setText(Utills.calculatePrecentage(AppResources.shares_amount_outstanding,
                    AppResources.shares_amount) + "%");

        Stock_change.setText(String.valueOf(AppResources.daily_change_in_percent) + "%");

    }

    /**
     * Plots four points, x from 1 to 4, oldest price first, and the labels follow that same
     * left-to-right order.
     */
    void addGraph() {
        GraphViewSeries quoteGraph = new GraphViewSeries(
                new GraphViewData[]{new GraphViewData(1, AppResources.three_days_before_share_price),

                        new GraphViewData(2, AppResources.two_days_before_share_price),
                        new GraphViewData(3, AppResources.one_days_before_share_price),
                        new GraphViewData(4, AppResources.today_share_price),
                });
        GraphView gv = (GraphView) new LineGraphView(getActivity() // context
                , "Stock quote" // heading
        );

        String[] horizontalLabels = {"-3 days", "-2 days ago", "Yesterday", "today"};
        gv.setHorizontalLabels(horizontalLabels);

        gv.addSeries(quoteGraph); // add quote to plot
        gv.getGraphViewStyle().setTextSize(35f);
        // Clearing the container first keeps repeated SetUI calls from stacking one graph on top
        // of another.
        graph_layout.removeAllViews();
        graph_layout.addView(gv);
    }

    /**
     * is_buy changes only the title; the button handler below charges for the entered amount and
     * adds it to shares_amount in both cases.
     */
    public static void openBuyDialog(Context context, boolean is_buy) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.buy_sell_stock);
        if (is_buy)
            dialog.setTitle("BUY STOCK");
        else
            dialog.setTitle("SELL STOCK");

        TextView Share_value = (TextView) dialog.findViewById(R.id.ShareValue);
        final double share_price = AppResources.getSharePrice();
        if (share_price > 100)
            Share_value.setText((AppResources.formatAsMoney(share_price)) + "$");
        else {
            DecimalFormat df = new DecimalFormat("##.##");
            Share_value.setText(df.format(share_price) + "$");
        }
        final EditText amount_et = (EditText) dialog.findViewById(R.id.amount);

        Button buy_btn = (Button) dialog.findViewById(R.id.buy_btn);
        buy_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An empty field shows a toast and leaves the dialog open so the player can type
                // an amount.
                if (amount_et.getText().toString().isEmpty()) {
                    AppResources.ShowToast(context, "Please enter amount", 0);
                } else {
                    // The entered text is parsed as a whole number of shares.
                    long given_amount = Long.valueOf(amount_et.getText().toString());
                    // The price is a whole number (getSharePrice returns a long), so the cast drops
                    // nothing. At a price of 12, 100 shares are checked and charged at 1,200.
                    String response = AppResources.validateBuy((long) share_price * given_amount, AppResources.TRADE_SHARES_ACTIONS_COST, 0, true);

                    // Payment and the new share count are written only when validateBuy returns no
                    // error; the dialog closes either way.
                    if (response.isEmpty()) {
                        AppResources.substractUser((long) share_price * given_amount, AppResources.TRADE_SHARES_ACTIONS_COST, 0);
                        AppResources.setValueToShredPrefrences("shares_amount", AppResources.shares_amount + given_amount);
                        AppResources.ShowToast(context, "Bought successfully", 0);
                    } else
                        AppResources.ShowToast(context, response, 2000);
                    dialog.dismiss();
                }

            }
        });

        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Draws a random share price and a random outstanding amount, then divides to get the shares
     * added; for example 1,000,000 at a price of 12 adds 83,333 shares, since integer division
     * drops the remainder.
     */
    private void performStockIssue() {

        int share_price_val = AppResources.randInt(8, 18);
        int outstanding_amount = AppResources.randInt(500000, 1500000);
        // The random price is used only for this division and is not stored.
        int stocks_added = (int) (outstanding_amount / share_price_val);
        // set to shred

        AppResources.setValueToShredPrefrences("shares_amount_outstanding", AppResources.shares_amount_outstanding + outstanding_amount);
        AppResources.setValueToShredPrefrences("shares_amount", AppResources.shares_amount + stocks_added);
        AppResources.substractUser(0, 5, AppResources.COST_FOR_STOCK_MARKET_ISSUE_IN_COINS);
        // Raising the level here is what SetUI later compares against the maximum to disable the
        // issue button.
        AppResources.setValueToShredPrefrences("stock_market_issue_level", AppResources.getStockMarketIssueLevel() + 1);

        showIssueStocksResult(AppResources.formatAsMoney(outstanding_amount), stocks_added);

    }

    /**
     * Takes the issued amount already formatted for display and the raw count of shares added,
     * whose value it computes at stock_price.
     */
    private void showIssueStocksResult(String outstanding_amount, long stocks_added) {
        final Dialog dialog = new Dialog(context);

        AppResources.playSound(context, "level_up");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_issue_stocks_result);

        dialog.setTitle("ISSUE STOCKS RESULT");
        TextView stocks_issued_val = (TextView) dialog.findViewById(R.id.stocks_issued_val);
        stocks_issued_val.setText(outstanding_amount);

        TextView stocks_added_val = (TextView) dialog.findViewById(R.id.stocks_added_val);
        stocks_added_val.setText(AppResources.formatAsMoney(stocks_added));

        TextView value_val = (TextView) dialog.findViewById(R.id.value_val);
        long value;
        try {
            value = (long) (Long.valueOf(stocks_added)) * AppResources.stock_price;
            // A negative product is shown as 0 rather than as a negative value.
            if (value < 0)
                value = 0;
        } catch (Exception e) {
            // illegal calculations , set default
            value = 0;
        }
        value_val.setText(AppResources.formatAsMoney(value) + "$");

        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // Refreshing before showing means the screen behind the dialog already has the new counts
        // and level.
        SetUI();

        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records this tab as the one to show on the home screen whenever the fragment becomes
            // visible.
            HomeActivity.tabToShow = 7;
            if (MyApplication.showStockMarket) {
                // The flag is cleared before the dialog is shown, so the tutorial appears only
                // once per time it is set.
                MyApplication.showStockMarket = false;
                showTutorialDialog("Stock Market", "You can issue your company stocks in the stock market" + "\n\nYour share price will rise or fall according to your company performance mainly net-worth and action-income"
                        + "\n\nStock market is a great tool to raise funding for your company growth and business developement");

            }
        }
    }


    /**
     * Builds the dialog on the application's current activity rather than on this fragment's; if
     * there is none, nothing is shown.
     */
    public void showTutorialDialog(String title_msg, String msg) {
        Activity currentActivity = null;
        if (MyApplication.getCurrentActivity() != null)
            currentActivity = MyApplication.getCurrentActivity();
        if (currentActivity != null) {

            final Dialog dialog = new Dialog(currentActivity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_on_board);
            AppResources.playSound(currentActivity, "social");

            TextView title = (TextView) dialog.findViewById(R.id.address);
            title.setText(title_msg);

            TextView msg_text = (TextView) dialog.findViewById(R.id.assistant_text);
            msg_text.setText(msg);

            Button build = (Button) dialog.findViewById(R.id.build_BT);
            build.setText("Proceed");
            build.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Proceeding sets the follow-up tutorial flag and switches the action bar to
                    // navigation item 5 before closing.
                    MyApplication.afterStocksTut = true;
                    getActivity().getActionBar().setSelectedNavigationItem(5);
                    dialog.dismiss();
                }
            });

            // Outside touches and back are both disabled, so Proceed is the only way to close this
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
}
