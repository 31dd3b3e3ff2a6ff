/*
 * Drops any click that comes within 1000 ms of the previous one. lastClickTime also updates on
 * dropped clicks, so taps at 5000, 5600 and 6400 ms let only the first through.
 */
package app.ui2;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onThrottledClick(View view);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsed = uptimeMillis - this.lastClickTime;
        this.lastClickTime = uptimeMillis;
        if (elapsed <= 1000) {
            return;
        }
        onThrottledClick(view);
    }
}
