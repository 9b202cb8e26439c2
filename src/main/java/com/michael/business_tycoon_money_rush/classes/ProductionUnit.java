/*
 * Describes a producible unit: its id, image, required tech and company level, a list of input
 * requirements, a held amount and a prem_key string.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class ProductionUnit {

    public String name;
    public int id;
    public int tech_req;
    public int image_resource_id;
    public ArrayList<ProductionReq> requirements;
    public long amount;
    public int com_level_required;
    public String prem_key;

    public ProductionUnit() {
    }

    public ProductionUnit(String name, int id, int tech_req, ArrayList<ProductionReq> requirements, long amount, int image_resource_id, int com_level_required, String prem_key) {
        this.name = name;
        this.id = id;
        this.tech_req = tech_req;
        // The list is kept by reference, so later changes the caller makes to it show up here.
        this.requirements = requirements;
        this.amount = amount;
        this.image_resource_id = image_resource_id;
        this.com_level_required = com_level_required;
        this.prem_key = prem_key;
    }
}
