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
    public MainActivity activity;

    // the view returned by onCreateView(inflater, container)
    public View rootView;

    public abstract void handleBack();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the value is a MainActivity.
        activity = (MainActivity) getActivity();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = onCreateView(inflater, container);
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
        return super.onOptionsItemSelected(item);
    }
}
