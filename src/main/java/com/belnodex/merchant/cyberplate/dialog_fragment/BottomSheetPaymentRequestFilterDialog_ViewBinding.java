/*
 * Connects a BottomSheetPaymentRequestFilterDialog to its inflated layout. The constructor looks
 * up six views by id and stores them in the dialog's fields, and it attaches click listeners that
 * forward to the dialog's date-picker and search methods. The three clickable views are also kept
 * here so that unbind can detach their listeners. unbind clears every field it set and may run
 * only once per binding.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BottomSheetPaymentRequestFilterDialog_ViewBinding implements Unbinder {
  private BottomSheetPaymentRequestFilterDialog target;

  /**
   * Kept only so unbind can remove the listeners, because by then the dialog's own fields have
   * already been nulled.
   */
  private View fromDateEditTextView;
  private View toDateEditTextView;
  private View btnSearchView;

  @UiThread
  public BottomSheetPaymentRequestFilterDialog_ViewBinding(final BottomSheetPaymentRequestFilterDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout has no view with that id, so a
    // renamed id fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    fromDateEditTextView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFromDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toDatePickerEditText, "field 'mToDatePickerEditText' and method 'selectToDate'");
    target.mToDatePickerEditText = Utils.castView(view, R.id.toDatePickerEditText, "field 'mToDatePickerEditText'", EditText.class);
    toDateEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectToDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch' and method 'searchTrans'");
    target.mBtnSearch = Utils.castView(view, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // searchTrans takes no argument, so the clicked view is not passed on.
        target.searchTrans();
      }
    });
    // These three views get no listener, so they are not stored for unbind.
    target.mSpinnerMainCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerMainCatagory, "field 'mSpinnerMainCatagory'", Spinner.class);
    target.frameLayoutSubSubCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubSubCategory, "field 'frameLayoutSubSubCategory'", FrameLayout.class);
    target.frameLayoutSubCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubCategory, "field 'frameLayoutSubCategory'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetPaymentRequestFilterDialog target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mSpinnerMainCatagory = null;
    target.frameLayoutSubSubCategory = null;
    target.frameLayoutSubCategory = null;

    fromDateEditTextView.setOnClickListener(null);
    fromDateEditTextView = null;
    toDateEditTextView.setOnClickListener(null);
    toDateEditTextView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
