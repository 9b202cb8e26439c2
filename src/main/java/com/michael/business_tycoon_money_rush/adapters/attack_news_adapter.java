/*
 * Lists news items about attacks, showing unread items in a darker colour and read ones in grey.
 * Tapping a row opens a detail dialog, marks the item as read, saves all news through NewsManager,
 * and notifies the IListViewUpdated callback so the list redraws in the read colour. From that
 * dialog, a player on HomeActivity can open AttackActivity for the rival named in the news text.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsItem;
import com.michael.business_tycoon_money_rush.classes.NewsManager;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.tycoons_world.R;

import java.util.List;

public class attack_news_adapter implements ListAdapter, View.OnClickListener{
    Context context;
    List<NewsItem> news;
    /**
     * Called after an item is marked read; the owner is expected to refresh the list.
     */
    IListViewUpdated listViewUpdated;



    public attack_news_adapter(Context context, List<NewsItem> news, IListViewUpdated listViewUpdated) {

        this.context = context;
        this.news = news;
        this.listViewUpdated = listViewUpdated;

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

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

    @Override
    public int getCount() {
        if (news != null)
            return news.size();
        else return 0;

    }

    @Override
    public Object getItem(int position) {

        return news.get(position);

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
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // Inflates a new row only when the list has no recycled view, so the text colour is
            // set in both branches to clear any colour left by the previous item.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.test_attack_row_item, parent, false);
            }


            final NewsItem item = news.get(position);

            FrameLayout newsFL = (FrameLayout) convertView.findViewById(R.id.flAction);
            TextView descTV = (TextView) convertView.findViewById(R.id.desc);
            TextView dateTV = (TextView) convertView.findViewById(R.id.date);

            if (!item.isRead) {
                // Colours are read through the application context rather than the adapter's
                // context.
                descTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_dark));

            } else
                descTV.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.grey));
            dateTV.setText(item.date_time);
            descTV.setText(item.description);

            // The listener is attached to the row's frame layout, not the row itself, since
            // isEnabled reports rows as not clickable.
            newsFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context, "buy_sell_panel");

                    // The dialog is created before the read flag changes; NewsManager then writes
                    // the updated state and the callback redraws the row.
                    showDialog(context, item);
                    item.isRead = true;
                    NewsManager.getInstance().write();
                    listViewUpdated.ListViewUpdated();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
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
    public void onClick(View v) {

    }

    private void deleteItem(int position) {

    }

    public void showDialog(Context context, NewsItem item) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_news_two_buttons);
        // No window title is shown, since the no-title feature was requested above; the title
        // appears only in the layout's own title text view.
        dialog.setTitle(item.title);
        ImageView imageIV = (ImageView) dialog.findViewById(R.id.imageView1);
        imageIV.setImageResource(AppResources.getNewsAssistant(item.type));

        TextView titleTV = (TextView) dialog.findViewById(R.id.title);
        titleTV.setText(item.title);
        TextView descTV = (TextView) dialog.findViewById(R.id.assistant_text);
        descTV.setText(item.description);
        TextView effectTV = (TextView) dialog.findViewById(R.id.effect);
        effectTV.setText(item.effect);

        Button proceed_BT = (Button) dialog.findViewById(R.id.proceed_BT);
        proceed_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(context, "general_button_click");
                dialog.dismiss();

            }
        });

        Button attacks_BT = (Button) dialog.findViewById(R.id.attacks_BT);
        attacks_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On any other host context, this button only dismisses the dialog.
                if (context instanceof HomeActivity) {
                    // the rival company id is the second word of the description
                    String[] arr = item.description.split(" ");
                    String rivalCompanyId = "0";
                    // Needs more than two words. For example, "Company 42 attacked you" splits
                    // into four words, so the id becomes "42". A two-word description such as
                    // "Company 42" keeps the default "0".
                    if (arr.length > 2)
                        rivalCompanyId = arr[1];
                    Intent attack = new Intent((HomeActivity) context, AttackActivity.class);
                    // AttackActivity receives the rival id as a string under the key
                    // "company_id_str".
                    attack.putExtra("company_id_str", rivalCompanyId);
                    context.startActivity(attack);
                    dialog.dismiss();
                }
                dialog.dismiss();

            }
        });

        dialog.show();
    }
}
