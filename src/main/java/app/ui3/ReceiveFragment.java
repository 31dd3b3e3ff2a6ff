/*
 * Lists received reports. onViewCreated sets up a vertical RecyclerView with a divider and
 * spacing, shows a loading dialog and posts a task a second later, and loadList fetches the
 * reports with the saved login token. UsersLoadCallback serves as the swipe-to-refresh listener,
 * which calls loadList again, and as the response listener, which fills the list, dismisses the
 * dialog and stops the refresh indicator.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import app.network.ApiService;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.api.ApiClient;
import app.prefs.Prefs;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ReceiveFragment extends BaseFragment {

    public LoadingDialog progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout listLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;


    @Override
    public final void handleBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        activity.showDialogFragmentDelayed(fragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Sets activity from the host here as well as in the base onCreate.
        activity = (MainActivity) h();
        return inflater.inflate(2131558499, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        progressDialog = new LoadingDialog(h());
        listLayout = view.findViewById(2131362361);
        emptyLayout = view.findViewById(2131362362);

        recyclerView = view.findViewById(2131362374);
        h();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        // The divider needs a drawable; a null result aborts view setup with
        // IllegalArgumentException, before the refresh listener and the delayed task are set up.
        Drawable drawable = getResources().getDrawable(R.drawable.divider_list);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            itemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The spacing decoration is added after the divider, so both apply to each item.
            recyclerView.addItemDecoration(new SpacingItemDecoration(1));
            swipeRefresh = view.findViewById(2131362437);
            swipeRefresh.setColorSchemeResources(
                    2131099695,
                    2131099695,
                    2131099695
            );

            swipeRefresh.setOnRefreshListener(
                    new UsersLoadCallback(this)
            );
            // The dialog stays up until UsersLoadCallback's onSuccess or onError dismisses it.
            progressDialog.show();
            // The Handler binds to the calling thread's looper, here the main thread, and runs the
            // task after 1000 milliseconds.
            new Handler().postDelayed(new TaskRunner(9, this), 1000L);
            return;
        }
    }

    public static void loadList(ReceiveFragment fragment) {
        // The token saved under "LOGIN_TOKEN" goes with the request, and a new UsersLoadCallback
        // on the same fragment handles the reply.
        Call<ResponseBody> call = ApiClient.getInstance().getService().getReceivedReports(
                Prefs.getString("LOGIN_TOKEN")
        );

        ApiClient.enqueue(
                fragment.activity,
                call,
                new UsersLoadCallback(fragment)
        );
    }
}
