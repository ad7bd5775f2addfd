/*
 * Hosts the payment request pages in a tab strip tied to a ViewPager, with the number of tabs
 * chosen from the "userType" preference saved at login. The toolbar menu exports or shares the
 * rows of the page on screen, reading them from a static getData on the fragment class for that
 * page position. A selection made in a list fragment arrives through the OnClick callback and is
 * posted again on the default EventBus.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.PaymentRequestAdapter;
import com.belnodex.merchant.cyberplate.events.SelectedItemEvent;
import com.belnodex.merchant.cyberplate.fragments.request.ListViewListFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentApproveHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestChildAcceptRejectHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.request.PaymentRequestHistoryFragment;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.PrintExcel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentRequestMainActivity extends AppCompatActivity implements ListViewListFragment.OnClick {

    /**
     * ButterKnife fills these three views in onCreate, so bind has to run before bindViews touches
     * tabLayout or pager.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    PaymentRequestAdapter adapter;
    Context mContext;
    PrefUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_main_pager);
        ButterKnife.bind(this);
        bindViews();
    }

    //bind views and set up the tabs for the user type
    public void bindViews() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mToolbar.setTitle("Payment");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        // Making the toolbar the support action bar routes the menu callbacks below, including
        // android.R.id.home, through it.
        setSupportActionBar(mToolbar);
        // Retailer, User and FOS all get the same two tabs, Request and Pendings, in fixed mode.
        // Every other type, including an empty or missing value, gets four tabs in scrollable
        // mode. Pager positions therefore run 0 to 1 or 0 to 3.
        if (PrefUtils.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Retailer") || PrefUtils.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("User")) {
            tabLayout.addTab(tabLayout.newTab().setText("Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Pendings"));
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else if (PrefUtils.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("FOS")) {
            tabLayout.addTab(tabLayout.newTab().setText("Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Pendings"));
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Pendings"));
            tabLayout.addTab(tabLayout.newTab().setText("Child Request"));
            tabLayout.addTab(tabLayout.newTab().setText("Child Request Report"));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The tab count is read at this point, so the adapter has to be created after the tabs are
        // added.
        adapter = new PaymentRequestAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator through this listener, and tapping a tab moves
        // the pager through the listener below, keeping both in step.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A caller can open a given page with initialPos; without it, page 0 (Request) shows.
        // ViewPager clamps a position past the last page to that page.
        pager.setCurrentItem(getIntent().getIntExtra("initialPos", 0));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onSelectedString(String selectValue, String showingValue) {
        EventBus.getDefault().post(new SelectedItemEvent(selectValue, showingValue));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_export, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The pattern ddMMyyyy_HHmm yields eight digits, an underscore and four digits, which
        // PrintExcel receives along with a file suffix. Only pages 1 to 3 export; page 0 or an
        // empty list does nothing, and in the two-tab layout only page 1 can match.
        if (id == R.id.action_excel) {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
            String currentDateandTime = sdf.format(new Date());
            // Page 1 reads from PaymentRequestHistoryFragment, page 2 from
            // PaymentApproveHistoryFragment and page 3 from
            // PaymentRequestChildAcceptRejectHistoryFragment. Each uses a static getData rather
            // than the pager's fragment instance.
            if (pager.getCurrentItem() == 1) {
                List<PendingPaymentReportData> requestRows = PaymentRequestHistoryFragment.getData();
                if (requestRows.size() > 0) {
                    PrintExcel.printPaymentReportHistoryRecord(requestRows, currentDateandTime, mContext, "_payment_request.xls");
                }
            }
            if (pager.getCurrentItem() == 2) {
                List<PendingPaymentReportData> childRequestRows = PaymentApproveHistoryFragment.getData();
                if (childRequestRows.size() > 0) {
                    PrintExcel.printPaymentReportHistoryRecord(childRequestRows, currentDateandTime, mContext, "_child_payment_request.xls");
                }
            }
            if (pager.getCurrentItem() == 3) {
                List<PendingPaymentReportData> report = PaymentRequestChildAcceptRejectHistoryFragment.getData();
                if (report.size() > 0) {
                    PrintExcel.printPaymentReportHistoryRecord(report, currentDateandTime, mContext, "_approved_request.xls");
                }
            }
            return true;
        }
        if (id == R.id.action_share) {
            // Uses the same page-to-fragment mapping as the export, and shares only when at least
            // one row exists.
            if (pager.getCurrentItem() == 1) {
                List<PendingPaymentReportData> requestRows = PaymentRequestHistoryFragment.getData();
                if (requestRows.size() > 0) {
                    sharePaymentReportData(requestRows);
                }

            } else if (pager.getCurrentItem() == 2) {
                List<PendingPaymentReportData> childRequestRows = PaymentApproveHistoryFragment.getData();
                if (childRequestRows.size() > 0) {
                    sharePaymentReportData(childRequestRows);
                }

            } else if (pager.getCurrentItem() == 3) {
                List<PendingPaymentReportData> report = PaymentRequestChildAcceptRejectHistoryFragment.getData();
                if (report.size() > 0) {
                    sharePaymentReportData(report);
                }

            }
            return true;
        }

        // The up arrow finishes the activity and then still falls through to the superclass
        // result.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one plain-text block per row after a title line: eleven labelled fields, each on its
     * own line, then a dashed separator. For example, two rows give the title plus twenty-two
     * field lines and two separators. A getter that returns null appends the word null.
     */
    private void sharePaymentReportData(List<PendingPaymentReportData> rows) {
        String shareText = "  Payment Request \n";
        for (int i = 0; i < rows.size(); i++) {
            shareText += "Trans ID " + rows.get(i).getTrxnid() + "\n" +
                    "Bank Name " + rows.get(i).getBankname() + "\n" +
                    "Payment Mode " + rows.get(i).getPaymentMode() + "\n" +
                    "Payment Date " + rows.get(i).getPayDate() + "\n" +
                    "Payment Time " + rows.get(i).getPayTime() + "\n" +
                    "Reply Date " + rows.get(i).getRplyDate() + "\n" +
                    "Reply Time " + rows.get(i).getRplyTime() + "\n" +
                    "Amount " + rows.get(i).getAmount() + "\n" +
                    "Status " + rows.get(i).getStatus() + "\n" +
                    "Ref number " + rows.get(i).getRefNo() + "\n" +
                    "Remarks " + rows.get(i).getRemarks() + "\n" + "----------------------\n";
        }
        // Sent as a text/plain ACTION_SEND started directly, without a chooser, so the system
        // picks the receiving app or asks the user for one.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }
}
