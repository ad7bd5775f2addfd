/*
 * Binds a BottomSheetRechargeFilterDialog to its inflated filter layout. It finds six views by id,
 * assigns them to the dialog's fields, and wires the two date fields and the search button to
 * selectFromDate, selectToDate and searchTrans. The three clicked views are held in this object so
 * that unbind can strip their listeners after it has nulled the dialog's fields. A binding may be
 * unbound only once; a later call throws.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BottomSheetRechargeFilterDialog_ViewBinding implements Unbinder {
  private BottomSheetRechargeFilterDialog target;

  /**
   * Kept apart from the dialog so that listener removal still works after the target's fields are
   * cleared.
   */
  private View fromDateEditTextView;
  private View toDateEditTextView;
  private View btnSearchView;

  @UiThread
  public BottomSheetRechargeFilterDialog_ViewBinding(final BottomSheetRechargeFilterDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting this description, when the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    fromDateEditTextView = view;
    // Debouncing collapses taps in quick succession into one call, so a fast double tap does not
    // open two date pickers.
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
        target.searchTrans();
      }
    });
    // The spinners are only assigned, with a type check, and get no listener here; the dialog sets
    // up the main spinner's selection handling in initView.
    target.mSpinnerMainCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerMainCatagory, "field 'mSpinnerMainCatagory'", Spinner.class);
    target.mSpinnerSubCatagary = Utils.findRequiredViewAsType(source, R.id.spinnerSubCatagary, "field 'mSpinnerSubCatagary'", Spinner.class);
    target.mSpinnerSubSubCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerSubSubCatagory, "field 'mSpinnerSubSubCatagory'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetRechargeFilterDialog target = this.target;
    // Guards against a second unbind, when the stored view references here would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mSpinnerMainCatagory = null;
    target.mSpinnerSubCatagary = null;
    target.mSpinnerSubSubCatagory = null;

    fromDateEditTextView.setOnClickListener(null);
    fromDateEditTextView = null;
    toDateEditTextView.setOnClickListener(null);
    toDateEditTextView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
