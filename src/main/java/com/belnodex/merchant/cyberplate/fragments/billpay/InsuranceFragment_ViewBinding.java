/*
 * Connects an InsuranceFragment to its inflated layout. The constructor looks up each required
 * view by ID, casts it to the field's type and stores it in the fragment. It attaches click
 * listeners that forward to getOperator, validateInsuranceBill and submitRequest, and keeps those
 * three views so unbind can detach them. unbind clears every bound field and listener; a second
 * call throws IllegalStateException.
 */
package com.belnodex.merchant.cyberplate.fragments.billpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class InsuranceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect an already-cleared
   * binding.
   */
  private InsuranceFragment target;

  /**
   * Kept so unbind can remove the listener set in the constructor.
   */
  private View editTextOperatorView;
  private View txtValidateView;
  private View submitRequestView;

  @UiThread
  public InsuranceFragment_ViewBinding(final InsuranceFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtOperator = Utils.findRequiredViewAsType(source, R.id.txtOperator, "field 'mTxtOperator'", TextView.class);
    // Looked up untyped first because this view is both stored in a field and given a click
    // handler; a missing ID throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.editTextOperator, "field 'mEditTextOperator' and method 'getOperator'");
    target.mEditTextOperator = Utils.castView(view, R.id.editTextOperator, "field 'mEditTextOperator'", EditText.class);
    editTextOperatorView = view;
    // Clicks go through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before calling getOperator on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOperator(p0);
      }
    });
    target.mTxtConsumerNumber = Utils.findRequiredViewAsType(source, R.id.txtConsumerNumber, "field 'mTxtConsumerNumber'", TextView.class);
    target.mEdSubscriberId = Utils.findRequiredViewAsType(source, R.id.edSubscriberId, "field 'mEdSubscriberId'", EditText.class);
    target.mTxtCycle = Utils.findRequiredViewAsType(source, R.id.txtCycle, "field 'mTxtCycle'", TextView.class);
    target.mEditTextCycleNumber = Utils.findRequiredViewAsType(source, R.id.editTextCycleNumber, "field 'mEditTextCycleNumber'", EditText.class);
    target.mTxtBillingUnit = Utils.findRequiredViewAsType(source, R.id.txtBillingUnit, "field 'mTxtBillingUnit'", TextView.class);
    target.mEditTextBillingUnit = Utils.findRequiredViewAsType(source, R.id.editTextBillingUnit, "field 'mEditTextBillingUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtValidate, "field 'mTxtValidate' and method 'validateInsuranceBill'");
    target.mTxtValidate = Utils.castView(view, R.id.txtValidate, "field 'mTxtValidate'", TextView.class);
    txtValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateInsuranceBill(p0);
      }
    });
    target.mTxtBillDueDate = Utils.findRequiredViewAsType(source, R.id.txtBillDueDate, "field 'mTxtBillDueDate'", TextView.class);
    target.mEddueDate = Utils.findRequiredViewAsType(source, R.id.eddueDate, "field 'mEddueDate'", EditText.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'mEdAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitRequest, "field 'mSubmitRequest' and method 'submitRequest'");
    target.mSubmitRequest = Utils.castView(view, R.id.submitRequest, "field 'mSubmitRequest'", Button.class);
    submitRequestView = view;
    // Same forwarding for the payment button; submitRequest runs its own field checks before any
    // request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequest(p0);
      }
    });
    target.hiddenLayout = Utils.findRequiredViewAsType(source, R.id.hiddenLayout, "field 'hiddenLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceFragment target = this.target;
    // The target is nulled before the fields are cleared, so any later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtOperator = null;
    target.mEditTextOperator = null;
    target.mTxtConsumerNumber = null;
    target.mEdSubscriberId = null;
    target.mTxtCycle = null;
    target.mEditTextCycleNumber = null;
    target.mTxtBillingUnit = null;
    target.mEditTextBillingUnit = null;
    target.mTxtValidate = null;
    target.mTxtBillDueDate = null;
    target.mEddueDate = null;
    target.mTxtAmount = null;
    target.mEdAmount = null;
    target.mSubmitRequest = null;
    target.hiddenLayout = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the fragment it was created for.
    editTextOperatorView.setOnClickListener(null);
    editTextOperatorView = null;
    txtValidateView.setOnClickListener(null);
    txtValidateView = null;
    submitRequestView.setOnClickListener(null);
    submitRequestView = null;
  }
}
