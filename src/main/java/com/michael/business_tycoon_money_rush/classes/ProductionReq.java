/*
 * A plain record of one production requirement: id, name, amount and image.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ProductionReq {

    public int id;
    public String name;
    public int amount;
    public int image;

    public ProductionReq() {

    }

}
