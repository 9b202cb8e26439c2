/*
 * Shows the army summary tab: offensive points and level, the points needed for the next level,
 * attack and defence totals for three capability categories, and a list of attack news. Views are
 * looked up through the host activity in onActivityCreated, and setUI refills them on every
 * onResume, so the lookup has to come first. Two panels open the army screen and the map. Both
 * panels, and the tab becoming visible, set HomeActivity.tabToShow to 6. When the tab becomes
 * visible while MyApplication.showArmyTutorial is set, a tutorial dialog is posted after a short
 * delay. The news adapter calls back through IListViewUpdated to redraw the list.
 */
package com.michael.business_tycoon_money_rush.screens;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.attack_news_adapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.CapabilityCategory;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsManager;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.tycoons_world.R;

public class AttackFragment extends Fragment implements IListViewUpdated
{
    TextView tvOffensivePoints;
    TextView tvNextLevelOffesivePoints;
    ListView attack_LV;
    TextView transport_TV, business_TV, resources_TV, aattackPointsTV, gattackPointsTV, adefencePointsTV, gdefencePointsTV, tvCurrentLevel;
    private TextView tvPhysicalOperationAttack, tvPhysicalOperationDefence, tvCyberWarfareAttack, tvCyberWarfareDefence, tvLegalPowerAttack, tvLegalPowerDefence;
    Context m_context; LinearLayout llCapabilities;
    ImageView ivLevelImage; private LinearLayout summaryContainer;
    private Button btnCollapseExpand;
    LinearLayout llAttackCenter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.attack_center_fragment, container, false);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes every value on each resume, so points and news changed on other screens show
        // when the user returns.
        setUI();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity's hierarchy, which holds this fragment's inflated
        // layout by now. setUI uses them from onResume, which runs after this method.
        m_context = getActivity();

        tvCurrentLevel = (TextView) getActivity().findViewById(R.id.tvCurrentLevel);
        ivLevelImage =  (ImageView) getActivity().findViewById(R.id.ivLevelImage);
        tvOffensivePoints = (TextView) getActivity().findViewById(R.id.tvOffensivePoints);
        tvNextLevelOffesivePoints = (TextView) getActivity().findViewById(R.id.tvNextLevelOffesivePoints);
        btnCollapseExpand = (Button) getActivity().findViewById(R.id.btnCollapseExpand);
        summaryContainer = (LinearLayout) getActivity().findViewById(R.id.summaryContainer);

        llCapabilities =  (LinearLayout) getActivity().findViewById(R.id.llCapabilities);
        llCapabilities.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppResources.playSound(m_context, "general_button_click");
                Intent i = new Intent(m_context, MyArmyMain.class);
                startActivity(i);
                // Records tab 6 in HomeActivity's static field while the army screen opens.
                HomeActivity.tabToShow = 6;
            }

        });

        llAttackCenter =  (LinearLayout) getActivity().findViewById(R.id.llAttackCenter);
        llAttackCenter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d("poop", "starting google map with chose company");
                AppResources.playSound(m_context, "general_button_click");
                Intent i = new Intent(m_context, GoogleMaps.class);
                i.putExtra("mode", 2);
                startActivity(i);
                // Records tab 6 in the same static field after the map is launched with "mode" 2.
                HomeActivity.tabToShow = 6;
            }

        });

        attack_LV = (ListView) getActivity().findViewById(R.id.attack_LV);
        transport_TV = (TextView) getActivity().findViewById(R.id.transport_TV);
        business_TV = (TextView) getActivity().findViewById(R.id.business_TV);
        resources_TV = (TextView) getActivity().findViewById(R.id.resources_TV);
        tvPhysicalOperationAttack = (TextView) getActivity().findViewById(R.id.tvPhysicalOperationAttack);
        tvPhysicalOperationDefence = (TextView) getActivity().findViewById(R.id.tvPhysicalOperationDefence);
        tvCyberWarfareAttack = (TextView) getActivity().findViewById(R.id.tvCyberWarfareAttack);
        tvCyberWarfareDefence = (TextView) getActivity().findViewById(R.id.tvCyberWarfareDefence);
        tvLegalPowerAttack = (TextView) getActivity().findViewById(R.id.tvLegalPowerAttack);
        tvLegalPowerDefence = (TextView) getActivity().findViewById(R.id.tvLegalPowerDefence);
        setCollapseExpandListeners();
    }

    /**
     * Toggles the summary panel. Collapsing it shows the plus background on the button, and
     * expanding it shows the minus one.
     */
    private void setCollapseExpandListeners()
    {
        btnCollapseExpand.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (summaryContainer.getVisibility() == View.VISIBLE)
                {
                    summaryContainer.setVisibility(View.GONE);
                    btnCollapseExpand.setBackgroundResource(R.drawable.button_plus_pressed);
                }
                else
                {
                    summaryContainer.setVisibility(View.VISIBLE);
                    btnCollapseExpand.setBackgroundResource(R.drawable.button_minus_pressed);
                }
            }
        });
    }

    private void fillNewsList()
    {
        // Builds a fresh adapter over NewsManager's current news on each call. The fragment is
        // passed in so the adapter can call ListViewUpdated.
        attack_news_adapter attack_news_adapters = new attack_news_adapter(
                m_context,
                NewsManager.getInstance().getNews(), AttackFragment.this);

        attack_LV.setAdapter(attack_news_adapters);
    }

    private void setUI()
    {
        fillNewsList();

        setArmyPowers();

        tvOffensivePoints.setText(String.valueOf(AppResources.attack_points)+" Attack points");
        tvCurrentLevel.setText("L"+AppResources.offensive_rank);
        // Looks up the requirement for the next rank. A value of 99999 is treated as having no
        // further level, so "Max level!" replaces the number.
        int nextLevelPointsThreshold = AppResources.getAttackPointsRequirement(AppResources.offensive_rank+1);
        if (nextLevelPointsThreshold == 99999)
        {
            tvNextLevelOffesivePoints.setText("Max level!");
        }
        else
        {
            tvNextLevelOffesivePoints.setText("Attack points: "+String.valueOf(nextLevelPointsThreshold));
        }
        ivLevelImage.setImageResource(AppResources.getOffnsiveRankImage(false));

        // Each category's attack and defence totals come from AttackCapabilitiesManager's static
        // methods.
        tvPhysicalOperationAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.PHYSICAL_OPERATIONS)));
        tvPhysicalOperationDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.PHYSICAL_OPERATIONS)));
        tvCyberWarfareAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.CYBER_WARFARE)));
        tvCyberWarfareDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.CYBER_WARFARE)));
        tvLegalPowerAttack.setText(String.valueOf(AttackCapabilitiesManager.getTotalAttackPower(CapabilityCategory.LEGAL_POWER)));
        tvLegalPowerDefence.setText(String.valueOf(AttackCapabilitiesManager.getTotalDefencePower(CapabilityCategory.LEGAL_POWER)));

    }

    private void setArmyPowers()
    {
        Army.getInstance().getPower();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            HomeActivity.tabToShow = 6;
            if (MyApplication.showArmyTutorial)
            {
                // The Handler posts to the calling thread's looper. The flag is cleared at once
                // while the dialog waits 200 ms, so repeated visibility changes post the tutorial
                // only once per setting.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showTutorialDialog();

                    }
                }, 200);
                MyApplication.showArmyTutorial = false;
            }

        }
    }

    private void showTutorialDialog()
    {
        // Uses m_context, or the current activity if m_context is still null.
        Context context = m_context == null ? MyApplication.getCurrentActivity() != null ? MyApplication.getCurrentActivity() : null : m_context;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
          AppResources.playSound(context, "social");

        TextView Address_TV = (TextView) dialog.findViewById(R.id.address);
        Address_TV.setText("new feature: Attack Capabilities");

        TextView Text_TV_mayor = (TextView) dialog.findViewById(R.id.assistant_text);
        String mayor_String = "Army protect your assets and allow you to perform attacks on your rivals" +
                "\n\nThis screen provide general info about your company army strength" +
                "\n\nFrom here you can buy army units and initiate attacks on your enemies";
        Text_TV_mayor.setText(mayor_String);

        Button buildBT = (Button) dialog.findViewById(R.id.build_BT);
        buildBT.setText("Proceed");
        buildBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Proceed marks the army help as shown in shared preferences, raises the
                // showGoodLuck and afterArmyIntro flags, and switches the action bar to navigation
                // item 5.
                AppResources.setValueToShredPrefrences("is_army_help_shown", true);
                MyApplication.showGoodLuck = true;
                MyApplication.afterArmyIntro = true;
                getActivity().getActionBar().setSelectedNavigationItem(5);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void ListViewUpdated()
    {
        android.util.Log.d(AppResources.TAG, "ListViewUpdated");
        attack_LV.invalidateViews();
        
    }
    
}
