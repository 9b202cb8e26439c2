package com.michael.business_tycoon_money_rush.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.michael.business_tycoon_money_rush.screens.CountryChatRoom;
import com.michael.business_tycoon_money_rush.screens.CountryCongressMain;
import com.michael.business_tycoon_money_rush.screens.CountryRewardsScreen;
import com.michael.business_tycoon_money_rush.screens.ResolutionsScreen;

/**
 * Pages of the CountryCongress tabs, in the order of its TAB_* constants.
 */
public class NationalCongressAdapter extends FragmentPagerAdapter {

    public NationalCongressAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:
                return new CountryCongressMain();
            case 1:
                return new ResolutionsScreen();
            case 2:
                return new CountryRewardsScreen();
            case 3:
                return new CountryChatRoom();
        }

        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
