// Stand-in for RxJava's Function (RxJava is not served) as app.ui3.CallbackBridge implements and calls it (zipValues = apply).
package app.rxfunctions;

public interface ValueMapper {
    Object zipValues(Object value);
}
