// Stand-in for the gRPC name-resolver helper (gRPC is not served) that app.dispatch.DispatchTask kind 5 runs.
package app.dispatch;

public class ResolverHelper {
    public ChannelImpl channel;
}
