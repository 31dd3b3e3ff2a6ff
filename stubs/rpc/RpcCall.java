// Stand-in for gRPC's ClientCall (gRPC is not served) under the name app.dispatch uses.
package rpc;

public abstract class RpcCall {
}
