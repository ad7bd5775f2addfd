/*
 * Connects the fragment's four annotated view fields to views found by id in its inflated layout,
 * and nulls them again on unbind. Binding happens once in the constructor, and unbind may run only
 * once afterwards.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MoneyTransferActivity_Paytm_ViewBinding implements Unbinder {
  private MoneyTransferActivity_Paytm target;

  /**
   * Each lookup requires the view to exist with the given type. A missing or mismatched id fails
   * here, and the quoted field name appears in the error.
   */
  @UiThread
  public MoneyTransferActivity_Paytm_ViewBinding(MoneyTransferActivity_Paytm target, View source) {
    this.target = target;

    target.mverifyOtpBtn = Utils.findRequiredViewAsType(source, R.id.verifyOtpBtn, "field 'mverifyOtpBtn'", Button.class);
    target.motpET = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'motpET'", EditText.class);
    target.myyresendOtpBtn = Utils.findRequiredViewAsType(source, R.id.yyresendOtpBtn, "field 'myyresendOtpBtn'", Button.class);
    target.mTxtDownBank = Utils.findRequiredViewAsType(source, R.id.TxtDownBank, "field 'mTxtDownBank'", TextView.class);
  }

  /**
   * A second call throws because target is cleared first; nulling the fields stops the fragment
   * from holding views from a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoneyTransferActivity_Paytm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mverifyOtpBtn = null;
    target.motpET = null;
    target.myyresendOtpBtn = null;
    target.mTxtDownBank = null;
  }
}
