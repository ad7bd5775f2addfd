/*
 * Fills and clears CircleSelection's three @BindView fields. ButterKnife.bind in
 * CircleSelection.onCreateView creates it with the inflated root view, and unbind nulls the same
 * fields.
 */
package com.belnodex.merchant.cyberplate.fragments.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class CircleSelection_ViewBinding implements Unbinder {
  private CircleSelection target;

  @UiThread
  public CircleSelection_ViewBinding(CircleSelection target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the given class;
    // the quoted field name appears in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mEmptyRecordView = Utils.findRequiredViewAsType(source, R.id.emptyRecordView, "field 'mEmptyRecordView'", TextView.class);
    target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail with "Bindings already
    // cleared.".
    this.target = null;

    target.mList = null;
    target.mEmptyRecordView = null;
    target.mRegistrationProgressBar = null;
  }
}
