/*
 * Holds a poll's ready flag and value, plus a reward type and amount.
 */
package com.michael.business_tycoon_money_rush.classes;

public class PollData {

    public boolean isReady;
    public int value;
    public int reward_type;
    public int reward_amount;


    public PollData(boolean isReady, int value) {
        this.isReady = isReady;
        this.value = value;
    }

    public PollData() {
    }
}
