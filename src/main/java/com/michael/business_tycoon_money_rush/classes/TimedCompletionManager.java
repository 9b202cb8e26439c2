/*
 * Keeps timed tasks (building, resources, research, army, investments, production and mega
 * projects) in one process-wide object, keyed by each task's buildingType. The whole object is
 * saved as JSON in shared preferences on each add and remove, and init restores it once per
 * process before starting timers. Timers report back through onTick and the finish method for each
 * kind of task. A finish method updates saved game values, passes the event to the single listener
 * registered for the task's channel number, and then drops the task. getTimeForFinish and the two
 * getFinishNowCoinsCost methods turn amounts and remaining time into durations and coin prices.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class TimedCompletionManager {

    /**
     * Channel numbers pick which listener slot receives tick and finish events and which base time
     * getTimeForFinish uses; each value from 0 to 8 is used by exactly one constant.
     */
    public static final int CHANNEL_BUSINESS= 0;
    public static final int CHANNEL_RESOURCES = 2;
    public static final int CHANNEL_TRANS = 1;
    public static final int CHANNEL_CONCE = 3;

    public static final int CHANNEL_ARMY = 6;
    public static final int CHANNEL_INVESTEMENTS= 4;

    public static final int CHANNEL_RESEARCH = 5;
    public static final int CHANNEL_PRODUCTION= 7;
    public static final int CHANNEL_MEGA_PROJECT= 8;


    /**
     * Durations in milliseconds: 1000 * 30 is 30 seconds and 1000 * 60 * 20 is 20 minutes.
     */
    private static final long TRANSPORT_BASE_TIME = 1000 * 30;
    private static final long RESOURCES_BASE_TIME = 1000 * 30;
    private static final long BUSINESS_BASE_TIME = 1000 * 30;
    private static final long CONCESSIONS_BASE_TIME = 1000 * 60 * 20;
    private static final long ARMY_BASE_TIME = 1000 * 60 * 1;
    private static final long INVESTEMENTS_BASE_TIME = 1000 * 60 * 15;
    private static final long RESEARCH_BASE_TIME = 1000 * 60 * 10;
    private static final long PRODUCTION_BASE_TIME  = 1000  * 30;


    /**
     * Shared-preference key holding how many free finish-now uses the player has spent; both cost
     * methods compare it against the remote config limit.
     */
    public final static String FINISH_NOW_FOR_FREE_KEY = "free_finish_now_used";
    /**
     * Sentinel returned by both getFinishNowCoinsCost overloads to mean the finish costs nothing;
     * being negative, it cannot clash with a real price, which is zero or more.
     */
    public final static int FINISH_FOR_FREE_VAL = -1 ;

    /**
     * Reassigned by init when saved state is found, so a reference taken before init can point at
     * a different object than getInstance returns afterwards.
     */
    private static TimedCompletionManager instance;
    /**
     * Shared-preference key under which write stores the JSON of the whole manager and init reads
     * it back.
     */
    private final String KEY = "time_com_man";

    /**
     * Active tasks keyed by buildingType, so at most one task per buildingType exists at a time;
     * null until init or addTimedTask creates it.
     */
    ConcurrentHashMap<String , TimedCompletion>  actionList;
    /**
     * Static, so Gson neither saves nor restores these flags and they keep their values when init
     * swaps in a deserialized instance; init limits the restore to once per process, and isRunning
     * keeps startTimers from starting the same timers twice.
     */
    private static boolean init;
    private static boolean isRunning;

    /**
     * Transient, so Gson leaves the listeners out of the saved JSON and a restored manager has
     * them all null until setListener is called again; a null slot means events for that channel
     * are dropped.
     */
    transient ITimedCompletionTaskListener transpotListener ,businessListener ,reourcesListener  , armyListener  ,
            investmemtnsListener , reserchListener, concessionsListener , megaProjectListener , productionListener;
    private TimedCompletionManager() {
    }

    public static TimedCompletionManager getInstance(){
        if (instance == null){
            instance=  new TimedCompletionManager();
        }
        return instance;
    }



    /**
     * Adds the channel's base time to the amount-based addition, in milliseconds; transport,
     * business and resources all share the 30 s transport base. Mega project and any unknown
     * channel match no branch and return 0. Example: CHANNEL_CONCE with amount 200000 at level 3
     * gives 1,200,000 + 60,000 = 1,260,000 ms.
     */
    public long getTimeForFinish(int channel , long amount){
        long consTime = 0;

        if (channel == CHANNEL_TRANS || channel == CHANNEL_BUSINESS
            || channel == CHANNEL_RESOURCES){
            consTime = TRANSPORT_BASE_TIME+ getTimeAddition(amount);
        }else if (channel == CHANNEL_ARMY){
            consTime = ARMY_BASE_TIME + getTimeAddition(amount);
        }else if (channel == CHANNEL_CONCE){
            consTime = CONCESSIONS_BASE_TIME + getTimeAddition(amount);
        }else if (channel == CHANNEL_INVESTEMENTS){
            consTime = INVESTEMENTS_BASE_TIME + getTimeAddition(amount);
        }
        else if (channel == CHANNEL_RESEARCH){
            consTime = RESEARCH_BASE_TIME+ getTimeAddition(amount);
        }
        else if (channel == CHANNEL_PRODUCTION){
            consTime = PRODUCTION_BASE_TIME+ getTimeAddition(amount);
        }


        return consTime;
    }

    /**
     * Extra build time that grows with the amount ordered, applied only once AppResources.level is
     * above 2. Each tier is a strict upper bound, so 50000 already lands in the one-minute tier,
     * and 3,000,000 returns 180,000 ms. The last two tiers are written directly in milliseconds:
     * 520000 is 8 min 40 s and 580000 is 9 min 40 s.
     */
    public long getTimeAddition(long amount){
        if (AppResources.level <= 2){
            return 0;
        } else {
            if (amount < 50000){
                return 0;
            }else if (amount < 500000){
                return 1000 * 60  ;
            }else if (amount < 1000000){
                return 1000 * 60 *2;
            }
            else if (amount < 5000000){
                return 1000 * 60 * 3 ;
            }
            else if (amount < 10000000){
                return 1000 * 60 * 4 ;
            }
            else if (amount < 50000000){
                return 1000 * 60 * 6 ;
            }
            else if (amount < 100000000){
                return 1000 * 60 * 7;
            }
            else if (amount < 500000000){
                return 1000 * 60 * 8 ;
            }
            else if (amount < 1000000000){
                return 520000 ;
            }
            else{
                return 580000 ;
            }

        }


    }

    public void init(){
        if (!init){

                // An empty string means nothing was saved yet, so a fresh empty map is used.
                String actionMongerStr =  AppResources.getSharedPrefs().getString(KEY, "");
                if (actionMongerStr.equals("")){//singleton not initied, start a new one
                    actionList = new ConcurrentHashMap<>();
                }else {
                    try {
                        Gson gson = new Gson();
                        // Gson builds a new manager from the saved JSON, including its actionList,
                        // and that object becomes the one getInstance returns; transient listeners
                        // and static flags are not part of it.
                        instance = gson.fromJson(actionMongerStr, TimedCompletionManager.class);
                    } catch (Exception e){
                        // On a parse failure only a log line is written and the singleton is left
                        // as it was.
                        Log.e(AppResources.TAG,"Exception getting TimedCompletionManager from GSON");
                    }
                }



                // Set even after a failed restore, so init does not retry within the same process.
                init = true;
                startTimers(); //call this only when static prop init.
            }
        }


    /**
     * Starts the timer of every task in the map once; when the map is null or timers are already
     * marked running it does nothing, so setTimersRunningState(false) is needed before another
     * start. Synchronized so two callers cannot both pass the isRunning check.
     */
    public synchronized void startTimers(){

        if (actionList != null && !isRunning) {
            Set<Map.Entry<String, TimedCompletion>> entries = actionList.entrySet();
            for (Map.Entry<String, TimedCompletion> entry : entries) {
                TimedCompletion timedCompletion = entry.getValue();
                timedCompletion.start();
            }
            isRunning = true;
        }
    }

    /**
     * Only flips the static flag; no timer is started or stopped here.
     */
    public void setTimersRunningState(boolean runningState) {
        isRunning = runningState;
    }



    /**
     * Stores the task under its buildingType, replacing any task already stored under that key,
     * then saves the whole manager; the task's timer is not started here.
     */
    public void addTimedTask(TimedCompletion timedTasks){
        if (actionList == null){
            actionList = new ConcurrentHashMap<>();
        }
        actionList.put(timedTasks.buildingType , timedTasks);
        if (actionList != null && actionList.size() > 0){
            write();
        }

    }


    /**
     * Serializes the static singleton, which need not be this object, and saves it with apply,
     * which writes asynchronously; does nothing while shared preferences are not yet set.
     */
    public void write(){
        if (AppResources.sharedPreferences != null ){
            Gson gson = new Gson();
            String actionManagerGson = gson.toJson(instance);
            AppResources.sharedPreferences.edit().putString( KEY,actionManagerGson).apply();
        }
    }




    /**
     * Forwards a tick to the listener for the channel; unknown channels and empty listener slots
     * are ignored.
     */
    public void onTick( TimedCompletion timedCompletion , long millis , int channel){

        if (channel == CHANNEL_TRANS){
            if (transpotListener!=null){
                transpotListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_BUSINESS){
            if (businessListener != null){
                businessListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_RESOURCES){
            if (reourcesListener != null){
                reourcesListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_ARMY){
            if (armyListener != null){
                armyListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_CONCE){
            if (concessionsListener != null){
                concessionsListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_INVESTEMENTS){
            if (investmemtnsListener != null){
                investmemtnsListener.onTick(timedCompletion,millis);
            }
        }else if (channel == CHANNEL_RESEARCH){
            if (reserchListener != null){
                reserchListener.onTick(timedCompletion,millis);
            }
        }else if (channel == CHANNEL_PRODUCTION){
            if (productionListener != null){
                productionListener.onTick(timedCompletion,millis);
            }
        }
        else if (channel == CHANNEL_MEGA_PROJECT){
            if (megaProjectListener != null ){
                megaProjectListener.onTick(timedCompletion,millis);
            }
        }
    }

    //increase level
    public void onTransportBusinessFinish(TimedCompletion finishedTask, int channel){

        // Adds the finished amount to the stored count for this building and saves it under
        // business_key, so 5 owned plus a task of 3 stores 8.
        int currentBusinessAmount = AppResources.getAmountByBusinessName(finishedTask.buildingType);
        currentBusinessAmount += finishedTask.buildingAmount;
        AppResources.setValueToShredPrefrences(finishedTask.business_key,currentBusinessAmount);
        AppResources.ShowSnackbarMessage("Finished building "+ finishedTask.buildingAmount +" " + finishedTask.buildingType, 1);


        // Any channel value is accepted here, not only transport and business; the matching
        // listener is told, and an unknown channel goes straight to removal.
        if (channel == CHANNEL_TRANS){
            if (transpotListener!=null)
            {
                transpotListener.onFinish(finishedTask);
            }
        }else if (channel == CHANNEL_BUSINESS){
            if (businessListener != null){
                businessListener.onFinish(finishedTask);
            }
        } else  if (channel == CHANNEL_RESOURCES){
            if (reourcesListener != null){
                reourcesListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_RESEARCH){
            if (reserchListener != null){
                reserchListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_CONCE){
            if (concessionsListener != null){
                concessionsListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_ARMY){
            if (armyListener != null){
                armyListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_INVESTEMENTS){
            if (investmemtnsListener != null){
                investmemtnsListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_PRODUCTION){
            if (productionListener != null){
                productionListener.onFinish(finishedTask);
            }
        }
        else if (channel == CHANNEL_MEGA_PROJECT){
            if (megaProjectListener != null){
                megaProjectListener.onFinish(finishedTask);
            }
        }



        removeAction(finishedTask.buildingType); //remove after finish.
    }


    public void onResourcesFinish(TimedCompletion finishedTask){

        // Same add-and-save as onTransportBusinessFinish, but the current count comes from
        // ResourcesManager and only the resources listener is told.
        int currentResourceAmount = ResourcesManager.getInstance().getAmountByResourceName(finishedTask.buildingType);
        currentResourceAmount += finishedTask.buildingAmount;
        AppResources.setValueToShredPrefrences(finishedTask.business_key,currentResourceAmount);
        AppResources.ShowSnackbarMessage("Finished building "+ finishedTask.buildingAmount +" " + finishedTask.buildingType, 1);


        if (reourcesListener != null){
            reourcesListener.onFinish(finishedTask);
        }

        removeAction(finishedTask.buildingType); //remove after finish.
    }



    /**
     * Each channel holds a single listener, so a new one replaces the previous one; an unknown
     * channel changes nothing.
     */
    public void setListener(ITimedCompletionTaskListener transportListener,int channel){
        if (channel == CHANNEL_TRANS){
            this.transpotListener = transportListener;
        }else  if (channel == CHANNEL_BUSINESS){
            this.businessListener = transportListener;
        }
        else  if (channel == CHANNEL_RESOURCES){
            this.reourcesListener = transportListener;
        }
        else if (channel == CHANNEL_RESEARCH){
            this.reserchListener = transportListener;
        }
        else if (channel == CHANNEL_CONCE){
            this.concessionsListener = transportListener;
        }
        else if (channel == CHANNEL_ARMY){
            this.armyListener = transportListener;
        }
        else if (channel == CHANNEL_INVESTEMENTS){
            this.investmemtnsListener = transportListener;
        }
        else if (channel == CHANNEL_PRODUCTION){
            this.productionListener = transportListener;
        }
        else if (channel == CHANNEL_MEGA_PROJECT){
            this.megaProjectListener = transportListener;
        }

    }

    /**
     * Clears only the slot for the given channel; later ticks and finishes for it are then
     * dropped.
     */
    public void removeListener(int channel){
        if (channel == CHANNEL_TRANS){
            this.transpotListener = null;
        }else  if (channel == CHANNEL_BUSINESS){
            this.businessListener = null;
        }else  if (channel == CHANNEL_RESEARCH){
            this.reserchListener = null;
        }
        else if (channel == CHANNEL_CONCE){
            this.concessionsListener = null;
        }
        else  if (channel == CHANNEL_RESOURCES){
            this.reourcesListener = null;
        }
        else  if (channel == CHANNEL_INVESTEMENTS){
            this.investmemtnsListener = null;
        }
        else  if (channel == CHANNEL_ARMY){
            this.armyListener = null;
        }
        else  if (channel == CHANNEL_PRODUCTION){
            this.productionListener = null;
        }
        else if (channel == CHANNEL_MEGA_PROJECT){
            this.megaProjectListener = null;
        }
    }


    /**
     * Returns the task stored under this name, or null when there is none or it is already marked
     * finished.
     */
    public TimedCompletion getActiveConstruction(String businessName){
        TimedCompletion action = null;

        if (actionList != null){
            action = actionList.get(businessName);
            if (action != null && action.isFinished){
                action = null;
            }
        }

        return action;

    }



    /**
     * Cancels and detaches the task's countdown timer before removing it, so a removed task stops
     * ticking. The manager is saved even when nothing was removed. Shares a lock with startTimers,
     * so the two never run at the same time.
     */
    public synchronized void removeAction(String keyName){

        if (actionList!= null){
            TimedCompletion bm = actionList.get(keyName);
            if (bm != null){
                if (bm.timedCompletionDownTimer != null){
                    bm.timedCompletionDownTimer.cancel();
                    bm.timedCompletionDownTimer = null;
                }
                actionList.remove(keyName);
            }
        }

        write();
    }


    /**
     * Coin price to finish the task at once. While the free uses spent are fewer than remote
     * config "finish_now_free_times", it returns FINISH_FOR_FREE_VAL. Otherwise an overdue task
     * costs 0, under one base unit of remaining time costs 1, and longer waits cost whole base
     * units rounded down. With base_time_for_coin_millis 60000, 150000 ms left costs 2.
     * Non-numeric config values make parsing throw.
     */
    public int getFinishNowCoinsCost(TimedCompletion construction) {
        int finishNowFreeUsed = AppResources.getSharedPrefs().getInt(FINISH_NOW_FOR_FREE_KEY,0);
        int freeTimes = Integer.parseInt(RemoteConfigManager.getInstance().getString("finish_now_free_times"));

        if (freeTimes > finishNowFreeUsed){
            return FINISH_FOR_FREE_VAL; //free finish
        }

        // Exactly zero remaining is not negative, so it falls to the next branch and costs 1.
        long timeForFinish = construction.endTime - System.currentTimeMillis();

        if (timeForFinish < 0){
            return 0;
        } else {
            if (timeForFinish < Long.valueOf(RemoteConfigManager.getInstance().getString("base_time_for_coin_millis"))){
                   return  1;
            }else {
                return (int) (timeForFinish /  Long.valueOf(RemoteConfigManager.getInstance().getString("base_time_for_coin_millis")));
            }
        }
    }

    /**
     * Same pricing from a bare end time; with costTriple each coin covers three base units, so
     * 600000 ms left at a 60000 base costs 10 normally and 3 with costTriple. Waits under one base
     * unit still cost 1 either way.
     */
    public int getFinishNowCoinsCost(long endTime , boolean costTriple) {
        int finishNowFreeUsed = AppResources.getSharedPrefs().getInt(FINISH_NOW_FOR_FREE_KEY,0);
        int freeTimes = Integer.parseInt(RemoteConfigManager.getInstance().getString("finish_now_free_times"));

        if (freeTimes > finishNowFreeUsed){
            return FINISH_FOR_FREE_VAL; //free finish
        }

        long timeForFinish = endTime - System.currentTimeMillis();

        if (timeForFinish < 0){
            return 0;
        } else {
            if (timeForFinish < Long.valueOf(RemoteConfigManager.getInstance().getString("base_time_for_coin_millis"))){
                return  1;
            }else {
                if (costTriple){
                    return (int) (timeForFinish /  ( Long.valueOf(RemoteConfigManager.getInstance().getString("base_time_for_coin_millis")) * 3));
                }else {
                    return (int) (timeForFinish /  Long.valueOf(RemoteConfigManager.getInstance().getString("base_time_for_coin_millis")));
                }

            }
        }
    }

    /**
     * research_mode 0 stores a true flag under business_key. Any other mode raises the research
     * level to research_item_level plus one and stores it under the key AppResources gives for the
     * research type. Army-related types also update and save Army before the message, the listener
     * and removal.
     */
    public void onResearchFinish(TimedCompletion finishedTask) {
        int levelUp;

        if (finishedTask.research_mode == 0){
            AppResources.setValueToShredPrefrences(finishedTask.business_key,true);
            // gold price
            if (finishedTask.business_key.equals("g_p_" + "Sports_Cars") ||
                    finishedTask.business_key.equals("g_p_" + "luxury_jewelry")
                    || finishedTask.business_key.equals("g_p_" + "Smart-Phones")){
                // Finishing any one of these four keys sets the same prem_production_tech_aq flag;
                // nothing here clears it.
                AppResources.getSharedPrefs().edit().putBoolean(
                        "prem_production_tech_aq",true).apply();
            }
            if (finishedTask.business_key.equals("g_p_" + "armored_vehicles") ){
                AppResources.getSharedPrefs().edit().putBoolean(
                        "prem_production_tech_aq",true).apply();
            }



        } else {
            // Example: a task with research_item_level 2 stores level 3.
            levelUp  = finishedTask.research_item_level + 1;
            // ground army research
            if (finishedTask.research_type == 33){
                Army.getInstance().setGroundUpgradeLevel(levelUp);
            }
            // air army research
            if (finishedTask.research_type == 34){
                Army.getInstance().setAirUpgradeLevel(levelUp);
            }
            // army generals research
            if (finishedTask.research_type == 41){
                Army.getInstance().setArmyGeneralsUpgradeLevel(levelUp);
            }
            AppResources.setValueToShredPrefrences(AppResources.getKeyByResearchTypeLevelType(finishedTask.research_type) , levelUp);

        }

        // research types that affect the army
        if (finishedTask.research_type == 36 ||
            finishedTask.research_type == 37 ||
            finishedTask.research_type == 38 ||
            finishedTask.research_type == 39 ||
            finishedTask.research_type == 40  ||
            finishedTask.research_type == 34  ||
            finishedTask.research_type == 33  ||
            finishedTask.research_type == 41  ){
            // Saves Army for each listed type, whether the new level went into Army itself (33,
            // 34, 41) or only into shared preferences.
            Army.getInstance().write();
        }


        AppResources.ShowSnackbarMessage("Finished researching "+ finishedTask.buildingType, 1);

        if (reserchListener != null){
            reserchListener.onFinish(finishedTask);
        }


        removeAction(finishedTask.buildingType); //remove after finish.
    }

    public void onInvestementsFinish(TimedCompletion finishedTask) {
        // Marks the investment as owned and stores its new level under its own level key.
        AppResources.setValueToShredPrefrences(finishedTask.business_key,true);
        AppResources.setValueToShredPrefrences(finishedTask.investement_level_key , finishedTask.investement_level );

        AppResources.ShowSnackbarMessage("Finished buying "+ finishedTask.buildingType, 1);

        if (investmemtnsListener != null){
            investmemtnsListener.onFinish(finishedTask);
        }

        removeAction(finishedTask.buildingType); //remove after finish.

    }

    public void onConceFinish(TimedCompletion finishedTask) {
        AppResources.setValueToShredPrefrences(finishedTask.business_key,true);
        AppResources.ShowSnackbarMessage("Finished buying "+ finishedTask.buildingType, 1);

        if (concessionsListener != null){
            concessionsListener.onFinish(finishedTask);
        }

        removeAction(finishedTask.buildingType); //remove after finish.
    }

    public void onArmyFinish(TimedCompletion finishedTask) {
        // When the army has no attack capability with this army_id, nothing else happens: no
        // message, no listener call, and the task stays in the map.
        AttackCapability ac =  Army.getInstance().getAttackCapabilityById(finishedTask.army_id);
        if (ac != null ){
            // Adds buildingAmount to the capability level, saves Army, then sends the army to the
            // server; a JSONException from that call is only printed and the rest still runs.
            ac.level += finishedTask.buildingAmount;
            Army.getInstance().write();

            try {
                RestHttpClientUsage.updateUserArmy(MyApplication.getAppContext());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AppResources.ShowSnackbarMessage(String.format("%s upgrade finished!" , finishedTask.buildingType), 1);

            if(armyListener != null){
                armyListener.onFinish(finishedTask);
            }

            removeAction(finishedTask.buildingType); //remove after finish.
        }
    }

    public void onProductionFinish(TimedCompletion finishedTask) {
        int productionId = finishedTask.production_id;
        int amount = finishedTask.buildingAmount;
        // Adds the produced amount to the stock for production_id.
        ProductionManager.getInstance().updateResourceAmountByID(productionId,amount);
        AppResources.ShowSnackbarMessage("Finished producing "+ finishedTask.buildingType, 1);

        if (productionListener != null){
            productionListener.onFinish(finishedTask);
        }

        // spacious apartment
        if (productionId == 0){
            // Running totals are kept only for ids 0 and 9, each under its own preference key.
            int numOfProducts = AppResources.getSharedPrefs().getInt("spa_prod_produced",0);
            numOfProducts+= amount;
            AppResources.getSharedPrefs().edit().putInt("spa_prod_produced",numOfProducts).apply();
        }
        // smartphone
        else if (productionId == 9){
            int numOfProducts = AppResources.getSharedPrefs().getInt("smarthphones_produced",0);
            numOfProducts+= amount;
            AppResources.getSharedPrefs().edit().putInt("smarthphones_produced",numOfProducts).apply();
        }

        removeAction(finishedTask.buildingType); //remove after finishi

    }

    /**
     * Defers the finish until a current activity exists and is not SplashScreen. A Handler on the
     * calling thread's Looper, which the no-argument constructor requires, runs the check after
     * 100 ms and re-posts it every 2 s until then. Only then are ProductionManager, the listener,
     * the message and the finished flag updated and the task removed.
     */
    public void onMegaProjectFinish(final TimedCompletion finishedTask) {
        final android.os.Handler handler = new android.os.Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.getCurrentActivity() != null && !MyApplication.getCurrentActivity().getClass().getSimpleName().
                        equals("SplashScreen")){
                    Log.d(AppResources.TAG,"activity is SplashScreen");
                    String orderKey =  finishedTask.buildingType;
                    ProductionManager.getInstance().onMegaProjectFinish(orderKey);
                    if (megaProjectListener != null){
                        megaProjectListener.onFinish(finishedTask);
                    }

                    AppResources.ShowSnackbarMessage("Finished producing "+ finishedTask.buildingType, 1);
                    // The finished flag is stored under the mega-project prefix plus the order key
                    // and outlives the task, which is removed right after.
                    AppResources.getSharedPrefs().edit().putBoolean(
                            ProductionManager.MEGA_PROJ_FINISHED_PREFIX_KEY + orderKey, true).apply(); //notify finish
                    removeAction(finishedTask.buildingType); //remove after finishi
                }else {
                    Log.d(AppResources.TAG,"activity is SplashScreen");
                    handler.postDelayed(this,1000 * 2);
                }
            }
        };

        handler.postDelayed(r,100);

    }

    /**
     * Returns the live map itself, so changes made through it are not saved until the next write.
     */
    public ConcurrentHashMap<String, TimedCompletion> getActionList() {
        return actionList;
    }
}
