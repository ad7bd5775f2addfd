/*
 * Wires the eight views of a surcharge history row into the fields of
 * SurchargeHistoryRecyclerAdapter.ViewHolder, and later clears them. The constructor looks up each
 * view by id in the row view and assigns it to the holder. unbind nulls those same fields and
 * drops the holder reference, so it can succeed only once per binding.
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

public class SurchargeHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private SurchargeHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public SurchargeHistoryRecyclerAdapter$ViewHolder_ViewBinding(SurchargeHistoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is not of the given
    // class. The quoted field name goes into that error message.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'mTxtNumber'", TextView.class);
    target.mTxtUserID = Utils.findRequiredViewAsType(source, R.id.txtUserID, "field 'mTxtUserID'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.mTxtCommission = Utils.findRequiredViewAsType(source, R.id.txtCommission, "field 'mTxtCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurchargeHistoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mTxtNumber = null;
    target.mTxtUserID = null;
    target.mOperatorNameTextView = null;
    target.mAmountTextView = null;
    target.mImageShare = null;
    target.mTxtCommission = null;
  }
}
