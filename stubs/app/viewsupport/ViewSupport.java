// Stand-in for androidx.core ViewCompat's view-animator map as app.ui3.CallbackBridge reads it.
package app.viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap viewAnimators = new WeakHashMap();
}
