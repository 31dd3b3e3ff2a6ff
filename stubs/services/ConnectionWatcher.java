// Stand-in for the GMS connection watcher app.dispatch.DispatchTask kind 19 runs.
package services;

public class ConnectionWatcher {
    public Callback callback;

    /** OnConnectionFailedListener. */
    public interface Callback {
        void onConnectionFailed(results.ConnectionStatus status);
    }
}
