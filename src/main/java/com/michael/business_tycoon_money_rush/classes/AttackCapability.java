/*
 * Holds one army capability: id, name, image, cost, unlock level, max level, maintenance
 * percentage, enabled and premium flags, and a CapabilityPower. Army reads and sets level as the
 * amount owned and derives its purchase limit from max_level. Gson stores these objects when the
 * army is saved, so renaming a field changes the stored JSON.
 */
package com.michael.business_tycoon_money_rush.classes;

public class AttackCapability {
    public int id;
    public int level;
    public String name;
    public CapabilityPower capabilityPower ;

    public int image_id;
    public int cost, level_to_unlock,max_level,maintenance_percentage;
    public boolean enabled,premium ;

    public AttackCapability(int id, String name, int level, int image_id, int cost, int max_level, int level_to_unlock, int maintenance_percentage, boolean enabled, boolean premium, CapabilityPower capabilityPower) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.image_id = image_id;
        this.cost = cost;
        this.max_level = max_level;
        this.level_to_unlock = level_to_unlock;
        this.maintenance_percentage = maintenance_percentage;
        this.enabled =enabled;
        this.premium =premium;
        this.capabilityPower =capabilityPower;
    }

    /**
     * Sets only id and name; every other field keeps its Java default, with capabilityPower null.
     */
    public AttackCapability(int id,String name) {
        this.id = id;
        this.name = name;
    }
    public AttackCapability(int id,String name,int level) {
        this.id = id;
        this.name = name;
    }

    /**
     * Includes capabilityPower through its own toString, or the text null when it was never set.
     */
    @Override
    public String toString() {
        return "AttackCapability{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", image_id=" + image_id +
                ", cost=" + cost +
                ", max_level=" + max_level +
                ", level_to_unlock=" + level_to_unlock +
                ", maintenance_percentage=" + maintenance_percentage +
                ", enabled=" + enabled +
                ", premium=" + premium +
                ", capabilityPower=" + capabilityPower +
                '}';
    }
}
