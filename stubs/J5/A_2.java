// Stand-in for kotlinx.coroutines.CoroutineExceptionHandlerKt under the renamed name
// app.datastore.CompletionHandler uses (f = handleCoroutineException): hands the exception to
// the current thread's uncaught-exception handler.
package J5;

public final class A_2 {
    public static void f(r5.i_2 context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
