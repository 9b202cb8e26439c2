/*
 * Shows alliance rankings in the row layout the member list uses, giving its fields other
 * meanings: indexTV holds the rank, rankTV the score, idTV the member count in bold and
 * allianceIdTV the alliance id. The player's own alliance, matched by id against
 * AppResources.my_alliance, is drawn bold, larger and red, and every other row is set back to
 * normal, smaller and black. The adapter keeps no data-set observers and enables no rows.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.Alliance;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

import java.util.List;

public class AllianceRankingItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<Alliance> alliances;

    /**
     * Static, so it is shared by every instance and goes up once per getView call in any list
     * using this adapter.
     */
    static int counter;

    public AllianceRankingItemAdapter(Context context, List<Alliance> alliances) {
        this.context = context;
        this.alliances = alliances;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports disabled, so the ranking list gives no row clicks or selection.
     */
    @Override
    public boolean isEnabled(int i) {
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
        // A null list counts as zero rows.
        return (alliances != null ? alliances.size() : 0);
    }

    @Override
    public Object getItem(int i) {
        return alliances.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All ids are 0 and not stable, so rows cannot be tracked by id.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        counter++;
        View vi = view;

        try {
            // Only a null view is inflated; a recycled row has all its text and style set again
            // below.
            if (view == null)
                vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alliance_member_row, viewGroup, false);

            Alliance alliance = alliances.get(position);
            TextView name = (TextView) vi.findViewById(R.id.nameTV);
            TextView country = (TextView) vi.findViewById(R.id.countryTV);
            TextView rank = (TextView) vi.findViewById(R.id.rankTV);
            TextView indexTV = (TextView) vi.findViewById(R.id.indexTV);
            TextView id = (TextView) vi.findViewById(R.id.idTV);
            TextView allianceIdTV = (TextView) vi.findViewById(R.id.allianceIdTV);

            // Keeps idTV's current typeface family and adds bold, on each bind.
            id.setTypeface(id.getTypeface(), Typeface.BOLD);


            indexTV.setText("" + alliance.getRank());
            name.setText(alliance.getName());
            country.setText(alliance.getCountry());
            rank.setText("" + alliance.getScore());


            // Read straight from the public members_amount field: a value of 7 shows as 7 members.
            id.setText( alliance.members_amount+" members" );
            allianceIdTV.setText("#" + alliance.getId());

            // The null check lets a player with no alliance see every row in normal style. Both
            // branches set all three fields, because a recycled row may come from the highlighted
            // alliance and would otherwise keep its red bold text.
            if (AppResources.my_alliance != null && AppResources.my_alliance.getId() == alliance.getId()) {
                // A null family with BOLD uses the default typeface in bold, dropping any family
                // the view had.
                rank.setTypeface(null, Typeface.BOLD);
                // setTextSize with one argument is in scaled pixels, so 18 and 15 follow the
                // user's font scale.
                rank.setTextSize(18);
                rank.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));

                name.setTypeface(null, Typeface.BOLD);
                name.setTextSize(18);
                name.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));

                country.setTypeface(null, Typeface.BOLD);
                country.setTextSize(18);
                country.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.red));
            } else {
                rank.setTypeface(null, Typeface.NORMAL);
                rank.setTextSize(15);
                rank.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.black));

                name.setTypeface(null, Typeface.NORMAL);
                name.setTextSize(15);
                name.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.black));

                country.setTypeface(null, Typeface.NORMAL);
                country.setTextSize(15);
                country.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.black));
            }


            return vi;
        } catch (Exception mException) {
            // Any exception while binding is printed and the row is returned as far as it was
            // filled.
            mException.printStackTrace();
        }
        return vi;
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
        // Reports non-empty for every list, an empty or null one included.
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    private void deleteItem(int position) {
    }

}
