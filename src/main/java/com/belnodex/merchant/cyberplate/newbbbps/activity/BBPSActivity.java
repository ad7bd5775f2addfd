/*
 * A fragment that runs a bill payment screen. It loads service categories into a spinner, and each
 * selected category loads its billers. A separate list screen returns the chosen biller, and its
 * flags pick one of two flows: fetch-then-pay or direct pay. The biller's parameter list then
 * configures up to three input fields, and text watchers reveal them one at a time, followed by
 * the mobile field. The button calls procedTopay. That runs either fetchBill, which validates the
 * bill and shows a dialog with an optional partial amount, or getConform, which shows a
 * confirmation dialog. Both flows end in doBBPSRecharge. The stages share the fields
 * param1–param3, the bill detail fields and the dialog field.
 */
package com.belnodex.merchant.cyberplate.newbbbps.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bbps.PermissionUtils;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.newbbbps.pojo.bbpsbilling.BBPSBilling;
import com.belnodex.merchant.cyberplate.newbbbps.pojo.bbpsbilling.BBPSBillingData;
import com.belnodex.merchant.cyberplate.pojo.bbpscategory.OldBBPSCategory;
import com.belnodex.merchant.cyberplate.pojo.bbpscategory.OldBBPSCategoryData;
import com.belnodex.merchant.cyberplate.pojo.bbpssubcategory.BBPSSubcategory;
import com.belnodex.merchant.cyberplate.pojo.bbpssubcategory.Datum;
import com.belnodex.merchant.cyberplate.pojo.utility_bbps.BBPSCheckUtilityBIll;
import com.belnodex.merchant.cyberplate.pojo.utility_bill.CheckUtilityBIll;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.Constant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A support-library Fragment that also handles its own button clicks through View.OnClickListener;
 * only the recharge button is routed to onClick.
 */
public class BBPSActivity extends Fragment implements View.OnClickListener{
    Context mContext;
    Spinner mSpinnerCategary;
    EditText mEditServiceName,mEditSubScriberID,mEditParam2,mEditParam3;
    TextView mLabelSubscriber,mLabelMobile,mLabelCycle;
    LinearLayout mLayoutSybScriberIdANDMobile,mLayoutCycle;
    LinearLayout mLayoutPaymentMOde;
    EditText mEdittextMobileNumber;
    LinearLayout mPostpaidHiddenLayout;
    EditText mEdittextAcNumber;
    Spinner mSpinnerAccountType;
    LinearLayout mAmountHiddenLayout;
     EditText mEdittextAmount;
    Button mBtnRecharge;
    LinearLayout mRelianceEnergyHiddenLayout;
    EditText mEditTextRelianceEnergyCycleNumber;
    LinearLayout mMahanagarGasHiddenLayout;
    EditText mEditTextGasAccountNumber;
    Spinner mSpinnerPayMode;
    EditText mEditTextBillingUnit;
    LinearLayout mTorrentPowerHiddenLayout;
    EditText mEdittextCity;
    LinearLayout mMsedcHiddenLayout;
    EditText mEditTextCycleNumber;
    ProgressDialog progressDialog;
    TextView txtMobile;
    /**
     * Biller id returned by the picker under "OPID", defaulting to 0; it selects which billing
     * parameters loadBillerParams requests.
     */
    int ourcode;
    PrefUtils prefs;
    /**
     * Extra values sent with payment; they are overwritten in procedTopay and fetchBill before
     * use, and doBBPSRecharge may shift param2 into param1.
     */
    String param1="", param2="", param3="";
    /**
     * Service code of the chosen biller; procedTopay does nothing but show a toast while this is
     * empty, so a biller must be picked first.
     */
    String mCode="";
    Boolean isPermissionGranted = false;
    String[] acType = {"LLI", "LLC"};
    /**
     * Only index 0 ("Cash") passes validateField; any other selection is rejected with a toast.
     */
    String[] paymentMode = {"Cash", "Debit Card", "Credit Card"};
    /**
     * Number of billing parameters the last loadBillerParams response returned; it caps how many
     * input fields the watchers reveal and picks the argument layout in proceedToFetchBill.
     */
    int sizeOfExtrafield = 0;
    /**
     * Service name of the selected category, sent as the payment category and shown in the
     * confirmation dialogs.
     */
    String mMode = "";
    String mOurCode = "";
    /**
     * Location permissions that onClick asks for; filled once in bindViews.
     */
    ArrayList<String> permissions = new ArrayList<>();
    String GeoCode;
    Double lat;
    Double longi;
    /**
     * Confirmation dialog built by getConform or fetchBill, whichever ran last; doBBPSRecharge's
     * callbacks dismiss this same instance when the payment call returns.
     */
    public Dialog dialog;
    /**
     * True when the chosen biller requires validation, so the first button press fetches the bill
     * instead of paying.
     */
    private boolean isUtilityBIllPay=false;
   /**
    * In the validate flow this turns true once fetchBill succeeds, so a later button press pays
    * straight away with PartialAmount; in the direct flow it is set true up front.
    */
   private boolean isUtilityBillFetched=false;
   private List<OldBBPSCategoryData> bbpsCatagaryList=new ArrayList<>();
   private List<Datum> ServiceDataArrayList=new ArrayList<>();
    /**
     * Read from the picker result; they stay null until a biller has been chosen at least once.
     */
    Boolean IsValidate ,IsPartialAllow;
    Double latitude,longitude;
    PermissionUtils permissionUtils;
    /**
     * Bill details filled from a successful fetchBill and sent with every payment; they keep the
     * last fetched values, or null if nothing was fetched.
     */
    String Partialbill,Billerno,Billername,Billdate,Billduedate;
    /**
     * Amount bounds from the picker, used in hints and to range-check a partial amount; both
     * default to 0 when the extras are absent.
     */
    Long minimum,maximum;
    long BBPSdicountValue;
    /**
     * Amount sent in the fetch-then-pay flow: first the fetched price as text, then replaced by a
     * partial amount, with ".00" added when it has no dot, so "250" becomes "250.00".
     */
    private String PartialAmount;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // Inflates the layout and wires all views before returning it, so every field is bound
          // by the time the fragment is shown.
          View views = inflater.inflate(R.layout.activity_bbpsnew, container, false);
          bindViews(views);
        return views;
    }
    private void bindViews(View views) {
        // The host activity is kept as the context for adapters, toasts and dialogs; procedTopay
        // later casts it to Activity to hide the keypad.
        mContext =getActivity();

        mSpinnerCategary=views.findViewById(R.id.spinnerCategary);
        mEditServiceName=views.findViewById(R.id.EditServiceName);
        mEditSubScriberID=views.findViewById(R.id.EditSubScriberID);
        mEditParam2=views.findViewById(R.id.EditMobile);
        mEditParam3=views.findViewById(R.id.RditCycleNumber);
        mLabelSubscriber=views.findViewById(R.id.LabelSubscriber);
        mLabelMobile=views.findViewById(R.id.LabelMobile);
        mLabelCycle=views.findViewById(R.id.LabelCycle);
        mLayoutSybScriberIdANDMobile=views.findViewById(R.id.LayoutSybScriberIdANDMobile);
        mLayoutCycle=views.findViewById(R.id.LayoutCycle);
        mLayoutPaymentMOde=views.findViewById(R.id.LayoutPaymentMOde);
        mEdittextMobileNumber=views.findViewById(R.id.edittxtmobile);
        mPostpaidHiddenLayout=views.findViewById(R.id.postpaidHiddenLayout);
        mEdittextAcNumber=views.findViewById(R.id.EdittextAcNumber);
        mSpinnerAccountType=views.findViewById(R.id.spinnerAccountType);
        mAmountHiddenLayout=views.findViewById(R.id.amountHiddenLayout);
        mEdittextAmount=views.findViewById(R.id.EdittextAmount);
        mBtnRecharge=views.findViewById(R.id.btnRecharge);
        mRelianceEnergyHiddenLayout=views.findViewById(R.id.relianceEnergyHiddenLayout);
        mEditTextRelianceEnergyCycleNumber=views.findViewById(R.id.editTextRelianceEnergyCycleNumber);
        mMahanagarGasHiddenLayout=views.findViewById(R.id.mahanagarGasHiddenLayout);
        mEditTextGasAccountNumber=views.findViewById(R.id.editTextGasAccountNumber);
        mSpinnerPayMode=views.findViewById(R.id.spinnerPayMode);
        mEditTextBillingUnit=views.findViewById(R.id.editTextBillingUnit);
        mTorrentPowerHiddenLayout=views.findViewById(R.id.torrentPowerHiddenLayout);
        mEdittextCity=views.findViewById(R.id.edittextCity);


        /*Spinner section*/
        final ArrayAdapter<String> accountTypeAdap = new ArrayAdapter<String>(mContext,
                R.layout.bbps_simple_spiner_item, android.R.id.text1, acType);
        // The closed spinner and its drop-down use different item layouts; the same pattern
        // repeats for the pay-mode spinner.
        accountTypeAdap.setDropDownViewResource(R.layout.simple_spiner_item_bbps);
        mSpinnerAccountType.setAdapter(accountTypeAdap);
        ArrayAdapter<String> payModeAdap = new ArrayAdapter<String>(mContext, R.layout.bbps_simple_spiner_item, android.R.id.text1, paymentMode);
        payModeAdap.setDropDownViewResource(R.layout.simple_spiner_item_bbps);
        mSpinnerPayMode.setAdapter(payModeAdap);
        /*Spinner section end*/
        /*on click listner*/
        mBtnRecharge.setClickable(false);
        // Android's setOnClickListener makes a view clickable again, so taps on the button still
        // reach onClick despite the setClickable(false) call above.
        mBtnRecharge.setOnClickListener(this);
        /* on clcik listner end*/
        callCatagary();
        mEditServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current biller list goes to the picker as a Serializable extra; request code
                // 10 must match the check in onActivityResult.
                Intent intent=new Intent(mContext,DisplayListActivity.class);
                intent.putExtra("myList", (Serializable) ServiceDataArrayList);
                startActivityForResult(intent,10);
                // Hides the second parameter field, so it reappears only after the subscriber
                // field passes its length check again.
                mEditParam2.setVisibility(View.GONE);
                mLabelMobile.setVisibility(View.GONE);
            }
        });
        /*permission section*/
        permissionUtils = new PermissionUtils(mContext, new PermissionUtils.PermissionResultCallback() {
            @Override
            public void PermissionGranted(int request_code) {
                // Full grant and partial grant both set the flag to true.
                isPermissionGranted = true;
            }

            @Override
            public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
                isPermissionGranted = true;
            }
            @Override
            public void PermissionDenied(int request_code) {
                isPermissionGranted = false;
            }
            // A "never ask again" answer leaves isPermissionGranted at whatever value it had.
            @Override
            public void NeverAskAgain(int request_code) {
            }
        });
        // Fine and coarse location are both requested together under request code 1 in onClick.
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    /* get service catagery*/
    private void callCatagary() {
        // Cleared before the async reload so a repeated call does not append duplicates to the
        // list that backs the spinner.
        bbpsCatagaryList.clear();
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<OldBBPSCategory> call = serviceCallApi.getBBPSCatagaryURL();
        // Retrofit runs Android callbacks on the main thread, so the views can be updated directly
        // inside them.
        call.enqueue(new Callback<OldBBPSCategory>() {
            @Override
            public void onResponse(Call<OldBBPSCategory> call, Response<OldBBPSCategory> response) {
                if (response != null) {
                    OldBBPSCategory mbbpsCategory = response.body();
                    if (mbbpsCategory != null) {
                        // The spinner is filled only when at least one category arrives; an empty
                        // list leaves it unchanged with no message, and each item's text comes
                        // from OldBBPSCategoryData.toString().
                        if(mbbpsCategory.getData().size()>0){
                            bbpsCatagaryList.addAll(mbbpsCategory.getData());
                            ArrayAdapter<OldBBPSCategoryData> dataAdapter = new ArrayAdapter<OldBBPSCategoryData>(mContext, R.layout.bbps_simple_spiner_item, bbpsCatagaryList) ;
                            dataAdapter.setDropDownViewResource(R.layout.simple_spiner_item);
                            mSpinnerCategary.setAdapter(dataAdapter);
                        }

                    }else {
                        // A response without a body, such as an HTTP error status, ends here with
                        // a generic toast.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OldBBPSCategory> call, Throwable t) {
                // The network error is logged and shown as a generic toast; the spinner keeps its
                // previous contents.
                Log.d("tag",t.getMessage());
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

        // Installed right after the request is queued, before data arrives; a Spinner reports its
        // initial selection once an adapter is set, so the first category's billers load without
        // any tap.
        mSpinnerCategary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing category clears the chosen biller name and hides the amount field, so a
                // stale biller cannot carry over into the new category.
                mEditServiceName.setText(null);
                OldBBPSCategoryData selectedCategory = (OldBBPSCategoryData) parent.getItemAtPosition(position);
                mAmountHiddenLayout.setVisibility(View.GONE);
                // Records the category name for later payment calls, then loads this category's
                // billers by its id.
                mMode = selectedCategory.getServiceName();
                getSubCatgory(selectedCategory.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
  private void getSubCatgory(String ServiceID){
      ServiceCallApi service=ApiServiceGenerator.createService(ServiceCallApi.class);
      // The category id arrives as a String and is parsed to int here; a non-numeric id throws
      // NumberFormatException before the call is made.
      Call<BBPSSubcategory> call=service.getBBPSServiceURL(Integer.parseInt(ServiceID));
         call.enqueue(new Callback<BBPSSubcategory>() {
            @Override
            public void onResponse(Call<BBPSSubcategory> call, Response<BBPSSubcategory> response) {
               // "Success" with billers replaces the list; "Success" with an empty list keeps the
               // previous billers; both checks ignore case.
               if (response.body().getStatus().equalsIgnoreCase("Success")) {
                   if(response.body().getData().size()>0){
                       ServiceDataArrayList.clear();
                       ServiceDataArrayList.addAll(response.body().getData());
                   }
               }

               // "Failure" empties the list and clears the biller name, so opening the picker
               // shows nothing; any other status changes nothing.
               if (response.body().getStatus().equalsIgnoreCase("Failure")) {
                   ServiceDataArrayList.clear();
                   mEditServiceName.setText(null);
                   Toast.makeText(mContext,"No services available",Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<BBPSSubcategory> call, Throwable t) {
                // A network failure leaves ServiceDataArrayList as it was and only shows a toast.
                Log.d("tag",t.getMessage());
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
  }
  /*select list*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the biller picker (request 10) are handled, and only when it returned
        // RESULT_OK.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                mEditServiceName.setText(data.getStringExtra("Selected Operator"));
                // Missing extras fall back to defaults: 0 for the id and limits, false for both
                // flags, and null for the service code.
                ourcode = data.getIntExtra("OPID",0);
                mCode=data.getStringExtra("ServiceCOde");
                IsValidate=data.getBooleanExtra("isValidate",false);
                IsPartialAllow=data.getBooleanExtra("Partialallow",false);
                minimum=data.getLongExtra("Minimum",0);
                maximum=data.getLongExtra("max",0);
                /*option 1 if validate not allowed for paying bill ,but partial payment allowed*/
                 if(!IsValidate&&IsPartialAllow){
                     isUtilityBIllPay=false;
                     isUtilityBillFetched=true;
                     mAmountHiddenLayout.setVisibility(View.VISIBLE);
                     mBtnRecharge.setText("Pay Bill");
                     mEdittextAmount.setHint("Enter Amount "+minimum+"-"+maximum);
                 }
                /*option 2 if validate not allowed for paying bill ,and partial payment not allowed*/
                if(!IsValidate&&!IsPartialAllow){
                    isUtilityBIllPay=false;
                    isUtilityBillFetched=true;
                    mAmountHiddenLayout.setVisibility(View.VISIBLE);
                    mBtnRecharge.setText("Pay Bill");
                    mEdittextAmount.setHint("Enter Amount "+minimum+"-"+maximum);
                }
                /*option 3 if validate allowed, the bill is fetched before paying*/
                if(IsValidate){
                    isUtilityBIllPay=true;
                    isUtilityBillFetched=false;
                    mBtnRecharge.setText("Fetch Bill");
                    mAmountHiddenLayout.setVisibility(View.GONE);
                }
                // Runs for every picked biller, after the flags above, to build the parameter
                // input fields.
                loadBillerParams(ourcode);
                }
        }
    }
    private void loadBillerParams(int billerId) {


    ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
    // Requests the list of input parameters (name, type, mandatory flag, length bounds) for the
    // biller.
    Call<BBPSBilling> caller = serviceCallApi.getBBPSUnit(billerId);
    caller.enqueue(new Callback<BBPSBilling>() {
        @Override
        public void onResponse(Call<BBPSBilling> call, retrofit2.Response<BBPSBilling> response) {
            // Only a "Success" status with at least one parameter configures fields; "Success"
            // with an empty list changes nothing.
            if (response.body().getStatus().equals("Success")) {
                if (response.body().getData().size() > 0) {
                    List<BBPSBillingData> data = response.body().getData();
                    // Stored so the watchers and proceedToFetchBill know whether a second or third
                    // field exists.
                    sizeOfExtrafield = data.size();
                    mLayoutSybScriberIdANDMobile.setVisibility(View.VISIBLE);
                    mLabelSubscriber.setVisibility(View.VISIBLE);
                    // The first parameter drives the subscriber field; a mandatory one gets a
                    // trailing "*" and a red label.
                    mLabelSubscriber.setText(data.get(0).getName());
                    if (data.get(0).getIsmandatory()) {
                        mLabelSubscriber.setText(data.get(0).getName() + "*");
                        mLabelSubscriber.setTextColor(getResources().getColor(R.color.red));
                    }
                    // Only the exact type "NUMERIC" gives a number keypad; every other type falls
                    // back to plain text.
                    if (data.get(0).getFieldType().equals("NUMERIC")) {
                        mEditSubScriberID.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        mEditSubScriberID.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    mEditSubScriberID.setVisibility(View.VISIBLE);
                    mEditSubScriberID.setHint(data.get(0).getName());
                    // The watchers below read this response's data list, so the labels and length
                    // bounds they apply come from the biller loaded at that moment.
                    mEditSubScriberID.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // Input is accepted only when its length is within the parameter's
                                // bounds; with min 6 and max 12, "12345" shows an error, while
                                // "123456" reveals the second field, or the mobile field when
                                // there is only one parameter.
                                if (s.toString().length() >= data.get(0).getMinLenght() && s.toString().length() <= data.get(0).getMaxLength() && !s.toString().isEmpty()) {
                                    if (sizeOfExtrafield >= 2) {
                                        mEditParam2.setVisibility(View.VISIBLE);
                                        mLabelMobile.setVisibility(View.VISIBLE);
                                        if (data.get(1).getIsmandatory()) {
                                            mLabelMobile.setText(data.get(1).getName() + "*");
                                            mLabelMobile.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            mLabelMobile.setText(data.get(1).getName());
                                        }
                                        // Takes the second field's text at the moment it is
                                        // revealed; procedTopay and fetchBill read the fields
                                        // again before sending.
                                        param1 = mEditParam2.getText().toString();
                                        mEditParam2.setHint(data.get(1).getName());
                                        if (data.get(1).getFieldType().equals("NUMERIC")) {
                                            mEditParam2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else {
                                            mEditParam2.setInputType(InputType.TYPE_CLASS_TEXT);
                                        }

                                    } else
                                        mEdittextMobileNumber.setVisibility(View.VISIBLE);


                                } else
                                    mEditSubScriberID.setError("charcater length should be in between" + data.get(0).getMinLenght() + "-" + data.get(0).getMaxLength());
                            } catch (Exception e) {

                            }
                        }
                    });
                    mEditParam2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // Same rule for the second field: a valid length reveals the third
                                // field when three parameters exist; otherwise it reveals the
                                // mobile field.
                                if (s.toString().length() >= data.get(1).getMinLenght() && s.toString().length() <= data.get(1).getMaxLength() && !s.toString().isEmpty()) {
                                    if (sizeOfExtrafield >= 3) {
                                        mLayoutCycle.setVisibility(View.VISIBLE);
                                        mLabelCycle.setVisibility(View.VISIBLE);
                                        if (data.get(2).getIsmandatory()) {
                                            mLabelCycle.setText(data.get(2).getName() + "*");
                                            mLabelCycle.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            mLabelCycle.setText(data.get(2).getName());
                                        }
                                        if (data.get(2).getFieldType().equals("NUMERIC")) {
                                            mEditParam3.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else {
                                            mEditParam3.setInputType(InputType.TYPE_CLASS_TEXT);
                                        }
                                        mEditParam3.setHint(data.get(2).getName());
                                        // Takes the third field's text as it is when revealed; it
                                        // is replaced before any request is sent.
                                        param2 = mEditParam3.getText().toString();
                                        mEditParam3.setVisibility(View.VISIBLE);


                                    } else
                                        mEdittextMobileNumber.setVisibility(View.VISIBLE);
                                } else
                                    mEditParam2.setError("length should be in between " + data.get(1).getMinLenght() + "-" + data.get(1).getMaxLength());
                            } catch (Exception e) {

                            }

                        }
                    });
                    mEditParam3.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The mobile field is revealed whether or not the third value has a
                            // valid length; an invalid one only gets an error mark.
                            if (!s.toString().isEmpty() && s.toString().length() >= data.get(2).getMinLenght() && s.toString().length() <= data.get(2).getMaxLength()) {
                                mEdittextMobileNumber.setVisibility(View.VISIBLE);


                            } else {
                                mEditParam3.setError("length should be in between" + data.get(2).getMinLenght() + "-" + data.get(2).getMaxLength());
                                mEdittextMobileNumber.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    mEdittextMobileNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Exactly 10 characters reveals the payment mode and the button; any
                            // other length, e.g. 9 digits, marks an error and leaves them as they
                            // were.
                            if (s.toString().length() != 10) {
                                mEdittextMobileNumber.setError("Please enter mobile number");
                            } else {
                                mLayoutPaymentMOde.setVisibility(View.VISIBLE);
                                mBtnRecharge.setVisibility(View.VISIBLE);

                            }

                        }
                    });

                }
            } else {
                // Any status other than "Success" hides the parameter rows, so the picked biller
                // cannot be filled in.
                Toast.makeText(mContext, "No billing parameter availabele", Toast.LENGTH_SHORT).show();
                mLayoutSybScriberIdANDMobile.setVisibility(View.GONE);
                mLayoutCycle.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFailure(Call<BBPSBilling> call, Throwable t) {
            // A network failure only shows a toast; fields from an earlier biller stay visible.
            Toast.makeText(mContext, "No billing parameter availabele", Toast.LENGTH_SHORT).show();

        }

    });
}
    /*after canging hide every visibilty*/
    private void setViisiblityGone() {
        // Hides every parameter row, the mobile field and the payment mode; the amount field and
        // the button are left as they are. Called after a rejected payment and after a fetch
        // error.
        mLayoutSybScriberIdANDMobile.setVisibility(View.GONE);
        mLabelSubscriber.setVisibility(View.GONE);
        mLabelMobile.setVisibility(View.GONE);
        mLabelCycle.setVisibility(View.GONE);
        mEditSubScriberID.setVisibility(View.GONE);
        mEditParam2.setVisibility(View.GONE);
        mEditParam3.setVisibility(View.GONE);
        mLayoutCycle.setVisibility(View.GONE);
        mEdittextMobileNumber.setVisibility(View.GONE);
        mLayoutPaymentMOde.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Only the recharge button is handled: it requests location permission, then goes on to
        // payment.
        if (v.getId() == R.id.btnRecharge) {
/*checking premission*/
            permissionUtils.check_permission(permissions, "Need GPS permission for getting your location", 1);
            getLocation();
  }
}
    private void getLocation() {
        // Simply forwards to procedTopay; it does not read any location itself.
        procedTopay();
    }
    /*checks the subscriber field, mobile number and payment mode*/
    private boolean validateField(String mCode) {

             // Checks in order: subscriber value, then mobile number, then pay mode. The first
             // failure marks its field with an error and returns false.
             if (TextUtils.isEmpty(mEditSubScriberID.getText().toString().trim())) {
                 mEditSubScriberID.setError("Enter Number");
                 mEditSubScriberID.requestFocus();
             } else {
                 mEditSubScriberID.setError(null);
                 if (TextUtils.isEmpty(mEdittextMobileNumber.getText().toString().trim())) {
                     mEdittextMobileNumber.setError("Enter Mobile Number");
                     mEdittextMobileNumber.requestFocus();
                 }else {
                     mEdittextMobileNumber.setError(null);
                     // Only position 0 ("Cash") passes, and it sets param3 to "Cash" as a side
                     // effect before returning true.
                     if(mSpinnerPayMode.getSelectedItemPosition()==0){
                         param3="Cash";
                         return true;
                     }else{
                         Toast.makeText(mContext,"Only cash mode available",Toast.LENGTH_SHORT).show();
                     }
                     }
             }
         return false;
     }
    /*mathod abt proceed to pay*/
    private void procedTopay() {
        // Joins the coordinates held in Constant with a comma, e.g. 12.5 and 77.6 become
        // "12.5,77.6"; the result is sent with the payment.
        GeoCode = Constant.latitude + "," + Constant.longitude;
        ApplicationConstant.hideKeypad((Activity) mContext);
        // A biller must have been picked, since mCode comes from the picker result; without one,
        // only a toast is shown.
        if(!TextUtils.isEmpty(mCode)&&!mCode.equals("")){
            if(validateField(mCode))
            {if(isUtilityBIllPay){
                /*one click for validation ,one click for paying bill*/
                if(isUtilityBillFetched){
                   /* In side you found amount ,so do pay bill with the fetched (or partial) amount*/
                    doBBPSRecharge(mEditSubScriberID.getText().toString().trim(),
                            PartialAmount,
                            mMode, param1,
                            param2,
                            param3,
                            mEdittextMobileNumber.getText().toString().trim(),
                            mCode,GeoCode);
                }else{
                    /* In side you dont found amount ,so do validate bill*/
                    proceedToFetchBill(mCode);
                }
            }else{
                /* In side validte false ,so you does't need to do any validateion only do paybill any time*/
                    if(validateField(mCode)){
                        // In the direct flow the amount is mandatory; the error text shows the
                        // allowed range from the picker.
                        if(TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                            mEdittextAmount.setError("Enter Amount"+minimum+"-"+maximum);
                            mEdittextAmount.requestFocus();
                        }else{
                            try{
                                // Reads the second and third fields fresh, because the values
                                // captured by the watchers may be out of date.
                                param1=mEditParam2.getText().toString();
                                param2=mEditParam3.getText().toString();
                            }catch (Exception e){
                                /*empty case*/
                            }
                            param3="Cash";
                            // Payment happens only after the user confirms in the dialog built by
                            // getConform.
                            getConform(mCode);
                        }
                    }
            }
        }}else{
            Toast.makeText(mContext,"Please try again letter",Toast.LENGTH_SHORT).show();
        }
    }
    /*shows the bill for confirmation before paying*/
    private void getConform(String operatorcod) {
           // Builds the confirmation dialog from the fields as they are now; the amount shown is
           // the entered amount, not a fetched one.
           dialog=new Dialog(mContext);
        dialog.setTitle("Conform your bill");
        dialog.setContentView(R.layout.displaybill);
        final TextView remark=dialog.findViewById(R.id.remark);
        final TextView name=dialog.findViewById(R.id.name);
        final TextView mobile=dialog.findViewById(R.id.mobile);
        final TextView AmountRange=dialog.findViewById(R.id.txtAmountRange);
        final TextView duedate=dialog.findViewById(R.id.duedate);
        final TextView price=dialog.findViewById(R.id.price);
        final TextView cn=dialog.findViewById(R.id.cn);
        final TextView mode=dialog.findViewById(R.id.mode);
        Button paybill=dialog.findViewById(R.id.paybill);
        mobile.setText(mEdittextMobileNumber.getText().toString());
        price.setText(""+mEdittextAmount.getText().toString().trim());
        cn.setText(mEditSubScriberID.getText().toString());
        mode.setText(mMode);
        paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // The pay button asks for a second confirmation; only "Yes" sends the payment.
                builder.setMessage("Do you want to pay the bill").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Amounts without a decimal point get ".00" appended, e.g. "500" becomes
                        // "500.00"; "500.5" is sent unchanged.
                        if(!price.getText().toString().contains(".")){
                            price.setText(price.getText().toString()+".00");
                        }
                        // Pays with the amount shown in the dialog and the service code passed in
                        // (mCode from procedTopay).
                        doBBPSRecharge(mEditSubScriberID.getText().toString().trim(),
                                        price.getText().toString(),
                                        mMode, param1,
                                        param2,
                                        param3,
                                        mEdittextMobileNumber.getText().toString().trim(),
                                        operatorcod,GeoCode);

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
                AlertDialog payconform = builder.create();
                payconform.show();
            }
        });
        dialog.show();
    }
    /*Get bill pay service*/
    private void doBBPSRecharge(String mTextSubcriber,
                                String mAmount,
                                String category ,
                                String extra1, String extra2,
                                String extra3,
                                String mobileNumber,
                                String Servicecode,String Geocode) {
        // A new progress dialog is shown for this call; it is dismissed in both callbacks.
        ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // When param1 is empty, param2 moves into the first slot: param1 "" and param2 "07" become
        // "07" and "". This matches fetchBill, which leaves param1 empty for two-parameter
        // billers.
        if (param1.equals("") && param2!=null) {
            param1 = param2;
            param2 = "";
        }
        // The stored username and password come from preferences, the extra values come from the
        // param1–param3 fields after the shift above, and the bill details come from the last
        // fetch.
        Call<CheckUtilityBIll> call = service.payBBPSBillURL(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                mTextSubcriber,
                mAmount,
                category,
                param1,
                param2,
                param3,
                mobileNumber,
                Servicecode,
                "0",
                GeoCode,
                Billername,
                Billerno,
                Billdate,
                Billduedate,
                Partialbill
                );
        call.enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {
                // The progress dialog is closed before anything else, whatever the result.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (response.body() != null) {
                    // On "Success" the server remarks are shown and the parameter rows and mobile
                    // field are hidden; the entered values stay in their fields.
                    if (response.body().getStatus().equals("Success")) {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), response.body().getStatus(), response.body().getRemarks());
                        mLayoutSybScriberIdANDMobile.setVisibility(View.GONE);
                        mLayoutCycle.setVisibility(View.GONE);
                        mEdittextMobileNumber.setVisibility(View.GONE);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // Any other status clears the subscriber, second field and amount, hides
                        // all parameter views and shows the server's status and remarks.
                        mEditSubScriberID.setText("");
                        mEditParam2.setText("");
                        mEdittextAmount.setText("");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        setViisiblityGone();
                        ApplicationConstant.DisplayMessageDialog(getActivity(), response.body().getStatus(), response.body().getRemarks());
                    }
                } else {
                    // A missing body, e.g. an HTTP error status, shows a toast and leaves the
                    // confirmation dialog open.
                    Toast.makeText(mContext, "Server error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // On a network failure the confirmation dialog is also closed, so the user has to
                // start again from the button.
                Toast.makeText(mContext, "Server error", Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
     private void proceedToFetchBill(String operatorcod) {

        // Service code "EM" needs both the second and third fields; each empty one is marked and
        // the fetch is not sent.
        if (operatorcod.equals("EM")) {
            param1 = mEditParam2.getText().toString().trim();
            param2 = mEditParam3.getText().toString().trim();
            if (TextUtils.isEmpty(mEditParam2.getText().toString().trim())) {
                mEditParam2.setError("Enter Bil Unit");
                mEditParam2.requestFocus();


            } else {
                mEditParam2.setError(null);

                if (TextUtils.isEmpty(mEditParam3.getText().toString().trim())) {
                    mEditParam3.setError("Enter Cycle");
                    mEditParam3.requestFocus();

                } else {
                    mEditParam3.setError(null);
                    final String cycle = mEditParam3.getText().toString().trim();
                    String paddedCycle = null;
                    // A one-character cycle is padded to two, e.g. "7" becomes "07"; "12" is sent
                    // as it is.
                    if(cycle.length()==1){
                         paddedCycle = "0" + cycle;// single-digit cycle is padded to two digits
                    }else {
                        paddedCycle=cycle;
                    }
                    fetchBill(operatorcod, mEditSubScriberID.getText().toString().trim(),
                                    mEditParam2.getText().toString().trim(), paddedCycle);

                }
            }
        }
       else {
                // For other codes, the argument layout depends on the parameter count: with two
                // parameters the second field goes in the third slot and the middle slot is empty;
                // with three, each field has its own slot.
                if(sizeOfExtrafield==2){
                    fetchBill(operatorcod,mEditSubScriberID.getText().toString().trim()
                            ,"",mEditParam2.getText().toString().trim());
                }
                if(sizeOfExtrafield==3){
                     fetchBill(operatorcod,mEditSubScriberID.getText().toString().trim()
                            ,mEditParam2.getText().toString().trim(),mEditParam3.getText().toString().trim());
                }

        }
        // This check sits outside the if/else above, so a single-parameter biller sends the same
        // layout as two parameters, whichever code it has.
        if(sizeOfExtrafield==1){
           fetchBill(operatorcod,mEditSubScriberID.getText().toString().trim(),"",mEditParam2.getText().toString().trim());
        }
    }
    //fetch bill
    private void fetchBill(String operatorcod,String extra1,String extra2,String extra3) {


         // Stores extra2 and extra3 as param1 and param2 for the later payment, where an empty
         // param1 makes doBBPSRecharge move param2 forward.
         param1 = extra2;
         param2 = extra3;

        // The fetch flow always pays in cash, and the keypad is hidden before the progress dialog
        // is shown.
        param3 = "Cash";
        ApplicationConstant.hideKeypad(getActivity());

        //show progress dialog while wait
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();

        ServiceCallApi serviceCall = ApiServiceGenerator.createService(ServiceCallApi.class);


        // The validation request sends the stored credentials, the service code and the three
        // parameter values in the order given.
        Call<BBPSCheckUtilityBIll> call = serviceCall.BBPS_validateUtilityBill(
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                operatorcod,
                extra1,
                extra2,
                extra3
        );

        call.enqueue(new Callback<BBPSCheckUtilityBIll>() {
            @Override
            public void onResponse(Call<BBPSCheckUtilityBIll> call, Response<BBPSCheckUtilityBIll> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                try {
                    if (response != null) {
                        // A "Failure" status with response code 0 shows the server remarks and
                        // hides the amount; a "Failure" with any other code shows nothing.
                        if (response.body().getResponseCode() == 0 && response.body().getStatus().equalsIgnoreCase("Failure")) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), response.body().getStatus(), response.body().getRemarks());

                            mAmountHiddenLayout.setVisibility(View.GONE);
                        }
                        // On "Success" the bill counts as fetched, so a later button press goes
                        // straight to payment, and a dialog with the bill details is built.
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            isUtilityBillFetched=true;
                            dialog=new Dialog(mContext);
                            dialog.setTitle("Conform your bill");
                            dialog.setContentView(R.layout.displaybill);
                            final TextView remark=dialog.findViewById(R.id.remark);
                            final TextView name=dialog.findViewById(R.id.name);
                            final TextView mobile=dialog.findViewById(R.id.mobile);
                            final TextView duedate=dialog.findViewById(R.id.duedate);
                            final TextView price=dialog.findViewById(R.id.price);
                            final TextView cn=dialog.findViewById(R.id.cn);
                            final TextView mode=dialog.findViewById(R.id.mode);
                            final Button paybill=dialog.findViewById(R.id.paybill);
                            final EditText partialAmount=dialog.findViewById(R.id.etpartialAmount);

                            remark.setText(response.body().getRemarks());
                            mobile.setText(mEdittextMobileNumber.getText().toString());
                            duedate.setText(response.body().getData().getDueDate());
                            price.setText(""+response.body().getData().getPrice());
                            name.setText(response.body().getData().getConsumername());
                            cn.setText(mEditSubScriberID.getText().toString());
                            mode.setText(mMode);
                            // Partial payment billers show an amount field with its range in the
                            // hint; otherwise the fetched price is paid in full.
                            if(IsPartialAllow){
                                partialAmount.setVisibility(View.VISIBLE);
                                partialAmount.setHint("Enter Amount"+minimum+"-"+maximum);

                            }
                            // These bill details are kept in fields because doBBPSRecharge sends
                            // them with the payment.
                            Billdate=response.body().getData().getBilldate();
                            Billername=response.body().getData().getConsumername();
                            Billduedate=response.body().getData().getDueDate();
                            Partialbill=response.body().getData().getPartial();
                            Billerno=response.body().getData().getBillernumber();
                            PartialAmount=""+response.body().getData().getPrice();
                            paybill.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With the partial field shown, an empty entry or one outside
                                    // the bounds is rejected; with bounds 100–5000, "50" fails,
                                    // while "250" is accepted and stored as "250.00".
                                    if(partialAmount.getVisibility()==View.VISIBLE){
                                        if(partialAmount.getText().toString().isEmpty()){
                                            partialAmount.setError("Please enter amount");
                                            return;
                                        }else{
                                            partialAmount.setError(null);
                                            if(Long.parseLong(partialAmount.getText().toString())>maximum||Long.parseLong(partialAmount.getText().toString())<minimum){

                                                partialAmount.setError("Please enter amount in between "+minimum+"-"+maximum);
                                                return;
                                            }
                                            if(!partialAmount.getText().toString().contains(".")){
                                                PartialAmount=partialAmount.getText().toString()+".00";
                                            }else{
                                                PartialAmount=partialAmount.getText().toString();
                                            }
                                        }
                                        if(partialAmount.getVisibility()==View.GONE){
                                            PartialAmount=""+response.body().getData().getPrice();

                                        }
                                    }else{
                                        // With no partial field, the price shown in the dialog is
                                        // paid as it is.
                                        PartialAmount=price.getText().toString();
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                                    builder.setMessage("Do you want to pay the bill").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The payment uses mCode, not the operatorcod argument
                                            // of fetchBill.
                                            doBBPSRecharge(mEditSubScriberID.getText().toString().trim(),
                                                    PartialAmount,
                                                    mMode, param1,
                                                    param2,
                                                    param3,
                                                    mEdittextMobileNumber.getText().toString().trim(),
                                                    mCode,GeoCode);
                                            dialog.dismiss();

                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();

                                        }
                                    });
                                    AlertDialog payconform = builder.create();
                                    payconform.show();
                                }
                            });
                          // The dialog appears only on success; the user pays from its button.
                          dialog.show();
                        }
                    } else {
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", e.getMessage());
                    setViisiblityGone();
                    mAmountHiddenLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<BBPSCheckUtilityBIll> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A network failure only closes the progress dialog and shows a toast; the bill
                // stays unfetched.
                Toast.makeText(mContext, "Server not found", Toast.LENGTH_LONG).show();
            }
        });

    }

}
