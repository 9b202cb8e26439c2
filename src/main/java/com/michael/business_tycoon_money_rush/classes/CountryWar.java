/*
 * Holds one war between two countries, with its scores and status, and counts time_to_finish down
 * in memory through an Android CountDownTimer.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountryWar {

    /**
     * Values used for status.
     */
    public static final int STATUS_ON_GOING = 0;
    public static final int STATUS_FINISHED = 1;
    public int id;
    public long time_to_finish;
    public CountDownTimer countDownTimer;
    public String attacking_cou;
    public String attacking_cou_code;
    public int participating_companies_attacker;
    public long attacking_cou_score;
    public String attacked_cou;
    public String attacked_cou_code;
    public int participating_companies_attacked;
    public long attacked_cou_score;
    public int status;
    public int war_score_status;
    public ArrayList<String> top_contributers;
    public boolean result_ack;

    public CountryWar() {
    }

    /**
     * Cancels any running timer first, so only one timer updates time_to_finish. It then counts
     * down from the field's current value in one-second ticks.
     */
    public void startTimer() {

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(time_to_finish, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field at the remaining milliseconds, so a later startTimer resumes
                // from about where this one stopped.
                time_to_finish = millisUntilFinished;
            }

            @Override
            public void onFinish() {


                // Set explicitly to 0, since the last tick does not necessarily report zero.
                time_to_finish = 0;
            }
        }.start();
    }

    /**
     * Cancels the timer but keeps the reference; startTimer later cancels it again without effect
     * and replaces it.
     */
    public void stopTimer() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
