package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's screen tests: one backend stand-in per test JVM on a free local port, the app's
 * base URL pointed at it before any app class reads it, and the stand-in's state reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final Backend backend;

    static {
        backend = Backend.start(0);
        System.setProperty("cyberplate.baseUrl", backend.baseUrl());
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves the prefs that a successful sign-in saves, for the stand-in's account with that unique code. */
    protected static Store.Account signIn(String uniqueCode) {
        Store.Account a = backend.store.byCode(uniqueCode);
        Context c = context();
        PrefUtils.saveToPrefs(c, "userName", a.uniqueCode);
        PrefUtils.saveToPrefs(c, "password", a.key);
        PrefUtils.saveToPrefs(c, "Username", a.loginName);
        PrefUtils.saveToPrefs(c, "userType", a.userType);
        PrefUtils.saveToPrefs(c, "Name", a.fName);
        PrefUtils.saveToPrefs(c, "Emailid", a.email);
        PrefUtils.saveToPrefs(c, "Mobile", a.mobile);
        return a;
    }

    /** Runs the main looper until the condition holds (Retrofit callbacks arrive on it), failing after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a dialog other than a progress dialog shows, and returns its texts. */
    protected static String dialogText() {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Every visible text under the view, one per line. */
    protected static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("\n", out);
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence s = t.getText();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
            CharSequence e = t.getError();
            if (e != null) {
                out.add(e.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
