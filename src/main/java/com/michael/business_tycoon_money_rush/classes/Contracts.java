/*
 * Lazily creates one shared instance holding a contract list. Neither the field nor the
 * constructor initialises that list, so it starts as null.
 */
package com.michael.business_tycoon_money_rush.classes;

import java.util.ArrayList;

public class Contracts {
    ArrayList<Contract> contractArrayList;
    private static Contracts myInstance = null;

    public static Contracts getInstance(){
        if (myInstance == null)
            myInstance = new Contracts();

        return myInstance;
    }

    private Contracts(){
    }
}
