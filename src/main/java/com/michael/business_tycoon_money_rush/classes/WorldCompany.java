/*
 * Plain data record for a company: name, id, latitude and longitude, net worth, level, ranking and
 * country, all filled by the constructor and exposed as public mutable fields.
 */
package com.michael.business_tycoon_money_rush.classes;

public class WorldCompany
{

    public WorldCompany(String name,int id,long lat,long longt,int ranking,int level,long money,String country)
    {
        this.name = name;
        this.id = id;
        latitude = lat;
        longtitude = longt;
        this.ranking = ranking;
        this.level = level;
        this.net_worth = money;
        this.country = country;
    }

    public String name;
    public int id;
    public long latitude;
    public long longtitude;
    public long net_worth;
    public int level;
    public int ranking;
    public String country;
}
