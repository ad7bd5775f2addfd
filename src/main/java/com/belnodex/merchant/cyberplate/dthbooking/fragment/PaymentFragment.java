package com.belnodex.merchant.cyberplate.dthbooking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnodex.merchant.cyberplate.R;

/**
 * Final step of the booking flow. It only updates the shared step indicator.
 */
public class PaymentFragment extends Fragment {


    Context mContext;

    private RelativeLayout mRelaytivePersonal;
    private RelativeLayout mRelaytiveHome;
    private RelativeLayout mRelaytivePayment;
    private ImageView mImagePersonal;
    private ImageView mImagehome;
    private ImageView mImagepayment;


    /**
     * Both arguments are ignored and nothing is stored, so every instance is identical.
     */
    public static PaymentFragment instantce(String fname, String lname) {
        return new PaymentFragment();
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.payment_fragment,container,false);
        bindview(view);
        return view;
    }



    private void bindview(View view) {
        mContext=getActivity();


        // The indicators belong to the activity layout. They are found through the activity, which
        // already has its view by the time onCreateView runs.
        mRelaytivePersonal= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePersonal);
        mRelaytiveHome= (RelativeLayout) getActivity().findViewById(R.id.RelaytiveHome);
        mRelaytivePayment= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePayment);

        mImagePersonal= (ImageView) getActivity().findViewById(R.id.ImagePersonal);
        mImagehome= (ImageView) getActivity().findViewById(R.id.Imagehome);
        mImagepayment= (ImageView) getActivity().findViewById(R.id.Imagepayment);


        // Personal and home are shown done and payment is current. Resource 0 clears the icons of
        // the finished steps.
        mRelaytiveHome.setBackgroundResource(R.drawable.check_vector);
        mRelaytivePayment.setBackgroundResource(R.drawable.circle_primary_color);
        mRelaytivePersonal.setBackgroundResource(R.drawable.check_vector);


        mImagePersonal.setImageResource(0);
        mImagehome.setImageResource(0);
        mImagepayment.setImageResource(R.drawable.payment);



    }






}
