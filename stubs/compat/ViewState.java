// Stand-in for androidx.core ViewCompat's view-animator map under the name
// app.dispatch.DispatchTask kind 21 reads.
package compat;

import java.util.WeakHashMap;

public final class ViewState {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
