/*
 * Shows a confirmation dialog for a gift-card purchase and, on confirmation, hands the order
 * details back to the host activity; every value it shows comes from its argument Bundle. onAttach
 * captures the host as the OnCompleteListener. onCreateView then inflates the layout, binds the
 * views and calls bindViews, which computes the order total into the shared total field. onClick
 * later reads the same arguments plus that total, so the view must have been created before the
 * confirm button can act. The Bundle is expected to carry string values for ID, Price, Quantity
 * and the sender and receiver name, email and number keys.
 */
package com.belnodex.merchant.cyberplate.giftcard.dailogefrag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

public class ProductPurchaseConfirmFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @BindView(R.id.txtOperatorName)
    TextView txtOperatorName;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.resText)
    TextView txtDes;
    @BindView(R.id.confirmRecharge)
    Button confirmRecharge;
    @BindView(R.id.defaultReceverName)
    TextView mDefaultReceverName;
    @BindView(R.id.defaultProductQuantity)
    TextView mDefaultProductQuantity;
    @BindView(R.id.defaultProductAmount)
    TextView mDefaultProductAmount;
    Context mContext;
    /**
     * Set in onAttach from the host activity; it receives the confirmed order.
     */
    private OnCompleteListener mListener;
    PrefUtils prefs;
    ServiceCallApi restService;
    /**
     * Total price as text, computed in bindViews and passed on unchanged in onClick.
     */
    String total;


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.confirmRecharge) {

            // Each missing argument is sent as an empty string, and the service type is always the
            // literal GPRS.
            mListener.onComplete(
                    getArguments().getString("ID", ""),
                    getArguments().getString("Price", ""),
                    getArguments().getString("Quantity", ""),
                    total,
                    getArguments().getString("Sfname", ""),
                    getArguments().getString("Slname", ""),
                    getArguments().getString("Semailid", ""),
                    getArguments().getString("Snumber", ""),
                    getArguments().getString("Rfname", ""),
                    getArguments().getString("Rlname", ""),
                    getArguments().getString("Remailid", ""),
                    getArguments().getString("Rnumber", ""),
                    "GPRS");

            // Runs only after the listener has returned, so the host has handled the order before
            // the dialog closes.
            getDialog().dismiss();

        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // ClassCastException naming the activity.
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Centres the dialog window on the screen.
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as a plain embedded fragment, so the layout
        // call is skipped in that case.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gify_card_transaction_detail,
                container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        ButterKnife.bind(this, v);
        bindViews();
        return v;
    }

    private void bindViews() {
        mContext = getContext();

        // Price and Quantity must be numeric strings: an empty or non-numeric value makes the
        // BigDecimal constructor or parseInt throw. Only Price is trimmed, so spaces around
        // Quantity also make parseInt throw.
        BigDecimal price = new BigDecimal(getArguments().getString("Price", "").trim());
        int quantity = Integer.parseInt(getArguments().getString("Quantity", ""));

        // For Price 199.50 and Quantity 2 the product is 399.00. doubleValue and then
        // String.valueOf turn that into 399.0, which is both shown and sent.
        total = String.valueOf(price.multiply(BigDecimal.valueOf(quantity)).doubleValue());

        txtDes.setText("You are Requested to check Terms and Condition before processing Order examplepay does not guarantee refund for the processed transaction...  ");
        mDefaultReceverName.setText(" Name : ");
        mDefaultProductQuantity.setText(" Quantity : ");
        mDefaultProductAmount.setText(" Amount :");

        txtAmount.setText(total);
        // The view bound as txtMobileNumber shows the quantity, and the one bound as
        // txtOperatorName shows the receiver's first name.
        txtMobileNumber.setText(getArguments().getString("Quantity", ""));
        txtOperatorName.setText(getArguments().getString("Rfname", ""));

        confirmRecharge.setOnClickListener(this);
    }

    /**
     * Implemented by the host activity; the thirteen strings arrive in the order the confirm
     * handler passes them, ending with the service type.
     */
    public interface OnCompleteListener {
        void onComplete(String productId,
                        String productPrice,
                        String productQuantity,
                        String totalPrice,
                        String sFristName,
                        String sLastName,
                        String sEmailId,
                        String sContacrNumber,
                        String rFristName,
                        String rLastName,
                        String rEmailId,
                        String rContacrNumber,
                        String serviceType);
    }

}
