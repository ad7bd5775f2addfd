/*
 * Connects the confirm fragment's annotated view fields to the views of an inflated layout and
 * later releases them. The constructor looks up each id in the source view and stores the result
 * on the target. unbind nulls the same fields and can run only once.
 */
package com.belnodex.merchant.cyberplate.giftcard.dailogefrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class ProductPurchaseConfirmFragment_ViewBinding implements Unbinder {
  private ProductPurchaseConfirmFragment target;

  @UiThread
  public ProductPurchaseConfirmFragment_ViewBinding(ProductPurchaseConfirmFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is absent or its view
    // has another type, so the layout must contain all eight ids with matching types.
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", TextView.class);
    target.txtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'txtOperatorName'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.resText, "field 'txtDes'", TextView.class);
    target.confirmRecharge = Utils.findRequiredViewAsType(source, R.id.confirmRecharge, "field 'confirmRecharge'", Button.class);
    target.mDefaultReceverName = Utils.findRequiredViewAsType(source, R.id.defaultReceverName, "field 'mDefaultReceverName'", TextView.class);
    target.mDefaultProductQuantity = Utils.findRequiredViewAsType(source, R.id.defaultProductQuantity, "field 'mDefaultProductQuantity'", TextView.class);
    target.mDefaultProductAmount = Utils.findRequiredViewAsType(source, R.id.defaultProductAmount, "field 'mDefaultProductAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPurchaseConfirmFragment target = this.target;
    // target is cleared before the fields are, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMobileNumber = null;
    target.txtOperatorName = null;
    target.txtAmount = null;
    target.txtDes = null;
    target.confirmRecharge = null;
    target.mDefaultReceverName = null;
    target.mDefaultProductQuantity = null;
    target.mDefaultProductAmount = null;
  }
}
