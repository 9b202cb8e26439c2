/*
 * Resolution callbacks: one receives a whole ArrayList of Resolution, the other a single voted
 * Resolution.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.Resolution;

import java.util.ArrayList;

public interface IResolutionListener {
    public void onResolutionsRecevied(ArrayList<Resolution> resolutionList);
    public void onResolutionVoted(Resolution resolution);
}
