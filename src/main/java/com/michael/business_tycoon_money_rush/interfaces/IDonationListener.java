/*
 * Callback reporting a donation's status code together with the alliance's funds and level.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IDonationListener {
    public void onDonationCompleted(int donation_status, long allianceFunds, int allianceLevel);
}
