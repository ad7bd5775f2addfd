/*
 * Connects MoneyLoginActivitySPaisa to its inflated layout. It fills the fragment's two buttons,
 * input field and note text from the source view, and sends the button clicks to getLoginInfo and
 * getkyc. unbind clears those fields and listeners and can run only once for each binding.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MoneyLoginActivitySPaisa_ViewBinding implements Unbinder {
  private MoneyLoginActivitySPaisa target;

  /**
   * Hold the clickable views so their listeners can still be removed in unbind after the
   * fragment's fields are set to null.
   */
  private View verifyOtpView;
  private View resendOtpView;

  @UiThread
  public MoneyLoginActivitySPaisa_ViewBinding(final MoneyLoginActivitySPaisa target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, before any click can reach the fragment.
    view = Utils.findRequiredView(source, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn' and method 'getLoginInfo'");
    target.mVerifyOtpBtn = Utils.castView(view, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn'", Button.class);
    verifyOtpView = view;
    // Debounced so a quick double tap on search starts one lookup instead of two network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLoginInfo(p0);
      }
    });
    target.mOtpET = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'mOtpET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resendOtpBtn, "field 'mResendOtpBtn' and method 'getkyc'");
    target.mResendOtpBtn = Utils.castView(view, R.id.resendOtpBtn, "field 'mResendOtpBtn'", Button.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getkyc(p0);
      }
    });
    target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.TxtNote, "field 'mTxtNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyLoginActivitySPaisa target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mVerifyOtpBtn = null;
    target.mOtpET = null;
    target.mResendOtpBtn = null;
    target.mTxtNote = null;

    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
