// Stand-in for the gRPC runnable (gRPC is not served) that app.dispatch.DispatchTask kind 3 runs: holds the channel.
package app.dispatch;

public class ChannelRef {
    public Object channel;
}
