// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed under the renamed name
// app.datastore.CompletionHandler uses.
package L5;

public class i_2 {
}
