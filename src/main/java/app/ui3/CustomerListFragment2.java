/*
 * Shows the list of sent reports in a vertical RecyclerView with a divider line, extra spacing,
 * swipe-to-refresh and separate empty and error layouts. onViewCreated builds these views, shows a
 * loading dialog and runs a TaskRunner one second later. Both a swipe refresh and loadCustomers go
 * through ReportLoadCallback: loadCustomers enqueues the getSentReports call with the stored login
 * token and passes the response to a ReportLoadCallback for the same fragment. Back hands the
 * fragment found in the container to the activity's delayed dialog helper.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import com.galvavio.finlock.R;
import app.api.ApiClient;
import app.prefs.Prefs;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;

public class CustomerListFragment2 extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout, errorLayout;
    public LoadingDialog loadingDialog;

    public int page;

    @Override
    public final void onViewCreated(View view) {
        loadingDialog = new LoadingDialog(h());
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptyLayout);
        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        h();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // A missing divider drawable stops setup with an exception instead of adding a decoration
        // with nothing to draw.
        Drawable divider = getResources().getDrawable(
                R.drawable.line_divider_field);
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A second decoration adds spacing on top of the divider, so each row gets both the line
        // and the gap.
        recyclerView.addItemDecoration(new SpacingItemDecoration(1));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The same accent colour is passed three times, so the refresh spinner keeps one colour
        // through its whole cycle.
        refreshLayout.setColorSchemeResources(R.color.color_accent,
                R.color.color_accent, R.color.color_accent);
        refreshLayout.setOnRefreshListener(new ReportLoadCallback(this));
        // Users with role 3 see the header text "Action"; every other role keeps the text from the
        // layout.
        if (Prefs.getUser().getRole() == 3) {
            TextView actionHeader = (TextView) view.findViewById(R.id.actionHeader);
            actionHeader.setText("Action");
        }

        // The dialog is shown before the delayed task, and the TaskRunner coded 10 runs one second
        // later on this thread's Handler, which here is the main thread.
        loadingDialog.show();
        new Handler().postDelayed(new TaskRunner(10, this), 1000);
    }

    @Override
    public final void handleBack() {
        androidx.fragment.app.Fragment dashboardFragment = getActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.container);
        activity.showDialogFragmentDelayed(dashboardFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_customer_list2, container,
                false);
    }

    /**
     * Static and given the fragment explicitly; its activity is used to enqueue the call, and the
     * response goes to a new ReportLoadCallback for it.
     */
    public static void loadCustomers(CustomerListFragment2 instance) {
        retrofit2.Call<okhttp3.ResponseBody> apiCall = ((ApiService) ApiClient.getInstance()
                .getService())
                .getSentReports(Prefs.getString(
                        "LOGIN_TOKEN"));
        ApiClient.enqueue(instance.activity, apiCall,
                new ReportLoadCallback(instance));
    }
}
