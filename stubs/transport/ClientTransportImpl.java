// Stand-in for gRPC-OkHttp's OkHttpClientTransport (gRPC is not served) under the name
// app.dispatch.DispatchTask uses.
package transport;

import java.util.concurrent.Executor;

public class ClientTransportImpl implements ExceptionHandler {
    public Executor executor = Runnable::run;
    public Runnable frameHandler = () -> { };
    public final Object lock = new Object();
    public int maxConcurrentStreams;
    public Throwable lastException;

    @Override
    public void onException(Throwable failure) {
        lastException = failure;
    }

    public void startPendingStreams() {
    }
}
