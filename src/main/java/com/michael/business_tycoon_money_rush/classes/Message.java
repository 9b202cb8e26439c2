/*
 * Holds one message sent by one company to another: its text, a read flag and a date-time string.
 * All fields are public and set only through the single constructor or by direct assignment.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Message {
    public int company_id;
    public String company_name;
    /**
     * The sender's id is a String, although the receiver's company_id is an int.
     */
    public String Sending_company_id;
    public String Sending_company_name;
    public String message_text;
    public boolean is_read;
    /**
     * Kept as text and not parsed here.
     */
    public String date_time;

    public Message(int company_id, String company_name, String sending_company_id, String sending_company_name, String message_text, boolean is_read, String date_time) {
        this.company_id = company_id;
        this.company_name = company_name;
        Sending_company_id = sending_company_id;
        Sending_company_name = sending_company_name;
        this.message_text = message_text;
        this.is_read = is_read;
        this.date_time = date_time;
    }
}
