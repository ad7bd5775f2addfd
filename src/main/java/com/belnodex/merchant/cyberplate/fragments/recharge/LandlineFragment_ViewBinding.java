/*
 * Binds thirteen views of an inflated layout to fields of a LandlineFragment, including the
 * account-number layouts and the account-type spinner, and later clears them. The constructor
 * resolves each id in source and assigns the matching field, and unbind() nulls each of them and
 * drops the target. Because unbind() clears the target reference first, it can run only once and
 * throws on any later call.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class LandlineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind(), and its null value marks
   * bindings that are already cleared.
   */
  private LandlineFragment target;

  @UiThread
  public LandlineFragment_ViewBinding(LandlineFragment target, View source) {
    this.target = target;

    // Each id must be present in source with the stated class, or the lookup fails and reports the
    // quoted field name.
    target.mEdittextNumber = Utils.findRequiredViewAsType(source, R.id.EdittextNumber, "field 'mEdittextNumber'", EditText.class);
    target.mEdittextOperator = Utils.findRequiredViewAsType(source, R.id.editTextOperator, "field 'mEdittextOperator'", EditText.class);
    target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
    target.mBtnProcced = Utils.findRequiredViewAsType(source, R.id.mbtnRecharge, "field 'mBtnProcced'", Button.class);
    target.txtBrowsePlans = Utils.findRequiredViewAsType(source, R.id.txtBrowsePlans, "field 'txtBrowsePlans'", TextView.class);
    target.mRadioGroupRechargeType = Utils.findRequiredViewAsType(source, R.id.radioGroupOperatorType, "field 'mRadioGroupRechargeType'", RadioGroup.class);
    target.mRadioButtonPrepaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPrepaid, "field 'mRadioButtonPrepaid'", RadioButton.class);
    target.mRadioButtonPostpaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPostpaid, "field 'mRadioButtonPostpaid'", RadioButton.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    // These four views are the account-number field, the two layouts toggled for opcode "LB" and
    // the account-type spinner.
    target.mEdittextAcNumber = Utils.findRequiredViewAsType(source, R.id.EdittextAcNumber, "field 'mEdittextAcNumber'", EditText.class);
    target.mPostpaidHiddenLayout2 = Utils.findRequiredViewAsType(source, R.id.postpaidHiddenLayout2, "field 'mPostpaidHiddenLayout2'", LinearLayout.class);
    target.mSpinnerAccountType = Utils.findRequiredViewAsType(source, R.id.spinnerAccountType, "field 'mSpinnerAccountType'", Spinner.class);
    target.mPostpaidHiddenLayout1 = Utils.findRequiredViewAsType(source, R.id.postpaidHiddenLayout1, "field 'mPostpaidHiddenLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlineFragment target = this.target;
    // A second unbind() sees null here and throws instead of clearing again.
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
    // The four account-related fields are cleared along with the rest, so the fragment must not
    // touch them after unbind().
    target.mEdittextAcNumber = null;
    target.mPostpaidHiddenLayout2 = null;
    target.mSpinnerAccountType = null;
    target.mPostpaidHiddenLayout1 = null;
  }
}
