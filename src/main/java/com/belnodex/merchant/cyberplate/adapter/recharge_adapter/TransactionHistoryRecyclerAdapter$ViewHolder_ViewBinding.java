/*
 * Wires the twelve views of a transaction history row into the fields of
 * TransactionHistoryRecyclerAdapter.ViewHolder, and later releases them. The constructor resolves
 * each view by id in the row view. unbind clears the holder reference before nulling the fields,
 * so a second call finds it null and throws instead of touching the holder again.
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

public class TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as its already-cleared
   * marker.
   */
  private TransactionHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding(TransactionHistoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds a view of another class. A layout edit that drops or retypes one of these views
    // therefore breaks row creation.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mR_phone_number = Utils.findRequiredViewAsType(source, R.id.r_phone_number, "field 'mR_phone_number'", TextView.class);
    target.mTransaction_id_textView = Utils.findRequiredViewAsType(source, R.id.transaction_id_textView, "field 'mTransaction_id_textView'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    target.mStatus_imageView = Utils.findRequiredViewAsType(source, R.id.status_imageView, "field 'mStatus_imageView'", ImageView.class);
    target.mOperatorImageView = Utils.findRequiredViewAsType(source, R.id.operatorImageView, "field 'mOperatorImageView'", ImageView.class);
    target.mComplainTextView = Utils.findRequiredViewAsType(source, R.id.ComplainTextView, "field 'mComplainTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.mTxtCheck = Utils.findRequiredViewAsType(source, R.id.TxtCheck, "field 'mTxtCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryRecyclerAdapter.ViewHolder target = this.target;
    // Reading the field into a local first lets the method null this.target before it clears the
    // twelve fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mR_phone_number = null;
    target.mTransaction_id_textView = null;
    target.mOperatorNameTextView = null;
    target.mStatus_imageView = null;
    target.mOperatorImageView = null;
    target.mComplainTextView = null;
    target.mAmountTextView = null;
    target.mStatusTextVIew = null;
    target.mImageShare = null;
    target.mTxtCheck = null;
  }
}
