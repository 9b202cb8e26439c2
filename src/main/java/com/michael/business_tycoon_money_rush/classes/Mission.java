/*
 * Describes one mission: its reward, required level, progress counters, repeat settings and the
 * preference keys it checks. It also defines int codes for status, category and priority. The
 * constructor stores each argument as given, and nothing here checks that status, category or
 * priority matches a defined code.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Mission {

    /**
     * Defaults to false and is not set by the constructor, so only a direct assignment changes it.
     */
    public boolean isCustomHandling = false;

    public int id;
    public String desc;
    public int reward;
    public int reward_type;
    /**
     * Expected to hold one of the STATUS_ codes below; the constructor does not check this.
     */
    public int status;
    public int req_level;
    public String how_to_desc;
    public String sp_key;
    /**
     * category is expected to be one of the CA_ codes, from 1 to 12.
     */
    public int image_id, category;
    public boolean progressive;
    public int progress, max_progress;
    public boolean repetitive;
    public long repeat_time;
    public String keys[];
    public int required_amount;
    public boolean isBooleanCheck;
    public int priority;


    /**
     * The status codes rise as a mission advances: 1 not completed, 2 completed, 3 claimed.
     */
    public final static  int STATUS_NOT_COMPLETED = 1, STATUS_COMPLETED = 2, STATUS_CLAIMED = 3;

    public final static  int CA_BUSINESS = 1, CA_TRANS = 2, CA_RESOU = 3, CA_WORL = 4 , CA_CONTR = 5, CA_SOCI = 6,
            CA_ARMY = 7, CA_STOC = 8, CA_GENE = 9, CA_RESE = 10, CA_PROD = 11, CA_CONGRESS = 12;

    /**
     * Lower numbers go with the harder levels, from 1 (very hard) up to 6 (feature).
     */
    public final static int PRIORITY_VERY_HARD = 1, PRIORITY_HARD = 2, PRIORITY_MEDIUM = 3,
            PRIORITY_EASY = 4, PRIORITY_GENERAL = 5, PRIORITY_FEATURE = 6;

    /**
     * The keys array is assigned by reference, so later changes to the caller's array show up in
     * this mission.
     */
    public Mission(int id, String desc, int reward, int reward_type, int status, int req_level, String how_to_desc, String sp_key, int image_id, int category, boolean progressive, int progress, int max_progress, boolean repetitive, long repeat_time, String[] keys, int required_amount, boolean isBooleanCheck, int priority) {
        this.id = id;
        this.desc = desc;
        this.reward = reward;
        this.reward_type = reward_type;
        this.status = status;
        this.req_level = req_level;
        this.how_to_desc = how_to_desc;
        this.sp_key = sp_key;
        this.image_id = image_id;
        this.category = category;
        this.progressive = progressive;
        this.progress = progress;
        this.max_progress = max_progress;
        this.repetitive = repetitive;
        this.repeat_time = repeat_time;
        this.keys = keys;
        this.required_amount = required_amount;
        this.isBooleanCheck = isBooleanCheck;
        this.priority = priority;
    }

}
