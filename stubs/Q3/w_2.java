// Stand-in for the DataStore-backed settings cache (Firebase Sessions) whose suspend write
// app.datastore.StoreWriteContinuation resumes (b).
package Q3;

public interface w_2 {
    Object b(Object value, r5.d_2 completion);
}
