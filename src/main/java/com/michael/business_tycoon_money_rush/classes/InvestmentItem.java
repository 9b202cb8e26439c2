/*
 * Describes one purchasable investment: its name, description, cost, level, type code and
 * per-action maintenance. Static constants hold the price table for each investment kind and
 * level, the success rates per level and the integer type codes. The constructor only copies its
 * six arguments and checks none of them against the tables, so callers choose the matching
 * constants themselves.
 */
package com.michael.business_tycoon_money_rush.classes;

public class InvestmentItem
{
    /**
     * Travel and mining have zero base maintenance and no level 1 price constant, so their tables
     * start at level 2.
     */
    public static final int INVESTMENT_TRAVEL_COMPANY_BASE_MAINTAINCE_COST = 0;
    public static final int INVESTMENT_TRAVEL_COMPANY_Level_2_price = 5000;
    public static final int INVESTMENT_TRAVEL_COMPANY_Level_3_price = 50000;
    public static final int INVESTMENT_TRAVEL_COMPANY_Level_4_price = 100000;
    public static final int INVESTMENT_TRAVEL_COMPANY_Level_5_price = 2000000;

    public static final int INVESTMENT_MINING_COMPANY_BASE_MAINTAINCE_COST = 0;
    public static final int INVESTMENT_MINING_COMPANY_Level_2_price = 8000;
    public static final int INVESTMENT_MINING_COMPANY_Level_3_price = 80000;
    public static final int INVESTMENT_MINING_COMPANY_Level_4_price = 250000;
    public static final int INVESTMENT_MINING_COMPANY_Level_5_price= 5000000;


    /**
     * Soccer, army experiments, nuclear, robots, space and medical each define a base maintenance
     * cost plus prices for levels 1 to 5.
     */
    public static final int INVESTMENT_SOCCER_TEAM_BASE_MAINTAINCE_COST = 2500;
    public static final int INVESTMENT_SOCCER_TEAM_Level_1_price = 25000;
    public static final int INVESTMENT_SOCCER_TEAM_Level_2_price = 100000;
    public static final int INVESTMENT_SOCCER_TEAM_Level_3_price = 500000;
    public static final int INVESTMENT_SOCCER_TEAM_Level_4_price = 2000000;
    public static final int INVESTMENT_SOCCER_TEAM_Level_5_price= 10000000;

    public static final int INVESTMENT_ARMY_EXPERIMENTS_MAINTAINCE_COST = 7500;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_Level_1_price = 300000;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_Level_2_price = 1000000;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_Level_3_price = 5000000;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_Level_4_price = 2000000;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_Level_5_price= 10000000;

    public static final int INVESTMENT_NUCLEAR_FACILLITY_BASE_MAINTAINCE_COST = 65000;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_Level_1_price = 500000;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_Level_2_price = 2000000;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_Level_3_price = 20000000;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_Level_4_price = 80000000;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_Level_5_price= 500000000;

    public static final int INVESTMENT_ROBOTS_CENTER_BASE_MAINTAINCE_COST = 30000;
    public static final int INVESTMENT_ROBOTS_CENTER_Level_1_price = 50000;
    public static final int INVESTMENT_ROBOTS_CENTER_Level_2_price = 150000;
    public static final int INVESTMENT_ROBOTS_CENTER_Level_3_price = 1000000;
    public static final int INVESTMENT_ROBOTS_CENTER_Level_4_price = 5000000;
    public static final int INVESTMENT_ROBOTS_CENTER_Level_5_price= 25000000;


    /**
     * For the space center, the base maintenance of 20000000 is four times its level 1 price of
     * 5000000.
     */
    public static final int INVESTMENT_SPACE_CENTER_BASE_MAINTAINCE_COST = 20000000;
    public static final int INVESTMENT_SPACE_CENTER_Level_1_price = 5000000;
    public static final int INVESTMENT_SPACE_CENTER_Level_2_price = 50000000;
    public static final int INVESTMENT_SPACE_CENTER_Level_3_price = 100000000;
    public static final int INVESTMENT_SPACE_CENTER_Level_4_price = 1000000000;
    /**
     * 2100000000 is just under Integer.MAX_VALUE (2147483647), so no larger level price would fit
     * in these int constants or the int cost field.
     */
    public static final int INVESTMENT_SPACE_CENTER_Level_5_price= 2100000000;

    public static final int INVESTMENT_MEDICAL_CENTER_BASE_MAINTAINCE_COST = 5000000;
    public static final int INVESTMENT_MEDICAL_CENTER_Level_1_price = 1000000;
    public static final int INVESTMENT_MEDICAL_CENTER_Level_2_price = 50000000;
    public static final int INVESTMENT_MEDICAL_CENTER_Level_3_price = 100000000;
    public static final int INVESTMENT_MEDICAL_CENTER_Level_4_price = 1000000000;
    public static final int INVESTMENT_MEDICAL_CENTER_Level_5_price= 2100000000;

    /**
     * Success rates rise from 15 at level 0 to 30 at level 5. A level reaches these values only
     * through the caller's choice of constant.
     */
    public static final int Success_rate_level_0= 15;
    public static final int Success_rate_level_1 = 20;
    public static final int Success_rate_level_2 = 23;
    public static final int Success_rate_level_3 = 25;
    public static final int Success_rate_level_4 = 27;
    public static final int Success_rate_level_5= 30;

    /**
     * Type codes run 0 to 10 without gaps. Robots center is 4 and nuclear facility is 5, the
     * reverse of the order of their price blocks above. Betting, bank and products market have
     * codes but no price or maintenance constants here.
     */
    public static final int INVESTMENT_TRAVEL_COMPANY_TYPE = 0;
    public static final int INVESTMENT_MINING_COMPANY_TYPE = 1;
    public static final int INVESTMENT_SOCCER_TEAM_TYPE  = 2;
    public static final int INVESTMENT_ARMY_EXPERIMENTS_TYPE   = 3;
    public static final int INVESTMENT_ROBOTS_CENTER_TYPE= 4;
    public static final int INVESTMENT_NUCLEAR_FACILLITY_TYPE=5;
    public static final int INVESTMENT_BETTING_TYPE=6;
    public static final int INVESTMENT_MEDICAL_CENTER_TYPE=7;
    public static final int INVESTMENT_SPACE_CENTER_TYPE=8;
    public static final int INVESTMENT_BANK_TYPE=9;
    public static final int INVESTMENT_PRODUCTS_MARKET=10;

    public String name;
    public String desc;
    public int cost;
    public int level;
    /**
     * Holds one of the type codes above.
     */
    public int type;
    /**
     * Per-action maintenance figure, the counterpart of the MAINTAINCE_COST constants above.
     */
    public int maintaince_per_action;

    public InvestmentItem(String name,String desc, int cost,int level,int type,int maintaince_per_action)
    {
        this.name=name;
        this.desc=desc;
        this.cost=cost;
        this.level=level;
        this.type=type;
        this.maintaince_per_action=maintaince_per_action;
    }
}
