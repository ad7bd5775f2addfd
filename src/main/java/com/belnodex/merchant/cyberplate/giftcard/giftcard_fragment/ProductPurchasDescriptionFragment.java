/*
 * Shows one gift card product's details in a screen of its own: the product comes from the
 * launching intent, its name becomes the toolbar title, and its description and mobile terms text
 * are rendered from HTML into two text views. The back arrow closes the screen.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details.Data;

public class ProductPurchasDescriptionFragment extends AppCompatActivity {

    Data productData;
    private Toolbar mToolbar;
    private TextView MtxtTearAndConditions, mdescription;
    Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.purchase_data);
        bindView();
    }

    private void bindView() {

        // Precondition: the launching intent must carry a parcelable under the key "product". If
        // it does not, productData is null and the toolbar title call below fails.
        productData = getIntent().getParcelableExtra("product");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        mToolbar.setTitle(productData.getName());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Ends this activity, which returns the user to the screen that launched it.
                finish();
            }
        });
        mContext = this;
        mdescription = (TextView) findViewById(R.id.description);
        MtxtTearAndConditions = (TextView) findViewById(R.id.txtTearAndConditions);
        mdescription.setText(fromHtml(productData.getDescription()));
        MtxtTearAndConditions.setText(fromHtml(productData.getTncMobile()));


    }
    /**
     * On API 24 and above this calls the overload that takes flags, and 0 means legacy mode. Older
     * versions only have the single-argument form, so both paths parse with the same legacy rules.
     */
    public static Spanned fromHtml(String source){
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.N? Html.fromHtml(source,0):Html.fromHtml(source);
    }

}
