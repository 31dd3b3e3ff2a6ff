/*
 * Handles the toolbar's navigation tap by showing PhotoFragment through MainActivity's delayed
 * fragment display, or by popping the current fragment.
 */
package app.clicks;

import android.view.View;

import app.ui3.PhotoFragment;

import com.galvavio.finlock.activity.MainActivity;

/** The toolbar's navigation icon: mode 0 (profile icon) opens PhotoFragment, mode 1 goes back. */
public class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public NavigationClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Only mode 0 opens the photo screen; every other mode is treated as back.
        if (mode == 0)
            activity.showFragmentDelayed(new PhotoFragment());
        else
            activity.popFragment();
    }
}
