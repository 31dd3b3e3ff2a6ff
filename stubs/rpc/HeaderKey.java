// Stand-in for gRPC's Metadata.Key (gRPC is not served) under the name app.dispatch uses.
package rpc;

public class HeaderKey {
    public final String name;

    public HeaderKey(String name) {
        this.name = name;
    }
}
