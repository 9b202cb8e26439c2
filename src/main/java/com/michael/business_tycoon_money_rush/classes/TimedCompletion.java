/*
 * Tracks one timed task by its end time and, once started, runs a countdown that reports each tick
 * and the finish to TimedCompletionManager. The object is its own timer listener: start() builds a
 * TimedCompletionDownTimer with this as both the task and the listener, so timer callbacks come
 * back to onTick and onFinish here. On finish, industryType chooses which manager method receives
 * the completed task.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;

public class TimedCompletion implements ITimedCompletionTaskListener {

    public String buildingType ;
    public int buildingAmount ;

    public long startTime ;
    public String business_key ;

    public int production_id ;

    public long endTime ;
    public boolean isFinished ;

    // 0 = transportation, 1 = television, 2 = resources, 3 = concessions, 4 = investments, 5 = research, 6 = army, 7 = production, 8 = mega projects
    public int industryType ;

    public int investement_level ;

    public String investement_level_key ;

    public int research_mode ;
    public int research_item_level ;

    public int research_type ;

    public int army_id ;
    public int ui_index ;

    public long timeForEarlyfinish ;

    public long currentTime ;

    /**
     * Transient fields are left out when the object is serialized, so after it is restored they
     * are null; start() rebuilds the timer.
     */
    transient TimedCompletionDownTimer timedCompletionDownTimer ;
    public transient ITimedCompletionTaskListener listener = null ;
    public void setListener(ITimedCompletionTaskListener listener) {
        this.listener = null ;
        this.listener = listener ;
    }
    public void removeListener() {
        listener = null ;
    }

    public TimedCompletion (String buildingType,int amount , long startTime, long endTime,int industryType,String business_key) {
        this.buildingType = buildingType ;
        this.buildingAmount = amount ;
        this.startTime = startTime ;
        this.endTime = endTime ;
        this.industryType = industryType ;
        this.business_key = business_key ;
    }
    /**
     * Cancels any running timer first, so a repeated call never leaves two countdowns firing. The
     * remaining time comes from the wall clock: with endTime 5000 ms ahead, it counts down 5000 ms
     * in 1000 ms ticks. If endTime has already passed, the task is marked finished and dispatched
     * at once, inside this call.
     */
    public void start() {
        if (timedCompletionDownTimer !=null) {
            timedCompletionDownTimer.cancel();
            timedCompletionDownTimer = null ;
        }
        long timeUntilFinish = this.endTime - System.currentTimeMillis() ;
        if (timeUntilFinish > 0) {
            timedCompletionDownTimer = new TimedCompletionDownTimer(timeUntilFinish,1000,this,this) ;
            timedCompletionDownTimer.start();
        }
        else {
            isFinished = true ;
            onActionCompleted();

        }
    }



    /**
     * Records the wall-clock time of the tick, then forwards it with the industry type to the
     * manager.
     */
    @Override
    public void onTick(TimedCompletion timedCompletion, long millisUnitlFinish) {
        currentTime = System.currentTimeMillis() ;
        TimedCompletionManager.getInstance().onTick(this,millisUnitlFinish,industryType);
    }

    @Override
    public void onFinish(TimedCompletion timedCompletion) {
        isFinished = true ;
        onActionCompleted();
    }

    /**
     * Types 0 and 1 share one handler, which also receives the type. Any value outside 0 to 8
     * dispatches nothing, although isFinished is still set.
     */
    private void onActionCompleted() {
        if (industryType == 1 || industryType == 0) {
            TimedCompletionManager.getInstance().onTransportBusinessFinish(this,industryType);
        }
        else if (industryType == 2) {
            TimedCompletionManager.getInstance().onResourcesFinish(this);
        }
        else if (industryType == 5) {
            TimedCompletionManager.getInstance().onResearchFinish(this);

        }
        else if (industryType == 3) {
            TimedCompletionManager.getInstance().onConceFinish(this);
        }
        else if (industryType == 6) {
            TimedCompletionManager.getInstance().onArmyFinish(this);
        }
        else if (industryType == 4) {
            TimedCompletionManager.getInstance().onInvestementsFinish(this);
        }
        else if (industryType == 7) {
            TimedCompletionManager.getInstance().onProductionFinish(this);
        }
        else if (industryType == 8) {
            TimedCompletionManager.getInstance().onMegaProjectFinish(this);
        }
    }

}
