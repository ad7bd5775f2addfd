/*
 * Shows the gift card products of one category in a single-column list. The category id and the
 * toolbar title arrive as the intent extras "product_value" and "product_title". bindViews reads
 * them, starts getproduct with the id and sets up the list. The getproduct callback stores the
 * returned products in productDara and installs a ProductViewAdapter, or shows the server's
 * remarks as a toast when the reply is not a success. Without extras, no request is made and no
 * toolbar title is set.
 */
package com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter.ProductViewAdapter;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product.GiftCardProduct;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product.GiftCardProductData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductView extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    Context mContext;
    MenuItem SearchMenuItem;
    ProductViewAdapter productViewAdapter;
    /**
     * Holds the products from the latest successful reply; it starts as an empty list.
     */
    List<GiftCardProductData> productDara = new ArrayList<>();
    ServiceCallApi restService;
    PrefUtils prefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_view);
        ButterKnife.bind(this);
        bindViews();


    }

    private void bindViews() {
        mContext = this;
        // getExtras returns null when the launching intent carried no extras, which is why both
        // reads below are guarded.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // The request starts before the list is configured below, but its callback runs only
            // after this method returns, so the layout manager is in place when the adapter is
            // attached.
            getproduct(bundle.getString("product_value"));
        }
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        if(bundle!=null){
            mToolbar.setTitle(bundle.getString("product_title"));
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A grid with a span of 1 behaves as a one-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mMy_recycler_view.setLayoutManager(gridLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));

    }



    /**
     * Sends the given category id, with the stored credentials, to the giftProduct endpoint. A
     * missing body shows the HTTP status message and stops there. Data present with status
     * "Success" fills the list. In every other case the body's remarks are shown.
     */
    public void getproduct(String CategoryId){
        final ProgressDialog progressDialog;
        progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService = ApiServiceGenerator.createService(ServiceCallApi.class);
        restService.giftProduct(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),CategoryId).
                enqueue(new Callback<GiftCardProduct>() {
                    @Override
                    public void onResponse(Call<GiftCardProduct> call, Response<GiftCardProduct> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Retrofit leaves the body null when the HTTP status is not successful, so
                        // the HTTP reason phrase from response.message() is shown instead of
                        // remarks.
                        if (response.body() == null) {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (response.body().getData() != null) {
                            if (response.body().getStatus().equals("Success")) {
                                // The field keeps the returned list, and the adapter below
                                // receives the same data.
                                productDara=response.body().getData();
                                productViewAdapter=new ProductViewAdapter(mContext,response.body().getData());
                                mMy_recycler_view.setAdapter(productViewAdapter);
                            } else {
                                Toast.makeText(mContext, response.body().getRemarks(),Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, response.body().getRemarks(), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<GiftCardProduct> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Network and conversion failures end up here and show a fixed message.
                        Toast.makeText(mContext, "Unable to load products", Toast.LENGTH_LONG).show();

                    }
                });
    }


}
