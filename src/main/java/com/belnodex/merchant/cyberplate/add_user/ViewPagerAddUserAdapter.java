/*
 * Supplies the add-user pager with its pages: index 0 is user details, 1 KYC details and 2 user
 * management, in the tab order SignUpActivity sets up. The page count is whatever the caller
 * passes, which there is the tab count.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAddUserAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs;
    public ViewPagerAddUserAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null.
        switch (position) {
            case 0:
                UserDetailsFragment userDetailsFragment = new UserDetailsFragment();
                return userDetailsFragment;
            case 1:
                KYCDetailsFragment kycDetailsFragmentFragment = new KYCDetailsFragment();
                return kycDetailsFragmentFragment;
            case 2:
                UserManagement userManagement = new UserManagement();
                return userManagement;
        }
        return null;
    }
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
