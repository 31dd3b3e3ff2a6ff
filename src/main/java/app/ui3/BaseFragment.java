package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvavio.finlock.activity.MainActivity;

public abstract class BaseFragment extends Fragment {
    public MainActivity activity;

    public abstract void handleBackPress();

    @Override
    public void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        // Throws ClassCastException unless the value is a MainActivity.
        activity = (MainActivity) h();
    }
}
