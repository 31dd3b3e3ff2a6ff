// Stand-in for OkHttp's internal TaskQueue under the name app.dispatch.DispatchTask kind 22 uses.
package tasks;

public class WorkQueue {
    public String name = "Q";
}
