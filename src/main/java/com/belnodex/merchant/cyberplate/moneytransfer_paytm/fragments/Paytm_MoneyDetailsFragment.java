/*
 * Shows how much of a fixed 25000 transfer limit has been used. It reads the sender's mobile
 * number and the remaining amount from preferences and renders the used part on a progress bar
 * that the user cannot drag. The first display happens in onViewCreated through bindViews, and it
 * is refreshed whenever the visibility hint changes while the view exists.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Paytm_MoneyDetailsFragment extends BaseMoneyFragment {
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
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.money_transfer_usage,
                container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * paytmMaxAmt must be an integer string and paytmRemaingAmount a numeric string; both are
     * parsed without a fallback.
     */
    private void DisplayLimit(String paytmMaxAmt, String paytmRemaingAmount) {
        mTxtRemainingLimit.setVisibility(View.GONE);
        Double aDouble = Double.parseDouble(paytmRemaingAmount);
        mTxtAvailableLimit.setText("Available limit " + paytmRemaingAmount + " RS");
        mTxtAvailableBalancet.setText("Total Limit " + paytmMaxAmt);
        // The remaining amount is truncated toward zero, so 18000.75 becomes 18000.
        int availableValue = Integer.valueOf(aDouble.intValue()).intValue();
        int maxLimitValue = Integer.valueOf(paytmMaxAmt).intValue();
        // The bar shows the used amount, max minus remaining. For example, 25000 - 18000 gives a
        // progress of 7000.
        int percentValue = maxLimitValue - availableValue;
        // The bar's maximum is fixed at 25000 whatever paytmMaxAmt is passed; both callers pass
        // "25000", so the two agree.
        mPieView.setMax(25000);
        mPieView.setProgress(percentValue);
        // Consume all touches so the bar only displays the usage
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
        mMobile_id.setText(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile" , ""));
        // The pattern gives day, short month name and 12-hour time with an AM/PM marker, formatted
        // in the device's default locale at the moment of display.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, hh:mm a");
        Calendar c = Calendar.getInstance();
        String strDate = sdf.format(c.getTime());
        mLbldate.setText("As On " + strDate);

    }

    private void bindViews() {
        // mContext must be set before DisplayLimit, which uses it for the preferences and the tint
        // colour.
        mContext = getActivity();
        mMobile_id.setText(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile" , ""));
        DisplayLimit("25000", PrefUtils.getFromPrefs(mContext, "PaytmRemaingAmount", ""));
        mTextViewUpdatePanCard.setVisibility(View.GONE);
    }

    /**
     * Records whether the last visibility hint arrived while the view existed.
     */
    private boolean isViewShown = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view is created. In that case the fields are
        // still unbound and nothing is drawn, and the first display is left to onViewCreated. Once
        // the view exists, both showing and hiding re-read the remaining amount.
        if (getView() != null) {
            isViewShown = true;
            DisplayLimit("25000", PrefUtils.getFromPrefs(mContext, "PaytmRemaingAmount", ""));
        } else {
            isViewShown = false;
        }
    }

}
