// Stand-in for RxJava's ObjectHelper (RxJava is not served) as app.ui3.CallbackBridge calls it.
package app.checks;

public final class NullChecks {
    public static Object requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
