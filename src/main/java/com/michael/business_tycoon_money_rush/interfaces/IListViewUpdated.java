/*
 * Callback with one no-argument method, signalling that a list view was updated.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IListViewUpdated {
    public void ListViewUpdated();
}
