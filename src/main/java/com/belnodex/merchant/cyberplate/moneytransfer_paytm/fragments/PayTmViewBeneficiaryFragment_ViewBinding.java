/*
 * Generated ButterKnife binder that, given the fragment and its root view, assigns the list view
 * and the empty-state text view by id; unbind later clears both fields.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class PayTmViewBeneficiaryFragment_ViewBinding implements Unbinder {
  private PayTmViewBeneficiaryFragment target;

  @UiThread
  public PayTmViewBeneficiaryFragment_ViewBinding(PayTmViewBeneficiaryFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTxtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'mTxtEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTmViewBeneficiaryFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtEmptyView = null;
  }
}
