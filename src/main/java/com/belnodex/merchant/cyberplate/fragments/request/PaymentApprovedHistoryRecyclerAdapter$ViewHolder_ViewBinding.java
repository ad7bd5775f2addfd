/*
 * Connects the views of one approved-history row to the fields of
 * PaymentApprovedHistoryRecyclerAdapter.ViewHolder, and later disconnects them. The constructor
 * finds each of the nine views by resource id under the row's root view, checks its type and
 * stores it in the matching holder field. unbind sets those same fields back to null. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class PaymentApprovedHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; a null value means unbind has already run.
   */
  private PaymentApprovedHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public PaymentApprovedHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      PaymentApprovedHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class; ButterKnife
    // throws an exception naming the quoted field if the id is missing or the type differs, so a
    // row layout without any of these nine ids fails when the holder is created.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mTxtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'mTxtBankName'", TextView.class);
    target.mTxtTransNumber = Utils.findRequiredViewAsType(source, R.id.txtTransNumber, "field 'mTxtTransNumber'", TextView.class);
    target.mTextViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.textViewPaymentMode, "field 'mTextViewPaymentMode'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    target.mApproveTextView = Utils.findRequiredViewAsType(source, R.id.approveTextView, "field 'mApproveTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentApprovedHistoryRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call stop at the check above.
    this.target = null;

    // After this, the holder no longer refers to its row views, and onBindViewHolder on it would
    // throw a NullPointerException.
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mTxtBankName = null;
    target.mTxtTransNumber = null;
    target.mTextViewPaymentMode = null;
    target.mAmountTextView = null;
    target.mImageShare = null;
    target.mStatusTextVIew = null;
    target.mApproveTextView = null;
  }
}
