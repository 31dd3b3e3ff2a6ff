// Stand-in for kotlinx.coroutines.channels.Channel under the renamed name
// app.datastore.CompletionHandler uses (a = close, k = tryReceive).
package L5;

public interface n_2 {
    boolean a(Throwable cause);

    Object k();
}
