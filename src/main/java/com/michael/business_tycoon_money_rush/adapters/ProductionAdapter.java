package com.michael.business_tycoon_money_rush.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.michael.business_tycoon_money_rush.screens.MegaProjectsScreen;
import com.michael.business_tycoon_money_rush.screens.ProductionGeneralTechScreen;
import com.michael.business_tycoon_money_rush.screens.ProductionScreen;
import com.michael.business_tycoon_money_rush.screens.ProductionTechTree;

/**
 * Pages of the ProductionMain tabs, in the order of its TAB_* constants.
 */
public class ProductionAdapter extends FragmentPagerAdapter {

    public ProductionAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:
                return new ProductionScreen();
            case 1:
                return new ProductionTechTree();
            case 2:
                return new ProductionGeneralTechScreen();
            case 3:
                return new MegaProjectsScreen();
        }

        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
