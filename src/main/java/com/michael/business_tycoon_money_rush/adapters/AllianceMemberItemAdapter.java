/*
 * Shows the members of the player's alliance as rows with index, name, id, country and rank, and,
 * for the alliance's creator, a remove button on each other member's row. Tapping remove opens a
 * yes/no dialog; only Yes calls RestHttpClientUsage.throwFromAlliance with the member's id, name
 * and row position and the IAllianceMemberrmoved callback passed to the constructor. The adapter
 * keeps no data-set observers, so changes to the member list are not announced through it.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AllianceMember;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.interfaces.IAllianceMemberrmoved;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AllianceMemberItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show in rows bound
     * afterwards.
     */
    List<AllianceMember> alliance_members;
    IAllianceMemberrmoved allianceMemberrmoved;

    public AllianceMemberItemAdapter(Context context, ArrayList<AllianceMember> alliance_members, IAllianceMemberrmoved allianceMemberrmoved) {
        this.context = context;
        this.alliance_members = alliance_members;
        this.allianceMemberrmoved = allianceMemberrmoved;
    }

    /**
     * Every row reports disabled, so the list gives no row clicks or selection; the remove button
     * still takes its own clicks.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Observers are dropped, so change notifications never reach a list through this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from being asked for rows it could not
        // read.
        return (alliance_members != null ? alliance_members.size() : 0);
    }

    @Override
    public Object getItem(int i) {
        return alliance_members.get(i);
    }

    /**
     * Ids are all 0 and not stable, so the list cannot track rows by id across changes.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View vi = view;

        try {
            // Only a null view is inflated; a recycled row is reused and every field below is set
            // again, including the visibility of both the remove button and the index.
            if (view == null)
                vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alliance_member_row, viewGroup, false);
            final AllianceMember member = alliance_members.get(position);

                final TextView indexTV = (TextView) vi.findViewById(R.id.indexTV);
                final Button removeBTN = (Button) vi.findViewById(R.id.removeBTN);
                // The index is one-based: position 0 shows 1.
                indexTV.setText("" + (position + 1));

                TextView allianceIdTV = (TextView) vi.findViewById(R.id.allianceIdTV);
                // The row layout is shared with the ranking list, which fills allianceIdTV; member
                // rows hide it.
                allianceIdTV.setVisibility(View.GONE);

                TextView nameTV = (TextView) vi.findViewById(R.id.nameTV);
                nameTV.setText(member.getName());

            // The button shows only when the current company created the alliance and the row is
            // someone else's: with creator id 12 and company_id 12, member 30 gets the button
            // while member 12 shows its index. A null AppResources.my_alliance throws here and
            // lands in the catch below.
            if(AppResources.my_alliance.getCreator_id() == AppResources.company_id  && member.getId() != AppResources.company_id){
                    removeBTN.setVisibility(View.VISIBLE);
                    indexTV.setVisibility(View.GONE);
                    // A new listener is set on each bind with this row's member and position, so a
                    // recycled row acts on the member it now shows.
                    removeBTN.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showAreYouSureDialog(member.getId(), member.getName(), position, allianceMemberrmoved);
                        }
                    });
            } else {
                // Non-creators and the creator's own row show the index in place of the button.
                removeBTN.setVisibility(View.GONE);
                indexTV.setVisibility(View.VISIBLE);
            }


            TextView idTV = (TextView) vi.findViewById(R.id.idTV);
            idTV.setText("(#" + member.getId() + ")");

            TextView countryTV = (TextView) vi.findViewById(R.id.countryTV);
            countryTV.setText(member.getCountry());

            TextView rankTV = (TextView) vi.findViewById(R.id.rankTV);
            rankTV.setText("" + member.getRank());

            return vi;
        } catch (Exception mException) {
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
        // Consistent with getCount, so a null or empty list reports empty.
        return getCount() == 0;
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Builds and shows the confirmation; one listener serves both buttons and tells them apart by
     * which.
     */
    private void showAreYouSureDialog(final int id, final String name, final int position, final IAllianceMemberrmoved allianceMemberrmoved) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Only the positive button reaches the server; a JSONException from
                    // throwFromAlliance is printed and no removal is reported through the callback
                    // from here.
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                            try {
                                RestHttpClientUsage.throwFromAlliance(id, name, position, allianceMemberrmoved);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The member's name goes into the question so the creator sees who would be removed.
        builder.setMessage("Are you sure you want to remove " + name + "?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    private  void deleteItem(int position) {
    }

    public void showToast(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


}
