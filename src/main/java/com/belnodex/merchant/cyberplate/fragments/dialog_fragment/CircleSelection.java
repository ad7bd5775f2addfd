/*
 * Shows a list of mobile circles in a dialog and reports the user's pick through EventBus.
 * onCreateView inflates the operator layout and binds its views through ButterKnife. bindViews
 * then loads the circles from JSONParser.getCircleList into a CircleAdapter and attaches the row
 * click handler. The circles field feeds both the adapter and that handler, which dismisses the
 * dialog and posts a CircleClickEvent with the row index and that circle's getCircle() value.
 * onStart sizes the window to wrap its content each time the fragment starts.
 */
package com.belnodex.merchant.cyberplate.fragments.dialog_fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.CircleAdapter;
import com.belnodex.merchant.cyberplate.events.CircleClickEvent;
import com.belnodex.merchant.cyberplate.pojo.MobileCircle;
import com.belnodex.merchant.cyberplate.utils.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleSelection extends DialogFragment {
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.emptyRecordView)
    TextView mEmptyRecordView;
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    /**
     * Built anew on each loadCircles call around whatever list that call stored in circles.
     */
    CircleAdapter circleAdapter;


    /**
     * Taken from getContext() in bindViews, so it is null until the view has been created.
     */
    Context ctx;
    private int SELECTOPERATOR = 1101;

    /**
     * Starts as an empty list, so it is never null before loadCircles replaces it with the parsed
     * result.
     */
    List<MobileCircle> circles=new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window wind = dialog.getWindow();
        dialog.getWindow().requestFeature(1);
        // Only the gravity of the window's own attributes changes. onStart runs later and resets
        // the size to wrap content.
        WindowManager.LayoutParams wmlp = wind.getAttributes();
        wmlp.gravity = 17;
        wind.setAttributes(wmlp);
        return dialog;
    }



    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.operator, container, false);
        // ButterKnife.bind fills the @BindView fields from rootView through
        // CircleSelection_ViewBinding, and it must run before bindViews, which reads mList and the
        // progress bar.
        ButterKnife.bind(this, rootView);
        setStyle(STYLE_NORMAL, 0);
        bindViews(rootView);

        return rootView;
    }

    /**
     * Loads the data before attaching the listener; the listener reads circles only at click time,
     * so it sees the list that loadCircles stored.
     */
    private void bindViews(View rootView) {
        ctx = getContext();
       loadCircles();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                getDialog().dismiss();
                // position indexes circles. That must be the same list passed to
                // the adapter, or the event carries another row's circle.
                EventBus.getDefault().post(new CircleClickEvent(position, circles.get(position).getCircle()));

            }
        });

    }

    /**
     * The list comes back from a direct call, so the progress bar is hidden at once rather than
     * after a background load.
     */
    private void loadCircles() {

            mRegistrationProgressBar.setVisibility(View.GONE);
        circles = JSONParser.getCircleList(getContext());


                circleAdapter = new CircleAdapter(getContext(),circles);
                mList.setAdapter(circleAdapter);
            }

    }
