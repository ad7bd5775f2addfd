/*
 * Binds JioBooking's three inputs and confirm button by ID and routes confirm clicks through a
 * debouncing listener to clickConfirmButton. unbind clears those fields and the listener;
 * unbinding twice throws IllegalStateException.
 */
package com.belnodex.merchant.cyberplate.fragments.billpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class JioBooking_ViewBinding implements Unbinder {
  private JioBooking target;

  /**
   * Kept so unbind can detach the confirm listener, which holds the fragment.
   */
  private View confirmView;

  @UiThread
  public JioBooking_ViewBinding(final JioBooking target, View source) {
    this.target = target;

    View view;
    target.mEdittextNumber = Utils.findRequiredViewAsType(source, R.id.EdittextNumber, "field 'mEdittextNumber'", EditText.class);
    target.mEditTextpincode = Utils.findRequiredViewAsType(source, R.id.editTextpincode, "field 'mEditTextpincode'", EditText.class);
    target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
    // Found untyped first because this view is both cast into the button field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mbtnconfirm, "field 'mMbtnconfirm' and method 'clickConfirmButton'");
    target.mMbtnconfirm = Utils.castView(view, R.id.mbtnconfirm, "field 'mMbtnconfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JioBooking target = this.target;
    // The target is nulled right after this check, so any second unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittextNumber = null;
    target.mEditTextpincode = null;
    target.mEdittextAmount = null;
    target.mMbtnconfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
