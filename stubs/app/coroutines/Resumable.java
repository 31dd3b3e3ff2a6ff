// Stand-in for kotlin.coroutines.Continuation under the name app.misc.ActionHandler and
// app.datastore.MessageSource use.
package app.coroutines;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
