/*
 * Binds a list of InvestmentItem entries into Android list rows and runs the buy/upgrade and
 * finish-now flows for them. getView inflates or reuses a row and fills in the owned level from
 * static AppResources fields and the price. It then puts the row in one of two states: in
 * progress, when TimedCompletionManager has an active construction under the investment's name, or
 * idle. Tapping the image or action area opens showConcessionDialog, which validates and charges
 * the purchase, registers and starts a TimedCompletion, writes ownership and level to shared
 * preferences, and calls setUI on the Investments screen. The finish-now button opens
 * finishNowdialog, which ends that timer early, charges gold coins unless the cost is -1, and
 * hands the task back to TimedCompletionManager.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;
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

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.InvestmentItem;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.Investments;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ListAdapter directly. The observer methods do not keep the observers passed in, so
 * nothing in this class notifies them when the list changes.
 */
public class InvestmentsItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    /**
     * The caller's list, stored by reference. It may be null, in which case getCount reports 0.
     */
    List<InvestmentItem> concessions;

    public InvestmentsItemAdapter(Context context, List<InvestmentItem> lst) {
        this.context = context;
        this.concessions = lst;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        if (concessions != null) {
            return concessions.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return concessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and hasStableIds is false, so ids cannot be used to tell rows
        // apart.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // v is the recycled row when one is given and is inflated only when view is null. Every
        // widget whose text, visibility, colour or listener differs between the two states below
        // must therefore be set in both branches, or a reused row keeps another item's values.
        View v = view;
        try {
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.concession_item_content, parent, false);
            }
            // pos indexes concessions directly. The item and pos are captured as finals for the
            // click listeners below.
            final InvestmentItem investment = concessions.get(pos);
            final ImageView image = (ImageView) v.findViewById(R.id.concession_image);
            final FrameLayout actionLayout = (FrameLayout) v.findViewById(R.id.flAction);
            final TextView tvAction = (TextView) v.findViewById(R.id.tvAction);
            image.setImageResource(AppResources.getInvestmentImage(investment.type));
            tvAction.setText("Buy");
            TextView title = (TextView) v.findViewById(R.id.concession_title);
            title.setText(investment.name);

            TextView is_own = (TextView) v.findViewById(R.id.is_own);
            final Button finish_now_bt = (Button) v.findViewById(R.id.finish_now_bt);
            final TextView temp_val = (TextView) v.findViewById(R.id.temp_val);
            // show the owned level of this investment
            if (investment.type == 0) {
                // Each investment type has its own owned flag and level field. Level 5 shows
                // "Max", any other owned level shows "level N", and not owned shows an empty
                // string. For example, mining owned at level 3 shows "level 3". A type matched by
                // no branch leaves is_own's text as it was.
                if (AppResources.investments_travlling_company) {
                    if (AppResources.investments_travlling_company_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_travlling_company_leve);
                    }
                } else {
                    is_own.setText("");
                }
            } else if (investment.type == 1) {
                if (AppResources.investments_mining_company) {
                    if (AppResources.investments_mining_company_level == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_mining_company_level);
                    }
                } else {
                    is_own.setText("");
                }
            } else if (investment.type == 2) {
                if (AppResources.investments_soccer_team) {
                    if (AppResources.investments_soccer_team_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_soccer_team_leve);
                    }
                } else {
                    is_own.setText("");
                }
            } else if (investment.type == 3) {
                if (AppResources.investments_experiments_company) {
                    if (AppResources.investments_experiments_company_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_experiments_company_leve);
                    }
                } else {
                    is_own.setText("");
                }
            } else if (investment.type == 4) {
                if (AppResources.investments_robots_center) {
                    if (AppResources.investments_robots_center_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_robots_center_leve);
                    }
                } else {
                    is_own.setText("");
                }
            } else if (investment.type == 5) {
                if (AppResources.investments_nuclear_facility) {
                    if (AppResources.investments_nuclear_facility_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_nuclear_facility_leve);
                    }
                } else {
                    is_own.setText("");
                }
            }else if (investment.type == 8) {
                if (AppResources.investments_space_center) {
                    if (AppResources.investments_space_center_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_space_center_leve);
                    }
                } else {
                    is_own.setText("");
                }
            }else if (investment.type == 7) {
                if (AppResources.investments_medical_center) {
                    if (AppResources.investments_medical_center_leve == 5) {
                        is_own.setText("Max");
                    } else {
                        is_own.setText("level " + AppResources.investments_medical_center_leve);
                    }
                } else {
                    is_own.setText("");
                }
            }


            TextView price = (TextView) v.findViewById(R.id.concession_price);
            // Normal price label. The in-progress branch below overwrites it with a "Buying ..."
            // message.
            price.setText("$" + AppResources.formatAsMoney(investment.cost));

            ImageView tradeButton = (ImageView) v.findViewById(R.id.trade_btn);
            // The trade button, the image and the action layout all open the same purchase dialog
            // with the same item and position.
            tradeButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");
                    showConcessionDialog(context, investment, pos);
                }
            });
            image.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");
                    showConcessionDialog(context, investment, pos);
                }
            });
            actionLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");
                    showConcessionDialog(context, investment, pos);
                }
            });


            // The lookup is keyed by investment name. This matches the first argument given to the
            // TimedCompletion constructor in showConcessionDialog, so a purchase started there is
            // found here.
            TimedCompletion timedCompletion = TimedCompletionManager.getInstance().getActiveConstruction(investment.name);
            if (timedCompletion != null) {
                is_own.setVisibility(View.GONE);
                tradeButton.setVisibility(View.GONE);
                finish_now_bt.setVisibility(View.VISIBLE);
                temp_val.setVisibility(View.VISIBLE);
                // The trade button and image listeners are removed so a row under construction
                // cannot open the purchase dialog from them. actionLayout keeps the listener set
                // above.
                tradeButton.setOnClickListener(null);
                image.setOnClickListener(null);
                price.setText("Buying " + timedCompletion.buildingType + "...");
                price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                price.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                // Remaining time is split into minutes and leftover seconds. For example, endTime
                // minus now = 125000 ms gives toMinutes 2 and toSeconds 125 - 120 = 5, so the text
                // is "2 min, 5 sec". The text is computed only when the row is bound.
                temp_val.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()),
                        TimeUnit.MILLISECONDS.toSeconds(timedCompletion.endTime - System.currentTimeMillis()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()))
                ));


                finish_now_bt.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        AppResources.playSound(context, "buy_sell_panel");
                        // The coin cost is fetched when the button is clicked, not when the row is
                        // bound. A value of -1 is treated as a free finish in finishNowdialog.
                        finishNowdialog(timedCompletion, TimedCompletionManager.getInstance().getFinishNowCoinsCost(timedCompletion));
                    }
                });

                // Greys out and half-fades the image while the purchase is pending.
                setLocked(image);
            } else {
                is_own.setVisibility(View.VISIBLE);
                // The trade button is hidden in this state as well. Its listener and the image
                // listener are reattached because a recycled row may have had them cleared by the
                // in-progress branch.
                tradeButton.setVisibility(View.GONE);
                finish_now_bt.setVisibility(View.GONE);
                temp_val.setVisibility(View.GONE);
                // Colour and text size are reset because the in-progress branch changes both on
                // what may be the same recycled view.
                price.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));
                price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tradeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        showConcessionDialog(context, investment, pos);
                    }
                });

                image.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        showConcessionDialog(context, investment, pos);
                    }
                });
                setUnlocked(image);
            }

        } catch (Exception e) {
            // Any exception during binding is only printed, and v is returned as far as it was
            // filled. If inflation itself failed on a null view, v is null here.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return v;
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
        // Returns false even when getCount is 0.
        return false;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private void deleteItem(int pos) {

    }

    /**
     * The buy handler casts con to Investments, so con must be that activity for a purchase to
     * finish without a ClassCastException.
     */
    public void showConcessionDialog(Context con, final InvestmentItem m_investment, final int m_index) {

        final Dialog dialog = new Dialog(con);
        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_investement);
        //Objects init
        ImageButton close = (ImageButton) dialog.findViewById(R.id.close);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView name = (TextView) dialog.findViewById(R.id.name);
        TextView curr_money = (TextView) dialog.findViewById(R.id.curr_money_TV);
        TextView curr_actions = (TextView) dialog.findViewById(R.id.curr_actions_TV);
        // Shows the player's current action count next to the money balance.
        curr_actions.setText(String.valueOf(AppResources.actions));
        TextView maxBuy = (TextView) dialog.findViewById(R.id.max_buy);
        ImageView pic = (ImageView) dialog.findViewById(R.id.selected_image);
        TextView type = (TextView) dialog.findViewById(R.id.concession_type);
        TextView income = (TextView) dialog.findViewById(R.id.income);
        TextView price = (TextView) dialog.findViewById(R.id.price);

        TextView tax = (TextView) dialog.findViewById(R.id.tax_value);
        TextView ihave = (TextView) dialog.findViewById(R.id.i_have_value_TV);

        close.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        curr_money.setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
        title.setText(m_investment.name);
        name.setText(m_investment.name);

        price.setText(String.valueOf("$" + AppResources.formatAsMoney(m_investment.cost)));
        type.setText(m_investment.desc);
        // Both percentages come from the same lookup: false selects the value shown as income and
        // true the value shown as tax.
        income.setText(AppResources.getSuccessRateByInvestmentType(m_investment.type, false) + "%");
        tax.setText(AppResources.getSuccessRateByInvestmentType(m_investment.type, true) + "%");
        // This label shows the item's per-action maintenance cost, not a balance.
        ihave.setText("$" + AppResources.formatAsMoney(m_investment.maintaince_per_action));
        pic.setImageResource(AppResources.getInvestmentImage(m_investment.type));
        TextView level = (TextView) dialog.findViewById(R.id.level);

        Button buy = (Button) dialog.findViewById(R.id.buy);
        // Level label rules. Level 0 shows "Level 1", the level about to be bought, with the
        // default button text. Levels 1 to 4 show the current level and "Upgrade!". Level 5 or
        // above shows "Max" and disables the button. This reads m_investment.level, while the
        // row's label reads the AppResources fields.
        if (m_investment.level < 1)
            level.setText("Level " + (m_investment.level + 1));
        else if (m_investment.level >= 1 && m_investment.level < 5) {
            level.setText("Level " + m_investment.level);
            buy.setText("Upgrade!");
        } else if (m_investment.level >= 5) {
            level.setText("Level " + 5);
            buy.setText("Max");
            tax.setText("Max");
            type.setText(m_investment.desc);
            buy.setEnabled(false);
        }


        // A non-empty reason disables the button and replaces its text. Because this runs after
        // the level checks, it overrides "Upgrade!" or "Max".
        String investment_buy_reson = AppResources.isInvestmentBuyEnabled(m_investment.type);
        if (!investment_buy_reson.equals("")) {
            buy.setEnabled(false);
            buy.setText(investment_buy_reson);
        }
        buy.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {

                // An empty string from validateBuy means the purchase may go ahead. Any other
                // string is the message shown to the player.
                String reason_to_disable = AppResources.validateBuy(m_investment.cost, AppResources.BUT_INVESTMENTS_ACTIONS_COST, 0, true);
                if (reason_to_disable.equals("")) {

                    // subtract money

                    AppResources.substractUser(m_investment.cost, AppResources.BUT_INVESTMENTS_ACTIONS_COST, 0);
                    // Money and actions are deducted before the timer is created. The task is
                    // named after the investment so getView can find it. It runs from now until
                    // now plus getTimeForFinish(4, cost) and is tagged with type 4 and the
                    // investment's ownership key.
                    TimedCompletion timedCompletion = new TimedCompletion(m_investment.name,
                            0, System.currentTimeMillis(), System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(4, m_investment.cost),
                            4, AppResources.getKeyByInvestmentType(m_investment.type));
                    // The task carries the level key and the target level. For example, it carries
                    // 2 when upgrading from level 1.
                    timedCompletion.investement_level_key = AppResources.getInvestmentLevelKeyByInvestmentType(m_investment.type);
                    timedCompletion.investement_level = m_investment.level + 1;
                    timedCompletion.ui_index = m_index;
                    // The task is added to the manager before start is called on it.
                    TimedCompletionManager.getInstance().addTimedTask(timedCompletion);
                    timedCompletion.start();
                    // Ownership and the new level are saved to shared preferences right away at
                    // purchase time, before the timer completes.
                    AppResources.setValueToShredPrefrences(AppResources.getKeyByInvestmentType(m_investment.type), true);
                    AppResources.setValueToShredPrefrences(AppResources.getInvestmentLevelKeyByInvestmentType(m_investment.type), m_investment.level + 1);
                    ((Investments) con).setUI();
                    // Shown only after setUI has run on the screen.
                    AppResources.ShowToast(con, "Bought successfully", Toast.LENGTH_SHORT);

                } else {
                    AppResources.ShowToast(con, reason_to_disable, Toast.LENGTH_SHORT);
                }
                // The dialog closes whether the purchase succeeded or was refused.
                dialog.dismiss();
            }
        });


        dialog.show();


    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    @Override
    public void onClick(View v) {

    }

    private void setLocked(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 is full greyscale. Together with alpha 128 of 255, the image appears greyed
        // and about half transparent.
        matrix.setSaturation(0);  // 0 to 1, the lower the more greyish

        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        imageView.setImageAlpha(128);
    }

    private void setUnlocked(ImageView imageView) {
        // Undoes both effects of setLocked, which matters when a recycled row moves from the
        // in-progress state to the idle state.
        imageView.setColorFilter(null);  // Remove color filter
        imageView.setImageAlpha(255);
    }

    /**
     * Builds the dialog on MyApplication's current activity rather than the adapter's context. A
     * gold_coins_cost of -1 means the finish is free.
     */
    private void finishNowdialog(final TimedCompletion timedCompletion, final int gold_coins_cost){

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);

        ImageView close = (ImageView)dialog.findViewById(R.id.closeBT);
        TextView text = (TextView)dialog.findViewById(R.id.text);
        Button yes = (Button)dialog.findViewById(R.id.yes);

        // In the free case, the button's compound drawables are removed and the text changes to
        // the free wording.
        if(gold_coins_cost == -1){
            text.setText("finish buying "+timedCompletion.buildingType+" for free?");
            yes.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            yes.setText("FINISH NOW FOR FREE");
        }
        else {
            text.setText("finish buying " + timedCompletion.buildingType + " for " + gold_coins_cost + " coins?");
            yes.setText("FINISH NOW " + gold_coins_cost);
        }

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the gold coin cost is passed for validation. No money or actions are
                // checked.
                String reason_to_disable = AppResources.validateBuy(0, 0, gold_coins_cost, false);
                if (reason_to_disable.equals("")) {

                    // The timer's end is moved to now and it is marked finished before the
                    // manager's finish handler is called.
                    timedCompletion.endTime = System.currentTimeMillis();
                    timedCompletion.isFinished = true;
                    // Only a positive cost is deducted, written straight to the "gold_coins"
                    // preference. For example, a cost of 10 with 50 stored leaves 40.
                    if (gold_coins_cost > 0 && gold_coins_cost != -1) {
                        AppResources.getSharedPrefs().edit().putInt("gold_coins", AppResources.getSharedPrefs().getInt("gold_coins", 0) - gold_coins_cost).apply();
                    }
                    TimedCompletionManager.getInstance().onInvestementsFinish(timedCompletion);
                    // Free finishes are counted separately in free_finish_now_used. fin_now_num
                    // below counts every finish, free or paid.
                    if (gold_coins_cost == -1) {
                        int free_finish_now_used = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", free_finish_now_used + 1).apply();
                    }
                    int fin_now_num = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", fin_now_num + 1).apply();

                    // The dialog closes only on success. On a refusal it stays open and a toast
                    // shows the reason.
                    dialog.dismiss();
                } else {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), reason_to_disable, Toast.LENGTH_LONG);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();

    }

}
