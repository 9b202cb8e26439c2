/*
 * Models one buyable business or transport item as public mutable fields, and collects the base
 * price, income and tax figures of each item kind as package-level constants. Each kind is
 * described by a group of constants sharing a prefix. For example, the clothes shop has price 80,
 * income 6 and tax 1, and a taxi has price 5, income 1 and tax 0. Income and tax come first in the
 * file and prices later, so one kind's figures are spread over several blocks.
 */
package com.michael.business_tycoon_money_rush.classes;

public class BusinessItem {
    public String Name;
    public int price;
    /**
     * Declared float, but the constructor takes an int, so a value set through the constructor is
     * always whole; fractional values can only be assigned to the field afterwards.
     */
    public float change;
    public int i_have;
    public int tax;
    public int action_income;
    /**
     * Names a concession as a string, and concessionTrendEffect holds the integer paired with it;
     * neither is checked against anything here.
     */
    public String related_concession;
    public int concessionTrendEffect;
    /**
     * Income and tax pairs for city businesses, whose prices sit in the block starting with
     * BUSINESS_DANCECLUB_PRICE; for example, the office building pairs income 33 and tax 11 with
     * price 420.
     */
    static final int BUSINESS_CLOTHES_SHOP_BASE_INCOME = 6 ;
    static final int BUSINESS_CLOTHES_SHOP_BASE_TAX = 1 ;
    static final int BUSINESS_OFFICE_BUILDING_PRICE_BASE_INCOME = 33;
    static final int BUSINESS_OFFICE_BUILDING_PRICE_BASE_TAX = 11;
    static final int BUSINESS_LIVING_BUILDING_PRICE_BASE_INCOME = 30;
    static final int BUSINESS_LIVING_BUILDING_PRICE_BASE_TAX = 10;
    static final int BUSINESS_DANCECLUB_PRICE_BASE_INCOME = 8;
    static final int BUSINESS_DANCECLUB_PRICE_BASE_TAX = 2;
    static final int BUSINESS_WALL_PRICE_BASE_INCOME = 30;
    static final int BUSINESS_WALL_PRICE_BASE_TAX = 10;
    static final int BUSINESS_SUPERMARKET_PRICE_BASE_INCOME = 11;
    static final int BUSINESS_SUPERMARKET_PRICE_BASE_TAX = 2;

    static final int BUSINESS_PUB_PRICE_BASE_INCOME = 5;
    static final int BUSINESS_PUB_PRICE_BASE_TAX = 1;
    static final int BUSINESS_FAST_FOOD_PRICE_BASE_INCOME = 5;
    static final int BUSINESS_FAST_FOOD_PRICE_BASE_TAX = 1;
    static final int BUSINESS_MOVIE_THEATRE_PRICE_BASE_INCOME = 15;
    static final int BUSINESS_MOVIE_THEATRE_PRICE_BASE_TAX = 3;
    static final int BUSINESS_BOWLING_PRICE_BASE_INCOME = 13;
    static final int BUSINESS_BOWLING_PRICE_BASE_TAX = 2;
    static final int BUSINESS_COFFEHOUSE_PRICE_BASE_INCOME = 4;
    static final int BUSINESS_COFFEHOUSE_PRICE_BASE_TAX = 1;
    static final int BUSINESS_RESTAURANT_PRICE_BASE_INCOME = 10;
    static final int BUSINESS_RESTAURANT_PRICE_BASE_TAX = 3;

    /**
     * Income and tax pairs for transport kinds, whose prices sit in the
     * TRANSPORTAION_..._BASE_PRICE blocks further down; for example, the bus pairs income 2 and
     * tax 1 with price 10, and the taxi is the only kind in this block with tax 0.
     */
    static final int TRANSPORTAION_TAXI_BASE_INCOME = 1;
    static final int TRANSPORTAION_TAXI_BASE_TAX = 0;
    static final int TRANSPORTAION_LIMOSINES_BASE_INCOME = 3;
    static final int TRANSPORTAION_LIMOUSINES_BASE_TAX = 1;
    static final int TRANSPORTAION_BUS_BASE_INCOME = 2;
    static final int TRANSPORTAION_BUS_BASE_TAX = 1;
    static final int TRANSPORTAION_TRAIN_BASE_INCOME = 3;
    static final int TRANSPORTAION_TRAIN_BASE_TAX = 1;
    static final int TRANSPORTAION_SUPER_FAST_TRAINS_BASE_INCOME = 8;
    static final int TRANSPORTAION_SUPER_FAST_TRAINS_BASE_TAX = 2;
    static final int TRANSPORTAION_PASSANGERS_AIRPLANE_BASE_INCOME = 5;
    static final int TRANSPORTAION_PASSANGERS_AIRPLANE_BASE_TAX = 2;
    static final int TRANSPORTAION_LARGE_CARGO_AIROLANE_BASE_INCOME = 15;
    static final int TRANSPORTAION_LARGE_CARGO_AIROLANE_BASE_TAX = 4;
    static final int TRANSPORTAION_CARGO_AIROLANE_BASE_INCOME = 6;
    static final int TRANSPORTAION_CARGO_AIROLANE_BASE_TAX = 3;
    static final int TRANSPORTAION_CARGO_SHIP_BASE_INCOME = 10;
    static final int TRANSPORTAION_CARGO_SHIP_BASE_TAX = 5;
    static final int TRANSPORTAION_PASSANGERS_SHIP_BASE_INCOME = 8;
    static final int TRANSPORTAION_PASSANGERS_SHIP_BASE_TAX = 4;
    static final int TRANSPORTAION_HOVERCRAFT_BASE_INCOME = 13;
    static final int TRANSPORTAION_HOVERCRAFT_BASE_TAX = 5;
    static final int TRANSPORTAION_CRUDE_BASE_INCOME = 55;
    static final int TRANSPORTAION_CRUDE_BASE_TAX = 14;
    static final int TRANSPORTAION_super_tank_BASE_TAX = 12;
    static final int TRANSPORTAION_SUPER_TANK_BASE_INCOME = 51;
    static final int TRANSPORTAION_MELEE_ROBOT_BASE_INCOME = 49;
    static final int TRANSPORTAION_melee_robot_BASE_TAX = 12;
    static final int TRANSPORTAION_FERRIS_SHIP_INCOME = 25;
    static final int TRANSPORTAION_ferris_ship_TAX = 12;
    /**
     * The directories airplane and the space travelling shuttle have only a tax constant in this
     * block; their incomes of 22 and 46 and their prices of 200 and 600 are defined further down.
     */
    static final int TRANSPORTAION_directories_airplane_TAX = 11;
    static final int TRANSPORTAION_space_travelling_shuttle_BASE_TAX = 20;
    static final int TRANSPORTAION_SUBMARINE_BASE_INCOME = 30;
    static final int TRANSPORTAION_submarine_BASE_TAX = 10;

    /**
     * Military and technology items with one price, income and tax triple each; ZTZ9600, KTZ9000,
     * the robots factory, robot war, uranium enrichment and smart bombs all have a tax of 0, and
     * only the two satellites are taxed.
     */
    static final int  BUSINESS_ZTZ9600_PRICE = 900;
    static final int  BUSINESS_ZTZ9600_PRICE_BASE_INCOME = 35;
    static final int  BUSINESS_ZTZ9600_PRICE_BASE_TAX = 0;

    static final int  BUSINESS_KTZ9000_PRICE = 750;
    static final int  BUSINESS_KTZ9000_PRICE_BASE_INCOME = 30;
    static final int  BUSINESS_KTZ9000_PRICE_BASE_TAX = 0;

    static final int  BUSINESS_ESPINOAGE_SATELLITE_PRICE = 750;
    static final int  BUSINESS_ESPINOAGE_SATELLITE_PRICE_BASE_INCOME = 40;
    static final int  BUSINESS_ESPINOAGE_SATELLITE_PRICE_BASE_TAX = 14;

    static final int  BUSINESS_COMMUNICATION_SATELLITE_PRICE = 800;
    static final int  BUSINESS_COMMUNICATION_SATELLITE_PRICE_BASE_INCOME = 42;
    static final int  BUSINESS_COMMUNICATION_SATELLITE_PRICE_BASE_TAX = 15;

    static final int  BUSINESS_ROBOTS_FACTORY_PRICE = 200;
    static final int  BUSINESS_ROBOTS_FACTORY_PRICE_BASE_INCOME = 12;
    static final int  BUSINESS_ROBOTS_FACTORY_PRICE_BASE_TAX = 0;

    /**
     * Prices for transport kinds whose income and tax appear in the earlier transport block; for
     * example, a submarine costs 400 with income 30 and tax 10.
     */
    static final int  TRANSPORTAION_SUPER_TANK_BASE_PRICE = 900;
    static final int  TRANSPORTAION_SUBMARINE_BASE_PRICE = 400;
    static final int  TRANSPORTAION_MELEE_ROBOT_BASE_PRICE = 800;
    static final int  TRANSPORTAION_HOVERCRAFT_BASE_PRICE = 85;

    static final int  TRANSPORTAION_SPACE_TRAVELLING_SHUTTLE_BASE_PRICE = 600;

    static final int  BUSINESS_ROBOT_WAR_PRICE = 250;
    static final int  BUSINESS_ROBOT_WAR_PRICE_BASE_INCOME = 10;
    static final int  BUSINESS_ROBOT_WAR_PRICE_BASE_TAX = 0;

    static final int  BUSINESS_URANIUM_ENRICHMENT_PRICE = 1000;
    static final int  BUSINESS_URANIUM_ENRICHMENT_PRICE_BASE_INCOME = 30;
    static final int  BUSINESS_URANIUM_ENRICHMENT_PRICE_BASE_TAX = 0;

    static final int  BUSINESS_SMART_BOMBS_PRICE = 600;
    static final int  BUSINESS_SMART_BOMBS_PRICE_BASE_INCOME = 25;
    static final int  BUSINESS_SMART_BOMBS_PRICE_BASE_TAX = 0;

    /**
     * Base prices for the other transport kinds, ranging from 5 for a taxi to 500 for crude.
     */
    static final int TRANSPORTAION_TAXI_BASE_PRICE = 5;
    static final int TRANSPORTAION_LIMOSINES_BASE_PRICE = 15;
    static final int TRANSPORTAION_BUS_BASE_PRICE = 10;
    static final int TRANSPORTAION_TRAIN_BASE_PRICE = 20;
    static final int TRANSPORTAION_SUPER_FAST_TRAINS_BASE_PRICE = 40;
    static final int TRANSPORTAION_PASSANGERS_AIRPLANE_BASE_PRICE = 50;
    static final int TRANSPORTAION_SUPER_LARGE_CARGO_AIROLANE_BASE_PRICE = 140;
    static final int TRANSPORTAION_CARGO_AIROLANE_BASE_PRICE = 70;
    static final int TRANSPORTAION_CARGO_SHIP_BASE_PRICE = 100;
    static final int TRANSPORTAION_PASSANGERS_SHIP_BASE_PRICE = 80;
    static final int TRANSPORTAION_CRUDE_BASE_PRICE = 500;

    /**
     * Purchase prices of city businesses, from 50 for a coffee house to 500 for the wall; the
     * ferris ship price and the tank and fighter jet triples are also placed in this block.
     */
    static final int BUSINESS_DANCECLUB_PRICE = 100;
    static final int BUSINESS_RESTAURANT_PRICE = 120;
    static final int BUSINESS_SUPERMARKET_PRICE = 130;
    static final int BUSINESS_CLOTHES_SHOP = 80;
    static final int BUSINESS_BOWLING_PRICE = 200;
    static final int BUSINESS_MOVIE_THEATRE_PRICE = 200;
    static final int BUSINESS_WALL_PRICE = 500;
    static final int BUSINESS_LIVING_BUILDING_PRICE = 400;
    static final int BUSINESS_OFFICE_BUILDING_PRICE = 420;
    static final int BUSINESS_COFFEHOUSE_PRICE = 50;
    static final int BUSINESS_PUB_PRICE = 70;
    static final int BUSINESS_FAST_FOOD_PRICE = 70;
    static final int TRANSPORTAION_FERRIS_SHIP_BASE_PRICE = 250;
    static final int BUSINESS_TANK_PRICE = 500;
    static final int BUSINESS_TANK_PRICE_BASE_INCOME = 37;
    static final int BUSINESS_TANK_PRICE_BASE_TAX = 13;
    static final int TRANSPORTAION_SPACE_TRAVELLING_SHUTTLE_BASE_INCOME = 46;
    static final int TRANSPORTAION_DIRECTORIES_AIRPLANE_BASE_INCOME = 22;
    static final int BUSINESS_FIGHTER_JET_PRICE = 650;
    static final int BUSINESS_FIGHTER_JET_PRICE_BASE_INCOME = 38;
    static final int TRANSPORTAION_DIRECTORIES_AIRPLANE_BASE_PRICE = 200;
    static final int BUSINESS_FIGHTER_JET_PRICE_BASE_TAX = 15;

    /**
     * Copies every argument into its field without checks; the name goes into the capitalised Name
     * field.
     */
    public BusinessItem(String name, int price, int change, int i_have, int tax, int action_income, String related_concession, int concessionTrendEffect) {
        this.Name = name;
        this.price = price;
        this.change = change;
        this.i_have = i_have;
        this.tax = tax;
        this.action_income = action_income;
        this.related_concession = related_concession;
        this.concessionTrendEffect = concessionTrendEffect;
    }
}
