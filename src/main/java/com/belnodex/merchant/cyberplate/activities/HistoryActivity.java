/*
 * Hosts the report screens as ten tabbed pages and lets the user export or share the rows that the
 * visible page holds. Tabs and pager follow each other in both directions, and the start page
 * comes from the "initialPos" intent extra. The toolbar menu reads the current page index and
 * pulls that report's rows through a static getData() on the matching fragment class. It then
 * hands the rows to PrintExcel or turns them into plain text for a send intent. While the activity
 * is started it is registered on the default EventBus, and click events posted there switch the
 * pager to a given report page.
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
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerHistoryAdapter;
import com.belnodex.merchant.cyberplate.events.DiscountClickEvent;
import com.belnodex.merchant.cyberplate.events.PaymentTransferClick;
import com.belnodex.merchant.cyberplate.events.SurchargeClickEvent;
import com.belnodex.merchant.cyberplate.events.UsageClickEvent;
import com.belnodex.merchant.cyberplate.fragments.reports.DiscountHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.DisputeHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.OrderHistory;
import com.belnodex.merchant.cyberplate.fragments.reports.SummaryHistoryFragment;
import com.belnodex.merchant.cyberplate.fragments.reports.SurchargeHistory;
import com.belnodex.merchant.cyberplate.pojo.commission.CommissionData;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.Datum;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.TransHistoryData;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SummaryReportData;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReportData;
import com.belnodex.merchant.cyberplate.utils.ConvertData;
import com.belnodex.merchant.cyberplate.utils.PrintExcel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in bindViews and passed to PrintExcel as its context, so it is
     * null until onCreate has run.
     */
    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    ViewPagerHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_main_layout);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout that call inflates; bindViews relies on tabLayout and pager being bound.
        ButterKnife.bind(this);
        bindViews();
    }


    public void bindViews() {

        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("Report");

        // Making the toolbar the support action bar is what lets menu_export appear in it and
        // makes the back arrow arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(mToolbar);




        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));





        // The order of these tabs fixes the page indices used below: Summary 0, Transaction 1,
        // Discount 2, Surcharge 3, Complaint 4, Payment Load 5, Payment Transfer 6, Statement 7,
        // IFrame Report 8, Digital Payments Report 9. Inserting or reordering a tab shifts every
        // index in the menu handler and the event handlers.
        tabLayout.addTab(tabLayout.newTab().setText("Summary"));
        tabLayout.addTab(tabLayout.newTab().setText("Transaction"));
        tabLayout.addTab(tabLayout.newTab().setText("Discount"));
        tabLayout.addTab(tabLayout.newTab().setText("Surcharge"));
        tabLayout.addTab(tabLayout.newTab().setText("Complaint"));
        tabLayout.addTab(tabLayout.newTab().setText("Payment Load"));
        tabLayout.addTab(tabLayout.newTab().setText("Payment Transfer"));
        tabLayout.addTab(tabLayout.newTab().setText("Statement"));
        tabLayout.addTab(tabLayout.newTab().setText("IFrame Report"));
        tabLayout.addTab(tabLayout.newTab().setText("Digital Payments Report"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);



        // The adapter gets its page count from the tab count, so it sees ten pages only because
        // every tab was added above.
        adapter = new ViewPagerHistoryAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // With the limit equal to the page count, every page lies within range of any other, so
        // ViewPager creates all ten fragments up front and keeps them. A report's rows can then be
        // read from the menu even if the user never opened that page.
        pager.setOffscreenPageLimit(tabLayout.getTabCount());

        // Swiping the pager moves the tab indicator; the tab listener below does the reverse for
        // taps.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Without the extra the screen opens on Summary (0); ViewPager clamps an index outside 0
        // to 9 to the nearest valid page.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_export, menu);
        // Returning true is what makes the inflated export menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both export and share pick the report by the current page index; each branch does
        // nothing when that report's list is empty, and pages 5 to 9 match no branch, so for them
        // the tap is consumed with nothing exported or shared.
        switch (item.getItemId()) {
            case R.id.action_excel:

                if (pager.getCurrentItem() == 1) {
                    List<TransHistoryData> list = OrderHistory.getData();
                    if (list.size() > 0) {

                        // The pattern gives day, month, four-digit year, an underscore, then hour
                        // and minute, so it changes only once a minute and two exports within the
                        // same minute get the same stamp.
                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
                        String currentDateandTime = sdf.format(new Date());


                        // PrintExcel receives the rows, the time stamp and the activity context;
                        // each report type has its own print method.
                        PrintExcel.printTranscationHistoryRecord(list, currentDateandTime, mContext);
                    }
                } else if (pager.getCurrentItem() == 2) {
                    // The Discount page's rows are CommissionData records.
                    List<CommissionData> list = DiscountHistory.getData();
                    if (list.size() > 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
                        String currentDateandTime = sdf.format(new Date());
                        PrintExcel.printDiscountHistoryRecord(list, currentDateandTime, mContext);
                    }
                } else if (pager.getCurrentItem() == 3) {
                    List<SurchargeReportData> list = SurchargeHistory.getData();
                    if (list.size() > 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
                        String currentDateandTime = sdf.format(new Date());
                        PrintExcel.printSurchargeHistoryRecord(list, currentDateandTime, mContext);
                    }
                } else if (pager.getCurrentItem() == 4) {
                    List<Datum> list = DisputeHistoryFragment.getData();
                    if (list.size() > 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
                        String currentDateandTime = sdf.format(new Date());
                        PrintExcel.printDisputeHistoryRecord(list, currentDateandTime, mContext);
                    }
                } else if (pager.getCurrentItem() == 0) {
                    List<SummaryReportData> list = SummaryHistoryFragment.getData();
                    if (list.size() > 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
                        String currentDateandTime = sdf.format(new Date());
                        PrintExcel.printSummaryHistoryRecord(list, currentDateandTime, mContext);
                    }
                }


                // Returning true marks the menu item as handled whatever page was showing.
                return true;

            // Share goes through the same page checks as export, but builds a text message in this
            // activity instead of a file.
            case R.id.action_share:

                if (pager.getCurrentItem() == 1) {
                    List<TransHistoryData> list = OrderHistory.getData();
                    if (list.size() > 0) {

                        shareTransactionData(list);
                    }
                } else if (pager.getCurrentItem() == 4) {
                    List<Datum> list = DisputeHistoryFragment.getData();
                    if (list.size() > 0) {
                        shareDisputeData(list);
                    }
                } else if (pager.getCurrentItem() == 3) {
                    List<SurchargeReportData> list = SurchargeHistory.getData();
                    if (list.size() > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");

                        shareSurchargeData(list);
                    }
                } else if (pager.getCurrentItem() == 2) {
                    List<CommissionData> list = DiscountHistory.getData();
                    if (list.size() > 0) {
                        shareCommissionData(list);
                    }
                } else if (pager.getCurrentItem() == 0) {
                    List<SummaryReportData> list = SummaryHistoryFragment.getData();
                    if (list.size() > 0) {
                        shareSummaryData(list);
                    }
                }

                return true;


            // The back arrow closes the activity; since this case has no return, control then
            // reaches the superclass call below.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds one text block per pending payment record under a "Payment Request" header, each
     * block ending in a dashed separator, and offers it to any app that accepts plain text. An
     * empty list yields only the header.
     */
    private void sharePaymentReportData(List<PendingPaymentReportData> list) {


        String data = "  Payment Request \n";

        for (int i = 0; i < list.size(); i++) {

            data = data + "Trans ID " + list.get(i).getTrxnid() + "\n" +
                    "Bank Name " + list.get(i).getBankname() + "\n" +
                    "Payment Mode " + list.get(i).getPaymentMode() + "\n" +
                    "Payment Date " + list.get(i).getPayDate() + "\n" +
                    "Payment Time " + list.get(i).getPayTime() + "\n" +
                    "Reply Date " + list.get(i).getRplyDate() + "\n" +
                    "Reply Time " + list.get(i).getRplyTime() + "\n" +
                    "Amount " + list.get(i).getAmount() + "\n" +
                    "Status " + list.get(i).getStatus() + "\n" +
                    "Ref number " + list.get(i).getRefNo() + "\n" +
                    "Remarks " + list.get(i).getRemarks() + "\n" +
                    "----------------------\n";
        }


        // ACTION_SEND with type text/plain and the report in EXTRA_TEXT lets the system pick a
        // receiving app; the share methods below end the same way.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Unlike the other share methods this text has no header line, and the date and time lines are
     * both derived from the single recharge date value through ConvertData.
     */
    private void shareTransactionData(List<TransHistoryData> list) {

        String data = "";

        for (int i = 0; i < list.size(); i++) {

            // Each record becomes labelled lines joined by newlines; a null getter result shows as
            // the word "null" through string concatenation.
            data = data + "Trans ID " + list.get(i).getTrxnid() + "\n" +
                    "Operator ID " + list.get(i).getOptID() + "\n" +

                    "Number " + list.get(i).getNumber() + "\n" +
                    "Operator " + list.get(i).getOperatorName() + "\n" +
                    "Amount " + list.get(i).getAmount() + "\n" +
                    "Date " + ConvertData.getDate(list.get(i).getRechargeDate()) + "\n" +
                    "Time " + ConvertData.getTime(list.get(i).getRechargeDate()) + "\n" +
                    "Status " + list.get(i).getStatus() + "\n" +

                    "----------------------\n";
        }


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Complaint rows carry separate request and response dates and times, each copied as returned
     * with no conversion.
     */
    private void shareDisputeData(List<Datum> list) {

        String data = "";

        for (int i = 0; i < list.size(); i++) {

            data = data + "Trans ID " + list.get(i).getTrxnid() + "\n" +
                    "Subjects :" + list.get(i).getSubjects() + "\n" +
                    "Message : " + list.get(i).getMessage() + "\n" +
                    "ReqDate :" + list.get(i).getReqDate() + "\n" +
                    "ReqTime :" + list.get(i).getReqTime() + "\n" +
                    "ResDate :" + list.get(i).getResDate() + "\n" +

                    "Res Time :" + list.get(i).getResTime() + "\n" +
                    "Response :" + list.get(i).getResponse() + "\n" +

                    "Status :" + list.get(i).getStatus() + "\n" +
                    "----------------------\n";
        }


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Text for the Discount page starts with a "Discount Data" header and lists each record's
     * commission with opening and closing balance.
     */
    private void shareCommissionData(List<CommissionData> list) {

        String data = "Discount Data \n";

        for (int i = 0; i < list.size(); i++) {

            data = data + "Trans ID " + list.get(i).getTrxnid() + "\n" +
                    "Number " + list.get(i).getNumber() + "\n" +
                    "Operator " + list.get(i).getOperatorName() + "\n" +
                    "Commission " + list.get(i).getCommission() + "\n" +
                    "Amount " + list.get(i).getAmount() + "\n" +
                    "Date " + list.get(i).getRechDate() + "\n" +
                    "Time " + list.get(i).getRechTime() + "\n" +
                    "Opening Bal " + list.get(i).getOldBal() + "\n" +
                    "Closing Bal " + list.get(i).getNewBal() + "\n" +

                    "----------------------\n";
        }


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Text for the Surcharge page follows the same layout as the discount text, with the surcharge
     * amount in place of the commission.
     */
    private void shareSurchargeData(List<SurchargeReportData> list) {

        String data = "Surcharge Data \n";

        for (int i = 0; i < list.size(); i++) {

            data = data + "Trans ID " + list.get(i).getTrxnid() + "\n" +
                    "Number " + list.get(i).getNumber() + "\n" +
                    "Operator " + list.get(i).getOperatorName() + "\n" +
                    "Surcharge " + list.get(i).getSurcharge() + "\n" +
                    "Amount " + list.get(i).getAmount() + "\n" +
                    "Date " + list.get(i).getRechDate() + "\n" +
                    "Time " + list.get(i).getRechTime() + "\n" +
                    "Opening Bal " + list.get(i).getOldBal() + "\n" +
                    "Closing Bal " + list.get(i).getNewBal() + "\n" +

                    "----------------------\n";
        }


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Summary rows are per transaction date totals; the closing balance line comes before the
     * opening balance line in each block.
     */
    private void shareSummaryData(List<SummaryReportData> list) {

        String data = "Summary Data \n";

        for (int i = 0; i < list.size(); i++) {

            data = data + "Trans Date " + list.get(i).getTranDate() + "\n" +
                    "Credits " + list.get(i).getCredits() + "\n" +
                    "Refund " + list.get(i).getRefund() + "\n" +
                    "Usage " + list.get(i).getUsage() + "\n" +
                    "Surcharge " + list.get(i).getSurcharge() + "\n" +
                    "Discount " + list.get(i).getDiscount() + "\n" +
                    "ClosingBalance " + list.get(i).getClosingBalance() + "\n" +
                    "Opening Balance " + list.get(i).getOpeningBalance() + "\n" +
                    "----------------------\n";

        }


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Called from onStop, so events posted while the screen is stopped do not reach the handlers
     * below.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStart() {
        // Registering before super.onStart means the subscriber methods are live by the time the
        // fragments start.
        registerEventBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    public void registerEventBus() {
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

    /**
     * A usage click switches to the Transaction page (1).
     */
    @Subscribe
    public void onEvent(UsageClickEvent event) {
        pager.setCurrentItem(1);
    }

    @Subscribe
    public void onSurchargeClickEvent(SurchargeClickEvent event) {
        // Surcharge page is index 3 in the tab order.
        pager.setCurrentItem(3);
    }

    @Subscribe
    public void discountClickEvent(DiscountClickEvent event) {
        // Discount page is index 2 in the tab order.
        pager.setCurrentItem(2);
    }
    @Subscribe
    public void PaymentTransferClickEvent(PaymentTransferClick click) {
        // A "DEBIT" transfer opens Payment Transfer (6) and a "CREDIT" one opens Payment Load (5);
        // the match is case sensitive, and any other type leaves the page unchanged.
        if(click.getTransType().equals("DEBIT")){
            pager.setCurrentItem(6);

        }else if(click.getTransType().equals("CREDIT")){
            pager.setCurrentItem(5);
        }
    }

    public interface DateUpdate {
        void setDate(String date);

        void getDate(String date);


    }


}
