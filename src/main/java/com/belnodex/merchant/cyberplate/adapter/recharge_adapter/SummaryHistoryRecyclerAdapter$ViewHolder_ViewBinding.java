/*
 * Binds a SummaryHistoryRecyclerAdapter.ViewHolder to one summary row. The constructor looks up
 * ten views by resource ID in source, nine TextViews and one ImageView, and writes each into the
 * holder field of the same name. unbind nulls all ten and forgets the holder. ButterKnife.bind,
 * called in the holder's constructor, locates this class by the holder's binary class name
 * followed by _ViewBinding.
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

public class SummaryHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are already gone.
   */
  private SummaryHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public SummaryHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      SummaryHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every ID in this list must exist in the row passed as source, with the stated view class.
    // Otherwise the lookup throws IllegalStateException naming the quoted field.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTxtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'mTxtCredit'", TextView.class);
    target.mTxtRefund = Utils.findRequiredViewAsType(source, R.id.txtRefund, "field 'mTxtRefund'", TextView.class);
    target.mTxtUsage = Utils.findRequiredViewAsType(source, R.id.txtUsage, "field 'mTxtUsage'", TextView.class);
    target.mTxtSurcharge = Utils.findRequiredViewAsType(source, R.id.txtSurcharge, "field 'mTxtSurcharge'", TextView.class);
    target.mTxtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'mTxtDiscount'", TextView.class);
    target.mTxtOpeningBalance = Utils.findRequiredViewAsType(source, R.id.txtOpeningBalance, "field 'mTxtOpeningBalance'", TextView.class);
    target.mTxtClosingBalance = Utils.findRequiredViewAsType(source, R.id.txtClosingBalance, "field 'mTxtClosingBalance'", TextView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'txtDebit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryHistoryRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so this instance counts as unbound before its fields
    // are cleared.
    this.target = null;

    target.mDateTextView = null;
    target.mTxtCredit = null;
    target.mTxtRefund = null;
    target.mTxtUsage = null;
    target.mTxtSurcharge = null;
    target.mTxtDiscount = null;
    target.mTxtOpeningBalance = null;
    target.mTxtClosingBalance = null;
    target.mImageShare = null;
    target.txtDebit = null;
  }
}
