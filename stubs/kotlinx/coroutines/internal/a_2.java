// Stand-in for kotlinx.coroutines.internal.OnUndeliveredElementKt under the renamed name
// app.datastore.CompletionHandler uses (a = callUndeliveredElementCatchingException).
package kotlinx.coroutines.internal;

public final class a_2 {
    public static E0.I_2 a(z5.l_2 onUndeliveredElement, Object element, E0.I_2 previous) {
        try {
            onUndeliveredElement.k(element);
        } catch (Throwable e) {
            return new E0.I_2("Exception in undelivered element handler for " + element, e);
        }
        return previous;
    }
}
