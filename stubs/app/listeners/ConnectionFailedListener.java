// Stand-in for Play services' BaseGmsClient.BaseOnConnectionFailedListener as
// app.misc.ActionHandler calls it.
package app.listeners;

import app.connection.ConnectionOutcome;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome result);
}
