/*
 * Shows a pull-to-refresh list filled from the API's getHelp call. onCreateView stores the host as
 * MainActivity in the inherited activity field, which fetchItems and ListLoadCallback use for the
 * request and for toasts. onViewCreated builds the list, the empty and error views and a loading
 * dialog, then posts the first load to a handler; later loads come from the swipe gesture through
 * ListLoadCallback.onRefresh. Each request's reply, success or error, goes to a new
 * ListLoadCallback that updates these public views.
 */
package app.ui3;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import androidx.fragment.app.FragmentActivity;
import app.network.ApiService;
import app.prefs.Prefs;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

public class ItemListFragment2 extends BaseFragment {

    public LoadingDialog loadingDialog;
    public RelativeLayout emptyView, errorView;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        // Assigned here, before onViewCreated and any fetch, because the network call and the
        // callbacks read this field.
        activity = (MainActivity) getHostActivity();
        return inflater.inflate(R.layout.fragment_list_view, parent, false);
    }

    @Override
    public void onViewCreated(final View view) {
        loadingDialog = new LoadingDialog(getHostActivity());
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.empty_error);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // The same class serves as refresh listener and response listener: a swipe triggers
        // fetchItems, and that request's reply goes to a fresh instance.
        swipeRefresh.setOnRefreshListener(new ListLoadCallback(this));

        // The dialog stays up until ListLoadCallback dismisses it on success or on error.
        loadingDialog.show();
        // the first load starts after a short delay
        new Handler().postDelayed(new TaskRunner(4, this), 1000);
    }

    @Override
    public void handleBack() {
        final FragmentActivity activity = getHostActivity();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(R.id.fl_main_login);
        this.activity.showDialogFragmentDelayed(fragment);
    }

    /**
     * Static and given the fragment explicitly, which is how ListLoadCallback.onRefresh calls it;
     * each request sends the token stored under "LOGIN_TOKEN".
     */
    public static void fetchItems(final ItemListFragment2 fragment) {
        final ApiService service = ApiClient.getInstance().getService();
        final String auth = Prefs.getString("LOGIN_TOKEN");
        final Call<ResponseBody> call = service.getHelp(auth);
        ApiClient.execute(fragment.activity, call, new ListLoadCallback(fragment));
    }
}
