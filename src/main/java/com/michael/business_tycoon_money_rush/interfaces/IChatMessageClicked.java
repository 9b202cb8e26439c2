/*
 * Callback that takes the ChatMessage that was clicked.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.ChatMessage;

public interface IChatMessageClicked {
    public void onMessageClicked(ChatMessage chatMessage);
}
