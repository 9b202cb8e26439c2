/*
 * Fragment that inflates the country chat layout. Once its activity is created, it looks up the
 * chat list, the empty-messages label and the new-message button in the activity's view hierarchy.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.tycoons_world.R;

public class ResearchScreen extends Fragment{
	
	 ListView country_chat_lv;
	 TextView no_messages_label;
	 Button new_message_bt;

	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		 
	   View rootView = inflater.inflate(R.layout.country_chat, container, false);
       return rootView;
	        
	 }

	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		 // The views are found through the activity rather than rootView, so they must already be
		 // attached to the activity's window when onActivityCreated runs.
		 country_chat_lv = (ListView)getActivity().findViewById(R.id.country_chat_lv);
		 no_messages_label = (TextView)getActivity().findViewById(R.id.no_messages_label);
		 new_message_bt = (Button)getActivity().findViewById(R.id.new_message_bt);
		

	}
}
