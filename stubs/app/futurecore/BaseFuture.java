// Stand-in for androidx.concurrent's AbstractFuture statics as app.ui3.CallbackBridge calls them
// (atomicHelper.compareAndSetValue, complete).
package app.futurecore;

import app.futures.ResultFuture;

public final class BaseFuture {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public static void complete(ResultFuture future) {
        // Only sets done; AbstractFuture.complete also releases waiters and runs listeners.
        future.done = true;
    }

    /** AbstractFuture.AtomicHelper, synchronised. */
    public static class AtomicHelper {
        public synchronized boolean compareAndSetValue(ResultFuture future, Object expect, Object update) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }
}
