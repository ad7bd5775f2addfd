/*
 * Assigns BrodbandFragment's view fields from an inflated layout and clears them again later. The
 * constructor looks up each id in the source view and stores it in the matching typed field.
 * unbind nulls the stored target and every field, so the views are no longer referenced from the
 * fragment.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BrodbandFragment_ViewBinding implements Unbinder {
  private BrodbandFragment target;

  /**
   * Every lookup is required: ButterKnife throws if a view is missing or has the wrong type, and
   * the quoted field name appears in that error.
   */
  @UiThread
  public BrodbandFragment_ViewBinding(BrodbandFragment target, View source) {
    this.target = target;

    target.mEdittextNumber = Utils.findRequiredViewAsType(source, R.id.EdittextNumber, "field 'mEdittextNumber'", EditText.class);
    target.mEdittextOperator = Utils.findRequiredViewAsType(source, R.id.editTextOperator, "field 'mEdittextOperator'", EditText.class);
    target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
    target.mBtnProcced = Utils.findRequiredViewAsType(source, R.id.mbtnRecharge, "field 'mBtnProcced'", Button.class);
    target.txtBrowsePlans = Utils.findRequiredViewAsType(source, R.id.txtBrowsePlans, "field 'txtBrowsePlans'", TextView.class);
    target.mRadioGroupRechargeType = Utils.findRequiredViewAsType(source, R.id.radioGroupOperatorType, "field 'mRadioGroupRechargeType'", RadioGroup.class);
    target.mRadioButtonPrepaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPrepaid, "field 'mRadioButtonPrepaid'", RadioButton.class);
    target.mRadioButtonPostpaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPostpaid, "field 'mRadioButtonPostpaid'", RadioButton.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrodbandFragment target = this.target;
    // The target is cleared on the first unbind, so a second call finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittextNumber = null;
    target.mEdittextOperator = null;
    target.mEdittextAmount = null;
    target.mBtnProcced = null;
    target.txtBrowsePlans = null;
    target.mRadioGroupRechargeType = null;
    target.mRadioButtonPrepaid = null;
    target.mRadioButtonPostpaid = null;
    target.txtMobile = null;
  }
}
