/*
 * Builds the rows of a list of war resolutions, each showing the target country and its flag, the
 * issuer, the time left to vote, and either vote buttons or a yes/no tally. ResolutionsManager
 * decides which of the two a row shows. A vote button opens a confirmation dialog, and its confirm
 * button sends the vote through RestHttpClientUsage.VoteOnResolution with the listener given to
 * the constructor. The adapter keeps no data set observers and reads the caller's list directly.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Resolution;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.interfaces.IResolutionListener;
import com.michael.tycoons_world.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Implements ListAdapter directly, so every method of that interface is written out here, with a
 * single row type and every row disabled as a list item.
 */
public class ResolutionsItemAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    /**
     * Held by reference, so getCount and getView read whatever the caller's list holds at call
     * time.
     */
    List<Resolution> resolutions;
    IResolutionListener listener;
    Handler handler;

    public ResolutionsItemAdapter(Context context, List<Resolution> resolutions, IResolutionListener listener) {
        this.context = context;
        this.resolutions = resolutions;
        this.listener = listener;

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * A null list counts as empty, and isEmpty builds on this count.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (resolutions != null) {
            count = resolutions.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return resolutions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item has id 0, and hasStableIds returns false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    static int counter = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        counter++;
        View myRow = null;
        // Any failure while binding is printed and swallowed, and the row is returned as far as it
        // got.
        try {
            if (convertView == null) {
                // Get a new instance of the row layout view
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                myRow = inflater.inflate(R.layout.resolution_item_row, parent, false);
            } else {
                // Reuse an old view that was push off the screen
                myRow = convertView;

            }

            // Declared final so the click listeners below capture the resolution for this
            // position.
            final Resolution item = resolutions.get(position);


            TextView tv_desc = (TextView) myRow.findViewById(R.id.desc);
            ImageView flag = (ImageView) myRow.findViewById(R.id.opponent_flag);
            TextView time_left_txt = (TextView) myRow.findViewById(R.id.time_left);
            TextView issuer = (TextView) myRow.findViewById(R.id.issuer);
            TextView voted_yes = (TextView) myRow.findViewById(R.id.voted_yes);
            TextView voted_no = (TextView) myRow.findViewById(R.id.voted_no);
            ImageView info = (ImageView) myRow.findViewById(R.id.info);
            LinearLayout vote_btns = (LinearLayout) myRow.findViewById(R.id.vote_btns);
            Button btn_vote_for = (Button) myRow.findViewById(R.id.vote_for);
            Button btn_vote_against = (Button) myRow.findViewById(R.id.vote_against);
            LinearLayout statusLL = (LinearLayout) myRow.findViewById(R.id.statusLL);
            TextView vote_status = (TextView) myRow.findViewById(R.id.vote_status);


            // Replaced on every bind, so a recycled row votes on its current item.
            btn_vote_for.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAreYouSureDialog(item, true);
                }
            });

            btn_vote_against.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAreYouSureDialog(item, false);
                }
            });

            tv_desc.setText("War against " + item.country_to_attack);
            setTimeLeft(item.time_to_finish, time_left_txt);
            issuer.setText(item.init_name + " #" + item.init_id);
            handler = new Handler();

            // Both branches set the visibility of both the tally and the buttons, because a
            // recycled row may arrive in the other state.
            if (ResolutionsManager.getInstance().isResolutionVotedOn(item.id)) {
                statusLL.setVisibility(View.VISIBLE);
                vote_btns.setVisibility(View.GONE);
                fillVotes(item, voted_yes, voted_no);

                vote_status.setText("VOTED");
                vote_status.setTextColor(context.getResources().getColor(R.color.grey));

            } else {
                statusLL.setVisibility(View.GONE);
                vote_btns.setVisibility(View.VISIBLE);
                vote_status.setText("VOTE NOW!");
                vote_status.setTextColor(context.getResources().getColor(R.color.green));

            }


            // Falls back to a generic flag when no drawable matches the country.
            setFlag(item.country_to_attack, flag);

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.showHelpDailog(MyApplication.getCurrentActivity(), "INITIATE ECONOMIC WAR", "When your country is at war you can help by donating funds to the country efforts or by attacking companies from the rival country\n\nThe winning country companies will receive payouts that can reach up to 10% of their current cash. The loosing side companies will loose amounts close to this");

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return myRow;
    }

    /**
     * hours is the remainder after whole days and minutes the remainder after whole hours. For
     * 5,400,000 ms (90 minutes), hours is 1 - 0 = 1 and minutes is 90 - 60 = 30.
     */
    private void setTimeLeft(long time_to_finish, TextView time_left_txt) {

        long hours = TimeUnit.MILLISECONDS.toHours(time_to_finish)
                - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(time_to_finish));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time_to_finish)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time_to_finish));

        // This is the whole-day count. For example, 26 hours gives 1, which
        // selects "More than a day".
        int timeRemaining = (int) (time_to_finish / (1000 * 60 * 60 * 24));

        // Checked from the largest unit down. For 90 minutes there are no whole days, so the text
        // is "about 1 hours to vote". For 45 minutes, hours is 0 and the text gives 45 minutes.
        if (timeRemaining >= 1) {
            time_left_txt.setText("More than a day to vote");

        } else if (hours >= 1) {
            time_left_txt.setText("about " + hours + " hours to vote");
        } else {
            // A remainder of 1 minute or less shows the closing message instead of a count.
            if (minutes > 1) {
                time_left_txt.setText("about " + minutes + " minutes left to vote");
            } else {
                time_left_txt.setText("Vote about to end!");
            }
        }
    }

    /**
     * The dialog is built on MyApplication's current activity, not the adapter's context. The vote
     * is sent as 1 for yes and 0 for no.
     */
    private void showAreYouSureDialog(final Resolution item,
                                      final boolean isYes) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_resolution_vote_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text);

        Button confirm = (Button) dialog.findViewById(R.id.confirm);

        if (isYes) {
            text.setText("VOTE YES are you sure?");
        } else {
            text.setText("VOTE NO are you sure?");

        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    RestHttpClientUsage.VoteOnResolution(item, isYes ? 1 : 0,
                            listener);

                    // Reached only if the call returns without a JSONException. Otherwise the
                    // dialog stays open and the error is printed.
                    dialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        dialog.show();
    }

    /**
     * CountryCodes maps the country name to a code. The drawable is looked up under the lowercased
     * code, and getIdentifier returns 0 when no drawable has that name.
     */
    private void setFlag(String country, ImageView flag) {
        CountryCodes c = new CountryCodes();
        String cc = c.getCode(country);
        int resID = MyApplication.getAppContext().getResources().getIdentifier(cc.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());
        if (resID == 0) {
            flag.setImageResource(R.drawable.general_flag);
        } else {
            flag.setImageResource(resID);
        }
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
        return getCount() == 0;
    }

    //<------------------ OnClick and listeners-------------------->
    @Override
    public void onClick(View v) {

    }

    private void deleteItem(int position) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        // No row is enabled as a list item, so a tap on the row itself is not an item click. The
        // buttons and the info icon handle their own clicks.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    /**
     * Returns the share as a percent, for example 3 of 12 gives 25.0. Because the division is in
     * double, a total of 0 gives Infinity, or NaN for 0 of 0.
     */
    public double calculatePercentage(double obtained, double total) {
        return obtained * 100 / total;
    }


    /**
     * Scales by densityDpi over the 160 dpi baseline. For example, 40 dp at 480 dpi is 40 * 3 =
     * 120 px.
     */
    private float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }


    /**
     * Sizes the yes and no views as a tally bar, 40 dp high, by layout weight.
     */
    private void fillVotes(Resolution item, TextView yes, TextView no) {

        // Equal counts, including 0 and 0, give both views weight 0.5. This is also the only way
        // the total can be 0, so the division in the other branch never divides by zero. One
        // params object is given to both views.
        if (item.vote_no == item.vote_yes) {

            LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (convertDpToPixel(40f, MyApplication.getAppContext())), 0.5f);
            yes.setLayoutParams(paramsL);

            paramsL.rightMargin = (int) (convertDpToPixel(5f, MyApplication.getAppContext()));
            no.setLayoutParams(paramsL);
            yes.setText(item.vote_yes + "");
            no.setText(item.vote_no + "");

        } else {

            // wP is the no share and bP the rest. For 3 yes and 1 no, the total is 4, wP is 0.25
            // and bP is 0.75.
            double total = item.vote_no + item.vote_yes;
            double wP = item.vote_no / total;
            double bP = 1 - wP;
            double h = 0.8f;
            double l = 0.2f;

            // Keep each side at least a fifth of the bar
            if (wP < .2) {
                bP = h;
                wP = l;

            } else if (bP < .2) {
                bP = l;
                wP = h;
            }

            // The no view takes weight bP and the yes view takes wP. For 3 yes and 1 no, that is
            // 0.75 for no and 0.25 for yes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (convertDpToPixel(40f, MyApplication.getAppContext())), (float) bP);
            no.setLayoutParams(params);
            no.setText(item.vote_no + "");

            LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (convertDpToPixel(40f, MyApplication.getAppContext())), (float) wP);
            // Only the yes view gets the 5 dp right margin in this branch.
            paramsB.rightMargin = (int) (convertDpToPixel(5f, MyApplication.getAppContext()));
            yes.setLayoutParams(paramsB);
            yes.setText(item.vote_yes + "");

        }


    }







}
