// Stand-in for DataStore SimpleActor's onComplete lambda (a Function1) under the renamed name
// app.datastore.CompletionHandler uses.
package G5;

public interface i_2 extends z5.l_2 {
}
