/*
 * Maps tab positions 0 to 3 to four payment request fragments and builds a fresh instance each
 * time getItem is called. The tab count comes from the caller, not from the number of cases.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.request.PaymentApproveHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequest;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestChildAcceptRejectHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestHistoryFragment;

public class PaymentRequestAdapter extends FragmentStatePagerAdapter {

    /**
     * Boxed from the int constructor argument; getCount unboxes it.
     */
    Integer numberOfTabs;

    public PaymentRequestAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 to 3 returns null.
        switch (position) {
            case 0:
                return new PaymentRequest();

            case 1:
                return new PaymentRequestHistoryFragment();

            case 2:
                return new PaymentApproveHistoryFragment();

            case 3:
                return new PaymentRequestChildAcceptRejectHistoryFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
