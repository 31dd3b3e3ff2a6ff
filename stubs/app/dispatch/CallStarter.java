// Stand-in for the gRPC runnable (gRPC is not served) that app.dispatch.DispatchTask kind 8 runs: starts its call.
package app.dispatch;

public class CallStarter {
    public Call call;

    /** A call that can be started. */
    public interface Call {
        void start();
    }
}
