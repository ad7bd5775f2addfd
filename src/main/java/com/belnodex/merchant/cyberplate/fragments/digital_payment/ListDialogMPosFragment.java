/*
 * Shows a non-cancelable list of the mPosFunction string array and hands the tapped label,
 * together with the "trans_id" argument, to the host activity, which must implement
 * OnListDialogItemSelect.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.belnodex.merchant.cyberplate.R;

@SuppressLint("ValidFragment")
public class ListDialogMPosFragment extends DialogFragment {

    private String[] list;
    private OnListDialogItemSelect mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host without the interface fail as soon as the
            // fragment attaches rather than on the first tap.
            mListener = (OnListDialogItemSelect) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Kept in a field so the click handler can map the index which back to its label.
        list = getResources().getStringArray(R.array.mPosFunction);

        return new AlertDialog.Builder(getActivity())
                .setTitle("Select Below Option")
                .setCancelable(false)
                .setItems(list, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Needs arguments holding a "trans_id" string; without any arguments
                        // getArguments() is null and the tap throws.
                        mListener.onListItemSelected(list[which], getArguments().getString("trans_id"));
                        getDialog().dismiss();
                        dismiss();
                    }
                }).create();
    }

    public interface OnListDialogItemSelect{

        public void onListItemSelected(String item, String transId);
    }
}
