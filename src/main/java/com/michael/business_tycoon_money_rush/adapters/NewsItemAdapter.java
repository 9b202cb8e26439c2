/*
 * Backs a news list in which each row shows an icon picked by the item's type, its date and its
 * title. Tapping either the row's action frame or the whole row plays a sound and opens a dialog.
 * The dialog shows a type-based assistant image with the item's title, description and business
 * effect. Rows are recycled through convertView and rebound on every call, and dialogs are built
 * on the adapter's own context.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.NewsItem;
import com.michael.tycoons_world.R;

import java.util.List;

public class NewsItemAdapter implements ListAdapter, View.OnClickListener {

    /**
     * The list can be null, and getCount then reports zero.
     */
    List<NewsItem> news;
    Context context;

    public NewsItemAdapter(Context context, List<NewsItem> news){
        this.context = context;
        this.news = news;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        if(news != null)
            return news.size();
        return 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = null;
        View vi = convertView;
        try {
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.news_row_item, parent, false);
            }

            // The item is final so both click listeners capture it. A recycled row gets fresh
            // listeners, so it always opens the item now at this position.
            final NewsItem item = news.get(position);
            if (vi != null) {
                final RelativeLayout mainRL = (RelativeLayout) vi.findViewById(R.id.main_rl);
                ImageView ivIcon = (ImageView) vi.findViewById(R.id.ibImage);
                TextView tvDate = (TextView) vi.findViewById(R.id.date);
                TextView tvDesc = (TextView) vi.findViewById(R.id.title);
                FrameLayout flOk = (FrameLayout) vi.findViewById(R.id.flAction);
                // The item's type drives both this row icon and the assistant image chosen in
                // showDialog.
                ivIcon.setImageResource(AppResources.getNewsIcon(item.type));
                tvDate.setText(item.date_time);
                tvDesc.setText(item.title);
                flOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        showDialog(context, item);
                    }
                });
                // The whole row gets its own listener because isEnabled returns false, so the list
                // itself does not deliver item clicks.
                mainRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(context, "buy_sell_panel");
                        showDialog(context, item);
                    }
                });
            }
            rowView = vi;
        } catch (Exception e) {
            rowView = vi;
            e.printStackTrace();
        }
        return rowView;
    }

    public void showDialog(Context con, NewsItem item){
        // Each call builds a new dialog on the given context, which needs to be able to show a
        // window.
        final Dialog dialog = new Dialog(
                con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_news);
        dialog.setTitle(item.title);

        // set the custom dialog components - text, image and button
        ImageView assistant_img = (ImageView) dialog.findViewById(R.id.imageView1);
        int id = AppResources.getNewsAssistant(item.type);
        assistant_img.setImageResource(id);

        // The title goes into a text view inside the layout because the window's own title bar is
        // removed.
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(item.title);

        TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
        assistant_text.setText(item.description);

        TextView business_effect = (TextView) dialog.findViewById(R.id.effect);
        business_effect.setText(item.effect);

        Button confirm_BT = (Button) dialog.findViewById(R.id.confirm_BT);
        // The confirm button plays a click sound and then dismisses the dialog. Cancelable stays
        // at its default here, so back also closes it.
        confirm_BT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(con, "general_button_click");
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
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so taps are handled only by the listeners set in
        // getView.
        return false;
    }

    private void deleteItem(int position){

    }

}
