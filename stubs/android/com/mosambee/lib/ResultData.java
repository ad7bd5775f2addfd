/*
 * Stand-in for the card-reader payment library (neither the library nor its card-reader device can be
 * had): the one result of an operation of the stand-in device. transactionData is JSON text in the
 * shape the operation's caller reads.
 */
package com.mosambee.lib;

public class ResultData {

    private final boolean result;
    private final String reason;
    private final String transactionData;

    ResultData(boolean result, String reason, String transactionData) {
        this.result = result;
        this.reason = reason;
        this.transactionData = transactionData;
    }

    public boolean getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public String getTransactionData() {
        return transactionData;
    }

    @Override
    public String toString() {
        return "ResultData{result=" + result + ", reason=" + reason + ", transactionData=" + transactionData + "}";
    }
}
