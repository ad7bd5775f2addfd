/*
 * Connects a BottomSheetDisputesFilterDialog to its inflated view. The constructor fills nine
 * fields of the dialog by view id. It attaches debounced click listeners to the two date fields
 * and the search button, and those listeners forward to the dialog's handlers. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears every bound
 * field and may run only once.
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

public class BottomSheetDisputesFilterDialog_ViewBinding implements Unbinder {
  private BottomSheetDisputesFilterDialog target;

  private View view2131296694;

  private View view2131297098;

  private View view2131296476;

  @UiThread
  public BottomSheetDisputesFilterDialog_ViewBinding(
      final BottomSheetDisputesFilterDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail. The message names the field and the handler it was
    // meant to serve.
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
    // The search button's single listener calls searchTrans and then searchByDate. searchTrans
    // dismisses the sheet and posts the event, so anything added to searchByDate runs after both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTrans();
        target.searchByDate(p0);
      }
    });
    // The three spinners and three frames are only looked up and get no listeners. initView hides
    // the frames once binding is complete.
    target.mSpinnerMainCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerMainCatagory, "field 'mSpinnerMainCatagory'", Spinner.class);
    target.mSpinnerSubCatagary = Utils.findRequiredViewAsType(source, R.id.spinnerSubCatagary, "field 'mSpinnerSubCatagary'", Spinner.class);
    target.mSpinnerSubSubCatagory = Utils.findRequiredViewAsType(source, R.id.spinnerSubSubCatagory, "field 'mSpinnerSubSubCatagory'", Spinner.class);
    target.mFrameLayoutMainCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutMainCategory, "field 'mFrameLayoutMainCategory'", FrameLayout.class);
    target.mFrameLayoutSubCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubCategory, "field 'mFrameLayoutSubCategory'", FrameLayout.class);
    target.mFrameLayoutSubSubCategory = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubSubCategory, "field 'mFrameLayoutSubSubCategory'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing fields makes a second unbind throw "Bindings already
    // cleared." instead of touching the dialog again.
    BottomSheetDisputesFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view references on the dialog are dropped, so the fragment no longer points at the
    // old view hierarchy.
    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mSpinnerMainCatagory = null;
    target.mSpinnerSubCatagary = null;
    target.mSpinnerSubSubCatagory = null;
    target.mFrameLayoutMainCategory = null;
    target.mFrameLayoutSubCategory = null;
    target.mFrameLayoutSubSubCategory = null;

    // Each of the three listeners is detached before its stored view is released. This breaks the
    // view-to-listener-to-dialog chain.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
