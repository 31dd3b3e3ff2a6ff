// Stand-in for gRPC's small internal runnables (kind-switched) (gRPC is not served) under the name app.dispatch
// uses: 5 and 6 pass headers or a message on to a QueueingDelegate's delegate, 22 adds a
// pending call to the channel; other kinds do nothing.
package app.dispatch;

public class BoundTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public BoundTask(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((QueueingDelegate) owner).delegate.onHeaders((rpc.Headers) arg);
                break;
            case 6:
                ((QueueingDelegate) owner).delegate.onMessage(arg);
                break;
            case 22:
                ChannelImpl channel = ((AuthorityChannel) owner).owner;
                channel.exitIdleMode();
                channel.pendingCalls.add(arg);
                break;
            default:
                break;
        }
    }
}
