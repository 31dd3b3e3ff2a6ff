// Stand-in for RxJava's callback-completable observer (RxJava is not served) as app.ui3.CallbackBridge (kind 4) reads it.
package app.rxadapters;

public class ObserverPair {
    public Object observer;
    public Object subscribeConsumer;
}
