// Stand-in for androidx.core Preconditions under the name app.misc.ActionHandler uses (not the
// app's network client app.api.ApiClient).
package app.checks;

import androidx.core.util.Preconditions;

public final class ApiClient {
    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
