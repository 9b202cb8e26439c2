/*
 * Callback that passes the SpecialOffer that was selected.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.SpecialOffer;

public interface ISpecialOffersListener {
    public void offerSelected(SpecialOffer selectedOffer);
}
