// Stand-in for androidx.concurrent's ResolvableFuture (an AbstractFuture) as app.ui3.CallbackBridge completes it.
package app.futures;

public class ResultFuture {
    public volatile Object value;
    public boolean done;
}
