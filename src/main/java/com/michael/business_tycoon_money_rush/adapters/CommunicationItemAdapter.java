/*
 * Shows received messages as list rows; each row gives the sending company's name and id, the time
 * it was sent and the message text. The list passed to the constructor is read directly, and rows
 * are inflated from message_row_item or reused when the list hands one back.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.Message;
import com.michael.tycoons_world.R;

import java.util.List;

public class CommunicationItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * Needed only to get the layout inflater when a new row has to be inflated.
     */
    Context context;
    List<Message> messages;


    public CommunicationItemAdapter(Context context, List<Message> messages){

        this.context = context;
        this.messages =messages;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Rows cannot be selected; the adapter is used for display only.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * A null message list counts as zero rows.
     */
    @Override
    public int getCount() {
        if(messages!=null)
            return messages.size();
        else
            return 0;
    }



    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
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
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View container = convertView;
        // Exceptions while filling a row are printed, and the row view is still returned to the
        // list.
        try {

            // A new row is inflated only when the list offers none to reuse.
            if (container == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                container = mInflater.inflate(R.layout.message_row_item, parent, false);
            }

            final Message message_to_show = messages.get(position);



            TextView tvCompanyName = container.findViewById(R.id.company_name);
            // Whitespace is trimmed from the id before it goes between "(#" and ")", so a name of
            // "North" with an id of " 42 " shows as "North (#42)".
            tvCompanyName.setText(message_to_show.Sending_company_name + " (#" + message_to_show.Sending_company_id.trim() + ")");

            TextView tvTime = container.findViewById(R.id.time);
            tvTime.setText(message_to_show.date_time);

            TextView tvMessage = container.findViewById(R.id.message);
            tvMessage.setText(message_to_show.message_text);




        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return container;
    }

    @Override
    public void onClick(View v) {



    }

    private void deleteItem(final int position) {

    }

}
