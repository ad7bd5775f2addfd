/*
 * Drives the app's child-user, balance-transfer, add-user and top-up-request screens end to end
 * under Robolectric, against the shared HTTP backend that AppTest starts and resets before each
 * test. Each test signs in as one of the backend's accounts and opens real activities through
 * open(), which records every controller so closeScreens() can take them down afterwards. It then
 * acts on views by id as a user would. Replies from the network arrive on the main looper, so each
 * step that waits for the server goes through waitUntil(), settle() or dialogText(), and list rows
 * exist only after rows() forces a layout. Assertions check both what the screens show and the
 * backend's store: balances, requests and ledger entries.
 */
package com.belnodex.merchant.cyberplate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.PaymentRequestMainActivity;
import com.belnodex.merchant.cyberplate.activities.ViewUserMainActivity;
import com.belnodex.merchant.cyberplate.activities.WalletTransfer;
import com.belnodex.merchant.cyberplate.add_user.KYCDetailsFragment;
import com.belnodex.merchant.cyberplate.add_user.SignUpActivity;
import com.belnodex.merchant.cyberplate.add_user.UserDetailsFragment;
import com.belnodex.merchant.cyberplate.add_user.UserManagement;
import com.belnodex.merchant.cyberplate.fragments.ViewAllUserByCatagaryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.ListViewListFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentApproveDialogFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentApproveHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequest;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestChildAcceptRejectHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestHistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import stubs.backend.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Child users, balance transfer to a child, adding a user, through the real screens. */
public class UsersTest extends AppTest {

    /**
     * Controllers of every activity the current test opened, in opening order. closeScreens()
     * walks it after the test, so a test that tears its screens down early must also clear it, or
     * the same controllers are taken through the lifecycle a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Fragments stay on the EventBus while started; stop them so later tests' events reach only their own.
        for (ActivityController<?> c : opened) {
            // The steps follow the lifecycle from the resumed state that setup() left, so stop()
            // is reached, which is the step the comment above relies on.
            c.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * fragments and views exist when this returns.
     */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded before the activity is handed back, so it is torn down even when the test fails
        // on the very next line.
        opened.add(c);
        return c.get();
    }

    /**
     * A plain explicit intent with no extras, as when the screen is started without arguments.
     */
    protected <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(context(), type));
    }

    /** Taps the dashboard tile with that name, as a user does, and returns the screen it starts. */
    protected Intent fromDashboard(String tile) {
        // Each call opens a fresh dashboard; it is recorded in opened like any other screen.
        MainActivity main = open(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // A RecyclerView creates no row views until it is measured and laid out, so the list gets
        // a fixed 1080 by 10000 pixel box before its children are searched.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 10000);
        boolean tapped = false;
        // Every child whose label matches is tapped, so a name shown on two tiles taps both; only
        // the first started activity is returned below.
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            if (label != null && tile.equals(label.getText().toString())) {
                label.performClick();
                tapped = true;
            }
        }
        // Fails with the tile's name when no row carried that exact label.
        assertTrue(tile + " tile", tapped);
        // The tap only records the intent in the shadow and creates no activity, which is why
        // callers hand the returned intent to open().
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(tile + " opened nothing", next);
        return next;
    }

    /** Taps the dashboard drawer entry with that name and returns the screen it starts. */
    protected Intent fromDrawer(String entry) {
        MainActivity main = open(MainActivity.class);
        // Entries are compared with the adapter's items as they are, so the adapter is expected to
        // hold the entry texts themselves.
        android.widget.ListView drawer = main.findViewById(R.id.drawerList);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (entry.equals(drawer.getAdapter().getItem(i))) {
                // A null view still reaches the list's item click listener with that position and
                // id.
                drawer.performItemClick(null, i, i);
                Intent next = shadowOf(main).getNextStartedActivity();
                assertNotNull(entry + " opened nothing", next);
                return next;
            }
        }
        // With no entry of that text the method returns null instead of failing, which lets a test
        // assert that an entry is absent.
        return null;
    }

    /** The user-list tab of that user type, once its list has come back. */
    private static ViewAllUserByCatagaryFragment userTab(FragmentActivity host, String userType) {
        // The tab's fragment and its list adapter can appear after the tab is created; a non-null
        // adapter on the user list is the sign this waits for that the list has come back.
        waitUntil(() -> {
            ViewAllUserByCatagaryFragment f = findTab(host, userType);
            return f != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerViewUser)).getAdapter() != null;
        });
        return findTab(host, userType);
    }

    /**
     * Tabs are told apart by the UserType argument each fragment was created with; fragments
     * without a view are passed over.
     */
    private static ViewAllUserByCatagaryFragment findTab(FragmentActivity host, String userType) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewAllUserByCatagaryFragment && f.getView() != null
                    && userType.equals(f.getArguments().getString("UserType"))) {
                return (ViewAllUserByCatagaryFragment) f;
            }
        }
        return null;
    }

    /** The texts of a fragment's list rows, one row per entry. */
    private static List<String> rows(Fragment f, int recyclerId) {
        // Measured and laid out as in fromDashboard, so calling rows() also makes the list create
        // the row views that a test then reads.
        RecyclerView list = f.getView().findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's visible texts are joined with '|' instead of newlines, so an expected
            // value can check a name followed directly by its type column; the double space
            // between first and last name comes from the row's own text.
            out.add(texts(list.getChildAt(i)).replace('\n', '|'));
        }
        return out;
    }

    /**
     * Types into a view under any root, for pages that are not reached as fragments here: the
     * details, KYC and services pages and the transfer screen's decor view.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Closes every dialog still showing, so the next dialogText(), which waits for a showing
     * dialog, cannot return an old one; the looper is then idled so dismiss callbacks have run.
     */
    private static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- J6: view child users ----

    @Test
    public void distributorSeesItsUsersByTypeWithBalancesAndSearchNarrowsThem() {
        // The distributor account; the test expects its tree to hold one sub-distributor and five
        // retailers.
        signIn("DT2001");
        // Reached through the dashboard tile, so the test also checks that the tile routes to
        // ViewUserMainActivity.
        Intent next = fromDashboard("Payment Transfer");
        assertEquals(ViewUserMainActivity.class.getName(), next.getComponent().getClassName());
        ViewUserMainActivity act = open(ViewUserMainActivity.class, next);
        // Both tab titles must be on screen before any tab's list is read.
        assertTrue(texts(act).contains("SubDistributor"));
        assertTrue(texts(act).contains("Retailer"));

        ViewAllUserByCatagaryFragment subs = userTab(act, "SubDistributor");
        List<String> subRows = rows(subs, R.id.recyclerViewUser);
        assertEquals(1, subRows.size());
        // Exactly one sub-distributor row, carrying its 10000.00 balance.
        assertTrue(subRows.get(0), subRows.get(0).contains("Sunita  Patil") && subRows.get(0).contains("10000.00"));

        ViewAllUserByCatagaryFragment retailers = userTab(act, "Retailer");
        List<String> all = rows(retailers, R.id.recyclerViewUser);
        // RT1001-RT1004 directly, RT1005 through the sub-distributor SD3001
        assertEquals(all.toString(), 5, all.size());
        // Because rows() joins a row's texts with '|', this checks the name immediately followed
        // by the Retailer type column.
        assertTrue(all.toString(), all.toString().contains("Ravi  Kumar|Retailer|") && all.toString().contains("5000.00"));
        assertTrue(all.toString(), all.toString().contains("Manoj  Jadhav"));

        // The list may narrow after the text-change callback runs, so the row count is awaited
        // instead of being read at once.
        type(retailers.getView(), R.id.editTextSearch, "ne");
        waitUntil(() -> rows(retailers, R.id.recyclerViewUser).size() == 1);
        assertTrue(rows(retailers, R.id.recyclerViewUser).get(0).contains("Neha  Sharma"));

        // Clearing the search must bring back all five rows.
        type(retailers.getView(), R.id.editTextSearch, "");
        waitUntil(() -> rows(retailers, R.id.recyclerViewUser).size() == 5);
    }

    @Test
    public void subDistributorSeesOnlyUsersOfItsOwnTree() {
        // SD3001 sits under DT2001; it must see only its own subtree, which holds a single
        // retailer.
        signIn("SD3001");
        ViewUserMainActivity act = open(ViewUserMainActivity.class);
        List<String> retailers = rows(userTab(act, "Retailer"), R.id.recyclerViewUser);
        assertEquals(retailers.toString(), 1, retailers.size());
        assertTrue(retailers.get(0).contains("Manoj  Jadhav"));
        ViewAllUserByCatagaryFragment fos = userTab(act, "FOS");
        assertTrue(rows(fos, R.id.recyclerViewUser).isEmpty());
        // A tab with no users shows its empty-state text instead of rows.
        assertEquals(View.VISIBLE, fos.getView().findViewById(R.id.emptyTextView).getVisibility());
    }

    // ---- J7: transfer balance to a child ----

    /** Opens the transfer screen from the row of that user in the distributor's retailer list. */
    private WalletTransfer transferFromRow(String name) {
        // Starts from the dashboard each time, so the transfer begins from the same list a user
        // sees.
        ViewUserMainActivity list = open(ViewUserMainActivity.class, fromDashboard("Payment Transfer"));
        ViewAllUserByCatagaryFragment retailers = userTab(list, "Retailer");
        RecyclerView rv = retailers.getView().findViewById(R.id.recyclerViewUser);
        // Called only for its layout side effect: without it rv has no child views to search.
        rows(retailers, R.id.recyclerViewUser);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) {
                row = rv.getChildAt(i);
            }
        }
        assertNotNull(name, row);
        // Tapping the row itself, not a view inside it, is what starts WalletTransfer for that
        // user.
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WalletTransfer.class.getName(), next.getComponent().getClassName());
        return open(WalletTransfer.class, next);
    }

    /** Fills amount and remarks, taps Transfer, and returns the TPIN dialog. */
    private static Dialog askTransfer(WalletTransfer act, String amount, String remarks) {
        // Fields are found from the window's decor view because WalletTransfer is an activity, not
        // a fragment.
        type(act.getWindow().getDecorView(), R.id.edAmount, amount);
        type(act.getWindow().getDecorView(), R.id.edRemarks, remarks);
        act.findViewById(R.id.btnTransfer).performClick();
        // Idling runs whatever the click posted before the latest dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Guards that the latest dialog is the TPIN dialog and not an earlier message still on
        // screen.
        assertNotNull(d.findViewById(R.id.TxtTPIN));
        return d;
    }

    @Test
    public void transferToAChildFromItsRowMovesBothBalancesAfterTheTpin() {
        // Keeps the account object that signIn looked up, so its balance can be read directly
        // before any transfer.
        Store.Account dist = signIn("DT2001");
        WalletTransfer act = transferFromRow("Ravi  Kumar");
        EditText user = act.findViewById(R.id.editTextUserName);
        // The user-code field comes filled from the row the screen was opened from.
        assertEquals("RT1001", user.getText().toString());

        Dialog tpin = askTransfer(act, "750", "Float for the week");
        // The TPIN dialog repeats the recipient's code before the PIN is entered.
        assertTrue(texts(tpin.getWindow().getDecorView()).contains("RT1001"));
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("12");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        // A two-digit TPIN is refused in the app with a toast before any request, so the
        // distributor still holds 50000.00.
        assertEquals(context().getString(R.string.TPINRequred), ShadowToast.getTextOfLatestToast());
        assertEquals(50000.00, dist.balance, 0.001);

        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("4321");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        // The TPIN dialog closes on a successful reply; only after that is the result dialog
        // awaited, so dialogText() cannot return the TPIN dialog itself.
        waitUntil(() -> !tpin.isShowing());
        String shown = dialogText();
        assertTrue(shown, shown.contains("Message") && shown.contains("Rs 750.00 transferred to Ravi Kumar (RT1001)"));
        // 750 moved: 50000.00 - 750 = 49250.00 for the sender and 5000.00 + 750 = 5750.00 for
        // RT1001.
        assertEquals(49250.00, backend.store.byCode("DT2001").balance, 0.001);
        assertEquals(5750.00, backend.store.byCode("RT1001").balance, 0.001);
        // After success the amount field is emptied, so a following transfer must type its amount
        // again.
        assertEquals("", ((EditText) act.findViewById(R.id.edAmount)).getText().toString());
        // both sides are in the shared ledger, each naming the other
        Store.Txn out = backend.store.txns(backend.store.byCode("DT2001")).get(0);
        // The first ledger entry of each side is read; the test expects it to be the one this
        // transfer made.
        Store.Txn in = backend.store.txns(backend.store.byCode("RT1001")).get(0);
        assertEquals("Debit", out.type);
        assertEquals("Credit", in.type);
        assertEquals("RT1001", out.extra.get("Counterparty"));
        assertEquals("DT2001", in.extra.get("Counterparty"));
    }

    @Test
    public void aWrongTpinOrTooLargeAmountMovesNothingAndKeepsTheTpinDialogOpen() {
        signIn("DT2001");
        // The row opened here belongs to RT1003, whose 2000.00 balance is checked below.
        WalletTransfer act = transferFromRow("Neha  Sharma");
        Dialog tpin = askTransfer(act, "100", "Top up");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("9999");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        // The error arrives as a separate dialog while the TPIN dialog stays open behind it, so
        // the PIN can be retyped.
        assertTrue(dialogText().contains("Invalid TPIN"));
        assertTrue(tpin.isShowing());
        assertEquals(2000.00, backend.store.byCode("RT1003").balance, 0.001);

        // Both the error and the TPIN dialog are closed first, so askTransfer's getLatestDialog()
        // finds the new TPIN dialog.
        dismissDialogs();
        // 60000 is more than the distributor's 50000.00, so even the correct TPIN moves nothing.
        tpin = askTransfer(act, "60000", "Too much");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("4321");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        assertTrue(dialogText().contains("Insufficient Balance"));
        assertEquals(50000.00, backend.store.byCode("DT2001").balance, 0.001);
    }

    @Test
    public void transferScreenOpenedWithoutARowSendsToTheTypedUserButOnlyToOwnUsers() {
        signIn("DT2001");
        // Opened without a row's intent, so the user-code field starts empty and the code is typed
        // instead.
        WalletTransfer act = open(WalletTransfer.class);
        type(act.getWindow().getDecorView(), R.id.editTextUserName, "RT1005");
        Dialog tpin = askTransfer(act, "200", "Grandchild top up");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("4321");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        // RT1005 is under SD3001, not directly under DT2001, yet the transfer goes through: any
        // user in the distributor's tree counts as its own.
        assertTrue(dialogText().contains("transferred to Manoj Jadhav (RT1005)"));
        // It ends at 1000.00 after the 200 arrived, so it held 800.00 before.
        assertEquals(1000.00, backend.store.byCode("RT1005").balance, 0.001);

        dismissDialogs();
        // AD0001 is above the distributor, so the transfer is refused and its 1000000.00 is
        // untouched.
        type(act.getWindow().getDecorView(), R.id.editTextUserName, "AD0001");
        tpin = askTransfer(act, "200", "To my parent");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("4321");
        tpin.findViewById(R.id.confirmRecharge).performClick();
        assertTrue(dialogText().contains("You can transfer only to your own users"));
        assertEquals(1000000.00, backend.store.byCode("AD0001").balance, 0.001);
    }

    // ---- J8: add a user ----

    private static File image(String name, int bytes) throws IOException {
        // createTempFile puts its own random part between the prefix and ".png"; the file holds
        // only zero bytes, and its length is what later shows up as "N bytes" in the stored
        // account.
        File f = File.createTempFile(name, ".png");
        // Removed when the test JVM exits, not when the test ends.
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Taps an image field of the KYC page and answers the gallery with that file. */
    /** Fills the KYC page as a retailer's (Aadhaar and PAN, with images of the given sizes; payment mode 1) and presses Register. */
    private static View registerKyc(SignUpActivity act, int aadhaarBytes, int panBytes) throws IOException {
        // Found through the fragment manager, so the pager must already have created the KYC page
        // even while the details page is showing.
        View kyc = find(act, KYCDetailsFragment.class).getView();
        type(kyc, R.id.edPOANumber, "123412341234");
        // The address-proof image goes with the Aadhaar number; its size is the one later checked
        // under POIImage.
        pick(act, kyc, R.id.edOutLetAddressProof, image("aadhaar", aadhaarBytes));
        type(kyc, R.id.edPOINumber, "ABCDE1234F");
        pick(act, kyc, R.id.imageUploadPanCard, image("pan", panBytes));
        ((Spinner) kyc.findViewById(R.id.spinnerPaymentMode)).setSelection(1);
        // Register on the KYC page moves the pager on to the services page, which callers confirm
        // through the pager's current item.
        kyc.findViewById(R.id.btnRegister).performClick();
        return kyc;
    }

    private static void pick(SignUpActivity act, View kyc, int fieldId, File file) {
        // Tapping an image field starts the gallery for a result; the shadow records that request
        // instead of running a picker.
        kyc.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Fills every details field a retailer registration needs with fixed values, leaving the
     * mobile number to the caller so a test can use a new number or one already registered.
     */
    private static void fillDetails(View details, String mobile) {
        ((Spinner) details.findViewById(R.id.spinnerUserType)).setSelection(2); // Retailer
        ((Spinner) details.findViewById(R.id.spinnerCompanyType)).setSelection(1); // Indiviual
        type(details, R.id.editMobile, mobile);
        type(details, R.id.editFirstName, "Priya");
        type(details, R.id.editLastName, "Desai");
        type(details, R.id.editDesigNation, "Owner");
        ((Spinner) details.findViewById(R.id.spinnertypeOfBusiness)).setSelection(1);
        // A well-formed address that matches the pattern in ValidationUtils.isValidEmaillId.
        type(details, R.id.editEmailID, "priya@shop.example");
        type(details, R.id.editShopNumber, "B-12");
        type(details, R.id.edittextArea, "Kothrud");
        type(details, R.id.edittextPinCode, "411038");
        // Spinner selections reach their listeners through a post, so the looper is idled before
        // the caller presses Register.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void distributorAddsARetailerWithKycImagesAndServicesAndItListsUnderRetailers() throws IOException {
        signIn("DT2001");
        // Tests that go through the KYC image fields grant this storage permission before the
        // screen opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reached from the drawer, so the test also checks that Add User routes to SignUpActivity.
        Intent next = fromDrawer("Add User");
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        SignUpActivity act = open(SignUpActivity.class, next);
        ViewPager pager = act.findViewById(R.id.pager);
        View details = find(act, UserDetailsFragment.class).getView();

        // an empty mobile number is refused first
        ((Spinner) details.findViewById(R.id.spinnerUserType)).setSelection(2);
        ((Spinner) details.findViewById(R.id.spinnerCompanyType)).setSelection(1);
        // Lets the user-type and company-type selections take effect, so the refusal that follows
        // is for the empty mobile number and not for a missing type.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.findViewById(R.id.btnRegister).performClick();
        String msg = dialogText();
        // The refusal dialog carries the "Required" title and names the missing field.
        assertTrue(msg, msg.contains("Required") && msg.contains("Enter Mobile Number"));
        dismissDialogs();

        // From here the same details page is filled in completely and submitted again.
        fillDetails(details, "9812345678");
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Page 0 is details, 1 is KYC and 2 is services.
        assertEquals(1, pager.getCurrentItem());

        registerKyc(act, 2048, 4096);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        View services = find(act, UserManagement.class).getView();
        // The services page loads its lists over the network; a visible add button and at least
        // one checkbox together mark it ready.
        waitUntil(() -> services.findViewById(R.id.btnAddUser).getVisibility() == View.VISIBLE
                && ((android.view.ViewGroup) services.findViewById(R.id.checkBoxService)).getChildCount() > 0);
        String shownServices = texts(services);
        // The offered services must include Money Transfer and leave mPOS out.
        assertTrue(shownServices, shownServices.contains("Money Transfer") && !shownServices.contains("mPOS"));
        // The retailer's standard pattern comes preselected.
        assertEquals("Retailer Standard", ((Spinner) services.findViewById(R.id.spinnerpatternList)).getSelectedItem().toString());

        services.findViewById(R.id.btnAddUser).performClick();
        String done = dialogText();
        // RT1006 is the next code after the five retailer codes RT1001 to RT1005 that the store
        // starts with.
        assertTrue(done, done.contains("Success") && done.contains("Retailer Priya Desai added with user id RT1006"));

        // The new account is looked up by the mobile number typed, then checked field by field.
        Store.Account added = backend.store.byMobile("9812345678");
        assertNotNull(added);
        assertEquals("RT1006", added.uniqueCode);
        assertEquals("DT2001", added.parent);
        assertEquals("Retailer", added.userType);
        // A newly added user is stored inactive.
        assertFalse(added.active);
        // The chosen pattern is stored as the id "31", not as its shown name.
        assertEquals("31", added.extra.get("Pattern"));
        assertEquals("ABCDE1234F", added.extra.get("POInumber"));
        assertTrue(added.extra.get("POAImage"), added.extra.get("POAImage").contains("4096 bytes")); // the PAN image goes as part POA
        assertTrue(added.extra.get("POIImage").contains("2048 bytes"));
        assertTrue(added.extra.get("Services").contains("Money Transfer"));

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the button's click, which finishes SignUpActivity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());

        // A fresh user list shows that the next user-list request returns the new retailer.
        ViewUserMainActivity list = open(ViewUserMainActivity.class);
        assertTrue(rows(userTab(list, "Retailer"), R.id.recyclerViewUser).toString().contains("Priya  Desai"));
    }

    @Test
    public void theDrawerOffersAddUserOnlyToUserTypesThatHaveUsers() {
        // A retailer has no Add User entry in the drawer, so fromDrawer returns null.
        signIn("RT1001");
        assertNull(fromDrawer("Add User"));
        // Tears down the retailer's dashboard now and forgets it, so the @After pass does not run
        // pause, stop and destroy on it again.
        closeScreens();
        opened.clear();
        // Signing in again overwrites the saved prefs, so the next dashboard opens as SD3001.
        signIn("SD3001");
        assertEquals(SignUpActivity.class.getName(), fromDrawer("Add User").getComponent().getClassName());
    }

    @Test
    public void aMobileAlreadyRegisteredIsRefusedByTheStandIn() throws IOException {
        signIn("DT2001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened directly, without the drawer, since the drawer route is covered by another test.
        SignUpActivity act = open(SignUpActivity.class);
        View details = find(act, UserDetailsFragment.class).getView();
        // 9876543210 is expected to be held already by an account in the store.
        fillDetails(details, "9876543210");
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        registerKyc(act, 1024, 1024);
        View services = find(act, UserManagement.class).getView();
        waitUntil(() -> services.findViewById(R.id.btnAddUser).getVisibility() == View.VISIBLE
                && ((android.view.ViewGroup) services.findViewById(R.id.checkBoxService)).getChildCount() > 0);
        services.findViewById(R.id.btnAddUser).performClick();
        String msg = dialogText();
        assertTrue(msg, msg.contains("Error") && msg.contains("Mobile number 9876543210 is already registered"));
        // No account was created: the next retailer code, RT1006, is still free.
        assertNull(backend.store.byCode("RT1006"));
    }

    /** A state chosen again after another one still lists its own cities, and the details page goes on. */
    @Test
    public void aStateChosenAgainKeepsItsCities() {
        signIn("DT2001");
        SignUpActivity act = open(SignUpActivity.class);
        ViewPager pager = act.findViewById(R.id.pager);
        View details = find(act, UserDetailsFragment.class).getView();
        fillDetails(details, "9812345678");
        Spinner state = details.findViewById(R.id.spinnerState);
        Spinner city = details.findViewById(R.id.spinnerCity);
        // Keeps the city adapter of the first state, so the test can tell when a state change
        // replaces it.
        android.widget.SpinnerAdapter maharashtra = city.getAdapter();
        state.setSelection(1);
        // Waits by identity: the city spinner gets a new adapter, not new items, when the second
        // state's cities arrive.
        waitUntil(() -> city.getAdapter() != maharashtra);
        state.setSelection(0);
        // The second state has two cities, so any other count means the first state's list is
        // back, and it must be its full four.
        waitUntil(() -> city.getCount() != 2);
        assertEquals(4, city.getCount());
        // Register must still pass the details checks with that city chosen again.
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /** A field officer is added from the details page alone, even after a company type was picked for a retailer. */
    @Test
    public void subDistributorAddsAFieldOfficerAfterPickingACompanyType() {
        signIn("SD3001");
        SignUpActivity act = open(SignUpActivity.class);
        // SD3001's user-type spinner lists other types than a distributor's: here position 1 is
        // Retailer and position 2 is FOS.
        View details = find(act, UserDetailsFragment.class).getView();
        ((Spinner) details.findViewById(R.id.spinnerUserType)).setSelection(1); // Retailer
        ((Spinner) details.findViewById(R.id.spinnerCompanyType)).setSelection(1); // Indiviual
        // The company type is applied while Retailer is chosen, so the switch to FOS below happens
        // with a company type already set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((Spinner) details.findViewById(R.id.spinnerUserType)).setSelection(2); // FOS
        type(details, R.id.editMobile, "9812345679");
        type(details, R.id.editFirstName, "Amit");
        type(details, R.id.editLastName, "Rao");
        type(details, R.id.editEmailID, "amit@shop.example");
        type(details, R.id.editDesigNation, "Field Officer");
        type(details, R.id.edittextArea, "Baner");
        type(details, R.id.edittextPinCode, "411045");
        // No business type, shop number or KYC page is filled for a field officer; Register on the
        // details page alone registers it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.findViewById(R.id.btnRegister).performClick();
        String done = dialogText();
        assertTrue(done, done.contains("Success") && done.contains("FOS Amit Rao added"));
        Store.Account added = backend.store.byMobile("9812345679");
        assertEquals("FOS", added.userType);
        // The new user's parent is the signed-in account.
        assertEquals("SD3001", added.parent);
    }

    /** With the service list not loaded, Add User still registers the user, with no service granted. */
    @Test
    public void addUserGoesThroughWhenTheServiceListFailsToLoad() throws IOException {
        signIn("DT2001");
        // The service list answers HTTP 500 for this test only; AppTest.restoreRoutes puts the
        // handler back afterwards.
        serverError("Manageuser/ServiceAuthList");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignUpActivity act = open(SignUpActivity.class);
        View details = find(act, UserDetailsFragment.class).getView();
        fillDetails(details, "9812345678");
        details.findViewById(R.id.btnRegister).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        registerKyc(act, 1024, 1024);
        View services = find(act, UserManagement.class).getView();
        // Only the button is awaited, since the checkbox list stays empty when its request fails.
        waitUntil(() -> services.findViewById(R.id.btnAddUser).getVisibility() == View.VISIBLE);
        // Waits for the failed service-list request and its callback, so the click below does not
        // race them.
        settle();
        services.findViewById(R.id.btnAddUser).performClick();
        String done = dialogText();
        assertTrue(done, done.contains("Success") && done.contains("Retailer Priya Desai added with user id RT1006"));
        // With no service granted, the stored Services value is the empty string.
        assertEquals("", backend.store.byCode("RT1006").extra.get("Services"));
    }

    @Test
    public void backFromTheServicesPageReturnsToKycAndThenToDetails() throws IOException {
        signIn("DT2001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignUpActivity act = open(SignUpActivity.class);
        ViewPager pager = act.findViewById(R.id.pager);
        View details = find(act, UserDetailsFragment.class).getView();
        fillDetails(details, "9812345678");
        details.findViewById(R.id.btnRegister).performClick();
        View kyc = registerKyc(act, 1024, 1024);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        // Back on the services page steps the pager back one page instead of finishing the
        // activity.
        act.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(act.isFinishing());
        // The KYC page keeps its typed PAN when the user returns to it.
        assertEquals("ABCDE1234F", ((EditText) kyc.findViewById(R.id.edPOINumber)).getText().toString());
        act.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(act.isFinishing());
        assertEquals("Priya", ((EditText) details.findViewById(R.id.editFirstName)).getText().toString());
        // Back on the first page finally finishes the activity.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    // ---- J1-J5: wallet top-up requests ----

    /** A top-up request sent to the stand-in over HTTP as the app sends it, for a test's starting state. */
    private static void requestTopUp(String code, String bankId, String amount, String refNo) throws IOException {
        // The form uses the account's own code and key, as the app's signed-in requests do.
        Store.Account a = backend.store.byCode(code);
        // The fields are joined without URL encoding, so the values passed in must contain no '&',
        // '=' or spaces; Remarks writes its spaces as '+'.
        String form = "UserName=" + a.uniqueCode + "&Password=" + a.key + "&DepositbankId=" + bankId + "&Amount=" + amount
                + "&PaymentMode=IMPS&RefNo=" + refNo + "&PaymentDate=&ChequeNo=&ChequeDate=&Remarks=Paid+by+IMPS";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "UserService/GetPaymentRequest").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes the Scanner return the whole reply body as one token.
        String reply = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // ResponseCode 1 in the JSON reply marks the request as accepted; any other reply fails
        // the test here.
        assertTrue(reply, reply.contains("\"ResponseCode\":1"));
    }

    /**
     * Switches the pager to that tab and waits until its fragment has a view; find() returns the
     * first fragment of the type, so each tab type is expected at most once.
     */
    private static <F extends Fragment> F tab(FragmentActivity host, int position, Class<F> type) {
        ViewPager pager = host.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        waitUntil(() -> find(host, type) != null && find(host, type).getView() != null);
        return find(host, type);
    }

    /**
     * initialPos is passed as an intent extra; tab() still selects the wanted page explicitly.
     */
    private PaymentRequestMainActivity openRequests(int initialPos) {
        return open(PaymentRequestMainActivity.class,
                new Intent(context(), PaymentRequestMainActivity.class).putExtra("initialPos", initialPos));
    }

    /** Taps a pick-list field and the list entry with that text. */
    private static void pickFromList(FragmentActivity host, View field, String entry) {
        // The tap opens the pick list as a dialog fragment.
        field.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListViewListFragment list = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // The last resumed list fragment is taken, so an older list still held by the manager
            // but not resumed is passed over.
            if (f instanceof ListViewListFragment && f.isResumed()) {
                list = (ListViewListFragment) f;
            }
        }
        assertNotNull(list);
        android.widget.ListView lv = list.getView().findViewById(R.id.list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (entry.equals(lv.getAdapter().getItem(i))) {
                // Clicks with the child at the same index, so the entry's row must be among the
                // list's laid-out children.
                lv.performItemClick(lv.getChildAt(i), i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the entry's text when the list does not hold it.
        throw new AssertionError(entry + " not in the list");
    }

    @Test
    public void retailerRequestsATopUpAndItListsUnderPendings() {
        signIn("RT1001");
        Intent next = fromDashboard("Payment Request");
        assertEquals(PaymentRequestMainActivity.class.getName(), next.getComponent().getClassName());
        PaymentRequestMainActivity act = open(PaymentRequestMainActivity.class, next);
        // A retailer sees the Request and Pendings tabs but no Child Request tab.
        assertTrue(texts(act).contains("Request") && texts(act).contains("Pendings"));
        assertFalse(texts(act).contains("Child Request"));
        PaymentRequest form = tab(act, 0, PaymentRequest.class);
        View v = form.getView();

        v.findViewById(R.id.btnSubmitRequest).performClick();
        // Submitting with nothing filled in sets the bank field's error first.
        assertEquals("Select Bank", ((EditText) v.findViewById(R.id.editDepositBank)).getError().toString());

        // The bank list loads over the network, and until it has, tapping the field shows a dialog
        // instead of the list fragment. Each round closes what the tap showed: the other dialogs
        // when the list was not there, or the list fragment itself once it was, so pickFromList
        // can open it again from a clean state.
        waitUntil(() -> {
            v.findViewById(R.id.editDepositBank).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            boolean shown = false;
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof ListViewListFragment;
            }
            if (!shown) {
                dismissDialogs();
            } else {
                ((ListViewListFragment) act.getSupportFragmentManager().findFragmentByTag("bankList")).dismiss();
            }
            return shown;
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickFromList(act, v.findViewById(R.id.editDepositBank), "ICICI Bank - 000401234567");
        pickFromList(act, v.findViewById(R.id.editPaymentMode), "NEFT");
        assertEquals("ICICI Bank - 000401234567", ((EditText) v.findViewById(R.id.editDepositBank)).getText().toString());
        type(v, R.id.editAmount, "2500");
        type(v, R.id.editRefNo, "UTR998877");
        type(v, R.id.editRemarks, "Deposited at the branch");
        v.findViewById(R.id.btnSubmitRequest).performClick();
        String shown = dialogText();
        // The amount is shown with two decimals, 2500 as 2500.00.
        assertTrue(shown, shown.contains("Success") && shown.contains("Payment request of Rs 2500.00 sent"));
        assertEquals(1, UserApi.requests(backend.store).size());
        UserApi.PaymentRequest sent = UserApi.requests(backend.store).get(0);
        // The request goes to the retailer's parent, DT2001, for approval.
        assertEquals("DT2001", sent.parent);
        assertEquals("202", sent.bankId);
        assertEquals("Pending", sent.status);
        assertEquals(5000.00, backend.store.byCode("RT1001").balance, 0.001); // nothing moves until approved
        // Closes the success dialog, so the next dialogText() waits for the reply to the duplicate
        // reference.
        dismissDialogs();

        // the same reference number is refused while that request stands
        type(v, R.id.editAmount, "100");
        type(v, R.id.editRefNo, "UTR998877");
        type(v, R.id.editRemarks, "Again");
        v.findViewById(R.id.btnSubmitRequest).performClick();
        assertTrue(dialogText().contains("already exists"));

        // A second screen opened on the Pendings tab, so its list loads after the request exists.
        PaymentRequestMainActivity again = openRequests(1);
        PaymentRequestHistoryFragment pendings = tab(again, 1, PaymentRequestHistoryFragment.class);
        // A non-null adapter marks that the pendings reply has arrived.
        waitUntil(() -> ((RecyclerView) pendings.getView().findViewById(R.id.reportRecyclerView)).getAdapter() != null);
        List<String> rows = rows(pendings, R.id.reportRecyclerView);
        assertEquals(rows.toString(), 1, rows.size());
        // The row carries bank, amount, status, mode and the transaction id the backend assigned.
        assertTrue(rows.get(0), rows.get(0).contains("ICICI Bank") && rows.get(0).contains("2500.00")
                && rows.get(0).contains("Pending") && rows.get(0).contains("NEFT") && rows.get(0).contains("Trans ID :" + sent.trxnid));
    }

    @Test
    public void aBankListThatFailedToLoadIsReportedAndLoadsAgainFromTheBankField() {
        // Set before sign-in and screen setup, so the bank list that the request tab loads on
        // opening fails.
        networkError("BankServices/GetBankNameListBy");
        signIn("RT1001");
        PaymentRequestMainActivity act = openRequests(0);
        View v = tab(act, 0, PaymentRequest.class).getView();
        // The app reports the failed load in a dialog.
        waitForDialogWith("an error occured");
        dismissDialogs();
        // The bank-list route is put back in the middle of the test, so the retry below succeeds;
        // the map is then empty when the @After call runs.
        restoreRoutes();

        // Tapping the bank field again starts a new bank-list request; settle() waits for it and
        // its callback.
        v.findViewById(R.id.editDepositBank).performClick();
        settle();
        pickFromList(act, v.findViewById(R.id.editDepositBank), "ICICI Bank - 000401234567");
        pickFromList(act, v.findViewById(R.id.editPaymentMode), "NEFT");
        type(v, R.id.editAmount, "2500");
        type(v, R.id.editRefNo, "UTR445566");
        type(v, R.id.editRemarks, "Deposited at the branch");
        v.findViewById(R.id.btnSubmitRequest).performClick();
        String shown = dialogText();
        assertTrue(shown, shown.contains("Payment request of Rs 2500.00 sent"));
        assertEquals(1, UserApi.requests(backend.store).size());
    }

    @Test
    public void distributorApprovesAChildsRequestWithARemarkAndTheChildsBalanceRises() throws IOException {
        // Two top-ups from different retailers are placed over HTTP before any screen opens, so
        // the approve tab loads both.
        requestTopUp("RT1001", "201", "1500", "UTR1");
        requestTopUp("RT1003", "202", "400", "UTR2");
        signIn("DT2001");
        PaymentRequestMainActivity act = openRequests(2);
        assertTrue(texts(act).contains("Child Request Report"));
        // Tab 2 lists the children's requests that await a decision.
        PaymentApproveHistoryFragment pending = tab(act, 2, PaymentApproveHistoryFragment.class);
        waitUntil(() -> ((RecyclerView) pending.getView().findViewById(R.id.reportRecyclerView)).getAdapter() != null);
        RecyclerView list = pending.getView().findViewById(R.id.reportRecyclerView);
        List<String> before = rows(pending, R.id.reportRecyclerView);
        assertEquals(before.toString(), 2, before.size());
        // requests(...).get(0) is taken as RT1001's request, the first one sent; its row is then
        // found by the transaction id.
        String trxnid = UserApi.requests(backend.store).get(0).trxnid;
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(trxnid)) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.approveTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PaymentApproveDialogFragment dialog = (PaymentApproveDialogFragment) act.getSupportFragmentManager().findFragmentByTag("paymentApproveDialogFragment");
        View d = dialog.getView();

        ((Spinner) d.findViewById(R.id.spinnerPaymentAcceptType)).setSelection(1);
        type(d, R.id.edittextRemarks, "ok done");
        d.findViewById(R.id.buttonSubmit).performClick();
        // A seven-character remark is refused in the app, so the request stays Pending.
        assertEquals("Enter More Character", ((EditText) d.findViewById(R.id.edittextRemarks)).getError().toString());
        assertEquals("Pending", UserApi.requests(backend.store).get(0).status);

        type(d, R.id.edittextRemarks, "Checked the bank statement");
        d.findViewById(R.id.buttonSubmit).performClick();
        String shown = dialogText();
        assertTrue(shown, shown.contains("Success") && shown.contains("approved"));
        // Approval moves 1500: 5000.00 + 1500 = 6500.00 for RT1001 and 50000.00 - 1500 = 48500.00
        // for the distributor.
        assertEquals(6500.00, backend.store.byCode("RT1001").balance, 0.001);
        assertEquals(48500.00, backend.store.byCode("DT2001").balance, 0.001);

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Acknowledging the result reloads the pending list, which then holds only the 400.00
        // request.
        waitUntil(() -> rows(pending, R.id.reportRecyclerView).size() == 1);
        assertTrue(rows(pending, R.id.reportRecyclerView).get(0).contains("400.00"));

        PaymentRequestMainActivity report = openRequests(3);
        PaymentRequestChildAcceptRejectHistoryFragment decided = tab(report, 3, PaymentRequestChildAcceptRejectHistoryFragment.class);
        waitUntil(() -> ((RecyclerView) decided.getView().findViewById(R.id.reportRecyclerView)).getAdapter() != null);
        List<String> done = rows(decided, R.id.reportRecyclerView);
        assertEquals(done.toString(), 1, done.size());
        // Tab 3 lists decided requests with their status and remark.
        assertTrue(done.get(0), done.get(0).contains("Approved") && done.get(0).contains("Remark :Checked the bank statement"));
    }

    @Test
    public void aRejectedRequestMovesNoMoneyAndCannotBeDecidedTwice() throws IOException {
        requestTopUp("RT1003", "202", "400", "UTR3");
        signIn("DT2001");
        PaymentRequestMainActivity act = openRequests(2);
        PaymentApproveHistoryFragment pending = tab(act, 2, PaymentApproveHistoryFragment.class);
        waitUntil(() -> rows(pending, R.id.reportRecyclerView).size() == 1);
        RecyclerView list = pending.getView().findViewById(R.id.reportRecyclerView);
        list.getChildAt(0).findViewById(R.id.approveTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View d = ((PaymentApproveDialogFragment) act.getSupportFragmentManager().findFragmentByTag("paymentApproveDialogFragment")).getView();
        // Submitting with no decision type chosen is refused with a toast before any request.
        d.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Select Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) d.findViewById(R.id.spinnerPaymentAcceptType)).setSelection(2);
        type(d, R.id.edittextRemarks, "No such deposit in our account");
        // Spinner position 2 rejects: the request becomes Rejected and neither balance moves.
        d.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(dialogText().contains("rejected"));
        assertEquals("Rejected", UserApi.requests(backend.store).get(0).status);
        assertEquals(2000.00, backend.store.byCode("RT1003").balance, 0.001);
        assertEquals(50000.00, backend.store.byCode("DT2001").balance, 0.001);
        dismissDialogs();

        // the row was still on screen: a second decision is refused by the stand-in
        list.getChildAt(0).findViewById(R.id.approveTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog fragment is looked up again by its tag, so the view of the dialog just opened
        // is used.
        View d2 = ((PaymentApproveDialogFragment) act.getSupportFragmentManager().findFragmentByTag("paymentApproveDialogFragment")).getView();
        ((Spinner) d2.findViewById(R.id.spinnerPaymentAcceptType)).setSelection(1);
        type(d2, R.id.edittextRemarks, "Approve after all please");
        d2.findViewById(R.id.buttonSubmit).performClick();
        // The backend refuses a second decision and names the status the request already has.
        assertTrue(dialogText().contains("already Rejected"));
        assertEquals(2000.00, backend.store.byCode("RT1003").balance, 0.001);
    }

    @Test
    public void theAcceptedRejectedTabReloadsFromItsFilterSheet() throws IOException {
        requestTopUp("RT1004", "201", "300", "UTR9");
        signIn("DT2001");
        PaymentRequestMainActivity act = openRequests(3);
        PaymentRequestChildAcceptRejectHistoryFragment decided = tab(act, 3, PaymentRequestChildAcceptRejectHistoryFragment.class);
        // Before any decision exists, the decided tab shows its empty text.
        waitUntil(() -> decided.getView().findViewById(R.id.emptyTextView).getVisibility() == View.VISIBLE);

        // decided meanwhile (e.g. on another device)
        Store.Account d = backend.store.byCode("DT2001");
        // A reject sent straight to the backend, as another session would send it, so the open tab
        // now holds stale data.
        String form = "UserName=DT2001&Password=" + d.key + "&Status=Reject&Remarks=Reference+not+found&Trxnid="
                + UserApi.requests(backend.store).get(0).trxnid;
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "UserService/GetUpdatePaymentRequest").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // Only the HTTP status is checked; the reply body is not read.
        assertEquals(200, c.getResponseCode());

        // The filter icon opens a bottom sheet whose search button reloads the tab.
        decided.getView().findViewById(R.id.imageViewFilter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment sheet = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetPaymenFilterDialog)
                .findFirst().orElse(null);
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> rows(decided, R.id.reportRecyclerView).size() == 1);
        String row = rows(decided, R.id.reportRecyclerView).get(0);
        assertTrue(row, row.contains("Rejected") && row.contains("Remark :Reference not found") && row.contains("300.00"));
        // The empty text is hidden once a row is shown.
        assertEquals(View.GONE, decided.getView().findViewById(R.id.emptyTextView).getVisibility());
    }

    @Test
    public void requestListsAreExportedAsAnExcelFileAndSharedAsText() throws IOException {
        // The retailer's own pending request, so the Pendings tab has one row to export.
        requestTopUp("RT1001", "201", "1500", "UTR7");
        signIn("RT1001");
        PaymentRequestMainActivity act = openRequests(1);
        PaymentRequestHistoryFragment pendings = tab(act, 1, PaymentRequestHistoryFragment.class);
        waitUntil(() -> rows(pendings, R.id.reportRecyclerView).size() == 1);
        String trxnid = UserApi.requests(backend.store).get(0).trxnid;

        // The share action sends the list as plain text through ACTION_SEND, which the shadow
        // records as a started activity.
        assertTrue(shadowOf(act).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Trans ID " + trxnid) && text.contains("Amount 1500.00") && text.contains("Status Pending"));

        // The Excel action writes a file and reports its path in a toast.
        assertTrue(shadowOf(act).clickMenuItem(R.id.action_excel));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Report saved to ") && toast.endsWith("_payment_request.xls"));
        // The path is the toast text after its fixed prefix.
        File xls = new File(toast.substring("Report saved to ".length()));
        assertTrue(xls.isFile() && xls.length() > 0);
    }
}
