/*
 * Singleton that polls the server for active resolutions and caches the latest list. It shares
 * that list with registered listeners and keeps vote bookkeeping in shared preferences. init
 * creates the Handler and runs one fetch right away. startFetch then queues a self-reposting
 * runnable: its first run comes after 5 seconds and each later run after 60 seconds. stopFetch
 * halts that loop and resumeFetch restarts it. Results come back through onResolutionsRecevied,
 * because this class passes itself to the REST call as its listener. The manager also stores two
 * things in shared preferences: a comma-separated list of voted ids and the highest acknowledged
 * resolution id.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Handler;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.IResolutionListener;

import java.util.ArrayList;

import org.json.JSONException;

public class ResolutionsManager implements IResolutionListener {
    private ArrayList<Resolution> resolutions;
    private final  String RESOLUTIONS_KEY="resolutions_key";
    private static ResolutionsManager resolutionsManager;
    private static final String VOTED_RESOLUTIONS_KEY="voted_resolutions_key";
    private ArrayList<IResolutionListener> listeners;
    /**
     * In-memory copy of the highest acknowledged id. AckResolution raises it to the stored value
     * before comparing.
     */
    private int max_ack_resolution=0;
    public final static int LEVEL_FOR_RESOLUTIONS=1;
    public final static String MAX_ACK_RES_KEY="max_ack_res_key";
    public final static int POST_MONEY_SUPPORT_COINS_COST=10;
    public boolean is_resolutions_fetched=false;
    /**
     * is_init is set by startFetch. init checks it to avoid creating a second Handler and fetch.
     */
    public static boolean is_init;
    private static boolean fetchStarted;
    private static boolean shouldFetch;
    public static long last_fetched_time;
    Handler fetchResolutionsHandler;

    /**
     * 1000*60 is 60,000 ms, the delay postDelayed uses between polls.
     */
    public final static long FETCH_INTEVAL=1000*60;
    public final static long DELAY_FOR_RESOLUTIONS_CHECK=5000;
    private ResolutionsManager() {
        super();
        resolutions = new ArrayList<>();

    }

    public static ResolutionsManager getInstance() {
        if (resolutionsManager == null) {
            resolutionsManager = new ResolutionsManager();
        }
        return resolutionsManager;
    }
    public void stopFetch()
    {
        // Clearing shouldFetch and removing the pending runnable together stops both the network
        // call and the reposting.
        shouldFetch=false;
        if (fetchResolutionsHandler!=null) {
            fetchResolutionsHandler.removeCallbacks(timerRunnable);
        }
    }
    public void startFetch() {

        is_init = true;
        if (fetchResolutionsHandler!=null)
        {
            // Removing any queued run first keeps repeated startFetch calls from stacking several
            // polling chains.
            fetchResolutionsHandler.removeCallbacks(timerRunnable);
        }
        if (fetchResolutionsHandler==null)
            fetchResolutionsHandler=new Handler();
        fetchResolutionsHandler.postDelayed(timerRunnable,DELAY_FOR_RESOLUTIONS_CHECK);
        fetchStarted=true;
        shouldFetch=true;

    }


    public void resumeFetch()
    {
        // Does nothing until init or startFetch has created the Handler. Unlike startFetch, the
        // first run waits the full 60 seconds.
        if (AppResources.level>=LEVEL_FOR_RESOLUTIONS) {
            if (fetchResolutionsHandler!=null) {
                fetchResolutionsHandler.postDelayed(timerRunnable, FETCH_INTEVAL);
                fetchStarted = true;
                shouldFetch = true;
            }
        }
    }


    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldFetch)
                getResolutionsByCountry();
            // The runnable reposts itself on every run, even when shouldFetch is false. Only
            // removeCallbacks in stopFetch or startFetch ends the loop.
            fetchResolutionsHandler.postDelayed(this,FETCH_INTEVAL);
        }
    };




    public void init()
    {
        if (AppResources.level>=LEVEL_FOR_RESOLUTIONS)
        {
            // Once startFetch has set is_init, init no longer replaces the Handler or fetches.
            if (!is_init)
            {
                fetchResolutionsHandler=new Handler();
                getResolutionsByCountry();
            }
        }
    }
    private void getResolutionsByCountry()
    {
            try {
                // The call passes this manager as its callback, so the results arrive in
                // onResolutionsRecevied.
                RestHttpClientUsage.GetActiveResolutions(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public ArrayList<Resolution> getResolutions()
    {
        return resolutions;
    }
    /**
     * The stored value only ever increases, and a lower or equal id is ignored. The in-memory
     * value is raised to the stored value from prefs before comparing.
     */
    public void AckResolution(int max_ack_resolution)
    {
        // Example: the stored value is 7 and the in-memory value is 3, so memory becomes 7. A call
        // with 5 then does nothing, while a call with 9 stores 9.
        int stored_max_ack=AppResources.getSharedPrefs().getInt(MAX_ACK_RES_KEY, 0);
        if (stored_max_ack>this.max_ack_resolution)
            this.max_ack_resolution=stored_max_ack;
        if (max_ack_resolution>this.max_ack_resolution) {
            this.max_ack_resolution =max_ack_resolution;
            AppResources.getSharedPrefs().edit().putInt(MAX_ACK_RES_KEY, this.max_ack_resolution).apply();
        }

    }
    public void registerListenerEvents(IResolutionListener resolutionListener)
    {
        if (listeners==null)
        {
            listeners=new ArrayList<>();
        }
        // The same listener can be added twice, and it is then notified twice for each update.
        listeners.add(resolutionListener);
    }
    public void unRegisterListenerEvents(IResolutionListener resolutionListener)
    {
        if (listeners!=null&&resolutionListener!=null)
        {
            listeners.remove(resolutionListener);
        }
    }

    @Override
    public void onResolutionVoted(Resolution resolution) {

    }

    @Override
    public void onResolutionsRecevied(ArrayList<Resolution> resolutions) {
        // The cached list is replaced by the received list object itself, so getResolutions and
        // every listener share that one list.
        is_resolutions_fetched=true;
        this.resolutions=resolutions;
        if (listeners!=null)
        {
            for (IResolutionListener listener:listeners)
            {
                listener.onResolutionsRecevied(resolutions);
            }
        }
    }
    public void addToVotedResolutions(int resolution_id)
    {
        // Each vote appends "id,". For example, "" becomes "12," and then "12,15,". Voting on the
        // same id twice adds it again.
        String str_to_add= AppResources.getSharedPrefs().getString(VOTED_RESOLUTIONS_KEY,"")+resolution_id+",";
        AppResources.getSharedPrefs().edit().putString(VOTED_RESOLUTIONS_KEY,str_to_add).apply();
    }
    public boolean isResolutionVotedOn(int resolution_id)
    {
        boolean rv=false;
        String voted_resolutions_string= AppResources.getSharedPrefs().getString(VOTED_RESOLUTIONS_KEY,"");
        // The trailing comma is removed before splitting. For example, "12,15," becomes
        // ["12","15"], so asking about 15 returns true. An empty stored string splits to [""],
        // which makes parseInt throw.
        if (voted_resolutions_string.endsWith(","))
            voted_resolutions_string=voted_resolutions_string.substring(0,voted_resolutions_string.length()-1);
        try
        {
            String[] substrings= voted_resolutions_string.split(",");
            for (String str:substrings)
            {
                int res_i=Integer.parseInt(str);
                if (res_i==resolution_id)
                    return true;

            }
        }
        catch (NumberFormatException nfe)
        {
            // an empty or malformed list counts as not voted
        }
        return rv;
    }

    public void addResolution(Resolution resolution) {
        if (resolutions==null)
        {
            resolutions=new ArrayList<>();
        }

        // Every listener receives the whole list after each single addition.
        resolutions.add(resolution);
        if (listeners!=null)
        {
            for (IResolutionListener listener:listeners)
            {
                listener.onResolutionsRecevied(resolutions);
            }
        }
    }
}
