/*
 * Shows the chat messages of type 0 in a list. It also lets the player post a new type-0 message,
 * or send a private message to the sender of any tapped message. onActivityCreated binds a
 * ChatRoomItemAdapter to ChatMessagesManager's type-0 messages and scrolls to the last one.
 * Between onStart and onStop the fragment is registered as a manager listener, and the no-argument
 * onNewMessagesArrive rebuilds the adapter on the UI thread while ChatRoom is the current
 * activity. Public posts go through RestHttpClientUsage.postNewChat and private messages through
 * RestHttpClientUsage.sendMessage. Each is entered in a Dialog built on the edit_text_and_button
 * layout, which turns away empty text and text over 150 characters with a toast.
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

public class GettingStartedFragment extends Fragment implements IChatMessageListener, IChatMessageClicked{
	Context m_context;
	ListView getting_started_messgesListView;
	Button newMessageGS;
	TextView no_messagesGS;
    ChatRoomItemAdapter adapter;
    private static int listSize;

    /**
     * Set to false by reSetAdapter each time the list is rebuilt from a new-message event.
     */
    private boolean isFirstArrival = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.chat_room_getting_started, container, false);
         return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		m_context = getActivity();
		// These lookups search the whole activity window, not just this fragment's view, so they
		// find whichever view in the activity carries each ID.
		getting_started_messgesListView = (ListView)getActivity().findViewById(R.id.getting_started_messgesListView);
        newMessageGS = (Button)getActivity().findViewById(R.id.newMessageGS);
        no_messagesGS = (TextView)getActivity().findViewById(R.id.no_messagesGS);

        // Passing this as the click listener routes row taps to onMessageClicked.
        adapter = new ChatRoomItemAdapter(getActivity(), ChatMessagesManager.getInstance().getChatMessagesByType(0),this);
        getting_started_messgesListView.setAdapter(adapter);
        // The scroll runs only when there are messages, because size - 1 would be -1 for an empty
        // list.
        if (ChatMessagesManager.getInstance().getChatMessagesByType(0).size() > 0) {
            getting_started_messgesListView.smoothScrollToPosition(ChatMessagesManager.getInstance().getChatMessagesByType(0).size() - 1);
        }

        newMessageGS.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPostMessageDialog();
            }
        });

        // The "no messages" label is hidden only here and in onNewMessagesArrive; with an empty
        // list it keeps the visibility set in the layout.
        if (ChatMessagesManager.getInstance().getChatMessagesByType(0).size() > 0)
        {
            no_messagesGS.setVisibility(View.GONE);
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

        // Paired with the removal in onStop, so manager callbacks reach this fragment only while
        // it is started.
        ChatMessagesManager.getInstance().addMessagesListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();

        ChatMessagesManager.getInstance().removeMessagesListener(this);
	}
	
	private void setUI()
	{

	}

    @Override
    public void onMessagesPosted(int result, ChatMessage message) {

    }

    @Override
    public void onNewMessagesArrive(boolean result) {

    }

    @Override
    public void onNewMessagesArrive() {
        try {
            // Any exception in this block, such as one from a missing current activity, is caught
            // below and logged, so the list is then simply not refreshed.
            no_messagesGS.setVisibility(View.GONE);
            ChatMessagesManager.getInstance().getChatMessagesByType(0).size();

            // Activities are compared by simple class name. When another screen is current, the
            // event is only logged and the list keeps its old adapter until the fragment is
            // rebuilt.
            if (MyApplication.getCurrentActivity().getClass().getSimpleName().equals(ChatRoom.class.getSimpleName()))
            {
                // reSetAdapter is posted with runOnUiThread so the ListView is changed on the UI
                // thread, whatever thread delivers this callback.
                MyApplication.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reSetAdapter();
                    }
                });
            }
            else
                Log.e(AppResources.TAG, "onNewMessagesArrive current activity is not ChatRoom!");
        }
        catch (Exception e)
        {
            Log.e(AppResources.TAG, "onNewMessagesArrive exception " + e.getMessage());
        }
    }

    private void reSetAdapter()
    {
        // A new adapter is built over the manager's current type-0 list, and setSelection then
        // jumps straight to the last row without the smooth scroll used on creation.
        adapter = new ChatRoomItemAdapter(getActivity(), ChatMessagesManager.getInstance().getChatMessagesByType(0),this);
        getting_started_messgesListView.setAdapter(adapter);
        getting_started_messgesListView.setSelection(ChatMessagesManager.getInstance().getChatMessagesByType(0).size() - 1);
        isFirstArrival = false;
    }

    private void showPostMessageDialog() {
        // The dialog is created on the current activity rather than on m_context.
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_text_and_button);

        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        TextView to_company = (TextView) dialog.findViewById(R.id.to_company);
        // A public post has no recipient, so the recipient row of the shared layout is hidden.
        to_company.setVisibility(View.GONE);

        editText.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard as soon as the dialog appears, with the
        // focus already in the text field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked in order: empty text, then length over 150, then send. For example, 162
                // characters gives the toast "...currently have 162" and leaves the dialog open.
                if (editText.getText().toString().isEmpty()){
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "please enter message", Toast.LENGTH_SHORT);
                }
                else if (editText.getText().toString().length() > 150)
                {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "max text size is 150 characters, currently have " + editText.getText().toString().length(), Toast.LENGTH_SHORT);
                }
                else {
                    // The 0 is the message type, the same type this list reads from; the timestamp
                    // uses the "date_time" format.
                    ChatMessage msg = new ChatMessage(editText.getText().toString(), AppResources.company_id,  AppResources.company_name, 0, Utills.getTimeDate(System.currentTimeMillis(), "date_time"));
                    postNewMessage(msg);
                    // The dialog closes as soon as postNewMessage returns, without waiting for any
                    // server reply. Only a JSONException from building the request is reported to
                    // the player.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    private void postNewMessage(final ChatMessage message){
        try {
            RestHttpClientUsage.postNewChat(message);
        }
        catch (JSONException e)
        {
            // The application context is used for this toast, since the dialog has already been
            // dismissed by the time this runs.
            AppResources.ShowToast(MyApplication.getAppContext(), "Error posting message please try later", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onMessageClicked(ChatMessage message) {
        // Tapping a row opens a private message addressed to that message's sending company.
        openSendPersonalMessage(message);
    }

    private void openSendPersonalMessage(final ChatMessage chatMessage) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.setContentView(R.layout.edit_text_and_button);
        // Unlike the public-post dialog, this one keeps its window title.
        dialog.setTitle("Send personal message");

        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        TextView to_company = (TextView) dialog.findViewById(R.id.to_company);
        editText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The recipient is shown as name and ID, for example "Rivals (42)".
        to_company.setText(chatMessage.sending_company_name + " (" + chatMessage.sending_company_id +")" );

        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the empty check comes first and the 150-character limit second; the
                // outcomes match the public-post dialog.
                if (!(editText.getText().toString().isEmpty()))
                {
                    if (editText.getText().toString().length() > 150)
                    {
                        AppResources.ShowToast(MyApplication.getCurrentActivity(), "max text size is 150 characters, currently have " + editText.getText().toString().length(), Toast.LENGTH_SHORT);
                    }
                    else {
                        // The recipient is the tapped message's sending company ID, converted with
                        // Integer.valueOf. The sender is this player's company, with its ID passed
                        // as a String, and the timestamp uses the "date time" format.
                        Message msg = new Message(Integer.valueOf(chatMessage.sending_company_id),AppResources.company_name,
                            String.valueOf(AppResources.company_id), AppResources.company_name, editText.getText().toString(),false,Utills.getTimeDate(System.currentTimeMillis(),"date time"));
                        try {
                            RestHttpClientUsage.sendMessage(m_context, msg);
                        } catch (Exception e) {
                            // A failed send is reported with a toast, and the dialog stays open.
                            AppResources.ShowToast(MyApplication.getCurrentActivity(),"Error sending message please try later",Toast.LENGTH_SHORT);
                            Log.e(AppResources.TAG, "sendMessage exception " + e.getMessage());
                            return;
                        }
                        // Reached only when sendMessage returns without throwing.
                        dialog.dismiss();
                    }
                } else  {
                    AppResources.ShowToast(MyApplication.getCurrentActivity(), "please enter message", Toast.LENGTH_SHORT);
                }
            }
        });

        dialog.show();
    }
}
