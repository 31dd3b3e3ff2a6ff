// Stand-in for gRPC's RetriableStream.Substream (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class Substream {
}
