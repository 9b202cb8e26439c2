/*
 * Keeps the player's army as one process-wide instance that holds a list of AttackCapability
 * entries and three upgrade levels, and saves it as Gson JSON under a single shared-preferences
 * key. init fills that list first. On a first run or with nothing stored it installs ten default
 * entries and saves them. Otherwise it decodes the stored JSON into a new instance that replaces
 * the singleton, and it falls back to a server load when decoding fails or when a player at level
 * 3 or above ends up with no entries. The lookup and setter methods scan the list by id, and write
 * saves the singleton after changes.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.utils.MathUtils;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Army {

    /**
     * Unit ids. The ten constants from 0 to 9 each match the id of the entry built in the same
     * position by setDefualtArmy.
     */
    public static final int PERSUADING_SUBMISSIVE_DETECTIVES= 3;

    public static final int BUSINESS_INTELLIGENCE = 5;
    public static final int INTERNATIONAL_NEGOTIATORS = 6;
    public static final int CORPORATE_DISIPLINES = 8;




    public static final int ALERT_SYSTEM =9;
    public static final int DATA_SECURITY_FIREWALLS_AND_ANTI_VIRUS = 7;

    public ArrayList<AttackCapability> attackCapabilities;
    /**
     * Singleton slot. getInstance creates it lazily, and init may overwrite it with a decoded
     * copy, so a reference taken earlier can stop being the live instance.
     */
    private static Army myInsatnce;
    /**
     * The constructor starts these at 0, and they change only through the three setters or stored
     * JSON. Of the three, only army_command_center_lvl is used in a calculation, in
     * getMaxPurchaseByUnit.
     */
    public int ground_upgrade_lvl, air_upgrade_lvl, army_command_center_lvl;

    public static final int  CORPORATE_LAWYERS=0;
    public static final int  CYBER_EXPERTS =1;
    public static final int  ESPIONAGE_AGENTS =2;


    public static final int  SATTELITE_CONTROL= 4;

    /**
     * No entry in setDefualtArmy's list uses these ids, so id lookups for them return the
     * not-found values unless loaded data adds them.
     */
    public static final int  FUTURE_TANK_ID = 24;
    public static final int  F_35_ID = 23;
    public static final int MISSILE_SHIP_ID = 22;
    public static final int APACHE_ID = 21;
    /**
     * init reads the JSON form of the singleton under this key, and setDefualtArmy and write store
     * it there.
     */
    private static final String ARMY_KEY = "army";

    public void setGroundUpgradeLevel(int level) {
        ground_upgrade_lvl = level;
    }

    public void setAirUpgradeLevel(int level) {
        air_upgrade_lvl = level;
    }

    public void setArmyGeneralsUpgradeLevel(int level) {
        army_command_center_lvl = level;
    }

    /**
     * Returns the unit's max_level raised by the command-center bonus, or 0 when the list is null
     * or no entry has the id. The bonus uses integer division: with max_level 20 and command
     * center level 3 the bonus is 20*15/100 = 3, so the result is 23; at level 1 it is 20*5/100 =
     * 1, giving 21.
     */
    public int getMaxPurchaseByUnit(int id){
        int max_purchase=0;
        if(attackCapabilities !=null ){
            for(AttackCapability attackCapability:attackCapabilities){
                if(attackCapability.id == id ){
                    max_purchase =  attackCapability.max_level;
                    if(army_command_center_lvl>0 ){
                        // each command center level adds 5% to the unit's max level
                        int effect_percentage = getInstance().army_command_center_lvl * 5;
                        long addAmount = effect_percentage * max_purchase /100;
                        long new_amount = max_purchase +addAmount ;
                        // A value that reaches Integer.MAX_VALUE is capped to it before the cast
                        // back to int.
                        if(new_amount < Integer.MAX_VALUE){
                            max_purchase = (int)new_amount ;
                        }
                        else {
                            max_purchase = Integer.MAX_VALUE;
                        }
                    }
                    // Stops at the first entry with the id, so any later duplicate is ignored.
                    break;
                }
            }
        }
        return max_purchase;
    }
    /**
     * Uses the no-argument constructor, so every power field of the result is 0.
     */
    public ArmyPower getPower() {
        return new ArmyPower();
    }

    /**
     * init asks the server for the army when a player at or above this level has a stored army
     * with no entries.
     */
    public static final int ARMY_MIN_LEVEL = 3;

    /**
     * Lazily creates the instance. Its attackCapabilities stays null until init or setDefualtArmy
     * assigns a list.
     */
    public static Army getInstance() {
        if (myInsatnce == null)
            myInsatnce = new Army();
        return myInsatnce;
    }

    private Army() {
        ground_upgrade_lvl = 0;
        air_upgrade_lvl = 0;
        army_command_center_lvl = 0;
    }

    public void init() {
        // Assigns an empty list first, so the object init runs on has a non-null list on every
        // path below.
        attackCapabilities = new ArrayList<>();
        // A first run always gets the defaults without reading storage.
        if(AppResources.is_first_time){
            setDefualtArmy();
             return;
        }
        String army = AppResources.sharedPreferences.getString(ARMY_KEY, "");
        // Nothing is stored yet, so the defaults are built and saved just as on a first run.
        if(army.equals("")){
            setDefualtArmy();
        }
        else {
            try {
                // Replaces the singleton with a new object built from the JSON, upgrade levels
                // included. The object init was called on keeps only the empty list assigned
                // above.
                myInsatnce = new Gson().fromJson(army, Army.class);


                // Checks the new singleton. For players at ARMY_MIN_LEVEL or higher, a stored army
                // that decodes but holds no entries is logged to analytics and then reloaded from
                // the server.
                if( AppResources.level>= ARMY_MIN_LEVEL&&(getInstance().attackCapabilities == null || getInstance().attackCapabilities.size() == 0)  ){
                    Log.d(AppResources.TAG, "army_creation_error loadArmyFromServer");
                    FireBaseAnalyticsManager.getInstance().logEvent("army_creation_error");
                    loadArmyFromServer(false);
                }

            }
            catch (Exception e) {
                // Any exception while decoding leads to the server load rather than to the
                // defaults.
                loadArmyFromServer(false);
            }
        }
    }

    /**
     * Calls getUserArmy with the flag or getUserArmyNoPG. Exceptions from either call are printed
     * and swallowed, so callers get no failure signal.
     */
    public void loadArmyFromServer(boolean usePlayGames) {
        try {

            if(usePlayGames)
                RestHttpClientUsage.getUserArmy(usePlayGames);
            else
                RestHttpClientUsage.getUserArmyNoPG();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the singleton's list from scratch with ten entries, ids 0 to 9. Each entry starts
     * at level 0 with max_level 20, level_to_unlock 0, maintenance_percentage 2, enabled true and
     * premium false. The entries differ only in name, image, cost and the two category maps given
     * to CapabilityPower. The result is saved at once when preferences exist.
     */
    public void setDefualtArmy() {
        getInstance().attackCapabilities = new ArrayList<>();
                        getInstance().attackCapabilities.add( new AttackCapability(0,"Corporate lawyers",0,R.drawable.coroporate_lawyers_140_x,50000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.LEGAL_POWER,10); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.LEGAL_POWER,10); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(1,"Cyber experts",0,R.drawable.cyber_warfare_140_x,90000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,3); put(CapabilityCategory.CYBER_WARFARE,10); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,2); put(CapabilityCategory.CYBER_WARFARE,5); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(2,"Espionage agents",0,R.drawable.espionage_agents_140_x,120000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.CYBER_WARFARE,10); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,2); put(CapabilityCategory.CYBER_WARFARE,3); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(3,"Persuading Submissive detectives",0,R.drawable.persuading_detectives_140_x,130000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,12); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.CYBER_WARFARE,3); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(4,"Satellite control",0,R.drawable.satelite_control_140_x,20000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.CYBER_WARFARE,10); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.CYBER_WARFARE,5); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(5,"Business intelligence",0,R.drawable.business_inteligence_140_x,100000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.LEGAL_POWER,5); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.LEGAL_POWER,5); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(6,"International negotiators",0,R.drawable.international_negotiators_140_x,
                                150000, 20,0, 2,true,false, new CapabilityPower(new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,5); put(CapabilityCategory.LEGAL_POWER,10); }},new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.LEGAL_POWER,10); } })));
                        // This entry and the two after it pass an empty first map to
                        // CapabilityPower and put their values only in the second map.
                        getInstance().attackCapabilities.add( new AttackCapability(7,"Data Security Firewalls Anti virus",  0,R.drawable.data_security_140_x,17000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<>(),new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,10); put(CapabilityCategory.CYBER_WARFARE,10); } })));
                        getInstance().attackCapabilities.add( new AttackCapability(8,"Corporate disciplines",0,R.drawable.corporate_discplines_140_x,15000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<>(),new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,7); put(CapabilityCategory.CYBER_WARFARE,5);
                            put(CapabilityCategory.LEGAL_POWER,8);
                        } })));
                        getInstance().attackCapabilities.add( new AttackCapability(9,"Alert system",0,R.drawable.alert_system_140_x,19000,
                                20,0, 2,true,false, new CapabilityPower(new HashMap<>(),new HashMap<CapabilityCategory, Integer>() {{  put(CapabilityCategory.PHYSICAL_OPERATIONS,10); put(CapabilityCategory.CYBER_WARFARE,10); } })));

        // When preferences are not set up yet, saving is skipped and the defaults live only in
        // memory until write runs.
        if (AppResources.sharedPreferences != null) {
            AppResources.sharedPreferences.edit().putString(ARMY_KEY, new Gson().toJson(myInsatnce)).apply();
        }
    }

    /**
     * Saves the singleton, which may not be this object, as JSON, and apply writes it
     * asynchronously. Missing preferences skip the save silently, and a null singleton is reported
     * to analytics instead of being written.
     */
    public void write() {
        if (AppResources.sharedPreferences != null) {
            if(myInsatnce == null){
                FireBaseAnalyticsManager.getInstance().logEvent("ERROR_ARMY_NULL!");
                return;
            }
            AppResources.sharedPreferences.edit().putString(ARMY_KEY, new Gson().toJson(myInsatnce)).apply();
        }
    }

    /**
     * Returns the cost of the first entry with the id. A result of 0 can mean a missing id, a null
     * list or a real cost of 0.
     */
    public int getUnitCostById(int id) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                    if(attackCapability.id == id){
                        return attackCapability.cost;
                  }
               }
        }

        return 0;
    }

    /**
     * Sums every entry's level and passes that sum, together with size*20, to
     * MathUtils.getPercentage; 20 equals each default entry's max_level. With ten entries at level
     * 5 the call is getPercentage(50, 200). A null list returns 0.
     */
    public long getExpenseCostPrecentage() {
        if (attackCapabilities != null) {
            long sum = 0;
            for (AttackCapability attackCapability : attackCapabilities) {
                    sum+=attackCapability.level;
                }

            return MathUtils.getPercentage(sum,attackCapabilities.size()*20);
        }//KINDA HARDCODED ATTACK LEVEL

        return 0;
    }


    /**
     * Treats an entry's level as the amount owned. Returns 0 for an unknown id or a null list.
     */
    public int getUnitAmountById(int id) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                if(attackCapability.id == id){
                        return attackCapability.level;
                    }
                }
        }
        return 0;
    }
    /**
     * Updates every entry with the id, not just the first. Amounts of zero or below are stored as
     * 0, and no upper limit from getMaxPurchaseByUnit is applied. Nothing is saved here; only
     * write persists the change.
     */
    public void setUnitAmountById(int id,int amount) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                if(attackCapability.id == id){
                    if(amount<=0){
                        attackCapability.level = 0;
                        // Skips the assignment below so the clamped 0 is kept.
                        continue;
                    }
                    attackCapability.level = amount;
                }
            }
        }
        else {
            Log.d(AppResources.TAG, "TEST units are null");
        }
    }

    public ArmyPower getUnitPowerById(int id) {
        int g_attack = 0;
        int g_defence = 0;
        int a_attack = 0;
        int a_defence = 0;
        // Arguments follow the constructor's order: ground attack, ground defence, air defence,
        // air attack.
        return new ArmyPower(g_attack, g_defence, a_defence, a_attack);
    }

    /**
     * Adds one request parameter per entry, keyed by the name in lower case with spaces turned
     * into underscores. For example, "Corporate lawyers" at level 4 is sent as
     * corporate_lawyers=4, so renaming an entry changes the key sent.
     */
    public void updateParams(RequestParams params) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                params.add(attackCapability.name.toLowerCase().replace(" ", "_"),String.valueOf(attackCapability.level));
            }
        }
    }

    public String substractAmountByAttack(int attackCapabilityId, int amount) {
        new ArrayList<>();
        write();
        return "";
    }

    /**
     * Returns level_to_unlock of the first matching entry. A 0 for a missing id looks the same as
     * a unit that unlocks at level 0, which every default entry does.
     */
    public int getUnlockedLevelById(int id) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                if(attackCapability.id== id){
                    return attackCapability.level_to_unlock;
                }
            }
        }
        return 0;
    }

    /**
     * Sets the flag on every entry with the id and logs the id followed directly by the flag, as
     * in "setting id: 3true". It does not save.
     */
    public void setEnabled(int id, boolean enabled) {
        if (attackCapabilities != null) {
            for (AttackCapability attackCapability : attackCapabilities) {
                if(attackCapability.id == id){
                    Log.d(AppResources.TAG, "setting id: " + id+enabled);
                    attackCapability.enabled = enabled;
                }
            }
        }
    }

    /**
     * Returns the smallest level_to_unlock across all entries. A null or empty list yields the
     * start value 1000, and the default army yields 0.
     */
    public int getMinLevelForUnlockedArmyUnits() {
        int minEntry=1000;
        if (attackCapabilities != null) {
            for (AttackCapability  attackCapability : attackCapabilities) {
                if (attackCapability.level_to_unlock < minEntry) {
                    minEntry = attackCapability.level_to_unlock;
                }
            }
        }
        return minEntry;
    }

/**
 * Returns the first entry with the id, or null when none matches or the list is null, so callers
 * must check for null.
 */
public AttackCapability getAttackCapabilityById(int id){

    if (attackCapabilities != null) {
        for (AttackCapability  attackCapability : attackCapabilities) {
            if (attackCapability.id== id) {
                return attackCapability;
            }
        }
    }
    return null;
}

    /**
     * True only when some entry has the id; a null list gives false.
     */
    public boolean isArmyUnitExist(int id){
        if (attackCapabilities != null) {
            for (AttackCapability  attackCapability : attackCapabilities) {
                if (attackCapability.id== id) {
                    return true;
                }
            }
        }
        else {
            return false;
        }
        return false;
    }
}
