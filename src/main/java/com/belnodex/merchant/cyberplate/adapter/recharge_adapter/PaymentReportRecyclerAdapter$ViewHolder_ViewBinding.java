/*
 * Wires a PaymentReportRecyclerAdapter.ViewHolder to the views of one inflated row, and later
 * detaches it. The constructor looks up ten views by resource ID inside the given row and stores
 * each one in the matching holder field. unbind sets them all back to null and forgets the holder.
 * ButterKnife.bind, called in the holder's constructor, finds this class from the holder's binary
 * class name plus the _ViewBinding suffix, so renaming either side stops binding.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class PaymentReportRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null then marks the instance as
   * already unbound.
   */
  private PaymentReportRecyclerAdapter.ViewHolder target;

  @UiThread
  public PaymentReportRecyclerAdapter$ViewHolder_ViewBinding(PaymentReportRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent from
    // the row or the view is not of the given class. The row must therefore contain all ten IDs
    // with the stated view types.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    // The time field is bound to the view whose ID is timeandTextView.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mTxtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'mTxtBankName'", TextView.class);
    target.mTxtTransNumber = Utils.findRequiredViewAsType(source, R.id.txtTransNumber, "field 'mTxtTransNumber'", TextView.class);
    target.mTextViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.textViewPaymentMode, "field 'mTextViewPaymentMode'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    target.remarksTextView = Utils.findRequiredViewAsType(source, R.id.remarksTextView, "field 'remarksTextView'", TextView.class);
    target.mApproveTextView = Utils.findRequiredViewAsType(source, R.id.approveTextView, "field 'mApproveTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReportRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mTxtBankName = null;
    target.mTxtTransNumber = null;
    target.mTextViewPaymentMode = null;
    target.mAmountTextView = null;
    target.mImageShare = null;
    target.mStatusTextVIew = null;
    target.remarksTextView = null;
    target.mApproveTextView = null;
  }
}
