// Stand-in for gRPC's Status (gRPC is not served) under the name app.versions.TaggedHolder uses.
package app.rpc;

public class CloseStatus {
}
