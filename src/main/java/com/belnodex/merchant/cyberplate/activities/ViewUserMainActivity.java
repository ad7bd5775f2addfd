/*
 * Shows a screen of swipeable tabs, and the set of tabs depends on the user type stored in
 * preferences. onCreate inflates the pager layout and binds the annotated fields through
 * ButterKnife. bindViews then sets up the toolbar, adds the tabs and builds ViewUserTabAdapter
 * from the tab count. The pager and the tab bar are linked both ways: a page-change listener moves
 * the selected tab, and a tab-selected listener moves the pager. Tabs must be added before the
 * adapter is created, because the adapter is sized from getTabCount.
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
import com.belnodex.merchant.cyberplate.adapter.ViewUserTabAdapter;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

public class ViewUserMainActivity extends AppCompatActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    PrefUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_main_pager);
        // Fills tabLayout, pager and mToolbar from the layout, which is why it has to come after
        // setContentView.
        ButterKnife.bind(this);
        bindViews();


    }

    private void bindViews() {

        mContext = this;

        // Looks up the same toolbar view again by id and stores it over the bound field.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    // The back arrow closes this screen.
                    finish();
                }

            }
        });
        mToolbar.setTitle("Wallet Transfer");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        // Tabs depend on the logged-in user's type
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("SubDistributor")) {
            // Each user type gets its own tabs; for example, Distributor gets SubDistributor and
            // Retailer, two tabs. A type that matches no branch, including the empty default, adds
            // no tabs, and the adapter then receives a count of 0.
            tabLayout.addTab(tabLayout.newTab().setText("Retailer"));
            tabLayout.addTab(tabLayout.newTab().setText("FOS"));
        } else if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Distributor")) {
            tabLayout.addTab(tabLayout.newTab().setText("SubDistributor"));
            tabLayout.addTab(tabLayout.newTab().setText("Retailer"));
        } else if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("FOS")) {
            tabLayout.addTab(tabLayout.newTab().setText("Retailer"));
        } else if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Administrator")) {
            // Administrator is the only type with three tabs, and the only branch that sets the
            // tab mode explicitly.
            tabLayout.addTab(tabLayout.newTab().setText("Distributor"));
            tabLayout.addTab(tabLayout.newTab().setText("SubDistributor"));
            tabLayout.addTab(tabLayout.newTab().setText("Retailer"));
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Stretches the tabs to fill the full width of the bar.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //call viewpager to swipe
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The count is read after the tabs are added; for example, FOS yields one tab and
        // therefore one page.
        ViewUserTabAdapter tabAdapter = new ViewUserTabAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), tabLayout);
        viewPager.setAdapter(tabAdapter);

        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used directly as the page index, because the adapter was sized
                // from the same tab count.
                viewPager.setCurrentItem(tab.getPosition());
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
