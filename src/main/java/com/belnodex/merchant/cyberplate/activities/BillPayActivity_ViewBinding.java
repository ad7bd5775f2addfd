/*
 * Binds BillPayActivity's toolbar, pager and tab layout fields to views found by id, and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails with the field name when a view is missing or has the wrong type.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BillPayActivity_ViewBinding implements Unbinder {
  private BillPayActivity target;

  @UiThread
  public BillPayActivity_ViewBinding(BillPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPayActivity_ViewBinding(BillPayActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPayActivity target = this.target;
    // unbind works once; a second call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.pager = null;
    target.tabLayout = null;
  }
}
