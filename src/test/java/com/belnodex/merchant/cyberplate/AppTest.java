package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.backend.Backend;
import stubs.backend.Handler;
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
     * ButterKnife's click debounce is one static flag, set again by a post on the view's looper; a post
     * from a view that is not attached never runs, and a test that ends before that post runs would
     * leave every later bound click dropped.
     */
    @Before
    public void enableBoundClicks() {
        allowBoundClick();
    }

    private static void allowBoundClick() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as a user makes it (bound click listeners take it too); the main looper then runs. */
    protected static void click(View view) {
        allowBoundClick();
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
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

    private static final Map<String, Handler> replacedRoutes = new HashMap<>();

    /** Until the test ends, the stand-in's path answers HTTP 500, so the app's call gets no body. */
    protected static void serverError(String path) {
        replaceRoute(path, r -> {
            throw new IllegalStateException("test: server error");
        });
    }

    /** Until the test ends, the app's calls to path fail (the reply can't be read), as on a dropped connection. */
    protected static void networkError(String path) {
        replaceRoute(path, r -> "no connection");
    }

    protected static void replaceRoute(String path, Handler h) {
        replacedRoutes.putIfAbsent(path, backend.handler(path));
        backend.route(path, h);
    }

    @After
    public void restoreRoutes() {
        replacedRoutes.forEach(backend::route);
        replacedRoutes.clear();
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

    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until a shown dialog (not a progress dialog, which may show on top) holds the text. */
    protected static void waitForDialogWith(String text) {
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && !(d instanceof android.app.ProgressDialog) && texts(d.getWindow().getDecorView()).contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits for a shown AlertDialog (not a progress dialog) other than previous, and returns it. */
    protected static AlertDialog waitForAlert(AlertDialog previous) {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(() -> {
            found[0] = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d != previous && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a shown dialog that holds a view with this id, and returns it. */
    protected static Dialog waitForDialogWithView(int id) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            found[0] = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity's fragment of this type, or null. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until the activity shows a fragment of this type, and returns it. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    /** The view of a view pager's page at position (pages are kept alive). */
    protected static View pageView(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        Object page = pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return ((Fragment) page).getView();
    }

    protected static <V extends View> V view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Fragment f, int id, String text) {
        ((EditText) view(f, id)).setText(text);
    }

    protected static List<String> listOf(String... items) {
        return Arrays.asList(items);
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
