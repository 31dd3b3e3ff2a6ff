// Stand-in for gRPC RealChannel's clientCallImplChannel (gRPC is not served) under the name
// app.dispatch.AuthorityChannel uses: hands out a call that does nothing.
package app.dispatch;

public class TransportChannel {
    public final AuthorityChannel owner;

    public TransportChannel(AuthorityChannel owner) {
        this.owner = owner;
    }

    public rpc.RpcCall newCall(rpc.MethodSpec method, rpc.CallSettings options) {
        return new NoopCall(0);
    }
}
