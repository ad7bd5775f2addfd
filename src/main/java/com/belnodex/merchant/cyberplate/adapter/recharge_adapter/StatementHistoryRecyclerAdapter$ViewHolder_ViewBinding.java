/*
 * Connects a StatementHistoryRecyclerAdapter.ViewHolder to one inflated row. The constructor finds
 * eight views by resource ID in the row and stores them in the holder's fields. unbind sets those
 * fields back to null and drops the holder. ButterKnife.bind, called in the holder's constructor,
 * locates this class by the holder's binary name with _ViewBinding appended.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class StatementHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is what makes a repeated unbind throw.
   */
  private StatementHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public StatementHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      StatementHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing ID, or a view of another class, makes the lookup throw IllegalStateException with
    // the quoted field description.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    // mTimeTextView takes the view with ID timeandTextView, and mComplainTextView below takes the
    // one with ID ComplainTextView.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mR_phone_number = Utils.findRequiredViewAsType(source, R.id.r_phone_number, "field 'mR_phone_number'", TextView.class);
    target.mTransaction_id_textView = Utils.findRequiredViewAsType(source, R.id.transaction_id_textView, "field 'mTransaction_id_textView'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    target.mComplainTextView = Utils.findRequiredViewAsType(source, R.id.ComplainTextView, "field 'mComplainTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementHistoryRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mR_phone_number = null;
    target.mTransaction_id_textView = null;
    target.mOperatorNameTextView = null;
    target.mComplainTextView = null;
    target.mAmountTextView = null;
    target.mStatusTextVIew = null;
  }
}
