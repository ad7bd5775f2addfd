/*
 * Links the confirm sheet's two buttons and message text to the inflated layout, and sends Cancel
 * and Confirm clicks to dismisBottomSheet and validate. The two button views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BottomSheetValidateConfirmDialog_ViewBinding implements Unbinder {
  private BottomSheetValidateConfirmDialog target;

  private View view2131296464;

  private View view2131296467;

  @UiThread
  public BottomSheetValidateConfirmDialog_ViewBinding(final BottomSheetValidateConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so that the raw view can be kept and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'dismisBottomSheet'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    view2131296464 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, which stops a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismisBottomSheet(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'validate'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.validate(clicked);
      }
    });
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'mTxtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetValidateConfirmDialog target = this.target;
    // unbind can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTxtMessage = null;

    // Removing the listeners stops the kept buttons from calling into the sheet after it is
    // unbound.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
