/*
 * Robolectric tests walk the gift card screens: the dashboard category, the category grid in
 * GiftCardList, a category's ProductView, the Product_Datails purchase form, a confirm dialog,
 * then a result dialog. row waits for laid-out rows and finds one by contained text. next taps a
 * view, waits for the started intent, checks its target class and builds that activity from it.
 * fromDashboard scrolls each category into view so its holder is bound before matching. The tests
 * check the wallet balance and transactions in backend.store. serverError makes a named endpoint
 * fail before the tap that calls it.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.GiftCardList;
import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.ProductView;
import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.Product_Datails;
import com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment.ProductPurchasDescriptionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift cards: categories, products, details and purchase, against the stand-in. */
public class GiftCardTest extends AppTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.my_recycler_view);
    }

    /** Waits until the list has rows laid out and returns the row with this text. */
    private static android.view.View row(Activity activity, String text) {
        RecyclerView rv = list(activity);
        // Rows arrive after an asynchronous fetch, so the search waits for an adapter and at least
        // one child.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // This is a substring match on all of a row's text, so the first row containing the
            // text wins.
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The failure message includes the whole list's text, to show what was loaded instead.
        throw new AssertionError("no row " + text + " in\n" + texts(rv));
    }

    /** Taps the view and returns the screen it started, started itself. */
    private static <T extends Activity> T next(Activity from, android.view.View tap, Class<T> type) {
        tap.performClick();
        // The start can follow a network call made after the tap, so it waits before taking the
        // intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dashboard's "Gift Card" category, tapped. */
    private static GiftCardList fromDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        waitUntil(() -> categories.getChildCount() > 0);
        // Only bound positions have a holder. Scrolling to each position and idling the main
        // looper binds it, and a null holder is skipped.
        for (int p = 0; p < categories.getAdapter().getItemCount(); p++) {
            categories.scrollToPosition(p);
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder holder = categories.findViewHolderForAdapterPosition(p);
            // The whole row's text must equal "Gift Card" exactly, not merely contain it.
            if (holder != null && texts(holder.itemView).equals("Gift Card")) {
                // The tap goes to the label view inside the row, not to the row itself.
                return next(main, holder.itemView.findViewById(R.id.textCategoryRow), GiftCardList.class);
            }
        }
        throw new AssertionError("no Gift Card category");
    }

    private static Product_Datails openProduct(String category, String product) {
        GiftCardList home = fromDashboard();
        ProductView products = next(home, row(home, category), ProductView.class);
        return next(products, row(products, product), Product_Datails.class);
    }

    /**
     * All five fields are overwritten on each call, so a second fill replaces the amount as well
     * as the receiver details.
     */
    private static void fill(Activity a, String amount, String email, String mobile, String first, String last) {
        ((EditText) a.findViewById(R.id.edittextAmount)).setText(amount);
        ((EditText) a.findViewById(R.id.edittextReceiverEmail)).setText(email);
        ((EditText) a.findViewById(R.id.edittextReceiverMobileNumber)).setText(mobile);
        ((EditText) a.findViewById(R.id.edittextReceiverFirstName)).setText(first);
        ((EditText) a.findViewById(R.id.edittextReceiverLastName)).setText(last);
    }

    @Test
    public void browseCategoriesThenProductsWithFromPrices() {
        signIn("RT1001");
        GiftCardList home = fromDashboard();
        // row is called here only to wait until the categories have loaded.
        row(home, "Entertainment");
        String grid = texts(list(home));
        assertTrue(grid, grid.contains("F&B") && grid.contains("Travels"));

        ProductView products = next(home, row(home, "Entertainment"), ProductView.class);
        row(products, "CineStar Movie Pass");
        String shown = texts(products);
        assertTrue(shown, shown.contains("Entertainment"));
        assertTrue(shown, shown.contains("From : \u20B9 100"));
        assertTrue(shown, shown.contains("StreamBox Subscription") && shown.contains("From : \u20B9 199"));
    }

    @Test
    public void productDetailsShowNameDescriptionAndRange() {
        signIn("RT1001");
        Product_Datails details = openProduct("Entertainment", "CineStar Movie Pass");
        String shown = texts(details);
        assertTrue(shown, shown.contains("CineStar Movie Pass"));
        assertTrue(shown, shown.contains("Movie tickets and snacks at any CineStar screen."));
        // The range line has no space between the sign and the maximum: "From ₹ 100 To ₹5000".
        assertTrue(shown, shown.contains("From \u20B9 100 To \u20B95000"));

        // next requires an Activity, so this class is started as an activity from the
        // TxtViewDetails tap.
        ProductPurchasDescriptionFragment terms = next(details, details.findViewById(R.id.TxtViewDetails),
                ProductPurchasDescriptionFragment.class);
        String more = texts(terms);
        assertTrue(more, more.contains("Use this gift card to book movie tickets and snacks at any CineStar screen in India."));
        assertTrue(more, more.contains("Valid for 12 months from the date of issue."));
    }

    @Test
    public void buyDebitsTheWalletAndReturnsToTheDashboard() {
        Store.Account a = signIn("RT1001");
        double before = a.balance;
        Product_Datails details = openProduct("Entertainment", "CineStar Movie Pass");

        // typed straight through and Pay tapped while the amount field still has focus; the maximum is allowed
        details.findViewById(R.id.edittextAmount).requestFocus();
        // 5000 equals the top of the 100 to 5000 range shown in the details, so the maximum itself
        // is accepted.
        fill(details, "5000", "asha@example.com", "9876501234", "Asha", "Rao");
        details.findViewById(R.id.buttonPay).performClick();
        // Pay opens a confirmation dialog naming the product and amount. Its confirmRecharge view
        // submits the order.
        String confirm = dialogText();
        assertTrue(confirm, confirm.contains("CineStar Movie Pass") && confirm.contains("5000"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmRecharge).performClick();

        // The latest dialog may still be the confirm or a progress dialog, so the wait requires an
        // AppCompat AlertDialog that already shows "Success".
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Success"));
        String done = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(done, done.contains("Asha Rao") && done.contains("asha@example.com"));
        // The wallet drops by exactly the card amount, with no added charge.
        assertEquals(before - 5000, a.balance, 0.001);
        Store.Txn t = backend.store.txns(a).get(0);
        assertEquals("Gift Card", t.service);
        assertEquals(5000, t.amount, 0.001);
        assertEquals("CineStar Movie Pass", t.operatorName);

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(details.isFinishing());
        Intent home = shadowOf(details).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void amountOutsideTheRangeIsTurnedAway() {
        Store.Account a = signIn("RT1001");
        double before = a.balance;
        Product_Datails details = openProduct("Entertainment", "CineStar Movie Pass");
        // 5001 is one above the maximum. The 99 below is one under the minimum of 100, and both
        // get the same two-space error text.
        fill(details, "5001", "asha@example.com", "9876501234", "Asha", "Rao");
        details.findViewById(R.id.buttonPay).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Enter  Valid Amount", ((EditText) details.findViewById(R.id.edittextAmount)).getError().toString());

        fill(details, "99", "asha@example.com", "9876501234", "Asha", "Rao");
        details.findViewById(R.id.buttonPay).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Enter  Valid Amount", ((EditText) details.findViewById(R.id.edittextAmount)).getError().toString());
        // No confirmation dialog may be showing: the latest dialog must be absent, a progress
        // dialog, or already dismissed.
        android.app.Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == null || last instanceof android.app.ProgressDialog || !last.isShowing());
        assertEquals(before, a.balance, 0.001);
    }

    @Test
    public void orderBeyondTheWalletIsRefusedByTheServer() {
        // RT1003 holds 2000, as checked below, so a 2500 order is refused with "Insufficient
        // Balance" and no transaction is written.
        Store.Account a = signIn("RT1003");
        Product_Datails details = openProduct("Jewellery", "Golden Leaf Jewellers");
        fill(details, "2500", "neha@example.com", "9876501234", "Neha", "Sharma");
        details.findViewById(R.id.buttonPay).performClick();
        // The confirmation dialog's text is read before its confirm view is tapped.
        dialogText();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmRecharge).performClick();
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Insufficient Balance"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Failure"));
        assertEquals(2000, a.balance, 0.001);
        assertTrue(backend.store.txns(a).isEmpty());
    }

    @Test
    public void catalogueServerErrorsShowAMessage() {
        signIn("RT1001");
        GiftCardList home = fromDashboard();
        ProductView products = next(home, row(home, "Entertainment"), ProductView.class);

        // The error is set after the products have loaded, so only the detail fetch behind the row
        // tap fails. A toast shows and no activity starts.
        serverError("GiftcardCServices/GetProductAndBrand");
        row(products, "CineStar Movie Pass").performClick();
        settle();
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(products).getNextStartedActivity());

        // The toast record is reset so that the next check can only see the toast from the list
        // fetch.
        ShadowToast.reset();
        serverError("GiftcardCServices/GetGiftProductList");
        // The product screen still starts here: the failure hits only its list fetch, which
        // reports through a toast.
        next(home, row(home, "Entertainment"), ProductView.class);
        settle();
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());

        serverError("GiftcardCServices/GetGiftCategoryList");
        // A failed category fetch shows "No Data Found" instead of the server's error text.
        Robolectric.buildActivity(GiftCardList.class).setup();
        settle();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }
}
