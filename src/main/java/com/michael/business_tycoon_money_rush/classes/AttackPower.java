/*
 * Holds a total and a bonus power value as longs, both 0 until assigned.
 */
package com.michael.business_tycoon_money_rush.classes;

public class AttackPower {

    public long totalPower ;

    public long bonusPower ;

}
