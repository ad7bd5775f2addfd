/*
 * Builds the recharge plan pages of a tabbed pager, from top-up at 0 through special at 5, and
 * hands every page the Bundle given to the constructor as its arguments. The state pager adapter
 * calls getItem when a position needs a fragment, so each page starts with the caller's arguments.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.recharge_plans.FullTalkTimeFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.RomingFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.SpecialFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.ThreeeGFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.TopupFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.TwoGFragment;

public class ViewPagerPlansAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;
    /**
     * Bundle reference passed unchanged to every page's setArguments; nothing here checks it for
     * null.
     */
    Bundle bundle;

    public ViewPagerPlansAdapter(FragmentManager fm, int NumOfTabs, Bundle bundle) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                TopupFragment Topup = new TopupFragment();
                // Arguments are set before the fragment is returned, while it is not yet added,
                // which setArguments requires.
                Topup.setArguments(bundle);
                return Topup;
            case 1:
                FullTalkTimeFragment fullTalkTime = new FullTalkTimeFragment();
                fullTalkTime.setArguments(bundle);
                return fullTalkTime;
            case 2:
                ThreeeGFragment threeGFragment = new ThreeeGFragment();
                threeGFragment.setArguments(bundle);
                return threeGFragment;
            case 3:
                TwoGFragment twoGFragment = new TwoGFragment();
                twoGFragment.setArguments(bundle);
                return twoGFragment;
            case 4:
                RomingFragment romingFragment = new RomingFragment();
                romingFragment.setArguments(bundle);
                return romingFragment;
            case 5:
                SpecialFragment specialFragment = new SpecialFragment();
                specialFragment.setArguments(bundle);
                return specialFragment;
            // Positions past 5 return null and get no arguments.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Tab count as passed in; a value above 6 reaches the null default.
        return NumbOfTabs;
    }
}
