/*
 * Holds one backup record: a company id, a date string and the backup content.
 */
package com.michael.business_tycoon_money_rush.classes;

public class BackUpData {
    public int company_id;
    public String date;
    public String backup_str;
}
