// Stand-in for Play-services Tasks' Task as app.ui3.CallbackBridge and the crash stand-ins use it: a future result.
package app.tasks;

import java.util.concurrent.CompletableFuture;

public class PendingTask extends CompletableFuture<Object> {
}
