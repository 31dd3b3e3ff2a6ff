// Stand-in for Firebase In-App Messaging's Logging under the name app.versions.TaggedHolder calls.
package app.log;

import android.util.Log;

public final class Logger {
    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}
