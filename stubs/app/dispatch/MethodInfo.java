// Stand-in for gRPC's ManagedChannelServiceConfig.MethodInfo (gRPC is not served) under the name
// app.dispatch.AuthorityChannel uses.
package app.dispatch;

public class MethodInfo {
    public static final Object KEY = "io.grpc.internal.ManagedChannelServiceConfig.MethodInfo";
}
