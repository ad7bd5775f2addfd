/*
 * Drives the Yes Bank money-transfer screens end to end in Robolectric against an in-process
 * backend, checking both the screens and the backend's stored sender, beneficiary and wallet
 * state. Each test signs the merchant in first, then reaches a screen through the helpers at the
 * bottom: the login tab for the sender lookup, then the dashboard built from the intent that
 * lookup starts. OTP steps read the issued code back from the backend store by kind, merchant and
 * mobile, and type it into the dialog, so every confirmation uses the exact code sent. Money
 * checks compare the merchant's wallet balance and the sender's monthly limit before and after
 * each call.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belnodex.merchant.cyberplate.activities.MoneyMainActivity;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.MoneyLoginActivityYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.MoneyRegisterYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.YesMoneyDashBoardActivity;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.YesBankBottomSheetDeleteConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.YesBankBottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments.YesBankBottomSheetValidateConfirmDialog;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import stubs.backend.YesBankApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The money screen's Yes Bank channel, through its real screens against the backend stand-in. */
public class YesBankTest extends AppTest {

    /**
     * Merchant account signed in before every test; it is also part of every OTP key and sender
     * lookup below.
     */
    private static final String MERCHANT = "RT1001";
    /** Seeded sender: 5000 of 25000 used this month; beneficiaries 8001 Mohan Lal, 8002 (frozen account), 8003 (not confirmed). */
    private static final String KNOWN = "9866666666";
    /** Seeded sender whose registration OTP is still open. */
    private static final String UNVERIFIED = "9877777777";
    /**
     * Not seeded: registration creates it, and until then the sender lookup in the store returns
     * null.
     */
    private static final String NEW_SENDER = "9888888888";

    /**
     * Held so tests can read the wallet balance directly; tests that move no money assert it stays
     * at 5000.
     */
    private Store.Account merchant;

    @Before
    public void signInMerchant() {
        // Runs before every test, so each one starts with a signed-in merchant and its own
        // balance.
        merchant = signIn(MERCHANT);
        // another channel's sender names, which a Yes Bank transfer must not send
        PrefUtils.saveToPrefs(context(), "senderFirstName", "Ravi");
        // Pre-filled so the tests can show that the Yes Bank OTP and registration paths replace
        // these values with their own sender's names.
        PrefUtils.saveToPrefs(context(), "senderLastName", "Kumar");
    }

    // ---- look up a sender ----

    @Test
    public void knownSenderOpensDashboardWithLimitAndName() {
        MoneyLoginActivityYesBank tab = yesTab();
        ((EditText) tab.getView().findViewById(R.id.yesbank_otpET)).setText(KNOWN);
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        // Robolectric does not launch a started activity, so the test reads the outgoing intent
        // and builds the next activity from it.
        Intent next = waitForStart(tab.getActivity());
        assertEquals(YesMoneyDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(KNOWN, PrefUtils.getFromPrefs(context(), "senderMobileYesBank", ""));

        YesMoneyDashBoardActivity dash = Robolectric.buildActivity(YesMoneyDashBoardActivity.class, next).setup().get();
        // The seeded sender has used 5000 of a 25000 limit, so the dashboard shows 25000 - 5000 =
        // 20000.00 available once the reply arrives.
        waitUntil(() -> texts(dash).contains("Available limit 20000.00 RS"));
        assertEquals("Suresh Nair", ((Toolbar) dash.findViewById(R.id.toolbar)).getSubtitle().toString());
        assertTrue(texts(dash).contains("Total Limit 25000"));
    }

    @Test
    public void unknownSenderOpensRegistrationAndEmptyFieldShowsError() {
        MoneyLoginActivityYesBank tab = yesTab();
        EditText mobile = tab.getView().findViewById(R.id.yesbank_otpET);
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        // With the field empty, the click only sets this error on the field, and no lookup starts.
        assertEquals("Enter UserName", String.valueOf(mobile.getError()));

        mobile.setText(NEW_SENDER);
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        Intent next = waitForStart(tab.getActivity());
        assertEquals(MoneyRegisterYesBank.class.getName(), next.getComponent().getClassName());
        // The mobile number typed on the tab goes on to registration as the "mobileNumber" extra,
        // the same extra startRegister supplies.
        assertEquals(NEW_SENDER, next.getStringExtra("mobileNumber"));
    }

    @Test
    public void unverifiedSenderConfirmsWithOtpAndItsNamesAreSaved() {
        MoneyLoginActivityYesBank tab = yesTab();
        ((EditText) tab.getView().findViewById(R.id.yesbank_otpET)).setText(UNVERIFIED);
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        // The sender is registered but unconfirmed, so the lookup opens an OTP dialog instead of
        // the dashboard.
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.SENDER, MERCHANT, UNVERIFIED)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        Intent next = waitForStart(tab.getActivity());
        assertEquals(YesMoneyDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation also marks the sender verified in the backend store, not just on
        // screen.
        assertTrue(YesBankApi.sender(backend.store, MERCHANT, UNVERIFIED).verified);
        // the OTP path saves this sender's names, not another channel's
        assertEquals("Farah", PrefUtils.getFromPrefs(context(), "senderFirstName", ""));
        assertEquals("Khan", PrefUtils.getFromPrefs(context(), "senderLastName", ""));
    }

    @Test
    public void serverErrorOnSenderOtpShowsMessage() {
        MoneyLoginActivityYesBank tab = yesTab();
        ((EditText) tab.getView().findViewById(R.id.yesbank_otpET)).setText(UNVERIFIED);
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        // an empty reply to the confirmation is reported, the OTP dialog stays
        serverError("moneyyesservice/Senderconfirmation");
        ((EditText) otp.findViewById(R.id.otpET)).setText("123456");
        click(otp.findViewById(R.id.verifyOtpBtn));
        // A failed reply shows this toast text.
        waitUntil(() -> "an error occured".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open so the user can try again.
        assertTrue(otp.isShowing());

        // an empty reply to the OTP request is reported
        click(otp.findViewById(R.id.imageCancel));
        // Clears the earlier toast so the next wait cannot match it and pass too early.
        ShadowToast.reset();
        serverError("moneyyesservice/resendotpforsenderregistration");
        click(tab.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        waitUntil(() -> "an error occured".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed call may verify the sender.
        assertFalse(YesBankApi.sender(backend.store, MERCHANT, UNVERIFIED).verified);
    }

    // ---- register a sender ----

    @Test
    public void registerSenderWithFirstBeneficiaryAndOtp() {
        // An 11-character IFSC in the standard form passes the check, so registration is sent and
        // an OTP dialog opens.
        MoneyRegisterYesBank reg = startRegister("SBIN0001234");
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.SENDER, MERCHANT, NEW_SENDER)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        Intent next = waitForStart(reg);
        assertEquals(YesMoneyDashBoardActivity.class.getName(), next.getComponent().getClassName());
        YesBankApi.Sender sender = YesBankApi.sender(backend.store, MERCHANT, NEW_SENDER);
        assertTrue(sender.verified);
        // The one OTP confirms both the new sender and the first beneficiary sent with it.
        assertTrue(sender.beneficiaries.get(0).otpVerified);
        // The first name typed in the registration form replaces the value from setup.
        assertEquals("Kiran", PrefUtils.getFromPrefs(context(), "senderFirstName", ""));
    }

    @Test
    public void registerWithInvalidIfscIsNotSent() {
        // An 8-character code fails the IFSC format check, so registration stops at the field
        // error.
        MoneyRegisterYesBank reg = startRegister("SBI12345");
        assertEquals("Enter valid IFSC Code", String.valueOf(((EditText) reg.findViewById(R.id.edIfscCode)).getError()));
        // No request was sent, so the store has no record for the new mobile.
        assertNull(YesBankApi.sender(backend.store, MERCHANT, NEW_SENDER));
    }

    // ---- add a beneficiary (confirmed with the OTP), validate its account ----

    @Test
    public void addBeneficiaryConfirmedWithOtp() {
        Dialog otp = addBeneficiary();
        YesBankApi.Sender sender = YesBankApi.sender(backend.store, MERCHANT, KNOWN);
        // Three seeded beneficiaries plus the one just added make 4; the new one sits at index 3
        // and stays unconfirmed until the OTP is entered.
        assertEquals(4, sender.beneficiaries.size());
        assertFalse(sender.beneficiaries.get(3).otpVerified);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.BENE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        waitForDialogWith("Beneficiary Sunita Devi confirmed successfully");
        assertTrue(sender.beneficiaries.get(3).otpVerified);
    }

    @Test
    public void addBeneficiaryConfirmedWithResentOtp() {
        Dialog otp = addBeneficiary();

        // the verification goes with the reference of the resent OTP
        click(otp.findViewById(R.id.resendOtpBtn));
        // Lets the resend reply arrive, so lastOtp returns the resent code and not the first one.
        settle();
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.BENE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        waitForDialogWith("Beneficiary Sunita Devi confirmed successfully");
        assertTrue(YesBankApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(3).otpVerified);
    }

    @Test
    public void unconfirmedBeneficiaryConfirmedFromItsIcon() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        // Row 2 is the seeded beneficiary without OTP confirmation, so its not-verified icon is
        // visible and opens a fresh OTP.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewVerifiedNotVerified).getVisibility());
        click(row.findViewById(R.id.imageViewVerifiedNotVerified));
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.BENE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        waitForDialogWith("Beneficiary Kavita Singh confirmed successfully");
        assertTrue(YesBankApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(2).otpVerified);
    }

    @Test
    public void validateBeneficiaryNamesHolderAndCharges() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtValidate));
        // Lets the bottom sheet's fragment transaction run so find can locate it.
        idle();
        YesBankBottomSheetValidateConfirmDialog sheet = find(dash, YesBankBottomSheetValidateConfirmDialog.class);
        click(sheet.getView().findViewById(R.id.btnConfirm));

        waitForDialogWith("Account holder name: Mohan Lal");
        // Account validation charges the wallet 3, taking it from 5000 to 4997.
        assertEquals(5000.0 - 3.0, merchant.balance, 0.001);
        assertTrue(YesBankApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(0).verified);
    }

    @Test
    public void validateAndDeleteCompleteWhenTheirSheetIsClosedFirst() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        // a reply that comes after the sheet closed does not crash
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtValidate));
        idle();
        YesBankBottomSheetValidateConfirmDialog validate = find(dash, YesBankBottomSheetValidateConfirmDialog.class);
        // the sheet closes before the reply is handled (no looper turn in between)
        validate.getView().findViewById(R.id.btnConfirm).performClick();
        validate.dismiss();
        // Makes the dismiss take effect now rather than on a later looper turn.
        dash.getSupportFragmentManager().executePendingTransactions();
        settle();
        // The validation still reaches the backend and marks the account verified.
        assertTrue(YesBankApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.get(0).verified);

        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtDelete));
        idle();
        YesBankBottomSheetDeleteConfirmDialog delete = find(dash, YesBankBottomSheetDeleteConfirmDialog.class);
        delete.getView().findViewById(R.id.btnConfirm).performClick();
        delete.dismiss();
        dash.getSupportFragmentManager().executePendingTransactions();
        // The delete request still goes through after its sheet is gone and opens the OTP dialog.
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.DELETE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));
        waitForDialogWith("Beneficiary Mohan Lal deleted successfully");
    }

    // ---- transfer with the TPIN ----

    @Test
    public void transferWithTpinDebitsWalletAndLimit() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        // Row 0 is the first seeded beneficiary, whose transfers succeed.
        Dialog tpin = transferDialog(dash, 0, "1500");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        click(tpin.findViewById(R.id.confirmRecharge));

        waitForDialogWith("Response : Success");
        // The wallet drops by 1515, that is the 1500 sent plus 15.
        assertEquals(5000.0 - 1515.0, merchant.balance, 0.001);
        YesBankApi.Sender sender = YesBankApi.sender(backend.store, MERCHANT, KNOWN);
        // The monthly limit counts only the amount sent: 25000 - 5000 - 1500 = 18500 left.
        assertEquals(25000.0 - 5000.0 - 1500.0, YesBankApi.limitLeft(backend.store, sender), 0.001);
    }

    @Test
    public void transferCompletesWhenItsSheetIsClosedFirst() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        Dialog tpin = transferDialog(dash, 0, "1500");
        YesBankBottomSheetMoneyTransferDialog sheet = find(dash, YesBankBottomSheetMoneyTransferDialog.class);
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        // a reply that comes after the sheet closed does not crash
        tpin.findViewById(R.id.confirmRecharge).performClick();
        // Closes the sheet while the transfer is still in flight.
        sheet.dismiss();
        dash.getSupportFragmentManager().executePendingTransactions();
        settle();
        // The debit still happens with the sheet gone.
        assertEquals(5000.0 - 1515.0, merchant.balance, 0.001);
    }

    @Test
    public void transferSheetShowsHolderNameAndRefusesSmallOrOverlongAmount() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer));
        idle();
        YesBankBottomSheetMoneyTransferDialog sheet = find(dash, YesBankBottomSheetMoneyTransferDialog.class);
        // the account-holder field shows the beneficiary's name, not its bank
        assertEquals("Mohan Lal", ((EditText) sheet.getView().findViewById(R.id.editAcHolderName)).getText().toString());
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText("99");
        // 99 is refused; this test only checks that no TPIN dialog stays open.
        click(sheet.getView().findViewById(R.id.btnTransfer));
        idle();
        EditText amount = sheet.getView().findViewById(R.id.editAmount);
        amount.setText("25000000000");
        click(sheet.getView().findViewById(R.id.btnTransfer));
        // An amount of this many digits is refused with a field error instead of being sent.
        assertEquals("Invalid Amount", String.valueOf(amount.getError()));
        // Neither refused amount may leave a TPIN dialog showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(d.findViewById(R.id.TxtTPIN) == null || !d.isShowing());
        }
        // Nothing was sent, so the wallet is still at its starting 5000.
        assertEquals(5000.0, merchant.balance, 0.001);
    }

    // ---- history, refund of a failed transfer with the OTP ----

    @Test
    public void historyListsFailedTransferAndRefundsItWithOtp() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        // the bank rejects the frozen account of the second beneficiary: the amount is held until refunded
        Dialog tpin = transferDialog(dash, 1, "700");
        ((EditText) tpin.findViewById(R.id.TxtTPIN)).setText("1234");
        click(tpin.findViewById(R.id.confirmRecharge));
        waitForDialogWith("Transfer failed at the beneficiary bank");
        // The failed transfer still holds 700 plus 10, so the wallet drops by 710 until the
        // refund.
        assertEquals(5000.0 - 710.0, merchant.balance, 0.001);

        ViewPager pager = dash.findViewById(R.id.pager);
        // Page 3 of the dashboard pager holds the transaction history.
        pager.setCurrentItem(3);
        RecyclerView rows = pageView(dash, 3).findViewById(R.id.reportRecyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        String shown = texts(row);
        assertTrue(shown, shown.contains("FAILED") && shown.contains("Ac No : 40200111222") && shown.contains("Ramesh Yadav"));

        // The refund link on the failed row opens an OTP dialog for the refund.
        click(row.findViewById(R.id.txtRefundAvailable));
        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.REFUND, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        // The refund returns all 710, bringing the wallet back to 5000.
        waitUntil(() -> Math.abs(merchant.balance - 5000.0) < 0.001);
        // The test expects the refund credit to be the first transaction in the list.
        Store.Txn refund = backend.store.txns(merchant).get(0);
        assertEquals("Credit", refund.type);
        assertEquals(710.0, refund.amount, 0.001);
    }

    // ---- delete a beneficiary with the OTP ----

    @Test
    public void deleteBeneficiaryWithOtp() {
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.txtDelete));
        idle();
        YesBankBottomSheetDeleteConfirmDialog sheet = find(dash, YesBankBottomSheetDeleteConfirmDialog.class);
        click(sheet.getView().findViewById(R.id.btnConfirm));

        Dialog otp = waitForDialogWithView(R.id.verifyOtpBtn);
        ((EditText) otp.findViewById(R.id.otpET)).setText(
                backend.store.lastOtp(YesBankApi.otpKey(YesBankApi.DELETE, MERCHANT, KNOWN)));
        click(otp.findViewById(R.id.verifyOtpBtn));

        waitForDialogWith("Beneficiary Mohan Lal deleted successfully");
        YesBankApi.Sender sender = YesBankApi.sender(backend.store, MERCHANT, KNOWN);
        // Deleting the first of three leaves 2, and "8002" moves to the front.
        assertEquals(2, sender.beneficiaries.size());
        assertEquals("8002", sender.beneficiaries.get(0).id);
        // The on-screen list reloads to match the store.
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    // ---- helpers ----

    /** Adds Sunita Devi's SBI account on the add-beneficiary page and returns the OTP dialog it opens. */
    private Dialog addBeneficiary() {
        // Page 2 of the dashboard is the add-beneficiary form.
        YesMoneyDashBoardActivity dash = openDashboard(KNOWN, 2);
        View form = pageView(dash, 2);
        ((EditText) form.findViewById(R.id.edBeneficiaryName)).setText("Sunita Devi");
        ((EditText) form.findViewById(R.id.edBankAccountNumber)).setText("123456789012");
        ((EditText) form.findViewById(R.id.edConfirmAccountNumber)).setText("123456789012");
        ((EditText) form.findViewById(R.id.edIfscCode)).setText("SBIN0001234");
        click(form.findViewById(R.id.btnAddBeneficary));
        // The form opens an OTP dialog; the caller confirms it or resends the code.
        return waitForDialogWithView(R.id.verifyOtpBtn);
    }

    /** The money screen from the dashboard's category, on its Yes Bank tab. */
    private MoneyLoginActivityYesBank yesTab() {
        // Builds the money screen itself; the Yes Bank login is one of its tab fragments.
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Picks the tab by its label, so the test does not rely on the tab order.
            if ("Yes Bank".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
        return find(main, MoneyLoginActivityYesBank.class);
    }

    private MoneyRegisterYesBank startRegister(String ifsc) {
        // Supplies the mobile as the extra the login tab would have passed.
        Intent intent = new Intent(context(), MoneyRegisterYesBank.class).putExtra("mobileNumber", NEW_SENDER);
        MoneyRegisterYesBank reg = Robolectric.buildActivity(MoneyRegisterYesBank.class, intent).setup().get();
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Kiran");
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Rao");
        ((EditText) reg.findViewById(R.id.edBeneficiaryName)).setText("Sunita Devi");
        ((EditText) reg.findViewById(R.id.edBenMobile)).setText("9870000009");
        ((EditText) reg.findViewById(R.id.edBankAccountNumber)).setText("123456789012");
        ((EditText) reg.findViewById(R.id.edIfscCode)).setText(ifsc);
        // Callers then either wait for the OTP dialog or check a field error, depending on whether
        // the IFSC passed.
        click(reg.findViewById(R.id.btnRegister));
        return reg;
    }

    /** Looks the sender up through the Yes Bank tab (which saves the sender prefs) and opens the dashboard on a tab. */
    private YesMoneyDashBoardActivity openDashboard(String mobile, int tab) {
        MoneyLoginActivityYesBank login = yesTab();
        ((EditText) login.getView().findViewById(R.id.yesbank_otpET)).setText(mobile);
        click(login.getView().findViewById(R.id.yesbank_verifyOtpBtn));
        // The lookup has to succeed, so mobile must be a registered, confirmed sender.
        Intent next = waitForStart(login.getActivity());
        // Added before the activity is built, so the dashboard opens on that page.
        next.putExtra("tabPosition", tab);
        YesMoneyDashBoardActivity dash = Robolectric.buildActivity(YesMoneyDashBoardActivity.class, next).setup().get();
        idle();
        return dash;
    }

    private ListView beneficiaryList(YesMoneyDashBoardActivity dash) {
        ViewPager pager = dash.findViewById(R.id.pager);
        // Page 1 holds the beneficiary list.
        pager.setCurrentItem(1);
        ListView list = pageView(dash, 1).findViewById(R.id.listView);
        // Waits for the beneficiary reply to fill the list, so callers can take rows by index.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** From a beneficiary row's transfer icon, through the amount sheet, to the TPIN dialog. */
    private Dialog transferDialog(YesMoneyDashBoardActivity dash, int row, String amount) {
        ListView list = beneficiaryList(dash);
        click(list.getAdapter().getView(row, null, list).findViewById(R.id.txtTransfer));
        idle();
        YesBankBottomSheetMoneyTransferDialog sheet = find(dash, YesBankBottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText(amount);
        click(sheet.getView().findViewById(R.id.btnTransfer));
        // Amounts the sheet accepts lead to the TPIN dialog, which is returned with no TPIN filled
        // in.
        return waitForDialogWithView(R.id.TxtTPIN);
    }
}
