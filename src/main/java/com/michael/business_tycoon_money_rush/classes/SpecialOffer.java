/*
 * Data holder for one special offer: its text, enabled flag, required user action, offer type,
 * reward values, research type, image id, and rv_watced and rv_required counters.
 */
package com.michael.business_tycoon_money_rush.classes;

public class SpecialOffer {
    public static final int USER_ACTION_SURVEY = 0 ;
    public static final int USER_ACTION_RV = 1 ;
    public static final int USER_ACTION_FB = 2 ;
    public static final int USER_ACTION_RV_aggregated = 3 ;

    /**
     * Offer type values run from 0 to 5 across two groups of constants, including
     * OFFER_TYPE_COINS_AGGREGATED = 5 further down, while the comment on type lists only 0 to 2.
     */
    public static final int OFFER_TYPE_ACTIONS = 0 ;
    public static final int OFFER_TYPE_RESEARCH = 1 ;
    public static final int OFFER_TYPE_COINS = 2 ;

    public static final int OFFER_TYPE_FB_JOIN_GROUP = 3 ;
    public static final int OFFER_TYPE_FB_SHARE = 4 ;

    public String name ;
    public String desc ;
    public boolean isEnabled ;
    public int userActionType ;
    public int type ; // 0-actions offer. 1-research offer. 2- coins

    public int orig_value ;
    public int reward_amount ;
    // for RV
    public int rv_watced ;
    public int rv_required ;

    public int research_type ;

    public static final int OFFER_TYPE_COINS_AGGREGATED = 5 ;

    public int image_resource_id ;

}
