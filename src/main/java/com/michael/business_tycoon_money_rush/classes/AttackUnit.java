/*
 * Describes one purchasable attack unit as plain public fields set once by the constructor, with
 * attack type ids and action costs kept as package-level constants.
 */
package com.michael.business_tycoon_money_rush.classes;

public class AttackUnit {
    /**
     * Type ids 0 to 8 each have an _ACTIONS_COST partner: the destroy, hacking, spying and
     * satellite kinds cost 5 and the three steal kinds cost 10, while ids 9 to 12 have no cost
     * constant here.
     */
    static final int DESTROY_TRANSPORT = 0;
    static final int DESTROY_TRANSPORT_ACTIONS_COST = 5;
    static final int DESTROYBUSINESS = 1;
    static final int DESTROYBUSINESS_ACTIONS_COST = 5;
    static final int DESTROYRESOURCES = 2;
    static final int DESTROYRESOURCES_ACTIONS_COST = 5;
    static final int HACKING = 3;
    static final int HACKING_ACTIONS_COST = 5;
    static final int SPYING = 4;
    static final int SPYING_ACTIONS_COST = 5;
    static final int SETELITE_INTELIGENCE = 5;
    static final int SETELITE_INTELIGENCE_ACTIONS_COST = 5;
    static final int STEALMONEY = 6;
    static final int STEALMONEY_ACTIONS_COST = 10;
    static final int STEALRESOURCES = 7;
    static final int STEALRESOURCES_ACTIONS_COST = 10;
    static final int STEALTRANSPORT = 8;
    static final int STEALTRANSPORT_ACTIONS_COST = 10;
    static final int MASSIVE_LOOTING = 9;
    static final int COMBINED_SECURITY_ATTACK = 10;
    static final int GOLD_ARMOUR = 11;
    static final int ELECTRONIC_WARFARE = 12;

    /**
     * Values meant for the mode field below; the constructor does not check that mode is one of
     * them.
     */
    public static final int MODE_REGULAR = 0;
    public static final int MODE_PERMIUM = 1;
    public String name;
    public int type;
    public int level;
    public int cost;
    public int mode;
    public int gold_coin_price;

    public AttackUnit(String name, int type, int level, int cost, int mode, int gold_coin_price)
    {
        this.name = name;
        this.type = type;
        this.level = level;
        this.cost = cost;
        this.mode = mode;
        this.gold_coin_price = gold_coin_price;
    }
}
