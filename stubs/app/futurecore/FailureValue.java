// Stand-in for AbstractFuture.Failure as app.ui3.CallbackBridge creates it.
package app.futurecore;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
