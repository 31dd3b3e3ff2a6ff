// Stand-in for gRPC DelayedClientCall's queued close event (gRPC is not served) (kind-switched runnable) under the
// name app.dispatch.QueueingDelegate queues: kind 3 closes the delegate.
package rpc;

import app.dispatch.QueueingDelegate;

public class EventTask implements Runnable {
    public final QueueingDelegate owner;
    public final CallStatus status;
    public final Headers headers;
    public final int kind;

    public EventTask(QueueingDelegate owner, CallStatus status, Headers headers, int kind) {
        this.owner = owner;
        this.status = status;
        this.headers = headers;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.delegate.onClose(status, headers);
    }
}
