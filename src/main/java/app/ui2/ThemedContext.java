/*
 * Wraps a Context without overriding anything, so every call goes to it.
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContext extends ContextWrapper {
    public ThemedContext(Context context) {
        super(context);
    }
}
