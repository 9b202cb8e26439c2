/*
 * Data holder for a mega project: display data, construction length, production requirements,
 * level and amount limits, tech requirement, lookup key, money cost and count of completed
 * projects. The constructor stores the passed list reference itself, without copying it.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class MegaProject
{
    public String name;
    public String desc;
    public int image_id;
    public long const_length;
    /**
     * Same list object the caller passed, so later changes made through either reference are
     * shared.
     */
    public ArrayList<ProductionReq> requiremenets;
    public int min_level;
    public int max_amount;
    public int prod_tech_req;
    public String key;
    public long money_cost;
    public int projects_completed;

    public MegaProject(String name, String desc,int image_id,long const_length,ArrayList<ProductionReq> pro_req
            ,int min_level,int max_amount,int prod_tech_req,String key,long money_cost,int projects_completed)
    {
        this.name=name;
        this.desc=desc;
        this.image_id=image_id;
        this.const_length=const_length;
        this.requiremenets=pro_req;
        this.min_level=min_level;
        this.max_amount=max_amount;
        this.prod_tech_req=prod_tech_req;
        this.key=key;
        this.money_cost=money_cost;
        this.projects_completed=projects_completed;
    }

}
