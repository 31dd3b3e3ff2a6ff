/*
 * Throttled click handler for the payee fields that DashboardCallback fills: each type opens the
 * product tab list with its own status, mapping types 0, 1, 2 and 3 to statuses 0, 2, 1 and 4.
 */
package app.ui3;

import android.view.View;

import app.ui2.ThrottledClickListener;

public final class StatusClickListener extends ThrottledClickListener {
    public final DashboardCallback callback;
    public final int type;
    public StatusClickListener(DashboardCallback callback,int type) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onThrottledClick(View v) {
        switch (type) {
            case 0:
                DashboardFragment.showStatusFragment(callback.fragment,0);
                break;
            case 1:
                DashboardFragment.showStatusFragment(callback.fragment,2);
                break;
            case 2:
                DashboardFragment.showStatusFragment(callback.fragment,1);
                break;
            case 3:
                DashboardFragment.showStatusFragment(callback.fragment,4);
                break;
            // Any other type, including the 4 given to the payee-id view, opens status 3.
            default:
                DashboardFragment.showStatusFragment(callback.fragment,3);
        }
    }
}
