/*
 * Describes one country by name, tax rate text, population, economy state and deal capacity, and
 * turns economy state codes into display labels.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Country {

    public String name;
    public String taxRate;
    public long population;
    public int economyState;
    /**
     * Economy state codes held in economyState; getEconomyDescByNumber turns them into labels.
     */
    public static final int ECONOMY_RECESSION = 1;
    public static final int ECONOMY_STABLE = 2;
    public static final int ECONOMY_GROWING = 3;
    public static final int ECONOMY_BOOMING = 4;
    public long dealCapacity;
    public int imageResourceID;

    public Country(String name, String taxRate, long population, int economyState, long dealCapacity, int imageResourceID)
    {
        this.name = name;
        this.taxRate = taxRate;
        this.population = population;
        this.economyState = economyState;
        this.dealCapacity = dealCapacity;
        this.imageResourceID = imageResourceID;
    }

    public static String getEconomyDescByNumber(int economyStateNumber)
    {
        // Only codes 1, 3 and 4 have their own labels; 2 and any other number, such as 0, read as
        // "Stable".
        switch (economyStateNumber)
        {
            case ECONOMY_BOOMING:
                return "Booming!";

            case ECONOMY_GROWING:
                return "Growing";

            case ECONOMY_RECESSION:
                return "Recession!";

            default:
                return "Stable";
        }
    }

}
