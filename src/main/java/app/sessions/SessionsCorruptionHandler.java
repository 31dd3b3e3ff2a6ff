/*
 * Turns a sessions DataStore corruption error into a logged warning naming the current process,
 * then returns a newly built result object.
 */
package app.sessions;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public final class SessionsCorruptionHandler extends A5.j_2 implements z5.l_2 {
    public static final SessionsCorruptionHandler INSTANCE = new SessionsCorruptionHandler(1);

    public SessionsCorruptionHandler(int arity) {
        super(arity);
    }

    // Logs the corruption together with the name of the current process.
    @Override // z5.l_2
    public final Object k(Object obj) {
        // The argument must be a V.a_2, or the cast throws ClassCastException.
        V.a_2 exception = (V.a_2) obj;
        StringBuilder builder = new StringBuilder("CorruptionException in sessions DataStore in ");
        int sdkInt = Build.VERSION.SDK_INT;
        String processName;
        // Android 13 and later ask the process directly; Android 9 to 12 use
        // Application.getProcessName, and older versions or a null name fall back to S1.b_2.a,
        // then to an empty string.
        if (sdkInt >= 33) {
            processName = android.os.Process.myProcessName();
        } else if (sdkInt < 28 || (processName = Application.getProcessName()) == null) {
            String fallbackName = S1.b_2.a();
            processName = fallbackName != null ? fallbackName : "";
        }
        builder.append(processName);
        builder.append('.');
        Log.w("FirebaseSessionsRepo", builder.toString(), exception);
        return new Y.b_2(true);
    }
}
