// Stand-in for kotlin.jvm.internal.Intrinsics as app.misc.ActionHandler calls it.
package app.lang;

public final class Objects2 {
    public static void checkParameterNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
