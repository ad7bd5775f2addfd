/*
 * Binds ViewBeneficiaryYesBankFragment's list view and empty-text view from a view tree, throwing
 * if either id is missing or has the wrong type. unbind sets both fields back to null and throws
 * IllegalStateException if called a second time.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class ViewBeneficiaryYesBankFragment_ViewBinding implements Unbinder {
  private ViewBeneficiaryYesBankFragment target;

  @UiThread
  public ViewBeneficiaryYesBankFragment_ViewBinding(ViewBeneficiaryYesBankFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTxtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'mTxtEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewBeneficiaryYesBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtEmptyView = null;
  }
}
