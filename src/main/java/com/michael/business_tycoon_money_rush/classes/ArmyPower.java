/*
 * Carries four power totals as longs; the no-argument form leaves all four at 0.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ArmyPower {
    public long a_attack, g_attack, a_defence, g_defence;

    /**
     * Parameters come in the order ground attack, ground defence, air defence, air attack, which
     * differs from the field declaration order.
     */
    public ArmyPower(int g_attack, int g_defence, int a_defence, int a_attack) {
        this.g_attack = g_attack;
        this.g_defence = g_defence;
        this.a_defence = a_defence;
        this.a_attack = a_attack;
    }

    public ArmyPower() {

    }
}
