/*
 * Looks up the money transfer sheet's form views, which are account number, holder name, amount,
 * transfer-type spinner, transfer button, IFSC code, note text and bank name, and assigns them to
 * the fragment's fields. It attaches no listeners, because the fragment wires its transfer button
 * itself. unbind nulls each of the eight bound fields so the fragment no longer holds views after
 * teardown.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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

public class YesBankBottomSheetMoneyTransferDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private YesBankBottomSheetMoneyTransferDialog target;

  @UiThread
  public YesBankBottomSheetMoneyTransferDialog_ViewBinding(
      YesBankBottomSheetMoneyTransferDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // mismatch surfaces at bind time instead of at first use.
    target.mEditAcountNumber = Utils.findRequiredViewAsType(source, R.id.editAcountNumber, "field 'mEditAcountNumber'", EditText.class);
    target.mEditAcHolderName = Utils.findRequiredViewAsType(source, R.id.editAcHolderName, "field 'mEditAcHolderName'", EditText.class);
    target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'mEditAmount'", EditText.class);
    target.mSpinnerTransferType = Utils.findRequiredViewAsType(source, R.id.spinnerTransferType, "field 'mSpinnerTransferType'", Spinner.class);
    target.mBtnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'mBtnTransfer'", Button.class);
    target.mEditIFSCCode = Utils.findRequiredViewAsType(source, R.id.editIFSCCode, "field 'mEditIFSCCode'", EditText.class);
    target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.TxtNote, "field 'mTxtNote'", TextView.class);
    target.mEditBankName = Utils.findRequiredViewAsType(source, R.id.editBankName, "field 'mEditBankName'",
        EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesBankBottomSheetMoneyTransferDialog target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAcountNumber = null;
    target.mEditAcHolderName = null;
    target.mEditAmount = null;
    target.mSpinnerTransferType = null;
    target.mBtnTransfer = null;
    target.mEditIFSCCode = null;
    target.mTxtNote = null;
    target.mEditBankName = null;
  }
}
