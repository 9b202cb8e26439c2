/*
 * Keeps the player's bidding contracts in memory, stores them as JSON in shared preferences and
 * reconciles them with the server. init runs once, when the player's level allows it. It loads the
 * stored list, then asks the server for the status of those ids and for running contracts beyond
 * the highest stored id, passing this manager as the listener. ContractsDataReceived updates
 * timers and won-checks, drops finished or claimed contracts and saves.
 * NewContractsReceivedCompleted either forwards fresh contracts to registered listeners or keeps
 * the eligible ones itself. Bids and removals edit the same list and save it at once.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.util.Log;

import com.google.gson.Gson;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.IContractsStatusListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ContractsManager implements IContractsStatusListener {

    /**
     * Minimum AppResources.level at which init does anything; below it no contracts are loaded or
     * requested.
     */
    public static final int LEVEL_FOR_CONTRACTS = 3;
    public static final int COST_FOR_BID = 1;
    public static final long DELAY_FOR_CONTRACT_WON_CHECK = 30000;

    /**
     * Single instance, created lazily by getInstance.
     */
    private static ContractsManager contractsManager;
    /**
     * Shared-preferences key under which saveContractsToSp stores the whole Contracts object as
     * JSON and from which init reads it back.
     */
    private final String CONTRACTS_KEY = "contracts";

    /**
     * Starts as the Contracts singleton; init replaces it with a fresh object that Gson builds
     * from the stored JSON.
     */
    private Contracts contracts;
    /**
     * Null until the first registration, so every notification loop checks for null first.
     */
    private ArrayList<IContractsStatusListener> listeners;

    /**
     * Set true by init once the level gate passes, so later init calls send no further server
     * requests.
     */
    public static boolean is_init = false;

    //  =============== Ctor ========================

    private ContractsManager() {
        contracts = Contracts.getInstance();
    }

    /**
     * Creates the instance on first call; the constructor only binds the Contracts singleton, and
     * nothing is loaded until init.
     */
    public static ContractsManager getInstance() {
        if (contractsManager == null) {
            contractsManager = new ContractsManager();
        }
        return contractsManager;
    }

    //  ================ No contracts ======================

    private void setNoContracts() {
        // Gives a fresh empty list when nothing is stored, replacing any list the Contracts
        // instance held.
        contracts.contractArrayList = new ArrayList<>();
    }

    //  =============== Init ================

    public void init() {
        // Runs only once and only from LEVEL_FOR_CONTRACTS on; is_init is set even when the server
        // calls below throw, so a failed request is not retried through init.
        if (AppResources.level >= LEVEL_FOR_CONTRACTS && !is_init) {

            // Highest stored id; it stays 0 when nothing is stored, and getRunningCotracts then
            // receives 0.
            int maxId = 0;
            // A missing key falls back to the default and takes the no-contracts branch.
            String contractsListJson = AppResources.sharedPreferences.getString(CONTRACTS_KEY, "");
            if (contractsListJson.equals("")) {
                setNoContracts();
            } else {
                contracts = new Gson().fromJson(contractsListJson, Contracts.class);


                ArrayList<Integer> ids = new ArrayList<>();
                for (Contract contract : contracts.contractArrayList) {
                    ids.add(contract.id);
                    if (contract.id > maxId) {
                        maxId = contract.id;
                    }
                }

                // Turns the id list into a comma-separated string by stripping the brackets from
                // ArrayList.toString: ids 4, 7 and 9 give "4, 7, 9", with spaces.
                String contractsIDs = ids.toString().replace("[", "").replace("]", "");
                try {
                    // Passes this manager as the IContractsStatusListener for the statuses; an
                    // exception is only logged, and init goes on.
                    RestHttpClientUsage.getContractsStatus(contractsIDs,this);
                } catch (Exception e) {
                    Log.e(AppResources.TAG, "Exception getRunningCotracts: " + e.getMessage());
                }
            }

            try {
                // Sent whether or not contracts were stored, with the highest stored id (or 0) and
                // this manager as the listener.
                RestHttpClientUsage.getRunningCotracts(maxId, this);
            } catch (Exception e) {
                Log.e(AppResources.TAG, "Exception getRunningCotracts: " + e.getMessage());
            }

            is_init = true;
        }

    }

    //  =============== contracts management ===========

    public ArrayList<Contract> getContracts() {
        // Returns the live list, not a copy, so a caller that changes it changes what
        // saveContractsToSp writes.
        return contracts.contractArrayList;
    }

    public ArrayList<Contract> getParticipatingContracts() {
        // Builds a new list on each call, holding only contracts with participating set, such as
        // those updated by updateContractAfterBidPosting.
        ArrayList<Contract> companyContracts = new ArrayList<>();
        for (Contract contract : contracts.contractArrayList) {
            if (contract.participating) {
                companyContracts.add(contract);
            }
        }
        return companyContracts;
    }

    public void RemoveContract(int contract_id)
    {
        // Acts on the first contract with that id; an unknown id changes nothing and notifies no
        // one.
        for (Contract contract : contracts.contractArrayList) {
            if (contract.id == contract_id) {
                // Removing inside the for-each works only because the loop breaks right after it;
                // going on would make the iterator throw ConcurrentModificationException.
                contracts.contractArrayList.remove(contract);
                // Saves the shortened list before listeners are told through OnContractsChanged.
                syncContracts();
                if (listeners != null){
                    for (IContractsStatusListener listener: listeners) {
                        Log.d(AppResources.TAG,"listener calling ContractsDataReceived");
                        listener.OnContractsChanged();
                    }
                }
                break;
            }
        }
    }

    /**
     * Records the player's latest bid and rank on the matching contract and marks it
     * participating. This makes it appear in getParticipatingContracts and qualify for the
     * won-check once it finishes. Unknown ids are ignored, and then nothing is saved.
     */
    public void updateContractAfterBidPosting(int contractID, long bidAmount, int myPosition) {

        for (Contract contract : contracts.contractArrayList) {
            if (contract.id == contractID) {
                contract.currentBid = bidAmount;
                contract.currentRank = myPosition;
                contract.participating = true;

                syncContracts();
                break;
            }
        }
    }

    /**
     * Local edits are saved through here, which writes the whole list to preferences.
     */
    private void syncContracts() {

        // update sp with current values.
        saveContractsToSp();
    }

    //  =========== Events ================

    @Override
    public void ContractsDataReceived(ArrayList<Contract> contractsStatus) {

        // A null list means no server statuses; the else branch then works from the stored data
        // alone.
        if (contractsStatus != null) {

            // Each server status is matched to a local contract by id. Statuses with no local
            // match are skipped, and local contracts with no status keep their old values.
            for (Contract contractStatus : contractsStatus) {

                for (Contract myLocalContract : contracts.contractArrayList) {

                    if (contractStatus.id == myLocalContract.id) {

                        // a finished contract gets no timer, only a check whether it was won
                        if (contractStatus.status == 1) {
                            // Only participating, unclaimed finished contracts get
                            // checkIfContractWon. This happens before cleanFinishedContracts
                            // removes them below.
                            myLocalContract.timeToEnd = 0;
                            myLocalContract.status = 1; // the contract is finished
                            if (myLocalContract.participating && !myLocalContract.isClaimed) {
                                myLocalContract.checkIfContractWon();
                            }
                        } else {

                            // still running: take the remaining time and start the timer
                            myLocalContract.timeToEnd = contractStatus.timeToEnd;
                            // The server's remaining time is copied before the timer starts, so
                            // the countdown begins from the server value, not the stored one.
                            myLocalContract.startTimer();

                        }
                        // Matching stops at the first local contract with that id.
                        break;

                    }
                }
            }

            // Listeners receive the raw server status list, not the updated local contracts.
            if (listeners != null){
                for (IContractsStatusListener listener: listeners) {
                    Log.d(AppResources.TAG,"listener calling ContractsDataReceived");
                    listener.ContractsDataReceived(contractsStatus);
                }
            }
        } else {

            // no status received: start a timer for every stored contract,
            // finished ones are checked if won
            if (contracts.contractArrayList != null) {
                // With no server data, the stored status decides: contracts already marked
                // finished get the won-check, and the rest restart their timers with whatever
                // values were stored.
                for (Contract contract : contracts.contractArrayList) {

                    // check if the contract finished.
                    if (contract.status == 1) {
                        contract.timeToEnd = 0;
                        contract.status = 1; // the contract is finished
                        if (contract.participating && !contract.isClaimed) {
                            contract.checkIfContractWon();
                        }
                    }
                    else {
                    contract.startTimer();
                    }
                }
            }
        }

        // Runs on both branches after the won-checks have started, then saves, so finished or
        // claimed contracts leave storage only after being checked.
        cleanFinishedContracts();
        saveContractsToSp();
    }

    /**
     * Removes in place every contract that is finished (status 1) or claimed; the explicit
     * Iterator is what allows removal during the walk.
     */
    public void cleanFinishedContracts()
    {
        if (contracts.contractArrayList != null) {
            Iterator<Contract> i = contracts.contractArrayList.iterator();

            while (i.hasNext()) {
                Contract s = i.next(); // must be called before you can call i.remove()
                if (s.status == 1 || s.isClaimed) {
                    i.remove();
                }
            }
        }
    }

    /**
     * The manager ignores this event itself; it only sends OnContractsChanged to its listeners,
     * from RemoveContract.
     */
    @Override
    public void OnContractsChanged() {

    }

    /**
     * With at least one listener, new contracts are only forwarded, not stored here. Only when
     * nobody is registered are the eligible ones appended to the local list and saved. For
     * example, with no listeners and no war concession, a contract whose reward is "Tank" is not
     * kept.
     */
    @Override
    public void NewContractsReceivedCompleted(ArrayList<Contract> fullContractsData) {

        if (listeners != null && listeners.size() > 0) {
            for (IContractsStatusListener listener : listeners) {
                listener.NewContractsReceivedCompleted(fullContractsData);
            }
        } else {
            // no listeners: keep the eligible contracts locally
            AddEllegibleContracts(fullContractsData);
            saveContractsToSp();
        }

    }

    //  ================= Helper methods =================

    private void AddEllegibleContracts(ArrayList<Contract>  contractArrayList) {
        // Appends each contract whose rewardUnitName passes isUnitElegible, in the order received.
        for (Contract contract: contractArrayList) {
            if (isUnitElegible(contract.rewardUnitName)) {
                contracts.contractArrayList.add(contract);
            }
        }
    }

    public void saveContractsToSp() {

        // Without preferences nothing is written, and the in-memory list stays the only copy.
        if (AppResources.sharedPreferences == null) return;

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        AppResources.sharedPreferences.edit().
                    putString(CONTRACTS_KEY, new Gson().toJson(contracts)).apply();
    }

    //  =============== Interface register

    public void registerContractsEvents(IContractsStatusListener contractsEventsListener) {
        // Creates the list lazily; adding the same listener twice makes it receive every event
        // twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(contractsEventsListener);
    }

    public void unRegisterContractsEvents(IContractsStatusListener contractsEventsListener) {
        // A null listener or an empty registry is ignored; ArrayList.remove drops only the first
        // matching entry.
        if (listeners != null && contractsEventsListener != null) {
            listeners.remove(contractsEventsListener);
        }
    }

    //  ============== Extra logic =============

    public boolean isUnitElegible(String reward)
    {
        // Names are matched exactly and case-sensitively. Each name is either always allowed,
        // allowed by an AppResources concession flag, or allowed from a minimum level. A null name
        // throws NullPointerException here.
        if (reward.equals("Taxi"))
        {
            return true;
        }
        else if (reward.equals("Bus"))
        {
            return true;
        }
        else if (reward.equals("Train"))
        {
            return true;
        }
        else if (reward.equals("Passengers plane"))
        {
            return AppResources.is_have_air_transportaion_concession;
        }
        else if (reward.equals("Cargo plane"))
        {
            return AppResources.is_have_air_transportaion_concession;
        }
        else if (reward.equals("Passengers ship"))
        {
            return AppResources.is_have_sea_concession;
        }
        else if (reward.equals("Cargo ship"))
        {
            return AppResources.is_have_sea_concession;
        }
        else if (reward.equals("Fast food"))
        {
            return AppResources.is_have_commerce_concession;
        }
        else if (reward.equals("Shoes store"))
        {
            return AppResources.is_have_commerce_concession;
        }
        else if (reward.equals("Supermarket"))
        {
            return AppResources.is_have_commerce_concession;
        }
        else if (reward.equals("Pub"))
        {
            return true;
        }
        else if (reward.equals("Coffee shop"))
        {
            return true;
        }
        else if (reward.equals("Clothes shop"))
        {
            return true;
        }
        else if (reward.equals("Movie theater"))
        {
            return true;
        }
        else if (reward.equals("Mall"))
        {
            return true;
        }
        else if (reward.equals("Dance club"))
        {
            return true;
        }
        else if (reward.equals("Restaurant"))
        {
            return true;
        }
        else if (reward.equals("Living building"))
        {
            return AppResources.is_have_real_estate_concession;
        }
        else if (reward.equals("Office building"))
        {
            return AppResources.is_have_real_estate_concession;
        }
        else if (reward.equals("Tank"))
        {
            return AppResources.is_have_war_concession;
        }
        else if (reward.equals("Fighter plane"))
        {
            return AppResources.is_have_war_concession;
        }
        else if (reward.equals("Espionage Satellite"))
        {
            return AppResources.is_have_space_concession;
        }
        else if (reward.equals("Communication Satellite"))
        {
            return AppResources.is_have_space_concession;
        }
        else if (reward.equals("Defence Robot"))
        {
            return AppResources.is_have_robotics_concession;
        }
        else if (reward.equals("Smart bombs"))
        {
            return AppResources.is_have_nuclear_concession;
        }
        else if (reward.equals("Ballistic missiles"))
        {
            return AppResources.is_have_nuclear_concession;
        }
        else if (reward.equals("Industrial Bots"))
        {
            return AppResources.is_have_robotics_concession;
        }
        else if (reward.equals("ZTZ9600"))
        {
            return AppResources.is_have_advances_war_concession;
        }
        else if (reward.equals("KTZ9000"))
        {
            return AppResources.is_have_advances_war_concession;
        }
        else if (reward.equals("SMALL TANK"))
        {
            // Level-gated units: for example, "MEDIUM TANK" is refused at level 3 and allowed from
            // level 4, and "BALISTIC MISSILE" is allowed only from level 6.
            return AppResources.level >= 3;
        }
        else if (reward.equals("MEDIUM TANK"))
        {
            return AppResources.level >= 4;
        }
        else if (reward.equals("HEAVY TANK"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("LIGHT ARTILLERY"))
        {
            return AppResources.level >= 3;
        }
        else if (reward.equals("HEAVY ARTILLERY"))
        {
            return AppResources.level >= 4;
        }
        else if (reward.equals("INTELLIGENCE AIRCRAFT"))
        {
            return AppResources.level >= 3;
        }
        else if (reward.equals("ANTI AIRCRAFT"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("AIRCRAFT"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("GUNSHIP"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("BATTLE CRUISER"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("ANTI SHIP TURRET"))
        {
            return AppResources.level >= 5;
        }
        else if (reward.equals("BALISTIC MISSILE"))
        {
            return AppResources.level >= 6;
        }
        else if (reward.equals("Salt"))
        {
            // Resource rewards are always eligible.
            return true;
        }
        else if (reward.equals("Iron"))
        {
            return true;
        }
        else if (reward.equals("Aluminum"))
        {
            return true;
        }
        else if (reward.equals("Copper"))
        {
            return true;
        }
        else if  (reward.equals("Silver"))
        {
            return true;
        }
        else if (reward.equals("Oil"))
        {
            return true;
        }
        else if (reward.equals("Gold"))
        {
            return true;
        }
        else if (reward.equals("Diamonds"))
        {
            return true;
        }
        else if (reward.equals("Gems"))
        {
            return true;
        }

        // Any name not listed above, including a listed one with different capitalization, is not
        // eligible.
        return false;

    }


}
