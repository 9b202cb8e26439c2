/*
 * Holds one war donation record (war, company, country, type and sum) plus shared settings: type
 * codes 0 for money, 1 for coins and 2 for attack, minimum and maximum donation amounts, and
 * points per attack.
 */
package com.michael.business_tycoon_money_rush.classes;

public class WarDonation
{
    public int war_id,company_id,donation_type;
    public String donated_country;
    public long donation_sum;
    public String date;
    public static int MAX_COINS_DONATION = 1000;
    public static long MAX_MONEY_DONATION = 100_000_000_000L;
    public static long COMPANY_ATTACK_SUM = 1;
    public static long min_coins_donation = 5, min_money_donation = 50_000_000;
    public static int TYPE_MONEY = 0;
    public static int TYPE_COINS = 1;
    public static int TYPE_ATTACK = 2;
    public String company_name;
    public static int points_per_attack = 1;
}
