/*
 * A request body holding an action code and a data string. getAsJson serializes both fields with
 * Gson.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.google.gson.Gson;

public class PostData {

    public static final int ACTION_BACKUP = 0;
    public int action;
    public String data;

    public String getStr() {
        return this.data;
    }

    public void setStr( String str) {
        this.data = str;
    }

    public String getAsJson() {
        return new Gson().toJson(this);
    }
}
