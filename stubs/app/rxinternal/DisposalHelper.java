// Stand-in for RxJava's DisposableHelper (RxJava is not served) as app.ui3.CallbackBridge calls it: sets the observer's upstream once.
package app.rxinternal;

import app.disposal.Disposal;
import app.dispatch.ForwardingObserver;

public final class DisposalHelper {
    public static boolean setOnce(ForwardingObserver observer, Disposal disposal) {
        if (observer.upstream != null) {
            return false;
        }
        observer.upstream = disposal;
        return true;
    }
}
