/*
 * Fragment for finding alliances: it shows alliances fetched by country and lets the player look
 * up one alliance by numeric id. Requests go through RestHttpClientUsage, and results come back as
 * local broadcasts whose "type" extra picks the branch in onNotice, which then rebuilds the list
 * adapter. The receiver is registered in onResume and removed in onPause, so results that arrive
 * while paused are not shown. Views and context are looked up in onActivityCreated, and the click
 * and broadcast handlers depend on that having run.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.AllianceSearchItemAdapter;
import com.michael.business_tycoon_money_rush.classes.Alliance;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.json.JSONException;

public class AllianceSearch extends Fragment  {
		
	EditText allianceSearchET;
	/**
	 * Holds at most the one alliance from the latest id search. It is created in onCreateView, so
	 * it exists before the receiver is registered in onResume.
	 */
	ArrayList<Alliance> arr;
	ListView allianceListLV;
	FrameLayout flSearch;
	Context m_context;
	Alliance curr_alliance;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.alliance_search, container, false);
		arr = new ArrayList<Alliance>();

		return rootView;
	}
	
	/**
	 * Builds a new adapter on every call and does nothing when the list view was not found.
	 */
	private void setSearchResult(ArrayList<Alliance> result) {
	
		AllianceSearchItemAdapter adapter = new AllianceSearchItemAdapter(m_context, result);
		if(allianceListLV != null) {
			allianceListLV.setAdapter(adapter);
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		flSearch = (FrameLayout) getActivity().findViewById(R.id.flSearch);
		allianceSearchET = (EditText) getActivity().findViewById(R.id.allianceSearchET);
		allianceListLV = (ListView) getActivity().findViewById(R.id.allianceListLV);
		
		if (flSearch!=null){
			flSearch.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					String valid = validateInput(allianceSearchET);
					// An empty result from validateInput means the text is non-empty and all
					// digits, with an optional leading minus. For example, "42" is sent, while
					// "4a" shows "Please enter an id number".
					if(valid.isEmpty()){
						//perform search
						try {
							RestHttpClientUsage.getAllianceDetails(m_context, allianceSearchET.getText().toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}						
					}
					else{
						//show error
						AppResources.ShowToast(m_context, valid, Toast.LENGTH_SHORT);
					}
				}
			});
		}
		
		
		// The by-country list is requested again only when getTimesDiffrence returns more than 60
		// since the last request; otherwise the cached AppResources.search_alliances is shown. The
		// stamp is set as soon as the request is sent, not when the results arrive.
		if(AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.time_since_alliance_search_update, 0) > 60){
			try {
				RestHttpClientUsage.getAlliancesByCountry(m_context);
				AppResources.time_since_alliance_search_update = System.currentTimeMillis();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if (AppResources.search_alliances!=null){
			setSearchResult(AppResources.search_alliances);
		}
	}
	
	private BroadcastReceiver onNotice= new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs for every broadcast type, including join notices, before the type is checked.
			arr.clear(); // clear previous results
			if (intent.getExtras().getString("type").equals("searchResults")){				
				if(intent.getExtras().getString("is_exist").equals("yes")){
					Bundle extras = intent.getExtras(); 

					// Builds an Alliance from the extras. The id arrives as a string and is
					// parsed, so a non-numeric id throws NumberFormatException here. Fields the
					// search does not return are filled with 0, "" or null.
					curr_alliance =new Alliance(Integer.valueOf(extras.getString("alliance_id")),
							0, "", extras.getString("alliance_name"), extras.getString("slogan"), extras.getString("country"),
							null, extras.getInt("score"), 0, "", extras.getInt("members_num"));
					curr_alliance.same_country = AppResources.convertIntToB(extras.getInt("same_country_only"));
					curr_alliance.pass = extras.getString("pass");
					Log.d(AppResources.TAG, "curr_alliance: " + curr_alliance.toString());
					arr.add(curr_alliance);
					setSearchResult(arr);
				}

				else { // not exists
					AppResources.ShowToast(m_context, "No alliance found!", Toast.LENGTH_SHORT);
				}
			}
			else if (intent.getExtras().getString("type").equals("getReleventAlliances")){
				setSearchResult(AppResources.search_alliances);
			}
			else if (intent.getExtras().getString("type").equals("afterAllianceJoin")){
				if(intent.getExtras().getString("status").equals("MAX_MEMBERS")){
					Log.i("NBT", "Max members in alliance");
					// Posts the toast to the UI thread through the hosting activity.
					getActivity().runOnUiThread(new Runnable() {
						
						public void run() {
							AppResources.ShowToast(m_context, "Alliance already at max members allowed", Toast.LENGTH_LONG);
						}
					});
				}
			}
		}
		
		
	};
	

	
	@Override
	public void onResume() {
		super.onResume();

		// Register notice receiver of search alliance result
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onNotice),
				new IntentFilter("searchResults"));
		
		// Register notice receiver after get alliance joined
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onNotice),
				new IntentFilter("afterAllianceJoin"));
		
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onNotice),
				new IntentFilter("getReleventAlliances"));

		setUI();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// One unregister call removes the receiver from all three filters registered in onResume.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);

	}

	private void setUI() {


	}

	/**
	 * Returns a message for the toast, or an empty string when the text passes both checks. The
	 * empty case is tested first, so blank input gets "Please insert id to search" rather than the
	 * number message.
	 */
	private String validateInput(EditText et) {
		if(et.getText().toString().isEmpty())
			return "Please insert id to search";
		else if(!et.getText().toString().matches("^-?\\d+$")) //integer regex
			return "Please enter an id number";
		return "";
	}
}
