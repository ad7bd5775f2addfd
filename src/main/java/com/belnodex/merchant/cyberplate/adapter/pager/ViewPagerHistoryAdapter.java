/*
 * Maps the positions of a report pager to ten history fragments, from the summary at 0 through the
 * digital statement at 9. The state pager adapter asks getItem for a fragment when a position has
 * none live or saved, and getItem answers with a new instance each time. getCount limits the
 * positions it asks for to the tab count set in the constructor.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.reports.DigitalStatementHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.DiscountHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.DisputeHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.IFrameHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.OrderHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.PaymentLoadFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.PaymentTransferFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.StatmentHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.SummaryHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.SurchargeHistory;

public class ViewPagerHistoryAdapter extends FragmentStatePagerAdapter {

    /**
     * How many tabs getCount reports; with the ten cases below, values from 0 to 10 keep every
     * requested position inside a case.
     */
    int NumbOfTabs;

    public ViewPagerHistoryAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // The case order fixes the tab order, with dispute history at 4 and payment load and
        // transfer at 5 and 6, so any titles shown for the tabs have to follow this same order to
        // match their pages.
        switch (position) {
            case 0:
                SummaryHistoryFragment summaryHistoryFragment = new SummaryHistoryFragment();
                return summaryHistoryFragment;
            case 1:
                OrderHistory orderHistory = new OrderHistory();
                return orderHistory;
            case 2:
                DiscountHistory discountHistory = new DiscountHistory();
                return discountHistory;
            case 3:
                SurchargeHistory surchargeHistory = new SurchargeHistory();
                return surchargeHistory;
            case 4:
                DisputeHistoryFragment disputeHistoryFragment = new DisputeHistoryFragment();
                return disputeHistoryFragment;
            case 5:
                PaymentLoadFragment paymentLoadFragment = new PaymentLoadFragment();
                return paymentLoadFragment;
            case 6:
                PaymentTransferFragment paymentTransferFragment = new PaymentTransferFragment();
                return paymentTransferFragment;
            case 7:
                StatmentHistory statmentHistory = new StatmentHistory();
                return statmentHistory;
            case 8:
                IFrameHistory iFrameHistory = new IFrameHistory();
                return iFrameHistory;
            case 9:
                DigitalStatementHistory digitalStatementHistory = new DigitalStatementHistory();
                return digitalStatementHistory;
            // Any position below 0 or above 9 returns null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
