// Stand-in for gRPC RealChannel.PendingCall (gRPC is not served) under the name app.dispatch.AuthorityChannel uses:
// reprocess picks the real call once a config selector is set.
package app.dispatch;

public class PendingCall extends rpc.RpcCall {
    public final AuthorityChannel channel;
    public final rpc.RpcContext context;
    public final rpc.MethodSpec method;
    public final rpc.CallSettings options;
    public rpc.RpcCall realCall;

    public PendingCall(AuthorityChannel channel, rpc.RpcContext context, rpc.MethodSpec method, rpc.CallSettings options) {
        this.channel = channel;
        this.context = context;
        this.method = method;
        this.options = options;
    }

    public void reprocess() {
        realCall = channel.pickStream(method, options);
    }
}
