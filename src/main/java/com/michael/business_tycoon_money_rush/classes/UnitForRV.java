/*
 * Holds a unit unlocked by watching reward videos: display text and image, videos required,
 * preference keys for the watched count and the unlocked flag, the player level it appears at, and
 * its channel.
 */
package com.michael.business_tycoon_money_rush.classes;

public class UnitForRV {

    /**
     * Unit channels used by UnitForRVManager; transport is 0 and business 1 here, the reverse of
     * TimedCompletionManager's numbers.
     */
    public static int CHANNEL_TRANSPORT = 0;
    public static int CHANNEL_BUSINESS = 1;

    public String name,desc;
    public int req_rv;
    public String rv_watched_key;
    public int image_id;
    public String unit_enabled_key;
    int level_available,channel;


    public UnitForRV(String name, String desc, int req_rv, String rv_watched_key, int image_id, String unit_enabled_key,
                     int level_available , int channel) {
        this.name = name;
        this.desc = desc;
        this.req_rv = req_rv;
        this.rv_watched_key = rv_watched_key;
        this.image_id = image_id;
        this.unit_enabled_key = unit_enabled_key;
        this.level_available = level_available;
        this.channel = channel;
    }
}
