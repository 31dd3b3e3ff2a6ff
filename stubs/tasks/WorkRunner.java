// Stand-in for OkHttp's internal TaskRunner under the name app.dispatch.DispatchTask kind 22 uses:
// hands out queued items one at a time.
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.logging.Logger;

public class WorkRunner {
    public static final Logger logger = Logger.getLogger(WorkRunner.class.getName());
    public final Queue<WorkItem> ready = new ArrayDeque<>();
    public compat.ValueHolder backend = new compat.ValueHolder();

    public WorkItem awaitTaskToRun() {
        return ready.poll();
    }

    public static void runTask(WorkRunner runner, WorkItem item) {
        item.body.run();
    }
}
