/*
 * Back handling for a FragmentActivity: it closes the activity on the last back-stack entry and
 * otherwise pops one.
 */
package com.belnodex.merchant.cyberplate.dthbooking.interfaced;

import android.support.v4.app.FragmentActivity;

public class BaseBackPressedListner implements onBackPressedListner {
    private final FragmentActivity activity;
    int index;
    public BaseBackPressedListner(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void doBack() {
        // A count of 1 gives index 0 and finishes; a count of 3 gives 2 and pops; a count of 0
        // gives -1 and pops.
        index= activity.getSupportFragmentManager().getBackStackEntryCount()- 1;
        if (index==0){
            activity.finish();
        }else{
            activity.getSupportFragmentManager().popBackStack();
        }




    }

}
