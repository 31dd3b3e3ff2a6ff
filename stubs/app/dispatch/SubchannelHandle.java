// Stand-in for gRPC's SubchannelImpl (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

public class SubchannelHandle {
    public SubchannelCore subchannel;
}
