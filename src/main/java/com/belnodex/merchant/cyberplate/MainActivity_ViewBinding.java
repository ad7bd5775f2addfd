/*
 * Fills MainActivity's view fields from a view tree and clears them again later. The constructor
 * looks up each id under the given root, casts the view to the field's type and assigns it
 * directly into the activity's fields. unbind() reverses this by nulling the same twelve fields.
 * It must be constructed after the activity's layout is set, and unbind() may be called only once
 * per instance.
 */
package com.belnodex.merchant.cyberplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the tree or names a view of another
    // type, and the quoted string names the field in that error. Note that the toolbar field comes
    // from the top_toolbar id and frameLayout from the details id.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.appCoordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.details, "field 'frameLayout'", FrameLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", RelativeLayout.class);
    target.pagerCategory = Utils.findRequiredViewAsType(source, R.id.pagerCategory, "field 'pagerCategory'", ViewPager.class);
    target.viewpagerSlideShow = Utils.findRequiredViewAsType(source, R.id.viewpagerSlideShow, "field 'viewpagerSlideShow'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.mActionbarTitleText = Utils.findRequiredViewAsType(source, R.id.actionbarTitleText, "field 'mActionbarTitleText'", TextView.class);
    target.bottom_toolbar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottom_toolbar'", Toolbar.class);
    target.mTextViewNews = Utils.findRequiredViewAsType(source, R.id.textViewNews, "field 'mTextViewNews'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of nulling the fields of a target that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from this point on.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.coordinatorLayout = null;
    target.drawerLayout = null;
    target.frameLayout = null;
    target.mainContainer = null;
    target.pagerCategory = null;
    target.viewpagerSlideShow = null;
    target.indicator = null;
    target.mActionbarTitleText = null;
    target.bottom_toolbar = null;
    target.mTextViewNews = null;
  }
}
