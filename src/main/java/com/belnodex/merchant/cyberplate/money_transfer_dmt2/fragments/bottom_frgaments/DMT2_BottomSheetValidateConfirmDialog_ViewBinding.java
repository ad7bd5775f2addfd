/*
 * Connects a bottom-sheet confirm dialog to its layout. The constructor finds the cancel button,
 * the confirm button and the message text inside the source view and stores them on the dialog. It
 * routes the two buttons' clicks to dismisBottomSheet and validate, and unbind undoes every one of
 * these steps.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DMT2_BottomSheetValidateConfirmDialog_ViewBinding implements Unbinder {
  private DMT2_BottomSheetValidateConfirmDialog target;

  /**
   * Kept apart from the dialog's own fields so unbind can still detach the listeners after those
   * fields are cleared.
   */
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public DMT2_BottomSheetValidateConfirmDialog_ViewBinding(
      final DMT2_BottomSheetValidateConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names both the field and the method,
    // so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'dismisBottomSheet'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismisBottomSheet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'validate'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate(p0);
      }
    });
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'mTxtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DMT2_BottomSheetValidateConfirmDialog target = this.target;
    // A second unbind call is rejected here rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTxtMessage = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
