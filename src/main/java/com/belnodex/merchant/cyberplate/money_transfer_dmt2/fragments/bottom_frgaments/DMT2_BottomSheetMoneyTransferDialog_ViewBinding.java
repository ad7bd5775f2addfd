/*
 * Finds each form view of the money transfer bottom sheet by id and assigns it to the matching
 * field of the dialog. unbind sets those fields back to null. The constructor must run before the
 * dialog reads any of the fields, and unbind may run only once per binding.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DMT2_BottomSheetMoneyTransferDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means this binding has already been cleared.
   */
  private DMT2_BottomSheetMoneyTransferDialog target;

  @UiThread
  public DMT2_BottomSheetMoneyTransferDialog_ViewBinding(DMT2_BottomSheetMoneyTransferDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the expected class; the
    // description string names the field in that error.
    target.mEditAcountNumber = Utils.findRequiredViewAsType(source, R.id.editAcountNumber, "field 'mEditAcountNumber'", EditText.class);
    target.mEditAcHolderName = Utils.findRequiredViewAsType(source, R.id.editAcHolderName, "field 'mEditAcHolderName'", EditText.class);
    target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'mEditAmount'", EditText.class);
    target.mSpinnerTransferType = Utils.findRequiredViewAsType(source, R.id.spinnerTransferType, "field 'mSpinnerTransferType'", Spinner.class);
    target.mBtnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'mBtnTransfer'", Button.class);
    target.mEditIFSCCode = Utils.findRequiredViewAsType(source, R.id.editIFSCCode, "field 'mEditIFSCCode'", EditText.class);
    target.mEditBankName = Utils.findRequiredViewAsType(source, R.id.editBankName, "field 'mEditBankName'", EditText.class);
    target.mTxtNotice = Utils.findRequiredViewAsType(source, R.id.TxtNotice, "field 'mTxtNotice'", TextView.class);
    target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.TxtNote, "field 'mTxtNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DMT2_BottomSheetMoneyTransferDialog target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the dialog from holding views from a layout that is no longer
    // shown.
    target.mEditAcountNumber = null;
    target.mEditAcHolderName = null;
    target.mEditAmount = null;
    target.mSpinnerTransferType = null;
    target.mBtnTransfer = null;
    target.mEditIFSCCode = null;
    target.mEditBankName = null;
    target.mTxtNotice = null;
    target.mTxtNote = null;
  }
}
