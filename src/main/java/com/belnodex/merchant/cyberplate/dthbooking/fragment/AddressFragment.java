/*
 * Collects a postal address as the second of three booking steps and passes it on with the earlier
 * details. The factory stores first name, last name, mobile and email in the arguments, and
 * bindview reads them back, sets the shared step indicator and wires the proceed button. A click
 * copies the arguments, adds five trimmed address fields and gives the bundle to the host through
 * PaymentCall, which onAttach takes from the context. The indicator views live in the host
 * activity's layout, so this fragment and the other steps all restyle the same views.
 */
package com.belnodex.merchant.cyberplate.dthbooking.fragment;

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
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DthBookActivty;
import com.belnodex.merchant.cyberplate.dthbooking.interfaced.BaseBackPressedListner;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;

/**
 * Second step of the DTH booking flow. It reads the details passed by the first step, takes the address and hands off to
 * payment through the host activity.
 */
public class AddressFragment extends Fragment {
    private  CustomNormalEditText mEditAddress1,mEditAddress2,mEditCity,mEditState,mEditPincode;
    private CustomNormalButton mBtnProceed;


    /**
     * Set in onAttach from the host context; the proceed click reports through it.
     */
    PaymentCall paymnetCall;
    private CustomBoldlFontTextView mpackageAmount;

    Button mbtnCallPayment;
    private  CustomBoldlFontTextView mTxtpackageAmount;

    Context mContext;

    String fname,lname,mobile,email;

    private RelativeLayout mRelaytivePersonal;
    private RelativeLayout mRelaytiveHome;
    private RelativeLayout mRelaytivePayment;
    private ImageView mImagePersonal;
    private ImageView mImagehome;
    private ImageView mImagepayment;

    ImageView mimgPersonal;


    /**
     * The keys written here (FNAME, LNAME, MOBILE and EMAIL) are the ones bindview reads back;
     * renaming one on either side leaves the read value null.
     */
    public static  AddressFragment instantce(String fname, String lname,String mobile, String email) {
        AddressFragment addressFragment= new AddressFragment();
        Bundle bundle= new Bundle();
        bundle.putString("FNAME",fname);
        bundle.putString("LNAME",lname);
        bundle.putString("MOBILE",mobile);
        bundle.putString("EMAIL",email);
        addressFragment.setArguments(bundle);
        return addressFragment;
    }

    /**
     * Registers a back handler on the host before inflating, so the cast throws ClassCastException
     * unless the host is a DthBookActivty.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((DthBookActivty)getActivity()).setOnBackPressedListener(new BaseBackPressedListner(getActivity()));
        View view= inflater.inflate(R.layout.address_fragment,container,false);

        bindview(view);
        return view;
    }


    /**
     * Implemented by the host activity, which receives the personal details plus the address in
     * one bundle.
     */
    public interface PaymentCall{
        void getpaumentData(Bundle details);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement PaymentCall, so the
        // fragment can only be attached to such a host.
        paymnetCall= (PaymentCall) context;
    }

    private void bindview(View view) {
        mContext=getActivity();


        // Looked up in the activity rather than in this fragment's view, because the step
        // indicator belongs to the host layout.
        mRelaytivePersonal= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePersonal);
        mRelaytiveHome= (RelativeLayout) getActivity().findViewById(R.id.RelaytiveHome);
        mRelaytivePayment= (RelativeLayout) getActivity().findViewById(R.id.RelaytivePayment);

        mImagePersonal= (ImageView) getActivity().findViewById(R.id.ImagePersonal);
        mImagehome= (ImageView) getActivity().findViewById(R.id.Imagehome);
        mImagepayment= (ImageView) getActivity().findViewById(R.id.Imagepayment);

        // getArguments is null unless the fragment was built by instantce or given arguments
        // another way, and these reads would then throw.
        fname = getArguments().getString("FNAME");
        lname = getArguments().getString("LNAME");
        mobile = getArguments().getString("MOBILE");
        email = getArguments().getString("EMAIL");
        Toast.makeText(getActivity(), "First Name :"+ fname,Toast.LENGTH_LONG).show();


        mpackageAmount= (CustomBoldlFontTextView) view.findViewById(R.id.packageAmount);
        mTxtpackageAmount= (CustomBoldlFontTextView) view.findViewById(R.id.TxtpackageAmount);
        // PRICE is not among the keys instantce sets; when the arguments lack it, getString
        // returns null and the label ends in the word null.
        mTxtpackageAmount.setText(getString(R.string.Rs) + " " + getArguments().getString("PRICE"));
        mEditAddress1= (CustomNormalEditText) view.findViewById(R.id.edittextAddress1);
        mEditAddress2= (CustomNormalEditText) view.findViewById(R.id.edittextAddress2);
        mEditCity= (CustomNormalEditText) view.findViewById(R.id.edittextCity);
        mEditState= (CustomNormalEditText) view.findViewById(R.id.edittextState);
        mEditPincode= (CustomNormalEditText) view.findViewById(R.id.edittextPincode);



       mbtnCallPayment= (CustomNormalButton) view.findViewById(R.id.BtnProceedtoPayment);


       // Indicator for this step: home is highlighted, payment is still a plain circle, and
       // personal is shown as done, with its icon cleared so the check background shows.
       mRelaytiveHome.setBackgroundResource(R.drawable.circle_primary_color);
       mRelaytivePayment.setBackgroundResource(R.drawable.circle);
       mRelaytivePersonal.setBackgroundResource(R.drawable.check_vector);

       mImagePersonal.setImageResource(0);
       mImagehome.setImageResource(R.drawable.home);
       mImagepayment.setImageResource(R.drawable.payment);




        mbtnCallPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The host moves to the next step first, then the home indicator is marked done.
                // Hands on the personal details of the first step with the address typed here.
                Bundle details = new Bundle(getArguments());
                // Trimmed so stray spaces are not sent; empty fields go on as empty strings, since
                // nothing here validates the address.
                details.putString("ADDRESS1", mEditAddress1.getText().toString().trim());
                details.putString("ADDRESS2", mEditAddress2.getText().toString().trim());
                details.putString("CITY", mEditCity.getText().toString().trim());
                details.putString("STATE", mEditState.getText().toString().trim());
                details.putString("PINCODE", mEditPincode.getText().toString().trim());
                paymnetCall.getpaumentData(details);

                mRelaytiveHome.setBackgroundResource(R.drawable.check_vector);
                mImagehome.setImageResource(0);

            }
        });
    }
}
