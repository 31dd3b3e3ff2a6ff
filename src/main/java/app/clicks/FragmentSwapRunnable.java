package app.clicks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

/**
 * Mode 0 shows the fragment in MainActivity's container (on the back stack). Mode 1 closes the
 * given current fragment: the previous one comes back, or the activity ends at the first one.
 */
public class FragmentSwapRunnable implements Runnable {
    public final MainActivity activity;
    public final Fragment fragment;
    public final int mode;

    public FragmentSwapRunnable(MainActivity activity, Fragment fragment, int mode) {
        this.activity = activity;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isFinishing())
            return;
        FragmentManager manager = activity.getSupportFragmentManager();
        if (mode == 0) {
            manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
