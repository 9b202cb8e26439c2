/*
 * Builds a FragmentTabHost in code with three tabs, Get Coins, Upgrades and Free Offers, each
 * hosting a fragment class. All tab heights are forced to 50 dp. If MyApplication.show_free_offers
 * is set, the third tab opens once and the flag is cleared. Each time this fragment becomes
 * visible it sets HomeActivity.tabToShow to 8.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class ExtraFragment extends Fragment
{

    private FragmentTabHost mTabHost;
    Context m_context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mTabHost = new FragmentTabHost(getActivity());
        // The child fragment manager makes the tab fragments belong to this fragment; their
        // content goes into R.id.realtabcontent.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);

        Bundle arg1 = new Bundle();
        arg1.putInt("Arg for Frag1", 1);
        mTabHost.addTab(mTabHost.newTabSpec("Tab1").setIndicator("Get Coins"), GetCoins.class, arg1);

        Bundle arg2 = new Bundle();

        arg2.putInt("Arg for Frag2", 2);
        mTabHost.addTab(mTabHost.newTabSpec("Tab2").setIndicator("Upgrades"), Upgrades.class, arg2);

        Bundle arg3 = new Bundle();
        arg3.putInt("Arg for Frag3", 3);
        mTabHost.addTab(mTabHost.newTabSpec("Tab3").setIndicator("Free Offers"), Community.class, arg2);

        for(int i=0;i<mTabHost.getTabWidget().getTabCount();i++)
        {
            // 50 dp is converted to pixels with the screen density; at density 2.0 the height is
            // 100 px.
            mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (50 * getResources().getDisplayMetrics().density);

        }
        if(MyApplication.show_free_offers)
        {
            // Index 2 is Free Offers; resetting the flag means later visits open on the default
            // tab.
            mTabHost.setCurrentTab(2);
            MyApplication.show_free_offers =false;
        }
        return mTabHost;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the host reference, since onCreateView builds a new one.
        mTabHost = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {


            HomeActivity.tabToShow=8;

        }

    }

    private void test() {

    }

}
