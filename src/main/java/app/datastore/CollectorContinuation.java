/*
 * Resume point for FileStore.startCollector: j keeps the resumed value in result, sets bit 31 of
 * label, and calls startCollector again with itself.
 */
package app.datastore;

public final class CollectorContinuation extends t5.b_2 {
    public FileStore savedStore;
    public Object result;
    public int label;
    public final FileStore owner;

    public CollectorContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startCollector(this);
    }
}
