/*
 * Builds the list of country rewards the player can claim and applies each claimed reward's effect
 * to saved game state. init fills the list only from level 6 on, reading each reward's claimed
 * flag from shared preferences under "cou_rwd_" plus its id. claimReward writes that flag, marks
 * the local entry, runs applyReward and raises a claimed-count preference. getRewards and
 * getMaxClaimeditem therefore show the claim at once. Effects go to shared preferences and, for
 * army rewards, to the Army singleton.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CountryRewardsManager {

    /**
     * Reward ids. applyReward switches on these values, not on their declaration order, and the
     * values form the "cou_rwd_" preference keys.
     */
    public static final int BUS_TRA_SIZE_INCREASE_1 = 1;
    public static final int PREM_TRAN_1 = 4;
    public static final int PREM_TRAN_2 = 5;
    public static final int BRAND_1 = 2;
    /**
     * ARMY_SIZE_1, ARMY_SIZE_2 and TAX_REDU_1 have cases in applyReward but no entry in
     * fillRewards. claimReward reaches applyReward only for ids present in the list.
     */
    public static final int ARMY_SIZE_1 = 3;
    public static final int PREM_ARMY_1 = 6;
    public static final int PREM_ARMY_2 = 7;
    public static final int BUS_TRA_SIZE_INCREASE_2 = 8;
    public static final int PREM_TRAN_3 = 11;
    public static final int PREM_TRAN_4 = 12;
    public static final int BRAND_2 = 9;
    public static final int PREM_ARMY_3 = 13;
    public static final int PREM_ARMY_4 = 14;
    public static final int ARMY_SIZE_2 = 10;
    public static final int TAX_REDU_1 = 15;


    /**
     * Single instance, created lazily by getInstance.
     */
    private static CountryRewardsManager CountryRewardsManager;
    /**
     * Prefix of each reward's claimed flag, for example "cou_rwd_4" for PREM_TRAN_1.
     */
    private static final String COUNTRY_REWARDS_PREFIX = "cou_rwd_";

    /**
     * Null until init runs at level 6 or above; after that it holds the rewards in the fixed order
     * fillRewards adds them.
     */
    ArrayList<CountryReward> rewards;

    public static CountryRewardsManager getInstance()
    {
        if (CountryRewardsManager == null)
        {
            CountryRewardsManager = new CountryRewardsManager();
        }

        return CountryRewardsManager;
    }

    public void init()
    {
        // Below level 6 nothing is built, and getRewards returns null unless an earlier call
        // filled the list.
        if (AppResources.level >= 6)
        {
            fillRewards();
        }
    }

    private void fillRewards() {

        // Clearing first makes a repeated init rebuild the list rather than append duplicates, and
        // every claimed flag is read again.
        if (rewards == null) rewards = new ArrayList<>();
        rewards.clear();

        // Business executives
        CountryReward countryReward = new CountryReward(
                BUS_TRA_SIZE_INCREASE_1, "Transport & Business increase",
                "increase max allowed business and transport",
                "Use at the Transport and Business screens",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX +
                        BUS_TRA_SIZE_INCREASE_1, false),
                100, 0, R.drawable.business_exuctives, "");

        // The arguments after the claimed flag are pat_points_req, war_wins_req, image and sp_key.
        // This first reward needs 100 and 0 and sets no preference flag.
        rewards.add(countryReward);

        // Brand points
        countryReward = new CountryReward(
                BRAND_1, "Receive 250 brand points",
                "Receive brand points from your country",
                "brand points increase your cycle earnings",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX + BRAND_1,
                        false),
                500, 0, R.drawable.brand_power, "");
        rewards.add(countryReward);

        // Unit: super train
        countryReward = new CountryReward(
                PREM_TRAN_1, "Hi-Tech fast trains",
                "New trains transport unit",
                "Buy units at the Transportation screen",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX + PREM_TRAN_1,
                        false),
                2400, 2, R.drawable.super_fast_trains,
                "is_bought_super_fast_trains");
        rewards.add(countryReward);

        // Unit: super large cargo plane
        countryReward = new CountryReward(
                PREM_TRAN_2, "Super large cargo planes",
                "New plane transport unit",
                "Buy units at the Transportation screen",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX + PREM_TRAN_2,
                        false),
                5000, 5, R.drawable.baluga_cargo_plane,
                "is_bought_super_large_cargo_plane");
        rewards.add(countryReward);

        // Business executives
        countryReward = new CountryReward(
                BUS_TRA_SIZE_INCREASE_2, "Transport & Business increase",
                "increase max allowed business and transport",
                "Use at the Transport and Business screens",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX +
                        BUS_TRA_SIZE_INCREASE_2, false),
                12000, 12, R.drawable.business_exuctives, "");

        rewards.add(countryReward);

        // Brand points
        countryReward = new CountryReward(
                BRAND_2, "Receive 500 Brand Points",
                "Receive brand points from your country",
                "brand points increase your cycle earnings",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX + BRAND_2,
                        false),
                15000, 15, R.drawable.brand_power, "");
        rewards.add(countryReward);

        // Unit: Passengers hovercraft
        countryReward = new CountryReward(
                PREM_TRAN_3, "Passenger Hovercraft",
                "Enable purchasing of Passenger Hovercraft",
                "Buy units at the Transportation screen",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX + PREM_TRAN_3,
                        false),
                22000, 22, R.drawable.passangers_hovercraft,
                "is_bought_passenger_hovercraft");
        rewards.add(countryReward);

        // unit : Crude carrier
        countryReward = new CountryReward(
                PREM_TRAN_4, "Crude Carrier",
                "Enable purchasing of crude carriers",
                "Buy units at the Transportation screen",
                AppResources.getSharedPrefs().getBoolean(COUNTRY_REWARDS_PREFIX +
                        PREM_TRAN_4, false),
                30000, 27, R.drawable.crude, "is_bought_crude_carrier");
        // The list ends with ids in the order 1, 2, 4, 5, 8, 9, 11, 12. pat_points_req rises from
        // 100 to 30000 and war_wins_req never decreases, from 0 to 27; getMaxClaimeditem depends
        // on this order.
        rewards.add(countryReward);
    }

    /**
     * Walks the list in order and stops at the first unclaimed reward, returning the id of the
     * last claimed one before it. Example: with 1 and 2 claimed, 4 unclaimed and 5 claimed, the
     * result is 2. With nothing claimed, or no list, the result is 0.
     */
    public int getMaxClaimeditem()
    {
        int maxClaimedItem = 0;
        if (rewards != null)
        {
            for (CountryReward reward: rewards) {

                if (reward.claimed)
                {
                    maxClaimedItem = reward.id;
                }
                else
                {
                    break;
                }
            }
        }

        return maxClaimedItem;
    }

    /**
     * The preference flag is written first and unconditionally. It stays set even when the list is
     * null or has no such id, and in that case no effect is applied.
     */
    public void claimReward(int rewardID)
    {
        // 1. save to sp the reward.
        AppResources.getSharedPrefs().edit().putBoolean(
                COUNTRY_REWARDS_PREFIX + rewardID, true).apply();

        // 2. apply to local list so it will not be applied again.
        if (rewards != null)
        {
            // reward.claimed is not checked here. Each call for a listed id runs applyReward and
            // raises "coun_tech_cla" again, so callers must claim each reward only once.
            for (CountryReward reward: rewards) {

                if (reward.id == rewardID)
                {
                    reward.claimed = true;
                    applyReward(reward);

                    // 3. increase the technologies claimed count.
                    int countriesUsedCount = AppResources.getSharedPrefs().getInt(
                            "coun_tech_cla", 0);
                    // Count of claimed country rewards, read and written back one higher; for
                    // example, 3 becomes 4.
                    AppResources.getSharedPrefs().edit().putInt(
                            "coun_tech_cla",
                            countriesUsedCount+1)
                            .apply();
                    break;
                }
            }
        }


    }

    private void applyReward(CountryReward reward) {

        // An id with no matching case does nothing.
        switch (reward.id)
        {
            // Both executive rewards add one to the "bus_exe" count, so claiming both raises it by
            // 2.
            case BUS_TRA_SIZE_INCREASE_1:
            {
                int busExeCount = AppResources.getSharedPrefs().getInt("bus_exe",0);
                AppResources.setValueToShredPrefrences("bus_exe", busExeCount+1);
                break;
            }

            // Adds to the stored prestige_points total, 250 here and 500 for BRAND_2; for example,
            // 1000 becomes 1250.
            case BRAND_1:
            {
                long brandPonts = AppResources.getSharedPrefs().getLong("prestige_points",0);
                AppResources.setValueToShredPrefrences("prestige_points", brandPonts + 250);
                break;
            }

            case ARMY_SIZE_1:
            {
                // The new command-center level goes both to the Army singleton, which is then
                // written, and to its own preference key, so both hold armyLevel + 1.
                int armyLevel = Army.getInstance().army_command_center_lvl;
                Army.getInstance().setArmyGeneralsUpgradeLevel(armyLevel+1);
                Army.getInstance().write();
                AppResources.setValueToShredPrefrences("army_command_center_level", armyLevel + 1);
                break;
            }

            case PREM_TRAN_1:
            {
                // Unit rewards only set their sp_key flag to true.
                AppResources.getSharedPrefs().edit().putBoolean(reward.sp_key, true).apply();
                break;
            }

            case PREM_TRAN_2:
            {
                AppResources.getSharedPrefs().edit().putBoolean(reward.sp_key, true).apply();
                break;
            }

            case BUS_TRA_SIZE_INCREASE_2:
            {
                int busExeCount = AppResources.getSharedPrefs().getInt("bus_exe",0);
                AppResources.setValueToShredPrefrences("bus_exe", busExeCount+1);
                break;
            }

            case BRAND_2:
            {
                long brandPonts = AppResources.getSharedPrefs().getLong("prestige_points",0);
                AppResources.setValueToShredPrefrences("prestige_points", brandPonts + 500);
                break;
            }

            case ARMY_SIZE_2:
            {
                int armyLevel = Army.getInstance().army_command_center_lvl;
                Army.getInstance().setArmyGeneralsUpgradeLevel(armyLevel+1);
                Army.getInstance().write();
                AppResources.setValueToShredPrefrences("army_command_center_level", armyLevel + 1);
                break;
            }

            case PREM_TRAN_3:
            {
                AppResources.getSharedPrefs().edit().putBoolean(reward.sp_key, true).apply();
                break;
            }

            case PREM_TRAN_4:
            {
                AppResources.getSharedPrefs().edit().putBoolean(reward.sp_key, true).apply();
                break;
            }

            case TAX_REDU_1:
            {
                AppResources.getSharedPrefs().edit().putBoolean(reward.sp_key, true).apply();
                break;
            }
        }
    }

    /**
     * Returns the live list, or null before init has built it.
     */
    public ArrayList<CountryReward> getRewards() {
        return rewards;
    }

}
