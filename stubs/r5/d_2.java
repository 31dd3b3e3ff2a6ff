// Stand-in for kotlin.coroutines.Continuation under the renamed name app/datastore uses.
package r5;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
