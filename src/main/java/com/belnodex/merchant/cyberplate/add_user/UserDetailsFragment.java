/*
 * Collects a new user's details in a form and checks them one field at a time. Field officers
 * (FOS) are registered directly over the network. Every other user type gets a partly filled
 * AddUser, which is handed to the hosting activity for the next page. bindUserViews wires the
 * spinners and the radio group so that user type, company type, business type and the GST choice
 * show or hide parts of the form, and so that choosing a state refills the city spinner. A
 * Register click runs onClick, which takes either the FOS chain (validateFOSField, then
 * proceedToADDFOS) or the general chain (validateUserField, validateUserField2,
 * ValidateUserFiled3, proceedToNextPage). Both chains report to the OnPageChange listener set in
 * onAttach, and each check stops at the first failing field with a single message.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;
import com.belnodex.merchant.cyberplate.pojo.model.AddUser;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.pojo.state_city.City;
import com.belnodex.merchant.cyberplate.pojo.state_city.StateCity;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.JSONParser;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;
import com.belnodex.merchant.cyberplate.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User Details Fragment Class
 */

public class UserDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * The validators treat position 0 of the user type, company type and business type spinners as
     * "nothing chosen". The state and city spinners instead hold parsed StateCity and City
     * objects.
     */
    private Spinner mSpinnerUserType, mSpinnerCompanyType, mSpinnertypeOfBusiness, mSpinnerState, mSpinnerCity;
    /**
     * Every validator reads these fields trimmed, so input made only of spaces counts as empty.
     */
    private CustomNormalEditText mEditMobile, mEditFirstName, mEditLastName, mEditEmailID, mEditDesigNation, mEdittextGSTNumber;
    private CustomNormalEditText mEdittextArea, mEditShopNumber, mEdittextPinCode, mEditOtherBusinessType, mEditCompanyName;
    private Button mBtnRegister;
    Context mContext;
    PrefUtils prefs;
    private RadioGroup mRadioGroupGstYesNo;
    private RadioButton mRadioButtonYes, mRadioButtonNo;
    /**
     * The user type listener toggles these four sections together. They are hidden for FOS and
     * shown for every other type.
     */
    private LinearLayout mShopLayout, mBusinessLayout, mGstlayout, mCompanyLayout;
    /**
     * Cities of the selected state. The list is emptied and replaced each time a state is chosen,
     * and it backs the city spinner's adapter.
     */
    List<City> cityList = new ArrayList<>();
    /**
     * Filled from JSONParser in bindUserViews. The state spinner's adapter is built over this
     * list.
     */
    List<StateCity> stateCityList = new ArrayList<>();
    /**
     * Set in onAttach from the hosting context. Both submit paths end by calling it, either
     * updateComplete after an FOS registration or sendDataToNextFragment for the next page.
     */
    OnPageChange mListenr;


    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs here rather than in onCreateView, so every findViewById call searches the
        // view that has just been inflated.
        bindUserViews(view);
    }

    /**
     * Bind views and set up spinners and listeners
     *
     * @param view
     */
    private void bindUserViews(View view) {
        // Kept for the adapters, resource lookups and preference reads. It is non-null here
        // because the view exists only while the fragment is attached.
        mContext = getContext();

        mSpinnerUserType = view.findViewById(R.id.spinnerUserType);
        mSpinnerCompanyType = view.findViewById(R.id.spinnerCompanyType);
        mEditCompanyName = view.findViewById(R.id.editCompanyName);
        mEditMobile = view.findViewById(R.id.editMobile);
        mEditFirstName = view.findViewById(R.id.editFirstName);
        mEditLastName = view.findViewById(R.id.editLastName);
        mEditDesigNation = view.findViewById(R.id.editDesigNation);

        mRadioGroupGstYesNo = view.findViewById(R.id.radioGroupGstYesNo);
        mRadioButtonYes = view.findViewById(R.id.radioButtonYes);
        mRadioButtonNo = view.findViewById(R.id.radioButtonNo);
        mEdittextGSTNumber = view.findViewById(R.id.edittextGSTNumber);

        mSpinnertypeOfBusiness = view.findViewById(R.id.spinnertypeOfBusiness);
        mEditOtherBusinessType = view.findViewById(R.id.editOtherBusinessType);
        mEditEmailID = view.findViewById(R.id.editEmailID);
        mEditShopNumber = view.findViewById(R.id.editShopNumber);
        mEdittextArea = view.findViewById(R.id.edittextArea);
        mSpinnerState = view.findViewById(R.id.spinnerState);


        mBusinessLayout = view.findViewById(R.id.businessLayout);
        mGstlayout = view.findViewById(R.id.gstlayout);
        mCompanyLayout = view.findViewById(R.id.companyLayout);
        mShopLayout = view.findViewById(R.id.shopLayout);

        mSpinnerCity = view.findViewById(R.id.spinnerCity);
        mEdittextPinCode = view.findViewById(R.id.edittextPinCode);
        mBtnRegister = view.findViewById(R.id.btnRegister);
        //set UserType to USer Type Spinner
        ArrayAdapter<String> adapter = null;
        // The choices offered depend on the stored role of the logged-in user, compared
        // case-insensitively. Each of the four role names loads its own string array, and
        // Administrator also uses a different item layout. A stored role that matches none of them
        // leaves adapter null.
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Administrator")) {
            adapter = new ArrayAdapter<String>(mContext, R.layout.simple_spiner_item, mContext.getResources().getStringArray(R.array.Admin));
        }
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Distributor")) {
            adapter = new ArrayAdapter<String>(mContext, R.layout.bbps_simple_spiner_item, mContext.getResources().getStringArray(R.array.Distributor));
        }
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("SubDistributor")) {
            adapter = new ArrayAdapter<String>(mContext, R.layout.bbps_simple_spiner_item, mContext.getResources().getStringArray(R.array.Sub_Distributor));
        }
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Retailer")) {
            adapter = new ArrayAdapter<String>(mContext, R.layout.bbps_simple_spiner_item, mContext.getResources().getStringArray(R.array.Retailer));
        }

        // This skips both an unmatched role and an empty array, which leaves the user type spinner
        // without an adapter.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerUserType.setAdapter(adapter);
        }
        //Set state and city
        stateCityList = JSONParser.getStateCityList(mContext);
        // StateCity items are shown through their toString. That same text is later sent as the
        // State value.
        ArrayAdapter<StateCity> stateadapter = new ArrayAdapter<StateCity>(mContext, R.layout.bbps_simple_spiner_item, stateCityList);
        stateadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerState.setAdapter(stateadapter);

        mSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its initial selection after an adapter is set. So the city
                // spinner is filled for the first state without any user action, provided at least
                // one state was parsed.
                if (stateCityList.size() > 0) {
                    cityList.clear();
                    StateCity city = (StateCity) parent.getItemAtPosition(position);
                    // The new adapter over a fresh copy of the chosen state's cities resets the
                    // city selection to that state's first city. A state with no cities leaves
                    // getSelectedItem null, which the validators report as "Select City".
                    cityList = new ArrayList<>(city.getCities());
                    ArrayAdapter<City> adapter = new ArrayAdapter<City>(mContext, R.layout.bbps_simple_spiner_item, cityList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerCity.setAdapter(adapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpinnerUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Labels are matched exactly and case-sensitively here, whereas onClick matches
                // FOS ignoring case. Retailer only relabels the company name hint as a shop name.
                // FOS hides the company, business, GST and shop sections, which the FOS validator
                // never reads.
                String userType = (String) parent.getItemAtPosition(position);
                if (userType.equals("Retailer")) {
                    mEditCompanyName.setHint("Enter Shop Name");
                    mEditCompanyName.setVisibility(View.VISIBLE);
                    mBusinessLayout.setVisibility(View.VISIBLE);
                    mGstlayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.VISIBLE);
                    mShopLayout.setVisibility(View.VISIBLE);
                } else if (userType.equals("FOS")) {
                    mEditCompanyName.setVisibility(View.GONE);
                    mBusinessLayout.setVisibility(View.GONE);
                    mGstlayout.setVisibility(View.GONE);
                    mCompanyLayout.setVisibility(View.GONE);
                    mShopLayout.setVisibility(View.GONE);
                } else {
                    mEditCompanyName.setHint("Company Name");
                    mEditCompanyName.setVisibility(View.VISIBLE);
                    mBusinessLayout.setVisibility(View.VISIBLE);
                    mGstlayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.VISIBLE);
                    mShopLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerCompanyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 hides the company name. onClick matches this by skipping the company
                // name check and passing an empty name. The user type listener also sets this
                // field's visibility, so whichever listener fired last decides what is shown,
                // while onClick decides by position alone.
                if (position == 1) {
                    mEditCompanyName.setVisibility(View.GONE);
                } else {
                    mEditCompanyName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnertypeOfBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int itemPos, long id) {
                // Position 5 reveals the free-text business type. validateUserField uses the typed
                // text instead of the spinner label for this same position, so the two numbers
                // must follow the order of the business array.
                if (itemPos == 5) {
                    mEditOtherBusinessType.setVisibility(View.VISIBLE);

                } else {
                    mEditOtherBusinessType.setVisibility(View.GONE);

                }


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mRadioGroupGstYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // check if the radio button is selected
                RadioButton btnCheck = mRadioGroupGstYesNo.findViewById(checkedId);
                // Clearing the group reports checkedId -1, and findViewById then returns null, so
                // both guards keep a cleared group from touching the GST field.
                if (btnCheck != null && checkedId > -1) {
                    switch (checkedId) {
                        case R.id.radioButtonNo:
                            mEdittextGSTNumber.setVisibility(View.GONE);
                            break;
                        case R.id.radioButtonYes:
                            mEdittextGSTNumber.setVisibility(View.VISIBLE);
                            break;
                        default:

                            break;
                    }

                }
            }
        });
        // The fragment handles the click itself in onClick, where the view id picks the action.
        mBtnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // The checks run in order and the first match wins. An unchosen user type is
                // reported first, and FOS then bypasses every company check because those sections
                // are hidden for it.
                if (mSpinnerUserType.getSelectedItemPosition() == 0) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select User Type");
                } else if (mSpinnerUserType.getSelectedItem().toString().trim().equalsIgnoreCase("FOS")) {
                    validateFOSField();
                } else if (mSpinnerCompanyType.getSelectedItemPosition() == 1) {
                    validateUserField(mSpinnerUserType.getSelectedItem().toString().trim(), mSpinnerCompanyType.getSelectedItem().toString().trim(), "");
                } else if (mSpinnerCompanyType.getSelectedItemPosition() == 0) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Company Type");
                } else if (TextUtils.isEmpty(mEditCompanyName.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Company Name");
                } else {
                    validateUserField(mSpinnerUserType.getSelectedItem().toString().trim(), mSpinnerCompanyType.getSelectedItem().toString().trim(), mEditCompanyName.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validate FOS Field method
     */
    private void validateFOSField() {
        // The checks run in the order the messages appear, and only the first failure is shown.
        // The shop number, GST and business fields are not part of this path.
        if (TextUtils.isEmpty(mEditMobile.getText().toString().trim())) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Mobile Number");
        } else {
            String mobile = mEditMobile.getText().toString().trim();
            // The regex must match the whole string, so the number has to start with 9, 8, 7 or 6
            // and then be 10 to 14 characters long. For example, "9876543210" passes, "5876543210"
            // fails on the first digit, and "98765" fails on length.
            if (mobile != null && mobile.matches("(9|8|7|6).*") && mobile.length() >= 10 && mobile.length() <= 14) {
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter First Name");
                } else if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Last Name");
                } else if (TextUtils.isEmpty(mEditEmailID.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Email ID");
                } else if (!ValidationUtils.isValidEmaillId(mEditEmailID.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid Email ID");
                } else if (TextUtils.isEmpty(mEditDesigNation.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Designation");
                } else if (TextUtils.isEmpty(mEdittextArea.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Area/Locality");
                } else if (TextUtils.isEmpty(mEdittextPinCode.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Pin Code");
                } else if (mSpinnerCity != null && mSpinnerCity.getSelectedItem() == null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select City");
                } else if (mSpinnerState != null && mSpinnerCity != null) {
                    proceedToADDFOS(mEditMobile.getText().toString().trim(), mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(), mEditEmailID.getText().toString().trim(), mEdittextArea.getText().toString().trim(),
                            mEdittextPinCode.getText().toString().trim(), mSpinnerState.getSelectedItem().toString().trim(), mSpinnerCity.getSelectedItem().toString().trim(), mEditDesigNation.getText().toString().trim());
                }
            } else {
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid Mobile Number");
            }
        }
    }

    /**
     * AddFos Service Method
     *
     * @param mobile
     * @param firstName
     * @param LastName
     * @param EmailID
     * @param Street
     * @param Pincode
     * @param State
     * @param city
     * @param Designation
     */
    private void proceedToADDFOS(String mobile, String firstName, String LastName, String EmailID, String Street, String Pincode, String
            State, String city, String Designation) {
        // Builds the JSON body for the FOS registration. The stored login credentials travel with
        // the new user's fields, and Usertype is fixed to "FOS" whatever label was chosen.
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("Username", prefs.getFromPrefs(mContext, "userName", ""));
            reqObject.put("Password", prefs.getFromPrefs(mContext, "password", ""));
            reqObject.put("Usertype", "FOS");
            reqObject.put("Designation", Designation);
            reqObject.put("Mobileno", mobile);
            reqObject.put("Firstname", firstName);
            reqObject.put("Lastname", LastName);
            reqObject.put("Emailid", EmailID);
            reqObject.put("Street", Street);
            reqObject.put("pincode", Pincode);
            reqObject.put("State", State);
            reqObject.put("City", city);


        } catch (JSONException e) {
            // The exception is only printed, and the request below is still sent with whatever
            // keys were added before the failure.
            e.printStackTrace();
        }
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The dialog is shown before the call is enqueued and is dismissed in both callbacks. On
        // Android, Retrofit delivers these callbacks on the main thread, so they can touch the UI.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        Call<RechargeResponse> loginResponseCall = serviceCallApi.addFOS(reqObject.toString());
        loginResponseCall.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retrofit leaves body() null for a non-2xx status or an empty body, and both
                // cases fall into the generic error message below.
                if (response != null) {
                    RechargeResponse rechargeResponse = response.body();
                    if (rechargeResponse != null) {
                        // A response code of "1" counts as success and hands status and remarks to
                        // the host. Any other code shows the server's remarks as the error.
                        if (rechargeResponse.getResponseCode().equals("1")) {
                            mListenr.updateComplete(rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        } else {
                            ApplicationConstant.displayDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                        }
                    } else {
                        ApplicationConstant.displayDialog(getActivity(), "Error", "Unable to add user. Please try again.");
                    }
                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or conversion failures end here with the same generic message used for
                // an empty body.
                ApplicationConstant.displayDialog(getActivity(), "Error", "Unable to add user. Please try again.");
            }
        });

    }

    /**
     * Validate USer values
     *
     * @param mUserType
     * @param mCompanyType
     * @param companyName
     */
    private void validateUserField(String mUserType, String mCompanyType, String companyName) {
        // Same mobile and name checks as the FOS path. After them come the GST and business rules,
        // and the address checks follow later in ValidateUserFiled3.
        if (TextUtils.isEmpty(mEditMobile.getText().toString().trim())) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Mobile Number");
        } else {
            String mobile = mEditMobile.getText().toString().trim();
            // Same rule as in validateFOSField: the first digit must be 9, 8, 7 or 6, and the
            // length must be from 10 to 14 characters.
            if (mobile != null && mobile.matches("(9|8|7|6).*") && mobile.length() >= 10 && mobile.length() <= 14) {
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter First Name");
                } else if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Last Name");
                } else if (TextUtils.isEmpty(mEditEmailID.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Email ID");
                } else if (!ValidationUtils.isValidEmaillId(mEditEmailID.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid Email ID");
                } else if (TextUtils.isEmpty(mEditDesigNation.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Designation");
                } else if (mRadioGroupGstYesNo.getCheckedRadioButtonId() == R.id.radioButtonYes) {
                    if (TextUtils.isEmpty(mEdittextGSTNumber.getText().toString().trim())) {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter GST Number");
                    } else if (mSpinnertypeOfBusiness.getSelectedItemPosition() == 0) {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Business Type");
                    } else if (mSpinnertypeOfBusiness.getSelectedItemPosition() == 5) {
                        if (TextUtils.isEmpty(mEditOtherBusinessType.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Busines type");
                        } else {
                            validateUserField2(mUserType, mCompanyType, companyName, mEditMobile.getText().toString().trim(), mEditFirstName.getText().toString().trim(),
                                    mEditLastName.getText().toString().trim(), mEditEmailID.getText().toString().trim(), mEditDesigNation.getText().toString().trim(), mEdittextGSTNumber.getText().toString().trim()
                                    , mEditOtherBusinessType.getText().toString().trim());
                        }
                    } else {
                        validateUserField2(mUserType, mCompanyType, companyName, mEditMobile.getText().toString().trim(), mEditFirstName.getText().toString().trim(),
                                mEditLastName.getText().toString().trim(), mEditEmailID.getText().toString().trim(), mEditDesigNation.getText().toString().trim(), mEdittextGSTNumber.getText().toString().trim()
                                , mSpinnertypeOfBusiness.getSelectedItem().toString().trim());
                    }
                } else {
                    if (mSpinnertypeOfBusiness.getSelectedItemPosition() == 0) {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Business Type");
                    } else if (mSpinnertypeOfBusiness.getSelectedItemPosition() == 5) {
                        if (TextUtils.isEmpty(mEditOtherBusinessType.getText().toString().trim())) {
                            // On the no-GST branch an empty custom business type is flagged on the
                            // field itself with focus, rather than through a dialog as on the GST
                            // branch.
                            mEditOtherBusinessType.setError("Enter Busines type");
                            mEditOtherBusinessType.requestFocus();
                        } else {
                            validateUserField2(mUserType, mCompanyType, companyName, mEditMobile.getText().toString().trim(), mEditFirstName.getText().toString().trim(),
                                    mEditLastName.getText().toString().trim(), mEditEmailID.getText().toString().trim(), mEditDesigNation.getText().toString().trim(), ""
                                    , mEditOtherBusinessType.getText().toString().trim());
                        }
                    } else {
                        validateUserField2(mUserType, mCompanyType, companyName, mEditMobile.getText().toString().trim(), mEditFirstName.getText().toString().trim(),
                                mEditLastName.getText().toString().trim(), mEditEmailID.getText().toString().trim(), mEditDesigNation.getText().toString().trim(), ""
                                , mSpinnertypeOfBusiness.getSelectedItem().toString().trim());
                    }
                }
            } else {
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid Mobile Number");
            }
        }
    }

    /**
     * Build the AddUser from the entered values
     *
     * @param mUserType
     * @param mCompanyType
     * @param companyName
     * @param mobile
     * @param firstName
     * @param LastName
     * @param EmailID
     * @param Designation
     * @param GSTnumber
     * @param Typeofbussiness
     */
    private void validateUserField2(String mUserType, String mCompanyType, String companyName, String mobile, String firstName,
                                    String LastName, String EmailID, String Designation, String GSTnumber, String Typeofbussiness) {
        // Holds identity, company and credential values only. The address fields are added in
        // proceedToNextPage after ValidateUserFiled3 passes.
        AddUser addUser = new AddUser();
        addUser.Usertype = mUserType;
        addUser.Companytype = mCompanyType;
        addUser.Username = prefs.getFromPrefs(mContext, "userName", "");
        addUser.Password = prefs.getFromPrefs(mContext, "password", "");
        addUser.Mobileno = mobile;
        addUser.Firstname = firstName;
        addUser.Lastname = LastName;
        addUser.Emailid = EmailID;
        addUser.GSTnumber = GSTnumber;
        // Always 0 for users created from this form.
        addUser.Salesmanager = 0;
        addUser.Companyname = companyName;
        addUser.Typeofbussiness = Typeofbussiness;
        ValidateUserFiled3(addUser);
    }

    /**
     * Validate userFiled3 Values
     *
     * @param addUser
     */
    private void ValidateUserFiled3(AddUser addUser) {
        // The shop or door number is required on this path, unlike on the FOS path. The order of
        // checks decides which single message appears.
        if (TextUtils.isEmpty(mEditShopNumber.getText().toString().trim())) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Shop/Door Number");
        } else if (TextUtils.isEmpty(mEdittextArea.getText().toString().trim())) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Area/Locality");
        } else if (TextUtils.isEmpty(mEdittextPinCode.getText().toString().trim())) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Pin Code");
        } else if (mSpinnerCity != null && mSpinnerCity.getSelectedItem() == null) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select City");
        } else if (mSpinnerState != null && mSpinnerCity != null) {
            // The state and city are sent as the toString text of the selected StateCity and City
            // objects.
            proceedToNextPage(addUser, mEditShopNumber.getText().toString().trim(), mEdittextArea.getText().toString().trim(), mEdittextPinCode.getText().toString().trim(),
                    mSpinnerState.getSelectedItem().toString().trim(), mSpinnerCity.getSelectedItem().toString().trim());
        }
    }

    /**
     * Set Data to next view
     *
     * @param addUser
     * @param Doorno
     * @param Street
     * @param Pincode
     * @param State
     * @param City
     */
    private void proceedToNextPage(AddUser addUser, String Doorno, String Street, String Pincode, String State, String City) {
        addUser.Doorno = Doorno;
        addUser.Street = Street;
        // Integer.parseInt expects the trimmed pin code to be a decimal integer that fits in an
        // int. Other text raises NumberFormatException.
        addUser.pincode = Integer.parseInt(Pincode);
        addUser.State = State;
        addUser.City = City;
        // Passes the completed AddUser and page index 1 to the host, which owns any further steps
        // of the flow.
        mListenr.sendDataToNextFragment(addUser, 1);
    }

    /**
     * On attach of FG Implementation
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The hosting context must implement OnPageChange. If it does not, the exception is
            // ignored and mListenr stays null.
            mListenr = (OnPageChange) context;
        } catch (ClassCastException e) {

        }

    }
}
