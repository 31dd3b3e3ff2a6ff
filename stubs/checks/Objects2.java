// Stand-in for kotlin.jvm.internal.Intrinsics.checkNotNull under the name
// app.dispatch.DispatchTask kind 22 calls.
package checks;

public final class Objects2 {
    public static void requireNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
