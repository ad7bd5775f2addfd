/*
 * Tests the money transfer channel end to end: looking up a sender by mobile number, registering a
 * new sender with an OTP, adding, verifying and deleting beneficiaries, sending money through
 * amount slabs with a TPIN, and filtering history by date. Each test runs as MERCHANT, signed in
 * beforehand, and reads or changes the returned account and the backend store directly, for
 * example to read the OTP just issued or to set a sender's used limit. Screens are chained by
 * taking each recorded start intent and building the next activity from it. openDashboard,
 * beneficiaryList and transferScreen walk the shared path from the lookup to the TPIN screen.
 */
package com.belnodex.merchant.cyberplate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.MoneyMainActivity;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.MoneyTransferSlabActvity;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.PaytmDashBoardActivity;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.Paytm_MoneyRegister;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.Paytm_MoneyTransfer;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments.Paytm_BottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDMTHistroyFilterDialog;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubs.backend.PaytmApi;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screen's Paytm channel, through its real screens against the backend stand-in. */
public class PaytmTest extends AppTest {

    /**
     * Retailer account that every test signs in as.
     */
    private static final String MERCHANT = "RT1001";
    /**
     * Mobile number of a sender the backend already knows, with two beneficiaries and 20000 of
     * limit left.
     */
    private static final String KNOWN = "9811111111";
    /**
     * Mobile number with no sender record, which leads to registration.
     */
    private static final String NEW_SENDER = "9833333333";

    /**
     * The signed-in account, read and set directly; raising its balance before a transfer changes
     * what the backend debits.
     */
    private Store.Account merchant;

    @Before
    public void signInMerchant() {
        merchant = signIn(MERCHANT);
    }

    // ---- look up a sender ----

    @Test
    public void dashboardMoneyTransferCategoryOpensMoneyScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.recyclerCategory);
        // The first category row is expected to be Domestic Money Transfer.
        View row = categories.getChildAt(0);
        assertTrue(texts(row).contains("Domestic Money Transfer"));
        row.findViewById(R.id.textCategoryRow).performClick();
        Intent next = waitForStart(home);
        assertEquals(MoneyMainActivity.class.getName(), next.getComponent().getClassName());

        MoneyMainActivity money = Robolectric.buildActivity(MoneyMainActivity.class, next).setup().get();
        String shown = texts(money);
        assertTrue(shown, shown.contains("Money Transfer") && shown.contains("Paytm Payment Bank"));
    }

    @Test
    public void knownSenderOpensDashboardWithNameAndLimit() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.otpET)).setText(KNOWN);
        Intent next = waitForStart(main);
        assertEquals(PaytmDashBoardActivity.class.getName(), next.getComponent().getClassName());

        PaytmDashBoardActivity dash = Robolectric.buildActivity(PaytmDashBoardActivity.class, next).setup().get();
        idle();
        Toolbar toolbar = dash.findViewById(R.id.toolbar);
        // The toolbar subtitle must carry the sender's name returned by the lookup.
        assertEquals("Ravi Kumar", toolbar.getSubtitle().toString());
        String shown = texts(dash);
        assertTrue(shown, shown.contains("Available limit 20000.00 RS"));
        assertTrue(shown, shown.contains(KNOWN));
    }

    @Test
    public void unknownSenderOpensRegistrationAndEmptyFieldShowsError() {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        EditText mobile = main.findViewById(R.id.otpET);
        // Clicking with the field still empty must set an error before any lookup.
        main.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Enter Mobile Number", String.valueOf(mobile.getError()));

        mobile.setText(NEW_SENDER);
        Intent next = waitForStart(main);
        assertEquals(Paytm_MoneyRegister.class.getName(), next.getComponent().getClassName());
        // The new number is passed to the registration screen in the mobileNumber extra.
        assertEquals(NEW_SENDER, next.getStringExtra("mobileNumber"));
    }

    // ---- register a sender ----

    @Test
    public void registerSenderWithOtpLandsOnDashboard() {
        Paytm_MoneyRegister reg = startRegister();
        // Reads the OTP the backend issued when the registration screen opened, keyed by merchant
        // and sender.
        String otp = backend.store.lastOtp(PaytmApi.otpKey(MERCHANT, NEW_SENDER));
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Neha");
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Gupta");
        ((EditText) reg.findViewById(R.id.edPinCode)).setText(otp);
        reg.findViewById(R.id.btnRegister).performClick();

        Intent next = waitForStart(reg);
        assertEquals(PaytmDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PaytmApi.sender(backend.store, MERCHANT, NEW_SENDER));
        // the register path saves the remaining limit, so the details tab can show it
        assertEquals("25000.00", PrefUtils.getFromPrefs(context(), "PaytmRemaingAmount", ""));
        PaytmDashBoardActivity dash = Robolectric.buildActivity(PaytmDashBoardActivity.class, next).setup().get();
        idle();
        // A newly registered sender starts with a limit of 25000.00.
        assertTrue(texts(dash).contains("Available limit 25000.00 RS"));
    }

    @Test
    public void registerWithWrongOtpShowsStandInMessage() {
        Paytm_MoneyRegister reg = startRegister();
        String otp = backend.store.lastOtp(PaytmApi.otpKey(MERCHANT, NEW_SENDER));
        ((EditText) reg.findViewById(R.id.editFirstName)).setText("Neha");
        ((EditText) reg.findViewById(R.id.editLastName)).setText("Gupta");
        ((EditText) reg.findViewById(R.id.edPinCode)).setText(otp.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.btnRegister).performClick();

        waitForDialogWith("Invalid OTP");
        // A wrong OTP must leave no sender record behind.
        assertNull(PaytmApi.sender(backend.store, MERCHANT, NEW_SENDER));
    }

    @Test
    public void registerScreenStaysWhenOtpRequestIsRefused() {
        // a refused OTP request (no data) no longer crashes the register screen
        PrefUtils.saveToPrefs(context(), "password", "stale");
        // The password was replaced just before this screen starts, so the OTP request it sends
        // carries that saved value; the screen must stay open with the number still filled in.
        Intent intent = new Intent(context(), Paytm_MoneyRegister.class).putExtra("mobileNumber", NEW_SENDER);
        Paytm_MoneyRegister reg = Robolectric.buildActivity(Paytm_MoneyRegister.class, intent).setup().get();
        settle();
        assertFalse(reg.isFinishing());
        assertEquals(NEW_SENDER, text(reg, R.id.editNumber));
    }

    // ---- add a beneficiary and verify its account ----

    @Test
    public void addBeneficiaryWithAccountVerification() {
        // Tab 2 is the add-beneficiary form.
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 2);
        ((EditText) dash.findViewById(R.id.edBankAccountNumber)).setText("918010012345678");
        ((EditText) dash.findViewById(R.id.edConfirmAccountNumber)).setText("918010012345678");
        ((EditText) dash.findViewById(R.id.edIfscCode)).setText("UTIB0000456");
        ((EditText) dash.findViewById(R.id.autoCompleteBankBranch)).setText("Axis Bank");
        dash.findViewById(R.id.btnAddBeneficary).performClick();

        // Adding first asks to confirm a verification charge.
        AlertDialog ask = waitForAlert(null);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Charge"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the bank's name for the account fills the name field, and the charge is debited
        waitUntil(() -> "Anil Verma".equals(((EditText) dash.findViewById(R.id.edBeneficiaryName)).getText().toString()));
        // The account check costs 3.00, so the balance goes from 5000 to 4997.
        assertEquals(5000.0 - 3.0, merchant.balance, 0.001);

        // The alert that follows the charge dialog is the OTP entry for adding the beneficiary.
        AlertDialog otpDialog = waitForAlert(ask);
        String otp = backend.store.lastOtp(PaytmApi.otpKey(MERCHANT, KNOWN));
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(otp);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        waitForDialogWith("Beneficiary added successfully");
        PaytmApi.Sender sender = PaytmApi.sender(backend.store, MERCHANT, KNOWN);
        // The known sender had two beneficiaries, so the new one is third, at index 2, under the
        // name the bank returned.
        assertEquals(3, sender.beneficiaries.size());
        assertEquals("Anil Verma", sender.beneficiaries.get(2).name);
    }

    @Test
    public void accountUnknownToBankIsNotVerifiedNorCharged() {
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 2);
        ((EditText) dash.findViewById(R.id.edBankAccountNumber)).setText("999999999");
        ((EditText) dash.findViewById(R.id.edConfirmAccountNumber)).setText("999999999");
        ((EditText) dash.findViewById(R.id.edIfscCode)).setText("UTIB0000456");
        ((EditText) dash.findViewById(R.id.autoCompleteBankBranch)).setText("Axis Bank");
        dash.findViewById(R.id.btnAddBeneficary).performClick();
        waitForAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForDialogWith("could not be verified");
        // A failed verification is not charged, so the balance stays at 5000.
        assertEquals(5000.0, merchant.balance, 0.001);
    }

    // ---- transfer with the TPIN through the amount slabs ----

    @Test
    public void transferThroughSlabsDebitsWalletAndLimit() {
        // Raises the balance so that 7000 plus its charges can be debited.
        merchant.balance = 20000.0;
        Paytm_MoneyTransfer transfer = transferScreen(KNOWN, "7000");
        ((EditText) transfer.findViewById(R.id.TxtTPIN)).setText("1234");
        transfer.findViewById(R.id.confirmRecharge).performClick();

        waitForDialogWith("Transaction Successful");
        // 7000 in two slabs (5000 + 2000), each charged 1% (at least 10)
        assertEquals(20000.0 - 7000.0 - 70.0, merchant.balance, 0.001);
        PaytmApi.Sender sender = PaytmApi.sender(backend.store, MERCHANT, KNOWN);
        // The known sender had 20000 left, so 20000 - 7000 leaves 13000.
        assertEquals(13000.0, PaytmApi.limitLeft(backend.store, sender), 0.001);
    }

    @Test
    public void wrongTpinShowsStandInRemarks() {
        Paytm_MoneyTransfer transfer = transferScreen(KNOWN, "2000");
        ((EditText) transfer.findViewById(R.id.TxtTPIN)).setText("9999");
        transfer.findViewById(R.id.confirmRecharge).performClick();

        waitForDialogWith("Invalid TPIN");
        // The wrong TPIN must show both the remark and Failed, and debit nothing.
        waitForDialogWith("Failed");
        assertEquals(5000.0, merchant.balance, 0.001);
    }

    @Test
    public void amountAboveRemainingLimitIsRefusedBeforeSlabs() {
        // 24000 used of a 25000 limit leaves 1000, which the dashboard saves to prefs as
        // "1000.00".
        PaytmApi.sender(backend.store, MERCHANT, KNOWN).used = 24000;
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 0);
        assertEquals("1000.00", PrefUtils.getFromPrefs(context(), "PaytmRemaingAmount", ""));
        ListView list = beneficiaryList(dash);
        // getView builds a fresh row view for the first beneficiary, and the click on its transfer
        // icon opens the amount sheet.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        Paytm_BottomSheetMoneyTransferDialog sheet = find(dash, Paytm_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText("1500");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();

        // 1500 exceeds the 1000 left, so the sheet refuses it before any slab request.
        waitForDialogWith("Invalid Amount");
        // No slab screen was started.
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void amountTooLongForAnIntIsRefusedWithoutCrash() {
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        Paytm_BottomSheetMoneyTransferDialog sheet = find(dash, Paytm_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText("99999999999");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();

        waitForDialogWith("Invalid Amount");
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void slabsThatFailToLoadAreReportedAndSendIsRefused() {
        // Makes the slab request fail, so the slab screen gets no amounts back.
        networkError("DmtTransferapitmservices/TransactionsSlab");
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        Paytm_BottomSheetMoneyTransferDialog sheet = find(dash, Paytm_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText("2000");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        MoneyTransferSlabActvity slab = Robolectric.buildActivity(MoneyTransferSlabActvity.class, waitForStart(dash)).setup().get();
        // A failed slab load shows this toast.
        waitUntil(() -> "an error occured".equals(ShadowToast.getTextOfLatestToast()));

        // no amount came back: the TPIN screen must not open with an empty amount
        slab.findViewById(R.id.TxtSendButton).performClick();
        // Send must stop with this dialog and start nothing.
        waitForDialogWith("Amount Getting Null");
        assertNull(shadowOf(slab).getNextStartedActivity());
    }

    // ---- history with the date filter ----

    @Test
    public void historyListsTransferAndDateFilterHidesIt() throws Exception {
        // Sends the transfer straight to the backend over HTTP, with the account key as the
        // password, so the history has one entry without going through the screens.
        post("DmtTransferapitmservices/FundTransfer", "{\"UserName\":\"RT1001\",\"Password\":\"" + merchant.key
                + "\",\"MobileNumber\":\"" + KNOWN + "\",\"RecipientID\":\"7001\",\"Amount\":\"1500\",\"PaymentMode\":\"IMPS\",\"Tpin\":\"1234\"}");
        // The charge is 1% of 1500, which is 15 and above the 10 minimum, so 1515 is debited.
        assertEquals(5000.0 - 1515.0, merchant.balance, 0.001);

        PaytmDashBoardActivity dash = openDashboard(KNOWN, 0);
        ViewPager pager = dash.findViewById(R.id.pager);
        // Tab 3 is the transfer history.
        pager.setCurrentItem(3);
        RecyclerView list = dash.findViewById(R.id.reportRecyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Creating and binding a view holder directly gives the row's text without laying out the
        // list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("Sunita Devi") && shown.contains("Ac No : 123456789012") && shown.contains("1500"));

        // the filter sheet with yesterday as the range: the list empties
        dash.findViewById(R.id.imageViewFilter).performClick();
        idle();
        BottomSheetDMTHistroyFilterDialog sheet = find(dash, BottomSheetDMTHistroyFilterDialog.class);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // The filter fields take dates as MM/dd/yyyy in the US locale.
        String yesterday = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(c.getTime());
        ((EditText) sheet.getView().findViewById(R.id.fromDatePickerEditText)).setText(yesterday);
        ((EditText) sheet.getView().findViewById(R.id.toDatePickerEditText)).setText(yesterday);
        ((EditText) sheet.getView().findViewById(R.id.MobileNumberEdittext)).setText(KNOWN);
        sheet.getView().findViewById(R.id.btnSearch).performClick();
        View empty = dash.findViewById(R.id.empty_view);
        // With yesterday as the range today's transfer falls outside, so the empty view shows.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        // and back to today: listed again
        dash.findViewById(R.id.imageViewFilter).performClick();
        idle();
        BottomSheetDMTHistroyFilterDialog again = find(dash, BottomSheetDMTHistroyFilterDialog.class);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        ((EditText) again.getView().findViewById(R.id.fromDatePickerEditText)).setText(today);
        ((EditText) again.getView().findViewById(R.id.toDatePickerEditText)).setText(today);
        ((EditText) again.getView().findViewById(R.id.MobileNumberEdittext)).setText(KNOWN);
        again.getView().findViewById(R.id.btnSearch).performClick();
        // Filtering on today brings the list back with its single entry.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
    }

    // ---- delete a beneficiary ----

    @Test
    public void deleteBeneficiaryWithOtp() {
        PaytmDashBoardActivity dash = openDashboard(KNOWN, 0);
        ListView list = beneficiaryList(dash);
        // Position 1 is the second beneficiary, the one deleted below.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Mohan Lal", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("HDFC Bank", ((TextView) row.findViewById(R.id.txtBankName)).getText().toString());
        row.findViewById(R.id.txtDelete).performClick();

        AlertDialog confirm = waitForAlert(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog otpDialog = waitForAlert(confirm);
        // The delete OTP is keyed by merchant, sender and the beneficiary id 7002, which is the
        // second beneficiary's id.
        String otp = backend.store.lastOtp(PaytmApi.deleteOtpKey(MERCHANT, KNOWN, "7002"));
        assertNotNull(otp);
        ((EditText) otpDialog.findViewById(R.id.dmt2_otpET)).setText(otp);
        otpDialog.findViewById(R.id.dmt2_verifyOtpBtn).performClick();

        waitForDialogWith("Beneficary succesfully deleted");
        // Two beneficiaries minus the deleted one leaves one, and the list must refresh to match.
        assertEquals(1, PaytmApi.sender(backend.store, MERCHANT, KNOWN).beneficiaries.size());
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    // ---- helpers ----

    private Paytm_MoneyRegister startRegister() {
        Intent intent = new Intent(context(), Paytm_MoneyRegister.class).putExtra("mobileNumber", NEW_SENDER);
        Paytm_MoneyRegister reg = Robolectric.buildActivity(Paytm_MoneyRegister.class, intent).setup().get();
        // Waits until the OTP is issued and no progress dialog is showing, so the fields can be
        // filled.
        waitUntil(() -> backend.store.lastOtp(PaytmApi.otpKey(MERCHANT, NEW_SENDER)) != null
                && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return reg;
    }

    /** Looks the sender up through the money screen (which saves the sender prefs) and opens the dashboard on a tab. */
    private PaytmDashBoardActivity openDashboard(String mobile, int tab) {
        MoneyMainActivity main = Robolectric.buildActivity(MoneyMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.otpET)).setText(mobile);
        Intent next = waitForStart(main);
        // The dashboard opens on the tab named by this extra, added to the intent the money screen
        // started.
        next.putExtra("tabPosition", tab);
        PaytmDashBoardActivity dash = Robolectric.buildActivity(PaytmDashBoardActivity.class, next).setup().get();
        idle();
        return dash;
    }

    private ListView beneficiaryList(PaytmDashBoardActivity dash) {
        ViewPager pager = dash.findViewById(R.id.pager);
        // Beneficiaries are listed on tab 1.
        pager.setCurrentItem(1);
        ListView list = dash.findViewById(R.id.listView);
        // The list fills asynchronously, so the test waits until it has at least one row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** From the beneficiary row's transfer icon, through the amount sheet and the slab screen, to the TPIN screen. */
    private Paytm_MoneyTransfer transferScreen(String mobile, String amount) {
        PaytmDashBoardActivity dash = openDashboard(mobile, 0);
        ListView list = beneficiaryList(dash);
        // The transfer starts from the first beneficiary's row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtTransfer).performClick();
        idle();
        Paytm_BottomSheetMoneyTransferDialog sheet = find(dash, Paytm_BottomSheetMoneyTransferDialog.class);
        ((EditText) sheet.getView().findViewById(R.id.editAmount)).setText(amount);
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        Intent slabIntent = waitForStart(dash);
        assertEquals(MoneyTransferSlabActvity.class.getName(), slabIntent.getComponent().getClassName());

        MoneyTransferSlabActvity slab = Robolectric.buildActivity(MoneyTransferSlabActvity.class, slabIntent).setup().get();
        RecyclerView slabs = slab.findViewById(R.id.RecyclviewAmountSlab);
        waitUntil(() -> slabs.getAdapter() != null);
        // One slab holds at most 5000: 7000 gives two slabs and 2000 gives one.
        assertEquals(Integer.parseInt(amount) > 5000 ? 2 : 1, slabs.getAdapter().getItemCount());
        slab.findViewById(R.id.TxtSendButton).performClick();
        Intent transferIntent = waitForStart(slab);
        return Robolectric.buildActivity(Paytm_MoneyTransfer.class, transferIntent).setup().get();
    }

    private static void post(String path, String json) throws Exception {
        // Posts JSON to the backend's base URL plus the path and requires HTTP 200; the response
        // stream is closed without being read.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
