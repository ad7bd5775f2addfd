/*
 * Shows the gathered booking details and submits them as one request when the user pays. instantce
 * takes the bundle built by the earlier steps as its arguments. bindview marks the first two
 * indicator steps done, writes a summary from that bundle and wires the pay button to
 * bookConnection. bookConnection sends the stored login with every detail through the service
 * interface and reports the outcome in a dialog, disabling the button once the server answers with
 * anything other than Failure.
 */
package com.belnodex.merchant.cyberplate.dthbooking.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Final step of the booking flow. It updates the shared step indicator, shows what will be booked
 * and sends the booking, paid from the wallet.
 */
public class PaymentFragment extends Fragment {


    /**
     * The hosting activity, taken in bindview and used for the dialogs, the preference reads and
     * the string lookups of the booking call.
     */
    Context mContext;

    private RelativeLayout mRelaytivePersonal;
    private RelativeLayout mRelaytiveHome;
    private RelativeLayout mRelaytivePayment;
    private ImageView mImagePersonal;
    private ImageView mImagehome;
    private ImageView mImagepayment;
    /**
     * Kept as a field so the response callback can disable it after a successful booking.
     */
    private Button mBtnPayNow;


    /**
     * The details of the earlier steps and the pack (REGINID, PRODUCTID, PRICE) travel in the
     * arguments Bundle.
     */
    public static PaymentFragment instantce(Bundle details) {
        PaymentFragment paymentFragment = new PaymentFragment();
        paymentFragment.setArguments(details);
        return paymentFragment;
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.payment_fragment,container,false);
        bindview(view);
        return view;
    }



    private void bindview(View view) {
        mContext=getActivity();


        // Indicator views come from the activity layout, which the earlier step fragments also
        // restyle.
        mRelaytivePersonal= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePersonal);
        mRelaytiveHome= (RelativeLayout) getActivity().findViewById(R.id.RelaytiveHome);
        mRelaytivePayment= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePayment);

        mImagePersonal= (ImageView) getActivity().findViewById(R.id.ImagePersonal);
        mImagehome= (ImageView) getActivity().findViewById(R.id.Imagehome);
        mImagepayment= (ImageView) getActivity().findViewById(R.id.Imagepayment);


        // Final indicator state: personal and home show the check background with their icons
        // cleared, and payment is highlighted.
        mRelaytiveHome.setBackgroundResource(R.drawable.check_vector);
        mRelaytivePayment.setBackgroundResource(R.drawable.circle_primary_color);
        mRelaytivePersonal.setBackgroundResource(R.drawable.check_vector);


        mImagePersonal.setImageResource(0);
        mImagehome.setImageResource(0);
        mImagepayment.setImageResource(R.drawable.payment);

        // Declared final so the click listener can use it; the same bundle drives both the summary
        // and the request.
        final Bundle details = getArguments();
        CustomNormalFontTextView mTxtBookingSummary = view.findViewById(R.id.TxtBookingSummary);
        // Any key missing from the bundle yields null from getString, which string concatenation
        // prints as null in the summary rather than failing.
        mTxtBookingSummary.setText("Name : " + details.getString("FNAME") + " " + details.getString("LNAME")
                + "\nMobile : " + details.getString("MOBILE")
                + "\nEmail : " + details.getString("EMAIL")
                + "\nAddress : " + details.getString("ADDRESS1") + " " + details.getString("ADDRESS2")
                + ", " + details.getString("CITY") + ", " + details.getString("STATE") + " " + details.getString("PINCODE")
                + "\nAmount : " + mContext.getString(R.string.Rs) + " " + details.getString("PRICE"));
        mBtnPayNow = view.findViewById(R.id.BtnPayNow);
        mBtnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookConnection(details);
            }
        });
    }

    private void bookConnection(Bundle details) {
        // Shown before the request is queued and dismissed in both callbacks, so it covers the
        // whole call.
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from the preferences under userName and password, defaulting to empty
        // strings. The other arguments follow the service signature's order, with the product id
        // before the region id and the price last.
        service.bookDthConnection(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                details.getString("PRODUCTID"), details.getString("REGINID"),
                details.getString("FNAME"), details.getString("LNAME"), details.getString("MOBILE"), details.getString("EMAIL"),
                details.getString("ADDRESS1"), details.getString("ADDRESS2"), details.getString("CITY"),
                details.getString("STATE"), details.getString("PINCODE"), details.getString("PRICE"))
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Retrofit gives a null body for a non-2xx status, and that case gets the
                        // generic error message.
                        RechargeResponse rechargeResponse = response.body();
                        if (rechargeResponse == null) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
                        } else if ("Failure".equals(rechargeResponse.getStatus())) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                        } else {
                            // Booked and paid: the same booking is not sent twice.
                            mBtnPayNow.setEnabled(false);
                            ApplicationConstant.displayDialog(getActivity(), "Success", rechargeResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Network errors and response conversion failures arrive here instead of
                        // onResponse, and they get the same generic message.
                        ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
                    }
                });
    }






}
