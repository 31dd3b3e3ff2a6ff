// Stand-in for gRPC Metadata's ASCII marshaller (gRPC is not served) under the name
// app.versions.TaggedHolder uses.
package app.rpc;

public class Codec {
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }
}
