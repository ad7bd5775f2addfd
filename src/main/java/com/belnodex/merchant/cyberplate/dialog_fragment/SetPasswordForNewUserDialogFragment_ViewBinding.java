/*
 * Wires the dialog's two password fields and change button into the fragment, routes button clicks
 * to onChnagePasswordClick, and undoes both on unbind. Binding runs once, in the constructor,
 * against the inflated view. unbind may be called only once, because a second call throws.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class SetPasswordForNewUserDialogFragment_ViewBinding implements Unbinder {
  private SetPasswordForNewUserDialogFragment target;

  private View view2131296488;

  @UiThread
  public SetPasswordForNewUserDialogFragment_ViewBinding(final SetPasswordForNewUserDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or the view is of another type, and it
    // names the field from the description text.
    target.mEdittextPassword = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEdittextPassword'", EditText.class);
    target.mEdittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittextConfirmPassword, "field 'mEdittextConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonChangePassword, "field 'mButtonChangePassword' and method 'onChnagePasswordClick'");
    target.mButtonChangePassword = Utils.castView(view, R.id.buttonChangePassword, "field 'mButtonChangePassword'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    view2131296488 = view;
    // The debouncing listener ignores clicks that arrive before the main thread's next pass, so a
    // double tap does not send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChnagePasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordForNewUserDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail with the exception above.
    this.target = null;

    target.mEdittextPassword = null;
    target.mEdittextConfirmPassword = null;
    target.mButtonChangePassword = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
