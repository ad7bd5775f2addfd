/*
 * Supplies the fragments for a dashboard pager of up to four pages. The tab count is fixed at
 * construction and returned by getCount. getItem builds a new fragment for each of positions 0 to
 * 3 and returns null for any other position, so the count passed in should not exceed four.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.AddBeneficiaryYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.MoneyDetailsFragmentYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.MoneyHistoryYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.ViewBeneficiaryYesBankFragment;

public class ViewPagerYesMoneyDashboard extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    public ViewPagerYesMoneyDashboard(FragmentManager fm,int NumberofTabs){

        super(fm);
        this.NumbOfTabs= NumberofTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The bundle is always empty, and only the details fragment at position 0 receives it as
        // arguments.
        Bundle data = new Bundle();
        switch (position){

            case 0 :
                MoneyDetailsFragmentYesBank moneyDetailsFragment = new MoneyDetailsFragmentYesBank();
                moneyDetailsFragment.setArguments(data);
                return moneyDetailsFragment;

            case 1 :

                // Positions 1 to 3 get fragments with no arguments set.
                return new ViewBeneficiaryYesBankFragment();

            case 2 :

                return new AddBeneficiaryYesBank();


            case 3 :

                return new MoneyHistoryYesBank();

            default:
                // Reached only if getCount reports more than four pages.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the constructor value unchecked; for example, passing 3 hides the history page
        // at position 3.
        return NumbOfTabs;
    }
}
