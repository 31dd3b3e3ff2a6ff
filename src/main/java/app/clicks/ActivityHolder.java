package app.clicks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui3.DashboardFragment;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

/**
 * MainActivity's back-stack listener: on the dashboard the toolbar shows the profile icon and the
 * app name, on any other screen the back arrow.
 */
public class ActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        boolean home = current == null || current instanceof DashboardFragment;
        activity.setupNavigation(home);
        if (home)
            activity.setTitleText(activity.getString(R.string.app_name));
        activity.clearSubtitle();
    }
}
