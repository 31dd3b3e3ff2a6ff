// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under the renamed name the
// app/datastore continuation frames use (j = invokeSuspend).
package t5;

public abstract class b_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements r5.d_2 {
    public b_2(r5.d_2 completion) {
        super(completion);
    }

    public abstract Object j(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return j(result);
    }
}
