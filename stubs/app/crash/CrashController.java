// Stand-in for Firebase Crashlytics' CrashlyticsController (Crashlytics is not served) as
// app.ui3.CallbackBridge reads it (backgroundWorker.submit).
package app.crash;

import java.util.concurrent.Callable;

import app.tasks.PendingTask;

public class CrashController {
    public final Worker backgroundWorker = new Worker();

    /** CrashlyticsBackgroundWorker: runs each task at once. */
    public static class Worker {
        public PendingTask submit(Callable<?> task) {
            PendingTask result = new PendingTask();
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }
}
