/*
 * Resume point for FileStore.collectData: j keeps the resumed value in result, sets bit 31 of
 * label, and calls collectData again with two null arguments and itself.
 */
package app.datastore;

public final class DataCollectContinuation extends t5.b_2 {
    public FileStore savedStore;
    public Object savedFirst;
    public Object savedSecond;
    public Object result;
    public int label;
    public final FileStore owner;

    public DataCollectContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectData(null, null, this);
    }
}
