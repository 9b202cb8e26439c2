/*
 * Lists the player's security units and runs a buy and sell dialog for each one. getView fills a
 * recycled business row with a unit's image, name, price and held count, and both the trade button
 * and the image open itemDialog for that unit. The dialog reads money and held amounts from
 * AppResources and checks the typed amount. It then moves money through AppResources, writes the
 * new held count to shared preferences under the unit type's key, and calls setUI on the hosting
 * Security screen. The context passed in must be that Security activity, because both trade
 * handlers cast it.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.SecurityUnit;
import com.michael.business_tycoon_money_rush.screens.Security;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListAdapter is implemented directly, so every list callback is written out below; the
 * class-level onClick is empty and row taps come only from the per-view listeners set in getView.
 */
public class SecurityItemAdapter implements ListAdapter, View.OnClickListener{

    Context context;
    /**
     * Held by reference and may be null; getCount treats null as an empty list.
     */
    List<SecurityUnit> Security_items;


    public SecurityItemAdapter(Context context,  ArrayList<SecurityUnit> Security_items) {
        super();
        this.context=context;
        this.Security_items =Security_items;
    }


    @Override
    public int getCount() {
        int num=0;
        if(Security_items!=null) num = this.Security_items.size();

        return num;
    }

    @Override
    public Object getItem(int position) {
        return this.Security_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and hasStableIds returns false, so the list cannot tell rows
        // apart by id.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        try {

            // Only a missing convertView inflates the shared business row layout; a recycled row
            // is reused, and each field below is written again so nothing from the previous unit
            // stays on screen.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.new_business_item_row, parent, false);

            }
            final SecurityUnit temp_item = this.Security_items.get(position);


            ((TextView)view.findViewById(R.id.concession_type)).setVisibility(View.GONE);

            ImageView image =  view.findViewById(R.id.businessImage);

            // The picture is chosen by the unit's type, and the dialog uses the same lookup.
            image.setImageResource(AppResources.getSecurityImage(temp_item.type));

            ((TextView) view.findViewById(R.id.business_nameTV)).setText(temp_item.name);
            ((TextView) view.findViewById(R.id.businessePrice_TV)).setText("$"+
                    AppResources.formatAsMoney(temp_item.cost));

            ((TextView) view.findViewById(R.id.i_have)).setText(temp_item.i_have+"");

            ImageView trade_btn= view.findViewById(R.id.trade_btn);
            // One listener serves both the trade button and the image. It captures temp_item, so a
            // recycled row's new listener opens the unit that row now shows.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context,"buy_sell_panel");
                    itemDialog(context, temp_item);
                }
            };
            trade_btn.setOnClickListener(listener);
            image.setOnClickListener(listener);
        }
        catch (Exception e){
            // Any binding failure is only printed, and the view is still returned: partly filled,
            // or null if inflation itself failed.
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onClick(View v) {
    }


    private void deleteItem(int position){
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Observers are not stored, so this adapter never notifies the list when Security_items
     * changes.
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
     * Every row reports itself disabled, so the list does not treat row taps as item clicks; taps
     * reach the trade button and image listeners instead.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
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
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds and shows the trade dialog for one unit. Money, the actions counter and the held
     * amount are read once when it opens, and the buy and sell handlers read the held amount again
     * when pressed.
     */
    public void itemDialog(final Context con, final SecurityUnit m_item )
    {


        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        int layoutId =  R.layout.new_dialog_buy_sell_item;


        dialog.setContentView(layoutId);
        ((TextView)dialog.findViewById(R.id.title)).setText(m_item.name);
        ((TextView) dialog.findViewById(R.id.curr_money_TV)).setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
        ((TextView)dialog.findViewById(R.id.curr_actions_TV)).setText(String.valueOf(AppResources.actions));
        ImageView selected_image = dialog.findViewById(R.id.selected_image);

        selected_image.setImageResource(AppResources.getSecurityImage(m_item.type));

        ((TextView) dialog.findViewById(R.id.concession_type)).setText(m_item.area);
        ((TextView) dialog.findViewById(R.id.income_label)).setText("Security Strength");
        ((TextView) dialog.findViewById(R.id.income)).setText(String.valueOf(m_item.security_strength));

        ((TextView) dialog.findViewById(R.id.tax_label)).setText("Cost per action");
        ((TextView) dialog.findViewById(R.id.tax_value)).setText("$"+String.valueOf(m_item.cost_per_action));


        ((TextView) dialog.findViewById(R.id.i_have_value_TV)).setText(String.valueOf(m_item.i_have));

        ((TextView) dialog.findViewById(R.id.price)).setText("$"+AppResources.formatAsMoney(m_item.cost));
        TextView max_buy = dialog.findViewById(R.id.max_buy);
        // Counts whole affordable units by long division: with 1,050 money and a cost of 100 this
        // gives 10. A negative balance gives a negative quotient, which is clamped to 0.
        long can_buy = AppResources.getMoney() / m_item.cost;
        if(can_buy < 0) can_buy=0;
        max_buy.setText(String.valueOf(Math.round(can_buy)));

        final EditText amount = ((EditText) dialog.findViewById(R.id.amount));

        final Button buy = ((Button) dialog.findViewById(R.id.buy));
        final Button sell = ((Button) dialog.findViewById(R.id.sell));

        ImageButton close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The input checks run in order: empty text, then more than 18 characters, then
                // the int range. Any 18-digit string fits in a long, so the overflow check only
                // sees strings within long range.
                if(amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con,"Please enter amount",Toast.LENGTH_SHORT);
                    return;
                }

                if(amount.getText().toString().length()>18) {
                    AppResources.ShowToast(con,"Please enter a valid number",Toast.LENGTH_SHORT);
                    return;
                }

                if(AppResources.IsIntegeOverflow(amount.getText().toString())) {
                    AppResources.ShowToast(con,"Max amount allowed is " + Integer.MAX_VALUE,Toast.LENGTH_SHORT);
                    return;
                }

                int security_price = m_item.cost;
                int amount_to_buy = Integer.valueOf(amount.getText().toString());

                // The product is taken in long, so cost 100,000 times 30,000 units, which exceeds
                // Integer.MAX_VALUE, is validated at its full value.
                String validation_msg = AppResources.validateBuy(security_price*(long)amount_to_buy,AppResources.BUT_SECURITY_ACTIONS_COST,0,true);
                 // validateBuy returns an empty message when the purchase passes; any other text
                 // is shown as the refusal, and nothing is charged.
                 if(validation_msg.equals("")){

                     long curr_amount = AppResources.getAmountBySecurityType(m_item.type);
                     // The holding is checked as well. Holding 2,000,000,000 and buying
                     // 200,000,000 can pass the cost check but exceeds Integer.MAX_VALUE, so the
                     // handler returns before anything is charged.
                     if(AppResources.IsIntegeOverflow(curr_amount + amount_to_buy)){
                         AppResources.ShowToast(con,"Max amount allowed is " + Integer.MAX_VALUE,Toast.LENGTH_SHORT);
                         return;
                     }

                     // The charge is the same long product that was validated above.
                     AppResources.substractUser(security_price*(long)amount_to_buy,AppResources.BUT_SECURITY_ACTIONS_COST,0);

                     // The held amount is read again after the charge and then increased; the
                     // check above keeps this int sum in range.
                     int total_amont = AppResources.getAmountBySecurityType(m_item.type)+amount_to_buy;

                     AppResources.playSound(con,"buy");

                     AppResources.ShowToast(con,"Bought successfully",Toast.LENGTH_SHORT);

                     // The new count is stored under the key for this unit type. setUI runs
                     // through the cast to Security before the dialog closes.
                     AppResources.setValueToShredPrefrences(AppResources.getKeyBySecurityType(m_item.type),total_amont);
                      ((Security) con).setUI();
                     dialog.dismiss();

                 }
                 else{

                    AppResources.ShowToast(con,validation_msg,Toast.LENGTH_SHORT);
                 }
            }
        });


        // Decided once, when the dialog opens: with nothing held, selling is disabled. A
        // successful buy closes the dialog, so this state never needs to change while it is open.
        if(AppResources.getAmountBySecurityType(m_item.type)==0){
            sell.setEnabled(false);
        }
        sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (amount.getText().toString().isEmpty()) {
                    AppResources.ShowToast(con, "Please enter amount", Toast.LENGTH_SHORT);
                    return;
                }

                if(amount.getText().toString().length()>18) {
                    AppResources.ShowToast(con,"Please enter a valid number",Toast.LENGTH_SHORT);
                    return;
                }

                if (AppResources.IsIntegeOverflow(amount.getText().toString())) {
                    AppResources.ShowToast(con, "Max sell amount allowed is 2,000,000,000", Toast.LENGTH_SHORT);
                    return;
                }



                  // validateSell receives 5, the same value the success branch passes to
                  // substractUser(0,5,0). It runs before the amount is compared with the holding.
                  String validation_msg = AppResources.validateSell(5);
                  int security_price = m_item.cost;
                  int amount_to_sell = Integer.valueOf(amount.getText().toString());

                    if(validation_msg.equals("")){

                        Activity act = (Activity) con;

                        // Asking to sell more than is held only shows the limit. Example: holding
                        // 10 at a cost of 200, selling 4 adds 800 money, charges the 5 and stores
                        // 6.
                        if(amount_to_sell > AppResources.getAmountBySecurityType(m_item.type)){
                            AppResources.ShowToast(con,"can sell up to "+AppResources.getAmountBySecurityType(m_item.type),Toast.LENGTH_SHORT);
                        }
                        else {

                            // The proceeds are taken in long, so large amounts or high costs
                            // cannot wrap.
                            AppResources.addToUser(m_item.cost*(long)amount_to_sell,false);

                            AppResources.substractUser(0,5,0);
                            int total_amont = AppResources.getAmountBySecurityType(m_item.type)-amount_to_sell;
                            AppResources.setValueToShredPrefrences(AppResources.getKeyBySecurityType(m_item.type),total_amont);
                            ((Security) con).setUI();
                            AppResources.playSound(con,"buy");
                            AppResources.ShowToast(con,"sold successfully",Toast.LENGTH_SHORT);
                        }


                        // Runs after both the sale and the over-limit refusal, so either outcome
                        // closes the dialog.
                        dialog.dismiss();
                    }
                    else
                    AppResources.ShowToast(con,validation_msg,Toast.LENGTH_SHORT);

            }



        });

        dialog.show();

    }
}
