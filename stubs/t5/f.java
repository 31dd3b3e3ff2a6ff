// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the renamed name
// app.datastore.MessageCheck uses (e = create, j = invokeSuspend).
package t5;

public abstract class f extends b_2 {
    public final int arity;

    public f(int arity, r5.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract r5.d_2 e(Object value, r5.d_2 completion);
}
