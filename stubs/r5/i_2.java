// Stand-in for kotlin.coroutines.CoroutineContext under the renamed name app/datastore uses.
package r5;

public interface i_2 extends kotlin.coroutines.CoroutineContext {
}
