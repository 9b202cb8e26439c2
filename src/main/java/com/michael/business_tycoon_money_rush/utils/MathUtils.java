/*
 * Percentage arithmetic in integer and float form, bounded random numbers, and short number
 * formatting.
 */
package com.michael.business_tycoon_money_rush.utils;

import java.text.DecimalFormat;
import java.util.Random;

public class MathUtils {

    /**
     * Gives the percent that the first number is of the second, rounded half up: 25 of 200 is
     * 12.5, so 13. A zero on either side returns 0.
     */
    public static int getPercentage(long fisrtNumeric,long secondNumeric){
        if( fisrtNumeric == 0  || secondNumeric == 0){
            return 0;
        }
        return Math.round((fisrtNumeric * 100) / (float) secondNumeric);
    }

    /**
     * Gives a percentage of a value, rounded up: 15 percent of 10 is 1.5, so 2.
     */
    public static int getValue(long procent,long secondNumeric){
        if( procent == 0  || secondNumeric == 0){
            return 0;
        }
        return (int)Math.ceil((procent / 100f) * secondNumeric);
    }

    /**
     * The result lies from min inclusive to max exclusive; max must exceed min, since nextInt
     * needs a positive bound.
     */
    public static int getRandom(int min, int max){
        return  new Random().nextInt(max - min) + min;
    }

    /**
     * Up to three fraction digits with no trailing zeros: 2.5 prints as 2.5.
     */
    public static String get3DigitsString(float value){
        DecimalFormat df = new DecimalFormat("##.###");

        return df.format(value);
    }

    /**
     * Multiplies by a factor, not a percent: 200 with 0.9 gives 180.
     */
    public static long substractPrecentage(long value,float precentage){
        return Math.round(value * precentage);
    }
    public static float getValueFloat(int procent,float secondNumeric){
        if( procent == 0  || secondNumeric == 0){
            return 0;
        }
        return (procent / 100f) * secondNumeric;
    }

    public static int getZeroOrPositive(int value){
        return value < 0 ? 0 : value;
    }
}
