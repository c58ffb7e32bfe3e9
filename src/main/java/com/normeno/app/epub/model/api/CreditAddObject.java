/*
 * Holds a credit top-up result: the new credit and added_amount, both read by field name.
 * errorCode binds only from a key literally named errorCode and otherwise stays 0 until
 * setErrorCode sets it.
 */
package com.normeno.app.epub.model.api;

public class CreditAddObject {
    private int credit;
    private int added_amount;
    private int errorCode;

    public int getAdded_amount() {
        return added_amount;
    }

    public int getCredit() {
        return credit;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
