/*
 * Takes the customer's name, mobile and email as the first booking step and hands them to the
 * host. bindViews finds the inputs, sets the shared step indicator to this step and makes the
 * fragment the proceed button's listener. onClick requires only a non-blank first name. The four
 * trimmed values then go to the host through CallInterface, which onAttach takes from the context,
 * and the personal step is marked done.
 */
package com.belnodex.merchant.cyberplate.dthbooking.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DthBookActivty;
import com.belnodex.merchant.cyberplate.dthbooking.interfaced.BaseBackPressedListner;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;

public class PersonalInformationFragment  extends Fragment implements View.OnClickListener {
    private CustomNormalEditText mEditMobileNumber,mEditFirstName,mEditLastName;
    private CustomNormalEditText mEditEmailId;

    private CustomNormalButton mBtnProceed;
    Context mContext;

    TextView mTxtpackageName,mpackageName;


    private RelativeLayout mRelaytivePersonal;
    private RelativeLayout mRelaytiveHome;
    private RelativeLayout mRelaytivePayment;
    private ImageView mImagePersonal;
    private ImageView mImagehome;
    private ImageView mImagepayment;

    /**
     * Assigned in onAttach; the host must implement it, or the cast there throws
     * ClassCastException.
     */
    CallInterface callInterface;

    /**
     * Registers a back handler on the host first; the cast requires the host to be a
     * DthBookActivty.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ((DthBookActivty)getActivity()).setOnBackPressedListener(new BaseBackPressedListner(getActivity()));

        View view= inflater.inflate(R.layout.personal,container,false);

        bindViews(view);
        return view;

    }



    private void bindViews(View view) {
        mContext=getActivity();
        mEditFirstName= (CustomNormalEditText) view.findViewById(R.id.edittextUserName);
        mEditLastName= (CustomNormalEditText) view.findViewById(R.id.edittextLastName);
        mEditMobileNumber= (CustomNormalEditText) view.findViewById(R.id.edittextMobile);
        mEditEmailId= (CustomNormalEditText) view.findViewById(R.id.edittextEmail);
        mBtnProceed= (CustomNormalButton) view.findViewById(R.id.BtnProceed);


        // The typeface is read from assets each time the view is bound, and it is applied only to
        // the proceed button.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Raleway-SemiBold.ttf");

        mRelaytivePersonal= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePersonal);
        mRelaytiveHome= (RelativeLayout) getActivity().findViewById(R.id.RelaytiveHome);
        mRelaytivePayment= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePayment);

        mImagePersonal= (ImageView) getActivity().findViewById(R.id.ImagePersonal);
        mImagehome= (ImageView) getActivity().findViewById(R.id.Imagehome);
        mImagepayment= (ImageView) getActivity().findViewById(R.id.Imagepayment);

        // Only the personal icon is set here; home and payment keep whatever image they already
        // had, while all three backgrounds reset to this step.
        mImagePersonal.setImageResource(R.drawable.info);

        mRelaytivePersonal.setBackgroundResource(R.drawable.circle_primary_color);
        mRelaytiveHome.setBackgroundResource(R.drawable.circle);
        mRelaytivePayment.setBackgroundResource(R.drawable.circle);


        mBtnProceed.setOnClickListener(this);
        mBtnProceed.setTypeface(myTypeface);




    }



    @Override
    public void onClick(View view) {

        // The id check matters only if more views share this listener; in this class only the
        // proceed button is registered with it.
        if (view.getId()== R.id.BtnProceed){

            // A blank or whitespace-only first name fails; last name, mobile and email are not
            // checked and may be empty.
            if(TextUtils.isEmpty(mEditFirstName.getText().toString().trim())){
                mEditFirstName.setError("Enter First Name");
            }else {
                // Clears an error left by an earlier failed attempt.
                mEditFirstName.setError(null);
                callAddressFragment1();

            }


        }
    }

    public  interface  CallInterface{
        void  getdata(String fname,String lname,String mobile,String email);
    }

    private void callAddressFragment1(){
        // The host is told first and the indicator is updated after, so the check appears only
        // once the host has handled the data.
        callAddressFragment(mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(),
                mEditMobileNumber.getText().toString().trim(), mEditEmailId.getText().toString().trim());

        mRelaytivePersonal.setBackgroundResource(R.drawable.check_vector);
        mImagePersonal.setImageResource(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callInterface = (CallInterface) context;
    }

    private void callAddressFragment(String fname, String lname, String mobile, String email) {
        callInterface.getdata(fname,lname,mobile,email);
    }
}
