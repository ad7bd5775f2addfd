/*
 * Robolectric tests that drive the AEPS settlement screens the way a user reaches them, starting
 * from the dashboard, and then check both the visible texts and the balances and transactions held
 * in backend.store. Each test signs in an account, and the helpers hub and next click a view, read
 * the intent the activity recorded, and build the started activity from that same intent so its
 * extras carry over. Dialogs are found through ShadowDialog, which is reset before each action so
 * shownDialog sees only what that action produced. Slip pictures come from GalleryProvider, whose
 * static path must be set before the provider is registered.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.AEPStowalletTransfer;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.AepsToBankTransferActvity;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.BankSettlementActivity;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.DirectTransferBankActvity;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.PendingSettlementsActivity;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.SettlementsHistoryActivity;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment.AddBankBottomSheetFragment;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment.ViewBankListBottomSheetFragment;
import com.belnodex.merchant.cyberplate.utils.Constant.DashboardCatagory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AEPS settlement screens and the AEPS iframe category, from the dashboard, against the stand-in. */
public class SettlementTest extends AppTest {

    /**
     * Authority GalleryProvider is registered under; the picked URI in pickGallerySlip is built
     * from it, so the two must match for the screen's query to reach the provider.
     */
    private static final String GALLERY = "settlement.test.gallery";

    // ---- add a settlement bank with a slip picture ----

    @Test
    public void addsBankWithGallerySlipAndListsIt() throws Exception {
        // RT1001 starts with one saved bank, so after this add the bank spinner is expected to
        // hold two items.
        signIn("RT1001");
        AepsToBankTransferActvity screen = toBank();
        AddBankBottomSheetFragment sheet = addBankSheet(screen);

        // Submitting the empty sheet first shows that validation runs before anything is sent; the
        // holder name is the field flagged.
        click(sheet, R.id.Btninternaltransferbutton);
        assertEquals("Enter Account Holder Name", error(sheet, R.id.EditHolderName));

        fillBank(sheet, "Ravi Kumar", "99887766554", "Bank of Baroda", "BARB0PUNEXX", 1, "Camp");
        pickGallerySlip(screen);
        // The expected label differs from the temp file's own name (createTempFile inserts digits
        // after the "slip" prefix), so this pins the label the sheet shows once a slip is chosen.
        assertEquals("Slip.png", text(sheet.getView(), R.id.text_transactionslip));

        click(sheet, R.id.Btninternaltransferbutton);
        // click reset ShadowDialog, so this returns the dialog raised by this submit only.
        String dialog = shownDialog();
        assertTrue(dialog, dialog.contains("Bank Bank of Baroda A/c 99887766554 added"));
        // Only after the confirmation is dismissed is the spinner expected to reload; it then
        // holds the existing bank plus the new one, hence size 2.
        okay();
        waitUntil(() -> bankItems(screen).size() == 2);
        // Spinner items join bank, account, holder and IFSC with hyphens.
        assertTrue(bankItems(screen).toString(), bankItems(screen).contains("Bank of Baroda-99887766554-Ravi Kumar-BARB0PUNEXX"));

        ViewBankListBottomSheetFragment list = bankListSheet(screen);
        // rows lays the list out first, because a RecyclerView creates its row views only during
        // layout.
        String rows = rows(list.getView().findViewById(R.id.recycle_dth_info));
        assertTrue(rows, rows.contains("Bank of Baroda") && rows.contains("A/c No : 99887766554")
                && rows.contains("A/c Name : Ravi Kumar") && rows.contains("IFSC  : BARB0PUNEXX"));
    }

    /** A cancelled camera leaves no picture chosen, so the sheet asks for one. */
    @Test
    public void cancelledCameraLeavesNoSlip() {
        signIn("RT1001");
        AepsToBankTransferActvity screen = toBank();
        AddBankBottomSheetFragment sheet = addBankSheet(screen);
        fillBank(sheet, "Ravi Kumar", "99887766554", "Bank of Baroda", "BARB0PUNEXX", 1, "Camp");

        // A capture intent plus a resolving activity registered with Robolectric's package
        // manager, so ACTION_IMAGE_CAPTURE has a handler in the test.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(capture, camera);
        click(sheet, R.id.btn_transactionslip);
        chooseItem("Take Photo");
        // The recorded start-for-result keeps the request code, which receiveResult needs to route
        // the result back to the screen.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // RESULT_CANCELED with null data: no picture is returned, so the slip stays unset.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        click(sheet, R.id.Btninternaltransferbutton);
        assertTrue(shownDialog().contains("Upload bank check or slip"));
    }

    /**
     * An eight-character IFSC with account type index 2; the dialog is expected to echo the
     * rejected code back.
     */
    @Test
    public void standInRejectsABadIfsc() throws Exception {
        signIn("RT1001");
        AepsToBankTransferActvity screen = toBank();
        AddBankBottomSheetFragment sheet = addBankSheet(screen);
        fillBank(sheet, "Ravi Kumar", "99887766554", "Bank of Baroda", "BARB1234", 2, "Camp");
        pickGallerySlip(screen);
        click(sheet, R.id.Btninternaltransferbutton);
        assertTrue(shownDialog().contains("Invalid IFSC BARB1234"));
    }

    // ---- delete a bank ----

    @Test
    public void deletesBankFromTheSheet() {
        signIn("RT1001");
        AepsToBankTransferActvity screen = toBank();
        ViewBankListBottomSheetFragment list = bankListSheet(screen);
        RecyclerView rv = list.getView().findViewById(R.id.recycle_dth_info);
        // One row is expected because RT1001 starts with exactly one bank.
        layout(rv);
        assertEquals(1, rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.TxtDelete).performClick();
        settle(); // the delete and the bank list it reloads

        // Once the last bank is gone the spinner holds a single "No Bank" item rather than being
        // empty.
        waitUntil(() -> bankItems(screen).equals(listOf("No Bank")));
        // The delete confirmation and "No Bank Found" can both be among the shown dialogs, so all
        // of them are joined here; shownDialog would return only the last one.
        String dialog = texts(ShadowDialog.getShownDialogs());
        assertTrue(dialog, dialog.contains("Bank ID 1 (State Bank of India A/c 30012345678) deleted"));
        assertTrue(dialog, dialog.contains("No Bank Found"));
    }

    /** With the only bank deleted, a transfer asks for a bank and goes nowhere. */
    @Test
    public void transferAfterDeletingTheOnlyBankAsksForABank() {
        // Kept so the AEPS balance can be checked unchanged at the end.
        Store.Account a = signIn("RT1001");
        AepsToBankTransferActvity screen = toBank();
        // Settling before the delete lets the spinner report its first selection; settling again
        // after the reload makes "No Bank" the selected item before the transfer.
        settleSpinner(screen);
        ViewBankListBottomSheetFragment list = bankListSheet(screen);
        RecyclerView rv = list.getView().findViewById(R.id.recycle_dth_info);
        layout(rv);
        rv.getChildAt(0).findViewById(R.id.TxtDelete).performClick();
        settle();
        waitUntil(() -> bankItems(screen).equals(listOf("No Bank")));
        settleSpinner(screen);

        transfer(screen, "500", "1234");
        settle();
        assertEquals("Add Bank Details", ShadowToast.getTextOfLatestToast());
        // The refused transfer must leave the starting 1500.00 untouched.
        assertEquals(1500.00, a.aepsBalance, 0.001);
    }

    // ---- AEPS balance to the wallet ----

    @Test
    public void movesAepsBalanceToTheWallet() {
        Store.Account a = signIn("RT1001");
        BankSettlementActivity hub = hub();
        AEPStowalletTransfer screen = next(hub, R.id.RealtiveTransferToWallet, AEPStowalletTransfer.class);
        // The balance is loaded after the screen opens, so the test waits for it before acting.
        waitUntil(() -> "1500.00".equals(text(screen, R.id.TxtBalance)));

        screen.findViewById(R.id.internaltransferbutton).performClick();
        assertEquals("Enter Edit Amount", ((EditText) screen.findViewById(R.id.EditAmount)).getError().toString());

        // Cleared after the empty-amount attempt so shownDialog sees only the transfer's result.
        ShadowDialog.reset();
        type(screen, R.id.EditAmount, "600");
        screen.findViewById(R.id.internaltransferbutton).performClick();
        String dialog = shownDialog();
        assertTrue(dialog, dialog.contains("Rs 600.00 moved from AEPS balance to your wallet"));
        waitUntil(() -> "900.00".equals(text(screen, R.id.TxtBalance)));
        // Traced: AEPS 1500.00 − 600.00 = 900.00 and wallet 5000.00 + 600.00 = 5600.00, so no
        // charge is taken on a move to the wallet.
        assertEquals(900.00, a.aepsBalance, 0.001);
        assertEquals(5600.00, a.balance, 0.001);
        // Index 0 of txns is the newest transaction, as the history test also relies on.
        Store.Txn t = backend.store.txns(a).get(0);
        assertEquals("Wallet Transfer", t.extra.get("WithdrawalMode"));
        assertEquals(5000.00, t.opening, 0.001);
        assertEquals(5600.00, t.closing, 0.001);
    }

    // ---- a retailer's AEPS balance to a saved bank ----

    @Test
    public void retailerTransfersToSavedBankWithTpin() {
        Store.Account a = signIn("RT1001");
        BankSettlementActivity hub = hub();
        assertEquals(View.GONE, hub.findViewById(R.id.RealtiveDirectTransfer).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btn_pendings).getVisibility());
        AepsToBankTransferActvity screen = next(hub, R.id.RealtiveTransferToBank, AepsToBankTransferActvity.class);
        // Waits for both the bank list and the balance, so the transfers use a loaded bank and the
        // checks compare against a known 1500.00.
        waitUntil(() -> bankItems(screen).size() == 1 && "1500.00".equals(text(screen, R.id.TxtBalance)));
        settleSpinner(screen);

        transfer(screen, "500", "9999");
        assertTrue(shownDialog().contains("Invalid TPIN"));
        // 30000 is over the Rs 25000.00 upper limit the message states.
        transfer(screen, "30000", "1234");
        assertTrue(shownDialog().contains("Amount must be between Rs 100.00 and Rs 25000.00"));
        // Neither refused attempt may touch the balance.
        assertEquals(1500.00, a.aepsBalance, 0.001);

        transfer(screen, "500", "1234");
        String dialog = shownDialog();
        assertTrue(dialog, dialog.contains("Rs 500.00 settled to State Bank of India A/c 30012345678. Charge Rs 5.00"));
        // Traced: 1500.00 − 500.00 − 5.00 charge = 995.00, while the wallet balance stays 5000.00.
        waitUntil(() -> "995.00".equals(text(screen, R.id.TxtBalance)));
        assertEquals(995.00, a.aepsBalance, 0.001);
        assertEquals(5000.00, a.balance, 0.001);
        Store.Txn t = backend.store.txns(a).get(0);
        assertEquals("Success", t.status);
        assertEquals("Bank Transfer", t.extra.get("WithdrawalMode"));
        // The TPIN field is expected to be cleared after a successful transfer.
        assertEquals("", text(screen, R.id.EditTpin));
    }

    // ---- an administrator's direct transfer, pending until its status check ----

    @Test
    public void administratorDirectTransferByUpiIsPendingUntilChecked() {
        Store.Account a = signIn("AD0001");
        BankSettlementActivity hub = hub();
        assertEquals(View.GONE, hub.findViewById(R.id.RealtiveTransferToBank).getVisibility());
        DirectTransferBankActvity screen = next(hub, R.id.RealtiveDirectTransfer, DirectTransferBankActvity.class);
        waitUntil(() -> bankItems(screen).size() == 1 && "20000.00".equals(text(screen, R.id.TxtBalance)));
        settleSpinner(screen);

        Spinner modes = screen.findViewById(R.id.SpinnerTransfewrMode);
        // Index 2 of the mode spinner is the UPI mode, as the dialog text "by UPI" confirms;
        // selecting it shows frame_upi for the UPI id.
        modes.setSelection(2);
        settleSpinner(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_upi).getVisibility());
        type(screen, R.id.EditUpiId, "asha@okbank");
        transfer(screen, "1000", "1111");
        String dialog = shownDialog();
        assertTrue(dialog, dialog.contains("Rs 1000.00 by UPI to asha@okbank is Pending"));
        // Traced: 20000.00 − 1000.00 − 2.00 = 18998.00, so the charge is deducted even while the
        // transfer is still Pending.
        waitUntil(() -> "18998.00".equals(text(screen, R.id.TxtBalance)));
        Store.Txn t = backend.store.txns(a).get(0);
        assertEquals("Pending", t.status);
        assertEquals("asha@okbank", t.extra.get("UpiId"));

        // A fresh hub is built from the dashboard, as a user returning to it would do.
        PendingSettlementsActivity pending = next(hub(), R.id.btn_pendings, PendingSettlementsActivity.class);
        RecyclerView rv = pending.findViewById(R.id.recycle_transactions);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        layout(rv);
        View row = rv.getChildAt(0);
        assertEquals("Pending", text(row, R.id.text_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_checkStatus).getVisibility());
        // Cleared so the status check's own dialog is what shownDialog returns.
        ShadowDialog.reset();
        row.findViewById(R.id.btn_checkStatus).performClick();
        dialog = shownDialog();
        // The RRN value is not fixed, so only the text before it is matched.
        assertTrue(dialog, dialog.contains("Settlement " + t.id + " is Success. RRN "));
        assertEquals("Success", t.status);
        waitUntil(() -> {
            // Laid out again on each check because the refreshed adapter binds its rows only
            // during layout.
            layout(rv);
            return rv.getChildCount() == 1 && "Success".equals(text(rv.getChildAt(0), R.id.text_status));
        });
    }

    /** A report for new dates that can't be fetched hides the old dates' list and says so. */
    @Test
    public void pendingReportThatFailsToLoadHidesTheOldList() {
        signIn("AD0001");
        DirectTransferBankActvity screen = next(hub(), R.id.RealtiveDirectTransfer, DirectTransferBankActvity.class);
        waitUntil(() -> bankItems(screen).size() == 1);
        settleSpinner(screen);
        transfer(screen, "2000", "1111");
        assertTrue(shownDialog().contains("is Pending"));
        PendingSettlementsActivity pending = next(hub(), R.id.btn_pendings, PendingSettlementsActivity.class);
        RecyclerView rv = pending.findViewById(R.id.recycle_transactions);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);

        // Set only after the first report has loaded, so just the reload for the new dates fails.
        networkError("SettlementServices/SettlementReport");
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        pending.findViewById(R.id.text_fromdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date-set listener is called directly with a date seven days back, which triggers the
        // report reload.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DAY_OF_MONTH));
        settle();
        // The list from the earlier dates must be hidden, not left showing next to the error text.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals("Unable to load settlement report. Please try again.", text(pending, R.id.text_no_content));
    }

    @Test
    public void directTransferByImpsNeedsNoUpiId() {
        Store.Account a = signIn("AD0001");
        DirectTransferBankActvity screen = next(hub(), R.id.RealtiveDirectTransfer, DirectTransferBankActvity.class);
        waitUntil(() -> bankItems(screen).size() == 1);
        settleSpinner(screen);
        // IMPS is the default mode here, so the UPI field stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.frame_upi).getVisibility());
        transfer(screen, "2000", "1111");
        assertTrue(shownDialog().contains("Rs 2000.00 by IMPS to HDFC Bank A/c 50100012345678 is Pending"));
        // Traced: 20000.00 − 2010.00 = 17990.00, which means a Rs 10.00 charge on this 2000.00
        // IMPS transfer.
        assertEquals(20000.00 - 2010.00, a.aepsBalance, 0.001);
    }

    // ---- settlement history by date ----

    @Test
    public void historyListsTheSettlementsOfTheChosenDates() {
        Store.Account a = signIn("RT1001");
        AEPStowalletTransfer wallet = next(hub(), R.id.RealtiveTransferToWallet, AEPStowalletTransfer.class);
        waitUntil(() -> "1500.00".equals(text(wallet, R.id.TxtBalance)));
        type(wallet, R.id.EditAmount, "100");
        wallet.findViewById(R.id.internaltransferbutton).performClick();
        waitUntil(() -> "1400.00".equals(text(wallet, R.id.TxtBalance)));
        type(wallet, R.id.EditAmount, "200");
        wallet.findViewById(R.id.internaltransferbutton).performClick();
        waitUntil(() -> "1200.00".equals(text(wallet, R.id.TxtBalance)));
        // the first one was made ten days ago
        Store.Txn old = backend.store.txns(a).get(1);
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        // Backdating it ten days moves it out of the history's starting date range, so only the
        // 200.00 entry shows at first.
        old.time = tenDaysAgo.getTime();

        SettlementsHistoryActivity history = next(hub(), R.id.btn_history, SettlementsHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.recycle_transactions);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        layout(rv);
        assertEquals("Amount: Rs 200.00", text(rv.getChildAt(0), R.id.text_amount));

        history.findViewById(R.id.text_fromdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                tenDaysAgo.get(Calendar.YEAR), tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        // The from-date label is month/day/year with the month made 1-based; Calendar.MONTH counts
        // from 0, so March, for example, becomes "3".
        assertEquals((tenDaysAgo.get(Calendar.MONTH) + 1) + "/" + tenDaysAgo.get(Calendar.DAY_OF_MONTH) + "/"
                + tenDaysAgo.get(Calendar.YEAR), text(history, R.id.text_fromdate));
        // Widening the range to ten days ago brings back the backdated entry.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        // Rows come newest first: 200.00, then the older 100.00.
        assertEquals("Amount: Rs 200.00", text(rv.getChildAt(0), R.id.text_amount));
        assertEquals("Amount: Rs 100.00", text(rv.getChildAt(1), R.id.text_amount));
        assertEquals("WithdrawMode: Wallet Transfer", text(rv.getChildAt(1), R.id.text_withdrawMode));
    }

    @Test
    public void historyWithNoSettlementsSaysSo() {
        signIn("RT1001");
        SettlementsHistoryActivity history = next(hub(), R.id.btn_history, SettlementsHistoryActivity.class);
        waitUntil(() -> history.findViewById(R.id.text_no_content).getVisibility() == View.VISIBLE);
        // Only the prefix is checked, because the rest of the message holds the current dates.
        assertTrue(text(history, R.id.text_no_content).startsWith("No settlement found from "));
    }

    // ---- the AEPS iframe category ----

    @Test
    public void aepsIframeCategoryOpensTheMerchantsSession() {
        signIn("RT1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickCategory(main, DashboardCatagory.AEPS_IFRAME);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The backend stores the session URL it issued under a key ending in the agent id, and the
        // view intent must carry exactly that URL.
        String url = (String) backend.store.data.get("settlement.iframe.RT1001");
        assertNotNull(url);
        assertTrue(url, url.startsWith("https://aeps.merchant-portal.example/AepsFrame/Session?agent=RT1001&token="));
        assertEquals(url, view.getData().toString());
    }

    @Test
    public void aepsIframeWithStaleCredentialsShowsTheStandInsMessage() {
        signIn("RT1001");
        // Overwriting the saved password makes the sign-in behind the session request fail, so a
        // toast appears and no activity is started.
        com.belnodex.merchant.cyberplate.utils.PrefUtils.saveToPrefs(context(), "password", "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickCategory(main, DashboardCatagory.AEPS_IFRAME);
        waitUntil(() -> "Invalid User Name or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Opens the dashboard's settlement category, as a user does. */
    private static BankSettlementActivity hub() {
        // hub builds the dashboard, taps the settlement category, checks the started class and
        // builds that activity from the recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickCategory(main, DashboardCatagory.SETTLEMENT);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BankSettlementActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BankSettlementActivity.class, next).setup().get();
    }

    private static void clickCategory(MainActivity main, String name) {
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // Measured and laid out at a fixed size so the RecyclerView attaches its rows; the tall
        // height lets every category become a child that the loop can find.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 10000);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            if (label != null && name.equals(label.getText().toString())) {
                label.performClick();
                return;
            }
        }
        // Reached only when no attached row's label matches, which makes a missing category a test
        // failure.
        throw new AssertionError("no category " + name);
    }

    /** Clicks the view and opens the screen it starts. */
    private static <T extends Activity> T next(Activity from, int id, Class<T> type) {
        // next clicks, checks which class was started, and builds that activity from the started
        // intent so its extras reach it.
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static AepsToBankTransferActvity toBank() {
        AepsToBankTransferActvity screen = next(hub(), R.id.RealtiveTransferToBank, AepsToBankTransferActvity.class);
        // The spinner adapter arrives after loading, so an empty list means the banks are not in
        // yet.
        waitUntil(() -> !bankItems(screen).isEmpty());
        return screen;
    }

    private static AddBankBottomSheetFragment addBankSheet(AppCompatActivity screen) {
        screen.findViewById(R.id.AddBankTxt).performClick();
        // The sheet is added through a fragment transaction, so both the fragment and its view
        // must exist before fields can be read.
        waitUntil(() -> find(screen, AddBankBottomSheetFragment.class) != null
                && find(screen, AddBankBottomSheetFragment.class).getView() != null);
        return find(screen, AddBankBottomSheetFragment.class);
    }

    private static ViewBankListBottomSheetFragment bankListSheet(AppCompatActivity screen) {
        screen.findViewById(R.id.TxtViewBankList).performClick();
        waitUntil(() -> {
            ViewBankListBottomSheetFragment f = find(screen, ViewBankListBottomSheetFragment.class);
            // Not yet shown, or shown without a view; the wait keeps polling.
            if (f == null || f.getView() == null) {
                return false;
            }
            RecyclerView rv = f.getView().findViewById(R.id.recycle_dth_info);
            // Returns true only once the bank rows are loaded into the list.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        return find(screen, ViewBankListBottomSheetFragment.class);
    }

    private static void fillBank(Fragment sheet, String holder, String account, String bank, String ifsc, int accType, String branch) {
        View v = sheet.getView();
        ((EditText) v.findViewById(R.id.EditHolderName)).setText(holder);
        ((EditText) v.findViewById(R.id.EditAccountNumber)).setText(account);
        ((EditText) v.findViewById(R.id.EditBankName)).setText(bank);
        ((EditText) v.findViewById(R.id.EditIFSC)).setText(ifsc);
        ((EditText) v.findViewById(R.id.EditBranch)).setText(branch);
        Spinner type = v.findViewById(R.id.SpinnerAccType);
        // setSelection alone does not report the choice, so the sheet's root view is settled to
        // let the spinner dispatch it.
        type.setSelection(accType);
        settle(v.getRootView());
    }

    /** Picks a small picture from the gallery for the slip (a content provider stands in for the gallery). */
    private static void pickGallerySlip(FragmentActivity screen) throws Exception {
        // A real PNG from the module's drawables is copied to a temp file, so the screen can read
        // an actual image from the path the provider returns; the relative path assumes the module
        // root as the working directory.
        File png = File.createTempFile("slip", ".png");
        Files.copy(Paths.get("src/main/res/drawable/settlement_bank.png"), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Set before setupContentProvider, because the provider reads this static field on every
        // query.
        GalleryProvider.path = png.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, GALLERY);

        click(find(screen, AddBankBottomSheetFragment.class), R.id.btn_transactionslip);
        chooseItem("Choose from Gallery");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // RESULT_OK with the provider's URI as data makes the screen query GalleryProvider for the
        // file path.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GALLERY + "/images/1")));
        waitUntil(() -> true);
    }

    /** Taps an item of the latest list dialog (the photo chooser). */
    private static void chooseItem(String item) {
        // The photo chooser is a support-library AlertDialog; waiting on its type skips any other
        // dialog that is still shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // The item is clicked with its own row view, position and id, so the dialog's list
                // listener receives a real item click.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitUntil(() -> true);
                return;
            }
        }
        // Fails the test when the chooser has no item with that text.
        throw new AssertionError("no item " + item);
    }

    /**
     * Waits until a dialog other than a progress dialog shows (since the last ShadowDialog.reset)
     * and returns its texts; a screen may open a progress dialog again after its message.
     */
    private static String shownDialog() {
        waitUntil(() -> shown() != null);
        // Texts are read from the dialog's decor view, so message and title are both included.
        return texts(shown().getWindow().getDecorView());
    }

    private static Dialog shown() {
        Dialog found = null;
        // The last match wins, so this returns the most recently shown dialog that is showing and
        // not a progress dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) {
                found = d;
            }
        }
        return found;
    }

    /** Taps the positive button of the latest dialog. */
    private static void okay() {
        // A screen may raise either the support or the framework AlertDialog, so both are handled.
        Dialog d = shown();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> true);
    }

    private static void transfer(Activity screen, String amount, String tpin) {
        // transfer only resets, types and clicks; callers wait afterwards through shownDialog or
        // settle.
        ShadowDialog.reset();
        type(screen, R.id.EditAmount, amount);
        type(screen, R.id.EditTpin, tpin);
        screen.findViewById(R.id.internaltransferbutton).performClick();
    }

    /** Lets the spinners report their selection (they do so in a layout pass). */
    private static void settleSpinner(Activity screen) {
        settle(screen.getWindow().getDecorView());
    }

    private static void settle(View root) {
        // Three measure-and-layout passes, each followed by 20 ms of main-looper idling, so work
        // posted during one pass can run and be laid out in the next.
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // Height is kept at least 1 so the root never gets a zero-height layout.
            root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static List<String> bankItems(Activity screen) {
        Spinner s = screen.findViewById(R.id.SpinnerUserBank);
        List<String> out = new ArrayList<>();
        // An empty list is returned while the adapter is not set, which the waits read as "not
        // loaded yet".
        if (s.getAdapter() != null) {
            for (int i = 0; i < s.getAdapter().getCount(); i++) {
                out.add(String.valueOf(s.getAdapter().getItem(i)));
            }
        }
        return out;
    }

    private static void click(Fragment f, int id) {
        // Reset before the click so later dialog lookups see only what this click produced.
        ShadowDialog.reset();
        f.getView().findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static String error(Fragment f, int id) {
        CharSequence e = ((EditText) f.getView().findViewById(id)).getError();
        // null when the field has no error, rather than failing on the call.
        return e == null ? null : e.toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView rv) {
        // A fixed 6000-pixel height lets a long list lay out every row as a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    private static String rows(RecyclerView rv) {
        layout(rv);
        return texts(rv);
    }

    private static String texts(List<Dialog> dialogs) {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : dialogs) {
            // Dialogs without a window are skipped.
            if (d.getWindow() != null) {
                sb.append(texts(d.getWindow().getDecorView())).append('\n');
            }
        }
        return sb.toString();
    }

    /** Stands in for the phone's gallery: one picture, with its file path in the DATA column. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; pickGallerySlip sets this before
         * registration.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One DATA column with one row holding the file path, returned for every query
            // whatever the URI, projection or selection.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, matching the copied file.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; insert returns null and the delete and update methods report 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
