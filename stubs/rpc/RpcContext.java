// Stand-in for gRPC's Context (gRPC is not served) under the name app.dispatch uses (current = this thread's).
package rpc;

public class RpcContext {
    private static final ThreadLocal<RpcContext> CURRENT = ThreadLocal.withInitial(RpcContext::new);

    public static RpcContext current() {
        return CURRENT.get();
    }
}
