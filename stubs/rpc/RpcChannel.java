// Stand-in for gRPC's Channel (gRPC is not served) under the name app.dispatch.AuthorityChannel extends.
package rpc;

public abstract class RpcChannel {
    public abstract String authority();

    public abstract RpcCall newCall(MethodSpec method, CallSettings options);
}
