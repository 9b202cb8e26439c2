/*
 * Holds one news entry's text fields and an id, and keeps the entry's read flag in shared
 * preferences under "news_" plus the id, so the flag outlives the object.
 */
package com.michael.business_tycoon_money_rush.classes;

public class NewsItem {

    public String type;
    public String title;
    public String description;
    public String effect;
    public String result;
    public String date_time;
    public boolean isRead = false;
    public int id;

    public NewsItem(int id, String type, String title, String description, String result, String effect, String date_time) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.result = result;
        this.effect = effect;
        this.date_time = date_time;
        // The stored flag is read at construction and defaults to false. Items built with the same
        // id share one flag; for example, id 7 always reads "news_7".
        isRead = AppResources.getSharedPrefs().getBoolean("news_" + this.id, false);
    }

    public void setAsRead() {
        // Both the stored flag and this object's isRead field are set.
        isRead = true;
        // apply() writes in the background, so the flag may reach storage only after this method
        // returns.
        AppResources.getSharedPrefs().edit().putBoolean("news_" + id, true).apply();
    }

    @Override
    public String toString() {
        return "NewsItem{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", effect='" + effect + '\'' +
                ", result='" + result + '\'' +
                ", date_time='" + date_time + '\'' +
                ", isRead=" + isRead +
                ", id=" + id +
                '}';
    }
}
