// Stand-in for androidx.fragment FragmentManager.execPendingActions (package-private) as
// app.ui3.TaskRunner kind 14 calls it: x(allowStateLoss) runs the manager's pending transactions.
package androidx.fragment.app;

public class K_2 {
    public FragmentManager manager;

    public boolean x(boolean allowStateLoss) {
        return manager != null && manager.executePendingTransactions();
    }
}
