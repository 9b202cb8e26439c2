/*
 * Binds a list of BusinessItem entries to ListView rows and runs the trade dialogs opened from
 * them. Each row is drawn in one of three states: a construction in progress, a locked item, or an
 * unlocked item. The state comes from the TimedCompletionManager singleton, from static
 * AppResources flags and from shared preferences. An in-progress row shows a countdown and opens a
 * finish-now dialog. An unlocked row opens itemDialog, whose buy path charges through AppResources
 * and queues a TimedCompletion, and whose sell path credits money and writes the reduced count
 * back to preferences. The dialogs treat their context as BusinessMain when it is one and as
 * TransportaionMain otherwise, which decides the preference key group and the screen that gets
 * refreshed.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.BusinessItem;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.BusinessMain;
import com.michael.business_tycoon_money_rush.screens.TransportaionMain;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ListAdapter directly rather than extending a base adapter. The observer methods below
 * keep no observers, so any refresh of the list has to come from outside this class. Row clicks
 * are handled by anonymous listeners created in getView, not by this class's own onClick.
 */
public class BusinessItemAdapter implements ListAdapter, View.OnClickListener {
    /**
     * Holds the same list reference the constructor received, so a caller's later changes to that
     * list appear the next time getView runs. getCount tolerates null here; getItem and getView do
     * not.
     */
    List<BusinessItem> business_item;
    Context context;

    /**
     * The context is used to inflate rows and to play sounds from row click handlers. The dialogs
     * themselves get their context from MyApplication.getCurrentActivity or from a caller-supplied
     * argument.
     */
    public BusinessItemAdapter(Context context, ArrayList<BusinessItem> business_item) {
        this.context = context;
        this.business_item = business_item;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows instead of throwing.
        if (business_item != null) {
            return business_item.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so a position outside the list throws
        // IndexOutOfBoundsException from the List.
        return business_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Maps a concession name to its ownership flag in AppResources by exact, case-sensitive match;
     * for example "Sea lines" reads is_have_sea_concession. Any unlisted name, including
     * "Premium", returns false. Calling equals on the parameter means a null name throws.
     */
    private boolean isHaveConcession(String concession) {
        if (concession.equals("Commerce")) {
            return AppResources.is_have_commerce_concession;
        } else if (concession.equals("Leisure")) {
            return AppResources.is_have_lesure_concession;
        } else if (concession.equals("Real Estate")) {
            return AppResources.is_have_real_estate_concession;
        } else if (concession.equals("War Industry")) {
            return AppResources.is_have_war_concession;
        } else if (concession.equals("Space")) {
            return AppResources.is_have_space_concession;
        } else if (concession.equals("Robotics")) {
            return AppResources.is_have_robotics_concession;
        } else if (concession.equals("Nuclear")) {
            return AppResources.is_have_nuclear_concession;
        } else if (concession.equals("Advanced war")) {
            return AppResources.is_have_advances_war_concession;
        } else if (concession.equals("Ground lines")) {
            return AppResources.is_have_ground_lines_concession;
        } else if (concession.equals("Air lines")) {
            return AppResources.is_have_air_transportaion_concession;
        } else if (concession.equals("Sea lines")) {
            return AppResources.is_have_sea_concession;
        }

        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share type 0, so the ListView may hand any recycled row to any position. For
        // that reason each branch of getView sets visibility, listeners and the image filter again
        // rather than relying on the inflated defaults.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // ListView only needs each value returned by getItemViewType to be below this count; the
        // only value produced is 0.
        return 2;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever getCount returns.
        return false;
    }

    /**
     * Reuses convertView when the ListView supplies one and inflates new_business_item_row
     * otherwise. It then picks one of three states: an active construction for this item name, a
     * locked item, or an unlocked tradable item. Each state sets the texts, visibility, image
     * filter and click listeners of the same set of child views.
     */
    @SuppressLint({"SetTextI18n", "WrongConstant", "UseCompatLoadingForDrawables"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ImageView businessImage;
        TextView concessionTV;

        ImageButton tradeBtn;
        TextView priceTV;
        BusinessItem temp_item;
        Button finish_now_bt;

        TextView ownTV;

        FrameLayout flAction;


        // Inflation only happens when there is no recycled row to reuse.
        if (v == null) {
            LayoutInflater vi;
            try {
                vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.new_business_item_row, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
                // v is still null here, so a failed inflation hands null back to the ListView.
                return v;
            }
        }
        // Any exception while binding is printed, and the partly bound view is still returned
        // below.
        try {
            temp_item = business_item.get(position);
            businessImage = v.findViewById(R.id.businessImage);

            TextView business_nameTV = v.findViewById(R.id.business_nameTV);

            priceTV = v.findViewById(R.id.businessePrice_TV);
            concessionTV = v.findViewById(R.id.concession_type);
            tradeBtn = v.findViewById(R.id.trade_btn);
            finish_now_bt = v.findViewById(R.id.finish_now_bt);
            ownTV = v.findViewById(R.id.i_have);
            flAction = v.findViewById(R.id.flAction);

            // The image resource is resolved from the item name, not from its position.
            businessImage.setImageResource(AppResources.getBusinessImage(temp_item.Name));
            business_nameTV.setText(String.format("%s (%s)", temp_item.Name, temp_item.related_concession));

            //We will apply a locker  policy on specific items bought with gold coins
            boolean shouldLocked = false;
            // Non-Premium items are locked while their concession flag is false. Premium items
            // start locked and are unlocked only by the purchase flag matching their exact name.
            // Six of those flags are static AppResources fields, and four are preference booleans
            // defaulting to false, so a missing key keeps the item locked. For example,
            // "Submarine" with is_bought_submarine true is unlocked, while a Premium name not
            // listed here always stays locked.
            if (!temp_item.related_concession.equals("Premium")) {
                if (!isHaveConcession(temp_item.related_concession)) {
                    shouldLocked = true;
                }
            } else {
                // premium items stay locked unless they were bought
                shouldLocked = true;
                if (temp_item.Name.equals("Luxury airplane") && AppResources.is_bought_directories_airplane) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Ferries ship") && AppResources.is_bought_ferris_ship) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Submarine") && AppResources.is_bought_submarine) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Space travelling") && AppResources.is_bought_space_travelling_shuttle) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Melee robot") && AppResources.is_bought_melee_robot) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Super tank") && AppResources.is_bought_concept_tank) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Hi-Tech fast trains") && AppResources.getSharedPrefs().getBoolean("is_bought_super_fast_trains", false)) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Giant cargo airplanes") && AppResources.getSharedPrefs().getBoolean("is_bought_super_large_cargo_plane", false)) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Passengers Hovercraft") && AppResources.getSharedPrefs().getBoolean("is_bought_passenger_hovercraft", false)) {
                    shouldLocked = false;
                } else if (temp_item.Name.equals("Crude carriers") && AppResources.getSharedPrefs().getBoolean("is_bought_crude_carrier", false)) {
                    shouldLocked = false;

                }
            }

//while building code
            final TimedCompletion timedCompletion = TimedCompletionManager.getInstance().getActiveConstruction(temp_item.Name);

            // A non-null result means a construction for this item name is running. The row then
            // shows a countdown and the finish-now button instead of trade controls, and
            // shouldLocked is not consulted in this branch.
            if (timedCompletion != null) {
                priceTV.setText("Building " + timedCompletion.buildingAmount + "...");
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                priceTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                tradeBtn.setVisibility(View.GONE);
                concessionTV.setVisibility(View.VISIBLE);
                // The remaining time is endTime minus now, in milliseconds, and is computed three
                // times. The output is whole minutes, then total seconds minus those minutes'
                // seconds. For example, 125,000 ms gives 2 min and 125 - 120 = 5 sec, while
                // -30,000 ms gives 0 min, -30 sec. The text is fixed when the row is bound and
                // changes only when getView runs again.
                concessionTV.setText(("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((timedCompletion.endTime - System.currentTimeMillis())),
                        TimeUnit.MILLISECONDS.toSeconds(timedCompletion.endTime - System.currentTimeMillis()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()))
                )));

                // Clearing first_purchase here stops later binds from attaching the pulsing
                // animation. The handler also clears the animation already running on this button,
                // then opens the finish-now dialog with the coin cost TimedCompletionManager
                // reports for this completion.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppResources.playSound(context, "buy_sell_panel");
                        AppResources.getSharedPrefs().edit().putBoolean("first_purchase", false).apply();
                        finish_now_bt.clearAnimation();
                        finishNowdialog(temp_item, timedCompletion, TimedCompletionManager.getInstance().getFinishNowCoinsCost(timedCompletion));

                    }
                };


                // The finish-now button is the only control a row under construction shows.
                finish_now_bt.setVisibility(View.VISIBLE);
                finish_now_bt.setOnClickListener(clickListener);
                ownTV.setVisibility(View.GONE);

                // Rows under construction are greyed the same way as locked rows.
                setLocked(businessImage);


                ownTV.setVisibility(View.GONE);
                //we mark a disabled position
                flAction.setOnClickListener(null);
                tradeBtn.setOnClickListener(null);
                businessImage.setOnClickListener(null);
                flAction.setVisibility(View.GONE);

                //show zoom in animation
                if (AppResources.getSharedPrefs().getBoolean("first_purchase", true)) {
                    ScaleAnimation anim = new ScaleAnimation(
                            0.7f, 1f, 0.7f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.7f,
                            Animation.RELATIVE_TO_SELF, 0.7f);
                    anim.setDuration(2000);
                    anim.setRepeatCount(Animation.INFINITE);
                    if (finish_now_bt != null) {
                        finish_now_bt.setAnimation(anim);
                    }

                }

            } else {

                // The trade button is hidden in both sub-cases of this branch. The finish-now
                // button is hidden and its animation cleared so that a row recycled from the
                // construction state stops pulsing.
                tradeBtn.setVisibility(View.GONE);
                // Restores the normal text colour and the 18 dip size that the construction branch
                // changed to red and 15 dip.
                priceTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                finish_now_bt.setVisibility(View.GONE);
                finish_now_bt.clearAnimation();
                ownTV.setVisibility(View.VISIBLE);

                // Passes the row position to itemDialog, which stores it as the ui_index of any
                // TimedCompletion the dialog creates.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        itemDialog(context, temp_item, position);


                    }
                };

                //Apply lockers and concession grunts by the state of new items
                if (shouldLocked) {

                    // A locked row is greyed, shows no price and names the missing concession in
                    // upper case, for example "Require REAL ESTATE concession!" or, for Premium
                    // items, "Require PREMIUM concession!". All three tap targets lose their
                    // listeners.
                    setLocked(businessImage);

                    priceTV.setText("");
                    concessionTV.setText("Require " + temp_item.related_concession.toUpperCase() + " concession!");
                    concessionTV.setVisibility(View.VISIBLE);
                    ownTV.setVisibility(View.GONE);

                    flAction.setVisibility(View.GONE);
                    flAction.setOnClickListener(null);
                    tradeBtn.setOnClickListener(null);
                    businessImage.setOnClickListener(null);

                } else {

                    // The same listener goes on the action frame, the trade button and the image,
                    // so a tap on any of them opens the trade dialog.
                    setUnlocked(businessImage);
                    flAction.setOnClickListener(clickListener);
                    tradeBtn.setOnClickListener(clickListener);
                    businessImage.setOnClickListener(clickListener);

                    // The price and the owned count are shown only in the unlocked state.
                    priceTV.setText("$" + AppResources.formatAsMoney(temp_item.price));
                    concessionTV.setVisibility(View.GONE);
                    ownTV.setVisibility(View.VISIBLE);

                    flAction.setVisibility(View.VISIBLE);
                    ownTV.setText(String.format("Own: %s", temp_item.i_have));
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same instance is returned whether it was recycled or newly inflated.
        return v;
    }

    /**
     * Asks the player to end a running construction at once. A cost of -1 is shown as free. On
     * confirmation, AppResources.validateBuy must return an empty string; the completion is then
     * marked finished, positive costs are taken from the gold_coins preference, the manager is
     * told, usage counters are increased and the dialog closes. Any other status text is shown as
     * a toast and the dialog stays open.
     */
    private void finishNowdialog(final BusinessItem temp_item, final TimedCompletion timedCompletion, int gold_coins_cost) {


        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);

        ImageView closeBT = dialog.findViewById(R.id.closeBT);
        TextView desc = dialog.findViewById(R.id.text);
        Button yesBT = dialog.findViewById(R.id.yes);


        // -1 is the free case: the wording changes and the button loses its icon.
        if (gold_coins_cost == -1) {
            desc.setText("finish building " + timedCompletion.buildingAmount
                    + " " + timedCompletion.buildingType
                    +" for free?");
            // Passing 0 for all four drawables removes every compound drawable from the button.
            yesBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            yesBT.setText("FINISH NOW FOR FREE");
        } else {
            desc.setText("finish building " + timedCompletion.buildingAmount
                    + " " + timedCompletion.buildingType+
                    " for " + (gold_coins_cost) + " coins?");
            yesBT.setText("FINISH NOW " + (gold_coins_cost));
        }

        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost, including -1, is passed to validateBuy unchanged; an empty result
                // means the finish may go ahead.
                String status = AppResources.validateBuy(0, 0, gold_coins_cost, false);


                if (status.equals("")) {

                    // The end time and finished flag are set before the completion is handed to
                    // onTransportBusinessFinish, so the manager receives it already marked as
                    // done.
                    timedCompletion.endTime = System.currentTimeMillis();
                    timedCompletion.isFinished = true;
                    // Coins are deducted only for a positive cost, so 0 and -1 take nothing. For
                    // example, a cost of 40 with 100 stored writes 60, as a read-then-write on the
                    // preference.
                    if (!(gold_coins_cost <= 0 || gold_coins_cost == (-1)))
                        AppResources.getSharedPrefs().edit().
                                putInt("gold_coins", (AppResources.getSharedPrefs().getInt("gold_coins", 0) - gold_coins_cost)).apply();

                    TimedCompletionManager.getInstance().onTransportBusinessFinish(timedCompletion, timedCompletion.industryType);


                    // Counts free finishes separately from the overall total below.
                    if (gold_coins_cost == -1) {
                        int c = AppResources.getSharedPrefs().getInt("free_finish_now_used",0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", c + 1).apply();
                    }
                    // fin_now_num rises on every successful finish, free or paid.
                    int c = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", c + 1).apply();

                    dialog.dismiss();
                } else {

                    // On a rejected finish the dialog stays open and only the status message is
                    // shown.
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), status, Toast.LENGTH_LONG);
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
     * Opens the tutorial dialog for each item whose name is exactly "Train", so two such items
     * would open two dialogs. A null list does nothing. The current activity is passed because
     * TutorialitemDialog casts its context to an Activity screen.
     */
    public void openTutorialUnit() {
        if (business_item != null) {
            for (BusinessItem item : business_item) {
                if (item.Name.equals("Train")) {

                    TutorialitemDialog(MyApplication.getCurrentActivity(), item);
                }
            }
        }
    }

    /**
     * Applies the same 0.7-to-1 scale pulse used for the finish-now button, 2000 ms per cycle and
     * repeating forever, to any view; null is ignored.
     */
    public void setScaleAnimation(View view) {
        if (view != null) {
            ScaleAnimation anim = new ScaleAnimation(
                    0.7f, 1f,
                    0.7f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.7f,
                    Animation.RELATIVE_TO_SELF, 0.7f
            );

            anim.setDuration(2000);
            anim.setRepeatCount(Animation.INFINITE);

            view.setAnimation(anim);
        }
    }

    /**
     * Tutorial version of the trade dialog, fixed to ten units of the given item. It cannot be
     * cancelled by back press or outside touch, and its close button is hidden, so a successful
     * buy is the only path in this method that dismisses it. Sell is disabled and faded. A
     * successful buy writes the new owned count straight to preferences instead of queuing a
     * TimedCompletion, and this handler itself makes no substractUser call. A tutorial_buy_trains
     * analytics event is logged once the dialog is shown.
     */
    public void TutorialitemDialog(final Context con, final BusinessItem m_item) {
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_buy_sell_item);
        ImageButton close = dialog.findViewById(R.id.close);
        TextView title = dialog.findViewById(R.id.title);
        TextView name_TV = dialog.findViewById(R.id.name);
        TextView max_buy_TV = dialog.findViewById(R.id.max_buy);
        //additional variables
        TextView curr_money = dialog.findViewById(R.id.curr_money_TV);
        TextView curr_actions = dialog.findViewById(R.id.curr_actions_TV);
        // The money and action totals are read once, when the dialog is built, and are not
        // refreshed while it is open.
        curr_money.setText("CURRENT MONEY - $" + AppResources.formatAsMoney(AppResources.getMoney()));

        curr_actions.setText(String.valueOf(AppResources.actions));
        //end of additional variables

        ImageView select_image = dialog.findViewById(R.id.selected_image);
        TextView concession_type_TV = dialog.findViewById(R.id.concession_type);
        TextView valueTV = dialog.findViewById(R.id.income);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        close.setVisibility(View.GONE);
        title.setText("TRADE " + m_item.Name);
        name_TV.setText(m_item.Name);

        // The maximum buy is the smallest of money / price, maxDealSize / price and cap minus
        // owned, floored at 0, using integer division. For example, money 5,000 and price 300 give
        // 16, a deal size of 3,000 gives 10, and a cap of 50 with 45 owned gives 5, so 5 is shown.
        // The price must be non-zero or the division throws ArithmeticException.
        long max_buy_value = AppResources.getMoney() / (m_item.price);
        long temp_value = AppResources.getMaxDealSize() / m_item.price;
        if (temp_value < max_buy_value) {
            max_buy_value = temp_value;
        }
        long already_owned_left = AppResources.getMaxBuyAmountByName(m_item.Name) - m_item.i_have;
        if (max_buy_value > already_owned_left) {
            max_buy_value = already_owned_left;
        }

        if (max_buy_value < 0) {
            max_buy_value = 0;
        }

        // The tutorial form prefixes the number with a space, unlike itemDialog.
        max_buy_TV.setText(" " + String.valueOf(Math.round(max_buy_value)));
        select_image.setImageResource(AppResources.getBusinessImage(m_item.Name));

        TextView pricTV = dialog.findViewById(R.id.price);
        pricTV.setText("UNIT PRICE - $" + AppResources.formatAsMoney(m_item.price));
        concession_type_TV.setText(m_item.related_concession);
        valueTV.setText("$" + AppResources.formatAsMoney(m_item.action_income));
        TextView incomeChange = dialog.findViewById(R.id.income_change);
        // A positive trend effect gets an explicit plus sign and a negative one keeps its own
        // minus sign; for example, 12 shows "+12%" and -5 shows "-5%". Zero hides the view.
        if (m_item.concessionTrendEffect != 0) {
            if (m_item.concessionTrendEffect > 0) {
                incomeChange.setText("+" + m_item.concessionTrendEffect + "%");

            } else {
                incomeChange.setText(m_item.concessionTrendEffect + "%");
            }
        } else {
            incomeChange.setVisibility(View.GONE);
        }
        TextView i_have = dialog.findViewById(R.id.i_have_value_TV);
        i_have.setText(String.format("Own: %s", m_item.i_have));
        TextView tax_value = dialog.findViewById(R.id.tax_value);
        tax_value.setText("$" + AppResources.formatAsMoney(m_item.tax));
        final EditText amount = dialog.findViewById(R.id.amount);
        Button buy = dialog.findViewById(R.id.buy);
        Button sell = dialog.findViewById(R.id.sell);
        // The amount field holds a fixed label and has no key listener, so the player cannot edit
        // it. The buy handler uses the constant 10, not this text.
        amount.setText("10 FREE TRAINS");
        amount.setKeyListener(null);
        sell.setAlpha(0.5f);
        sell.setEnabled(false);

        // Pulses the buy button to draw the player's attention to it.
        setScaleAnimation(buy);


        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is neither empty nor over 18 characters, so both guards pass and the
                // handler reaches the fixed ten-unit purchase.
                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", 2000);
                } else {
                    if (amount.getText().toString().length() > 18) {
                        AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                    } else {

                        // The 10L literal makes the multiplication long; for example, a price of
                        // 1,500 gives 15,000.
                        long money = m_item.price * 10L;

                        // An empty status means the purchase of 10 is allowed; any other text is
                        // shown as a toast.
                        String status = AppResources.validateTraBusBuy(money, 5, 0, true, 10, m_item.Name, m_item.i_have, -1);
                        if (status.equals("")) {
                            // The current amount plus 10 is computed as a long before the check,
                            // so the addition itself cannot wrap before the limit is tested.
                            if (AppResources.IsIntegeOverflow(AppResources.getAmountByBusinessName(m_item.Name) + 10L)) {
                                AppResources.ShowToast(con, "Max amount allowed is 2147483647", Toast.LENGTH_SHORT);
                            } else {
                                int final_amount = AppResources.getAmountByBusinessName(m_item.Name) + 10;
                                AppResources.playSound(con, "buy");
                                AppResources.ShowToast(con, "Bought successfully", 1500);

                                // The screen type selects the "business" or "transportation"
                                // preference key group for the new count and which screen's setUI
                                // refreshes it. Only the transportation screen also gets
                                // chcekFirstBuyDialog. A context that is not an Activity fails on
                                // the cast.
                                if (((Activity) con) instanceof BusinessMain) {
                                    AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "business"), (final_amount));
                                    ((BusinessMain) con).setUI();
                                } else {
                                    AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "transportation"), (final_amount));
                                    TransportaionMain main = ((TransportaionMain) con);
                                    main.setUI();
                                    main.chcekFirstBuyDialog();
                                }
                                dialog.dismiss();
                            }

                        } else {
                            AppResources.ShowToast(con, status, 2000);
                        }
                    }
                }

            }
        });
        // Sell was already disabled above; this repeats it when nothing is owned.
        if (AppResources.getAmountByBusinessName(m_item.Name) == 0) {
            sell.setEnabled(false);
        }
        // The text is parsed with Integer.valueOf after the empty, length and overflow guards. An
        // amount above the owned count only shows the limit and leaves the stored count unchanged.
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", 2000);
                } else {
                    if (amount.getText().toString().length() > 18) {
                        AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                    } else {
                        if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                            AppResources.ShowToast(con, "Max sell amount allowed is 2,000,000,000", Toast.LENGTH_SHORT);
                        } else {

                            String status = AppResources.validateSell(5);
                            int money_to_add = m_item.price;
                            int assetAmount = Integer.valueOf(amount.getText().toString());
                            if (status.equals("")) {
                                AppResources.addToUser((long) money_to_add * assetAmount, false);
                                int cost = 0;
                                AppResources.substractUser(0, 5, cost);

                                if (((Activity) con) instanceof BusinessMain) {
                                    if (assetAmount > AppResources.getAmountByBusinessName(m_item.Name)) {
                                        AppResources.ShowToast(con, "can sell up to " + AppResources.getAmountByBusinessName(m_item.Name), 2000);
                                    } else {
                                        int new_amount = (AppResources.getAmountByBusinessName(m_item.Name) - assetAmount);

                                        AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "business"), new_amount);
                                        AppResources.playSound(con, "sell");
                                        AppResources.ShowToast(con, "sold successfully", 2000);
                                        ((BusinessMain) con).setUI();
                                        dialog.dismiss();
                                    }
                                } else {
                                    if (assetAmount > AppResources.getAmountByBusinessName(m_item.Name)) {
                                        AppResources.ShowToast(con, "can sell up to " + AppResources.getAmountByBusinessName(m_item.Name), 2000);
                                    } else {
                                        int new_amount = (AppResources.getAmountByBusinessName(m_item.Name) - assetAmount);

                                        AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "transportation"), new_amount);

                                        AppResources.playSound(con, "sell");
                                        AppResources.ShowToast(con, "sold successfully", 2000);
                                        ((TransportaionMain) con).setUI();
                                        dialog.dismiss();
                                    }

                                }
                            } else {
                                AppResources.ShowToast(con, status, 2000);
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
        FireBaseAnalyticsManager.getInstance().logEvent("tutorial_buy_trains");
    }

    /**
     * Saturation 0 turns the image grey, and an alpha of 128 out of 255 draws it about half
     * transparent. Both must be undone by setUnlocked, because recycled rows keep these settings.
     */
    private void setLocked(ImageView img) {

        // We will change the image settings for locked item of new version, no concession or gold item

        ColorMatrix affect = new ColorMatrix();
        affect.setSaturation(0);    // 0 means grayscale

        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(affect);
        img.setColorFilter(cf);
        img.setImageAlpha(128);

    }

    /**
     * Removes the grey filter and restores full opacity, undoing both changes made by setLocked.
     */
    private void setUnlocked(ImageView img) {
        img.setColorFilter(null);
        img.setImageAlpha(255);

    }


    /**
     * Editable trade dialog for an unlocked item. It shows the unit price, income, trend, tax,
     * owned count and the largest allowed buy, and the Max button copies that number into the
     * amount field. Buy validates the purchase, charges for it and registers a timed construction
     * instead of adding units at once. Sell checks the owned count, credits price times amount and
     * writes the reduced count to preferences. item_index is stored on the construction so it can
     * be tied to its row.
     */
    public void itemDialog(final Context con, final BusinessItem m_item, final int item_index) {
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_buy_sell_item);
        ImageButton close = dialog.findViewById(R.id.close);
        TextView title = dialog.findViewById(R.id.title);
        TextView name_TV = dialog.findViewById(R.id.name);
        TextView max_buy_TV = dialog.findViewById(R.id.max_buy);
        TextView concession_type_TV = dialog.findViewById(R.id.concession_type);
        //additional variables
        TextView curr_money = dialog.findViewById(R.id.curr_money_TV);
        TextView curr_actions = dialog.findViewById(R.id.curr_actions_TV);
        curr_money.setText("CURRENT MONEY - $" + AppResources.formatAsMoney(AppResources.getMoney()));

        curr_actions.setText(String.valueOf(AppResources.actions));
        //end of additional variables
        ImageView select_image = dialog.findViewById(R.id.selected_image);

        TextView valueTV = dialog.findViewById(R.id.income);
        // Fills the amount field with the precomputed maximum; it is disabled when that maximum is
        // 0.
        Button max_btn = dialog.findViewById(R.id.btnSetMax);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        title.setText("TRADE " + m_item.Name);
        name_TV.setText(m_item.Name);

        // Uses the same money and deal-size limits as the tutorial dialog; for example, money
        // 9,000, price 250 and deal size 5,000 give min(36, 20) = 20.
        long max_buy_value = AppResources.getMoney() / m_item.price;
        long temp_value = AppResources.getMaxDealSize() / m_item.price;
        if (temp_value < max_buy_value) {
            max_buy_value = temp_value;
        }
        int asset_max_buy_value = AppResources.getMaxBuyAmountByName(m_item.Name);


        // Reaching exactly the per-item cap shows a message instead of a number; the max button
        // then has nothing left to buy.
        if (m_item.i_have == asset_max_buy_value) {
            max_buy_value = 0;
            max_buy_TV.setText("MAX AMOUNT REACHED");
        } else {
            // When owned differs from the cap, the remaining room bounds the buy. With cap 50 and
            // owned 60, room is -10, so the value is clamped to 0 and "0" is shown rather than the
            // max-reached text.
            long already_owned_left = asset_max_buy_value- m_item.i_have;

            if (max_buy_value > already_owned_left) {
                max_buy_value = already_owned_left;
            }

            if (max_buy_value < 0) {
                max_buy_value = 0;
            }

            max_buy_TV.setText(String.valueOf(Math.round(max_buy_value)));
        }
        select_image.setImageResource(AppResources.getBusinessImage(m_item.Name));

        TextView pricTV = dialog.findViewById(R.id.price);
        pricTV.setText("UNIT PRICE - $" + AppResources.formatAsMoney(m_item.price));

        concession_type_TV.setText(m_item.related_concession);
        valueTV.setText("$" + AppResources.formatAsMoney(m_item.action_income));
        TextView incomeChange = dialog.findViewById(R.id.income_change);

        if (m_item.concessionTrendEffect != 0) {
            if (m_item.concessionTrendEffect > 0) {
                incomeChange.setText("+" + m_item.concessionTrendEffect + "%");

            } else {
                incomeChange.setText(m_item.concessionTrendEffect + "%");
            }
        } else {
            incomeChange.setVisibility(View.GONE);
        }
        TextView i_have = dialog.findViewById(R.id.i_have_value_TV);
        i_have.setText(String.valueOf(m_item.i_have));

        i_have.setText(String.format("Own: %s", m_item.i_have));

        TextView tax_value = dialog.findViewById(R.id.tax_value);
        tax_value.setText("$" + AppResources.formatAsMoney(m_item.tax));

        final EditText amount = dialog.findViewById(R.id.amount);
        Button buy = dialog.findViewById(R.id.buy);
        Button sell = dialog.findViewById(R.id.sell);

        // A zero maximum disables and fades the Max button; its handler also ignores a zero value.
        if (max_buy_value == 0) {
            max_btn.setEnabled(false);
            max_btn.setAlpha(0.5f);

        }
        // max_buy_value is reassigned above, so a final copy is needed for the anonymous listener
        // to capture it.
        final long finalMax_buy_value = max_buy_value;
        max_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalMax_buy_value > 0) {
                    amount.setText(String.valueOf(finalMax_buy_value));
                }
            }
        });
        // The order matters: guard against empty text, against more than 18 characters and against
        // int overflow, then compute the total as a long and validate it with the per-item cap.
        // Next the new owned count is checked against the int limit, and only then is money
        // subtracted and a TimedCompletion queued. A failed validation shows the status text and
        // keeps the dialog open with nothing charged.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", 2000);
                } else {
                    if (amount.getText().toString().length() > 18) {
                        AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                    } else {
                        if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                            AppResources.ShowToast(con, "Max buy amount allowed is 2,000,000,000", Toast.LENGTH_SHORT);
                        } else {

                            // Casting the price to long before multiplying keeps large totals
                            // exact; for example, price 1,000,000 times 5,000 units is
                            // 5,000,000,000, which would wrap in int arithmetic.
                            long money = (long) m_item.price * Integer.valueOf(amount.getText().toString());
                            int assetMarketAmount = AppResources.getMaxBuyAmountByName(m_item.Name);

                            String status = AppResources.validateTraBusBuy(money, 5, 0, true, Integer.valueOf(amount.getText().toString()), m_item.Name, m_item.i_have,assetMarketAmount);
                            if (status.equals("")) {
                                // Owned plus requested is summed as a long, so a value past
                                // 2147483647 is caught before any money is taken.
                                if(AppResources.IsIntegeOverflow(AppResources.getAmountByBusinessName(m_item.Name) +Long.valueOf(amount.getText().toString()) )){
                                    AppResources.ShowToast(con, "Max amount allowed is 2147483647", Toast.LENGTH_SHORT);
                                }else {
                                int cost = 0;
                                // The charge happens before the construction is created, so the
                                // money leaves at once while the units follow the TimedCompletion.
                                AppResources.substractUser(money, 5, cost);

                                int final_amount = AppResources.getAmountByBusinessName(m_item.Name);
                                AppResources.playSound(con, "buy");
                                AppResources.ShowToast(con, "Bought successfully", 1500);

                                if (((Activity) con) instanceof BusinessMain) {

                                    String key = AppResources.getKeyByBusinessName(m_item.Name, "business");
                                    // The completion is built from the item name, the typed
                                    // amount, the current time, an end time offset by
                                    // getTimeForFinish for type 0 and this money, the same type 0,
                                    // and the business preference key. The transportation branch
                                    // uses 1 in both places.
                                    TimedCompletion completion = new TimedCompletion(m_item.Name, Integer.valueOf(amount.getText().toString()), System.currentTimeMillis(), System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(0, money), 0, key);
                                    completion.ui_index = item_index;
                                    // The completion is registered with the manager and then
                                    // started. Once getActiveConstruction returns it for this
                                    // name, getView draws the row as under construction.
                                    TimedCompletionManager.getInstance().addTimedTask(completion);
                                    completion.start();
                                    ((BusinessMain) con).setUI();

                                } else {

                                    String key = AppResources.getKeyByBusinessName(m_item.Name, "transportation");
                                    TimedCompletion completion = new TimedCompletion(m_item.Name, Integer.valueOf(amount.getText().toString()), System.currentTimeMillis(), System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(1, money), 1, key);
                                    completion.ui_index = item_index;
                                    TimedCompletionManager.getInstance().addTimedTask(completion);
                                    completion.start();
                                    TransportaionMain main = ((TransportaionMain) con);
                                    main.setUI();
                                    main.chcekFirstBuyDialog();
                                }
                                dialog.dismiss();
                                }

                            } else {
                                AppResources.ShowToast(con, status, 2000);
                            }
                        }
                    }
                }

            }
        });
        // Sell starts disabled when the stored count for this name is 0.
        if (AppResources.getAmountByBusinessName(m_item.Name) == 0) {
            sell.setEnabled(false);
        }
        // Sells the typed amount only when it does not exceed the stored count and validateSell
        // returns an empty string. For example, 30 owned, 12 sold at price 400 credits 4,800 and
        // writes 18 under the screen's key group.
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", 2000);
                } else {
                    if (amount.getText().toString().length() > 18) {
                        AppResources.ShowToast(con, "Please enter a valid number", Toast.LENGTH_SHORT);
                    } else {
                        if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                            AppResources.ShowToast(con, "Max sell amount allowed is 2,000,000,000", Toast.LENGTH_SHORT);
                        } else {

                            int final_amount_removed = Integer.valueOf(amount.getText().toString());

                            if (final_amount_removed > AppResources.getAmountByBusinessName(m_item.Name)) {
                                AppResources.ShowToast(con, "can sell up to " + AppResources.getAmountByBusinessName(m_item.Name), 2000);
                            } else {
                                int assetAmount = Integer.valueOf(amount.getText().toString());
                                String status = AppResources.validateSell(5);
                                if (status.equals("")) {
                                    // The cast to long keeps price times amount from wrapping, as
                                    // in the buy path.
                                    AppResources.addToUser((long) m_item.price * assetAmount, false);
                                    int cost = 0;
                                    AppResources.substractUser(0, 5, cost);
                                    if (((Activity) con) instanceof BusinessMain) {
                                        int new_amount = (AppResources.getAmountByBusinessName(m_item.Name) - assetAmount);

                                        AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "business"), new_amount);
                                        AppResources.playSound(con, "sell");
                                        AppResources.ShowToast(con, "sold successfully", 2000);
                                        ((BusinessMain) con).setUI();
                                        dialog.dismiss();
                                    } else {
                                        int new_amount = (AppResources.getAmountByBusinessName(m_item.Name) - assetAmount);

                                        AppResources.setValueToShredPrefrences(AppResources.getKeyByBusinessName(m_item.Name, "transportation"), new_amount);

                                        AppResources.playSound(con, "sell");
                                        AppResources.ShowToast(con, "sold successfully", 2000);
                                        ((TransportaionMain) con).setUI();
                                        dialog.dismiss();
                                    }
                                } else {
                                    AppResources.ShowToast(con, status, 2000);
                                }
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up the image of the row at position 2 and sets its layout height to 180 and then 90
     * pixels, leaving 90. Any failure, such as a null row or missing view, is ignored.
     */
    public void empesizeTutorialUnit(ListView listView) {
        try {
            ImageView img = getViewByPosition(2, listView).findViewById(R.id.businessImage);
            img.getLayoutParams().height = 180;
            img.getLayoutParams().height = 90;
        } catch (Exception ignored) {
        }
    }


    /**
     * The visible range runs from the first visible position to that position plus the child count
     * minus one; for example, first 3 with 5 children covers 3 to 7. A position outside that range
     * gets a freshly built row from the adapter with no convertView, and its businessImage is
     * returned instead of the whole row. A position inside it returns the on-screen child at pos
     * minus first. A null listView gives null.
     */
    private View getViewByPosition(int pos, ListView listView) {
        if (listView != null) {
            final int firstListItemPosition = listView.getFirstVisiblePosition();
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                View img = ((ListView) listView).getAdapter().getView(pos, null, (ListView) listView).findViewById(R.id.businessImage);
                Log.d(AppResources.TAG, "getViewByPosition returning position 1");
                return img;
            } else {
                Log.d(AppResources.TAG, "getViewByPosition returning position 2");
                final int childIndex = pos - firstListItemPosition;
                return (((ListView) listView).getChildAt(childIndex));
            }
        }
        return null;
    }


    private void deleteItem(int position) {

    }

    /**
     * No observer is stored, so the ListView is never told about data changes through this
     * adapter.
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
     * Every row reports disabled, so the ListView's own item click and selection do not apply.
     * Taps reach a row only through the listeners set in getView.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * This class-level click handler is empty; rows use the anonymous listeners created in getView
     * instead.
     */
    @Override
    public void onClick(View v) {

    }
}
