/*
 * Digital payment screen with five scrollable tabs backed by ViewPagerMPOSAdapter, opened on the
 * page named by the "initialPos" extra. It also implements the list dialog's selection callback.
 * onAttachFragment remembers the last attached fragment that implements FragmentCommunicator, and
 * onListItemSelected forwards the chosen item and filter to that fragment. Selections made before
 * any such fragment attaches are dropped.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerMPOSAdapter;
import com.belnodex.merchant.cyberplate.fragments.digital_payment.ListDialogMPosFragment;

public class MPosActivity extends AppCompatActivity implements ListDialogMPosFragment.OnListDialogItemSelect {

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    ViewPagerMPOSAdapter adapter;
    /**
     * Holds only the most recently attached implementer; each new one replaces the previous, so
     * with several such pages only the latest receives updates.
     */
    FragmentCommunicator fragmentCommunicator;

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
        // this listener rather than by an options menu callback.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mToolbar.setTitle("Digital Payment");

        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        tabLayout.addTab(tabLayout.newTab().setText("MPOS"));
        tabLayout.addTab(tabLayout.newTab().setText("UPI"));
        tabLayout.addTab(tabLayout.newTab().setText("Aadhar Pay"));
        tabLayout.addTab(tabLayout.newTab().setText("WALLETS"));
        tabLayout.addTab(tabLayout.newTab().setText("INDIA QR"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the five labels keep their natural width and scroll sideways
        // instead of being squeezed into the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        adapter = new ViewPagerMPOSAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Without the extra the screen opens on the first tab, MPOS.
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
    public void onListItemSelected(String selectedItem, String selectedFilterItem) {
        // The null check drops a selection that arrives before a communicating fragment has
        // attached.
        if (fragmentCommunicator != null) {
            fragmentCommunicator.updateFragment(selectedItem, selectedFilterItem);

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Pager pages are attached through the support fragment manager, so this callback sees
        // each one as it is created or recreated.
        if (fragment instanceof FragmentCommunicator) {
            fragmentCommunicator = (FragmentCommunicator) fragment;

        }
    }


    public interface FragmentCommunicator {
        void updateFragment(String selectedItem, String selectedFilterItem);

    }
}
