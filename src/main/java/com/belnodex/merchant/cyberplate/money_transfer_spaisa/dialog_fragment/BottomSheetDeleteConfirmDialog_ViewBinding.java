/*
 * Connects BottomSheetDeleteConfirmDialog to its inflated layout. The constructor looks up the
 * cancel button, confirm button and message text, stores them in the fragment's fields, and routes
 * the two button clicks to dismisBottomSheet and deleteBen. unbind reverses all of this, and a
 * second call throws.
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

public class BottomSheetDeleteConfirmDialog_ViewBinding implements Unbinder {
  private BottomSheetDeleteConfirmDialog target;

  /**
   * Kept so that unbind can clear the listener on the cancel button view.
   */
  private View view2131296464;

  private View view2131296467;

  @UiThread
  public BottomSheetDeleteConfirmDialog_ViewBinding(final BottomSheetDeleteConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'dismisBottomSheet'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    view2131296464 = view;
    // DebouncingOnClickListener drops a click that arrives straight after another one, which
    // limits duplicate delete requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismisBottomSheet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'deleteBen'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBen(p0);
      }
    });
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'mTxtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetDeleteConfirmDialog target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTxtMessage = null;

    // Clearing the listeners releases the anonymous classes that hold a reference to the fragment.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
