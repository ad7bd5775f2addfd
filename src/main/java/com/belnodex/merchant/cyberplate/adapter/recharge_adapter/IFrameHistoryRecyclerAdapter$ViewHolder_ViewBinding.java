/*
 * Fills an IFrameHistoryRecyclerAdapter.ViewHolder with its row's views. The constructor finds
 * eight text views and one button by id in the row view and stores them in the holder. unbind
 * releases all nine fields. The adapter's onBindViewHolder depends on these fields being set, so
 * binding has to happen inside the holder's constructor.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class IFrameHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which makes any later unbind call fail.
   */
  private IFrameHistoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public IFrameHistoryRecyclerAdapter$ViewHolder_ViewBinding(
      IFrameHistoryRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another type. The error message
    // names the field in quotes.
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeandTextView, "field 'mTimeTextView'", TextView.class);
    target.mR_phone_number = Utils.findRequiredViewAsType(source, R.id.r_phone_number, "field 'mR_phone_number'", TextView.class);
    target.mTransaction_id_textView = Utils.findRequiredViewAsType(source, R.id.transaction_id_textView, "field 'mTransaction_id_textView'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    target.mComplainTextView = Utils.findRequiredViewAsType(source, R.id.ComplainTextView, "field 'mComplainTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    // The check button is read as a Button, so the view with this id must be one.
    target.BtnCheck = Utils.findRequiredViewAsType(source, R.id.BtnCheck, "field 'BtnCheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IFrameHistoryRecyclerAdapter.ViewHolder target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the holder no longer references the row's views.
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mR_phone_number = null;
    target.mTransaction_id_textView = null;
    target.mOperatorNameTextView = null;
    target.mComplainTextView = null;
    target.mAmountTextView = null;
    target.mStatusTextVIew = null;
    target.BtnCheck = null;
  }
}
