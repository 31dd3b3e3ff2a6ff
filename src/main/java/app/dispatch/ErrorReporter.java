package app.dispatch;

import b3.CrashReporter;

/** Sends a caught error to the crash reporter. */
public class ErrorReporter {
    public static void report(Exception e) {
        CrashReporter.getInstance().recordException(e);
    }
}
