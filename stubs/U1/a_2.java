// Stand-in for kotlin.ResultKt under the renamed name app.datastore.MessageCheck uses
// (u = throwOnFailure).
package U1;

public final class a_2 {
    public static void u(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
