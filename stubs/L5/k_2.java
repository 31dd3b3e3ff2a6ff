// Stand-in for kotlinx.coroutines.channels.Closed under the renamed name
// app.datastore.CompletionHandler uses (j = closeCause).
package L5;

public final class k_2 {
    public Throwable j;
}
