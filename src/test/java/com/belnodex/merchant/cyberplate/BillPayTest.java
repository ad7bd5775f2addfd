/*
 * Robolectric tests that use the bill-pay screens the way a user does. Each test signs in an
 * account of the test backend, opens the dashboard and taps a category to reach BillPayActivity or
 * BBPSMainActivity. It then selects tabs, picks an operator or biller, types into fields and taps
 * buttons. Replies are awaited on the main looper with waitUntil and settle. Results are checked
 * in the shown fields, dialogs and toasts, and in the backend store's account balance and ledger.
 * Every controller opened is recorded so that teardown can destroy it after the test.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.activities.BillPayActivity;
import com.belnodex.merchant.cyberplate.bbps.BBPSComplainStatus;
import com.belnodex.merchant.cyberplate.bbps.BBPSMainActivity;
import com.belnodex.merchant.cyberplate.bbps.BBPSRegisterComplain;
import com.belnodex.merchant.cyberplate.fragments.billpay.ElectricityFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.GasFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.InsuranceFragment;
import com.belnodex.merchant.cyberplate.fragments.billpay.JioBooking;
import com.belnodex.merchant.cyberplate.newbbbps.activity.BBPSActivity;
import com.belnodex.merchant.cyberplate.newbbbps.activity.DisplayListActivity;
import com.belnodex.merchant.cyberplate.pojo.bbpssubcategory.Datum;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Utility bills, Jio phone booking, BBPS bill payment and complaints, through the real screens. */
public class BillPayTest extends AppTest {

    /**
     * Every activity controller opened through open(), in order, so the last entry is the most
     * recent screen. Some tests remove and destroy that entry early.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * This runs after each test. A controller that a test already removed from the list is not
     * destroyed a second time here.
     */
    @After
    public void closeScreens() {
        // Fragments stay on the EventBus while started; stop them so later tests' picks reach only their own.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity comes back laid
     * out with its fragments attached. Its controller is recorded for teardown.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Taps the category on the dashboard, as a user does, and opens the screen it starts. */
    private <A extends Activity> A fromDashboard(String category, Class<A> type) {
        // A new dashboard is opened for each navigation, so each call adds two controllers to
        // opened: the dashboard and the target screen.
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // A RecyclerView creates its row views only after it is measured and laid out. A frame
        // 10000 pixels tall gives every category row a view the loop can search.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 10000);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            // Every label that matches is clicked. Only the first intent started afterwards is
            // checked below.
            if (label != null && category.equals(label.getText().toString())) {
                label.performClick();
            }
        }
        // getNextStartedActivity returns the started intent without running it, so the target is
        // opened here with that same intent and keeps its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(category + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Taps the host's tab at this position and returns its page once shown. */
    private static <F extends Fragment> F page(FragmentActivity host, int position, Class<F> type) {
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Selecting the tab only asks the pager to move. The waits cover the pager's current item
        // and then a resumed page of the type with its view built, because callers read that
        // page's fields right away.
        ViewPager pager = host.findViewById(R.id.pager);
        waitUntil(() -> pager.getCurrentItem() == position);
        waitUntil(() -> resumed(host, type) != null && resumed(host, type).getView() != null);
        return resumed(host, type);
    }

    /**
     * Unlike AppTest.find, only a resumed fragment counts here, so a created page that is not
     * resumed yet is skipped.
     */
    private static <F extends Fragment> F resumed(FragmentActivity host, Class<F> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the operator field, waits for the operator picker and picks the operator with this code. */
    private static void pickOperator(FragmentActivity host, Fragment f, String code) {
        // The picker counts as open only once the fragment tagged operatorSelectionDialog is
        // present and has its view, since the list is read from that view.
        click(view(f, R.id.editTextOperator));
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog") != null
                && host.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog").getView() != null);
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog");
        ListView list = dialog.getView().findViewById(R.id.list);
        // The operators come from the picker's arguments under "value". Adapter position i is
        // taken to be list index i.
        @SuppressWarnings("unchecked")
        List<OperatorList> offered = (List<OperatorList>) dialog.getArguments().getSerializable("value");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(offered.get(i).getOpId())) {
                // performItemClick with that row's view fires the picker's item listener as a tap
                // would. The wait then holds until the picker is being removed or is detached.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitUntil(() -> dialog.isRemoving() || !dialog.isAdded());
                return;
            }
        }
        // Reached only when no operator offered on this page has the code.
        throw new AssertionError("operator " + code + " not offered");
    }

    private static String shown(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /**
     * This waits for any toast to exist. Tests that expect a new toast call ShadowToast.reset()
     * first, or an older toast would be returned at once.
     */
    private static String latestToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The ledger's last entry is the latest transaction. An empty ledger makes the index -1 and
     * throws.
     */
    private static Store.Txn lastTxn() {
        return backend.store.ledger.get(backend.store.ledger.size() - 1);
    }

    // ---- electricity ----

    @Test
    public void electricityBillValidatedPaidAndThenReadsAsPaid() {
        // RT1001 is asserted elsewhere to start with 5000, and the expected balances below are
        // counted from that.
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        ElectricityFragment f = page(act, 0, ElectricityFragment.class);

        pickOperator(act, f, "EM");
        assertEquals("State Electricity Board", shown(f, R.id.editTextOperator));
        // With operator EM the billing unit field shows. With EB, in the next test, the cycle
        // number field stays hidden.
        assertEquals(View.VISIBLE, view(f, R.id.editTextBillingUnit).getVisibility());
        type(f, R.id.edSubscriberId, "170010012345");
        type(f, R.id.editTextBillingUnit, "4512");
        type(f, R.id.editTextCycleNumber, "7");
        click(view(f, R.id.txtValidate));
        // hiddenLayout becomes visible once validation succeeds, with the amount and due date
        // filled in.
        waitUntil(() -> view(f, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        assertEquals("860.00", shown(f, R.id.edAmount));
        assertEquals("20-01-2027", shown(f, R.id.eddueDate));

        click(view(f, R.id.submitRequest));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("paid to State Electricity Board"));
        // The validated 860.00 is what gets debited: 5000 - 860 = 4140.
        assertEquals(5000 - 860, a.balance, 0.001);
        Store.Txn t = lastTxn();
        assertEquals("Electricity", t.service);
        assertEquals("EM", t.operatorCode);
        assertEquals("170010012345", t.number);

        // Toasts are cleared so that latestToast waits for this second validation's toast. The
        // paid consumer now reads as already paid and the bill layout stays hidden.
        ShadowToast.reset();
        click(view(f, R.id.txtValidate));
        String toast = latestToast();
        assertTrue(toast, toast.contains("already paid"));
        assertEquals(View.GONE, view(f, R.id.hiddenLayout).getVisibility());
    }

    @Test
    public void electricityUnknownConsumerShowsTheFailureRemarks() {
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        ElectricityFragment f = page(act, 0, ElectricityFragment.class);

        pickOperator(act, f, "EB");
        assertEquals(View.GONE, view(f, R.id.editTextCycleNumber).getVisibility());
        type(f, R.id.edSubscriberId, "999999");
        click(view(f, R.id.txtValidate));
        // The failure remarks come back as a toast. No bill is shown and the balance stays at
        // 5000.
        assertEquals("No bill found for consumer number 999999", latestToast());
        assertEquals(View.GONE, view(f, R.id.hiddenLayout).getVisibility());
        assertEquals(5000, a.balance, 0.001);
    }

    @Test
    public void electricityPaymentAboveTheBalanceIsRefused() {
        // RT1003 holds 2000, less than the 7200.00 bill, so the payment ends in an error dialog
        // and the balance stays the same.
        Store.Account a = signIn("RT1003");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        ElectricityFragment f = page(act, 0, ElectricityFragment.class);

        pickOperator(act, f, "EB");
        type(f, R.id.edSubscriberId, "5566770000");
        click(view(f, R.id.txtValidate));
        waitUntil(() -> view(f, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        assertEquals("7200.00", shown(f, R.id.edAmount));
        click(view(f, R.id.submitRequest));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Error") && dialog.contains("Insufficient Balance"));
        assertEquals(2000, a.balance, 0.001);
    }

    // ---- insurance ----

    @Test
    public void insurancePremiumValidatedAndPaid() {
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        // Insurance is the second tab, at position 1.
        InsuranceFragment f = page(act, 1, InsuranceFragment.class);

        pickOperator(act, f, "LI");
        type(f, R.id.edSubscriberId, "POL20240001");
        click(view(f, R.id.txtValidate));
        waitUntil(() -> view(f, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        assertEquals("3500.00", shown(f, R.id.edAmount));
        assertEquals("05-02-2027", shown(f, R.id.eddueDate));

        click(view(f, R.id.submitRequest));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Insurance bill of Rs 3500.00"));
        // 5000 - 3500 = 1500.
        assertEquals(1500, a.balance, 0.001);
        assertEquals("Insurance", lastTxn().service);
    }

    // ---- gas ----

    @Test
    public void gasBillWithBillGroupValidatedAndPaid() {
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        GasFragment f = page(act, 2, GasFragment.class);

        // With operator EMS the cycle number field serves as the Bill Group field and shows.
        pickOperator(act, f, "EMS");
        assertEquals(View.VISIBLE, view(f, R.id.editTextCycleNumber).getVisibility());
        type(f, R.id.edSubscriberId, "210000456789");
        click(view(f, R.id.txtValidate));
        // Without a bill group, validation stops at that field's error. After 12 is typed, the
        // same tap goes through.
        assertEquals("Enter Bill Group Number", String.valueOf(((EditText) view(f, R.id.editTextCycleNumber)).getError()));

        type(f, R.id.editTextCycleNumber, "12");
        click(view(f, R.id.txtValidate));
        waitUntil(() -> view(f, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        assertEquals("725.00", shown(f, R.id.edAmount));

        click(view(f, R.id.submitRequest));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Gas bill of Rs 725.00"));
        // 5000 - 725 = 4275.
        assertEquals(5000 - 725, a.balance, 0.001);
        assertEquals("Gas", lastTxn().service);
        assertEquals("EMS", lastTxn().operatorCode);
    }

    @Test
    public void gasBillWithAWrongBillGroupIsRefused() {
        signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        GasFragment f = page(act, 2, GasFragment.class);

        pickOperator(act, f, "EMS");
        type(f, R.id.edSubscriberId, "210000456789");
        // 12 passed above for this consumer, so 13 is rejected with a toast that names the number.
        type(f, R.id.editTextCycleNumber, "13");
        click(view(f, R.id.txtValidate));
        String toast = latestToast();
        assertTrue(toast, toast.contains("Bill Group Number 13 does not match"));
    }

    @Test
    public void billsWhoseReplyComesAfterTheScreenClosedAreStillPaid() {
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        ElectricityFragment e = page(act, 0, ElectricityFragment.class);
        pickOperator(act, e, "EM");
        type(e, R.id.edSubscriberId, "170010012345");
        type(e, R.id.editTextBillingUnit, "4512");
        type(e, R.id.editTextCycleNumber, "7");
        click(view(e, R.id.txtValidate));
        waitUntil(() -> view(e, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        // performClick is used in place of click() so the main looper does not run yet. The screen
        // is then destroyed while the payment reply is still pending.
        view(e, R.id.submitRequest).performClick();
        // Removing the controller from opened keeps closeScreens from destroying it a second time.
        // settle then lets the late reply's callback run.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        settle();

        BillPayActivity again = fromDashboard("Utility", BillPayActivity.class);
        GasFragment g = page(again, 2, GasFragment.class);
        pickOperator(again, g, "EMS");
        type(g, R.id.edSubscriberId, "210000456789");
        type(g, R.id.editTextCycleNumber, "12");
        click(view(g, R.id.txtValidate));
        waitUntil(() -> view(g, R.id.hiddenLayout).getVisibility() == View.VISIBLE);
        view(g, R.id.submitRequest).performClick();
        opened.remove(opened.size() - 1).pause().stop().destroy();
        settle();
        // Both payments whose replies came after their screens closed were debited: 5000 - 860 -
        // 725 = 3415.
        assertEquals(5000 - 860 - 725, a.balance, 0.001);
    }

    // ---- Jio phone booking ----

    @Test
    public void jioPhoneBookingDebitsFiveHundred() {
        Store.Account a = signIn("RT1001");
        BillPayActivity act = fromDashboard("Utility", BillPayActivity.class);
        TabLayout tabs = act.findViewById(R.id.tab_layout);
        // There are four tabs and Jio booking is the fourth, which page position 3 below depends
        // on.
        assertEquals(4, tabs.getTabCount());
        assertEquals("JIO Phone", String.valueOf(tabs.getTabAt(3).getText()));
        JioBooking f = page(act, 3, JioBooking.class);

        // A five-digit number stops at a field error and nothing is debited.
        type(f, R.id.EdittextNumber, "98765");
        type(f, R.id.editTextpincode, "400001");
        click(view(f, R.id.mbtnconfirm));
        assertEquals("Enter Valid Number", String.valueOf(((EditText) view(f, R.id.EdittextNumber)).getError()));
        assertEquals(5000, a.balance, 0.001);

        type(f, R.id.EdittextNumber, "9876501234");
        click(view(f, R.id.mbtnconfirm));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Response") && dialog.contains("9876501234"));
        // The booking debits a fixed 500, so 5000 - 500 = 4500. The pincode is sent as the
        // transaction's AccountNo.
        assertEquals(4500, a.balance, 0.001);
        Store.Txn t = lastTxn();
        assertEquals("JIOPB", t.operatorCode);
        assertEquals("400001", t.extra.get("AccountNo"));
    }

    // ---- BBPS ----

    /** Opens the BBPS bill page, picks the biller from the list screen and waits for its fields. */
    private BBPSActivity bbpsWithBiller(BBPSMainActivity host, String category, String billerName) throws Exception {
        // The billers of the chosen category are loaded after the spinner pick. So the private
        // ServiceDataArrayList is read by reflection until the named biller appears, before the
        // biller list is opened.
        BBPSActivity f = page(host, 0, BBPSActivity.class);
        Spinner categories = view(f, R.id.spinnerCategary);
        waitUntil(() -> categories.getAdapter() != null);
        settle(); // the first category's billers load before the pick, so they can't land after it
        // Each category whose name matches is selected on the spinner.
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if (category.equals(String.valueOf(categories.getAdapter().getItem(i)))) {
                categories.setSelection(i);
            }
        }
        Field billers = BBPSActivity.class.getDeclaredField("ServiceDataArrayList");
        billers.setAccessible(true);
        waitUntil(() -> {
            try {
                for (Object d : (List<?>) billers.get(f)) {
                    if (billerName.equals(((Datum) d).getBillerName())) {
                        return true;
                    }
                }
                return false;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(view(f, R.id.EditServiceName));
        // The biller field starts DisplayListActivity for a result. The intent is captured without
        // running that screen.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DisplayListActivity.class.getName(), started.intent.getComponent().getClassName());

        // The list screen is opened with the captured intent and the biller's row is tapped. Its
        // result is then handed back to the host with receiveResult, as happens when a screen
        // returns.
        DisplayListActivity list = open(DisplayListActivity.class, started.intent);
        ListView rows = list.findViewById(R.id.list);
        int pos = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (billerName.equals(rows.getAdapter().getItem(i))) {
                pos = i;
            }
        }
        assertTrue(billerName + " not listed", pos >= 0);
        rows.performItemClick(rows.getAdapter().getView(pos, null, rows), pos, pos);
        // Tapping a row sets the result and finishes the list screen.
        assertTrue(list.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(billerName, shown(f, R.id.EditServiceName));
        // The subscriber field and the mobile layout are awaited as visible, since the caller
        // types into them next.
        waitUntil(() -> view(f, R.id.EditSubScriberID).getVisibility() == View.VISIBLE
                && view(f, R.id.LayoutSybScriberIdANDMobile).getVisibility() == View.VISIBLE);
        return f;
    }

    /** Taps the shown bill dialog's pay button and confirms. */
    private static void payFetchedBill() {
        // The bill dialog counts as shown once it holds the paybill button. The tap brings up a
        // confirm alert, whose message is checked before its positive button is pressed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.paybill) != null);
        Dialog bill = ShadowDialog.getLatestDialog();
        bill.findViewById(R.id.paybill).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        assertEquals("Do you want to pay the bill", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void bbpsBillFetchedConfirmedAndPaid() throws Exception {
        Store.Account a = signIn("RT1001");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        BBPSActivity f = bbpsWithBiller(host, "Electricity", "Coastal Power Distribution");
        assertEquals("Consumer Number*", shown(f, R.id.LabelSubscriber));

        type(f, R.id.EditSubScriberID, "12345678");
        // The mobile field is checked as visible once a subscriber ID is typed, and the fetch
        // button once the mobile number is typed.
        assertEquals(View.VISIBLE, view(f, R.id.edittxtmobile).getVisibility());
        type(f, R.id.edittxtmobile, "9876512345");
        assertEquals(View.VISIBLE, view(f, R.id.btnRecharge).getVisibility());
        click(view(f, R.id.btnRecharge));

        // The fetch brings up the bill dialog with the customer name, amount and due date before
        // any payment is made.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.paybill) != null);
        String bill = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(bill, bill.contains("Suresh Menon") && bill.contains("1580.00") && bill.contains("24-01-2027"));
        payFetchedBill();

        String result = dialogText();
        assertTrue(result, result.contains("Success") && result.contains("paid to Coastal Power Distribution"));
        // 5000 - 1580 = 3420.
        assertEquals(5000 - 1580, a.balance, 0.001);
        Store.Txn t = lastTxn();
        assertEquals("BBPS", t.service);
        assertEquals("BCPD", t.operatorCode);
        assertEquals("12345678", t.number);
        // The typed mobile number reaches the backend as CustomerMobileNo in the transaction's
        // extra fields.
        assertEquals("9876512345", t.extra.get("CustomerMobileNo"));
    }

    @Test
    public void bbpsPartialAmountIsWhatIsPaid() throws Exception {
        Store.Account a = signIn("RT1001");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        BBPSActivity f = bbpsWithBiller(host, "Electricity", "Hill State Electricity");

        type(f, R.id.EditSubScriberID, "87654321");
        // This biller shows EditMobile, which gets 305. The mobile number goes into edittxtmobile
        // separately.
        assertEquals(View.VISIBLE, view(f, R.id.EditMobile).getVisibility());
        type(f, R.id.EditMobile, "305");
        type(f, R.id.edittxtmobile, "9876512345");
        click(view(f, R.id.btnRecharge));

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.paybill) != null);
        Dialog bill = ShadowDialog.getLatestDialog();
        EditText partial = bill.findViewById(R.id.etpartialAmount);
        assertEquals(View.VISIBLE, partial.getVisibility());
        // 50 is below the 100 to 20000 range, so paybill only sets a field error. 1000 then
        // passes, and that amount is debited in place of the fetched bill.
        partial.setText("50");
        bill.findViewById(R.id.paybill).performClick();
        assertEquals("Please enter amount in between 100-20000", String.valueOf(partial.getError()));
        partial.setText("1000");
        payFetchedBill();

        String result = dialogText();
        assertTrue(result, result.contains("Success") && result.contains("Rs 1000.00"));
        // 5000 - 1000 = 4000.
        assertEquals(4000, a.balance, 0.001);
        assertEquals(1000, lastTxn().amount, 0.001);
    }

    @Test
    public void bbpsBillerWithoutFetchPaysTheTypedAmountWithinItsLimits() throws Exception {
        Store.Account a = signIn("RT1001");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        BBPSActivity f = bbpsWithBiller(host, "Water", "Municipal Water Board");
        // For this biller the amount field shows at once and the button reads Pay Bill, with no
        // bill fetch first.
        assertEquals(View.VISIBLE, view(f, R.id.amountHiddenLayout).getVisibility());
        assertEquals("Pay Bill", shown(f, R.id.btnRecharge));

        type(f, R.id.EditSubScriberID, "MWB12345");
        type(f, R.id.edittxtmobile, "9876512345");
        // The screen accepts 20000, but the backend refuses it as over the biller's Rs 50 to Rs
        // 10000 range, so nothing is debited.
        type(f, R.id.EdittextAmount, "20000");
        click(view(f, R.id.btnRecharge));
        payFetchedBill();
        String refused = dialogText();
        assertTrue(refused, refused.contains("Failure") && refused.contains("between Rs 50 and Rs 10000"));
        assertEquals(5000, a.balance, 0.001);
        // Once the refusal is dismissed, the mobile field is hidden again, which is why the biller
        // is picked a second time.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals(View.GONE, view(f, R.id.edittxtmobile).getVisibility());

        // the refusal cleared the form; the biller is picked again
        bbpsWithBiller(host, "Water", "Municipal Water Board");
        type(f, R.id.EditSubScriberID, "MWB12345");
        assertEquals(View.VISIBLE, view(f, R.id.edittxtmobile).getVisibility());
        type(f, R.id.edittxtmobile, "9876512345");
        type(f, R.id.EdittextAmount, "250");
        click(view(f, R.id.btnRecharge));
        payFetchedBill();
        String result = dialogText();
        assertTrue(result, result.contains("Success") && result.contains("Rs 250.00") && result.contains("Municipal Water Board"));
        // 5000 - 250 = 4750.
        assertEquals(4750, a.balance, 0.001);
        assertEquals("BMWB", lastTxn().operatorCode);
    }

    @Test
    public void bbpsCategoryWithoutBillersSaysSo() throws Exception {
        signIn("RT1001");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        BBPSActivity f = page(host, 0, BBPSActivity.class);
        Spinner categories = view(f, R.id.spinnerCategary);
        waitUntil(() -> categories.getAdapter() != null);
        settle(); // the first category's billers load before the pick, so they can't land after it
        // Index 2 is checked to be Loan Repayment before it is selected. Picking this category
        // gives the "No services available" toast.
        assertEquals("Loan Repayment", String.valueOf(categories.getAdapter().getItem(2)));
        ShadowToast.reset();
        categories.setSelection(2);
        assertEquals("No services available", latestToast());
    }

    // ---- BBPS complaint ----

    @Test
    public void complaintRegisteredAndSeenWithItsStatus() {
        Store.Account a = signIn("RT1001");
        // A paid transaction is written straight into the backend store, so the complaint can name
        // a real transaction ID.
        Store.Txn paid = backend.store.debit(a, 640, "Electricity", "EB", "5566778899");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        assertEquals("Register Complaint", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("Complaint Status", String.valueOf(tabs.getTabAt(2).getText()));
        BBPSRegisterComplain f = page(host, 1, BBPSRegisterComplain.class);

        // An empty transaction ID stops registration at that field's error.
        click(view(f, R.id.btnRegisterComplain));
        assertEquals("Enter Transaction ID", String.valueOf(((EditText) view(f, R.id.editTextComplainTxnId)).getError()));

        type(f, R.id.editTextComplainTxnId, paid.id);
        type(f, R.id.editTextComplainNumber, "5566778899");
        click(view(f, R.id.btnRegisterComplain));
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success"));
        // A successful registration clears the transaction ID field.
        assertEquals("", shown(f, R.id.editTextComplainTxnId));

        BBPSComplainStatus status = page(host, 2, BBPSComplainStatus.class);
        ListView list = view(status, R.id.list);
        // The status tab's list is awaited until it has rows. The first row must name the paid
        // transaction and carry a status.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String row = String.valueOf(list.getAdapter().getItem(0));
        assertTrue(row, row.contains(paid.id) && row.contains("Status: "));
    }

    @Test
    public void complaintReplyAfterTheScreenClosedIsDropped() {
        signIn("RT1001");
        // The complaint route answers HTTP 500 until the test ends, so the reply comes back with
        // no body.
        serverError("RGUSER/GetDisputeRaised");
        BBPSMainActivity host = fromDashboard("BBPS CIPL", BBPSMainActivity.class);
        BBPSRegisterComplain f = page(host, 1, BBPSRegisterComplain.class);
        type(f, R.id.editTextComplainTxnId, "T1");
        type(f, R.id.editTextComplainNumber, "5566778899");
        // performClick keeps the looper from running, so the screen is destroyed before the reply
        // arrives. settle then delivers the late callback, and the test passes if nothing throws.
        view(f, R.id.btnRegisterComplain).performClick();
        opened.remove(opened.size() - 1).pause().stop().destroy();
        settle();
    }
}
