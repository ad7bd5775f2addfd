/*
 * Shows the operators passed in under the "value" argument and reports the chosen one through
 * EventBus. onCreateView inflates the operator layout and binds four views with ButterKnife.
 * bindViews then sets up the toolbar, fills the list through GetOperatorList and attaches the
 * click handler, which reads the same operatorLists field the adapter was built from. A pick
 * dismisses the dialog and posts an OperatorClickEvent with the row index and that operator's id,
 * name and type; the toolbar's close icon dismisses without posting anything. onStart sizes the
 * window to wrap its content.
 */
package com.belnodex.merchant.cyberplate.fragments.dialog_fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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

import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.OperatorAdapter;
import com.belnodex.merchant.cyberplate.events.OperatorClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OperatorSelectionDialog extends DialogFragment {
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.emptyRecordView)
    TextView mEmptyRecordView;
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    Context ctx;

    OperatorAdapter adapter1;

    private int SELECTOPERATOR = 1101;



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window wind = dialog.getWindow();
        // requestFeature must run before the window gets its content, and DialogFragment sets the
        // content only after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only the gravity of the window's own attributes changes. onStart later resets the size.
        WindowManager.LayoutParams wmlp = wind.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wind.setAttributes(wmlp);
        return dialog;
    }



    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog.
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
        // Binding comes before bindViews because toolbar, mList and the empty view are all used
        // there.
        ButterKnife.bind(this, rootView);
        setStyle(STYLE_NORMAL, 0);
        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View rootView) {
        ctx = getContext();
        toolbar.setNavigationIcon(R.mipmap.ic_close_white_24dp);
        toolbar.setTitle(getString(R.string.select_operator));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses, so no OperatorClickEvent is posted when the user backs
                // out.
                dismiss();
            }
        });
       // operatorLists stays null until this runs, and the click handler below reads it.
       GetOperatorList();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                getDialog().dismiss();
                // position indexes operatorLists, the list given to OperatorAdapter, so tapping
                // row 2 reports the third operator's id, name and type.
                EventBus.getDefault().post(new OperatorClickEvent(position, operatorLists.get(position).getOpId(), operatorLists.get(position).getOpName(),operatorLists.get(position).getOpType()));

            }
        });

    }
    /**
     * Filled from the fragment arguments by GetOperatorList; null before that.
     */
    List<OperatorList> operatorLists;

    private void GetOperatorList() {
            mRegistrationProgressBar.setVisibility(View.GONE);

           // The caller must supply arguments with a serializable list under "value"; with no
           // arguments or no such key this throws NullPointerException here or at size(). The cast
           // checks only that the object is a List, and element types are checked when the click
           // handler reads operatorLists.get().
           operatorLists  = (List<OperatorList>) getArguments().getSerializable("value");

                // For an empty list no adapter is set and the empty-record text is shown instead.
                if(operatorLists.size() >0){
                    adapter1 = new OperatorAdapter(ctx,operatorLists);
                        mList.setAdapter(adapter1);
                }else {
                    mEmptyRecordView.setText("No Operator Found...!");
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                }



    }
}
