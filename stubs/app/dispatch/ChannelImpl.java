// Stand-in for gRPC's ManagedChannelImpl (gRPC is not served) under the name app.dispatch uses; its helpers are
// nested here.
package app.dispatch;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelImpl {
    public static final rpc.ConfigSelector INITIAL_PENDING_SELECTOR = new rpc.ConfigSelector() {
    };
    public static final rpc.CallStatus SUBCHANNEL_SHUTDOWN_STATUS = rpc.CallStatus.UNAVAILABLE.withDescription("Subchannel shutdown invoked");
    public final SyncContext syncContext = new SyncContext();
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public Executor executor = Runnable::run;
    public Collection pendingCalls;
    public Object lbHelper;
    public DelayedTransport delayedTransport = new DelayedTransport();
    public final ChannelLogger channelLogger = new ChannelLogger();
    public final StateManager channelStateManager = new StateManager();
    public final Object pendingCallsInUseObject = new Object();
    public final holders.InUseTracker inUseStateAggregator = new holders.InUseTracker();
    public boolean nameResolverStarted;
    public final NameResolver nameResolver = new NameResolver();
    public boolean idle = true;

    /**
     * Only clears the idle flag and creates the pending-call set, while gRPC also starts the name
     * resolver and load balancer.
     */
    public void exitIdleMode() {
        idle = false;
        if (pendingCalls == null) {
            pendingCalls = new HashSet();
        }
    }

    public void shutdownNameResolverAndLoadBalancer(boolean channelIsActive) {
        nameResolverStarted = false;
        lbHelper = null;
    }

    /** SynchronizationContext: runs each task at once. */
    public static class SyncContext {
        public void execute(Runnable task) {
            task.run();
        }

        /**
         * Empty here, while gRPC's SynchronizationContext throws IllegalStateException when called
         * outside its draining thread.
         */
        public void throwIfNotInThisSynchronizationContext() {
        }
    }

    /** ChannelLogger. */
    public static class ChannelLogger {
        public void log(int level, String message) {
            System.out.println(message);
        }
    }

    /** ConnectivityStateManager. */
    public static class StateManager {
        public rpc.ChannelState state = rpc.ChannelState.IDLE;

        public void gotoState(rpc.ChannelState newState) {
            state = newState;
        }
    }

    /** NameResolver. */
    public static class NameResolver {
        public int refreshes;

        public void refresh() {
            refreshes++;
        }
    }
}
