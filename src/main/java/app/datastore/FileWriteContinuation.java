/*
 * Resume point for FileStore.writeFile: j keeps the resumed value in result, sets bit 31 of label,
 * and calls writeFile again with a null first argument and itself. The public File and stream
 * fields are not touched here.
 */
package app.datastore;

import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteContinuation extends t5.b_2 {
    public FileStore savedStore;
    public File savedFile;
    public FileOutputStream savedOutput;
    public FileOutputStream savedStream;
    public Object result;
    public int label;
    public final FileStore owner;

    public FileWriteContinuation(FileStore store, r5.d_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeFile(null, this);
    }
}
