/*
 * Keeps nine resource amounts in the shared preferences store under keys of the form
 * resource_<name>, behind one lazily created shared instance. The constructor reads each key once
 * into the public int fields and repairs negative stored values. After that,
 * getAmountByResourceName reads the store directly, so the fields can fall behind later
 * deductions. Display names such as "Iron" are mapped to store keys and to AppResources price
 * constants by chains of exact, case-sensitive string checks. Both deductResources overloads read
 * the current amount through that mapping before writing the reduced value back.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class ResourcesManager {
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is public, so
     * other instances can still be built, and each one re-runs the loading step.
     */
    private static ResourcesManager resourcesMan ;
    public static ResourcesManager getInstance() {
        if (resourcesMan == null) {
            resourcesMan = new ResourcesManager() ;
        }
        return resourcesMan ;
    }
    /**
     * Static flag shared by all instances; init() only ever switches it from false to true, and
     * nothing here sets it back.
     */
    public static boolean is_init = false ;
    ArrayList<ResourceItem> resources = new ArrayList<>();

    /**
     * Cached amounts filled by the constructor, one per resource; the deduction methods write only
     * to the store and leave these fields unchanged.
     */
    public int resource_salt;
    public int resource_iron;
    public int resource_aluminum;
    public int resource_copper;
    public int resource_silver;
    public int resource_oil;
    public int resource_gold;
    public int resource_diamonds;
    public int resource_gems;

    // loads stored amounts and resets any negative value to 0
    public ResourcesManager() {
        // The assignment inside the test stores the read value and checks it in one step, and a
        // missing key reads as 0. A negative value is also written back as 0, so the store is
        // repaired as well as the field: a stored -5 becomes 0 in both places.
        if ((resource_salt = AppResources.getSharedPrefs().getInt("resource_salt", 0))<0) {
            AppResources.getSharedPrefs().edit().putInt("resource_salt",0).apply();
            resource_salt = 0 ;
        }
        if ((resource_iron = AppResources.getSharedPrefs().getInt("resource_iron", 0))<0) {
            AppResources.getSharedPrefs().edit().putInt("resource_iron", 0).apply();
            resource_iron = 0;
        }
        if ((resource_aluminum = AppResources.getSharedPrefs().getInt("resource_aluminum", 0))<0) {
            AppResources.getSharedPrefs().edit().putInt("resource_aluminum", 0).apply();
            resource_aluminum = 0 ;
        }
        if ((resource_copper = AppResources.getSharedPrefs().getInt("resource_copper", 0))<0) {
            AppResources.getSharedPrefs().edit().putInt("resource_copper", 0).apply();
            resource_copper = 0 ;
        }
        if ((resource_silver = AppResources.getSharedPrefs().getInt("resource_silver", 0)) < 0) {
            AppResources.getSharedPrefs().edit().putInt("resource_silver", 0).apply();
            resource_silver = 0 ;
        }
        if ((resource_oil = AppResources.getSharedPrefs().getInt("resource_oil", 0)) < 0) {
            AppResources.getSharedPrefs().edit().putInt("resource_oil", 0).apply();
            resource_oil = 0 ;
        }
        if ((resource_gold = AppResources.getSharedPrefs().getInt("resource_gold", 0)) < 0) {
            AppResources.getSharedPrefs().edit().putInt("resource_gold", 0).apply();
            resource_gold = 0 ;
        }
        if ((resource_diamonds = AppResources.getSharedPrefs().getInt("resource_diamonds", 0)) < 0) {
            AppResources.getSharedPrefs().edit().putInt("resource_diamonds", 0).apply();
            resource_diamonds = 0 ;
        }
        if ((resource_gems = AppResources.getSharedPrefs().getInt("resource_gems", 0)) < 0) {
            AppResources.getSharedPrefs().edit().putInt("resource_gems", 0).apply();
            resource_gems =0  ;
        }
    }

    public void init() {
        if (!is_init) {
            is_init = true;
        }
    }
    /**
     * Maps a display name to its store key and returns the stored amount. It returns 0 for a
     * missing key and for any name outside the nine, such as "iron" in lower case. A null name
     * throws NullPointerException at the first equals call.
     */
    public int getAmountByResourceName(String name) {
        if (name.equals("Salt")) {
            return AppResources.getSharedPrefs().getInt("resource_salt",0);
        }
        if (name.equals("Iron")) {
            return AppResources.getSharedPrefs().getInt("resource_iron",0);
        }
        if (name.equals("Aluminum")) {
            return AppResources.getSharedPrefs().getInt("resource_aluminum",0);
        }
        if (name.equals("Copper")) {
            return AppResources.getSharedPrefs().getInt("resource_copper",0);
        }
        if (name.equals("Silver")) {
            return AppResources.getSharedPrefs().getInt("resource_silver",0);
        }
        if (name.equals("Oil")) {
            return AppResources.getSharedPrefs().getInt("resource_oil",0);
        }
        if (name.equals("Gold")) {
            return AppResources.getSharedPrefs().getInt("resource_gold",0);
        }
        if (name.equals("Diamonds")) {
            return AppResources.getSharedPrefs().getInt("resource_diamonds",0);
        }
        if (name.equals("Gems")) {
            return AppResources.getSharedPrefs().getInt("resource_gems",0);
        }
        return 0 ;
    }
    /**
     * Returns the AppResources price constant for the same nine names; any other name gives 0.
     */
    public int getPriceByResourceName(String name) {
        if (name.equals("Salt")) {
            return AppResources.resource_salt_price ;
        }
        if (name.equals("Iron")) {
            return AppResources.resource_iron_price ;
        }
        if (name.equals("Aluminum")) {
            return AppResources.resource_aluminum_price ;
        }
        if (name.equals("Copper")) {
            return AppResources.resource_copper_price ;
        }
        if (name.equals("Silver")) {
            return AppResources.resource_silver_price ;
        }
        if (name.equals("Oil")) {
            return AppResources.resource_oil_price ;
        }
        if (name.equals("Gold")) {
            return AppResources.resource_gold_price ;
        }
        if (name.equals("Diamonds")) {
            return AppResources.resource_diamonds_price ;
        }
        if (name.equals("Gems")) {
            return AppResources.resource_gems_price ;
        }
        return 0 ;
    }
    // deduct values from shared prefs by amount provided
    public void deductResources(ArrayList<ProductionReq> deductResources) {
        // Applies each requirement in list order: it reads the current amount, subtracts
        // res.amount and writes the result back with apply(). Because apply() updates the
        // in-memory preferences at once, a name listed twice is deducted twice. Example: Iron at
        // 10 with a requirement of 3 becomes 7. The amount is not compared with the stock, so the
        // stored value can drop below zero; only the constructor resets negatives.
        for (ProductionReq res : deductResources) {
            String resName = res.name ;
            int currentAmount = getAmountByResourceName(resName);
            // The else-if chain writes at most one key per entry and skips names outside the nine
            // without a write.
            if (resName.equals("Salt")) {
                AppResources.getSharedPrefs().edit().putInt("resource_salt",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Iron")) {
                AppResources.getSharedPrefs().edit().putInt("resource_iron",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Aluminum")) {
                AppResources.getSharedPrefs().edit().putInt("resource_aluminum",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Copper")) {
                AppResources.getSharedPrefs().edit().putInt("resource_copper",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Silver")) {
                AppResources.getSharedPrefs().edit().putInt("resource_silver",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Oil")) {
                AppResources.getSharedPrefs().edit().putInt("resource_oil",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Gold")) {
                AppResources.getSharedPrefs().edit().putInt("resource_gold",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Diamonds")) {
                AppResources.getSharedPrefs().edit().putInt("resource_diamonds",currentAmount-res.amount).apply();
            }
            else if (resName.equals("Gems")) {
                AppResources.getSharedPrefs().edit().putInt("resource_gems",currentAmount-res.amount).apply();
            }
        }
    }
    // deduct resources by amount times multiply value
    public void deductResources(ArrayList<ProductionReq> deductResources,int mulitplyBy) {
        // Same per-entry read and write as the single-argument form, but each requirement is
        // scaled by mulitplyBy first. Example: Iron at 10, res.amount 2 and mulitplyBy 3 gives 10
        // - 6 = 4. A multiplier of 0 leaves amounts unchanged, and a negative one raises them.
        for (ProductionReq res : deductResources) {
            String resName = res.name ;
            int currentAmount = getAmountByResourceName(resName);
            if (resName.equals("Salt")) {
                AppResources.getSharedPrefs().edit().putInt("resource_salt",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Iron")) {
                AppResources.getSharedPrefs().edit().putInt("resource_iron",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Aluminum")) {
                AppResources.getSharedPrefs().edit().putInt("resource_aluminum",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Copper")) {
                AppResources.getSharedPrefs().edit().putInt("resource_copper",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Silver")) {
                AppResources.getSharedPrefs().edit().putInt("resource_silver",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Oil")) {
                AppResources.getSharedPrefs().edit().putInt("resource_oil",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Gold")) {
                AppResources.getSharedPrefs().edit().putInt("resource_gold",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Diamonds")) {
                AppResources.getSharedPrefs().edit().putInt("resource_diamonds",currentAmount-(res.amount*mulitplyBy)).apply();
            }
            else if (resName.equals("Gems")) {
                AppResources.getSharedPrefs().edit().putInt("resource_gems",currentAmount-(res.amount*mulitplyBy)).apply();
            }
        }
    }
}
