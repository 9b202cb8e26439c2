/*
 * Keeps one process-wide store of chat messages in three lists by chat type, loads them from
 * shared preferences on first use and saves the last 100 of each list when a batch arrives.
 * Polling runs on an Android Handler: startMessagesFetch fetches at once on its first call, then a
 * runnable re-posts itself every fetchInterval milliseconds, each time passing the last stored id
 * to RestHttpClientUsage.getChatMessages. messagesReceived files a batch by type, persists it and
 * notifies listeners while fetching is on; stopFetch cancels the pending runnable.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

// singleton:
// keeps info about introduction messages/tips/etc.

public class ChatMessagesManager {

    // this class holds messages per chat type.
    // only the newest LIST_SIZE_FOR_SAVE messages of each list are saved.

    private static ChatMessagesManager instance;
    private final String GETTING_STARTED_KEY = "gs_list";
    private final String TIPS_AND_TRICKS_KEY = "tt_list";
    private final String MISC_KEY = "mi_list";
    public static final int CHAT_TYPE_GETTING_STARTED = 0;
    public static final int CHAT_TYPE_TIPS_AND_TRICKS = 1;

    public static final int CHAT_TYPE_MISC = 2;
    /**
     * Persisted under "lastFetchedMessageId" so polling resumes from the same point after a
     * restart; it starts at 0 when nothing is stored.
     */
    private int lastFetchedMessageId = 0;
    private long lastFetchTime;

    /**
     * Defaults to two minutes; the constructor replaces it with the remote config value in seconds
     * times 1000.
     */
    private long fetchInterval = 120000L; // every how many ms to check for new chat messages

    private final int LIST_SIZE_FOR_SAVE = 100; // we save up to this size of messages per list!
    // but the lists below can still grow during gameplay, so keep that in mind.

    private ArrayList<ChatMessage> TipsAndTricksChat; // chat messages for tips and tricks
    private ArrayList<ChatMessage> GettingStartedChats; // chat messages for getting started
    private ArrayList<ChatMessage> MiscChats; // misc chat messages

    // remote listeners:
    private ArrayList<IChatMessageListener> listeners;

    // fetching stuff:
    private boolean fetchStarted = false;
    /**
     * fetchStarted stays true once set, even after stopFetch, while shouldFetch is switched off by
     * stopFetch and gates listener notification in messagesReceived.
     */
    private boolean shouldFetch = false;
    Handler fetchMessagesHandler;

    private ChatMessagesManager() {
        TipsAndTricksChat = new ArrayList<>();
        GettingStartedChats = new ArrayList<>();
        MiscChats = new ArrayList<>();
        lastFetchedMessageId = AppResources.getSharedPrefs().getInt("lastFetchedMessageId", 0);
        listeners = new ArrayList<>();
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so that thread must have one, and the fetch runnable runs there.
        fetchMessagesHandler = new Handler();

        // set fetch interval from remote config
        try{
            // For a remote value of "60" this gives 60000 ms; a non-numeric value makes parseInt
            // throw, which is logged, and the two-minute default stays.
            fetchInterval = Integer.parseInt(RemoteConfigManager.getInstance().getString("chat_fetch_interval_seconds")) * 1000;
            Log.d(AppResources.TAG, "poop " + Integer.parseInt(RemoteConfigManager.getInstance().getString("chat_fetch_interval_seconds")) + "");
        } catch(Exception e){
            Log.e(AppResources.TAG, "Error setting fetch interval");
        }

        readListsFromSP();
    }

    public void addMessagesListener(IChatMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessagesListener(IChatMessageListener listener) {
        listeners.remove(listener);
    }

    public static ChatMessagesManager getInstance() {
        if (instance == null) {
            instance = new ChatMessagesManager();
        }
        return instance;
    }

    /**
     * Fetches, then re-posts itself, so runs repeat every fetchInterval until stopFetch removes
     * the pending post.
     */
    Runnable timerRunnable  =new Runnable(){
        @Override
        public void run() {
            fetchMessages();
            fetchMessagesHandler.postDelayed(this, fetchInterval);
        }
    };

    private void notifyListeners()
    {
        Log.d(AppResources.TAG, "notifyListeners");
        for (IChatMessageListener listener : listeners)
        {
            Log.d(AppResources.TAG, "notifytig listener");
            listener.onNewMessagesArrive();
        }
    }

    private void readListsFromSP()
    {
        Log.d(AppResources.TAG, "readListsFromSP started...");

        Type ListType = new TypeToken<ArrayList<ChatMessage>>() {}.getType();
        try {
            String tt_ets = AppResources.sharedPreferences.getString("tt_list", "");
            // An empty stored string leaves the constructor's empty list in place. If parsing
            // throws, lists loaded before the failure stay and the rest keep their defaults, and
            // listeners are still notified.
            if (!tt_ets.isEmpty()) {
                TipsAndTricksChat = new Gson().fromJson(tt_ets, ListType);
            }

            String gs_ets = AppResources.sharedPreferences.getString("gs_list", "");
            if (!gs_ets.isEmpty()) {
                GettingStartedChats = new Gson().fromJson(gs_ets, ListType);
            }

            String mi_ets = AppResources.sharedPreferences.getString("mi_list", "");
            if (!mi_ets.isEmpty()) {
                MiscChats = new Gson().fromJson(mi_ets, ListType);
            }
        } catch (Exception e) {
        }

        notifyListeners();
    }

    public ArrayList<ChatMessage> getChatMessagesByType(int chat_type) {
        if (chat_type == CHAT_TYPE_TIPS_AND_TRICKS)
            return TipsAndTricksChat;
        else if (chat_type == CHAT_TYPE_MISC)
            return MiscChats;
        else if (chat_type == CHAT_TYPE_GETTING_STARTED)
            return GettingStartedChats;
        // Any unknown chat type falls back to the tips and tricks list; the live list is returned,
        // not a copy.
        return TipsAndTricksChat;
    }

    public void startMessagesFetch()
    {
        Log.d(AppResources.TAG, "startMessagesFetch");
        // Only the first call fetches immediately; because fetchStarted is never reset, a restart
        // after stopFetch waits a full interval before its first fetch.
        if (!fetchStarted)
            fetchMessages();
        fetchMessagesHandler.postDelayed(timerRunnable, fetchInterval);
        fetchStarted = true;
        shouldFetch = true;
    }

    private void fetchMessages()
    {
        try{
            // Catching here lets the timer runnable still reach its postDelayed, so polling
            // continues after a failed request.
            RestHttpClientUsage.getChatMessages(lastFetchedMessageId);
        } catch(Exception e){
            Log.d(AppResources.TAG, "exception fetching chat messeges: " + e.getMessage());
        }
    }

    public void stopFetch()
    {
        Log.d(AppResources.TAG, "stopFetch");
        shouldFetch = false;
        fetchMessagesHandler.removeCallbacks(timerRunnable);
    }

    public void messagesReceived(ArrayList<ChatMessage> chatMessages)
    {
        Log.d(AppResources.TAG, "messagesReceived");
        if (chatMessages != null && chatMessages.size() > 0)
        {
            // write new messages to file
            // bigger ID means it is newer!
            int lastId = chatMessages.get(chatMessages.size() - 1).id;
            if (lastId > 0)
                lastFetchedMessageId = lastId;

            AppResources.getSharedPrefs().edit().putInt("lastFetchedMessageId", lastFetchedMessageId).apply();
            // Messages whose chat_type matches none of the three constants are not stored in any
            // list.
            for (ChatMessage m : chatMessages) {
                if (m.chat_type == CHAT_TYPE_TIPS_AND_TRICKS)
                    TipsAndTricksChat.add(m);

                else if (m.chat_type == CHAT_TYPE_GETTING_STARTED)
                    GettingStartedChats.add(m);

                else if (m.chat_type == CHAT_TYPE_MISC)
                    MiscChats.add(m);
            }

            try{
                writeLists(); // also takes care of limiting list sizes before saving
            } catch(Exception e){
                Log.d(AppResources.TAG, "exception writing chat lists!: " + e.getMessage());
            }
        }
        // Listeners hear about every call, even with a null or empty batch, but only while
        // fetching is on; batches received after stopFetch are stored but not announced.
        if (shouldFetch == true)
        {
            notifyListeners();
        }
    }

    private void writeLists(){
        // Trims only the saved copies; the in-memory lists keep growing. For a list of 130
        // messages, startIndex becomes 30, and indices 30 to 129 are written.
        ArrayList<ChatMessage> listToReduce =  new ArrayList<>();
        int startIndex = 0;
        if (TipsAndTricksChat.size() > 0)
        {
            if (TipsAndTricksChat.size() > LIST_SIZE_FOR_SAVE)
                startIndex = TipsAndTricksChat.size() - LIST_SIZE_FOR_SAVE;
            else
                startIndex = 0;

            for (int i = startIndex; i < TipsAndTricksChat.size(); i++) {
                listToReduce.add(TipsAndTricksChat.get(i));
            }
        }
        // Without shared preferences nothing is saved; an empty list is written as an empty JSON
        // array.
        if (AppResources.sharedPreferences != null)
            AppResources.sharedPreferences.edit().putString(TIPS_AND_TRICKS_KEY, new Gson().toJson(listToReduce)).apply();

        // The same scratch list is reused, so it is cleared before the next list is copied in.
        listToReduce.clear();
        if (GettingStartedChats.size() > 0)
        {
            if (GettingStartedChats.size() > LIST_SIZE_FOR_SAVE)
                startIndex = GettingStartedChats.size() - LIST_SIZE_FOR_SAVE;
            else
                startIndex = 0;

            for (int i = startIndex; i < GettingStartedChats.size(); i++) {
                listToReduce.add(GettingStartedChats.get(i));
            }
        }
        if (AppResources.sharedPreferences != null)
            AppResources.sharedPreferences.edit().putString(GETTING_STARTED_KEY, new Gson().toJson(listToReduce)).apply();

        listToReduce.clear();
        if (MiscChats.size() > 0)
        {
            if (MiscChats.size() > LIST_SIZE_FOR_SAVE)
                startIndex = MiscChats.size() - LIST_SIZE_FOR_SAVE;
            else
                startIndex = 0;

            for (int i = startIndex; i < MiscChats.size(); i++) {
                listToReduce.add(MiscChats.get(i));
            }
        }
        if (AppResources.sharedPreferences != null)
            AppResources.sharedPreferences.edit().putString(MISC_KEY, new Gson().toJson(listToReduce)).apply();
    }
}
