// Stand-in for kotlinx.coroutines.CompletableDeferredImpl under the renamed name app/datastore
// uses (N = completeExceptionally).
package J5;

import java.util.concurrent.CompletableFuture;

public class o_2 extends CompletableFuture<Object> implements n_2 {
    public boolean N(Throwable cause) {
        return completeExceptionally(cause);
    }
}
