/*
 * Drives a mobile recharge and postpaid bill-payment screen: the user enters or picks a ten-digit
 * number, the operator is looked up from the number's first five digits or chosen from a list, and
 * an amount is typed, browsed from plans or taken from a Jio plan. Operator lists come from the
 * server and are cached in local DBHelper tables, one for prepaid and one for postpaid. Selections
 * made in dialogs come back through EventBus-style @Subscribe methods, which set the shared
 * opcode, operator text, amount and jioPlanId fields. The recharge button validates the fields and
 * sends them with the stored user credentials.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.appdatabase.DBHelper;
import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.activities.RechargePlansActivity;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.JioPlanDialog;
import com.belnodex.merchant.cyberplate.events.JioPlanItemEvent;
import com.belnodex.merchant.cyberplate.events.OperatorClickEvent;
import com.belnodex.merchant.cyberplate.fragments.dialog_fragment.OperatorSelectionDialog;
import com.belnodex.merchant.cyberplate.pojo.auto_selection.AutoOperatorSelection;
import com.belnodex.merchant.cyberplate.pojo.auto_selection.Datum;
import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.CheckJioBIll;
import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.PlanOffering;
import com.belnodex.merchant.cyberplate.pojo.operator.OperatorListServer;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileFragment extends BaseRechargeFragment {
    @BindView(R.id.mbtnRecharge)
    Button mBtnProcced;
    @BindView(R.id.radioButtonPostpaid)
    RadioButton mRadioButtonPostpaid;
    @BindView(R.id.radioButtonPrepaid)
    RadioButton mRadioButtonPrepaid;
    @BindView(R.id.radioGroupOperatorType)
    RadioGroup mRadioGroupRechargeType;
    @BindView(R.id.editTextOperator)
    EditText mEdittextOperator;
    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.edittextPlan)
    EditText mEdittextPlan;
    @BindView(R.id.txtDisclamer)
    TextView txtDisclamer;
    @BindView(R.id.txtBrowsePlans)
    TextView txtBrowsePlans;
    @BindView(R.id.txtPlanNote)
    TextView txtPlanNote;
    @BindView(R.id.txtValidate)
    TextView mTxtValidate;

    @BindView(R.id.selectJioPlanLayout)
    LinearLayout mSelectJioPlanLayout;


    /**
     * Holds the operators last read back from the local table for the checked recharge type, and
     * is what the operator dialog is given.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();
    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * opcode is set either by the number lookup or by an operator chosen from the dialog, and
     * drives both the Jio check and the recharge call; cirlce is only set by the number lookup and
     * is only read when browsing plans.
     */
    String opcode,cirlce;
    /**
     * Request code used for the contact picker result in onActivityResult.
     */
    private int CONTACTPICK = 301;
    /**
     * Used both as the request code and as the expected result code for the plans screen, so that
     * screen has to finish with result code 200 for its amount to be taken.
     */
    int PLANREQUESTCODE=200;
    DBHelper dbHelper;
    /**
     * Jio plans from the last successful validation; jioPlanClick reuses them instead of asking
     * the server again while the list is non-empty.
     */
    List<PlanOffering> planOffering=new ArrayList<>();
    /**
     * Id of the Jio plan picked in the plan dialog, sent with the recharge only when opcode is
     * "JIO".
     */
    String jioPlanId="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.recharge_screen,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * Sets up listeners after the view exists; mContext is taken from the host activity here, so
     * the web calls below need this to have run first.
     */
    private void bindViews() {
        mContext=getActivity();
        txtPlanNote.setVisibility(View.VISIBLE);
        txtDisclamer.setVisibility(View.VISIBLE);
        dbHelper=new DBHelper(getContext());
        mRadioGroupRechargeType.setVisibility(View.VISIBLE);
        mEdittextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lookup fires only when the trimmed text is exactly ten characters, so typing
                // the tenth digit triggers it, while clearing the field or pasting a longer number
                // does not.
                if (mEdittextNumber.getText().toString().trim().length() == 10)
                {
                    checkPrepaidOrPostpaid();
                }

            }
        });

        mEdittextNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the end (right) drawable; a finger lifted
                    // within that drawable's width from the field's right edge opens the contact
                    // picker and consumes the touch, while any other touch falls through to normal
                    // editing.
                    if(event.getRawX() >= (mEdittextNumber.getRight() - mEdittextNumber.getCompoundDrawables()[2].getBounds().width())) {
                        picContact();
                        return true;
                    }
                }
                return false;
            }
        });

        mRadioGroupRechargeType.setVisibility(View.VISIBLE);
        // Checking one radio button unchecks the other, so both listeners fire on each switch;
        // each clears the operator and number so a lookup made for the old type is not reused.
        mRadioButtonPrepaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mEdittextOperator.setText("");
                mEdittextNumber.setText("");
                if (b) {
                    txtBrowsePlans.setVisibility(View.VISIBLE);
                    mBtnProcced.setText("Recharge");
                    txtDisclamer.setVisibility(View.VISIBLE);

                } else {
                    txtBrowsePlans.setVisibility(View.GONE);
                    mBtnProcced.setText("Pay Bill");
                    txtDisclamer.setVisibility(View.GONE);
                }
            }
        });
        // Unlike the prepaid listener, this one leaves the disclaimer alone; the prepaid
        // listener's unchecked branch already hides it when switching to postpaid.
        mRadioButtonPostpaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mEdittextOperator.setText("");
                mEdittextNumber.setText("");
                if (b) {
                    txtBrowsePlans.setVisibility(View.GONE);
                    mBtnProcced.setText("Pay Bill");
                } else {
                    txtBrowsePlans.setVisibility(View.VISIBLE);
                    mBtnProcced.setText("Recharge");
                }
            }
        });

    }

    /**
     * Maps the checked radio button to the server's service id, "1" for prepaid and "4" for
     * anything else, including when no button is checked.
     */
    private void checkPrepaidOrPostpaid() {
        int selectedId = mRadioGroupRechargeType.getCheckedRadioButtonId();
        String serviceID="";
        if (selectedId == R.id.radioButtonPrepaid) {
            serviceID="1";
        } else {
            serviceID="4";
        }
        // Only the first five digits are sent as the number series, for example "9876543210"
        // becomes "98765"; the text must hold at least five characters or substring throws.
        CallWebService(mEdittextNumber.getText().toString().trim().substring(0,5),serviceID);

    }

    //------------------------------OPERATOR WEB CALL

    private void getOperator(final String serviceID) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<OperatorListServer> call = service.getOperator(serviceID);
        call.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response == null)
                    return;
                OperatorListServer operatorListServer = response.body();
                if (operatorListServer == null) {
                    Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only a "Success" status is acted on; any other status closes the progress dialog
                // and shows nothing.
                if (operatorListServer.getStatus().equals("Success")) {
                    List<OperatorData> operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getData();
                    // Each returned operator is written to the table for its type, and the list
                    // shown is then read back from that table rather than taken from the response.
                    if (operatorDataList.size() > 0) {
                        if(serviceID.equals("1")){
                            for(int i=0;i<operatorDataList.size();i++){
                                OperatorData operator=operatorDataList.get(i);
                                dbHelper.insertOperator(operator,"operator_mobile",serviceID);
                            }

                            operatorListDatumList.clear();
                            operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_mobile");
                            showOperator(operatorListDatumList);

                        }
                        else {

                            for(int i=0;i<operatorDataList.size();i++){
                                OperatorData operator=operatorDataList.get(i);
                                dbHelper.insertOperator(operator,"operator_postpaid",serviceID);
                            }

                            operatorListDatumList.clear();
                            operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_postpaid");
                            showOperator(operatorListDatumList);

                        }


                    } else
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * The list is passed as a Serializable argument under "value", with SERVICETYPE "MOBILE" and
     * SERVICE "RECHARGE"; a choice reaching this fragment arrives through
     * onEvent(OperatorClickEvent).
     */
    private void showOperator( List<OperatorList> operatorDataList) {
        FragmentManager fragmentManager = getFragmentManager();
        OperatorSelectionDialog dialogFragment = new OperatorSelectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SERVICETYPE", "MOBILE");
        bundle.putString("SERVICE", "RECHARGE");
        bundle.putSerializable("value", (Serializable) operatorDataList);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "operatorSelectionDialog");
    }

    private void picContact()
    {
        // Opens the system contact picker; the chosen contact is read in onActivityResult under
        // CONTACTPICK.
        startActivityForResult(new Intent("android.intent.action.PICK",ContactsContract.Contacts.CONTENT_URI),CONTACTPICK);
    }

    // --------------------------- Web Call For Get operator by Number

    private void CallWebService(String number_Series,String serviceID) {
        // Asks the server which operator and circle the number series belongs to, then fills the
        // operator field and applies the Jio check.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<AutoOperatorSelection> call = service.searchOperatorByNumber(number_Series, serviceID);
        call.enqueue(new Callback<AutoOperatorSelection>() {
            @Override
            public void onResponse(Call<AutoOperatorSelection> call, Response<AutoOperatorSelection> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response == null)
                    return;

                AutoOperatorSelection autoOperatorSelection = response.body();
                if (autoOperatorSelection == null) {
                    Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    return;
                }
                if (autoOperatorSelection.getStatus().equals("Success")) {
                    List<Datum> datumList = autoOperatorSelection.getData();
                     // Only the first entry of the returned data is used, and it is read without
                     // checking that the list holds one.
                     opcode = datumList.get(0).getOurCode();
                     cirlce=datumList.get(0).getCircle();
                    mEdittextOperator.setText(datumList.get(0).getOperator());
                    checkIfOperatorIsJio(opcode);
                }

            }

            @Override
            public void onFailure(Call<AutoOperatorSelection> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    // ----------------------------------- ON CLICK Listeners----------------------------
    @OnClick(R.id.mTxtOperator)
    public void getOpperator(View view) {
        // Jio views are hidden before a new choice and shown again only if the chosen operator is
        // Jio, through checkIfOperatorIsJio.
        mTxtValidate.setVisibility(View.GONE);
        mSelectJioPlanLayout.setVisibility(View.GONE);
        switch (mRadioGroupRechargeType.getCheckedRadioButtonId()) {
            case R.id.radioButtonPostpaid:

                // The cached table is used when countNumberOfRecord returns exactly 1; any other
                // value fetches from the server with service id "4" for postpaid or "1" for
                // prepaid. With no radio button checked, neither case runs.
                if(dbHelper.countNumberOfRecord("operator_postpaid")==1){
                    operatorListDatumList.clear();
                    operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_postpaid");
                    showOperator(operatorListDatumList);

                }
                else getOperator("4");


                break;
            case R.id.radioButtonPrepaid:
                if(dbHelper.countNumberOfRecord("operator_mobile")==1) {
                    operatorListDatumList.clear();
                    operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_mobile");
                    showOperator(operatorListDatumList);


                }

                else
                getOperator("1");


        }
    }
    @OnClick(R.id.txtVieiwPlan)
    public void jioPlanvalidate(){
        validateBillForJio();

    }

    /**
     * Reopens the cached Jio plans when there are any; otherwise validates the number and operator
     * and fetches them.
     */
    @OnClick(R.id.imgAdd)
    public void jioPlanClick()
    {
        if(planOffering.size()>0)
            setDialog(planOffering);
        else
            validateBillForJio();

    }

    /**
     * Needs a non-empty number and operator before asking for Jio plans; each failed check marks
     * its field with an error and stops.
     */
    private void validateBillForJio()
    {
        if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
            mEdittextNumber.setError("Enter Number");
            return;
        } else mEdittextNumber.setError(null);

        if (mEdittextNumber.getText().toString().trim().length() > 0) {
            mEdittextNumber.setError(null);
        } else {
            mEdittextNumber.setError("Enter A Valid  Number");
            return;
        }

        if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
            mEdittextOperator.setError("Select Operator");
            return;
        } else mEdittextOperator.setError(null);
        // Account number and amount are sent empty, so the request only asks for the plans offered
        // for this number and operator.
        fetchJioPlans(opcode,mEdittextNumber.getText().toString().trim(),"","");

    }
    private void fetchJioPlans(String operator,String number,String acno,String new_Amount) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service=ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials are read from the "userName" and "password" preferences, with an empty
        // string when missing.
        Call<CheckJioBIll> call = service.getValidateJioBill(PrefUtils.getFromPrefs(mContext,"userName",""),PrefUtils.getFromPrefs(mContext,"password",""),operator,number,acno,new_Amount);
        call.enqueue(new Callback<CheckJioBIll>() {
            @Override
            public void onResponse(@NonNull Call<CheckJioBIll> call, @NonNull Response<CheckJioBIll> response) {
                if (progressDialog!=null&&progressDialog.isShowing())
                    progressDialog.dismiss();
                if(response!=null&&response.body()!=null){
                    CheckJioBIll jioPlans=response.body();
                    if(jioPlans!=null){
                        if(jioPlans.getStatus().equals("Success")){
                            planOffering.clear();
                            // The server's list replaces the cached one, so a later jioPlanClick
                            // shows these plans without another request; an empty list opens no
                            // dialog.
                            planOffering=jioPlans.getData().getPlanOffering();
                            if(planOffering.size()>0){
                                setDialog(planOffering);
                            }
                        }
                        else
                            Toast.makeText(mContext,jioPlans.getRemarks(),Toast.LENGTH_LONG).show();
                    }

                }
                else Toast.makeText(getActivity(),"an error occured",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(@NonNull Call<CheckJioBIll> call, @NonNull Throwable t) {
                if (progressDialog!=null&&progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
            }
        });

    }

    @OnClick(R.id.txtBrowsePlans)
    public void getPlan(View view) {
        Intent intent = new Intent(getActivity(), RechargePlansActivity.class);
        intent.putExtra("circleName",cirlce);
        intent.putExtra("operatorName",mEdittextOperator.getText().toString().trim());
        startActivityForResult(intent,PLANREQUESTCODE);
    }

    @OnClick(R.id.mbtnRecharge)
    public void rechargeButtonClick(View view) {
        if (validateField()) {
            // type is "0" and lands in DoRecharge's circle parameter, so "0" is what goes out as
            // the circle argument of doRecharge.
            String operator=opcode,type="0",amount=mEdittextAmount.getText().toString().trim(),
                    mobile_number=mEdittextNumber.getText().toString().trim(),
                    username=PrefUtils.getFromPrefs(mContext,"userName",""),
                    password=PrefUtils.getFromPrefs(mContext,"password",""),extra="",plan_Id="";
            // jioPlanId is sent only for Jio; other operators get an empty plan id even if a Jio
            // plan was picked earlier.
            if(opcode.equals("JIO")) plan_Id=jioPlanId;
            // A second check in ApplicationConstant.validateRecharge runs on operator, amount and
            // number after validateField, and the recharge is sent only if both pass.
            if(ApplicationConstant.validateRecharge(getActivity(),operator,amount,mobile_number))
                DoRecharge(operator,type,amount,mobile_number,username,password,extra,plan_Id);
        }
    }

    private boolean validateField() {

        if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
            mEdittextNumber.setError("Enter Number");
            return false;
        } else mEdittextNumber.setError(null);

        if (mEdittextNumber.getText().toString().trim().length() > 0) {
            mEdittextNumber.setError(null);
        } else {
            mEdittextNumber.setError("Enter A Valid  Number");
            return false;
        }

        if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
            mEdittextOperator.setError("Select Operator");
            return false;
        } else mEdittextOperator.setError(null);
        if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
            mEdittextAmount.setError("Enter Valid Amount");
            return false;
        } else mEdittextAmount.setError(null);
        return true;
    }

    /**
     * Sends the recharge and reports the outcome in a dialog; on success the number, operator and
     * amount fields are cleared for the next entry.
     */
    private void DoRecharge(String opcode, String circle, String amount, String mobile_number, String username, String password, String extra, String plan_Id) {

        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = service.doRecharge(username,password,amount,mobile_number,opcode,circle,extra,plan_Id);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(@NonNull Call<RechargeResponse> call, @NonNull Response<RechargeResponse> responsed) {
                if (progressDialog!=null&&progressDialog.isShowing())
                    progressDialog.dismiss();
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids using a null activity for dialogs and menu refresh.
                if (getActivity() == null)
                    return;
                if(responsed!=null){
                    RechargeResponse rechargeResponse=responsed.body();
                    if(rechargeResponse!=null){
                        // Only "Failure" is treated as an error and shows the server's remarks;
                        // every other status counts as success and shows the response data.
                        if(rechargeResponse.getStatus().equals("Failure")){
                            ApplicationConstant.displayDialog(getActivity(),"Error",rechargeResponse.getRemarks());
                        }
                        else
                        {
                            // Rebuilds the host activity's options menu after a successful
                            // recharge; what that menu shows depends on the activity.
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(),"Success", rechargeResponse.getData());
                            mEdittextNumber.setText("");
                            mEdittextOperator.setText("");
                            mEdittextAmount.setText("");

                        }
                    }
                    else
                        ApplicationConstant.displayDialog(getActivity(),"Error", getString(R.string.error_message));


                }
            }

            @Override
            public void onFailure(@NonNull Call<RechargeResponse> call, @NonNull Throwable t) {
                if (progressDialog!=null&&progressDialog.isShowing())
                    progressDialog.dismiss();
                // A transport failure does not prove the recharge was not applied on the server,
                // so the message sends the user to their history instead of inviting a retry.
                Toast.makeText(mContext, "Recharge status unknown. Please check your transaction history before trying again.", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Shows the given plans in JioPlanDialog under this fragment's own tag; a picked plan comes
     * back through onEvent(JioPlanItemEvent).
     */
    private void setDialog(List<PlanOffering> planOffering1) {
        JioPlanDialog jioPlanDialog=JioPlanDialog.newInstance(planOffering1);
        jioPlanDialog.show(getFragmentManager(),getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plans screen must return its result code equal to PLANREQUESTCODE with the amount
        // under "Amount" for the field to be filled.
        if(requestCode==PLANREQUESTCODE&&resultCode==PLANREQUESTCODE){
            String amount=data.getStringExtra("Amount");
            mEdittextAmount.setText(String.valueOf(amount));
        }
        // Reads the picked contact's _id and has_phone_number, then, only when the flag is "1",
        // queries the phone table for that contact and takes its first number.
        if(requestCode==CONTACTPICK&&resultCode==Activity.RESULT_OK){
            Uri uri=data.getData();
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String hasPhone = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    phones.moveToFirst();
                    try {
                        String cNumber = phones.getString(phones.getColumnIndex("data1")).trim();
                        cNumber= cNumber.replace(" ","");
                        // Keeps only the last digits by cutting length % 10 leading characters:
                        // "+919876543210" has 13 characters, so 3 are dropped to leave
                        // "9876543210", while an 11-digit "09876543210" drops 1.
                        String finalnumber=cNumber.substring(cNumber.length() % 10,cNumber.length());
                        mEdittextNumber.setText(finalnumber);
                        // Runs the lookup directly; a number that does not parse or read ends in
                        // the toast below instead of crashing the result handler.
                        checkPrepaidOrPostpaid();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Could not read a valid number from this contact", Toast.LENGTH_LONG).show();
                    }
                    phones.close();


                }
            }
            cursor.close();
        }
    }

    @Subscribe
    public void onEvent(OperatorClickEvent operatorClickEvent) {
        // Only operator choices for service id "1" (prepaid) or "4" (postpaid) are taken, so
        // events for other services leave this screen unchanged.
        if (operatorClickEvent.getServiceID().equals("1") || operatorClickEvent.getServiceID().equals("4")) {
            mEdittextOperator.setText(operatorClickEvent.getOpName());
            opcode = operatorClickEvent.getOpID();
            checkIfOperatorIsJio(opcode);
        }
    }

    /**
     * For "JIO" the validate link and plan picker are shown and the amount is locked, so the
     * amount has to come from a chosen plan; any other code hides them and unlocks typing.
     */
    private void checkIfOperatorIsJio(String opcode) {
        if(opcode.equals("JIO")){
            mTxtValidate.setVisibility(View.VISIBLE);
            mSelectJioPlanLayout.setVisibility(View.VISIBLE);
            mEdittextAmount.setFocusableInTouchMode(false);
        }
        else {
            mTxtValidate.setVisibility(View.GONE);
            mSelectJioPlanLayout.setVisibility(View.GONE);
            mEdittextAmount.setFocusableInTouchMode(true);
        }


    }

    @Subscribe
    public void onEvent(JioPlanItemEvent jioPlanItemEvent) {
        // Fills the plan name and its price as the amount, locks the amount field and stores the
        // plan id that rechargeButtonClick sends for Jio.
        mEdittextPlan.setText(jioPlanItemEvent.getPlanOffering().getName());
        mEdittextAmount.setText(jioPlanItemEvent.getPlanOffering().getPrice());
        mEdittextAmount.setFocusableInTouchMode(false);
        jioPlanId=jioPlanItemEvent.getPlanOffering().getId();

    }
}
