/*
 * ButterKnife binding for DMT2_ViewBeneficiaryFragment. The constructor looks up listView and
 * txtEmptyView in the given root and stores them in the fragment's fields; it fails if either is
 * missing or of another type. unbind nulls both fields and works once only, since a second call
 * throws IllegalStateException.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DMT2_ViewBeneficiaryFragment_ViewBinding implements Unbinder {
  private DMT2_ViewBeneficiaryFragment target;

  @UiThread
  public DMT2_ViewBeneficiaryFragment_ViewBinding(DMT2_ViewBeneficiaryFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTxtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'mTxtEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DMT2_ViewBeneficiaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTxtEmptyView = null;
  }
}
