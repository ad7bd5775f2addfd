/*
 * Drives the merchant dashboard and the tabbed screens through Robolectric, with a merchant signed
 * in against the test backend before each screen is built. The first test also writes the
 * remaining login preferences itself, and these must be in place before setup() runs so the
 * activity reads them as it starts. Assertions read the activity's own view fields and adapters.
 * waitUntil covers the parts that fill in only after background work.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belnodex.merchant.cyberplate.activities.ActivitySplash;
import com.belnodex.merchant.cyberplate.activities.BillPayActivity;
import com.belnodex.merchant.cyberplate.activities.ChangeTPINActivity;
import com.belnodex.merchant.cyberplate.activities.HistoryActivity;
import com.belnodex.merchant.cyberplate.activities.MPosActivity;
import com.belnodex.merchant.cyberplate.activities.PaymentRequestMainActivity;
import com.belnodex.merchant.cyberplate.activities.RechargeActivity;

import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTest supplies signIn, context(), backend, waitUntil, texts and settle, which every test here
 * relies on.
 */
public class DashboardTest extends AppTest {

    /** Balances and news from the stand-in, the banners and the categories. */
    @Test
    public void showsBalancesNewsBannersAndCategories() {
        // The balances are set on the account record after sign-in. The dashboard shows them only
        // once the wait below passes, so they are read from this record when the screen loads
        // them.
        Store.Account a = signIn("RT1001");
        a.balance = 1234.5;
        a.aepsBalance = 321.75;
        // The rest of what sign-in saves from the stand-in's login reply.
        PrefUtils.saveToPrefs(context(), "mainNews", a.mainNews);
        PrefUtils.saveToPrefs(context(), "whiteLebelNews", a.whitelabelNews);
        // Slides 1 to 3 take the backend's Slider4 to Slider6 settings, and the slide show below
        // must have exactly these three pages.
        PrefUtils.saveToPrefs(context(), "slide1", backend.store.setting("Slider4"));
        PrefUtils.saveToPrefs(context(), "slide2", backend.store.setting("Slider5"));
        PrefUtils.saveToPrefs(context(), "slide3", backend.store.setting("Slider6"));
        // The company name goes into the separate OtherPrefs file rather than through PrefUtils.
        // commit() writes it synchronously, so the activity built next can read it.
        context().getSharedPreferences("OtherPrefs", 0).edit().putString("companyName", backend.store.setting("CompanyName")).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar title stays null until the balance arrives, so this wait keeps the asserts
        // from running before the load.
        waitUntil(() -> main.bottom_toolbar.getTitle() != null);

        // 1234.5 is shown with two decimals as 1234.50, while 321.75 already has two.
        assertEquals("Balance: 1234.50", main.bottom_toolbar.getTitle().toString());
        assertEquals("AEPS Balance: 321.75", main.bottom_toolbar.getSubtitle().toString());
        assertEquals(backend.store.setting("CompanyName"), main.mActionbarTitleText.getText().toString());
        String news = main.mTextViewNews.getText().toString();
        assertTrue(news, news.contains(a.mainNews) && news.contains(a.whitelabelNews));
        assertEquals(3, main.viewpagerSlideShow.getAdapter().getCount());

        RecyclerView categories = main.findViewById(R.id.recyclerCategory);
        // The grid has twelve category tiles, with Domestic Money Transfer and then Payment
        // Transfer as the first two texts.
        assertEquals(12, categories.getAdapter().getItemCount());
        String rows = texts(categories);
        assertTrue(rows, rows.startsWith("Domestic Money Transfer\nPayment Transfer"));
    }

    /** The drawer lists the screens in the build; Change TPIN opens its screen, Logout forgets the session and restarts the app. */
    @Test
    public void drawerOpensChangeTpinAndLogsOut() {
        signIn("RT1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.drawerList);
        List<String> entries = new ArrayList<>();
        // The adapter items are the drawer labels as Strings. They are copied out so positions can
        // be found by label, and only Logout is required to be last.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            entries.add((String) drawer.getAdapter().getItem(i));
        }
        assertTrue(entries.toString(), entries.contains("Change TPIN") && entries.get(entries.size() - 1).equals("Logout"));

        drawer.performItemClick(null, entries.indexOf("Change TPIN"), 0);
        // getNextStartedActivity removes the intent it returns, so the Logout check below sees its
        // own start and not this one.
        assertEquals(ChangeTPINActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        drawer.performItemClick(null, entries.indexOf("Logout"), 0);
        assertEquals(ActivitySplash.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout must both finish the dashboard and start the splash screen, and the saved
        // password is checked as cleared.
        assertTrue(main.isFinishing());
        assertEquals("", PrefUtils.getFromPrefs(context(), "password", ""));
    }

    /** A tabbed screen opened on a later tab shows that tab chosen, and a tap on the first tab goes back to it. */
    @Test
    public void tabbedScreensOpenedOnALaterTabMarkThatTab() {
        signIn("RT1001");
        List<Class<? extends Activity>> screens = List.of(RechargeActivity.class, BillPayActivity.class, MPosActivity.class,
                HistoryActivity.class, PaymentRequestMainActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // initialPos 1 asks each screen to open on its second tab, so every screen in the list
            // needs tab_layout and pager views and must honour this extra.
            Activity activity = Robolectric.buildActivity(screen, new Intent(context(), screen).putExtra("initialPos", 1)).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            assertEquals(screen.getSimpleName(), 1, tabs.getSelectedTabPosition());
            // Selecting tab 0 must move the pager as well, which shows the tabs drive the pager
            // and not only the reverse.
            tabs.getTabAt(0).select();
            assertEquals(screen.getSimpleName(), 0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            settle();
        }
    }
}
