// Stand-in for androidx.datastore's CorruptionException (datastore is not served).
package app.datastore;

import java.io.IOException;

public class CorruptionError extends IOException {
    public CorruptionError(String message, Throwable cause) {
        super(message, cause);
    }
}
