// Stand-in for androidx.versionedparcelable.VersionedParcel (not served) under the name
// app.parcel.ParcelStream extends (beginSection = createSubParcel, writeField = setOutputField,
// seekToField = readField).
package app.parcel;

import androidx.collection.ArrayMap;

public abstract class ParcelStreamBase {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    public ParcelStreamBase(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract ParcelStreamBase beginSection();

    public abstract void writeField(int fieldId);

    public abstract boolean seekToField(int fieldId);
}
