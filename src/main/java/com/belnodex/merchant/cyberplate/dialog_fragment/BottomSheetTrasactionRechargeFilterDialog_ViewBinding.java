/*
 * Connects the filter sheet's layout views to its fields by id and routes clicks on both date
 * fields and the search button to the sheet's handlers. The constructor performs all lookups at
 * once, and unbind reverses them. Only one unbind is allowed per binding.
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

public class BottomSheetTrasactionRechargeFilterDialog_ViewBinding implements Unbinder {
  @UiThread
  public BottomSheetTrasactionRechargeFilterDialog_ViewBinding(BottomSheetTrasactionRechargeFilterDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    // Fails with the same description if the view is not an EditText.
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    // Kept so unbind can detach the click listener later.
    fromDatePickerView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so
    // one tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.selectFromDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toDatePickerEditText, "field 'mToDatePickerEditText' and method 'selectToDate'");
    target.mToDatePickerEditText = Utils.castView(view, R.id.toDatePickerEditText, "field 'mToDatePickerEditText'", EditText.class);
    toDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.selectToDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch' and method 'searchTrans'");
    target.mBtnSearch = Utils.castView(view, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.searchTrans();
      }
    });
    // These views are only assigned to fields and get no listeners.
    target.mSpinnerMainCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerMainCatagory, "field 'mSpinnerMainCatagory'", Spinner.class);
    target.mSpinnerSubCatagary = Utils.findRequiredViewAsType(source, R.id.spinnerSubCatagary, "field 'mSpinnerSubCatagary'", Spinner.class);
    target.mframeLayoutSubCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubCategory, "field 'mframeLayoutSubCategory'", FrameLayout.class);
    target.mSpinnerSubSubCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerSubSubCatagory, "field 'mSpinnerSubSubCatagory'", Spinner.class);
    target.mspinnerOperator = Utils.findRequiredViewAsType(source, R.id.spinnerOperator, "field 'mspinnerOperator'", Spinner.class);
    target.mframeLayoutOperator = Utils.findRequiredViewAsType(source, R.id.frameLayoutOperator, "field 'mframeLayoutOperator'", FrameLayout.class);
    target.mframeLayoutStatus = Utils.findRequiredViewAsType(source, R.id.frameLayoutStatus, "field 'mframeLayoutStatus'", FrameLayout.class);
    target.mSpinnerStatus = Utils.findRequiredViewAsType(source, R.id.spinnerStatus, "field 'mSpinnerStatus'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetTrasactionRechargeFilterDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mSpinnerMainCatagory = null;
    target.mSpinnerSubCatagary = null;
    target.mframeLayoutSubCategory = null;
    target.mSpinnerSubSubCatagory = null;
    target.mspinnerOperator = null;
    target.mframeLayoutOperator = null;
    target.mframeLayoutStatus = null;
    target.mSpinnerStatus = null;

    // Removing the listeners drops their references to the sheet. This lets the sheet be released
    // while the views still exist.
    fromDatePickerView.setOnClickListener(null);
    fromDatePickerView = null;
    toDatePickerView.setOnClickListener(null);
    toDatePickerView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }

  private BottomSheetTrasactionRechargeFilterDialog target;

  private View fromDatePickerView;

  private View toDatePickerView;

  private View searchView;
}
