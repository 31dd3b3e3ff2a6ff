// Stand-in for kotlin.jvm.internal.Intrinsics under the renamed name app/datastore uses
// (e = checkNotNullParameter).
package A5;

public final class i_2 {
    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
