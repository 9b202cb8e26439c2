/*
 * Looks up a latitude and longitude on a background thread and stores the country name and
 * lowercased country code in shared preferences as player_country and player_country_code.
 * getCityCountry asks an English-locale Geocoder for one address. It returns null if there is no
 * result or an exception occurs. Blank or missing values are not written. The returned string and
 * any progress are only logged.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class GetCountryAsync extends AsyncTask<Void, Integer, String> {
    String TAG = "nbt";
    /**
     * The coordinates are stored in fields for doInBackground to read later.
     */
    public GetCountryAsync(final double latitude, final double longtitude){
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    double latitude = 0;
    double longtitude = 0;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG  + " PreExceute", "On pre Exceute......");
    }

    @Override
    protected String doInBackground(Void...arg0) {
        try {
            Log.d(TAG + " DoINBackGround","On doInBackground...");
            SimpleAddress addr = getCityCountry(latitude, longtitude);

            // The null check on addr means a failed lookup writes nothing.
            if(addr != null && addr.country != null && !addr.country.trim().equals("")) {
                Log.d(TAG  + " DoINBackGround", "Setting country to : " + addr.country);
                AppResources.setValueToShredPrefrences("player_country", addr.country);
            }

            if(addr != null && addr.country_code != null && !addr.country_code.trim().equals("")) {
                // The code is lowercased, so "US" is stored as "us".
                Log.d(TAG  + " DoINBackGround", "Setting country code to : " + addr.country_code.toLowerCase());
                AppResources.setValueToShredPrefrences("player_country_code", addr.country_code.toLowerCase());
            }

            return "You are at PostExecute";
        } catch (Exception e) {
            Log.d(TAG, "GetCountryAsync Exception: " + e.getMessage());
            return "";
        }
    }

    @Override
    protected void onProgressUpdate(Integer...a) {
        super.onProgressUpdate(a);
        Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + a[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d(TAG  + " onPostExecute", "" + result);
    }

    private SimpleAddress getCityCountry(double lat, double lng) {
        Log.d(AppResources.TAG, "getCityCountry lat: " + lat + " lng: " + lng);

        // The English locale keeps stored country names in English whatever the device language.
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), Locale.ENGLISH);
        SimpleAddress retVal = new SimpleAddress();
        try {
            // Asks for at most one address; only the first one is used.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);


                if(address.getCountryName() != null){
                    retVal.country = address.getCountryName();
                }
                if(address.getCountryCode() != null){
                    retVal.country_code = address.getCountryCode();
                }


                Log.d(AppResources.TAG, "getCityCountry returning address: " + retVal.toString() +
                                                            " street: " + retVal.street + " country: " + retVal.country);
                return retVal;
            }
            Log.d(AppResources.TAG, "getCityCountry address is null");
        }  catch (Exception e) {
            Log.d(AppResources.TAG, "exception getCityCountry: " + e.getMessage());
        }
        return null;
    }
}
