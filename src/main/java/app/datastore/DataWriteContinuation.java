/*
 * Resume point for FileStore.writeData: j keeps the resumed value in result, sets bit 31 of label,
 * and calls writeData again with itself. The two saved fields are not used here.
 */
package app.datastore;

public final class DataWriteContinuation extends t5.b_2 {
    public Object savedFirst;
    public Object savedSecond;
    public Object result;
    public int label;
    public final FileStore owner;

    public DataWriteContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeData(this);
    }
}
