/*
 * Wires RechargeResponseActivity's fields to its layout. The constructor looks up the response
 * text, icon, amount, number, operator, Done label and toolbar, and routes Done clicks to
 * submitePage. unbind clears those fields and detaches the click listener; it may run only once.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class RechargeResponseActivity_ViewBinding implements Unbinder {
  private RechargeResponseActivity target;

  /**
   * Kept so unbind can remove the Done click listener.
   */
  private View txtDoneClickView;

  @UiThread
  public RechargeResponseActivity_ViewBinding(RechargeResponseActivity target) {
    // Uses the decor view as the root, so ids are resolved across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResponseActivity_ViewBinding(final RechargeResponseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of a different type, so the
    // layout must hold all seven views.
    target.mRechargeResponseTextView = Utils.findRequiredViewAsType(source, R.id.rechargeResponseTextView, "field 'mRechargeResponseTextView'", TextView.class);
    target.mImageRechargeResponse = Utils.findRequiredViewAsType(source, R.id.imageRechargeResponse, "field 'mImageRechargeResponse'", ImageView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'mTxtNumber'", TextView.class);
    target.mTxtOperator = Utils.findRequiredViewAsType(source, R.id.txtOperator, "field 'mTxtOperator'", TextView.class);
    // Fetched as a plain View so the same instance can be cast into mTxtDone and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.txtDone, "field 'mTxtDone' and method 'submitePage'");
    target.mTxtDone = Utils.castView(view, R.id.txtDone, "field 'mTxtDone'", TextView.class);
    txtDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because submitePage takes a View parameter.
        target.submitePage(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeResponseActivity target = this.target;
    // target is set to null just after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeResponseTextView = null;
    target.mImageRechargeResponse = null;
    target.mTxtAmount = null;
    target.mTxtNumber = null;
    target.mTxtOperator = null;
    target.mTxtDone = null;
    target.mToolbar = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    txtDoneClickView.setOnClickListener(null);
    txtDoneClickView = null;
  }
}
