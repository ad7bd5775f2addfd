/*
 * Supplies the pages of a tabbed pager: position 0 is a MoneyDetailsFragment, 1 a
 * ViewBeneficiarySPaisaFragment, 2 an AddBeneficiarySPaisa and 3 a MoneyHistory.
 * FragmentStatePagerAdapter calls getItem for each page it needs, and the page count is taken from
 * the constructor.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments.AddBeneficiarySPaisa;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments.MoneyDetailsFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments.MoneyHistory;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments.ViewBeneficiarySPaisaFragment;

public class ViewPagerMoneyDashboard extends FragmentStatePagerAdapter {
    int NumbOfTabs;

    public ViewPagerMoneyDashboard(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.NumbOfTabs = numOfTabs;
    }

    /**
     * Builds a new fragment on each call. Only MoneyDetailsFragment receives an arguments Bundle,
     * and that Bundle is empty.
     */
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                MoneyDetailsFragment moneyDetailsFragment = new MoneyDetailsFragment();
                moneyDetailsFragment.setArguments(bundle);
                return moneyDetailsFragment;
            case 1:
                return new ViewBeneficiarySPaisaFragment();
            case 2:
                return new AddBeneficiarySPaisa();
            case 3:
                return new MoneyHistory();
            // Positions above 3 give null, so the tab count passed to the constructor must be at
            // most 4.
            default:
                return null;
        }
    }

    /**
     * Returns the constructor value unchanged; with 4 tabs the pager asks getItem for positions 0
     * through 3.
     */
    public int getCount() {
        return this.NumbOfTabs;
    }
}
