/*
 * Callback with one no-argument method, signalling that site prices were received.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface OnSitesPricesreceived {
    public void onPricesReceived();
}
