/*
 * Describes a store package for display: a name, a price, reward text, a type code and a ribbon
 * style. The public static constants give the type codes 0 to 14 and, for every code except 3, a
 * gold-coin reward. The L_ sale codes 6 to 14 also carry a money reward. None of the constants is
 * final, so any code can change them at run time.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Package {

    public String name;
    public int price;
    public String reward;
    public int type;
    public RibbonType ribbonType;

    public static int STARTUP_PACKAGE_GOLD_COINS_REWARD = 5;
    public static int STARTUP_PACKAGE = 0;

    public static int ENTREPRENEUR_PACKAGE_GOLD_COINS_REWARD = 30;
    public static int ENTREPRENEUR_PACKAGE = 1;

    public static int BUSINESS_PACKAGE_GOLD_COINS_REWARD = 70;
    public static int BUSINESS_PACKAGE = 2;

    public static int TYCOON_PACKAGE = 3;

    public static int SUPER_TYCOON_PACKAGE_GOLD_COINS_REWARD = 420;
    public static int SUPER_TYCOON_PACKAGE = 4;

    public static int MEGA_TYCOON_PACKAGE_GOLD_COINS_REWARD = 1000;
    public static int MEGA_TYCOON_PACKAGE = 5;

    public static int L_2_SALE_PACKAGE_GOLD_COINS_REWARD = 20;
    public static int L_2_SALE_PACKAGE = 6;
    /**
     * The money rewards are long because the later ones pass the int limit of 2147483647; for
     * example, L_8 pays 2500000000.
     */
    public static long L_2_SALE_PACKAGE_MONEY_REWARD = 10000l;

	public static int L_3_SALE_PACKAGE_GOLD_COINS_REWARD = 100;
	public static int L_3_SALE_PACKAGE = 7;
	public static long L_3_SALE_PACKAGE_MONEY_REWARD = 100000l;

    public static int L_4_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_4_SALE_PACKAGE = 8;
    public static long L_4_SALE_PACKAGE_MONEY_REWARD = 1000000l;

    public static int L_5_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_5_SALE_PACKAGE = 9;
    public static long L_5_SALE_PACKAGE_MONEY_REWARD = 2500000l;

    public static int L_6_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_6_SALE_PACKAGE = 10;
    public static long L_6_SALE_PACKAGE_MONEY_REWARD = 25000000l;

    public static int L_7_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_7_SALE_PACKAGE = 11;
    public static long L_7_SALE_PACKAGE_MONEY_REWARD = 250000000l;

    public static int L_8_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_8_SALE_PACKAGE = 12;
    public static long L_8_SALE_PACKAGE_MONEY_REWARD = 2500000000l;

    public static int L_9_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_9_SALE_PACKAGE = 13;
    public static long L_9_SALE_PACKAGE_MONEY_REWARD = 25000000000l;

    public static int L_10_SALE_PACKAGE_GOLD_COINS_REWARD = 150;
    public static int L_10_SALE_PACKAGE = 14;
    public static long L_10_SALE_PACKAGE_MONEY_REWARD = 25000000000l;

    /**
     * The ribbon styles a package can carry, held on each instance in ribbonType.
     */
    public enum RibbonType{
        NONE,
        BEST_SELLER,
        BEST_VALUE,
        FREE
    }

    /**
     * Stores the arguments as given and does not check that type matches one of the codes above.
     */
    public Package(String name, int price, String reward, int type, RibbonType ribbonType) {
        this.name = name;
        this.price = price;
        this.reward = reward;
        this.type = type;
        this.ribbonType = ribbonType;
    }
}
