/*
 * Earnings calculation callbacks. onCalculationTick takes a long value and returns a long to its
 * caller.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IEarningCalculationListener {
    public long onCalculationTick(long earnings_value);
    public void onCalculationFinish();
    public void onCalculatioStartinish();
}
