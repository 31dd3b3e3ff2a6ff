package dispatch;

import android.content.Context;
import android.util.Log;

import b3.CrashReporter;

/**
 * The app's uncaught-exception handler (kind 1): records the error with the crash reporter, then
 * hands it to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;
    public final Context context;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        CrashReporter.getInstance().recordException(throwable);
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
