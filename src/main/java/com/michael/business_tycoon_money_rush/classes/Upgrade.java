/*
 * Plain data for an item bought with gold coins: a name, an effect text, a reward amount and one
 * of the type codes below.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Upgrade {

    /**
     * Type codes telling what the item grants; the values run from 0 to 5.
     */
    public static final int FILL_ACTIONS_TYPE = 0;
    public static final int SMALL_MONEY_TYPE = 1;
    public static final int MEDIUM_MONEY_TYPE = 2;
    public static final int BIG_MONEY_TYPE = 3;
    public static final int ADDS_REMOVEL_TYPE = 4;
    public static final int VERY_BIG_MONEY_BAG = 5;

    public String name;
    public int gold_coins_cost , reward_amount;
    public String effect;
    public int type;

    public Upgrade(String name, int goldPrice, String effect, int type, int rewardAmount) {
        this.name = name;
        this.gold_coins_cost = goldPrice;
        this.effect = effect;
        this.type = type;
        this.reward_amount = rewardAmount;
    }
}
