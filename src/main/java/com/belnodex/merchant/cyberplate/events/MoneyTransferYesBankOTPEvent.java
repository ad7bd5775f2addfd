package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by the Yes Bank delete sheet once the server has sent the delete OTP; rgCode names that OTP.
 */
public class MoneyTransferYesBankOTPEvent {

    private String rgCode;
    private String beneId;
    private String senderMobile;

    public MoneyTransferYesBankOTPEvent(String rgCode, String beneId, String senderMobile) {
        this.rgCode = rgCode;
        this.beneId = beneId;
        this.senderMobile = senderMobile;
    }

    public String getRgCode() {
        return rgCode;
    }

    public String getBeneId() {
        return beneId;
    }

    public String getSenderMobile() {
        return senderMobile;
    }
}
