/*
 * Callback receiving a BackUpData object. Implementations may throw JSONException, so callers must
 * catch or declare it.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.BackUpData;

import org.json.JSONException;

public interface IBackUpListener {
    public void onBackUpReceived(BackUpData backUpData) throws JSONException;
}
