/*
 * Sets a ViewUserMainActivity's tabLayout, pager and mToolbar from the views with ids tab_layout,
 * pager and toolbar, and clears them when unbind runs. The binding holds the activity from
 * construction until the first unbind.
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

public class ViewUserMainActivity_ViewBinding implements Unbinder {
  private ViewUserMainActivity target;

  @UiThread
  public ViewUserMainActivity_ViewBinding(ViewUserMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewUserMainActivity_ViewBinding(ViewUserMainActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    // Each lookup checks both presence and type; a wrong type is an error, not a silent cast.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.mToolbar = null;
  }
}
