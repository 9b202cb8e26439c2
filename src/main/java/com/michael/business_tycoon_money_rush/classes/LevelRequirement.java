/*
 * Thresholds for one level; each defaults to 0 until set.
 */
package com.michael.business_tycoon_money_rush.classes;

public class LevelRequirement
{
    public long netWorth=0;
    public int investmentsNum=0;
    public int offensiveLevel=0;
    public long money=0;
}
