/*
 * Renders alliance search results as list rows and lets the player join one of them. getView fills
 * each row and enables its join frame only when the player has no alliance and the alliance is
 * either open to all countries or restricted to the player's own country. A join click sends the
 * request through RestHttpClientUsage.joinAlliance at once when the alliance has no password. When
 * it has one, the click opens a dialog that checks the typed text first. The join rule reads
 * shared state from AppResources (my_alliance, player_country), and the password dialog attaches
 * to MyApplication.getCurrentActivity().
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.Alliance;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

public class AllianceSearchItemAdapter implements ListAdapter , View.OnClickListener {

    /**
     * Used to inflate rows and passed to joinAlliance; the list is the caller's own reference and
     * may be null.
     */
    Context context;
    List<Alliance> alliance_members;

    public AllianceSearchItemAdapter(Context context, ArrayList<Alliance> alliance_members) {
        this.context = context;
        this.alliance_members = alliance_members;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of throwing.
        if(alliance_members != null) {
            return alliance_members.size();
        }else{return 0;}
    }

    @Override
    public Object getItem(int position) {return alliance_members.get(position);}

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView = view;
        try {

            // A recycled row is reused as-is, so every field and the join state below must be set
            // on each call.
            if (view == null) {
                // Here we inflate the xml layout for the items of our list
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.alliance_search_row, viewGroup, false);

            }
            // Here we find and set the fields for our list item
            final Alliance member = alliance_members.get(position);
            TextView  name = (TextView) rowView.findViewById(R.id.name);
            TextView country = (TextView) rowView.findViewById(R.id.country);
            TextView net_worth_level = (TextView) rowView.findViewById(R.id.net_worth_level);
            TextView trophies = (TextView) rowView.findViewById(R.id.scoreTV);
            FrameLayout flJoin = (FrameLayout) rowView.findViewById(R.id.flJoin);
            TextView same_country_value = (TextView) rowView.findViewById(R.id.same_country_value);


            name.setText(member.getName());
            country.setText(member.getCountry());
            // %d needs an integral score, e.g. 1200 becomes "Score: 1200".
            trophies.setText(String.format("Score: %d",member.getScore()));
            // Shows the member count against a fixed cap, e.g. 12 members gives "12/50".
            net_worth_level.setText(member.members_amount +"/50");

            // Country-restricted alliances get a tag such as "France only"; the tag is hidden
            // otherwise so a recycled row does not keep an old tag.
            if(member.same_country){
                same_country_value.setVisibility(View.VISIBLE);
                same_country_value.setText(member.getCountry()+" only");
            }else{
                same_country_value.setVisibility(View.GONE);
            }

            // Joining is allowed only with no current alliance, and then only if the alliance is
            // unrestricted or its country equals the player's country ignoring case, e.g. "france"
            // matches "France".
            if(AppResources.my_alliance == null
                    && (!member.same_country || member.getCountry().toLowerCase().equals(AppResources.player_country.toLowerCase()))){

                // Re-enables the frame because a recycled row may have been disabled for an
                // earlier alliance.
                flJoin.setEnabled(true);
                flJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // A null or empty pass means an open alliance, so the request goes out
                            // without a dialog.
                            if(member.pass != null && !member.pass.isEmpty()){
                                showPassDialog(member.pass,member.getId());
                            }else
                            RestHttpClientUsage.joinAlliance(context,member.getId());

                        } catch (Exception e) {
                            // Failures in the click are only printed, so the row stays usable.
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                flJoin.setEnabled(false);
            }



        } catch (Exception ex) {
            // Any binding error is printed and the row is still returned, possibly partly filled.
            ex.printStackTrace();
        }
        return rowView;
    }

    /**
     * Builds a title-less password dialog for one alliance; pass is the expected text and id the
     * alliance sent to joinAlliance.
     */
    private void showPassDialog(String pass, int id) {

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alliance_pass);
        ImageView ivClose = (ImageView)dialog.findViewById(R.id.close_bt);
        EditText passET = (EditText)dialog.findViewById(R.id.passET);
        Button joinBt = (Button) dialog.findViewById(R.id.joinBT);

        joinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input shows a prompt toast and keeps the dialog open.
                if(passET.getText()!= null && !passET.getText().toString().isEmpty()) {
                    // Exact, case-sensitive comparison with the alliance's pass; a mismatch shows
                    // a toast and leaves the dialog open for another try.
                    if (!passET.getText().toString().equals(pass)) {
                        AppResources.ShowToast(MyApplication.getCurrentActivity(), "Wrong password entered, please try again", Toast.LENGTH_SHORT);
                    } else {
                        try {

                            RestHttpClientUsage.joinAlliance(context,id);
                            // Dismissed only after joinAlliance returns; if it throws, the dialog
                            // stays open with no message.
                            dialog.dismiss();

                        } catch (Exception e) {
                        }
                    }
                }else{
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please enter password", Toast.LENGTH_SHORT);
                }

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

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

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {return false;}

    @Override
    public boolean isEnabled(int i) {return false;}

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public void onClick(View view) {  }

    /**
     * Long toast shown on the adapter's own context, unlike the dialog toasts, which use the
     * current activity.
     */
    public void showToast(String s){
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }


    private void deleteItem(int position){
    }
}
