/*
 * Hosts a tabbed pager of bill-payment screens. onCreate sets the layout, lets ButterKnife fill
 * the annotated views, then calls bindViews. bindViews sets up the toolbar, adds four tabs, builds
 * the adapter from the tab count and keeps tabs and pages in step in both directions. An optional
 * "initialPos" extra picks the first page shown.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerBillPayAdapter;
import com.belnodex.merchant.cyberplate.utils.Constant;

public class BillPayActivity extends AppCompatActivity{

    /**
     * Filled by ButterKnife.bind, then looked up again by the same id in bindViews.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

        @BindView(R.id.pager)
        ViewPager pager;

        @BindView(R.id.tab_layout)
        TabLayout tabLayout;

        ViewPagerBillPayAdapter adapter;
        Context mContext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recharge_activity_main);
            // Must follow setContentView so the annotated views exist. bindViews relies on pager
            // and tabLayout being set here.
            ButterKnife.bind(this);
            bindViews();
        }

    public void bindViews() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);

        // The navigation icon closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mToolbar.setTitle("Utility");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // Tabs must be added before the adapter is created, because the adapter is sized from
        // getTabCount(), which is four here.
        tabLayout.addTab(tabLayout.newTab().setText("Electricity"));
        tabLayout.addTab(tabLayout.newTab().setText("Insurance"));
        tabLayout.addTab(tabLayout.newTab().setText("Gas"));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.CATAGORYBILLPAY.JIOPHONE));
        // Fill gravity with fixed mode spreads the four tabs over the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            adapter = new ViewPagerBillPayAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

            pager.setAdapter(adapter);
        int intialPosition = getIntent().getIntExtra("initialPos", 0);
        // Added before setCurrentItem so the tab strip follows the initial page. For example,
        // "initialPos" 2 selects the third tab, Gas, and a missing extra gives 0, the Electricity
        // tab.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pager.setCurrentItem(intialPosition);

        // Tapping a tab moves the pager, and the page listener above moves the tabs, so the two
        // stay in sync. Unselect and reselect need no action.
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
}
