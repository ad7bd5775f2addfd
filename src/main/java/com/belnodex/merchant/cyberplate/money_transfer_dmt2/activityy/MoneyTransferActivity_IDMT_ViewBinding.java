/*
 * Connects four views from the activity's layout to fields on the target activity by looking each
 * one up by id under the given root view; a missing view or a wrong type fails at construction
 * time. unbind() later clears those fields so the views are no longer held by the activity.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MoneyTransferActivity_IDMT_ViewBinding implements Unbinder {
  private MoneyTransferActivity_IDMT target;

  @UiThread
  public MoneyTransferActivity_IDMT_ViewBinding(MoneyTransferActivity_IDMT target, View source) {
    // The target is kept so that unbind() knows which activity's fields to clear.
    this.target = target;

    target.mverifyOtpBtn = Utils.findRequiredViewAsType(source, R.id.verifyOtpBtn, "field 'mverifyOtpBtn'", Button.class);
    target.mEditSenderMobile = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'mEditSenderMobile'", EditText.class);
    target.myyresendOtpBtn = Utils.findRequiredViewAsType(source, R.id.yyresendOtpBtn, "field 'myyresendOtpBtn'", Button.class);
    target.mTxtDownBank = Utils.findRequiredViewAsType(source, R.id.TxtDownBank, "field 'mTxtDownBank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTransferActivity_IDMT target = this.target;
    // unbind() works only once, because the target reference is set to null straight after this
    // check and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mverifyOtpBtn = null;
    target.mEditSenderMobile = null;
    target.myyresendOtpBtn = null;
    target.mTxtDownBank = null;
  }
}
