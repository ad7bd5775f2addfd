package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.utils.AddUserApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.NetworkHandler;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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

    /**
     * ButterKnife's click debounce is one static flag, set again by a post on the main looper; a
     * test that ends before that post runs would leave every later bound click dropped.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Waits until no request is in flight and their callbacks have run on the main looper. */
    protected static void settle() {
        waitUntil(() -> {
            try {
                return runningCalls() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Lets the requests a test left in flight finish and runs their callbacks now, so that none
     * lands in the next test's screens. What those late callbacks do is past the test's checks.
     */
    @After
    public void drainRequests() throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        do {
            boolean quiet = runningCalls() == 0;
            try {
                shadowOf(getMainLooper()).idle();
            } catch (RuntimeException ignored) {
            }
            if (quiet) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static int runningCalls() throws Exception {
        int running = 0;
        for (Class<?> generator : new Class<?>[]{ApiServiceGenerator.class, AddUserApiServiceGenerator.class, NetworkHandler.class}) {
            Field field = generator.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            if (retrofit != null) {
                running += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
            }
        }
        return running;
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
