package com.michael.business_tycoon_money_rush.classes;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utills
{
    /**
     * Indexed by how many times coolFormat has divided by 1000; values at or above 1000 of the
     * last suffix would run past the array.
     */
    private static char[] suffixes = {'K','M','B','T','q','Q','S'};

    public static String getTimeDate(long timestamp,String format)
    {
        SimpleDateFormat date;

        if(format.equals("time"))
        {
            date = new SimpleDateFormat(
                    "HH:mm:ss");
        }
        else if(format.equals("date time"))
        {
            date = new SimpleDateFormat(
                    "yyyy/MM/dd, HH:mm:ss");
        }
        else date = new SimpleDateFormat(
                "yyyy/MM/dd, HH:mm:ss");


        return date.format(new Date(timestamp));
    }

    /**
     * A zero total gives Infinity or NaN from the double division, which the int cast and round
     * turn into a bounded int rather than throwing.
     */
    public static int getPercentage(int n, int total) {
        double proportion = ((double) n) * 100.0 / ((double) total);
        return (int) Math.round(proportion);
    }

    public static int calculatePercentInUnits(int percent,int total)
    {
        // The division is done in double, so Math.round sees the remainder:
        // 15% of 10 gives 150/100 = 1.5, rounded to 2.
        return (int) Math.round((percent*total)/100.0);
    }

    public static long calculatePercentInUnits(long percent,long total)
    {
        // percent*total can overflow for large balances before the division by 100.
        return (percent*total)/100;
    }

    public static String calculatePrecentage(long current_stat,long total)
    {
        if(current_stat != 0 && total != 0) {
            // Both branches give a negative or smaller-than-100 result; for current 50 and total
            // 200 the else gives (50-200)*100/200 = -75.
            if (current_stat > total)
                return String.valueOf(total * 100 / current_stat);
            else
                return String.valueOf((current_stat - total) * 100 / total);
        }

        return "0";
    }

    public static String FormatAsMoney(long num) {
        return coolFormat(num, 0);
    }

    /**
     * n is first cut to whole hundreds and shown in thousands, so 1234 becomes d = 1.2 and prints
     * "1.2K"; amounts under 1000 are printed as they are.
     */
    static String coolFormat(double n, int iteration) {
        if (iteration == 0 && Math.abs(n) < 1000)
            return String.valueOf((long) n);
        double d = ((long) n / 100) / 10.0;
        boolean isRound = (d * 10) %10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        // When d reaches 1000 the method recurses on d itself, so each level divides by another
        // 1000 and moves to the next suffix.
        return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
                ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                ) + "" + suffixes[iteration]): coolFormat(d, iteration+1));

    }
}
