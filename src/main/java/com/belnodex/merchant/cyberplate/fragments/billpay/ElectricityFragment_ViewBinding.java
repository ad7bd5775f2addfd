/*
 * Attaches the fragment's fields to views in the inflated layout and sends clicks on the operator
 * field, the validate link and the submit button to getOperator, validateElectricityBill and
 * submitRequest. The constructor looks up each view by id and fails when one is missing or has the
 * wrong type. It keeps the three clickable views so that unbind can remove their listeners. unbind
 * clears every field and may run only once.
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

public class ElectricityFragment_ViewBinding implements Unbinder {
  private ElectricityFragment target;

  /**
   * Operator field view, kept so that unbind can remove its click listener.
   */
  private View view2131296615;

  /**
   * Validate link view, kept so that unbind can remove its click listener.
   */
  private View view2131297192;

  /**
   * Submit button view, kept so that unbind can remove its click listener.
   */
  private View view2131296996;

  @UiThread
  public ElectricityFragment_ViewBinding(final ElectricityFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtOperator = Utils.findRequiredViewAsType(source, R.id.txtOperator, "field 'mTxtOperator'", TextView.class);
    // Fetched as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.editTextOperator, "field 'mEditTextOperator' and method 'getOperator'");
    target.mEditTextOperator = Utils.castView(view, R.id.editTextOperator, "field 'mEditTextOperator'", EditText.class);
    view2131296615 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap opens the operator list only once.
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
    view = Utils.findRequiredView(source, R.id.txtValidate, "field 'mTxtValidate' and method 'validateElectricityBill'");
    target.mTxtValidate = Utils.castView(view, R.id.txtValidate, "field 'mTxtValidate'", TextView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateElectricityBill(p0);
      }
    });
    target.mTxtBillDueDate = Utils.findRequiredViewAsType(source, R.id.txtBillDueDate, "field 'mTxtBillDueDate'", TextView.class);
    target.mEddueDate = Utils.findRequiredViewAsType(source, R.id.eddueDate, "field 'mEddueDate'", EditText.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'mEdAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitRequest, "field 'mSubmitRequest' and method 'submitRequest'");
    target.mSubmitRequest = Utils.castView(view, R.id.submitRequest, "field 'mSubmitRequest'", Button.class);
    view2131296996 = view;
    // Each tap that is not debounced starts one payment request through submitRequest.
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
    ElectricityFragment target = this.target;
    // A second call throws, because target was set to null by the first call.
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

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous callbacks.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
  }
}
