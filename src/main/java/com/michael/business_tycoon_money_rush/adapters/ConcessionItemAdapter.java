/*
 * Fills a list with one row per concession: image, name, price, and an "Own" marker read from
 * static ownership flags in AppResources. If TimedCompletionManager holds an active purchase under
 * that concession's name, the row instead shows a red "Buying ..." label, the remaining time and a
 * finish-now button, and the image is greyed. Tapping an idle row opens a buy/sell dialog. Buying
 * charges money and an action cost, then registers and starts a TimedCompletion. Selling clears
 * the ownership preference and refunds half the price. Both paths cast the context to the
 * Consessions screen and call its setUI, so the adapter must be built with that activity.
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
import com.michael.business_tycoon_money_rush.classes.ConcessionItem;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.screens.Consessions;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also declares View.OnClickListener, but its onClick is empty; every click in the rows and
 * dialogs goes through the anonymous listeners created in getView and the dialog methods.
 */
public class ConcessionItemAdapter implements ListAdapter, View.OnClickListener {
    /**
     * Used to inflate rows, play sounds, build the buy/sell dialog and cast to Consessions, so it
     * must be a Consessions activity.
     */
    Context context;
    /**
     * Held by reference, not copied; may be null, which getCount treats as an empty list.
     */
    List<ConcessionItem> concessions;

    public ConcessionItemAdapter(Context context, List<ConcessionItem> concessions) {
        this.context = context;
        this.concessions = concessions;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled, marks no row as selectable, so the list itself never handles
        // row clicks; taps reach the image, the action frame and the buttons inside each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Observers are not stored, so nothing in this adapter can notify the list that the data
     * changed.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        // A null list yields 0 rows instead of throwing.
        if(concessions!=null){
            return concessions.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so an out-of-range position throws from List.get.
        ConcessionItem concession_item = concessions.get(position);
        return concession_item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int pos,   View view, ViewGroup viewGroup) {
        // The list may pass back a previously used row here. Each branch below must therefore
        // reset every visibility, listener, text size, color and image filter that the other
        // branch may have set.
        View cell = view;
        try {

            if(cell == null){
                // get our single cell
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // attachToRoot is false because the list attaches the returned view itself; the
                // parent is passed only so layout params resolve.
                cell = layoutInflater.inflate(R.layout.concession_item_content, viewGroup,false);
            }

            final ConcessionItem concession = concessions.get(pos);

            ImageView image = (ImageView) cell.findViewById(R.id.concession_image);
            image.setImageResource(AppResources.getConcessionImage(concession.name));
            TextView title = (TextView) cell.findViewById(R.id.concession_title);
            title.setText(concession.name);
            TextView is_own = (TextView) cell.findViewById(R.id.is_own);
            Button finish_now_bt = (Button) cell.findViewById(R.id.finish_now_bt);
            TextView temp = (TextView) cell.findViewById(R.id.temp_val);
            FrameLayout flAction = (FrameLayout) cell.findViewById(R.id.flAction);


            // Names are compared exactly against the strings below, each mapped to its own static
            // ownership flag. A name matching none of them leaves is_own with whatever text a
            // recycled row last had.
            if(concession.name.equals("Ground Transport")){
                if(AppResources.is_have_ground_lines_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Commerce")){
                if(AppResources.is_have_commerce_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Leisure")){
                if(AppResources.is_have_lesure_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Air Lines")){
                if(AppResources.is_have_air_transportaion_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Sea Lines")){
                if(AppResources.is_have_sea_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Real Estate")){
                if(AppResources.is_have_real_estate_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("War Industry")){
                if(AppResources.is_have_war_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Space")){
                if(AppResources.is_have_space_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Robotics")){
                if(AppResources.is_have_robotics_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Nuclear")){
                if(AppResources.is_have_nuclear_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }
            else if(concession.name.equals("Advanced war")){
                if(AppResources.is_have_advances_war_concession){
                    is_own.setText("Own");
                }
                else{
                    is_own.setText("");
                }

            }



            final TextView price = (TextView) cell.findViewById(R.id.concession_price);
            // Normal price text; it is overwritten with the "Buying ..." label in the in-progress
            // branch below.
            price.setText("$" + AppResources.formatAsMoney(concession.price));


            final ImageView trade_btn = (ImageView) cell.findViewById(R.id.trade_btn);


            // Check if this concession is currently being bought
            final TimedCompletionManager manager = TimedCompletionManager.getInstance();
            // The lookup is by concession name, which is the same string the buy handler stores as
            // the task's buildingType.
            final TimedCompletion timedCompletion = manager.getActiveConstruction(concession.name);

            // In-progress purchase: ownership and trading controls are hidden and every trade
            // listener is cleared, so a recycled row cannot reopen the buy dialog while its
            // purchase is still running.
            if (timedCompletion != null) {
                is_own.setVisibility(View.GONE);
                trade_btn.setVisibility(View.GONE);
                finish_now_bt.setVisibility(View.VISIBLE);
                temp.setVisibility(View.VISIBLE);
                trade_btn.setOnClickListener(null);
                image.setOnClickListener(null);
                flAction.setOnClickListener(null);

                // Purchase is in progress
                price.setText("Buying " + timedCompletion.buildingType + "...");
                // Shrink and make red
                price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                price.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));

                // Splits the remaining milliseconds into whole minutes and leftover seconds. For
                // example, 125000 ms gives toMinutes 2 and toSeconds 125 − 120 = 5, shown as "2
                // min, 5 sec". The text is computed once per getView call, so it only changes when
                // the row is rebound.
                temp.setText(""+String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis() ),
                        TimeUnit.MILLISECONDS.toSeconds(timedCompletion.endTime - System.currentTimeMillis() ) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timedCompletion.endTime - System.currentTimeMillis()))));


                finish_now_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context,"buy_sell_panel");
                        // The coin cost is asked from the manager at click time, not when the row
                        // was drawn. A cost of -1 means the free finish in finishNowdialog.
                        finishNowdialog(timedCompletion,TimedCompletionManager.getInstance().getFinishNowCoinsCost(timedCompletion));
                    }
                });

                // Greys the image to mark the row as busy; setUnlocked in the other branch undoes
                // this when the view is recycled.
                setLocked(image);
            } else {
                // Idle row: restores the colors and the 18dip size that the in-progress branch
                // changed, and reattaches the three listeners that branch removed.
                is_own.setVisibility(View.VISIBLE);
                trade_btn.setVisibility(View.GONE);
                finish_now_bt.setVisibility(View.GONE);
                temp.setVisibility(View.GONE);

                // The app context is used only for resource lookup, so the color does not depend
                // on the adapter's context.
                price.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.business_text_color));
                price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // The image, the trade button and the action frame all open the same dialog for
                // this concession and position.
                trade_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context,"buy_sell_panel");
                        showConcessionDialog(context,concession,pos);

                    }

                });
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context,"buy_sell_panel");
                        showConcessionDialog(context,concession,pos);

                    }

                });
                flAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context,"buy_sell_panel");
                        showConcessionDialog(context,concession,pos);
                    }
                });

                setUnlocked(image);
            }





        } catch (Exception e) {
            // Any exception while binding is only printed, and the row is returned bound as far as
            // it got.
            e.printStackTrace();
        }

        return cell;
    }



    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // One layout for all rows, matching getItemViewType always returning 0.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, independent of getCount.
        return false;
    }


    private void deleteItem(int pos){

    }

    public void showToast(String msg){
        // Uses the adapter's stored context, not the current activity.
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {



    }

    /**
     * The context parameter shadows the field of the same name inside this method and its
     * listeners. The pos argument is carried into the buy handler and stored on the new task as
     * ui_index.
     */
    public void showConcessionDialog(Context context,final ConcessionItem concession,final int pos){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain every id looked up below; a missing one yields null and a
        // NullPointerException when it is used.
        dialog.setContentView(R.layout.new_dialog_concession);
        TextView curr_money = (TextView) dialog.findViewById(R.id.curr_money_TV);
        TextView current_features = (TextView) dialog.findViewById(R.id.current_features);
        ImageView selected_image = (ImageView) dialog.findViewById(R.id.selected_image);
        TextView price = (TextView) dialog.findViewById(R.id.price);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView concession_title = (TextView) dialog.findViewById(R.id.concession_title);
        TextView desc = (TextView) dialog.findViewById(R.id.desc);

        Button sell_btn = (Button) dialog.findViewById(R.id.sell_BT);
        Button buy_btn = (Button) dialog.findViewById(R.id.buy_BT);
        ImageButton close_btn = (ImageButton) dialog.findViewById(R.id.close);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shows the player's balance at the moment the dialog opens; it is not updated while the
        // dialog stays open.
        curr_money.setText("$"+AppResources.formatAsMoney(AppResources.getMoney()));
        selected_image.setImageResource(AppResources.getConcessionImage(concession.name));
        price.setText(AppResources.formatAsMoney(concession.price)+"$");
        title.setText(concession.name+" concession");
        concession_title.setText(concession.name);


        // Same name-to-flag mapping as in getView. An owned concession disables and dims Buy; an
        // unowned one disables and dims Sell. A name outside the chain leaves both buttons enabled
        // and the feature texts as the layout defines them.
        if(concession.name.equals("Ground Transport")){
             if(AppResources.is_have_ground_lines_concession){
                 buy_btn.setEnabled(false);
                 buy_btn.setAlpha(0.5f);
             }
             else{
                 sell_btn.setEnabled(false);
                 sell_btn.setAlpha(0.5f);
             }
             current_features.setText("Operating ground transportation");
             desc.setText("Taxis, Buses, Trains");
        }
        else if(concession.name.equals("Commerce")){
            if(AppResources.is_have_commerce_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Operating commerce business");
            desc.setText("Fast food, Mall, Clothes shop, Supermarket");

        }
        else if(concession.name.equals("Leisure")){
            if(AppResources.is_have_lesure_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Operating leisure sites");
            desc.setText("Dance club, Pub, Coffe shop, Restaurant, Movie theater");

        }
        else if(concession.name.equals("Air Lines")){
            if(AppResources.is_have_air_transportaion_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Operating air lines");
            desc.setText("Passanger plane, Cargo plane");

        }
        else if(concession.name.equals("Sea Lines")){
            if(AppResources.is_have_sea_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Operating sea lines");
            desc.setText("Passenger ship, Cargo ship");

        }
        else if(concession.name.equals("Real Estate")){
            if(AppResources.is_have_real_estate_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Buy real estate buildings");
            desc.setText("Living building, Office building");

        }
        else if(concession.name.equals("War Industry")){
            if(AppResources.is_have_war_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Buy military units production concession");
            desc.setText("Tanks, Fighter plane");

        }
        else if(concession.name.equals("Space")){
            if(AppResources.is_have_space_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Space satellites production concession");
            desc.setText("Espionage satellite, Communication satellite");

        }
        else if(concession.name.equals("Robotics")){
            if(AppResources.is_have_robotics_concession){
                buy_btn.setEnabled(false);
                buy_btn.setAlpha(0.5f);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Produce advanced robots");
            desc.setText("Industry robot, Defensive robot");

        }
        else if(concession.name.equals("Nuclear")){
            if(AppResources.is_have_nuclear_concession){
                buy_btn.setAlpha(0.5f);
                buy_btn.setEnabled(false);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Get access to state classified nuclear technology");
            desc.setText("Smart bombs, Ballistic missiles");

        }
        else if(concession.name.equals("Advanced war")){
            if(AppResources.is_have_advances_war_concession){
                buy_btn.setAlpha(0.5f);
                buy_btn.setEnabled(false);
            }
            else{
                sell_btn.setEnabled(false);
                sell_btn.setAlpha(0.5f);
            }

            current_features.setText("Produce the next generation battle units");
            desc.setText("War bot, Supreme tank bot");

        }



        // Buy flow: validate, charge, create and start the timed purchase, then refresh the
        // screen. The dialog is dismissed whether or not validation passed.
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //validating //
                String valid = AppResources.validateBuy(concession.price,AppResources.BUY_CONCESSIONS_ACTIONS_COST,0,false);

                if(valid.equals("")){
                    //substract money and crypto coins from user
                    AppResources.substractUser(concession.price,AppResources.BUY_CONCESSIONS_ACTIONS_COST,0);

                    // Start the purchase via TimedCompletionManager
                    String buyingType = concession.name;
                    long startTime = System.currentTimeMillis();
                    // Duration comes from the manager, based on the price. The same type code 3 is
                    // given to the TimedCompletion below, so the manager and the task agree on the
                    // kind of task.
                    long completionTime = System.currentTimeMillis() + TimedCompletionManager.getInstance().getTimeForFinish(3, concession.price);
                    // The shared-preference key for this concession, the same key the sell handler
                    // clears, handed to the task so its completion can be tied to that key.
                    String confKey = AppResources.getKeyByConcessionName(concession.name);
                    TimedCompletion task = new TimedCompletion(buyingType, 0, startTime, completionTime, 3, confKey);
                    // Links the task back to this row position.
                    task.ui_index = pos;
                    // Registered with the manager before start, so getActiveConstruction finds it
                    // when setUI below causes rows to be rebound.
                    TimedCompletionManager.getInstance().addTimedTask(task);
                    task.start();

                    ((Consessions) context).setUI();
                    AppResources.playSound(context,"buy");
                    AppResources.ShowToast(context,"Bought successfully",Toast.LENGTH_SHORT);

                }
                else{
                    AppResources.ShowToast(context,valid,Toast.LENGTH_SHORT);
                }
                dialog.dismiss();
            }
        });


        // Sell flow: validated against an action cost of 10, the same 10 that is deducted after
        // the sale.
        sell_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valid = AppResources.validateSell(10);

                if(valid.equals("")){
                    // Clears the ownership preference for this concession's key; the static flags
                    // read by getView are not assigned here.
                    AppResources.setValueToShredPrefrences(AppResources.getKeyByConcessionName(concession.name),false);
                    // Refunds half the listed price.
                    AppResources.addToUser((concession.price / 2),false);
                    // Charges only the action cost; the money argument is 0.
                    AppResources.substractUser(0L,10,0);
                    ((Consessions)context).setUI();
                    AppResources.playSound(context,"sell");
                    AppResources.ShowToast(context,"sold successfully",Toast.LENGTH_SHORT);
                    // On both success and failure the dialog closes, so a failed sale must be
                    // retried from the row.
                    dialog.dismiss();
                }
                else {
                    AppResources.ShowToast(context,valid,Toast.LENGTH_SHORT);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    private void setLocked(ImageView imgView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all color, leaving a greyscale image.
        matrix.setSaturation(0); //0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        imgView.setColorFilter(cf);
        // Alpha is on a 0–255 scale, so 128 draws the image at about half opacity.
        imgView.setImageAlpha(128);   // 128 = 0.5
    }

    private void setUnlocked(ImageView imgView) {
        imgView.setColorFilter(null);
        // Full opacity and no filter, undoing setLocked on a recycled row.
        imgView.setImageAlpha(255);
    }


    /**
     * gold_coins_cost of -1 marks a free finish; any other value is the coin price shown and
     * charged.
     */
    private void finishNowdialog(final TimedCompletion timedCompletion,final int gold_coins_cost){

        // Uses the current activity from MyApplication instead of the adapter's context, so the
        // dialog appears on whichever screen is in front.
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish_now_dialog);
        ImageView closeBt = (ImageView) dialog.findViewById(R.id.closeBT);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button finish_now_bt = (Button) dialog.findViewById(R.id.yes);

        if(gold_coins_cost == -1){
            text.setText("finish buying "+timedCompletion.buildingType+" for free?");
            // The free variant removes the button's compound drawables and says "for free" instead
            // of showing a coin price.
            finish_now_bt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            finish_now_bt.setText("FINISH NOW FOR FREE");

        }
        else{
            text.setText("finish buying "+timedCompletion.buildingType+" for "+gold_coins_cost+" coins?");
            finish_now_bt.setText("FINISH NOW "+gold_coins_cost);
        }


        finish_now_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate user has enough coins (if not free fin now)
                String valid = AppResources.validateBuy(0,0,gold_coins_cost,false);
                if(valid.equals("")) {
                    // The end time and finished flag are set before onConceFinish, so the manager
                    // receives an already-completed task.
                    timedCompletion.endTime = System.currentTimeMillis();
                    timedCompletion.isFinished = true;

                    // Coins are deducted by writing the gold_coins preference directly, and only
                    // when the cost is positive.
                    if(gold_coins_cost > 0 && gold_coins_cost != -1){
                        AppResources.getSharedPrefs().edit().putInt("gold_coins",AppResources.getSharedPrefs().getInt("gold_coins",0)-gold_coins_cost).apply();

                    }
                    TimedCompletionManager.getInstance().onConceFinish(timedCompletion);
                    // Free finishes are counted separately in free_finish_now_used, while
                    // fin_now_num below counts every finish, paid or free.
                    if(gold_coins_cost == -1){
                        int free_used = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
                        AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", free_used+1).apply();
                    }

                    int fin_num = AppResources.getSharedPrefs().getInt("fin_now_num", 0);
                    AppResources.getSharedPrefs().edit().putInt("fin_now_num", fin_num + 1).apply();


                    // Closed only on success; the row keeps its in-progress look until the list
                    // rebinds it.
                    dialog.dismiss();
                }
                else{
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),valid,Toast.LENGTH_LONG);
                }
            }
        });

        // Closing does nothing else: no coins are charged and the task keeps running.
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
