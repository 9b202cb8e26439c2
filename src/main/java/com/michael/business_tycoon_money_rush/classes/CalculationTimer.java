/*
 * Wraps an Android CountDownTimer around one earning cycle. Each tick reports the remaining
 * milliseconds to an optional listener and records the wall-clock time under "last_run_time" in
 * shared preferences. When the countdown ends, control passes to
 * EarningCalculationManager.completeCycle().
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.CountDownTimer;

import com.michael.business_tycoon_money_rush.interfaces.IEarningCalculationListener;

class CalculationTimer extends CountDownTimer {
        EarningCalculationManager earningCalculationManager;
        IEarningCalculationListener listener;
        public CalculationTimer(EarningCalculationManager earningCalculationManager, IEarningCalculationListener listener ,long totalMilli, long countDownInterval) {
            super(totalMilli, countDownInterval);
            this.earningCalculationManager = earningCalculationManager;
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            earningCalculationManager .completeCycle();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (listener != null){
                listener.onCalculationTick(millisUntilFinished);
            }
            // Written on every tick, so the stored time trails the real last activity by at most
            // one countdown interval.
            AppResources.getSharedPrefs().edit().putLong("last_run_time", System.currentTimeMillis()).apply();
        }
}
