/*
 * A plain record of one research item: its cost, gold-coin price, mode, improvement field and an
 * ownership flag.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ProductionResearchItem {
    public String name;
    public String level_key;
    public String description;
    public int type;
    public int image_id;
    public int cost;
    public int gold_coins_price;
    public int mode;
    public String improvement_field;
    public boolean is_own;
}
