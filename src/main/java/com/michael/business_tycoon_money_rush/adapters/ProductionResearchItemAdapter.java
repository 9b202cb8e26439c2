/*
 * Binds research items into list rows and runs the two dialogs that act on them: buying a
 * research, which starts a timed task, and finishing a running research early. For each row,
 * getView asks TimedCompletionManager whether a task named after the item is active. If one is,
 * the row shows a countdown and a finish-now button; if not, it shows the price, the next level
 * and a click target that opens showDialog. A successful buy registers and starts a
 * TimedCompletion, charges the player and asks the screen to refresh. The finish-now path marks
 * the task done, charges coins and hands the task to onResearchFinish.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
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

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.EarningCalculationManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ResearchItem;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.ProductionGeneralTechScreen;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * There is a single row type, and observer registration does nothing, so data-set change
 * notifications never reach the ListView through this adapter.
 */
public class ProductionResearchItemAdapter implements ListAdapter, View.OnClickListener{

    /**
     * Rows in display order. It may be null, and then getCount reports 0; getItem and getView
     * index it directly.
     */
    List<ResearchItem> concessions;
    Context context;
    /**
     * Owning screen, whose setUI is called after a successful research purchase.
     */
    ProductionGeneralTechScreen screen;



    public ProductionResearchItemAdapter( Context context, List<ResearchItem> concessions, ProductionGeneralTechScreen screen) {
        this.context = context;
        this.concessions = concessions;
        this.screen= screen;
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
    public int getCount() {
        if(concessions != null) {
            return concessions.size();
        }
        else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return concessions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0. Because hasStableIds returns false, the list does not rely on these
        // ids.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given, so each branch below must reset the
        // visibility, colors and listeners that the other branch may have left on it.
        View v = view;
        try {
            if(view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.new_business_item_row, viewGroup, false);
            }


            final ResearchItem item = concessions.get(i);

            ImageView businessImage = (ImageView) v.findViewById(R.id.businessImage);

            TextView nameTV =(TextView) v.findViewById(R.id.business_nameTV);
            TextView typeTV =(TextView) v.findViewById(R.id.concession_type);//level of business
            TextView iHaveTV =(TextView) v.findViewById(R.id.i_have);
            TextView priceTV =(TextView) v.findViewById(R.id.businessePrice_TV);
            ImageView tradeBtn =(ImageView) v.findViewById(R.id.trade_btn);
            final Button finishNowBtn =(Button) v.findViewById(R.id.finish_now_bt);
            FrameLayout actionLayout = (FrameLayout) v.findViewById(R.id.flAction);

            businessImage.setImageResource(  AppResources.getResearchImage( item.type)  );


            nameTV.setText(item.name);



            // A running research is looked up by the item's name. This only matches because the
            // buy handler in showDialog names its task researchItem.name.
            final TimedCompletion mTask =TimedCompletionManager.getInstance().getActiveConstruction(item.name);
            if(mTask != null) {
                priceTV.setText("Researching...");
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
                priceTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
                // Hides the purchase area while the research runs; its listeners are cleared
                // further down as well.
                actionLayout.setVisibility(View.INVISIBLE);
                //Get the remaining time
                long remainingMinutes =
                        TimeUnit.MILLISECONDS.toMinutes(mTask.endTime-System.currentTimeMillis()) ;



                // Seconds left within the current minute are total seconds minus whole minutes in
                // seconds. With 125000 ms left, minutes is 2 and seconds is 125 - 120 = 5, which
                // gives "2 min, 5 sec". The text does not tick on its own and changes only when
                // getView runs again.
                long remainingSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(mTask.endTime-System.currentTimeMillis())-
                                TimeUnit.MINUTES.toSeconds(  TimeUnit.MILLISECONDS.toMinutes(  mTask.endTime- System.currentTimeMillis()));
                typeTV.setText(String.format("%d min, %d sec", remainingMinutes, remainingSeconds));

                View.OnClickListener finishClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AppResources.playSound(context,"buy_sell_panel");


                        // The coin price is computed at tap time, so it reflects the time left
                        // then. A result of -1 makes finishNowdialog offer a free finish.
                        finishNowdialog(mTask, TimedCompletionManager.getInstance().getFinishNowCoinsCost(  mTask ));
                    }
                };


                //locked item on completion
                finishNowBtn.setVisibility(View.VISIBLE);
                finishNowBtn.setOnClickListener(finishClickListener);
                iHaveTV.setVisibility(View.GONE);
                // Greys the image to show that the item is busy.
                setLocked(businessImage);

                iHaveTV.setVisibility(View.GONE);

                // Both listeners are cleared because a recycled row may still carry the buy
                // listener set in the other branch.
                actionLayout.setOnClickListener(null);

                businessImage.setOnClickListener(null);


            }
            else{

                // Undoes the researching state that a recycled row may carry.
                actionLayout.setVisibility(View.VISIBLE);
                iHaveTV.setVisibility(View.VISIBLE);
                finishNowBtn.setVisibility(View.GONE);

                iHaveTV.setVisibility(View.VISIBLE);
                // Restores the normal price color and the 18dip size, replacing the red 15dip
                // style of the researching branch.
                priceTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);

                View.OnClickListener unlockedClickListener= new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context,"buy_sell_panel");


                        // Passes the row position on, so the purchased task records which row
                        // started it as ui_index.
                        showDialog(context, item, i);

                    }
                };

                //unlocked
                setUnlocked(businessImage);
                actionLayout.setOnClickListener(unlockedClickListener);
                businessImage.setOnClickListener(unlockedClickListener);


                // A positive coin price takes precedence over the cash cost in the label.
                if(item.gold_coins_price>0){
                    priceTV.setText(item.gold_coins_price+"  coins");
                }
                else {
                    priceTV.setText("$" + AppResources.formatAsMoney(  item.cost  ));
                }

                setLevelText(item,typeTV);

                iHaveTV.setText(item.improvement_field);

            }



        }
        catch (Exception ex) {
            // A failure while binding is printed, and the row is returned as far as it was bound.
            // If inflating a new row failed, v is still the null recycled view.
            ex.printStackTrace();
        }
        return  v;

    }

    /**
     * Writes the row level label. Bought one-shot items (mode 0) show "bought!". Levelled items
     * (mode 1) show the next level until the type's cap is passed, then "Max". Types 33, 34, 35
     * and 41 have no cap, and type 52 shows an empty label.
     */
    private void setLevelText(ResearchItem item, TextView tv){
        // An owned one-shot item is labelled as bought. An unowned mode 0 item falls through to
        // the final else and gets an empty label.
        if(item.is_own && item.mode == 0){
            tv.setText("bought!");
        }
        else if(item.mode == 1){

            // activeLevel is the level already reached, so the label shows the next one. For type
            // 0, activeLevel 14 shows "Level 15" and 15 shows "Max".
            int activeLevel= AppResources.getLevelByResearchType(item.type);
            if(item.type== 0){
                if(activeLevel <=14){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
            else if(item.type == 60){
                if(activeLevel<=15){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
            else if(item.type == 61){
                if(activeLevel<=10){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
            else if(item.type == 50){
                if(activeLevel<=19){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
            else if(item.type == 51){
                if(activeLevel<=9){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
            else if(item.type == 52){
                tv.setText("");
            }
            else if(item.type== 33 ||
            item.type ==34 ||
            item.type == 35 ||
            item.type == 41){
                tv.setText("Level " + (activeLevel+1));
            }
            else{
                // Any other type caps at five levels: activeLevel 4 shows "Level 5", and 5 or more
                // shows "Max".
                if(activeLevel<=4){
                    tv.setText("Level " + (activeLevel+1));
                }
                else{
                    tv.setText("Max");
                }
            }
        }
        else{
            tv.setText("");
        }
    }

    /**
     * Builds and shows the purchase dialog for one research item. It fills in the coin balance,
     * name, price, level and a per-type effect text. Buy is disabled when the level cap is reached
     * or when the research is already recorded as done. Otherwise Buy validates the purchase,
     * starts the timed research, charges the player and refreshes the screen; position is stored
     * on the task as ui_index.
     */
    public void showDialog(final Context con, final ResearchItem researchItem, final int position){
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.new_dialog_research);



        final TextView moneyTV =(TextView)dialog.findViewById(R.id.curr_money_TV);
        TextView featuresTV =(TextView)dialog.findViewById(R.id.current_features);
        ImageView selectedImage =(ImageView)dialog.findViewById(R.id.selected_image);
        final TextView priceTV =(TextView)dialog.findViewById(R.id.price);
        final TextView titleTV =(TextView)dialog.findViewById(R.id.title);
        final TextView nameTV =(TextView)dialog.findViewById(R.id.name);
        final TextView descTV =(TextView)dialog.findViewById(R.id.desc);

        Button sellBtn =(Button) dialog.findViewById(R.id.sell_BT);
        final Button buyBtn =(Button) dialog.findViewById(R.id.buy);
        ImageButton closeBtn =(ImageButton) dialog.findViewById(R.id.close);
        final TextView levelTV =(TextView) dialog.findViewById(R.id.level);
        TextView incomeLabelTV =(TextView) dialog.findViewById(R.id.income_label);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });




        // The balance shown is gold coins, with a 60x60 coin icon to the left of the number.
        // setCompoundDrawables uses the bounds already set on the drawable, so setBounds has to
        // come first.
        moneyTV.setText(""+AppResources.getGoldCoinsAmount());
        Drawable coinsIcon= MyApplication.getAppContext().getResources().getDrawable(R.drawable.gold_coins_bunch);
        coinsIcon.setBounds(0,0,60,60);

        moneyTV.setCompoundDrawables(coinsIcon,null,null,null);

        priceTV.setText(AppResources.formatAsMoney(researchItem.cost)+"$");
        titleTV.setText(researchItem.name);

        nameTV.setText(researchItem.name);

        // This uses the same level lookup and caps as setLevelText, but reaching a cap here also
        // disables Buy. The fallback cap reads "Max reached" instead of "Max".
        int activeLevel= AppResources.getLevelByResearchType(researchItem.type);


        if(researchItem.mode == 0){
            levelTV.setText("");
        }
        else {
            if (researchItem.type == 0) {

                if (activeLevel <= 14) {
                    levelTV.setText("Level " + (activeLevel + 1));
                } else {
                    levelTV.setText("Max");
                    buyBtn.setEnabled(false);
                }

            } else if(researchItem.type == 50){
                if(activeLevel<=19){
                    levelTV.setText("Level " + (activeLevel+1));
                }
                else{
                    levelTV.setText("Max");
                    buyBtn.setEnabled(false);
                }
            }else if(researchItem.type == 51){
                if(activeLevel<=9){
                    levelTV.setText("Level " + (activeLevel+1));
                }
                else{
                    levelTV.setText("Max");
                    buyBtn.setEnabled(false);
                }
            }
            else if (researchItem.type == 52){
            }
            else if (researchItem.type == 33 ||
                    researchItem.type ==34 ||
                    researchItem.type == 35 ||
                    researchItem.type == 41){
                levelTV.setText("Level " + (activeLevel+1));
            }
            else if(researchItem.type == 60){
                if(activeLevel<=15){
                    levelTV.setText("Level " + (activeLevel+1));
                }
                else{
                    levelTV.setText("Max");
                    buyBtn.setEnabled(false);
                }
            }   else if(researchItem.type == 61){
                    if(activeLevel<=10){
                        levelTV.setText("Level " + (activeLevel+1));
                    }
                    else{
                        levelTV.setText("Max");
                        buyBtn.setEnabled(false);
                    }
                }
            else {
                if(activeLevel<=4){
                    levelTV.setText("Level " + (activeLevel+1));
                }
                else{
                    levelTV.setText("Max reached");
                    buyBtn.setEnabled(false);
                }
            }
        }

        featuresTV.setText(researchItem.description);
        selectedImage.setImageResource(

                AppResources.getResearchImage( researchItem.type)


        );
        if(researchItem.gold_coins_price>0){
            priceTV.setText(researchItem.gold_coins_price+"  coins");
        }
        else{
            // At this accountant level, the label shows researchItem.cost, the same amount the
            // buy handler validates and charges.
            if(AppResources.expet_accountents_level == 6){
                priceTV.setText("$" + AppResources.formatAsMoney(  researchItem.cost  ));
            }
            else{
                priceTV.setText("$" + AppResources.formatAsMoney(  researchItem.cost  ));
            }
        }

        descTV.setText(researchItem.description);




        // For levelled items below their cap, the description is replaced by what the next level
        // adds; at the cap the item's own description stays. Type 0 also relabels the income line
        // and shows the next maximum deal size.
        if (researchItem.mode == 1) {



            if (researchItem.type == 0) {
                incomeLabelTV.setText("Next level deal size");

                if (activeLevel <= 14) {
                    descTV.setText("$" + AppResources.formatAsMoney(  AppResources.getNextMaxDealSize()  ));
                } else {
                    descTV.setText(researchItem.description);
                }
            } else if (researchItem.type == 50) {
                if (activeLevel <= 19) {
                    descTV.setText("+5%");
                } else {
                    descTV.setText(researchItem.description);
                }
            } else if (researchItem.type == 51) {
                if (activeLevel <= 9) {
                    descTV.setText("+$"+AppResources.formatAsMoney(  EarningCalculationManager.getInstance().  getNextCEOLevelExtraEarninigs()  )+" max offline earnings");
                } else {
                    descTV.setText(researchItem.description);
                }
            } else if (researchItem.type == 52) {

            }else if(researchItem.type == 61){
                if(activeLevel<=10){
                    descTV.setText("-5% production time");
                }
                else{
                    descTV.setText(researchItem.description);
                }
            }else if(researchItem.type == 60){
                if(activeLevel<=15){
                    descTV.setText("+5% production capacity");
                }
                else{
                    descTV.setText(researchItem.description);
                }
            }
            else if(researchItem.type==33 ||
                    researchItem.type==34||
                    researchItem.type==35||
                    researchItem.type==41 ||
                    researchItem.type == 52
            ){
                    descTV.setText("+5%");
            }else {
                if (researchItem.type == 33 ||
                        researchItem.type == 34 ||
                        researchItem.type == 35 ||
                        researchItem.type == 41 ||
                        researchItem.type == 52
                ) {

                   descTV.setText("+5%");

                } else {


                    // Remaining types show "+5%" up to activeLevel 4, then the stored description.
                    if (activeLevel <= 4) {
                        descTV.setText("+5%");
                    } else {
                        descTV.setText(researchItem.description);
                    }
                }
            }
        }

        // A research already recorded for this type's key overrides any level state: Buy reads
        // "bought!" and is disabled.
        if(AppResources.isReserchedByKey( researchItem.type)){
            buyBtn.setText("bought!");
            buyBtn.setEnabled(false);
        }
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validateBuy returns an empty string when the purchase is allowed; otherwise it
                // returns a message that is shown as a toast. It receives the cash cost, the fixed
                // BUY_RESEARCH_ACTIONS_COST and the coin price.
                String validateResp= AppResources.validateBuy(researchItem.cost,
                        AppResources.BUY_RESEARCH_ACTIONS_COST ,   researchItem.gold_coins_price,false);
                int cost = researchItem.cost;
                if(validateResp.equals("")) {
                    // The task is named after the item so getView can find it with
                    // getActiveConstruction(item.name). It starts now and ends getTimeForFinish(5,
                    // cost) milliseconds later.
                    TimedCompletion mTask = new TimedCompletion(researchItem.name, 1, System.currentTimeMillis(),
                            System.currentTimeMillis()+
                                    TimedCompletionManager.getInstance().getTimeForFinish(  5,  cost),
                            5,  AppResources.getKeyByResearchType(researchItem.type)
                    );

                    mTask.ui_index =position;
                    mTask.business_key= AppResources.getKeyByResearchType(researchItem.type);
                    mTask.research_type = researchItem.type;
                    mTask.research_item_level= researchItem.level;
                    // Mode 0 is kept as 0, and any other mode is stored as 1.
                    if(researchItem.mode==0){
                        mTask.research_mode = 0;
                    }
                    else{
                        mTask.research_mode = 1;
                    }
                    // Every field is set before the task is handed to the manager and started, so
                    // the manager receives it already carrying its row, key, type and level.
                    TimedCompletionManager.getInstance().addTimedTask(mTask);
                    mTask.start();



                    // The player is charged only after the task is running, for both the cost and
                    // the coin price.
                    AppResources.substractUser( cost,0,  researchItem.gold_coins_price  );


                    // Refreshes the owning screen after the purchase, before the dialog closes.
                    screen.setUI();

                    AppResources.playSound(con,"buy");


                    dialog.dismiss();

                }
                else{
                    AppResources.ShowToast(con,validateResp,1);
                }

            }
        });

        dialog.show();

    }



    /**
     * Greys an image: saturation 0 removes its color, and alpha 128 draws it at about half
     * opacity.
     */
    private void setLocked(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);

        view.setImageAlpha(128);
    }

    /**
     * Reverses setLocked, which rows reused after being locked need.
     */
    private void setUnlocked(ImageView view) {
        view.setColorFilter(null);

        view.setImageAlpha(255);
    }



    @Override
    public boolean isEnabled(int i) {
        // Rows are not selectable as list items. Taps are handled only by the listeners that
        // getView sets on the image and the action area.
        return false;
    }
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Shows the finish-now confirmation for a running research. A gold_coins_cost of -1 means a
     * free finish; any other value is the coin price shown. On Yes, the cost is validated and the
     * task is marked as ended now and finished. When the cost is positive it is deducted from the
     * "gold_coins" preference, and then onResearchFinish runs.
     */
    private void finishNowdialog(final TimedCompletion mTask, final int gold_coins_cost) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.finish_now_dialog);

        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.closeBT);
        TextView textTV =(TextView)dialog.findViewById(R.id.text);
        Button yesBtn =(Button) dialog.findViewById(R.id.yes);

        if(gold_coins_cost == -1){
            textTV.setText("finish researching "+ mTask.buildingType +" for free?");
            // Removes the button's icon, since a free finish charges no coins.
            yesBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            yesBtn.setText("FINISH NOW FOR FREE");


        }


        else{
            textTV.setText( "finish researching "+ mTask.buildingType +" for "+gold_coins_cost +" coins?");


            yesBtn.setText("FINISH NOW "+gold_coins_cost);
        }


        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String valResp = AppResources.validateBuy(0,0,gold_coins_cost,false);

                if(valResp.equals("")){
                    // The end time and the finished flag are set before onResearchFinish, so the
                    // manager receives a task that is already complete.
                    mTask.endTime =System.currentTimeMillis();
                    mTask.isFinished=true;
                    if(gold_coins_cost >0 && gold_coins_cost !=-1){
                        // Substract from the user
                        AppResources.getSharedPrefs().edit().putInt("gold_coins",
                                AppResources.getSharedPrefs().getInt("gold_coins", 0)-gold_coins_cost).apply();

                    }


                    TimedCompletionManager.getInstance().onResearchFinish(mTask);

                    // Only free finishes are counted in "free_finish_now_used".
                    if(gold_coins_cost == -1){

                        int numberOfFreeFinishUsed=AppResources.getSharedPrefs().getInt("free_finish_now_used",0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used",numberOfFreeFinishUsed +1).apply();

                    }

                    // Counts every early finish, whether free or paid.
                    int finish_now_num =  AppResources.getSharedPrefs().getInt("fin_now_num",0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num",  finish_now_num +1).apply();


                    dialog.dismiss();
                }
                else{
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),valResp,1);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }


}
