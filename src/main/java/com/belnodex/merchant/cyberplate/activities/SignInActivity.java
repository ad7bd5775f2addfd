/*
 * Runs the sign-in screen. On creation it builds the form, prefills the user name from preferences
 * or the launching intent, and on first use asks for privacy-policy agreement before prompting for
 * runtime permissions. Each resume asks the server for the latest version and blocks the screen
 * with an update dialog when the installed version is lower. Sign-in trims and validates both
 * fields, then posts them with the device's ANDROID_ID; the reply shows an error, opens an OTP
 * screen, or stores the session and moves on. The forgot-password and activation links open dialog
 * fragments whose callbacks here chain the next fragment.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belnodex.appdatabase.DBHelper;
import com.belnodex.merchant.cyberplate.MainActivity;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.ActivationCodeDialogFragment;
import com.belnodex.merchant.cyberplate.dialog_fragment.ForgetPasswordDialogFragment;
import com.belnodex.merchant.cyberplate.dialog_fragment.OTPForgotPasswordDialogFragment;
import com.belnodex.merchant.cyberplate.dialog_fragment.OTPNewUserDialogFragment;
import com.belnodex.merchant.cyberplate.dialog_fragment.SetPasswordForNewUserDialogFragment;
import com.belnodex.merchant.cyberplate.pojo.VersionCheckRes;
import com.belnodex.merchant.cyberplate.pojo.login.LoginCheck;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for five dialog-fragment interfaces, so every step of the forgot-password
 * and activation flows reports back here and this activity decides which fragment to show next.
 */
public class SignInActivity extends AppCompatActivity implements ForgetPasswordDialogFragment.OnCompleteListener, SetPasswordForNewUserDialogFragment.OnPasswordChangeListener, OTPForgotPasswordDialogFragment.OnOTPSUCCESSListener, OTPNewUserDialogFragment.OnOTPSUCCESSListener, ActivationCodeDialogFragment.OnCompleteActivationListener {

    @BindView(R.id.edittextPassword)
    EditText mEditText_password;
    @BindView(R.id.edittextUserName)
    EditText mEditText_username;
    @BindView(R.id.singInContainer)
    LinearLayout container;
    @BindView(R.id.logoImage)
    ImageView mLogoImage;
    @BindView(R.id.txtForgetPasswod)
    TextView mTxtForgetPasswod;
    @BindView(R.id.txtActivation)
    TextView mTxtActivation;

    /**
     * Holds the current permission prompt so its Allow and Deny handlers can dismiss it; it is
     * assigned before show(), so it is set by the time a button can be tapped.
     */
    AlertDialog alertDialog;
    /**
     * The "OtherPrefs" store, which supplies the company name and logo path and receives the
     * isFirstRun flag.
     */
    SharedPreferences settings;
    @BindView(R.id.simple_toolbar)
    Toolbar toolbar;

    /**
     * Filled by checkApplicationVersion and read later inside its asynchronous callback for the
     * installed version name and package name.
     */
    PackageInfo info = null;

    /**
     * Replaced with a freshly created service before each request, in both the version check and
     * the login call.
     */
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Assigned partway through initUI. The callbacks, dialogs and preference reads that run after
     * that point use it.
     */
    private Context mContext;

    @BindView(R.id.secondApplicationName)
    TextView mSecondApplicationName;
    @BindView(R.id.actionbarTitleText)
    TextView header;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private String passWord;
    private String userName;

    @BindView(R.id.appCoordinatorLayout)
    CoordinatorLayout appCoordinatorLayout;

    /**
     * The permission dialogs in this class pass READ_PHONE_REQUEST, not this code.
     */
    private int REQUEST_ID_MULTIPLE_PERMISSIONS = 1001;
    private String Flag_Remember = "";
    /**
     * Request code sent with every runtime-permission request made from the permission prompt.
     */
    private int READ_PHONE_REQUEST = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup lives in initUI, so onCreate only forwards to it after the superclass call.
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.activity_signin);
        // Binding must come after setContentView, because every @BindView field is resolved from
        // the inflated layout.
        ButterKnife.bind(this);

        // An empty or missing "privacy_agree" value means the policy was never accepted. In that
        // case the permission prompt is deferred until the user agrees; otherwise it appears
        // straight away.
        String agree = PrefUtils.getFromPrefs(this, "privacy_agree", "");
        if (agree.trim().isEmpty()) {
            DisplayPrivacyPolicy();
        } else {
            checkAndRequestPermissions();
        }


        // The listener is registered with an empty body, so scrolling the app bar triggers no
        // behaviour here.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });

        // The header first shows the app name. It is overwritten below with the stored company
        // name, which becomes empty text if no company name was saved.
        setupActionBar(getString(R.string.app_name));

        // Returns true only for the IME send action, which consumes that key without starting
        // sign-in. Every other editor action falls through to the default handling.
        mEditText_username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handled = true;
                }
                return handled;
            }
        });


        mEditText_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        mContext = this;
        // Copies the user-name field's typeface onto the password field so both fields render in
        // the same font.
        mEditText_password.setTypeface(
                mEditText_username.getTypeface());

        // Prefills the field from the "Username" preference, which a successful login stores as
        // the typed name. An intent extra "userName" is applied later and takes precedence over
        // it.
        String userName = PrefUtils.getFromPrefs(mContext, "Username", "");
        if (userName != null && !TextUtils.isEmpty(PrefUtils.getFromPrefs(mContext, "Username", "")))
            mEditText_username.setText(PrefUtils.getFromPrefs(mContext, "Username", ""));
        settings = mContext.getSharedPreferences("OtherPrefs", Context.MODE_PRIVATE);
        // commit() writes isFirstRun=false synchronously every time the sign-in screen is built.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isFirstRun", false);
        editor.commit();
        setupActionBar(settings.getString("companyName", ""));

        // The logo is loaded only when a stored image path exists. The path is appended to a fixed
        // base address and scaled to 300x200 with a centre crop.
        if (!settings.getString("imageURL", "").isEmpty())
            Glide.with(this)
                .load("https://merchant-portal.example/" + settings.getString("imageURL", ""))
                .override(300, 200)
                .centerCrop()
                .into(mLogoImage);

        // A caller may pass "userName" in the intent. When present it replaces any name restored
        // from preferences.
        if (getIntent().getStringExtra("userName") != null) {
            mEditText_username.setText(getIntent().getStringExtra("userName"));
        }


        mSecondApplicationName.setText(settings.getString("companyName", ""));


        // Pressing Enter in the password field starts the same validation as the sign-in button.
        // Only the key-down event is acted on, so one press triggers one attempt, and returning
        // true consumes it.
        mEditText_password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    validateForSignIn();
                    return true;
                }
                return false;
            }
        });



    }


    @OnClick(R.id.buttonSignIn)
    public void onClick() {
        validateForSignIn();
    }

    /**
     * Checks the user name first and the password second, so at most one field shows an error at a
     * time. Both values are trimmed, so "   " counts as empty and gets "Enter UserName". Only when
     * both are non-empty does it clear the errors and send the trimmed values with the device ID
     * to GetLoginInfo.
     */
    private void validateForSignIn() {
        if (TextUtils.isEmpty(mEditText_username.getText().toString().trim())) {
            mEditText_username.setError("Enter UserName");
        } else {
            mEditText_username.setError(null);
            if (TextUtils.isEmpty(mEditText_password.getText().toString().trim())) {
                mEditText_password.setError("Enter Password");
            } else {
                mEditText_password.setError(null);
                GetLoginInfo(mEditText_username.getText().toString().trim(), mEditText_password.getText().toString().trim(), picDeviceID());
            }
        }
    }

    /**
     * Compares the server's published version with the installed versionName. Both are parsed as
     * decimal numbers, so server "2.1" against installed "2.0" gives 2.1 > 2.0 and shows the
     * update dialog, while equal or lower values show nothing. A null response, body or data field
     * is silently ignored.
     */
    private void checkApplicationVersion() {
        final PackageManager pm = getPackageManager();
        try {
            info = pm.getPackageInfo(getPackageName(), 0);


            service = ApiServiceGenerator.createService(ServiceCallApi.class);
            Call<VersionCheckRes> response = service.versionCode(info.packageName);
            response.enqueue(new Callback<VersionCheckRes>() {
                @Override
                public void onResponse(Call<VersionCheckRes> call, Response<VersionCheckRes> response) {
                    if (response != null) {

                        VersionCheckRes res = response.body();
                        if (res != null) {
                            if (res.getData() != null) {
                                double currentVersion = Double.parseDouble(res.getData());
                                if (currentVersion > Double.parseDouble(info.versionName)) {
                                    final Dialog dialog = new Dialog(SignInActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // The update dialog cannot be dismissed by back or outside
                                    // taps; its only exit is the update button.
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.appupdate);
                                    Button btnUpdate = (Button) dialog.findViewById(R.id.btnUpdate);
                                    btnUpdate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            dialog.dismiss();
                                            // Tries the store app's market scheme first. If no
                                            // activity can handle it, the
                                            // ActivityNotFoundException falls back to the store's
                                            // web listing for the same package.
                                            try {
                                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + info.packageName)));
                                            }

                                        }
                                    });
                                    dialog.show();
                                }
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<VersionCheckRes> call, Throwable t) {
                    // A network failure during the version check only shows a toast. Sign-in stays
                    // available.
                    ApplicationConstant.displayToastMessage(SignInActivity.this, getString(R.string.error_message));
                }
            });


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the forgot-password dialog fragment and passes the trimmed user-name text as "NUMBER"
     * so the fragment can start from it. Its result returns through onComplete.
     */
    @OnClick(R.id.txtForgetPasswod)
    public void forgotPasswordClick() {
        FragmentManager fm = getSupportFragmentManager();
        ForgetPasswordDialogFragment forgetPasswordDialogFragment = new ForgetPasswordDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("NUMBER", mEditText_username.getText().toString().trim());
        forgetPasswordDialogFragment.setArguments(bundle);

        forgetPasswordDialogFragment.show(fm, "forgetPasswordDialogFragment");
    }

    /**
     * Opens the activation-code dialog fragment without arguments. Its result returns through
     * onGetActivationCode.
     */
    @OnClick(R.id.txtActivation)
    public void activationClick() {
        FragmentManager fm = getSupportFragmentManager();
        ActivationCodeDialogFragment activationCodeDialogFragment = new ActivationCodeDialogFragment();
        activationCodeDialogFragment.show(fm, "activationCodeDialogFragment");
    }


    /**
     * Returns Settings.Secure.ANDROID_ID. GetLoginInfo receives it as its DeviceIMEI argument, and
     * it is also forwarded to the OTP screen.
     */
    private String picDeviceID() {
        String strDeviceID;
        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        strDeviceID = androidId;
        return strDeviceID;
    }

    /* Code for Alert Dialog*/


    private void checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int contact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int readstorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int readState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);


        // A prompt appears only when at least one of camera, write storage, contacts, read storage
        // or phone state is not granted; with all five granted the method does nothing.
        if (camera != PackageManager.PERMISSION_GRANTED || storage != PackageManager.PERMISSION_GRANTED || contact != PackageManager.PERMISSION_GRANTED || readstorage != PackageManager.PERMISSION_GRANTED || readState != PackageManager.PERMISSION_GRANTED) {
            // In either branch the prompt is non-cancelable. Allow requests all five permissions
            // together under READ_PHONE_REQUEST, and Deny only closes the dialog.
            if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS))) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Permissions Needed");
                alertBuilder.setMessage("Want to access your camera, storage and contact information to provide full services");
                alertBuilder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        ActivityCompat.requestPermissions(SignInActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS},
                                READ_PHONE_REQUEST);
                    }
                });
                alertBuilder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                // The dialog is stored in the field before it is shown, so the Allow and Deny
                // handlers above can dismiss it through that field.
                alertDialog = alertBuilder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Permissions Needed");
                alertBuilder.setMessage("Want to access your camera, storage and contact information to provide full services");
                alertBuilder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        ActivityCompat.requestPermissions(SignInActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS},
                                READ_PHONE_REQUEST);
                    }
                });
                alertBuilder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = alertBuilder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
            }
        }
    }


    /**
     * Hides the keypad and shows a progress dialog, then sends the credentials and device ID
     * asynchronously. Both callbacks dismiss the progress dialog before doing anything else, so it
     * never outlives the request.
     */
    private void GetLoginInfo(String UserName, String Password, String DeviceIMEI) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog;
        progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        final Call<LoginCheck> response = service.getLoginInfo(UserName, Password, DeviceIMEI);
        response.enqueue(new Callback<LoginCheck>() {
            @Override
            public void onResponse(Call<LoginCheck> call, Response<LoginCheck> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    LoginCheck check = response.body();
                    if (check != null) {

                        // Response code 0 shows the server's remarks as an error and clears the
                        // password field, leaving the user name for another try.
                        if (check.getResponseCode() == 0) {
                            ApplicationConstant.displayDialog(SignInActivity.this, "Error", check.getRemarks());
                            mEditText_password.setText("");
                        } else if (check.getResponseCode() == 2) {
                            Toast.makeText(mContext, check.getRemarks(), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(mContext, OTPLoginActivity.class);
                            intent.putExtra("USERNAME", mEditText_username.getText().toString().trim());
                            intent.putExtra("PASSWORD", mEditText_password.getText().toString().trim());
                            intent.putExtra("DEVICEIMEI", DeviceIMEI);
                            startActivity(intent);

                        } else if (check.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Retailer") || check.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Administrator") || check.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Distributor") || check.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("SubDistributor") || check.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("FOS")) {

                            // Clears the operator records kept in the local database before the
                            // new session's values are stored.
                            DBHelper dbHelper = new DBHelper(mContext);
                            dbHelper.deleteAllExistingOperatorOperator();

                            PrefUtils.saveToPrefs(mContext, "userType", check.getData().getLogin().get(0).getUsertype());
                            PrefUtils.saveToPrefs(mContext, "parentID", check.getData().getLogin().get(0).getUserid().toString());
                            PrefUtils.saveToPrefs(mContext, "whiteLabelID", check.getData().getLogin().get(0).getWhiteLabelID());

                            PrefUtils.saveToPrefs(mContext, "mainNews", check.getData().getLogin().get(0).getMainNews());
                            PrefUtils.saveToPrefs(mContext, "whiteLebelNews", check.getData().getLogin().get(0).getWhitelabelNews());
                            PrefUtils.saveToPrefs(mContext, "whiteLabelID", check.getData().getLogin().get(0).getWhiteLabelID());

                            // "userName" stores the server's unique code, while "Username" below
                            // stores the typed login name that initUI uses to prefill the field
                            // next time.
                            PrefUtils.saveToPrefs(mContext, "userName", check.getData().getLogin().get(0).getUniqueCode());

                            PrefUtils.saveToPrefs(mContext, "Username", mEditText_username.getText().toString().trim());

                            PrefUtils.saveToPrefs(mContext, "password", check.getData().getLogin().get(0).getPassword());
                            // The preference keys slide1 to slide3 receive the server's slider4 to
                            // slider6 values from the first content entry.
                            PrefUtils.saveToPrefs(mContext, "slide1", check.getData().getContent().get(0).getSlider4());
                            PrefUtils.saveToPrefs(mContext, "slide2", check.getData().getContent().get(0).getSlider5());
                            PrefUtils.saveToPrefs(mContext, "slide3", check.getData().getContent().get(0).getSlider6());
                            PrefUtils.saveToPrefs(mContext, "Name", check.getData().getLogin().get(0).getFName());
                            PrefUtils.saveToPrefs(mContext, "Emailid", check.getData().getContent().get(0).getEmail());

                            PrefUtils.saveToPrefs(mContext, "Mobile", check.getData().getContent().get(0).getMobile());


                            // A NullPointerException anywhere in this navigation step is caught
                            // and printed, which leaves the user on the sign-in screen.
                            try {
                                // A missing TPIN (password1) asks the user to set one first
                                if (check.getData().getLogin().get(0).getPassword1() != null && !check.getData().getLogin().get(0).getPassword1().isEmpty()) {
                                    // With a TPIN present, MainActivity opens with CLEAR_TOP and
                                    // NEW_TASK. This activity is not finished here.
                                    Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // Without a TPIN the user must choose. Yes opens
                                    // ChangeTPINActivity and finishes this screen, while No just
                                    // closes the dialog and stays here.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("Welcome , Please update your TPIN to proceed.").setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(mContext, ChangeTPINActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }


                            } catch (NullPointerException e) {
                                System.out.print("Exception : " + e.toString().trim());
                            }

                        } else {
                            ApplicationConstant.displayDialog(SignInActivity.this, "Error", "Sorry this app is only for retailer and user ..contact with administrator for further knowledge");
                        }
                    }

                } else {
                    ApplicationConstant.displayDialog(SignInActivity.this, "Message", getString(R.string.error_message));
                }

            }

            @Override
            public void onFailure(Call<LoginCheck> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayToastMessage(SignInActivity.this, getString(R.string.error_message));
            }
        });
    }

    /**
     * Sets the custom toolbar title text; initUI calls it twice, and the second call overwrites
     * the first.
     */
    public void setupActionBar(String title) {
        header.setText(title);
    }

    @Override
    public void onChangePassword(Integer status, String title, String message, String number) {
        ApplicationConstant.DisplayMessageDialog(this, title, message);
    }

    @Override
    public void OnOTPSUCCESSListener(String mobileNumber, Integer status, String message, String resCode) {
        if (status == 1) {
            FragmentManager fm = getSupportFragmentManager();
            SetPasswordForNewUserDialogFragment setPasswordForNewUserDialogFragment = new SetPasswordForNewUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber", mobileNumber);
            setPasswordForNewUserDialogFragment.setArguments(bundle);
            setPasswordForNewUserDialogFragment.show(fm, "otpNewUserDialogFragment");
        }
    }

    @Override
    public void onComplete(int status, String title, String message, String mobileNumber) {

        if (status == 1) {
            FragmentManager fm = getSupportFragmentManager();
            OTPForgotPasswordDialogFragment otpForgotPasswordDialogFragment = new OTPForgotPasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber", mobileNumber);
            otpForgotPasswordDialogFragment.setArguments(bundle);
            otpForgotPasswordDialogFragment.show(fm, "otpNewUserDialogFragment");
        } else if (status != 2) {
            ApplicationConstant.DisplayMessageDialog(this, title, message);
        }
    }

    @Override
    public void OnOTPSUCCESSListener(String mobileNumber, Integer responseCode, String status, String remarks, String number) {
        if (responseCode == 1) {
            FragmentManager fm = getSupportFragmentManager();
            SetPasswordForNewUserDialogFragment setPasswordForNewUserDialogFragment = new SetPasswordForNewUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber", mobileNumber);
            bundle.putString("number", number);
            setPasswordForNewUserDialogFragment.setArguments(bundle);
            setPasswordForNewUserDialogFragment.show(fm, "otpNewUserDialogFragment");

        }
    }

    @Override
    public void onGetActivationCode(String mobileNumber, Integer status, String title, String message) {
        if (status == 1) {
            FragmentManager fm = getSupportFragmentManager();
            OTPNewUserDialogFragment otpNewUserDialogFragment = new OTPNewUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobileNumber", mobileNumber);
            bundle.putString("number", mobileNumber);
            otpNewUserDialogFragment.setArguments(bundle);
            otpNewUserDialogFragment.show(fm, "otpNewUserDialogFragment");
        } else if (status == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setPositiveButton(
                    "Okay",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            ApplicationConstant.DisplayMessageDialog(this, title, message);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        checkApplicationVersion();
    }

    /**
     * Shows the non-cancelable policy dialog. The close icon dismisses it without saving anything,
     * so it reappears the next time initUI runs. Proceeding with the box unticked only shows a
     * reminder.
     */
    private void DisplayPrivacyPolicy() {
        View dialogView = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(this).create();

        ImageView image_cancel;
        TextView text_terms;
        CheckBox mCheck_policy;
        TextView text_policy_link;
        Button submit;
        image_cancel = dialogView.findViewById(R.id.image_cancel);
        text_terms = dialogView.findViewById(R.id.text_terms);
        mCheck_policy = dialogView.findViewById(R.id.check_policy);
        text_policy_link = dialogView.findViewById(R.id.text_policy_link);
        // The anchor markup, together with LinkMovementMethod below, makes the link text open the
        // policy page when tapped.
        text_policy_link.setText(Html.fromHtml(("<a href=\"" + "https://merchant-portal.example/Home/PrivacyPolicy" + "\">" + "Privacy Policy Details" + "</a>")));

        submit = dialogView.findViewById(R.id.button_proceed);
        text_policy_link.setClickable(true);
        text_policy_link.setMovementMethod(LinkMovementMethod.getInstance());
        alertDialog.setView(dialogView);
        // A final copy of the dialog lets the anonymous click handlers below dismiss it.
        final AlertDialog finalAlertDialog = alertDialog;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mCheck_policy.isChecked()) {
                    ApplicationConstant.DisplayMessageDialog(SignInActivity.this, "User Privacy Policy", "Agree to privacy Policy details first");
                } else {
                    finalAlertDialog.dismiss();
                    // Saving "AGREE" makes the non-empty check in initUI skip this dialog on later
                    // launches.
                    PrefUtils.saveToPrefs(SignInActivity.this, "privacy_agree", "AGREE");
                    new android.app.AlertDialog.Builder(SignInActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setCancelable(false)
                            .setMessage("Thank you for going through our privacy policy details and accepting it")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    // The permission prompt runs only after the user confirms the
                                    // thank-you message, so the two dialogs never overlap.
                                    checkAndRequestPermissions();
                                }
                            })
                            .show();
                }
            }
        });

        alertDialog.show();
    }


}
