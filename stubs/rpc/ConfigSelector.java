// Stand-in for gRPC's InternalConfigSelector (gRPC is not served) under the name app.dispatch uses.
package rpc;

public abstract class ConfigSelector {
}
