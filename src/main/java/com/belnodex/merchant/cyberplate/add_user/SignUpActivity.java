/*
 * Hosts a three-page add-user form in a pager whose tab views swallow every touch, so pages change
 * only when code moves the pager. The pages talk back through the OnPageChange methods:
 * sendDataToNextFragment passes an AddUser on to the KYC page, sendDataToFinalPage passes it with
 * four image URIs to the UserManagement page, and updateComplete shows the server's result. A
 * stack of visited page indices, filled by the tab listener, lets the back key retrace pages
 * before finishing.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.model.AddUser;
import com.belnodex.merchant.cyberplate.utils.NonSwipeableViewPager;

import java.util.Stack;

public class SignUpActivity extends AppCompatActivity implements OnPageChange{

    private TabLayout mTabLayout;
    private NonSwipeableViewPager mPager;
    Toolbar mToolbar;
    private Context mContext;
    ViewPagerAddUserAdapter viewPagerAddUserAdapter;
    /**
     * Visited page indices with the oldest at the bottom; after the first tab selection its top is
     * the page on screen, and onBackPressed pops it.
     */
    Stack<Integer> stack=new Stack<>();
    private int tabPosition=0;
    private int tabPositionUnselected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_user_main);
        initUI();
    }

    private void initUI() {
        mContext = SignUpActivity.this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon closes the whole form at once, skipping the page stack that
                // the back key walks.
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mToolbar.setTitle("Add User");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        mTabLayout.addTab(mTabLayout.newTab().setText("User Details"));
        mTabLayout.addTab(mTabLayout.newTab().setText("KYC Details"));
        mTabLayout.addTab(mTabLayout.newTab().setText("User Management"));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPagerAddUserAdapter = new ViewPagerAddUserAdapter
                (getSupportFragmentManager(), mTabLayout.getTabCount());
        mPager.setAdapter(viewPagerAddUserAdapter);
        Intent i = getIntent();
        // initialPos lets the caller open the form on a later page; without it the form opens on
        // page 0.
        mPager.setCurrentItem(i.getIntExtra("initialPos", 0));

        // Keeping every page alive lets the send methods below get the existing fragment from
        // instantiateItem, so data lands on the page the user will see.
        mPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        // Pager moves select the matching tab, which runs the listener below; this is how page
        // changes made from code reach the stack.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());

                // Track visited tabs for back navigation
                if(stack.isEmpty())
                {
                    // The first entry is the page the form opens on.
                    stack.push(getIntent().getIntExtra("initialPos", 0));
                }
                    // Example: starting on 0 and visiting 1 then 2 gives [0,1,2]; selecting 1
                    // again pops 2 and leaves [0,1].
                    if(stack.contains(tab.getPosition()))
                    {
                      // Back to a page already visited: drop the pages after it.
                      while (stack.peek() != tab.getPosition()) stack.pop();
                    }
                    else
                    {
                        stack.push(tab.getPosition());
                    }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The tab strip is the TabLayout's first child, holding one view per tab.
        LinearLayout ll = (LinearLayout) mTabLayout.getChildAt(0);

        // Swallow touches on the tabs so pages only change from code
        for (int a = 0; a < ll.getChildCount(); a++) {
            ll.getChildAt(a).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                  return true;
                }
            });
        }

    }

    @Override
    public void sendDataToNextFragment(AddUser addUser, int pos) {
        mPager.setCurrentItem(pos);
        // pos must be the KYC page's index, 1, or this cast throws ClassCastException.
        KYCDetailsFragment kycDetailsFragment = (KYCDetailsFragment) viewPagerAddUserAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if(kycDetailsFragment != null) {
            kycDetailsFragment.displayReceivedData(addUser);
        }
    }

    @Override
    public void sendDataToFinalPage(AddUser addUser,Uri outletUri,Uri panUri,Uri businessUri,Uri chequeUri) {
        mPager.setCurrentItem(2);
        // Page 2 is UserManagement in the adapter's order; its displayReceivedData starts the
        // pattern and service loads.
        UserManagement userManagement = (UserManagement) viewPagerAddUserAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if(userManagement != null) {
            userManagement.displayReceivedData(addUser,outletUri,panUri,businessUri,chequeUri);
        }
    }

    @Override
    public void setCurrentPageTo(int position) {
        mPager.setCurrentItem(position);
    }
    @Override
    public void updateComplete(String status, String message) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(message);
        // Back or an outside touch only closes the dialog; pressing Okay also finishes the
        // activity.
        builder1.setCancelable(true);
        builder1.setTitle(status);
        builder1.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
    @Override
    public void onBackPressed() {

        // Back goes to the page visited before this one; on the first page it ends the activity.
        if (stack.size()>1){
            stack.pop();
            // Moving the pager fires onTabSelected for the popped-to page, which finds it already
            // on top and leaves the stack as is. Example: [0,1,2] becomes [0,1] and page 1 is
            // shown.
            mPager.setCurrentItem(stack.lastElement());
        }
        else
        {
            finish();
        }
    }
}
