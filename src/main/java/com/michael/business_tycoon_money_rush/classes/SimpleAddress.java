/*
 * Address holder; toString joins street and country with no separator and prints "null" for an
 * unset field.
 */
package com.michael.business_tycoon_money_rush.classes;

public class SimpleAddress {
    public String street ;
    // no city or state set
    public String country ;
    public String country_code ;

    public SimpleAddress() {

    }
    @Override
    public String toString() {
        return street + country;
    }
}
