/*
 * Drives the money-transfer screens through Robolectric against the backend in stubs.backend, with
 * merchant RT1001 signed in before each test. Most tests look a sender up on the money screen's
 * tab, replay the intent that lookup starts, and continue into registration, KYC, PAN,
 * beneficiary, transfer or history screens. Each outcome is checked twice: on screen, and in the
 * backend Store through the merchant's balance, the sender's limit, beneficiaries and
 * transactions. The fields dashboard and moneyScreen hold the controllers last built by
 * openDashboard and spaisaTab. This lets a test destroy a screen while its request is still
 * pending and pass only if the late reply is handled without throwing.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.MoneyMainActivity;
import com.belnodex.merchant.cyberplate.fragments.moneytransfer.PanCardValidateFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.MoneyDashBoardActivity;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.MoneyRegisterSPaisa;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.SenderKyc_Update_Activity;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetDeleteConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetMoneyTransferReIniateDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetValidateConfirmDialog;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.SpaisaApi;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The money screen's SPaisa channel, through its real screens against the backend stand-in. */
public class SpaisaTest extends AppTest {

    /**
     * Merchant signed in before every test. The assertions below start from a wallet balance of
     * 5000, which is also the "Available Balance 5000.00" the dashboard shows.
     */
    private static final String MERCHANT = "RT1001";
    /** Seeded sender: 2000 of 20000 used this month, beneficiaries SB5001 (Sunita Devi) and SB5002 (frozen account). */
    private static final String KNOWN = "9833333333";
    /**
     * Number with no sender record, so a lookup routes it to registration. The registration OTP in
     * the store is keyed by this number together with MERCHANT.
     */
    private static final String NEW_SENDER = "9855555555";

    /**
     * Store account returned by signIn. Tests read its balance field directly, and
     * transferBeyondSenderLimitIsRefused writes to it to give the wallet enough funds.
     */
    private Store.Account merchant;
    /**
     * Set by openDashboard to the controller it built, so
     * historyReplyAfterDashboardClosedIsIgnored can drive that dashboard through pause, stop and
     * destroy.
     */
    private ActivityController<MoneyDashBoardActivity> dashboard;
    /**
     * Set by spaisaTab on each call. Only the most recent money screen can be destroyed through
     * it, which is why the late-reply test destroys after each lookup and before opening the next.
     */
    private ActivityController<MoneyMainActivity> moneyScreen;

    /**
     * Runs before each test, so every screen a test opens already has a signed-in merchant.
     */
    @Before
    public void signInMerchant() {
        merchant = signIn(MERCHANT);
    }

    // ---- look up a sender ----

    @Test
    public void knownSenderOpensDashboardWithLimit() {
        // On this tab the field with id otpET holds the sender mobile, and the button verifyOtpBtn
        // performs the lookup.
        MoneyLoginActivitySPaisa tab = spaisaTab();
        ((EditText) tab.getView().findViewById(R.id.otpET)).setText(KNOWN);
        click(tab.getView().findViewById(R.id.verifyOtpBtn));
        // A found sender starts the dashboard and stores the number under the senderMobile pref.
        Intent next = waitForStart(tab.getActivity());
        assertEquals(MoneyDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(KNOWN, PrefUtils.getFromPrefs(context(), "senderMobile", ""));

        // Robolectric records a started intent without launching it, so the dashboard is built
        // here from that intent.
        MoneyDashBoardActivity dash = Robolectric.buildActivity(MoneyDashBoardActivity.class, next).setup().get();
        // The limit arrives after the dashboard opens, hence the wait. 18000 is the seeded 20000
        // monthly limit minus the 2000 already used.
        waitUntil(() -> texts(dash).contains("18000 RS"));
        String shown = texts(dash);
        assertTrue(shown, shown.contains("Available Balance 5000.00"));
        assertTrue(shown, shown.contains(KNOWN));
    }

    @Test
    public void unknownSenderOpensRegistrationAndEmptyFieldShowsError() {
        // With the number field left empty, the first tap must stop at local validation, setting
        // "Enter UserName" as the field's error.
        MoneyLoginActivitySPaisa tab = spaisaTab();
        EditText mobile = tab.getView().findViewById(R.id.otpET);
        click(tab.getView().findViewById(R.id.verifyOtpBtn));
        assertEquals("Enter UserName", String.valueOf(mobile.getError()));

        mobile.setText(NEW_SENDER);
        click(tab.getView().findViewById(R.id.verifyOtpBtn));
        // A number the backend does not know starts registration and passes the number on as the
        // mobileNumber extra.
        Intent next = waitForStart(tab.getActivity());
        assertEquals(MoneyRegisterSPaisa.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_SENDER, next.getStringExtra("mobileNumber"));
    }

    @Test
    public void loginAndKycRepliesAfterTheMoneyScreenClosedAreIgnored() {
        MoneyLoginActivitySPaisa tab = spaisaTab();
        ((EditText) tab.getView().findViewById(R.id.otpET)).setText(KNOWN);
        // The tap goes through performClick and the screen is destroyed before settle, so the
        // lookup reply is handled only after the fragment has left its activity.
        tab.getView().findViewById(R.id.verifyOtpBtn).performClick();
        moneyScreen.pause().stop().destroy();
        settle();
        // Nothing about the reply is asserted. The test passes if handling the late reply throws
        // nothing and the fragment is detached.
        assertFalse(tab.isAdded());

        MoneyLoginActivitySPaisa again = spaisaTab();
        ((EditText) again.getView().findViewById(R.id.otpET)).setText(KNOWN);
        // Same sequence for the resendOtpBtn request, whose reply in kycUpdateOpensSenderKycPage
        // opens the KYC page.
        again.getView().findViewById(R.id.resendOtpBtn).performClick();
        moneyScreen.pause().stop().destroy();
        settle();
        assertFalse(again.isAdded());
    }

    // ---- register a sender ----

    @Test
    public void registerSenderWithOtpOpensDashboard() {
        // startRegister fills in and submits the form. The backend then issues an OTP and the app
        // shows a dialog containing verifyOtpBtn.
        MoneyRegisterSPaisa reg = startRegister();
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(SpaisaApi.otpKey(SpaisaApi.REGISTRATION, MERCHANT, NEW_SENDER)));
        // The code typed in was read from the store: the last OTP issued for the registration key
        // of this merchant and number.
        click(otp.findViewById(R.id.verifyOtpBtn));

        // A correct OTP marks the stored sender verified and saves senderMobile, just as a lookup
        // does.
        Intent next = waitForStart(reg);
        assertEquals(MoneyDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpaisaApi.sender(backend.store, MERCHANT, NEW_SENDER).verified);
        assertEquals(NEW_SENDER, PrefUtils.getFromPrefs(context(), "senderMobile", ""));
    }

    @Test
    public void registerWithWrongOtpLeavesSenderUnregistered() {
        startRegister();
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        // Whatever code was issued, the text typed next differs from it: "000000", or "111111"
        // when the issued code happens to be "000000".
        String right = backend.store.lastOtp(SpaisaApi.otpKey(SpaisaApi.REGISTRATION, MERCHANT, NEW_SENDER));
        ((EditText) otp.findViewById(R.id.otpET)).setText(right.equals("000000") ? "111111" : "000000");
        click(otp.findViewById(R.id.verifyOtpBtn));

        // The rejection arrives as a dialog. The sender record exists, but its verified flag stays
        // false.
        waitForDialogWith("Invalid OTP");
        assertFalse(SpaisaApi.sender(backend.store, MERCHANT, NEW_SENDER).verified);
    }

    // ---- KYC page and PAN update ----

    @Test
    public void kycUpdateOpensSenderKycPage() {
        MoneyLoginActivitySPaisa tab = spaisaTab();
        ((EditText) tab.getView().findViewById(R.id.otpET)).setText(KNOWN);
        // On this tab resendOtpBtn requests the sender's KYC details. The reply starts
        // SenderKyc_Update_Activity with HTML in the senderkycupdate extra.
        click(tab.getView().findViewById(R.id.resendOtpBtn));
        Intent next = waitForStart(tab.getActivity());
        assertEquals(SenderKyc_Update_Activity.class.getName(), next.getComponent().getClassName());
        String html = next.getStringExtra("senderkycupdate");
        // The seeded sender has no PAN, and the page text must say so.
        assertTrue(html, html.contains("Amit Patel") && html.contains("no PAN on record"));
        // Built from that intent only to show that the page renders its extra without throwing.
        Robolectric.buildActivity(SenderKyc_Update_Activity.class, next).setup();
    }

    @Test
    public void panUpdateRejectsMalformedPanThenStoresValidOne() {
        // openDashboard's second argument is the initial pager page. Page 0 carries the link to
        // update the PAN.
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        click(dash.findViewById(R.id.textViewUpdatePanCard));
        Intent next = waitForStart(dash);
        // The class is started and built as an activity despite its name.
        assertEquals(PanCardValidateFragment.class.getName(), next.getComponent().getClassName());

        PanCardValidateFragment pan = Robolectric.buildActivity(PanCardValidateFragment.class, next).setup().get();
        ((EditText) pan.findViewById(R.id.EdittextFirstName)).setText("Amit");
        ((EditText) pan.findViewById(R.id.editTextLastName)).setText("Patel");
        EditText panNo = pan.findViewById(R.id.EdittextPanCardNo);
        // Ten characters, but not in the order five letters, four digits, one letter. The form
        // therefore refuses it locally and sets an error on the field.
        panNo.setText("ABCD1234FG");
        click(pan.findViewById(R.id.mbtConfirm));
        assertEquals("Enter A valid Pancard Number", String.valueOf(panNo.getError()));

        // This value fits that order. The backend stores it on the sender's pan field and reports
        // the update in a dialog.
        panNo.setText("ABCDE1234F");
        click(pan.findViewById(R.id.mbtConfirm));
        waitForDialogWith("PAN ABCDE1234F updated");
        assertEquals("ABCDE1234F", SpaisaApi.sender(backend.store, MERCHANT, KNOWN).pan);
    }

    // ---- add a beneficiary, validate its account ----

    @Test
    public void addBeneficiaryToSender() {
        // Page 2 of the dashboard holds the add-beneficiary form, and pageView returns that page's
        // view.
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 2);
        View form = pageView(dash, 2);
        ((EditText) form.findViewById(R.id.edBeneficiaryName)).setText("Anil Verma");
        ((EditText) form.findViewById(R.id.edBankAccountNumber)).setText("918010012345678");
        ((EditText) form.findViewById(R.id.edConfirmAccountNumber)).setText("918010012345678");
        ((EditText) form.findViewById(R.id.edIfscCode)).setText("utib0000456");
        // The IFSC was typed in lower case, yet the store holds it upper-cased, as the assertion
        // on ifsc shows.
        click(form.findViewById(R.id.btnAddBeneficary));

        waitForDialogWith("Beneficiary Anil Verma added successfully");
        SpaisaApi.Sender sender = SpaisaApi.sender(backend.store, MERCHANT, KNOWN);
        // The seeded sender already had two beneficiaries, so the new one is third, at index 2.
        assertEquals(3, sender.beneficiaries.size());
        assertEquals("UTIB0000456", sender.beneficiaries.get(2).ifsc);
    }

    @Test
    public void addBeneficiaryWithMismatchedAccountIsNotSent() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 2);
        View form = pageView(dash, 2);
        ((EditText) form.findViewById(R.id.edBeneficiaryName)).setText("Anil Verma");
        ((EditText) form.findViewById(R.id.edBankAccountNumber)).setText("918010012345678");
        ((EditText) form.findViewById(R.id.edConfirmAccountNumber)).setText("918010012345679");
        click(form.findViewById(R.id.btnAddBeneficary));
        // A single differing digit between account and confirmation is caught by the form, so the
        // backend's list stays at the two seeded entries.
        assertEquals("Account Number does not match",
                String.valueOf(((EditText) form.findViewById(R.id.edConfirmAccountNumber)).getError()));
        assertEquals(2, SpaisaApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.size());
    }

    @Test
    public void validateBeneficiaryNamesHolderAndCharges() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        // The adapter builds a fresh row view for position 0, the first seeded beneficiary
        // (SB5001). Clicking its txtValidate goes through the listener attached in getView.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtValidate));
        // Lets the bottom-sheet fragment transaction commit, so find can locate the sheet.
        idle();
        BottomSheetValidateConfirmDialog sheet = find(dash, BottomSheetValidateConfirmDialog.class);
        click(sheet.getView().findViewById(R.id.btnConfirm));

        waitForDialogWith("Account holder name: Sunita Devi");
        // Validating an account costs the merchant 3, leaving 4997, and marks the beneficiary
        // validated in the store.
        assertEquals(5000.0 - 3.0, merchant.balance, 0.001);
        assertTrue(SpaisaApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(0).validated);
    }

    @Test
    public void dashboardOpenedOnListTabsLoadsThem() {
        // Opening directly on page 1 or page 3 must start that page's load without any swipe. Page
        // 1 lists the two seeded beneficiaries.
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 1);
        ListView list = pageView(dash, 1).findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        MoneyDashBoardActivity history = openDashboard(KNOWN, 3);
        TextView empty = pageView(history, 3).findViewById(R.id.TxtEmpty);
        // The seeded sender has no history, so the history page shows its empty text.
        waitUntil(() -> "No History Found".equals(empty.getText().toString()));
    }

    // ---- transfer with the TPIN ----

    @Test
    public void transferWithTpinDebitsWalletAndLimit() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        // transferDialog taps row 0's transfer icon, enters 1500 in the amount sheet and returns
        // the TPIN dialog.
        Dialog tpin = transferDialog(dash, 0, "1500");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        // The TPIN is 1234, the value the backend accepts here. transferWithWrongTpinIsRefused
        // shows that 9999 is refused.
        click(tpin.findViewById(R.id.confirmRecharge));

        waitForDialogWith("Response : Success");
        // 1500 plus a 1% charge of at least 10 (15)
        assertEquals(5000.0 - 1515.0, merchant.balance, 0.001);
        SpaisaApi.Sender sender = SpaisaApi.sender(backend.store, MERCHANT, KNOWN);
        // The sender limit drops by the principal only, not the charge: 20000 - 2000 - 1500 =
        // 16500.
        assertEquals(20000.0 - 2000.0 - 1500.0, SpaisaApi.limitLeft(backend.store, sender), 0.001);
        // The merchant's only transaction so far, booked as Money Transfer at the charged total of
        // 1515.
        Store.Txn t = backend.store.txns(merchant).get(0);
        assertEquals("Money Transfer", t.service);
        assertEquals(1515.0, t.amount, 0.001);
    }

    @Test
    public void transferWithWrongTpinIsRefused() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        Dialog tpin = transferDialog(dash, 0, "500");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("9999");
        click(tpin.findViewById(R.id.confirmRecharge));
        waitForDialogWith("Invalid TPIN");
        // A refused TPIN leaves the wallet at its opening 5000.
        assertEquals(5000.0, merchant.balance, 0.001);
    }

    @Test
    public void transferBeyondSenderLimitIsRefused() {
        // With 50000 in the wallet, funds cannot be the reason for refusal, so only the sender
        // limit can refuse the transfer.
        merchant.balance = 50000.0;
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        // 18001 exceeds the remaining limit of 20000 - 2000 = 18000 by one.
        Dialog tpin = transferDialog(dash, 0, "18001");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        click(tpin.findViewById(R.id.confirmRecharge));
        waitForDialogWith("remaining limit of 18000.00");
        // The refusal comes before any debit, so the raised balance is untouched.
        assertEquals(50000.0, merchant.balance, 0.001);
    }

    // ---- history, re-initiate a failed transfer ----

    @Test
    public void historyListsTransferAndReinitiatesFailedOne() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        // the bank rejects the frozen account of the second beneficiary: the amount comes back to the wallet
        Dialog tpin = transferDialog(dash, 1, "700");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        click(tpin.findViewById(R.id.confirmRecharge));
        waitForDialogWith("Transfer failed at the beneficiary bank");
        // The bank's failure returns the whole debit to the wallet, charge included, so the
        // balance is back at 5000.
        assertEquals(5000.0, merchant.balance, 0.001);

        ViewPager pager = dash.findViewById(R.id.pager);
        // Selecting page 3 loads the history, whose single row is the failed transfer.
        pager.setCurrentItem(3);
        RecyclerView rows = pageView(dash, 3).findViewById(R.id.reportRecyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child views until measured and laid out, so it is laid out at 1080
        // px wide before row 0 is read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        String shown = texts(row);
        // The failed row must show its status, the beneficiary's account number and a Re-Initiate
        // action.
        assertTrue(shown, shown.contains("FAILED") && shown.contains("Ac No : 40200111222") && shown.contains("Re-Initiate"));

        click(row.findViewById(R.id.txtReIniate));
        // The sheet appears asynchronously. The test waits for its fragment and then idles so the
        // beneficiary spinner gets populated.
        waitUntil(() -> find(dash, BottomSheetMoneyTransferReIniateDialog.class) != null);
        BottomSheetMoneyTransferReIniateDialog sheet = find(dash, BottomSheetMoneyTransferReIniateDialog.class);
        idle();
        Spinner benes = sheet.getView().findViewById(R.id.spinnerBeneficiaryList);
        // The preselected beneficiary is the other seeded one, so the retry does not go to the
        // frozen account.
        assertEquals("Sunita Devi", benes.getSelectedItem().toString());
        click(sheet.getView().findViewById(R.id.btnSubmit));

        waitForDialogWith("Transaction re-initiated");
        // The retry is a fresh debit: 700 plus a charge of 10, because 1% of 700 is 7, below the
        // 10 minimum. That gives 5000 - 710 = 4290.
        assertEquals(5000.0 - 700.0 - 10.0, merchant.balance, 0.001);
        Store.Txn failed = null;
        // Keeps the last transaction whose bankStatus extra is FAILED and then checks that the
        // store flagged it with reinitiate TRUE.
        for (Store.Txn t : backend.store.txns(merchant)) {
            if ("FAILED".equals(t.extra.get("bankStatus"))) {
                failed = t;
            }
        }
        assertEquals("TRUE", failed.extra.get("reinitiate"));
    }

    @Test
    public void historyReplyAfterDashboardClosedIsIgnored() {
        // Makes the history route fail. The request goes out only when page 3 is selected below,
        // and its reply is handled at the settle after destroy.
        serverError("MoneycbNew/GETSenderHistory");
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        settle();
        ((ViewPager) dash.findViewById(R.id.pager)).setCurrentItem(3);
        // The showing progress dialog confirms the history request is still open when the
        // dashboard is torn down.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        dashboard.pause().stop().destroy();
        settle();
        // The test passes if the error reply reaches a destroyed dashboard without throwing.
        assertTrue(dash.isDestroyed());
    }

    // ---- delete a beneficiary with the OTP ----

    @Test
    public void deleteBeneficiaryWithOtp() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        // Row 1 is the second seeded beneficiary, SB5002.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.txtDelete));
        idle();
        BottomSheetDeleteConfirmDialog sheet = find(dash, BottomSheetDeleteConfirmDialog.class);
        click(sheet.getView().findViewById(R.id.btnConfirm));

        // Confirming the sheet makes the backend issue an OTP, stored under the DELETE key for
        // this merchant and sender.
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(SpaisaApi.otpKey(SpaisaApi.DELETE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        waitForDialogWith("Beneficiary Ramesh Yadav deleted successfully");
        SpaisaApi.Sender sender = SpaisaApi.sender(backend.store, MERCHANT, KNOWN);
        // Only SB5001 remains after the delete.
        assertEquals(1, sender.beneficiaries.size());
        assertEquals("SB5001", sender.beneficiaries.get(0).code);
        // The beneficiary list on screen must also shrink to one row, without the test reloading
        // it.
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void deleteSheetGoneBeforeReplyStillAsksForOtp() {
        MoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.txtDelete));
        idle();
        BottomSheetDeleteConfirmDialog sheet = find(dash, BottomSheetDeleteConfirmDialog.class);
        // The sheet is dismissed right after its confirm tap, before the reply arrives. The test
        // still requires the OTP dialog to appear afterwards.
        sheet.getView().findViewById(R.id.btnConfirm).performClick();
        sheet.dismiss();
        // Commits the dismissal immediately, so the sheet is gone before the delete reply is
        // handled.
        dash.getSupportFragmentManager().executePendingTransactions();

        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(SpaisaApi.otpKey(SpaisaApi.DELETE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));
        waitForDialogWith("Beneficiary Ramesh Yadav deleted successfully");
        assertEquals(1, SpaisaApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.size());
    }

    // ---- helpers ----

    /** The money screen from the dashboard's category, on its SPaisa tab. */
    private MoneyLoginActivitySPaisa spaisaTab() {
        // Each call builds a new money screen and replaces moneyScreen with its controller.
        moneyScreen = Robolectric.buildActivity(MoneyMainActivity.class).setup();
        MoneyMainActivity main = moneyScreen.get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Picks the tab by its visible label. The loop does not stop early, so each tab with that
        // label gets selected in turn.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("SPaisa".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // Lets the ViewPager attach the selected tab's fragment before find looks for it.
        idle();
        return find(main, MoneyLoginActivitySPaisa.class);
    }

    private MoneyRegisterSPaisa startRegister() {
        // Starts registration with the same mobileNumber extra a failed lookup passes, then checks
        // that the number field is prefilled from it.
        Intent intent = new Intent(context(), MoneyRegisterSPaisa.class).putExtra("mobileNumber", NEW_SENDER);
        MoneyRegisterSPaisa reg = Robolectric.buildActivity(MoneyRegisterSPaisa.class, intent).setup().get();
        assertEquals(NEW_SENDER, ((EditText) reg.findViewById(R.id.editNumber)).getText().toString());
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Kiran");
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Rao");
        click(reg.findViewById(R.id.btnRegister));
        return reg;
    }

    /** Looks the sender up through the SPaisa tab (which saves the sender pref) and opens the dashboard on a tab. */
    private MoneyDashBoardActivity openDashboard(String mobile, int tab) {
        MoneyLoginActivitySPaisa login = spaisaTab();
        ((EditText) login.getView().findViewById(R.id.otpET)).setText(mobile);
        click(login.getView().findViewById(R.id.verifyOtpBtn));
        Intent next = waitForStart(login.getActivity());
        // tabPosition tells the dashboard which pager page to show first.
        next.putExtra("tabPosition", tab);
        dashboard = Robolectric.buildActivity(MoneyDashBoardActivity.class, next).setup();
        MoneyDashBoardActivity dash = dashboard.get();
        // Runs posted work so the initial page and its first load have started before the caller
        // reads views.
        idle();
        return dash;
    }

    private ListView beneficiaryList(MoneyDashBoardActivity dash) {
        ViewPager pager = dash.findViewById(R.id.pager);
        // Beneficiaries are on page 1. The wait requires at least one row to be loaded, so a
        // sender with no beneficiaries would never satisfy it.
        pager.setCurrentItem(1);
        ListView list = pageView(dash, 1).findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** From a beneficiary row's transfer icon, through the amount sheet, to the TPIN dialog. */
    private Dialog transferDialog(MoneyDashBoardActivity dash, int row, String amount) {
        ListView list = beneficiaryList(dash);
        // The row is built through the adapter rather than taken from the on-screen ListView,
        // which is never laid out here.
        click(list.getAdapter().getView(row, null, list).findViewById(R.id.txtTransfer));
        idle();
        BottomSheetMoneyTransferDialog sheet = find(dash, BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText(amount);
        click(sheet.getView().findViewById(R.id.btnTransfer));
        // After btnTransfer the app opens a dialog containing TxtTPIN, and that dialog is returned
        // for the caller to fill.
        return waitForDialogWithView(R.id.TxtTPIN);
    }
}
