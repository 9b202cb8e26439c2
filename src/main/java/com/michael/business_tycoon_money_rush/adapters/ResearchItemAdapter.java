/*
 * Binds a list of research items to rows and runs the two dialogs that buy or speed up a research.
 * For each row, getView asks the TimedCompletionManager singleton for an active task under the
 * item's name. If one is found, the row shows a countdown and a finish-now button that opens
 * finishNowdialog. If not, it shows a price and level and opens showDialog on click. Buying
 * validates the cost, registers and starts a new TimedCompletion, charges the user and refreshes
 * the ResearchMain screen. Finishing early ends the task at once, may deduct gold coins from
 * shared preferences and updates the finish counters there.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.EarningCalculationManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ResearchItem;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.ResearchMain;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ResearchItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * Used to inflate rows, build the purchase dialog and play sounds; showDialog later casts it
     * to ResearchMain.
     */
    Context context;
    /**
     * Backing list. It may be null, which getCount treats as empty, but getView and getItem index
     * it directly.
     */
    List<ResearchItem> concessions;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up on the
     * next bind.
     */
    public ResearchItemAdapter(Context context, List<ResearchItem> concessions) {
        this.context = context;
        this.concessions = concessions;

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returning false for every row means the list never handles row clicks itself; all
     * interaction comes from listeners set on child views in getView.
     */
    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Observers are neither stored nor notified, so the list only redraws when something else asks
     * it to.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    /**
     * A null list reports zero rows rather than throwing.
     */
    @Override
    public int getCount() {
        if (concessions != null) {
            return concessions.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return concessions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row gets id 0, which matches hasStableIds returning false below.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one row. A recycled view is reused as is, so every branch must reset the visibility,
     * colour filter and listeners that the other branch may have left on it.
     */
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        // Inflates only when no view is offered for recycling. If inflation throws, the stack
        // trace is printed and the still-unfilled view is returned.
        if (view == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.new_business_item_row, viewGroup, false);

            } catch (Exception e) {
                e.printStackTrace();
                return view;
            }
        }
        // Any failure while binding, such as an index past the list's end or a missing child view,
        // is printed and the partly bound view is still returned.
        try {
            final ResearchItem item = concessions.get(pos);
            ImageView im = view.findViewById(R.id.businessImage);

            TextView name = (TextView) view.findViewById(R.id.business_nameTV);
            TextView business_roi = (TextView) view.findViewById(R.id.i_have);

            TextView newConcession = (TextView) view.findViewById(R.id.concession_type);
            TextView businessePrice_TV = (TextView) view.findViewById(R.id.businessePrice_TV);
            ImageView trade_btn = view.findViewById(R.id.trade_btn);
            Button finish_now_bt = view.findViewById(R.id.finish_now_bt);
            FrameLayout flAction = view.findViewById(R.id.flAction);

            im.setImageResource((AppResources.getResearchImage(item.type)));

            String nametext = item.name;
            String improvementField = item.improvement_field + "";
            // The title reads as "name (field)". For example, the name Marketing with field 3
            // gives "Marketing (3)".
            name.setText(String.format("%s (%s)", nametext, improvementField));

            // Active research is looked up by the item's name, so two items sharing a name would
            // share a countdown.
            TimedCompletion construction = TimedCompletionManager.getInstance().getActiveConstruction(item.name);

            // Researching branch: this shows the time left, a finish-now button and a greyed
            // image.
            if (construction != null) {
                businessePrice_TV.setText("Researching...");
                businessePrice_TV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                trade_btn.setVisibility(View.INVISIBLE);
                // Remaining time is endTime minus now, split into whole minutes and leftover
                // seconds. For example, 125000 ms gives 2 minutes, and 125 − 120 = 5 seconds, so
                // "2 min, 5 sec". The text is computed only at bind time and changes only when the
                // row is bound again.
                business_roi.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(construction.endTime - System.currentTimeMillis()),
                        TimeUnit.MILLISECONDS.toSeconds(construction.endTime - System.currentTimeMillis()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(construction.endTime - System.currentTimeMillis()))));


                View.OnClickListener lis = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        // The coin cost is asked for at click time, not at bind time, so it
                        // reflects the task's state when the button is pressed.
                        finishNowdialog(construction, TimedCompletionManager.getInstance().getFinishNowCoinsCost(construction));
                    }
                };

                finish_now_bt.setVisibility(View.VISIBLE);
                finish_now_bt.setOnClickListener(lis);

                newConcession.setVisibility(View.GONE);

                // Greying the image marks the item as busy while its research runs.
                setLocked(im);
                newConcession.setVisibility(View.GONE);
                // Clearing these listeners stops a recycled row that once held the purchase
                // listener from opening the buy dialog while research is under way.
                trade_btn.setOnClickListener(null);
                im.setOnClickListener(null);
                flAction.setOnClickListener(null);


            } else {

                // Idle branch: the finish-now button and action icon are hidden, and the price
                // text colour set by the researching branch is reset.
                trade_btn.setVisibility(View.GONE);
                newConcession.setVisibility(View.GONE);
                finish_now_bt.setVisibility(View.GONE);
                newConcession.setVisibility(View.GONE);

                businessePrice_TV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));

                // One listener is shared by the action icon, the image and the action frame, so
                // tapping any of them opens the same purchase dialog for this position.
                View.OnClickListener lis = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        showDialog(context, item, pos);
                    }
                };

                // Undoes setLocked on views recycled from a researching row.
                setUnlocked(im);
                trade_btn.setOnClickListener(lis);
                im.setOnClickListener(lis);
                flAction.setOnClickListener(lis);

                // A positive coin price takes precedence over the money cost. For example,
                // gold_coins_price 20 shows "20  coins", while 0 shows the cost formatted with a
                // leading dollar sign.
                if (item.gold_coins_price > 0) {
                    businessePrice_TV.setText(item.gold_coins_price + "  " + "coins");

                } else {
                    String priceString = "$" + AppResources.formatAsMoney(item.cost);
                    businessePrice_TV.setText(priceString);
                }

                // The level label is filled in the idle branch only; the researching branch uses
                // the same view for the countdown.
                setLevelText(item, business_roi);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;

    }

    @Override
    public int getItemViewType(int i) {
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
     * Builds and shows the purchase dialog. The buy handler casts con to ResearchMain to refresh
     * its UI, so this dialog must be opened from that screen. The position is stored on the new
     * task as its ui_index.
     */
    public void showDialog(Context con, final ResearchItem researchItem, final int position) {
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_research);

        TextView curr_money_TV = (TextView) dialog.findViewById(R.id.curr_money_TV);
        TextView current_features = (TextView) dialog.findViewById(R.id.current_features);
        ImageView selectedImage = (ImageView) dialog.findViewById(R.id.selected_image);
        TextView price = (TextView) dialog.findViewById(R.id.price);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        TextView name = (TextView) dialog.findViewById(R.id.name);
        TextView desc = (TextView) dialog.findViewById(R.id.desc);

        Button sell = (Button) dialog.findViewById(R.id.sell_BT);
        Button buy = (Button) dialog.findViewById(R.id.buy);
        ImageButton exit = (ImageButton) dialog.findViewById(R.id.close);
        TextView level = (TextView) dialog.findViewById(R.id.level);
        TextView title_desc = (TextView) dialog.findViewById(R.id.income_label);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shows the player's current money above the item so the two can be compared.
        curr_money_TV.setText("$" + AppResources.formatAsMoney(AppResources.getMoney()));
        price.setText(AppResources.formatAsMoney(researchItem.cost)+"$");
        title.setText(researchItem.name);

        name.setText(researchItem.name);
        // The level shown and the upgrade cap come from the stored level for this research type,
        // not from the item itself.
        int baseLevel = AppResources.getLevelByResearchType(researchItem.type);

        // Mode 0 items show no level. For mode 1, each type branch shows the next level until its
        // cap, then shows "Max" and disables buy. For example, type 0 at baseLevel 14 shows "Level
        // 15", while 15 shows "Max".
        if(researchItem.mode==0){
            level.setText("");
        } else {
            // Caps by type: type 0 allows levels up to 15, type 50 up to 20, type 51 up to 10, and
            // types 60 and 61 up to 16. Types 33, 34, 35 and 41 have no cap, and any other type
            // allows up to 5.
            if (researchItem.type == 0) {
                if (baseLevel <= 14) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max");
                    buy.setEnabled(false);
                }
            } else if (researchItem.type == 50) {
                if (baseLevel <= 19) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max");
                    buy.setEnabled(false);
                }
            } else if (researchItem.type == 51) {
                if (baseLevel <= 9) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max");
                    buy.setEnabled(false);
                }
            } else if (researchItem.type == 52) {
                // no level text for this type
            } else if (researchItem.type == 33 || researchItem.type == 34 || researchItem.type == 35 ||
                    researchItem.type == 41) {
                level.setText("Level " + (baseLevel + 1));
            } else if (researchItem.type == 60) {
                if (baseLevel <= 15) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max");
                    buy.setEnabled(false);
                }
            } else if (researchItem.type == 61) {
                if (baseLevel <= 15) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max");
                    buy.setEnabled(false);
                }
            } else {
                // The fallback cap covers every type not named above: baseLevel 0 to 4 shows
                // levels 1 to 5, and 5 or more shows "Max reached".
                if (baseLevel <= 4) {
                    level.setText("Level " + (baseLevel + 1));
                } else {
                    level.setText("Max reached");
                    buy.setEnabled(false);
                }
            }
        }




        // The description goes into both text views; the desc view may then be replaced below with
        // the next level's gain.
        current_features.setText(researchItem.description);
        selectedImage.setImageResource((AppResources.getResearchImage(researchItem.type)));

        // The price set earlier is overwritten here. The coin price wins when positive. Otherwise
        // the item's cost is shown, which is what the buy handler checks and charges.
        if (researchItem.gold_coins_price > 0) {
            price.setText(researchItem.gold_coins_price + "  " + "coins");
        } else {
            if (AppResources.expet_accountents_level == 6) {
                price.setText("$" + AppResources.formatAsMoney(researchItem.cost));

            } else {
                price.setText("$" + AppResources.formatAsMoney(researchItem.cost));
            }
        }

        desc.setText(researchItem.description);

        // For mode 1, desc shows what the next level adds while the type is under the same cap
        // used for the level label, and the plain description once the cap is reached.
        if (researchItem.mode==1) {
            if (researchItem.type == 0) {
                title_desc.setText("Next level deal size");
                if (baseLevel <= 14) {
                    // Type 0 also renames the label. It shows the next maximum deal size, computed
                    // elsewhere, as money.
                    desc.setText("$" + AppResources.formatAsMoney(AppResources.getNextMaxDealSize()));
                } else {
                    desc.setText(researchItem.description);
                }
            } else if (researchItem.type == 50) { //chief of staff
                if (baseLevel <= 19) {
                    desc.setText("+5%");
                } else {
                    desc.setText(researchItem.description);
                }
            } else if (researchItem.type == 51) {
                if (baseLevel <= 9) {
                    // Type 51 shows the extra offline earnings that the next level would add, as
                    // computed by the EarningCalculationManager singleton.
                    desc.setText("+" + "$" + AppResources.formatAsMoney(EarningCalculationManager.getInstance().getNextCEOLevelExtraEarninigs()) + " max offline earnings");
                } else {
                    desc.setText(researchItem.description);
                }
            } else if (researchItem.type == 52) {
                // keeps the plain description
            } else if (researchItem.type == 61) { //factory production_time_improvement
                if (baseLevel <= 15) {
                    desc.setText("-5%" + " production time");
                } else {
                    desc.setText(researchItem.description);
                }
            } else if (researchItem.type == 60) { //factory max produce improvement
                if (baseLevel <= 15) {
                    desc.setText("+5%" + " production capacity");
                } else {
                    desc.setText(researchItem.description);
                }
            } else if (researchItem.type == 33 || researchItem.type == 41 ||
                    researchItem.type == 34 || researchItem.type == 35) {
                desc.setText("+5%");
            } else {
                if (baseLevel <= 4) {
                    desc.setText("+5%");

                } else {
                    desc.setText(researchItem.description);
                }
            }
        }

        // An item already marked as researched for its type cannot be bought again, whatever its
        // level or cap.
        if(AppResources.isReserchedByKey(researchItem.type)){
            buy.setText("bought!");
            buy.setEnabled(false);
        }

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateBuy returns an empty string when the purchase is allowed. Any other
                // string is a message, which is shown as a toast and leaves the dialog open.
                String isValid = AppResources.validateBuy(researchItem.cost,AppResources.BUY_RESEARCH_ACTIONS_COST, researchItem.gold_coins_price, false);
                final int cost = researchItem.cost;

                if (isValid.equals("")) {
                    // The task ends after now plus the time the manager derives from 5 and the
                    // item's cost. It carries the item's name and the key mapped from its research
                    // type.
                    TimedCompletion construction = new TimedCompletion(
                            researchItem.name,
                            1,
                            System.currentTimeMillis(),
                            System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(5, cost),
                            5,
                            AppResources.getKeyByResearchType(researchItem.type));
                    // These fields let the finish logic know which row, business key, type, level
                    // and mode the research belongs to.
                    construction.ui_index = position;
                    construction.business_key = AppResources.getKeyByResearchType(researchItem.type);

                    construction.research_type = researchItem.type;
                    construction.research_item_level = researchItem.level;

                    // Any mode other than 0 is stored as 1.
                    if(researchItem.mode==0){
                        construction.research_mode = 0;
                    } else {
                        construction.research_mode = 1;
                    }

                    // The task is registered with the manager before it starts, so the next
                    // getView bind finds it by name and shows the countdown.
                    TimedCompletionManager.getInstance().addTimedTask(construction);
                    construction.start();

                    // The user is charged only after the task is registered, and then the calling
                    // ResearchMain screen redraws.
                    AppResources.substractUser(cost, 0, researchItem.gold_coins_price);

                    ((ResearchMain)con).setUI();

                    AppResources.playSound(con, "buy");
                    dialog.dismiss();
                } else {
                    AppResources.ShowToast(con, isValid, 1);
                }
            }
        });
        dialog.show();

    }

    /**
     * Row version of the dialog's level label. Types 60 and 61 use the same cap of 15 as the dialog.
     */
    private void setLevelText(ResearchItem item, TextView levelTV) {
        // Mode 0 items that are owned read "bought!". Mode 1 items use the same per-type caps as
        // showDialog, except that type 52 clears the label here. Any other case clears the label
        // so a recycled row keeps no stale text.
        if(item.is_own && item.mode == 0){
            levelTV.setText("bought!");
        } else if (item.mode == 1) {
            int baseLevel = AppResources.getLevelByResearchType(item.type);
            if (item.type == 0) {
                if (baseLevel <= 14) {
                    levelTV.setText("Level " + (baseLevel + 1));
                } else {
                    levelTV.setText("Max");
                }
            } else if (item.type == 50) {
                if (baseLevel <= 19) {
                    levelTV.setText("Level " + (baseLevel + 1));
                } else {
                    levelTV.setText("Max");
                }
            } else if (item.type == 51) {
                if (baseLevel <= 9) {
                    levelTV.setText("Level " + (baseLevel + 1));
                } else {
                    levelTV.setText("Max");
                }
            } else if (item.type == 52) {
                // no level text for this type
                levelTV.setText("");
            } else if (item.type == 33 || item.type == 34 || item.type == 35 || item.type == 41) {
                levelTV.setText("Level " + (baseLevel + 1));
            } else if (item.type == 60 || item.type == 61) {
                if (baseLevel <= 15) {
                    levelTV.setText("Level " + (baseLevel + 1));
                } else {
                    levelTV.setText("Max");
                }
            } else {
                if (baseLevel <= 4) {
                    levelTV.setText("Level " + (baseLevel + 1));
                } else {
                    levelTV.setText("Max");
                }
            }
        } else {
            levelTV.setText("");
       }

    }

    /**
     * Saturation 0 turns the image grey, and alpha 128 makes it about half transparent.
     */
    private void setLocked(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(filter);
        imageView.setImageAlpha(128);
    }

    /**
     * Clears the filter and restores full opacity (255), which reverses setLocked.
     */
    private void setUnlocked(ImageView imageView) {
        imageView.setColorFilter(null);
        imageView.setImageAlpha(255);
    }

    /**
     * The adapter is registered as a click listener type, but this handler does nothing; rows use
     * the anonymous listeners set in getView.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Offers to end an active research at once. The dialog is built on the current activity from
     * MyApplication rather than on the adapter's context.
     */
    private void finishNowdialog(final TimedCompletion constructionTask, final int goldcoinsCost) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);


        ImageView closeBTView = (ImageView) dialog.findViewById(R.id.closeBT);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button yes = (Button) dialog.findViewById(R.id.yes);


        // a cost of -1 means a free finish
        if (goldcoinsCost == -1) {
            // The free case removes the button's drawables and drops the coin count from both
            // texts.
            text.setText("finish researching " + constructionTask.buildingType + " for free?");
            yes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            yes.setText("FINISH NOW FOR FREE");
        } else {
            text.setText("finish researching " + constructionTask.buildingType + " for " + goldcoinsCost + " coins?");
            yes.setText("FINISH NOW " + goldcoinsCost);
        }



        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validation checks only the gold coin cost. Money and action cost are passed
                // as 0, and an empty result means the finish may go ahead.
                String isEnaogh = AppResources.validateBuy(0,0,goldcoinsCost, false);
                if (isEnaogh.equals("")) {
                    // Ending now and marking the task finished must happen before
                    // onResearchFinish, so the manager sees a completed task.
                    constructionTask.endTime = System.currentTimeMillis();
                    constructionTask.isFinished = true;
                    // Coins are read, reduced and written back to shared preferences only for a
                    // positive cost. For example, 100 coins with a cost of 30 stores 70.
                    if (goldcoinsCost > 0 && goldcoinsCost != -1) {
                        AppResources.getSharedPrefs().edit().putInt("gold_coins", AppResources.getSharedPrefs().getInt("gold_coins",0) - goldcoinsCost).apply();
                    }

                    TimedCompletionManager.getInstance().onResearchFinish(constructionTask);
                    // Free finishes are counted separately from paid ones.
                    if (goldcoinsCost == -1) {
                        int freeUsed = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", freeUsed + 1).apply();
                    }

                    // fin_now_num counts every finish-now, free or paid, using the same
                    // read-then-write pattern on shared preferences.
                    int finishNow = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", finishNow + 1).apply();


                    dialog.dismiss();
                } else {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),  isEnaogh, 1);
                }
            }
        });

        closeBTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
