/*
 * Rewarded ad callbacks: one for a watched reward, one for the ad closing.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IRewardedListener {
    public void onRewardedWatched();
    public void onRewardedVideoAdClosed();
}
