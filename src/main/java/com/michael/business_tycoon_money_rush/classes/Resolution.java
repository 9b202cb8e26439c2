/*
 * Plain record for one vote with public fields, plus constants for its status, vote choice and
 * type.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Resolution{
    public int id;
    public String country;
    public int init_id;
    public String init_name;
    public int res_type;
    public int vote_yes;
    public int vote_no;
    public int status;
    public long insert_date;
    public String country_to_attack;
    public long time_to_finish;
    public boolean i_voted;


    public final static int STATUS_VOTING=0;

    public final static int STATUS_FAILED=1;

    public final static int STATUS_PASSED=2;

    public final static int VOTE_YES=0;

    public final static int VOTE_NO=1;

    public final static int RESOLUTION_TYPE_WAR=0;

    public final static int RESOLUTION_TYPE_FINANCIAL_SUPPORT =1;

    public final static int MIN_COMPANIES_FOR_WAR =25;

    /**
     * 1000*5000 is computed in int arithmetic as 5,000,000 and then widened to long.
     */
    public final static long RESOLUTIONS_VOTING_TIME=1000*5000;

}
