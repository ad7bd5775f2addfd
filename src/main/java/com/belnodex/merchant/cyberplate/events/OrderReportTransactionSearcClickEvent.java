/*
 * Carries the filters of an order report search: a date range, main and sub category ids, an
 * operator id and a status. All are strings, stored without parsing or checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class OrderReportTransactionSearcClickEvent {
    String fromDate;
    String toDate;
    String mainCategoryID;
    String subCategoryID;
    String opID;
    String statusSring;

    /**
     * Arguments follow field order. Since all six are Strings, swapping two still compiles, so
     * callers must keep this order.
     */
    public OrderReportTransactionSearcClickEvent(String fromDate, String toDate, String mainCategoryID, String subCategoryID, String opID, String statusSring) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.mainCategoryID = mainCategoryID;
        this.subCategoryID = subCategoryID;
        this.opID = opID;
        this.statusSring = statusSring;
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

    public String getOpID() {
        return opID;
    }

    public String getStatusSring() {
        return statusSring;
    }
}
