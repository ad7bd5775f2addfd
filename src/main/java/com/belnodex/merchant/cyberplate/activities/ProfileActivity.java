/*
 * Shows the signed-in user's profile. onCreate inflates the layout, binds the views and calls
 * getUserProfile. That method sets up the toolbar and the three-page chart pager, then fetches the
 * user's details asynchronously using credentials read from preferences. A successful reply fills
 * the name, type and address fields. The arrow buttons step the pager, and the page-change
 * listener keeps the header title in step. The pending call and the progress dialog are kept in
 * fields so onDestroy can cancel the request and dismiss the dialog if the screen closes before
 * the reply arrives.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.pager.ViewPagerChartAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.profile.UserProfile;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.textViewUserName)
    TextView mTextViewUserName;
    @BindView(R.id.textViewType)
    TextView mTextViewType;
    @BindView(R.id.textViewUserAddress)
    TextView mTextViewUserAddress;
    @BindView(R.id.imageLeft)
    ImageView mImageLeft;
    @BindView(R.id.textViewHeaderTitle)
    TextView mTextViewHeaderTitle;
    @BindView(R.id.imageRight)
    ImageView mImageRight;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * Header titles indexed by pager position; the three entries match the page count of 3 passed
     * to the adapter, so positions 0, 1 and 2 map to "Usage", "Usage" and "Earning".
     */
    String[] headerArray = {"Usage","Usage","Earning"};


    PrefUtils prefs;


    private Context mContext;
    ServiceCallApi serviceCallApi;
    /**
     * Held so onDestroy can cancel the request if it is still in flight.
     */
    private Call<UserProfile> mProfileCall;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // Binding must come before getUserProfile, which uses mPager, mToolbar and the text views.
        ButterKnife.bind(this);

        mContext=this;
        getUserProfile();
    }

    /**
     * Moves back one page and stops at page 0; from position 2 the pager goes to 1 and the header
     * shows headerArray[1], while at position 0 the pager stays put.
     */
    @OnClick(R.id.imageLeft)
    public void onLeftArrowClick(){

        int currentPagePosition = mPager.getCurrentItem();
        if (currentPagePosition > 0) {
            currentPagePosition = currentPagePosition - 1;
            mPager.setCurrentItem(currentPagePosition);
        }
        else if(currentPagePosition == 0)
            mPager.setCurrentItem(currentPagePosition);
        // Sets the title directly because at position 0 the page does not change, so
        // onPageSelected does not fire to do it.
        setHeaderTitle(headerArray[currentPagePosition]);
    }

    private void setHeaderTitle(String title){
        mTextViewHeaderTitle.setText(title);
    }


    /**
     * Advances one page and leaves the header title to onPageSelected; on the last page ViewPager
     * clamps the index to the last item, so nothing changes.
     */
    @OnClick(R.id.imageRight)
    public void onRightArrowClick(){
        int currentPagePosition = mPager.getCurrentItem();
        currentPagePosition = currentPagePosition + 1;
        mPager.setCurrentItem(currentPagePosition);
    }

    private void getUserProfile(){

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("Profile");
        // The back arrow closes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });

       // Updates the title for swipes as well as arrow clicks; positions come from the three-page
       // adapter, so they stay inside headerArray.
       mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {

               setHeaderTitle(headerArray[position]);
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });

        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The final local is captured by the callbacks, and the field copy lets onDestroy reach
        // the same dialog.
        final ProgressDialog progressDialog=new CustomProgressDialog(mContext);
        mProgressDialog = progressDialog;
        progressDialog.show();

        // Both preference reads default to an empty string when the key is absent.
        Call<UserProfile> operatorCall = serviceCallApi.getUserDetails(prefs.getFromPrefs(mContext,"userName",""),prefs.getFromPrefs(mContext,"password",""));
        mProfileCall = operatorCall;
        operatorCall.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // The dialog is dismissed on every reply, including empty bodies and codes other
                // than 1.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response!=null && response.body()!=null){

                    UserProfile userProfile;
                    userProfile = response.body();

                    int responseCode = userProfile.getResponseCode();

                    // Only code 1 fills the views, using the first entry of the data list; any
                    // other code leaves the layout's text and shows no message.
                    if (responseCode == 1) {
                        mTextViewUserName.setText(userProfile.getData().get(0).getFName()+" "+userProfile.getData().get(0).getLName());
                        mTextViewType.setText(userProfile.getData().get(0).getUsertype());
                        mTextViewUserAddress.setText(userProfile.getData().get(0).getAddress());
                    }

                }

            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cancelling from onDestroy also ends in onFailure, so this check keeps a toast
                // from appearing for a screen that is closing.
                if (!call.isCanceled()) {
                    Toast.makeText(mContext, "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The page count of 3 must stay equal to the length of headerArray, or onPageSelected
        // would index past it.
        ViewPagerChartAdapter viewPagerChartAdapter = new ViewPagerChartAdapter(getSupportFragmentManager(),3);
        mPager.setAdapter(viewPagerChartAdapter);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here means Retrofit reports the call through onFailure with isCanceled true,
        // so no views are updated after the activity is destroyed.
        if (mProfileCall != null) {
            mProfileCall.cancel();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

}
