// Stand-in for RxJava's Consumer<Disposable> (RxJava is not served) as app.ui3.CallbackBridge calls it.
package app.disposal;

public interface DisposalConsumer {
    void accept(Disposal disposal);
}
