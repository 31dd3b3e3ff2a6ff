// Stand-in for Play services' BaseGmsClient.ConnectionProgressReportCallbacks as
// app.misc.ActionHandler implements it (onServiceBinding = onReportServiceBinding).
package app.gms;

import app.connection.ConnectionOutcome;

public interface ServiceBindingCallback {
    void onServiceBinding(ConnectionOutcome result);
}
