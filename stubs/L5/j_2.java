// Stand-in for kotlinx.coroutines.channels.ChannelResult under the renamed name
// app.datastore.CompletionHandler uses (b = the failed result).
package L5;

public final class j_2 {
    public static final i_2 b = new i_2();
}
