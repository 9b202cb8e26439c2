/*
 * Chat callbacks: one passes a number with a ChatMessage. The two onNewMessagesArrive overloads
 * differ only by a boolean flag, and implementers must provide both.
 */
package com.michael.business_tycoon_money_rush.interfaces;

import com.michael.business_tycoon_money_rush.classes.ChatMessage;

public interface IChatMessageListener {
    public void onMessagesPosted(int number, ChatMessage chatMessage);
    public void onNewMessagesArrive();
    public void onNewMessagesArrive(boolean message_from_server);
}
