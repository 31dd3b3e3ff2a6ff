// Stand-in for androidx DataStore SingleProcessDataStore's Message (the base of Read and
// Update) under the name app/datastore uses.
package app.datastore;

public abstract class StoreMessage {
}
