/*
 * Callback delivering one CountryData object when country data is received.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.CountryData;

public interface ICountryDataListener {
    public void onCountryDataReceived(CountryData countryData);
}
