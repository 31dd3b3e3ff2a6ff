// Stand-in for gRPC's ServiceConfigConvertedSelector (gRPC is not served) under the name
// app.dispatch.AuthorityChannel uses.
package app.dispatch;

public class DefaultConfigSelector extends rpc.ConfigSelector {
    public ServiceConfig config;
}
