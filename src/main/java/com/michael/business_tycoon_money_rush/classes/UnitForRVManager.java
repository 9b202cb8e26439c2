/*
 * Builds a fixed list of reward-video units when the singleton is first created and answers
 * per-channel queries using the player level and each unit's unlocked flag in shared preferences.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class UnitForRVManager {
    ArrayList<UnitForRV> unitForRVS;
    private static UnitForRVManager instance;

    public static UnitForRVManager getInstance() {

        if (instance == null){
            instance = new UnitForRVManager();
        }

        return instance;
    }

    private UnitForRVManager(){
        init();
    }

    /**
     * Clears then refills the list so it holds exactly these two units; both take their required
     * video count from remote config "unit_for_rv_rv_num", and parsing throws if that value is not
     * a number.
     */
    private void init() {
        if (unitForRVS == null){
            unitForRVS = new ArrayList<>();
        }
        unitForRVS.clear();
        //limo
        int reqRV = Integer.parseInt(RemoteConfigManager.getInstance().getString("unit_for_rv_rv_num"));
        unitForRVS.add(new UnitForRV("VIP Limousines","",reqRV,"Limousines_rv_wa", R.drawable.limo_transport_140_70,"is_bought_limousines",3
                , UnitForRV.CHANNEL_TRANSPORT));
        unitForRVS.add(new UnitForRV("Bowling Alley","",reqRV,"Bowling_rv_wa", R.drawable.bowling_alley_140_70,"is_bought_bowling_alley",4
                , UnitForRV.CHANNEL_BUSINESS));
    }


    /**
     * Returns the first unit, in list order, for the channel whose level requirement is met and
     * whose unlocked flag is still false, or null if there is none; units above the player's level
     * are skipped.
     */
    public UnitForRV getAvailableUnit(int channel) {
        if (unitForRVS != null){
            for (UnitForRV unitForRV : unitForRVS) {
                if (unitForRV.channel == channel){
                    if (AppResources.level >= unitForRV.level_available){
                        boolean watchedAll =  AppResources.getSharedPrefs().
                                getBoolean(unitForRV.unit_enabled_key,false);
                        if (!watchedAll){
                            return unitForRV;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects the channel's units that are both level-eligible and already unlocked, in list
     * order; an empty list means none, and null is returned only when the list was never built.
     */
    public ArrayList<UnitForRV> getAllUnlockedUnits(int channel) {
        ArrayList<UnitForRV> uRVS = new ArrayList<>();
        if (unitForRVS != null){
            for (UnitForRV unitForRV : unitForRVS) {
                if (unitForRV.channel == channel){
                    if (AppResources.level >= unitForRV.level_available){
                        boolean unitUnlocked =  AppResources.getSharedPrefs().
                                getBoolean(unitForRV.unit_enabled_key,false);
                        if (unitUnlocked){
                            uRVS.add(unitForRV);
                        }
                    }
                }

            }
        } else {
            return null;
        }
        return uRVS;
    }
}
