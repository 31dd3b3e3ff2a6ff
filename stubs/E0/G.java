// Stand-in for Glide VideoDecoder's ByteBuffer-backed MediaDataSource under the renamed name
// compat.CompatHelper uses.
package E0;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class G extends MediaDataSource {
    public final ByteBuffer buffer;

    public G(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] dest, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int count = (int) Math.min(size, buffer.limit() - position);
        // Reads a duplicate, leaving buffer's position unmoved; Glide's source repositions the
        // shared buffer itself.
        ByteBuffer copy = buffer.duplicate();
        copy.position((int) position);
        copy.get(dest, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
