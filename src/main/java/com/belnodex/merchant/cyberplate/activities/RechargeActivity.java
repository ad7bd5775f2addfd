/*
 * Hosts the telecom recharge categories as five tabs over a view pager. bindViews sets up the
 * toolbar and adds the tabs, gives the adapter the tab count, opens at the position taken from the
 * "initialPos" extra, and links tabs and pager in both directions. As the JioPlanDialog.OnClick
 * callback, it forwards a chosen plan offering to EventBus subscribers as a JioPlanItemEvent.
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
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerRechargeAdapter;
import com.belnodex.merchant.cyberplate.dialog_fragment.JioPlanDialog;
import com.belnodex.merchant.cyberplate.events.JioPlanItemEvent;
import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.PlanOffering;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends AppCompatActivity implements JioPlanDialog.OnClick {
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    Context mContext;

    ViewPagerRechargeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_main);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because it uses tabLayout and pager.
        bindViews();
    }

    public void bindViews() {

        mContext=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mToolbar.setTitle("Telecom");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));

        //Adding tabs
        tabLayout.addTab(tabLayout.newTab().setText("Mobile"));
        tabLayout.addTab(tabLayout.newTab().setText("DTH"));
        tabLayout.addTab(tabLayout.newTab().setText("Datacard"));
        tabLayout.addTab(tabLayout.newTab().setText("Landline"));
        tabLayout.addTab(tabLayout.newTab().setText("Broadband"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode( TabLayout.MODE_SCROLLABLE);

        // The page count comes from the tab count (5), so tabs and pages correspond one to one;
        // the tabs must be added before this line.
        adapter = new ViewPagerRechargeAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        pager.setAdapter(adapter);

        //initial tab from intent
        int position = getIntent().getIntExtra("initialPos",0);
        // This listener is registered before setCurrentItem, so jumping to the initial position
        // also selects the matching tab.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pager.setCurrentItem(position);

        // This handles the reverse direction: tapping a tab moves the pager, while the listener
        // above moves the tab when the pager changes.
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

    /**
     * Called when a plan is picked in JioPlanDialog; the activity does nothing with the plan
     * itself and posts it on the default bus for any registered subscriber.
     */
    @Override
    public void onSelectedString(PlanOffering planOffering) {
        EventBus.getDefault().post(new JioPlanItemEvent(planOffering));

    }
}
