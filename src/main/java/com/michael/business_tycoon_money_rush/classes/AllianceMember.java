package com.michael.business_tycoon_money_rush.classes;

public class AllianceMember {

    private String name;
    private int id;
    private int rank;
    private String country;

    public AllianceMember(String name, int id, int rank, String country) {
        this.name = name;
        this.id = id;
        this.rank = rank;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getCountry() {
        return country;
    }
}
