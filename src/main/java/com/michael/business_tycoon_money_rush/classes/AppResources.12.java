/*
 * Holds the game's economy state and rules as static members: the player's level, unit prices for
 * nine resources and eight investment flags. Net worth is built from cash, resource stock valued
 * at these prices, other holdings and loans, and that net worth drives both the economic rank and
 * the level check. Resource searches turn spent money into randomly split amounts of stock, which
 * are written back through setValueToShredPrefrences. It also holds formatting, random-number and
 * action-refill timing helpers. Everything shares static fields, so prices, flags and the
 * preferences handle must be set before the calculations read them.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import com.michael.tycoons_world.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Random;

public class AppResources {

    //levels
    public static int level;

    /**
     * UpdateActions reads this handle directly rather than through getSharedPrefs, so it must be
     * assigned before that call or a NullPointerException follows.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Stores a rank from 1 to 10 under "economy_rank" by bracketing net worth; each bracket
     * includes its lower bound, e.g. 750,000 gives rank 3 and 500,000 also gives rank 3. A
     * negative net worth falls in the first branch and gets rank 1.
     */
    public static void calculateEconomicRank() {
        long netWorth = AppResources.calculateNetWorth();
        if (netWorth < 200000) {
            setValueToShredPrefrences("economy_rank", 1);
        } else if (netWorth >= 200000 && netWorth < 500000) {
            setValueToShredPrefrences("economy_rank", 2);
        } else if (netWorth >= 500000 && netWorth < 5000000) {
            setValueToShredPrefrences("economy_rank", 3);
        } else if (netWorth >= 5000000 && netWorth < 20000000) {
            setValueToShredPrefrences("economy_rank", 4);
        } else if (netWorth >= 20000000 && netWorth < 100000000) {
            setValueToShredPrefrences("economy_rank", 5);
        } else if (netWorth >= 100000000 && netWorth < 500000000) {
            setValueToShredPrefrences("economy_rank", 6);
        } else if (netWorth >= 500000000 && netWorth < 5000000000l) {
            setValueToShredPrefrences("economy_rank", 7);
        } else if (netWorth >= 5000000000l && netWorth < 10000000000l) {
            setValueToShredPrefrences("economy_rank", 8);
        } else if (netWorth >= 10000000000l && netWorth < 1000000000000l) {
            setValueToShredPrefrences("economy_rank", 9);
        } else if (netWorth >= 1000000000000l) {
            setValueToShredPrefrences("economy_rank", 10);
        }
    }

    public static long calculateNetWorth() {
        // Sums cash and the value of resources, businesses, transportation and shares, then
        // subtracts total loans, so the result can be negative when loans outweigh assets.
        long network =
                AppResources.getMoney() +
                        AppResources.calculateResourcesValue()
                        + AppResources.calculateBusinessnValue()
                        + AppResources.calculateTransportationValue()
                        + AppResources.calcualteSharesvalue()
                        - (long) AppResources.getTotalLoans();
        return network;

    }

    /**
     * Unit prices read by calculateResourcesValue and performResourcesSearch; an int field
     * defaults to 0 until assigned, which makes that resource worth nothing and makes the search
     * divide by zero.
     */
    public static int resource_salt_price;
    public static int resource_iron_price;
    public static int resource_aluminum_price;
    public static int resource_copper_price;
    public static int resource_silver_price;
    public static int resource_gold_price;
    public static int resource_oil_price;
    public static int resource_diamonds_price;
    public static int resource_gems_price;

    public static long calculateResourcesValue() {


        // Each amount is widened to long before the multiply so the int product cannot wrap, e.g.
        // 2,000,000,000 salt at price 10 gives 20,000,000,000.
        long G = (long) ResourcesManager.getInstance().getAmountByResourceName("Salt") * resource_salt_price;
        long H = (long) ResourcesManager.getInstance().getAmountByResourceName("Iron") * resource_iron_price;
        long GH = G + H;
        long I = (long) ResourcesManager.getInstance().getAmountByResourceName("Aluminum") * resource_aluminum_price;
        long GHI = GH + I;
        long J = (long) ResourcesManager.getInstance().getAmountByResourceName("Copper") * resource_copper_price;
        long GHIJ = GHI + J;
        long K = (long) ResourcesManager.getInstance().getAmountByResourceName("Silver") * resource_silver_price;
        long GHIJK = GHIJ + K;
        long L = (long) ResourcesManager.getInstance().getAmountByResourceName("Oil") * resource_oil_price;
        long GHIJKL = GHIJK + L;
        long M = (long) ResourcesManager.getInstance().getAmountByResourceName("Gold") * resource_gold_price;
        long GHIJKLM = GHIJKL + M;
        long N = (long) ResourcesManager.getInstance().getAmountByResourceName("Diamonds") * resource_diamonds_price;
        long GHIJKLMN = GHIJKLM + N;
        long O = (long) ResourcesManager.getInstance().getAmountByResourceName("Gems") * resource_gems_price;
        long GHIJKLMNO = GHIJKLMN + O;

        return GHIJKLMNO;

    }

    /**
     * Below one billion the full number is written with thousands grouping using the default
     * locale's separator, e.g. 1234567 becomes "1,234,567" in a comma locale; larger values go to
     * Utills.coolFormat for a shortened form.
     */
    public static String formatAsMoney(long moneytext) {
        String endString = "";
        if (moneytext < 1000000000) {
            DecimalFormat df = new DecimalFormat("#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            endString = df.format(moneytext);
        } else
            endString = Utills.coolFormat(moneytext, 0);
        return endString;
    }

    /**
     * The "#" pattern has no fraction digits, so the double is rounded to a whole number with
     * DecimalFormat's default half-even rounding, e.g. 1234.5 shows as "1,234".
     */
    public static String formatAsMoney(double d) {
        String endString = "";
        if (d < 1000000000) {
            DecimalFormat df = new DecimalFormat("#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            endString = df.format(d);
        } else
            endString = Utills.coolFormat(d, 0);
        return endString;
    }

    /**
     * An int never reaches the billion cut-off used by the long overload by much, so it is always
     * written in full with grouping.
     */
    public static String formatAsMoney(int moneytext) {
        DecimalFormat df = new DecimalFormat("#");
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        String endString = df.format(moneytext);
        return endString;
    }



    /**
     * Picks a random level from 1 to 10 and returns the matching level drawable; the local
     * variable shadows the static level field, so the player's real level plays no part.
     */
    public static int TESTLevelImage() {
        int imageSource = R.drawable.level_1;
        Random rand = new Random();
        int level = rand.nextInt(10) + 1;
        Log.d("poop", "level " + level);
        if (level == 1) {
            imageSource = R.drawable.level_1;
        } else if (level == 2) {
            imageSource = R.drawable.level_2;
        } else if (level == 3) {
            imageSource = R.drawable.level_3;
        } else if (level == 4) {
            imageSource = R.drawable.level_4;
        } else if (level == 5) {
            imageSource = R.drawable.level_5;
        } else if (level == 6) {
            imageSource = R.drawable.level_6;
        } else if (level == 7) {
            imageSource = R.drawable.level_7;
        } else if (level == 8) {
            imageSource = R.drawable.level_8;
        } else if (level == 9) {
            imageSource = R.drawable.level_9;
        } else if (level == 10) {
            imageSource = R.drawable.level_10;
        }
        return imageSource;
    }


    /**
     * Converts money spent at a named place into resource units, stores the new totals and returns
     * a message for the player; an unknown place changes nothing and returns an empty string.
     */
    public static String performResourcesSearch(String place, long money) {
        if (place.equals("Dead Sea")) {
            int luck = AppResources.randInt(1, 5);
            // Units affordable at the salt price; a zero price throws ArithmeticException from the
            // long division.
            long resources_price = money / (long) resource_salt_price;
            // With more than one unit the count is scaled by luck 1 to 5, e.g. 1,000 money at
            // price 10 gives 100 units and luck 3 gives 300; otherwise exactly one salt is added.
            if (resources_price > 1) {
                resources_price = resources_price * (long) luck;
                long value_to_add = (long) ResourcesManager.getInstance().getAmountByResourceName("Salt") + resources_price;
                // Totals are stored as int, so a sum past Integer.MAX_VALUE is clamped to that
                // value instead of being added.
                if (value_to_add > Integer.MAX_VALUE) {
                    setValueToShredPrefrences("resource_salt", Integer.MAX_VALUE);
                    return "Found " + AppResources.formatAsMoney(Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Salt")) + " salt! our warehouses are full please sell some if you wish to perform more searches!";
                } else {
                    //extra data come here
                    int salt_mined=getSharedPrefs().getInt("salt_mined", 0);
                    getSharedPrefs().edit().putInt("salt_mined", salt_mined+(int)resources_price).apply();

                    setValueToShredPrefrences("resource_salt", (int) resources_price + (int) ResourcesManager.getInstance().getAmountByResourceName("Salt"));
                    return "Found " + AppResources.formatAsMoney(resources_price) + " Salt!!!";
                }
            } else {
                setValueToShredPrefrences("resource_salt", ((int) ResourcesManager.getInstance().getAmountByResourceName("Salt")) + 1);
                return "Found 1 Salt!!!";
            }

        } else if (place.equals("Grasberg mine")) {

            int luck = AppResources.randInt(1, 5);
            // Base units are money over the average silver and gold price, divided by 10 and
            // scaled by luck, so each base unit stands for one tenth of the haul.
            long resources_avg = (long) (resource_silver_price + resource_gold_price) / 2;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            // partA from 0 to 10 splits the ten tenths: silver gets partA of them and gold the
            // rest, e.g. money 100,000, average 500 and luck 2 give a base of 40, and partA 3
            // gives 120 silver and 280 gold.
            long partA = AppResources.randInt(0, 10);
            long Galad = (resources_price * ((long) 10 - partA));
            long Silver = ((resources_price * partA));
            long value_to_add_gold = (long) ResourcesManager.getInstance().getAmountByResourceName("Gold") + Galad;
            long value_to_add_silver = (long) ResourcesManager.getInstance().getAmountByResourceName("Silver") + Silver;
            // Silver is clamped or added first; the gold check that follows also takes the
            // full-warehouse path when silver alone went past the int range.
            if (value_to_add_silver > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_silver", Integer.MAX_VALUE);
            } else {

                //extra data come here
                int silver_mined=getSharedPrefs().getInt("silver_mined", 0);
                getSharedPrefs().edit().putInt("silver_mined", silver_mined+(int)Silver).apply();


                setValueToShredPrefrences("resource_silver", (int) Silver + (int) ResourcesManager.getInstance().getAmountByResourceName("Silver"));

            }
            if (value_to_add_gold > Integer.MAX_VALUE || value_to_add_silver > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_gold", Integer.MAX_VALUE);
                return "Found " + AppResources.formatAsMoney(Silver) + " Silver and " + AppResources.formatAsMoney(Galad) + " Gold! our warehouses are full please sell some if you wish to perform more searches!";

            } else {
                //extra data come here
                int gold_mined=getSharedPrefs().getInt("gold_mined", 0);
                getSharedPrefs().edit().putInt("gold_mined", gold_mined+(int)Galad).apply();


                setValueToShredPrefrences("resource_gold", (int) Galad + (int) ResourcesManager.getInstance().getAmountByResourceName("Gold"));
                return "Found " + AppResources.formatAsMoney(Silver) + " Silver and " + AppResources.formatAsMoney(Galad) + " Gold!!!";
            }

        } else if (place.equals("Orinoco Belt")) {
            // Follows the salt pattern with the oil price: luck scaling above one unit, int
            // clamping, a lifetime oil counter, and a single barrel when the money buys one or
            // fewer.
            int luck = AppResources.randInt(1, 5);
            long resources_price = money / (long) resource_oil_price;
            if (resources_price > 1) {
                resources_price = ((resources_price * luck));
                long value_to_add = (long) ResourcesManager.getInstance().getAmountByResourceName("Oil") + resources_price;
                if (value_to_add > Integer.MAX_VALUE) {
                    setValueToShredPrefrences("resource_oil", Integer.MAX_VALUE);
                    ResourcesManager.getInstance().getAmountByResourceName("Oil");
                    return "Found 1 Oil Barrel! our warehouses are full please sell some if you wish to perform more searches!";
                } else {
                    //extra data come here
                    int oil_mined=getSharedPrefs().getInt("oil_mined", 0);
                    getSharedPrefs().edit().putInt("oil_mined", oil_mined+(int)resources_price).apply();


                    setValueToShredPrefrences("resource_oil", (int) resources_price + (int) ResourcesManager.getInstance().getAmountByResourceName("Oil"));
                    return "Found " + AppResources.formatAsMoney(resources_price) + " Oil Barrels!!!";
                }
            } else {
                setValueToShredPrefrences("resource_oil", ((int) ResourcesManager.getInstance().getAmountByResourceName("Oil") + 1));
                return "Found 1 Oil Barrel!!!";
            }

        } else if (place.equals("Orapa")) {
            int luck = AppResources.randInt(1, 5);
            // Same tenth-based split as the silver and gold branch, but diamonds receive partA
            // tenths and gems the remaining 10 - partA.
            long resources_avg = (long) (resource_diamonds_price + resource_gems_price) / 2;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            long partA = AppResources.randInt(0, 10);
            long diamonds = resources_price * partA;
            long Gems = ((resources_price * ((long) 10 - partA)));
            long value_to_add_diamonds = (long) ResourcesManager.getInstance().getAmountByResourceName("Diamonds") + diamonds;
            long value_to_add_Gems = (long) ResourcesManager.getInstance().getAmountByResourceName("Gems") + Gems;
            // Gems are clamped or added first, and the diamonds check then treats an overflow of
            // either total as a full warehouse.
            if (value_to_add_Gems > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_gems", Integer.MAX_VALUE);
            } else {
                //extra data come here
                int gems_mined=getSharedPrefs().getInt("gems_mined", 0);
                getSharedPrefs().edit().putInt("gems_mined", gems_mined+(int)Gems).apply();


                setValueToShredPrefrences("resource_gems", (int) Gems + (int) ResourcesManager.getInstance().getAmountByResourceName("Gems"));
            }
            if (value_to_add_diamonds > Integer.MAX_VALUE || value_to_add_Gems > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_diamonds", Integer.MAX_VALUE);
                return "Found " + AppResources.formatAsMoney(diamonds) + " Diamonds and " + AppResources.formatAsMoney(Gems) + " Gems! our warehouses are full please sell some if you wish to perform more searches!";

            } else {
                //extra data come here

                int diamonds_mined=getSharedPrefs().getInt("diamonds_mined", 0);
                getSharedPrefs().edit().putInt("diamonds_mined", diamonds_mined+(int)diamonds).apply();


                setValueToShredPrefrences("resource_diamonds", (int) diamonds + (int) ResourcesManager.getInstance().getAmountByResourceName("Diamonds"));
                return "Found " + AppResources.formatAsMoney(diamonds) + " Diamonds and " + AppResources.formatAsMoney(Gems) + " Gems!!!";
            }

        } else if (place.equals("Escondida Mine")) {
            int luck = AppResources.randInt(1, 5);
            // The base unit uses the average of the aluminum, iron and copper prices and the same
            // money / average / 10 * luck formula.
            long resources_avg = (long) (resource_aluminum_price + resource_iron_price + resource_copper_price) / 3;
            long resources_price = (((((money / resources_avg) / 10) * luck)));
            // Aluminum draws 0 to 10 tenths, iron draws from what is left, and copper takes the
            // rest, so the three parts always add to ten, e.g. 4 and 5 leave copper 1.
            long aluminum_part = AppResources.randInt(0, 10);
            long iron_part = AppResources.randInt(0, 10 - (int) aluminum_part);
            long aluminum = (resources_price * aluminum_part);
            long iron = (resources_price * iron_part);
            long copper = (resources_price * ((long) 10 - aluminum_part - iron_part));
            long value_to_add_aluminum = (long) ResourcesManager.getInstance().getAmountByResourceName("Aluminum") + aluminum;
            long value_to_add_iron = (long) ResourcesManager.getInstance().getAmountByResourceName("Iron") + iron;
            long value_to_add_copper = (long) ResourcesManager.getInstance().getAmountByResourceName("Copper") + copper;
            // Aluminum and iron are each clamped or added on their own; copper's check then
            // reports a full warehouse if any of the three totals passed the int range.
            if (value_to_add_aluminum > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_aluminum", Integer.MAX_VALUE);
            } else {
                //extra data come here

                int aluminum_mined=getSharedPrefs().getInt("aluminum_mined", 0);
                getSharedPrefs().edit().putInt("aluminum_mined", aluminum_mined+(int)aluminum).apply();


                setValueToShredPrefrences("resource_aluminum", (int) aluminum + (int) ResourcesManager.getInstance().getAmountByResourceName("Aluminum"));

            }
            if (value_to_add_iron > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_iron", Integer.MAX_VALUE);
            } else {
                //extra data come here
                int iron_mined=getSharedPrefs().getInt("iron_mined", 0);
                getSharedPrefs().edit().putInt("iron_mined", iron_mined+(int)iron).apply();

                setValueToShredPrefrences("resource_iron", (int) iron + (int) ResourcesManager.getInstance().getAmountByResourceName("Iron"));
            }
            if (value_to_add_copper > Integer.MAX_VALUE || value_to_add_iron > Integer.MAX_VALUE || value_to_add_aluminum > Integer.MAX_VALUE) {
                setValueToShredPrefrences("resource_copper", Integer.MAX_VALUE);
                return "Found " + aluminum + " Aluminum, " + iron + " Iron and " + copper + " Copper! our warehouses are full please sell some if you wish to perform more searches!";
            } else {

                int copper_mined=getSharedPrefs().getInt("copper_mined", 0);
                getSharedPrefs().edit().putInt("copper_mined", copper_mined+(int)copper).apply();


                setValueToShredPrefrences("resource_copper", (int) copper + (int) ResourcesManager.getInstance().getAmountByResourceName("Copper"));
                return "Found " + AppResources.formatAsMoney(aluminum) + " Aluminum, " + AppResources.formatAsMoney(iron) + " Iron and " + AppResources.formatAsMoney(copper) + " Copper!";
            }

        }

        return "";
    }


    /**
     * Multiplies the staked value by a random whole multiplier whose upper bound depends on the
     * task type, e.g. value 500 with type 3 gives 1,000 to 2,000; any other type, including 1,
     * returns 0.
     */
    public static long calculateWinnings(long value, int taskType, String minimum) {
        int Multiple = 0;

        if (taskType == 0) {
            Multiple = AppResources.randInt(2, 6);
        }
        else if (taskType == 3) {
            Multiple = AppResources.randInt(2, 4);
        }
        else if (taskType == 4) {
            Multiple = AppResources.randInt(2, 5);
        }
        else if (taskType == 2) {
            Multiple = AppResources.randInt(2, 6);
        }
        else if (taskType == 5) {
            Multiple = AppResources.randInt(2, 7);
        } else
            return 0;

        return value * Multiple;
    }

    /**
     * Rolls 0 to 100 inclusive, 101 outcomes, and succeeds when the roll is at most randomness, so
     * 30 gives 31 chances in 101; 100 or more always succeeds and a negative value never does.
     */
    public static boolean IsSuccess(int randomness) {
        int dice = AppResources.randInt(0, 100);
        boolean success = false;
        if (dice <= randomness)
            success = true;
        return success;
    }


    /**
     * Returns a value in [min, max] with both ends included; max below min makes the bound zero or
     * negative, and nextInt then throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }


    /**
     * Schedules an empty Runnable on a new Handler after the given milliseconds; the caller's
     * thread continues at once and is not paused.
     */
    public static void delay(int milisec) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, milisec);
    }




    /**
     * Works out the level from net worth, cash and investment count, then reconciles it with the
     * in-memory level and the stored "level" preference. It returns the level but does not assign
     * the static level field.
     */
    public static int calculateCurrentLevel() {
        int new_level = 1;

        long networth = calculateNetWorth();


        // Each threshold is tested on its own in rising order and a later match overwrites
        // new_level, so the highest satisfied tier wins. Tests are strict greater-than, so meeting
        // a figure from getNextLevelRequierment exactly is not enough.
        if (networth > 17000 && getMoney() > 1000) {
            new_level = 2;
        }
        if (networth > 250000 && getMoney() > 25000) {
            // The level-3 tier asks for zero or more investments, so net worth and cash alone
            // decide it.
            if (getNumberOfInvestments() >= 0)
                new_level = 3;

        }
        if (networth > 5000000 && getMoney() > 500000) {
            if (getNumberOfInvestments() >= 2)
                new_level = 4;

        }
        if (networth > 20000000 && getMoney() > 2000000) {
            if (getNumberOfInvestments() >= 3)
                new_level = 5;


        }
        if (networth > 100000000 && getMoney() > 10000000) {
            if (getNumberOfInvestments() >= 3)
                new_level = 6;

        }
        if (networth > 5000000000l && getMoney() > 500000000) {
            if (getNumberOfInvestments() >= 4)
                new_level = 7;


        }
        if (networth > 50000000000l && getMoney() > 5000000000l) {
            if (getNumberOfInvestments() >= 4)
                new_level = 8;

        }

        if (networth > 1000000000000l && getMoney() > 100000000000l) {
            if (getNumberOfInvestments() >= 5)
                new_level = 9;

        }
        if (networth > 10000000000000l && getMoney() > 1000000000000l) {
            if (getNumberOfInvestments() >= 5)
                new_level = 10;

        }



        // Only a rise above the in-memory level gets this far; otherwise the current level is
        // returned, so this method never lowers it.
        if (new_level > level) {
            int sp_level = getSharedPrefs().getInt("level", 1);
            if (new_level > sp_level) {
                // If storing the new level throws, the current level is returned when it is
                // positive; otherwise execution falls through and returns new_level without it
                // being stored.
                try {
                    setValueToShredPrefrences("level", new_level);
                } catch (Exception e) {
                    if (level > 0) {
                        return level;
                    }

                }
            } else if (new_level <= sp_level) {
                // stored level is ahead of the computed one: report it and close the app
                Bundle params = new Bundle();
                params.putInt("level", level);
                params.putInt("sp_level", sp_level);
                params.putLong("money", getMoney());
                FireBaseAnalyticsManager.getInstance().logEvent("ERROR_HIGER_SP_LEVEL", params);

                // The stored level is written back unchanged, then the exit notifier is told, the
                // current activity is finished and the process is terminated, so the following
                // return is not reached while System.exit succeeds.
                setValueToShredPrefrences("level", sp_level);

                ExitNotifier.getInstance().doExit(true);
                MyApplication.getCurrentActivity().finish();
                System.exit(0);
                return sp_level;

            }

            return new_level;
        } else {

            return level;
        }

    }

    /**
     * Counts the investment flags that are set, giving 0 to 8; calculateCurrentLevel uses it as
     * the investment requirement for levels 4 to 10.
     */
    public static int getNumberOfInvestments() {
        int investments = 0;
        if (AppResources.investments_mining_company)
            investments++;
        if (AppResources.investments_travlling_company)
            investments++;
        if (AppResources.investments_soccer_team)
            investments++;
        if (AppResources.investments_experiments_company)
            investments++;
        if (AppResources.investments_robots_center)
            investments++;
        if (AppResources.investments_nuclear_facility)
            investments++;
        if (AppResources.investments_medical_center)
            investments++;
        if (AppResources.investments_space_center)
            investments++;
        return investments;
    }

    /**
     * Ownership flags, false until assigned; each true flag adds one to getNumberOfInvestments.
     */
    public static boolean investments_travlling_company;
    public static boolean investments_mining_company;
    public static boolean investments_soccer_team;
    public static boolean investments_experiments_company;
    public static boolean investments_robots_center;
    public static boolean investments_nuclear_facility;
    public static boolean investments_medical_center;
    public static boolean investments_space_center;


    /**
     * Maps the static level to its title with a "LEVEL n - " prefix; a level outside 1 to 10
     * yields an empty string.
     */
    public static String getLevelDesc() {
        String levelDesc = "";

        if (level == 1)
            levelDesc = "LEVEL 1 - STARTING ENTREPRENEUR";
        else if (level == 2)
            levelDesc = "LEVEL 2 - AMBITIOUS ENTREPRENEUR";
        else if (level == 3)
            levelDesc = "LEVEL 3 - CITY WIDE ENTREPRENEUR";
        else if (level == 4)
            levelDesc = "LEVEL 4 - NATIONAL ENTREPRENEUR";
        else if (level == 5)
            levelDesc = "LEVEL 5 - ESTABLISHED BUSINESSMAN";
        else if (level == 6)
            levelDesc = "LEVEL 6 - INTERNATIONAL BUSINESSMAN";
        else if (level == 7)
            levelDesc = "LEVEL 7 - BUSINESS EXPERT";
        else if (level == 8)
            levelDesc = "LEVEL 8 - TOP BUSINESSMAN";
        else if (level == 9)
            levelDesc = "LEVEL 9 - BUSINESS SHARK!";
        else if (level == 10)
            levelDesc = "LEVEL 10 - BUSINESS TYCOON!";


        return levelDesc;
    }

    /**
     * Same titles as getLevelDesc without the prefix; the two lists must be kept in step.
     */
    public static String getLevelDescOnly() {
        String levelDesc = "";

        if (level == 1)
            levelDesc = "STARTING ENTREPRENEUR";
        else if (level == 2)
            levelDesc = "AMBITIOUS ENTREPRENEUR";
        else if (level == 3)
            levelDesc = "CITY WIDE ENTREPRENEUR";
        else if (level == 4)
            levelDesc = "NATIONAL ENTREPRENEUR";
        else if (level == 5)
            levelDesc = "ESTABLISHED BUSINESSMAN";
        else if (level == 6)
            levelDesc = "INTERNATIONAL BUSINESSMAN";
        else if (level == 7)
            levelDesc = "BUSINESS EXPERT";
        else if (level == 8)
            levelDesc = "TOP BUSINESSMAN";
        else if (level == 9)
            levelDesc = "BUSINESS SHARK!";
        else if (level == 10)
            levelDesc = "BUSINESS TYCOON!";


        return levelDesc;
    }

    /**
     * Despite the variable's name, totalSecs holds a difference in milliseconds, which is divided
     * down to whole seconds, minutes or hours. Type 0 picks seconds, 1 picks minutes and any other
     * value picks hours. When time is before lastTime the result is 0, and the long-to-int cast
     * wraps for very long spans.
     */
    public static int getTimesDiffrence(long time, long lastTime, int type) {
        int sumTimes = 0;
        if(time>=lastTime)
        {
            long totalSecs = time - lastTime;
            long hours = totalSecs / (60 * 60 * 1000);
            long minutes = totalSecs / (60 * 1000);
            long seconds = totalSecs / 1000;
            long days = totalSecs / (24 * 60 * 60 * 1000);
            long minsleft = minutes / 60;
            System.out.println("seconds:" + minsleft);
            System.out.println("Minutes:" + minutes);
            if(type==0)
                sumTimes=(int)seconds;
            else if(type==1)
                sumTimes=(int)minutes;
            else if(type==2)
                sumTimes=(int)hours;
            else sumTimes=(int)hours;
        }

       return sumTimes;
    }




    /**
     * Refills the action points by 10 for each full 30 minutes since the stored mark, with a
     * ceiling of 200. The date argument is added to the current time as an offset.
     */
    public static void UpdateActions(long date)
    {
        long datea=new Date(System.currentTimeMillis()).getTime()+date;
        long lastTime = sharedPreferences.getLong("next_time_for_action_raise", -99);
        // -99 is the default for a missing key, so the first call stores the current time as the
        // mark and fills actions to 200.
        if(lastTime!=-99) {
            long minutes = getTimesDiffrence(datea, lastTime,1);
            if(minutes>=30)
            {
                // The mark moves forward by whole 30-minute steps only, so leftover time carries
                // over, e.g. 75 minutes gives raise 2, adds 20 actions and moves the mark 60
                // minutes, leaving 15 minutes toward the next step.
                long raise = minutes / 30;
                long value = sharedPreferences.getInt("actions", -99)+raise*10;
                if(value>200)
                    setValueToShredPrefrences("actions",  200);
                else
                    setValueToShredPrefrences("actions",  (int)value);
                setValueToShredPrefrences("next_time_for_action_raise",  lastTime + raise * 60 * 30 * 1000);
                Log.i("NBT","Setting value to next_time_for_action_raise: "+((lastTime + raise * 60 * 30 * 1000)));
            }
            else
            {
                //just wait that time to pass
            }

        }
        else
        {
            setValueToShredPrefrences("next_time_for_action_raise",  datea);
            setValueToShredPrefrences("actions",  200);
        }
    }





    /**
     * Returns the net worth, cash and investment targets for the level after the static level; the
     * figures mirror the thresholds in calculateCurrentLevel, which must beat them strictly. Level
     * 10 repeats the level-9 targets because there is no higher level, and any other level leaves
     * the LevelRequirement fields as constructed.
     */
    public static LevelRequirement getNextLevelRequierment() {
        LevelRequirement requierment = new LevelRequirement();

        switch (level) {
            case 1:
                // should get to 2
                requierment.netWorth = 17000;
                requierment.money = 1000;
                requierment.investmentsNum = 0;
                break;
            case 2:
                // should get to 3
                requierment.netWorth = 250000;
                requierment.money = 25000;
                requierment.investmentsNum = 0;
                break;
            case 3:
                // should get to 4
                requierment.netWorth = 5000000;
                requierment.money = 500000;
                requierment.investmentsNum = 2;
                break;
            case 4:
                // should get to 5
                requierment.netWorth = 20000000;
                requierment.money = 2000000;
                requierment.investmentsNum = 3;
                break;
            case 5:
                // should get to 6
                requierment.netWorth = 100000000;
                requierment.money = 10000000;
                requierment.investmentsNum = 3;
                break;
            case 6:
                // should get to 7
                requierment.netWorth = 5000000000l;
                requierment.money = 500000000;
                requierment.investmentsNum = 4;
                break;
            case 7:
                // should get to 8
                requierment.netWorth = 50000000000l;
                requierment.money = 5000000000l;
                requierment.investmentsNum = 4;
                break;
            case 8:
                // should get to 9
                requierment.netWorth = 1000000000000l;
                requierment.money = 100000000000l;
                requierment.investmentsNum = 5;
                break;

            case 9:
                // should get to 10
                requierment.netWorth = 10000000000000l;
                requierment.money = 1000000000000l;
                requierment.investmentsNum = 5;
                break;
            case 10:
                // should get to 10
                requierment.netWorth = 10000000000000l;
                requierment.money = 1000000000000l;
                requierment.investmentsNum = 5;
                break;
        }
        return requierment;

    }



}
