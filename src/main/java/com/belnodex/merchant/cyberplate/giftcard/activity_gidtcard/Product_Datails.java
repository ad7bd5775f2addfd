/*
 * Shows one gift-card product that arrives as a parcelable "product" Intent extra, collects the
 * amount and receiver details, and places a purchase order through a Retrofit service. The pay
 * button's click runs a chain of checks on the form, each in a fixed order, and only when every
 * check passes calls DoPlaceOrder. DoPlaceOrder shows a confirmation dialog and sends the request
 * only when its Pay button is tapped. The result then arrives asynchronously and drives one of
 * three outcome dialogs. productData and mContext are set in bindViews and read by every later
 * step, so bindViews must run before any click can happen.
 */
package com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.MainActivity;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment.ProductPurchasDescriptionFragment;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcard_placeorder.GetPlaceOrder;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details.Data;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for both the details text and the pay button through one onClick switch on the
 * view id.
 */
public class Product_Datails extends AppCompatActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ImageView mProductImage;
    private CustomBoldlFontTextView mTextViewProductTitle;
    private CustomNormalFontTextView mTextViewSubtitle;
    private CustomNormalFontTextView mTxtViewDetails;
    private CustomBoldlFontTextView mPriceSymbol;
    private CustomNormalEditText mEdittextAmount;
    private CustomNormalFontTextView mLineView;
    private CustomNormalFontTextView mProductMinMaxPrice;
    private CustomNormalEditText mEdittextReceiverEmail;
    private CustomNormalEditText mEdittextReceiverMobileNumber;
    private CustomNormalButton mButtonPay;
    private CustomNormalEditText mEdittextReceiverFirstName;
    private CustomNormalEditText mEdittextReceiverLastName;
    Bundle extras;
    /**
     * Set to true when the amount field loses focus, at the same moment the pay button is
     * recoloured.
     */
    boolean isAmountEntered=false;
    Context mContext;
    /**
     * Product read from the launching Intent. Its name, description, id and min/max custom prices
     * feed the display, the validation and the order request.
     */
    Data productData;
    ServiceCallApi restService;
    PrefUtils prefs;
    /**
     * Inflates the layout and then binds it. bindViews needs the content view in place, or every
     * findViewById would return null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcard_product_details);
        bindViews();
    }

    private void bindViews() {
        mContext=this;
        // The caller must supply this extra, because productData.getName() is called a few lines
        // below with no null check.
        productData = getIntent().getParcelableExtra("product");
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mProductImage = (ImageView)findViewById(R.id.productImage);
        mTextViewProductTitle = (CustomBoldlFontTextView)findViewById(R.id.textViewProductTitle);
        mTextViewSubtitle = (CustomNormalFontTextView)findViewById(R.id.textViewSubtitle);
        mTxtViewDetails = (CustomNormalFontTextView)findViewById(R.id.TxtViewDetails);
        mPriceSymbol = (CustomBoldlFontTextView)findViewById(R.id.priceSymbol);
        mEdittextAmount = (CustomNormalEditText)findViewById(R.id.edittextAmount);
        mLineView = (CustomNormalFontTextView)findViewById(R.id.lineView);
        mProductMinMaxPrice = (CustomNormalFontTextView)findViewById(R.id.productMinMaxPrice);
        mEdittextReceiverEmail = (CustomNormalEditText)findViewById(R.id.edittextReceiverEmail);
        mEdittextReceiverMobileNumber = (CustomNormalEditText)findViewById(R.id.edittextReceiverMobileNumber);
        mButtonPay = (CustomNormalButton)findViewById(R.id.buttonPay);
        mEdittextReceiverFirstName = (CustomNormalEditText)findViewById(R.id.edittextReceiverFirstName);
        mEdittextReceiverLastName = (CustomNormalEditText)findViewById(R.id.edittextReceiverLastName);
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        mToolbar.setTitle(productData.getName());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a focus loss counts. Leaving the amount field switches the pay button to the
        // primary colour, whatever text is in the field.
        mEdittextAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    isAmountEntered = true;
                    mButtonPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
            }
        });
        mButtonPay.setOnClickListener(this);
        mTextViewProductTitle.setText(productData.getName());
        mTextViewSubtitle.setText(productData.getShortDescription());
        // Shows the inclusive range that onClick enforces. Note that no space is placed between
        // the second currency string and the maximum.
        mProductMinMaxPrice.setText("From "+getString(R.string.Rs)+" "+productData.getMinCustomPrice()+" To "+getString(R.string.Rs)+productData.getMaxCustomPrice());
        mTxtViewDetails.setOnClickListener(this);
    }

    /**
     * Parameters are built by onClick: apiPrice and amount are the same entered value, quantity is
     * "1", the sender first and last names are the same stored Name, and via is "GPRS". Nothing is
     * sent until the dialog's Pay button is tapped.
     */
    private void DoPlaceOrder(String productkey, final String apiPrice, String quantity, final String amount, String sfullname, String slastname, String semail, String smobile, String rfullname, String rlastname, final String remail, final String rmobile, String via){
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(mContext);
        // Reuses a generic confirmation layout. Its account label shows the product name, its
        // button is relabelled Pay, and its TPIN label and input are hidden.
        View view1 = getLayoutInflater().inflate(R.layout.alert_label_editor, null);
        alertDialogBuilder.setView(view1);
        TextView mAccountNUmber = (TextView) view1.findViewById(R.id.txtAccountNumber);
        final TextView mConfirmAccountNumber = (TextView) view1.findViewById(R.id.TxtAccount);
        final TextView mConfirmAmount = (TextView) view1.findViewById(R.id.TxtAmount);
        TextView mTpin = (TextView) view1.findViewById(R.id.txtTpin);
        Button mBtnConfirmRecharge = (Button) view1.findViewById(R.id.confirmRecharge);
        mBtnConfirmRecharge.setText("Pay");
        final EditText mEdittextConfirmTpin = (EditText) view1.findViewById(R.id.TxtTPIN);
        mTpin.setVisibility(View.GONE);
        mEdittextConfirmTpin.setVisibility(View.GONE);
        // The dialog is kept in a local so both network callbacks can dismiss it once a result
        // arrives.
        android.support.v7.app.AlertDialog alertDialog1 = alertDialogBuilder.create();
        alertDialog1.show();
        mAccountNUmber.setText("Product Name : ");
        mConfirmAccountNumber.setText(productData.getName());
        mConfirmAmount.setText(amount);
        // Each tap builds a new service and a new call, and reads the stored userName and password
        // as credentials, using "" when absent.
        mBtnConfirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                restService = ApiServiceGenerator.createService(ServiceCallApi.class);
                String userName = prefs.getFromPrefs(mContext, "userName", "");
                String password = prefs.getFromPrefs(mContext, "password", "");
                Call<GetPlaceOrder> call = restService.productPurchaseOrder(userName, password, productkey, apiPrice, quantity, amount, sfullname, slastname, semail, smobile,rfullname, rlastname, remail, rmobile, via);
                call.enqueue(new Callback<GetPlaceOrder>() {
                    @Override
                    public void onResponse(Call<GetPlaceOrder> call, Response<GetPlaceOrder> response) {
                        // The progress dialog is dismissed before any outcome dialog so the two
                        // never overlap.
                        if(progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        alertDialog1.dismiss();
                        // A null body means the HTTP response could not be read as an order
                        // result. The status code is then shown in the message, for example
                        // "Unable to place order (500)".
                        if(response.body()!=null){
                            // Status is compared ignoring case, so "SUCCESS" and "success" both
                            // take the success branch. Any other status shows its remarks in a
                            // plain message dialog instead.
                            if(response.body().getStatus().equalsIgnoreCase("Success")){
                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(mContext);
                                alertDialogBuilder.setMessage(response.body().getRemarks());
                                alertDialogBuilder.setCancelable(true).setTitle(response.body().getStatus());
                                alertDialogBuilder.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,int id) {
                                                // close this screen and return to the main screen
                                                finish();
                                                // Okay closes this screen and opens MainActivity, so
                                                // the user does not return to the filled-in form.
                                                Intent intent =new Intent(Product_Datails.this,MainActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }else{
                                ApplicationConstant.DisplayMessageDialog((Activity) mContext,response.body().getStatus(),response.body().getRemarks());
                            }
                        }else{
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext,"Failed","Unable to place order (" + response.code() + ")");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPlaceOrder> call, Throwable t) {
                        // onFailure covers cases where no response arrived at all. The message
                        // therefore calls the order status unknown rather than failed, and warns
                        // against ordering again.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog1.dismiss();
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext,"Failed","Unable to confirm the order status. Please check your connection before ordering again.");
                    }
                });
            }
        });
    }
    /**
     * Shared click handler. The details text opens the description screen, and the pay button runs
     * validation that stops at the first failing field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TxtViewDetails:
                Intent intent = new Intent(mContext,ProductPurchasDescriptionFragment.class);
                // The Parcelable cast selects the putExtra overload for parcelables, passing the
                // same product on to the description screen.
                intent.putExtra("product",(Parcelable) getIntent().getParcelableExtra("product"));
                startActivity(intent);
                break;
            case R.id.buttonPay:
                    {
                    // Validation order is amount present, amount in range, email valid, mobile
                    // present, mobile length, first name, then last name. Only the first failing
                    // field gets an error, and earlier fields are cleared as they pass.
                    if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                        mEdittextAmount.setError("Enter Amount");
                    } else {
                        mEdittextAmount.setError(null);
                        // Checking greater than min minus 1 makes the minimum inclusive. With min
                        // 100 and max 5000, the values 100 and 5000 pass, while 99 and 5001 show
                        // "Enter Valid Amount". Both the entry and the product prices are parsed
                        // as int.
                        if (Integer.parseInt(mEdittextAmount.getText().toString().trim()) > Integer.parseInt(productData.getMinCustomPrice()) - 1 && Integer.parseInt(mEdittextAmount.getText().toString().trim()) <= Integer.parseInt(productData.getMaxCustomPrice())) {
                            mEdittextAmount.setError(null);
                            // The email format rule is delegated to
                            // ApplicationConstant.isValidEmaillId. A failure there reaches the
                            // outer else and marks only the email field.
                            if (ApplicationConstant.isValidEmaillId(mEdittextReceiverEmail.getText().toString().trim())) {
                                if (TextUtils.isEmpty(mEdittextReceiverMobileNumber.getText().toString().trim())) {
                                    mEdittextReceiverMobileNumber.setError("Enter Mobile Number");
                                } else {
                                    mEdittextReceiverMobileNumber.setError(null);
                                    // The only format rule for the mobile number is its trimmed
                                    // length. Nine characters pass and eight are rejected.
                                    if (mEdittextReceiverMobileNumber.getText().toString().trim().length() < 9) {
                                        mEdittextReceiverMobileNumber.setError("Enter Valid Mobile Number");
                                    } else {
                                        mEdittextReceiverMobileNumber.setError(null);
                                        if (TextUtils.isEmpty(mEdittextReceiverFirstName.getText().toString().trim())) {
                                            mEdittextReceiverFirstName.setError("Enter First Name");
                                        } else {
                                            mEdittextReceiverFirstName.setError(null);
                                            if (TextUtils.isEmpty(mEdittextReceiverLastName.getText().toString().trim())) {
                                                mEdittextReceiverLastName.setError("Enter Last Name");
                                            } else {
                                                mEdittextReceiverLastName.setError(null);
                                                // Sender details come from stored preferences rather
                                                // than the form, with "" used when a key is missing.
                                                String name = prefs.getFromPrefs(mContext, "Name", "");
                                                String email = prefs.getFromPrefs(mContext, "Emailid", "");
                                                String Mobile = prefs.getFromPrefs(mContext, "Mobile", "");
                                                // All receiver fields are trimmed before sending,
                                                // matching the trimmed values that were just
                                                // validated.
                                                DoPlaceOrder(productData.getId(), mEdittextAmount.getText().toString().trim(), "1", mEdittextAmount.getText().toString().trim(), name, name, email, Mobile, mEdittextReceiverFirstName.getText().toString().trim(), mEdittextReceiverLastName.getText().toString().trim(), mEdittextReceiverEmail.getText().toString().trim(), mEdittextReceiverMobileNumber.getText().toString().trim(), "GPRS");
                                            }
                                        }
                                    }
                                }
                            } else {
                                mEdittextReceiverEmail.setError("Enter Valid Email Address");
                            }
                        } else {
                            mEdittextAmount.setError("Enter  Valid Amount");
                        }
                    }
                }
                break;
        }
    }

}
