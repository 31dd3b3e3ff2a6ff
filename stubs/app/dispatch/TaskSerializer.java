// Stand-in for gRPC's SerializingExecutor (gRPC is not served) under the name app.dispatch uses: runs its queued
// tasks in order.
package app.dispatch;

import java.util.ArrayDeque;
import java.util.Queue;

public class TaskSerializer {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    public void drain() {
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}
