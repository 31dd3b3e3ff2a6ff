// Stand-in for FragmentActivity's package-private FragmentController field as
// app.ui3.CallbackBridge reads it (j = mFragments, L = execPendingActions).
package androidx.fragment.app;

public class u_2 {
    public Controller j;

    /** FragmentController as called here. */
    public interface Controller {
        boolean L();
    }
}
