/*
 * Pager adapter that supplies the money dashboard tabs by position: 0 is the details fragment, 1
 * the beneficiary list, 2 add beneficiary and 3 history. getCount returns whatever tab count the
 * constructor received, and any position other than 0 to 3 yields null, so callers should pass at
 * most 4.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments.PayTmViewBeneficiaryFragment;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments.Paytm_AddBeneficiary;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments.Paytm_MoneyDetailsFragment;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments.Paytm_MoneyHistory;

public class PaytmViewPagerMoneyDashboard extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    public PaytmViewPagerMoneyDashboard(FragmentManager supportFragmentManager, int numTabs) {
        super(supportFragmentManager);
        this.NumbOfTabs = numTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position 0 fragment gets this Bundle, and it is set with no entries.
        Bundle args = new Bundle();
        switch (position) {
            case 0:

                Paytm_MoneyDetailsFragment paytm_moneyDetailsFragment = new Paytm_MoneyDetailsFragment();
                paytm_moneyDetailsFragment.setArguments(args);
                return paytm_moneyDetailsFragment;

            case 1:

                return new PayTmViewBeneficiaryFragment();

            case 2:

                return new Paytm_AddBeneficiary();
            case 3:
                return new Paytm_MoneyHistory();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
