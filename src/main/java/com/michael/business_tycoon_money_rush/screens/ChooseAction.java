/*
 * Runs the game's main actions screen as a fragment: a grid of action tiles built from the string
 * array R.array.actions, plus world-map and communication containers that open their own screens.
 * When the pager reports the fragment visible, flags held in AppResources, MyApplication and
 * shared preferences decide which one-time tutorial dialogs to show and whether the first tile
 * blinks. Each dialog highlights a tile or the world map, and its Next button opens the matching
 * screen. Flags read in onResume and the resources_process field chain the next tutorial step once
 * the player comes back, and onActivityResult switches tabs for request code 55.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.ActionsAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class ChooseAction extends Fragment {

    Button world_map,test,research_btn, natural_resources_btn, concessions_btn, investments_btn;
    Context m_context;
    Button transportaion_btn,business_btn;

    Button communication_btn;
    ActionsAdapter adapter;
    private GridView actionsGrid;
    private LinearLayout worldMapContainer,communicationContainer;
    /**
     * Values for the mode argument of showNewTutorialDialog; the mode picks the highlighted view,
     * the screen Next opens, the extra passed to that screen and the dialog's gravity.
     */
    private final int TUT_MODE_FIRST_TIME = 0, TUT_MODE_RESOURCES = 1, TUT_MODE_AFTER_RESOURCES = 2,
    TUT_MODE_PRODUCTION=3,TUT_MODE_AFTER_PRODUCTION=4,TUT_MODE_AFTER_MARKETPLACE =5,TUT_MODE_MEGA_PROJECTS=6;

            /**
             * Set when Next is pressed in the resources tutorial, and read and cleared in
             * onResume, so the world-sites dialog appears on the first resume after the player
             * returns from the resources market.
             */
            private boolean resources_process = false;

            @Override
            public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);

                // Stays null until this runs, so setUserVisibleHint, which can be called earlier,
                // must not depend on it.
                m_context = this.getActivity();

                actionsGrid = (GridView) getView().findViewById(R.id.actions_grid);

                // Tutorial code refers to tiles by grid child index (0, 1, 3, 8, 9), so the order
                // of R.array.actions decides which tile each step highlights.
                adapter = new ActionsAdapter(m_context, getResources().getStringArray(R.array.actions));

                actionsGrid.setAdapter(adapter);
                worldMapContainer = (LinearLayout) getView().findViewById(R.id.worldMapContainer);
                communicationContainer = (LinearLayout) getView().findViewById(R.id.communicationContainer);

                initListeners();



        }

                @Override
                public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

                // Only inflates the layout; views are looked up later in onActivityCreated, where
                // getView() is non-null.
                return inflater.inflate(R.layout.test_actions,container,false);
        }

            private void initListeners() {
                worldMapContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppResources.playSound(m_context, "world_map");
                        Bundle extras = new Bundle();
                        // Mode 0 opens the map without the tutorial extras used by the tutorial
                        // steps.
                        extras.putInt("mode", 0);

                        Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.GoogleMaps.class);
                        trans.putExtras(extras);
                        m_context.startActivity(trans);
                    }
                });

                communicationContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppResources.playSound(m_context,"communication");
                        Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.Communication.class);

                        m_context.startActivity(trans);

                    }
                });
            }


    // USE THIS TO DETECT FRAGMENT VISIBLE ON SCREEN - !!! :)
            @Override
            public void setUserVisibleHint(boolean isVisibleToUser) {
                // The pager can call this before onActivityCreated, so every use of m_context and
                // actionsGrid in this block must allow for null.
                super.setUserVisibleHint(isVisibleToUser);

                if (isVisibleToUser) {

                    // A pending level change rebuilds the adapter so the grid shows the current
                    // actions, then clears the flag so this happens once per change.
                    if (AppResources.isLvl2) {
                        if (m_context != null) {
                            adapter = new ActionsAdapter(m_context, getResources().getStringArray(R.array.actions));
                        } else
                            adapter = new ActionsAdapter(MyApplication.getCurrentActivity(), getResources().getStringArray(R.array.actions));
                        if (actionsGrid != null)
                            actionsGrid.setAdapter(adapter);
                        AppResources.isLvl2 = false;
                    }

                    // The preference defaults to true and is set to false only by the first-time
                    // dialog's Next button, so the dialog returns on each visit until the player
                    // presses Next.
                    if (AppResources.getSharedPrefs().getBoolean("first_t_buy",true)){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNewTutorialDialog("Actions screen", "Let's buy some transportation units and start generating some solid income", TUT_MODE_FIRST_TIME);

                            }
                        }, 500);
                    }

                    HomeActivity.tabToShow = 4;

                    // Each feature flag is cleared right away rather than in the delayed runnable,
                    // so showing the fragment again within the 200 ms delay does not queue a
                    // second dialog.
                    if (MyApplication.showReourcesTut){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNewTutorialDialog("new feature - RESOURCES", " let's check out the \"Resources\" screen", TUT_MODE_RESOURCES);

                            }
                        }, 200);
                        MyApplication.showReourcesTut = false;

                    }

                    if(MyApplication.showProductionTut){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Scrolls so the later tiles are laid out before the dialog tries
                                // to highlight them.
                                actionsGrid.smoothScrollToPosition(9);
                                showNewTutorialDialog("new feature - Production & MarketPlace", " let's check out the \"Production\" screen", TUT_MODE_PRODUCTION);

                            }
                        }, 200);
                        MyApplication.showProductionTut = false;
                    }

                    if(MyApplication.showMegaProjectsTut){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                actionsGrid.smoothScrollToPosition(9);
                                showNewTutorialDialog("new feature - MEGA PROJECTS", " let's check out the \"Mega Projects\" screen", TUT_MODE_MEGA_PROJECTS);

                            }
                        }, 200);
                        MyApplication.showMegaProjectsTut = false;
                    }


                    Log.d(AppResources.TAG,"setUserVisibleHint Choose action");

                    // getChildAt returns null before the grid has laid out its children, so the
                    // blink or clear is skipped then.
                    if ((actionsGrid!=null) && (actionsGrid.getChildAt(0) != null)) {
                        if (MyApplication.business_blink) {
                            Log.d(AppResources.TAG,"business_blink Choose action");
                            // Blinks the first tile once per raised flag; otherwise any earlier
                            // blink on it is stopped.
                            MyApplication.startBlinkAnimation(actionsGrid.getChildAt(0), 100);
                            MyApplication.business_blink = false;
                        } else {
                            actionsGrid.getChildAt(0).clearAnimation();
                        }
                    }

                }
            }

            /**
             * Does nothing when no current activity is recorded, because the dialog is built on
             * that activity and not on m_context.
             */
            public void showNewTutorialDialog(String tit,String subt,int mode){
                if (MyApplication.getCurrentActivity()!=null) {
                    final Dialog dialog;
                    dialog = new Dialog(MyApplication.getCurrentActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.assistant_help);
                    // Removes dimming so the highlighted tile stays visible behind the dialog.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    AppResources.playSound(m_context, "social");
                    TextView title = (TextView) dialog.findViewById(R.id.title);
                    TextView subtitle = (TextView) dialog.findViewById(R.id.subtitle);
                    final Button next_bt = (Button) dialog.findViewById(R.id.next_bt);

                    TextView tut_progress = (TextView) dialog.findViewById(R.id.tut_progress);

                    title.setText(tit);

                    subtitle.setText(subt);

                    tut_progress.setText("6/10");

                    // Hides the progress text for the last three steps; for the resources,
                    // world-sites and production steps the highlight code below empties it
                    // instead.
                    if ((mode==TUT_MODE_AFTER_PRODUCTION) || (mode==TUT_MODE_AFTER_MARKETPLACE) || (mode==TUT_MODE_MEGA_PROJECTS)){
                        tut_progress.setVisibility(View.GONE);
                    }

                    next_bt.setText("Next");
                    next_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AppResources.playSound(m_context, "general_button_click");

                            // Each branch stops the highlight after 300 ms and opens the screen
                            // for this step; the request code decides whether onActivityResult
                            // acts on the result.
                            if (mode == TUT_MODE_FIRST_TIME) {
                                FireBaseAnalyticsManager.getInstance().logEvent("tutorial_actions_screen");

                                // Clearing the preference here, rather than when the dialog is
                                // shown, means the first-time dialog returns until the player
                                // presses Next.
                                AppResources.getSharedPrefs().edit().putBoolean("first_t_buy", false).apply();

                                AppResources.playSound(m_context, "transportation");
                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.TransportaionMain.class);
                                // Request code 55 makes onActivityResult switch tabs when the
                                // screen returns RESULT_OK.
                                startActivityForResult(trans, 55);
                            } else if (mode == TUT_MODE_RESOURCES) {
                                // The market is opened with its tutorial extra, and this flag
                                // makes onResume continue with the world-sites step afterwards.
                                resources_process = true;

                                stopScaleAnimationAsync(actionsGrid.getChildAt(3), 300);

                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.NaturalResourcesMarket.class);

                                trans.putExtra("show_tutorial", "yes");
                                startActivityForResult(trans, 55);
                            } else if (mode == TUT_MODE_AFTER_RESOURCES) {

                                stopScaleAnimationAsync(worldMapContainer, 300);

                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.GoogleMaps.class);
                                trans.putExtra("show_tutorial", "yes");

                                startActivityForResult(trans, 55);
                            } else if (mode == TUT_MODE_PRODUCTION) {

                                stopScaleAnimationAsync(actionsGrid.getChildAt(8), 300);

                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.ProductionMain.class);
                                trans.putExtra("show_tutorial", "yes");

                                // Only code 55 is handled in onActivityResult, so the result for
                                // 56 is logged and nothing else happens.
                                startActivityForResult(trans, 56);
                            }
                             else if (mode == TUT_MODE_AFTER_PRODUCTION) {
                                Log.d(AppResources.TAG,"TUT_MODE_AFTER_PRODUCTION");
                                stopScaleAnimationAsync(actionsGrid.getChildAt(9), 300);

                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.ProductsMarket.class);
                                trans.putExtra("show_market_place_tutorial","yes");
                                // Started without a request code, so no result comes back to this
                                // fragment.
                                startActivity(trans);
                            }
                            else if (mode == TUT_MODE_AFTER_MARKETPLACE) {
                            stopScaleAnimationAsync(actionsGrid.getChildAt(9), 300);

                            Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.GoogleMaps.class);
                            trans.putExtra("show_products_sites_tutorial","yes");

                                startActivityForResult(trans, 58);

                            }
                            else if (mode == TUT_MODE_MEGA_PROJECTS) {

                                stopScaleAnimationAsync(actionsGrid.getChildAt(8), 300);

                                Intent trans = new Intent(m_context, com.michael.business_tycoon_money_rush.screens.ProductionMain.class);
                                trans.putExtra("show_mega_projects","yes");

                                startActivityForResult(trans, 58);

                            }

                            // Stops the shake that may have been started 4 seconds after the
                            // dialog opened.
                            next_bt.clearAnimation();

                            dialog.dismiss();
                        }
                    });
                    // The dialog cannot be cancelled, so Next is the only way to close it and
                    // every step always goes through the switch above.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    // The production and marketplace steps keep the window's default gravity;
                    // every other step is pinned to the bottom so the tiles above stay visible.
                    if ((mode!=TUT_MODE_PRODUCTION) && (mode!=TUT_MODE_AFTER_PRODUCTION) && (mode!=TUT_MODE_AFTER_MARKETPLACE))
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Animation animationShake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);

                            // A repeat count of 3 plays the shake four times in total.
                            animationShake.setRepeatCount(3);

                            next_bt.startAnimation(animationShake);
                        }
                    }, 4000);

                    // Highlights the view the Next button will open for this step; without a
                    // matching branch, for example with the mega-projects mode, no view blinks.
                    if ((mode == TUT_MODE_FIRST_TIME) && (actionsGrid != null) && (actionsGrid.getChildAt(1) != null)) {
                        MyApplication.startBlinkAnimation(actionsGrid.getChildAt(1), 200);
                    } else if ((mode == TUT_MODE_RESOURCES) && (actionsGrid != null) && (actionsGrid.getChildAt(1) != null)) {
                        tut_progress.setText("");
                        MyApplication.startBlinkAnimation(actionsGrid.getChildAt(3), 200);
                    } else if ((mode == TUT_MODE_AFTER_RESOURCES) && (actionsGrid != null) && (actionsGrid.getChildAt(1) != null)) {
                        tut_progress.setText("");
                        // The fragment's own world-map container is highlighted.
                        // The same fragment container is cleared when Next is pressed.
                        LinearLayout worldMapContainer = (LinearLayout)getView().findViewById(R.id.worldMapContainer);
                        MyApplication.startBlinkAnimation(worldMapContainer, 200);
                    } else if ((mode == TUT_MODE_PRODUCTION) && (actionsGrid != null) && (actionsGrid.getChildAt(8) != null)) {
                        tut_progress.setText("");
                        MyApplication.startBlinkAnimation(actionsGrid.getChildAt(8), 200);
                    }
                    else if ((mode == TUT_MODE_AFTER_PRODUCTION) && (actionsGrid != null) && (actionsGrid.getChildAt(9) != null)) {
                        tut_progress.setText("");
                        MyApplication.startBlinkAnimation(actionsGrid.getChildAt(9), 200);
                    }
                }
            }

            /**
             * Posts a shake of the view after the delay, with the given repeat count.
             */
            private void startShakeAnimation(final View view, final long delay, final int repeat){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Animation animationShake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);

                        animationShake.setRepeatCount(repeat);

                        view.startAnimation(animationShake);
                    }
                }, delay);
            }

            public void setScaleAnimation(View view) {
                if (view != null) {
                    // Scales from 70% to full size in both axes, pivoting at 70% of the view's own
                    // width and height.
                    ScaleAnimation anim = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .7f, ScaleAnimation.RELATIVE_TO_SELF, .7f);
                    anim.setDuration(2000);
                    // Repeats without end until clearAnimation is called on the view, as
                    // stopScaleAnimationAsync does.
                    anim.setRepeatCount(ScaleAnimation.INFINITE);
                    view.setAnimation(anim);
                }
            }

            /**
             * Accepts null because the callers pass getChildAt results, which are null for
             * children that are not laid out.
             */
            private void stopScaleAnimationAsync(final View view, final long delay) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.clearAnimation();
                        }
                    }
                }, delay);
            }

    @Override
    public void onActivityResult(int request_code, int result, Intent intent) {
        super.onActivityResult(request_code, result, intent);
        Log.d(AppResources.TAG,"onActivityResult requestCode: " + request_code);

        // Only a successful return for request code 55 (transportation, resources, world map)
        // moves the action bar to item 1 and records tab 1 for HomeActivity.
        if ((request_code == 55)&& (result == Activity.RESULT_OK))
        {
            getActivity().getActionBar().setSelectedNavigationItem(1);
            HomeActivity.tabToShow = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Continues the resources tutorial with the world-sites step once the player returns from
        // the market.
        if (resources_process){
            showNewTutorialDialog("new feature - WORLD SITES","Let's checkout World Of Tycoons map and world sites",TUT_MODE_AFTER_RESOURCES);
            resources_process = false;
        }

        // A blink started in setUserVisibleHint is stopped here once the flag has been cleared.
        if (!MyApplication.business_blink){
           if ((actionsGrid!=null) && (actionsGrid.getChildAt(0) != null)) {
               actionsGrid.getChildAt(0).clearAnimation();
           }
        }

        // Each flag below is raised outside this file, shows its step once and is then cleared.
        if (MyApplication.isAfterProductionTutorial){
            Log.d(AppResources.TAG,"inside marletplace");
            showNewTutorialDialog("Marketplace","After manufacturing products, you can sell them at the Marketplace",TUT_MODE_AFTER_PRODUCTION);
            MyApplication.isAfterProductionTutorial = false;
        }

        if (MyApplication.isAfterMarketPlaceTut){
            showNewTutorialDialog("Products sites on the world map","You can also sell products at the world sites", TUT_MODE_AFTER_MARKETPLACE);
            MyApplication.isAfterMarketPlaceTut = false;
        }

        if (MyApplication.isAfterMegaProject){
            MyApplication.isAfterMegaProject = false;

            // The action bar may be absent, so the tab switch to item 5 is skipped then, but the
            // toast still shows.
            if (getActivity().getActionBar()!=null) {
                getActivity().getActionBar().setSelectedNavigationItem(5);
            }
            AppResources.ShowToast(MyApplication.getCurrentActivity(),"Good luck!",Toast.LENGTH_SHORT);
        }
    }
}
