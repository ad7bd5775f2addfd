/*
 * Final page of the add-user form: it stays idle until SignUpActivity calls displayReceivedData
 * with the collected AddUser and four image URIs, then loads the pattern list for the user type,
 * then the service list, and draws a check box for each enabled service. Pressing Add copies the
 * chosen pattern and the ticked services into the AddUser, turns it into JSON and sends it with up
 * to four image parts in one multipart request. Results go to the host through the OnPageChange
 * listener captured in onAttach; Back moves the pager to the KYC page.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.pojo.model.AddUser;
import com.belnodex.merchant.cyberplate.pojo.model.Serviceauth;
import com.belnodex.merchant.cyberplate.pojo.pattern.PatternData;
import com.belnodex.merchant.cyberplate.pojo.pattern.PatternList;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.pojo.service_auth.ServiceAuth;
import com.belnodex.merchant.cyberplate.pojo.service_auth.ServiceData;
import com.belnodex.merchant.cyberplate.utils.AddUserApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;
import com.belnodex.merchant.cyberplate.utils.imageutil.RealPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagement extends Fragment implements View.OnClickListener{
    private Context mContext;
    /**
     * Host callbacks for page moves and the final result.
     */
    private OnPageChange mListenr;

    private CustomNormalFontTextView mTextViewSelectPattern;
    private Spinner mSpinnerpatternList;
    private LinearLayout mCheckBoxService;
    private Button mBtnAddUser,mBtnBack;
    private PrefUtils prefs;
    private ServiceCallApi service;
    /**
     * Pattern id of the spinner's current selection; copied into the AddUser on submit and null
     * until the spinner reports a selection.
     */
    Integer patternID;
    /**
     * Form data from the earlier pages; null until displayReceivedData runs, and both loads and
     * the submit read it.
     */
    AddUser addUser;
    /**
     * Both lists start empty. mServiceData holds the last service list shown, and the submit path
     * iterates it.
     */
    List<ServiceData> mServiceData= new ArrayList<>(),serviceList= new ArrayList<>();
    private boolean isViewShown = false;
    /**
     * Image URIs for the outlet, cancelled cheque, business proof and PAN card; any of them may be
     * null, and then its upload part stays null.
     */
    Uri mURIOUTletImage,mURICancelledCheck ,mURIPOBImage,mURIPanCard;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_management, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Only finds views and routes both buttons to onClick; no data loads here, since that waits
     * for displayReceivedData.
     */
    private void bindViews(View view) {
        mContext = getContext();
        mTextViewSelectPattern = (CustomNormalFontTextView) view.findViewById(R.id.textViewSelectPattern);
        mSpinnerpatternList = (Spinner) view.findViewById(R.id.spinnerpatternList);
        mCheckBoxService = (LinearLayout) view.findViewById(R.id.checkBoxService);
        mBtnAddUser = (Button) view.findViewById(R.id.btnAddUser);
        mBtnBack = (Button) view.findViewById(R.id.btnBack);
        mBtnBack.setOnClickListener(this);
        mBtnAddUser.setOnClickListener(this);
    }

    private void getPatternList() {
        // Add stays hidden until a pattern list has arrived, so the form cannot be sent without
        // patterns in the spinner.
        mBtnAddUser.setVisibility(View.GONE);
        service = ApiServiceGenerator.createService(ServiceCallApi.class);

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Credentials come from saved preferences with empty defaults; the pattern list is asked
        // for the new user's type.
        service.getPatternList(PrefUtils.getFromPrefs(mContext,"userName",""),
                PrefUtils.getFromPrefs(mContext,"password",""),addUser.Usertype).enqueue(new Callback<PatternList>() {
            @Override
            public void onResponse(Call<PatternList> call, Response<PatternList> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response !=null){
                    PatternList patternList = response.body();
                    // A missing body or a code other than 1 leaves the spinner empty and Add
                    // hidden, with no message shown.
                    if (patternList!=null && patternList.getResponseCode()==1){
                        if (patternList.getData() !=null ){
                            ArrayAdapter<PatternData> wnAdapter = new ArrayAdapter<PatternData>(mContext, R.layout.bbps_simple_spiner_item , patternList.getData());
                            wnAdapter.setDropDownViewResource(R.layout.bbps_simple_spiner_item);
                            mSpinnerpatternList.setAdapter(wnAdapter);
                            // The service list is requested only after the patterns succeed,
                            // chaining the two loads.
                            getServiceAuthList();
                            mBtnAddUser.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PatternList> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });

        // Retrofit delivers callbacks on the main thread after this method returns, so this
        // listener is in place before the adapter is set.
        mSpinnerpatternList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The spinner's items are the PatternData objects themselves, so the selected one
                // gives its id directly.
                PatternData patternData1= (PatternData) parent.getItemAtPosition(pos);
                patternID = patternData1.getPatternid();

            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }

    private void getServiceAuthList() {
        // Loads the services the current login may assign; a code-1 reply with data redraws the
        // check boxes.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service.getServiceAuth(
                PrefUtils.getFromPrefs(mContext,"userName",""),
                PrefUtils.getFromPrefs(mContext,"password","")).enqueue(new Callback<ServiceAuth>() {
            @Override
            public void onResponse(Call<ServiceAuth> call, Response<ServiceAuth> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null){
                    ServiceAuth serviceAuth = response.body();
                    if (serviceAuth !=null && serviceAuth.getResponseCode() == 1){
                        serviceList.clear();
                        if (serviceAuth.getData() !=null){
                            // The response list replaces serviceList and is then shared with
                            // mServiceData by setServiceAuth.
                            serviceList = serviceAuth.getData();
                            setServiceAuth(serviceList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceAuth> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the service grid from scratch on each call: old rows are removed, six new
     * horizontal rows are made, and each service whose status is true gets a box placed by its
     * index. Example: indices 2 and 9 go to row1 and row3, and index 23 goes to row6, which takes
     * every index from 20 up. Disabled services leave gaps, so a row can hold fewer than four
     * boxes.
     */
    private void setServiceAuth(List<ServiceData> data) {
        mServiceData= data;

        LinearLayout row1 = new LinearLayout(mContext);
        row1.setId(R.id.row1);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row2 = new LinearLayout(mContext);
        row2.setId(R.id.row2);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row3 = new LinearLayout(mContext);
        row3.setId(R.id.row3);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row4 = new LinearLayout(mContext);
        row4.setId(R.id.row3);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row5 = new LinearLayout(mContext);
        row5.setId(R.id.row3);
        row5.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row6 = new LinearLayout(mContext);
        row6.setId(R.id.row3);
        row6.setOrientation(LinearLayout.HORIZONTAL);

        if (mCheckBoxService.getChildCount()>0)
        {
            mCheckBoxService.removeAllViews();
        }

        // Four check boxes per row; the box id is the service index
        for (int i=0;i<data.size();i++)
        {
            CheckBox checkBox= new CheckBox(mContext);
            checkBox.setText(data.get(i).getServiceName());
            checkBox.setTextColor(ContextCompat.getColor(mContext,com.belnodex.merchant.cyberplate.R.color.black));
            // Every shown service starts ticked; the user unticks the ones to withhold.
            checkBox.setChecked(true);
            checkBox.setId(i);
            // Boxes for disabled services are never attached to a row, so findViewById in onClick
            // does not find them and they are skipped.
            checkBox.setVisibility(View.INVISIBLE);
            if (data.get(i).getStatus()){
                checkBox.setVisibility(View.VISIBLE);
                if (i <4 ){
                    row1.addView(checkBox);
                }
                else if (i<8){
                    row2.addView(checkBox);
                }
                else if (i<12){
                    row3.addView(checkBox);
                }
                else if (i<16){
                    row4.addView(checkBox);
                }
                else if (i<20){
                    row5.addView(checkBox);
                }
                else {
                    row6.addView(checkBox);
                }
            }
        }
        // All six rows are attached.
        mCheckBoxService.addView(row1);
        mCheckBoxService.addView(row2);
        mCheckBoxService.addView(row3);
        mCheckBoxService.addView(row4);
        mCheckBoxService.addView(row5);
        mCheckBoxService.addView(row6);

    }

    /**
     * Arguments are positional. SignUpActivity passes outlet, PAN, business and cheque images in
     * that order, so the outlet image lands in mURIOUTletImage and the business image in
     * mURIPOBImage.
     */
    public void displayReceivedData(AddUser addUser,Uri mURIOUTletImage, Uri mURIPanCard, Uri mURIPOBImage,Uri mURICancelledCheck ) {
        this.addUser=addUser;
        this.mURIOUTletImage= mURIOUTletImage;
        this.mURICancelledCheck= mURICancelledCheck;
        this.mURIPOBImage= mURIPOBImage;
        this.mURIPanCard= mURIPanCard;
        getPatternList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAddUser:
                // patternID is whatever the spinner last reported; it is null if no selection
                // event has fired.
                addUser.Pattern= patternID;
                List<Serviceauth> serviceauth = new ArrayList<Serviceauth>();
                // Walks the services by index and finds each box through the id set in
                // setServiceAuth; only boxes that exist, are ticked and belong to enabled services
                // become Serviceauth entries.
                for (int i=0 ; i<mServiceData.size();i++)
                {
                    CheckBox cb = (CheckBox) mCheckBoxService.findViewById(i);
                    if (cb != null && cb.isChecked() && mServiceData.get(i).getStatus()){
                        Serviceauth serviceauth1 = new Serviceauth();
                        serviceauth1.Serviceid=mServiceData.get(i).getId();
                        serviceauth1.Status=mServiceData.get(i).getStatus();
                        serviceauth.add(serviceauth1);
                    }
                }
                addUser.serviceauth=serviceauth;

                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                // Each file stays null when its URI is absent, and the matching part below then
                // stays null too.
                File filepan= null,fileoutlet = null,Pobfile = null,file = null;

                if (mURIPanCard != null ){
                     filepan = new File(getAbsolutePath(mURIPanCard));
                    try {
                        // Example: a 1,536-byte image is reported as 1 KB, because the integer
                        // division drops the remainder.
                        long fileSizeInBytes = filepan.length();
                        long fileSizeInKB = fileSizeInBytes / 1024;
                        System.out.println("");

                        // Only the PAN image gets this path-and-size toast before the upload.
                        Toast.makeText(mContext, "File Path : " + filepan.getPath() + ", File size : " + fileSizeInKB + " KB",
                                Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        System.out.println("File not found : " + e.getMessage() + e);
                        Toast.makeText(mContext,"File not found : " + e.getMessage() + e, Toast.LENGTH_LONG).show();
                    }
                }
                if (mURIOUTletImage != null ){
                    fileoutlet = new File(getAbsolutePath(mURIOUTletImage));
                }
                if (mURIPOBImage != null ){
                    Pobfile = new File(getAbsolutePath(mURIPOBImage));
                }
                if (mURICancelledCheck != null ){
                    file = new File(getAbsolutePath(mURICancelledCheck));
                }

                // Part names tie files to form fields: the PAN image goes as POA, the outlet image
                // as POI, the business image as POB and the cheque as Cancelledcheque.
                MultipartBody.Part body = null;
                if (filepan != null){
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), filepan);
                    body = MultipartBody.Part.createFormData("POA", filepan.getName(), requestFile);
                }
                MultipartBody.Part body1= null;
                if (fileoutlet != null){
                    RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), fileoutlet);
                    body1 = MultipartBody.Part.createFormData("POI", fileoutlet.getName(), requestFile1);
                }
                MultipartBody.Part body2= null;
                if (Pobfile != null){
                    RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), Pobfile);
                    body2 = MultipartBody.Part.createFormData("POB", Pobfile.getName(), requestFile2);
                }
                MultipartBody.Part body3 = null;
                if (file != null){
                    RequestBody requestFile3 = RequestBody.create(MediaType.parse("image/*"), file);
                    body3 = MultipartBody.Part.createFormData("Cancelledcheque", file.getName(), requestFile3);
                }
                String jsonObject = null;
                try {
                    jsonObject = createJSONOBject();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON text goes as its own request body next to the image parts.
                RequestBody reqregisterUser = RequestBody.create(MediaType.parse("application/json"), jsonObject);
                // Registration is built from a different service generator than the list calls
                // above.
                service = AddUserApiServiceGenerator.createService(ServiceCallApi.class);
                service.userRegistration(reqregisterUser,body,body1,body2,body3).enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (response !=null){
                            RechargeResponse userRegisterResponse = response.body();
                            if (userRegisterResponse !=null) {
                                // Here the response code is compared as the string 1; on a match
                                // the host shows the result dialog, whose Okay button finishes the
                                // activity.
                                if (userRegisterResponse.getResponseCode().equals("1")) {
                                    mListenr.updateComplete(userRegisterResponse.getStatus(), userRegisterResponse.getRemarks());
                                } else {
                                    // Any other code shows the server's remarks in an error dialog
                                    // and leaves the form open for another try.
                                    ApplicationConstant.displayDialog(getActivity(), "Error", userRegisterResponse.getRemarks());
                                }
                            }else {
                                // A reply without a body is reported with the same image-size
                                // message as a transport failure below.
                                Toast.makeText(mContext, "Image Size Should Be Maximum of 500kb", Toast.LENGTH_LONG).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(mContext, "Image Size Should Be Maximum of 500kb", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.btnBack:
                // Goes back to the KYC page, index 1; the activity's tab listener records the move
                // on its back stack.
                mListenr.setCurrentPageTo(1);
                break;
        }
    }

    /**
     * Picks a RealPathUtil helper by API level: below 11 (Honeycomb), 11 through 19 (KitKat), and
     * 20 up; together the three ranges cover every level.
     */
    private String getAbsolutePath(Uri uri) {
        String filePath = "";
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            filePath = RealPathUtil.getRealPathFromURI_BelowAPI11(mContext, uri);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            filePath = RealPathUtil.getRealPathFromURI_API11to19(mContext, uri);
        }
        else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            filePath = RealPathUtil.getRealPathFromURI_API20(mContext, uri);
        }

        return filePath;
    }

    /**
     * Key spellings are fixed here and sometimes differ from the field names, e.g. POInumber comes
     * from pOInumber and pincode is lowercase. It must run after onClick has set Pattern and
     * serviceauth, since the loop below iterates that list.
     */
    private String createJSONOBject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Username", addUser.Username);
        jsonObject.put("Password", addUser.Password);
        jsonObject.put("Updateuserid", addUser.Updateuserid);
        jsonObject.put("Usertype", addUser.Usertype);
        jsonObject.put("Companytype", addUser.Companytype);
        jsonObject.put("Salesmanager", addUser.Salesmanager);
        jsonObject.put("Companyname", addUser.Companyname);
        jsonObject.put("Mobileno", addUser.Mobileno);
        jsonObject.put("Firstname", addUser.Firstname);
        jsonObject.put("Lastname", addUser.Lastname);
        jsonObject.put("GSTnumber", addUser.GSTnumber);
        jsonObject.put("Typeofbussiness", addUser.Typeofbussiness);
        jsonObject.put("Emailid", addUser.Emailid);
        jsonObject.put("Doorno", addUser.Doorno);
        jsonObject.put("Street", addUser.Street);
        jsonObject.put("pincode", addUser.pincode);
        jsonObject.put("State", addUser.State);
        jsonObject.put("City", addUser.City);
        jsonObject.put("POAnumber", addUser.POAnumber);
        jsonObject.put("POAtype", addUser.POAtype);
        jsonObject.put("POInumber", addUser.pOInumber);
        jsonObject.put("POItype", addUser.POItype);
        jsonObject.put("POBnumber", addUser.POBnumber);
        jsonObject.put("POBtype", addUser.POBtype);
        jsonObject.put("Accounttype", addUser.Accounttype);
        jsonObject.put("IFSCcode", addUser.IFSCcode);
        jsonObject.put("Bankname", addUser.Bankname);
        jsonObject.put("Bankaddress", addUser.Bankaddress);
        jsonObject.put("Branch", addUser.Branch);
        jsonObject.put("Accountno", addUser.Accountno);
        jsonObject.put("userlimit", addUser.userlimit);
        jsonObject.put("Pattern", addUser.Pattern);

        JSONArray jArrayServ = new JSONArray();
        // Each service becomes an object with Serviceid and Status; Status is true for every
        // entry, as onClick adds only enabled services.
        for (Serviceauth request : addUser.serviceauth) {
            JSONObject json = new JSONObject();
            json.put("Serviceid", request.Serviceid);
            json.put("Status", request.Status);
            jArrayServ.put(json);
        }

        jsonObject.put("Serviceauth", jArrayServ);
        return jsonObject.toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails unless the host implements OnPageChange; the exception is swallowed
            // and mListenr stays null.
            mListenr = ( OnPageChange ) context;
        } catch (ClassCastException e) {

        }
    }
}
