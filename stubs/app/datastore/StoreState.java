// Stand-in for androidx DataStore's State (the base of Data and Final) under the name
// app/datastore uses.
package app.datastore;

public abstract class StoreState {
}
