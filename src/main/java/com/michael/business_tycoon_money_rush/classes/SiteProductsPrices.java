/*
 * Holds one site's sale price for each of seventeen products, tagged with the site id it applies
 * to. The numbered comments on the fields give each product's position, and the constructor takes
 * the prices in exactly that order after site_id.
 */
package com.michael.business_tycoon_money_rush.classes;

public class SiteProductsPrices {
    /**
     * Identifies which site these prices belong to; it is set only through the constructor.
     */
    public int site_id ;

    public int spa_products_price ; // price 1
    public int silverware_price ;// 2
    public int remote_control_price ;// 3
    public int gold_platted_watch_price ;// 4
    public int furniture_price ;// 5
    public int camera_price ; // 6
    public int diamonds_jewlery_price ; // 7
    public int gemstones_price ;// 8
    public int lxury_jewlery_price ;// 9
    public int computers_price ;// 10
    public int smarthphone_price ;// 11
    public int gaming_consols_price ;// 12
    public int family_cars_price ;// 13
    public int sport_cars_price ;// 14
    public int armored_cars_price ;// 15
    public int advanced_weapons_price ;// 16
    public int planes_price ;// 17

    /**
     * Site ids for price tables run from 0 to 5, and GENERAL_MARKER_ID_FOR_PRICE is 99, outside
     * that range.
     */
    public static final int SAHNGAI_DOCK_SITE_ID_FOR_PRICES = 0 ;
    public static final int CARS_SALE_SITE_ID_FOR_PRICES = 1 ;
    public static final int CHADSTONE_MALL_SITE_ID_FOR_PRICES = 2 ;
    public static final int JEWEWLERY_SHOP_SITE_ID_FOR_PRICES = 3 ;
    public static final int MALL_OF_AMERICA_SITE_ID_FOR_PRICES = 4 ;
    public static final int LUITPOLDBLOCK_MALL_SITE_ID_FOR_PRICES = 5 ;

    public static final int GENERAL_MARKER_ID_FOR_PRICE = 99 ;
    /**
     * Every argument is a plain int in one long positional list, so the compiler cannot catch two
     * prices passed in swapped order. Keep calls aligned with the field numbering: for example,
     * the eleventh price is smarthphone_price and the seventeenth is planes_price.
     */
    public SiteProductsPrices(int site_id, int spa_products_price, int silverware_price, int remote_control_price, int gold_platted_watch_price, int furniture_price, int camera_price, int diamonds_jewlery_price, int gemstones_price, int lxury_jewlery_price, int computers_price, int smarthphone_price, int gaming_consols_price, int family_cars_price, int sport_cars_price, int armored_cars_price, int advanced_weapons_price, int planes_price) {
        this.site_id = site_id ;

        this.spa_products_price = spa_products_price;
        this.silverware_price = silverware_price;
        this.remote_control_price = remote_control_price;
        this.gold_platted_watch_price = gold_platted_watch_price;
        this.furniture_price = furniture_price;
        this.camera_price = camera_price;
        this.diamonds_jewlery_price = diamonds_jewlery_price;
        this.gemstones_price = gemstones_price;
        this.lxury_jewlery_price = lxury_jewlery_price;
        this.computers_price = computers_price;
        this.smarthphone_price = smarthphone_price;
        this.gaming_consols_price = gaming_consols_price;
        this.family_cars_price = family_cars_price;
        this.sport_cars_price = sport_cars_price;
        this.armored_cars_price = armored_cars_price;
        this.advanced_weapons_price = advanced_weapons_price;
        this.planes_price = planes_price ;
    }
}
