// Stand-in for okio.Sink taking the ByteQueue stand-in, under the name app.dispatch.DispatchTask
// uses.
package bytes;

import java.io.IOException;

public interface ByteSink {
    void write(ByteQueue source, long byteCount) throws IOException;

    void close() throws IOException;
}
