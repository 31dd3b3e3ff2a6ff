// Stand-in for gRPC's ManagedClientTransport.Listener (gRPC is not served) under the name
// app.versions.TaggedHolder implements.
package app.dispatch;

import app.rpc.CloseStatus;

public interface TransportListener {
    void onTransportShutdown(CloseStatus status);

    void onTransportTerminated();

    void onTransportReady();

    void onTransportInUse(boolean inUse);
}
