// Stand-in for androidx.datastore's CorruptionHandler (handleCorruption = recover) as
// app.misc.ActionHandler implements it.
package app.datastore;

public interface CorruptionRecovery {
    Object recover(CorruptionError error);
}
