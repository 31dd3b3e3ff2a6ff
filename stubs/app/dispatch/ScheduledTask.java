// Stand-in for the library's cancellable scheduled task that app.versions.TaggedHolder.onEvent
// cancels.
package app.dispatch;

public class ScheduledTask {
    public boolean scheduled;

    public void cancel() {
        scheduled = false;
    }
}
