/*
 * Holds ten int values, one for each concession category, each with a getter and setter that read
 * or write the field directly with no checks. The fields are package-private, so classes in the
 * same package can read or change them without the accessors.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ConcessionsTrend {

    /**
     * Each field takes the constructor argument at the same place in the parameter list.
     */
    int commerce;
    int leisure;
    int air_transportation;
    int sea_transportation;
    int real_estate;
    int war;
    int space_con;
    int robotics;
    int nuclear;
    int advanced_war;

    /**
     * All ten parameters are int and in field order, so swapping two arguments still compiles and
     * silently fills the wrong categories.
     */
    public ConcessionsTrend(int commerce, int leisure, int air_transportation, int sea_transportation, int real_estate, int war, int space_con, int robotics, int nuclear, int advanced_war) {
        this.commerce = commerce;
        this.leisure = leisure;
        this.air_transportation = air_transportation;
        this.sea_transportation = sea_transportation;
        this.real_estate = real_estate;
        this.war = war;
        this.space_con = space_con;
        this.robotics = robotics;
        this.nuclear = nuclear;
        this.advanced_war = advanced_war;
    }

    public int getCommerce() {
        return commerce;
    }

    /**
     * Accepts any int, including negative or zero, and overwrites the value at once; the same
     * holds for every setter below.
     */
    public void setCommerce(int commerce) {
        this.commerce = commerce;
    }

    public int getLeisure() {
        return leisure;
    }

    public void setLeisure(int leisure) {
        this.leisure = leisure;
    }

    public int getAir_transportation() {
        return air_transportation;
    }

    public void setAir_transportation(int air_transportation) {
        this.air_transportation = air_transportation;
    }

    public int getSea_transportation() {
        return sea_transportation;
    }

    public void setSea_transportation(int sea_transportation) {
        this.sea_transportation = sea_transportation;
    }

    public int getReal_estate() {
        return real_estate;
    }

    public void setReal_estate(int real_estate) {
        this.real_estate = real_estate;
    }

    public int getWar() {
        return war;
    }

    public void setWar(int war) {
        this.war = war;
    }

    public int getSpace_con() {
        return space_con;
    }

    public void setSpace_con(int space_con) {
        this.space_con = space_con;
    }

    public int getRobotics() {
        return robotics;
    }

    public void setRobotics(int robotics) {
        this.robotics = robotics;
    }

    public int getNuclear() {
        return nuclear;
    }

    public void setNuclear(int nuclear) {
        this.nuclear = nuclear;
    }

    /**
     * Getter names keep the underscores of their fields, so getAdvanced_war reads advanced_war.
     */
    public int getAdvanced_war() {
        return advanced_war;
    }

    public void setAdvanced_war(int advanced_war) {
        this.advanced_war = advanced_war;
    }
}
