// Stand-in for gRPC's InternalSubchannel (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class SubchannelCore {
    public ManagedTransport shutdownDueToUpdateTransport;
    public Object shutdownDueToUpdateTask;
    public final ChannelImpl.SyncContext syncContext = new ChannelImpl.SyncContext();
}
