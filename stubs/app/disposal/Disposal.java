// Stand-in for RxJava's Disposable (RxJava is not served) as app.ui3.CallbackBridge uses it.
package app.disposal;

public interface Disposal {
}
