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

import com.galvavio.finlock.activity.MainActivity;

import app.network.ApiService;
import app.ui2.LoadingDialog;
import app.ui2.SpacingItemDecoration;
import body.ApiResponse;
import call.ApiCall;
import client.ApiClient;
import prefs.Prefs;
import recycler.ListDivider;
import recycler.ListItemAnimator;

/**
 * List of received items, with a loading dialog shown during setup and a one-second delayed post.
 */
public class ReceiveFragment extends BaseFragment {

    public LoadingDialog progressDialog;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout listLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;


    @Override
    public final void handleBackPress() {
        Fragment fragment = h().hostFragmentManager().A(2131362099);
        activity.showDialogFragmentDelayed(fragment);
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        // activity is also assigned here, during inflation.
        activity = (MainActivity) h();
        return inflater.inflate(2131558499, container, false);
    }

    @Override
    public final void K(View view) {
        progressDialog = new LoadingDialog(h());
        listLayout = view.findViewById(2131362361);
        emptyLayout = view.findViewById(2131362362);

        recyclerView = view.findViewById(2131362374);
        h();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        ListDivider itemDecoration = new ListDivider(h());

        Drawable drawable = n().getDrawable(2131231719);
        // A missing divider drawable aborts setup with IllegalArgumentException, before the
        // animator, spacing, refresh listener and delayed post are set.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            itemDecoration.divider = drawable;
            recyclerView.g(itemDecoration);
            recyclerView.setItemAnimator(new ListItemAnimator());
            // Divider first, then spacing.
            recyclerView.g(new SpacingItemDecoration(1));
            swipeRefresh = view.findViewById(2131362437);
            swipeRefresh.setColorSchemeResources(
                    2131099695,
                    2131099695,
                    2131099695
            );

            swipeRefresh.setOnRefreshListener(
                    new UsersLoadCallback(this)
            );
            // UsersLoadCallback dismisses this dialog on both success and error.
            progressDialog.show();
            new Handler().postDelayed(new TaskRunner(9, this), 1000L);
            return;
        }
    }

    /**
     * Static so the callback can call it on refresh. Only the login token is sent, with no
     * customer id.
     */
    public static void loadList(ReceiveFragment fragment) {
        ApiCall<ApiResponse> call = ((ApiService) ApiClient.getInstance().getService()).fetchReceived(
                Prefs.getString("LOGIN_TOKEN")
        );

        ApiClient.enqueue(
                fragment.activity,
                call,
                new UsersLoadCallback(fragment)
        );
    }
}
