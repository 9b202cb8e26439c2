/*
 * Shows the shared chat messages of type 1 from the ChatMessagesManager singleton as a list, and
 * lets the player post a new public message or send a personal message to the company behind a
 * tapped one. Views are looked up in onActivityCreated. The fragment registers itself as a message
 * listener in onStart and removes itself in onStop. Each onNewMessagesArrive rebuilds the adapter
 * from the manager's current list, but only while ChatRoom is the foreground activity. Both
 * dialogs use the same layout and check the text the same way before anything is sent through
 * RestHttpClientUsage.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Acts as the manager's arrival listener and as the adapter's click callback, so taps on list rows
 * come back to onMessageClicked.
 */
public class TipsAndTricksFragment extends Fragment implements IChatMessageListener, IChatMessageClicked {
    private static int listSize;
    ListView tips_messgesListView;
    Context m_context;
    Button newMessageTT;
    TextView no_messagesTT;

    /**
     * This adapter is not updated in place; each arrival replaces it with a new one built from the
     * manager's list.
     */
    ChatRoomItemAdapter adapter;
    private boolean isFirstArrival = true;

    public TipsAndTricksFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.chat_room_tips_and_tricks, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_context = getActivity();
        // Views are found through the hosting activity rather than the fragment's own root view,
        // so these ids must be unique in the activity's whole view tree.
        tips_messgesListView = (ListView)getActivity().findViewById(R.id.tips_messgesListView);
        newMessageTT = (Button)getActivity().findViewById(R.id.newMessageTT);
        no_messagesTT = (TextView)getActivity().findViewById(R.id.no_messagesTT);

        // Passing this as the callback routes row taps to onMessageClicked.
        adapter = new ChatRoomItemAdapter(getActivity(), ChatMessagesManager.getInstance().getChatMessagesByType( 1), this);
        // With 5 stored messages, the check below scrolls smoothly to position 4, the newest
        // entry.
        tips_messgesListView.setAdapter(adapter);
        //scroll to end of list only when we have messages
        if(ChatMessagesManager.getInstance().getChatMessagesByType( 1).size() > 0)
            tips_messgesListView.smoothScrollToPosition(ChatMessagesManager.getInstance().getChatMessagesByType( 1).size()-1);

        newMessageTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPostMessageDialog();
            }
        });

        // The empty-list label is hidden here only if messages already existed at creation;
        // otherwise it stays until the first arrival hides it.
        if( ChatMessagesManager.getInstance().getChatMessagesByType( 1).size() > 0)
            no_messagesTT.setVisibility(View.GONE);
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
        // Registering in onStart and removing in onStop means the manager only calls this fragment
        // while it is started, and always after the views above are bound.
        ChatMessagesManager.getInstance().addMessagesListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatMessagesManager.getInstance().removeMessagesListener(this);
    }

    private void setUI(){
    }

    @Override
    public void onNewMessagesArrive(boolean isEnd) {
    }

    @Override
    public void onNewMessagesArrive() {
        try{
            // Called on the UI thread: the chat fetch's response handler posts onSuccess to the
            // main looper, so the view can be touched here.
            no_messagesTT.setVisibility(View.GONE);
            int currentListSize = ChatMessagesManager.getInstance().getChatMessagesByType(1).size();
            Activity currentActivity = MyApplication.getCurrentActivity();
            // Compares simple class names, so the list is rebuilt only while ChatRoom is the
            // current activity; any other foreground activity just gets a log line.
            if(currentActivity.getClass().getSimpleName().equals(ChatRoom.class.getSimpleName())) {
                // runOnUiThread runs the rebuild at once if the caller is already on the main
                // thread, and otherwise posts it.
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reSetAdapter();
                    }
                });

            } else {
                Log.e(AppResources.TAG,"onNewMessagesArrive current activity is not ChatRoom!");
            }
        } catch (Exception ex) {
            // Any exception thrown while checking the activity or scheduling the rebuild is logged
            // and swallowed, so it never reaches the caller.
            Log.e(AppResources.TAG,"onNewMessagesArrive exception "+ ex.getMessage());
        }

    }

    private void reSetAdapter(){
        // Builds a new adapter from the manager's current list, then jumps without animation to
        // the last row; with 12 messages that is position 11.
        adapter = new ChatRoomItemAdapter(getActivity(), ChatMessagesManager.getInstance().getChatMessagesByType(1), this);
        tips_messgesListView.setAdapter(adapter);
        tips_messgesListView.setSelection(ChatMessagesManager.getInstance().getChatMessagesByType(1).size() -1);
        isFirstArrival = false;
    }



    @Override
    public void onMessagesPosted(int result, ChatMessage addedMessage) {

    }

    private void showPostMessageDialog(){
        // The dialog is attached to whichever activity MyApplication reports as current, not
        // directly to this fragment's host.
        final Dialog d = new Dialog(MyApplication.getCurrentActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.edit_text_and_button);
        final EditText editText = (EditText)d.findViewById(R.id.editText);
        Button submit = (Button)d.findViewById(R.id.submit);

        TextView to_company = (TextView) d.findViewById(R.id.to_company);
        // A public post has no recipient, so the recipient label is hidden.
        to_company.setVisibility(View.GONE);

        //set focus on edit text and set keyboard when dialog appears
        editText.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open as soon as the dialog window
        // takes focus.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text or more than 150 characters shows a toast and leaves the dialog open;
                // 151 characters gives "currently have 151".
                if(editText.getText().toString().isEmpty())
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"please enter message",Toast.LENGTH_SHORT);
                else if(editText.getText().toString().length() > 150)
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"max text size is 150 characters, currently have "+editText.getText().toString().length(),Toast.LENGTH_SHORT);
                else {
                    //get current time and date
                    ChatMessage chatMessage = new ChatMessage(editText.getText().toString(), AppResources.company_id, AppResources.company_name, 1, Utills.getTimeDate(System.currentTimeMillis(),"date_time"));
                    // The message carries this company's id and name, type 1, and a formatted
                    // timestamp; the dialog closes as soon as the post is started, without waiting
                    // for a reply.
                    postNewMessage(chatMessage);
                    d.dismiss();
                }
            }
        });
        d.show();

    }

    private void postNewMessage(ChatMessage message){
        try {
            // Only a JSONException from building the request is caught here, and it is reported
            // with a toast on the application context.
            RestHttpClientUsage.postNewChat(message);
        } catch (JSONException e) {
            AppResources.ShowToast(MyApplication.getAppContext(),"Error posting message please try later",Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onMessageClicked(ChatMessage message) {
        // Tapping any row opens a personal-message dialog addressed to that row's sending company.
        openSendPersonalMessage(message);

    }

    private void openSendPersonalMessage(final ChatMessage message){
        final Dialog d = new Dialog(MyApplication.getCurrentActivity());
        d.setContentView(R.layout.edit_text_and_button);
        // Unlike the post dialog, this one keeps its title and shows the recipient label.
        d.setTitle("Send personal message");
        final EditText editText = (EditText)d.findViewById(R.id.editText);
        Button submit = (Button)d.findViewById(R.id.submit);
        final TextView to_company = (TextView) d.findViewById(R.id.to_company);

        //set focus on edit text and set keyboard when dialog appears
        editText.requestFocus();
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The recipient appears as name and id, for example "Traders (42)".
        to_company.setText(message.sending_company_name + " (" + message.sending_company_id +")");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as the public post: empty text or more than 150 characters shows a
                // toast and sends nothing.
                if(editText.getText().toString().isEmpty())
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"please enter message",Toast.LENGTH_SHORT);
                else if(editText.getText().toString().length() > 150)
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),"max text size is 150 characters, currently have " +editText.getText().toString().length() ,Toast.LENGTH_SHORT);
                else {
                    //get current time and date
                    Message userMessage = new Message(Integer.valueOf(message.sending_company_id), AppResources.company_name,
                            String.valueOf(AppResources.company_id), AppResources.company_name, editText.getText().toString(), false, Utills.getTimeDate(System.currentTimeMillis(),"date time"));
                    // The personal Message is addressed to the tapped message's
                    // sending_company_id, parsed as an integer, and carries this company's id as a
                    // string.
                    try {
                        // A failed send is reported with a toast, and the dialog stays open.
                        RestHttpClientUsage.sendMessage(m_context, userMessage);
                    }catch (Exception ex){
                        AppResources.ShowToast(MyApplication.getCurrentActivity(),"Error sending message please try later",Toast.LENGTH_SHORT);
                        Log.e(AppResources.TAG, "sendMessage exception " + ex.getMessage());
                        return;
                    }

                    d.dismiss();
                }
            }
        });
        // The dialog is built and its listener wired before show, so the keyboard mode and focus
        // apply when it first appears.
        d.show();
    }
}
