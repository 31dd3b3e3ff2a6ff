// Stand-in for the gRPC runnable (gRPC is not served) that app.dispatch.DispatchTask kind 1 runs: drains its stream.
package app.dispatch;

public class StreamDrainer {
    public Stream stream;

    /** A stream with queued work. */
    public interface Stream {
        void drain();
    }
}
