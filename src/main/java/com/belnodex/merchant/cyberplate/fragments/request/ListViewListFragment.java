/*
 * Shows a titled single-choice list of strings in a dialog and hands the tapped string back to the
 * host activity. newInstance packs the strings, title and a type tag into the arguments Bundle,
 * and onAttach casts the activity to OnClick. onCreateView inflates the layout and bindViews fills
 * the list and title from those arguments. A tap reports the type tag and the tapped string to the
 * listener, then dismisses the dialog.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;

public class ListViewListFragment extends DialogFragment {

    private OnClick mListener;
    private ListView mList;
    TextView textViewTitle;

    Context mContext;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement OnClick, otherwise attaching fails with
            // ClassCastException, so this dialog can only be shown from such an activity.
            mListener = (OnClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then; WRAP_CONTENT sizes the
            // dialog to the list instead of the default dialog width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_list, container,
                false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        mContext=getContext();
        // getArguments() is only set by newInstance, so a fragment made with the plain constructor
        // has null arguments and this line throws; a null "array" also fails inside the adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.listlayout,
                getArguments().getStringArray("array"));

        mList = (ListView) view.findViewById(R.id.list);
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
    textViewTitle.setText(getArguments().getString("title"));
        textViewTitle.setVisibility(View.VISIBLE);

        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mList.setItemChecked(position, true);
                // The type tag is passed back unchanged so one listener can tell several lists
                // apart, e.g. newInstance(items, title, "bank") delivers ("bank", tapped text).
                mListener.onSelectedString(getArguments().getString("type"),(String) mList.getItemAtPosition(position));

                getDialog().dismiss();

            }
        });

    }

    /**
     * Use this instead of the constructor, since bindViews reads all three keys from the
     * arguments.
     */
    public static ListViewListFragment newInstance(String[] array,String title, String type) {
        ListViewListFragment fragment = new ListViewListFragment();
        Bundle args = new Bundle();
        args.putStringArray("array", array);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnClick {
        void onSelectedString(String type, String onSelectedString);
    }

}
