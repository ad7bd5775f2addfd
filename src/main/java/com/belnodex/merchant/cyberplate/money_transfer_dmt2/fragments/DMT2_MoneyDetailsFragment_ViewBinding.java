/*
 * Binds the seven display widgets of DMT2_MoneyDetailsFragment from an inflated view tree and
 * clears them again in unbind. No click listeners are attached, so unbind only nulls fields.
 * unbind may run only once after the constructor.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

public class DMT2_MoneyDetailsFragment_ViewBinding implements Unbinder {
  private DMT2_MoneyDetailsFragment target;

  @UiThread
  public DMT2_MoneyDetailsFragment_ViewBinding(DMT2_MoneyDetailsFragment target, View source) {
    this.target = target;

    target.mMobile_id = Utils.findRequiredViewAsType(source, R.id.mobile_id, "field 'mMobile_id'", TextView.class);
    target.mPieView = Utils.findRequiredViewAsType(source, R.id.pieView, "field 'mPieView'", TextThumbSeekBar.class);
    target.mTxtAvailableLimit = Utils.findRequiredViewAsType(source, R.id.txtAvailableLimit, "field 'mTxtAvailableLimit'", TextView.class);
    target.mTxtRemainingLimit = Utils.findRequiredViewAsType(source, R.id.txtRemainingLimit, "field 'mTxtRemainingLimit'", TextView.class);
    target.mLbldate = Utils.findRequiredViewAsType(source, R.id.lbldate, "field 'mLbldate'", TextView.class);
    target.mTxtAvailableBalancet = Utils.findRequiredViewAsType(source, R.id.txtAvailableBalancet, "field 'mTxtAvailableBalancet'", TextView.class);
    target.mTextViewUpdatePanCard = Utils.findRequiredViewAsType(source, R.id.textViewUpdatePanCard, "field 'mTextViewUpdatePanCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DMT2_MoneyDetailsFragment target = this.target;
    // Clearing this.target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the widgets; the fragment must not touch them after this point.
    target.mMobile_id = null;
    target.mPieView = null;
    target.mTxtAvailableLimit = null;
    target.mTxtRemainingLimit = null;
    target.mLbldate = null;
    target.mTxtAvailableBalancet = null;
    target.mTextViewUpdatePanCard = null;
  }
}
