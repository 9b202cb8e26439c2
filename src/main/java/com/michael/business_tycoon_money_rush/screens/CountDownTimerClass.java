/*
 * CountDownTimer that sends onTick with the remaining milliseconds, and then onFinish, to its
 * listener with a null first argument. Both calls are skipped when the listener is null.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.os.CountDownTimer;

import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;

class CountDownTimerClass extends CountDownTimer{
    ITimedCompletionTaskListener listener;

    public CountDownTimerClass(long millisInFuture, long countDownInterval,ITimedCompletionTaskListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener=listener;
    }

    @Override
    public void onFinish() {
        if(listener!=null){
            listener.onFinish(null);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener!=null){
            listener.onTick(null,millisUntilFinished);
        }
    }
}
