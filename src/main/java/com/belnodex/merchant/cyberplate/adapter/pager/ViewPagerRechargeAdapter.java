/*
 * Gives the recharge pager its five service pages in tab order: mobile, DTH, data card, landline
 * and broadband at positions 0 to 4. Each getItem call creates a fresh fragment for the state
 * pager adapter to keep and restore, and getCount returns the tab count supplied at construction.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.recharge.BrodbandFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.DTHFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.DatacardFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.LandlineFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.MobileFragment;

public class ViewPagerRechargeAdapter extends FragmentStatePagerAdapter {

    /**
     * Set once by the constructor and only read by getCount; values above 5 let the pager ask for
     * positions that return null.
     */
    int NumbOfTabs;

    public ViewPagerRechargeAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                MobileFragment mobileFragment = new MobileFragment();
                return mobileFragment;
            case 1:
                DTHFragment dthFragment = new DTHFragment();
                return dthFragment;
            case 2:
                DatacardFragment datacardFragment = new DatacardFragment();
                return datacardFragment;
            case 3:
                LandlineFragment landlineFragment = new LandlineFragment();
                return landlineFragment;
            case 4:
                BrodbandFragment brodbandFragment = new BrodbandFragment();
                return brodbandFragment;
            // Any position outside 0 to 4.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
