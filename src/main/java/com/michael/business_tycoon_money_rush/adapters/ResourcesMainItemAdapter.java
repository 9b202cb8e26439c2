/*
 * Adapts a list of resource items into read-only summary rows. Each row shows the resource's name
 * and image, its unit price, the amount held, and the value of that holding. The held amount is
 * read from the ResourcesManager singleton every time a row is bound, so rows reflect current
 * stock whenever the list redraws. No row sets any click handling.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ResourceItem;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.tycoons_world.R;

import java.util.List;

public class ResourcesMainItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<ResourceItem> resorch_items;
    String type;


    public ResourcesMainItemAdapter(Context context, List<ResourceItem> resorch_items, String type) {
        this.context = context;
        this.resorch_items = resorch_items;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if (resorch_items != null) {
            return resorch_items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int pos) {
        return resorch_items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A recycled view is reused. Every text and image is overwritten below, so no data
            // from the previous row remains.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.main_natural_resources_row_item, parent, false);
            }
            final ResourceItem temp_item = resorch_items.get(position);
            final ImageView iv = view.findViewById(R.id.resourceImage);
            iv.setImageResource(AppResources.getResourceImage(temp_item.Name));
            final TextView id = view.findViewById(R.id.resource_nameTV);
            final TextView tv_price_per_unit = view.findViewById(R.id.ResourcePrice_TV);
            final TextView tv_i_have = view.findViewById(R.id.i_have_TV);
            id.setText(temp_item.Name);
            tv_price_per_unit.setText(String.valueOf("$" + AppResources.formatAsMoney(temp_item.price)));
            // The held amount is looked up separately for each field it feeds.
            tv_i_have.setText("Current stock: " + ResourcesManager.getInstance().getAmountByResourceName(temp_item.Name));
            TextView tv_s_price = view.findViewById(R.id.resource_value_TV);
            // Holding value is price times held amount in long. A price of 1,500 with 2,000,000
            // held shows $3,000,000,000, which int could not hold.
            tv_s_price.setText("$" + AppResources.formatAsMoney((long) temp_item.price * ResourcesManager.getInstance().getAmountByResourceName(temp_item.Name)));
            TextView i_have_value_TV = view.findViewById(R.id.i_have_value_TV);
            i_have_value_TV.setText(String.valueOf(ResourcesManager.getInstance().getAmountByResourceName(temp_item.Name)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    private void deleteItem(int pos) {
    }


    @Override
    public int getItemViewType(int pos) {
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

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int pos) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }


}
