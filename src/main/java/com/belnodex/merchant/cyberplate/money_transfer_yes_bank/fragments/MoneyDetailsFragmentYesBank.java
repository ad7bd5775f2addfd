/*
 * Shows a money-transfer sender's limit usage for the Yes Bank flow: a seek bar of used limit out
 * of a fixed 25000, the available-limit text, the stored sender mobile number and a timestamp.
 * After the view is created it draws placeholder values, then calls the Yes Bank login service
 * with the stored user name, password and sender mobile. When that call succeeds, it redraws with
 * the returned balance. The same request runs again whenever the fragment becomes visible while
 * its view exists. Views come from the ButterKnife binding in onCreateView, so DisplayLimit must
 * not run before that.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyDetailsFragmentYesBank extends BaseMoneyFragment {


    @BindView(R.id.mobile_id)
    TextView mMobile_id;
    Context mContext;
    @BindView(R.id.pieView)
    TextThumbSeekBar mPieView;
    /**
     * Records whether the fragment was last reported visible with a view present; written only in
     * setUserVisibleHint.
     */
    private boolean isViewShown = false;
    @BindView(R.id.txtAvailableLimit)
    TextView mTxtAvailableLimit;
    @BindView(R.id.txtRemainingLimit)
    TextView mTxtRemainingLimit;
    @BindView(R.id.lbldate)
    TextView mLbldate;
    PrefUtils prefs;
    @BindView(R.id.txtAvailableBalancet)
    TextView mTxtAvailableBalancet;
    @BindView(R.id.textViewUpdatePanCard)
    TextView mTextViewUpdatePanCard;
    ServiceCallApiYesBank service;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.money_transfer_usage, container, false);

        // Binding here fills the annotated view fields, and onViewCreated and everything it calls
        // depend on them.
        ButterKnife.bind(this, view);

        return view;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }


    /**
     * Draws one limit snapshot from the monthlyBalance and availableLimit strings. The bar's
     * progress is the amount used: 25000 minus the whole-rupee part of availableLimit.
     */
    private void DisplayLimit(String actualLimit, String monthlyBalance, String availableLimit) {

        mTxtRemainingLimit.setVisibility(View.GONE);
        mTxtAvailableLimit.setText("Available limit " + availableLimit + " RS");
        mTxtRemainingLimit.setText(" Of  " + monthlyBalance + "  Remaining:  ");

        mTxtAvailableBalancet.setText("Total Limit 25000");
        // The escaped dot splits off the fraction, so "12000.50" becomes 12000 and the progress is
        // 13000 of 25000. An empty or non-numeric string throws NumberFormatException, and a value
        // above 25000 gives a negative result.
        int result = 25000 - Integer.parseInt(availableLimit.split("\\.")[0]);


        mPieView.setMax(25000);
        mPieView.setProgress(result);

        // Consume touches so the limit bar cannot be dragged
        mPieView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // mutate gives this bar its own drawable state, so the tint does not spread to other views
        // sharing the same drawable.
        Drawable progressDrawable = mPieView.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mPieView.setProgressDrawable(progressDrawable);

        mMobile_id.setText(prefs.getFromPrefs(mContext, "senderMobileYesBank",""));
        // The time uses a 12-hour clock with an AM/PM marker, formatted in the device's default
        // locale.
        DateFormat sdf = new SimpleDateFormat("dd MMM, hh:mm a");
        Calendar cal = Calendar.getInstance();
        mLbldate.setText("As On " + sdf.format(cal.getTime()));

    }


    /**
     * Passing "0" as the available limit fills the bar to 25000 until the network result replaces
     * it.
     */
    private void bindViews() {
        mContext = getActivity();

        DisplayLimit("0", "25000", "0");



        getUserDetails(prefs.getFromPrefs(mContext,"senderMobileYesBank",""));

        mTextViewUpdatePanCard.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips hints delivered before onCreateView, when the bound views don't
        // exist yet; for that case the first load comes from bindViews instead.
        if (isVisibleToUser && this.getView() != null) {
            isViewShown = true;
            getUserDetails(prefs.getFromPrefs(mContext,"senderMobileYesBank",""));
        } else {
            isViewShown = false;
        }
    }

    private void getUserDetails(String senderMobile) {

        ApplicationConstant.hideKeypad(getActivity());
        // Each request shows its own dialog and dismisses it in whichever callback fires.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);

        // Retrofit runs the call asynchronously and delivers both callbacks on the main thread,
        // which lets them update the views directly.
        service.yesbankLogin(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), senderMobile).enqueue(new Callback<YesBankMoneyLogin>() {
            @Override
            public void onResponse(Call<YesBankMoneyLogin> call, Response<YesBankMoneyLogin> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    YesBankMoneyLogin model = response.body();
                    if (model != null) {

                        // Only response code 1 with status "Success" redraws. Any other body, an
                        // empty body or an HTTP error response leaves the current display as it
                        // is, with no message.
                        if (model.getResponseCode() == 1) {
                            if(model.getStatus().equals("Success")) {
                                // The available balance is passed as both the first and the third
                                // argument.
                                DisplayLimit(model.getData().getSENDERAVAILBAL(), model.getData().getSENDERMONTHLYBAL(), model.getData().getSENDERAVAILBAL());


                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<YesBankMoneyLogin> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // onFailure covers network and conversion failures; HTTP error responses go to
                // onResponse instead.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns used as a percentage of limit in float arithmetic: 5000 of 25000 gives 20.0. A limit
     * of 0 yields Infinity or NaN instead of throwing.
     */
    public float getPercentageUsed(int used, int limit) {
        return (((float) used / (float) limit) * 100);
    }
}
