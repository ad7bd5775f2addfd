/*
 * Supplies the chart pages of a tabbed pager: monthly usage at 0, the monthly usage pie chart at 1
 * and monthly commission at 2. getItem creates a new fragment whenever the state pager adapter
 * needs one for a position, and getCount reports the tab count given at construction.
 */
package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.fragments.chart.CommissionMonthlyUsageFragment;
import com.belnodex.merchant.cyberplate.fragments.chart.MonthlyUsageDetailsPieChartFragment;
import com.belnodex.merchant.cyberplate.fragments.chart.MonthlyUsageFragment;

public class ViewPagerChartAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    public ViewPagerChartAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 2 fall to the default branch and return null, so a tab count
        // above 3 would reach it.
        switch (position) {
            case 0:
                MonthlyUsageFragment monthlyUsageFragment = new MonthlyUsageFragment();
                return monthlyUsageFragment;
            case 1:
                MonthlyUsageDetailsPieChartFragment monthlyUsageDetailsPieChart = new MonthlyUsageDetailsPieChartFragment();
                return monthlyUsageDetailsPieChart;
            case 2:
                CommissionMonthlyUsageFragment commissionMonthlyUsage = new CommissionMonthlyUsageFragment();
                return commissionMonthlyUsage;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
