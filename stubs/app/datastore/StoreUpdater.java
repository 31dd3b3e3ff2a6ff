// Stand-in for androidx DataStore readAndInit's InitializerApi under the name
// app.datastore.ActorContinuation uses (update = updateData).
package app.datastore;

public interface StoreUpdater {
    Object update(Object transform, r5.d_2 completion);
}
