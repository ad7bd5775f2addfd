/*
 * Hosts three BBPS pages in a ViewPager under fixed tabs, with a toolbar whose back icon finishes
 * the activity. The tabs are added first so that the adapter is built with their count. Two
 * listeners then keep the selected tab and the shown page in step, whichever one the user changes.
 */
package com.belnodex.merchant.cyberplate.bbps;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerBBPSAdapter;
import com.belnodex.merchant.cyberplate.utils.Constant;

/**
 * Host of the BBPS pages: bill pay, register complaint, complaint status (ViewPagerBBPSAdapter).
 */
public class BBPSMainActivity extends AppCompatActivity {

    Toolbar mToolbar;
    ViewPager pager;
    TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title and the three tab labels all come from Constant.CATAGORYBBPS.
        mToolbar.setTitle(Constant.CATAGORYBBPS.BBPS);
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        tabLayout.addTab(tabLayout.newTab().setText(Constant.CATAGORYBBPS.BILLPAY));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.CATAGORYBBPS.REGISTERCOMPLAINT));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.CATAGORYBBPS.COMPLAINSTATUS));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // getTabCount is read after the three addTab calls, so the adapter receives 3.
        pager.setAdapter(new ViewPagerBBPSAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager selects the matching tab, and the listener below makes selecting a tab
        // move the pager to that page.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
