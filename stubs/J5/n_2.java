// Stand-in for kotlinx.coroutines.CompletableDeferred under the renamed name app/datastore uses.
package J5;

public interface n_2 {
}
