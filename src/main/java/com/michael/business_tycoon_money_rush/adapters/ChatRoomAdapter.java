package com.michael.business_tycoon_money_rush.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.michael.business_tycoon_money_rush.screens.GettingStartedFragment;
import com.michael.business_tycoon_money_rush.screens.MiscFragment;
import com.michael.business_tycoon_money_rush.screens.TipsAndTricksFragment;

/**
 * Pages of the ChatRoom tabs, in the order of its tabs array.
 */
public class ChatRoomAdapter extends FragmentPagerAdapter {

    public ChatRoomAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        switch (index) {
            case 0:
                return new GettingStartedFragment();
            case 1:
                return new TipsAndTricksFragment();
            case 2:
                return new MiscFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
