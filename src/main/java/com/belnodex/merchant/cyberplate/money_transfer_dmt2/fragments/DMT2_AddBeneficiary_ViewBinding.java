/*
 * Wires the target's widgets and click handlers from an inflated view tree, as ButterKnife
 * bindings do. The constructor looks up each required view by id, casts it and stores it in a
 * field of the target. Four clickable views get debouncing click listeners: one forwards to
 * target.addBeneficiary and three forward to target.onRadioButtonClicked. unbind undoes all of
 * this and may run only once after construction: it nulls the target's fields, detaches the four
 * listeners and drops every reference it held.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DMT2_AddBeneficiary_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DMT2_AddBeneficiary target;

  /**
   * These four views are kept only so unbind can detach their listeners; radioIfscView is the only
   * handle on the radioButtonIFSC view, since the target has no field for it.
   */
  private View addBeneficiaryView;
  private View radioSearchIfscView;
  private View radioMasterIfscView;
  private View radioIfscView;

  /**
   * Each findRequired lookup throws when its id is absent from source, and the description string
   * names the field or method that needed it in that error.
   */
  @UiThread
  public DMT2_AddBeneficiary_ViewBinding(final DMT2_AddBeneficiary target, View source) {
    this.target = target;

    View view;
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName, "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName, "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'addBeneficiary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    addBeneficiaryView = view;
    // The debouncing listener ignores rapid repeat clicks, and this anonymous class captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBeneficiary(p0);
      }
    });
    target.mAutoCompleteBankBranch = Utils.findRequiredViewAsType(source, R.id.autoCompleteBankBranch, "field 'mAutoCompleteBankBranch'", AutoCompleteTextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
    target.spinnerAccountTYpe = Utils.findRequiredViewAsType(source, R.id.spinnerAccountTYpe, "field 'spinnerAccountTYpe'", Spinner.class);
    target.mRadioGroupIFSCSelector = Utils.findRequiredViewAsType(source, R.id.radioGroupIFSCSelector, "field 'mRadioGroupIFSCSelector'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC' and method 'onRadioButtonClicked'");
    target.mRadioSearchIFSC = Utils.castView(view, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC'", RadioButton.class);
    radioSearchIfscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the first parameter type of onRadioButtonClicked; if
        // the types do not match it throws with a message naming doClick and onRadioButtonClicked.
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonMasterIFSC = Utils.castView(view, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC'", RadioButton.class);
    radioMasterIfscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    // Only the click handler is bound here, so no field is set and no cast is made.
    view = Utils.findRequiredView(source, R.id.radioButtonIFSC, "method 'onRadioButtonClicked'");
    radioIfscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DMT2_AddBeneficiary target = this.target;
    // Reading and then clearing this.target makes a second unbind call throw instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdBeneficiaryName = null;
    target.mEdBeneficiaryNickName = null;
    target.mEdBenMobile = null;
    target.mEdBankAccountNumber = null;
    target.mEdConfirmAccountNumber = null;
    target.mEdIfscCode = null;
    target.mBtnAddBeneficary = null;
    target.mAutoCompleteBankBranch = null;
    target.bankLayout = null;
    target.spinnerAccountTYpe = null;
    target.mRadioGroupIFSCSelector = null;
    target.mRadioSearchIFSC = null;
    target.mRadioButtonMasterIFSC = null;

    // Removing the listeners drops the anonymous classes that still reference the target through
    // their captured variable.
    addBeneficiaryView.setOnClickListener(null);
    addBeneficiaryView = null;
    radioSearchIfscView.setOnClickListener(null);
    radioSearchIfscView = null;
    radioMasterIfscView.setOnClickListener(null);
    radioMasterIfscView = null;
    radioIfscView.setOnClickListener(null);
    radioIfscView = null;
  }
}
