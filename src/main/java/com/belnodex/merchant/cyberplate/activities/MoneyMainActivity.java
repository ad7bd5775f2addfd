/*
 * Builds the money transfer toolbar and a four-page tab pager backed by ViewPagerMoneyAdapter. A
 * page change listener moves the tab indicator when the user swipes, and the tab selection
 * listener moves the pager when a tab is tapped, so either control drives the other.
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
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerMoneyAdapter;

/**
 * Money transfer screen with one fixed tab per channel. Unlike the other pager screens, it reads no
 * "initialPos" extra, so it always opens on the first tab.
 */
public class MoneyMainActivity extends AppCompatActivity {

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    ViewPagerMoneyAdapter adapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_main_pager);
        ButterKnife.bind(this);
        bindViews();
    }


    public void bindViews() {

        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);

        // The toolbar is not made the support action bar here, so the back arrow is handled by
        // this click listener, which closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mToolbar!=null){
                   finish();
                }
            }
        });
        mToolbar.setTitle("Money Transfer");


        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        tabLayout.addTab(tabLayout.newTab().setText("Paytm Payment Bank"));
        tabLayout.addTab(tabLayout.newTab().setText("DMT 2"));
        tabLayout.addTab(tabLayout.newTab().setText("SPaisa"));
        tabLayout.addTab(tabLayout.newTab().setText("Yes Bank"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fixed mode gives the four tabs equal shares of the width with no scrolling, so each
        // added tab shrinks the room for every label.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);



        // The adapter takes its page count from the tabs, so every tab must be added before this
        // line.
        adapter = new ViewPagerMoneyAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Keeps the tab indicator on the page the user swiped to.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));




        // A tapped tab's position is used directly as the page index, so tab order must match the
        // adapter's page order.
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
