/*
 * Base for the app's fragments. It caches the host as MainActivity in onCreate and lets subclasses
 * supply their layout through a two-argument onCreateView, whose result it stores in both rootView
 * and M. When the view is created, it runs the onViewCreated(View) hook before initViews(View).
 * Menu selections reach handleOptionsItem before the default handling, and each subclass must
 * define handleBack.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvavio.finlock.activity.MainActivity;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreate by casting the host, so the host must be a MainActivity; the field is null
     * until onCreate runs.
     */
    public MainActivity activity;

    // the view returned by onCreateView(inflater, container); M is the name most fragment code reads
    public View rootView;
    public View M;

    public abstract void handleBack();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) h();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    // getActivity() and getString(int) under the names most fragment code calls
    public final FragmentActivity h() {
        return getActivity();
    }

    public final String o(int resId) {
        return getString(resId);
    }

    /**
     * Subclasses override this hook; returning null here leaves the fragment without a view, and
     * the framework then skips onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateView(inflater, container);
        M = rootView;
        return rootView;
    }

    public void onViewCreated(View view) {
    }

    public void initViews(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        initViews(view);
    }

    public void handleOptionsItem(MenuItem item) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        handleOptionsItem(item);
        // The item is never consumed here: the return value is whatever the default Fragment
        // handling gives.
        return super.onOptionsItemSelected(item);
    }
}
