/*
 * Holds a tip's text, id and whether it is clickable, all set by the constructor.
 */
package com.michael.business_tycoon_money_rush.classes;

public class AssistantTip {
    public String tip;
    public int id;
    public boolean clickable;

    public AssistantTip(String tip, int id, boolean clickable) {
        this.tip = tip;
        this.id = id;
        this.clickable = clickable;
    }
}
