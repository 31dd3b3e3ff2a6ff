// Stand-in for gRPC's MethodDescriptor (gRPC is not served) under the name app.dispatch uses.
package rpc;

public class MethodSpec {
    public String fullMethodName;
    public String serviceName;
}
