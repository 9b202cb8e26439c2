/*
 * Plain holder for a country's name, counts, the player's company rank, top companies and wars.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class CountryData {

    public int countries_num;
    public int my_company_rank_in_country;
    public String name;
    public ArrayList<String> top_companies;
    public ArrayList<CountryWar> wars;

}
