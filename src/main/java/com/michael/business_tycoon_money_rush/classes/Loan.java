/*
 * Plain holder for a loan: total sum, remaining sum, actions left to repay, bank number and
 * repayment per action. It has getters and setters but no repayment logic of its own.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Loan {
    /**
     * Fields are package-private, so code in this package can change them without the setters.
     */
    long totalSum;
    long remainingSum;
    long actionsToReturn;
    int bankNum;
    int returnPerAction;

    public long getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(long remainingSum) {
        this.remainingSum = remainingSum;
    }

    public void setBankNum(int bankNum) {
        this.bankNum = bankNum;
    }

    public int getReturnPerAction() {
        return returnPerAction;
    }

    public void setReturnPerAction(int returnPerAction) {
        this.returnPerAction = returnPerAction;
    }

    /**
     * Leaves returnPerAction at 0.
     */
    public Loan(long totalSum, long remainingSum, long actionsToReturn, int bankNum) {
        this.totalSum = totalSum;
        this.remainingSum = remainingSum;
        this.actionsToReturn = actionsToReturn;
        this.bankNum = bankNum;
    }

    public Loan(long totalSum, long remainingSum, long actionsToReturn, int bankNum,int returnPerAction) {
        this.totalSum = totalSum;
        this.remainingSum= remainingSum;
        this.actionsToReturn = actionsToReturn;
        this.bankNum = bankNum;
        this.returnPerAction=returnPerAction;
    }

    /**
     * Leaves every field at 0 for later setter calls.
     */
    public Loan()
    {

    }

    public long getTotalSum() {
        return totalSum;
    }

    public int getBankNum() {
        return bankNum;
    }

    /**
     * Despite its name and int parameter, this writes bankNum, exactly like setBankNum.
     */
    public void setBankName(int bankName) {
        this.bankNum = bankName;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    public long getActionsToReturn() {
        return actionsToReturn;
    }

    public void setActionsToReturn(long actionsToReturn) {
        this.actionsToReturn = actionsToReturn;
    }


}
