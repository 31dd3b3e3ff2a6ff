/*
 * A StoreState that keeps the Throwable passed to its constructor in exception.
 */
package app.datastore;

public final class FailureMessage extends StoreState {
    public final Throwable exception;

    public FailureMessage(Throwable finalException) {
        A5.i_2.e(finalException, "finalException");
        this.exception = finalException;
    }
}
