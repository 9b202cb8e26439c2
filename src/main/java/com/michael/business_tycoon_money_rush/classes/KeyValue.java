/*
 * Mutable pair of a string key and an int value.
 */
package com.michael.business_tycoon_money_rush.classes;

public class KeyValue {
    public String key;
    public int value;
}
