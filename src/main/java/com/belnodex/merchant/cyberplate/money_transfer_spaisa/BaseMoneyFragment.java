package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the money-transfer tab fragments of every channel. While started, a subclass that has
 * EventBus @Subscribe methods is registered on the default EventBus.
 */
public class BaseMoneyFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    public void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (hasSubscriberMethods() && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /** EventBus refuses to register an object without @Subscribe methods. */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != null && c != BaseMoneyFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
