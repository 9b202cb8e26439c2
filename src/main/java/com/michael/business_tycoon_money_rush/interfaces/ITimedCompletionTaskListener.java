/*
 * Timed task callbacks: each tick passes the task and its remaining seconds, and finish passes
 * only the task.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.TimedCompletion;

public interface ITimedCompletionTaskListener {
    public void onTick(TimedCompletion task, long seconds_remaining);
    public void onFinish(TimedCompletion task);
}
