/*
 * Builds the ranking screen as a tab host with a ranking table tab and a research tab. The tabs
 * are hosted in the child fragment manager and shown in R.id.ranking_tab_content. Before building
 * the tabs it asks RestHttpClientUsage to fill company data when the same-level or the world
 * company list in AppResources is missing or empty.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

import org.json.JSONException;

public class RankingFragment extends Fragment{
    
	Context m_context;
    private FragmentTabHost mTabHost;
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        
		 m_context = getActivity();

		 // Both lists must be present and non-empty to skip the request; if only one is empty, the
		 // same fill call is still made.
		 if (AppResources.same_level_companies == null || AppResources.same_level_companies.isEmpty()
				|| AppResources.world_companies == null || AppResources.world_companies.isEmpty() ) {
			 try {
				 Log.i("NBT", "RankingFragment: fetching companies data");
				 RestHttpClientUsage.fillSameLevelCompanies(m_context);
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }

		 }

		 
	        mTabHost = new FragmentTabHost(getActivity());
	        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.ranking_tab_content);

	        Bundle arg1 = new Bundle();
	        arg1.putInt("Arg for Frag1", 1);
	        mTabHost.addTab(mTabHost.newTabSpec("Tab1").setIndicator("RANKING TABLE"),
	                MyRanking.class, arg1);

	        Bundle arg2 = new Bundle();
	        arg2.putInt("Arg for Frag2", 2);
	        mTabHost.addTab(mTabHost.newTabSpec("Tab2").setIndicator("RESEARCH"),
	                MarketResearchFragment.class, arg2);

			// Sets each tab indicator to 50 density-independent pixels, so a screen with density
			// 2.0 gets 100 pixels.
			for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
				 mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 50);
			 }


	               
	        return mTabHost;
	        
	    }
}
