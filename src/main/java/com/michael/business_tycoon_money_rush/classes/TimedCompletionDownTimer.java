/*
 * Adapts Android's CountDownTimer to ITimedCompletionTaskListener, forwarding each tick and the
 * finish together with the TimedCompletion the timer was built for.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.CountDownTimer;

import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;

class TimedCompletionDownTimer extends CountDownTimer {
    TimedCompletion timedCompletion;
    ITimedCompletionTaskListener listener ;
    public TimedCompletionDownTimer(long millisInFuture, long countDownInterval,TimedCompletion timedCompletion,ITimedCompletionTaskListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener ;
        this.timedCompletion = timedCompletion ;
    }

    @Override
    public void onFinish() {
        // With a null listener both callbacks do nothing, but the countdown itself still runs.
        if (listener!= null) {
            listener.onFinish(timedCompletion);
        }
    }

    @Override
    public void onTick(long millisUnitlFinish) {
        if (listener!=null) {
            listener.onTick(timedCompletion,millisUnitlFinish);
        }
    }
}
