/*
 * Stand-in for the card-reader payment library (neither the library nor its card-reader device can be
 * had): the session side of the stand-in device (merchant sign-in, signature pad, start of a sale or
 * cash withdrawal). MosCallback implements it.
 */
package com.mosambee.lib;

import android.widget.FrameLayout;

public interface TransactionCallback {

    /** Signs the merchant in with its key and sets the listener that gets every later command and result. */
    void initialise(String initKey, String partnerKey, TransactionResult listener);

    /** Where the device puts the customer's signature pad. */
    void initializeSignatureView(FrameLayout container, String color, String backgroundColor);

    /** Takes the sale or cash withdrawal set up by MosCallback.initialiseFields for amount. */
    void processTransaction(String orderId, double amount, double cashAmount, String shipperId);
}
