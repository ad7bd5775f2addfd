/*
 * Runs a three-step booking flow (personal details, then address, then payment) inside one
 * fragment container, with three step indicators whose backgrounds mark the current step. It
 * starts with PersonalInformationFragment. That fragment calls getdata, which shows
 * AddressFragment, and AddressFragment calls getpaumentData with a Bundle, which shows
 * PaymentFragment. The region id, product id and price read from the launching Intent are added
 * along the way: the price goes into the address step's arguments and the two ids go into the
 * payment Bundle. Each step replaces the previous one and is pushed onto the back stack, and back
 * presses go to a registered listener when one is set.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.AddressFragment;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.PaymentFragment;
import com.belnodex.merchant.cyberplate.dthbooking.fragment.PersonalInformationFragment;
import com.belnodex.merchant.cyberplate.dthbooking.interfaced.onBackPressedListner;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;

public class DthBookActivty extends AppCompatActivity implements PersonalInformationFragment.CallInterface,
        AddressFragment.PaymentCall {
    private ViewPager mViewPager;
    private RelativeLayout mRelaytivePersonal, mRelaytiveHome, mRelaytivePayment;
    private CustomBoldlFontTextView mTxtInformation, mTxtHOme, mTxtPayment;
    private ImageView mImg, mImg1, mImg2;
    Context mContext;
    FragmentManager fragmentManager;
    private String TAG_FRAGMENT = "DthBookActivty";
    /** The pack being booked, as ViewDetailsDTHPlan hands it on. */
    private String regionId, productId, price;
    /**
     * The toolbar is assigned by the findViewById call in bindView, which runs before anything
     * else uses it.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * When this is set, onBackPressed hands every back press to it instead of the default
     * back-stack pop. It stays in place until a later call to setOnBackPressedListener replaces
     * it.
     */
    protected onBackPressedListner onBackPressedListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthbook);
        bindView();
    }
    /**
     * Fragments call this to take over back handling; passing null restores the default behaviour
     * in onBackPressed.
     */
    public void setOnBackPressedListener(onBackPressedListner onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    private void bindView() {
        mContext = this;
        // The keys match those that ViewDetailsDTHPlan writes. A missing extra leaves the field
        // null, and that null is passed on to the later steps unchanged.
        regionId = getIntent().getStringExtra("REGINID");
        productId = getIntent().getStringExtra("PRODUCTID");
        price = getIntent().getStringExtra("PRICE");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_white_arrow);
        mToolbar.setTitle("DTH Booking");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtInformation = findViewById(R.id.TxtInformation);
        mTxtHOme = findViewById(R.id.TxtHOme);
        mTxtPayment = findViewById(R.id.TxtPayment);
        mRelaytivePersonal = findViewById(R.id.RelaytivePersonal);
        mRelaytiveHome = findViewById(R.id.RelaytiveHome);
        mRelaytivePayment = findViewById(R.id.RelaytivePayment);
        // The first step is shown only after the indicator layouts are bound, because getdata and
        // getpaumentData change their backgrounds when later steps start.
        replaceFragment(new PersonalInformationFragment());
    }

    /**
     * A fragment that has not been added yet has a null tag, so the transaction and its back-stack
     * entry are unnamed. The first step is also pushed onto the back stack; pressing back there
     * leaves at once, as BaseBackPressedListner finishes the activity when one entry is left.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragments,
                fragment, fragment.getTag()).addToBackStack(fragment.getTag()).commit();
    }


    @Override
    public void getdata(String name, String address, String state, String city) {
        // Moves the highlight from the personal indicator to the address indicator before the
        // address step is shown.
        mRelaytiveHome.setBackgroundResource(R.drawable.circle_primary_color);
        mRelaytivePersonal.setBackgroundResource(R.drawable.circle_gray);
        AddressFragment fragment = AddressFragment.instantce(name,address,state,city);
        // The price is put into the Bundle that instantce already attached as arguments. This
        // relies on instantce having set arguments, because getArguments would otherwise return
        // null and the put would throw.
        fragment.getArguments().putString("PRICE", price);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragments,
                fragment, fragment.getTag()).addToBackStack(fragment.getTag()).commit();
    }

    @Override
    public void getpaumentData(Bundle details) {
        // All three indicators are set explicitly, so only the payment indicator shows the primary
        // colour no matter which background the others had before.
        mRelaytiveHome.setBackgroundResource(R.drawable.circle_gray);
        mRelaytivePersonal.setBackgroundResource(R.drawable.circle_gray);
        mRelaytivePayment.setBackgroundResource(R.drawable.circle_primary_color);
        // The payment step gets what the earlier steps collected, plus the pack being booked.
        details.putString("REGINID", regionId);
        details.putString("PRODUCTID", productId);
        PaymentFragment fragment = PaymentFragment.instantce(details);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragments,
                fragment, fragment.getTag()).addToBackStack(fragment.getTag()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it follows the same listener rule as the
        // system back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // A registered fragment listener takes over back handling
        if (onBackPressedListener != null)
            onBackPressedListener.doBack();
        else
            super.onBackPressed();
    }
}
