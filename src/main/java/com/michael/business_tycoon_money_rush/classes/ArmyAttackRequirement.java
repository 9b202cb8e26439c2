/*
 * Describes one requirement: a requirement kind id, the army unit it refers to, an amount and a
 * text, all set by the constructor.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ArmyAttackRequirement {
    public int reqierementID ;
    public int army_unit_id;
    public String desc ;

    public ArmyAttackRequirement(int reqierementID, int army_unit_id, int amount,String desc) {
        this.reqierementID = reqierementID;
        this.army_unit_id = army_unit_id;
        this.amount = amount;
        this.desc = desc;
    }

    /**
     * Requirement kind values 0 to 2. The constructor stores reqierementID without checking it
     * against these.
     */
    public static final int AIR_ATTACK_POWER=2;
    public static final int GROUND_ATTACK_POWER=1;
    public static final int ARMY_UNITS_REQUIREMENT=0;

    public int amount ;
}
