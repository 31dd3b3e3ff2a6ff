// Stand-in for gRPC's ConfigSelectingClientCall (gRPC is not served) under the name app.dispatch.AuthorityChannel
// uses.
package app.dispatch;

import java.util.concurrent.Executor;

public class SelectingCall extends rpc.RpcCall {
    public final rpc.ConfigSelector selector;
    public final TransportChannel channel;
    public final Executor executor;
    public final rpc.MethodSpec method;
    public final rpc.CallSettings options;

    /**
     * Only stores arguments; gRPC's class picks a config on start.
     */
    public SelectingCall(rpc.ConfigSelector selector, TransportChannel channel, Executor executor, rpc.MethodSpec method, rpc.CallSettings options) {
        this.selector = selector;
        this.channel = channel;
        this.executor = executor;
        this.method = method;
        this.options = options;
    }
}
