package com.belnodex.merchant.cyberplate.fragments.recharge_plans;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the plan tabs: registers the tab on the EventBus while it is started, so that it
 * reloads its plans when the plans screen posts a new circle.
 */
public class BasetFragmentPlans extends Fragment {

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
