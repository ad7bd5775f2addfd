/*
 * Shows the offered Jio plans as a list with one text row per plan. A tap passes the matching
 * PlanOffering object to the host activity. Create the dialog through newInstance, because
 * onCreateView reads the plans back from the arguments Bundle.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.PlanOffering;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Jio plans on offer (name and price). A tap hands the plan to the host activity
 * through OnClick and closes the dialog.
 */
public class JioPlanDialog extends DialogFragment {

    /** Implemented by the activity that shows this dialog. */
    public interface OnClick {
        void onSelectedString(PlanOffering planOffering);
    }

    private static final String PLANS = "plans";

    /**
     * Copies the caller's list into an ArrayList, which is Serializable, so putSerializable
     * accepts it whatever List type was passed. Later changes to the caller's list do not reach
     * the dialog.
     */
    public static JioPlanDialog newInstance(List<PlanOffering> planOfferings) {
        JioPlanDialog dialog = new JioPlanDialog();
        Bundle args = new Bundle();
        args.putSerializable(PLANS, new ArrayList<>(planOfferings));
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.jio_plan_dialog, container, false);
        @SuppressWarnings("unchecked")
        final List<PlanOffering> plans = (List<PlanOffering>) getArguments().getSerializable(PLANS);
        List<String> rows = new ArrayList<>();
        for (PlanOffering plan : plans) {
            // Rows are built in plan order, so a row's position is also its plan's index in plans.
            // Each row reads: name, two spaces, the Rs string, a space, then the price.
            rows.add(plan.getName() + "  " + getString(R.string.Rs) + " " + plan.getPrice());
        }
        ListView list = (ListView) rootView.findViewById(R.id.jioPlanList);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.simple_spiner_item, android.R.id.text1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((OnClick) getActivity()).onSelectedString(plans.get(position));
                dismiss();
            }
        });
        return rootView;
    }
}
