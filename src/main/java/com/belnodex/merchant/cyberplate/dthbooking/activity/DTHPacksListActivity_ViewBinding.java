/*
 * Binds the toolbar and the south-packs layout of DTHPacksListActivity by id and clears them again
 * on unbind; no click listeners are wired. Binding happens once, in the constructor, and unbind
 * may be called only once.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DTHPacksListActivity_ViewBinding implements Unbinder {
  private DTHPacksListActivity target;

  @UiThread
  public DTHPacksListActivity_ViewBinding(DTHPacksListActivity target) {
    // With no explicit root, the search runs over the activity's window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTHPacksListActivity_ViewBinding(DTHPacksListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRelaytiveSouthPacks = Utils.findRequiredViewAsType(source, R.id.RelaytiveSouthPacks, "field 'mRelaytiveSouthPacks'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHPacksListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRelaytiveSouthPacks = null;
  }
}
