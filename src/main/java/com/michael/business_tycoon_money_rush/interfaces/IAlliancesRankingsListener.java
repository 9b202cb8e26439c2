/*
 * Callback that receives an ArrayList of Alliance objects in a single call.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.Alliance;

import java.util.ArrayList;

public interface IAlliancesRankingsListener {
    public void AllianceReceived(ArrayList<Alliance> alliancesList);
}
