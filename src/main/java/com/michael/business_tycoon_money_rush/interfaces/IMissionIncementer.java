/*
 * Callback with one no-argument method for incrementing a mission counter.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IMissionIncementer {
    public void incrementMissionCountr();
}
