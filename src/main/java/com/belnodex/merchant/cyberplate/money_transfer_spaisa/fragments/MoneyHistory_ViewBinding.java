/*
 * Fills MoneyHistory's list and empty-text fields from its inflated layout, throwing with the
 * quoted field name if either view is missing or of another type, and clears both in unbind. No
 * click listeners are attached, so unbind only nulls the fields, and a second unbind throws.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MoneyHistory_ViewBinding implements Unbinder {
  private MoneyHistory target;

  @UiThread
  public MoneyHistory_ViewBinding(MoneyHistory target, View source) {
    this.target = target;

    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'mMy_recycler_view'", RecyclerView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.TxtEmpty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMy_recycler_view = null;
    target.mTxtEmpty = null;
  }
}
