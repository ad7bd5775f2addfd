/*
 * Binds a MoneyRegisterYesBank screen to its views and undoes that binding. The constructor finds
 * the bank layout and three radio buttons under a source view. It keeps each button so unbind can
 * detach its listener later, and it sends every button's clicks to target.onRadioButtonClicked
 * with the view cast to RadioButton. unbind clears the layout field and listeners and may be
 * called only once.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MoneyRegisterYesBank_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MoneyRegisterYesBank target;

  private View view2131296856;

  private View view2131296867;

  private View view2131296858;

  @UiThread
  public MoneyRegisterYesBank_ViewBinding(MoneyRegisterYesBank target) {
    // With no source given, the activity window's decor view is the root searched for every view
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyRegisterYesBank_ViewBinding(final MoneyRegisterYesBank target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout.
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
    // Each of the three buttons must exist in source, or the binding fails here.
    view = Utils.findRequiredView(source, R.id.radioButtonIFSC, "method 'onRadioButtonClicked'");
    view2131296856 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioSearchIFSC, "method 'onRadioButtonClicked'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonMasterIFSC, "method 'onRadioButtonClicked'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyRegisterYesBank target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankLayout = null;

    // Removing the listeners drops the anonymous classes' references to target.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
