/*
 * Describes one attack by one company on another. It holds both ids and names, the attack type
 * code, the money invested and the attack strength, all public fields set by the constructor.
 * Static groups give each of the 13 type codes a points value, an actions cost and a gold coin
 * cost, plus two mode codes. The groups are tied to types only by constant names, not by arrays,
 * so a new type needs an entry in each group.
 */
package com.michael.business_tycoon_money_rush.classes;

public class CompnayAttack {

    public int attacking_company_id;
    public String attacking_company_name;
    public int attacked_company_id;
    public String attacked_company_name;
    public int attack_type; // one of the attack type constants below
    public long invested_money;
    public long attack_strength;

    /**
     * Mode codes are not stored in any field of this class.
     */
    public static final int MODE_REGULAR = 0;
    public static final int MODE_PERMIUM = 1;

    /**
     * Codes run 0–12 without gaps or repeats.
     */
    public static final int DESTROY_TRANSPORT = 0;
    public static final int DESTROYBUSINESS = 1;
    public static final int DESTROYRESOURCES = 2;
    public static final int HACKING = 3;
    public static final int SPYING = 4;
    public static final int SETELITE_INTELIGENCE = 5;
    public static final int STEALMONEY = 6;
    public static final int STEALRESOURCES = 7;
    public static final int STEALTRANSPORT = 8;
    public static final int MASSIVE_LOOTING = 9;
    public static final int COMBINED_SECURITY_ATTACK = 10;
    public static final int GOLD_ARMOUR = 11;
    public static final int ELECTRONIC_WARFARE = 12;

    /**
     * Points per type. The steal, looting and later types weigh far more than the destroy and
     * intelligence ones; for example, STEALMONEY is 20 and HACKING is 2.
     */
    public static final int DESTROY_TRANSPORT_POINTS = 3;
    public static final int DESTROYBUSINESS_POINTS = 3;
    public static final int DESTROYRESOURCES_POINTS = 3;
    public static final int HACKING_POINTS = 2;
    public static final int SPYING_POINTS = 2;
    public static final int SETELITE_INTELIGENCE_POINTS = 5;
    public static final int STEALMONEY_POINTS = 20;
    public static final int STEALRESOURCES_POINTS = 15;
    public static final int STEALTRANSPORT_POINTS = 15;
    public static final int MASSIVE_LOOTING_POINTS = 20;
    public static final int COMBINED_SECURITY_ATTACK_POINTS = 10;
    public static final int GOLD_ARMOUR_POINTS = 20;
    public static final int ELECTRONIC_WARFARE_POINTS = 20;

    /**
     * The six destroy and intelligence types cost 5 actions and all others cost 0. The first nine
     * constants are package-private and the last four are public.
     */
    static final int DESTROY_TRANSPORT_ACTIONS_COST = 5;
    static final int DESTROYBUSINESS_ACTIONS_COST = 5;
    static final int DESTROYRESOURCES_ACTIONS_COST = 5;
    static final int HACKING_ACTIONS_COST = 5;
    static final int SPYING_ACTIONS_COST = 5;
    static final int SETELITE_INTELIGENCE_ACTIONS_COST = 5;
    static final int STEALMONEY_ACTIONS_COST = 0;
    static final int STEALRESOURCES_ACTIONS_COST = 0;
    static final int STEALTRANSPORT_ACTIONS_COST = 0;
    public static final int MASSIVE_LOOTING_ACTIONS_COST = 0;
    public static final int COMBINED_SECURITY_ATTACK_ACTIONS_COST = 0;
    public static final int GOLD_ARMOUR_ACTIONS_COST = 0;
    public static final int ELECTRONIC_WARFARE_ACTIONS_COST = 0;

    /**
     * Only the three steal types and COMBINED_SECURITY_ATTACK cost gold (2 each). No type costs
     * both actions and gold, and MASSIVE_LOOTING, GOLD_ARMOUR and ELECTRONIC_WARFARE cost neither.
     */
    static final int DESTROY_TRANSPORT_GOLD_COINS_COST= 0;
    static final int DESTROYBUSINESS_GOLD_COINS_COST= 0;
    static final int DESTROYRESOURCES_GOLD_COINS_COST= 0;
    static final int HACKING_GOLD_COINS_COST= 0;
    static final int SPYING_GOLD_COINS_COST= 0;
    static final int SETELITE_INTELIGENCE_GOLD_COINS_COST= 0;
    static final int STEALMONEY_GOLD_COINS_COST= 2;
    static final int STEALRESOURCES_GOLD_COINS_COST= 2;
    static final int STEALTRANSPORT_GOLD_COINS_COST= 2;
    public static final int MASSIVE_LOOTING_GOLD_COINS_COST= 0;
    public static final int COMBINED_SECURITY_ATTACK_GOLD_COINS_COST = 2;
    public static final int GOLD_ARMOUR_GOLD_COINS_COST = 0;
    public static final int ELECTRONIC_WARFARE_GOLD_COINS_COST = 0;

    /**
     * Stores the arguments as given without checks, so an attack_type outside 0–12 or a negative
     * amount is kept unchanged.
     */
    public CompnayAttack(int attacking_company_id, String attacking_company_name, int attacked_company_id, String attacked_company_name, int attack_type, long invested_money, long attack_strength) {
        this.attacking_company_id = attacking_company_id;
        this.attacking_company_name = attacking_company_name;
        this.attacked_company_id = attacked_company_id;
        this.attacked_company_name = attacked_company_name;
        this.attack_type = attack_type;
        this.invested_money = invested_money;
        this.attack_strength = attack_strength;
    }
}
