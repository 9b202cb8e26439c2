package com.michael.business_tycoon_money_rush.classes;

public class StartUp {

    private String name;
    private long invested;
    private long earned;
    private int imageId;
    private String desc;
    private String countryCode;
    private int id;

    /**
     * The type (a StartUpActivity *_TYPE) is not kept; nothing reads it back.
     */
    public StartUp(String name, int type, long invested, long earned, int imageId, String desc, String countryCode, int id) {
        this.name = name;
        this.invested = invested;
        this.earned = earned;
        this.imageId = imageId;
        this.desc = desc;
        this.countryCode = countryCode;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getImageId() {
        return imageId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getInvested() {
        return invested;
    }

    public void setInvested(long invested) {
        this.invested = invested;
    }

    public long getEarned() {
        return earned;
    }

    public void setEarned(long earned) {
        this.earned = earned;
    }
}
