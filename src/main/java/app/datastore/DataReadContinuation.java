/*
 * Resume point for FileStore.readData: j keeps the resumed value in result, sets bit 31 of label,
 * and calls readData again with itself.
 */
package app.datastore;

public final class DataReadContinuation extends t5.b_2 {
    public FileStore savedStore;
    public Object result;
    public int label;
    public final FileStore owner;

    public DataReadContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readData(this);
    }
}
