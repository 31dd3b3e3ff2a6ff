// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker as app.ui3.TaskRunner kind 18
// uses it: threadFlag marks the worker's own thread.
package app.thread;

public class ThreadHolder {
    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
}
