/*
 * Connects the fields of a ProductPurchasFragment to views found under a given root view. It also
 * attaches a click listener to the submit button that calls placeorder. unbind reverses this by
 * clearing every bound field and the listener. The binding object remembers its target until
 * unbind, which may run only once.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class ProductPurchasFragment_ViewBinding implements Unbinder {
  private ProductPurchasFragment target;

  /**
   * Holds the submit button so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131296264;

  @UiThread
  public ProductPurchasFragment_ViewBinding(final ProductPurchasFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not an
    // EditText. The description string names the field in that error.
    target.mEditSenderFirstName = Utils.findRequiredViewAsType(source, R.id.senderFirstName, "field 'mEditSenderFirstName'", EditText.class);
    target.mEditSenderLastName = Utils.findRequiredViewAsType(source, R.id.senderLastName, "field 'mEditSenderLastName'", EditText.class);
    target.mEditSenderEmailid = Utils.findRequiredViewAsType(source, R.id.senderEmailid, "field 'mEditSenderEmailid'", EditText.class);
    target.mEditSenderNumber = Utils.findRequiredViewAsType(source, R.id.senderNumber, "field 'mEditSenderNumber'", EditText.class);
    target.mEditReceverFirstName = Utils.findRequiredViewAsType(source, R.id.receverFirstName, "field 'mEditReceverFirstName'", EditText.class);
    target.mEditReceverLastName = Utils.findRequiredViewAsType(source, R.id.receverLastName, "field 'mEditReceverLastName'", EditText.class);
    target.mEditReceverEmailId = Utils.findRequiredViewAsType(source, R.id.receverEmailId, "field 'mEditReceverEmailId'", EditText.class);
    target.mEditReceverNumber = Utils.findRequiredViewAsType(source, R.id.receverNumber, "field 'mEditReceverNumber'", EditText.class);
    // The submit button is looked up once and used for both the field and the click handler, so
    // its error description names both.
    view = Utils.findRequiredView(source, R.id.Btn_submitbutton, "field 'mEditBtn_submitbutton' and method 'placeorder'");
    target.mEditBtn_submitbutton = Utils.castView(view, R.id.Btn_submitbutton, "field 'mEditBtn_submitbutton'", Button.class);
    view2131296264 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, which keeps rapid taps from calling placeorder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeorder();
      }
    });
    target.mProductPrise = Utils.findRequiredViewAsType(source, R.id.productPrise, "field 'mProductPrise'", EditText.class);
    target.mProductQuantity = Utils.findRequiredViewAsType(source, R.id.productQuantity, "field 'mProductQuantity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPurchasFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSenderFirstName = null;
    target.mEditSenderLastName = null;
    target.mEditSenderEmailid = null;
    target.mEditSenderNumber = null;
    target.mEditReceverFirstName = null;
    target.mEditReceverLastName = null;
    target.mEditReceverEmailId = null;
    target.mEditReceverNumber = null;
    target.mEditBtn_submitbutton = null;
    target.mProductPrise = null;
    target.mProductQuantity = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
  }
}
