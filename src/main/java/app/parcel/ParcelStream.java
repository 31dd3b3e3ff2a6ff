/*
 * Reads and writes a tagged-field layout inside an android Parcel. Each field starts with two
 * ints, its total size including that header and its id, followed by its data. writeField records
 * where each field starts and back-patches the previous field's size. seekToField hops from header
 * to header and expects ids in ascending order. beginSection opens a child stream on the same
 * parcel and caches, bounded to the current field and indented two more spaces.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelStream extends ParcelStreamBase {
    public final String indent;
    public final SparseIntArray offsets;
    public final Parcel parcel;
    public final int startPosition;
    public final int end;
    public int position;
    /**
     * -1 means no field has been written yet, so the first writeField has nothing to patch.
     */
    public int pendingFieldId = -1;
    /**
     * -1 until a header has been read, so it cannot match any requested field id (all are
     * non-negative).
     */
    public int currentFieldId = -1;

    public ParcelStream(Parcel parcel, int startPosition, int end, String indent, ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.offsets = new SparseIntArray();
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.end = end;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public final ParcelStream beginSection() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        // After a seek, position is the end of the current field, so the child stream stops there.
        // If nothing has been sought yet, the child runs to this stream's end.
        int sectionEnd = this.position;
        if (sectionEnd == this.startPosition) {
            sectionEnd = this.end;
        }
        String childIndent = this.indent + "  ";
        ArrayMap parcelizerCache = this.parcelizerCache;
        return new ParcelStream(parcel, dataPosition, sectionEnd, childIndent, readCache, writeCache, parcelizerCache);
    }

    @Override
    public final void writeField(int fieldId) {
        int previousFieldId = this.pendingFieldId;
        SparseIntArray offsets = this.offsets;
        Parcel parcel = this.parcel;
        // A field's size is filled in only when the next writeField call runs. Example: a field
        // started at 100 with data ending at 120 gets 20 written at offset 100.
        if (previousFieldId >= 0) {
            // Back-patch the size of the previously written field.
            int fieldStart = offsets.get(previousFieldId);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        }
        this.pendingFieldId = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        // A zero placeholder for the size, overwritten on the next call.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public final boolean seekToField(int fieldId) {
        while (true) {
            int position = this.position;
            int end = this.end;
            boolean found = false;
            if (position >= end) {
                if (this.currentFieldId == fieldId) {
                    found = true;
                }
                return found;
            }
            int currentFieldId = this.currentFieldId;
            if (currentFieldId == fieldId) {
                return true;
            }
            // Ids are in ascending order, so passing the requested id means it is absent.
            if (currentFieldId > fieldId) {
                return false;
            }
            int fieldStart = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(fieldStart);
            int fieldSize = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            // The parcel is left just after the 8-byte header, where the field's data begins.
            // Example: headers at 0 (size 12, id 1) and 12 (size 16, id 3); seeking 3 reads both,
            // sets position to 28 and leaves the parcel at 20.
            this.position += fieldSize;
        }
    }

    public ParcelStream(Parcel parcel) {
        // Covers the parcel from its current read position to its data size, with an empty indent
        // and three new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }
}
