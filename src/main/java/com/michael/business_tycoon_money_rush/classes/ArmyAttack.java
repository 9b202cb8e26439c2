/*
 * Holds one attack definition in public fields set once by the constructor: its category, the
 * power and the player level it requires, attack points, a coin cost and its display name, text,
 * image and GIF. The static ints are attack ids, kept separate from the unit ids in Army.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ArmyAttack {


    //ATTCKS

    public static final int ATTACK_ACTIONS_COST = 5;

    /**
     * Attack ids. Their values cover 1 to 15 with no duplicates, so each can be compared with
     * getID.
     */
    public static final int BUSINESS_ESPIONAGE = 4;
    public static final int CORPORATE_SPYING = 2;
    public static final int PATENTS_LAWSUITE = 3;
    public static final int CYBER_EPISIONAGE = 15;
    public static final int LEGAL_EPISIONAGE = 13;
    public static final int PHYSICAL_EPISIONAGE = 14;
    public static final int SMEAR_CAMPAIGN = 1;
    public static final int COMMUNICATION_INTERCEPTS = 6;
    public static final int STEAL_MONEY_ID = 7;
    public static final int STEAL_RESOURCES_ID = 8;
    public static final int INDUSTRIAL_ESPIONAGE = 5;

    public static final int THREAT_COMPETITOR = 12;
    public static final int INCRIMATE_EXECUTIVES = 9;
    public static final int VANDALISM_ATTACK = 10;
    public static final int WAREHOUSE_BURGLARY = 11;




    public CapabilityCategory capabilityCategory ;
    public int imageID;
    public int powerRequired ;
    public int requiredLevel ;
    public int attackPoints ;
    public String attackGif ;
    public String desc ;
    public String name ;
    public int coins_cost;

    public int id;
    /**
     * The ten positional arguments come in an order unlike the field list. After the category come
     * powerRequired, imageID, attackGif, requiredLevel, attackPoints and coins_cost, so swapping
     * two of the ints still compiles.
     */
    public ArmyAttack(int id, String name, String desc, CapabilityCategory capabilityCategory,int powerRequired,int imageID,String attackGif,int requiredLevel,int attackPoints,int coins_cost) {
        this.id = id;

        this.imageID = imageID;
        this.name = name;
        this.desc = desc;
        this.capabilityCategory = capabilityCategory;
        this.powerRequired = powerRequired;
        this.requiredLevel = requiredLevel;
        this.attackPoints = attackPoints;
        this.attackGif = attackGif;
        this.coins_cost = coins_cost;

    }
    public int getID(){
        return id;
    }

}
