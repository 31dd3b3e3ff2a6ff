// Stand-in for Firebase Crashlytics' uncaught-exception report task (Crashlytics is not served) as
// app.ui3.CallbackBridge submits it: logs the crash.
package app.crash;

import android.util.Log;

import java.util.concurrent.Callable;

import app.settings.SettingsProvider;

public class CrashTask implements Callable<Object> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final SettingsProvider settings;

    public CrashTask(CrashController controller, long timestamp, Throwable error, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        Log.e("FirebaseCrashlytics", "Uncaught exception in " + thread.getName(), error);
        return null;
    }
}
