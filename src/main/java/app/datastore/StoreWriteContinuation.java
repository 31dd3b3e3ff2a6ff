/*
 * Resume point for Q3.w_2.b: j keeps the resumed value in result, sets bit 31 of label, and calls
 * b on its owner with null and itself.
 */
package app.datastore;

public final class StoreWriteContinuation extends t5.b_2 {
    public Object result;
    public int label;
    public final Q3.w_2 owner;

    public StoreWriteContinuation(Q3.w_2 store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
