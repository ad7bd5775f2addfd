package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the recharge, bill-pay and beneficiary forms: registers the form on the EventBus while
 * it is started, so that its @Subscribe methods get the picks posted by dialogs.
 */
public class BaseRechargeFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
