/*
 * Activity that lists alliance rankings under a custom title bar. onResume asks
 * RestHttpClientUsage for the rankings and passes this activity as the IAlliancesRankingsListener.
 * The response arrives in AllianceReceived, which stores the list and fills the ListView through
 * setCompaniesList. Rankings are requested again at most once a minute; otherwise the stored list
 * is shown.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.AllianceRankingItemAdapter;
import com.michael.business_tycoon_money_rush.classes.Alliance;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.interfaces.IAlliancesRankingsListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.json.JSONException;

public class AllinaceRankings extends Activity implements IAlliancesRankingsListener{
	
	Context con; 
	ListView investments_list, alliances;
	VideoView video;
	Context m_context;
	ArrayList<Alliance> alliancesArray;
	Button trendBT;
	/**
	 * Time of the last response in milliseconds. Its start value of 0 makes the first resume
	 * always fetch.
	 */
	private long lastFetchTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The custom title feature must be requested before setContentView, and setFeatureInt can
    	// set its layout only after the content is set, so these three calls must run in this
    	// order.
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	
    	setContentView(R.layout.alliance_rankings);
		m_context = this;
    	
    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);

		//set title
		TextView title = (TextView) findViewById(R.id.title_TV);
		ImageView title_bar_text = (ImageView) findViewById(R.id.title_bar_text);
		title.setText("ALLIANCE RANKINGS");
		title_bar_text.setVisibility(ImageView.INVISIBLE);
		
		alliances = (ListView) findViewById(R.id.alliances);

	}
	
	@Override
	public void onResume(){
		super.onResume();
		MyApplication.setCurrentActivity(this);

    	try {
        	// Example: after a response at t=10 000 ms, resumes before t=70 000 reuse
        	// alliancesArray, and any later resume sends a new request.
        	if(alliances==null || System.currentTimeMillis() - 60000 >= lastFetchTime){
    			RestHttpClientUsage.getAllianceRankings(this);
        	}
        	else{
        		setCompaniesList();        		
        	}
		} catch (JSONException e) {
			e.printStackTrace();
			AppResources.ShowToast(m_context, "Error fetching rankings, please try later", 2000);
		}
		
	}
	
	private void setCompaniesList(){
		AllianceRankingItemAdapter adapter = new AllianceRankingItemAdapter(m_context, alliancesArray);
		alliances.setAdapter(adapter);
	
		
	}

	@Override
	public void AllianceReceived(ArrayList<Alliance> result) {
		// The time is stamped before the null check, so a failed response also holds off the next
		// request for a minute.
		lastFetchTime = System.currentTimeMillis();
		if(result != null){
			alliancesArray = result;
			setCompaniesList();
		}
		else{
			AppResources.ShowToast(m_context, "Error fetching rankings, please try later", 2000);
		}
	}
	
}
