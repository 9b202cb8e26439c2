/*
 * A process-wide flag in one instance: doExit sets it, isExitting reads it, and the private
 * constructor keeps getInstance the only way to obtain it.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ExitNotifier {
    private static ExitNotifier instance;
    boolean exit = false;

    public static ExitNotifier getInstance(){
        if(instance == null) return instance = new ExitNotifier();
        return instance;
    }

    public boolean isExitting(){
        return exit;
    }

    public void doExit(final boolean exit){
        this.exit = exit;
    }

    private ExitNotifier(){}
}
