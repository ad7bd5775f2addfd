/*
 * Shows the details of one DTH pack and starts booking it. bindView reads the DTHProductData
 * parcel passed under "PlatData" and asks the server for that product's details through
 * ServiceCallApi, sending the user name and password stored in PrefUtils. The asynchronous
 * callback closes the progress dialog and fills five text views from the first entry of the
 * returned data. The book button opens DthBookActivty with the region id this screen received,
 * plus the parcel's product id and price.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.DTHProductData;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.productdetails.ProductDetailsResponse;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewDetailsDTHPlan extends AppCompatActivity implements View.OnClickListener {
    Button mbtnDthConnectionBook;
    Context mContext;
    private CustomBoldlFontTextView mTxtpackagName, mTxtpackageAmount, mTxtDuration, mTxtDescription, mTxtboxType;
    ServiceCallApi service;
    PrefUtils prefs;
    DTHProductData parcelablesData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewdetailsdth);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_white_arrow);
        mToolbar.setTitle("View Details");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindView();
    }

    private void bindView() {
        mContext = this;
        mbtnDthConnectionBook = findViewById(R.id.btnDthConnectionBook);
        mTxtpackagName = findViewById(R.id.TxtpackagName);
        mTxtpackageAmount = findViewById(R.id.TxtpackageAmount);
        mTxtDuration = findViewById(R.id.TxtDuration);
        mTxtDescription = findViewById(R.id.TxtDescription);
        mTxtboxType = findViewById(R.id.TxtboxType);
        // The parcel must be present, because getProductId is called on it straight away and again
        // when the book button is pressed.
        parcelablesData = getIntent().getParcelableExtra("PlatData");
        getDetails(parcelablesData.getProductId());
        mbtnDthConnectionBook.setOnClickListener(this);
    }

    private void getDetails(String productId) {
        // The dialog is final so that the anonymous callback can close it in both onResponse and
        // onFailure.
        final ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Both credentials default to an empty string, so a request is still sent when nothing is
        // stored.
        service.getProductDetails(PrefUtils.getFromPrefs(mContext,
                "userName", ""), PrefUtils.getFromPrefs(mContext,
                "password", ""),productId).enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null) {
                    // The body is written back to JSON text with Gson and reparsed with org.json,
                    // so fields are read by their JSON names. A null body becomes the text null,
                    // which JSONObject rejects with a JSONException, so that case ends in the
                    // catch below.
                    String s = new Gson().toJson(response.body());

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("ResponseCode");
                        // Only response code 1 fills the views. Any other code leaves them as
                        // inflated, and no message is shown.
                        if (code.equals("1")) {
                            // "data" holds a JSON array serialized as a string
                            String dataObject = jsonObject.getJSONObject("Data").getString("data");
                            JSONArray jsonArray = new JSONArray(dataObject);
                            // Only the first entry is shown. An empty array makes getJSONObject(0)
                            // throw, which ends in the catch and its toast.
                            JSONObject object = jsonArray.getJSONObject(0);
                            mTxtpackagName.setText(object.getString("name"));
                            // The amount line is " Price : ", then the Rs string resource, a space
                            // and the price text exactly as the server sent it.
                            mTxtpackageAmount.setText(" Price : " + mContext.getResources().getString(R.string.Rs) + " " +
                                    object.getString("price"));
                            mTxtDuration.setText("Duration : " + object.getString("packduration"));
                            mTxtDescription.setText("Description : " + object.getString("description"));
                            mTxtboxType.setText("Box Type : " + object.getString("boxtype"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are logged and reported.
                        e.printStackTrace();
                        Toast.makeText(mContext, "Unable to load plan details", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                // On a network failure the dialog closes and a message is shown.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "Unable to load plan details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDthConnectionBook:
                Intent I=new Intent(ViewDetailsDTHPlan.this,DthBookActivty.class);

                // The region id is read under "ReginID" from this activity's own Intent and
                // forwarded under "REGINID", the key that DthBookActivty reads. If the incoming
                // extra is absent, null is forwarded.
                I.putExtra("REGINID",getIntent().getStringExtra("ReginID"));
                I.putExtra("PRODUCTID",parcelablesData.getProductId());
                I.putExtra("PRICE",parcelablesData.getPrice());
                startActivity(I);
                break;
        }
    }


}
