/*
 * Pairs two maps from capability category to an integer power, one for attack and one for defence.
 * The constructor and setters keep the caller's map objects themselves, so later changes through
 * the caller's reference show up here. toString prints both maps.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.Map;

public class CapabilityPower {
    public Map<CapabilityCategory, Integer> attackPower;
    public Map<CapabilityCategory, Integer> defencePower;


    public CapabilityPower(Map<CapabilityCategory, Integer> attackPower, Map<CapabilityCategory, Integer> defencePower) {
        this.attackPower = attackPower;
        this.defencePower = defencePower;
    }

    public Map<CapabilityCategory, Integer> getAttackPower() {
        return attackPower;
    }

    public void setAttackPower(Map<CapabilityCategory, Integer> attackPower) {
        this.attackPower = attackPower;
    }

    public Map<CapabilityCategory, Integer> getDefencePower() {
        return defencePower;
    }

    public void setDefencePower(Map<CapabilityCategory, Integer> defencePower) {
        this.defencePower = defencePower;
    }

    @Override
    public String toString() {
        return "CapabilityPower{" +
                "attackPower=" + attackPower +
                ", defencePower=" + defencePower +
                '}';
    }
}
