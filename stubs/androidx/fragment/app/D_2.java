// Stand-in for FragmentManager's menu provider as app.ui3.CallbackBridge reads it (a.o = dispatchOptionsItemSelected).
package androidx.fragment.app;

import android.view.MenuItem;

public class D_2 {
    public Dispatcher a;

    /** The FragmentManager side. */
    public interface Dispatcher {
        boolean o(MenuItem item);
    }
}
