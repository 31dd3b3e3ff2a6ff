// Stand-in for the Play services Tasks cancel callback as app.ui3.TaskRunner kind 19 calls it.
package app.sync;

public interface CancelableTask {
    void cancel();
}
