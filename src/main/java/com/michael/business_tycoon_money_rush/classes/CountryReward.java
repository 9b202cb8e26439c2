/*
 * Plain holder for one country reward: its id, display text, claimed flag, the pat_points_req and
 * war_wins_req thresholds, image, and a preference key.
 */
package com.michael.business_tycoon_money_rush.classes;

public class CountryReward {

    public int id;
    public String name;
    public String desc;
    public String how_to_use;
    public boolean claimed;
    public int pat_points_req;
    public int war_wins_req;
    public int image_id;
    /**
     * Key that applyReward sets true for unit rewards; it is empty for rewards that change
     * counters instead.
     */
    public String sp_key;

    public CountryReward(int id, String name, String desc, String how_to_use,
                         boolean claimed, int pat_points_req, int war_wins_req,
                         int image_id, String sp_key) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.how_to_use = how_to_use;
        this.claimed = claimed;
        this.pat_points_req = pat_points_req;
        this.war_wins_req = war_wins_req;
        this.image_id = image_id;
        this.sp_key = sp_key;
    }

    public CountryReward() {
    }

}
