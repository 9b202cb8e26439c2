/*
 * Callback pair for an HTTP GET: success or failure.
 */
package com.michael.business_tycoon_money_rush.classes;

public interface  HttpGetListener{
    void onSuccess();
    void onFailure();
}
