/*
 * Supplies the three BBPS pages to a ViewPager: a BBPSActivity fragment, complaint registration
 * and complaint status. The state pager adapter calls getItem only when a position has no live or
 * saved fragment, and getCount limits which positions it asks for.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.bbps.BBPSComplainStatus;
import com.belnodex.merchant.cyberplate.bbps.BBPSRegisterComplain;
import com.belnodex.merchant.cyberplate.newbbbps.activity.BBPSActivity;

public class ViewPagerBBPSAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    public ViewPagerBBPSAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; positions above 2 return null, so the tab count passed
        // in has to stay at 3 or below.
        switch (position) {
            case 0:
                BBPSActivity BBPSActivity = new BBPSActivity();
                return BBPSActivity;
            case 1:
                BBPSRegisterComplain BBPSRegisterComplain = new BBPSRegisterComplain();
                return BBPSRegisterComplain;
            case 2:
                BBPSComplainStatus BBPSComplainStatus = new BBPSComplainStatus();
                return BBPSComplainStatus;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
