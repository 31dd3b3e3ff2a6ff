/*
 * Resume point for FileStore.readFile: j keeps the resumed value in result, sets bit 31 of label,
 * and calls readFile again with itself. The public savedInput stream is not used by this class.
 */
package app.datastore;

import java.io.FileInputStream;

public final class FileReadContinuation extends t5.b_2 {
    public FileStore savedStore;
    public FileInputStream savedInput;
    public Object result;
    public int label;
    public final FileStore owner;

    public FileReadContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readFile(this);
    }
}
