// Stand-in for Firebase Crashlytics (FirebaseCrashlytics), which is not served: it only logs.
package b3;

import android.util.Log;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "recorded", throwable);
    }
}
