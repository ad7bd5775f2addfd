/*
 * Connects the views of one pending-history row to the fields of
 * PaymentPendingHistoryRecyclerAdapter.ViewHolder, and later disconnects them. The constructor
 * finds eight views by resource id under the row's root view, checks each type and stores each
 * view in its holder field. unbind sets those fields back to null. The constructor must come
 * first, and unbind may run only once.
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

public class PaymentPendingHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; it becomes null once unbind runs.
   */
  private PaymentPendingHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public PaymentPendingHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      PaymentPendingHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws an exception naming the quoted field if an id is missing from the row
    // layout or has another view type, so the failure happens when the holder is built.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mTxtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'mTxtBankName'", TextView.class);
    target.mTxtTransNumber = Utils.findRequiredViewAsType(source, R.id.txtTransNumber, "field 'mTxtTransNumber'", TextView.class);
    target.mTextViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.textViewPaymentMode, "field 'mTextViewPaymentMode'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPendingHistoryRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call stop at the check above.
    this.target = null;

    // After this, onBindViewHolder on this holder would throw a NullPointerException.
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mTxtBankName = null;
    target.mTxtTransNumber = null;
    target.mTextViewPaymentMode = null;
    target.mAmountTextView = null;
    target.mImageShare = null;
    target.mStatusTextVIew = null;
  }
}
