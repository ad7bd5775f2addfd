/*
 * Exercises RechargeActivity's five tabs and RechargePlansActivity under Robolectric against the
 * backend in stubs.backend. Tests reach the recharge screen through open, which taps the Telecom
 * category on MainActivity and then selects a tab. Forms are filled with type and submitted
 * through the local click. Each result is checked on screen, through dialogText and field errors,
 * and in the backend Store, through the account balance and the newest transaction. The static
 * screen field links open to payThenClose, which destroys the screen open() built last before its
 * recharge reply is handled.
 */
package com.belnodex.merchant.cyberplate;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.activities.RechargeActivity;
import com.belnodex.merchant.cyberplate.activities.RechargePlansActivity;
import com.belnodex.merchant.cyberplate.dialog_fragment.JioPlanDialog;
import com.belnodex.merchant.cyberplate.fragments.dialog_fragment.OperatorSelectionDialog;
import com.belnodex.merchant.cyberplate.fragments.recharge.BrodbandFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.DTHFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.DatacardFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.LandlineFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge.MobileFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.SpecialFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.TopupFragment;
import com.belnodex.merchant.cyberplate.fragments.recharge_plans.TwoGFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The telecom screens (RechargeActivity's five tabs and the plans screen) against the stand-in. */
public class TelecomTest extends AppTest {

    // ---- prepaid mobile ----

    @Test
    public void prepaidRechargeFillsOperatorFromSeriesAndDebitsTheWallet() {
        // RT1001 starts at 5000, so the 100 recharge should leave 4900.
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);

        type(mobile, R.id.EdittextNumber, "9810012345");
        // The operator field is filled asynchronously from a lookup of the number's series, so the
        // test waits before typing the amount.
        waitUntil(() -> "Airtel".equals(text(mobile, R.id.editTextOperator)));
        type(mobile, R.id.EdittextAmount, "100");
        click(mobile, R.id.mbtnRecharge);

        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Mobile Rs 100.00 for 9810012345 successful"));
        assertEquals(4900.00, a.balance, 0.001);
        // The transaction records operator code AT, service Mobile, sub-category 1, and the
        // balance before (5000) and after (4900).
        Store.Txn t = lastTxn(a);
        assertEquals("AT", t.operatorCode);
        assertEquals("Mobile", t.service);
        assertEquals("1", t.subCategoryId);
        assertEquals(5000.00, t.opening, 0.001);
        assertEquals(4900.00, t.closing, 0.001);
        // A successful recharge clears the number field.
        assertEquals("", text(mobile, R.id.EdittextNumber));
    }

    @Test
    public void emptyNumberShowsEnterNumberAndSendsNothing() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);

        type(mobile, R.id.EdittextAmount, "100");
        // Amount given but no number: validation sets "Enter Number" on the field, and the store
        // shows neither a debit nor a transaction.
        click(mobile, R.id.mbtnRecharge);

        assertEquals("Enter Number", String.valueOf(((EditText) view(mobile, R.id.EdittextNumber)).getError()));
        assertEquals(5000.00, a.balance, 0.001);
        assertTrue(backend.store.txns(a).isEmpty());
    }

    @Test
    public void amountAboveTheBalanceShowsTheStandInsRemarks() {
        // RT1003 holds 2000, so the 3000 recharge exceeds the balance.
        Store.Account a = signIn("RT1003");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);

        type(mobile, R.id.EdittextNumber, "9820012345");
        waitUntil(() -> "Airtel".equals(text(mobile, R.id.editTextOperator)));
        type(mobile, R.id.EdittextAmount, "3000");
        click(mobile, R.id.mbtnRecharge);

        String dialog = dialogText();
        // The dialog carries the backend's Error status and its Insufficient Balance remark. The
        // store records no transaction and no debit.
        assertTrue(dialog, dialog.contains("Error") && dialog.contains("Insufficient Balance"));
        assertEquals(2000.00, a.balance, 0.001);
        assertTrue(backend.store.txns(a).isEmpty());
    }

    // ---- postpaid mobile bill ----

    @Test
    public void postpaidBillWithOperatorPickedFromTheList() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);

        // Checking the postpaid radio relabels the submit button to Pay Bill.
        view(mobile, R.id.radioButtonPostpaid).performClick();
        assertTrue(((RadioButton) view(mobile, R.id.radioButtonPostpaid)).isChecked());
        assertEquals("Pay Bill", text(mobile, R.id.mbtnRecharge));
        type(mobile, R.id.EdittextNumber, "9988776655");
        // The operator is picked from the operator list by row title, not filled from the number.
        pickOperator(activity, mobile, "Vi Postpaid");
        assertEquals("Vi Postpaid", text(mobile, R.id.editTextOperator));
        type(mobile, R.id.EdittextAmount, "450");
        click(mobile, R.id.mbtnRecharge);

        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success"));
        assertEquals(4550.00, a.balance, 0.001);
        Store.Txn t = lastTxn(a);
        // The bill is booked under service Postpaid with code VIP, and 450 is debited from 5000.
        assertEquals("VIP", t.operatorCode);
        assertEquals("Postpaid", t.service);
        assertEquals("9988776655", t.number);
    }

    // ---- browse plans ----

    @Test
    public void browsePlansListsThePlansAndTheTappedAmountComesBack() {
        signIn("RT1001");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);
        type(mobile, R.id.EdittextNumber, "9810012345");
        waitUntil(() -> "Airtel".equals(text(mobile, R.id.editTextOperator)));

        // Browse Plans starts the plans screen for a result, passing the circle that the number's
        // series resolved to.
        click(mobile, R.id.txtBrowsePlans);
        // Robolectric records startActivityForResult without launching it, and the recorded
        // request holds the intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RechargePlansActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("Delhi NCR", request.intent.getStringExtra("circleName"));

        RechargePlansActivity plans = Robolectric.buildActivity(RechargePlansActivity.class, request.intent).setup().get();
        RecyclerView topUp = planList(plans, TopupFragment.class);
        // Airtel's top-ups for every circle (10, 100) and the Delhi NCR one (20), not Mumbai's (30)
        assertEquals(listOf("₹ 10", "₹ 100", "₹ 20"), amounts(topUp));

        // Position 2 is the 20 top-up. Tapping it sets result code 200 and finishes the plans
        // screen.
        topUp.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(200, shadowOf(plans).getResultCode());
        assertTrue(plans.isFinishing());

        // Hands the plans screen's result back to the recharge screen, which copies 20 into the
        // amount field.
        shadowOf(activity).receiveResult(request.intent, 200, shadowOf(plans).getResultIntent());
        assertEquals("20", text(mobile, R.id.EdittextAmount));
    }

    @Test
    public void planTabsKeepTheirOwnTypesAndReloadForAnotherCircle() {
        signIn("RT1001");
        Intent intent = new Intent(context(), RechargePlansActivity.class)
                .putExtra("operatorName", "Airtel").putExtra("circleName", "Delhi NCR");
        RechargePlansActivity plans = Robolectric.buildActivity(RechargePlansActivity.class, intent).setup().get();
        // The pager shows top-up at index 0, 2G at index 3 and the combined special plans at index
        // 5.
        ViewPager pager = plans.findViewById(R.id.pager);

        pager.setCurrentItem(3);
        assertEquals(listOf("₹ 98"), amounts(planList(plans, TwoGFragment.class)));
        pager.setCurrentItem(5);
        // Other, Local and SMS plans together
        assertEquals(listOf("₹ 19", "₹ 49", "₹ 39"), amounts(planList(plans, SpecialFragment.class)));

        // Returns to page 0, where the circle spinner and the top-up list are checked.
        pager.setCurrentItem(0);
        Spinner circles = plans.findViewById(R.id.spinnerCirclePlan);
        assertEquals("Delhi NCR", circles.getSelectedItem().toString());
        // Selecting Mumbai reloads the plans. The circle-specific top-up changes from 20 to 30,
        // while the all-circle plans stay.
        for (int i = 0; i < circles.getCount(); i++) {
            if ("Mumbai".equals(circles.getItemAtPosition(i).toString())) {
                circles.setSelection(i);
            }
        }
        RecyclerView topUp = planList(plans, TopupFragment.class);
        waitUntil(() -> amounts(topUp).contains("₹ 30"));
        assertEquals(listOf("₹ 10", "₹ 100", "₹ 30"), amounts(topUp));
    }

    @Test
    public void planTabsWhosePlansFailShowNoPlansFoundAndDropItWhenAnotherCircleLoads() {
        signIn("RT1001");
        // Makes every plan request fail, so each tab shows its empty text.
        serverError("PlanServices/GetRechargePlans");
        Intent intent = new Intent(context(), RechargePlansActivity.class)
                .putExtra("operatorName", "Airtel").putExtra("circleName", "Delhi NCR");
        RechargePlansActivity plans = Robolectric.buildActivity(RechargePlansActivity.class, intent).setup().get();
        ViewPager pager = plans.findViewById(R.id.pager);
        // Lets the failing replies arrive before the empty text is read.
        settle();
        assertEquals("No plans found", emptyText(plans, TopupFragment.class));
        pager.setCurrentItem(5);
        settle();
        assertEquals("No plans found", emptyText(plans, SpecialFragment.class));

        pager.setCurrentItem(0);
        settle();
        // Plans are served again from here, and picking another circle must hide the empty view
        // once the plans load.
        restoreRoutes();
        Spinner circles = plans.findViewById(R.id.spinnerCirclePlan);
        for (int i = 0; i < circles.getCount(); i++) {
            if ("Mumbai".equals(circles.getItemAtPosition(i).toString())) {
                circles.setSelection(i);
            }
        }
        RecyclerView topUp = planList(plans, TopupFragment.class);
        waitUntil(() -> amounts(topUp).contains("₹ 30"));
        assertEquals(View.GONE, view(find(plans, TopupFragment.class), R.id.empty_view).getVisibility());
    }

    // ---- Jio ----

    @Test
    public void jioPlanChosenInTheDialogGoesWithTheRecharge() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(0);
        Fragment mobile = fragment(activity, MobileFragment.class);
        // A number in a Jio series makes the txtValidate link visible, and that link opens the
        // plan dialog.
        type(mobile, R.id.EdittextNumber, "7011012345");
        waitUntil(() -> "Jio".equals(text(mobile, R.id.editTextOperator)));
        assertEquals(View.VISIBLE, view(mobile, R.id.txtValidate).getVisibility());

        click(mobile, R.id.txtValidate);
        waitUntil(() -> find(activity, JioPlanDialog.class) != null);
        ListView list = find(activity, JioPlanDialog.class).getView().findViewById(R.id.jioPlanList);
        // The dialog lists three plans. Each row's text joins the description and the amount.
        assertEquals(3, list.getCount());
        assertEquals("1.5 GB/day, 28 days  ₹ 239", list.getItemAtPosition(1).toString());
        // Triggers the list's item listener for position 1 with no row view. The amount and plan
        // fields then receive 239 and the description.
        list.performItemClick(null, 1, 1);
        waitUntil(() -> "239".equals(text(mobile, R.id.EdittextAmount)));
        assertEquals("1.5 GB/day, 28 days", text(mobile, R.id.edittextPlan));

        click(mobile, R.id.mbtnRecharge);
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success"));
        // 5000 - 239 = 4761. The chosen plan's code JP239 goes with the recharge as the AccountNo
        // extra.
        assertEquals(4761.00, a.balance, 0.001);
        Store.Txn t = lastTxn(a);
        assertEquals("JIO", t.operatorCode);
        assertEquals("JP239", t.extra.get("AccountNo"));
    }

    // ---- DTH, datacard, landline, broadband ----

    @Test
    public void dthRecharge() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(1);
        Fragment dth = fragment(activity, DTHFragment.class);
        // The DTH tab labels its number field for a subscriber ID as well as a mobile number.
        assertEquals("Subscriber ID/Mobile Number", text(dth, R.id.txtMobile));

        pickOperator(activity, dth, "Dish TV");
        type(dth, R.id.EdittextNumber, "301234567890");
        type(dth, R.id.EdittextAmount, "300");
        click(dth, R.id.mbtnRecharge);

        // Checks the success dialog, a debit of 300 from 5000, and the newest transaction's
        // service, code, number, amount, status and user.
        assertPaid(a, "DTH", "DT", "301234567890", 300);
    }

    @Test
    public void datacardRecharge() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(2);
        Fragment datacard = fragment(activity, DatacardFragment.class);

        pickOperator(activity, datacard, "JioFi");
        type(datacard, R.id.EdittextNumber, "7011099999");
        type(datacard, R.id.EdittextAmount, "249");
        click(datacard, R.id.mbtnRecharge);

        assertPaid(a, "Datacard", "JDC", "7011099999", 249);
    }

    @Test
    public void landlineBillOfLbSendsAccountTypeAndNumberForTheSignedInUser() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(3);
        Fragment landline = fragment(activity, LandlineFragment.class);
        // The extra account fields stay hidden until an operator that needs them is picked.
        assertEquals(View.GONE, view(landline, R.id.postpaidHiddenLayout1).getVisibility());

        pickOperator(activity, landline, "BSNL Landline");
        // Picking BSNL Landline shows both hidden layouts. Picking Airtel Landline, in the next
        // test, keeps them hidden.
        assertEquals(View.VISIBLE, view(landline, R.id.postpaidHiddenLayout1).getVisibility());
        assertEquals(View.VISIBLE, view(landline, R.id.postpaidHiddenLayout2).getVisibility());
        type(landline, R.id.EdittextNumber, "0112345678");
        type(landline, R.id.EdittextAmount, "500");
        click(landline, R.id.mbtnRecharge);
        // With those fields visible, submitting without an account number is refused locally, with
        // an error on EdittextAcNumber.
        assertEquals("Enter Acount Number", String.valueOf(((EditText) view(landline, R.id.EdittextAcNumber)).getError()));

        ((Spinner) view(landline, R.id.spinnerAccountType)).setSelection(1);
        // Spinner position 1 is recorded as account type LLC in the transaction's extra, next to
        // the typed account number.
        type(landline, R.id.EdittextAcNumber, "1234567");
        click(landline, R.id.mbtnRecharge);

        Store.Txn t = assertPaid(a, "Landline", "LB", "0112345678", 500);
        assertEquals("LLC", t.extra.get("AccountType"));
        assertEquals("1234567", t.extra.get("AccountNo"));
    }

    @Test
    public void landlineBillOfAnotherOperator() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(3);
        Fragment landline = fragment(activity, LandlineFragment.class);

        pickOperator(activity, landline, "Airtel Landline");
        // The other landline operator leaves the account fields hidden, so number and amount alone
        // are enough to pay.
        assertEquals(View.GONE, view(landline, R.id.postpaidHiddenLayout1).getVisibility());
        type(landline, R.id.EdittextNumber, "0201234567");
        type(landline, R.id.EdittextAmount, "799");
        click(landline, R.id.mbtnRecharge);

        assertPaid(a, "Landline", "ATL", "0201234567", 799);
    }

    @Test
    public void broadbandBill() {
        Store.Account a = signIn("RT1001");
        RechargeActivity activity = open(4);
        Fragment broadband = fragment(activity, BrodbandFragment.class);
        // The broadband tab labels its submit button Pay.
        assertEquals("Pay", text(broadband, R.id.mbtnRecharge));

        pickOperator(activity, broadband, "ACT Fibernet");
        type(broadband, R.id.EdittextNumber, "ACT12345");
        type(broadband, R.id.EdittextAmount, "999");
        click(broadband, R.id.mbtnRecharge);

        assertPaid(a, "Broadband", "ACT", "ACT12345", 999);
    }

    @Test
    public void operatorListIsCachedAfterTheFirstFetch() {
        signIn("RT1001");
        RechargeActivity activity = open(1);
        Fragment dth = fragment(activity, DTHFragment.class);
        pickOperator(activity, dth, "Tata Play");
        // Removes the operator catalogue from the backend data after the first list has been
        // fetched.
        backend.store.data.remove("telecom.catalogue");

        // the stand-in no longer knows any operator, so a second list can only come from the cache
        click(dth, R.id.editTextOperator);
        waitUntil(() -> find(activity, OperatorSelectionDialog.class) != null
                && find(activity, OperatorSelectionDialog.class).getDialog().isShowing());
        ListView list = find(activity, OperatorSelectionDialog.class).getView().findViewById(R.id.list);
        // The list still has the five operators from the first fetch.
        assertEquals(5, list.getCount());
    }

    @Test
    public void rechargesWhoseReplyComesAfterTheScreenClosedAreStillPaid() {
        Store.Account a = signIn("RT1001");
        // Each call pays on one tab and destroys that screen right away. Each debit must still
        // land in the store.
        payThenClose(2, DatacardFragment.class, "JioFi", "7011099999", "249");
        payThenClose(3, LandlineFragment.class, "Airtel Landline", "0201234567", "799");
        payThenClose(4, BrodbandFragment.class, "ACT Fibernet", "ACT12345", "999");
        // All three debits applied: 5000 - 249 - 799 - 999 = 2953.
        assertEquals(5000.00 - 249 - 799 - 999, a.balance, 0.001);
    }

    // ---- helpers ----

    /** The screen that open() started last. */
    private static ActivityController<RechargeActivity> screen;

    /** Opens the Telecom category on the dashboard and then the given tab, as a user does. */
    private static RechargeActivity open(int tab) {
        // Builds a fresh MainActivity each time. The category list is laid out 10000 px tall so
        // that rows far down exist as child views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 10000);
        // Clicks the label of each row titled Telecom. Rows without a textCategoryRow view are
        // skipped.
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            if (label != null && "Telecom".equals(label.getText().toString())) {
                label.performClick();
            }
        }
        // The tap must start RechargeActivity, whose toolbar title confirms the category came
        // through.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(RechargeActivity.class, next).setup();
        RechargeActivity activity = screen.get();
        assertEquals("Telecom", ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Waits until the pager has moved to the chosen tab, so the caller's fragment lookup finds
        // the attached page.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem() == tab);
        return activity;
    }

    /** Fills the tab's form, taps Recharge and closes the screen before the reply comes. */
    private static void payThenClose(int tab, Class<? extends Fragment> type, String operator, String number, String amount) {
        RechargeActivity activity = open(tab);
        Fragment form = fragment(activity, type);
        pickOperator(activity, form, operator);
        type(form, R.id.EdittextNumber, number);
        type(form, R.id.EdittextAmount, amount);
        click(form, R.id.mbtnRecharge);
        // Destroys the screen straight after the tap, with no settle in between, so the reply
        // reaches a destroyed screen.
        screen.pause().stop().destroy();
        settle();
    }

    private static void click(Fragment f, int id) {
        // ButterKnife's debounce lets a click through only after the previous one's post has run
        waitUntil(() -> true);
        view(f, id).performClick();
    }

    /** Taps the operator field, waits for the operator list and taps the named row. */
    private static void pickOperator(RechargeActivity activity, Fragment form, String name) {
        // getDialog stays null until the dialog fragment has created its dialog, hence the null
        // check inside the wait.
        click(form, R.id.editTextOperator);
        waitUntil(() -> {
            OperatorSelectionDialog d = find(activity, OperatorSelectionDialog.class);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        DialogFragment dialog = find(activity, OperatorSelectionDialog.class);
        ListView list = dialog.getView().findViewById(R.id.list);
        // Builds each row through the adapter to read its title1. It clicks the first match with
        // that row, position and id, then waits for the form's operator field to show the name.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.title1)).getText().toString())) {
                list.performItemClick(row, i, i);
                waitUntil(() -> name.equals(text(form, R.id.editTextOperator)));
                return;
            }
        }
        // Reached only when no row's title equals the name.
        throw new AssertionError("no operator " + name);
    }

    private static RecyclerView planList(RechargePlansActivity plans, Class<? extends Fragment> tab) {
        // Waits until the tab's fragment has a view and its plan list holds at least one item. It
        // then looks the list up again, because the lambda cannot hand its result out.
        waitUntil(() -> {
            Fragment f = find(plans, tab);
            if (f == null || f.getView() == null) {
                return false;
            }
            RecyclerView rv = f.getView().findViewById(R.id.planRecyclerView);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        return find(plans, tab).getView().findViewById(R.id.planRecyclerView);
    }

    /** The tab's empty text, once it shows. */
    private static String emptyText(RechargePlansActivity plans, Class<? extends Fragment> tab) {
        // Waits until the fragment exists, has a view, and its empty_view is visible.
        waitUntil(() -> find(plans, tab) != null && find(plans, tab).getView() != null
                && view(find(plans, tab), R.id.empty_view).getVisibility() == View.VISIBLE);
        return ((TextView) view(find(plans, tab), R.id.empty_view)).getText().toString();
    }

    /** The amount texts of the list's rows, laid out as the user sees them. */
    private static List<String> amounts(RecyclerView rv) {
        // Only rows that fit in the 4000 px layout become child views. Their txtPlanAmount texts
        // are read in on-screen order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtPlanAmount)).getText().toString());
        }
        return out;
    }

    private static Store.Txn lastTxn(Store.Account a) {
        // Takes entry 0 of the account's transaction list. Each test that calls this has made
        // exactly one payment, so entry 0 is that payment.
        return backend.store.txns(a).get(0);
    }

    private static Store.Txn assertPaid(Store.Account a, String service, String operator, String number, double amount) {
        // The expected balance assumes a start of 5000 and user RT1001, so only tests signed in as
        // RT1001 can use this helper.
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains(number));
        assertEquals(5000.00 - amount, a.balance, 0.001);
        Store.Txn t = lastTxn(a);
        assertEquals(service, t.service);
        assertEquals(operator, t.operatorCode);
        assertEquals(number, t.number);
        assertEquals(amount, t.amount, 0.001);
        assertEquals("Success", t.status);
        assertEquals("RT1001", t.userName);
        return t;
    }
}
