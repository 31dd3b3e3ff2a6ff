// Stand-in for gRPC's no-op ClientCall (gRPC is not served) under the name app.dispatch.AuthorityChannel uses.
package app.dispatch;

public class NoopCall extends rpc.RpcCall {
    public final int kind;

    public NoopCall(int kind) {
        this.kind = kind;
    }
}
