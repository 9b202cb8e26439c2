/*
 * Fragment for the alliance message wall: it lists AppResources.alliance_messages and lets the
 * player post to their alliance. Messages are fetched in onActivityCreated when the player has an
 * alliance and the cache is stale, and the list is drawn again in setUI on every resume.
 * Broadcasts of type "updateAllianceWall" or "updateAfterOwnMessage" redraw the list, and the
 * second also empties the input box. The receiver is active only between onResume and onPause.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.michael.business_tycoon_money_rush.adapters.CommunicationItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AllianceMessage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Message;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.json.JSONException;

public class AllianceWall extends Fragment {
		
	ListView postsLV;
	FrameLayout flPost;
	Context m_context;
	EditText messageET;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.alliance_wall, container, false);
		return rootView;

	}
	
	/**
	 * Reads the shared static list on each call, so it shows whatever the network code has stored
	 * there so far. postsLV must have been found in onActivityCreated.
	 */
	protected void setAllianceList(){
		ArrayList<Message> alliance_messages = AppResources.alliance_messages;
		CommunicationItemAdapter adapter = new CommunicationItemAdapter(m_context, alliance_messages);
		postsLV.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		flPost = (FrameLayout) getActivity().findViewById(R.id.flPost);
		postsLV = (ListView) getActivity().findViewById(R.id.postsLV);
		messageET = (EditText) getActivity().findViewById(R.id.messageET);
		if (flPost!=null){
			flPost.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(messageET.getText().toString().isEmpty()){
						AppResources.ShowToast(m_context, "Please enter message", Toast.LENGTH_SHORT);
					}
					else{
						try {
							// Sends the company name and id from AppResources along with the typed
							// text. It needs my_alliance to be set, and setUI disables the post
							// frame when it is null.
							RestHttpClientUsage.sendMessageToAlliance(m_context, new AllianceMessage(AppResources.company_name,
									AppResources.company_id, messageET.getText().toString(), ""), AppResources.my_alliance.getId());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
			});
		}
		
		if(AppResources.my_alliance != null && AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.time_since_alliance_messages_update, 0) > 60){
			// Replacing the list before the request makes the wall start empty instead of showing
			// old messages while new ones load.
			AppResources.alliance_messages = new ArrayList<Message>();
			try {
				RestHttpClientUsage.getAllianceMessages(m_context,String.valueOf(AppResources.my_alliance.getId()));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private BroadcastReceiver onNotice = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Show wall
			if (intent.getExtras().getString("type").equals("updateAllianceWall")){
				setAllianceList();
			}
			
			// Only update alliances wall after new messages
			else if (intent.getExtras().getString("type").equals("updateAfterOwnMessage")){
				messageET.setText("");
				setAllianceList();
			}
		}
	};
	
	
	@Override
	public void onResume() {
		super.onResume();
		if(getActivity()!=null) {
			
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onNotice),
					new IntentFilter("updateAllianceWall"));
			
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onNotice),
					new IntentFilter("updateAfterOwnMessage"));

			setUI();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();			
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);		
	}

	private void setUI() {
		// With no alliance there is nothing to post to, so the post frame is disabled; nothing
		// here enables it again.
		if(AppResources.my_alliance == null && flPost!=null)
			flPost.setEnabled(false);
		
		// Both branches redraw the list, but only the stale case updates the timestamp. On first
		// open, onActivityCreated resets the list and sends the request. onResume then reaches
		// this line with a non-null but still stale list, draws it and stamps the time. A later
		// open inside the window reuses the cache.
		if(AppResources.alliance_messages!=null && AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.time_since_alliance_messages_update, 0) > 60){
			setAllianceList();
			AppResources.time_since_alliance_messages_update = System.currentTimeMillis();
		}
		else if (AppResources.alliance_messages!=null){
			setAllianceList();
		}
	}
}
