// Stand-in for OkHttp's TaskRunner under the name app.misc.ActionHandler uses: INSTANCE is the
// real TaskRunner.INSTANCE.
package app.tasks;

import okhttp3.internal.concurrent.TaskRunner;

public final class TaskScheduler {
    public static final TaskRunner INSTANCE = TaskRunner.INSTANCE;
}
