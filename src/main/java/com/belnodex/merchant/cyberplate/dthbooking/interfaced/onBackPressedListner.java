/*
 * Declares doBack, the single back step an implementer defines.
 */
package com.belnodex.merchant.cyberplate.dthbooking.interfaced;

public interface onBackPressedListner {
    void  doBack();
}
