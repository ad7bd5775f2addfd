/*
 * Connects a SignInActivity's view fields and click handlers to views in its layout, and clears
 * them again on unbind. The constructor looks up each required view by id under a root view,
 * stores it on the target, and gives three of those views a DebouncingOnClickListener that
 * forwards to a target method. It keeps its own references to those three views so that unbind can
 * remove their listeners later. unbind may run only once, because it nulls target and a second
 * call then throws.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that detects a second unbind.
   */
  private SignInActivity target;

  /**
   * Kept only so that unbind can detach the listener after the target's own field has been
   * cleared.
   */
  private View forgetPasswordView;

  private View activationView;

  private View signInButtonView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the whole window decor view, so this constructor must be called after
    // setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.appCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.appCoordinatorLayout, "field 'appCoordinatorLayout'", CoordinatorLayout.class);
    target.mEditText_username = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEditText_username'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.singInContainer, "field 'container'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.actionbarTitleText, "field 'header'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditText_password = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEditText_password'", EditText.class);
    // The view is looked up once and used twice, as the field value and as the click source, so
    // the description names both uses.
    view = Utils.findRequiredView(source, R.id.txtForgetPasswod, "field 'mTxtForgetPasswod' and method 'forgotPasswordClick'");
    target.mTxtForgetPasswod = Utils.castView(view, R.id.txtForgetPasswod, "field 'mTxtForgetPasswod'", TextView.class);
    forgetPasswordView = view;
    // The listener ignores the clicked view and calls the target method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClick();
      }
    });
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'mLogoImage'", ImageView.class);
    target.mSecondApplicationName = Utils.findRequiredViewAsType(source, R.id.secondApplicationName, "field 'mSecondApplicationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtActivation, "field 'mTxtActivation' and method 'activationClick'");
    target.mTxtActivation = Utils.castView(view, R.id.txtActivation, "field 'mTxtActivation'", TextView.class);
    activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activationClick();
      }
    });
    // The sign-in button has a handler but no field on the target, so it is found with
    // findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.buttonSignIn, "method 'onClick'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Fails fast on a repeated call instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views.
    target.appBarLayout = null;
    target.appCoordinatorLayout = null;
    target.mEditText_username = null;
    target.container = null;
    target.header = null;
    target.toolbar = null;
    target.mEditText_password = null;
    target.mTxtForgetPasswod = null;
    target.mLogoImage = null;
    target.mSecondApplicationName = null;
    target.mTxtActivation = null;

    // The anonymous listeners capture target, so removing them also releases that reference.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    activationView.setOnClickListener(null);
    activationView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
