/*
 * Record of one item: its name, int price, description, owning concession and level, all public
 * fields set once by the constructor.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ConcessionItem {
    public String name;
    public int price;
    public String description;
    public int related_concession;
    public int level;

    public ConcessionItem(String name, int price, String description, int related_concession, int level) {
        this.name = name;
        this.price = price;
        this.description = description;
        this.related_concession = related_concession; //The concession that the item belongs to
        this.level = level;
    }
}
