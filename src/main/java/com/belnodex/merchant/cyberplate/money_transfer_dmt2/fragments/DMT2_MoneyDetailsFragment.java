/*
 * Shows how much of a sender's transfer limit is used, filled from a login call. After the view is
 * created, bindViews reads the mobile number stored under "DMT2senderMobile" and passes it to
 * getUserDetails. getUserDetails shows a progress dialog and calls dmtLogin with the stored
 * userName, password and that mobile. Only a response with code 1 and status "Success" reaches
 * DisplayLimit, which fills the labels, sets the bar's progress out of a fixed 25000 and stamps
 * the current time. setUserVisibleHint starts the same fetch again each time the page becomes
 * visible after its view exists.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginPojo;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DMT2_MoneyDetailsFragment extends BaseMoneyFragment {
    /**
     * Set from getActivity in bindViews; the prefs lookups, the bar colour and the failure toast
     * all read it.
     */
    Context mContext;
    @BindView(R.id.mobile_id)
    TextView mMobile_id;
    @BindView(R.id.pieView)
    TextThumbSeekBar mPieView;
    @BindView(R.id.txtAvailableLimit)
    TextView mTxtAvailableLimit;
    @BindView(R.id.txtRemainingLimit)
    TextView mTxtRemainingLimit;
    @BindView(R.id.lbldate)
    TextView mLbldate;
    @BindView(R.id.txtAvailableBalancet)
    TextView mTxtAvailableBalancet;
    @BindView(R.id.textViewUpdatePanCard)
    TextView mTextViewUpdatePanCard;
    PrefUtils prefs;
    ServiceCallApiDMT2 service;
    /**
     * True only when the latest setUserVisibleHint call found the page visible and the view
     * present.
     */
    private boolean isViewShown = false;

    public DMT2_MoneyDetailsFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.money_transfer_usage, container, false);
        // Fills the @BindView fields from the inflated layout, which bindViews needs before it can
        // set any text.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * Both arguments must parse as ints, or parseInt throws NumberFormatException; for example,
     * "5000.50" would fail.
     */
    private void DisplayLimit(String consumedLimit, String remainingLimit) {
        // The remaining-limit label stays hidden, although its text is still set below.
        mTxtRemainingLimit.setVisibility(View.GONE);

        // Consumed "5000" plus remaining "20000" gives limit 25000, and the available label reads
        // "Available limit 20000.0 RS".
        int limit = Integer.parseInt(consumedLimit) + Integer.parseInt(remainingLimit);
        mTxtAvailableLimit.setText("Available limit " + remainingLimit + ".0 RS");
        mTxtRemainingLimit.setText(" Of  " + consumedLimit + "  Remaining:  ");
        mTxtAvailableBalancet.setText("Total Limit 25000");
        // The remaining amount is subtracted back out, so i equals the consumed amount, 5000 in
        // the example above.
        int i = limit - Integer.parseInt(remainingLimit);
        // The maximum is fixed at 25000 whatever the two limits add up to, so 5000 consumed fills
        // one fifth of the bar.
        mPieView.setMax(25000);
        mPieView.setProgress(i);
        // The bar only displays the usage, so touches are swallowed
        mPieView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // mutate gives this bar its own drawable state, so the colour filter does not reach other
        // views sharing the same drawable.
        Drawable background = mPieView.getProgressDrawable().mutate();
        background.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mPieView.setProgressDrawable(background);
        mMobile_id.setText(prefs.getFromPrefs(mContext, "DMT2senderMobile", ""));
        // Day, short month name and 12-hour time, followed by an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, hh:mm a");
        // The stamp uses the device's current time and default locale, taken when the response
        // arrives.
        Calendar c = Calendar.getInstance();
        mLbldate.setText("As On " + sdf.format(c.getTime()));
    }

    private void bindViews() {
        mContext = getActivity();
        // The mobile label is filled immediately and set again by DisplayLimit once a successful
        // response arrives.
        mMobile_id.setText(prefs.getFromPrefs(mContext, "DMT2senderMobile", ""));
        getUserDetails(prefs.getFromPrefs(mContext, "DMT2senderMobile", ""));
        // The PAN-card prompt is always hidden in this fragment.
        mTextViewUpdatePanCard.setVisibility(View.GONE);
    }



    /**
     * This can be called before the view exists; then the flag is cleared and nothing is fetched.
     * Once the view exists, each call that shows the page refetches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is non-null only after the view is created, so no fetch starts while the
        // widgets are still unbound.
        if (isVisibleToUser && getView() != null) {
            isViewShown = true;
            getUserDetails(prefs.getFromPrefs(mContext, "DMT2senderMobile", ""));
        } else {
            isViewShown = false;
        }

    }


    private void getUserDetails(String mob) {
        // The keypad is hidden and a blocking progress dialog is shown before each request.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // A new service instance is created on every call, including each visibility-triggered
        // refetch.
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        Call<DMT2_LoginPojo> loginCall = service.dmtLogin(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mob);
        loginCall.enqueue(new Callback<DMT2_LoginPojo>() {
            @Override
            public void onResponse(Call<DMT2_LoginPojo> call, retrofit2.Response<DMT2_LoginPojo> response) {
                // Both callbacks dismiss the dialog, so it closes whether the call succeeds,
                // returns an error body or fails.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null) {
                    DMT2_LoginPojo loginResponse = response.body();
                    if (loginResponse != null) {
                        // Both code 1 and status "Success" must hold; any other reply leaves the
                        // labels unchanged and shows no message.
                        if (loginResponse.getResponseCode() == 1) {
                            if (loginResponse.getStatus().equals("Success")) {
                                DisplayLimit(loginResponse.getData().getRemitter().getConsumedlimit(),loginResponse.getData().getRemitter().getRemaininglimit());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DMT2_LoginPojo> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only transport failures reach this path, so a server-side rejection shows no
                // toast.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Float division gives the percentage: used 5000 of limit 25000 returns 20.0. Limit 0 returns
     * Infinity, or NaN when used is also 0.
     */
    public float getPercentageUsed(int used, int limit) {
        return ((float) used / limit) * 100f;
    }


}
