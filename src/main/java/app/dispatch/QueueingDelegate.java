/*
 * Wraps a call listener and holds events until started is true, then passes them straight through.
 * Before that, headers, messages, readiness and close are wrapped as tasks and added to pending.
 * onClose always goes through runOrQueue, even after start.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public final class QueueingDelegate extends rpc.CallListener {
    public final rpc.CallListener delegate;
    /**
     * Volatile so the unlocked fast-path reads see a change made under the lock.
     */
    public volatile boolean started;
    public List pending = new ArrayList();

    public QueueingDelegate(rpc.CallListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClose(rpc.CallStatus status, rpc.Headers headers) {
        runOrQueue(new rpc.EventTask(this, status, headers, 3));
    }

    @Override
    public final void onHeaders(rpc.Headers headers) {
        if (this.started) {
            this.delegate.onHeaders(headers);
        } else {
            runOrQueue(new BoundTask(this, 5, headers));
        }
    }

    @Override
    public final void onMessage(Object message2) {
        if (this.started) {
            this.delegate.onMessage(message2);
        } else {
            runOrQueue(new BoundTask(this, 6, message2));
        }
    }

    @Override
    public final void onReady() {
        if (this.started) {
            this.delegate.onReady();
        } else {
            runOrQueue(new DispatchTask(0, this));
        }
    }

    public final void runOrQueue(Runnable runnable) {
        synchronized (this) {
            // started is read again under the lock, so adding to pending cannot race with a writer
            // holding the same lock; once started, the task runs outside the lock on the caller's
            // thread.
            if (!this.started) {
                this.pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }
}
