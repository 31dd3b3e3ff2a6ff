// Stand-in for the ThreadFactory of OkHttp's TaskRunner.RealBackend as app.misc.ActionHandler
// kind 14 takes it: daemon worker threads.
package app.threads;

import java.util.concurrent.ThreadFactory;

public class WorkerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "OkHttp TaskRunner");
        thread.setDaemon(true);
        return thread;
    }
}
