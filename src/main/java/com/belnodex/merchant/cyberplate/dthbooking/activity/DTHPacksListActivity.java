/*
 * Shows the DTH regions returned by the service in a two-column grid. onCreate binds the views and
 * calls bindView, which sets up the toolbar and the grid and then starts callGetRegion. The
 * response is parsed into region id and name pairs, and a new DTHPacksListAdapter is built over
 * that list. A failure, a non-success code or an unreadable response all show the same error
 * dialog, and the grid stays empty. Login credentials come from the stored preferences, with empty
 * strings when none are saved.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dthbooking.adapter.DTHPacksListAdapter;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.ParseRegionResponseData;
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

public class DTHPacksListActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.RelaytiveSouthPacks)
    LinearLayout mRelaytiveSouthPacks;
    RecyclerView mRecycleviewPackages;
    /**
     * Replaced with a new list on every response, so results from an earlier call are not kept.
     */
    List<ParseRegionResponseData> dataList;
    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    DTHPacksListAdapter dthPacksListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthbooking_list);
        // Binding fills mToolbar and mRelaytiveSouthPacks from the layout set just above, so it
        // has to come after setContentView.
        ButterKnife.bind(this);
        bindView();
    }

    private void bindView() {
        mContext = DTHPacksListActivity.this;
        // Looks up the same view ButterKnife has already bound, so the field ends up unchanged.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_white_arrow);
        mToolbar.setTitle("DTH Packages");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DTHPacksListActivity.this.finish();
            }
        });
        mRecycleviewPackages = (RecyclerView) findViewById(R.id.RecycleviewPackages);
        // Two columns per row.
        mRecycleviewPackages.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts after the layout manager is set, so the adapter the callback attaches has a
        // layout to work with.
        callGetRegion();

    }

    private void callGetRegion() {
        final ProgressDialog progressDialog = new CustomProgressDialog(DTHPacksListActivity.this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Sends the stored user name and password, or empty strings when none are saved.
        service.getDthRegions(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", "")).
                enqueue(new Callback<RegionResponse>() {
                    @Override
                    public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The list is created before the response is checked, so it exists even
                        // when parsing fails. The grid is updated only on success.
                        dataList = new ArrayList<>();
                        if (response != null) {
                            Gson gson = new Gson();
                            // Re-serialising the body with Gson lets org.json read it. A null body
                            // becomes the text null and ends in the catch block with the error
                            // dialog.
                            String responseJson = gson.toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(responseJson);
                                String responseCode = jsonObject.getString("ResponseCode");
                                // ResponseCode is read as text, so 1 sent as a number or as a
                                // string both count as success. Any other value shows the error
                                // dialog.
                                if (responseCode.equals("1")) {
                                    String DataArray = jsonObject.getJSONObject("Data").getString("data");
                                    JSONArray jsonArray = new JSONArray(DataArray);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each entry must have region_id and region_name. A
                                        // missing key throws JSONException, and then no adapter is
                                        // set.
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        ParseRegionResponseData parseRegionResponseData = new ParseRegionResponseData();
                                        parseRegionResponseData.setRegion_id(jsonObject1.getString("region_id"));
                                        parseRegionResponseData.setRegion_name(jsonObject1.getString("region_name"));
                                        dataList.add(parseRegionResponseData);
                                    }
                                    setAdapter(dataList);

                                } else {
                                    ApplicationConstant.DisplayMessageDialog(DTHPacksListActivity.this, "Response", "Error");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ApplicationConstant.DisplayMessageDialog(DTHPacksListActivity.this, "Response", "Error");
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<RegionResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(DTHPacksListActivity.this, "Response", "Error");
                    }
                });

    }

    private void setAdapter(List<ParseRegionResponseData> dataList) {
        // A new adapter is built on each call and replaces any earlier adapter and its data.
        dthPacksListAdapter = new DTHPacksListAdapter(mContext, dataList);
        mRecycleviewPackages.setAdapter(dthPacksListAdapter);

    }
}
