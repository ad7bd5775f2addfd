/*
 * Immutable holder for a statement search's from date, to date and child user, all stored as
 * strings that are set once in the constructor.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

public class StatmentTransactionSearcClickEvent {
    String fromDate;
    String toDate;
    String ChildUser;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getChildUser() {
        return ChildUser;
    }

    public StatmentTransactionSearcClickEvent(String fromDate, String toDate, String childUser) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        ChildUser = childUser;
    }
}
