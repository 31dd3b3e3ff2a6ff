// Stand-in for gRPC's ConnectivityState (gRPC is not served) under the name app.dispatch uses.
package rpc;

public enum ChannelState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
