// Stand-in for gRPC's RetriableStream (gRPC is not served) under the name app.dispatch.DispatchTask uses.
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public class RetryingStream {
    public static final rpc.HeaderKey PREVIOUS_ATTEMPTS_KEY = new rpc.HeaderKey("grpc-previous-rpc-attempts");
    public boolean isClosed;
    public rpc.CallListener masterListener;
    public final List<Substream> drained = new ArrayList<>();

    public void drain(Substream substream) {
        drained.add(substream);
    }
}
