/*
 * Callback that delivers a company's name and numeric id together in one call.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface ICompanyToAttackListener {
    public void onCompanyToAttackReceived(String company_name, int company_id);
}
