/*
 * Loads and shows the report list of a CustomerListFragment2. As refresh listener it calls
 * loadCustomers. As response listener it parses the JSON reply with Gson into a ReportResponse and
 * binds the entries to a ReportAdapter. Every reply first stops the refresh indicator and
 * dismisses the loading dialog.
 */
package app.ui3;

import android.view.View;

import java.io.StringReader;

import app.adapter.ReportAdapter;
import app.network.ResponseListener;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import listeners.ReportItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import report.ReportResponse;

public final class ReportLoadCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {
    public final CustomerListFragment2 fragment;

    public ReportLoadCallback(CustomerListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CustomerListFragment2.loadCustomers(fragment);
    }

    @Override
    public void onSuccess(String responseStr) {
        // Success first shows emptyLayout and hides errorLayout; a reply without entries swaps
        // them.
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingDialog.dismiss();

        try {
            // Gson returns null for an empty body; the null response then fails at getEntries and
            // ends in the generic catch below with the layouts as set above.
            ReportResponse response = new Gson().fromJson(
                    new StringReader(responseStr),
                    ReportResponse.class
            );
            if (response.getEntries() != null && response.getEntries().size() > 0) {
                ReportAdapter adapter = new ReportAdapter(fragment.activity, response.getEntries(), true);
                fragment.recyclerView.setAdapter(adapter);
                // Item clicks go to a ReportItemClickListener that holds this callback and the
                // parsed response.
                adapter.host = new ReportItemClickListener(this, 15, response);
                adapter.notifyDataSetChanged();
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            // JSON and state errors reach the user as a toast of the exception's message; any
            // other exception is only printed.
            fragment.activity.showToast(e.getMessage().toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        fragment.loadingDialog.dismiss();
        fragment.refreshLayout.setRefreshing(false);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.activity.showToast(response);
    }
}
