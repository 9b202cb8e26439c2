package com.michael.business_tycoon_money_rush.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.BuyUpgradesItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

/**
 * Fragment listing upgrades to buy. Its list view is found through the activity once that exists,
 * and each onResume refills AppResources.upgrades and sets a new adapter on it.
 */
public class Upgrades extends Fragment {
	ListView upgrades_list;
	Context m_context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.upgrades, container, false);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();

		// The list is found through the activity's view tree, so the fragment's layout must
		// already be attached when onActivityCreated runs.
		upgrades_list = (ListView)getActivity().findViewById(R.id.upgrades_ListView);

	}
	@Override
	public void onResume() {
		super.onResume();
		setUI();
	}

	private void setUI(){
		setUpgradesList();
	}

	private void setUpgradesList() {
		// The upgrade data is refilled before the adapter is built, so a resumed screen shows
		// current values.
		AppResources.fill_upgrades();
		BuyUpgradesItemAdapter adapter = new BuyUpgradesItemAdapter(m_context, AppResources.upgrades);
		upgrades_list.setAdapter(adapter);
	}
}
