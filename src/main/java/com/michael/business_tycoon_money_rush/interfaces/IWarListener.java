/*
 * War callbacks: two methods pass an ArrayList of CountryWar, and a third carries nothing and only
 * signals a change.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.CountryWar;

import java.util.ArrayList;

public interface IWarListener {
    public void onWarsDataReceived(ArrayList<CountryWar> warsList);
    public void NewWarsReceivedCompleted(ArrayList<CountryWar> warsList);
    public void OnWarsChanged();
}
