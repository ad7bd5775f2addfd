/*
 * Gives a tabbed pager its bill-pay pages, building each fragment on demand in getItem and
 * reporting the constructor's tab count through getCount. The state pager adapter keeps the
 * returned fragments and their saved state, so getItem runs again for a position only after that
 * position's fragment was dropped.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.billpay.ElectricityFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.GasFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.InsuranceFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.JioBooking;

/**
 * Supplies the bill-pay tab pages by index: 0 electricity, 1 insurance, 2 gas, 3 Jio phone booking.
 */
public class ViewPagerBillPayAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab count that getCount returns as given; nothing here checks it against the four cases.
     */
    int NumbOfTabs;

    /**
     * NumOfTabs should be at most 4, because positions past case 3 get null from getItem.
     */
    public ViewPagerBillPayAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Every call returns a new fragment, so two calls for one position never share an
        // instance.
        switch (position) {
            case 0:
                ElectricityFragment electricityFragment = new ElectricityFragment();
                return electricityFragment;
            case 1:
                InsuranceFragment insuranceFragment = new InsuranceFragment();
                return insuranceFragment;
            case 2:
                GasFragment gasFragment = new GasFragment();
                return gasFragment;
            case 3:
                return new JioBooking();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
