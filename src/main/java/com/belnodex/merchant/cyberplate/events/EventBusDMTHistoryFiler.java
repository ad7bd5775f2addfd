package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by BottomSheetDMTHistroyFilterDialog: the dates (MM/dd/yyyy) and the sender mobile a money
 * history should be reloaded for.
 */
public class EventBusDMTHistoryFiler {
    private String fDate;
    private String tDate;
    private String mobileNumber;

    public EventBusDMTHistoryFiler(String fDate, String tDate, String mobileNumber) {
        this.fDate = fDate;
        this.tDate = tDate;
        this.mobileNumber = mobileNumber;
    }

    public String getfDate() {
        return fDate;
    }

    public String gettDate() {
        return tDate;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
