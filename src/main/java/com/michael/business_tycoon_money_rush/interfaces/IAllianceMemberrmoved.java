/*
 * Callback with one no-argument method, signalling that an alliance member was removed.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IAllianceMemberrmoved {
    public void onMemberRemoved();
}
