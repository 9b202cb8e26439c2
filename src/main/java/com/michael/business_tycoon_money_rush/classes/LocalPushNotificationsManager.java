/*
 * Schedules local notifications as AlarmManager RTC broadcasts: a re-engagement push, an
 * offline-earnings push, an on-board push, up to two timed-completion pushes and a ban-over push.
 * Each alarm is identified by its PendingIntent request code and target class, so scheduling again
 * with the same pair replaces the earlier alarm. Timed-completion pushes take codes from 100
 * upward, driven by a counter in shared preferences that scedualeTimedCompletions advances and
 * cancalTimedCompletionsNot resets to 0. scedualeAllNotifications runs the offline, re-engagement
 * and timed-completion steps in that order.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.michael.business_tycoon_money_rush.screens.SendActionsFullNotification;
import com.michael.business_tycoon_money_rush.screens.SendCoinsBoostNotification;
import com.michael.business_tycoon_money_rush.screens.SendLocalNotification;
import com.michael.business_tycoon_money_rush.screens.SendOnBoardMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalPushNotificationsManager {


    /**
     * Five minutes in milliseconds (1000*60*5 = 300000). Completions ending sooner than this get
     * no push.
     */
    private final long MIN_TIME_FOR_PUSH=1000*60*5;
    private static LocalPushNotificationsManager instance;
    public static final int NOT_TYPE_RESEARCH=100;

    public static final int NOT_TYPE_CONCESSION=101;
    public static final int NOT_TYPE_INVESTEMENT=102;


    public static final int NOT_TYPE_BAN_OVER=300;
    private final String CURRENT_MAX_NOT_REQUEST_CODE_KEY="max_not_req_code";
    /**
     * Cap on timed-completion pushes scheduled before the counter is reset.
     */
    private final int MAX_CONCURRENT_NOT=2;

    private LocalPushNotificationsManager()
    {

    }

    public static LocalPushNotificationsManager getInstance()
    {
        if(instance == null)
        {
            instance = new LocalPushNotificationsManager();
        }
        return instance;
    }

    /**
     * Schedules a SendCoinsBoostNotification broadcast the given number of days from now.
     * 86400000*days is computed in int, so it is correct only for days up to 24; for example, 3
     * gives 259200000 ms. Days 3, 7 and 14 get codes 13, 14 and 15 with types 0, 1 and 2. Any
     * other value reuses code 13 with type 20, so it replaces a pending 3-day push, because extras
     * do not distinguish PendingIntents.
     */
    public void setRegagementPush(int days)
    {
       long sceduale_time = System.currentTimeMillis()+86400000*days;
        Context mcontext = MyApplication.getAppContext();
        AlarmManager mAlarmManager= (AlarmManager)mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mcontext,SendCoinsBoostNotification.class);

        int req_code = 13;

        if(days == 3)
        {
            req_code=13;
            myIntent.putExtra("type",0);
        }
        else if(days == 7)
        {
            req_code=14;
            myIntent.putExtra("type",1);
        }
        else if(days == 14)
        {
            req_code=15;
            myIntent.putExtra("type",2);
        }
        else
        {
            req_code=13;
            myIntent.putExtra("type",20);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext,req_code,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.set(AlarmManager.RTC,sceduale_time,pendingIntent);


    }


    public void scedualeOfflineEarningsFull()
    {
        long sceduale_time = System.currentTimeMillis()+86400000L; //every 24 hour

        // Counts the earning rounds in a day. A 60000 ms interval gives 1440 rounds, and any
        // interval over a day gives 0, which returns below.
        long offline_rounds = 86400000L/EarningCalculationManager.getInstance().getEarningCalculationTimeForOfflineEarnings();


        if(offline_rounds <=0)
            return;

        // Caps the rounds at getMaxEarningCycles.
        if(offline_rounds > EarningCalculationManager.getInstance().getMaxEarningCycles())
        {
            offline_rounds = EarningCalculationManager.getInstance().getMaxEarningCycles();
        }

        // Estimates the earnings at push time as one cycle's revenue times the capped rounds; for
        // example, 200 per cycle gives 200 × 1440 = 288000. A zero or negative result schedules
        // nothing.
        long earninings = AppResources.calculateCycleRevenues()*offline_rounds;

        if(earninings <=0)
            return;

        Context mcontext = MyApplication.getAppContext();
        AlarmManager mAlarmManager= (AlarmManager)mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mcontext,SendActionsFullNotification.class);
        // The fixed code 12 means a new call replaces the previous pending offline-earnings alarm.
        int req_code = 12;

        myIntent.putExtra("offline_earning",earninings);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext,req_code,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.set(AlarmManager.RTC,sceduale_time,pendingIntent);
        Log.d(AppResources.TAG,"scedualeOfflineEarningsFull finished earnings: "+earninings);
    }

    public void scedualeAllNotifications()
    {
        // The offline push is considered only from the second app entrance on, and only when the
        // on_board_not time written by setOnBoardNotification is more than 24 hours old. An unset
        // time reads 0 and also passes.
        if(AppResources.app_entrance_counter>1)
        {
            long app_last_active = AppResources.getSharedPrefs().getLong("on_board_not",0);
            if(System.currentTimeMillis() - app_last_active >86400000L)
                scedualeOfflineEarningsFull();
        }

        setRegagementPush(3);
        scedualeTimedCompletions();

    }

    /**
     * Schedules the on-board message 24 hours ahead with code 0 and records the current time under
     * on_board_not, the timestamp that scedualeAllNotifications compares against.
     */
    public void setOnBoardNotification(Context mcontext)
    {

        AlarmManager mAlarmManager= (AlarmManager)mcontext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent mpending = PendingIntent.getBroadcast(mcontext,0,new Intent(mcontext, SendOnBoardMessage.class),0);

        long sceduale_time = System.currentTimeMillis()+86400000L;

        AppResources.getSharedPrefs().edit().putLong("on_board_not",System.currentTimeMillis()).apply();

        mAlarmManager.set(AlarmManager.RTC,sceduale_time,mpending);

    }


    /**
     * Builds the title and text from industryType: 5 is research, 3 concession, 4 investment and 8
     * mega project; any other type leaves both empty. The request code is the stored counter plus
     * 100, read before the caller increments it, so successive calls get codes 100 and 101.
     */
    public void scedualeTimedCompletionNotification(TimedCompletion action)
    {
        Log.d(AppResources.TAG,"scedualeTimedCompletionNotification 1");
        String title="";
        String message="";

        // industry types: 5 research, 3 concession, 4 investment, 8 mega project
        if(action.industryType == 5)
        {
            title = action.buildingType+" research is completed!";
            message = "Research is completed claim it now!";
        }
        else if(action.industryType == 3)
        {
            title = action.buildingType+" concession is yours!";
            message = "Concession is yours! Start trading more business";
        }
        else if(action.industryType == 3)
        {
            title = action.buildingType+" concession is yours!";
            message = "Concession is yours! Start trading more business";
        }
        else if(action.industryType == 4)
        {
            title = action.buildingType+" investment is finished!";
            message = "investment is finished!";
        }
        else if(action.industryType == 8)
        {
            title = action.buildingType+" Mega Project is finished!";
            message = "Mega Project is finished! Claim it now!";
        }

        Context mcontext = MyApplication.getAppContext();
        AlarmManager mAlarmManager= (AlarmManager)mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mcontext,SendLocalNotification.class);
        myIntent.putExtra("title",title);
        myIntent.putExtra("text",message);
        int req_code = AppResources.getSharedPrefs().getInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",0)+100;
        PendingIntent pending_not = PendingIntent.getBroadcast(MyApplication.getAppContext(),req_code,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Subtracting and re-adding the current time nets to endTime plus one minute, apart from
        // the milliseconds between the two reads. An endTime of T fires at about T+60000.
        long sceduale_time = (action.endTime  - System.currentTimeMillis());
        sceduale_time+=60000L; // add a minute to completion time
        sceduale_time+=System.currentTimeMillis();
        Log.d(AppResources.TAG,"scedualeTimedCompletionNotification 2 title: "+title+" text:"+message);
        mAlarmManager.set(AlarmManager.RTC, sceduale_time, pending_not);
    }

    public void scedualeTimedCompletions()
    {
        ConcurrentHashMap<String, TimedCompletion> tcm = TimedCompletionManager.getInstance().getActionList();
        if(tcm==null || tcm.size() <=0)
            return;

        for(Map.Entry<String, TimedCompletion> entry: tcm.entrySet())
        {
            TimedCompletion tcactonion = entry.getValue();

            // Only research, investment, concession and mega project completions get pushes.
            if(tcactonion.industryType != 5
                    && tcactonion.industryType != 4
                    &&      tcactonion.industryType != 3
                    && tcactonion.industryType != 8)
            {
                continue;
            }


            // Skips completions that are already past or that end within five minutes.
            if(tcactonion.endTime <=  System.currentTimeMillis() + MIN_TIME_FOR_PUSH)
                continue;

            int max_not_request = AppResources.getSharedPrefs().getInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",0);

            // Stops once two pushes are counted. At counter 0 the first push gets code 100 and the
            // counter becomes 1; the second gets code 101 and the counter becomes 2; the third
            // iteration returns here.
            if(max_not_request >= MAX_CONCURRENT_NOT)
                return;

            scedualeTimedCompletionNotification(tcactonion);
            int cur_max_um = incrementMaxNotRequestNum();

            if(cur_max_um > MAX_CONCURRENT_NOT)
                return;
        }


    }

    /**
     * Reads the counter, stores it plus one and returns the new value. apply updates the in-memory
     * preferences at once, so the next getInt sees the new value before the disk write finishes.
     */
    private int incrementMaxNotRequestNum()
    {
        int current_value=    AppResources.getSharedPrefs().getInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",0);

        AppResources.getSharedPrefs().edit().putInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",(++current_value)).apply();

        return current_value;

    }




    /**
     * Rebuilds each PendingIntent from code 100 to 100 plus the counter minus 1 with the same
     * target class. Extras are not part of the match, so these equal the scheduled ones and cancel
     * them. Resetting the counter to 0 makes new pushes start again at code 100.
     */
    public void cancalTimedCompletionsNot()
    {
        int max_not_request_code = AppResources.getSharedPrefs().getInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",0);

        Context mcontext=MyApplication.getAppContext();
        for(int i=0;i<max_not_request_code;i++)
        {
            Intent myintent = new Intent(mcontext,SendLocalNotification.class);
            PendingIntent pending_not = PendingIntent.getBroadcast(mcontext,i+100,myintent,PendingIntent.FLAG_UPDATE_CURRENT);
            pending_not.cancel();
        }

        AppResources.getSharedPrefs().edit().putInt("CURRENT_MAX_NOT_REQUEST_CODE_KEY",0).apply();

    }

    /**
     * ban_time is a duration in milliseconds from now, not an absolute time; zero or a negative
     * value schedules nothing. Code 300 keeps this alarm apart from the timed-completion codes
     * that start at 100.
     */
    public void scedualeBanOverNot(long ban_time)
    {
        if(ban_time <=0)
            return;

        Context mcontext = MyApplication.getAppContext();
        AlarmManager mAlarmManager= (AlarmManager)mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mcontext,SendLocalNotification.class);
        myIntent.putExtra("title","Your ban time is over!");
        myIntent.putExtra("text","Come back and manage your company");
        PendingIntent pending_not = PendingIntent.getBroadcast(mcontext,NOT_TYPE_BAN_OVER,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        mAlarmManager.set(AlarmManager.RTC,System.currentTimeMillis()+ban_time,pending_not);
    }

    /**
     * Matches the ban-over PendingIntent by code 300 and target class, then cancels it.
     */
    public void cancelBanOverNot()
    {
        Context mcontext=MyApplication.getAppContext();
        Intent myintent = new Intent(mcontext,SendLocalNotification.class);
        PendingIntent pending_not = PendingIntent.getBroadcast(mcontext,NOT_TYPE_BAN_OVER,myintent,PendingIntent.FLAG_UPDATE_CURRENT);
        pending_not.cancel();
    }

}
