/*
 * Backs the digital payment pager with six pages: the MosambeePaymentFragment at 0, UPI at 1, and
 * a ComingSoonFragment at each of 2 to 5. getItem builds a new fragment for each request from the
 * state pager adapter, and getCount returns the tab count given to the constructor.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.ComingSoonFragment;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.MosambeePaymentFragment;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.UPIFragment;

public class ViewPagerMPOSAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    public ViewPagerMPOSAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                MosambeePaymentFragment MosambeePayment = new MosambeePaymentFragment();
                return MosambeePayment;
            case 1:
                UPIFragment upiFragment = new UPIFragment();
                return upiFragment;
            // Positions 2 to 5 each get their own ComingSoonFragment instance, because one
            // fragment instance cannot be added to the pager at two positions at once.
            case 2:
                ComingSoonFragment ComingSoon1 = new ComingSoonFragment();
                return ComingSoon1;
            case 3:
                ComingSoonFragment ComingSoon2 = new ComingSoonFragment();
                return ComingSoon2;
            case 4:
                ComingSoonFragment ComingSoon3 = new ComingSoonFragment();
                return ComingSoon3;
            case 5:
                ComingSoonFragment ComingSoon4 = new ComingSoonFragment();
                return ComingSoon4;
            // Past position 5, getItem returns null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
