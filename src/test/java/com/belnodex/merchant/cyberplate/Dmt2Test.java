/*
 * Exercises the DMT 2 money-transfer flows through the app's real activities, fragments and bottom
 * sheets, with the merchant signed in before every test. Each flow starts on the money screen's
 * second tab, where typing a sender's mobile looks the sender up and decides the next screen. The
 * helpers chain that lookup, the dashboard, its beneficiary list and the transfer sheet, so later
 * tests can start deep in the flow. OTPs are read back from the backend store by key, and results
 * are checked both on screen (dialogs, toasts, field errors) and in the store's sender,
 * beneficiary and account records. post() calls the backend directly to create records that would
 * otherwise take several screens.
 */
package com.belnodex.merchant.cyberplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.MoneyMainActivity;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.DMT2DashBoardActivity;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.DMT2_MoneyRegister;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.DMT2_MoneyTransfer;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.MoneyTransferActivity_IDMT;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetDeleteConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetValidateConfirmDialog;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.Dmt2Api;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screen's DMT 2 tab, through its real screens against the backend stand-in. */
public class Dmt2Test extends AppTest {

    /**
     * The merchant every test signs in as. Its OTP keys and beneficiary records are all scoped
     * under this id.
     */
    private static final String MERCHANT = "RT1001";
    /**
     * A sender that is already registered and verified: the lookup goes straight to its dashboard
     * with id 52001 and a limit of 20000.
     */
    private static final String KNOWN = "9844444444";
    /**
     * A sender the backend knows but has not verified, so the lookup asks for an OTP first.
     */
    private static final String UNVERIFIED = "9855555555";
    /**
     * A mobile with no sender record until a test registers it.
     */
    private static final String NEW_SENDER = "9866666666";

    /**
     * The signed-in account. Its balance starts at 5000.0 in the tests that check charges.
     */
    private Store.Account merchant;

    /**
     * Runs before each test, so every flow starts signed in and merchant points at that test's
     * account record.
     */
    @Before
    public void signInMerchant() {
        merchant = signIn(MERCHANT);
    }

    // ---- look up a sender ----

    @Test
    public void moneyScreenHasDmt2TabWithBankNotice() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        MoneyTransferActivity_IDMT idmt = dmt2Tab(main);
        TextView notice = idmt.getView().findViewById(R.id.TxtDownBank);
        // The tab's bank notice names Punjab National Bank once loaded, the same bank the
        // IMPS-down test relies on.
        waitUntil(() -> notice.getVisibility() == View.VISIBLE && notice.getText().toString().contains("Punjab National Bank"));
        assertTrue(texts(main).contains("DMT 2"));
    }

    @Test
    public void knownSenderOpensDashboardWithLimit() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        // Typing the mobile is enough to trigger the lookup, with no button pressed; waitForStart
        // catches the activity the tab then starts.
        typeMobile(main, KNOWN);
        Intent next = waitForStart(main);
        assertEquals(DMT2DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The lookup saves the sender id in prefs before starting the dashboard.
        assertEquals("52001", PrefUtils.getFromPrefs(context(), "senderId", ""));

        DMT2DashBoardActivity dash = Robolectric.buildActivity(DMT2DashBoardActivity.class, next).setup().get();
        TextView limit = dash.findViewById(R.id.txtAvailableLimit);
        waitUntil(() -> limit.getText().toString().contains("20000"));
        // The limit is printed from a double, hence 20000.0, and the toolbar subtitle is the
        // sender's name.
        assertEquals("Available limit 20000.0 RS", limit.getText().toString());
        assertEquals("Anita Rao", ((Toolbar) dash.findViewById(R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void unknownSenderOpensRegistrationAndEmptyFieldShowsError() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        MoneyTransferActivity_IDMT idmt = dmt2Tab(main);
        EditText mobile = idmt.getView().findViewById(R.id.otpET);
        // With the field empty, the button only sets an error and starts nothing.
        idmt.getView().findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Enter Mobile Number", String.valueOf(mobile.getError()));

        mobile.setText(NEW_SENDER);
        Intent next = waitForStart(main);
        assertEquals(DMT2_MoneyRegister.class.getName(), next.getComponent().getClassName());
        // Registration receives the typed number in the mobileNumber extra.
        assertEquals(NEW_SENDER, next.getStringExtra("mobileNumber"));
    }

    @Test
    public void unverifiedSenderIsVerifiedWithOtpThenOpensDashboard() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        typeMobile(main, UNVERIFIED);
        // The lookup of an unverified sender opens an OTP alert instead of a new screen.
        AlertDialog otpDialog = waitForAlert(null);
        // The OTP is read from the store under the key for this merchant and sender, so the test
        // types exactly the code the backend issued.
        String otp = backend.store.lastOtp(Dmt2Api.senderOtpKey(MERCHANT, UNVERIFIED));
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(otp);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        Intent next = waitForStart(main);
        assertEquals(DMT2DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // Verification is checked in the store as well as by the screen change.
        assertTrue(Dmt2Api.sender(backend.store, MERCHANT, UNVERIFIED).verified);
    }

    // ---- register a sender ----

    @Test
    public void registerSenderWithOtpLandsOnDashboard() {
        // startRegister builds the registration screen directly for NEW_SENDER, skipping the
        // lookup.
        DMT2_MoneyRegister reg = startRegister();
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Neha");
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Gupta");
        // The same button is pressed twice. The first press sends the name and reveals the OTP
        // field, and the second press submits the OTP.
        reg.findViewById(R.id.btnRegister).performClick();
        EditText otpField = reg.findViewById(R.id.edPinCode);
        waitUntil(() -> otpField.getVisibility() == View.VISIBLE);
        // After the first press the sender exists in the store but stays unverified until the OTP
        // is accepted.
        assertFalse(Dmt2Api.sender(backend.store, MERCHANT, NEW_SENDER).verified);

        otpField.setText(backend.store.lastOtp(Dmt2Api.senderOtpKey(MERCHANT, NEW_SENDER)));
        reg.findViewById(R.id.btnRegister).performClick();
        Intent next = waitForStart(reg);
        assertEquals(DMT2DashBoardActivity.class.getName(), next.getComponent().getClassName());
        Dmt2Api.Sender sender = Dmt2Api.sender(backend.store, MERCHANT, NEW_SENDER);
        assertTrue(sender.verified);
        // Once verified, the screen saves the new sender's id and mobile in prefs, as the lookup
        // does for a known sender.
        assertEquals(sender.id, PrefUtils.getFromPrefs(context(), "senderId", ""));
        assertEquals(NEW_SENDER, PrefUtils.getFromPrefs(context(), "DMT2senderMobile", ""));
    }

    @Test
    public void registerWithWrongOtpShowsStandInRemarks() {
        DMT2_MoneyRegister reg = startRegister();
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Neha");
        reg.findViewById(R.id.btnRegister).performClick();
        // An empty last name is caught on the form, before the OTP field appears.
        assertEquals("Enter Last Name", String.valueOf(((EditText) reg.findViewById(R.id.editLastName)).getError()));
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Gupta");
        reg.findViewById(R.id.btnRegister).performClick();
        EditText otpField = reg.findViewById(R.id.edPinCode);
        waitUntil(() -> otpField.getVisibility() == View.VISIBLE);

        String otp = backend.store.lastOtp(Dmt2Api.senderOtpKey(MERCHANT, NEW_SENDER));
        // Picks a code that cannot match: 111111 when the issued OTP is 000000, otherwise 000000.
        otpField.setText(otp.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.btnRegister).performClick();
        // The dialog carries the backend's remark for the failed OTP, and the sender stays
        // unverified.
        waitForDialogWith("Invalid OTP");
        assertFalse(Dmt2Api.sender(backend.store, MERCHANT, NEW_SENDER).verified);
    }

    // ---- add a beneficiary with its OTP; validate its account ----

    @Test
    public void addBeneficiaryAndConfirmWithOtp() {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ((ViewPager) dash.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 of the dashboard pager holds the add-beneficiary form.
        EditText name = dash.findViewById(R.id.edBeneficiaryName);
        name.setText("Anil");
        dash.findViewById(R.id.btnAddBeneficary).performClick();
        // A single-word name fails the form check with this error, and no request is made.
        assertEquals("Enter first and last name", String.valueOf(name.getError()));
        idle(); // ButterKnife's click debounce lets the next click through once the looper has run

        name.setText("Anil Verma");
        ((EditText) dash.findViewById(R.id.edBankAccountNumber)).setText("918010012345678");
        ((EditText) dash.findViewById(R.id.edConfirmAccountNumber)).setText("918010012345678");
        ((EditText) dash.findViewById(R.id.edIfscCode)).setText("UTIB0000456");
        // Both account fields match and the IFSC maps to Axis Bank in the backend, so the add
        // request goes out and an OTP alert follows.
        dash.findViewById(R.id.btnAddBeneficary).performClick();

        AlertDialog otpDialog = waitForAlert(null);
        // KNOWN starts with three beneficiaries at indices 0 to 2 (deleting one leaves two), so
        // the new one is at index 3.
        Dmt2Api.Bene bene = Dmt2Api.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(3);
        assertEquals("Anil Verma", bene.name);
        assertEquals("Axis Bank", bene.bank);
        // Status "0" is an added but unconfirmed beneficiary; the OTP below must turn it into "1".
        assertEquals("0", bene.status);
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(backend.store.lastOtp(Dmt2Api.beneOtpKey(MERCHANT, KNOWN, bene.id)));
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        waitForDialogWith("Beneficiary Anil Verma verified successfully");
        assertEquals("1", bene.status);
    }

    @Test
    public void unconfirmedBeneficiaryIsConfirmedFromTheList() throws Exception {
        // Adds an unconfirmed beneficiary straight through the backend, so the list shows it at
        // row 3 without using the add form.
        post("Moneyinstpservice/recipientregistration", "UserName", MERCHANT, "Password", merchant.key, "FName", "Kavita",
                "LName", "Singh", "MobileNo", KNOWN, "Senderid", "52001", "BeneAccountno", "30211122233", "IFSC", "ICIC0000789");
        Dmt2Api.Bene bene = Dmt2Api.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(3);
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        // getView builds row 3 directly, so it can be checked without scrolling or laying out the
        // list.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("ICICI Bank", ((TextView) row.findViewById(R.id.txtBankName)).getText().toString());
        // The verified/not-verified icon is shown for this unconfirmed row and is what starts the
        // confirmation.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewVerifiedNotVerified).getVisibility());
        row.findViewById(R.id.imageViewVerifiedNotVerified).performClick();

        AlertDialog ask = waitForAlert(null);
        // The first alert asks whether to confirm. Its positive button leads to a second alert for
        // the OTP, which waitForAlert(ask) finds past the first one.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog otpDialog = waitForAlert(ask);
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(backend.store.lastOtp(Dmt2Api.beneOtpKey(MERCHANT, KNOWN, bene.id)));
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        // This path reports success with a toast, not a dialog, and the store status must also
        // become "1".
        waitUntil(() -> "Beneficary succesfully verified".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", bene.status);
    }

    @Test
    public void validateBeneficiaryAccountChargesAndMarksIt() {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        // Row 1 is Mohan Lal, whose account check succeeds in the backend.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Mohan Lal", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        row.findViewById(R.id.txtValidate).performClick();
        // idle lets the bottom sheet fragment attach before find looks it up.
        idle();
        DMT2_BottomSheetValidateConfirmDialog sheet = find(dash, DMT2_BottomSheetValidateConfirmDialog.class);
        sheet.getView().findViewById(R.id.btnConfirm).performClick();

        waitForDialogWith("Account verified. Name as per bank: Mohan Lal");
        // A passed check sets last_success_imps to "1" and charges the merchant 3.0, taking 5000.0
        // to 4997.0.
        assertEquals("1", Dmt2Api.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(1).last_success_imps);
        assertEquals(5000.0 - 3.0, merchant.balance, 0.001);
    }

    @Test
    public void beneficiaryWithOneNameIsConfirmedFromTheList() throws Exception {
        post("Moneyinstpservice/recipientregistration", "UserName", MERCHANT, "Password", merchant.key, "FName", "Kavita",
                "LName", "Singh", "MobileNo", KNOWN, "Senderid", "52001", "BeneAccountno", "30211122233", "IFSC", "ICIC0000789");
        Dmt2Api.Bene bene = Dmt2Api.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(3);
        // The stored name is cut to one word before the dashboard loads, so this checks that
        // confirmation still completes for a name with no last part.
        bene.name = "Kavita";
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        list.getAdapter().getView(3, null, list).findViewById(R.id.imageViewVerifiedNotVerified).performClick();

        AlertDialog ask = waitForAlert(null);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog otpDialog = waitForAlert(ask);
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(backend.store.lastOtp(Dmt2Api.beneOtpKey(MERCHANT, KNOWN, bene.id)));
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        // Only the stored status is awaited here; no message is checked for this case.
        waitUntil(() -> "1".equals(bene.status));
    }

    // ---- transfer with the TPIN ----
    @Test
    public void amountTooLongToReadIsTurnedAwayOnTheSheet() {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        DMT2_BottomSheetMoneyTransferDialog sheet = find(dash, DMT2_BottomSheetMoneyTransferDialog.class);
        EditText amount = sheet.getView().findViewById(R.id.editAmount);
        // 25000000000 has 11 digits, more than an int can hold. The sheet must mark it Invalid
        // Amount and start no screen.
        amount.setText("25000000000");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        idle();
        assertEquals("Invalid Amount", String.valueOf(amount.getError()));
        // A null next activity shows the sheet never went on to the TPIN screen.
        assertNull(shadowOf(dash).getNextStartedActivity());
    }


    @Test
    public void transferWithTpinDebitsWalletAndLimit() {
        // Goes the whole helper path, row 0 with 1500, to reach the TPIN screen.
        DMT2_MoneyTransfer transfer = transferScreen(0, "1500");
        ((EditText) transfer.findViewById(R.id.TxtTPIN)).setText("1234");
        transfer.findViewById(R.id.confirmRecharge).performClick();

        // Two dialogs come in order: the response first, then the transaction result.
        waitForDialogWith("Response : Success");
        waitForDialogWith("Transaction Successful");
        // 1500 and its 1% charge (at least 10)
        assertEquals(5000.0 - 1500.0 - 15.0, merchant.balance, 0.001);
        // The sender's limit drops by the amount only, 20000 - 1500 = 18500, while the 15 charge
        // falls on the merchant balance alone.
        assertEquals(18500.0, Dmt2Api.limitLeft(backend.store, Dmt2Api.sender(backend.store, MERCHANT, KNOWN)), 0.001);
    }

    @Test
    public void amountBeyondLimitShowsStandInRemarks() {
        // With 24000 used, the expected message gives 1000 left, less than the 1500 asked, so the
        // transfer is refused and the balance stays at 5000.0.
        Dmt2Api.sender(backend.store, MERCHANT, KNOWN).used = 24000;
        DMT2_MoneyTransfer transfer = transferScreen(0, "1500");
        ((EditText) transfer.findViewById(R.id.TxtTPIN)).setText("1234");
        transfer.findViewById(R.id.confirmRecharge).performClick();

        waitForDialogWith("Amount exceeds the sender's remaining limit of 1000.00");
        assertEquals(5000.0, merchant.balance, 0.001);
    }

    @Test
    public void bankDownForImpsStopsTransferBeforeTpin() {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        // Row 2's bank is the one reported as down for IMPS, so the sheet stops with a toast
        // instead of starting the TPIN screen.
        list.getAdapter().getView(2, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        DMT2_BottomSheetMoneyTransferDialog sheet = find(dash, DMT2_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText("500");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("IMPS is down at Punjab National Bank"));
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    // ---- history ----

    @Test
    public void historyListsTheTransfer() throws Exception {
        // Makes a 2000 NEFT transfer through the backend directly. 1% of 2000 is 20, above the
        // minimum of 10, so the balance falls from 5000 to 2980.
        post("Moneyinstpservice/moneytransfer", "UserName", MERCHANT, "Password", merchant.key, "MobileNo", KNOWN,
                "Sendername", "Anita Rao", "BeneBankname", "State Bank of India", "BeneId", "8001", "BeneName", "Sunita Devi",
                "BeneAccountno", "123456789012", "IFSC", "SBIN0001234", "Paymenttype", "NEFT", "Amount", "2000", "TPIN", "1234");
        assertEquals(5000.0 - 2020.0, merchant.balance, 0.001);

        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ((ViewPager) dash.findViewById(R.id.pager)).setCurrentItem(3);
        // Page 3 of the pager is the transfer history list.
        RecyclerView list = dash.findViewById(R.id.reportRecyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The holder is created and bound by hand, so row 0's texts can be read whether or not the
        // list has laid it out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("Sunita Devi") && shown.contains("Ac No : 123456789012")
                && shown.contains("2000") && shown.contains("NEFT") && shown.contains("Success"));
    }

    // ---- delete a beneficiary with its OTP ----

    @Test
    public void deleteBeneficiaryWithOtp() {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        // Row 1 is beneficiary 8002, whose delete OTP is looked up below.
        list.getAdapter().getView(1, null, list).findViewById(R.id.txtDelete).performClick();
        idle();
        DMT2_BottomSheetDeleteConfirmDialog sheet = find(dash, DMT2_BottomSheetDeleteConfirmDialog.class);
        sheet.getView().findViewById(R.id.btnConfirm).performClick();

        AlertDialog otpDialog = waitForAlert(null);
        String otp = backend.store.lastOtp(Dmt2Api.deleteOtpKey(MERCHANT, KNOWN, "8002"));
        // A null OTP would mean the confirm never reached the backend's delete request.
        assertNotNull(otp);
        ((EditText) otpDialog.findViewById(R.id.dmt2_otpET)).setText(otp);
        // The delete alert uses its own dmt2_ field ids, unlike the other OTP alerts.
        otpDialog.findViewById(R.id.dmt2_verifyOtpBtn).performClick();

        waitForDialogWith("Beneficary succesfully deleted");
        // Three beneficiaries become two in the store, and the list must reload to match.
        assertEquals(2, Dmt2Api.sender(backend.store, MERCHANT, KNOWN).beneficiaries.size());
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    // ---- helpers ----

    private static MoneyTransferActivity_IDMT dmt2Tab(MoneyMainActivity main) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // idle runs the looper so the second page's fragment is attached before it is searched
        // for.
        idle();
        return find(main, MoneyTransferActivity_IDMT.class);
    }

    /**
     * Setting the text alone starts the lookup, so callers follow this with a wait for the started
     * activity.
     */
    private static void typeMobile(MoneyMainActivity main, String mobile) {
        ((EditText) dmt2Tab(main).getView().findViewById(R.id.otpET)).setText(mobile);
    }

    /**
     * Builds registration directly, with NEW_SENDER in the same extra the lookup would pass.
     */
    private DMT2_MoneyRegister startRegister() {
        Intent intent = new Intent(context(), DMT2_MoneyRegister.class).putExtra("mobileNumber", NEW_SENDER);
        return Robolectric.buildActivity(DMT2_MoneyRegister.class, intent).setup().get();
    }

    /** Looks the sender up through the money screen's DMT 2 tab (which saves the sender prefs) and opens its dashboard. */
    private DMT2DashBoardActivity openDashboard(String mobile) {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        typeMobile(main, mobile);
        // The intent the lookup started is reused to build the dashboard, so it gets the same
        // extras the app would give it.
        Intent next = waitForStart(main);
        DMT2DashBoardActivity dash = Robolectric.buildActivity(DMT2DashBoardActivity.class, next).setup().get();
        // idle lets the dashboard's pages and first requests run before callers use it.
        idle();
        return dash;
    }

    /**
     * Page 1 of the pager holds the beneficiary list.
     */
    private static ListView beneficiaryList(DMT2DashBoardActivity dash) {
        ((ViewPager) dash.findViewById(R.id.pager)).setCurrentItem(1);
        ListView list = dash.findViewById(R.id.listView);
        // Waits until rows are loaded and no progress dialog is showing, so row clicks never land
        // while a request is still running.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return list;
    }

    /** From the beneficiary row's transfer icon, through the amount sheet and the bank check, to the TPIN screen. */
    private DMT2_MoneyTransfer transferScreen(int row, String amount) {
        DMT2DashBoardActivity dash = openDashboard(KNOWN);
        ListView list = beneficiaryList(dash);
        // getView builds the chosen row directly, and its transfer icon opens the amount sheet.
        list.getAdapter().getView(row, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        DMT2_BottomSheetMoneyTransferDialog sheet = find(dash, DMT2_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText(amount);
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        Intent next = waitForStart(dash);
        // The TPIN screen must receive the amount as typed and IMPS as the transfer type.
        assertEquals(DMT2_MoneyTransfer.class.getName(), next.getComponent().getClassName());
        assertEquals(amount, next.getStringExtra("DMT2AMOUNT"));
        assertEquals("IMPS", next.getStringExtra("DMT2TransactionTYPE"));
        return Robolectric.buildActivity(DMT2_MoneyTransfer.class, next).setup().get();
    }

    /** Posts form fields (name, value, ...) to the stand-in, as the app's form-encoded calls do. */
    private static void post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields come in name, value pairs; the i + 1 bound drops a trailing name that has no
        // value.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // Names and values are URL-encoded as UTF-8 and joined with &, with none before the
            // first pair.
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test. The reply body is not read, only closed.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
