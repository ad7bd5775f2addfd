/*
 * Carries a date range plus main and sub category ids for a transaction search. All are strings,
 * stored without parsing or checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class TransactionSearcClickEvent {
    String fromDate;
    String toDate;
    String mainCategoryID;
    String subCategoryID;

    /**
     * Takes four String parameters in field order; a swapped pair still compiles, so keep the
     * order.
     */
    public TransactionSearcClickEvent(String fromDate, String toDate, String mainCategoryID, String subCategoryID) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.mainCategoryID = mainCategoryID;
        this.subCategoryID = subCategoryID;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getMainCategoryID() {
        return mainCategoryID;
    }

    public String getSubCategoryID() {
        return subCategoryID;
    }
}
