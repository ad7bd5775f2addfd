/*
 * Runs the second login step: the user enters a one-time code, and it is posted along with the
 * username, password and device identifier passed in the launching intent. A parsed reply goes to
 * sendTODASHboard. That method checks the response code and user type, caches the account details
 * in shared preferences and opens MainActivity. The resend link repeats the first login call with
 * the same credentials, and its reply only shows the server's remarks. While the screen is in the
 * foreground, a local broadcast with action "otp" can supply the code, which is filled in and
 * verified straight away without a tap.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnodex.appdatabase.DBHelper;
import com.belnodex.merchant.cyberplate.MainActivity;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.pojo.login.LoginCheck;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.OtpView;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private CustomNormalFontTextView mOtpMessage;
    private ImageView mImageViewEdit;
    private OtpView mOtp_view;
    private CustomNormalButton mVerifyOtpBtn;
    private LinearLayout mResendLayout;
    private Toolbar toolBarMain;
    private Context mContext;
    /**
     * Created again on every verify or resend call rather than once in onCreate.
     */
    ServiceCallApi service;
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_login_activity);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both checks must pass before any network call is made. An empty code, or one that
            // fails hasValidOTP, is ignored with no message to the user.
            case R.id.verifyOtpBtn:
                ApplicationConstant.hideKeypad(this);
                if (!TextUtils.isEmpty(mOtp_view.getOTP())) {
                    if (mOtp_view.hasValidOTP()) {
                        verifyOTP(mOtp_view.getOTP());
                    }
                }
                break;
            case R.id.resendLayout:
                resendOTP();
                break;
        }
    }

    /**
     * The progress dialog is shown before the call is queued. Both callbacks dismiss it first, so
     * it closes whether the server replies or the call fails.
     */
    private void verifyOTP(final String otp) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<LoginCheck> call = service.PostUserVerification(getIntent().getStringExtra("USERNAME"), getIntent().getStringExtra("PASSWORD"), getIntent().getStringExtra("DEVICEIMEI"), otp);
        call.enqueue(new Callback<LoginCheck>() {
            @Override
            public void onResponse(Call<LoginCheck> call, Response<LoginCheck> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retrofit leaves body() null for a non-2xx status, so those replies get the
                // generic error dialog. Any parsed body, even one carrying a failure code, goes on
                // to sendTODASHboard, which decides what it means.
                if (response != null && response.body() != null) {
                    LoginCheck item = response.body();
                    if (item != null) {
                        // The remarks are toasted before the response code is checked, so the user
                        // sees the server's message on both acceptance and rejection.
                        Toast.makeText(mContext, item.getRemarks(), Toast.LENGTH_SHORT).show();
                        sendTODASHboard(item, getIntent().getStringExtra("USERNAME"), getIntent().getStringExtra("PASSWORD"));
                    }
                } else {
                    ApplicationConstant.displayDialog(OTPLoginActivity.this, "Message", getString(R.string.error_message));
                }
            }

            @Override
            public void onFailure(Call<LoginCheck> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayDialog(OTPLoginActivity.this, "Message", getString(R.string.error_message));
            }
        });
    }

    //bind all views here
    private void bindViews() {
        // Must be set first, because the network callbacks and sendTODASHboard use mContext for
        // toasts, dialogs and preferences.
        mContext = this;
        toolBarMain = (Toolbar) findViewById(R.id.toolbar);
        toolBarMain.setNavigationIcon(R.mipmap.icon_back);
        toolBarMain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBarMain.setTitle(getString(R.string.verifyOTP));
        mOtpMessage = (CustomNormalFontTextView) findViewById(R.id.otpMessage);
        mImageViewEdit = (ImageView) findViewById(R.id.imageViewEdit);
        mOtp_view = (OtpView) findViewById(R.id.otp_view);
        mVerifyOtpBtn = (CustomNormalButton) findViewById(R.id.verifyOtpBtn);
        mResendLayout = (LinearLayout) findViewById(R.id.resendLayout);
        // Appends the USERNAME extra to the prompt. If that extra is absent, string concatenation
        // prints the word null.
        mOtpMessage.setText(getString(R.string.otpMessage) + " " + getIntent().getStringExtra("USERNAME"));
        mVerifyOtpBtn.setOnClickListener(this);
        mResendLayout.setOnClickListener(this);
        // The edit icon closes this screen, the same as the toolbar back arrow.
        ImageView cancelLoginImage = (ImageView) findViewById(R.id.imageViewEdit);
        cancelLoginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Repeats the first login request, with no code argument, using the same intent extras. A
     * reply only produces a toast of its remarks, and the screen stays open so the new code can be
     * entered.
     */
    private void resendOTP() {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<LoginCheck> call = service.getLoginInfo(getIntent().getStringExtra("USERNAME"), getIntent().getStringExtra("PASSWORD"), getIntent().getStringExtra("DEVICEIMEI"));
        call.enqueue(new Callback<LoginCheck>() {
            @Override
            public void onResponse(Call<LoginCheck> call, Response<LoginCheck> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    LoginCheck item = response.body();
                    if (item != null) {
                        Toast.makeText(mContext, item.getRemarks(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    ApplicationConstant.displayDialog(OTPLoginActivity.this, "Message", getString(R.string.error_message));
                }
            }

            @Override
            public void onFailure(Call<LoginCheck> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayDialog(OTPLoginActivity.this, "Message", getString(R.string.error_message));
            }
        });
    }

    private void sendTODASHboard(LoginCheck item, String userName, String userPassword) {

        // A response code of 0 means the server refused the code. The remarks, already toasted,
        // are shown again in a dialog, and nothing is stored.
        if (item.getResponseCode() == 0) {
            ApplicationConstant.displayDialog(this, "Error", item.getRemarks());
        } else {
            // Only index 0 of the login list is read here, and the content list is also read at
            // index 0 below. A success reply with either list empty throws
            // IndexOutOfBoundsException. The user type is matched case-insensitively against five
            // roles, so "retailer" passes, while any other type gets the refusal dialog.
            if (item.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Retailer")
                    || item.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Administrator")
                    || item.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("Distributor")
                    || item.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("SubDistributor") || item.getData().getLogin().get(0).getUsertype().equalsIgnoreCase("FOS")) {
                DBHelper db = new DBHelper(mContext);
                // The database cleanup runs only for accepted user types and before any preference
                // is written.
                db.deleteAllExistingOperatorOperator();
                // Other screens read "userType" later; the payment screen uses it to pick its
                // tabs.
                PrefUtils.saveToPrefs(mContext, "userType", item.getData().getLogin().get(0).getUsertype());
                PrefUtils.saveToPrefs(mContext, "parentID", item.getData().getLogin().get(0).getUserid().toString());
                PrefUtils.saveToPrefs(mContext, "whiteLabelID", item.getData().getLogin().get(0).getWhiteLabelID());
                PrefUtils.saveToPrefs(mContext, "mainNews", item.getData().getLogin().get(0).getMainNews());
                PrefUtils.saveToPrefs(mContext, "whiteLebelNews", item.getData().getLogin().get(0).getWhitelabelNews());
                PrefUtils.saveToPrefs(mContext, "whiteLabelID", item.getData().getLogin().get(0).getWhiteLabelID());
                // Two keys differ only in case: "userName" holds the server's unique code, while
                // "Username" holds the name the user typed. The saved password comes from the
                // server reply.
                PrefUtils.saveToPrefs(mContext, "userName", item.getData().getLogin().get(0).getUniqueCode());
                PrefUtils.saveToPrefs(mContext, "Username", userName);
                PrefUtils.saveToPrefs(mContext, "password", item.getData().getLogin().get(0).getPassword());

                // Sliders 4 to 6 of the first content entry are stored as slide1 to slide3; for
                // example, getSlider4() becomes slide1.
                PrefUtils.saveToPrefs(mContext, "slide1", item.getData().getContent().get(0).getSlider4());
                PrefUtils.saveToPrefs(mContext, "slide2", item.getData().getContent().get(0).getSlider5());
                PrefUtils.saveToPrefs(mContext, "slide3", item.getData().getContent().get(0).getSlider6());
                PrefUtils.saveToPrefs(mContext, "Name", item.getData().getLogin().get(0).getFName());
                PrefUtils.saveToPrefs(mContext, "Emailid", item.getData().getContent().get(0).getEmail());
                PrefUtils.saveToPrefs(mContext, "Mobile", item.getData().getContent().get(0).getMobile());
                Intent intent = new Intent(OTPLoginActivity.this, MainActivity.class);
                // With CLEAR_TOP and NEW_TASK, any activities above an existing MainActivity in
                // its task are removed. This screen does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                ApplicationConstant.displayDialog(this, "Error", "Sorry this app is only for retailer and user ..contact with administrator for further knowledge");
            }
        }
    }

    /**
     * Receives codes posted through LocalBroadcastManager, so only senders in this app's process
     * reach it. The code is set into the view and verified directly, skipping the empty and
     * hasValidOTP checks that the button applies.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                mOtp_view.setOTP(message);
                verifyOTP(message);
            }
        }
    };

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause limits auto-fill to while the screen is
        // visible. LocalBroadcastManager drops a broadcast sent while the screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
