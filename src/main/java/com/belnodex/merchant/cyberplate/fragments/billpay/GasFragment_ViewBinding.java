/*
 * Connects GasFragment to its inflated layout. The constructor looks up each required view by ID,
 * casts it and assigns it to the fragment's field, and sets debounced click listeners that call
 * loadOperator, validateGasBill and submitRequest. unbind reverses this by nulling every field and
 * removing those three listeners, and it can succeed only once per binding.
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

public class GasFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a second unbind is detected.
   */
  private GasFragment target;

  /**
   * Kept so unbind can detach the listener set on the operator field.
   */
  private View view2131296615;

  /**
   * Kept so unbind can detach the listener set on the validate text.
   */
  private View view2131297192;

  /**
   * Kept so unbind can detach the listener set on the submit button.
   */
  private View view2131296996;

  @UiThread
  public GasFragment_ViewBinding(final GasFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the ID is missing from the layout or the view has
    // another type.
    target.mTxtOperator = Utils.findRequiredViewAsType(source, R.id.txtOperator, "field 'mTxtOperator'", TextView.class);
    // Clickable views are looked up once, then used for both the field cast and the listener, and
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.editTextOperator, "field 'mEditTextOperator' and method 'loadOperator'");
    target.mEditTextOperator = Utils.castView(view, R.id.editTextOperator, "field 'mEditTextOperator'", EditText.class);
    view2131296615 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // operator loads or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadOperator(p0);
      }
    });
    target.mTxtConsumerNumber = Utils.findRequiredViewAsType(source, R.id.txtConsumerNumber, "field 'mTxtConsumerNumber'", TextView.class);
    target.mEdSubscriberId = Utils.findRequiredViewAsType(source, R.id.edSubscriberId, "field 'mEdSubscriberId'", EditText.class);
    target.mTxtCycle = Utils.findRequiredViewAsType(source, R.id.txtCycle, "field 'mTxtCycle'", TextView.class);
    target.mEditTextCycleNumber = Utils.findRequiredViewAsType(source, R.id.editTextCycleNumber, "field 'mEditTextCycleNumber'", EditText.class);
    target.mTxtBillingUnit = Utils.findRequiredViewAsType(source, R.id.txtBillingUnit, "field 'mTxtBillingUnit'", TextView.class);
    target.mEditTextBillingUnit = Utils.findRequiredViewAsType(source, R.id.editTextBillingUnit, "field 'mEditTextBillingUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtValidate, "field 'mTxtValidate' and method 'validateGasBill'");
    target.mTxtValidate = Utils.castView(view, R.id.txtValidate, "field 'mTxtValidate'", TextView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateGasBill(p0);
      }
    });
    target.mTxtBillDueDate = Utils.findRequiredViewAsType(source, R.id.txtBillDueDate, "field 'mTxtBillDueDate'", TextView.class);
    target.mEddueDate = Utils.findRequiredViewAsType(source, R.id.eddueDate, "field 'mEddueDate'", EditText.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'mEdAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitRequest, "field 'mSubmitRequest' and method 'submitRequest'");
    target.mSubmitRequest = Utils.castView(view, R.id.submitRequest, "field 'mSubmitRequest'", Button.class);
    view2131296996 = view;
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
    GasFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views that are being torn down.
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

    // Removing the listeners drops their references to the fragment; the stored views are then
    // cleared too.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
  }
}
