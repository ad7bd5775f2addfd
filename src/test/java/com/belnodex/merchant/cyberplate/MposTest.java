/*
 * Drives the digital payment screens under Robolectric the way a user would: it types into form
 * fields, clicks buttons, reads dialog text and list rows, and then checks what the card reader
 * and the backend store recorded. The tests share a small set of helpers. sell runs a sale and
 * returns the id parsed from its result dialog, tapRow and pick open a row's option list and
 * choose an action, and rows flattens a RecyclerView into one string per row. Started activities
 * are only recorded, so each test builds the next activity itself from the captured intent.
 */
package com.belnodex.merchant.cyberplate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.MPosActivity;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.MPosTransactionHistory;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.MosambeeOtherFragment;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.MosambeePaymentFragment;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.MosambeePaymentReceivedActivity;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.UPIFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Digital Payment screens: card sale and cash withdrawal on the card-reader device stand-in, its
 * history, receipt (by e-mail and SMS) and void, and the UPI collect request against the backend stand-in.
 * The device keeps its transactions for the whole test JVM, so each test finds its own by id.
 */
public class MposTest extends AppTest {

    // ---- card sale ----

    @Test
    public void cardSaleFromTheDashboardShowsTheTransactionAndListsIt() {
        signIn("RT1001");
        MPosActivity activity = openFromDashboard();
        MosambeePaymentFragment pay = fragment(activity, MosambeePaymentFragment.class);

        type(pay, R.id.edittextCustomerMobile, "9810012345");
        type(pay, R.id.edittextAmount, "150");
        click(pay, R.id.btnPayment);

        // The result dialog must show Success, APPROVED and the amount with two decimals (150
        // becomes "150.00"); the id is then parsed out of the same text before the dialog is
        // closed.
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Message: APPROVED") && dialog.contains("amount 150.00"));
        String id = transactionId(dialog);
        closeDialog();
        // Closing the result dialog is expected to clear the form, so both fields must read empty
        // afterwards.
        assertEquals("", text(pay, R.id.edittextCustomerMobile));
        assertEquals("", text(pay, R.id.edittextAmount));

        RecyclerView list = (RecyclerView) view(pay, R.id.reportRecyclerView);
        // The list refreshes asynchronously, so the test waits until the top row begins with the
        // new id; rows start with the transaction id, newest first.
        waitUntil(() -> !rows(list).isEmpty() && rows(list).get(0).startsWith(id));
        List<String> rows = rows(list);
        // The payment tab's own list must hold at most three rows, even though the device keeps
        // transactions from earlier tests.
        assertTrue(rows.toString(), rows.size() <= 3);
        // The card number must appear masked, with only its last four digits visible.
        assertTrue(rows.get(0), rows.get(0).contains("150.00") && rows.get(0).contains("VISA")
                && rows.get(0).contains("Approved") && rows.get(0).contains("******0010"));
    }

    @Test
    public void nineDigitMobileShowsEnterAValidNumber() {
        signIn("RT1001");
        // Tab 0 is the card payment form.
        MosambeePaymentFragment pay = fragment(open(0), MosambeePaymentFragment.class);
        type(pay, R.id.edittextCustomerMobile, "981001234");
        type(pay, R.id.edittextAmount, "150");
        click(pay, R.id.btnPayment);

        // Nine digits fail the form's length check, so the error lands on the mobile field; the
        // next line checks that no dialog is showing, or that none was ever shown.
        assertEquals("Enter a valid number", error(pay, R.id.edittextCustomerMobile));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- cash withdrawal (Mini ATM) ----

    @Test
    public void cashWithdrawalTakesMultiplesOfHundredOnly() {
        signIn("RT1003");
        MosambeePaymentFragment pay = fragment(open(0), MosambeePaymentFragment.class);
        // Switches the form to cash withdrawal, whose amount check accepts only multiples of 100.
        click(pay, R.id.buttonMiniATM);

        type(pay, R.id.edittextCustomerMobile, "9820012345");
        type(pay, R.id.edittextAmount, "250");
        click(pay, R.id.btnPayment);
        // 250 leaves a remainder of 50 and is refused on the amount field; 500 then passes and
        // completes.
        assertEquals("Amount should be in multiple of 100", error(pay, R.id.edittextAmount));

        type(pay, R.id.edittextAmount, "500");
        click(pay, R.id.btnPayment);
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("amount 500.00"));
        String id = transactionId(dialog);
        closeDialog();

        RecyclerView list = (RecyclerView) view(pay, R.id.reportRecyclerView);
        waitUntil(() -> !rows(list).isEmpty() && rows(list).get(0).startsWith(id));
        assertTrue(rows(list).get(0).contains("500.00"));
    }

    /** Tapping the mode that is already chosen keeps it: Sell stays a sale, Mini ATM a cash withdrawal. */
    @Test
    public void tappingTheChosenModeAgainKeepsIt() {
        signIn("RT1001");
        MosambeePaymentFragment pay = fragment(open(0), MosambeePaymentFragment.class);
        // Sell is already the chosen mode, so this tap must change nothing.
        click(pay, R.id.buttonSell);
        type(pay, R.id.edittextCustomerMobile, "9810012345");
        type(pay, R.id.edittextAmount, "150");
        click(pay, R.id.btnPayment);
        // String.valueOf turns a null error into "null", so this asserts that the amount field
        // carries no error after a sale of 150, which is not a multiple of 100.
        assertEquals("null", error(pay, R.id.edittextAmount));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("amount 150.00"));
        closeDialog();

        // Two taps on cash withdrawal must leave it selected; the 250 refusal below proves the
        // mode stuck.
        click(pay, R.id.buttonMiniATM);
        click(pay, R.id.buttonMiniATM);
        type(pay, R.id.edittextCustomerMobile, "9810012345");
        type(pay, R.id.edittextAmount, "250");
        click(pay, R.id.btnPayment);
        assertEquals("Amount should be in multiple of 100", error(pay, R.id.edittextAmount));
    }

    // ---- history ----

    @Test
    public void historyListsTheDevicesTransactionsAndPagesOn() {
        signIn("RT1004");
        MPosActivity activity = open(0);
        MosambeePaymentFragment pay = fragment(activity, MosambeePaymentFragment.class);
        String last = null;
        // Eleven sales of 101 to 111 give more rows than one page holds; last keeps the id of the
        // 111 sale.
        for (int i = 1; i <= 11; i++) {
            last = sell(pay, "9830012345", String.valueOf(100 + i));
        }

        MPosTransactionHistory history = openHistory(activity, pay);
        RecyclerView list = history.findViewById(R.id.reportRecyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // The history's first page holds exactly ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end makes the list load its next page, bringing the count above
        // ten but no higher than twenty.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertTrue(list.getAdapter().getItemCount() <= 20);
        List<String> rows = rows(list);
        // Newest first: the top row is the 111 sale, and the 101 sale, the eleventh newest, shows
        // only once the second page has loaded.
        assertTrue(rows.get(0), rows.get(0).startsWith(last) && rows.get(0).contains("111.00"));
        assertTrue(rows.toString(), String.join("\n", rows).contains("101.00"));
    }

    // ---- receipt, by e-mail and by SMS ----

    @Test
    public void receiptOpensAndGoesOutByEmailAndSms() {
        signIn("RT1001");
        MPosActivity activity = open(0);
        MosambeePaymentFragment pay = fragment(activity, MosambeePaymentFragment.class);
        String id = sell(pay, "9810012345", "275");

        // Tapping the sale's row opens its option list, from which pick chooses an action.
        tapRow(pay, id);
        pick("Get Receipt");
        // Get Receipt starts the receipt activity; Robolectric only records the intent, so the
        // test waits for it and builds the activity itself.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MosambeePaymentReceivedActivity.class.getName(), next.getComponent().getClassName());
        MosambeePaymentReceivedActivity receipt = Robolectric.buildActivity(MosambeePaymentReceivedActivity.class, next).setup().get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("Payment Receipt") && shown.contains("Demo Acquiring Bank")
                && shown.contains("RS 275.00") && shown.contains("Approved") && shown.contains("DEMO CARDHOLDER"));

        receipt.findViewById(R.id.textViewEmail).performClick();
        MosambeeOtherFragment email = dialogFragment(receipt);
        type(email, R.id.edittextSMSEmail, "buyer@mail");
        click(email, R.id.buttonSubmit);
        assertEquals("Enter Valid Email ID", error(email, R.id.edittextSMSEmail));
        type(email, R.id.edittextSMSEmail, "buyer@mail.example");
        click(email, R.id.buttonSubmit);
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Receipt of transaction " + id + " sent to buyer@mail.example"));
        closeDialog();

        // The SMS link opens the same dialog fragment, whose field now takes a mobile number.
        receipt.findViewById(R.id.texttViewSMS).performClick();
        MosambeeOtherFragment sms = dialogFragment(receipt);
        type(sms, R.id.edittextSMSEmail, "9810012345");
        click(sms, R.id.buttonSubmit);
        dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Receipt of transaction " + id + " sent by SMS to 9810012345"));
    }

    // ---- void ----

    @Test
    public void voidedTransactionShowsReversedInHistoryAndCannotBeVoidedTwice() {
        signIn("RT1001");
        MPosActivity activity = open(0);
        MosambeePaymentFragment pay = fragment(activity, MosambeePaymentFragment.class);
        String id = sell(pay, "9810012345", "320");

        tapRow(pay, id);
        pick("Void Payment");
        String dialog = dialogText();
        // The void result must show the cardholder and the amount in the exact spacing "Amount
        // :320.00".
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("DEMO CARDHOLDER") && dialog.contains("Amount  :320.00"));
        closeDialog();
        RecyclerView list = (RecyclerView) view(pay, R.id.reportRecyclerView);
        // The void changes the existing row instead of adding one: the top row still starts with
        // the id and now reads Reversed.
        waitUntil(() -> rows(list).get(0).startsWith(id) && rows(list).get(0).contains("Reversed"));

        MPosTransactionHistory history = openHistory(activity, pay);
        RecyclerView all = history.findViewById(R.id.reportRecyclerView);
        waitUntil(() -> all.getAdapter() != null);
        String row = rows(all).get(0);
        assertTrue(row, row.startsWith(id) && row.contains("Reversed"));

        // The history's first row is the voided sale, so this opens its option list again.
        all.getChildAt(0).performClick();
        pick("Void Payment");
        dialog = dialogText();
        // A second void must be refused with an Error that names the id.
        assertTrue(dialog, dialog.contains("Error") && dialog.contains("Transaction " + id + " is already voided"));
    }

    // ---- UPI collect ----

    @Test
    public void upiCollectIsRecordedAsAPendingDigitalPayment() {
        Store.Account a = signIn("RT1001");
        // Tab 1 is the UPI collect form.
        UPIFragment upi = fragment(open(1), UPIFragment.class);
        type(upi, R.id.EdittextCustomerUPIBHIMID, "buyer@okbank");
        type(upi, R.id.editTextAmount, "500");
        type(upi, R.id.EdittextRemark, "Order 17");
        click(upi, R.id.mbtnSubmit);

        String dialog = dialogText();
        // The recorded transaction is read at index 0, and its id must match the ref quoted in the
        // dialog.
        Store.Txn t = backend.store.txns(a).get(0);
        assertTrue(dialog, dialog.contains("Response") && dialog.contains("Collect request of Rs 500.00 sent to buyer@okbank, ref " + t.id));
        assertEquals("UPI", t.service);
        assertEquals("Pending", t.status);
        assertEquals("buyer@okbank", t.number);
        assertEquals("Order 17", t.remarks);
        assertEquals(500.00, t.amount, 0.001);
        // A pending collect moves no money, so the balance stays at 5000.00.
        assertEquals(5000.00, a.balance, 0.001);
    }

    @Test
    public void emptyUpiIdShowsEnterUpiIdAndSendsNothing() {
        Store.Account a = signIn("RT1001");
        UPIFragment upi = fragment(open(1), UPIFragment.class);
        type(upi, R.id.editTextAmount, "500");
        type(upi, R.id.EdittextRemark, "Order 17");
        // The UPI ID field is left empty on purpose.
        click(upi, R.id.mbtnSubmit);

        assertEquals("Enter UPI ID", error(upi, R.id.EdittextCustomerUPIBHIMID));
        // The client-side check stops the request, so nothing is recorded for the account.
        assertTrue(backend.store.txns(a).isEmpty());
    }

    @Test
    public void malformedUpiIdIsRefusedByTheServer() {
        Store.Account a = signIn("RT1001");
        UPIFragment upi = fragment(open(1), UPIFragment.class);
        // A dot in place of the @ passes the form's check, which only tests for emptiness, so the
        // refusal comes from the server and still records nothing.
        type(upi, R.id.EdittextCustomerUPIBHIMID, "buyer.okbank");
        type(upi, R.id.editTextAmount, "500");
        type(upi, R.id.EdittextRemark, "Order 17");
        click(upi, R.id.mbtnSubmit);

        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Invalid UPI ID buyer.okbank"));
        assertTrue(backend.store.txns(a).isEmpty());
    }

    // ---- helpers ----

    /** Opens the Digital Payment category on the dashboard, as a user does; the MPOS tab shows. */
    private static MPosActivity openFromDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // Measuring and laying out the category list at exactly 1080 by 10000 pixels makes it
        // create child views for its rows; without a layout getChildCount would be zero and no row
        // could be clicked.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 10000);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            // Rows lacking the label view are skipped; every row whose label reads Digital Payment
            // is clicked.
            if (label != null && "Digital Payment".equals(label.getText().toString())) {
                label.performClick();
            }
        }
        // The click only records the intent for the payment screen, so the activity is built from
        // it and checked for its title and its first tab.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MPosActivity.class.getName(), next.getComponent().getClassName());
        MPosActivity activity = Robolectric.buildActivity(MPosActivity.class, next).setup().get();
        assertEquals("Digital Payment", ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        return activity;
    }

    /** The digital payment screen opened on the tab that the "initialPos" extra names. */
    private static MPosActivity open(int tab) {
        Intent intent = new Intent(context(), MPosActivity.class).putExtra("initialPos", tab);
        MPosActivity activity = Robolectric.buildActivity(MPosActivity.class, intent).setup().get();
        // The pager may move to the requested tab after setup, so the test waits until it shows
        // that tab.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem() == tab);
        return activity;
    }

    /** A card sale through the form; returns its transaction id once the list shows it. */
    private static String sell(MosambeePaymentFragment pay, String mobile, String amount) {
        type(pay, R.id.edittextCustomerMobile, mobile);
        type(pay, R.id.edittextAmount, amount);
        click(pay, R.id.btnPayment);
        // The id must be read before closeDialog, because dialogText reads the latest dialog.
        String id = transactionId(dialogText());
        closeDialog();
        RecyclerView list = (RecyclerView) view(pay, R.id.reportRecyclerView);
        // Returns only after the list's top row shows the sale, so the next step in the caller
        // sees it.
        waitUntil(() -> !rows(list).isEmpty() && rows(list).get(0).startsWith(id));
        return id;
    }

    private static MPosTransactionHistory openHistory(MPosActivity activity, MosambeePaymentFragment pay) {
        // The floating report button starts the history activity; the recorded intent is checked
        // and then built into a live activity.
        view(pay, R.id.fabButtonReport).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MPosTransactionHistory.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MPosTransactionHistory.class, next).setup().get();
    }

    private static String transactionId(String dialog) {
        // Takes the digits after the label, for example "transactionId: 12345" gives "12345"; if
        // nothing matches, the assertion fails with the whole dialog text as its message.
        Matcher m = Pattern.compile("transactionId: ([0-9]+)").matcher(dialog);
        assertTrue(dialog, m.find());
        return m.group(1);
    }

    private static void tapRow(MosambeePaymentFragment pay, String id) {
        RecyclerView list = (RecyclerView) view(pay, R.id.reportRecyclerView);
        List<String> rows = rows(list);
        // rows and getChildAt walk the laid-out children in the same order, so index i in rows
        // maps to child i.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(id)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the id and every row's text when no row starts with that id.
        throw new AssertionError(id + " not in " + rows);
    }

    /** Picks the item with this label in the transaction's option list. */
    private static void pick(String label) {
        // Waits for the latest dialog to be a showing AlertDialog with a list view, which is how
        // the option list appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so the adapter may hold non-string items
            // whose text equals the label.
            if (label.equals(String.valueOf(d.getListView().getAdapter().getItem(i)))) {
                shadowOf(d).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    private static MosambeeOtherFragment dialogFragment(FragmentActivity activity) {
        // Waits until the fragment is attached and its view is created, because type and click
        // need its views.
        waitUntil(() -> find(activity, MosambeeOtherFragment.class) != null && find(activity, MosambeeOtherFragment.class).getView() != null);
        return find(activity, MosambeeOtherFragment.class);
    }

    private static void closeDialog() {
        // Dismisses whichever dialog was shown last; the always-true wait then gives queued posts
        // a turn, as in click.
        Dialog d = ShadowDialog.getLatestDialog();
        d.dismiss();
        waitUntil(() -> true);
    }

    /** Texts of the list's rows, one string per row, after laying the list out tall enough for all. */
    private static List<String> rows(RecyclerView rv) {
        // Measures and lays out at exactly 1080 by 20000 pixels; only laid-out children are
        // counted, so rows below that height would be missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row's newlines become spaces, so startsWith and contains checks can span the
            // row's separate text views.
            out.add(texts(rv.getChildAt(i)).replace('\n', ' '));
        }
        return out;
    }

    private static String error(Fragment f, int id) {
        // A field with no error yields the string "null", which the tests compare against.
        return String.valueOf(((EditText) view(f, id)).getError());
    }

    private static void click(Fragment f, int id) {
        // ButterKnife's debounce lets a click through only after the previous one's post has run
        waitUntil(() -> true);
        view(f, id).performClick();
    }
}
