// Stand-in for okio.Buffer as app.dispatch.DispatchTask reads it (size as a field).
package bytes;

public class ByteQueue {
    public long size;
}
