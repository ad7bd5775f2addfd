package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface;

/**
 * Retrofit interface of the DMT2 money channel. The Paytm files only declare a field of this type
 * and call none of its methods; the DMT2 screens add the methods they call.
 */
public interface ServiceCallApiDMT2 {
}
