// Stand-in for gRPC's ManagedChannelImpl (gRPC is not served) under the name
// app.versions.TaggedHolder uses in its transport-listener methods.
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelCore {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public boolean terminated;
    public boolean idle;
    public final holders.InUseTracker inUseTracker = new holders.InUseTracker();
    public final Object transportKey = new Object();

    public void setIdleMode(boolean idle) {
        this.idle = idle;
    }

    public static void maybeTerminate(ChannelCore channel) {
        if (channel.terminated) {
            channel.shutdown.set(true);
        }
    }
}
