/*
 * Top-level alliances screen. Below level 3 it shows only a requirement layout. Otherwise it shows
 * a three-tab host with My Alliance, Wall and Search fragments, opening on Search when the player
 * has no alliance. When the fragment becomes visible it sets HomeActivity.tabToShow to 2.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

public class Alliances extends Fragment {
	
	private FragmentTabHost mTabHost;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(AppResources.level < 3){
			View rootView = inflater.inflate(R.layout.alliance_requirement, container, false);
			return rootView;
		}
		
		mTabHost = new FragmentTabHost(getActivity());
		mTabHost.setup(getActivity(), getChildFragmentManager(),R.id.alliances_tabs);
		mTabHost.addTab(mTabHost.newTabSpec("Tab1").setIndicator("MY ALLIANCE"), MyAlliance.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("Tab2").setIndicator("WALL"), AllianceWall.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("Tab3").setIndicator("SEARCH"), AllianceSearch.class, null);
		
		if(AppResources.my_alliance == null){
			// Index 2 is the Search tab, the third one added above; index 0 is My Alliance.
			mTabHost.setCurrentTab(2);
		}
		else{
			mTabHost.setCurrentTab(0);
		}
		
		final float scale = getResources().getDisplayMetrics().density;
		for(int i=0;i<mTabHost.getTabWidget().getTabCount();i++)
		{
			// Converts 50 density-independent pixels to pixels; at density 2.0, for example, each
			// tab is 100 px tall.
			mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) ((50 * scale));
		}	
		
		
		
		return mTabHost;

	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    if(isVisibleToUser) {
	    	HomeActivity.tabToShow = 2;
	    }
	}

	
}
