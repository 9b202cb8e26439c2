/*
 * Survey callbacks: a new survey arrives with its PollData, while completion and closing carry no
 * data.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.PollData;

public interface ISurveyListener {
    public void onSurveyCompleted();
    public void onNewSurveyReceived(PollData pollData);
    public void onNewSurveyClosed();
}
