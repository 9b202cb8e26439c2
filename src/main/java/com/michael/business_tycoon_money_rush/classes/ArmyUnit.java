/*
 * Holds one army unit's data in public fields: id and name, owned count, level, costs, purchase
 * cap, unlock level, an ArmyPower and the enabled and premium flags. The full constructor sets
 * every field. The two short ones set only id, name and optionally own, so numbers stay 0, strings
 * and power stay null and flags stay false.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ArmyUnit {

    public int id;
    public int max_purchase;
    public int own;
    public String name;
    public String main_function;
    public ArmyPower power;
    public int level;
    public int image_id;
    public int cost, level_to_unlock, maintainanceCost;
    public boolean enabled,premium;

    public ArmyUnit(int id, String name, String main_function, ArmyPower power, int level, int image_id, int own, int cost, int max_purchase, int level_to_unlock, int maintainanceCost, boolean enabled,boolean premium) {
        this.id = id;
        this.name = name;
        this.main_function = main_function;
        this.power = power;
        this.level = level;
        this.image_id = image_id;
        this.own = own;
        this.cost = cost;
        this.max_purchase = max_purchase;
        this.level_to_unlock = level_to_unlock;
        this.maintainanceCost = maintainanceCost;
        this.enabled = enabled;
        this.premium = premium;
    }

    public ArmyUnit(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ArmyUnit(int id, String name, int own) {
        this.id = id;
        this.name = name;
        this.own = own;
    }

    /**
     * Prints only the name and the two flags, so ids and counts never appear in logs.
     */
    @Override
    public String toString() {
        return "ArmyUnit{" +
                "name='" + name + '\'' +
                ", enabled=" + enabled +
                ", premium=" + premium +
                '}';
    }
}
