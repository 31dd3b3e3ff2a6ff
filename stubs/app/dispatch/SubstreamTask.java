// Stand-in for the gRPC runnable (gRPC is not served) that app.dispatch.DispatchTask kind 10 runs.
package app.dispatch;

public class SubstreamTask {
    public BoundTask parent;
    public Substream substream;
}
