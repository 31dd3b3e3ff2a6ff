/*
 * Resume point for the static FileStore.read: j keeps the resumed value in result, sets bit 31 of
 * label, and calls read with its owner, a null argument and itself.
 */
package app.datastore;

public final class ReadContinuation extends t5.b_2 {
    public Object savedValue;
    public FileStore savedStore;
    public J5.n_2 savedDeferred;
    public Object result;
    public int label;
    public final FileStore owner;

    public ReadContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileStore.read(this.owner, null, this);
    }
}
