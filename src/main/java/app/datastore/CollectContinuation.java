/*
 * Resume point for FileStore.collect: j keeps the resumed value in result, sets bit 31 of label,
 * and calls collect again with itself. The saved fields, including an Iterator and a StoreUpdater,
 * are public and are not touched by this class.
 */
package app.datastore;

import java.io.Serializable;
import java.util.Iterator;

public final class CollectContinuation extends t5.b_2 {
    public FileStore savedStore;
    public Object savedFirst;
    public Serializable savedSerializable;
    public Object savedSecond;
    public StoreUpdater savedUpdater;
    public Iterator savedIterator;
    public Object result;
    public int label;
    public final FileStore owner;

    public CollectContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
