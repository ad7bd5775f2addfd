/*
 * Requests the usage-details report and turns each row into a service label and an amount for the
 * shared list page. A null body or a network failure shows a generic error. A response code of 1
 * with data shows the rows, and any other reply shows the server's remarks.
 */
package com.belnodex.merchant.cyberplate.fragments.chart;

import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage_details.DashboardUsageDetails;
import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage_details.DashboardUsageDetailsData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Usage details page of the profile: the merchant's successful usage summed per service.
 */
public class MonthlyUsageDetailsPieChartFragment extends BaseChartFragment {

    public MonthlyUsageDetailsPieChartFragment() {
    }

    @Override
    void loadData(String userName, String password) {
        service.getDashboardUsageDetailsData(userName, password).enqueue(new Callback<DashboardUsageDetails>() {
            @Override
            public void onResponse(Call<DashboardUsageDetails> call, Response<DashboardUsageDetails> response) {
                DashboardUsageDetails report = response.body();
                if (report == null) {
                    showMessage("an error occured");
                } else if (report.getResponseCode() == 1 && report.getData() != null) {
                    List<String> labels = new ArrayList<>();
                    List<String> amounts = new ArrayList<>();
                    // One row per data entry in the server's order; any per-service totals come
                    // from the server, not from this loop.
                    for (DashboardUsageDetailsData row : report.getData()) {
                        labels.add(row.getService());
                        amounts.add(row.getAmount());
                    }
                    showRows(labels, amounts);
                } else {
                    // Reached for any code other than 1, or code 1 with null data.
                    showMessage(report.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<DashboardUsageDetails> call, Throwable t) {
                showMessage("an error occured");
            }
        });
    }
}
