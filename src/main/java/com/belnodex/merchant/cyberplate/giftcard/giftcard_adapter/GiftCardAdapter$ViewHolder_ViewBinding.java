/*
 * Binds the gift-card row holder's title and image fields to the title1 and list_image1 views of a
 * row layout, and clears them again in unbind. Each lookup throws if its id is missing or belongs
 * to a view of another type. A second unbind throws because the target is already null.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class GiftCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftCardAdapter.ViewHolder target;

  @UiThread
  public GiftCardAdapter$ViewHolder_ViewBinding(GiftCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.list_image1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.imageView = null;
  }
}
