// Stand-in for Play-services Tasks' Continuation as app.ui3.CallbackBridge implements it.
package app.tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
