// Stand-in for the GMS cloud-messaging Rpc's pending TaskCompletionSource under the name
// app.dispatch.DispatchTask kind 16 uses (fail = trySetException).
package messaging;

import java.util.concurrent.CompletableFuture;

public class PendingResponse {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public boolean fail(Exception e) {
        return result.completeExceptionally(e);
    }
}
