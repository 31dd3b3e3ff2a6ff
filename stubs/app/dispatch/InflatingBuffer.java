// Stand-in for gRPC's GzipInflatingBuffer (gRPC is not served) under the name
// app.versions.TaggedHolder reads its gzip header through.
package app.dispatch;

import java.util.zip.CRC32;

public class InflatingBuffer {
    public byte[] data = new byte[512];
    public int position;
    public int end;
    public final CRC32 crc = new CRC32();
    public int bytesRead;
    public final Source source = new Source();

    /** The bytes not yet moved into the window. */
    public static class Source {
        public byte[] bytes = new byte[0];
        public int offset;
        public int readableBytes;

        public int readUnsignedByte() {
            readableBytes--;
            return bytes[offset++] & 255;
        }

        public void readBytes(byte[] dest, int destOffset, int length) {
            System.arraycopy(bytes, offset, dest, destOffset, length);
            offset += length;
            readableBytes -= length;
        }
    }
}
