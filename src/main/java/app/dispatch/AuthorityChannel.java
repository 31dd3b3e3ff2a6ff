/*
 * A channel tied to one authority that holds new calls back until a config selector arrives. While
 * state still holds the initial pending marker, newCall asks the owner to leave idle and, unless
 * the owner is shut down, returns a PendingCall that is scheduled on the owner's sync context.
 * setState installs the selector and, on the first change away from the marker, makes each of the
 * owner's pending calls reprocess. Once a selector is set, pickStream builds calls directly.
 */
package app.dispatch;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthorityChannel extends rpc.RpcChannel {
    public final ChannelImpl owner;
    public final TransportChannel subchannel;
    /**
     * Holds ChannelImpl.INITIAL_PENDING_SELECTOR until setState runs; after that it holds a
     * ConfigSelector or null.
     */
    public final AtomicReference state;
    public final String authority;

    public AuthorityChannel(ChannelImpl dispatch, String authority) {
        this.owner = dispatch;
        this.state = new AtomicReference<>(ChannelImpl.INITIAL_PENDING_SELECTOR);
        this.subchannel = new TransportChannel(this);
        com.bumptech.glide.d_2.j(authority, "authority");
        this.authority = authority;
    }

    @Override
    public final String authority() {
        return this.authority;
    }

    @Override
    public final rpc.RpcCall newCall(rpc.MethodSpec method, rpc.CallSettings options) {
        AtomicReference ref = this.state;
        // Fast path: a selector is already known, so no idle exit or queueing is needed.
        if (ref.get() != ChannelImpl.INITIAL_PENDING_SELECTOR) {
            return pickStream(method, options);
        }
        owner.syncContext.execute(new DispatchTask(6, this));
        // Checked again after the exit-idle task, in case a selector was set while it ran.
        if (ref.get() != ChannelImpl.INITIAL_PENDING_SELECTOR) {
            return pickStream(method, options);
        }
        // A shut-down owner gets a call that does nothing instead of one that would wait forever.
        if (owner.shutdown.get()) {
            return new NoopCall(2);
        }
        PendingCall call = new PendingCall(this, rpc.RpcContext.current(), method, options);
        owner.syncContext.execute(new BoundTask(this, 22, call));
        return call;
    }

    public final rpc.RpcCall pickStream(rpc.MethodSpec method, rpc.CallSettings options) {
        // null means no selector, so calls go straight to the subchannel with the caller's
        // options.
        rpc.ConfigSelector selector = (rpc.ConfigSelector) this.state.get();
        TransportChannel channel = this.subchannel;
        if (selector == null) {
            return channel.newCall(method, options);
        }
        if (!(selector instanceof DefaultConfigSelector)) {
            return new SelectingCall(selector, channel, owner.executor, method, options);
        }
        ServiceConfig config = ((DefaultConfigSelector) selector).config;
        // Method entry first, then the service entry, then the default.
        MethodInfo info = (MethodInfo) config.serviceMethodMap.get(method.fullMethodName);
        if (info == null) {
            info = (MethodInfo) config.serviceMap.get(method.serviceName);
        }
        if (info == null) {
            info = config.defaultMethodConfig;
        }
        // With no matching entry at any level, the options pass through unchanged. For example,
        // with no entry for "svc/M" but one for service "svc", the service entry is attached under
        // MethodInfo.KEY.
        return channel.newCall(method, info != null ? options.withOption(MethodInfo.KEY, info) : options);
    }

    public final void setState(rpc.ConfigSelector selector) {
        AtomicReference ref = this.state;
        rpc.ConfigSelector previous = (rpc.ConfigSelector) ref.get();
        ref.set(selector);
        // Only the first move away from the pending marker reprocesses queued calls; later
        // selector swaps just replace the value.
        if (previous != ChannelImpl.INITIAL_PENDING_SELECTOR) {
            return;
        }
        ChannelImpl channel = owner;
        Collection members = channel.pendingCalls;
        if (members != null) {
            for (PendingCall call : (Collection<PendingCall>) members) {
                call.reprocess();
            }
        }
    }
}
