/*
 * Lists world companies for the ranking screen. The layout is inflated in onCreateView, and the
 * list view is looked up in the hosting activity in onActivityCreated. Each onResume rebuilds the
 * adapter from AppResources.world_companies.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.RankingItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

public class MyRanking extends Fragment {

	ListView companies;
	Context m_context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test_my_ranking, container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		companies = (ListView) getActivity().findViewById(R.id.companies);
	}



	public void onResume() {
		super.onResume();

		setUI();

	}

	private void setUI() {
		// The list is filled only once app_entrance_counter has reached 2; before that it stays
		// empty.
		if(AppResources.app_entrance_counter >= 2) {
			setCompaniesList();
		}
	}

	private void setCompaniesList() {
		final RankingItemAdapter dadpt = new RankingItemAdapter(m_context, AppResources.world_companies);
		companies.setAdapter(dadpt);
	}
}
