/*
 * Wires UPIFragment's views and submit click for ButterKnife, which builds this binding when
 * ButterKnife.bind runs in onCreateView. The constructor fills the fragment's fields, throwing if
 * any required view is absent, and unbind clears them along with the click listener.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class UPIFragment_ViewBinding implements Unbinder {
  private UPIFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View mMbtnSubmitView;

  @UiThread
  public UPIFragment_ViewBinding(final UPIFragment target, View source) {
    this.target = target;

    target.mEdittextCustomerUPIBHIMID = Utils.findRequiredViewAsType(source, R.id.EdittextCustomerUPIBHIMID, "field 'mEdittextCustomerUPIBHIMID'", EditText.class);
    target.mEditTextAmount = Utils.findRequiredViewAsType(source, R.id.editTextAmount, "field 'mEditTextAmount'", EditText.class);
    target.mEdittextremark = Utils.findRequiredViewAsType(source, R.id.EdittextRemark, "field 'mEdittextremark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mbtnSubmit, "field 'mMbtnSubmit' and method 'submitButton'");
    target.mMbtnSubmit = Utils.castView(view, R.id.mbtnSubmit, "field 'mMbtnSubmit'", Button.class);
    mMbtnSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitButton(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UPIFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittextCustomerUPIBHIMID = null;
    target.mEditTextAmount = null;
    target.mEdittextremark = null;
    target.mMbtnSubmit = null;

    mMbtnSubmitView.setOnClickListener(null);
    mMbtnSubmitView = null;
  }
}
