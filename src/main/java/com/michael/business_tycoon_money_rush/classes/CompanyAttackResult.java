/*
 * Constants for attack outcomes. They give percent ranges for minor, medium and major steal and
 * destroy results, tables of success chances in percent, and integer codes for each kind of
 * result.
 */
package com.michael.business_tycoon_money_rush.classes;

public class CompanyAttackResult {

    /**
     * The MIN/MAX pairs give ranges that rise without overlap for each tier. Steal is 1–2, 3–4 and
     * 5–6; destroy is 1–3, 4–6 and 7–10.
     */
    public static final int STEAL_MEDIUM_MIN_PERCENT = 3;
    public static final int STEAL_MEDIUM_MAX_PERCENT = 4;
    public static final int STEAL_MAJOR_MIN_PERCENT = 5;
    public static final int STEAL_MAJOR_MAX_PERCENT = 6;

    public static final int DESTROY_MEDIUM_MIN_PERCENT = 4;
    public static final int DESTROY_MEDIUM_MAX_PERCENT = 6;
    public static final int DESTROY_MAJOR_MIN_PERCENT = 7;
    public static final int DESTROY_MAJOR_MAX_PERCENT = 10;

    public static final int STEAL_MINOR_MIN_PERCENT = 1;
    public static final int STEAL_MINOR_MAX_PERCENT = 2;

    public static final int DESTROY_MINOR_MIN_PERCENT = 1;
    public static final int DESTROY_MINOR_MAX_PERCENT = 3;

    // Success chances in percent
    public static final int destroy_success_matrix[][] = new int[][]{
            {40, 30, 20, 10},
            {45, 35, 25, 13},
            {50, 40, 30, 17},
            {55, 45, 35, 25},
            {60, 50, 40, 23}};

    /**
     * Five rows by four columns, like the destroy table. Each cell is lower than the destroy cell
     * at the same place; for example, [0][0] is 25 against 40. Values fall from left to right
     * along each row and rise down each column.
     */
    public static final int steal_success_matrix[][] = new int[][]{
            {25, 20, 15, 5},
            {30, 25, 20, 7},
            {35, 30, 25, 10},
            {40, 35, 30, 13},
            {45, 40, 35, 17}};

    /**
     * Distinct codes 0–7. The success tiers 1–3 rise with size, and the two failure kinds are 0
     * and 7.
     */
    public static final int ATTACK_RESULT_FAILURE_MINOR = 0;
    public static final int ATTACK_RESULT_MINOR_SUCCESS = 1;
    public static final int ATTACK_RESULT_MEDIUM_SUCCESS = 2;
    public static final int ATTACK_RESULT_MAJOR_SUCCESS = 3;
    public static final int ATTACK_RESULT_IRON_CURTAIN = 4;
    public static final int ATTACK_RESULT_NO_SUCH_COMPANY = 5;
    public static final int ATTACK_RESULT_DIFFRENT_LEVEL = 6;
    public static final int ATTACK_RESULT_FAILURE_MAJOR = 7;
}
