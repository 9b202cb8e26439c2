/*
 * Bidding callbacks: a bid result with status code, available money and ranking position; a
 * ranking position alone; and a finish flag.
 */
package com.michael.business_tycoon_money_rush.interfaces;

public interface IContractListener {

    public void onBidPosted(int bid_status, long available_money, int current_ranking_position);
    public void onBidRankingReceived(int current_ranking_position);
    public void onContractFinised(boolean finish_status);
}
