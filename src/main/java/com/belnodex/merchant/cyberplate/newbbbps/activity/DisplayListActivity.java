/*
 * Shows a list of billers received through the launching intent and returns the tapped one as a
 * result. onCreate builds a list of names in the same order as billers, so a view position is also
 * an index into billers. Closing through the toolbar arrow finishes without setResult, so the
 * caller receives RESULT_CANCELED.
 */
package com.belnodex.merchant.cyberplate.newbbbps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.bbpssubcategory.Datum;
import com.belnodex.merchant.cyberplate.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The billers of the chosen BBPS category (extra "myList"). A tap hands the biller back to
 * BBPSActivity (request 10) as the extras its onActivityResult reads.
 */
public class DisplayListActivity extends AppCompatActivity {

    /**
     * Starts empty, so a missing extra shows the empty view instead of causing a null pointer in
     * the name loop.
     */
    private List<Datum> billers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbps_biller_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Select Biller");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast is unchecked. If the caller put any other element type, the name loop below
        // throws ClassCastException.
        @SuppressWarnings("unchecked")
        List<Datum> list = (List<Datum>) getIntent().getSerializableExtra("myList");
        if (list != null) {
            billers = list;
        }
        List<String> names = new ArrayList<>();
        for (Datum d : billers) {
            names.add(d.getBillerName());
        }
        ListView listView = (ListView) findViewById(R.id.list);
        TextView emptyView = (TextView) findViewById(R.id.emptyRecordView);
        // With zero names the list hides and emptyRecordView takes its place.
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.bbps_simple_spiner_item, android.R.id.text1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes billers, not names. Both lists share one order, so position 3 in the
                // view is billers.get(3).
                Datum d = billers.get(position);
                Intent data = new Intent();
                data.putExtra(Constant.SelectedOperator, d.getBillerName());
                data.putExtra(Constant.SelectedOperatorID, d.getId());
                data.putExtra(Constant.SelectedServicCode, d.getServiceCode());
                // These keys are plain strings rather than Constant entries, so the receiving side
                // must use the same spelling. Minimum and max go in as long values.
                data.putExtra("isValidate", d.getIsValidate());
                data.putExtra("Partialallow", d.getPartialAllow());
                data.putExtra("Minimum", d.getMinAmount());
                data.putExtra("max", d.getMaxAmount());
                // RESULT_OK is set before finish so the caller's onActivityResult receives this
                // intent.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
