/*
 * Resume point for StoreUpdater.update: j keeps the value it is resumed with in result, sets bit
 * 31 of label while keeping its low bits, and calls update again with a null first argument and
 * itself.
 */
package app.datastore;

public final class ActorContinuation extends t5.b_2 {
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public A5.o_2 savedRef;
    public FileStore savedStore;
    public Object result;
    public int label;
    public final StoreUpdater owner;

    public ActorContinuation(StoreUpdater updater, r5.d_2 completion) {
        super(completion);
        this.owner = updater;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
