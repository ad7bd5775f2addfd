/*
 * Drives the profile screen and the change-password screen against an in-process backend whose
 * store the tests fill and read directly. Each test signs in through AppTest's signIn, records
 * transactions or reads OTPs on backend.store, and then opens a screen. A screen is opened either
 * directly or through the dashboard drawer (fromDrawer), and the test polls with waitUntil until
 * the texts that load asynchronously appear. pageText reads one ViewPager page's text by its
 * fragment class. signInOnScreen replays a real sign-in to check which password the backend now
 * accepts.
 */
package com.belnodex.merchant.cyberplate;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.belnodex.merchant.cyberplate.activities.ChangePasswordActivity;
import com.belnodex.merchant.cyberplate.activities.ProfileActivity;
import com.belnodex.merchant.cyberplate.fragments.chart.CommissionMonthlyUsageFragment;
import com.belnodex.merchant.cyberplate.fragments.chart.MonthlyUsageDetailsPieChartFragment;
import com.belnodex.merchant.cyberplate.fragments.chart.MonthlyUsageFragment;
import com.belnodex.merchant.cyberplate.activities.SignInActivity;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.support.v4.view.ViewPager;

import stubs.backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile with its three figure pages, and change password, against the stand-in. */
public class ProfileTest extends AppTest {

    /**
     * Formats the current month the way the chart pages label it: an abbreviated English month
     * name and a four-digit year. The US locale keeps the result independent of the machine's
     * locale.
     */
    private static String month() {
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(new Date());
    }

    /**
     * Returns the text of the first fragment of the given class that already has a view. When none
     * has a view yet it returns an empty string, so a waitUntil on contains() keeps polling until
     * the page has been created and filled.
     */
    private static String pageText(ProfileActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return texts(f.getView());
            }
        }
        return "";
    }

    /** Opens the dashboard, taps the drawer entry and starts the screen it opens. */
    static <T extends android.app.Activity> T fromDrawer(String entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.ListView drawer = main.findViewById(R.id.drawerList);
        // Scans every drawer item and keeps the last index whose item equals the entry. A value of
        // -1 means no match, which fails the assertion below.
        int position = -1;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (entry.equals(drawer.getAdapter().getItem(i))) {
                position = i;
            }
        }
        assertTrue(entry + " not in the drawer", position >= 0);
        // Clicks with the adapter's freshly built row view, so the drawer's item-click listener
        // runs as it would on a tap. The started intent is captured from the shadow instead of
        // being launched, then reused to build the target activity so its extras reach it.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void profileShowsMerchantAndFiguresOfRecordedTransactions() {
        // The 150 and 250 debits get their commissions set by hand. The 100 Mobile recharge gets
        // none, so its commission on the earning page must come from the report rates.
        Store.Account a = signIn("RT1001");
        Store.Txn t1 = backend.store.debit(a, 150, "Mobile", "AT", "9876500011");
        t1.commission = 3;
        Store.Txn t2 = backend.store.debit(a, 250, "DTH", "TS", "1234567890");
        t2.commission = 5.5;
        backend.store.debit(a, 100, "Mobile", "VF", "9876500012");
        // a balance movement to another account is no usage, and a failed recharge earns nothing
        backend.store.debit(a, 1000, "Wallet Transfer", "", "DT2001");
        // The failed record is built by hand and stored directly with status Failure and a
        // commission of 1, so neither its 70 nor its 1 may appear in any figure.
        Store.Txn failed = new Store.Txn();
        failed.userName = a.uniqueCode;
        failed.service = "Mobile";
        failed.amount = 70;
        failed.status = "Failure";
        failed.commission = 1;
        backend.store.record(failed);

        ProfileActivity activity = fromDrawer("Profile", ProfileActivity.class);
        waitUntil(() -> texts(activity).contains("Ravi Kumar"));
        String head = texts(activity);
        assertTrue(head, head.contains("Retailer"));
        assertTrue(head, head.contains("5 Station Road, Pune"));

        // Usage is 150 + 250 + 100 = 500. Counting the 1000 transfer would give 1500, which the
        // assertFalse below rules out, and counting the failed 70 would have given 570.
        waitUntil(() -> pageText(activity, MonthlyUsageFragment.class).contains("\u20B9 500.00"));
        assertTrue(pageText(activity, MonthlyUsageFragment.class).contains(month()));
        assertFalse(pageText(activity, MonthlyUsageFragment.class).contains("1500.00"));
        // The details page splits usage by service: Mobile is 150 + 100 = 250 and DTH is 250. Both
        // slices therefore show 250.00, and there is no Wallet Transfer slice.
        waitUntil(() -> pageText(activity, MonthlyUsageDetailsPieChartFragment.class).contains("250.00"));
        String details = pageText(activity, MonthlyUsageDetailsPieChartFragment.class);
        assertTrue(details, details.contains("Mobile") && details.contains("DTH"));
        assertTrue(details, details.contains("\u20B9 250.00"));
        assertFalse(details, details.contains("Wallet Transfer"));

        // Each tap on the right arrow advances the pager by one page, here from 0 to 2, and the
        // header title follows the current page.
        ViewPager pager = activity.findViewById(R.id.pager);
        click(activity.findViewById(R.id.imageRight));
        assertEquals(1, pager.getCurrentItem());
        click(activity.findViewById(R.id.imageRight));
        assertEquals(2, pager.getCurrentItem());
        // 3 + 5.5 recorded with the transactions, and 3% on the 100 recharge from the reports' rates
        waitUntil(() -> pageText(activity, CommissionMonthlyUsageFragment.class).contains("\u20B9 11.50"));
        assertTrue(pageText(activity, CommissionMonthlyUsageFragment.class).contains(month()));
        // Page 2 is titled Earning and page 1 Usage. The left arrow steps back one page, and the
        // title changes with it.
        assertEquals("Earning", ((android.widget.TextView) activity.findViewById(R.id.textViewHeaderTitle)).getText().toString());

        click(activity.findViewById(R.id.imageLeft));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Usage", ((android.widget.TextView) activity.findViewById(R.id.textViewHeaderTitle)).getText().toString());
    }

    @Test
    public void profilePagesTellWhenNothingIsRecorded() {
        // RT1003 has no recorded transactions, so the usage page shows No Data Found while the
        // merchant header still loads. This screen is built directly, not from the drawer.
        signIn("RT1003");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitUntil(() -> pageText(activity, MonthlyUsageFragment.class).contains("No Data Found"));
        waitUntil(() -> texts(activity).contains("Neha Sharma"));
    }

    /**
     * Fills the three password fields and taps the change button. The screen's validation or its
     * OTP request follows asynchronously, so callers wait afterwards.
     */
    private static void type(ChangePasswordActivity activity, String oldPw, String newPw, String confirm) {
        ((EditText) activity.findViewById(R.id.oldPassword)).setText(oldPw);
        ((EditText) activity.findViewById(R.id.newPassword)).setText(newPw);
        ((EditText) activity.findViewById(R.id.confirmPassword)).setText(confirm);
        activity.findViewById(R.id.btnChangePassword).performClick();
    }

    /** Signs in on the sign-in screen; returns the screen it opened, or the texts of the dialog it showed. */
    private static String signInOnScreen(String userName, String password) {
        // Records the privacy agreement and grants the listed runtime permissions before the
        // sign-in screen is built, so the screen starts with both already in place.
        PrefUtils.saveToPrefs(context(), "privacy_agree", "AGREE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittextUserName)).setText(userName);
        ((EditText) screen.findViewById(R.id.edittextPassword)).setText(password);
        // Runs queued main-looper work after typing, so the screen is idle before the button is
        // tapped.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.buttonSignIn).performClick();
        // A one-element array serves as a mutable holder, because the lambda below can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Waits for either a started activity or a visible dialog other than a ProgressDialog, so
        // a loading spinner is not taken for the answer. The started activity is only peeked here,
        // not consumed.
        waitUntil(() -> (next[0] = shadowOf(screen).peekNextStartedActivity()) != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        // When an activity was started, getNextStartedActivity consumes the same intent peeked
        // above and its class name is returned. Otherwise the texts of the shown dialog are
        // returned.
        return next[0] != null ? shadowOf(screen).getNextStartedActivity().getComponent().getClassName() : dialogText();
    }

    @Test
    public void changePasswordWithOtpThenNewPasswordSignsIn() {
        Store.Account a = signIn("RT1001");
        ChangePasswordActivity activity = fromDrawer("Change Password", ChangePasswordActivity.class);
        type(activity, "Retail@123", "Better2pass", "Better2pass");
        // Waits specifically for the OTP dialog, recognised by its otpET field, rather than for
        // any dialog.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.otpET) != null;
        });
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // Reads the OTP the backend issued under the key "pwd:" plus the account's unique code,
        // and types it in as a user would.
        String otp = backend.store.lastOtp("pwd:" + a.uniqueCode);
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(otp);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        waitUntil(() -> !otpDialog.isShowing());
        String shown = dialogText();
        assertTrue(shown, shown.contains("Success"));
        assertTrue(shown, shown.contains("Password changed successfully"));

        // The change is checked first on the account record itself, then by signing in again. The
        // new password opens MainActivity, and the old one yields the invalid-credentials dialog.
        assertEquals("Better2pass", a.password);
        assertEquals(MainActivity.class.getName(), signInOnScreen("9876543210", "Better2pass"));
        String refused = signInOnScreen("9876543210", "Retail@123");
        assertTrue(refused, refused.contains("Invalid User Name or Password"));
    }

    @Test
    public void wrongOtpKeepsTheOldPassword() {
        Store.Account a = signIn("RT1001");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, "Retail@123", "Better2pass", "Better2pass");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        String otp = backend.store.lastOtp("pwd:" + a.uniqueCode);
        // Picks a six-digit code that is certain to differ from the issued one.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(wrong);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        waitUntil(() -> "Invalid OTP".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A wrong OTP leaves the dialog open with an Invalid OTP toast, and the stored password
        // stays unchanged.
        assertTrue(otpDialog.isShowing());
        assertEquals("Retail@123", a.password);
    }

    @Test
    public void weakOrMismatchedNewPasswordIsTurnedAwayOnScreen() {
        Store.Account a = signIn("RT1001");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        // Makes two rejected attempts: a six-character password fails the length rule, then a
        // mismatched confirmation fails the match rule.
        type(activity, "Retail@123", "short1", "short1");
        waitUntil(() -> texts(activity).contains("Password must have at least 8 characters"));

        type(activity, "Retail@123", "Better2pass", "Better3pass");
        waitUntil(() -> texts(activity).contains("Password Not Match"));

        // No dialog showing and no OTP recorded for the account prove that neither attempt reached
        // the OTP step.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, backend.store.lastOtp("pwd:" + a.uniqueCode));
        assertEquals("Retail@123", a.password);
    }
}
