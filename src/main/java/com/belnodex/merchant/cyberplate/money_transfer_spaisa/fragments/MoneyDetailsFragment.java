/*
 * Shows the sender's remittance limit usage, wallet balance, stored sender mobile and refresh
 * time, and opens PAN card validation on request. After ButterKnife binds the fields,
 * onViewCreated fills the screen with a full 20000 limit and zero balance, then requests live
 * figures; the page becoming visible again also requests them. getUserDetails sends the stored
 * userName, password and senderMobile preferences to the sPaisaLogin service and, on a success
 * reply, redraws through DisplayLimit. mContext is set in bindViews and must be set before any
 * preference read or redraw.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.fragments.moneytransfer.PanCardValidateFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyDetailsFragment extends BaseMoneyFragment {

    /**
     * The hosting activity, assigned in bindViews; preferences and the bar colour are read through
     * it.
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
    private boolean isViewShown = false;
    PrefUtils prefs;
    ServiceCallApiSPaisa service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.money_transfer_usage, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * intRemaining drives both the limit text and the bar, and it must parse as a whole number: a
     * value such as "1500.50" makes Integer.parseInt throw NumberFormatException. For example,
     * "15000" sets the text to "15000 RS" and the bar to 5000 of 20000. Balance is shown as given.
     */
    private void DisplayLimit(String RemitLimit, String intRemaining, String Balance) {

        mTxtAvailableLimit.setText(intRemaining + " RS");
        mTxtRemainingLimit.setText(" Of 20000 Remaining:  ");
        mTxtAvailableBalancet.setText("Available Balance " + Balance);
        // Progress shows the used part of the 20000 limit
        int progress = 20000 - Integer.parseInt(intRemaining);
        mPieView.setMax(20000);
        mPieView.setProgress(progress);
        // Consume touches so the user cannot move the seek bar
        mPieView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // mutate gives this bar its own drawable state, so the colour filter does not also tint
        // other views sharing the same drawable resource.
        Drawable drawable = mPieView.getProgressDrawable().mutate();
        // SRC_IN keeps the drawable's shape and replaces its colour with colorPrimary.
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mPieView.setProgressDrawable(drawable);
        mMobile_id.setText(PrefUtils.getFromPrefs(mContext, "senderMobile", ""));
        // The pattern gives the day, a short month name and a 12-hour time with an AM/PM marker,
        // in the device's default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm a");
        Calendar cal = Calendar.getInstance();
        mLbldate.setText("As On " + dateFormat.format(cal.getTime()));
    }

    /**
     * Refetches each time the page is shown once a view exists. isViewShown only records whether
     * a view existed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getView() != null) {
            isViewShown = true;
            getUserDetails(PrefUtils.getFromPrefs(mContext, "senderMobile", ""));
        } else {
            isViewShown = false;
        }
    }

    private void bindViews() {
        // Set before the calls below because both read preferences through mContext.
        mContext = getActivity();
        // Placeholder figures shown until the network reply arrives: the whole 20000 remaining and
        // a zero balance, so the bar starts empty.
        DisplayLimit("0", "20000", "0");
        getUserDetails(PrefUtils.getFromPrefs(mContext, "senderMobile", ""));
    }


    @OnClick(R.id.textViewUpdatePanCard)
    public void updatePanCard(View targetView) {
        // Starts PanCardValidateFragment as an activity and passes the stored sender mobile under
        // the same key it is read from.
        Intent intent = new Intent(mContext, PanCardValidateFragment.class);
        intent.putExtra("senderMobile", PrefUtils.getFromPrefs(mContext, "senderMobile", ""));
        startActivity(intent);
    }

    private void getUserDetails(final String senderMobile) {

        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog;
        // A new dialog is created on each call and captured by the callback, so each fetch
        // dismisses only its own dialog.
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();


        // A service instance is created on every call and stored in the field, replacing any
        // earlier one.
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        Call<SpaisaMoneyLogin> call = service.sPaisaLogin(PrefUtils.getFromPrefs(mContext,
                "userName", ""), PrefUtils.getFromPrefs(mContext,
                "password", ""), senderMobile);
        // enqueue runs the request off the main thread and delivers the callbacks on Android's
        // main thread, which lets them touch views and dialogs directly.
        call.enqueue(new Callback<SpaisaMoneyLogin>() {
            @Override
            public void onResponse(Call<SpaisaMoneyLogin> call, Response<SpaisaMoneyLogin> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    SpaisaMoneyLogin mtLogin = response.body();
                    if (mtLogin != null) {
                        // Both checks must pass: the response code must be 1 and the status
                        // exactly "Success", and getResponseCode() and getStatus() must be
                        // non-null or this line throws. Any other reply leaves the placeholder or
                        // earlier figures on screen.
                        if (mtLogin.getResponseCode().intValue() == 1 && mtLogin.getStatus().equals("Success")) {
                            // The available remit limit is passed for both limit arguments, so it
                            // is what the text and the bar show.
                            DisplayLimit(mtLogin.getData().getRemitLimitAvailable(), mtLogin.getData().getRemitLimitAvailable(), mtLogin.getData().getBalance());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SpaisaMoneyLogin> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Returns used as a percentage of limit. For example, 5000 of 20000 gives
     * 25.0. The division is float, so a zero divisor yields Infinity or NaN rather than throwing.
     */
    public float getPercentageUsed(int used, int limit) {
        float percentageUsed = ((float) used / (float) (limit)) * 100.0f;
        return percentageUsed;
    }

}
