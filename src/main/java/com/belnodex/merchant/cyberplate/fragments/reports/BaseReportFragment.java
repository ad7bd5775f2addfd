package com.belnodex.merchant.cyberplate.fragments.reports;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the report fragments: registers each on EventBus while it is started, so that the
 * filter sheets' and the summary rows' events reach its @Subscribe methods.
 */
public class BaseReportFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
