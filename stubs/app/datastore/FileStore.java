// Stand-in for androidx DataStore's SingleProcessDataStore under the name the app/datastore
// continuation frames resume: keeps one value and reads or writes it as the file's bytes.
package app.datastore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileStore {
    public final File file;
    public Object data;

    public FileStore(File file) {
        this.file = file;
    }

    public Object collect(r5.d_2 completion) {
        return data;
    }

    public Object startCollector(r5.d_2 completion) {
        return o5.h_2.b;
    }

    public Object collectData(Object transform, Object context, r5.d_2 completion) {
        return data;
    }

    /**
     * Returns the held value without reading the file, unlike DataStore, which deserializes it.
     */
    public Object readData(r5.d_2 completion) {
        return data;
    }

    public Object writeData(r5.d_2 completion) {
        return writeFile(data, completion);
    }

    public Object readFile(r5.d_2 completion) {
        try {
            // A missing file gives null, not the serializer's default.
            data = file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    public Object writeFile(Object value, r5.d_2 completion) {
        try {
            Files.write(file.toPath(), (byte[]) value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        data = value;
        return o5.h_2.b;
    }

    public static Object read(FileStore store, Object message, r5.d_2 completion) {
        return store.readData(completion);
    }
}
