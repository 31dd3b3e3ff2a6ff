// Stand-in for kotlinx.coroutines.channels.AbstractChannelKt under the renamed name
// app.datastore.CompletionHandler uses (c = POLL_FAILED).
package L5;

public final class e_2 {
    public static final Object c = new Object();
}
