// Stand-in for androidx.datastore.core.CorruptionException (DataStore is not served) under the
// renamed name app.sessions.SessionsCorruptionHandler uses.
package V;

import java.io.IOException;

public class a_2 extends IOException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
