/*
 * Renders the production tech tree as a vertical list. Each row shows a production unit's name,
 * its required tech level and its image, with connector lines above and below. The unit's tech_req
 * is compared with ProductionManager's current tech power to decide whether the image is greyed.
 * The same comparison decides whether each connector is drawn solid blue or with the vertical_line
 * drawable. Rows are display only: isEnabled is false and no row listeners are set.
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.CountryReward;
import com.michael.business_tycoon_money_rush.classes.CountryRewardsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProductionUnit;
import com.michael.business_tycoon_money_rush.screens.ProductionTechTree;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

/**
 * There is a single row type; observer methods do nothing and every item id is 0.
 */
public class ProductionTechAdapter implements ListAdapter, View.OnClickListener {

    List<ProductionUnit> production_items;
    Context context;
    ProductionTechTree screen;

    public ProductionTechAdapter(Context context, ArrayList<ProductionUnit> items, ProductionTechTree screen) {
        this.production_items = items;
        this.context=context;
        this.screen=screen;
    }




    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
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
        if(production_items !=null){
            return production_items.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return production_items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = null;
        try {
            // A recycled row is reused. Every branch below sets both lines and the image state, so
            // nothing from an earlier item carries over.
            v = view;
            if (view== null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                v = vi.inflate(R.layout.production_tech_row, viewGroup,false);

            }

                    final ProductionUnit item  = production_items.get(i);

                    View topLine = v.findViewById(R.id.top_line);
                    View bottomLine = v.findViewById(R.id.bottom_line);
                    ImageView techImage= (ImageView) v.findViewById(R.id.tech_image);
                    TextView sqNo = (TextView) v.findViewById(R.id.pat_val);
                    TextView textTV =(TextView) v.findViewById(R.id.name_tv);

                    textTV.setText(item.name.toUpperCase());
                    // tech_req is the tech power this unit needs.
                    sqNo.setText("TECH LEVEL "+item.tech_req);

                    // The first row always has a blue top line, and its bottom line is blue too
                    // once the unit is unlocked.
                    if(i==0) {
                        topLine.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                        if (item.tech_req > ProductionManager.getInstance().getTechPower()) {
                            bottomLine.setBackgroundResource(R.drawable.vertical_line);

                        } else {

                            bottomLine.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));

                        }

                    }
                    else {
                        if (item.tech_req > ProductionManager.getInstance().getTechPower()) {
                            topLine.setBackgroundResource(R.drawable.vertical_line);
                            bottomLine.setBackgroundResource(R.drawable.vertical_line);


                        } else {

                            // For an unlocked row below the current power, both lines are blue. At
                            // exactly the current power only the top is blue, which marks the end
                            // of the reached path. With power 3, a unit needing 2 gets two blue
                            // lines, one needing 3 gets a blue top and a vertical_line bottom, and
                            // one needing 4 gets vertical_line on both.
                            if (item.tech_req < ProductionManager.getInstance().getTechPower()) {
                                topLine.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                                bottomLine.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                            } else {
                                topLine.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.blue));
                                bottomLine.setBackgroundResource(R.drawable.vertical_line);
                            }
                        }
                    }
                    techImage.setImageResource(item.image_resource_id);


                    // Units whose requirement is at or below the tech power show in full color;
                    // the others are greyed.
                    if (item.tech_req <=ProductionManager.getInstance().getTechPower()){
                        setUnlocked(techImage);
                    }
                    else{
                        setLocked(techImage);
                    }


        } catch (Exception e) {

            // A binding failure is printed and the row is returned as it stands. v is null if
            // inflating a new row failed.
            e.printStackTrace();
        }

        return v;
    }




    /**
     * Claims the reward through CountryRewardsManager first, then shows its name, image,
     * description and usage text. The claim therefore does not depend on how the dialog is closed.
     */
    private void showTechWonDialog(final CountryReward reward) {
        CountryRewardsManager.getInstance().claimReward(  reward.id);
        // custom dialog
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.country_reward_granted);

        TextView titleTV=(TextView)dialog.findViewById(R.id.titleTV);
        ImageView techImage=(ImageView)dialog.findViewById(R.id.tech_image);
        TextView descTV=(TextView)dialog.findViewById(R.id.desc);
        TextView useDescTV=(TextView)dialog.findViewById(R.id.use_desc);
        Button proceedBtn =( Button)dialog.findViewById(R.id.proceed);

        titleTV.setText(reward.name);
        techImage.setImageResource(reward.image_id);
        descTV.setText(reward.desc);
        useDescTV.setText(reward.how_to_use);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
    private void deleteItem(final int position){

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
     * Restores full color and opacity for rows that are reused after being locked.
     */
    private void setUnlocked(ImageView view) {
        view.setColorFilter(null);

        view.setImageAlpha(255);
    }

}
