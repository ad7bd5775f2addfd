/*
 * Connects a BottomSheetDMTHistroyFilterDialog to its inflated view. The constructor looks up four
 * views by id and stores them in the dialog's fields. Three of those views also get debounced
 * click listeners that forward to the dialog's handlers. Those three views are kept in this
 * object's own fields so that unbind can detach their listeners later. The constructor must run
 * before unbind, and a second unbind call throws.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BottomSheetDMTHistroyFilterDialog_ViewBinding implements Unbinder {
  private BottomSheetDMTHistroyFilterDialog target;

  private View view2131296694;

  private View view2131297098;

  private View view2131296476;

  @UiThread
  public BottomSheetDMTHistroyFilterDialog_ViewBinding(
      final BottomSheetDMTHistroyFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The message text names both the
    // field and the handler, so a failed lookup points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFromDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toDatePickerEditText, "field 'mToDatePickerEditText' and method 'selectToDate'");
    target.mToDatePickerEditText = Utils.castView(view, R.id.toDatePickerEditText, "field 'mToDatePickerEditText'", EditText.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectToDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch', method 'searchTrans', and method 'searchByDate'");
    target.mBtnSearch = Utils.castView(view, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    view2131296476 = view;
    // A single listener serves the search button. It calls searchTrans first and then searchByDate
    // with the clicked view, so searchByDate always runs after searchTrans has acted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTrans();
        target.searchByDate(p0);
      }
    });
    // The mobile number field only receives a reference and gets no click listener, so unbind has
    // no listener to clear for it.
    target.mMobileNumberEdittext = Utils.findRequiredViewAsType(source, R.id.MobileNumberEdittext, "field 'mMobileNumberEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A repeated
    // unbind therefore sees null and throws instead of clearing the views twice.
    BottomSheetDMTHistroyFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mMobileNumberEdittext = null;

    // Removing each listener drops the anonymous listener that holds the dialog, so the view no
    // longer keeps the dialog reachable.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
