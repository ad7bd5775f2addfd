/*
 * Lists the DTH packs for one region and lets the user filter them by name. The packs are fetched
 * from the service using the region id from the launching intent and the stored login.
 * callOperator fills opData from the response and sends the matching subset to the DTHOpAdapter
 * through callFilter, and every change in the search box repeats that filter over the full opData
 * list. A button toggles the search box and moves the list below either the search area or the
 * toolbar. Tapping a pack opens ViewDetailsDTHPlan with that pack and the region id.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dthbooking.adapter.DTHOpAdapter;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.DTHProductData;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.RegionResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHOperatorActivity extends AppCompatActivity {
    Toolbar mToolbar;
    RecyclerView mRecyclviewdthOperator;
    Button mBtnSearch;
    RelativeLayout mSearchRelativeLayout, mRecycleVIewRelative;
    RelativeLayout mbtnLay;
    EditText mEDitSearch;
    /**
     * Holds 0 while the search box is hidden and 1 while it is shown; each tap on mbtnLay flips
     * it.
     */
    int searchFlag = 0;
    Context mContext;
    /**
     * The full list from the service. Filtering never removes anything from it, so clearing the
     * search shows every pack again.
     */
    List<DTHProductData> opData = new ArrayList<>();
    DTHOpAdapter dthOpAdapter;
    ServiceCallApi service;
    PrefUtils prefs;
    private List<DTHProductData> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthoperator);
        bindView();
    }

    private void bindView() {
        mContext = DTHOperatorActivity.this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_white_arrow);
        mToolbar.setTitle("DTH Packages");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DTHOperatorActivity.this.finish();
            }
        });

        // The key "reginId" must match what the launching activity put in the intent, and the same
        // key is read again when a pack is tapped.
        String regionid = getIntent().getStringExtra("reginId");
        // The request starts before the views are looked up. Its callback uses mEDitSearch and
        // dthOpAdapter, so both must be set by the time the response is handled.
        callOperator(regionid);

        mRecyclviewdthOperator = (RecyclerView) findViewById(R.id.RecyclviewdthOperator);
        mBtnSearch = (Button) findViewById(R.id.BtnSearch);
        mSearchRelativeLayout = (RelativeLayout) findViewById(R.id.SearchRelativeLayout);
        mRecycleVIewRelative = (RelativeLayout) findViewById(R.id.RecycleVIewRelative);
        mbtnLay = (RelativeLayout) findViewById(R.id.btnLay);
        mEDitSearch = (EditText) findViewById(R.id.EDitSearch);
        mRecyclviewdthOperator.setLayoutManager(new LinearLayoutManager(mContext));
        // the RecyclerView has to be looked up before the adapter is attached
        setAdapter(opData);
        mbtnLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the box places the list below the search area, and hiding it places the
                // list back below the toolbar.
                if (searchFlag == 0) {
                    searchFlag = 1;
                    mEDitSearch.setVisibility(View.VISIBLE);
                    setbelowRecyclview();
                } else {
                    searchFlag = 0;
                    mEDitSearch.setVisibility(View.GONE);
                    NosetbelowRecyclview();
                }
            }
        });

        mEDitSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs on every edit with trimmed text, so leading or trailing spaces
                // do not change the result.
                String serchText = mEDitSearch.getText().toString().trim();
                callFilter(serchText);
            }
        });

    }


    /**
     * Sends the stored user name and password, or empty strings when none are saved, together with
     * the region id.
     */
    private void callOperator(String regionid) {
        final ProgressDialog progressDialog = new CustomProgressDialog(DTHOperatorActivity.this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getDthProducts(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                regionid).
                enqueue(new Callback<RegionResponse>() {
                    @Override
                    public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (response != null) {
                            Gson gson = new Gson();
                            // The body is turned back into JSON text with Gson and then read with
                            // org.json. A null body becomes the text null, which JSONObject
                            // rejects, so that case shows the error dialog from the catch block.
                            String responseJson = gson.toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(responseJson);
                                // getString returns the value as text, so 1 sent as a number and
                                // "1" sent as a string both count as success.
                                String responseCode = jsonObject.getString("ResponseCode");
                                if (responseCode.equals("1")) {
                                    // Data.data is read as text and parsed again as an array,
                                    // which works whether the service sends an array or a string
                                    // that holds one.
                                    String DataArray = jsonObject.getJSONObject("Data").getString("data");
                                    JSONArray jsonArray = new JSONArray(DataArray);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each entry needs name, ProductId, price and
                                        // packduration. A missing key throws, and any entries
                                        // added before that point stay in opData while the adapter
                                        // is not updated.
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        DTHProductData dthOrOperatorData = new DTHProductData();
                                        dthOrOperatorData.setName(jsonObject1.getString("name"));
                                        dthOrOperatorData.setProductId(jsonObject1.getString("ProductId"));
                                        dthOrOperatorData.setPrice(jsonObject1.getString("price"));
                                        dthOrOperatorData.setPackduration(jsonObject1.getString("packduration"));
                                        opData.add(dthOrOperatorData);

                                    }
                                    // Applies whatever text is already in the search box, so a
                                    // filter typed before the response arrives still takes effect.
                                    // With empty text every pack matches.
                                    callFilter(mEDitSearch.getText().toString().trim());
                                } else {
                                    ApplicationConstant.DisplayMessageDialog(DTHOperatorActivity.this, "Response", "Error");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ApplicationConstant.DisplayMessageDialog(DTHOperatorActivity.this, "Response", "Error");
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<RegionResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(DTHOperatorActivity.this, "Response", "Error");
                    }
                });
    }

    /**
     * Does a case-insensitive substring match on the name. For example, the text "gold" keeps
     * "Super Gold Pack" and drops "Silver Pack", and empty text keeps everything. A new list is
     * built on each call, so opData itself never changes.
     */
    private void callFilter(String serchText) {
        List<DTHProductData> filterList = new ArrayList<>();
        for (DTHProductData product : opData) {
            if (product.getName().toLowerCase().contains(serchText.toLowerCase())) {
                filterList.add(product);
            }
        }
        dthOpAdapter.filter(filterList);
    }

    private void NosetbelowRecyclview() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecycleVIewRelative.getLayoutParams();
        // addRule replaces any earlier BELOW anchor, so this method and setbelowRecyclview can
        // switch the anchor back and forth without rules piling up.
        lp.addRule(RelativeLayout.BELOW, mToolbar.getId());
        mRecycleVIewRelative.setLayoutParams(lp);
    }

    private void setbelowRecyclview() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecycleVIewRelative.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, mSearchRelativeLayout.getId());
        mRecycleVIewRelative.setLayoutParams(lp);
    }


    /**
     * Builds the adapter over the list passed in, which is opData when called from bindView, and
     * handles taps on items by opening the plan details.
     */
    public void setAdapter(List<DTHProductData> dthProductData) {
        dthOpAdapter = new DTHOpAdapter(mContext, dthProductData, new DTHOpAdapter.OnClickList() {
            @Override
            public void getCliclevent(DTHProductData bundleData) {
                Intent intent = new Intent(mContext, ViewDetailsDTHPlan.class);
                // Passing the tapped pack as the "PlatData" extra requires DTHProductData to be
                // Parcelable or Serializable. The region id is passed on under "ReginID".
                intent.putExtra("PlatData", bundleData);
                intent.putExtra("ReginID",getIntent().getStringExtra("reginId"));
                startActivity(intent);
            }
        });
        mRecyclviewdthOperator.setAdapter(dthOpAdapter);
    }
}
