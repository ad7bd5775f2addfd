/*
 * Fills and clears OperatorSelectionDialog's four @BindView fields, including its toolbar.
 * ButterKnife.bind in onCreateView runs the constructor, and unbind nulls the same four fields
 * once.
 */
package com.belnodex.merchant.cyberplate.fragments.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class OperatorSelectionDialog_ViewBinding implements Unbinder {
  private OperatorSelectionDialog target;

  @UiThread
  public OperatorSelectionDialog_ViewBinding(OperatorSelectionDialog target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mEmptyRecordView = Utils.findRequiredViewAsType(source, R.id.emptyRecordView, "field 'mEmptyRecordView'", TextView.class);
    target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
    // The view must be the support Toolbar class the dialog's field declares, or this lookup
    // throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail with "Bindings already
    // cleared.".
    this.target = null;

    target.mList = null;
    target.mEmptyRecordView = null;
    target.mRegistrationProgressBar = null;
    target.toolbar = null;
  }
}
