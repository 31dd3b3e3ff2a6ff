// Stand-in for kotlinx.coroutines.channels.ChannelResult.Closed under the renamed name
// app.datastore.CompletionHandler uses.
package L5;

public final class h_2 extends i_2 {
    public final Throwable cause;

    public h_2(Throwable cause) {
        this.cause = cause;
    }
}
