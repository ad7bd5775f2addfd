package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by the SPaisa delete sheet once the server has sent the delete OTP; otcRef names that OTP.
 */
public class MoneyTransferSPaisaOTPEvent {

    private String otcRef;
    private String senderMobile;

    public MoneyTransferSPaisaOTPEvent(String otcRef, String senderMobile) {
        this.otcRef = otcRef;
        this.senderMobile = senderMobile;
    }

    public String getOtcRef() {
        return otcRef;
    }

    public String getSenderMobile() {
        return senderMobile;
    }
}
