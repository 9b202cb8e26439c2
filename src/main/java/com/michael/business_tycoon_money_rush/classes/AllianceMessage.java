package com.michael.business_tycoon_money_rush.classes;

/**
 * A message posted to the alliance wall: a Message sent by the company itself.
 */
public class AllianceMessage extends Message {

    public AllianceMessage(String company_name, int company_id, String message_text, String date_time) {
        super(company_id, company_name, String.valueOf(company_id), company_name, message_text, false, date_time);
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getMessage() {
        return message_text;
    }
}
