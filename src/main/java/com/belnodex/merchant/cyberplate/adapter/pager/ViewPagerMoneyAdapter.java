package com.belnodex.merchant.cyberplate.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.MoneyTransferActivity_IDMT;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.MoneyLoginActivityYesBank;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.MoneyTransferActivity_Paytm;

/**
 * Supplies the money-transfer pages, one case per channel tab of MoneyMainActivity.
 */
public class ViewPagerMoneyAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;

    /**
     * NumOfTabs must not pass the last case; a position without a case gets null.
     */
    public ViewPagerMoneyAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.NumbOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each position uses its own channel's transfer fragment.
        switch (position) {
            case 0:
                MoneyTransferActivity_Paytm paytm = new MoneyTransferActivity_Paytm();
                return paytm;
            case 1:
                MoneyTransferActivity_IDMT idmt = new MoneyTransferActivity_IDMT();
                return idmt;
            case 2:
                return new MoneyLoginActivitySPaisa();
            case 3:
                return new MoneyLoginActivityYesBank();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
