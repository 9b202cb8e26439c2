package com.michael.business_tycoon_money_rush.classes;

/**
 * The id stays 0 until it is set after construction, because the constructor does not take an id.
 */
public class ChatMessage {
    // this class is used to bundle up a message in the chat dialog:
    public String text;
    public int sending_company_id;
    public String sending_company_name;
    public int chat_type; // one of: [CHAT_TYPE_GETTING_STARTED, CHAT_TYPE_TIPS_AND_TRICKS, CHAT_TYPE_MISC]
    /**
     * The manager only moves lastFetchedMessageId forward when an id is greater than 0.
     */
    public int id = 0; // 0 is invalid
    public String date_time;

    public ChatMessage(String text, int sending_company_id, String sending_company_name, int chat_type, String date_time) {
        this.text = text;
        this.sending_company_id = sending_company_id;
        this.sending_company_name = sending_company_name;
        this.chat_type = chat_type;
        this.date_time = date_time;
    }
}
