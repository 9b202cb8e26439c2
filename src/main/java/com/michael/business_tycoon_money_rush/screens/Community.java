/*
 * Builds the special-offers list in a fragment and grants rewards when the user finishes a
 * rewarded video or a survey. On each resume or survey change the list is rebuilt: a coin offer
 * that needs a number of watched videos comes first when the player qualifies, then a referral
 * offer. The adapter reports the tapped offer through offerSelected, which stores it in
 * currentOffer. The later rewarded-video or survey callback reads that shared field to decide what
 * to grant. Progress, cooldowns and balances are kept in shared preferences through AppResources,
 * so they survive restarts.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.SpecialOffersAdapter;
import com.michael.business_tycoon_money_rush.classes.AdsManager;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.PollData;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.ResearchItem;
import com.michael.business_tycoon_money_rush.classes.SpecialOffer;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.interfaces.ISpecialOffersListener;
import com.michael.business_tycoon_money_rush.interfaces.ISurveyListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class Community extends Fragment implements ISurveyListener , ISpecialOffersListener , IRewardedListener {
    Context m_context;
    ListView LV;
    ImageView facebook_group_button;
    ImageView facebook_share_button;
    /**
     * Shared-preferences key for the time, in milliseconds, when the video-count coin offer last
     * paid out; addAggregatedCoinsOffer measures its cooldown from this value.
     */
    public static final String AGG_GIVEN_KEY = "agg_giv_key";


    /**
     * Time of the last 10-action video reward, used to space those rewards apart; it is set to 0
     * in onActivityCreated, so the first reward after creation is measured against time zero.
     */
    long last_actions_reward_time;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.special_offers,
                container,
                false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_context = this.getActivity();
        last_actions_reward_time = 0;
        // The list is looked up in the activity's layout, so this has to run once the activity has
        // its content view.
        LV=(ListView) this.getActivity().findViewById(R.id.LV);
        // An empty offer is stored so that the reward and survey callbacks can read its type
        // before the user taps any offer.
        currentOffer = new SpecialOffer();
        // Registers this fragment for rewarded-video callbacks, which onRewardedWatched depends
        // on.
        AdsManager.getInstance().setRewardedVideoListener(this);

    }

    /**
     * Rebuilds the adapter from scratch on each call, so the enabled states and watched counts
     * match the current preference values.
     */
    private void setAdapter() {
        ArrayList<SpecialOffer> data = getSpecialOffers();
        SpecialOffersAdapter adapter = new SpecialOffersAdapter(this.getActivity(), data,this);
        LV.setAdapter(adapter);
    }

    private ArrayList<SpecialOffer> getSpecialOffers() {
        ArrayList<SpecialOffer> specialOffers = new ArrayList<SpecialOffer>();

        // The list holds one or two entries: the coin offer first when eligible, then the referral
        // offer, which is always added. The second rewarded video is preloaded only when the coin
        // offer will be shown.
        if (elagibleForAggregatedCoinsOffer()) {
            AdsManager.getInstance().loadSecondRV(getActivity());
            addAggregatedCoinsOffer(specialOffers);
        }

        getFBOffers(specialOffers);

        return specialOffers;
    }

    private void addAggregatedCoinsOffer(ArrayList<SpecialOffer> specialOffers) {
        // Both remote values are parsed as integers, so a non-numeric string throws
        // NumberFormatException. For example, 5 coins and 2 videos per coin give rv_required 10
        // and the name "Watch 10 get 5 coins!".
        final int coins_amount = Integer.parseInt(RemoteConfigManager.getInstance().getString("coins_special_off_coins_num"));
        final int videos_for_coin = Integer.parseInt(RemoteConfigManager.getInstance().getString("coins_special_off_video_for_coin"));

        int rv_required = videos_for_coin * coins_amount;


        SpecialOffer specialOffer = new SpecialOffer();
        specialOffer.type = 5;
        specialOffer.userActionType = 3;
        specialOffer.reward_amount = coins_amount;
        // The watched count comes from preferences, so progress carries over between visits and
        // restarts until a payout resets it.
        specialOffer.rv_watced = getAmountOfVideosWatched();
        specialOffer.rv_required = rv_required;
        specialOffer.image_resource_id = R.drawable.icon_reward_1;
        specialOffer.name = "Watch "+rv_required+" get "+coins_amount+" coins!";


        //only give one of these coins every x hours
        if (System.currentTimeMillis() < (AppResources.getSharedPrefs().getLong(AGG_GIVEN_KEY, 0) +  Long.valueOf(RemoteConfigManager.getInstance().getString("coins_special_off_cool")) * 60 * 60 * 1000)) {
            // The offer is disabled while the current time is before the last payout plus the
            // remote cooldown in hours; a cooldown of "24" adds 86,400,000 ms. When no payout is
            // stored, the key defaults to 0, so the offer starts enabled.
            specialOffer.isEnabled = false;
        }else{
            specialOffer.isEnabled = true;
        }
        specialOffers.add(specialOffer);
    }

    private int getAmountOfVideosWatched() {
        return AppResources.getSharedPrefs().getInt("sp_off_vid_wat" , 0);
    }

    /**
     * Adds one to the stored watched count and returns the count from before the increment.
     * apply() updates the in-memory preferences at once, so a read right after sees the new count.
     */
    private int incrementWatchedVideos() {
        int num = AppResources.getSharedPrefs().getInt("sp_off_vid_wat" , 0);
        AppResources.getSharedPrefs().edit().putInt("sp_off_vid_wat" , num+1).apply();
        return  num;
    }

    /**
     * True once the stored count reaches rv_required; a higher count also matches.
     */
    private boolean checkIfAggregatedOfferMatched(int rv_required) {
        return (AppResources.getSharedPrefs().getInt("sp_off_vid_wat" , 0) >= rv_required);
    }

    /**
     * All three checks must pass: the player is not a payer, the remote switch is exactly "1", and
     * either the remote start level is reached or more than a week (604,800,000 ms) has passed
     * since the stored first entrance. With no first-entrance time stored, its default of 0 makes
     * the week test pass.
     */
    private boolean elagibleForAggregatedCoinsOffer() {
        //filter payers
        if (AppResources.payer)
            return false;

        //disabled via server
        if (!(RemoteConfigManager.getInstance().getString("enable_coins_special_offer").equals("1")))
            return false;

        //level requirement, or a week since first entrance
        if (!((AppResources.level >= Integer.valueOf(RemoteConfigManager.getInstance().getString("coins_special_start_level")))
                || (System.currentTimeMillis() > (AppResources.getSharedPrefs().getLong("APP_FIRST_ENTRENCE_TIME", 0) + 7*24*60*60*1000))
                ))
            return false;

        return true;
    }

    private void getActionsOffers(ArrayList<SpecialOffer> specialOffers) {
        // Adds a 10-action offer only while the daily rewarded-video count is below the remote
        // maximum and the player holds fewer than 200 actions; otherwise nothing is added.
        if ((AppResources.number_of_ads_seen_daily >= Integer.valueOf(RemoteConfigManager.getInstance().getString("max_rewarded_per_day")))
                ||
                (AppResources.actions >= 200)
                ) {

        }else
        {
            SpecialOffer specialOffer = new SpecialOffer();
            specialOffer.name = "Get 10 actions";
            specialOffer.type = 0;
            specialOffer.userActionType = 1;
            specialOffer.reward_amount = 10;
            specialOffers.add(specialOffer);
        }
    }

    private void getFBOffers(ArrayList<SpecialOffer> specialOffers) {
        // The referral offer has reward_amount 0 and no eligibility or cooldown check, so it
        // appears on every rebuild.
        SpecialOffer specialOffer = new SpecialOffer();
        specialOffer.name = "Refer players to the game using referral code and get coins";
        specialOffer.type = 4;
        specialOffer.userActionType = 2;
        specialOffer.reward_amount = 0;
        specialOffer.image_resource_id = R.drawable.icon_fb;
        specialOffers.add(specialOffer);
    }

    private void getResearchOffers(ArrayList<SpecialOffer> specialOffers) {
        // Loads research data, then adds free offers for at most the first two items, in list
        // order, that are not type 0, 33 or 34 and are not yet researched. orig_value keeps each
        // item's gold-coin price.
        AppResources.fillR_D();
        if (AppResources.getR_D() != null) {
            int count = 0;
            for (ResearchItem research : AppResources.getR_D()) {
                if (research.type != 0 && research.type != 33 && research.type != 34 && !AppResources.isReserchedByKey(research.type)) {

                    SpecialOffer specialOffer = new SpecialOffer();
                    specialOffer.name = "(FREE) research " + research.name;
                    specialOffer.type = 1;
                    specialOffer.desc = research.description;
                    specialOffer.userActionType = 0;
                    specialOffer.image_resource_id = AppResources.getResearchImage(research.type);
                    specialOffer.research_type = research.type;
                    specialOffer.orig_value = research.gold_coins_price;
                    specialOffers.add(specialOffer);
                    count++;

                    if (count >= 2)
                        break;
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshing on every resume picks up grants and cooldowns that changed while the screen
        // was hidden.
        setUI();
    }

    private void setUI() {
        setAdapter();

    }

    public static Intent newFacebookIntent(PackageManager pm, String url) {
        // Returns a view intent for a fixed group page; the package manager and url arguments play
        // no part in the result.
        Uri uri = Uri.parse("https://www.facebook.com/groups/000000000000000/");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onNewSurveyReceived(PollData pool) {
        setUI();
    }

    @Override
    public void onNewSurveyClosed() {
        setUI();
    }

    @Override
    public void onSurveyCompleted() {
        // A finished survey grants the offer that was last selected, using the type dispatch in
        // grantOffer.
        grantOffer();
    }

    private void grantOffer() {
        // Type 1 marks the research as owned in preferences, type 2 adds gold coins and type 0
        // adds actions. Any other type grants nothing, but the list is still rebuilt.
        if (currentOffer.type == 1) {
            AppResources.setValueToShredPrefrences(AppResources.getKeyByResearchType(currentOffer.research_type) , true);
            // For these research types the Army state is also written after the research flag is
            // set.
            if (currentOffer.research_type == 36 ||
                    currentOffer.research_type == 37 ||
                    currentOffer.research_type == 38 ||
                    currentOffer.research_type == 39 ||
                    currentOffer.research_type == 40 ||
                    currentOffer.research_type == 34 ||
                    currentOffer.research_type == 33
                    ) {
            Army.getInstance().write();
            }
            AppResources.ShowToast(MyApplication.getCurrentActivity(), (currentOffer.name+" granted!"), Toast.LENGTH_LONG);
        }
        else
        if (currentOffer.type == 2) {
            AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount() + currentOffer.reward_amount);
            AppResources.ShowToast(MyApplication.getCurrentActivity(), (currentOffer.reward_amount +" coins granted!"), Toast.LENGTH_LONG);
        }else if (currentOffer.type == 0) {
            AppResources.setValueToShredPrefrences("actions", AppResources.actions + currentOffer.reward_amount);
            AppResources.ShowToast(MyApplication.getCurrentActivity(), (currentOffer.reward_amount +" actions granted!"), Toast.LENGTH_LONG);
        }

        setUI();
    }

    SpecialOffer currentOffer;
    @Override
    public void offerSelected(SpecialOffer specialOffer) {
        // Stores the tapped offer for the next reward callback, so the selection has to happen
        // before the video or survey finishes.
        currentOffer = specialOffer;
    }

    @Override
    public void onRewardedWatched() {
        // The fragment may be detached when the ad callback arrives; with no activity the reward
        // is skipped.
        android.app.Activity activity = this.getActivity();
        if (activity == null)
            return;
        // Runs on the UI thread because the work shows toasts and resets the list adapter.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentOffer.type == 0) {
                    // The grant is skipped unless getTimesDiffrence from the last grant exceeds 5.
                    // Each grant also raises the daily ad count that getActionsOffers compares
                    // with the remote maximum.
                    if (AppResources.getTimesDiffrence(System.currentTimeMillis() , last_actions_reward_time , 0) > 5) {
                        AppResources.setValueToShredPrefrences("actions", AppResources.actions + 10);
                        AppResources.setValueToShredPrefrences("number_of_ads_seen_daily", AppResources.number_of_ads_seen_daily + 1);
                        AppResources.ShowToast(m_context, "awarded 10 actions!", Toast.LENGTH_LONG);
                        last_actions_reward_time = System.currentTimeMillis();
                        setUI();
                    }
                }else
                if (currentOffer.type == 5) {
                    // Every video counts toward the coin offer, but coins are paid only once the
                    // count reaches rv_required, for example on the 10th of 10. A payout stores
                    // the time for the cooldown and sets the counter back to 0 for the next round.
                    incrementWatchedVideos();
                    if (checkIfAggregatedOfferMatched(currentOffer.rv_required)) {
                        int coins = AppResources.getSharedPrefs().getInt("gold_coins", 0);
                        coins += currentOffer.reward_amount;
                        AppResources.getSharedPrefs().edit().putInt("gold_coins", coins).apply();

                        AppResources.getSharedPrefs().edit().putLong(AGG_GIVEN_KEY , System.currentTimeMillis()).apply();

                        AppResources.ShowToast(MyApplication.getCurrentActivity(), ("Rewarded "+ currentOffer.reward_amount +" coins!"), Toast.LENGTH_LONG);

                        //reset counter
                        AppResources.getSharedPrefs().edit().putInt("sp_off_vid_wat" , 0).apply();

                        setUI();
                    }
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }
}
