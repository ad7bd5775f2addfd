/*
 * Collects the price, quantity, sender and receiver details for a gift card order, then opens a
 * confirmation dialog with them. The minimum price, maximum price and product id are read from the
 * fragment arguments when the view is created. They are shared fields that later bound the price
 * checks and fill the dialog's arguments. The validate button gives a quick toast about the price.
 * Submit runs every field check in a fixed order and shows an error on the first field that fails.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.giftcard.dailogefrag.ProductPurchaseConfirmFragment;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductPurchasFragment extends Fragment {
    @BindView(R.id.senderFirstName)
    EditText mEditSenderFirstName;
    @BindView(R.id.senderLastName)
    EditText mEditSenderLastName;
    @BindView(R.id.senderEmailid)
    EditText mEditSenderEmailid;
    @BindView(R.id.senderNumber)
    EditText mEditSenderNumber;
    @BindView(R.id.receverFirstName)
    EditText mEditReceverFirstName;
    @BindView(R.id.receverLastName)
    EditText mEditReceverLastName;
    @BindView(R.id.receverEmailId)
    EditText mEditReceverEmailId;
    @BindView(R.id.receverNumber)
    EditText mEditReceverNumber;
    @BindView(R.id.Btn_submitbutton)
    Button mEditBtn_submitbutton;
    @BindView(R.id.productPrise)
    EditText mProductPrise;
    @BindView(R.id.productQuantity)
    EditText mProductQuantity;
    Context mContext;

    Button mBtn_ValidatePrice;
    /**
     * The price bounds stay 0 when no arguments were given, so in that case only a price of
     * exactly 0 passes the range checks.
     */
    int minprice, maxPrice, val, priceValid=0;
    String PID;
     PrefUtils prefs;
    ServiceCallApi restService;

    public ProductPurchasFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.purchase, container, false);
        // Runs before ButterKnife.bind. That works because bindview looks up the validate button
        // itself, and mProductPrise is only read later, inside its click handler.
        bindview(v);
        ButterKnife.bind(this, v);
        return v;
    }

    private void bindview(View v) {
        mContext=getActivity();
        getActivity().getIntent().getExtras();

            if (getArguments() != null) {
                // The prices arrive as strings and are parsed here. A missing or non-numeric value
                // makes Integer.parseInt throw NumberFormatException, and nothing here catches it.
                minprice = Integer.parseInt(getArguments().getString("GCustomMinPrice"));
                maxPrice = Integer.parseInt(getArguments().getString("GCustomMaxPrice"));
                PID = getArguments().getString("p_id");
            } else {
                Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
        }




        mBtn_ValidatePrice = (Button) v.findViewById(R.id.btnPriceValidate);
        mBtn_ValidatePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   try {

                    // Example with minprice 100 and maxPrice 500: "250" shows Valid Price and
                    // "600" shows In Valid. Non-numeric text such as "abc" or an empty field is
                    // caught below and shows no toast.
                    val = Integer.parseInt(mProductPrise.getText().toString());
                    if (val >= minprice && val <= maxPrice) {
                        Toast.makeText(getActivity(), "Valid Price", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(getActivity(), "In Valid", Toast.LENGTH_SHORT).show();
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });






    }

    @OnClick(R.id.Btn_submitbutton)

    void placeorder() {
        // The price check comes first and returns early. Every later check is nested, so each one
        // runs only after all earlier fields have passed.
        if (!isPriceInRange(mProductPrise.getText().toString().trim())) {
            mProductPrise.setError("Enter valid Product Price");
            return;
        }
        mProductPrise.setError(null);
        // Quantity is only checked for being non-empty, not for being a number or positive.
        if (TextUtils.isEmpty(mProductQuantity.getText().toString().trim())) {

            mProductQuantity.setError("Enter Product Quantity");
        } else {
            mProductQuantity.setError(null);
            if (TextUtils.isEmpty(mEditSenderFirstName.getText().toString().trim())) {

                mEditSenderFirstName.setError("Enter Sender First Name");
            } else {
                mEditSenderFirstName.setError(null);
                if (TextUtils.isEmpty(mEditSenderLastName.getText().toString().trim())) {

                    mEditSenderLastName.setError("Enter Sender Last Name");
                } else {
                    mEditSenderLastName.setError(null);
                    if (emailValidator(mEditSenderEmailid.getText().toString().trim())) {

                        // EditText.length() counts the raw, untrimmed characters, so any
                        // 10-character entry passes, including one with spaces.
                        if (mEditSenderNumber.length() == 10) {
                            if (TextUtils.isEmpty(mEditReceverFirstName.getText().toString().trim())) {

                                mEditReceverFirstName.setError("Enter Recever First Name");
                            } else {
                                mEditReceverFirstName.setError(null);
                                if (TextUtils.isEmpty(mEditReceverLastName.getText().toString().trim())) {

                                    mEditReceverLastName.setError("Enter Recever Last Name");
                                } else {
                                    mEditReceverLastName.setError(null);
                                    if (emailValidator(mEditReceverEmailId.getText().toString().trim())) {

                                        if (mEditReceverNumber.length() == 10) {
                                            // Passes the trimmed text of every field, in the same
                                            // order as the makeOrder parameters.
                                            makeOrder(mProductPrise.getText().toString().trim(),mProductQuantity.getText().toString().trim(),
                                                    mEditSenderFirstName.getText().toString().trim(),mEditSenderLastName.getText().toString().trim(),
                                                    mEditSenderEmailid.getText().toString().trim(),mEditSenderNumber.getText().toString().trim(),
                                                    mEditReceverFirstName.getText().toString().trim(),mEditReceverLastName.getText().toString().trim()
                                                    ,mEditReceverEmailId.getText().toString().trim(),mEditReceverNumber.getText().toString().trim());

                                        } else {
                                            mEditReceverNumber.setError("Enter 10 digit Mobile Number");
                                        }
                                    } else {
                                        mEditReceverEmailId.setError("Enter in valid  Email");
                                    }
                                }
                            }

                        } else {
                            mEditSenderNumber.setError("Enter 10 digit Mobile Number");
                        }
                    } else {

                        mEditSenderEmailid.setError("Enter in valid  Email");
                    }
                }
            }

        }
    }


    /**
     * Checks the price against the inclusive range [minprice, maxPrice]. With 100 to 500, "100"
     * and "500" return true, "99" returns false, and "" or "12.5" fail to parse and return false.
     */
    private boolean isPriceInRange(String price) {
        try {
            int p = Integer.parseInt(price);
            return p >= minprice && p <= maxPrice;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Packs the order into a bundle for the confirmation dialog, using short string keys: "S" keys
     * for the sender and "R" keys for the receiver. "Amount" is sent as an empty string.
     */
    private void makeOrder(String productPrice,String quantity, String senderfName,String senderlName,
                           String senderEmailid,String senderMobile, String revererfName, String reverelName
            ,String reverEmailid, String reverMobile) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ProductPurchaseConfirmFragment confirmDialog = new ProductPurchaseConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID",PID);
        bundle.putString("Price",productPrice);
        bundle.putString("Quantity",quantity);
        bundle.putString("Amount","");
        bundle.putString("Sfname",senderfName);
        bundle.putString("Slname",senderlName);
        bundle.putString("Semailid",senderEmailid);
        bundle.putString("Snumber",senderMobile);
        bundle.putString("Rfname",revererfName);
        bundle.putString("Rlname",reverelName);
        bundle.putString("Remailid",reverEmailid);
        bundle.putString("Rnumber",reverMobile);

        confirmDialog.setArguments(bundle);
        // The dialog is shown on the activity's fragment manager under the tag
        // "operatorSelectionDialog".
        confirmDialog.show(fm, "operatorSelectionDialog");

    }



}
