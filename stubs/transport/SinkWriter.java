// Stand-in for gRPC-OkHttp's AsyncSink (gRPC is not served) under the name
// app.dispatch.DispatchTask uses.
package transport;

import java.net.Socket;

public class SinkWriter {
    public bytes.ByteSink sink;
    public final bytes.ByteQueue buffer = new bytes.ByteQueue();
    public Socket socket;
    public ExceptionHandler exceptionHandler;
}
