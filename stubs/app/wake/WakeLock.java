// Stand-in for play-services-stats com.google.android.gms.stats.WakeLock as app.ui3.TaskRunner
// kind 17 (its timeout release) uses it: a counted wrapper around a PowerManager wake lock.
package app.wake;

import android.os.PowerManager;

public class WakeLock {
    public final Object lock = new Object();
    public String tag;
    public int count;
    public PowerManager.WakeLock wakeLock;

    public boolean isHeld() {
        return wakeLock != null && wakeLock.isHeld();
    }

    public void forceRelease() {
        count = 0;
        if (isHeld()) {
            wakeLock.release();
        }
    }

    public void release() {
        if (count > 0 && --count == 0 && isHeld()) {
            wakeLock.release();
        }
    }
}
