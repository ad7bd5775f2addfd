/*
 * Supplies the pages of a tabbed screen, one ViewAllUserByCatagaryFragment per tab, and tells each
 * page its user category through its arguments. The category string is the matching tab's label in
 * the given TabLayout. The tabs must therefore exist and be labeled before the pager asks for a
 * page.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.ViewAllUserByCatagaryFragment;

public class ViewUserTabAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    TabLayout tabLayout;
    Bundle bundle;

    public ViewUserTabAdapter(FragmentManager fm, int NumOfTabs, TabLayout tabLayout) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.tabLayout = tabLayout;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle on each call keeps each fragment's arguments separate; the field holds only
        // the most recent one.
        bundle = new Bundle();
        switch (position) {
            case 0:
                ViewAllUserByCatagaryFragment fragmentOne = new ViewAllUserByCatagaryFragment();
                // The trimmed tab label becomes the "UserType" argument, so renaming a tab changes
                // the value this page receives.
                bundle.putString("UserType", tabLayout.getTabAt(0).getText().toString().trim());
                fragmentOne.setArguments(bundle);
                return fragmentOne;
            case 1:
                ViewAllUserByCatagaryFragment fragmentTwo = new ViewAllUserByCatagaryFragment();
                bundle.putString("UserType", tabLayout.getTabAt(1).getText().toString().trim());
                fragmentTwo.setArguments(bundle);
                return fragmentTwo;
            case 2:
                ViewAllUserByCatagaryFragment fragmentThree = new ViewAllUserByCatagaryFragment();
                bundle.putString("UserType", tabLayout.getTabAt(2).getText().toString().trim());
                fragmentThree.setArguments(bundle);
                return fragmentThree;
            // Only positions 0 to 2 produce a page and any other position gets null, so the tab
            // count given to the constructor must not exceed three.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
