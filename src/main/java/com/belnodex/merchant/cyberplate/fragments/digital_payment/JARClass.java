/*
 * Wraps MosCallback calls for a sale or cash withdrawal, a receipt, history, void, e-mail, SMS and
 * device reset, and relays the SDK's answers to a MosambeeInterface. setContext must be called
 * first, because every operation builds fresh MosCallback objects from context. All operations
 * except stopProcess create two instances. transactionCallback is initialised with initKey and
 * this class as the TransactionResult listener, and moscCallback issues the request itself. The
 * SDK then calls onCommand with text and onResult with a ResultData, and both are forwarded to the
 * mMosambeeInterface stored by the latest operation.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.content.Context;
import android.widget.FrameLayout;

import com.mosambee.lib.MosCallback;
import com.mosambee.lib.ResultData;
import com.mosambee.lib.TransactionCallback;
import com.mosambee.lib.TransactionResult;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.interfaces.MosambeeInterface;

public class JARClass implements TransactionResult {
    /**
     * Null until setContext runs; held by reference, so an Activity passed here stays reachable as
     * long as this object.
     */
    private Context context;

    /**
     * Replaced on every operation, so only the latest request's object is kept here.
     */
    MosCallback moscCallback;
    /**
     * Receives every onCommand and onResult; each operation overwrites it except stopProcess,
     * which leaves the previous one.
     */
    MosambeeInterface mMosambeeInterface;

    TransactionCallback transactionCallback;

    /**
     * Registers this as listener, sets up the signature pad and passes type, mobile, order id and
     * request id to moscCallback, then starts processTransaction with the amount and the cash
     * part.
     */
    void startProcess(String initKey, String transType, FrameLayout signaturePad, String requestId, String AMOUNT,
                      String MOBILE, String ORDER_ID, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);


        this.mMosambeeInterface = mMosambeeInterface;

        transactionCallback = new MosCallback(context);

        System.out.println("-------------" + requestId + "--------------" + AMOUNT);

        // The cash handed out: all of the amount for a cash withdrawal ("cbwp"), none for a sale.
        double CASH_AMOUNT = "cbwp".equals(transType) ? Double.parseDouble(AMOUNT) : 0;
        String orderIdPrefix = context.getResources().getString(R.string.app_name);
        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);

        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");


        moscCallback.initialiseFields(transType, MOBILE, "YOUR_SUPER_PIN", false, "merchant.user@mail.example ",
                "merchantRef1", "", ORDER_ID, requestId);

        moscCallback.setSleepTime(0);
        System.out.println("------clicked");

        // The order id is the app name, then "OID", then ORDER_ID; the share id uses "ShID" in
        // place of "OID". With app name "Pay" and order "42" these are "PayOID42" and "PayShID42".
        // AMOUNT must parse as a double. Otherwise this throws NumberFormatException, or
        // NullPointerException on null (for a sale after the SDK is already initialised).
        transactionCallback.processTransaction(orderIdPrefix + "OID" + ORDER_ID, Double.parseDouble(AMOUNT),
                Double.parseDouble("" + CASH_AMOUNT), orderIdPrefix + "ShID" + ORDER_ID);
    }

    /**
     * Registers this as listener, stores the interface for the answer, then asks moscCallback for
     * the receipt named by RECEIPT.
     */
    public void getReceipt(String initKey, String RECEIPT,
                           FrameLayout signaturePad, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);

        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        this.mMosambeeInterface = mMosambeeInterface;

        moscCallback.getReceipt(RECEIPT);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    public void onCommand(String text) {
        System.out.println("command is--------------------" + text);
        mMosambeeInterface.setCommand(text);


    }

    @Override
    public void onResult(ResultData resultData) {
        System.out.println("-----" + resultData.getTransactionData() + "\n-----------" + resultData.getReason());
        mMosambeeInterface.setData(resultData);

    }

    /**
     * Resets the device through one new MosCallback without initialise and without changing
     * mMosambeeInterface; resetQpos does the same reset after initialising with a key and
     * listener.
     */
    public void stopProcess() {
        moscCallback = new MosCallback(context);
        System.out.println("-------------called posReset()");
        moscCallback.posReset();
    }


    /**
     * count is passed through unchanged as a string.
     */
    public void getTransactionHistory(String initKey, String count, FrameLayout signaturePad, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);
        this.mMosambeeInterface = mMosambeeInterface;
        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");
        moscCallback.getTransactionHistory(count);
    }

    /**
     * ORIGINAL_MPOS_TXN_ID identifies the transaction to void and is passed unchanged.
     */
    public void doVoid(String initKey, String ORIGINAL_MPOS_TXN_ID, FrameLayout signaturePad, MosambeeInterface mMosambeeInterface) {


        moscCallback = new MosCallback(context);
        this.mMosambeeInterface = mMosambeeInterface;
        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");
        moscCallback.doVoid(ORIGINAL_MPOS_TXN_ID);
    }

    /**
     * txnId stays a string here, while sendSMS parses it to a long.
     */
    public void sendEmail(String initKey, String txnId,
                          FrameLayout signaturePad, String EMAIL_ID, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);
        this.mMosambeeInterface = mMosambeeInterface;
        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");
        moscCallback.sendEmail(txnId, EMAIL_ID);
    }

    public void sendSMS(String initKey, String txnId,
                        FrameLayout signaturePad, String mobile, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);
        this.mMosambeeInterface = mMosambeeInterface;
        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");
        // txnId must parse as a long. Spaces or other non-digits throw NumberFormatException.
        moscCallback.sendSMS(Long.parseLong(txnId), mobile);
    }

    public void resetQpos(String initKey, FrameLayout signaturePad, MosambeeInterface mMosambeeInterface) {
        moscCallback = new MosCallback(context);
        this.mMosambeeInterface = mMosambeeInterface;
        transactionCallback = new MosCallback(context);

        transactionCallback.initialise(initKey, "YOUR_PARTNER_KEY", this);
        transactionCallback.initializeSignatureView(signaturePad, "#55004A", "#750F5A");
        moscCallback.posReset();
    }
}
