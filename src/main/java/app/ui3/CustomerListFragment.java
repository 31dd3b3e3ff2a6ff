/*
 * Shows a swipe-to-refresh list of customer records with a horizontal row of the numbers 1 to 7
 * above it. initViews builds both adapters, shows a loading dialog and then calls loadCustomers,
 * which requests getUpcomingEmi and hands the response to a type 1 ResultListener2. A
 * pull-to-refresh calls loadCustomers again through a type 0 ResultListener2. The paging fields
 * (currentPage, loading, lastPage, totalPages) are public so ResultListener2 can update them.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeListAdapter;
import app.adapter.NumberListAdapter;
import app.api.ApiClient;
import retrofit2.Call;
import okhttp3.ResponseBody;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui.MultiHolder;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CustomerListFragment extends BaseFragment {
    public MultiTypeListAdapter customerAdapter;
    public RecyclerView customerRecycler;
    /**
     * Page counter, set to 1 by the constructor and reset to 1 by ResultListener2 on every
     * first-page response.
     */
    public int currentPage;
    public RelativeLayout emptyView;
    public RecyclerView dayRecycler;
    public LinearLayoutManager layoutManager;
    public LoadingDialog progressDialog;
    /**
     * loading, lastPage and totalPages are paging state that ResultListener2 writes as pages
     * arrive.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    public int totalPages = 0;
    /**
     * Sent as the first argument of getUpcomingEmi.
     */
    public int userId = 1;
    public SwipeRefreshLayout swipeRefresh;

    public CustomerListFragment() {
        this.currentPage = 1;
    }

    @Override
    public void handleBack() {
        activity.showDialogFragmentDelayed(getActivity().getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.action_add);
        MenuItem findItem2 = menu.findItem(R.id.action_add_new);
        MenuItem findItem3 = menu.findItem(R.id.action_add_bulk);
        // The three add actions are hidden only when all of them are in the menu; if any one is
        // missing, none is hidden.
        if (findItem != null && findItem2 != null && findItem3 != null) {
            findItem.setVisible(false);
            findItem2.setVisible(false);
            findItem3.setVisible(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_customers, viewGroup, false);
    }

    @Override
    public final void initViews(View view) {
        MainActivity mainActivity = (MainActivity) h();
        // The customer adapter starts with an empty list and no footer; ResultListener2 fills it.
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(1);
        multiTypeListAdapter.hasFooter = false;
        multiTypeListAdapter.activity = mainActivity;
        multiTypeListAdapter.items = new ArrayList();
        Locale locale = Locale.getDefault();
        new SimpleDateFormat("dd-MM-yyyy", locale);
        Locale locale2 = Locale.getDefault();
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale2);
        this.customerAdapter = multiTypeListAdapter;
        setHasOptionsMenu(true);
        LoadingDialog loadingDialog = new LoadingDialog(h());
        this.progressDialog = loadingDialog;
        // The loading dialog is shown before the first request; the type 1 ResultListener2
        // dismisses it on both success and error.
        loadingDialog.show();
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(2131362361);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.customer_recycler_view);
        this.customerRecycler = recyclerView;
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        this.customerRecycler.setAdapter(this.customerAdapter);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.days_recycler_view);
        this.dayRecycler = recyclerView2;
        recyclerView2.addItemDecoration(new SpacingItemDecoration(0));
        h();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.dayRecycler.setLayoutManager(linearLayoutManager);
        ArrayList days = new ArrayList();
        for (int day = 1; day <= 7; day++) {
            days.add(Integer.valueOf(day));
        }
        MainActivity mainActivity2 = this.activity;
        NumberListAdapter numberListAdapter = new NumberListAdapter();
        // Days 1 to 7 in a horizontal row, with the first position selected; MultiHolder is built
        // with this fragment, 19 and the same list.
        numberListAdapter.selectedPosition = 0;
        numberListAdapter.activity = mainActivity2;
        numberListAdapter.items = days;
        this.dayRecycler.setAdapter(numberListAdapter);
        numberListAdapter.notifyDataSetChanged();
        numberListAdapter.listener = new MultiHolder(this, 19, days);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary);
        // Pull-to-refresh uses a type 0 listener, whose onRefresh calls loadCustomers again.
        this.swipeRefresh.setOnRefreshListener(new ResultListener2(this, 0));
        h();
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.customerRecycler.setLayoutManager(this.layoutManager);
        // The layout manager is set before loading, and ResultListener2 passes this same
        // layoutManager to the InfiniteScrollListener it registers.
        loadCustomers();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews turns options-menu handling back on with setHasOptionsMenu(true).
        setHasOptionsMenu(false);
    }

    public final void loadCustomers() {
        // Each call sends userId, 1 and the stored LOGIN_TOKEN, and a fresh type 1 listener
        // receives the result and rebuilds the list.
        Call<ResponseBody> call = ApiClient.getInstance().getService().getUpcomingEmi(this.userId, 1, Prefs.getString("LOGIN_TOKEN"));
        ApiClient.enqueue(this.activity, call, new ResultListener2(this, 1));
    }
}
