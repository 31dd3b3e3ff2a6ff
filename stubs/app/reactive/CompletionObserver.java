// Stand-in for RxJava's CompletableObserver (RxJava is not served) as app.ui3.CallbackBridge implements it.
package app.reactive;

import app.disposal.Disposal;

public interface CompletionObserver {
    void onSubscribe(Disposal disposal);

    void onError(Throwable error);

    void onComplete();
}
