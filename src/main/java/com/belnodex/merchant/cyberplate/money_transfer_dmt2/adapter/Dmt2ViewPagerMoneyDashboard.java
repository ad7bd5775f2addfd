/*
 * Supplies the fragments for a tabbed money-transfer dashboard pager: money details, view
 * beneficiaries, add beneficiary and transaction history, at positions 0 to 3. The pager calls
 * getItem to create a fragment for a page and getCount to know how many pages exist. As a
 * FragmentStatePagerAdapter, it can destroy off-screen fragments and keep only their saved state,
 * so getItem returns a fresh instance each time.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.DMT2_AddBeneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.DMT2_MoneyDetailsFragment;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.DMT2_MoneyHistory;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.DMT2_ViewBeneficiaryFragment;

public class Dmt2ViewPagerMoneyDashboard extends FragmentStatePagerAdapter {

    int NumbOfTabs;
    /**
     * getItem only builds fragments for positions 0 to 3, so a count above 4 would make the pager
     * ask for a page that yields null.
     */
    public Dmt2ViewPagerMoneyDashboard(FragmentManager fm, int NumbOfTabs) {
        super(fm);
        this.NumbOfTabs = NumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The bundle is empty, but attaching it means the fragment's getArguments()
                // returns an empty Bundle rather than null.
                Bundle bundle = new Bundle();
                DMT2_MoneyDetailsFragment moneyDetailsFragment = new DMT2_MoneyDetailsFragment();
                moneyDetailsFragment.setArguments(bundle);
                return moneyDetailsFragment;
           case 1:

               DMT2_ViewBeneficiaryFragment viewBeneficiaryFragment = new DMT2_ViewBeneficiaryFragment();
                return viewBeneficiaryFragment;
            case 2:

                DMT2_AddBeneficiary addBeneficiaryFragment = new DMT2_AddBeneficiary();
                return addBeneficiaryFragment;
            case 3:

                DMT2_MoneyHistory moneyHistoryFragment = new DMT2_MoneyHistory();
                return moneyHistoryFragment;
            // Positions outside 0 to 3 return null; they are reached only if NumbOfTabs exceeds 4.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The page count is exactly the value passed to the constructor and does not change
        // afterwards.
        return NumbOfTabs;
    }

}
