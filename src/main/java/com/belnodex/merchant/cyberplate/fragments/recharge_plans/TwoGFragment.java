/*
 * onCreateView inflates the layout, binds the views and calls bindViews, which requests plans with
 * the fragment arguments, then fills the notes and prepares the list. Each
 * RechargePlanOperatorCircle event repeats the request for the event's values. A successful reply
 * installs a new adapter over the filtered plans, and any other outcome shows "No plans found".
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

/**
 * Lists recharge plans for one circle and operator, keeping only plans that ListViewDataFilter
 * matches to "2G Data".
 */
public class TwoGFragment extends BasetFragmentPlans {
    @BindView(R.id.planRecyclerView)
    RecyclerView planRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.planNotes)
    TextView mPlanNotes;
    /**
     * Replaced by a new instance for every successful reply, not updated.
     */
    RechargePlansRecyclerAdapter rechargePlansRecyclerAdapter;
    Context mContext;
    /**
     * Begins empty. Each success reassigns it to the body's plan list and then to the filtered
     * list passed to the adapter.
     */
    private List<PlansDatum> data = new ArrayList<PlansDatum>();
    private LinearLayoutManager mLayoutManager;
    ServiceCallApiPlans service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_history, container, false);
        // Binding must happen before bindViews, since both it and the callbacks use the fields set
        // here.
        ButterKnife.bind(this, rootView);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        mContext = this.getActivity();
        // getArguments() has to be non-null; an absent "circleName" or "operator" key becomes null
        // and is sent to the service that way. The reply is delivered on this same main thread, so
        // it cannot run before the layout manager below is set.
        CallWebService(getArguments().getString("circleName"), getArguments().getString("operator"));
        mPlanNotes  = (TextView) view.findViewById(R.id.planNotes);
        mPlanNotes.setVisibility(View.VISIBLE);
        // The resource string is read as HTML, so its tags render as formatting.
        mPlanNotes.setText(Html.fromHtml(getActivity().getResources().getString(R.string.rechargePlanNotes)));
        mLayoutManager = new LinearLayoutManager(getActivity());
        planRecyclerView.setLayoutManager(mLayoutManager);
        planRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }
    /**
     * Called on the main thread for each posted RechargePlanOperatorCircle event, starting a new
     * request with its circle and operator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargePlanOperatorCircle event){
        CallWebService(event.getCircle(),event.getOperatoename());
    }

    /**
     * Method to  make service call to fetch plans data
     */
    private void CallWebService(String circle, String operator) {
        service = ApiServiceGenerator.createService(ServiceCallApiPlans.class);
        Call<RechargePlans> call = service.getRechargePlans(circle, operator);
        // When requests overlap, each callback still runs, and the last one delivered determines
        // what the views show.
        call.enqueue(new Callback<RechargePlans>() {
            @Override
            public void onResponse(Call<RechargePlans> call, Response<RechargePlans> response) {
                if(response != null ) {
                    RechargePlans body = response.body();
                    // "Success".equals handles a null status and is case-sensitive. For example, a
                    // status of "success", or the null body Retrofit gives for a non-2xx reply,
                    // shows the empty message.
                    if(body != null && "Success".equals(body.getStatus())) {
                        data = body.getData();
                        data = ListViewDataFilter.filterByRecharegePlans(data,"2G Data");
                        rechargePlansRecyclerAdapter = new RechargePlansRecyclerAdapter(getActivity(), data);
                        planRecyclerView.setAdapter(rechargePlansRecyclerAdapter);
                        mEmpty_view.setVisibility(View.GONE);
                    }
                    else{

                        mEmpty_view.setVisibility(View.VISIBLE);
                        mEmpty_view.setText("No plans found");
                    }
                    // Hidden on both branches once a response arrives.
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<RechargePlans> call, Throwable t) {
                // Network or conversion errors end here, and any adapter from an earlier success
                // stays set.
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
