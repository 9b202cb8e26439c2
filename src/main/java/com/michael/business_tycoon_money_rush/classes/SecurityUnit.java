/*
 * Describes one kind of security purchase: its name, type, strength, costs, area and i_have value,
 * all set once through the constructor. The static constants are shared lookup values: one-off and
 * per-action costs, unit ids, area type ids, strength ratings and ordered level ids.
 */
package com.michael.business_tycoon_money_rush.classes;

public class SecurityUnit {
    /**
     * One-off costs per unit kind, kept apart from the per-action costs below.
     */
    static final int RESOURCES_GUARD_COST = 5 ;
    static final int TRANSPORTAION_GUARD_COST = 3 ;
    static final int BUSINESS_GUARD_COST = 4 ;
    static final int RESOURCES_CAMERA_COST = 4 ;
    static final int TRANSPORTAION_CAMERA_COST = 4 ;
    static final int BUSINESS_CAMERA_COST = 4 ;
    static final int ATTACK_DOGS_COST = 8 ;

    /**
     * Costs per action: four kinds are 0 and three are 1.
     */
    static final int RESOURCES_GUARD_COST_PER_ACTION = 0 ;
    static final int TRANSPORTAION_GUARD_COST_PER_ACTION = 0 ;
    static final int BUSINESS_GUARD_COST_PER_ACTION = 1 ;
    static final int RESOURCES_CAMERA_COST_PER_ACTION = 0 ;
    static final int TRANSPORTAION_CAMERA_COST_PER_ACTION = 1 ;
    static final int BUSINESS_CAMERA_COST_PER_ACTION = 1 ;
    static final int ATTACK_DOGS_COST_PER_ACTION = 0 ;


    public static final int SECURITY_TYPE_TRANSPORTAION = 0 ;
    public static final int SECURITY_TYPE_RESOURCES = 1 ;
    public static final int SECURITY_TYPE_BUSINESS = 2 ;

    /**
     * Unit ids are distinct values from 0 to 6, but they are not in declaration order: guards take
     * 0 to 2, cameras 3 to 5 and attack dogs 6.
     */
    static final int TRANSPORTAION_GUARD = 0 ;
    static final int RESOURCES_GUARD = 2 ;
    static final int BUSINESS_GUARD = 1 ;
    static final int RESOURCES_CAMERA = 5 ;
    static final int TRANSPORTAION_CAMERA = 3 ;
    static final int BUSINESS_CAMERA = 4 ;
    static final int ATTACK_DOGS = 6 ;

    /**
     * Attack dogs rate 2, while each camera and guard rates 1.
     */
    static final int ATTACK_DOGS_STRENGTH = 2 ;
    static final int SECURITY_RESOURCES_CAMERA_STRENGTH = 1 ;
    static final int SECURITY_RESOURCES_GUARD_STRENGTH = 1 ;
    static final int SECURITY_TRANSPORTAION_CAMERA_STRENGTH = 1 ;
    static final int SECURITY_TRANSPORTAION_GUARD_STRENGTH = 1 ;
    static final int SECURITY_BUSINESS_CAMERA_STRENGTH = 1 ;
    static final int SECURITY_BUSINESS_GUARD_STRENGTH = 1 ;

    /**
     * Levels rise from 0 for none to 4 for high, so they can be compared as numbers.
     */
    static final int SECURITY_LEVEL_NO = 0 ;
    static final int SECURITY_LEVEL_LOW = 1 ;
    static final int SECURITY_LEVEL_MEDIUM = 2 ;
    static final int SECURITY_LEVEL_GOOD = 3 ;
    static final int SECURITY_LEVEL_HIGH = 4 ;

    public String name ;
    public int type ;
    public int strength ;
    public int cost ;
    public int cost_per_action ;
    public int security_strength ;
    public String area ;

    public int i_have ;

    /**
     * The strength_rating argument is stored in security_strength, separate from strength, and the
     * two int parameters are easy to swap by position.
     */
    public SecurityUnit(String name, int type, int strength, int cost, int cost_per_action,int strength_rating,int i_have,String area) {
        this.name = name ;
        this.type = type ;
        this.strength = strength ;
        this.cost = cost ;
        this.cost_per_action = cost_per_action ;
        this.security_strength = strength_rating ;
        this.i_have = i_have ;
        this.area = area ;
    }
}
