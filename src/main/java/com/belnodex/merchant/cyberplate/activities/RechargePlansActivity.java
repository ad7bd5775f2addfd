/*
 * Shows one operator's recharge plans as a pager of plan-type tabs under a circle spinner. The
 * operator and circle come from intent extras and reach the tabs through a Bundle given to the
 * pager adapter. The spinner lists JSONParser's circles and preselects the passed one. When the
 * user changes it, the activity stores the new circle and posts a RechargePlanOperatorCircle event
 * on the default EventBus.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerPlansAdapter;
import com.belnodex.merchant.cyberplate.events.RechargePlanOperatorCircle;
import com.belnodex.merchant.cyberplate.pojo.MobileCircle;
import com.belnodex.merchant.cyberplate.utils.JSONParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plans of one operator in six tabs (by plan type), for the circle chosen in the spinner. The
 * mobile form passes "operatorName" and the detected "circleName" (null when unknown); a plan row
 * hands its amount back (see RechargePlansRecyclerAdapter).
 */
public class RechargePlansActivity extends AppCompatActivity {
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.spinnerCirclePlan) Spinner mSpinnerCircle;

    private String operatorName;
    private String circleName;
    private boolean initialSelectionSeen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_plans_activity);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the plans screen without setting a result.
                finish();
            }
        });
        mToolbar.setTitle(getString(R.string.telecom_browse_plans));
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        operatorName = getIntent().getStringExtra("operatorName");
        // May be null when no circle was passed; the loop below then preselects nothing.
        circleName = getIntent().getStringExtra("circleName");

        // The tab count is read when the pager adapter is built below, so adding or removing a tab
        // here changes the page count passed to it.
        tabLayout.addTab(tabLayout.newTab().setText("Top up"));
        tabLayout.addTab(tabLayout.newTab().setText("Full Talktime"));
        tabLayout.addTab(tabLayout.newTab().setText("3G"));
        tabLayout.addTab(tabLayout.newTab().setText("2G"));
        tabLayout.addTab(tabLayout.newTab().setText("Roaming"));
        tabLayout.addTab(tabLayout.newTab().setText("Special"));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The plan tabs read the keys "circleName" and "operator".
        Bundle bundle = new Bundle();
        bundle.putString("circleName", circleName);
        bundle.putString("operator", operatorName);
        // This Bundle carries only the starting operator and circle and is not updated afterwards;
        // later circle changes reach the tabs through the event posted below.
        pager.setAdapter(new ViewPagerPlansAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), bundle));
        // Swiping the pager selects the matching tab; the tab listener below does the reverse, so
        // either control drives the other.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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

        final List<MobileCircle> circles = JSONParser.getCircleList(this);
        ArrayAdapter<MobileCircle> circleAdapter = new ArrayAdapter<>(this, R.layout.simple_spiner_item, android.R.id.text1, circles);
        circleAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        mSpinnerCircle.setAdapter(circleAdapter);
        // Without a break the last case-insensitive match wins; a null or unmatched circleName
        // matches nothing and the spinner stays on its first item.
        for (int i = 0; i < circles.size(); i++) {
            if (circles.get(i).getCircle().equalsIgnoreCase(circleName)) {
                mSpinnerCircle.setSelection(i);
            }
        }
        mSpinnerCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String circle = circles.get(position).getCircle();
                // The first call reports the initial selection (the tabs already load for the
                // passed circle, so it only loads when that circle was unknown); later ones are
                // the user's changes.
                if (!initialSelectionSeen) {
                    initialSelectionSeen = true;
                }
                // Comparing with the stored name keeps the initial callback for the preselected
                // circle from reloading. Example: passed circle "A", user picks "B": circleName
                // becomes "B" and one event posts with ("B", operator); picking "A" later posts
                // again.
                if (!circle.equalsIgnoreCase(circleName)) {
                    circleName = circle;
                    EventBus.getDefault().post(new RechargePlanOperatorCircle(circleName, operatorName));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
