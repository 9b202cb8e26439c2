/*
 * Binds a list of WorldCompany entries to ranking rows showing rank, name, country, formatted net
 * worth, level and id. getView reads each entry and, when the entry has the same id and name as
 * the player's company in AppResources, colours its text orange, otherwise light and dark theme
 * colours. Rows are display only: they are disabled as list items, all view types are one, and no
 * data set observers are kept.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.business_tycoon_money_rush.classes.WorldCompany;
import com.michael.tycoons_world.R;

import java.util.List;

public class RankingItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * Held by reference, so each bind shows the entry's fields as they are when the row is drawn.
     */
    List<WorldCompany> WorldCompanys;
    Context context;
    /**
     * Static, so one count is shared by all instances of this adapter for as long as the class is
     * loaded.
     */
    static int counter;

    public RankingItemAdapter(Context context, List<WorldCompany> WorldCompanys) {
        this.context = context;
        this.WorldCompanys = WorldCompanys;

    }

    /**
     * A null list yields zero rows.
     */
    public int getCount() {
        if (WorldCompanys != null)
            return WorldCompanys.size();

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return WorldCompanys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        // Incremented on every bind, including binds that reuse a recycled row.
        counter++;
        // A recycled row is reused as is, which is why both colour branches below set every
        // coloured field.
        View row_view = view;
        try {
            if (row_view == null) {
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row_view = vi.inflate(
                        R.layout.test_ranking_row, viewgroup, false);
            }
            final WorldCompany temp_item = WorldCompanys.get(position);

            TextView ranking = row_view
                    .findViewById(R.id.ranking);
            ranking.setText(String.valueOf(temp_item.ranking));

            TextView name = row_view
                    .findViewById(R.id.name);
            name.setText(temp_item.name);

            TextView country = row_view
                    .findViewById(R.id.country);
            country.setText(temp_item.country);

            TextView net_worth = row_view
                    .findViewById(R.id.net_worth_level);
            // Net worth goes through Utills.FormatAsMoney, not AppResources.formatAsMoney as
            // prices do elsewhere.
            net_worth.setText("$" + Utills.FormatAsMoney(temp_item.net_worth));

            TextView company_level = row_view.findViewById(R.id.company_level);
            company_level.setText("Lvl "+temp_item.level);

            TextView company_id = row_view.findViewById(R.id.id);
            company_id.setText("#"+temp_item.id);

            // Highlighting needs both id and name to match, so an entry with the player's id but
            // another name keeps the normal colours.
            if(AppResources.company_id==temp_item.id&&AppResources.company_name.equals(temp_item.name)){
                ranking.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_orange));
                name.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_orange));
                country.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_orange));
                net_worth.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_orange));
            }else {
                // Resets colours explicitly because a recycled row may still be orange from the
                // player's entry; level and id keep the layout's colours in both branches.
                ranking.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_white));
                name.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_dark));
                country.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_dark));
                net_worth.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_dark));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row_view;
    }

    private void deleteItem(int position) {

    }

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
     * Every row is disabled as a list item, so taps on a row trigger no item action.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * One layout serves every row, so any recycled view is a test_ranking_row row.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

}
