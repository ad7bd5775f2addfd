/*
 * Fills ProductView's toolbar and recycler view fields through ButterKnife's Unbinder contract. It
 * searches either the window's decor view or a root the caller passes in. unbind reverses the
 * binding by nulling both fields and the target. A repeated unbind throws, so whoever owns this
 * binder must call it exactly once.
 */
package com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class ProductView_ViewBinding implements Unbinder {
  private ProductView target;

  @UiThread
  public ProductView_ViewBinding(ProductView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductView_ViewBinding(ProductView target, View source) {
    this.target = target;

    // If either id is missing from the layout, or the view has another type, construction fails
    // right here; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mMy_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMy_recycler_view = null;
  }
}
