/*
 * Shows a combined list of "Other", "Local" and "SMS" recharge plans for one circle and operator.
 * onCreateView binds the layout with ButterKnife, then bindViews enqueues a plans request from the
 * circleName and operator arguments and prepares the RecyclerView and HTML plan notes. On a
 * successful response the three filtered groups are joined in a fixed order and handed to a new
 * adapter. Any other outcome shows "No plans found", and the progress bar is hidden in every
 * completed case. A RechargePlanOperatorCircle event repeats the request with new values.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge_plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.RechargePlansRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.events.RechargePlanOperatorCircle;
import com.belnodex.merchant.cyberplate.pojo.plans.PlansDatum;
import com.belnodex.merchant.cyberplate.pojo.plans.RechargePlans;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ListViewDataFilter;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiPlans;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialFragment extends BasetFragmentPlans {

    /**
     * Filled when ButterKnife.bind runs in onCreateView and not usable before it.
     */
    @BindView(R.id.planRecyclerView)
    RecyclerView planRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.planNotes)
    TextView mPlanNotes;

    Context mContext;
    ServiceCallApiPlans service;
    RechargePlansRecyclerAdapter rechargePlansRecyclerAdapter;
    /**
     * List currently shown; each successful response rebuilds it from the three filtered groups.
     */
    private List<PlansDatum> data = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.order_history, container, false);
        // Binding must happen before bindViews, which uses the bound RecyclerView and notes view.
        ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }


    private void bindViews(View view) {
        mContext = getActivity();
        // Needs circleName and operator in the arguments. Because the request is only enqueued and
        // its callback is posted to the main thread, the response is handled after the
        // RecyclerView setup below.
        CallWebService(getArguments().getString("circleName"), getArguments().getString("operator"));
        // Display Plan Notes
        mPlanNotes = (TextView) view.findViewById(R.id.planNotes);
        mPlanNotes.setVisibility(View.VISIBLE);
        mPlanNotes.setText(Html.fromHtml(getActivity().getResources().getString(R.string.rechargePlanNotes)));
        mLayoutManager = new LinearLayoutManager(getActivity());
        planRecyclerView.setLayoutManager(mLayoutManager);
        planRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }


    /**
     * Main-thread handler; each event starts another request, and the last response to arrive sets
     * the adapter that stays on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargePlanOperatorCircle operatorDetails) {
        CallWebService(operatorDetails.getCircle(), operatorDetails.getOperatoename());
    }


    private void CallWebService(String circle, String operatorName) {
        service = ApiServiceGenerator.createService(ServiceCallApiPlans.class);
        Call<RechargePlans> call = service.getRechargePlans(circle, operatorName);
        call.enqueue(new Callback<RechargePlans>() {
            @Override
            public void onResponse(final Call<RechargePlans> call, final Response<RechargePlans> response) {
                // HTTP error codes also reach this point with a null body(), so they show the
                // empty message.
                if (response != null) {
                    RechargePlans rechargePlans = response.body();
                    if (rechargePlans != null && rechargePlans.getStatus().equals("Success")) {
                        mEmpty_view.setVisibility(View.GONE);
                        data = rechargePlans.getData();
                        // The shown list is three filtered passes over the same full response,
                        // concatenated: all "Other" plans first, then "Local", then "SMS". For
                        // example, a response listing SMS, Local and Other plans in that order is
                        // displayed Other, Local, SMS.
                        data = ListViewDataFilter.filterByRecharegePlans(rechargePlans.getData(), "Other");
                        // addAll appends to the list returned by the first filter call, so that
                        // returned list must be modifiable.
                        data.addAll(ListViewDataFilter.filterByRecharegePlans(rechargePlans.getData(), "Local"));
                        data.addAll(ListViewDataFilter.filterByRecharegePlans(rechargePlans.getData(), "SMS"));
                        rechargePlansRecyclerAdapter = new RechargePlansRecyclerAdapter(getActivity(), data);
                        planRecyclerView.setAdapter(rechargePlansRecyclerAdapter);
                    } else {
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mEmpty_view.setText("No plans found");
                    }
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RechargePlans> call, Throwable t) {
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText("No plans found");
                mRegistrationProgressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
