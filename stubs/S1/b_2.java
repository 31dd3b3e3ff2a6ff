// Stand-in for GMS ProcessUtils under the renamed name app.sessions.SessionsCorruptionHandler
// uses (a = getMyProcessName).
package S1;

public final class b_2 {
    public static String a() {
        return com.google.android.gms.common.util.ProcessUtils.getMyProcessName();
    }
}
