// Stand-in for OkHttp's internal Task under the name app.dispatch.DispatchTask kind 22 uses.
package tasks;

public class WorkItem {
    public String name = "task";
    public WorkQueue queue;
    public Runnable body = () -> { };
}
