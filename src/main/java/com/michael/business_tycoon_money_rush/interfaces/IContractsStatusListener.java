/*
 * Contract callbacks: two methods pass an ArrayList of Contract, one for data and one for newly
 * received contracts. A third carries nothing and only signals a change.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.Contract;

import java.util.ArrayList;

public interface IContractsStatusListener {

    public void ContractsDataReceived(ArrayList<Contract> contractsList);

    public void NewContractsReceivedCompleted(ArrayList<Contract> contractsList);

    public void OnContractsChanged();

}
