/*
 * Looks up a user's account by the mobile number they type and routes them to sign-in or into
 * account activation. The configure button leads to GetLoginInfo, which stores the returned
 * company details in the "OtherPrefs" preferences. An active account then opens SignInActivity
 * directly; any other account requests an activation code for its registered number.
 * onGetActivationCode may open the OTP dialog fragment, whose success callback opens the
 * set-password fragment, and that fragment's result returns through onChangePassword to sign-in.
 * Until a privacy acceptance is stored, each creation of the activity also shows a privacy dialog
 * that back presses and outside touches can't close.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.OTPNewUserDialogFragment;
import com.belnodex.merchant.cyberplate.dialog_fragment.SetPasswordForNewUserDialogFragment;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.pojo.is_valid_domain.IsValidDomain;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.NetworkHandler;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The two listener interfaces receive results from the OTP and set-password dialog fragments. Each
 * handler below opens the next dialog in the chain or ends the flow at sign-in.
 */
public class DomainConfigureActivity extends AppCompatActivity  implements SetPasswordForNewUserDialogFragment.OnPasswordChangeListener, OTPNewUserDialogFragment.OnOTPSUCCESSListener {

    /**
     * ButterKnife.bind in initUI fills these view fields, so nothing may read them before that
     * call. The generated binding's unbind sets them back to null.
     */
    @BindView(R.id.singInContainer)
    LinearLayout container;
    @BindView(R.id.actionbarTitleText)
    TextView header;
    @BindView(R.id.simple_toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.appCoordinatorLayout)
    CoordinatorLayout appCoordinatorLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Only this field's focus and editor-action events are used. Its text is never read, and the
     * lookup uses the mobile number field.
     */
    @BindView(R.id.edittextDomainName)
    EditText mEdittextDomainName;
    @BindView(R.id.edittextMobileNumber)
    EditText mEdittextMobileNumber;
    private Context mContext;
    /**
     * Set in initUI. Holds the company details written after a successful lookup.
     */
    SharedPreferences settings;
    PrefUtils prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI does all the setup, including the privacy check, so the same steps run again
        // whenever the activity is recreated.
        initUI();
    }

    private void initUI(){
        // The layout must be set before ButterKnife.bind, or the bind finds no views to assign.
        setContentView(R.layout.configure_domain);
        ButterKnife.bind(this);
        // Fade the title in once the toolbar is nearly collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. For example, with a height of 600 and a minimum height of 100, an
                // offset of -450 leaves 150, which is below 200, so the title fades in; an offset
                // of -300 leaves 300, so it fades out.
                if (collapsingToolbarLayout.getHeight() + offset < 2 * ViewCompat.getMinimumHeight(collapsingToolbarLayout)) {
                    header.animate().alpha(1).setDuration(600);
                }
                else {
                    header.animate().alpha(0).setDuration(600);
                }
            }
        });
        fixNestedScrollViewScrolling();
        this.setupActionBar();


        mEdittextDomainName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A send action is consumed by returning true, so the keyboard takes no default
                // step. Any other action returns false and keeps its normal handling.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    return true;
                }
                return false;
            }
        });
        // Both gaining and losing focus collapse the app bar, so the form moves into view while
        // the keyboard is up.
        mEdittextDomainName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                scrollContainer();
            }
        });

        mContext=this;
        settings = mContext.getSharedPreferences("OtherPrefs", Context.MODE_PRIVATE);
        mEdittextMobileNumber.setTypeface(mEdittextDomainName.getTypeface());

        // The empty default makes a missing key count as not accepted, and trim() makes a blank
        // stored value count the same way.
        String privacy_accepted = PrefUtils.getFromPrefs(DomainConfigureActivity.this, "privacy_agree", "");
        if (privacy_accepted.trim().isEmpty()){
            DisplayPrivacyPolicy();
        }

    }

    @OnClick(R.id.buttonConfigure)
    public void onClick() {
        // Input made only of spaces counts as empty after the trim. The trimmed value is what is
        // sent.
        if (TextUtils.isEmpty(mEdittextMobileNumber.getText().toString().trim())) {
            mEdittextMobileNumber.setError("Enter Mobile Number");
        } else {
            mEdittextMobileNumber.setError(null);
            GetLoginInfo(mEdittextMobileNumber.getText().toString().trim());
        }
    }

    /**
     * userName is the trimmed mobile number from the form. It is forwarded to SignInActivity or to
     * the OTP flow.
     */
    private void GetLoginInfo(final String userName){
        ApplicationConstant.hideKeypad(this);

       final ProgressDialog        progressDialog = new CustomProgressDialog(this);
        progressDialog.show();

        Retrofit retrofit = NetworkHandler.getRetrofit();
        Call<IsValidDomain> call = retrofit.create(ServiceCallApi.class).getDomainInfo(userName);
        call.enqueue(new Callback<IsValidDomain>() {

            @Override
            public void onResponse(Call<IsValidDomain> call, Response<IsValidDomain> response) {

                // The spinner is closed before any branching, so every outcome of the reply leaves
                // it dismissed.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (response != null) {
                    IsValidDomain resultData = response.body();
                    if(resultData!=null) {
                        // Only the exact, case-sensitive status "Failure" shows the server
                        // remarks. Any other status is treated as success and reads getData().
                        if(resultData.getStatus().equals("Failure")){
                        ApplicationConstant.DisplayMessageDialog(DomainConfigureActivity.this, resultData.getStatus(), resultData.getRemarks());
                           }
                                else {
                            // The check is an exact match on "Active". Any other value, including
                            // a different letter case, takes the activation path below.
                            if(resultData.getData().getActive().equals("Active")){
                                SharedPreferences.Editor editor = settings.edit();
                                // Only the active path clears isFirstRun. The inactive path stores
                                // the same company details but leaves this flag untouched.
                                editor.putBoolean("isFirstRun", false);
                                editor.putString("companyName",resultData.getData().getCompanyName());
                                editor.putString("imageURL",resultData.getData().getLogoUrl());
                                editor.putString("supportMobileNumber",resultData.getData().getSupportMobileno());
                                editor.putString("SupportEmailid",resultData.getData().getSupportEmailid());
                                editor.putString("Copyright",resultData.getData().getCopyright());
                                editor.putString("domainName",resultData.getData().getDomainName());
                                // commit() writes synchronously, so SignInActivity can read these
                                // values as soon as it starts.
                                editor.commit();

                                Intent i = new Intent(DomainConfigureActivity.this, SignInActivity.class);
                                i.putExtra("userName",userName);
                                // CLEAR_TOP removes any activities above an existing
                                // SignInActivity instance in the task.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }else{

                                // The details are cached here too, so they are already stored when
                                // activation later ends at sign-in.
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("companyName",resultData.getData().getCompanyName());
                                editor.putString("imageURL",resultData.getData().getLogoUrl());
                                editor.putString("supportMobileNumber",resultData.getData().getSupportMobileno());
                                editor.putString("SupportEmailid",resultData.getData().getSupportEmailid());
                                editor.putString("Copyright",resultData.getData().getCopyright());
                                editor.putString("domainName",resultData.getData().getDomainName());
                                editor.commit();

                                Toast.makeText(DomainConfigureActivity.this,resultData.getRemarks(),Toast.LENGTH_LONG).show();
                                // The account's registered mobile number is passed as the
                                // mobileNumber argument. The user name typed here is passed
                                // along separately.
                                SendOTPToCustomerMobile(resultData.getData().getMobileno(),userName);
                            }
                        }
                    } else {
                        // A null body, as Retrofit returns for non-success HTTP codes, shows a
                        // generic error dialog.
                        ApplicationConstant.DisplayMessageDialog(DomainConfigureActivity.this, "Error","an error occured");
                    }
                } else {
                    Toast.makeText(DomainConfigureActivity.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<IsValidDomain> call, Throwable t) {
                // A network failure clears the spinner and shows a message; the user may tap
                // again.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(DomainConfigureActivity.this, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests an activation code for mobileNumber. On a reply, both numbers are passed on
     * unchanged to onGetActivationCode.
     */
    private void SendOTPToCustomerMobile(final String mobileNumber,final String userName){
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog        progressDialog = new CustomProgressDialog(this);
        progressDialog.show();

        Retrofit retrofit = NetworkHandler.getRetrofit();

        Call<ResponseFromWebService> call = retrofit.create(ServiceCallApi.class).activationCode(mobileNumber);
        call.enqueue(new Callback<ResponseFromWebService>() {

            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // When the body is null, only the spinner closes and no message is shown.
                if (response != null) {
                    ResponseFromWebService resultData = response.body();
                    if(resultData!=null) {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        onGetActivationCode(mobileNumber,resultData.getResponseCode(), resultData.getStatus(), resultData.getRemarks(),userName);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(DomainConfigureActivity.this, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sets the container's bottom margin to the screen height minus the container and toolbar
     * heights. For example, 1920 - 1200 - 168 gives a margin of 552.
     */
    private void fixNestedScrollViewScrolling() {
        int screenHeight = getScreenHeight();
        int containerHeight = container.getHeight();
        int headerHeight = toolbar.getHeight();

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(container.getLayoutParams());

        lp.setMargins(0, 0, 0,  + (screenHeight
                - containerHeight
                - headerHeight));

        container.setLayoutParams(lp);
    }

    private int getScreenHeight() {
        // Returns the display height in pixels from the window manager's default display.
        Display dsp = getWindowManager().getDefaultDisplay();
        Point spt = new Point();
        dsp.getSize(spt);
        return spt.y;
    }

    private void scrollContainer() {
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                        .getBehavior();

        if (behavior != null) {
            // A consumed fling with a positive velocity makes AppBarLayout.Behavior animate the
            // bar to its collapsed position. The value 10000 is only a positive velocity that
            // triggers this.
            behavior.onNestedFling(appCoordinatorLayout,
                    appBarLayout,
                    null,
                    0,
                    10000,
                    true);
        }
    }

    public void setupActionBar() {
        this.header.setText(this.getString(R.string.app_name));
    }

    /**
     * Response code 1 opens the OTP dialog, and code 2 shows a dialog whose Okay button leads to
     * sign-in. Every other code just shows the status and remarks.
     */
    public void onGetActivationCode(String mobileNumber, Integer responseCode,String status,String remarks,String userName){
        if(responseCode==1){
            FragmentManager fm = getSupportFragmentManager();
            OTPNewUserDialogFragment otpFragment = new OTPNewUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber",mobileNumber);
            // The key "number" carries the typed user name, while "mobileNumber" carries the
            // registered number.
            bundle.putString("number",userName);
            otpFragment.setArguments(bundle);
            otpFragment.show(fm, "otpNewUserDialogFragment");
        }else if(responseCode==2){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(remarks);
            // Because the dialog is cancelable, a back press closes it without navigating. Only
            // the Okay button goes to sign-in.
            builder.setCancelable(true);
            builder.setTitle(status);
            builder.setPositiveButton("Okay",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            navigateTOLoginActivity(userName);

                        }
                    });

            AlertDialog alert11 = builder.create();
            alert11.show();
        } else{
            ApplicationConstant.DisplayMessageDialog(this, status,remarks);
        }
    }

    /**
     * Builds the same sign-in intent as the active-account path in GetLoginInfo, but stores no
     * preferences.
     */
    private void navigateTOLoginActivity(String userName){
        Intent i = new Intent(this, SignInActivity.class);
        i.putExtra("userName",userName);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onChangePassword(Integer responseCode, String status, String remarks,String userName) {

        if(responseCode==1){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(remarks);
            builder.setCancelable(true);
            builder.setTitle(status);
            builder.setPositiveButton("Okay",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            navigateTOLoginActivity(userName);

                        }
                    });

            AlertDialog alert11 = builder.create();
            alert11.show();
        }else{
            ApplicationConstant.DisplayMessageDialog(this, status,remarks);
        }

    }

    @Override
    public void OnOTPSUCCESSListener(String mobileNumber, Integer responseCode, String status, String remarks,String userName) {
        if(responseCode==1){
            FragmentManager fm = getSupportFragmentManager();
            SetPasswordForNewUserDialogFragment setPasswordFragment = new SetPasswordForNewUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber",mobileNumber);
            bundle.putString("number",userName);
            setPasswordFragment.setArguments(bundle);
            setPasswordFragment.show(fm, "otpNewUserDialogFragment");
        }
    }

    /**
     * Builds the privacy dialog from a custom layout. Acceptance is recorded only when the box is
     * checked and proceed is tapped.
     */
    private void DisplayPrivacyPolicy(){
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_privacy_policy, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        ImageView mImage_Close = (ImageView) dialogLayout.findViewById(R.id.image_cancel);
        TextView mText_accept = (TextView) dialogLayout.findViewById(R.id.text_terms);
        final CheckBox mCheck_policy = (CheckBox) dialogLayout.findViewById(R.id.check_policy);
        TextView mText_policy = (TextView) dialogLayout.findViewById(R.id.text_policy_link);
        Button mButton_proceed = (Button) dialogLayout.findViewById(R.id.button_proceed);

        mText_policy.setText(Html.fromHtml("<a href=\"https://merchantapp.example/Home/PrivacyPolicy\">Privacy Policy Details</a>"));
        mText_policy.setClickable(true);
        // LinkMovementMethod is what makes the anchor in the HTML text respond to taps.
        mText_policy.setMovementMethod(LinkMovementMethod.getInstance());
        alertDialog.setView(dialogLayout);
        alertDialog.setCanceledOnTouchOutside(false);
        // With both forms of cancel turned off, only the close icon or an accepted proceed can
        // dismiss the dialog.
        alertDialog.setCancelable(false);
        mImage_Close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Closing here stores nothing, so the dialog shows again the next time the
                // activity is created.
                alertDialog.dismiss();
            }
        });

        mButton_proceed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With the box unchecked, a message is shown and the policy dialog stays open.
                if(!mCheck_policy.isChecked()){
                    ApplicationConstant.DisplayMessageDialog(DomainConfigureActivity.this,"User Privacy Policy","Agree to privacy Policy details first");

                }else {
                    alertDialog.dismiss();
                    // Any non-blank stored value stops the dialog from showing in initUI. The
                    // string "AGREE" is just the value written here.
                    PrefUtils.saveToPrefs(DomainConfigureActivity.this,"privacy_agree","AGREE");
                    // This builder uses the framework AlertDialog class with an AppCompat dialog
                    // theme, unlike the support-library dialogs used elsewhere in the activity.
                    android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(
                            DomainConfigureActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);

                    // Setting Dialog Message
                    alertDialog2.setCancelable(false)
                            .setMessage("Thank you for going through our privacy policy details and accepting it")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        alertDialog.show();
    }
}
