/*
 * One-argument callback taking a Throwable, with its behaviour fixed by the constructor used. Kind
 * 0 (callback, scope) passes the Throwable to callback, then to a() on scope.i, then drains
 * scope.i and hands each element, with the Throwable, to CancelHandler.INSTANCE. Kind 1 (callback,
 * element, context) passes callback and element to kotlinx.coroutines.internal.a_2.a and forwards
 * any non-null result, with the context, to J5.A_2.f. Both kinds return o5.h_2.b.
 */
package app.datastore;

public final class CompletionHandler extends A5.j_2 implements z5.l_2 {
    public final int kind;
    public final z5.l_2 callback;
    public final Object target;
    public final Object extra;

    @Override
    public final Object k(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                this.callback.k(th);
                M3.w_2 scope = (M3.w_2) this.target;
                ((L5.n_2) scope.i).a(th);
                o5.h_2 next;
                o5.h_2 unit;
                // Hand every element still queued to the undelivered-element handler
                do {
                    Object element = ((L5.n_2) scope.i).k();
                    // Each value from k() is mapped before the check: L5.e_2.c becomes L5.j_2.b,
                    // and an L5.k_2 is wrapped in L5.h_2. The loop ends on the first value that is
                    // then null or an L5.i_2.
                    if (element == L5.e_2.c) {
                        element = L5.j_2.b;
                    } else if (element instanceof L5.k_2) {
                        element = new L5.h_2(((L5.k_2) element).j);
                    }
                    next = null;
                    if (element instanceof L5.i_2) {
                        element = null;
                    }
                    unit = o5.h_2.b;
                    if (element != null) {
                        ((z5.p_2) this.extra).i(element, th);
                        next = unit;
                    }
                } while (next != null);
                return unit;
            default:
                E0.I_2 exception = kotlinx.coroutines.internal.a_2.a(this.callback, this.target, null);
                if (exception != null) {
                    J5.A_2.f((r5.i_2) this.extra, exception);
                }
                return o5.h_2.b;
        }
    }

    public CompletionHandler(G5.i_2 callback, M3.w_2 scope) {
        super(1);
        this.kind = 0;
        this.callback = callback;
        this.target = scope;
        this.extra = CancelHandler.INSTANCE;
    }

    public CompletionHandler(z5.l_2 callback, Object element, r5.i_2 context) {
        super(1);
        this.kind = 1;
        this.callback = callback;
        this.target = element;
        this.extra = context;
    }
}
