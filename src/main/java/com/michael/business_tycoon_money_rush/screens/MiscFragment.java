/*
 * Shows the type 2 chat messages from ChatMessagesManager in a list and lets the player post to
 * that chat or send a personal message to a message's sender. The list is bound in
 * onActivityCreated. Between onStart and onStop the fragment is a messages listener, and
 * onNewMessagesArrive rebuilds the adapter on the UI thread when the current activity is ChatRoom.
 * A new chat post goes through RestHttpClientUsage.postNewChat, and a personal message goes
 * through sendMessage. Both input dialogs reject empty text and text longer than 150 characters.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.ChatMessagesManager;
import com.michael.business_tycoon_money_rush.classes.ChatRoomItemAdapter;
import com.michael.business_tycoon_money_rush.classes.Message;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageClicked;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.tycoons_world.R;

import org.json.JSONException;

public class MiscFragment extends Fragment implements IChatMessageListener,IChatMessageClicked {

	ChatRoomItemAdapter adapter;
	ListView misc_messgesListView;
	Button newMessageMI;
	TextView no_messagesMI;
	Context m_context;
	private static int listSize;
	private boolean isFirstArrival=true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.chat_room_misc, container, false);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		m_context = getActivity();
		
		// These views are found through the activity, so their ids must exist in the activity's
		// hierarchy once this fragment's view is attached.
		misc_messgesListView = (ListView) getActivity().findViewById(R.id.misc_messgesListView);
		newMessageMI = (Button) getActivity().findViewById(R.id.newMessageMI);
		no_messagesMI=(TextView) getActivity().findViewById(R.id.no_messagesMI);
		
		// message type 2 is the misc chat
		adapter = new ChatRoomItemAdapter(getActivity(), 
				ChatMessagesManager.getInstance().getChatMessagesByType(2),
				this);
	

		misc_messgesListView.setAdapter(adapter);
		
		// The scroll target is size minus one, so it is guarded against an empty list, where it
		// would be -1.
		if(ChatMessagesManager.getInstance().getChatMessagesByType(2).size()>0){
		misc_messgesListView.smoothScrollToPosition(ChatMessagesManager.getInstance().getChatMessagesByType(2).size() - 1);
		}
		
		newMessageMI.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPostMessageDialog();
			}
		});
		
		// The placeholder is hidden here only if messages already exist; later arrivals hide it in
		// onNewMessagesArrive.
		if(ChatMessagesManager.getInstance().getChatMessagesByType(2).size()>0){
		no_messagesMI.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		setUI();
		// Registration in onStart and removal in onStop limit callbacks to the period when the
		// fragment is started, and onStart runs after onActivityCreated, so the views exist by
		// then.
		ChatMessagesManager.getInstance().addMessagesListener(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		ChatMessagesManager.getInstance().removeMessagesListener(this);
		
	}
	
	@Override
	public void onNewMessagesArrive() {
		try {
			no_messagesMI.setVisibility(View.GONE);
			
			ChatMessagesManager.getInstance().getChatMessagesByType(2).size();
			
			// The rebuild only happens when the current activity's simple class name matches
			// ChatRoom; otherwise an error is logged. Any exception here, such as a null current
			// activity, is logged and swallowed.
			if (MyApplication.getCurrentActivity().getClass().getSimpleName().equals(ChatRoom.class.getSimpleName()) ){
				
				
				// The adapter swap is posted with runOnUiThread, so it runs on the main thread
				// whichever thread delivers the callback.
				MyApplication.getCurrentActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reSetAdapter();							
					}
					
				});
			
				
				
			}
			else {
				Log.e(AppResources.TAG, "onNewMessagesArrive current activity is not ChatRoom!");
			}
		} catch (Exception e) {
			Log.e(AppResources.TAG, "onNewMessagesArrive exception " + e.getMessage());
		}
	}
	
	
	
	private void reSetAdapter(){
		// Each arrival builds a fresh adapter over the manager's type 2 list and then jumps
		// straight to the last row with setSelection, unlike the animated scroll used on creation.
		adapter = new ChatRoomItemAdapter(getActivity(), 
				ChatMessagesManager.getInstance().getChatMessagesByType(2),
				this);
	
		misc_messgesListView.setAdapter(adapter);
		
		misc_messgesListView.setSelection(ChatMessagesManager.getInstance().getChatMessagesByType(2).size()-1);
		
		this.isFirstArrival=false;
	}
	private void setUI() {
		
	}
	
	private void showPostMessageDialog() {
		
		final Dialog dialog;
		
		dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.edit_text_and_button);

		final EditText editText = (EditText) dialog.findViewById(R.id.editText);
		final Button submit = (Button) dialog.findViewById(R.id.submit);
		
		final TextView titel =(TextView) dialog.findViewById(R.id.to_company);
		titel.setVisibility(View.GONE);

		editText.requestFocus();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The length check runs after the empty check; 151 characters shows "currently
				// have 151" and the dialog stays open for editing.
				if (editText.getText().toString().isEmpty()) {
					AppResources.ShowToast(MyApplication.getCurrentActivity(), "please enter message", Toast.LENGTH_SHORT);
				}
				else if (editText.getText().toString().length()>150) {
					AppResources.ShowToast(MyApplication.getCurrentActivity(), "max text size is 150 characters, currently have "+editText.getText().toString().length(), Toast.LENGTH_SHORT);
				}
				else {
					// The chat message carries the text, this player's company id and name, chat
					// type 2, and the current time formatted by Utills.
					ChatMessage chatMessage=new ChatMessage(editText.getText().toString(),
							AppResources.company_id,
							AppResources.company_name,
							2,Utills.getTimeDate(System.currentTimeMillis(), "date_time"));
					
					postNewMessage(chatMessage);
					
					// The dialog closes right after the post is handed off, whatever its later
					// outcome.
					dialog.dismiss();
				}

				
			}
		});
		dialog.show();

	}
	
private void postNewMessage(ChatMessage chatMessage){
	try {
		// Only a JSONException from postNewChat is caught, and it is reported with a toast on the
		// application context.
		RestHttpClientUsage.postNewChat(chatMessage);
	} catch (JSONException e) {
		AppResources.ShowToast(MyApplication.getAppContext(), "Error posting message please try later", Toast.LENGTH_SHORT);
	}
}
/**
 * clicked given message
 */
	@Override
	public void onMessageClicked(ChatMessage chatMessage) {
		openSendPersonalMessage(chatMessage);
		
	}

	private void openSendPersonalMessage(final ChatMessage chatMessage) {
		
		// This dialog keeps its title bar, unlike the post dialog, so the setTitle text is shown.
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.setContentView(R.layout.edit_text_and_button);	
	
		dialog.setTitle("Send personal message");
	
		final EditText editText = (EditText) dialog.findViewById(R.id.editText);
		final Button submit = (Button) dialog.findViewById(R.id.submit);
		final TextView mTo_company=(TextView) dialog.findViewById(R.id.to_company);
		
		editText.requestFocus();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		// The header names the recipient as "name (id)" taken from the clicked message.
		mTo_company.setText(chatMessage.sending_company_name+" ("+chatMessage.sending_company_id+")");
		
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (editText.getText().toString().isEmpty()) {
					AppResources.ShowToast(MyApplication.getCurrentActivity() , "please enter message", Toast.LENGTH_SHORT);
				}
				else if (editText.getText().toString().length()>150) {
					AppResources.ShowToast(MyApplication.getCurrentActivity(), "max text size is 150 characters, currently have "+editText.getText().toString().length(), Toast.LENGTH_SHORT);
				}
				else {
					
					// The recipient is the clicked message's sending company id. This player's
					// company name fills both name slots and its id is passed as a string, with
					// the read flag false.
					Message message=new Message(Integer.valueOf(chatMessage.sending_company_id), 
							AppResources.company_name,
							String.valueOf(AppResources.company_id), 
							AppResources.company_name, 
							editText.getText().toString(),
							false,Utills.getTimeDate(System.currentTimeMillis(), "date time"));
					
					// A send failure is reported with a toast, and the dialog stays open.
					try {
						// m_context is the activity captured in onActivityCreated.
						RestHttpClientUsage.sendMessage(m_context, message);
					} catch (Exception e) {
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"Error sending message please try later",Toast.LENGTH_SHORT);
						Log.e(AppResources.TAG, "sendMessage exception " + e.getMessage());
						return;
					}
					
					dialog.dismiss();
				}

				
			}
		});
		dialog.show();

	}

	/**
	 * These two callbacks are no-ops here, so deletion notices and post results do not refresh
	 * this list.
	 */
	@Override
	public void onNewMessagesArrive(boolean deleted) {
		
	}
	@Override
	public void onMessagesPosted(int status, ChatMessage chatMessage) {
		
	}
}
