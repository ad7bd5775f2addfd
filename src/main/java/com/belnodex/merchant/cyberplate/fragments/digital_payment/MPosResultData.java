/*
 * Mutable holder for one transaction: strings for invoice number, ids, type, amount, date, time,
 * status, card details, RRN and settlement status, plus an int text color. MPosResultAdapter shows
 * every field except the invoice number, transaction type and RRN. Each string starts null and the
 * color starts 0 until its setter runs, and setters store values as given with no checks.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

public class MPosResultData {

    String BankGeneratedInvoiceNo;
    String TransactionId;
    String TransactionType;
    /**
     * Kept as text and shown as-is, so "150" and "150.00" display differently.
     */
    String TransactionAmount;
    String DateOfTransaction;
    String TimeOfTransaction;
    String TransactionStatus;
    /**
     * The adapter prints it after six asterisks exactly as stored.
     */
    String CardNumber;
    String cardName;
    String rrn;
    String cardHolderName;
    String settlementStatus;
    /**
     * An ARGB color the adapter uses as status text color; left at the default 0 it is fully
     * transparent, so the status text becomes invisible.
     */
    int transactionColorByStatus;

    public int getTransactionColorByStatus() {
        return transactionColorByStatus;
    }

    public void setTransactionColorByStatus(int transactionColorByStatus) {
        this.transactionColorByStatus = transactionColorByStatus;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getBankGeneratedInvoiceNo() {
        return BankGeneratedInvoiceNo;
    }

    public void setBankGeneratedInvoiceNo(String value) {
        this.BankGeneratedInvoiceNo = value;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String value) {
        this.TransactionId = value;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String value) {
        this.TransactionType = value;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String value) {
        this.TransactionAmount = value;
    }

    public String getDateOfTransaction() {
        return DateOfTransaction;
    }

    public void setDateOfTransaction(String value) {
        this.DateOfTransaction = value;
    }

    public String getTimeOfTransaction() {
        return TimeOfTransaction;
    }

    public void setTimeOfTransaction(String value) {
        this.TimeOfTransaction = value;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String value) {
        this.TransactionStatus = value;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String value) {
        this.CardNumber = value;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
