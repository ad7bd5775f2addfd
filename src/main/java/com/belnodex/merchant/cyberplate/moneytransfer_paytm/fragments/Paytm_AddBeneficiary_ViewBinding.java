/*
 * Generated-style ButterKnife binder for the Paytm_AddBeneficiary screen. The constructor looks up
 * each required view in the inflated source by id, casts it and stores it in the target's fields.
 * It also attaches debouncing click listeners that forward the add button to addBeneficiary and
 * the three IFSC radio buttons to onRadioButtonClicked. References to the clickable views are kept
 * so unbind can detach their listeners later. unbind may run only once per binder; a second call
 * throws because the target has already been cleared.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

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

public class Paytm_AddBeneficiary_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect a
   * repeated call.
   */
  private Paytm_AddBeneficiary target;

  /**
   * Each of these four view fields exists only so unbind can remove the listener set on that view;
   * none of them is read anywhere else.
   */
  private View btnAddBeneficaryView;

  private View radioSearchIFSCView;

  private View radioButtonMasterIFSCView;

  private View radioButtonIFSCView;

  @UiThread
  public Paytm_AddBeneficiary_ViewBinding(final Paytm_AddBeneficiary target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // absent from the layout or the view has a different type, so a layout change surfaces here
    // rather than later as a null field.
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName, "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName, "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    // The view is fetched once as a plain View and then cast, because the same instance is both
    // stored in a field and given a click handler.
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'addBeneficiary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    btnAddBeneficaryView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap calls addBeneficiary only once.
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
    radioSearchIFSCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the RadioButton that onRadioButtonClicked expects;
        // it fails if the view is not a RadioButton, so all three radio views must stay
        // RadioButtons in the layout.
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonMasterIFSC = Utils.castView(view, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC'", RadioButton.class);
    radioButtonMasterIFSCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    // This radio button gets only a click handler and no target field, so unbind later detaches
    // its listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.radioButtonIFSC, "method 'onRadioButtonClicked'");
    radioButtonIFSCView = view;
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
    Paytm_AddBeneficiary target = this.target;
    // Clearing this.target before anything else makes any later unbind call throw instead of
    // nulling the fields a second time.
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

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer keep the fragment reachable after unbinding.
    btnAddBeneficaryView.setOnClickListener(null);
    btnAddBeneficaryView = null;
    radioSearchIFSCView.setOnClickListener(null);
    radioSearchIFSCView = null;
    radioButtonMasterIFSCView.setOnClickListener(null);
    radioButtonMasterIFSCView = null;
    radioButtonIFSCView.setOnClickListener(null);
    radioButtonIFSCView = null;
  }
}
