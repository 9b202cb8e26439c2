/*
 * A fragment that lists the country chat messages held by the CountryChatManager singleton and
 * lets the player post new ones. Between onStart and onStop it is registered as the manager's
 * message listener. When messages arrive, it rebuilds the adapter at the row remembered by the
 * scroll listener; after a post result, it adds the message to the manager and jumps to the last
 * row. Posting goes through a dialog that checks the text length, then calls
 * RestHttpClientUsage.postNewCountryChat with this fragment as the callback. The first time the
 * page becomes visible, a help dialog is shown once, guarded by a shared-preference flag.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.ChatRoomItemAdapter;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageClicked;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.tycoons_world.R;

import org.json.JSONException;

public class CountryChatRoom extends Fragment implements IChatMessageListener,IChatMessageClicked{

	ListView country_chat_lv;
	Button new_message_bt;
	TextView no_messages_label;
	ChatRoomItemAdapter adapter;
	boolean isFirstArrival = true;
	/**
	 * Index of the first visible row, kept current by the scroll listener; setAdapter(false)
	 * restores it so rebuilding the list does not jump back to the top.
	 */
	int current_cursor_selection = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.country_chat, container, false);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The views are looked up through the host activity, so these ids must exist in the
		// activity's view tree by the time this callback runs.
		country_chat_lv = (ListView) getActivity().findViewById(R.id.country_chat_lv);
		no_messages_label = (TextView) getActivity().findViewById(R.id.no_messages_label);
		new_message_bt = (Button) getActivity().findViewById(R.id.new_message_bt);
		new_message_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPostMessageDialog();
			}
		});
		
		country_chat_lv.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Records only the top visible position; the number of visible rows and the scroll
				// state are not used.
				current_cursor_selection = firstVisibleItem;
			}
		});
		
		// Builds the list once with the stored position, which is 0 on first creation.
		setAdapter(false);
		if (CountryChatManager.getInstance().getChatMessages() != null && CountryChatManager.getInstance().getChatMessages().size() > 0){
			// Runs 100 ms later rather than at once; for example, with 12 messages it scrolls
			// smoothly to position 11 and stores 11 as the current row.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					current_cursor_selection = CountryChatManager.getInstance().getChatMessages().size() -1;
					country_chat_lv.smoothScrollToPosition(CountryChatManager.getInstance().getChatMessages().size() -1);
					
				}
			}, 100);
		}
	}
	
	//supply set selection to scroll to last item
	private void setAdapter(boolean setChatMessSelection){
		// The empty label is shown when the list is null or empty and hidden otherwise.
		if (CountryChatManager.getInstance().getChatMessages() != null && CountryChatManager.getInstance().getChatMessages().size() > 0){
			no_messages_label.setVisibility(View.GONE);
			
		}else
		{
			no_messages_label.setVisibility(View.VISIBLE);
		}
			// Creates a fresh adapter on every call instead of notifying the old one, and passes
			// this fragment as the message-click handler.
			adapter = new ChatRoomItemAdapter(getActivity(),CountryChatManager.getInstance().getChatMessages(),this);
			country_chat_lv.setAdapter(adapter);
			// true jumps to the last message, for example index 4 of 5; false returns to the row
			// stored from scrolling.
			if (setChatMessSelection){
				current_cursor_selection = CountryChatManager.getInstance().getChatMessages().size() -1;
				country_chat_lv.setSelection(CountryChatManager.getInstance().getChatMessages().size() -1);
			}else{
				country_chat_lv.setSelection(current_cursor_selection);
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
		// Registration is paired with the removal in onStop, so callbacks reach this fragment only
		// while it is started.
		CountryChatManager.getInstance().setMessagesListener(this);
		setUI();
	}
	
	private void setUI(){
	}

	@Override
	public void onStop() {
		super.onStop();
		CountryChatManager.getInstance().removeMessagesListener(this);
	}
	
	@Override
	public void onMessageClicked(ChatMessage chatMessage) {
		
	}
	
	private void showPostMessageDialog(){
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.edit_text_and_button);

		final EditText editText = (EditText) dialog.findViewById(R.id.editText);
		Button submit = (Button) dialog.findViewById(R.id.submit);
		TextView to_company = (TextView) dialog.findViewById(R.id.to_company);
		to_company.setVisibility(View.GONE);
		editText.requestFocus();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Empty text and text over 150 characters each show a toast and keep the dialog
				// open; a 163-character entry reports "currently have 163".
				if (editText.getText().toString().isEmpty())
					AppResources.ShowToast(MyApplication.getCurrentActivity(),
							"please enter message", Toast.LENGTH_SHORT);
				else if (editText.getText().toString().length() > 150)
					AppResources
							.ShowToast(
									MyApplication.getCurrentActivity(),
									"max text size is 150 characters, currently have "
											+ editText.getText().toString()
													.length(),
									Toast.LENGTH_SHORT);
				else {
					// Builds the message from the entered text, the player's company id and name,
					// the constant 2 and the current time formatted with the "date_time" pattern.
					final ChatMessage newMessage = new ChatMessage(editText
							.getText().toString(), AppResources.company_id,
							 AppResources.company_name, 2,
							Utills.getTimeDate(System.currentTimeMillis(),
									"date_time"));
					postNewMessage(newMessage);
					// The dialog closes as soon as the request is sent, before any result comes
					// back.
					dialog.dismiss();
				}
			}
		});

		dialog.show();
	}
	
	private void postNewMessage(ChatMessage message){
		try {
			RestHttpClientUsage.postNewCountryChat(message,CountryChatRoom.this);
		} catch (JSONException e) {
			// A JSONException while building the request only shows a toast; the message is not
			// added locally.
			AppResources.ShowToast(MyApplication.getAppContext(), "Error posting message please try later", Toast.LENGTH_SHORT);
			
	}
}
	@Override
	public void onNewMessagesArrive(boolean isNewArrived) {
		// A false flag leaves the list untouched; true rebuilds it at the remembered scroll row.
		if (isNewArrived)
			setAdapter(false);
	}
	
	
	@Override
	public void onMessagesPosted(int status, ChatMessage chatMessage) {
		// The message is stored with the status returned for the post, and the list is scrolled to
		// the bottom so the new entry is visible.
		CountryChatManager.getInstance().addMessage(chatMessage,status);
		setAdapter(true);
		// Records that the player has sent at least one country chat message.
		AppResources.getSharedPrefs().edit().putBoolean("count_chat_mes_sent", true).apply();
	}

	

	@Override
	public void onNewMessagesArrive() {
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser){
			boolean isCountryChatShow = AppResources.getSharedPrefs().getBoolean("country_chat_show", false);
			// The flag is written before the dialog is shown, so the help appears only on the
			// first visible call.
			if (!isCountryChatShow){
			
				AppResources.getSharedPrefs().edit().putBoolean("country_chat_show", true).apply();
				AppResources.showHelpDailog(MyApplication.getCurrentActivity(), "COUNTRY CHAT ROOM", "All country players can gather here and discuss national matters" +
						"\n\nNotice that cursing, bad language or any other sort of offensive language is totally prohibited. Using such language will expose you to getting banned from the game");
			}
		}
	}
}
