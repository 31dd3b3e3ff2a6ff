package app.ui3;

import android.view.View;

import java.io.StringReader;

import app.adapter.ReportAdapter;
import app.network.ResponseListener;
import json.InvalidJsonException;
import json.JsonConverter;
import listeners.ReportItemClickListener;
import refresh.RefreshListener;
import report.ReportResponse;

/**
 * Serves both pull-to-refresh and the fetch result for CustomerListFragment2.
 */
public final class ReportLoadCallback implements RefreshListener, ResponseListener {
    public final CustomerListFragment2 fragment;

    public ReportLoadCallback(CustomerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        CustomerListFragment2.loadCustomers(fragment);
    }

    @Override
    public void onSuccess(String responseStr) {
        // Here emptyLayout is the layout shown with results, and errorLayout is the one shown when
        // there are none or the call fails.
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingDialog.dismiss();

        try {
            ReportResponse response = new JsonConverter().parse(
                    new StringReader(responseStr),
                    ReportResponse.class
            );
            if (response.getItems() != null && response.getItems().size() > 0) {
                ReportAdapter adapter = new ReportAdapter(fragment.activity, response.getItems(), true);
                fragment.recyclerView.setAdapter(adapter);
                // The click handler gets this callback and the whole response. It is set after
                // setAdapter and before notifyChanged.
                adapter.host = new ReportItemClickListener(this, 15, response);
                adapter.notifyChanged();
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
            }
        } catch (IllegalStateException | InvalidJsonException e) {
            // Parse errors are toasted; other exceptions are only logged, and the results layout
            // stays visible.
            fragment.activity.showToast(e.getMessage().toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        fragment.loadingDialog.dismiss();
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.activity.showToast(response);
    }
}
