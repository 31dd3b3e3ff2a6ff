// Stand-in for OkHttp's internal TaskLoggerKt under the name app.dispatch.DispatchTask kind 22
// calls.
package logging;

import tasks.WorkItem;
import tasks.WorkQueue;
import tasks.WorkRunner;

public final class TaskLog {
    public static void log(WorkItem task, WorkQueue queue, String message) {
        WorkRunner.logger.fine(queue.name + " " + message + ": " + task.name);
    }

    public static String formatDuration(long ns) {
        return (ns / 1_000_000) + " ms";
    }
}
