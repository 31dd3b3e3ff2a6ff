// Stand-in for the Play services Tasks on-canceled listener as app.ui3.TaskRunner kind 19 uses it:
// a lock and the CancelableTask to cancel.
package app.sync;

public class SafeHolder {
    public final Object lock = new Object();
    public Object task;
}
