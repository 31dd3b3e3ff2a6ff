// Stand-in for gRPC's ManagedClientTransport (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class ManagedTransport {
    public rpc.CallStatus shutdownStatus;

    public void shutdown(rpc.CallStatus status) {
        shutdownStatus = status;
    }
}
