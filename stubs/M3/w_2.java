// Stand-in for androidx DataStore's SimpleActor under the renamed name
// app.datastore.CompletionHandler uses (i = messageQueue).
package M3;

public final class w_2 {
    public L5.n_2 i;
}
