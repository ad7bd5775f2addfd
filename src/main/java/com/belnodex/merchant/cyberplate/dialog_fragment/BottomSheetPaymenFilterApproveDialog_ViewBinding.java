/*
 * Connects the views of an inflated layout to the fields of a
 * BottomSheetPaymenFilterApproveDialog, routes three views' clicks to its methods, and undoes all
 * of this in unbind. The constructor finds each required view in source, casts it to the field's
 * type and stores it on the target. The three clickable views are also kept here so unbind can
 * later remove their listeners. The constructor must run on the UI thread, and unbind may be
 * called only once per binding.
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

public class BottomSheetPaymenFilterApproveDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private BottomSheetPaymenFilterApproveDialog target;

  /**
   * Clickable views are held only so unbind can detach their listeners, one field per view that
   * got a listener.
   */
  private View view2131296694;

  private View view2131297098;

  private View view2131296476;

  @UiThread
  public BottomSheetPaymenFilterApproveDialog_ViewBinding(
      final BottomSheetPaymenFilterApproveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and methods in that error message.
    view = Utils.findRequiredView(source, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText' and method 'selectFromDate'");
    target.mFromDatePickerEditText = Utils.castView(view, R.id.fromDatePickerEditText, "field 'mFromDatePickerEditText'", EditText.class);
    view2131296694 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // selectFromDate once.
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
    // One lookup serves a field and two click methods, so all three names appear in the error
    // text.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch', method 'searchTrans', and method 'searchByDate'");
    target.mBtnSearch = Utils.castView(view, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    view2131296476 = view;
    // One listener drives both bound methods on each click: searchTrans runs first, then
    // searchByDate gets the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTrans();
        target.searchByDate(p0);
      }
    });
    // These six views are bound as fields only and get no listeners, so unbind just clears their
    // fields.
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
    BottomSheetPaymenFilterApproveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDatePickerEditText = null;
    target.mToDatePickerEditText = null;
    target.mBtnSearch = null;
    target.mSpinnerMainCatagory = null;
    target.mSpinnerSubCatagary = null;
    target.mSpinnerSubSubCatagory = null;
    target.mFrameLayoutMainCategory = null;
    target.mFrameLayoutSubCategory = null;
    target.mFrameLayoutSubSubCategory = null;

    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
