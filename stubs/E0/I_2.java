// Stand-in for kotlinx.coroutines.internal.UndeliveredElementException under the renamed name
// app.datastore.CompletionHandler uses.
package E0;

public final class I_2 extends RuntimeException {
    public I_2(String message, Throwable cause) {
        super(message, cause);
    }
}
