/*
 * Renders the special offers list and starts the action behind each offer. getView chooses a row's
 * picture from the offer's type, and its label, countdown and locked look from userActionType. It
 * then sets up two tap paths. The picture and text open a description dialog. The action frame
 * first reports the offer to the ISpecialOffersListener, then logs a survey event, plays a
 * rewarded video, or opens a sharing target. Dialogs, intents and toasts go through
 * MyApplication's current activity. showDescDialog also replaces the context field that later rows
 * are inflated with.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.SpecialOffer;
import com.michael.business_tycoon_money_rush.interfaces.ISpecialOffersListener;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialOffersAdapter implements ListAdapter, View.OnClickListener {

    Context context;
    List<SpecialOffer> specialOffers;
    /**
     * Obtained once from the application context; it records both the survey click event and the
     * share failure event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Receives every action-frame tap before this adapter runs its own handling for the offer.
     */
    ISpecialOffersListener specialOffersListener;


    public SpecialOffersAdapter(Context context,  ArrayList<SpecialOffer> specialOffers, ISpecialOffersListener specialOffersListener) {
        super();
        this.context=context;
        this.specialOffers=specialOffers;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());
        this.specialOffersListener = specialOffersListener;
    }


    /**
     * A null offer list counts as zero rows.
     */
    @Override
    public int getCount() {
        int num=0;
        if(this.specialOffers!=null) {
            num = this.specialOffers.size();
        }
        return num;
    }


    @Override
    public Object getItem(int position) {
        return this.specialOffers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, and hasStableIds is false.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        try {

            // A new row is inflated only when none is recycled. Each action branch below sets the
            // countdown visibility, the enabled state and the image tint again, so a reused row
            // does not keep another offer's lock or countdown.
            if (convertView == null) {


                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.new_free_offer_row, parent, false);


            } else {
                row = convertView;
            }


            final SpecialOffer specialOffer = specialOffers.get(position);

            ImageView image = row.findViewById(R.id.image);
            TextView nameTV = row.findViewById(R.id.nameTV);
            TextView typeTV = row.findViewById(R.id.type);
            TextView valueTV = row.findViewById(R.id.valueTV);



            final FrameLayout flAction = row.findViewById(R.id.flAction);
            TextView tvAction = row.findViewById(R.id.tvAction);

            LinearLayout textLL = row.findViewById(R.id.textLL);

            TextView left_tv = row.findViewById(R.id.left_tv);



            RelativeLayout mainLayoutRL = row.findViewById(R.id.mainLayoutRL);
            // offer types 1, 3, 4 and 5 carry their own image
            if(specialOffer.type == 1 || specialOffer.type == 3 || specialOffer.type == 4 || specialOffer.type == 5){
                image.setImageResource(specialOffer.image_resource_id);
            }
            else if(specialOffer.type == 2){
                image.setImageResource(R.drawable.free_coins);
                // This caption is provisional: each userActionType branch below sets tvAction
                // again, and the survey branch clears it.
                tvAction.setText("START SURVEY");
            }

            else if(specialOffer.type == 0){
                image.setImageResource(R.drawable.free_actions);
                tvAction.setText("WATCH VIDEO");
            }
            nameTV.setText(specialOffer.name);

            // Only type 1 shows a coin value; other types hide valueTV, and type 1 shows it again
            // on a recycled row.
            if(specialOffer.type == 1) {
                valueTV.setVisibility(View.VISIBLE);
                valueTV.setText("COINS VALUE: "+specialOffer.orig_value);
            }
            else valueTV.setVisibility(View.GONE);

            // user action: 0 survey, 1 single video, 2 facebook, 3 several videos
            if(specialOffer.userActionType == 0){
                typeTV.setText("COMPLETE SURVEY");
                tvAction.setText("");
                // Only the survey action switches the frame to the survey selector background,
                // with an empty caption.
                flAction.setBackgroundResource(R.drawable.start_survey_selector);
                left_tv.setVisibility(View.GONE);
                flAction.setEnabled(true);

                tvAction.setText("");
                setUnlocked(image);

            }
            else if(specialOffer.userActionType == 1){
                typeTV.setText("WATCH VIDEO AD");
                left_tv.setVisibility(View.GONE);
                flAction.setEnabled(true);
                tvAction.setText("WATCH VIDEO");
                setUnlocked(image);

            }
            else if(specialOffer.userActionType == 3){
                typeTV.setText("WATCH VIDEO ADS");
                tvAction.setText("WATCH VIDEO");
                left_tv.setVisibility(View.VISIBLE);
                if(specialOffer.isEnabled) {

                    // Counts down the remaining videos: 5 required with 2 watched shows "3 videos
                    // left".
                    left_tv.setText(specialOffer.rv_required -specialOffer.rv_watced+" videos left");
                    setUnlocked(image);
                    flAction.setEnabled(true);
                }
                else{
                    // A disabled offer is greyed out and its frame cannot be tapped. The countdown
                    // ends at the stored "agg_giv_key" time plus the remote cooldown; a value of 6
                    // adds 6 × 3,600,000 = 21,600,000 ms.
                    flAction.setEnabled(false);
                    setLocked(image);
                    // cooldown is configured in hours
                    left_tv.setText(AppResources.getTimesDiffrence(AppResources.getSharedPrefs().getLong("agg_giv_key",0) + (Long.valueOf(RemoteConfigManager.getInstance().getString("coins_special_off_cool"))*3600000L),System.currentTimeMillis(),1)+" minutes left");
                }

            }else if(specialOffer.userActionType == 2){
                flAction.setEnabled(true);
                left_tv.setVisibility(View.GONE);
                setUnlocked(image);
                // Under the social action, type 3 opens the group page; every other type shares
                // the store page.
                if(specialOffer.type==3){
                    typeTV.setText("JOIN FB GROUP");
                    tvAction.setText("JOIN GROUP");
                }
                else {
                    typeTV.setText("SHARE TO FB");
                    tvAction.setText("SHARE ON FB");
                }

            }



            // Captures this row's offer. Tapping the picture or the text block shows its
            // description and does not start the action.
            View.OnClickListener listener = new View.OnClickListener()  {

                @Override
                public void onClick(View view)
                {
                    showDescDialog( specialOffer);
                }

            };
            image.setOnClickListener(listener);
            textLL.setOnClickListener(listener);

            flAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(AppResources.TAG,"go onClick 1");
                    // The listener is told first, even when a branch below then stops on the daily
                    // cap or because no ad is ready.
                    specialOffersListener.offerSelected(specialOffer);
                    if(specialOffer.userActionType == 0){
                        Bundle params = new Bundle();
                        params.putString("type", "clicked_start_survey");
                        params.putString("reward", specialOffer.name);
                        mFirebaseAnalytics.logEvent("survey", params);
                        Log.d(AppResources.TAG,"go onClick 1");

                    }
                    else if(specialOffer.userActionType == 1){
                        Log.d(AppResources.TAG,"go onClick 3");

                        // No more ads once the count reaches the configured maximum.
                        if(AppResources.number_of_ads_seen_daily >= Integer.valueOf(RemoteConfigManager.getInstance().getString("max_rewarded_per_day"))){
                            // With a configured maximum of 10 and 10 ads already seen, only the
                            // toast appears and no video starts. The remote value must parse as an
                            // int.
                            AppResources.ShowToast(MyApplication.getCurrentActivity(), "Max daily rewarded reached", Toast.LENGTH_LONG);
                            return;
                        }


                        if(AdsManager.getInstance().isRewardedReady(true)){

                            FireBaseAnalyticsManager.getInstance().logEvent("rv_show_get_actions_get_coins");
                            AdsManager.getInstance().showRewardedVideo(true);
                            // The tab index is written only when a video was actually started; the
                            // no-ad branch leaves it unchanged.
                            HomeActivity.tabToShow = 8;

                        }
                        else{
                            AppResources.ShowToast(MyApplication.getCurrentActivity(),"There no ads to play, please try later",Toast.LENGTH_LONG);
                        }
                    }
                    else if(specialOffer.userActionType == 2){
                        Log.d(AppResources.TAG,"go onClick 4");
                        if(specialOffer.type==3)
                            MyApplication.getCurrentActivity().startActivity(newFacebookIntent(MyApplication.getCurrentActivity().getPackageManager(), "https://group.example/tycoon-community/"));
                        else
                            shareToFacebook();

                    }
                    else if(specialOffer.userActionType == 3){
                        // Unlike the single-video action, this path applies no daily cap and logs
                        // a different event name.
                        if(AdsManager.getInstance().isRewardedReady(true)){

                            FireBaseAnalyticsManager.getInstance().logEvent("rv_show_get_coins_for_rv");
                            AdsManager.getInstance().showRewardedVideo(true);
                            HomeActivity.tabToShow = 8;

                        }
                        else{
                            AppResources.ShowToast(MyApplication.getCurrentActivity(),"There no ads to play, please try later",Toast.LENGTH_LONG);
                        }
                    }
                }
            });


        }
        catch (Exception e){
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Saturation 0 makes the image greyscale and alpha 128 of 255 makes it half opaque, marking an
     * offer that is still cooling down.
     */
    private void setLocked(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);
        image.setImageAlpha(128);
    }


    /**
     * Clears both effects. Each unlocked branch calls this because a recycled row may still carry
     * setLocked's filter and alpha.
     */
    private void setUnlocked(ImageView image) {
        image.setColorFilter(null);
        image.setImageAlpha(255);
    }


    @Override
    public void onClick(View v) {
    }



    /**
     * Sends the store page link as plain text. The first matching activity whose package starts
     * with the Facebook app's package gets the intent pinned to it. If none matches, the intent is
     * replaced by a browser view of the web sharer with the link appended.
     */
    private void shareToFacebook() {
        String shareText = "https://play.google.com/store/apps/details?id=" + MyApplication.getAppContext().getPackageName() ;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);


        PackageManager pm = MyApplication.getCurrentActivity().getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
        boolean fb_exist = false;
        for (final ResolveInfo app : activityList)
        {
            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana"))
            {

                intent.setPackage(app.activityInfo.packageName);

                fb_exist = true;
                break;
            }
        }

        // no Facebook app installed: fall back to the web sharer
        if (!fb_exist) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + shareText;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));


        }

        // A launch failure, such as no activity able to handle the intent, is caught and recorded
        // as an analytics event.
        try {
            MyApplication.getCurrentActivity().startActivity(intent);
        }
        catch (Exception e){
            mFirebaseAnalytics.logEvent("error_sharing_to_fb", null);
        }
    }

    /**
     * Returns a plain view intent for the fixed group address, leaving the choice of handling app
     * to the system.
     */
    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse("https://group.example/tycoon-community/");
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    private void deleteItem(int position){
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
     * Every row reports itself disabled, so taps reach only the picture, text and action-frame
     * listeners.
     */
    @Override
    public boolean isEnabled(int position) {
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
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Shows an offer's description in the onboarding dialog layout. The context field is first set
     * to the current activity, so every later getView inflation in this adapter also uses that
     * activity.
     */
    private void showDescDialog(final SpecialOffer specialOffer)
    {

        context = MyApplication.getCurrentActivity();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_on_board);
        // The title removes the "(FREE)" marker and trims the result, so "1000 Coins (FREE)" shows
        // as "1000 Coins".
        AppResources.playSound(context,"social");

        ((TextView)dialog.findViewById(R.id.address)).setText(specialOffer.name.replace("(FREE)","").trim());

        ((TextView)dialog.findViewById(R.id.assistant_text)).setText(specialOffer.desc);



        final Button build_BT = ((Button) dialog.findViewById(R.id.build_BT));
        build_BT.setText("confirm");


        // The confirm button only closes the dialog; the offer itself is started from the row's
        // action frame.
        build_BT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
