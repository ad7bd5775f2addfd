/*
 * Looks up the add-beneficiary form's views in a given root view, stores them in the fields of an
 * AddBeneficiarySPaisa, wires four click handlers, and undoes all of this in unbind. The
 * constructor runs on the UI thread against the inflated layout. Each lookup throws if the id is
 * missing or the view has the wrong type, and the quoted field description goes into the error
 * message. The clickable views are also kept in this object's own fields, because unbind needs
 * them to detach listeners after the form's fields are cleared; unbind may run only once per
 * binding.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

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

public class AddBeneficiarySPaisa_ViewBinding implements Unbinder {
  /**
   * The form whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AddBeneficiarySPaisa target;

  /**
   * Holds the add button so unbind can clear its click listener; the three View fields below do
   * the same for the radio buttons.
   */
  private View view2131296461;

  private View view2131296856;

  private View view2131296867;

  private View view2131296858;

  @UiThread
  public AddBeneficiarySPaisa_ViewBinding(final AddBeneficiarySPaisa target, View source) {
    this.target = target;

    View view;
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName,
        "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName,
        "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw view is also needed to attach the click listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'addBeneficiary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    view2131296461 = view;
    // The debouncing listener drops further clicks until the main thread has run again after a
    // click, which keeps a quick double tap from calling addBeneficiary twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBeneficiary(p0);
      }
    });
    target.mAutoCompleteBankBranch = Utils.findRequiredViewAsType(source, R.id.autoCompleteBankBranch, "field 'mAutoCompleteBankBranch'", AutoCompleteTextView.class);
    // mSpinnerBank is bound to the autoCompleteBankName view and typed as AutoCompleteTextView, so
    // the form's field must accept that type.
    target.mSpinnerBank = Utils.findRequiredViewAsType(source, R.id.autoCompleteBankName, "field 'mSpinnerBank'", AutoCompleteTextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
    target.spinnerAccountTYpe = Utils.findRequiredViewAsType(source, R.id.spinnerAccountTYpe, "field 'spinnerAccountTYpe'", Spinner.class);
    target.mRadioGroupIFSCSelector = Utils.findRequiredViewAsType(source, R.id.radioGroupIFSCSelector, "field 'mRadioGroupIFSCSelector'", RadioGroup.class);
    target.mAutoCompleteMasterIFSC = Utils.findRequiredViewAsType(source, R.id.autoCompleteMasterIFSC, "field 'mAutoCompleteMasterIFSC'", AutoCompleteTextView.class);
    // All three radio buttons share the onRadioButtonClicked handler and pass it the clicked
    // button itself, so telling them apart is left to the handler.
    view = Utils.findRequiredView(source, R.id.radioButtonIFSC, "field 'mRadioButtonIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonIFSC = Utils.castView(view, R.id.radioButtonIFSC, "field 'mRadioButtonIFSC'", RadioButton.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton for the handler's first parameter; the
        // strings and indexes are used only in the message thrown if the cast fails.
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC' and method 'onRadioButtonClicked'");
    target.mRadioSearchIFSC = Utils.castView(view, R.id.radioSearchIFSC, "field 'mRadioSearchIFSC'", RadioButton.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC' and method 'onRadioButtonClicked'");
    target.mRadioButtonMasterIFSC = Utils.castView(view, R.id.radioButtonMasterIFSC, "field 'mRadioButtonMasterIFSC'", RadioButton.class);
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
    AddBeneficiarySPaisa target = this.target;
    // A second unbind fails at once instead of running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases the form from this binding, while the fields below are still
    // reset through the local copy.
    this.target = null;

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
    target.mAutoCompleteMasterIFSC = null;
    target.mRadioButtonIFSC = null;
    target.mRadioSearchIFSC = null;
    target.mRadioButtonMasterIFSC = null;

    // Each anonymous listener captures the form, so detaching them stops a view that outlives the
    // form from keeping it reachable.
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
