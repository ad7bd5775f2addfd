/*
 * The toolbar shows the stored sender mobile, and four tabs are bound to a ViewPager so that each
 * follows the other. Page swipes move the selected tab through TabLayoutOnPageChangeListener, and
 * tab taps move the pager in onTabSelected. The adapter is told the tab count, so a tab added here
 * also changes how many pages it is asked to supply. The registration screen stores "senderMobile"
 * before it starts this activity, so the subtitle is set when the activity opens from there.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.adapter.ViewPagerMoneyDashboard;
import com.belnodex.merchant.cyberplate.utils.Constant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

/**
 * The SPaisa sender's dashboard: the sender's mobile in the toolbar and four tabs (details,
 * beneficiaries, add beneficiary, history). Opens on the tab given by the "tabPosition" extra.
 */
public class MoneyDashBoardActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TabLayout tabLayout;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_main_pager);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow only finishes this activity; see the listener below.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(Constant.MoneyTransfer.TITLE);
        // Shows an empty subtitle when no sender mobile is stored.
        mToolbar.setSubtitle(PrefUtils.getFromPrefs(this, "senderMobile", ""));
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        mToolbar.setSubtitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(Constant.MoneyTransfer.DETAILS));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.MoneyTransfer.BENEFICIARY));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.MoneyTransfer.ADD));
        tabLayout.addTab(tabLayout.newTab().setText(Constant.MoneyTransfer.HISTORY));
        // Fixed mode with fill gravity gives all four tabs equal width and no scrolling.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        pager = (ViewPager) findViewById(R.id.pager);
        // The tabs load their data when shown, and only once their view exists: keep every tab's view alive, so a
        // tab picked straight from a distant one (Details -> History) loads too.
        pager.setOffscreenPageLimit(tabLayout.getTabCount() - 1);
        // The adapter gets the same count, 4, that set the offscreen limit above (4 - 1 = 3 pages
        // kept beside the current one), so no page is ever destroyed.
        pager.setAdapter(new ViewPagerMoneyDashboard(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager updates the selected tab.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the tab at the same position.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Defaults to 0, the details tab, when the extra is absent; the registration screen passes
        // 0 explicitly.
        pager.setCurrentItem(getIntent().getIntExtra("tabPosition", 0));
    }
}
