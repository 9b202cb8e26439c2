/*
 * Lazily created singleton that polls the server for country chat messages and keeps them in one
 * growing list. startMessagesFetch fetches once on the first start, then posts timerRunnable,
 * which fetches and reposts itself every fetchInterval until stopFetch removes it.
 * messagesReceived merges each batch, skipping ids already held, and raises max_message_id, which
 * is sent with the next fetch. The single listener is told about batches only between
 * startMessagesFetch and stopFetch.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.os.Handler;
import android.util.Log;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;

import java.util.ArrayList;

public class CountryChatManager implements IChatMessageListener {

    /**
     * Only one listener is held, and setMessagesListener replaces any previous one.
     */
    private IChatMessageListener listener;
    private ArrayList<ChatMessage> messages;
    private boolean fetchStarted = false;
    private boolean shouldFetch = false;// listeners are only notified while fetching is active
    private int max_message_id = 0;
    /**
     * This defaults to 60 s. The constructor replaces it with the remote config
     * "country_chat_interval" value in seconds, so "30" gives 30000 ms. A value that fails to
     * parse keeps the default.
     */
    private long fetchInterval = 60 * 1000;
    Handler fetchMessagesHandler;
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            fetchMessages();
            fetchMessagesHandler.postDelayed(this, fetchInterval);
        }
    };

    private static CountryChatManager instance;

    private CountryChatManager() {
        // The Handler is bound to the looper of the thread that makes the first getInstance call.
        fetchMessagesHandler = new Handler();
        messages = new ArrayList<>();
        try {
            String fetch_interval = RemoteConfigManager.getInstance().getString("country_chat_interval");
            fetchInterval = Integer.parseInt(fetch_interval) * 1000;

        } catch (Exception e) {
            Log.e(AppResources.TAG, "Error setting fetch interval");
        }
    }

    private void notifyListeners(boolean newMessages) {
        Log.d(AppResources.TAG,"notifyListeners");
        if (listener != null) {
            listener.onNewMessagesArrive(newMessages);
        }
    }

    @Override
    public void onNewMessagesArrive(boolean newMessages) {//dont use

    }

    public void setMessagesListener(IChatMessageListener messagesListener) {
        listener = messagesListener;
    }

    public void removeMessagesListener(IChatMessageListener messagesListener) {


    }

    public static CountryChatManager getInstance() {
        if (instance == null)
            instance = new CountryChatManager();
        return instance;
    }

    public ArrayList<ChatMessage> getChatMessages() {
        return messages;
    }

    @Override
    public void onNewMessagesArrive() {

    }

    public void startMessagesFetch() {
        Log.d(AppResources.TAG,"startMessagesFetch");
        // Only the first start fetches at once; later starts wait one full interval. Each call
        // posts timerRunnable once more, and stopFetch removes every pending post of it.
        if (!fetchStarted)
            fetchMessages();
        fetchMessagesHandler.postDelayed(timerRunnable, fetchInterval);
        fetchStarted = true;
        shouldFetch = true;
    }

    private void fetchMessages() {
        try {
            // Passes the highest message id seen so far.
            RestHttpClientUsage.fetcCountryChatMessages(max_message_id);
        } catch (Exception e) {
            Log.d(AppResources.TAG,"exception fetching chat messeges: "+e.getMessage());
        }
    }

    public void stopFetch() {
        Log.d(AppResources.TAG,"stopFetch");
        // Clearing shouldFetch also stops notifications for any batch that arrives after this
        // call.
        shouldFetch = false;
        fetchMessagesHandler.removeCallbacks(timerRunnable);
    }

    public void messagesReceived(ArrayList<ChatMessage> chatMessages) {
        // The last element's id is treated as the batch's newest. For example, with max 40 and ids
        // 38 to 45, max becomes 45 and newMessage is true, while ids 38 to 40 are skipped if
        // already held.
        boolean newMessage = false;
        if (chatMessages != null && chatMessages.size() > 0) {
            int recentId = 0;
            ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);
            recentId = lastMessage.id;
            if (recentId > max_message_id) {
                max_message_id = recentId;
                newMessage = true;
            }
            // A received message is appended only when no held message has the same id, so
            // overlapping batches do not add duplicates.
            for (ChatMessage chatMessage : chatMessages) {
                if (chatMessage == null || !containsMessage(chatMessage.id))
                    messages.add(chatMessage);
            }
        }
        // While fetching is active, listeners are notified even when newMessage is false.
        if (shouldFetch) {
            notifyListeners(newMessage);
        }

    }

    /**
     * This is a linear scan, so each merged message checks the whole held list.
     */
    private boolean containsMessage(int id) {
        for (ChatMessage held : messages) {
            if (held != null && held.id == id)
                return true;
        }
        return false;
    }

    @Override
    public void onMessagesPosted(int result, ChatMessage message) {

    }

    /**
     * Adds a message posted locally under its server id newMax, unless a poll already added it.
     * newMax only ever raises max_message_id, so a stale value cannot move it back.
     */
    public void addMessage(ChatMessage message, int newMax) {
        if (messages != null) {
            if (message != null) {
                // The message takes the server id before the duplicate check, so a copy already
                // added by a poll is not added twice.
                message.id = newMax;
                if (!containsMessage(newMax))
                    messages.add(message);
                if (newMax > max_message_id)
                    max_message_id = newMax;
            }

        }
    }
}
