/*
 * Connects the dialog's layout to its fields and click handlers: the constructor looks up four
 * required views by id, stores them in the target's fields, and routes clicks on the two date
 * fields and the search button to selectFromDate, selectToDate and searchTrans. unbind reverses
 * this, clearing the target's view fields and the three click listeners.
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

public class BottomSheetStatmentFilterDialog_ViewBinding implements Unbinder {
  private BottomSheetStatmentFilterDialog target;

  /**
   * Each of the three view fields keeps a clickable view so unbind can remove its listener; the
   * child user name field has no listener and so is not kept here.
   */
  private View view2131297098;

  private View view2131296694;

  private View view2131296476;

  @UiThread
  public BottomSheetStatmentFilterDialog_ViewBinding(BottomSheetStatmentFilterDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the description string, naming both
    // the field and the method, goes into that failure message.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    view2131296694 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap does not open two pickers or post two search events.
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
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch' and method 'searchTrans'");
    target.mBtnSearch = Utils.castView(view, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTrans();
      }
    });
    target.mEditeChildeUserName = Utils.findRequiredViewAsType(source, R.id.EditeChildeUserName, "field 'mEditeChildeUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetStatmentFilterDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mEditeChildeUserName = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // dialog reachable.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
