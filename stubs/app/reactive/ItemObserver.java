// Stand-in for RxJava's Observer (RxJava is not served) as app.ui3.CallbackBridge implements it.
package app.reactive;

public interface ItemObserver extends CompletionObserver {
    void onNext(Object item);
}
