package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.billpay.ElectricityFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.GasFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.InsuranceFragment;

/**
 * Supplies the bill-pay tab pages by index: 0 electricity, 1 insurance, 2 gas.
 */
public class ViewPagerBillPayAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    /**
     * NumOfTabs should be at most 3, because positions past case 2 get null from getItem.
     */
    public ViewPagerBillPayAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // The case order fixes which page sits under each tab index.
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
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
