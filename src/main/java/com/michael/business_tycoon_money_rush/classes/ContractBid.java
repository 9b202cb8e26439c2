/*
 * Holds one company's bid on a contract: the company's id, name and amount.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ContractBid {

    int CompanyId;
    String companyName;
    long bid;
}
