/*
 * Robolectric tests drive DTH booking from the dashboard through the region list, a region's pack
 * list, the pack details and the booking activity, whose personal, address and payment steps are
 * fragments swapped in the R.id.fragments container. The helpers chain: openRegions builds
 * MainActivity and taps the category. next takes the Intent the previous screen fired and builds
 * the target activity from it, so each screen gets the extras its predecessor sent. Lists are read
 * only after a forced fixed-size layout, since a RecyclerView has no child rows until laid out.
 * Each test signs in first, and the paying tests then check what backend.store recorded: bookings,
 * account balance and transactions.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.dthbooking.activity.DTHOperatorActivity;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DTHPacksListActivity;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DthBookActivty;
import com.belnodex.merchant.cyberplate.dthbooking.activity.ViewDetailsDTHPlan;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.AddressFragment;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.PaymentFragment;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.PersonalInformationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.DthBookingApi;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DTH connection booking from the dashboard against the stand-in. */
public class DthBookingTest extends AppTest {

    /** Regions, a region's packs narrowed by the search box, then a pack's details. */
    @Test
    public void browsesRegionsPacksAndDetails() {
        signIn("RT1001");
        DTHPacksListActivity regions = openRegions();
        // rowTexts walks the laid-out children in adapter order, so this also fixes the order in
        // which regions appear.
        assertEquals(listOf("North India", "South India", "East India", "West India"), rowTexts(regions, R.id.RecycleviewPackages, R.id.TxtPackageName));

        DTHOperatorActivity packs = openRegion(regions, "North India");
        // the fetched packs only, no fixed sample row
        assertEquals(listOf("Value SD Connection", "Family HD Connection", "Sports HD Connection"),
                rowTexts(packs, R.id.RecyclviewdthOperator, R.id.TxtNAme));
        // texts flattens the whole list's text, so this only proves that some row shows the
        // Rs-prefixed price and the duration label, not which row.
        String rows = texts(packs.findViewById(R.id.RecyclviewdthOperator));
        assertTrue(rows, rows.contains(packs.getString(R.string.Rs) + " : 2199") && rows.contains("Duration : 3 Months"));

        EditText search = packs.findViewById(R.id.EDitSearch);
        // The search box starts hidden and appears only after btnLay is tapped.
        assertEquals(View.GONE, search.getVisibility());
        packs.findViewById(R.id.btnLay).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        // Filtering runs on text change, with no submit, and matches a case-insensitive substring:
        // "hd" keeps both HD packs, and "SPORTS" keeps only the sports pack.
        search.setText("hd");
        assertEquals(listOf("Family HD Connection", "Sports HD Connection"), rowTexts(packs, R.id.RecyclviewdthOperator, R.id.TxtNAme));
        search.setText("SPORTS");
        assertEquals(listOf("Sports HD Connection"), rowTexts(packs, R.id.RecyclviewdthOperator, R.id.TxtNAme));

        ViewDetailsDTHPlan details = openPack(packs, "Sports HD Connection");
        assertEquals("Sports HD Connection", text(details, R.id.TxtpackagName));
        // The price label keeps a leading space before "Price", and a space after the Rs resource.
        assertEquals(" Price : " + details.getString(R.string.Rs) + " 2899", text(details, R.id.TxtpackageAmount));
        assertEquals("Duration : 6 Months", text(details, R.id.TxtDuration));
        assertTrue(text(details, R.id.TxtDescription).startsWith("Description : HD set-top box"));
        assertEquals("Box Type : HD", text(details, R.id.TxtboxType));
    }

    /** Personal details (first name required), address, payment; the booking is recorded and paid from the wallet. */
    @Test
    public void booksConnectionWithTheTypedDetailsAndDebitsThePrice() {
        // The account starts at 5000, as the balance check below assumes.
        Store.Account a = signIn("RT1001");
        DthBookActivty book = startBooking("West India", "Family HD Connection");

        Fragment personal = current(book, PersonalInformationFragment.class);
        // Proceed with an empty first name sets the field error and must leave the personal step
        // in the container.
        click(personal, R.id.BtnProceed);
        assertEquals("Enter First Name", ((EditText) view(personal, R.id.edittextUserName)).getError().toString());
        assertTrue(book.getSupportFragmentManager().findFragmentById(R.id.fragments) instanceof PersonalInformationFragment);

        type(personal, R.id.edittextUserName, "Ravi");
        type(personal, R.id.edittextLastName, "Kumar");
        type(personal, R.id.edittextMobile, "9812345678");
        type(personal, R.id.edittextEmail, "ravi@example.com");
        click(personal, R.id.BtnProceed);

        Fragment address = current(book, AddressFragment.class);
        // The address step shows the price of Family HD in West India, 2199, carried over from the
        // chosen pack.
        assertEquals(book.getString(R.string.Rs) + " 2199", text(address, R.id.TxtpackageAmount));
        fillAddress(address, "12 Lake Road", "Near Park", "Pune", "Maharashtra", "411001");
        click(address, R.id.BtnProceedtoPayment);

        Fragment payment = current(book, PaymentFragment.class);
        String summary = text(payment, R.id.TxtBookingSummary);
        assertTrue(summary, summary.contains("Ravi Kumar") && summary.contains("9812345678") && summary.contains("Pune"));
        click(payment, R.id.BtnPayNow);

        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Family HD Connection booked for Ravi Kumar"));
        // 5000 - 2199 leaves 2801 in the wallet.
        assertEquals(5000.00 - 2199.00, a.balance, 0.001);
        List<DthBookingApi.Booking> bookings = DthBookingApi.bookings(backend.store);
        assertEquals(1, bookings.size());
        DthBookingApi.Booking k = bookings.get(0);
        assertTrue(dialog, dialog.contains("Booking Ref " + k.ref));
        // The booking stores the catalogue ids of the pack and region, not their names.
        assertEquals("2", k.productId);
        assertEquals("4", k.regionId);
        assertEquals("Ravi", k.firstName);
        assertEquals("Kumar", k.lastName);
        assertEquals("9812345678", k.mobile);
        assertEquals("ravi@example.com", k.email);
        assertEquals("12 Lake Road", k.address1);
        assertEquals("Near Park", k.address2);
        assertEquals("Pune", k.city);
        assertEquals("Maharashtra", k.state);
        assertEquals("411001", k.pincode);
        // The account's first transaction is expected to be this debit, with its id equal to the
        // booking ref shown in the dialog.
        Store.Txn t = backend.store.txns(a).get(0);
        assertEquals(k.ref, t.id);
        assertEquals("DTH Booking", t.service);
        assertEquals(2199.00, t.amount, 0.001);
        assertEquals("Debit", t.type);
        // After a successful payment the Pay Now button must end up disabled.
        assertTrue(!view(payment, R.id.BtnPayNow).isEnabled());
    }

    /** The stand-in's checks reach the user: a bad pincode books nothing and debits nothing. */
    @Test
    public void invalidPincodeIsRefusedAndNothingIsDebited() {
        Store.Account a = signIn("RT1001");
        DthBookActivty book = startBooking("North India", "Value SD Connection");
        Fragment personal = current(book, PersonalInformationFragment.class);
        // Only first name and mobile are typed: last name and email are left empty, yet the flow
        // still reaches payment.
        type(personal, R.id.edittextUserName, "Meena");
        type(personal, R.id.edittextMobile, "9812300000");
        click(personal, R.id.BtnProceed);
        Fragment address = current(book, AddressFragment.class);
        // "1100" has four digits, so the server-side pincode check rejects it at Pay Now. The
        // blank second address line passes the client.
        fillAddress(address, "4 Hill Street", "", "Delhi", "Delhi", "1100");
        click(address, R.id.BtnProceedtoPayment);
        click(current(book, PaymentFragment.class), R.id.BtnPayNow);

        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Error") && dialog.contains("Enter a valid 6 digit Pincode"));
        // The balance stays at 5000 and no booking is stored, so a refusal leaves no partial
        // debit.
        assertEquals(5000.00, a.balance, 0.001);
        assertEquals(0, DthBookingApi.bookings(backend.store).size());
    }

    /** Back from the address step returns to the personal step. */
    @Test
    public void backFromAddressReturnsToPersonalStep() {
        signIn("RT1001");
        DthBookActivty book = startBooking("East India", "Value SD Connection");
        Fragment personal = current(book, PersonalInformationFragment.class);
        type(personal, R.id.edittextUserName, "Sona");
        click(personal, R.id.BtnProceed);
        current(book, AddressFragment.class);
        // Back must pop to the personal step instead of finishing the booking activity.
        book.onBackPressed();
        current(book, PersonalInformationFragment.class);
        assertTrue(!book.isFinishing());
    }

    // ---- helpers ----

    /** Opens the DTH Booking category on the dashboard, as a user does, and waits for the regions. */
    private static DTHPacksListActivity openRegions() {
        // setup() runs the activity through create, start and resume, so the category list is
        // populated before the search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // Without an explicit measure and layout the RecyclerView has no child views, and the loop
        // would see none.
        layout(categories);
        // There is no break, so every row labelled "DTH Booking" gets clicked. next below then
        // takes the first started intent.
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView label = categories.getChildAt(i).findViewById(R.id.textCategoryRow);
            if (label != null && "DTH Booking".equals(label.getText().toString())) {
                label.performClick();
            }
        }
        // next fails the test if the tap started no activity, or the wrong one.
        DTHPacksListActivity regions = next(main, DTHPacksListActivity.class);
        // The region list fills asynchronously, so the list is read only once the adapter reports
        // items.
        waitUntil(() -> count(regions, R.id.RecycleviewPackages) > 0);
        return regions;
    }

    private static DTHOperatorActivity openRegion(DTHPacksListActivity regions, String name) {
        row(regions, R.id.RecycleviewPackages, R.id.TxtPackageName, name).performClick();
        DTHOperatorActivity packs = next(regions, DTHOperatorActivity.class);
        // The pack list of the chosen region also loads asynchronously.
        waitUntil(() -> count(packs, R.id.RecyclviewdthOperator) > 0);
        return packs;
    }

    private static ViewDetailsDTHPlan openPack(DTHOperatorActivity packs, String name) {
        row(packs, R.id.RecyclviewdthOperator, R.id.TxtNAme, name).performClick();
        ViewDetailsDTHPlan details = next(packs, ViewDetailsDTHPlan.class);
        // The details screen counts as loaded once the pack name text is non-empty.
        waitUntil(() -> text(details, R.id.TxtpackagName).length() > 0);
        return details;
    }

    private static DthBookActivty startBooking(String region, String pack) {
        // The booking starts from a fresh dashboard each time: regions, then region, then pack,
        // then the Book button.
        ViewDetailsDTHPlan details = openPack(openRegion(openRegions(), region), pack);
        details.findViewById(R.id.btnDthConnectionBook).performClick();
        return next(details, DthBookActivty.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so successive calls see successive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent, so the extras from the previous screen
        // reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void layout(View v) {
        // An exact 1080 x 10000 pixel spec makes every row of these short lists a child at once,
        // so the child count equals the item count. Rows past 10000 px would not be children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
    }

    private static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        // A missing adapter counts as zero rows, so waitUntil keeps waiting instead of throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static List<String> rowTexts(Activity a, int recyclerId, int textId) {
        RecyclerView rv = a.findViewById(recyclerId);
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row must contain the textId view. A row without it throws a
            // NullPointerException here.
            out.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static View row(Activity a, int recyclerId, int textId, String text) {
        RecyclerView rv = a.findViewById(recyclerId);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        // Fails with the missing text when no laid-out row matches exactly.
        throw new AssertionError("no row " + text);
    }

    /** Waits until the booking step of that type shows in the container. */
    private static Fragment current(DthBookActivty book, Class<? extends Fragment> type) {
        waitUntil(() -> {
            Fragment f = book.getSupportFragmentManager().findFragmentById(R.id.fragments);
            // The type check alone is not enough: a fragment can be in the container before its
            // view exists, and view() needs that view.
            return type.isInstance(f) && f.getView() != null;
        });
        // The fragment is fetched again after the wait, because the lambda's local value cannot be
        // returned.
        return book.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    private static void fillAddress(Fragment address, String line1, String line2, String city, String state, String pincode) {
        type(address, R.id.edittextAddress1, line1);
        // Empty strings are typed too, which clears anything left from an earlier fill.
        type(address, R.id.edittextAddress2, line2);
        type(address, R.id.edittextCity, city);
        type(address, R.id.edittextState, state);
        type(address, R.id.edittextPincode, pincode);
    }

    private static void click(Fragment f, int id) {
        view(f, id).performClick();
    }
}
