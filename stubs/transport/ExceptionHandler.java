// Stand-in for gRPC-OkHttp's TransportExceptionHandler (gRPC is not served) under the name
// app.dispatch.DispatchTask uses.
package transport;

public interface ExceptionHandler {
    void onException(Throwable failure);
}
