/*
 * Connects the add-beneficiary fragment to its inflated layout through ButterKnife. The
 * constructor looks up each required view by id, casts it and stores it in a field of the
 * fragment. It also attaches click listeners to the add button and the three IFSC radio buttons.
 * Those four clickable views are also kept in fields of this binder, so unbind can later detach
 * their listeners. Construction and unbind form a strict pair: unbind clears every field the
 * constructor set on the fragment, and a second call throws.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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

public class AddBeneficiaryYesBank_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AddBeneficiaryYesBank target;

  /**
   * Add-beneficiary button, kept only so unbind can remove its click listener; the next three view
   * fields do the same for the radio buttons.
   */
  private View view2131296461;

  private View view2131296856;

  private View view2131296867;

  private View view2131296858;

  /**
   * A lookup throws when the id is absent from source or the view has another type, and the quoted
   * string names the field and method in that message. So a layout change that drops or retypes
   * one of these views fails here, not later as a null field.
   */
  @UiThread
  public AddBeneficiaryYesBank_ViewBinding(final AddBeneficiaryYesBank target, View source) {
    this.target = target;

    View view;
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName, "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName, "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    // The button is fetched as a plain View first, so the same reference can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'addBeneficiary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    view2131296461 = view;
    // The debouncing listener drops rapid repeated clicks before doClick forwards the clicked View
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBeneficiary(p0);
      }
    });
    target.mAutoCompleteBankBranch = Utils.findRequiredViewAsType(source, R.id.autoCompleteBankBranch, "field 'mAutoCompleteBankBranch'", AutoCompleteTextView.class);
    // The field named mSpinnerBank is bound to the bank-name id as an AutoCompleteTextView, so the
    // fragment must treat it as that type.
    target.mSpinnerBank = Utils.findRequiredViewAsType(source, R.id.autoCompleteBankName, "field 'mSpinnerBank'", AutoCompleteTextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
    target.spinnerAccountTYpe = Utils.findRequiredViewAsType(source, R.id.spinnerAccountTYpe, "field 'spinnerAccountTYpe'", Spinner.class);
    target.mRadioGroupIFSCSelector = Utils.findRequiredViewAsType(source, R.id.radioGroupIFSCSelector, "field 'mRadioGroupIFSCSelector'", RadioGroup.class);
    // All three radio buttons route to the same onRadioButtonClicked handler, which has to tell
    // them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.radioButtonIFSC, "field 'mRadioButtonIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonIFSC = Utils.castView(view, R.id.radioButtonIFSC, "field 'mRadioButtonIFSC'", RadioButton.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the type of the handler's first parameter and
        // throws if the types don't match.
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC' and method 'onRadioButtonClicked'");
    target.mRadioSearchIFSC = Utils.castView(view, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC'", RadioButton.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonMasterIFSC = Utils.castView(view, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC'", RadioButton.class);
    view2131296858 = view;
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
    // Reading target into a local before clearing the field lets the rest of the method work on it
    // after this binder is marked unbound.
    AddBeneficiaryYesBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding its old layout once those views
    // are destroyed.
    target.mEdBeneficiaryName = null;
    target.mEdBeneficiaryNickName = null;
    target.mEdBenMobile = null;
    target.mEdBankAccountNumber = null;
    target.mEdConfirmAccountNumber = null;
    target.mEdIfscCode = null;
    target.mBtnAddBeneficary = null;
    target.mAutoCompleteBankBranch = null;
    target.mSpinnerBank = null;
    target.bankLayout = null;
    target.spinnerAccountTYpe = null;
    target.mRadioGroupIFSCSelector = null;
    target.mRadioButtonIFSC = null;
    target.mRadioSearchIFSC = null;
    target.mRadioButtonMasterIFSC = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds. Nulling the field makes this binder drop the view as well.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
