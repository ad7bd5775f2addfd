/*
 * Binds a LedgerHistoryRecyclerAdapter.ViewHolder to eight text views in its row. The constructor
 * finds each view by id in the row view and stores it in the holder. unbind clears them all and
 * marks the binding as used, so the holder's fields are only valid between the two calls.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class LedgerHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind then fails.
   */
  private LedgerHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public LedgerHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      LedgerHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no view with this id or the view is not a TextView. The quoted field
    // name goes into the error message.
    target.mTxtOrderDetails = Utils.findRequiredViewAsType(source, R.id.txtOrderDetails, "field 'mTxtOrderDetails'", TextView.class);
    target.mTxtClosingBalance = Utils.findRequiredViewAsType(source, R.id.txtClosingBalance, "field 'mTxtClosingBalance'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'mTxtNumber'", TextView.class);
    target.mTxtOpeningBalance = Utils.findRequiredViewAsType(source, R.id.txtOpeningBalance, "field 'mTxtOpeningBalance'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtTransType = Utils.findRequiredViewAsType(source, R.id.txtTransType, "field 'mTxtTransType'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedgerHistoryRecyclerAdapter.ViewHolder target = this.target;
    // Fails on a repeated unbind instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the holder stop referencing the row's views.
    target.mTxtOrderDetails = null;
    target.mTxtClosingBalance = null;
    target.mTxtStatus = null;
    target.mTxtNumber = null;
    target.mTxtOpeningBalance = null;
    target.mTxtAmount = null;
    target.mTxtTransType = null;
    target.mTxtDate = null;
  }
}
