// Stand-in for gRPC's ClientCall.Listener (gRPC is not served) under the name app.dispatch uses; every event is
// ignored unless overridden.
package rpc;

public abstract class CallListener {
    public void onHeaders(Headers headers) {
    }

    public void onMessage(Object message) {
    }

    public void onClose(CallStatus status, Headers trailers) {
    }

    public void onReady() {
    }
}
