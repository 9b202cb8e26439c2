/*
 * Turns a list of ChatMessage objects into list rows. It inflates message_row_item when no
 * recycled view is passed in, then fills the company name with its id, the time and the text.
 * Tapping a row's main layout passes that row's message to the IChatMessageClicked callback. The
 * lastPosition field is shared across getView calls, so the slide-in animation plays only for rows
 * further down than any bound before.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.interfaces.IChatMessageClicked;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class ChatRoomItemAdapter extends BaseAdapter implements ListAdapter, View.OnClickListener {
    Context context;
    ArrayList<ChatMessage> messages;
    IChatMessageClicked iChatMessageClicked;

    public ChatRoomItemAdapter(Context context, ArrayList<ChatMessage> messages, IChatMessageClicked iChatMessageClicked) {
        this.context = context;
        this.messages = messages;
        this.iChatMessageClicked = iChatMessageClicked;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row reports itself disabled, so the list's own item clicks and selection do not
        // apply; taps are handled by the listener getView puts on each row's layout.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        if (messages != null) {
            return messages.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Highest position bound so far, starting at 0, so row 0 never animates. For example, if
     * positions 5 and then 3 are bound, 5 animates and sets this to 5, and 3 does not animate.
     */
    int lastPosition = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A recycled view is reused as is; its text and listener are overwritten below for the
            // new position.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.message_row_item, parent, false);
            }

            // Declared final so the click listener captures the message bound in this call, not
            // whatever the row shows later.
            final ChatMessage item = (ChatMessage) messages.get(position);

            ((TextView) view.findViewById(R.id.company_name)).setText(item.sending_company_name + " (#" + String.valueOf(item.sending_company_id).trim() + ")");

            ((TextView) view.findViewById(R.id.time)).setText(item.date_time);

            ((TextView) view.findViewById(R.id.message)).setText(item.text);

            final RelativeLayout currentItem = (RelativeLayout) view.findViewById(R.id.mainRL);

            // A fresh listener is set on every bind, replacing the one a recycled row carried for
            // its previous message.
            currentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    iChatMessageClicked.onMessageClicked(item);
                }
            });

            // Animate only rows appearing below the furthest one shown so far
            if(position > lastPosition){
                currentItem.startAnimation(AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.animator.left_to_right));
            }

            if(position > lastPosition) {
                lastPosition = position;
            }

        } catch (Exception e) {
            // If any step of binding throws, the trace is printed and the view is returned as far
            // as it was filled.
            e.printStackTrace();
        }

        return view;
    }

    private void deleteItem(final int position) {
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
        // Reports false even when getCount is 0.
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
