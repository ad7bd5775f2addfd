/*
 * Exercises the Report screen's tabs, filter sheets, list search, status checks, export and share
 * against an in-process backend. The @Before method fills its store with one older and five
 * same-day movements for retailer RT1001. Each test opens HistoryActivity at a tab through the
 * initialPos extra, finds the tab's fragment with AppTest's fragment helper, and polls with
 * waitRows, emptyText and sheet until asynchronous loads settle. Filter sheets are driven by
 * choose and pickDate. Backend routes are swapped with replaceRoute, networkError or serverError
 * to make loads fail or block.
 */
package com.belnodex.merchant.cyberplate;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.HistoryActivity;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDisputesFilterDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetTrasactionRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.fragments.reports.DigitalStatementHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.DiscountHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.DisputeHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.IFrameHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.OrderHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.PaymentLoadFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.PaymentTransferFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.StatmentHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.SummaryHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.SurchargeHistory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;
import jxl.Workbook;
import stubs.backend.Backend;
import stubs.backend.Handler;
import stubs.backend.Store;
import stubs.backend.Store.Txn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Report screen (HistoryActivity) and its ten tabs, against the stand-in's shared ledger. Each
 * test starts from a retailer's day: an older recharge, then today a mobile recharge, an
 * electricity bill, a pending DTH recharge, a balance transfer to another retailer and a balance
 * load from the distributor.
 */
public class ReportsTest extends AppTest {

    /**
     * The signed-in retailer; the expected opening and closing figures are derived from its
     * balance.
     */
    private Store.Account me;
    /**
     * Today's records, in the order they are debited or credited. The running balances depend on
     * this order: 4990 − 100 − 500 − 50 − 200 + 1000 = 5140.
     */
    private Txn recharge;
    private Txn bill;
    private Txn pending;
    private Txn transfer;
    private Txn load;
    /**
     * Recorded with a time three days back, so it falls outside every today-only view and appears
     * only when a date range reaches back to it.
     */
    private Txn old;

    @Before
    public void record() {
        // Signing in sets the account used by every later debit and credit. The older 10 debit
        // leaves 5000 − 10 = 4990 as today's opening balance.
        me = signIn("RT1001");
        Store s = backend.store;
        old = s.debit(me, 10, "Mobile", "VI", "9876500099");
        // Moved back 3 × 24 × 3600 × 1000 ms, that is three days, after it has been debited.
        old.time = new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
        old.subCategoryId = "1";
        recharge = s.debit(me, 100, "Mobile", "AT", "9876500011");
        recharge.operatorName = "Airtel";
        recharge.categoryId = "1";
        recharge.subCategoryId = "1";
        bill = s.debit(me, 500, "Electricity", "MSE", "1234567890");
        bill.operatorName = "Maharashtra Electricity";
        pending = s.debit(me, 50, "DTH", "TS", "3001234567");
        pending.operatorName = "Tata Sky";
        pending.subCategoryId = "2";
        // Only the status is changed, so the 50 still counts in usage and in the balance while its
        // row shows Pending.
        pending.status = "Pending";
        transfer = s.debit(me, 200, "Wallet Transfer", "", "RT1002");
        // The Counterparty extra is what the transfer and load rows show as the other party.
        transfer.extra.put("Counterparty", "RT1002");
        load = s.credit(me, 1000, "Payment Request", "Payment request approved");
        load.extra.put("Counterparty", "DT2001");
    }

    // ---- the screen ----

    private HistoryActivity open(int tab) {
        // The tab index passed as the initialPos extra selects the pager page the screen starts
        // on.
        Intent intent = new Intent(context(), HistoryActivity.class).putExtra("initialPos", tab);
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Fragment page) {
        // Every report page's list uses the same id, so one lookup serves all tabs.
        return page.getView().findViewById(R.id.reportRecyclerView);
    }

    /** The list's rows, laid out. */
    private static List<View> rows(Fragment page) {
        RecyclerView list = list(page);
        // Measures and lays out the list at 1080 × 6000 px, because a RecyclerView creates its
        // child views only during layout. Rows that would lie beyond 6000 px are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Waits until the page's list shows n rows, and returns them. */
    private static List<View> waitRows(Fragment page, int n) {
        // Waits for the adapter to report exactly n items and for the list to be visible, because
        // pages hide the list while it is empty or failed. A count that never matches ends in
        // waitUntil's failure.
        waitUntil(() -> list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == n
                && list(page).getVisibility() == View.VISIBLE);
        return rows(page);
    }

    /**
     * Returns the first row whose text contains the string, and fails the test when none does.
     */
    private static View row(List<View> rows, String text) {
        for (View v : rows) {
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static String emptyText(Fragment page) {
        // The empty text is awaited rather than read at once, because it becomes visible only
        // after the page's load has answered.
        TextView empty = page.getView().findViewById(R.id.emptyTextView);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        return empty.getText().toString();
    }

    private static <T extends DialogFragment> T sheet(HistoryActivity activity, Class<T> type) {
        // Waits until a fragment of the sheet's type is attached, then returns the first one
        // found. Where an earlier dismissed sheet may linger, callers first wait for exactly one.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    private static void choose(Spinner spinner, String item) {
        // Waits until the item is offered, because spinner lists fill asynchronously, and then
        // waits until the selection has taken effect.
        waitUntil(() -> spinner.getAdapter() != null && indexOf(spinner, item) >= 0);
        spinner.setSelection(indexOf(spinner, item));
        waitUntil(() -> spinner.getSelectedItem().toString().equals(item));
    }

    /**
     * Chooses the item and waits until the next spinner of the chain has been filled anew for it,
     * and until any earlier list request of the sheet has come back too (the sheet cancels none).
     */
    private static void choose(Spinner spinner, String item, Spinner next) {
        // The adapter is compared by identity, so the chained spinner counts as refilled only once
        // it holds a different adapter object. The fixed 300 ms afterwards gives slower replies
        // time to land before the selection is rechecked.
        Object before = next.getAdapter();
        choose(spinner, item);
        waitUntil(() -> next.getAdapter() != null && next.getAdapter() != before);
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(item, spinner.getSelectedItem().toString());
    }

    private static int indexOf(Spinner spinner, String item) {
        // Compares the string forms of the items. It returns -1 when the item is absent, which
        // keeps choose polling.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a date field of a filter sheet, picks the day in the date picker and confirms. */
    private static void pickDate(HistoryActivity activity, View field, Date day) {
        // The picker lives in the platform fragment manager (getFragmentManager) under the tag
        // Datepickerdialog, not in the support manager.
        field.performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        // Passes the zero-based Calendar.MONTH straight to the picker. notifyOnDateListener then
        // delivers the date to the sheet, and the picker's removal is awaited so the next pickDate
        // finds a fresh one.
        picker.onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
        picker.dismiss();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") == null);
    }

    private static String day(Date d) {
        // Uses the same MM/dd/yyyy US pattern that the rows and date fields show, so strings
        // compare directly.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(d);
    }

    /** The currency prefix the rows show. */
    private static String rs() {
        // Read from resources, so the assertions follow the app's own currency string.
        return context().getString(R.string.Rs);
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    // ---- from the dashboard ----

    @Test
    public void theDashboardsReportCategoryOpensTheReportScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // Lays out the category grid so that its cells exist as child views before they are
        // searched.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 6000);
        View report = null;
        for (int i = 0; i < categories.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            // Collects the views in each category cell whose text contains Report; the last cell
            // with a match wins. The raw List cast lets the list be passed where findViewsWithText
            // expects an ArrayList.
            categories.getChildAt(i).findViewsWithText((ArrayList<View>) (List) found, "Report", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                report = found.get(0);
            }
        }
        assertNotNull(report);
        report.performClick();
        // The captured intent is reused to build HistoryActivity with the extras the dashboard put
        // in.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        assertEquals("Report", activity.getSupportActionBar().getTitle().toString());
        assertEquals(10, ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // Today's summary opens as a single row.
        waitRows(fragment(activity, SummaryHistoryFragment.class), 1);
    }

    // ---- summary ----

    @Test
    public void summaryShowsTheDaysCreditsAndDebitsAndItsFiguresOpenTheirTabs() {
        HistoryActivity activity = open(0);
        List<View> rows = waitRows(fragment(activity, SummaryHistoryFragment.class), 1);
        String row = texts(rows.get(0));
        assertTrue(row, row.contains(today()));
        // The 4990 opening is 5000 less the older 10. Usage is 100 + 500 + 50 = 650 and leaves out
        // the 200 transfer. The closing balance is 4990 + 1000 − 650 − 200 = 5140.
        assertTrue(row, row.contains("OP BAL 4990.00"));
        assertTrue(row, row.contains("Credit 1000.00"));
        assertTrue(row, row.contains("Usage 650.00"));
        // Surcharge 5.00 and discount 3.00 match what the surcharge and discount tabs list for the
        // bill and for the Airtel recharge.
        assertTrue(row, row.contains("Surcharge 5.00"));
        assertTrue(row, row.contains("Discount 3.00"));
        assertTrue(row, row.contains("CL BAL 5140.00"));
        // a retailer sees no debit link
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.txtDebit).getVisibility());

        ViewPager pager = activity.findViewById(R.id.pager);
        // Each figure links to its tab: Discount to page 2, Credit to page 5 (payment load) and
        // Usage to page 1 (transactions).
        rows.get(0).findViewById(R.id.txtDiscount).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(waitRows(fragment(activity, DiscountHistory.class), 1).get(0)).contains(recharge.id));
        rows.get(0).findViewById(R.id.txtCredit).performClick();
        assertEquals(5, pager.getCurrentItem());
        rows.get(0).findViewById(R.id.txtUsage).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void summaryOverADateRangeHasARowPerDayAndUsageOpensThatDaysTransactions() {
        HistoryActivity activity = open(0);
        SummaryHistoryFragment summary = fragment(activity, SummaryHistoryFragment.class);
        waitRows(summary, 1);
        // The summary's filter is the disputes sheet; it is set to run from the older record's day
        // to today.
        summary.getView().findViewById(R.id.imageViewFilter).performClick();
        View sheet = sheet(activity, BottomSheetDisputesFilterDialog.class).getView();
        pickDate(activity, sheet.findViewById(R.id.fromDatePickerEditText), old.time);
        pickDate(activity, sheet.findViewById(R.id.toDatePickerEditText), new Date());
        assertEquals(day(old.time), ((EditText) sheet.findViewById(R.id.fromDatePickerEditText)).getText().toString());
        sheet.findViewById(R.id.btnSearch).performClick();
        // The range now covers two days, one row each. The older day opens at 5000, uses 10 and
        // closes at 4990.
        List<View> rows = waitRows(summary, 2);
        View oldDay = row(rows, day(old.time));
        String text = texts(oldDay);
        assertTrue(text, text.contains("OP BAL 5000.00") && text.contains("Usage 10.00") && text.contains("CL BAL 4990.00"));

        // Usage on that row opens the transaction tab limited to that day, so only the older
        // recharge is listed.
        oldDay.findViewById(R.id.txtUsage).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        List<View> orders = waitRows(fragment(activity, OrderHistory.class), 1);
        assertTrue(texts(orders.get(0)).contains("Trans ID : " + old.id));
    }

    @Test
    public void summaryShowsTheDebitLinkToADistributor() {
        // Signs in as distributor DT2001, whose summary shows the debit link that a retailer does
        // not get. Its 700 transfer to RT1003 is the only debit.
        signIn("DT2001");
        Store.Account dt = backend.store.byCode("DT2001");
        Txn t = backend.store.debit(dt, 700, "Wallet Transfer", "", "RT1003");
        t.extra.put("Counterparty", "RT1003");
        HistoryActivity activity = open(0);
        View row = waitRows(fragment(activity, SummaryHistoryFragment.class), 1).get(0);
        TextView debit = row.findViewById(R.id.txtDebit);
        assertEquals(View.VISIBLE, debit.getVisibility());
        assertEquals("Debit 700.00", debit.getText().toString());
        // The debit link opens page 6, payment transfer, which lists the 700 to RT1003.
        debit.performClick();
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        String transfer = texts(waitRows(fragment(activity, PaymentTransferFragment.class), 1).get(0));
        assertTrue(transfer, transfer.contains("RS 700.00") && transfer.contains("RT1003"));
    }

    // ---- transaction report, filter and search ----

    @Test
    public void transactionReportListsTodaysTransactionsAndItsFilterAndSearchNarrowThem() {
        HistoryActivity activity = open(1);
        OrderHistory orders = fragment(activity, OrderHistory.class);
        // Today's list holds only the recharge, the bill and the pending DTH. The transfer and
        // load are balance movements, and the older recharge falls outside today.
        List<View> rows = waitRows(orders, 3);
        String all = texts(rows.get(0)) + texts(rows.get(1)) + texts(rows.get(2));
        assertTrue(all, all.contains("Trans ID : " + recharge.id) && all.contains("Trans ID : " + bill.id)
                && all.contains("Trans ID : " + pending.id));
        assertFalse(all, all.contains(old.id));
        assertTrue(all, all.contains("Airtel") && all.contains("9876500011") && all.contains("Pending"));

        EditText search = orders.getView().findViewById(R.id.EditSearch);
        // Search filters the rows already loaded at once, so rows are read without waiting.
        // Clearing the text restores all three.
        search.setText("Pending");
        assertEquals(1, rows(orders).size());
        assertTrue(texts(rows(orders).get(0)).contains(pending.id));
        search.setText("");

        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        BottomSheetTrasactionRechargeFilterDialog filter = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class);
        View sheet = filter.getView();
        // first, sSuccess and sPending are effectively final copies of sheet, which is reassigned,
        // so that the lambdas can capture them.
        View first = sheet;
        waitUntil(() -> ((Spinner) first.findViewById(R.id.spinnerOperator)).getAdapter() != null);
        // Utility, then Electricity, narrows the list to the bill. The main category refills the
        // sub-category spinner before the sub-category is chosen.
        choose(sheet.findViewById(R.id.spinnerMainCatagory), "Utility", sheet.findViewById(R.id.spinnerSubCatagary));
        choose(sheet.findViewById(R.id.spinnerSubCatagary), "Electricity");
        sheet.findViewById(R.id.btnSearch).performClick();
        rows = waitRows(orders, 1);
        assertTrue(texts(rows.get(0)).contains("Trans ID : " + bill.id));

        // operator and status: the telecom area's operator list of the chosen sub-category
        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        // Waits until exactly one filter sheet is attached, so the one dismissed by the previous
        // search is not picked up.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetTrasactionRechargeFilterDialog).count() == 1);
        sheet = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class).getView();
        View sSuccess = sheet;
        waitUntil(() -> ((Spinner) sSuccess.findViewById(R.id.spinnerOperator)).getAdapter() != null);
        // With Telecom, DTH and Tata Play chosen, the status decides the result: Success finds
        // nothing and shows the empty text with the list hidden, while Pending finds the pending
        // DTH record.
        choose(sheet.findViewById(R.id.spinnerMainCatagory), "Telecom", sheet.findViewById(R.id.spinnerSubCatagary));
        choose(sheet.findViewById(R.id.spinnerSubCatagary), "DTH", sheet.findViewById(R.id.spinnerOperator));
        choose(sheet.findViewById(R.id.spinnerOperator), "Tata Play", sheet.findViewById(R.id.spinnerStatus));
        choose(sheet.findViewById(R.id.spinnerStatus), "Success");
        sheet.findViewById(R.id.btnSearch).performClick();
        assertEquals("No record found", emptyText(orders));
        assertEquals(View.GONE, list(orders).getVisibility());

        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetTrasactionRechargeFilterDialog).count() == 1);
        sheet = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class).getView();
        View sPending = sheet;
        waitUntil(() -> ((Spinner) sPending.findViewById(R.id.spinnerOperator)).getAdapter() != null);
        choose(sheet.findViewById(R.id.spinnerMainCatagory), "Telecom", sheet.findViewById(R.id.spinnerSubCatagary));
        choose(sheet.findViewById(R.id.spinnerSubCatagary), "DTH", sheet.findViewById(R.id.spinnerOperator));
        choose(sheet.findViewById(R.id.spinnerOperator), "Tata Play", sheet.findViewById(R.id.spinnerStatus));
        choose(sheet.findViewById(R.id.spinnerStatus), "Pending");
        sheet.findViewById(R.id.btnSearch).performClick();
        rows = waitRows(orders, 1);
        assertTrue(texts(rows.get(0)).contains("Trans ID : " + pending.id));
    }

    @Test
    public void transactionFilterWithAnEmptySubCategoryListOrNoCategoriesSearchesEverything() {
        HistoryActivity activity = open(1);
        OrderHistory orders = fragment(activity, OrderHistory.class);
        waitRows(orders, 3);
        // a category without sub-categories
        replaceRoute("OperatorServices/GetServiceName", r -> Backend.obj("Status", "Success", "Data", new ArrayList<>()));
        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        BottomSheetTrasactionRechargeFilterDialog filter = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class);
        Spinner sub = filter.getView().findViewById(R.id.spinnerSubCatagary);
        waitUntil(() -> sub.getAdapter() != null);
        // settle lets pending loads finish both before and after the search.
        settle();
        filter.getView().findViewById(R.id.btnSearch).performClick();
        settle();
        assertEquals(3, waitRows(orders, 3).size());

        // the category list fails to load
        networkError("OperatorServices/GetCategoryName");
        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetTrasactionRechargeFilterDialog).count() == 1);
        BottomSheetTrasactionRechargeFilterDialog again = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class);
        // The failed category load is reported by a toast. Searching anyway closes the sheet and
        // still lists all three rows.
        waitUntil(() -> "an error occured".equals(ShadowToast.getTextOfLatestToast()));
        again.getView().findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> !again.isAdded());
        settle();
        assertEquals(3, waitRows(orders, 3).size());
    }

    @Test
    public void transactionFilterClosedBeforeItsOperatorListArrivesStaysClosed() {
        HistoryActivity activity = open(1);
        OrderHistory orders = fragment(activity, OrderHistory.class);
        waitRows(orders, 3);
        // asked opens when the operator request reaches the backend, and answer holds back its
        // reply for up to 5 s. The original handler is kept so that the real reply is produced
        // afterwards.
        CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
        Handler operators = backend.handler("operatorServices/GetOperatorName");
        replaceRoute("operatorServices/GetOperatorName", r -> {
            asked.countDown();
            answer.await(5, TimeUnit.SECONDS);
            return operators.handle(r);
        });
        orders.getView().findViewById(R.id.imageViewFilter).performClick();
        BottomSheetTrasactionRechargeFilterDialog filter = sheet(activity, BottomSheetTrasactionRechargeFilterDialog.class);
        waitUntil(() -> asked.getCount() == 0);
        // Search is pressed while the reply is held back, and the dismissal is committed before
        // the reply is released. The late reply thus reaches a closed sheet, which must stay
        // detached.
        filter.getView().findViewById(R.id.btnSearch).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        answer.countDown();
        settle();
        assertFalse(filter.isAdded());
        assertEquals(3, waitRows(orders, 3).size());
    }

    // ---- discount, 4. surcharge ----

    @Test
    public void discountReportShowsTheCommissionEarned() {
        // Page 2 lists the Airtel recharge of 100 with its 3.00 commission. Its id label has no
        // space after the colon, unlike the transaction tab's.
        HistoryActivity activity = open(2);
        View row = waitRows(fragment(activity, DiscountHistory.class), 1).get(0);
        assertEquals("3.00", ((TextView) row.findViewById(R.id.txtCommission)).getText().toString());
        assertEquals("Trans ID :" + recharge.id, ((TextView) row.findViewById(R.id.txtUserID)).getText().toString());
        assertTrue(texts(row).contains("100.00"));
    }

    /** A recharge through the stand-in's telecom endpoint, as the Telecom screens send it; answers the reply. */
    private String recharge(String operator, String number, String amount) throws Exception {
        // Posts the form directly to the backend's base URL with a new OkHttp client, bypassing
        // the app's screens. The response body is read once and returned.
        okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.baseUrl() + "Recharge/GetAllRecharge")
                .post(new okhttp3.FormBody.Builder().add("UserName", me.uniqueCode).add("Password", me.key)
                        .add("Amount", amount).add("MobileNumber", number).add("OPTID", operator)
                        .add("Circle", "Maharashtra").add("AccountType", "").add("AccountNo", "").build())
                .build()).execute();
        return reply.body().string();
    }

    @Test
    public void aRechargeThroughTheTelecomEndpointIsReportedWithItsCommission() throws Exception {
        // A 200 VI recharge earns 6.00, and the tab then has two rows: this recharge and the
        // Airtel one. Its operator name is shown as Vi.
        assertTrue(recharge("VI", "9876512345", "200").contains("\"Status\":\"Success\""));
        HistoryActivity activity = open(2);
        View row = row(waitRows(fragment(activity, DiscountHistory.class), 2), "9876512345");
        assertEquals("6.00", ((TextView) row.findViewById(R.id.txtCommission)).getText().toString());
        assertTrue(texts(row).contains("Vi"));
    }

    @Test
    public void surchargeReportShowsTheSurchargePaid() {
        HistoryActivity activity = open(3);
        View row = waitRows(fragment(activity, SurchargeHistory.class), 1).get(0);
        // The surcharge tab lists only the bill, with 5.00.
        assertEquals("5.00", ((TextView) row.findViewById(R.id.txtCommission)).getText().toString());
        assertTrue(texts(row).contains(bill.id));
    }

    @Test
    public void aSubCategoryListThatFailsToLoadIsSearchedWithoutTheOtherCategorysSubCategory() {
        HistoryActivity activity = open(3);
        SurchargeHistory surcharge = fragment(activity, SurchargeHistory.class);
        waitRows(surcharge, 1);
        surcharge.getView().findViewById(R.id.imageViewFilter).performClick();
        BottomSheetRechargeFilterDialog filter = sheet(activity, BottomSheetRechargeFilterDialog.class);
        View sheet = filter.getView();
        // Selects Telecom and DTH, then makes the sub-category load fail and switches to Utility,
        // so the sheet still holds DTH from the other category. The search must drop it and return
        // all of Utility.
        choose(sheet.findViewById(R.id.spinnerMainCatagory), "Telecom", sheet.findViewById(R.id.spinnerSubCatagary));
        choose(sheet.findViewById(R.id.spinnerSubCatagary), "DTH");
        networkError("OperatorServices/GetServiceName");
        choose(sheet.findViewById(R.id.spinnerMainCatagory), "Utility");
        settle();

        sheet.findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> !filter.isAdded());
        settle();
        // all of Utility: the electricity bill's surcharge
        assertTrue(texts(waitRows(surcharge, 1).get(0)).contains(bill.id));
    }

    // ---- complaint ----

    @Test
    public void aComplaintRaisedFromATransactionRowIsListedOnTheComplaintTab() {
        HistoryActivity activity = open(1);
        List<View> rows = waitRows(fragment(activity, OrderHistory.class), 3);
        // Pending rows offer no complaint link. A second complaint on the same transaction is
        // answered as already open.
        assertEquals(View.GONE, row(rows, pending.id).findViewById(R.id.ComplainTextView).getVisibility());
        row(rows, recharge.id).findViewById(R.id.ComplainTextView).performClick();
        waitUntil(() -> ("Complaint registered for transaction " + recharge.id).equals(ShadowToast.getTextOfLatestToast()));

        row(rows, recharge.id).findViewById(R.id.ComplainTextView).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("already Open"));

        DisputeHistoryFragment complaints = fragment(activity, DisputeHistoryFragment.class);
        // The complaint tab, loaded before the complaint was raised, keeps showing the empty text
        // until its filter's search reloads it.
        assertEquals("No record found", emptyText(complaints));
        complaints.getView().findViewById(R.id.imageViewFilter).performClick();
        sheet(activity, BottomSheetDisputesFilterDialog.class).getView().findViewById(R.id.btnSearch).performClick();
        String row = texts(waitRows(complaints, 1).get(0));
        assertTrue(row, row.contains(recharge.id) && row.contains("Open") && row.contains("9876500011"));
    }

    // ---- status check ----

    /** A DTH recharge for an operator the stand-in's seed answers Pending; answers its transaction. */
    private Txn pendingRecharge(String operator) throws Exception {
        String reply = recharge(operator, "301234567890", "150");
        assertTrue(reply, reply.contains("\"Status\":\"Pending\"") && reply.contains("is pending"));
        // The TxnId in the JSON reply is looked up in the store, so the test sees later status
        // changes on the same record.
        return backend.store.txn(new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("TxnId").getAsString());
    }

    @Test
    public void statusCheckOnAPendingRechargeShowsTheSettledStatus() throws Exception {
        Txn sun = pendingRecharge("SD");
        HistoryActivity activity = open(1);
        // Four rows now: the three from the setup plus this recharge.
        View row = row(waitRows(fragment(activity, OrderHistory.class), 4), sun.id);
        assertTrue(texts(row).contains("Pending"));
        TextView check = row.findViewById(R.id.TxtCheck);
        assertEquals(View.VISIBLE, check.getVisibility());
        // The check button on a pending row asks the backend for the status and shows the result
        // in a dialog. The stored record becomes Success.
        check.performClick();
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Transaction " + sun.id + " is Success"));
        assertEquals("Success", sun.status);
    }

    @Test
    public void aPendingRechargeThatFailsIsRefundedOnTheStatusCheck() throws Exception {
        Txn d2h = pendingRecharge("VD");
        // The balance is 5140 − 150 = 4990 while the recharge is pending. The failure refunds the
        // 150, bringing it back to 5140.
        assertEquals(4990.0, me.balance, 0.001);
        HistoryActivity activity = open(1);
        row(waitRows(fragment(activity, OrderHistory.class), 4), d2h.id).findViewById(R.id.TxtCheck).performClick();
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Failure") && dialog.contains("Rs 150.00 refunded"));
        assertEquals("Failure", d2h.status);
        assertEquals(5140.0, me.balance, 0.001);
    }

    // ---- payment load, 8. payment transfer ----

    @Test
    public void paymentLoadListsTheCreditsAndPaymentTransferTheDebits() {
        HistoryActivity activity = open(5);
        String credit = texts(waitRows(fragment(activity, PaymentLoadFragment.class), 1).get(0));
        // The 1000 credit opens at 4140, the balance after all of today's debits (4990 − 100 − 500
        // − 50 − 200), and closes at 5140. Its other party is DT2001.
        assertTrue(credit, credit.contains("RS 1000.00") && credit.contains("TXN ID " + load.id)
                && credit.contains("OP  4140.00") && credit.contains("CL 5140.00") && credit.contains("DT2001"));
        String debit = texts(waitRows(fragment(activity, PaymentTransferFragment.class), 1).get(0));
        assertTrue(debit, debit.contains("RS 200.00") && debit.contains("TXN ID " + transfer.id) && debit.contains("RT1002"));
    }

    // ---- statement ----

    @Test
    public void statementListsEveryMovementWithOpeningAndClosingBalances() {
        HistoryActivity activity = open(7);
        // Five rows, one for every same-day movement including the transfer and the load. The bill
        // moves the balance from 4890 (4990 − 100) to 4390, and the load from 4140 to 5140.
        List<View> rows = waitRows(fragment(activity, StatmentHistory.class), 5);
        String r = texts(row(rows, bill.id));
        assertTrue(r, r.contains("OP :" + rs() + " 4890.00") && r.contains("Cl :" + rs() + " 4390.00") && r.contains(rs() + " 500.00") && r.contains("Debit"));
        r = texts(row(rows, load.id));
        assertTrue(r, r.contains("OP :" + rs() + " 4140.00") && r.contains("Cl :" + rs() + " 5140.00") && r.contains("Credit"));
    }

    // ---- IFrame, 11. digital payments ----

    @Test
    public void iframeReportListsAepsTransactionsAndChecksAPendingOne() {
        // An AEPS credit is recorded by hand with status Pending, so the iframe tab has one row
        // with a check button.
        Txn aeps = new Txn();
        aeps.userName = me.uniqueCode;
        aeps.service = "AEPS";
        aeps.categoryName = "AEPS";
        aeps.number = "XXXX1234";
        aeps.amount = 1500;
        aeps.status = "Pending";
        aeps.type = "Credit";
        aeps.remarks = "AEPS cash withdrawal";
        backend.store.record(aeps);
        HistoryActivity activity = open(8);
        IFrameHistory frame = fragment(activity, IFrameHistory.class);
        View row = waitRows(frame, 1).get(0);
        assertTrue(texts(row).contains("Trans ID: " + aeps.id + "\nNumber: XXXX1234"));
        assertTrue(texts(row).contains("Pending"));
        // The check turns the record to Success; the row then refreshes and hides its button.
        row.findViewById(R.id.BtnCheck).performClick();
        waitUntil(() -> "Success".equals(aeps.status) && texts(rows(frame).get(0)).contains("Success"));
        assertEquals(View.GONE, rows(frame).get(0).findViewById(R.id.BtnCheck).getVisibility());
    }

    @Test
    public void digitalPaymentsReportListsCardPaymentsAndEmptyTabsShowTheEmptyText() {
        HistoryActivity activity = open(8);
        // Both the iframe tab and the digital payment tab start empty. The test relies on tab 9's
        // page already existing when tab 8 is opened.
        assertEquals("No record found", emptyText(fragment(activity, IFrameHistory.class)));
        assertEquals("No record found", emptyText(fragment(activity, DigitalStatementHistory.class)));

        // A 300 mPOS credit raises the balance to 5140 + 300 = 5440, which the row shows as its
        // closing balance.
        backend.store.credit(me, 300, "mPOS", "Card payment 4321");
        activity = open(9);
        String row = texts(waitRows(fragment(activity, DigitalStatementHistory.class), 1).get(0));
        assertTrue(row, row.contains(rs() + " 300.00") && row.contains("Card payment 4321") && row.contains("Close Bal :" + rs() + " 5440.00"));
    }

    // ---- export and share ----

    @Test
    public void exportWritesTheTabsRowsToAnXlsFileAndShareSendsThemAsText() throws Exception {
        HistoryActivity activity = open(1);
        waitRows(fragment(activity, OrderHistory.class), 3);
        // Empties the export folder first, so exactly one file ending in _transaction_report.xls
        // can be counted.
        File folder = new File(Environment.getExternalStorageDirectory(), "MerchantDocs");
        File[] before = folder.listFiles();
        for (File f : before == null ? new File[0] : before) {
            assertTrue(f.delete());
        }

        shadowOf(activity).clickMenuItem(R.id.action_excel);
        File[] files = folder.listFiles((d, name) -> name.endsWith("_transaction_report.xls"));
        assertNotNull(files);
        assertEquals(1, files.length);
        // Reads the written workbook with jxl. It holds a header row with Trans ID in the first
        // cell plus one row per listed transaction, four rows in all.
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        assertEquals(4, sheet.getRows());
        assertEquals("Trans ID", sheet.getCell(0, 0).getContents());
        List<String> ids = new ArrayList<>();
        for (int r = 1; r < 4; r++) {
            ids.add(sheet.getCell(0, r).getContents());
        }
        assertTrue(ids.toString(), ids.contains(recharge.id) && ids.contains(bill.id) && ids.contains(pending.id));
        book.close();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Report saved to "));

        // Share sends the same rows as plain text in an ACTION_SEND intent, with the rows
        // separated by dashed lines.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Trans ID " + recharge.id) && text.contains("Trans ID " + bill.id)
                && text.contains("Status Pending") && text.contains("----------------------"));
    }

    // ---- failures ----

    @Test
    public void aReportThatFailsToReloadHidesItsEarlierRowsAndSaysSo() {
        HistoryActivity activity = open(0);
        View summary = waitRows(fragment(activity, SummaryHistoryFragment.class), 1).get(0);
        PaymentLoadFragment loads = fragment(activity, PaymentLoadFragment.class);
        PaymentTransferFragment transfers = fragment(activity, PaymentTransferFragment.class);
        DiscountHistory discounts = fragment(activity, DiscountHistory.class);
        SurchargeHistory surcharges = fragment(activity, SurchargeHistory.class);
        // Each page is first loaded with its row; then all four report routes fail, three with a
        // network error and one with a server error.
        waitRows(loads, 1);
        waitRows(transfers, 1);
        waitRows(discounts, 1);
        waitRows(surcharges, 1);
        networkError("ReportServices/GetPaymentTransaction");
        networkError("ReportServices/GetPaymentsTransactions");
        serverError("ReportServices/GetCommissionTransaction");
        networkError("ReportServices/GetSurchargeTransaction");

        // Reloads are triggered through the loads filter's search and then through the summary's
        // discount and surcharge links.
        loads.getView().findViewById(R.id.imageViewFilter).performClick();
        sheet(activity, BottomSheetDisputesFilterDialog.class).getView().findViewById(R.id.btnSearch).performClick();
        summary.findViewById(R.id.txtDiscount).performClick();
        summary.findViewById(R.id.txtSurcharge).performClick();
        // Every page must drop its earlier row, hide the list and show the empty text. The last
        // toast reports the error.
        for (Fragment page : java.util.Arrays.<Fragment>asList(loads, transfers, discounts, surcharges)) {
            assertEquals("No record found", emptyText(page));
            assertEquals(View.GONE, list(page).getVisibility());
        }
        assertEquals("an error occured", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    @Test
    public void aStatementOfAnotherMerchantsUserIsRefused() {
        // As distributor DT2001, a child user's statement can be asked for. RT1001's five rows
        // come back, while AD0001 is refused and the list is hidden.
        signIn("DT2001");
        HistoryActivity activity = open(7);
        StatmentHistory statement = fragment(activity, StatmentHistory.class);
        statement.getView().findViewById(R.id.imageViewFilter).performClick();
        View sheet = sheet(activity, com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog.class).getView();
        EditText child = sheet.findViewById(R.id.EditeChildeUserName);
        assertEquals(View.VISIBLE, child.getVisibility());
        child.setText("RT1001");
        sheet.findViewById(R.id.btnSearch).performClick();
        assertEquals(5, waitRows(statement, 5).size());

        statement.getView().findViewById(R.id.imageViewFilter).performClick();
        // An earlier, dismissed sheet may still be among the fragments, so only a sheet whose
        // dialog is showing is used.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog)
                .anyMatch(f -> f.isAdded() && f.getView() != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()));
        View again = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                again = f.getView();
            }
        }
        ((EditText) again.findViewById(R.id.EditeChildeUserName)).setText("AD0001");
        again.findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> list(statement).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, statement.getView().findViewById(R.id.emptyTextView).getVisibility());
    }
}
