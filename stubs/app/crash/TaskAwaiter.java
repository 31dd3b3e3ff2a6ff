// Stand-in for Firebase Crashlytics' Utils.awaitEvenIfOnMainThread (Crashlytics is not served)
// as app.ui3.CallbackBridge calls it: waits up to 4 seconds.
package app.crash;

import java.util.concurrent.TimeUnit;

import app.tasks.PendingTask;

public final class TaskAwaiter {
    public static Object await(PendingTask task) throws Exception {
        return task.get(4, TimeUnit.SECONDS);
    }
}
