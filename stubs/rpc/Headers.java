// Stand-in for gRPC's Metadata (gRPC is not served) under the name app.dispatch uses.
package rpc;

public class Headers {
}
