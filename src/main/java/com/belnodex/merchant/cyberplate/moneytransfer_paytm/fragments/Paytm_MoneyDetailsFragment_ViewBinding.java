/*
 * ButterKnife binder for the usage screen: the constructor assigns the seven required views from
 * the inflated layout to the fragment's fields, and unbind nulls them. It registers no listeners,
 * so unbind only clears fields.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

public class Paytm_MoneyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding was already released.
   */
  private Paytm_MoneyDetailsFragment target;

  @UiThread
  public Paytm_MoneyDetailsFragment_ViewBinding(Paytm_MoneyDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the type does not
    // match. mPieView must therefore be a TextThumbSeekBar in the layout.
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
    Paytm_MoneyDetailsFragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile_id = null;
    target.mPieView = null;
    target.mTxtAvailableLimit = null;
    target.mTxtRemainingLimit = null;
    target.mLbldate = null;
    target.mTxtAvailableBalancet = null;
    target.mTextViewUpdatePanCard = null;
  }
}
