/*
 * Stores an asset's name, owned amount, level, cost, type, trend, image, purchase flag and maximum
 * amount behind plain getters and setters. The constructor fills only name, amount and cost, and
 * the rest keep Java defaults until set. The type constants give the values meant for assetType.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Asset {


    /**
     * Fields are package-private, so classes in this package can change them without going through
     * the setters.
     */
    String name;
    int  amount_own  ;
    int level;
    int cost;
    int assetType;
    int currentTrend;
    int imageID;
    boolean isPurchased;
    int max_amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount_own() {
        return amount_own;
    }

    public void setAmount_own(int amount_own) {
        this.amount_own = amount_own;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCurrentTrend() {
        return currentTrend;
    }

    public void setCurrentTrend(int currentTrend) {
        this.currentTrend = currentTrend;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public int getAssetType() {
        return assetType;
    }

    public void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Asset(String name, int amount_own, int cost) {
        this.name = name;
        this.amount_own = amount_own;
        this.cost = cost;

    }

    /**
     * Type codes 0 to 4. setAssetType accepts any int, so a value outside this range is stored as
     * is.
     */
    public static final int BUSINESS_TYPE=0;
    public static final int TRANSPORT_TYPE=1;
    public static final int CONCESSION_TYPE=2;
    public static final int RESOURCES_TYPE=3;
    public static final int INVESTMENT_TYPE=4;
}
