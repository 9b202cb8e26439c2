/*
 * Plain data holder for one sale: money with its label, coins and price.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Sale {
    public long money ;
    public String money_label ;
    public int coins;
    public int price ;
}
