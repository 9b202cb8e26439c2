/*
 * Latitude and longitude pair in public doubles, set by the constructor.
 */
package com.michael.business_tycoon_money_rush.classes;

public class LatLan {
    public double latitude;
    public double longtitude;

    public LatLan(double latitude,double longtitude)
    {
        this.latitude=latitude;
        this.longtitude=longtitude;
    }
}
