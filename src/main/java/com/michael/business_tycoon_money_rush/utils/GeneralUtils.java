/*
 * Small shared helpers: lookups with a fallback value for java.util maps and minimal-json objects,
 * a conversion from a minimal-json object to an org.json one through its string form, and a read
 * of the default display's metrics.
 */
package com.michael.business_tycoon_money_rush.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.eclipsesource.json.JsonObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtils {
    /**
     * Returns the default when the map is null or the key is absent or maps to null; the key is
     * looked up twice.
     */
    public static Object getOrDefault(Map map, Object key, Object defaultval){
        return map == null ? defaultval : map.get(key) == null ? defaultval :  map.get(key);
    }

    public static Object getOrDefault(JsonObject map, String key, Object defaultval){
        return map == null ? defaultval : map.get(key) == null ? defaultval : map.get(key);
    }

    /**
     * Serializes to text and reparses, so the org.json copy shares no objects with the source.
     */
    public static JSONObject convertJsonObject(JsonObject json) throws JSONException {
        String jsonString = json.toString();
        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject;
    }

    public static DisplayMetrics getScreenSize(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
