/*
 * Shows the gift card screen: an auto-scrolling carousel of three local banner images above a
 * three-column grid of gift card categories loaded from the server. onCreate binds the views and
 * calls bindViews. bindViews sets up the toolbar and the carousel with its page indicator, starts
 * the category request through getgiftlist, then prepares the grid. The request callback runs
 * later on the main thread, so it attaches GiftCardAdapter after the grid's layout manager is
 * already set. Failures and non-success replies are reported only with toasts.
 */
package com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter.CustomPagerAdapterGiftCard;
import com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter.GiftCardAdapter;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_category_list.GetGiftCategoryList;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCardList extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    Context mContext;
    private LinearLayoutManager mLayoutManager;
    private CirclePageIndicator indicator;
    AutoScrollViewPager mViewPager;
    CustomPagerAdapterGiftCard mCustomPagerAdapter;
    GiftCardAdapter giftCardAdapter;
    PrefUtils prefs;
    ServiceCallApi restService;


    /**
     * Banner images for the carousel; the pager's offscreen page limit is derived from the length
     * of this array.
     */
    int mResources[] = {
            R.mipmap.kids,
            R.mipmap.grosery_banner,
            R.mipmap.jewllery
    };
    int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcard_list);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The back arrow finishes the activity and returns to the previous screen.
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        mToolbar.setTitle("Gift Card");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Screen width, height and density are only written to the debug log; nothing below uses
        // width or height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        Log.d("width", "" + width + " height" + height + " density" + density);
        mCustomPagerAdapter = new CustomPagerAdapterGiftCard(mContext, mResources);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.giftCard_view_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // A limit of length minus one keeps every banner page loaded. With three images the limit
        // is 2, so both neighbours of any page stay in memory while the carousel scrolls.
        mViewPager.setOffscreenPageLimit(mResources.length - 1);

        indicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        float densityy = getResources().getDisplayMetrics().density;
        // The radius is in pixels, so 5 is scaled by density: at density 2.0 the dots get a 10 px
        // radius.
        indicator.setRadius(5 * densityy);


        // setViewPager needs the pager to already have an adapter, which is why the adapter is set
        // earlier.
        indicator.setViewPager(mViewPager);
        // Pages advance every 2000 ms once auto-scroll starts.
        mViewPager.setInterval(2000);
        mViewPager.setSlideBorderMode(2);

        mViewPager.startAutoScroll();
        // The request starts before the grid is configured, but its callback cannot run until this
        // method returns, so the order does not affect setAdapter.
        getgiftlist();

        // Three categories per row, filled from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mMy_recycler_view.setLayoutManager(gridLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));


    }

    /**
     * Fetches gift card categories using the stored credentials. The grid gets an adapter only
     * when the body and its data are both present and the status equals "Success". A present body
     * with any other status shows "No Operator Found". A missing body or missing data shows "No
     * Data Found". A network failure shows a load-error toast.
     */
    private void getgiftlist() {
        final ProgressDialog progressDialog;
        // The dialog appears before the call and is dismissed first in both callbacks, before any
        // toast or adapter change.
        progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService = ApiServiceGenerator.createService(ServiceCallApi.class);
        restService.giftcard(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", "")).
                enqueue(new Callback<GetGiftCategoryList>() {
                    @Override
                    public void onResponse(Call<GetGiftCategoryList> call, Response<GetGiftCategoryList> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null && response.body().getData() != null) {
                            // The comparison is case-sensitive and must match the exact string
                            // "Success".
                            if (response.body().getStatus().equals("Success")) {
                                giftCardAdapter = new GiftCardAdapter(mContext, response.body().getData());
                                mMy_recycler_view.setAdapter(giftCardAdapter);
                            } else {
                                Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, "No Data Found", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<GetGiftCategoryList> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "Unable to load gift cards", Toast.LENGTH_LONG).show();

                    }
                });
    }


}
