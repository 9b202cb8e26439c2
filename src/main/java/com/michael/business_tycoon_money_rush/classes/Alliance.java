package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class Alliance {

    private int id;
    private int creator_id;
    private String name;
    private String slogan;
    private String country;
    private ArrayList<AllianceMember> members;
    private long score;
    private int rank;
    public String pass;
    public boolean same_country;
    public int members_amount;

    /**
     * The creator's name is not kept; members may be null when only the alliance row is known.
     */
    public Alliance(int id, int creator_id, String creator_name, String name, String slogan, String country,
                    ArrayList<AllianceMember> members, long score, int rank, String pass, int members_amount) {
        this.id = id;
        this.creator_id = creator_id;
        this.name = name;
        this.slogan = slogan;
        this.country = country;
        this.members = members;
        this.score = score;
        this.rank = rank;
        this.pass = pass;
        this.members_amount = members_amount;
    }

    public int getId() {
        return id;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ArrayList<AllianceMember> getMembers() {
        return members;
    }

    public long getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }
}
