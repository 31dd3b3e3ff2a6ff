/*
 * Loads and shows the received reports of a ReceiveFragment. As refresh listener it calls
 * loadList. As response listener it parses the reply with Gson into a ReportResponse and binds its
 * entries to a ReportAdapter. Both success and error dismiss the loading dialog and stop the
 * refresh indicator.
 */
package app.ui3;

import android.view.View;

import java.io.StringReader;

import app.adapter.ReportAdapter;
import app.network.ResponseListener;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import report.ReportResponse;

public final class UsersLoadCallback implements SwipeRefreshLayout.OnRefreshListener, ResponseListener {

    public final ReceiveFragment fragment;

    public UsersLoadCallback(ReceiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        ReceiveFragment.loadList(fragment);
    }

    @Override
    public void onSuccess(String responseStr) {
        // The list is shown before parsing; a reply without entries switches to the empty layout
        // instead.
        fragment.listLayout.setVisibility(View.VISIBLE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
        fragment.progressDialog.dismiss();
        try {
            ReportResponse response = new Gson().fromJson(
                    new StringReader(responseStr),
                    ReportResponse.class
            );
            if (response.getEntries() != null && response.getEntries().size() > 0) {
                // The adapter flag is false here and no click host is set, unlike in
                // ReportLoadCallback.
                ReportAdapter adapter = new ReportAdapter(fragment.activity, response.getEntries(), false);
                fragment.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                fragment.listLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            fragment.activity.showToast(e.getMessage().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        fragment.progressDialog.dismiss();
        fragment.swipeRefresh.setRefreshing(false);
        fragment.listLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.activity.showToast(response);
    }
}
